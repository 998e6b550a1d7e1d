package ales.veluscek.dez;

/**
 * Moon phase, phase dates and moon rise/set. Low-precision lunar and solar positions from the
 * main terms of the Meeus series. Each call overwrites the result fields.
 */
public class Luna
{
	// phase(): illuminated fraction 0..1 and days since the last new moon
	double pphase;
	double mage;
	// jyear() and jhms()
	long yy;
	int mm;
	int dd;
	int hh;
	int mmm;
	// ucttoj(): moon rise and set on that local day, local clock time
	boolean isRise;
	boolean isSet;
	int riseTimeHours;
	int riseTimeMinutes;
	int setTimeHours;
	int setTimeMinutes;

	double rad=(Math.PI/180);
	double SynMesec=29.530588853;	// mean synodic month in days
	double RelHitrost=12.190749;	// mean daily motion of the moon away from the sun, degrees
	double DeltaT=69.0/86400.0;	// TT - UT in days

	// set by polozaj()
	double LunaLambda;	// apparent ecliptic longitude, degrees
	double LunaBeta;	// ecliptic latitude, degrees
	double LunaRazdalja;	// distance in km
	double SonceLambda;	// apparent ecliptic longitude, degrees
	double SonceRazdalja;	// distance in km
	double Eps;	// obliquity of the ecliptic, degrees

	// Longitude (1e-6 deg) and distance (1e-3 km) terms: D, M, M', F, sin coefficient, cos coefficient.
	static final int TL[][]={
		{0,0,1,0,6288774,-20905355},
		{2,0,-1,0,1274027,-3699111},
		{2,0,0,0,658314,-2955968},
		{0,0,2,0,213618,-569925},
		{0,1,0,0,-185116,48888},
		{0,0,0,2,-114332,-3149},
		{2,0,-2,0,58793,246158},
		{2,-1,-1,0,57066,-152138},
		{2,0,1,0,53322,-170733},
		{2,-1,0,0,45758,-204586},
		{0,1,-1,0,-40923,-129620},
		{1,0,0,0,-34720,108743},
		{0,1,1,0,-30383,104755},
		{2,0,0,-2,15327,10321},
		{0,0,1,2,-12528,0},
		{0,0,1,-2,10980,79661},
		{4,0,-1,0,10675,-34782},
		{0,0,3,0,10034,-23210},
		{4,0,-2,0,8548,-21636},
		{2,1,-1,0,-7888,24208},
		{2,1,0,0,-6766,30824},
		{1,0,-1,0,-5163,-8379},
		{1,1,0,0,4987,-16675},
		{2,-1,1,0,4036,-12831},
		{2,0,2,0,3994,-10445},
		{4,0,0,0,3861,-11650},
		{2,0,-3,0,3665,14403},
		{0,1,-2,0,-2689,-7003},
		{2,0,-1,2,-2602,0},
		{2,-1,-2,0,2390,10056},
		{1,0,1,0,-2348,6322},
		{2,-2,0,0,2236,-9884}
	};
	// Latitude terms (1e-6 deg): D, M, M', F, sin coefficient.
	static final int TB[][]={
		{0,0,0,1,5128122},
		{0,0,1,1,280602},
		{0,0,1,-1,277693},
		{2,0,0,-1,173237},
		{2,0,-1,1,55413},
		{2,0,-1,-1,46271},
		{2,0,0,1,32573},
		{0,0,2,1,17198},
		{2,0,1,-1,9266},
		{0,0,2,-1,8822},
		{2,-1,0,-1,8216},
		{2,0,-2,-1,4324},
		{2,0,1,1,4200},
		{2,1,0,-1,-3359},
		{2,-1,-1,1,2463},
		{2,-1,0,1,2211},
		{2,-1,-1,-1,2065},
		{0,1,-1,-1,-1870}
	};

	Luna(){
	}

	// reduces an angle in degrees to 0..360
	double obseg(double x){
		x = x - 360.0*Math.floor(x/360.0);
		return x;
	}

	// reduces an angle in degrees to -180..180
	double obseg180(double x){
		x = obseg(x);
		if (x > 180.0) x -= 360.0;
		return x;
	}

	// Julian day of a Gregorian calendar date and time (hour may be fractional)
	double jd(long leto, int mesec, int dan, double ura){
		if (mesec <= 2) {
			leto--;
			mesec += 12;
		}
		long A = (long) Math.floor(leto/100.0);
		long B = 2 - A + (long) Math.floor(A/4.0);
		return Math.floor(365.25*(leto+4716)) + Math.floor(30.6001*(mesec+1)) + dan + B - 1524.5 + ura/24.0;
	}

	/**
	 * Julian day of the given clock time, taken as UT, so jyear() gives back the same date.
	 * Also computes the moon rise and set for that date as a local day (UT + offset hours) at
	 * the given place. Longitude east positive, in degrees.
	 */
	double ucttoj(int leto, int mesec, int dan, int ura, int minuta, int sekunda, int offset, double lon, double lat){
		double DJ = jd(leto, mesec, dan, ura + minuta/60.0 + sekunda/3600.0);
		vzhodZahod(jd(leto, mesec, dan, 0) - offset/24.0, lon, lat);
		return DJ;
	}

	// Modified Julian day of the date at hour h
	double mjd(int d, int m, int y, int h){
		return jd(y, m, d, h) - 2400000.5;
	}

	// calendar date of a Julian day into yy, mm, dd
	void jyear(double jdan){
		double Z = Math.floor(jdan + 0.5);
		double F = jdan + 0.5 - Z;
		double A = Z;
		if (Z >= 2299161) {
			double alfa = Math.floor((Z - 1867216.25)/36524.25);
			A = Z + 1 + alfa - Math.floor(alfa/4.0);
		}
		double B = A + 1524;
		double C = Math.floor((B - 122.1)/365.25);
		double D = Math.floor(365.25*C);
		double E = Math.floor((B - D)/30.6001);
		dd = (int) (B - D - Math.floor(30.6001*E) + F);
		if (E < 14) mm = (int) E - 1;
		else mm = (int) E - 13;
		if (mm > 2) yy = (long) C - 4716;
		else yy = (long) C - 4715;
	}

	// time of day of a Julian day into hh, mmm (truncated to the minute)
	void jhms(double jdan){
		double f = jdan + 0.5 - Math.floor(jdan + 0.5);
		long s = (long) (f*86400.0);
		hh = (int) (s/3600);
		mmm = (int) ((s/60)%60);
	}

	// geocentric positions of the moon and the sun at the Julian day (UT)
	void polozaj(double jdan){
		// TT = UT + DeltaT, about 69 s in the 2020s
		double T = (jdan + DeltaT - 2451545.0)/36525.0;
		double Lc = 218.3164477 + 481267.88123421*T;
		double D = 297.8501921 + 445267.1114034*T;
		double M = 357.5291092 + 35999.0502909*T;
		double Mc = 134.9633964 + 477198.8675055*T;
		double F = 93.2720950 + 483202.0175233*T;
		double E = 1 - 0.002516*T - 0.0000074*T*T;
		double A1 = 119.75 + 131.849*T;
		double A2 = 53.09 + 479264.290*T;
		double A3 = 313.45 + 481266.484*T;

		double sl = 0, sr = 0, sb = 0;
		int i;
		for (i = 0; i < TL.length; i++) {
			double arg = (TL[i][0]*D + TL[i][1]*M + TL[i][2]*Mc + TL[i][3]*F)*rad;
			double e = Math.pow(E, Math.abs(TL[i][1]));
			sl += e*TL[i][4]*Math.sin(arg);
			sr += e*TL[i][5]*Math.cos(arg);
		}
		for (i = 0; i < TB.length; i++) {
			double arg = (TB[i][0]*D + TB[i][1]*M + TB[i][2]*Mc + TB[i][3]*F)*rad;
			sb += Math.pow(E, Math.abs(TB[i][1]))*TB[i][4]*Math.sin(arg);
		}
		sl += 3958*Math.sin(A1*rad) + 1962*Math.sin((Lc - F)*rad) + 318*Math.sin(A2*rad);
		sb += -2235*Math.sin(Lc*rad) + 382*Math.sin(A3*rad) + 175*Math.sin((A1 - F)*rad)
				+ 175*Math.sin((A1 + F)*rad) + 127*Math.sin((Lc - Mc)*rad) - 115*Math.sin((Lc + Mc)*rad);

		// nutation in longitude (main terms only), degrees
		double Omega = 125.04452 - 1934.136261*T;
		double Ls = 280.4665 + 36000.7698*T;
		double dPsi = (-17.20*Math.sin(Omega*rad) - 1.32*Math.sin(2*Ls*rad) - 0.23*Math.sin(2*Lc*rad)
				+ 0.21*Math.sin(2*Omega*rad))/3600.0;

		LunaLambda = obseg(Lc + sl/1000000.0 + dPsi);
		LunaBeta = sb/1000000.0;
		LunaRazdalja = 385000.56 + sr/1000.0;

		// sun
		double L0 = 280.46646 + 36000.76983*T + 0.0003032*T*T;
		double Ms = 357.52911 + 35999.05029*T - 0.0001537*T*T;
		double ex = 0.016708634 - 0.000042037*T - 0.0000001267*T*T;
		double C = (1.914602 - 0.004817*T - 0.000014*T*T)*Math.sin(Ms*rad)
				+ (0.019993 - 0.000101*T)*Math.sin(2*Ms*rad) + 0.000289*Math.sin(3*Ms*rad);
		double v = Ms + C;
		SonceRazdalja = 1.000001018*(1 - ex*ex)/(1 + ex*Math.cos(v*rad))*149597870.7;
		// aberration (-20.4") plus nutation
		SonceLambda = obseg(L0 + C - 0.00569 + dPsi);

		Eps = 23.4392911 - 0.0130042*T + (9.20*Math.cos(Omega*rad) + 0.57*Math.cos(2*Ls*rad))/3600.0;
	}

	// moon longitude minus sun longitude, degrees 0..360
	double elongacija(double jdan){
		polozaj(jdan);
		return obseg(LunaLambda - SonceLambda);
	}

	// Julian day when the elongation in longitude equals kot, nearest to the estimate jdan
	double najdiFazo(double jdan, double kot){
		double popravek;
		int i = 0;
		do {
			popravek = obseg180(kot - elongacija(jdan))/RelHitrost;
			jdan += popravek;
			i++;
		} while (Math.abs(popravek) > 0.00001 && i < 20);
		return jdan;
	}

	// last new moon at or before jdan
	double mladaLuna(double jdan){
		return najdiFazo(jdan - elongacija(jdan)/RelHitrost, 0);
	}

	/**
	 * Illuminated fraction (pphase) from the phase angle, and age in days since the last new
	 * moon (mage), at the Julian day.
	 */
	void phase(double jdan){
		polozaj(jdan);
		double cosPsi = Math.cos(LunaBeta*rad)*Math.cos((LunaLambda - SonceLambda)*rad);
		double psi = Math.acos(cosPsi);
		double i = Math.atan2(SonceRazdalja*Math.sin(psi), LunaRazdalja - SonceRazdalja*cosPsi);
		pphase = (1 + Math.cos(i))/2;
		mage = jdan - mladaLuna(jdan);
	}

	/**
	 * out[0] new moon at or before jdan, then first quarter, full moon, last quarter and the
	 * next new moon (Julian days, UT).
	 */
	void phasehunt(double jdan, double[] out){
		out[0] = mladaLuna(jdan);
		for (int i = 1; i < 5; i++)
			out[i] = najdiFazo(out[0] + i*SynMesec/4.0, (i*90)%360);
	}

	// moon altitude above the rise/set altitude, degrees
	double visina(double jdan, double lon, double lat){
		polozaj(jdan);
		double l = LunaLambda*rad, b = LunaBeta*rad, e = Eps*rad;
		double ra = Math.atan2(Math.sin(l)*Math.cos(e) - Math.tan(b)*Math.sin(e), Math.cos(l));
		double dec = Math.asin(Math.sin(b)*Math.cos(e) + Math.cos(b)*Math.sin(e)*Math.sin(l));
		double T = (jdan - 2451545.0)/36525.0;
		double gmst = 280.46061837 + 360.98564736629*(jdan - 2451545.0) + 0.000387933*T*T;
		double H = (gmst + lon)*rad - ra;
		double h = Math.asin(Math.sin(lat*rad)*Math.sin(dec) + Math.cos(lat*rad)*Math.cos(dec)*Math.cos(H));
		// h0 = 0.7275*parallax - 34' (upper limb, refraction)
		double paralaksa = Math.asin(6378.14/LunaRazdalja)/rad;
		return h/rad - (0.7275*paralaksa - 34.0/60.0);
	}

	// Scans the local day from jdZacetek (UT of local midnight) in 10 minute steps and refines
	// each sign change of the altitude by bisection.
	void vzhodZahod(double jdZacetek, double lon, double lat){
		isRise = false;
		isSet = false;
		double korak = 10.0/1440.0;
		double t1 = jdZacetek;
		double h1 = visina(t1, lon, lat);
		for (int i = 1; i <= 144; i++) {
			double t2 = jdZacetek + i*korak;
			double h2 = visina(t2, lon, lat);
			if ((h1 < 0) != (h2 < 0)) {
				double a = t1, b = t2, ha = h1;
				while (b - a > 1.0/86400.0) {
					double c = (a + b)/2;
					double hc = visina(c, lon, lat);
					if ((hc < 0) == (ha < 0)) { a = c; ha = hc; }
					else b = c;
				}
				// minutes of the local day, truncated
				int min = (int) (((a + b)/2 - jdZacetek)*1440.0);
				if (h1 < 0 && !isRise) {
					isRise = true;
					riseTimeHours = min/60;
					riseTimeMinutes = min%60;
				}
				else if (h1 >= 0 && !isSet) {
					isSet = true;
					setTimeHours = min/60;
					setTimeMinutes = min%60;
				}
			}
			t1 = t2;
			h1 = h2;
		}
	}
}
