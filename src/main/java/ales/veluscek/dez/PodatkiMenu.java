/*
 * Plain holder for a row's name and icon. The package-private constructor starts it with a blank
 * name and a null icon, so getIcon returns null until setIcon is called.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

/**
 * One drawer row: its title and icon.
 */
public class PodatkiMenu 
{    
	
	private String name;
	private Bitmap Icon;
	
	PodatkiMenu()
	{
		name="";
		Icon=null;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public Bitmap getIcon() 
	{
		return Icon;
	}

	public void setIcon(Bitmap icon) 
	{
		Icon = icon;
	}
	
}
