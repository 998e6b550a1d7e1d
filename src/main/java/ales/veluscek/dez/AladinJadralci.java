/*
 * A mutable holder for one entry: a name, a note string (Opomba), an integer type code `tip`, and
 * two bitmaps. Its private fields are read and written through plain getters and setters, with no
 * checks on the values.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class AladinJadralci 
{    
	
	private Bitmap TipPostaje;
	private int tip=0;	
	private String name;
	private String Opomba;
	private Bitmap Slika;
	
	/**
	 * Starts name and Opomba as empty strings and Slika as null, so the text getters never return
	 * null before a setter runs; TipPostaje stays null and tip stays 0 until set.
	 */
	AladinJadralci()
	{
		Slika=null;
		Opomba="";	
		name="";		
	}

	public Bitmap getTipPostaje() 
	{
		return TipPostaje;
	}

	public void setTipPostaje(Bitmap tipPostaje) 
	{
		TipPostaje = tipPostaje;
	}

	public int getTip() 
	{
		return tip;
	}

	public void setTip(int tip) 
	{
		this.tip = tip;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public String getOpomba() 
	{
		return Opomba;
	}

	public void setOpomba(String opomba) 
	{
		Opomba = opomba;
	}

	public Bitmap getSlika() 
	{
		return Slika;
	}

	public void setSlika(Bitmap slika) 
	{
		Slika = slika;
	}
	
}
