/*
 * Holds one set of sun and moon values for display. These are sunrise and sunset times, delays and
 * locations; moon rise and set times, a phase percentage, five MoonMpd strings and a phase bitmap;
 * a Napoved text and title, a name, and a station type with its image; and a year, month and day.
 * Callers fill it through the setters and read it back through the getters. No method derives,
 * converts or checks any value.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class SonceLunaP {
	private int tip = 0;
	private String Napoved = "";
	private String NapovedTitle="";
	private String SunSetTime="";
	private String SunSetDelay="";
	private String SunSetLocation="";
	private String SunRiseTime="";
	private String SunRiseDelay="";
	/**
	 * SunRiseLocation has no initializer, unlike the sun fields above, and the constructor does
	 * not set it, so it stays null until setSunRiseLocation is called.
	 */
	private String SunRiseLocation;

	/**
	 * All moon fields, MoonPhase included, start as null and the constructor leaves them so;
	 * readers must handle null until the setters run.
	 */
	private String MoonSetTime;
	private String MoonRiseTime;
	private String MoonPhasePercent;
	private String MoonMpd1;
	private String MoonMpd2;
	private String MoonMpd3;
	private String MoonMpd4;
	private String MoonMpd5;
	private Bitmap MoonPhase;
	/**
	 * year, month and day default to 0 and are stored exactly as given, with no range check.
	 */
	private int year;
	private int month;
	private int day;
	
	
	private String name = "";
	//Parametra postaje
	int TipPostaje = 0;	
	private Bitmap TipPostajeSlika = null;//Slika tipa postaje		
	
	
	/**
	 * The constructor sets again to empty strings and null the fields that already start with
	 * those values, so a new object's state is the same either way; fields it skips keep their
	 * declared or Java default values.
	 */
	SonceLunaP () {		
		SunSetTime = "";
		SunSetDelay = "";
		SunSetLocation="";
		
		SunRiseTime="";
		SunRiseDelay="";
		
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
      return this.Napoved;
  }
  public void setNapoved(String message) {
      Napoved = message;
  }
  
  public String getSunSetTime() {
      return this.SunSetTime;
  }
  public void setSunSetTime(String message) {
      SunSetTime = message;
  }
  public String getSunSetDelay() {
      return this.SunSetDelay;
  }
  public void setSunSetDelay(String message) {
      SunSetDelay = message;
  }
  public String getSunSetLocation() {
      return this.SunSetLocation;
  }
  public void setSunSetLocation(String message) {
      SunSetLocation = message;
  }
  public String getSunRiseTime() {
      return this.SunRiseTime;
  }
  public void setSunRiseTime(String message) {
      SunRiseTime = message;
  }
  public String getSunRiseDelay() {
      return this.SunRiseDelay;
  }
  public void setSunRiseDelay(String message) {
      SunRiseDelay = message;
  }
  public String getSunRiseLocation() {
      return this.SunRiseLocation;
  }
  public void setSunRiseLocation(String message) {
      SunRiseLocation = message;
  }
  
  public String getName() 					{ return this.name; }
	public void setName(String st) 			{ name = st; }
	
	public int getTipPostaje() { return TipPostaje; }
	/**
	 * Despite the ID suffix, this setter writes the same TipPostaje that getTipPostaje returns.
	 */
	public void setTipPostajeID(int tip) { TipPostaje = tip; }
	
	public Bitmap getTipPostajeSlika() 							{ return TipPostajeSlika; }
	public void setTipPostajeSlika(Bitmap Slika) 	{ TipPostajeSlika = Slika; }

	
  public String getNapovedTitle() { return this.NapovedTitle; }
  public void setNapovedTitle(String message) { NapovedTitle = message; }
  //MoonSetTime
  public String getMoonSetTime() { return this.MoonSetTime; }
  public void setMoonSetTime(String message) { MoonSetTime = message; }
  //MoonRiseTime
  public String getMoonRiseTime() { return this.MoonRiseTime; }
  public void setMoonRiseTime(String message) { MoonRiseTime = message; }
  //MoonPhasePercent
  public String getMoonPhasePercent() { return this.MoonPhasePercent; }
  public void setMoonPhasePercent(String message) { MoonPhasePercent = message; }
  //MoonMpd1
  public String getMoonMpd1() { return this.MoonMpd1; }
  public void setMoonMpd1(String message) { MoonMpd1 = message; }
  //MoonMpd2
  public String getMoonMpd2() { return this.MoonMpd2; }
  public void setMoonMpd2(String message) { MoonMpd2 = message; }
  //MoonMpd3
  public String getMoonMpd3() { return this.MoonMpd3; }
  public void setMoonMpd3(String message) { MoonMpd3 = message; }
  //MoonMpd4
  public String getMoonMpd4() { return this.MoonMpd4; }
  public void setMoonMpd4(String message) { MoonMpd4 = message; }
  //MoonMpd5
  public String getMoonMpd5() { return this.MoonMpd5; }
  public void setMoonMpd5(String message) { MoonMpd5 = message; }
  //MoonPhase
  public Bitmap getMoonphase() 							{ return this.MoonPhase; }
	public void setMoonphase(Bitmap Slika) 	{ MoonPhase = Slika; }
  
  //Year
  public int getYear() { return year; }
  public void setYear(int nn) { year = nn; }  
//month  
  public int getMonth() { return month; }
  public void setMonth(int nn) { month = nn; }
//Day  
  public int getDay() { return day; }
  public void setDay(int nn) { day = nn; }  
	
}
