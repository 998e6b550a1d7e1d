package ales.veluscek.dez;

import android.graphics.Bitmap;

public class Kamera 
{    
	
	private int tip=0;	
	private String name;
	private Bitmap Slika;
	
	/**
	 * name starts as an empty string and Slika as null; tip stays 0 until set.
	 */
	Kamera()
	{
		Slika=null;
		name="";		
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

	public Bitmap getSlika() 
	{
		return Slika;
	}

	public void setSlika(Bitmap slika) 
	{
		Slika = slika;
	}
	
}
