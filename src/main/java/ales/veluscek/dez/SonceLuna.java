/*
 * Computes sun and moon data for one date at a fixed latitude and longitude and stores each result
 * as a display-ready field. The sun data covers sunrise, sunset, day length and the sun's
 * direction at rise and set; the moon data covers illumination, rise and set, five phase times and
 * two phase image ids. The constructor only stores the date, so every other field keeps its
 * initial value until InitData runs. InitData uses Sonce for the sun and Luna for the moon, with
 * isDST choosing a 1 or 2 hour offset from UT. It then formats the numbers as strings.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.text.format.Time;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

// Data loader object
public class SonceLuna {
/**
 * Empty after construction; InitData writes h:mm text, or "---" when Luna reports no rise or set.
 */
String Moonrise;
String Moonset;
int SunSetHour;
int SunSetMinute;
String SunSetDelay;
/**
 * Set by InitData to the sun's azimuth in whole degrees followed by a degree sign; null before
 * that.
 */
String SunSetLocation;
int SunRiseHour;
int SunRiseMinute;
String SunRiseDelay;
String SunRiseLocation;
/**
 * Date as passed to the constructor, with a 0-based month, because InitData hands it straight to
 * Time.set and adds 1 wherever a calendar month is needed.
 */
int year;
int month;
int day;
String DatumUpdate;
/**
 * Drawable resource ids chosen from the rounded moon age; 0 until InitData runs.
 */
int ImageLuna;
int ImageLunaBig;
String Sunset;
String Sunrise;
String DayLength;
/**
 * Illumination percent, truncated; null until InitData runs.
 */
String MoonPercentage;

/**
 * Five slots filled in order from the phasehunt results: the date as d.m.yyyy, the time as h:mm,
 * and the signed whole-day distance from the shown date.
 */
String LunaFaza1Date;
String LunaFaza1Time;
String LunaFaza1DateDiff;
String LunaFaza2Date;
String LunaFaza2Time;
String LunaFaza2DateDiff;
String LunaFaza3Date;
String LunaFaza3Time;
String LunaFaza3DateDiff;
String LunaFaza4Date;
String LunaFaza4Time;
String LunaFaza4DateDiff;
String LunaFaza5Date;
String LunaFaza5Time;
String LunaFaza5DateDiff;

SonceLuna(int pLeto, int pMesec, int pDan){
	year = pLeto;
	month = pMesec;
	day = pDan;
	DatumUpdate = "";
	ImageLuna = 0;
	ImageLunaBig = 0;
	Sunset = "";
	Sunrise = "";
	DayLength = "";
	Moonset = "";
	Moonrise = "";
	LunaFaza1Date = "";
	LunaFaza1Time = "";
	LunaFaza1DateDiff = "";
	LunaFaza2Date = "";
	LunaFaza2Time = "";
	LunaFaza2DateDiff = "";
	LunaFaza3Date = "";
	LunaFaza3Time = "";
	LunaFaza3DateDiff = "";
	LunaFaza4Date = "";
	LunaFaza4Time = "";
	LunaFaza4DateDiff = "";
	LunaFaza5Date = "";
	LunaFaza5Time = "";
	LunaFaza5DateDiff = "";
	
}
/**
 * Returns true only when d lies strictly between 01:00 on the last Sunday of March and 01:00 on
 * the last Sunday of October of d's year, with both bounds built by Date in the default time zone.
 */
public Boolean isDST(Date d) {

    String TimeZoneID = "Europe/Paris";
    int OneHour = 3600000;

    int startMonth = Calendar.MARCH;
    int startDay = 31; // searched back to the last Sunday
    int endMonth = Calendar.OCTOBER;
    int endDay = 31; // searched back to the last Sunday

    new SimpleTimeZone(1*OneHour,
            TimeZoneID, startMonth, -2, Calendar.SUNDAY,
            1*OneHour, SimpleTimeZone.UTC_TIME, endMonth, -1, Calendar.SUNDAY,
            1*OneHour, SimpleTimeZone.UTC_TIME, 1*OneHour);

    // Built in the bound's month, as day 31 set on today's date could roll past a shorter month
    // before the month was set.
    Date startDT = new Date(d.getYear(), startMonth, startDay);
	startDT.setDate(startDay);
	startDT.setMonth(startMonth);
	startDT.setYear(d.getYear());
	startDT.setHours(1);
	startDT.setMinutes(0);
	startDT.setSeconds(0);
	// getDay() is 0 on Sunday, so this steps back from the 31st until it reaches a Sunday. In
	// 2024, March 31 is already a Sunday and the loop does not run; October 31 is a Thursday, so
	// it stops on the 27th.
	while (startDT.getDay()+1!=1)
		{startDay--;
		startDT.setDate(startDay);		
		}
    Date EndDT = new Date(d.getYear(), endMonth, endDay);
	EndDT.setDate(endDay);
	EndDT.setMonth(endMonth);
	EndDT.setYear(d.getYear());
	EndDT.setHours(1);
	EndDT.setMinutes(0);
	EndDT.setSeconds(0);
	while (EndDT.getDay()+1!=1)
		{endDay--;
		EndDT.setDate(endDay);		
		}
    if (d.after(startDT)&&d.before(EndDT)) return true;
    return false;
}
/**
 * Must run before any result field is read. Each Sonce call leaves its results in that object's
 * own fields, so three separate instances keep the rise and set times apart from the two azimuths.
 */
public void InitData(Context ctc){

	Time tTemp = new Time();
	
		// Noon on the stored day; Time months are 0-based, hence the +1 whenever the month is
		// passed to Sonce or Luna below.
		tTemp.set(0, 0, 12, day, month, year);

		Time tTempSun = new Time();
		Time tTempEndSun = new Time();
		
		Sonce sonce = new Sonce();
		
		Sonce sonceZahod = new Sonce();
		Sonce sonceVzhod = new Sonce();
		
		// Latitude then longitude in degrees, east positive; this fills the local sunrise and
		// sunset hours and minutes and the day length.
		sonce.SonceVzhodZahod( tTemp.year, (tTemp.month+1),  tTemp.monthDay,
				46.055556,
				14.508333);
		
		tTempSun.set(0, sonce.SunRiseMinuta, sonce.SunRiseUra, tTemp.monthDay, tTemp.month, tTemp.year);
		tTempEndSun.set(0, sonce.SunSetMinuta, sonce.SunSetUra, tTemp.monthDay, tTemp.month, tTemp.year);

		int DST;
		
		// Built on the shown date, as a day set on today's date could roll into the next month.
		Date d = new Date(tTemp.year-1900, tTemp.month, tTemp.monthDay);
		d.setDate(tTemp.monthDay);
		d.setMonth(tTemp.month);
		d.setYear(tTemp.year-1900);
		d.setHours(12);
		d.setMinutes(0);
		d.setSeconds(0);
		// DST is the local offset from UT in hours: 2 in summer time, 1 otherwise. It is also
		// passed to Luna below.
		if(isDST(d)==true) DST=2;
		else DST=1;
		
		// Sun positions at the computed set and rise minutes, turned from local time to UT. Only
		// their Azimuth values are used, as the set and rise directions.
		sonceZahod.sunPosition(tTemp.year, (tTemp.month+1),  tTemp.monthDay,sonce.SunSetUra-DST,sonce.SunSetMinuta,  0, 46.055556,
				14.508333);
		sonceVzhod.sunPosition(tTemp.year, (tTemp.month+1),  tTemp.monthDay,sonce.SunRiseUra-DST,sonce.SunRiseMinuta,  0, 46.055556,
				14.508333);
		
		SunSetHour=sonce.SunSetUra;
		SunSetMinute=sonce.SunSetMinuta;
		SunRiseHour=sonce.SunRiseUra;
		SunRiseMinute=sonce.SunRiseMinuta;
		
		// Hours are unpadded and minutes padded to two digits, so 6 h 5 min gives "6:05".
		Sunrise = sonce.SunRiseUra+":";
		if (sonce.SunRiseMinuta<10) Sunrise +="0";
		Sunrise += sonce.SunRiseMinuta ;
		Sunset = sonce.SunSetUra+":";
		if (sonce.SunSetMinuta<10) Sunset +="0";
		Sunset += sonce.SunSetMinuta ;
 
		// Azimuth comes from sunPosition in degrees 0..360. Adding 0.5 before the int cast rounds
		// to the nearest degree, so 112.6 gives "113º" and 359.6 gives "360º".
		SunSetLocation = ((int) (sonceZahod.Azimuth+0.5))+"\u00ba";
		SunRiseLocation = ((int) (sonceVzhod.Azimuth+0.5))+"\u00ba";
		// Day.month.year with no padding, with the month turned back to 1-based.
		DatumUpdate =  tTemp.monthDay+"."+ (tTemp.month+1) +"."+tTemp.year;
		
		if (tTempSun.before(tTemp)){
			tTempEndSun.after(tTemp);
		}
		
		Luna MeseLuna = new Luna();
		double DJ;
		double faze[] = new double[5];

		// DJ is the day value that every phase difference below is measured against.
		DJ=MeseLuna.ucttoj(tTemp.year,tTemp.month+1,tTemp.monthDay,0,-0,0,DST,14.508333,46.055556);
		MeseLuna.phase(DJ);
		// pphase times 100, truncated, so 0.998 shows "99%".
		MoonPercentage= ""+((int) (MeseLuna.pphase*100))+ "%";

		int i =0;

		// Fills faze with five phase times, passing DJ+0.5 as the starting value.
		MeseLuna.phasehunt(DJ+0.5,faze);
		for(i=0;i<5;i++){
			// jyear and jhms write the calendar date and clock time into MeseLuna's fields. That
			// is why faza and cas must be built before the jyear(DJ) call below overwrites those
			// fields.
			MeseLuna.jyear(faze[i]);
			MeseLuna.jhms(faze[i]);
			
			String faza =MeseLuna.dd+ "."+ MeseLuna.mm + "." + MeseLuna.yy;
			String cas =MeseLuna.hh+":";
			if (MeseLuna.mmm<10) cas+=  "0";
			cas+=  MeseLuna.mmm;
			MeseLuna.jyear(faze[i]);
			long y1 = MeseLuna.yy;
			int m1 = MeseLuna.mm;
			int d1 = MeseLuna.dd;
			MeseLuna.jyear(DJ);
			long y2 = MeseLuna.yy;
			int m2 = MeseLuna.mm;
			int d2 = MeseLuna.dd;
			// The difference is taken between calendar days via mjd, so a phase at 23:00 the next
			// day counts as 1 even when it is under a day away. The sign comes from the raw
			// faze[i]-DJ comparison, and a phase on the same day shows just "0".
			int DayDifference= Math.abs((int) (MeseLuna.mjd(d1, m1, (int) y1, 0) - MeseLuna.mjd(d2, m2,(int) y2,0)));
			String daysDif=""; if (DayDifference==0) daysDif ="";
			else if (faze[i]-DJ>0) daysDif ="+";
			else daysDif ="-";
			daysDif +=Math.abs(DayDifference);
			// The index picks the slot: faze[0] goes to LunaFaza1 and so on up to faze[4] in
			// LunaFaza5.
			if (i==0){
				LunaFaza1Date=faza;
				LunaFaza1Time=cas;
				LunaFaza1DateDiff= daysDif;
			}
			else if (i==1){
				LunaFaza2Date=faza;
				LunaFaza2Time=cas;
				LunaFaza2DateDiff= daysDif;
			}
			else if (i==2){
				LunaFaza3Date=faza;
				LunaFaza3Time=cas;
				LunaFaza3DateDiff= daysDif;
			}
			else if (i==3){
				LunaFaza4Date=faza;
				LunaFaza4Time=cas;
				LunaFaza4DateDiff= daysDif;
			}
			else if (i==4){
				LunaFaza5Date=faza;
				LunaFaza5Time=cas;
				LunaFaza5DateDiff= daysDif;
			}
		}

		// These defaults remain when Luna's isRise or isSet flag is false after the calls above.
		Moonrise = "---";
		Moonset = "---";
		String tempLuna="";
		if (MeseLuna.isRise==true) {
			tempLuna = MeseLuna.riseTimeHours+":";
			if(MeseLuna.riseTimeMinutes<10) tempLuna += "0";
			tempLuna += MeseLuna.riseTimeMinutes;
			Moonrise=tempLuna;
		} 
		if (MeseLuna.isSet==true) {
			tempLuna = MeseLuna.setTimeHours+":";
			if(MeseLuna.setTimeMinutes<10) tempLuna += "0";
			tempLuna += MeseLuna.setTimeMinutes;
			Moonset=tempLuna;
		} 
		
		// Day length as h:mm after the fixed label text, with minutes padded as for sunrise.
		DayLength = "Dolžina dneva: "+sonce.SunDayLenghtUra+":" ;
		if(sonce.SunDayLenghtMinuta<10) DayLength+="0";
		DayLength += sonce.SunDayLenghtMinuta;
		
		// Moon age rounded to the nearest integer, reusing i from the loop; an age of 7.4 gives 7.
		i = (int) Math.floor(MeseLuna.mage+0.5);
		int loadimage = R.drawable.snmoon_phases_30;
		int ImageStares = R.drawable.nmoon_phases_30;

		// Maps i to image _(31-i) for 1..29, so 7 picks _24. The value 0, negatives and anything
		// above 29 fall to _01, so the starting value above is always replaced.
		switch (i)
		{
		case 0: loadimage = R.drawable.snmoon_phases_01; break;
		case 1: loadimage = R.drawable.snmoon_phases_30; break;
		case 2: loadimage = R.drawable.snmoon_phases_29; break;
		case 3: loadimage = R.drawable.snmoon_phases_28; break;
		case 4: loadimage = R.drawable.snmoon_phases_27; break;
		case 5: loadimage = R.drawable.snmoon_phases_26; break;
		case 6: loadimage = R.drawable.snmoon_phases_25; break;
		case 7: loadimage = R.drawable.snmoon_phases_24; break;
		case 8: loadimage = R.drawable.snmoon_phases_23; break;
		case 9: loadimage = R.drawable.snmoon_phases_22; break;
		case 10: loadimage = R.drawable.snmoon_phases_21; break;
		case 11: loadimage = R.drawable.snmoon_phases_20; break;
		case 12: loadimage = R.drawable.snmoon_phases_19; break;
		case 13: loadimage = R.drawable.snmoon_phases_18; break;
		case 14: loadimage = R.drawable.snmoon_phases_17; break;
		case 15: loadimage = R.drawable.snmoon_phases_16; break;
		case 16: loadimage = R.drawable.snmoon_phases_15; break;
		case 17: loadimage = R.drawable.snmoon_phases_14; break;
		case 18: loadimage = R.drawable.snmoon_phases_13; break;
		case 19: loadimage = R.drawable.snmoon_phases_12; break;
		case 20: loadimage = R.drawable.snmoon_phases_11; break;
		case 21: loadimage = R.drawable.snmoon_phases_10; break;
		case 22: loadimage = R.drawable.snmoon_phases_09; break;
		case 23: loadimage = R.drawable.snmoon_phases_08; break;
		case 24: loadimage = R.drawable.snmoon_phases_07; break;
		case 25: loadimage = R.drawable.snmoon_phases_06; break;
		case 26: loadimage = R.drawable.snmoon_phases_05; break;
		case 27: loadimage = R.drawable.snmoon_phases_04; break;
		case 28: loadimage = R.drawable.snmoon_phases_03; break;
		case 29: loadimage = R.drawable.snmoon_phases_02; break;
		default: loadimage = R.drawable.snmoon_phases_01; break;

		}
		
		// Applies the same mapping to the nmoon set, giving the second image.
		switch (i)
		{
		case 0: ImageStares = R.drawable.nmoon_phases_01; break;
		case 1: ImageStares = R.drawable.nmoon_phases_30; break;
		case 2: ImageStares = R.drawable.nmoon_phases_29; break;
		case 3: ImageStares = R.drawable.nmoon_phases_28; break;
		case 4: ImageStares = R.drawable.nmoon_phases_27; break;
		case 5: ImageStares = R.drawable.nmoon_phases_26; break;
		case 6: ImageStares = R.drawable.nmoon_phases_25; break;
		case 7: ImageStares = R.drawable.nmoon_phases_24; break;
		case 8: ImageStares = R.drawable.nmoon_phases_23; break;
		case 9: ImageStares = R.drawable.nmoon_phases_22; break;
		case 10: ImageStares = R.drawable.nmoon_phases_21; break;
		case 11: ImageStares = R.drawable.nmoon_phases_20; break;
		case 12: ImageStares = R.drawable.nmoon_phases_19; break;
		case 13: ImageStares = R.drawable.nmoon_phases_18; break;
		case 14: ImageStares = R.drawable.nmoon_phases_17; break;
		case 15: ImageStares = R.drawable.nmoon_phases_16; break;
		case 16: ImageStares = R.drawable.nmoon_phases_15; break;
		case 17: ImageStares = R.drawable.nmoon_phases_14; break;
		case 18: ImageStares = R.drawable.nmoon_phases_13; break;
		case 19: ImageStares = R.drawable.nmoon_phases_12; break;
		case 20: ImageStares = R.drawable.nmoon_phases_11; break;
		case 21: ImageStares = R.drawable.nmoon_phases_10; break;
		case 22: ImageStares = R.drawable.nmoon_phases_09; break;
		case 23: ImageStares = R.drawable.nmoon_phases_08; break;
		case 24: ImageStares = R.drawable.nmoon_phases_07; break;
		case 25: ImageStares = R.drawable.nmoon_phases_06; break;
		case 26: ImageStares = R.drawable.nmoon_phases_05; break;
		case 27: ImageStares = R.drawable.nmoon_phases_04; break;
		case 28: ImageStares = R.drawable.nmoon_phases_03; break;
		case 29: ImageStares = R.drawable.nmoon_phases_02; break;
		default: ImageStares = R.drawable.nmoon_phases_01; break;

		}
		ImageLuna=loadimage;
		ImageLunaBig=ImageStares;
	
}


}
