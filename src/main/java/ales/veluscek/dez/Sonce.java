package ales.veluscek.dez;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * Each call overwrites the result fields, so an instance holds only its last result.
 */
public class Sonce
{
	int SunDayLenghtUra;
	int SunDayLenghtMinuta;
	int SunRiseUra;
	int SunRiseMinuta;
	int SunSetUra;
	int SunSetMinuta;
	double Azimuth;
	double ZenithAngle;
	double daylen;
	
    double pi=Math.PI;
    double twopi=(2*Math.PI);
    double tpi=2*Math.PI;
    double rad=(Math.PI/180);
    double rads=(Math.PI/180);
    double dEarthMeanRadius=6371.01;    // In km
    double dAstronomicalUnit=149597890;    // In km
    double degs=(180/Math.PI);
    double SunDia=0.53;			// Sunradius degrees
    double AirRefr = 34.0/60.0;		// Athmospheric refraction degrees
    double L;
    double g;

    // days since J2000
    double FNday (int y, int m, int d, float h){
            // Integer divisions truncate. Example: 2000-01-01 at h=12 gives
            // 734000-3500+30+1-730531.5+0.5 = 0. There is no century leap-year rule, so the count
            // is exact only for 1901-2099.
            return 367*y - 7*(y + (m+9)/12)/4 + 275*m/9 + d - 730531.5 + h/24.0;
    }

    // reduces an angle to the range 0..2*PI
    double FNrange(double x){
            double b = x / tpi;
            // The cast truncates toward zero, so a negative x leaves a negative remainder.
            // Example: x=-1 gives a=-1, then 2*PI-1 = 5.283.
            double a = (tpi) * (b - (long)(b));
            if (a < 0) a+= tpi;
            return (a) ;
    }

    double f0(double lat, double declin) {
            double fo,dfo ;
            // Correction: different sign at S HS
            dfo = rads * (0.5 * SunDia + AirRefr) ; if (lat < 0) dfo = -dfo;
            fo = Math.tan(declin + dfo) * Math.tan(lat*rads) ;
            // Keeps the asin argument at most 1 when the sun does not set.
            if (fo>0.99999) fo=1.0; // to avoid overflow //
            // Half the day arc in radians.
            fo = Math.asin(fo) + pi/2.0 ;
            return (fo) ;
    }

    /**
     * Same as f0, but for the sun 6 degrees below the horizon.
     */
    double f1(double lat, double declin) {
            double fi,df1 ;
            // Correction: different sign at S HS
            df1 = rads * (6.0) ; if (lat < 0) df1 = -df1;
            fi = Math.tan(declin + df1) * Math.tan(lat*rads) ;
            if (fi>0.99999) fi=1.0; // to avoid overflow
            fi = Math.asin(fi) + pi/2.0 ;
            return (fi) ;
    }

    // ecliptic longitude of the Sun; also sets mean longitude L and mean anomaly g
    double FNsun (double d)
    {
            // L and g are kept in fields because SonceVzhodZahod reads L after this call.
            L=FNrange(280.461 * rads + .9856474 * rads * d);
            g=FNrange(357.528 * rads + .9856003 * rads * d);
            return FNrange(L + 1.915 * rads * Math.sin(g) + .02 * rads * Math.sin(2 * g)) ;
    }

	public int SonceVzhodZahod(long PrenosLeto, int mesec, int dan, double Latitude, double Longitude)	
	{
		// Offset is 1 hour, or 2 when isDST reports summer time.
		double Offset=1.0;
		
		// Date months are 0-based and years count from 1900. Built on the asked date, as a day
		// set on today's date could roll into the next month before month and year were set.
		Date d = new Date((int) PrenosLeto-1900, mesec-1, dan);
		d.setDate(dan);
		d.setMonth(mesec-1);
		d.setYear((int) PrenosLeto-1900);
		d.setHours(12);
		d.setMinutes(0);
		d.setSeconds(0);
		if(isDST(d)) Offset=2.0;
		
		    // Calculate the sunrise and sunset times and length of day (daylen)
		    // in hours. Latitude and longitude are in degrees, Offset is the
		    // offset from GMT in hours.
		    // Don't forget longitude is positive for East

		    double time=12.0;
		    double year=PrenosLeto;
		    double month=mesec;
		    double day=dan;

		    double d1= FNday( (int) year, (int) month, (int) day, (float) time);

		    // The ecliptic longitude of the Sun
		    double lambda = FNsun (d1);
		    // Obliquity of the ecliptic
		    double OBLIQ=23.439*rads-4.0E-07*rads*d1;
		    double ALPHA=Math.atan2 (Math.cos (OBLIQ) * Math.sin (lambda), Math.cos (lambda));
		    double sunDeclin=Math.asin (Math.sin (OBLIQ) * Math.sin (lambda));

		    // equation of time in minutes
		    double LL=L-ALPHA;
		    if (L < pi) LL += tpi;
		    double equation=1440.0 * (1.0 - LL / tpi);

		    double ha=f0(Latitude,sunDeclin);
		    f1(Latitude,sunDeclin);

		    // ha in degrees divided by 15 gives half the day in hours, so /7.5 gives the whole
		    // day. Example: ha = PI/2 gives 12 hours.
		    daylen=degs*ha / 7.5;
		    if (daylen<0.0001) {daylen = 0.0;}

		    // Noon minus half the arc in hours, shifted by the zone offset, by east longitude (15
		    // degrees per hour) and by the equation of time.
		    double riset=12.0 - 12.0*ha/pi + Offset - Longitude/15.0 + equation/60.0;
		    double settm=12.0*ha/pi + 12.0 + Offset - Longitude/15.0 + equation/60.0;

		    if (riset > 24.0) {
		        riset -=24.0;
		    }
		    if (settm > 24.0) {
		        settm -=24.0;
		    }

		    // Truncated, not rounded. Example: 6.999 gives 6:59.
		    SunRiseUra = (int) riset;
		    SunRiseMinuta = (int)  (60*(riset - SunRiseUra));
		    SunSetUra = (int)  settm;
		    SunSetMinuta = (int)  (60*(settm - SunSetUra));

		    SunDayLenghtUra =(int) daylen;
		    SunDayLenghtMinuta= (int) (60*(daylen-SunDayLenghtUra));

		    return 0;
	}
	    /**
	     * Adds month lengths until the total reaches stDneva, giving the running total at the end
	     * of that month. Example: 40 gives 59. February is always 28 days, and a value above 365
	     * runs past the table.
	     */
	    public int cumsum(int stDneva)
		{
			int totDays=0;
		    // dnevi in letu-
			int DUM[]={0,31,28,31,30, 31, 30, 31, 31, 30, 31, 30, 31};
			int locmesec=0;
				while (totDays<stDneva){
					totDays+=DUM[locmesec];
					locmesec++;
				}
			return totDays;
		}
	
	/**
	 * Results go to Azimuth and ZenithAngle in degrees. The given time enters the day count as
	 * universal time.
	 */
	public int sunPosition(long PrenosLeto, int mesec, int dan,int sunPositionURA, int sunPositionMINUTA, int sunPositionSEKUNDA,
			double Latitude, double Longitude)	{
		
		// decimal hours
		double sunPositionUra=sunPositionURA+(sunPositionMINUTA+sunPositionSEKUNDA/60.0)/60.0;

		// Julian days elapsed since J2000
		long Q3=(long) ((mesec-14)/12.0);
		// The long divisions must stay integer. Subtracting 2451545.0 gives days since J2000.0
		// noon.
		double ElapsedJulianDays=(PrenosLeto+4800L+Q3)*1461L/4L + (mesec-2-Q3*12L)*367L/12L - (PrenosLeto+4900L+Q3)/100L*3L/4L
				+ dan - 32075L - 0.5 + sunPositionUra/24.0 - 2451545.0;

		// ecliptic coordinates
		double Omega=2.1429-0.0010394594*ElapsedJulianDays;
		double MeanAnomaly=0.0172019699*ElapsedJulianDays+6.24006;
		double EclipticLongitude=0.017202791698*ElapsedJulianDays+4.895063+Math.sin(MeanAnomaly)*0.03341607
				+Math.sin(MeanAnomaly*2.0)*0.00034894-0.0001134-Math.sin(Omega)*2.03E-05;
		double EclipticObliquity=0.4090928-6.214E-09*ElapsedJulianDays+Math.cos(Omega)*3.96E-05;

		// celestial coordinates
		double SinEclipticLongitude=Math.sin(EclipticLongitude);
		double RightAscension=Math.atan2(Math.cos(EclipticObliquity)*SinEclipticLongitude,Math.cos(EclipticLongitude));
		if (RightAscension<0.0) RightAscension+=twopi;
		double Declination=Math.asin(Math.sin(EclipticObliquity)*SinEclipticLongitude);

		// local coordinates
		double HourAngle=((ElapsedJulianDays*0.0657098283+6.6974243242+sunPositionUra)*15.0+Longitude)*rad-RightAscension;
		double LatitudeRad=rad*Latitude;
		double CosLatitude=Math.cos(LatitudeRad);
		double SinLatitude=Math.sin(LatitudeRad);
		double CosHourAngle=Math.cos(HourAngle);

	    ZenithAngle = Math.acos(CosLatitude * CosHourAngle 
	                                    * Math.cos(Declination) + Math.sin(Declination)*SinLatitude);
	    // Azimuth is measured clockwise from north. At the hour angle 0 north of the sun, this
	    // gives 180.
	    Azimuth = Math.atan2(-Math.sin(HourAngle),Math.tan(Declination)*CosLatitude-SinLatitude*CosHourAngle);
	    if (Azimuth < 0.0) Azimuth += twopi;
	    Azimuth/=rad;

	        // Parallax correction
	    double aa = dEarthMeanRadius / dAstronomicalUnit * Math.sin(ZenithAngle);
	    // Added while still in radians, so it must come before the conversion below.
	    ZenithAngle+= aa;
	    ZenithAngle/=rad;

	    return 1;
	}

		/**
		 * Summer time runs from 01:00 on the last Sunday in March to 01:00 on the last Sunday in
		 * October, in the default time zone. The bounds themselves count as not summer time.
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

	        // Built in the bound's month, as day 31 set on today's date could roll past a shorter
	        // month before the month was set.
	        Date startDT = new Date(d.getYear(), startMonth, startDay);
			startDT.setDate(startDay);
			startDT.setMonth(startMonth);
			startDT.setYear(d.getYear());
			startDT.setHours(1);
			startDT.setMinutes(0);
			startDT.setSeconds(0);
			// Steps back one day until Sunday (getDay() == 0).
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
}
