/*
 * Holds one set of weather data for the stations and regions in its tables: parallel lookup tables
 * of names and short codes, per-slot arrays of observation or forecast values, and text fields.
 * The loaders that read plain records fetch text by URL, or take a line that was already fetched.
 * They slice fixed-width records using the column constants at the end of the class and write each
 * result into one slot of the arrays, with 1000 marking a missing temperature or wind value. Other
 * loaders pass the fetched text, together with this instance, to AlesXMLParser. VremeInit must run
 * before any loader, as both constructors ensure, because it allocates every array at the size the
 * loaders index. Searches reorder slots through VrstniRed, and the static bitmap methods layer
 * drawables on a canvas to turn the stored cloud, phenomenon, intensity, lightning, fog and wind
 * codes into icons.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Static tables and helpers are shared by every caller, while the per-slot arrays belong to one
 * instance and are replaced wholesale each time VremeInit runs.
 */
public class Vreme {

	/**
	 * Display names read by row number in LoadDataWeatherShortTempearture: entry Y names the Y-th
	 * record of the combined file, so its order must match that file and
	 * SpisekKratkihKrajevTrenutnaTemperatura. Several names repeat because the same place appears
	 * both in the leading block of codes starting with 'o' and in the later block starting with
	 * 's'.
	 */
	public String[] SpisekOpazovalnihPostaj = {
			  "Bilje pri Novi Gorici",
			  "Celje",
			  "Črnomelj",
			  "Katarina nad Ljubljano",
			  "Kočevje",
			  "Kredarica",
			  "Letališče Cerklje ob Krki",
			  "Letališče Edvarda Rusjana Maribor",
			  "Letališče Jožeta Pučnika Ljubljana",
			  "Letališče Lesce",
			  "Letališče Portorož",
			  "Lisca",
			  "Ljubljana",
			  "Murska Sobota",
			  "Novo mesto",
			  "Postojna",
			  "Rateče",
			  "Slovenj Gradec",
			  "Vogel",
			  "Vojsko",
			  "Babno Polje (756 m)",
			  "Bilje pri Novi Gorici",
			  "Bohinjska Češnjica",
			  "Boršt Gorenja vas",
			  "Bovec",
			  "Celje",
			  "Dobliče Črnomelj",
			  "Dolenje Ajdovščina",
			  "Hrastnik",
			  "Idrija",
			  "Ilirska Bistrica",
			  "Koper Kapitanija",
			  "Krško",
			  "Krajinski park Goričko",
			  "Kredarica (2515 m)",
			  "Krvavec (1740 m)",
			  "Lendava",
			  "Letališče Cerklje ob Krki",
			  "Letališče Edvarda Rusjana Maribor",
			  "Letališče Jožeta Pučnika Ljubljana",
			  "Letališče Lesce",
			  "Letališče Portorož",
			  "Lisca (943 m)",
			  "Litija",
			  "Ljubljana",
			  "Luka Koper",
			  "Malkovec",
			  "Maribor",
			  "Murska Sobota",
			  "Nova Gorica",
			  "Novo mesto",
			  "Park Škocjanske jame",
			  "Piran oceanska boja",
			  "Podčetrtek",
			  "Postojna",
			  "Ptuj",
			  "Radenci",
			  "Rateče (864 m)",
			  "Ravne na Koroškem",
			  "Rogla (1492 m)",
			  "Rudno polje (1347 m)",
			  "Slovenj Gradec",
			  "Velenje",
			  "Cerkniško jezero",
			  "Gačnik",
			  "Hočko Pohorje",
			  "Iskrba",
			  "Jeronim",
			  "Kranj",
			  "Logatec",
			  "Otlica (965 m)",
			  "Pasja ravan",
			  "Planina pod Golico",
			  "Ribnica - Dolenji Lazi",
			  "Sevno",
			  "Šebreljski vrh",
			  "Zadlog",
			  "Zgornja Sorica",
			  "Blegoš",
			  "Breginj",
			  "Bukovski vrh",
			  "Davča",
			  "Godnje",
			  "Gornji Grad",
			  "Jeruzalem",
			  "Jezersko",
			  "Juršče",
			  "Kamniška Bistrica",
			  "Kočevje",
			  "Korensko sedlo",
			  "Krn",
			  "Kum",
			  "Logarska dolina",
			  "Marinča vas",
			  "Mežica",
			  "Miklavž na Gorjancih",
			  "Nanos",
			  "Nova vas - Bloke",
			  "Osilnica",
			  "Pavličevo sedlo",
			  "Podnanos",
			  "Padegunda",
			  "Rogaška Slatina",
			  "Slavnik",
			  "Slovenske Konjice",
			  "Sviščaki",
			  "Šmartno pri Slovenj Gradcu",
			  "Tatre",
			  "Tolmin - volče",
			  "Topol",
			  "Trebnje",
			  "Trije Kralji na Pohorju",
			  "Trojane - Limovce",
			  "Vedrijan",
			  "Velike Lašče",
			  "Vrhnika",
			  "Vršič",
			  "Uršlja gora",
			  "Zelenica",
			  "Zgornja Kapla",
			  "Zgornja Radovna",
			  "Vogel",
			  "Predel",
			  "Kubed",
			  "Metlika",
			  "Ratitovec",
			  "kanin",
			  "Vrbanski plato",
			  "Ptuj - terme",
			  "Maribor - Tabor"
			  };

	
	String Obeti;
	
	/**
	 * Short display names, index-aligned with SpisekKratkihKrajevTrenutnaTemperatura and its two
	 * sibling code tables. getKraj, getKrajPlusSp, NajdiPravilenKraj, VrniDolgoIme and
	 * LoadDataKrajShort all read it by the same station index, so inserting an entry here means
	 * inserting at the same position in every aligned table.
	 */
	public static String[] SpisekKrajevTrenutnaTemperatura = {
		  "Bilje pri NG",
		  "Celje",
		  "Črnomelj",
		  "Katarina nad LJ",
		  "Kočevje",
		  "Kredarica",
		  "Let Cerklje ob Krki",
		  "Let E. Rusjana MB",
		  "Let J. Pučnika LJ",
		  "Let Lesce",
		  "Let Portorož",
		  "Lisca",
		  "Ljubljana",
		  "Murska Sobota",
		  "Novo mesto",
		  "Postojna",
		  "Rateče",
		  "Slovenj Gradec",
		  "Vogel",
		  "Vojsko",
		  "Babno Polje (756 m)",
		  "Bilje pri NG",
		  "Bohinjska Češnjica",
		  "Boršt Gorenja vas",
		  "Bovec",
		  "Celje",
		  "Dobliče Črnomelj",
		  "Dolenje Ajdovščina",
		  "Hrastnik",
		  "Idrija",
		  "Ilirska Bistrica",
		  "Koper Kapitanija",
		  "Krško",
		  "Kraj. park Goričko",
		  "Kredarica (2515 m)",
		  "Krvavec (1740 m)",
		  "Lendava",
		  "Let Cerklje ob Krki",
		  "Let E. Rusjana MB",
		  "Let J. Pučnika LJ",
		  "Let Lesce",
		  "Let Portorož",
		  "Lisca (943 m)",
		  "Litija",
		  "Ljubljana",
		  "Luka Koper",
		  "Malkovec",
		  "Maribor",
		  "Murska Sobota",
		  "Nova Gorica",
		  "Novo mesto",
		  "Park Škocjanske jame",
		  "Piran ocea. boja",
		  "Podčetrtek",
		  "Postojna",
		  "Ptuj",
		  "Radenci",
		  "Rateče (864 m)",
		  "Ravne na Koroškem",
		  "Rogla (1492 m)",
		  "Rudno polje (1347 m)",
		  "Slovenj Gradec",
		  "Velenje",
		  "Cerkniško jezero",
		  "Gačnik",
		  "Hočko Pohorje",
		  "Iskrba",
		  "Jeronim",
		  "Kranj",
		  "Logatec",
		  "Otlica (965 m)",
		  "Pasja ravan",
		  "Planina pod Golico",
		  "Ribnica - Dolenji Lazi",
		  "Sevno",
		  "Šebreljski vrh",
		  "Zadlog",
		  "Zgornja Sorica",
		  "Blegoš",
		  "Breginj",
		  "Bukovski vrh",
		  "Davča",
		  "Godnje",
		  "Gornji Grad",
		  "Jeruzalem",
		  "Jezersko",
		  "Juršče",
		  "Kamniška Bistrica",
		  "Kočevje",
		  "Korensko sedlo",
		  "Krn",
		  "Kum",
		  "Logarska dolina",
		  "Marinča vas",
		  "Mežica",
		  "Miklavž na Gorjancih",
		  "Nanos",
		  "Nova vas - Bloke",
		  "Osilnica",
		  "Pavličevo sedlo",
		  "Podnanos",
		  "Padegunda",
		  "Rogaška Slatina",
		  "Slavnik",
		  "Slovenske Konjice",
		  "Sviščaki",
		  "Šmartno pri Slovenj Gradcu",
		  "Tatre",
		  "Tolmin - volče",
		  "Topol",
		  "Trebnje",
		  "Trije Kralji na Pohorju",
		  "Trojane - Limovce",
		  "Vedrijan",
		  "Velike Lašče",
		  "Vrhnika",
		  "Vršič",
		  "Uršlja gora",
		  "Zelenica",
		  "Zgornja Kapla",
		  "Zgornja Radovna",
		  "Vogel",
		  "Predel",
		  "Kubed",
		  "Metlika",
		  "Ratitovec",
		  "kanin",
		  "Vrbanski plato",
		  "Ptuj - terme",
		  "Maribor - Tabor"
		  };

	
	/**
	 * Region codes, index-aligned with SpisekKrajev. LoadDataWeather(Context, int) turns a region
	 * index into one of these codes, and NajdiKraj maps a code back to the region name by the same
	 * index.
	 */
	public static String[] SpisekKratkihKrajev = {
		  "nslo",
		  "nbel",
		  "nbov",
		  "ndol",
		  "ngor",
		  "ngoi",
		  "nkoc",
		  "nkor",
		  "noss",
		  "nnot",
		  "noba",
		  "npod",
		  "npom",
		  "nsav",
		  "nspo",
		  "nzgo"
		  }; 
	
	/**
	 * Station codes in the same order as the name tables. The first letter sorts a station into
	 * one of two kinds: codes starting with 'o' give TipPostaje 0 and the op drawable, codes
	 * starting with 's' give TipPostaje 1 and the sp drawable. Lookups by code scan from index 0,
	 * so the first match wins.
	 */
	public static String[] SpisekKratkihKrajevTrenutnaTemperatura = {
		  "obil",
		  "ocel",
		  "ocrn",
		  "okat",
		  "okoc",
		  "okre",
		  "olck",
		  "oler",
		  "oljp",
		  "olle",
		  "olpo",
		  "olis",
		  "olju",
		  "omus",
		  "onom",
		  "opos",
		  "orat",
		  "oslg",
		  "ovog",
		  "ovoj",
		  "sbab",
		  "sbil",
		  "sboh",
		  "sbor",
		  "sbov",
		  "scel",
		  "sboc",
		  "sdoa",
		  "shra",
		  "sidr",
		  "silb",
		  "skok",
		  "skrs",
		  "skpg",
		  "skre",
		  "skrv",
		  "slen",
		  "slce",
		  "sler",
		  "sljp",
		  "slle",
		  "slpo",
		  "slis",
		  "slit",
		  "slju",
		  "sluk",
		  "smal",
		  "smar",
		  "smus",
		  "snog",
		  "snom",
		  "spsj",
		  "spob",
		  "spod",
		  "spos",
		  "sptu",
		  "srad",
		  "srat",
		  "srnk",
		  "srog",
		  "srup",
		  "sslg",
		  "svel",
		  "scej",
		  "sgac",
		  "shop",
		  "sisk",
		  "sjer",
		  "skra",
		  "slog",
		  "sotl",
		  "spas",
		  "sppg",
		  "srdl",
		  "ssev",
		  "sseb",
		  "szad",
		  "szgs",
		  "sble",
		  "sbre",
		  "sbuk",
		  "sdav",
		  "sgod",
		  "sgog",
		  "sjrz",
		  "sjez",
		  "sjur",
		  "skab",
		  "skoc",
		  "skos",
		  "skrn",
		  "skum",
		  "slod",
		  "smav",
		  "smez",
		  "smng",
		  "snan",
		  "snvb",
		  "sosi",
		  "spvs",
		  "spna",
		  "srdg",
		  "srsl",
		  "ssla",
		  "ssko",
		  "ssvi",
		  "ssps",
		  "stat",
		  "stov",
		  "stop",
		  "stre",
		  "stkp",
		  "stro",
		  "sved",
		  "svla",
		  "svrh",
		  "svrs",
		  "surg",
		  "szel",
		  "szgk",
		  "szgr",
		  "svog",
		  "spre",
		  "skub",
		  "smet",
		  "srtt",
		  "sknn",
		  "svrp",
		  "sptt",
		  "smbt"
		  }; 
	

	/**
	 * Kept in the same index order as SpisekKratkihKrajevTrenutnaTemperatura. getKrajPlusSp,
	 * getTipPostajeID and LoadDataKrajShort read only the first letter of the entry at a station
	 * index from this table.
	 */
	public static String[] SpisekKratkihKrajevTrenutnaTemperatura2postaja = {
		  "obil",
		  "ocel",
		  "ocrn",
		  "okat",
		  "okoc",
		  "okre",
		  "olck",
		  "oler",
		  "oljp",
		  "olle",
		  "olpo",
		  "olis",
		  "olju",
		  "omus",
		  "onom",
		  "opos",
		  "orat",
		  "oslg",
		  "ovog",
		  "ovoj",
		  "sbab",
		  "sbil",
		  "sboh",
		  "sbor",
		  "sbov",
		  "scel",
		  "sboc",
		  "sdoa",
		  "shra",
		  "sidr",
		  "silb",
		  "skok",
		  "skrs",
		  "skpg",
		  "skre",
		  "skrv",
		  "slen",
		  "slce",
		  "sler",
		  "sljp",
		  "slle",
		  "slpo",
		  "slis",
		  "slit",
		  "slju",
		  "sluk",
		  "smal",
		  "smar",
		  "smus",
		  "snog",
		  "snom",
		  "spsj",
		  "spob",
		  "spod",
		  "spos",
		  "sptu",
		  "srad",
		  "srat",
		  "srnk",
		  "srog",
		  "srup",
		  "sslg",
		  "svel",
		  "scej",
		  "sgac",
		  "shop",
		  "sisk",
		  "sjer",
		  "skra",
		  "slog",
		  "sotl",
		  "spas",
		  "sppg",
		  "srdl",
		  "ssev",
		  "sseb",
		  "szad",
		  "szgs",
		  "sble",
		  "sbre",
		  "sbuk",
		  "sdav",
		  "sgod",
		  "sgog",
		  "sjrz",
		  "sjez",
		  "sjur",
		  "skab",
		  "skoc",
		  "skos",
		  "skrn",
		  "skum",
		  "slod",
		  "smav",
		  "smez",
		  "smng",
		  "snan",
		  "snvb",
		  "sosi",
		  "spvs",
		  "spna",
		  "srdg",
		  "srsl",
		  "ssla",
		  "ssko",
		  "ssvi",
		  "ssps",
		  "stat",
		  "stov",
		  "stop",
		  "stre",
		  "stkp",
		  "stro",
		  "sved",
		  "svla",
		  "svrh",
		  "svrs",
		  "surg",
		  "szel",
		  "szgk",
		  "szgr",
		  "svog",
		  "spre",
		  "skub",
		  "smet",
		  "srtt",
		  "sknn",
		  "svrp",
		  "sptt",
		  "smbt"
		  }; 
		
	
	/**
	 * Alternate code for each station index, returned by VrniAltKraj. The leading 'o' entries
	 * point to themselves. Entries from index 20 up to the run that begins with "sble" point to an
	 * 'o' code, and the rest point to themselves; for example, index 20 ("sbab") maps to "opos".
	 */
	public static String[] SpisekKrajevTrenutnaTemperaturaValues2 = {
		  "obil",
		  "ocel",
		  "ocrn",
		  "okat",
		  "okoc",
		  "okre",
		  "olck",
		  "oler",
		  "oljp",
		  "olle",
		  "olpo",
		  "olis",
		  "olju",
		  "omus",
		  "onom",
		  "opos",
		  "orat",
		  "oslg",
		  "ovog",
		  "ovoj",
		  "opos",
		  "obil",
		  "okre",
		  "oljp",
		  "okre",
		  "ocel",
		  "ocrn",
		  "opos",
		  "ocel",
		  "opos",
		  "opos",
		  "olpo",
		  "onom",
		  "omus",
		  "okre",
		  "oljp",
		  "omus",
		  "olck",
		  "oler",
		  "oljp",
		  "olle",
		  "olpo",
		  "olis",
		  "olju",
		  "olju",
		  "olpo",
		  "onom",
		  "oler",
		  "omus",
		  "obil",
		  "onom",
		  "opos",
		  "olpo",
		  "ocel",
		  "opos",
		  "omus",
		  "omus",
		  "orat",
		  "oslg",
		  "oslg",
		  "okre",
		  "oslg",
		  "ocel",
		  "opos",
		  "oler",
		  "oler",
		  "ocrn",
		  "ocel",
		  "oljp",
		  "opos",
		  "obil",
		  "olju",
		  "orat",
		  "okoc",
		  "onom",
		  "oljp",
		  "opos",
		  "ovog",
		  "sble" ,
		  "sbre" ,
		  "sbuk",
		  "sdav",
		  "sgod",
		  "sgog",
		  "sjrz",
		  "sjez",
		  "sjur",
		  "skab",
		  "skoc",
		  "skos",
		  "skrn",
		  "skum",
		  "slod",
		  "smav",
		  "smez",
		  "smng",
		  "snan",
		  "snvb",
		  "sosi",
		  "spvs",
		  "spna",
		  "srdg",
		  "srsl",
		  "ssla",
		  "ssko",
		  "ssvi",
		  "ssps",
		  "stat",
		  "stov",
		  "stop",
		  "stre",
		  "stkp",
		  "stro",
		  "sved",
		  "svla",
		  "svrh",
		  "svrs",
		  "surg",
		  "szel",
		  "szgk",
		  "szgr",
		  "svog",
		  "spre",
		  "skub",
		  "smet",
		  "srtt",
		  "sknn",
		  "svrp",
		  "sptt",
		  "smbt"
		  }; 
		
	
	/**
	 * Region names indexed by the PokrajinaID that getPokrajina and LoadDataPokrajineShort take.
	 * Its length is what getSteviloVsehPokrajin reports, so adding a region here also needs a
	 * matching code in SpisekKratkihKrajev.
	 */
	public  static String[]   SpisekKrajev = {
		  "Slovenija",
		  "Belokranjska",
		  "Bovška",
		  "Dolenjska",
		  "Gorenjska",
		  "Goriška",
		  "Kočevska",
		  "Koroška",
		  "Ljubljana in okolica",
		  "Notranjska",
		  "Obala in Kras",
		  "Podravje",
		  "Pomurje",
		  "Savinjska",
		  "Spodnje posavje",
		  "Zgornjesavska"
		  };
		
		/**
		 * Area labels, each ending in a space, returned by getOpozoriloPokrajina for indices 0 to
		 * 4. Any other index throws ArrayIndexOutOfBoundsException.
		 */
		private static String [] OpozorilaPokrajina = {
			  "Slovenija - severozahod ", 
			  "Slovenija - jugozahod ", 
			  "Slovenija - osrednja ", 
			  "Slovenija - jugovzhod ", 
			  "Slovenija - severovzhod "
			  };
		
		/**
		 * Counts SpisekKrajev directly, so adding a region there changes the result with no other
		 * edit.
		 */
		static int    		getSteviloVsehPokrajin() {
			return SpisekKrajev.length;	
		}	
		/**
		 * A fixed number rather than a table length. getKrajPlusSp uses the same 130 as its upper
		 * bound, so both must change together with the station tables.
		 */
		static int getSteviloVsehKrajev() {
			return 130;
		}
		
		/**
		 * Reset to "" by VremeInit; no other method in this class writes them.
		 */
		String NapovedZaGorskiSvet1;
		String NapovedZaGorskiSvet2;
		String NapovedZaPrimorje1;
		String NapovedZaPrimorje2;

		/**
		 * VremeInit does not reset these two, so they stay null until something assigns them.
		 */
		String NapovedZaSlovenijo;
		String NapovedZaSosednjePokrajine;

		
		
		/**
		 * Reset to "" by VremeInit, together with the concentration and UV fields below, so
		 * readers get empty strings rather than null before any load.
		 */
		String BioNaslov;
		String BioDatum;
		String BioVsebina;

		String BioKoncentracijaNaslov;
		String BioKoncentracija;
			
		String BioUvIndexNaslov;
		String BioUvIndex;

		
		/**
		 * Unlike the Bio fields, these six are not reset by VremeInit, so they start as null.
		 */
		String GorskiNaslov;
		String GorskiDatum;
		String GorskiVsebina;

		String GorskiNaslovJutri;
		String GorskiDatumJutri;
		String GorskiVsebinaJutri;

		/**
		 * Also not reset by VremeInit, so they start as null.
		 */
		String PrimorjeNaslov;
		String PrimorjeDatum;
		String PrimorjeVsebina;

		String PrimorjeNaslovJutri;
		String PrimorjeDatumJutri;
		String PrimorjeVsebinaJutri;
			
		/**
		 * Slot count passed to VremeInit. The reset loop runs over it, while the loaders use their
		 * own bounds: five slots, one slot, or one slot per record of the combined file.
		 */
		int MAX_DAYS;
		
		/**
		 * Slot i of every per-slot array describes the same place or day, and search results refer
		 * to slots by this index. Kraj holds the name that NajdiZadetke matches against.
		 */
		String[]  Kraj;
		String    DatumNapovedi;
		/**
		 * Set by loaders to the time of the data, in two formats. The station loaders build
		 * "d.m.yyyy h:mm", and the five-slot loaders join the raw padded substrings as "HH:MM
		 * DD.MM.YYYY".
		 */
		String 	  LastUpdate;
		/**
		 * In the station loaders, MinTemperature carries the current temperature rather than a
		 * minimum. In both roles, 1000 marks that there is no reading.
		 */
		float[] MinTemperature;
		float[] MaxTemperature;
		/**
		 * Order table for search results: entry n is the slot shown at position n. VremeInit and
		 * NajdiVseZadetke set it to the identity, and NajdiZadetke packs the matching slots at the
		 * front.
		 */
		int[]     VrstniRed;
		/**
		 * Every loader in this class writes false here.
		 */
		boolean[] RedTimePodatki;
		/**
		 * Wind speed and gusts, after multiplying by the caller's unit factor and truncating to
		 * int. 1000 marks a slot that no loader has filled.
		 */
		int[]     Veter;
		int[]     VeterSunki;
		/**
		 * Lower-case compass codes such as "sw", produced by PretvoriVeter. GetWindBitmap maps
		 * them to arrow drawables through GetWindDirection.
		 */
		String[]  SmerVetra;
		String[]  VeterEnota;

		int[]     Hitrost0800;
		int[]     Hitrost1400;
		int[]     Hitrost2000;

		int[]     Smer0800;
		int[]     Smer1400;
		int[]     Smer2000;
		
		
		/**
		 * Symbolic codes taken from Valuesoblacnost, Valuespojav and Valuesmoc_pojav, plus "ts"
		 * and "fg" for lightning and fog. The icon methods compare lower-cased values against
		 * exactly these strings, so a new code needs a matching branch there.
		 */
		String[]     Oblacnost;
		String[]     Pojav;
		String[]     MocPojav;
		String[]     Strela;
		String[]     MocStrela;
		String[]     Megla;
		String[]     MocMegla;
		/**
		 * A value of 0 means no reading: the loaders keep 0 when the pressure field holds "----"
		 * or the humidity field holds "-0".
		 */
		int[]	     Pritisk;
		int[]        Vlaznost;	
		/**
		 * In the station loaders this is 0 for codes starting with 'o' and 1 for codes starting
		 * with 's'. The combined loader decides by row number instead, giving rows 20 and above
		 * the value 1.
		 */
		int[]	    TipPostaje;		        
		/**
		 * The decoded op or sp drawable for each slot; only LoadDataKrajShort sets it.
		 */
		Bitmap[] TipPostajeImage;
		
		
		/**
		 * Either a formatted timestamp or the word "Danes", which the five-slot loaders write.
		 */
		String[] 	  Datum;
		/**
		 * These two arrays have a fixed length of 6 whatever MAX_DAYS is. LoadDataKrajShort and
		 * LoadDataPokrajineShort fill them with GetPojavBitmap and GetWindBitmap.
		 */
		Bitmap[]  Ikona;
		Bitmap[]  IkonaWind;
		/**
		 * None of these fields is reset by VremeInit, so they stay null until set.
		 */
		String 	  LetalstvoPojavi;
		String 	  LetalstvoOblaki;
		String 	  LetalstvoVidljivost;
		String 	  LetalstvoVeljavnost;
		String 	  LetalstvoVeterPriTleh;
		String 	  LetalstvoSonce;
		String 	  LetalstvoOpozorilo;
		String 	  LetalstvoNapovedZaJadralce;
		String 	  VremenskaSlika;
		
		/**
		 * The whole text of the warning file, decoded from Windows-1250 by LoadDataOpozorilaK.
		 */
		String    OpozoriloK;
		
		/**
		 * Each holds 100 entries, set to "" by VremeInit.
		 */
		String    OpozoriloPokrajina[];
		String    OpozoriloTip[];
		
		/**
		 * Upper-case names, index-aligned with PokrajinaLCase and with drawables p1 to p32 in
		 * PokrajinaImage. LoadDataOpozorilaK uses only its length, 32, as a character offset, so
		 * adding an entry shifts where that method cuts the text.
		 */
		String[] Pokrajina = {
			  "BELOKRANJSKA",
			  "BOVŠKA",
			  "DOLENJSKA",
			  "GORENJSKA",
			  "GORIŠKA",
			  "KOČEVSKA",
			  "KOROŠKA",
			  "LJUBLJANA IN OKOLICA",
			  "NOTRANJSKA",
			  "OBALA",
			  "PODRAVJE",
			  "POMURJE",
			  "SAVINJSKA",
			  "SPODNJE POSAVJE",
			  "ZGORNJESAVSKA",
			  "CELJE",
			  "DOMŽALE",
			  "IZOLA",
			  "JESENICE",
			  "KAMNIK",
			  "KOPER",
			  "KRANJ",
			  "LJUBLJANA",
			  "MARIBOR",
			  "MURSKA SOBOTA",
			  "NOVA GORICA",
			  "NOVO MESTO",
			  "PTUJ",
			  "SLOVENJ GRADEC",
			  "ŠKOFJA LOKA",
			  "TRBOVLJE",
			  "VELENJE"
			  };
		
		/**
		 * The same 32 names as Pokrajina, in display case and in the same order.
		 */
		String[] PokrajinaLCase = {
			  "Belokranjska",
			  "Bovška",
			  "Dolenjska",
			  "Gorenjska",
			  "Goriška",
			  "Kočevska",
			  "Koroška",
			  "Ljubljana in okolica",
			  "Notranjska",
			  "Obala",
			  "Podravje",
			  "Pomurje",
			  "Savinjska",
			  "Spodnje posavje",
			  "Zgornjesavska",
			  "Celje",
			  "Domžale",
			  "Izola",
			  "Jesenice",
			  "Kamnik",
			  "Koper",
			  "Kranj",
			  "Ljubljana",
			  "Maribor",
			  "Murska Sobota",
			  "Nova Gorica",
			  "Novo mesto",
			  "Ptuj",
			  "Slovenj Gradec",
			  "Škofja Loka",
			  "Trbovlje",
			  "Velenje"
			  };
		
		/**
		 * Drawable for each Pokrajina index. PokrajinaImageMap lists the same sequence.
		 */
		int[] PokrajinaImage = {
			  R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
			  R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12,
			  R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18,
			  R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p22, R.drawable.p23, R.drawable.p24,
			  R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30,
			  R.drawable.p31, R.drawable.p32
			  };
		
		int[] PokrajinaImageMap = {
			  R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6,
			  R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12,
			  R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18,
			  R.drawable.p19, R.drawable.p20, R.drawable.p21, R.drawable.p22, R.drawable.p23, R.drawable.p24,
			  R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28, R.drawable.p29, R.drawable.p30,
			  R.drawable.p31, R.drawable.p32
			  };
		
		
		/**
		 * The default of five slots matches the five-slot loaders, which write positions 0 to 4.
		 */
		Vreme(){
			VremeInit(5);
		}
		
		/**
		 * Use this constructor when a loader will index more or fewer slots than five; see the
		 * limit noted at the icon arrays in VremeInit.
		 */
		public Vreme(int _DAYS){
			VremeInit(_DAYS);
		}
		
		/**
		 * Builds every array afresh, so a second call discards loaded data, search results and
		 * icons. _DAYS sets MAX_DAYS and the length of each per-slot array.
		 */
		public void VremeInit(int _DAYS) {
			int x;
			int y;
			
			BioNaslov = "";
			BioDatum = "";
			BioVsebina = "";
			BioKoncentracijaNaslov = "";
			BioKoncentracija = "";
			
				
			BioUvIndexNaslov = "";
			BioUvIndex = "";

			
			NapovedZaGorskiSvet1 = "";
			NapovedZaGorskiSvet2 = "";
			NapovedZaPrimorje1 = "";
			NapovedZaPrimorje2 = "";
			
			// The warning grids are five by five; their indices are read as [x][y] in the fill
			// loop below.
			OpozorilaVeter = new String[5][5];
			OpozorilaDez = new String[5][5];
			OpozorilaSneg = new String[5][5];
			OpozorilaStrela = new String[5][5];
			OpozorilaTempHigh = new String[5][5];
			OpozorilaTempLow = new String[5][5];
			OpozorilaPozarGozd = new String[5][5];
			OpozorilaMorske = new String[5][5];
			OpozorilaPlazovi = new String[5][5];
			OpozorilaDatum = new String[5][5];
			OpozorilaVeterBes = new String[5][5];
			OpozorilaDezBes = new String[5][5];
			OpozorilaSnegBes = new String[5][5];
			OpozorilaStrelaBes = new String[5][5];
			OpozorilaTempHighBes = new String[5][5];
			OpozorilaTempLowBes = new String[5][5];
			OpozorilaPozarGozdBes = new String[5][5];
			OpozorilaMorskeBes = new String[5][5];
			OpozorilaPlazoviBes = new String[5][5];
			OpozorilaDatum = new String[5][5];
			
			// Every grid cell starts as "" rather than null, so code reading a cell that was never
			// filled can call string methods on it.
			for (x = 0; x < 5; x++)
			{
				for (y = 0; y < 5; y++) {
					OpozorilaVeter[x][y] = "";
					OpozorilaDatum[x][y] = "";
					OpozorilaDez[x][y] = "";
					OpozorilaSneg[x][y] = "";
					OpozorilaStrela[x][y] = "";
					OpozorilaTempHigh[x][y] = "";
					OpozorilaTempLow[x][y] = "";
					OpozorilaPozarGozd[x][y] = "";
					OpozorilaMorske[x][y] = "";
					OpozorilaPlazovi[x][y] = "";
					OpozorilaVeterBes[x][y] = "";
					OpozorilaDezBes[x][y] = "";
					OpozorilaSnegBes[x][y] = "";
					OpozorilaStrelaBes[x][y] = "";
					OpozorilaTempHighBes[x][y] = "";
					OpozorilaTempLowBes[x][y] = "";
					OpozorilaPozarGozdBes[x][y] = "";
					OpozorilaMorskeBes[x][y] = "";
					OpozorilaPlazoviBes[x][y] = "";	
				}
			}		
			// Fixed tables of 100 entries for snow data and warning areas, each cleared to "" in
			// the loop below.
			SnezneVrednostiKraj = new String[100];
			SnezneVrednostiPadavine = new String[100];
			SnezneVrednostiNovePadavine = new String[100];
			SnezneVrednostiVisinaSneg = new String[100];
			SnezneNaslov = new String[100];
			OpozoriloPokrajina = new String[100];
			OpozoriloTip = new String[100];
			
			// Counters for the snow tables start at zero, so readers see no rows until something
			// sets them.
			SteviloSneznihNaslov=0;
			SteviloSneznihPodatkov=0;
			
			for (x = 0; x < 100; x++)
			{
					SnezneVrednostiKraj[x] = "";
					SnezneVrednostiPadavine[x] = "";
					SnezneVrednostiNovePadavine[x] = "";
					SnezneVrednostiVisinaSneg[x] = "";
					SnezneNaslov[x] = "";
					OpozoriloPokrajina[x] = "";
					OpozoriloTip[x] = "";
			}
			
			
			// With no results counted, VrniIndeks returns -1 for every position until NajdiZadetke
			// or NajdiVseZadetke runs.
			stevilo_najdenih = 0;
			
			DatumNapovedi = "";
			
			MAX_DAYS = _DAYS;

			
			// Stays false until a loader parses a non-null line.
			VeljavniPodatki = false;
			


			LastUpdate = "";
			
			
		    // Six entries whatever _DAYS is. The reset loop below writes Ikona[x] and IkonaWind[x]
		    // for every x below MAX_DAYS, so _DAYS must be at most 6.
		    Ikona = new Bitmap[6];
		    IkonaWind = new Bitmap[6];
		    
		    Temp0800 = new int[6];
		    Temp1400 = new int[6];
		    Temp2000 = new int[6];

		    
		    Visina0c = new String[3];
		    Hitrost0800 = new int[6];
		    Hitrost1400 = new int[6];
		    Hitrost2000 = new int[6];
		    Smer0800 = new int[6];
		    Smer1400 = new int[6];
		    Smer2000 = new int[6];
			Vlaga0800 = new int[3];
			Vlaga1400 = new int[3];
			Vlaga2000 = new int[3];
			Stanje = new String[3];
			
			
			// A negative _DAYS throws NegativeArraySizeException here. Zero gives empty arrays,
			// and the reset loop then does nothing.
			MaxTemperature = new float[_DAYS];
			MinTemperature = new float[_DAYS];
			KratkiNaslovNapovedi = new String[_DAYS];
			VrstniRed = new int[_DAYS];
			RedTimePodatki = new boolean[_DAYS];
			Veter = new int[_DAYS];
			VeterSunki = new int[_DAYS];
			SmerVetra = new String[_DAYS];
			TipPostaje = new int[_DAYS];
			TipPostajeImage = new Bitmap[_DAYS];
			Pritisk = new int[_DAYS];
			Oblacnost = new String[_DAYS];
			Pojav = new String[_DAYS];
			MocPojav = new String[_DAYS];
			Strela = new String[_DAYS];
			Megla = new String[_DAYS];
			VeterEnota = new String[_DAYS];
			MocStrela = new String[_DAYS];
		    MocMegla = new String[_DAYS];
			Vlaznost = new int[_DAYS];
			Dan = new String[_DAYS];
			
			// No slots count as loaded yet, so NajdiVseZadetke would report zero results.
			StVeljavnihPodatkov = 0;
			
			Kraj = new String[_DAYS];
			Datum = new String[_DAYS];
			for (x = 0; x < MAX_DAYS; x++)
			{
				Kraj[x] = "";
				KratkiNaslovNapovedi[x] = "";
				// 1000 is the "no value" marker that the loaders also write when the temperature
				// field is "----".
				MaxTemperature[x] = 1000.f;
				MinTemperature[x] = 1000.f;
				RedTimePodatki[x] = false;
				// Identity order, so position x shows slot x until a search reorders it.
				VrstniRed[x] = x;
				Datum[x] = "";
				TipPostaje[x] = 0;
				TipPostajeImage[x] = null;
				Veter[x] = 1000;
				VeterSunki[x] = 1000;
				SmerVetra[x] = "";
				Pritisk[x] = 0;
				VeterEnota[x] = "";
				Oblacnost[x] = "";
				Pojav[x] = "";
				MocPojav[x] = "";
				MocStrela[x] = "";
			    MocMegla[x] = "";
			    Strela[x] = "";
			    Megla[x] = "";
				Vlaznost[x] = 0;
				Dan[x] = "";
				Ikona[x] = null;
				IkonaWind[x] = null;
			}			
		}

		
		/**
		 * PokrajinaID must lie in 0 to SpisekKrajev.length - 1, or ArrayIndexOutOfBoundsException
		 * is thrown.
		 */
		static String getPokrajina(int PokrajinaID) {
			
			return SpisekKrajev[PokrajinaID];		
		}
		
		
		/**
		 * Appends " - op" or " - sp" to a station name, chosen by the first letter of its code.
		 * IDs of 130 and above return "", and a negative ID throws. Example: ID 0 has code "obil",
		 * so the result is "Bilje pri NG - op".
		 */
		static String getKrajPlusSp(int KrajID) {
			
			if (KrajID<130) {
				if (SpisekKratkihKrajevTrenutnaTemperatura2postaja[KrajID].charAt(0) == 'o') {
					return SpisekKrajevTrenutnaTemperatura[KrajID] + " - op";
				}
				else {
					return SpisekKrajevTrenutnaTemperatura[KrajID] + " - sp";
				}
			}
			return "";		
		}
		
		static String getOpozoriloPokrajina(int opozorilo) {
				return OpozorilaPokrajina[opozorilo];		
		}
		
		/**
		 * No bounds check; an index outside the table throws ArrayIndexOutOfBoundsException.
		 */
		static String getKraj(int KrajID) {			
				return SpisekKrajevTrenutnaTemperatura[KrajID];		
		}
		
		
		/**
		 * Returns the resource id boxed as an Integer. Any first letter other than 'o' yields the
		 * sp drawable.
		 */
		static Integer getTipPostajeID(int KrajID) {			
			if (SpisekKratkihKrajevTrenutnaTemperatura2postaja[KrajID].charAt(0) == 'o') {
				return R.drawable.op;
			}
			return R.drawable.sp;
	}
					
		/**
		 * Grids allocated and filled with "" in VremeInit. Each Bes grid has the same shape as its
		 * counterpart above.
		 */
		String[][] OpozorilaVeter;
		String[][] OpozorilaDez;
		String[][] OpozorilaSneg;
		String[][] OpozorilaStrela;
		String[][] OpozorilaTempHigh;
		String[][] OpozorilaTempLow;
		String[][] OpozorilaPozarGozd;
		String[][] OpozorilaMorske;
		String[][] OpozorilaPlazovi;
		String[][] OpozorilaDatum;
		
		String[][] OpozorilaVeterBes;
		String[][] OpozorilaDezBes;
		String[][] OpozorilaSnegBes;
		String[][] OpozorilaStrelaBes;
		String[][] OpozorilaTempHighBes;
		String[][] OpozorilaTempLowBes;
		String[][] OpozorilaPozarGozdBes;
		String[][] OpozorilaMorskeBes;
		String[][] OpozorilaPlazoviBes;
		
		

		/**
		 * 100-slot tables with the counters SteviloSneznihNaslov and SteviloSneznihPodatkov, all
		 * reset together in VremeInit.
		 */
		String[] SnezneVrednostiKraj;
		String[] SnezneVrednostiPadavine;
		String[] SnezneVrednostiNovePadavine;
		String[] SnezneVrednostiVisinaSneg;
		String[] SnezneNaslov;
		int SteviloSneznihNaslov;
		int SteviloSneznihPodatkov;
		
		
		/**
		 * Column 0, one character wide: a weekday digit used as an index into Valuesdan, so "0"
		 * gives "PON" and "6" gives "NED". A non-digit parses to 0 and yields "PON", and a digit
		 * above 6 throws ArrayIndexOutOfBoundsException.
		 */
		int   VREME_DAN = 0;
		int   DOLZINA_VREME_DAN = 1;	
		String[]     Dan;	
		/**
		 * Number of valid entries at the front of VrstniRed.
		 */
		int stevilo_najdenih;

	
		/**
		 * Slot count that the search methods scan. The loaders reset it to 5 or 0 at the start of
		 * each call, and some add one for each slot they fill.
		 */
		public int     StVeljavnihPodatkov;
		/**
		 * Set to true once a loader parses at least one non-null line during its current call.
		 */
		boolean VeljavniPodatki;

		
		public void SetVeljavniPodatki(boolean _VeljavniPodatki) {
			VeljavniPodatki = _VeljavniPodatki;
		}
		
		/**
		 * Each setter writes one slot. A poz outside 0 to MAX_DAYS - 1 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void SetKraj(String _Kraj, int poz) {
			Kraj[poz] = _Kraj;
		}
		public void SetLastUpdate( String _LastUpdate) {
			LastUpdate = _LastUpdate;
		}

		public void SetDan(String _Dan, int poz) {
			Dan[poz] = _Dan;
		}
		public void SetDatum(String _Datum, int poz) {
			Datum[poz] = _Datum;
		}
		public void SetMaxTemerature(float _MaxTemp, int poz) {
			MaxTemperature[poz] = _MaxTemp;
		}

		public void SetMinTemerature(float _MinTemp, int poz) {
			MinTemperature[poz] = _MinTemp;
		}
		
		public void SetPritisk(int _Pritisk, int poz) {
			Pritisk[poz] = _Pritisk;
		}
		public void SetVlaznost(int _Vlaznost, int poz) {
			Vlaznost[poz] = _Vlaznost;
		}		
		public void SetTipPostaje(int _TipPostaje, int poz) {
			TipPostaje[poz] = _TipPostaje;
		}
		public void SetTipPostajeImage(Bitmap _TipPostaje, int poz) {
			TipPostajeImage[poz] = _TipPostaje;
		}
		public void SetVeter(int _Veter, int poz) {
			Veter[poz] = _Veter;
		}
		public void SetVeterSunki(int _VeterSunki, int poz) {
			VeterSunki[poz] = _VeterSunki;
		}
		public void SetSmerVeter(String _SmerVeta, int poz) {
			SmerVetra[poz] = _SmerVeta;
		}
		public void SetVeterEnota(String _VeterEn, int poz) {
			VeterEnota[poz] = _VeterEn;
		}
		public void SetOblacnost(String _Oblacnost, int poz) {
			Oblacnost[poz] = _Oblacnost;
		}
		
		/**
		 * Count of entries that VrniIndeks can resolve after the last search.
		 */
		public int SteviloNajdenihZadetkov(){
			return stevilo_najdenih;
		}
		public int SteviloVsehZadetkov(){
			return StVeljavnihPodatkov;
		}
		
		/**
		 * Splits a leading intensity word off the phenomenon code. For example, "lightra" stores
		 * "ra" with MocPojav "light", and "heavysn" stores "sn" with "heavy". Any other string is
		 * stored whole, and the slot's MocPojav keeps its previous value.
		 */
		public void SetPojav(String _Pojav, int poz) {
			if(_Pojav.startsWith("light")) {
				Pojav[poz] = _Pojav.substring("light".length());
				MocPojav[poz] = "light";
			}
			else if (_Pojav.startsWith("mod")) {
				Pojav[poz] = _Pojav.substring("mod".length());
				MocPojav[poz] = "mod";
			}
			else if (_Pojav.startsWith("heavy")) {
				Pojav[poz] = _Pojav.substring("heavy".length());
				MocPojav[poz] = "heavy";
			}
			else {
				Pojav[poz] = _Pojav;
			}
		}
		/**
		 * Reads the flag that every loader in this class sets to false.
		 */
		public boolean GetRedTimePodatki(int poz) {
			return RedTimePodatki[poz];
		}
		public void   SetRedTimePodatki(boolean _RedTimePodatki, int poz) {
			RedTimePodatki[poz] = _RedTimePodatki;
		}		
		public void SetMocPojav(String _MocPojav, int poz) {
			MocPojav[poz] = _MocPojav;
		}
		
		public void SetStrela(String _Strela, int poz) {
			Strela[poz] = _Strela;
		}
		public void SetMegla(String _Megla, int poz) {
			Megla[poz] = _Megla;
		}

		public void SetMocMegla(String _MocMegla, int poz) {
			MocMegla[poz] = _MocMegla;
		}
		public void SetMocStrela(String _MocStrela, int poz) {
			MocStrela[poz] = _MocStrela;
		}		
		
		
		/**
		 * Shows every loaded slot in stored order: the result count becomes StVeljavnihPodatkov,
		 * and VrstniRed becomes the identity over that range. VrstniRed must have at least that
		 * many entries.
		 */
		public void NajdiVseZadetke(){
			int i;
			stevilo_najdenih = StVeljavnihPodatkov;
			
			for (i=0; i <  StVeljavnihPodatkov; i++){
				VrstniRed[i] = i;
			}		
		}		
		
		/**
		 * Maps a display position to a slot index, returning -1 for positions at or beyond the
		 * last result count. Callers must check for -1 before indexing the arrays.
		 */
		public int VrniIndeks(int Index) {
			if( Index < stevilo_najdenih) {
				return VrstniRed[Index];				
			}
			else return -1;
		}
		/**
		 * Filters slots by case-insensitive substring match of Kraj against comma-separated terms.
		 * For example, with Kraj holding "Ljubljana", "Maribor" and "Celje", the search "lju,mar"
		 * leaves VrstniRed starting 0, 1 and a count of 2.
		 */
		public void NajdiZadetke(String KljucnaBeseda) {
			int i,k;
			String [] KljucneBesede;		
			
			// A null or empty search shows every slot instead of none.
			if(KljucnaBeseda == null){
				NajdiVseZadetke();
				return;
			}	
			
			
			if(KljucnaBeseda.length() == 0){
				NajdiVseZadetke();
				return;
			}
			
			// Several search terms are separated by commas
			KljucneBesede = KljucnaBeseda.split(",");
			
			// A string made only of commas, such as ",", splits into no terms because String.split
			// drops trailing empty strings. The whole input then becomes the single term.
			if(KljucneBesede.length == 0) {
				KljucneBesede = new String[1];
				KljucneBesede[0] = KljucnaBeseda;
			}
			
			// Slots are visited in ascending order, so matches keep their stored order. The break
			// counts a slot only once, even if several terms match it.
			stevilo_najdenih = 0;
			for (i=0; i <  StVeljavnihPodatkov; i++){
				for (k=0; k <  KljucneBesede.length; k++){
					// Terms are not trimmed, so "lju, mar" looks for " mar" with a leading space.
					// An empty term between commas matches every slot, because every string
					// contains "".
					if(Kraj[i].toLowerCase().contains(KljucneBesede[k].toLowerCase())) {
						VrstniRed[stevilo_najdenih] = i;
						stevilo_najdenih++;
						break;
					}
				}			
			}	
		}
				
	public Vreme SpremeniVVreme(byte[] byteArray){
		return null;
	}
	
	public byte[] SpremeniVNiz(Vreme vreme){
		return null;
	}
	

	String[] KratkiNaslovNapovedi;
	String[] Stanje;
	int Temp0800[];
	int Temp1400[];
	int Temp2000[];
	
	String []    Visina0c;
	int []	 Vlaga0800;
	int []	 Vlaga1400;
	int []	 Vlaga2000;
	
	/**
	 * Parses one already fetched station record into slot 0, including icons. The line must reach
	 * column 48; the date fields and the lightning and fog columns are read outside any try block.
	 * Always returns 1, so callers tell success apart by VeljavniPodatki.
	 */
	public int LoadDataKrajShort(Context context, String line, int KrajID, String Veter_Enota, float Factor_Veter, int IconType) {
		// Cleared first so that a null line leaves the instance marked as holding no valid data.
		VeljavniPodatki = false;
		StVeljavnihPodatkov = 5;
		
		if(line != null) {
			VeljavniPodatki = true;
			
			// Date fields are parsed without a try block; a line shorter than 13 characters throws
			// StringIndexOutOfBoundsException here.
			int minute = VrniIntVrednost(line.substring(  VREME_MINUTE, VREME_MINUTE+DOLZINA_VREME_MINUTE ));
			int hour = VrniIntVrednost(line.substring(  VREME_HOUR, VREME_HOUR+DOLZINA_VREME_HOUR));
			int day = VrniIntVrednost(line.substring(  VREME_DAY, VREME_DAY+DOLZINA_VREME_DAY));
			int month = VrniIntVrednost(line.substring(  VREME_MONTH, VREME_MONTH+DOLZINA_VREME_MONTH));
			int year = VrniIntVrednost(line.substring(  VREME_YEAR, VREME_YEAR+DOLZINA_VREME_YEAR));
			
			// Only the minute is padded. Hour 9 and minute 5, for example, end in " 9:05", and day
			// and month are written without leading zeros.
			String datum = day+"."+month+"."+year+" "+hour+":";
			if (minute<10) datum = datum + "0";
			datum = datum+minute;
			LastUpdate = datum;
			
			Datum[0] = datum;
			// The weekday digit from column 0 selects the abbreviation in Valuesdan.
			Dan[0] = Valuesdan[VrniIntVrednost(line.substring(  VREME_DAN, VREME_DAN+DOLZINA_VREME_DAN))];
			Kraj[0] = SpisekKrajevTrenutnaTemperatura[KrajID];
			// Raises the count of loaded slots by one for the station record now being filled.
			StVeljavnihPodatkov++;
			// The slot is cleared before parsing, so a field that fails to parse shows empty or 0
			// instead of data from an earlier load.
			Pojav[0] = "";
			Oblacnost[0] = "";
			Pritisk[0] = 0;
			Vlaznost[0] = 0;
			
			Time timer=new Time();
			timer.set(0, minute, hour, day, month, year);
			long timeSinceTheEpochTime = System.currentTimeMillis();
			long CasNapoved = timer.toMillis(false );
			RedTimePodatki[0] = false;
			
			// The station kind comes from the first letter of the short code, not from the record.
			// A KrajID outside the tables is swallowed here, but it has already been used
			// unguarded for Kraj[0] just above.
			try {
				String KratkoIme = SpisekKratkihKrajevTrenutnaTemperatura2postaja[KrajID];
				if (KratkoIme.charAt(0) == 'o') {
					TipPostaje[0] = 0;
					TipPostajeImage[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.op);
				}
				else if (KratkoIme.charAt(0) == 's') {
					TipPostaje[0] = 1;
					TipPostajeImage[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sp);
				}
			} catch (Exception e) {
			}
			
			// "----" means no reading and stores the 1000 marker. Otherwise the four-character
			// field is parsed, with an unparsable value becoming 0.
			try {
				String CurrentTemperatureString = line.substring(  VREME_CUR_TEMP, VREME_CUR_TEMP+DOLZINA_VREME_CUR_TEMP );
				if(CurrentTemperatureString.equals("----"))
					MinTemperature[0] = 1000;
				else
					MinTemperature[0] = VrniFloatVrednost(CurrentTemperatureString);
			} catch (Exception e) {
			}
			
			// Pressure keeps the 0 set above when the field is "----".
			try {
				String Pritisk_string = line.substring(  VREME_PRITISK, VREME_PRITISK+DOLZINA_VREME_PRITISK );
				if(!Pritisk_string.equals("----"))
					Pritisk[0] = VrniIntVrednost(Pritisk_string);
			} catch (Exception e) {
			}
			
			// Humidity keeps 0 when the two-character field reads "-0".
			try {
				String Vlaznost_string = line.substring(  VREME_VLAZNOST, VREME_VLAZNOST+DOLZINA_VREME_VLAZNOST );
				if(!Vlaznost_string.equals("-0"))
					Vlaznost[0] = VrniIntVrednost(Vlaznost_string);
			} catch (Exception e) {
			}
			
			// Speed is multiplied by the unit factor and truncated: " 5.5" with factor 3.6 gives
			// 19.8, stored as 19. On failure the slot keeps its earlier value, since it was not
			// cleared above.
			try {
				float Veter = VrniFloatVrednost(line.substring(  VREME_VETER, VREME_VETER+DOLZINA_VREME_VETER));
				Veter*=Factor_Veter;
				this.Veter[0] = (int)Veter;
			} catch (Exception e) {
			}
			
			try {
				float Sunki = VrniFloatVrednost(line.substring(  VREME_VETER_SUNKI, VREME_VETER_SUNKI+DOLZINA_VREME_VETER_SUNKI));
				Sunki*=Factor_Veter;
				this.VeterSunki[0] = (int) Sunki;
			} catch (Exception e) {
			}
			
			// The three-character field loses its leading spaces, and PretvoriVeter turns degrees
			// into a compass code; for example, "225" becomes "sw".
			try {
				this.SmerVetra[0] = PretvoriVeter (VrniStringMinusLeadingSpaces(line.substring(  VREME_VETER_SMER, VREME_VETER_SMER+DOLZINA_VREME_VETER_SMER)));
			} catch (Exception e) {
			}
			
			// The two-digit code indexes Valuespojav, so "03" parses to 3 and gives "ra". "--" and
			// any parse or index failure leave the slot empty.
			try {
				String Pojav = line.substring(  VREME_POJAV, VREME_POJAV+DOLZINA_VREME_POJAV);
				if(!Pojav.equals("--")) {
					this.Pojav[0] = Valuespojav[VrniIntVrednost(Pojav)];
				}
				else {
					this.Pojav[0] = "";
				}
			} catch (Exception e) {
				this.Pojav[0] = "";
			}
			
			// The single cloud digit indexes Valuesoblacnost, with "-" or a failure giving "".
			try {
				String Oblacnost = line.substring(  VREME_OBLACNOST, VREME_OBLACNOST+DOLZINA_VREME_OBLACNOST);
				if(!Oblacnost.equals("-")) {
					this.Oblacnost[0] = Valuesoblacnost[VrniIntVrednost(Oblacnost)];
				}
				else {
					this.Oblacnost[0] = "";
				}
			} catch (Exception e) {
				this.Oblacnost[0] = "";
			}
			
			// The intensity digit indexes Valuesmoc_pojav. On "-" or a failure, the slot keeps its
			// previous intensity.
			try {
				String MocPojav = line.substring(  VREME_MOC_POJAV, VREME_MOC_POJAV+DOLZINA_VREME_MOC_POJAV);
				if(!MocPojav.equals("-")) {
					this.MocPojav[0] = Valuesmoc_pojav[VrniIntVrednost(MocPojav)];
				}
			} catch (Exception e) {
			}
			
			this.VeterEnota[0] =  Veter_Enota;
			
			// Lightning codes "0" and "1" both map to "light", "2" to "mod" and "3" to "heavy".
			// Any other character leaves Strela and MocStrela as they were.
			String Strela = line.substring(  VREME_STRELA, VREME_STRELA+DOLZINA_VREME_STRELA);
			if(Strela.equals("0"))
			{
				this.Strela[0] = "ts";
				this.MocStrela[0] = Valuesmoc_pojav[0];
			}
			else if(Strela.equals("1"))
			{
				this.Strela[0] = "ts";
				this.MocStrela[0] = Valuesmoc_pojav[0];
			}
			else if(Strela.equals("2"))
			{
				this.Strela[0] = "ts";
				this.MocStrela[0] = Valuesmoc_pojav[1];
			}
			else if(Strela.equals("3"))
			{
				this.Strela[0] = "ts";
				this.MocStrela[0] = Valuesmoc_pojav[2];
			}
			
			// Fog follows the same digit mapping as lightning, storing "fg" with an intensity.
			String Megla = line.substring(  VREME_MEGLA, VREME_MEGLA+DOLZINA_VREME_MEGLA);
			if(Megla.equals("0"))
			{
				this.Megla[0] = "fg";
				this.MocMegla[0] = Valuesmoc_pojav[0];
			}
			else if(Megla.equals("1"))
			{
				this.Megla[0] = "fg";
				this.MocMegla[0] = Valuesmoc_pojav[0];
			}
			else if(Megla.equals("2"))
			{
				this.Megla[0] = "fg";
				this.MocMegla[0] = Valuesmoc_pojav[1];
			}
			else if(Megla.equals("3"))
			{
				this.Megla[0] = "fg";
				this.MocMegla[0] = Valuesmoc_pojav[2];
			}
			
			// Sunrise and sunset at Ljubljana decide whether it is night now
			Time t2 = new Time();
			// Time.month counts from 0, so month + 1 is passed to the calculation that expects a
			// calendar month. The sunrise and sunset Time objects below keep the 0-based value.
			t2.set(System.currentTimeMillis());
			Time sunset = new Time();
			Time sunrise = new Time();
			Sonce sunr = new Sonce();
			sunr.SonceVzhodZahod(t2.year, t2.month+1, t2.monthDay, 46.055556, 14.508333);
			// Sunrise and sunset are placed on today's date using the hour and minute fields that
			// SonceVzhodZahod sets on the Sonce object.
			sunrise.set(0, sunr.SunRiseMinuta,sunr.SunRiseUra, t2.monthDay,t2.month,t2.year);
			sunset.set(0, sunr.SunSetMinuta,sunr.SunSetUra, t2.monthDay,t2.month,t2.year);
			
			// 0 only when the present moment lies strictly between sunrise and sunset. At either
			// boundary, or outside that window, the value is 1.
			int JeNoc = (sunrise.before(t2) && sunset.after(t2)) ? 0 : 1;
			
			// GetPojavBitmap passes JeNoc on in the jeDan position, and IconType 1 picks the white
			// icon set over the black one. The 0 in the jeNoc position is not forwarded.
			Ikona[0] = GetPojavBitmap(context, this.Oblacnost[0], this.Pojav[0], this.MocPojav[0], this.Strela[0], this.MocStrela[0], this.Megla[0], this.MocMegla[0], JeNoc, 0, IconType);
			IkonaWind[0] = GetWindBitmap(context, SmerVetra[0], 0);
		}
		// Returns 1 whether or not the line was null.
		return 1;
	}
	
	/**
	 * Fills the five slots from Lines[Offset] to Lines[Offset + 4]; the array must reach that far.
	 * Null lines are skipped and leave their slots as they were, and the method always returns 1.
	 */
	public int LoadDataPokrajineShort(Context context, String[] Lines, int Offset, int PokrajinaID, String Veter_Enota, float Factor_Veter, int IconType) {
		VeljavniPodatki = false;
		StVeljavnihPodatkov = 5;
		
		for (int i = 1; i <= 5; i++) {
			int poz = i - 1;
			String line = Lines[poz + Offset];
			
			// LastUpdate comes from the first line only, built from raw substrings that keep any
			// zero padding, e.g. "09:05".
			if (i == 1 && line != null) {
				LastUpdate = line.substring(  VREME_HOUR, VREME_HOUR+DOLZINA_VREME_HOUR) + ":"
						+ line.substring(  VREME_MINUTE, VREME_MINUTE+DOLZINA_VREME_MINUTE) + " "
						+ line.substring(  VREME_DAY, VREME_DAY+DOLZINA_VREME_DAY) + "."
						+ line.substring(  VREME_MONTH, VREME_MONTH+DOLZINA_VREME_MONTH) + "."
						+ line.substring(  VREME_YEAR, VREME_YEAR+DOLZINA_VREME_YEAR);
			}
			
			if (line != null) {
				VeljavniPodatki = true;
				// Every filled slot is labelled "Danes" rather than with its parsed date.
				Datum[poz] = "Danes";
				Dan[poz] = Valuesdan[VrniIntVrednost(line.substring(  VREME_DAN, VREME_DAN+DOLZINA_VREME_DAN))];
				Kraj[poz] = SpisekKrajev[PokrajinaID];
				RedTimePodatki[poz] = false;
				
				// A single try block covers all fields, so the first failing field skips the rest
				// of that slot, including its icons. Earlier fields in the same slot are already
				// written by then.
				try {
					MinTemperature[poz] = VrniFloatVrednost(line.substring(  VREME_MIN_TEMP, VREME_MIN_TEMP+DOLZINA_VREME_MIN_TEMP));
					MaxTemperature[poz] = VrniFloatVrednost(line.substring(  VREME_MAX_TEMP, VREME_MAX_TEMP+DOLZINA_VREME_MAX_TEMP));
					this.Veter[poz] = (int) (VrniFloatVrednost(line.substring(  VREME_VETER, VREME_VETER+DOLZINA_VREME_VETER)) * Factor_Veter);
					this.VeterSunki[poz] = (int) (VrniFloatVrednost(line.substring(  VREME_VETER_SUNKI, VREME_VETER_SUNKI+DOLZINA_VREME_VETER_SUNKI)) * Factor_Veter);
					this.SmerVetra[poz] = PretvoriVeter (VrniStringMinusLeadingSpaces(line.substring(  VREME_VETER_SMER, VREME_VETER_SMER+DOLZINA_VREME_VETER_SMER)));
					
					String Pojav = line.substring(  VREME_POJAV, VREME_POJAV+DOLZINA_VREME_POJAV);
					if(!Pojav.equals("--")) {
						this.Pojav[poz] = Valuespojav[VrniIntVrednost(Pojav)];
					}
					
					String Oblacnost = line.substring(  VREME_OBLACNOST, VREME_OBLACNOST+DOLZINA_VREME_OBLACNOST);
					if(!Oblacnost.equals("-")) {
						this.Oblacnost[poz] = Valuesoblacnost[VrniIntVrednost(Oblacnost)];
					}
					
					String MocPojav = line.substring(  VREME_MOC_POJAV, VREME_MOC_POJAV+DOLZINA_VREME_MOC_POJAV);
					if(!MocPojav.equals("-")) {
						this.MocPojav[poz] = Valuesmoc_pojav[VrniIntVrednost(MocPojav)];
					}
					
					this.VeterEnota[poz] =  Veter_Enota;
					
					String Strela = line.substring(  VREME_STRELA, VREME_STRELA+DOLZINA_VREME_STRELA);
					if(Strela.equals("0"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("1"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("2"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[1];
					}
					else if(Strela.equals("3"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[2];
					}
					
					String Megla = line.substring(  VREME_MEGLA, VREME_MEGLA+DOLZINA_VREME_MEGLA);
					if(Megla.equals("0"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("1"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("2"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[1];
					}
					else if(Megla.equals("3"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[2];
					}
					
					// The day-or-night argument is always 0 here, unlike LoadDataKrajShort, which
					// computes it from sunrise and sunset.
					Ikona[poz] = GetPojavBitmap(context, this.Oblacnost[poz], this.Pojav[poz], this.MocPojav[poz], this.Strela[poz], this.MocStrela[poz], this.Megla[poz], this.MocMegla[poz], 0, 0, IconType);
					IkonaWind[poz] = GetWindBitmap(context, SmerVetra[poz], 0);
				} catch (Exception e) {
				}
			}
		}
		return 1;
	}
		
	/**
	 * Fetches the text for id and hands it, with this instance, to the matching AlesXMLParser
	 * method, returning that method's result. A failed fetch gives 0. The loaders down to
	 * LoadDataWeatherNapoved follow the same pattern with different parser methods.
	 */
	public int LoadDataWeatherBioVremeVrednosti(String id) {
		String line;
		line = LoadData(id);	
		
		if(line != null) {
			return new AlesXMLParser().VrniBioVreme(line,  this);
		}
		return 0;			
	}
		
	
	/**
	 * Mountain forecast for today; returns 0 when the fetch yields null.
	 */
	public int LoadDataWeatherGorskiSvetVrednosti(String id) {
		String line;
		line = LoadData(id);
		
		
		if(line != null) {
			return new AlesXMLParser().VrniGorskiSvetVreme( line, this);
		}
		return 0;
	}
	
	
	/**
	 * Same as the method above, but calls the parser method for the following day.
	 */
	public int LoadDataWeatherGorskiSvetJutriVrednosti(String id) {
		String line;
		line =  LoadData(id);
		
		
		if(line != null) {
			return new AlesXMLParser().VrniGorskiSvetVremeJutri( line, this);
		}
		return 0;
		
	}
	
	/**
	 * Returns the parser's result, or 0 if the fetch fails.
	 */
	public int LoadDataWeatherPrimorjeVrednosti(String id) {
		String line;
		line =LoadData(id);
		
		if(line != null) {
			return new AlesXMLParser().VrniPrimorjeVreme( line, this);
		}
		return 0;
	}
	
	public int LoadDataWeatherPrimorjeJutriVrednosti(String id) {
		String line;
		line =LoadData(id);
		if(line != null) {
			return new AlesXMLParser().VrniPrimorjeVremeJutri( line, this);
		}
		return 0;
	}

	/**
	 * Snow data. The snow tables and counters reset in VremeInit are the state this parser call
	 * receives along with the text.
	 */
	public int LoadDataWeatherSnezneVrednosti(String id) {
		String line;
		line =LoadData(id);
		
		if(line != null) {
			return new AlesXMLParser().VrniSnezne( line, this);
		}
		return 0;
	}
	
	String Opozorilo;
	
	/**
	 * Passes ListNumber and PageNumber straight to the parser, which decides how they select part
	 * of the warnings.
	 */
	public int LoadDataOpozorila(String Opozorila, int ListNumber, int PageNumber) {
		String line;
		line =LoadData(Opozorila);
		if(line != null) {
			return new AlesXMLParser().VrniOpozorilaAll( line, this, ListNumber, PageNumber);
		}
		return 0;		
	}

	
	/**
	 * Reads the warning text as Windows-1250 rather than UTF-8 and stores it unparsed in
	 * OpozoriloK. Returns 1 on success and 0 when the fetch fails.
	 */
	public int LoadDataOpozorilaK(String Weather) {
		String line;
		line =  LoadDataASCII(Weather);

		if(line != null) {
			OpozoriloK = line;
			// Skips as many characters as Pokrajina has entries, 32. A text shorter than that
			// throws StringIndexOutOfBoundsException.
			LastUpdate = OpozoriloK.substring(Pokrajina.length);
			// Logs the numeric codes of the first two characters after the offset, so that
			// remaining text must hold at least two characters.
			Log.w("sb", (int) LastUpdate.charAt(0) + " " + (int) LastUpdate.charAt(1));
			return 1;
		}
		return 0;
	}

	/**
	 * Warnings for towns; the result comes from the parser, or is 0 when the fetch fails.
	 */
	public int LoadDataOpozorilaMesta(String Weather) {
		String line;
		line =  LoadData(Weather);
		

		if(line != null) {
			return new AlesXMLParser().VrniOpozorilaMesta(line, this);
		}
		return 0;
	}
	public int LoadDataOpozorila(String Weather) {
		String line;
		line =  LoadData(Weather);
		

		if(line != null) {
			return new AlesXMLParser().VrniOpozorila(line, this);
		}
		return 0;
	}
	
	/**
	 * Loads a station into slot 0 and its alternate station from
	 * SpisekKrajevTrenutnaTemperaturaValues2 into slot 1, each with its own fetch. Returns 1 when
	 * the chosen code starts with 's', and 0 otherwise.
	 */
	public int LoadDataWeatherKraj(Context context, int Kraj) {
		
		int Enota = 0;
		String Veter_Enota = "\u33a7";

		float Factor_Veter=0;
		
		// With Enota fixed at 0 the factor is 1, so wind values keep the units of the data file.
		if(Enota == 0) {
			Factor_Veter = 1;
		}
		else if (Enota == 1) {
			Veter_Enota = "km/h";
			Factor_Veter = 3.6f;					
		}
		else if (Enota == 2) {
			Veter_Enota = "kt";
			Factor_Veter = 1.94f;					
		}
		else if (Enota == 3) {
			Veter_Enota = "mph";
			Factor_Veter = 2.24f;					
		}
		else if (Enota == 4) {
			Veter_Enota = "ft/s";
			Factor_Veter = 3.28f;					
		}

		String NajdiKraj=null;

		// Kraj must be a valid index into the station code table, or
		// ArrayIndexOutOfBoundsException is thrown.
		NajdiKraj = SpisekKratkihKrajevTrenutnaTemperatura[Kraj];
		LoadDataWeatherShortTemperatureKraj(NajdiKraj, 1, Veter_Enota, Factor_Veter);
		LoadDataWeatherShortTemperatureKraj(VrniAltKraj(NajdiKraj), 2, Veter_Enota, Factor_Veter);
		if(NajdiKraj.charAt(0) == 's') return 1;
		
		return 0;
	}
	
	
	/**
	 * Turns a region index into its code and loads that region's five forecast files into slots 0
	 * to 4.
	 */
	public int LoadDataWeather(Context context, int Kraj) {
		
		int Enota = 0;
		String Veter_Enota = "\u33a7";

		float Factor_Veter=0;
		
		if(Enota == 0) {
			Factor_Veter = 1;
		}
		else if (Enota == 1) {
			Veter_Enota = "km/h";
			Factor_Veter = 3.6f;					
		}
		else if (Enota == 2) {
			Veter_Enota = "kt";
			Factor_Veter = 1.94f;					
		}
		else if (Enota == 3) {
			Veter_Enota = "mph";
			Factor_Veter = 2.24f;					
		}
		else if (Enota == 4) {
			Veter_Enota = "ft/s";
			Factor_Veter = 3.28f;					
		}

		String NajdiKraj=null;

		NajdiKraj = SpisekKratkihKrajev[Kraj];
		// Any code that is not four characters long falls back to "nslo", the first region code.
		if(NajdiKraj.length() != 4){
			NajdiKraj = "nslo";
		}

		return LoadDataWeatherShort(context,	NajdiKraj , Veter_Enota,  Factor_Veter);
	    
	}
	

	
	
	/**
	 * Another pattern loader; the parser method name is the only difference from the methods
	 * around it.
	 */
	public int LoadDataWeatherVisinskeVrednosti2(String id) {
		String line;
		line =  LoadData(id);

		if(line != null) {
			return new AlesXMLParser().VrniZadetkeVisinskeVrednosti2( line, this);
		}
		return 0;
		
	}

	public int LoadDataWeatherVisinskeVrednosti3(String id) {
		String line;
		line =  LoadData(id);

		if(line != null) {
			return new AlesXMLParser().VrniZadetkeLetalskaNapoved(line, this);
		}
		return 0;
		
	}
	
	public int LoadDataWeatherNapoved(String id) {
		String line;
		line =  LoadData(id);

		if(line != null) {
			return new AlesXMLParser().VrniZadetkeNapoved(line, this);	
		}
		return 0;
		
	}
	
		
	/**
	 * Returns the display name for a station code, or "--" when the code is unknown; VrniDolgoIme
	 * returns "" instead.
	 */
	public String NajdiPravilenKraj(String Kraj){
		int i;
		
		for(i=0; i < SpisekKratkihKrajevTrenutnaTemperatura.length; ++i) {
			if(Kraj.equals( SpisekKratkihKrajevTrenutnaTemperatura[i] )) 
				return SpisekKrajevTrenutnaTemperatura[i];
			
		}
 
		return "--";
	}
	
	/**
	 * Fetches one station file and fills slot Pozicija - 1, so Pozicija is 1-based. Always returns
	 * 1; success shows in VeljavniPodatki.
	 */
	public int LoadDataWeatherShortTemperatureKraj(String KratkoIme, int Pozicija, String Veter_Enota, float Factor_Veter) {
		VeljavniPodatki = false;
		StVeljavnihPodatkov = 5;
		String line;
		// The fetched text must hold the record from its first character. Only the columns up to
		// 48 are read, so any trailing newline is ignored.
		line =  LoadData("http://radar.example/data/" + KratkoIme + ".txt");
		
		if(line != null) {
			VeljavniPodatki = true;
			
			int minute = VrniIntVrednost(line.substring(  VREME_MINUTE, VREME_MINUTE+DOLZINA_VREME_MINUTE ));
			int hour = VrniIntVrednost(line.substring(  VREME_HOUR, VREME_HOUR+DOLZINA_VREME_HOUR));
			int day = VrniIntVrednost(line.substring(  VREME_DAY, VREME_DAY+DOLZINA_VREME_DAY));
			int month = VrniIntVrednost(line.substring(  VREME_MONTH, VREME_MONTH+DOLZINA_VREME_MONTH));
			int year = VrniIntVrednost(line.substring(  VREME_YEAR, VREME_YEAR+DOLZINA_VREME_YEAR));
			
			String datum = day+"."+month+"."+year+" "+hour+":";
			if (minute<10) datum = datum + "0";
			datum = datum+minute;
			LastUpdate = datum;
			
			// Converts the 1-based Pozicija to an array slot; Pozicija 1 writes slot 0.
			int poz = Pozicija - 1;
			Datum[poz] = datum;
			Dan[poz] = Valuesdan[VrniIntVrednost(line.substring(  VREME_DAN, VREME_DAN+DOLZINA_VREME_DAN))];
			// The name comes from the code itself, so slot 1 filled with an alternate code shows
			// that station's own name.
			this.Kraj[poz] = NajdiPravilenKraj(KratkoIme);
			StVeljavnihPodatkov++;
			// Cleared before parsing, so a failed field shows empty or 0 instead of earlier data.
			Pojav[poz] = "";
			Oblacnost[poz] = "";
			Pritisk[poz] = 0;
			Vlaznost[poz] = 0;
			
			Time timer=new Time();
			timer.set(0, minute, hour, day, month, year);
			long timeSinceTheEpochTime = System.currentTimeMillis();
			long CasNapoved = timer.toMillis(false );
			RedTimePodatki[poz] = false;
			
			try {
				String CurrentTemperatureString = line.substring(  VREME_CUR_TEMP, VREME_CUR_TEMP+DOLZINA_VREME_CUR_TEMP );
				if(CurrentTemperatureString.equals("----"))
					MinTemperature[poz] = 1000;
				else
					MinTemperature[poz] = VrniFloatVrednost(CurrentTemperatureString);
			} catch (Exception e) {
			}
			
			try {
				String Pritisk_string = line.substring(  VREME_PRITISK, VREME_PRITISK+DOLZINA_VREME_PRITISK );
				if(!Pritisk_string.equals("----"))
					Pritisk[poz] = VrniIntVrednost(Pritisk_string);
			} catch (Exception e) {
			}
			
			try {
				String Vlaznost_string = line.substring(  VREME_VLAZNOST, VREME_VLAZNOST+DOLZINA_VREME_VLAZNOST );
				if(!Vlaznost_string.equals("-0"))
					Vlaznost[poz] = VrniIntVrednost(Vlaznost_string);
			} catch (Exception e) {
			}
			
			try {
				float Veter = VrniFloatVrednost(line.substring(  VREME_VETER, VREME_VETER+DOLZINA_VREME_VETER));
				Veter*=Factor_Veter;
				this.Veter[poz] = (int)Veter;
			} catch (Exception e) {
			}
			
			try {
				float Sunki = VrniFloatVrednost(line.substring(  VREME_VETER_SUNKI, VREME_VETER_SUNKI+DOLZINA_VREME_VETER_SUNKI));
				Sunki*=Factor_Veter;
				this.VeterSunki[poz] = (int) Sunki;
			} catch (Exception e) {
			}
			
			try {
				this.SmerVetra[poz] = PretvoriVeter (VrniStringMinusLeadingSpaces(line.substring(  VREME_VETER_SMER, VREME_VETER_SMER+DOLZINA_VREME_VETER_SMER)));
			} catch (Exception e) {
			}
			
			try {
				String Pojav = line.substring(  VREME_POJAV, VREME_POJAV+DOLZINA_VREME_POJAV);
				if(!Pojav.equals("--")) {
					this.Pojav[poz] = Valuespojav[VrniIntVrednost(Pojav)];
				}
				else {
					this.Pojav[poz] = "";
				}
			} catch (Exception e) {
				this.Pojav[poz] = "";
			}
			
			try {
				String Oblacnost = line.substring(  VREME_OBLACNOST, VREME_OBLACNOST+DOLZINA_VREME_OBLACNOST);
				if(!Oblacnost.equals("-")) {
					this.Oblacnost[poz] = Valuesoblacnost[VrniIntVrednost(Oblacnost)];
				}
				else {
					this.Oblacnost[poz] = "";
				}
			} catch (Exception e) {
				this.Oblacnost[poz] = "";
			}
			
			try {
				String MocPojav = line.substring(  VREME_MOC_POJAV, VREME_MOC_POJAV+DOLZINA_VREME_MOC_POJAV);
				if(!MocPojav.equals("-")) {
					this.MocPojav[poz] = Valuesmoc_pojav[VrniIntVrednost(MocPojav)];
				}
			} catch (Exception e) {
			}
			
			this.VeterEnota[poz] =  Veter_Enota;
			
			String Strela = line.substring(  VREME_STRELA, VREME_STRELA+DOLZINA_VREME_STRELA);
			if(Strela.equals("0"))
			{
				this.Strela[poz] = "ts";
				this.MocStrela[poz] = Valuesmoc_pojav[0];
			}
			else if(Strela.equals("1"))
			{
				this.Strela[poz] = "ts";
				this.MocStrela[poz] = Valuesmoc_pojav[0];
			}
			else if(Strela.equals("2"))
			{
				this.Strela[poz] = "ts";
				this.MocStrela[poz] = Valuesmoc_pojav[1];
			}
			else if(Strela.equals("3"))
			{
				this.Strela[poz] = "ts";
				this.MocStrela[poz] = Valuesmoc_pojav[2];
			}
			
			String Megla = line.substring(  VREME_MEGLA, VREME_MEGLA+DOLZINA_VREME_MEGLA);
			if(Megla.equals("0"))
			{
				this.Megla[poz] = "fg";
				this.MocMegla[poz] = Valuesmoc_pojav[0];
			}
			else if(Megla.equals("1"))
			{
				this.Megla[poz] = "fg";
				this.MocMegla[poz] = Valuesmoc_pojav[0];
			}
			else if(Megla.equals("2"))
			{
				this.Megla[poz] = "fg";
				this.MocMegla[poz] = Valuesmoc_pojav[1];
			}
			else if(Megla.equals("3"))
			{
				this.Megla[poz] = "fg";
				this.MocMegla[poz] = Valuesmoc_pojav[2];
			}
		}
		return 1;
	}
	
	/**
	 * Fetches the files Weather_1 to Weather_5 one after another into slots 0 to 4. A failed fetch
	 * leaves its slot unchanged, and the method always returns 1.
	 */
	public int LoadDataWeatherShort(Context context, String Weather, String Veter_Enota, float Factor_Veter) {
		VeljavniPodatki = false;
		StVeljavnihPodatkov = 5;
		
		for (int i = 1; i <= 5; i++) {
			// The time parameter keeps cached copies from being returned
			String line = LoadData("http://radar.example/data/" + Weather + "_" + i + ".txt?i="
					+ System.currentTimeMillis());
			
			// Only the first file sets LastUpdate; if that fetch fails, LastUpdate keeps its
			// previous value.
			if (i == 1 && line != null) {
				LastUpdate = line.substring(  VREME_HOUR, VREME_HOUR+DOLZINA_VREME_HOUR) + ":"
						+ line.substring(  VREME_MINUTE, VREME_MINUTE+DOLZINA_VREME_MINUTE) + " "
						+ line.substring(  VREME_DAY, VREME_DAY+DOLZINA_VREME_DAY) + "."
						+ line.substring(  VREME_MONTH, VREME_MONTH+DOLZINA_VREME_MONTH) + "."
						+ line.substring(  VREME_YEAR, VREME_YEAR+DOLZINA_VREME_YEAR);
			}
			
			if (line != null) {
				VeljavniPodatki = true;
				int poz = i - 1;
				Datum[poz] = "Danes";
				Dan[poz] = Valuesdan[VrniIntVrednost(line.substring(  VREME_DAN, VREME_DAN+DOLZINA_VREME_DAN))];
				// The region name comes from the code through NajdiKraj, which returns "" for an
				// unknown code.
				Kraj[poz] = NajdiKraj(Weather);
				RedTimePodatki[poz] = false;
				
				try {
					MinTemperature[poz] = VrniFloatVrednost(line.substring(  VREME_MIN_TEMP, VREME_MIN_TEMP+DOLZINA_VREME_MIN_TEMP));
					MaxTemperature[poz] = VrniFloatVrednost(line.substring(  VREME_MAX_TEMP, VREME_MAX_TEMP+DOLZINA_VREME_MAX_TEMP));
					this.Veter[poz] = (int) (VrniFloatVrednost(line.substring(  VREME_VETER, VREME_VETER+DOLZINA_VREME_VETER)) * Factor_Veter);
					this.VeterSunki[poz] = (int) (VrniFloatVrednost(line.substring(  VREME_VETER_SUNKI, VREME_VETER_SUNKI+DOLZINA_VREME_VETER_SUNKI)) * Factor_Veter);
					this.SmerVetra[poz] = PretvoriVeter (VrniStringMinusLeadingSpaces(line.substring(  VREME_VETER_SMER, VREME_VETER_SMER+DOLZINA_VREME_VETER_SMER)));
					
					String Pojav = line.substring(  VREME_POJAV, VREME_POJAV+DOLZINA_VREME_POJAV);
					if(!Pojav.equals("--")) {
						this.Pojav[poz] = Valuespojav[VrniIntVrednost(Pojav)];
					}
					
					String Oblacnost = line.substring(  VREME_OBLACNOST, VREME_OBLACNOST+DOLZINA_VREME_OBLACNOST);
					if(!Oblacnost.equals("-")) {
						this.Oblacnost[poz] = Valuesoblacnost[VrniIntVrednost(Oblacnost)];
					}
					
					String MocPojav = line.substring(  VREME_MOC_POJAV, VREME_MOC_POJAV+DOLZINA_VREME_MOC_POJAV);
					if(!MocPojav.equals("-")) {
						this.MocPojav[poz] = Valuesmoc_pojav[VrniIntVrednost(MocPojav)];
					}
					
					this.VeterEnota[poz] =  Veter_Enota;
					
					String Strela = line.substring(  VREME_STRELA, VREME_STRELA+DOLZINA_VREME_STRELA);
					if(Strela.equals("0"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("1"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("2"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[1];
					}
					else if(Strela.equals("3"))
					{
						this.Strela[poz] = "ts";
						this.MocStrela[poz] = Valuesmoc_pojav[2];
					}
					
					String Megla = line.substring(  VREME_MEGLA, VREME_MEGLA+DOLZINA_VREME_MEGLA);
					if(Megla.equals("0"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("1"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("2"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[1];
					}
					else if(Megla.equals("3"))
					{
						this.Megla[poz] = "fg";
						this.MocMegla[poz] = Valuesmoc_pojav[2];
					}
				} catch (Exception e) {
				}
			}
		}
		return 1;
	}
	
	/**
	 * Linear search over the region codes, returning the region name at the same index, or "" if
	 * nothing matches.
	 */
	public String NajdiKraj(String Kratica) {
		int i;
		
		for(i=0; i < SpisekKratkihKrajev.length; ++i) {
			if(SpisekKratkihKrajev[i].equals(Kratica))
				return SpisekKrajev[i];
		}
		return "";
	}
	
	/**
	 * Static counterpart of NajdiPravilenKraj, returning "" rather than "--" for an unknown code.
	 */
	public static String VrniDolgoIme(String Kratica) {
		int i;
		
		for(i=0; i < SpisekKratkihKrajevTrenutnaTemperatura.length; ++i) {
			if(SpisekKratkihKrajevTrenutnaTemperatura[i].equals(Kratica))
				return SpisekKrajevTrenutnaTemperatura[i];
		}
		return "";
	}
	
	/**
	 * Returns the station index of the alternate for KrajID, or -1. Example: index 20 has code
	 * "sbab", whose alternate "opos" sits at index 15, so the result is 15. A negative KrajID
	 * throws.
	 */
	public static int VrniIDZaAlternateKraj(int KrajID) {
		if(KrajID >= SpisekKratkihKrajevTrenutnaTemperatura.length) return -1;
		
		String alter = VrniAltKraj(SpisekKratkihKrajevTrenutnaTemperatura[KrajID]);
		int i;
		for(i=0; i < SpisekKratkihKrajevTrenutnaTemperatura.length; ++i) {
			if(SpisekKratkihKrajevTrenutnaTemperatura[i].equals(alter))
				return i;
		}
		return -1;
	}
	
	/**
	 * Looks up the code's index and returns the entry at that index in
	 * SpisekKrajevTrenutnaTemperaturaValues2. An unknown code gives "", which then finds no
	 * station when fetched or looked up.
	 */
	public static String VrniAltKraj(String Kratica) {
		int i;
		
		for(i=0; i < SpisekKratkihKrajevTrenutnaTemperatura.length; ++i) {
			if(SpisekKratkihKrajevTrenutnaTemperatura[i].equals(Kratica))
				return SpisekKrajevTrenutnaTemperaturaValues2[i];
		}
		return "";
	}
	
	/**
	 * Indexed by the single cloud digit of a record, from 0 for "clear" to 7. The icon methods
	 * lower-case the value, so "FG" is matched as "fg".
	 */
	public String[] Valuesoblacnost =  {
		"clear","mostclear","slightcloudy","partcloudy","modcloudy","prevcloudy", "overcast", "FG"
		};
	
	/**
	 * Indexed by the two-digit phenomenon field, e.g. 3 gives "ra" and 11 gives "ts". A code of 16
	 * or more throws and is caught by the loaders, which leave an empty phenomenon.
	 */
	public String[] Valuespojav =  {
		"fg","dz","fzdz","ra","fzra","rasn","sn","shra","shrasn","shsn","shgr","ts","tsra","tsrasn","tssn","tsgr"
		};
	
	/**
	 * Indexed by the intensity digit, and also used for the lightning and fog levels.
	 */
	public String[] Valuesmoc_pojav =  {
		"light","mod","heavy"
		};
	
	/**
	 * Weekday abbreviations, indexed by the digit in column 0 of a record.
	 */
	public String[] Valuesdan =  {
		"PON","TOR","SRE","ČET","PET","SOB", "NED"
		};
	
	/**
	 * Returns the index just after the next '\n' at or after IndexIn, or -1 if there is none; -1
	 * as input starts at 0. For "ab\ncd\n", starting at 0 gives 3, starting at 3 gives 6, and
	 * starting at 6 gives -1.
	 */
	public int FindNextNewLine(String in, int IndexIn){
	    if (IndexIn == -1) return 0;
	    int i;
	    for(i = IndexIn; i < in.length(); i++) {
	    	if(in.charAt(i) == '\n') {
	    		return i+1;
	    	}
	    }
	    return -1;
	}
	
	/**
	 * Parses the combined file, one 49-character record per station, into slots 0, 1, 2 and so on.
	 * Each per-slot array must have room for every record read. Returns 1 whether or not the fetch
	 * succeeds.
	 */
	public int LoadDataWeatherShortTempearture(String Veter_Enota, float Factor_Veter) {
		VeljavniPodatki = false;
		StVeljavnihPodatkov = 0;
		String line;
		line =  LoadData("http://radar.example/data/alldata.txt");
		
			if(line != null) {
			VeljavniPodatki = true;
			String line3;
			int Y =0;
			
			int NextIndex=-1;

			// The first call, made with -1, returns 0, so parsing starts at the beginning of the
			// text.
			NextIndex = FindNextNewLine(line, NextIndex);
			
			// Each station is a fixed-width record of 49 characters on its own line
			while (NextIndex != -1) {
				// Parsing stops when fewer than 49 characters remain, so a short final record is
				// dropped rather than read past the end.
				if((NextIndex + 49) > line.length()) break;
				
				// The window spans columns 0 to 48 of the record: the weekday digit followed by
				// the fields listed at the end of the class.
				line3 = line.substring(NextIndex, NextIndex+49);
				if (line3.length() > 30) {
			
					int minute = VrniIntVrednost(line3.substring(  VREME_MINUTE, VREME_MINUTE+DOLZINA_VREME_MINUTE ));
					int hour = VrniIntVrednost(line3.substring(  VREME_HOUR, VREME_HOUR+DOLZINA_VREME_HOUR));
					int day = VrniIntVrednost(line3.substring(  VREME_DAY, VREME_DAY+DOLZINA_VREME_DAY));
					int month = VrniIntVrednost(line3.substring(  VREME_MONTH, VREME_MONTH+DOLZINA_VREME_MONTH));
					int year = VrniIntVrednost(line3.substring(  VREME_YEAR, VREME_YEAR+DOLZINA_VREME_YEAR));
					
					String datum = day+"."+month+"."+year+" "+hour+":";
					if (minute<10) datum = datum + "0";
					datum = datum+minute;

					// Row Y is taken to be station Y of the code table, so the file's record order
					// must match that table.
					KratkiNaslovNapovedi[Y] = SpisekKratkihKrajevTrenutnaTemperatura[Y];
					
					
					// Rows 0 to 19 match the leading 'o' codes and get type 0; the remaining rows
					// get 1.
					if(Y >= 20) {
						TipPostaje[Y] = 1;
					}
					else {
						TipPostaje[Y] = 0;
					}
					
					
					Datum[Y] = datum;
					Dan[Y] = Valuesdan[ 
					             					 VrniIntVrednost(line3.substring(  VREME_DAN, VREME_DAN+DOLZINA_VREME_DAN))];
					
					// The display name comes from SpisekOpazovalnihPostaj, with the same row-order
					// assumption.
					Kraj[Y] =  SpisekOpazovalnihPostaj[Y];
					StVeljavnihPodatkov++;
					Pojav[Y] = "";
					Oblacnost[Y] = "";
					Pritisk[Y] = 0;
					Vlaznost[Y] = 0;

					Time timer=new Time();
					timer.set(0, minute, hour, day,month,year);
					long timeSinceTheEpochTime = System.currentTimeMillis();
					long timeSinceTheEpochNapoved = timer.toMillis(false );
					RedTimePodatki[Y] = false;
					
					try {
						String CurrentTemperatureString = line3.substring(  VREME_CUR_TEMP, VREME_CUR_TEMP+DOLZINA_VREME_CUR_TEMP );
						if(CurrentTemperatureString.equals("----"))
							MinTemperature[Y] = 1000;
						else
							MinTemperature[Y] = VrniFloatVrednost(CurrentTemperatureString);
					} catch (Exception e) {
					}					

					try {
						String Pritisk_string = line3.substring(  VREME_PRITISK, VREME_PRITISK+DOLZINA_VREME_PRITISK );
						if(!Pritisk_string.equals("----"))
							Pritisk[Y] = VrniIntVrednost(Pritisk_string);							  
					} catch (Exception e) {
					}	
					
					

					try {
						String Vlaznost_string = line3.substring(  VREME_VLAZNOST, VREME_VLAZNOST+DOLZINA_VREME_VLAZNOST );
						if(!Vlaznost_string.equals("-0"))
							Vlaznost[Y] = VrniIntVrednost(Vlaznost_string);							  
					} catch (Exception e) {
					}	
					
					

					try {			
						float Veter = VrniFloatVrednost(line3.substring(  VREME_VETER, VREME_VETER+DOLZINA_VREME_VETER));
						
						Veter*=Factor_Veter;
						this.Veter[Y] = (int)Veter;
					
					} catch (Exception e) {
					}
					
					try {			
						float Sunki = VrniFloatVrednost(line3.substring(  VREME_VETER_SUNKI, VREME_VETER_SUNKI+DOLZINA_VREME_VETER_SUNKI));
						Sunki*=Factor_Veter;
						this.VeterSunki[Y] = (int) Sunki;
					} catch (Exception e) {
					}	
					
					try {
						this.SmerVetra[Y] = PretvoriVeter (VrniStringMinusLeadingSpaces(line3.substring(  VREME_VETER_SMER, VREME_VETER_SMER+DOLZINA_VREME_VETER_SMER)));
					} catch (Exception e) {
					}
					
					try {
						String Pojav = line3.substring(  VREME_POJAV, VREME_POJAV+DOLZINA_VREME_POJAV);
						if(!Pojav.equals("--")) {
							this.Pojav[Y] = Valuespojav[VrniIntVrednost(Pojav)];
						}
						else {
							this.Pojav[Y] = "";
						}
					} catch (Exception e) {
						this.Pojav[Y] = "";
					}					
					
					try {
						String Oblacnost = line3.substring(  VREME_OBLACNOST, VREME_OBLACNOST+DOLZINA_VREME_OBLACNOST);
						if(!Oblacnost.equals("-")) {
							this.Oblacnost[Y] = Valuesoblacnost[VrniIntVrednost(Oblacnost)];
						}
						else {
							this.Oblacnost[Y] = "";
						}
					} catch (Exception e) {
						this.Oblacnost[Y] = "";
					}	
					
					try {
						String MocPojav = line3.substring(  VREME_MOC_POJAV, VREME_MOC_POJAV+DOLZINA_VREME_MOC_POJAV);
						if(!MocPojav.equals("-")) {
							this.MocPojav[Y] = Valuesmoc_pojav[VrniIntVrednost(MocPojav)];
						}
					} catch (Exception e) {
					}
					

					this.VeterEnota[Y] =  Veter_Enota;
					
					String Strela = line3.substring(  VREME_STRELA, VREME_STRELA+DOLZINA_VREME_STRELA);
					
					
					if(Strela.equals("0"))
					{
						this.Strela[Y] = "ts";
						this.MocStrela[Y] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("1"))
					{
						this.Strela[Y] = "ts";
						this.MocStrela[Y] = Valuesmoc_pojav[0];
					}
					else if(Strela.equals("2"))
					{
						this.Strela[Y] = "ts";
						this.MocStrela[Y] = Valuesmoc_pojav[1];
					}
					else if(Strela.equals("3"))
					{
						this.Strela[Y] = "ts";
						this.MocStrela[Y] = Valuesmoc_pojav[2];
					}
					
					String Megla = line3.substring(  VREME_MEGLA, VREME_MEGLA+DOLZINA_VREME_MEGLA);
					
					
					if(Megla.equals("0"))
					{
						this.Megla[Y] = "fg";
						this.MocMegla[Y] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("1"))
					{
						this.Megla[Y] = "fg";
						this.MocMegla[Y] = Valuesmoc_pojav[0];
					}
					else if(Megla.equals("2"))
					{
						this.Megla[Y] = "fg";
						this.MocMegla[Y] = Valuesmoc_pojav[1];
					}
					else if(Megla.equals("3"))
					{
						this.Megla[Y] = "fg";
						this.MocMegla[Y] = Valuesmoc_pojav[2];
					}

				    // Y advances only for parsed records, keeping it aligned with the count of
				    // filled slots.
				    Y = Y+1;
				}


			    // Searches from the start of the current record, so the newline that ends the
			    // record is found and the next record starts right after it.
			    NextIndex = FindNextNewLine(line, NextIndex);
			}
			
			return 1;
		}

		return 1;
		
	}
	
	
	/**
	 * Forecast loader that passes the unit choice and factor on to the parser. Returns the
	 * parser's result, or 0 if the fetch fails.
	 */
	public int LoadDataWeather(String Weather, int Enota, String Veter_Enota, float Factor_Veter) {
		String line;
		line =  LoadData(Weather);
		
		if(line != null) {
			return new AlesXMLParser().VrniZadetke( line, this, Enota, Veter_Enota, Factor_Veter);
		}
		return 0;
	}

    /**
     * Fetches a URL as UTF-8 text. Returns null on any failure, which every caller in this class
     * checks before parsing.
     */
    public String LoadData(String linkurl) {
        return LoadStringFromWebOperations(linkurl);
    }


    /**
     * Any exception, whether a malformed URL, an I/O error or content that is not an InputStream,
     * becomes null.
     */
    private String LoadStringFromWebOperations(String url) {
        try {
            URL urlvreme = new URL(url);
            InputStream is = (InputStream) urlvreme.getContent();

            return convertStreamToString(is);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the stream as UTF-8 line by line and ends each line with "\n". This drops carriage
     * returns and adds a final newline even when the source had none. A null stream gives "".
     */
    public String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                BufferedReader reader = new BufferedReader( new InputStreamReader( is, "UTF-8" ) );
                while ( ( line = reader.readLine() ) != null ) {
                    sb.append( line ).append( "\n" );
                }
            } finally {
                // The stream is closed in the finally block even when reading throws; the
                // IOException still propagates to the caller.
                is.close();
            }
            return sb.toString();
        } else {
            return "";
        }
    }




    /**
     * Same as LoadData, but the text is decoded as Windows-1250.
     */
    public String LoadDataASCII(String linkurl) {
        return LoadStringFromWebOperationsASCII(linkurl);
    }


    private String LoadStringFromWebOperationsASCII(String url) {
        try {
            URL urlvreme = new URL(url);
            InputStream is = (InputStream) urlvreme.getContent();

            return convertStreamToStringASCII(is);

        } catch (Exception e) {
            return null;
        }
    }

    public String convertStreamToStringASCII(InputStream is) throws IOException {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                // Only the charset differs from convertStreamToString; line handling and stream
                // closing are the same.
                BufferedReader reader = new BufferedReader( new InputStreamReader( is, "Windows-1250" ) );


                while ( ( line = reader.readLine() ) != null ) {
                    sb.append( line ).append( "\n" );
                }
            } finally {
                is.close();
            }
            return sb.toString();
        } else {
            return "";
        }
    }



    public static Bitmap GetPojavBitmapSmall(Context context, String Oblacnost,  String Pojav,  String MocPojav,
                                             String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan)
    {
        return GetPojavBitmapSmall(context,  Oblacnost,   Pojav,   MocPojav, 
                Strela,  MocStrela,  Megla,  MocMegla,  jeDan, 0);
    }



    /**
     * Forwards with jeDan and jeNoc both 0, and the caller's last argument lands in the IconType
     * position of the eleven-argument overload.
     */
    public static Bitmap GetPojavBitmap(Context context, String Oblacnost,  String Pojav,  String MocPojav,
            String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan)
    {
        return GetPojavBitmap(context,  Oblacnost,   Pojav,   MocPojav, 
                    Strela,  MocStrela,  Megla,   MocMegla,  0, 0,  jeDan);
    }

    /**
     * Fixes the requested size at 360 by 240. The jeNoc value is not passed on to
     * GetPojavBitmapV1.
     */
    public static Bitmap GetPojavBitmap(Context context, String Oblacnost,  String Pojav,  String MocPojav,
            String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan, int jeNoc, int IconType)
    {
        return GetPojavBitmapV1(context,  Oblacnost,   Pojav,   MocPojav, 
                 Strela,  MocStrela,  Megla,   MocMegla,  jeDan, 360,  240, IconType);
    }
    
        /**
         * Picks the white or black icon set by IconType. Both sets draw through
         * GetPojavBitmapCustomNewIconsSame, with the tables built by
         * GetPojavBitmapCustomNewIconsWhite and GetPojavBitmapCustomNewIconsBlack.
         */
        public static Bitmap GetPojavBitmapV1(Context context, String Oblacnost,  String Pojav,  String MocPojav,
                 String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan, int Width, int Height, int IconType)
        {


    // Table of 57 drawables; the trailing numbers mark the indices the older drawing code refers
    // to.
    Integer[] IkoneNowApp= 
           {
           R.drawable.nmoon, //0
           R.drawable.nm_cloudy1,
           R.drawable.nm_cloudy2,
           R.drawable.nm_cloudy3,
           R.drawable.nm_cloudy4,
           R.drawable.nm_cloudy5,
           R.drawable.nm_cloudy6,
           R.drawable.nfog2,
           R.drawable.nsunny, // 8
           R.drawable.ncloudy1,
           R.drawable.ncloudy2,
           R.drawable.ncloudy3,
           R.drawable.ncloudy4,
           R.drawable.ncloudy5,
           R.drawable.ncloudy6,
           R.drawable.nfog1,
           R.drawable.nlightning2,
           R.drawable.nlightning1,// 17
           R.drawable.nm_c1,
           R.drawable.nm_c2,
           R.drawable.nm_c3,
           R.drawable.nm_c4,
           R.drawable.nm_c5,
           R.drawable.nm_c6,
           R.drawable.nc1, // 24
           R.drawable.nc2, // 25
           R.drawable.nc3, // 26
           R.drawable.nc4, // 27
           R.drawable.nc5, // 28
           R.drawable.nc6, // 29
           R.drawable.ndz1, // 30
           R.drawable.ndz2, // 31
           R.drawable.ndz3, // 32
           R.drawable.nrain1, // 33
           R.drawable.nrain2, // 34
           R.drawable.nrain3, // 35
           R.drawable.nsh1, // 36
           R.drawable.nsh2, // 37
           R.drawable.nsh3, // 38
           R.drawable.nshsn1, // 39
           R.drawable.nshsn2, // 40
           R.drawable.nshsn3, // 41
           R.drawable.nsnow1, // 42
           R.drawable.nsnow2, // 43
           R.drawable.nsnow3, // 44
           R.drawable.nsnowrain1, // 45
           R.drawable.nsnowrain2, // 46
           R.drawable.nsnowrain3, // 47
           R.drawable.nsn1, // 48
           R.drawable.nsn2, // 49
           R.drawable.nsn3, // 50
           R.drawable.nc1ts, // 51
           R.drawable.nc2ts, // 52
           R.drawable.nc3ts, // 53
           R.drawable.nc4ts, // 54
           R.drawable.nc5ts, // 55
           R.drawable.nc6ts // 56
           };
    // IconType 1 selects the white set; any other value selects the black set.
    if(IconType == 1) 
             return GetPojavBitmapCustomNewIconsWhite(context,  Oblacnost,   Pojav,   MocPojav, 
         Strela,  MocStrela,  Megla,   MocMegla,  jeDan, Width,  Height, IkoneNowApp);

     return GetPojavBitmapCustomNewIconsBlack(context,  Oblacnost,   Pojav,   MocPojav, 
                     Strela,  MocStrela,  Megla,   MocMegla,  jeDan, Width,  Height, IkoneNowApp);

    }

    /**
     * Builds the small-drawable table and passes it straight to GetPojavBitmapCustomNewIconsSame,
     * which reads indices 0 to 48 of whatever table it receives.
     */
    public static Bitmap GetPojavBitmapV1Small(Context context, String Oblacnost,  String Pojav,  String MocPojav,
            String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan, int Width, int Height)
    {

        // Same layout as the full-size table in GetPojavBitmapV1, using the _small drawables.
        Integer[] IkoneNowApp= 
        {
        R.drawable.nmoon_small, //0
        R.drawable.nm_cloudy1_small,
        R.drawable.nm_cloudy2_small,
        R.drawable.nm_cloudy3_small,
        R.drawable.nm_cloudy4_small,
        R.drawable.nm_cloudy5_small,
        R.drawable.nm_cloudy6_small,
        R.drawable.nfog2_small,
        R.drawable.nsunny_small, // 8
        R.drawable.ncloudy1_small,
        R.drawable.ncloudy2_small,
        R.drawable.ncloudy3_small,
        R.drawable.ncloudy4_small,
        R.drawable.ncloudy5_small,
        R.drawable.ncloudy6_small,
        R.drawable.nfog1_small,
        R.drawable.nlightning2_small,
        R.drawable.nlightning1_small,// 17
        R.drawable.nm_c1_small,
        R.drawable.nm_c2_small,
        R.drawable.nm_c3_small,
        R.drawable.nm_c4_small,
        R.drawable.nm_c5_small,
        R.drawable.nm_c6_small,
        R.drawable.nc1_small, // 24
        R.drawable.nc2_small, // 25
        R.drawable.nc3_small, // 26
        R.drawable.nc4_small, // 27
        R.drawable.nc5_small, // 28
        R.drawable.nc6_small, // 29
        R.drawable.ndz1_small, // 30
        R.drawable.ndz2_small, // 31
        R.drawable.ndz3_small, // 32
        R.drawable.nrain1_small, // 33
        R.drawable.nrain2_small, // 34
        R.drawable.nrain3_small, // 35
        R.drawable.nsh1_small, // 36
        R.drawable.nsh2_small, // 37
        R.drawable.nsh3_small, // 38
        R.drawable.nshsn1_small, // 39
        R.drawable.nshsn2_small, // 40
        R.drawable.nshsn3_small, // 41
        R.drawable.nsnow1_small, // 42
        R.drawable.nsnow2_small, // 43
        R.drawable.nsnow3_small, // 44
        R.drawable.nsnowrain1_small, // 45
        R.drawable.nsnowrain2_small, // 46
        R.drawable.nsnowrain3_small, // 47
        R.drawable.nsn1_small, // 48
        R.drawable.nsn2_small, // 49
        R.drawable.nsn3_small, // 50
        R.drawable.nc1ts_small, // 51
        R.drawable.nc2ts_small, // 52
        R.drawable.nc3ts_small, // 53
        R.drawable.nc4ts_small, // 54
        R.drawable.nc5ts_small, // 55
        R.drawable.nc6ts_small // 56
        };
 return GetPojavBitmapCustomNewIconsSame(context,  Oblacnost,   Pojav,   MocPojav, 
                 Strela,  MocStrela,  Megla,   MocMegla,  jeDan, Width,  Height, IkoneNowApp);

}

    public static Bitmap GetPojavBitmapSmall(Context context, String Oblacnost, String Pojav, String MocPojav,
    		String Strela,  String MocStrela, String Megla, String MocMegla, int jeDan, int jeNoc)
    {
      return null;
    }
   
   /**
    * Layers drawables from a 57-entry table onto a Width by Height ARGB_8888 canvas. The layers
    * are the cloud background, then fog, then the phenomenon, then lightning. Later draws cover
    * earlier ones, so the order of the blocks sets the stacking.
    */
   public static Bitmap GetPojavBitmapCustom(Context context, String CloudLayer, String WeatherPhenom, String WeatherPhenomIntensity,
            String Thunderstorm, String ThunderstormIntensity, String Fog, String FogIntensity, int jeDan, int Width, int Height, Integer[] IkoneNowApp)
    {
        Integer Resource = 0;
        Bitmap InputIcon;

          // The test compares references, so it matches the "" literal that the loaders store when
          // no phenomenon is reported.
          if (WeatherPhenom == "")
        {
            // jeDan 1 selects indices 0 to 7 for the bare sky. Otherwise, lightning selects 8 and
            // 51 to 56, and plain sky selects 8 to 14, with fog at 7 in every group.
            if (jeDan == 1)
            {
               if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[0];
               else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[1];
               else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[2];
               else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[3];
               else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[4];
               else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[5];
               else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[6];
               else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
            }
            else if (Thunderstorm.toLowerCase().equals("ts"))
            {
                if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[8];
                else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[51];
                else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[52];
                else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[53];
                else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[54];
                else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[55];
                else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[56];
                else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
            }
            else {
                if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[8];
                else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[9];
                else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[10];
                else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[11];
                else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[12];
                else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[13];
                else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[14];
                else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
            }
            
            Paint paint = new Paint();
            // An unknown cloud code leaves Resource at 0, and the method returns null instead of
            // an empty image.
            if (Resource != 0){
                InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
                Bitmap output = Bitmap.createBitmap(Width,    Height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                            new Rect(0,0,Width,Height), paint);

               // Light fog draws index 15; any other intensity keeps index 7.
               if(Fog.toLowerCase().equals("fg")) {
                   Resource = IkoneNowApp[7];
                  if(FogIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[15]; // light fog
                  else  if(FogIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[7];
                  else  if(FogIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[7];
                  
                  InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
                  canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                          new Rect(0,0,Width,Height), paint);
               }
               
               // Light lightning uses index 17; moderate, heavy or unknown intensity uses 16.
               if (Thunderstorm.toLowerCase().equals("ts"))
               {
                  Resource = IkoneNowApp[16];
                  if(ThunderstormIntensity.toLowerCase().equals("light")) Resource= IkoneNowApp[17]; 
               else if(ThunderstormIntensity.toLowerCase().equals("mod")) Resource= IkoneNowApp[16];
               else if(ThunderstormIntensity.toLowerCase().equals("heavy")) Resource= IkoneNowApp[16];

                  InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
                  canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                          new Rect(0,0,Width,Height), paint);
               }
                           
                return output;
            }
            return null;
        }


        // With a phenomenon present, a canvas is always created and returned, even when no layer
        // matches.
        Paint paint = new Paint();
        Bitmap output = Bitmap.createBitmap(Width,    Height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Default background used when the cloud code matches none of the branches below.
        Resource = IkoneNowApp[29];

        // Precipitation under a clear sky is drawn without a cloud background
        if (!(WeatherPhenom.toLowerCase().equals("dz") // Drizzle 
        || WeatherPhenom.toLowerCase().equals("fg") 
        || WeatherPhenom.toLowerCase().equals("shra") // rain shower 
        || WeatherPhenom.toLowerCase().equals("ra") 
        || WeatherPhenom.toLowerCase().equals("shrasn") // rain and snow shower
        || WeatherPhenom.toLowerCase().equals("sn") 
        || WeatherPhenom.toLowerCase().equals("rasn") 
        || WeatherPhenom.toLowerCase().equals("shsn") 
        || WeatherPhenom.toLowerCase().equals("ts"))
        || !CloudLayer.toLowerCase().equals("clear"))
        {
    // Example: "ra" under "overcast" with jeDan 0 and no lightning draws background 29, then rain.
    // Heavy rain adds index 35.
    if (jeDan == 1)
    {
       if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[0];
       else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[18];
       else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[19];
       else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[20];
       else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[21];
       else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[22];
       else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[23];
       else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
    }
    else {
     if (Thunderstorm.toLowerCase().equals("ts") || WeatherPhenom.toLowerCase().equals("ts"))
     {
        if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[8];
        else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[51];
        else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[52];
        else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[53];
        else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[54];
        else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[55];
        else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[56];
        else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
        
     }
     else {

        if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[8];
        else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[24];
        else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[25];
        else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[26];
        else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[27];
        else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[28];
        else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[29];
        else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[7];
     }
    }    

    // Drawn only when the condition above passes, i.e. not for a listed phenomenon under a "clear"
    // sky.
    InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
    canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
            new Rect(0,0,Width,Height), paint);
        }


        // The fog overlay uses the Fog argument and is drawn before the phenomenon, so
        // precipitation appears on top of it.
        if(Fog.toLowerCase().equals("fg")) 
        {
            Resource = IkoneNowApp[7];
        
           if(FogIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[15]; // light fog
           else  if(FogIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[7];
           else  if(FogIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[7];
           
           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }

        // Each phenomenon keeps three consecutive indices for light, moderate and heavy, and an
        // unknown intensity falls back to the middle one. For example, "sn" uses 42 to 44.
        if(WeatherPhenom.toLowerCase().equals("fg")) // FG
        {
        
            Resource = IkoneNowApp[7];
        
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[15]; // light fog
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[7];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[7];
           
           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);

        }
        else if (WeatherPhenom.toLowerCase().equals("dz")) // DZ
        {

           Resource = IkoneNowApp[31]; // Moderate 
           
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[30];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[31];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[32];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("ra")) // RA
        {

           Resource = IkoneNowApp[34]; // Moderate 
        
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[33];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[34];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[35];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("shra")) //  SHOWER RAIN
        {

           Resource = IkoneNowApp[37]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[36];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[37];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[38];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("shrasn")) // rain and snow shower
        {

           Resource = IkoneNowApp[40]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[39];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[40];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[41];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("sn")) // snow
        {

           Resource = IkoneNowApp[43]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[42];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[43];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[44];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("rasn")) // rain and snow
        {

           Resource = IkoneNowApp[46]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[45];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[46];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[47];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if (WeatherPhenom.toLowerCase().equals("shsn")) // snow shower
        {

           Resource = IkoneNowApp[49]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[48];
           else  if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[49];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[50];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
        else if(WeatherPhenom.toLowerCase().equals("ts"))
        {
           Resource = IkoneNowApp[16];

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[17];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[16];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[16];


           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }

        // Lightning from the separate Thunderstorm argument is drawn last, above everything else.
        if(Thunderstorm.toLowerCase().equals("ts") )
        {

           Resource = IkoneNowApp[16];

           if(ThunderstormIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[17];
           else if(ThunderstormIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[16];
           else if(ThunderstormIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[16];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,Width,Height), paint);
        }
         


        return output;
    }

    
    /**
     * Builds the 49-entry black table, indices 0 to 48, and passes it on in place of
     * IkoneNowAppIn. The index layout is the one GetPojavBitmapCustomNewIconsSame expects.
     */
    public static Bitmap GetPojavBitmapCustomNewIconsBlack(Context context, String CloudLayer, String WeatherPhenom, String WeatherPhenomIntensity,
            String Thunderstorm, String ThunderstormIntensity, String Fog, String FogIntensity, int jeDan, int Width, int Height, Integer[] IkoneNowAppIn)
    {
    	 Integer[] IkoneNowApp =
    	 {
    			 R.drawable.bweathericon_1_m15,  R.drawable.bweathericon_2_m15, R.drawable.bweathericon_3_m15, R.drawable.bweathericon_4,  R.drawable.bweathericon_1, R.drawable.bweathericon_2,  // 5
    			 R.drawable.bweathericon_3, R.drawable.bweathericon_40,R.drawable.bweathericon_5, R.drawable.bweathericon_41, R.drawable.bweathericon_24,  //10
    			 R.drawable.bweathericon_6,R.drawable.bweathericon_25, R.drawable.bweathericon_42, R.drawable.bweathericon_7, R.drawable.bweathericon_43, // 15
    			 R.drawable.bweathericon_26, R.drawable.bweathericon_20, R.drawable.bweathericon_27, R.drawable.bweathericon_44, R.drawable.bweathericon_8, // 20
    			 R.drawable.bweathericon_45, R.drawable.bweathericon_28, R.drawable.bweathericon_21, R.drawable.bweathericon_29, R.drawable.bweathericon_46, // 25
    			 R.drawable.bweathericon_9, R.drawable.bweathericon_10, R.drawable.bweathericon_30, R.drawable.bweathericon_22, R.drawable.bweathericon_11, // 30
    			 R.drawable.bweathericon_47, R.drawable.bweathericon_12,R.drawable.bweathericon_48, R.drawable.bweathericon_31 ,R.drawable.bweathericon_23, // 35
    			 R.drawable.bweathericon_32, R.drawable.bweathericon_49, R.drawable.bweathericon_13, R.drawable.bweathericon_50,R.drawable.bweathericon_33,  // 40
    			 R.drawable.bweathericon_14,R.drawable.bweathericon_34,R.drawable.bweathericon_15,R.drawable.bweathericon_100, R.drawable.bweathericon_101,   // 45
    			 R.drawable.bweathericon_104, R.drawable.bweathericon_102,  R.drawable.bweathericon_103 // 48
    	  } ;
    	return GetPojavBitmapCustomNewIconsSame( context,  CloudLayer,  WeatherPhenom,  WeatherPhenomIntensity,
                 Thunderstorm,  ThunderstormIntensity,  Fog,  FogIntensity,  jeDan,  Width,  Height,  IkoneNowApp);
    }
    
    
    /**
     * Same index layout as the black table, using the w_ drawables.
     */
    public static Bitmap GetPojavBitmapCustomNewIconsWhite(Context context, String CloudLayer, String WeatherPhenom, String WeatherPhenomIntensity,
            String Thunderstorm, String ThunderstormIntensity, String Fog, String FogIntensity, int jeDan, int Width, int Height, Integer[] IkoneNowAppIn)
    {
    	Integer[] IkoneNowApp =
    	 {
    			 R.drawable.w_bweathericon_1_m15,  R.drawable.w_bweathericon_2_m15, R.drawable.w_bweathericon_3_m15, R.drawable.w_bweathericon_4,  R.drawable.w_bweathericon_1, R.drawable.w_bweathericon_2,  // 5
    			 R.drawable.w_bweathericon_3, R.drawable.w_bweathericon_40,R.drawable.w_bweathericon_5, R.drawable.w_bweathericon_41, R.drawable.w_bweathericon_24,  //10
    			 R.drawable.w_bweathericon_6,R.drawable.w_bweathericon_25, R.drawable.w_bweathericon_42, R.drawable.w_bweathericon_7, R.drawable.w_bweathericon_43, // 15
    			 R.drawable.w_bweathericon_26, R.drawable.w_bweathericon_20, R.drawable.w_bweathericon_27, R.drawable.w_bweathericon_44, R.drawable.w_bweathericon_8, // 20
    			 R.drawable.w_bweathericon_45, R.drawable.w_bweathericon_28, R.drawable.w_bweathericon_21, R.drawable.w_bweathericon_29, R.drawable.w_bweathericon_46, // 25
    			 R.drawable.w_bweathericon_9, R.drawable.w_bweathericon_10, R.drawable.w_bweathericon_30, R.drawable.w_bweathericon_22, R.drawable.w_bweathericon_11, // 30
    			 R.drawable.w_bweathericon_47, R.drawable.w_bweathericon_12,R.drawable.w_bweathericon_48, R.drawable.w_bweathericon_31 ,R.drawable.w_bweathericon_23, // 35
    			 R.drawable.w_bweathericon_32, R.drawable.w_bweathericon_49, R.drawable.w_bweathericon_13, R.drawable.w_bweathericon_50,R.drawable.w_bweathericon_33,  // 40
    			 R.drawable.w_bweathericon_14,R.drawable.w_bweathericon_34,R.drawable.w_bweathericon_15,R.drawable.w_bweathericon_100, R.drawable.w_bweathericon_101,   // 45
    			 R.drawable.w_bweathericon_104, R.drawable.w_bweathericon_102,  R.drawable.w_bweathericon_103 // 48
    	  } ;
      return GetPojavBitmapCustomNewIconsSame( context,  CloudLayer,  WeatherPhenom,  WeatherPhenomIntensity,
               Thunderstorm,  ThunderstormIntensity,  Fog,  FogIntensity,  jeDan,  Width,  Height,  IkoneNowApp);
    }
    
    /**
     * Chooses one drawable from a 49-entry table and scales it onto a fixed 114 by 114 ARGB_8888
     * bitmap. Fog wins over everything, and lightning switches to its own column of precipitation
     * icons.
     */
    public static Bitmap GetPojavBitmapCustomNewIconsSame(Context context, String CloudLayer, String WeatherPhenom, String WeatherPhenomIntensity,
            String Thunderstorm, String ThunderstormIntensity, String Fog, String FogIntensity, int jeDan, int Width, int Height, Integer[] IkoneNowApp)
    {
        Integer Resource = 0;
        Bitmap InputIcon;

        
          // The reference comparison matches the "" literal that the loaders store when no
          // phenomenon is reported.
          if (WeatherPhenom == "")
        {
            // jeDan 1 uses indices 0 to 3 for the bare sky: clear is 0, the lighter cloud grades
            // are 1, the heavier ones 2, and overcast 3.
            if (jeDan == 1)
            {
               if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[0];
               else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[1];
               else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[1];
               else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[1];
               else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[2];
               else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[2];
               else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[3];
               else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[43];
            }
            else if (Fog.toLowerCase().equals("fg"))
            {
                // Fog replaces the sky icon outright.
                Resource = IkoneNowApp[43];
            }
            else if (Thunderstorm.toLowerCase().equals("ts"))
            {
                // Lightning with no precipitation starts from 46; clear sky gives 45, and overcast
                // or fog gives 48.
                Resource = IkoneNowApp[46];
                if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[45];
                else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[46];
                else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[46];
                else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[47];
                else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[47];
                else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[47];
                else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[48];
                else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[48];
            }
            else {
                // Plain sky: clear 4, light cloud 5, more cloud 6, and overcast shares index 3
                // with the jeDan group.
                if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[4];
                else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[5];
                else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[5];
                else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[6];
                else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[6];
                else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[6];
                else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[3];
                else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[43];
            }
            
            Paint paint = new Paint();
            // An unknown cloud code leaves Resource at 0, and null is returned.
            if (Resource != 0){
                InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
                Bitmap output = Bitmap.createBitmap(114,    114, Bitmap.Config.ARGB_8888);
                new Canvas(output).drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                            new Rect(0,0,114,114), paint);
                return output;
            }
            return null;
        }

          // Light precipitation gets a sunnier icon when the sky is not mostly cloudy
          boolean FewClouds;
          // FewClouds is false only for "modcloudy", "prevcloudy" and "overcast". The second
          // clause is true for every other value, including "fg" and "", so those count as few
          // clouds.
          if (CloudLayer.toLowerCase().equals("clear") || CloudLayer.toLowerCase().equals("mostclear") || CloudLayer.toLowerCase().equals("slightcloudy") || CloudLayer.toLowerCase().equals("partcloudy")
                || !(CloudLayer.toLowerCase().equals("modcloudy") || CloudLayer.toLowerCase().equals("prevcloudy") || CloudLayer.toLowerCase().equals("overcast"))) FewClouds = true;
           else FewClouds = false;

        Paint paint = new Paint();
        Bitmap output  = Bitmap.createBitmap(114,    114, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
 
        // Fog from either argument ends the method with just the fog icon, ignoring precipitation
        // and lightning.
        if (Fog.toLowerCase().equals("fg") || WeatherPhenom.toLowerCase().equals("fg"))
        {
            Resource = IkoneNowApp[43];
            InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
            canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                    new Rect(0,0,114,114), paint);
            return output;
        }
        
        // Without lightning, each precipitation group uses three consecutive indices for light,
        // moderate and heavy. An unknown intensity keeps the moderate one.
        if (!Thunderstorm.toLowerCase().equals("ts") && !WeatherPhenom.toLowerCase().equals("ts"))
        {
            if (WeatherPhenom.toLowerCase().equals("dz") || WeatherPhenom.toLowerCase().equals("fzdz")
            || WeatherPhenom.toLowerCase().equals("shra"))
            {
               // Drizzle, freezing drizzle and rain showers share indices 7 to 9.
               Resource = IkoneNowApp[8]; // Moderate 
            
               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[7];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[8];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[9];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if (WeatherPhenom.toLowerCase().equals("ra") || WeatherPhenom.toLowerCase().equals("fzra")
            || WeatherPhenom.toLowerCase().equals("ts"))
            {
               // Light rain under few clouds borrows index 8, the moderate drizzle icon. Example:
               // "ra", "light", "partcloudy" gives index 8, while "overcast" gives 25.
               Resource = IkoneNowApp[26]; // Moderate 
            
               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = FewClouds ? IkoneNowApp[8] : IkoneNowApp[25];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[26];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[27];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if (WeatherPhenom.toLowerCase().equals("shrasn") || WeatherPhenom.toLowerCase().equals("shgr"))
            {
               // Rain-and-snow showers and "shgr" share indices 13 to 15.
               Resource = IkoneNowApp[14]; // Moderate 

               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[13];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[14];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[15];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if (WeatherPhenom.toLowerCase().equals("sn"))
            {
               // Light snow under few clouds uses index 19, the light snow-shower icon; otherwise
               // it uses 37.
               Resource = IkoneNowApp[38]; // Moderate 

               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = FewClouds ? IkoneNowApp[19] : IkoneNowApp[37];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[38];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[39];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if (WeatherPhenom.toLowerCase().equals("rasn"))
            {
               Resource = IkoneNowApp[32]; // Moderate 
            
               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[31];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[32];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[33];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if(WeatherPhenom.toLowerCase().equals("shsn"))
            {
               // Snow showers use 19 to 21, so light snow under few clouds looks the same as a
               // light snow shower.
               Resource = IkoneNowApp[20]; // Moderate 

               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[19];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[20];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[21];

               InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
               canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                       new Rect(0,0,114,114), paint);
            }
            else if(WeatherPhenom.toLowerCase().equals("ts"))
            {
               Resource = IkoneNowApp[16];

               if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[17];
               else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[16];
               else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[16];
            }
            else {
                  // A phenomenon without its own branch, e.g. "fzra" under lightning or "tsra"
                  // without it, falls back to the sky icon chosen from the cloud code.
                  if (CloudLayer.toLowerCase().equals("clear")) Resource = IkoneNowApp[4];
                  else if (CloudLayer.toLowerCase().equals("mostclear")) Resource = IkoneNowApp[5];
                  else if (CloudLayer.toLowerCase().equals("slightcloudy")) Resource = IkoneNowApp[5];
                  else if (CloudLayer.toLowerCase().equals("partcloudy")) Resource = IkoneNowApp[5];
                  else if (CloudLayer.toLowerCase().equals("modcloudy")) Resource = IkoneNowApp[6];
                  else if (CloudLayer.toLowerCase().equals("prevcloudy")) Resource = IkoneNowApp[6];
                  else if (CloudLayer.toLowerCase().equals("overcast")) Resource = IkoneNowApp[3];
                  else if (CloudLayer.toLowerCase().equals("fg")) Resource = IkoneNowApp[43];

                InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 

                // If the decode gives null, including the case where no cloud code matched and
                // Resource stayed 0, null is returned instead of a blank bitmap.
                if (InputIcon == null) return null;
                canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                        new Rect(0,0,114,114), paint);
            }
            return output;
        }
        
        // Thunderstorm variants of the precipitation icons
        if (WeatherPhenom.toLowerCase().equals("dz") || WeatherPhenom.toLowerCase().equals("fzdz")
        || WeatherPhenom.toLowerCase().equals("shra"))
        {
           // Same grouping as without lightning, but pointing at the lightning variants 10 to 12.
           Resource = IkoneNowApp[11]; // Moderate 
        
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[10];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[11];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[12];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if (WeatherPhenom.toLowerCase().equals("ra") || WeatherPhenom.toLowerCase().equals("tsra")
        || WeatherPhenom.toLowerCase().equals("fzra") || WeatherPhenom.toLowerCase().equals("ts"))
        {
           // Rain with lightning uses 28 to 30, including bare "ts" and "tsra".
           Resource = IkoneNowApp[29]; // Moderate 
        
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[28];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[29];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[30];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if (WeatherPhenom.toLowerCase().equals("shrasn") || WeatherPhenom.toLowerCase().equals("shgr")
        || WeatherPhenom.toLowerCase().equals("tsgr"))
        {
           // Hail and rain-and-snow showers with lightning use 16 to 18.
           Resource = IkoneNowApp[17]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[16];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[17];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[18];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if (WeatherPhenom.toLowerCase().equals("sn") || WeatherPhenom.toLowerCase().equals("tssn"))
        {
           // Snow with lightning uses 40 to 42.
           Resource = IkoneNowApp[41]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[40];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[41];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[42];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if (WeatherPhenom.toLowerCase().equals("rasn") || WeatherPhenom.toLowerCase().equals("tsrasn"))
        {
           // Rain and snow with lightning uses 34 to 36.
           Resource = IkoneNowApp[35]; // Moderate 
        
           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[34];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[35];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[36];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if(WeatherPhenom.toLowerCase().equals("shsn"))
        {
           // Snow showers with lightning use 22 to 24.
           Resource = IkoneNowApp[23]; // Moderate 

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[22];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[23];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[24];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);

        }
        else if(WeatherPhenom.toLowerCase().equals("ts"))
        {
           Resource = IkoneNowApp[16];

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[17];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[16];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[16];
        }
        else {
           // Any other phenomenon under lightning draws index 16, or 17 when the intensity is
           // light.
           Resource = IkoneNowApp[16];

           if(WeatherPhenomIntensity.toLowerCase().equals("light")) Resource = IkoneNowApp[17];
           else if(WeatherPhenomIntensity.toLowerCase().equals("mod")) Resource = IkoneNowApp[16];
           else if(WeatherPhenomIntensity.toLowerCase().equals("heavy")) Resource = IkoneNowApp[16];

           InputIcon=BitmapFactory.decodeResource(context.getResources(), Resource); 
           canvas.drawBitmap(InputIcon,  new Rect(0,0,InputIcon.getWidth(),InputIcon.getHeight()),
                   new Rect(0,0,114,114), paint);
          }
        
        return output;
    }

    
    
    /**
     * Turns a compass code into an arrow drawable. IconType 1 picks the ww set, and any other
     * value the w set. A code that GetWindDirection does not know (-1) gets drawable 18 of the
     * chosen set.
     */
    public static Bitmap GetWindBitmap(Context context, String WindDirection, int IconType)
    {
       
    	if(IconType == 1) {
	    	 int Resource;
	         int Smer = GetWindDirection(WindDirection);
	
	
	         Resource = R.drawable.wwdir_18;
	         if(Smer == 0) Resource= R.drawable.wwdir_0;
	         else if(Smer == 1) Resource= R.drawable.wwdir_1;
	         else if(Smer == 2) Resource= R.drawable.wwdir_2;
	         else if(Smer == 3) Resource= R.drawable.wwdir_3;
	         else if(Smer == 4) Resource= R.drawable.wwdir_4;
	         else if(Smer == 5) Resource= R.drawable.wwdir_5;
	         else if(Smer == 6) Resource= R.drawable.wwdir_6;
	         else if(Smer == 7) Resource= R.drawable.wwdir_7;
	         else if(Smer == 8) Resource= R.drawable.wwdir_8;
	         else if(Smer == 9) Resource= R.drawable.wwdir_9;
	         else if(Smer == 10) Resource= R.drawable.wwdir_10;
	         else if(Smer == 11) Resource= R.drawable.wwdir_11;
	         else if(Smer == 12) Resource= R.drawable.wwdir_12;
	         else if(Smer == 13) Resource= R.drawable.wwdir_13;
	         else if(Smer == 14) Resource= R.drawable.wwdir_14;
	         else if(Smer == 15) Resource= R.drawable.wwdir_15;
			 
	    	return BitmapFactory.decodeResource(context.getResources(), Resource);
       }
       else {         
    	     int Resource;
    	     int Smer = GetWindDirection(WindDirection);
    	
    	
    	     Resource = R.drawable.wdir_18;
    	     if(Smer == 0) Resource= R.drawable.wdir_0;
    	     else if(Smer == 1) Resource= R.drawable.wdir_1;
    	     else if(Smer == 2) Resource= R.drawable.wdir_2;
    	     else if(Smer == 3) Resource= R.drawable.wdir_3;
    	     else if(Smer == 4) Resource= R.drawable.wdir_4;
    	     else if(Smer == 5) Resource= R.drawable.wdir_5;
    	     else if(Smer == 6) Resource= R.drawable.wdir_6;
    	     else if(Smer == 7) Resource= R.drawable.wdir_7;
    	     else if(Smer == 8) Resource= R.drawable.wdir_8;
    	     else if(Smer == 9) Resource= R.drawable.wdir_9;
    	     else if(Smer == 10) Resource= R.drawable.wdir_10;
    	     else if(Smer == 11) Resource= R.drawable.wdir_11;
    	     else if(Smer == 12) Resource= R.drawable.wdir_12;
    	     else if(Smer == 13) Resource= R.drawable.wdir_13;
    	     else if(Smer == 14) Resource= R.drawable.wdir_14;
    	     else if(Smer == 15) Resource= R.drawable.wdir_15;
    	  
    	     return BitmapFactory.decodeResource(context.getResources(), Resource);
       }
       
    }

    /**
     * Converts a direction in degrees to one of 16 lower-case compass codes in sectors of about
     * 22.5 degrees. Text that is not a number is returned as the part before its first space,
     * lower-cased.
     */
    static public String PretvoriVeter (String _VeterIn)
    {
        float Enota;

        // Decimal commas become points so that Float.parseFloat accepts them; for example, "22,5"
        // parses as 22.5.
        _VeterIn = _VeterIn.replace(',','.');
        
        try{
	        Enota = Float.parseFloat(_VeterIn);
	        
	        // Each test truncates to int first, so 10.9 gives "n" and 11.0 gives "nne". 348 and
	        // above wraps back to "n", and negative values return "".
	        if((int)Enota>=0 && (int)Enota<11) return ("n");
	        else if ((int)Enota>=11 && (int)Enota<33) return ("nne"); 
	        else if ((int)Enota>=33 && (int)Enota<56) return ("ne"); 
	        else if ((int)Enota>=56 && (int)Enota<78) return ("ene");
	        else if ((int)Enota>=78 && (int)Enota<101) return ("e");
	        else if ((int)Enota>=101 && (int)Enota<123) return ("ese");  
	        else if ((int)Enota>=123 && (int)Enota<146) return ("se");
	        else if ((int)Enota>=146 && (int)Enota<168) return ("sse");
	        else if ((int)Enota>=168 && (int)Enota<191) return ("s");
	        else if ((int)Enota>=191 && (int)Enota<213) return ("ssw");
	        else if ((int)Enota>=213 && (int)Enota<236) return ("sw");
	        else if ((int)Enota>=236 && (int)Enota<258) return ("wsw");
	        else if ((int)Enota>=258 && (int)Enota<281) return ("w");
	        else if ((int)Enota>=281 && (int)Enota<303) return ("wnw");  
	        else if ((int)Enota>=303 && (int)Enota<326) return ("nw");
	        else if ((int)Enota>=326 && (int)Enota<348) return ("nnw");
	        else if ((int)Enota>=348) return ("n");
	        else return ("");
        } catch(NumberFormatException nfe) {
        	// Not a number: the direction is already given as text
        	int indeks = _VeterIn.indexOf(' ');
        	// Example: "SW 5" gives "sw". Text with no space is returned unchanged, without
        	// lower-casing.
        	if(indeks>=0) return _VeterIn.substring(0, indeks).toLowerCase();
        	return _VeterIn;
        }
        
 
    }
    
    /**
     * Maps the 16 compass codes, in any letter case, to 0 for "n" up to 15 for "nnw", clockwise;
     * any other text gives -1.
     */
    static public int GetWindDirection (String _VeterIn)
    {
        int value = -1;
      
        if(_VeterIn.toLowerCase().equals("n")) return 0;  
        if(_VeterIn.toLowerCase().equals("nne")) return 1; 
        if(_VeterIn.toLowerCase().equals("ne")) return 2; 
        if(_VeterIn.toLowerCase().equals("ene")) return 3;
        if(_VeterIn.toLowerCase().equals("e")) return 4;
        if(_VeterIn.toLowerCase().equals("ese")) return 5;
        if(_VeterIn.toLowerCase().equals("se")) return 6;
        if(_VeterIn.toLowerCase().equals("sse")) return 7;
        if(_VeterIn.toLowerCase().equals("s")) return 8;
        if(_VeterIn.toLowerCase().equals("ssw")) return 9;
        if(_VeterIn.toLowerCase().equals("sw")) return 10;
        if(_VeterIn.toLowerCase().equals("wsw")) return 11;
        if(_VeterIn.toLowerCase().equals("w")) return 12;
        if(_VeterIn.toLowerCase().equals("wnw")) return 13;
        if(_VeterIn.toLowerCase().equals("nw")) return 14;
        if(_VeterIn.toLowerCase().equals("nnw")) return 15;
        
        
        return value;
        
    }
    
    // Column positions and widths of the fields in a data record
    int VREME_YEAR = 1;
    /**
     * Column layout of a record: index 0 is the weekday digit, then year at 1–4, month 5–6, day
     * 7–8, hour 9–10 and minute 11–12. The whole record needs at least 49 characters.
     */
    int DOLZINA_VREME_YEAR = 4;
    int VREME_MONTH = 5;
    int DOLZINA_VREME_MONTH = 2;
    int VREME_DAY = 7;
    int DOLZINA_VREME_DAY = 2;
    int VREME_HOUR = 9;
    int DOLZINA_VREME_HOUR = 2;
    int VREME_MINUTE = 11;
    int DOLZINA_VREME_MINUTE = 2;
    /**
     * Covers columns 1 to 12, the same span as the five date and time fields.
     */
    int VREME_DATUM = 1;
    int DOLZINA_VREME_DATUM = 12;
    /**
     * Minimum, maximum and current temperature each take four characters, read as float with
     * leading spaces allowed.
     */
    int VREME_MIN_TEMP = 13;
    int DOLZINA_VREME_MIN_TEMP = 4;
    int VREME_MAX_TEMP = 17;
    int DOLZINA_VREME_MAX_TEMP = 4;
    int VREME_CUR_TEMP = 21;
    int DOLZINA_VREME_CUR_TEMP = 4;
    /**
     * Pressure is four characters and humidity two, read as int. "----" and "-0" mean no reading.
     */
    int VREME_PRITISK = 25;
    int DOLZINA_VREME_PRITISK = 4;
    int VREME_VLAZNOST = 29;
    int DOLZINA_VREME_VLAZNOST = 2;
    int VREME_TIP_POSTAJE = 31;
    int DOLZINA_VREME_TIP_POSTAJE = 1;
    /**
     * Wind and gusts are four characters each, read as float; direction is three characters of
     * degrees or text.
     */
    int VREME_VETER = 32;
    int DOLZINA_VREME_VETER = 4;
    int VREME_VETER_SUNKI = 36;
    int DOLZINA_VREME_VETER_SUNKI = 4;
    int VREME_VETER_SMER = 40;
    int DOLZINA_VREME_VETER_SMER = 3;
    /**
     * Cloud, phenomenon, intensity, lightning and fog codes follow, ending at column 48.
     */
    int VREME_OBLACNOST = 43;
    int DOLZINA_VREME_OBLACNOST = 1;
    int VREME_POJAV = 44;
    int DOLZINA_VREME_POJAV = 2;
    int VREME_MOC_POJAV = 46;
    int DOLZINA_VREME_MOC_POJAV = 1;
    int VREME_STRELA = 47;
    int DOLZINA_VREME_STRELA = 1;
    int VREME_MEGLA = 48;
    int DOLZINA_VREME_MEGLA = 1;

    /**
     * Parses a fixed-width field as float after dropping leading spaces. Blank, empty or
     * unparsable input gives 0, e.g. "  12.5" gives 12.5 and "----" gives 0.
     */
    public float VrniFloatVrednost(String field)
    {
        float value = 0.0f;

        if (field.length() > 0)
        {
            String trimmed = field;
            
            int Success = 0;
            int i;
            
            // One space is removed per pass. For "   ", the third pass finds i equal to the
            // remaining length and returns 0 instead of indexing an empty string.
            for(i = 0; Success == 0; i++)
            {
                if (i >= field.length()) return 0;
                if (trimmed.charAt(0) !=  ' ') { 
                    Success = 1;
                }
                else
                {
                    if (i >= trimmed.length()) {
                        return 0;
                    }
                    trimmed = trimmed.substring(1);
                }
            }
            
            // Float.valueOf accepts a trailing space, but a decimal comma makes it throw, and the
            // NumberFormatException leaves the result at 0.
            try{
            	return value = Float.valueOf(trimmed);
            }
            catch(NumberFormatException nfe) { }
            

        }
        
        return value;
    }
    
    /**
     * Integer version of VrniFloatVrednost. " 7" gives 7, "03" gives 3, "-0" gives 0, and "--" or
     * blank input gives 0.
     */
    public int VrniIntVrednost(String field)
    {
        int value = 0;

        if (field.length() > 0)
        {
            String trimmed = field;
            
            int Success = 0;
            int i;
            
            for(i = 0; Success == 0; i++)
            {
                if (i >= field.length()) return 0;
                if (trimmed.charAt(0) !=  ' ') { 
                    Success = 1;
                }
                else
                {
                    if (i >= trimmed.length()) {
                        return 0;
                    }
                    trimmed = trimmed.substring(1);
                }                
            }
            // Trailing spaces make Integer.valueOf throw, so a right-padded field such as "7 "
            // reads as 0.
            try{
            	return value = Integer.valueOf(trimmed);
            }
            catch(NumberFormatException nfe) { }            

        }
        return value;
    }
    
    /**
     * Drops leading spaces only: " 45" becomes "45", and an all-space or empty field becomes "".
     */
    public String VrniStringMinusLeadingSpaces(String field)
    {          

        if (field.length() > 0)
        {
            int i = 0;
            
            while (field.charAt(i) == ' ')
            {
                i++;
                if (i >= field.length()) return "";
            }
            return field.substring(i);
        }

        return "";
    }

}
