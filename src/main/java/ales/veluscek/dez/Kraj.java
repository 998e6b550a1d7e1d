/*
 * Holds one place's weather reading for display: name, date, temperature, humidity, pressure
 * (Pritisk), wind text, and bitmaps for station type, wind direction and icon, plus a station type
 * id. It is a plain mutable holder with no checks on the values.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class Kraj 
{    
	private String name;
	private String Date;
	private float Temp;
	private int Humidity;
	private int Pritisk;
	private String Wind;
	private Bitmap TipPostaje;
	/**
	 * Package-private, so same-package code can also set it directly; it stays null until set.
	 */
	Integer TipPostajeID;
	private Bitmap WindDir;
	private Bitmap Ikona;
	
	
	/**
	 * Text fields start empty and bitmaps null. name, Humidity, Pritisk and TipPostajeID keep Java
	 * defaults: null, 0, 0 and null.
	 */
	Kraj()
	{
		TipPostaje=null;
		Temp=0;
		Date="";
		Wind="";
		Ikona=null;
		WindDir=null;
	}


	public String getName() 
	{
		return name;
	}


	public void setName(String name) 
	{
		this.name = name;
	}


	public String getDate() 
	{
		return Date;
	}


	public void setDate(String date) 
	{
		Date = date;
	}


	public float getTemp() 
	{
		return Temp;
	}


	public void setTemp(float temp) 
	{
		Temp = temp;
	}


	public int getHumidity() 
	{
		return Humidity;
	}


	public void setHumidity(int humidity) 
	{
		Humidity = humidity;
	}


	public int getPritisk() 
	{
		return Pritisk;
	}


	public void setPritisk(int pritisk) 
	{
		Pritisk = pritisk;
	}


	public String getWind() 
	{
		return Wind;
	}


	public void setWind(String wind) 
	{
		Wind = wind;
	}

	public Integer getTipPostajeID() {
		return TipPostajeID;
	}


	public void setTipPostajeID(Integer tipPostajeID) {
		TipPostajeID = tipPostajeID;
	}

	public Bitmap getTipPostaje() 
	{
		return TipPostaje;
	}


	public void setTipPostaje(Bitmap tipPostaje) 
	{
		TipPostaje = tipPostaje;
	}

	public Bitmap getWindDir() 
	{
		return WindDir;
	}


	public void setWindDir(Bitmap windDir) 
	{
		WindDir = windDir;
	}


	public Bitmap getIcon() 
	{
		return Ikona;
	}


	public void setIcon(Bitmap icon) 
	{
		Ikona= icon;
	}
	
	
}
