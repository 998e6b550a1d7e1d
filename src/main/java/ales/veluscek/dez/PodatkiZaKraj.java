/*
 * Downloads a text list of station lines, builds a Vreme for each, and turns them into filtered
 * Kraj rows for display. NaloziPodatkeZaKraj stores the non-empty lines in StringKraj, loads each
 * one into Kraj[j], sets PodatkiNalozeni and then notifies the delegates. getKraj reads only the
 * first SteviloKrajev entries, so it depends on a completed load. getSpisekKrajev lists the 130
 * station names and types that Vreme reports for each index, with no download.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaKraj {

	/**
	 * Cap on stations; lines past the 130th are dropped.
	 */
	static final int NR_KRAJEV = 130;
	Vreme[] Kraj=new Vreme[NR_KRAJEV];

	String[] StringKraj=new String[NR_KRAJEV];
	
	static final int SteviloVsehKrajev=130;
	int SteviloKrajev;
	
	PodatkiZaKrajFragment delegate = null;
	PodatkiZaMixedFragment delegateM=null;
	
	Context context;
	int PodatkiNalozeni;
	
	public PodatkiZaKraj(Context context)
	{
		this.context=context;
		PodatkiNalozeni=0;
		SteviloKrajev=0;
	}
	public void SetDelegate(PodatkiZaKrajFragment fragment)
	{
		delegate=fragment;
	}
	public void SetDelegateM(PodatkiZaMixedFragment fragment)
	{
		delegateM=fragment;
	}
	public void NaloziPodatkeZaKraj (int IconType)
	{
				
    	PodatkiNalozeni=0;
    	SteviloKrajev=0;

		// The current time in the query makes each URL unique, so a cache cannot return an older
		// file.
		String URLjeXML="http://radar.example/data/alldata.txt?i="+java.lang.System.currentTimeMillis();
		String v=LoadStringFromWebOperations(URLjeXML);
		if(v!=null)
		{			
			v+="\n";
			// Split the response into lines, one station per line
			int i,length=v.length();
			String ime="";
			for(i=0;i<length;i++)
			{		
				if(v.charAt(i)=='\n')
				{
					// Empty lines are not stored, including those the appended newline creates.
					if(ime!="" && SteviloKrajev<NR_KRAJEV)
					{
						StringKraj[SteviloKrajev]=ime;
						SteviloKrajev++;
					}
					ime="";
				}
				else
				{
					ime+=v.charAt(i);
				}
			}
		}

		// When the download failed or had no lines, the earlier Kraj entries remain,
		// PodatkiNalozeni stays 0 and only the list's delegate is called, with no places.
		if(SteviloKrajev>0)
		{
			if(SteviloKrajev>NR_KRAJEV)
				SteviloKrajev=NR_KRAJEV;
			for(int j=0;j<SteviloKrajev;j++)
		    {
		    	Kraj[j]=new Vreme();
				// Station j is loaded from its own line; IconType is passed through unchanged.
				Kraj[j].LoadDataKrajShort(context,StringKraj[j],j,"\u33a7",1.0f,IconType);
		    }
			PodatkiNalozeni=1;


			if (delegateM != null)
			{
				delegateM.KrajNalozene();
			}
		}
		if (delegate != null)
		{
			delegate.KrajNalozene();
		}
	}
	
	/**
	 * Static list reused by getSpisekKrajev; each call clears it, so every holder of the list sees
	 * the latest contents.
	 */
	private static List<Kraj> kra;
	private List<Kraj> pok;

	public static List<Kraj> getSpisekKrajev(Context context) 
	{
		int i;
		if (kra == null) 
		{
			kra = new ArrayList<>();			
		}
		kra.clear();
		
		for(i=0; i<NR_KRAJEV; i++)
		{
			Kraj kra1=new Kraj();	

			kra1.setName(Vreme.getKraj(i));
			kra1.setTipPostajeID(Vreme.getTipPostajeID(i));
		
			kra.add(kra1);
		}
		
		return kra;
	}
	
	/**
	 * Case-insensitive substring filter on the station name; an empty search, or a station with no
	 * name, always matches. Each call clears and refills the reused pok list.
	 */
	public List<Kraj> getKraj(String Iskanje) 
	{
		int i;
		if (pok == null) 
		{
			pok = new ArrayList<>();			
		}
		pok.clear();
		
		for(i=0; i<SteviloKrajev; i++)
		{
			Kraj kra=new Kraj();			


			if( Kraj[i]!=null &&
					( (Kraj[i].Kraj[0]==null) ||
						Kraj[i].Kraj[0].toLowerCase().contains(Iskanje.toLowerCase())||
						Iskanje.equals("")
					)
				)
			{
				if(Kraj[i].Kraj[0]!=null)
					kra.setName(Kraj[i].Kraj[0]);
				kra.setTemp(Kraj[i].MinTemperature[0]);
				
				String Veter;
	    		// Example: wind 5 and gust 9 gives "5-9" plus the unit; equal values or a gust of
	    		// 0 give just "5" plus the unit.
	    		if(Kraj[i].Veter[0]==Kraj[i].VeterSunki[0] || 
	    				Kraj[i].VeterSunki[0]==0)
	    			Veter=Kraj[i].Veter[0]+"\u33a7";
	    		else
	    			Veter=Kraj[i].Veter[0]+"-"+Kraj[i].VeterSunki[0]+"\u33a7";
	    		

				
				kra.setDate(Kraj[i].Datum[0]);

				kra.setHumidity(Kraj[i].Vlaznost[0]);
				kra.setPritisk(Kraj[i].Pritisk[0]);
				kra.setWind(Veter);
				kra.setWindDir(Kraj[i].IkonaWind[0]);
			
				Bitmap bmp=Kraj[i].Ikona[0];
				if(bmp==null)
				{
					// Fall back to the icon of the alternate station
					try
					{
						// If the alternate index is outside the array, the row simply gets no
						// icon.
						bmp=Kraj[Vreme.VrniIDZaAlternateKraj(i)].Ikona[0];
					}
					catch (java.lang.ArrayIndexOutOfBoundsException e)
					{
						bmp=null;
					}
				}
                kra.setIcon(bmp);
                kra.setTipPostaje(Kraj[i].TipPostajeImage[0]);
                kra.setTipPostajeID(Kraj[i].TipPostaje[0]);
				pok.add(kra);
			}
		}
		
		return pok;
	}
	
	/**
	 * The reader is closed in finally even when reading fails; any IOException gives null.
	 */
	private String LoadStringFromWebOperations(String url) 
    {
        try 
        {
        	URL url2 = new URL(url);

       	    StringBuilder sb = new StringBuilder();
       	    BufferedReader in = new BufferedReader(new InputStreamReader(url2.openStream()));
       	 
       		String str;
       	    try
       	    {
       	        while ((str = in.readLine()) != null) 
       	        {
       	            sb.append(str).append("\n");
       	        }
       	    }
       	    finally
       	    {
       	        in.close();
       	    }
       	    
       	    return sb.toString();
        }
        catch (IOException e) 
        {
                return null;
        }
	}
}
