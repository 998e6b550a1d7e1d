/*
 * Holds one set of text values plus an int type code, read and written only through its getters
 * and setters; nothing here parses or checks the values.
 */
package ales.veluscek.dez;

public class SnezneRazmere {
	private String Napoved;
	private String NapovedTitle;
	private String Kraj;
	private String Sneg;
	private String Padavine;
	private String NovozapadliSneg;
	
	private int tip;

	/**
	 * Kraj, Sneg, Padavine and NovozapadliSneg start as empty strings and tip as 0, but Napoved
	 * and NapovedTitle stay null until their setters run, so callers must allow for null there.
	 */
	SnezneRazmere(){
		Kraj = "";
		Sneg = "";
		Padavine = "";
		NovozapadliSneg = "";
		tip = 0;
	}

	public int getTip() {
		return tip;
	}

	public void setTip(int tip) {
		this.tip = tip;
	}
	
	public String getNapoved() {
		return Napoved;
	}

	public void setNapoved(String napoved) {
		Napoved = napoved;
	}

	public String getNapovedTitle() {
		return NapovedTitle;
	}

	public void setNapovedTitle(String napovedTitle) {
		NapovedTitle = napovedTitle;
	}
	
	public String getKraj() {
		return Kraj;
	}

	public void setKraj(String kraj) {
		Kraj = kraj;
	}

	public String getSneg() {
		return Sneg;
	}

	public void setSneg(String sneg) {
		Sneg = sneg;
	}

	public String getPadavine() {
		return Padavine;
	}

	public void setPadavine(String padavine) {
		Padavine = padavine;
	}

	public String getNovozapadliSneg() {
		return NovozapadliSneg;
	}

	public void setNovozapadliSneg(String novozapadliSneg) {
		NovozapadliSneg = novozapadliSneg;
	}
}
