/*
 * Holds one entry's values: a name, a Napoved text and title, a nevarnost string, a tip number, a
 * station type with its image, and one further bitmap. All of them are read and written only
 * through plain accessors.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class Toca {
	/**
	 * nevarnost has no initializer and the constructor does not set it, so getNevarnost returns
	 * null until setNevarnost is called.
	 */
	private String nevarnost;
	//Entry parametri	
	private int tip = 0;
	//Parametra postaje
	int TipPostaje = 0;	
	private Bitmap TipPostajeSlika = null;//Slika tipa postaje	
	
	private Bitmap Slika = null;
	private String name = ""; 
	private String Napoved = "";
	private String NapovedTitle="";
	Toca () {
		Slika =null;
		Napoved = "";
		NapovedTitle= "";
		
		TipPostajeSlika = null;
		
		
		//Podatki o postaji
        name = "";
	}
	
	public int getTip() {
        return tip;
  }
  public void setTip(int id) {
        this.tip = id;
  }
  
  public String getNapoved() {
      return Napoved;
  }
  public void setNapoved(String message) {
      Napoved = message;
  }
  
  public String getNapovedTitle() { return NapovedTitle; }
  public void setNapovedTitle(String message) { NapovedTitle = message; }
	
	public String getName() 					{ return name; }
	public void setName(String st) 			{ name = st; }	
	public String getNevarnost() 							{ return this.nevarnost; }
	public void setNevarnost(String nvp) 	{ nevarnost = nvp; }
	
	public int getTipPostaje() { return TipPostaje; }
	public void setTipPostajeID(int tip) { TipPostaje = tip; }
	
	public Bitmap getTipPostajeSlika() { return TipPostajeSlika; }
	public void setTipPostajeSlika(Bitmap Slika) 	{ TipPostajeSlika = Slika; }
	
	public Bitmap getSlika() 							{ return Slika; }
	public void setSlika(Bitmap Slika) 	{ this.Slika = Slika; }
	
	
}
