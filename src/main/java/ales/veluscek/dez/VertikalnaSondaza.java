package ales.veluscek.dez;

import android.graphics.Bitmap;

public class VertikalnaSondaza 
{    
	
	private int tip=0;	
	private String name;
	private String Opomba;
	private Bitmap Slika;
	
	/**
	 * name and Opomba start as empty strings and Slika as null; tip stays 0 until set.
	 */
	VertikalnaSondaza()
	{
		Slika=null;
		Opomba="";	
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
