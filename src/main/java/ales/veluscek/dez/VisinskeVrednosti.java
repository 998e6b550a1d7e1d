/*
 * Stores tables of strings addressed by row and column index. Temp, Veter and Smer have five rows
 * of three, Vlaga has three rows of three, and Visina0C and Stanje have three entries each. It
 * also holds a Napoved text and title and a tip number.
 */
package ales.veluscek.dez;

public class VisinskeVrednosti {
	
	private int tip = 0;
	private String Napoved;
	private String NapovedTitle;
	private String[][] Temp;
	private String[][] Veter;
	private String[][] Smer;
	private String[][] Vlaga;
	private String[] Visina0C;
	private String[] Stanje;
	private String Datum;
	
	/**
	 * Every cell is filled with an empty string here, so the getters return "" rather than null
	 * for any index in range.
	 */
	VisinskeVrednosti() {
		Napoved = "";
		NapovedTitle="";
		
		tip=0;
		Visina0C = new String[3]; 
		Stanje = new String[3];
		
		// The first index is the row and the second the column.
		Temp        = new String[5][3];
		Veter       = new String[5][3];
		Smer        = new String[5][3];
		// Vlaga has only three rows, so getVlaga(3, 0) throws ArrayIndexOutOfBoundsException even
		// though getTemp(3, 0) works.
		Vlaga       = new String[3][3];
		int i,j;
		for(i=0;i<5;i++){
			for(j=0;j<3;j++){
				Temp[i][j]="";
				Veter[i][j]="";
				Smer[i][j]="";
			}
		}
		for(i=0;i<3;i++){
			for(j=0;j<3;j++){
				Vlaga[i][j]="";
			}
		}
		for(i=0;i<3;i++){
			Visina0C[i]= "";
			Stanje[i]="";			
		}
		
	}
	
	public int getTip() {
		return tip;
	}
	public void setTip(int id) {
		tip = id;
	}
	public String getNapoved() {
		return Napoved;
	}
	public void setNapoved(String s) {
		Napoved = s;
	}
	public String getNapovedTitle() {
		return NapovedTitle;
	}
	public void setNapovedTitle(String s) {
		NapovedTitle = s;
	}
	/**
	 * Indices are passed straight to the arrays: i outside 0..4 or j outside 0..2 throws for Temp,
	 * Veter and Smer.
	 */
	public String getTemp(int i,int j) {
		return Temp[i][j];
	}
	public void setTemp(String s, int i,int j) {
		Temp[i][j] = s;
	}
	public String getVeter(int i,int j) {
		return Veter[i][j];
	}
	public void setVeter(String s, int i,int j) {
		Veter[i][j] = s;
	}
	public String getSmer(int i,int j) {
		return Smer[i][j];
	}
	public void setSmer(String s, int i,int j) {
		Smer[i][j] = s;
	}
	public String getVlaga(int i,int j) {
		return Vlaga[i][j];
	}
	public void setVlaga(String s, int i,int j) {
		Vlaga[i][j] = s;
	}
	public String getVisina0C(int i) {
		return Visina0C[i];
	}
	public void setVisina0C(String s, int i) {
		Visina0C[i] = s;
	}
	public String getStanje(int i) {
		return Stanje[i];
	}
	public void setStanje(String s, int i) {
		Stanje[i] = s;
	}
}
