/*
 * Holds five day slots of minimum and maximum temperature, Day and Wind text, and icon and WindDir
 * bitmaps, plus a name, a date and one image. Slots are addressed by indices 0–4. Any other index
 * throws ArrayIndexOutOfBoundsException.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class Pokrajina {

    private float[] MinTemp;
    private float[] MaxTemp;
    private String[] Day;
    private String[] Wind;
    private Bitmap[] Ikona;
    private Bitmap[] WindDir;
    private Bitmap PokrajinaSlika;
    private String Date;
    private String name;

    /**
     * Package-private, so only classes in this package can create instances. Day and Wind start as
     * "" and bitmaps as null. Temperatures default to 0, and name and PokrajinaSlika stay null
     * until set.
     */
    Pokrajina() {
        MinTemp = new float[5];
        MaxTemp = new float[5];
        Day = new String[5];
        Wind = new String[5];
        Ikona = new Bitmap[5];
        WindDir = new Bitmap[5];
        Date = "";
        for ( int i = 0; i < 5; i++ ) {
            Day[i] = "";
            Wind[i] = "";
            Ikona[i] = null;
            WindDir[i] = null;
        }
    }



    public String getName( ) { return name ; }
    public void setName( String cName ) { name = cName; }

    public String getDate() { return Date ; }
    public void setDate( String cDate ) { Date = cDate; }

    /**
     * The parameter named Day hides the Day field, so here it is the int index, not the array.
     */
    public float getMinTemp( int Day ) { return MinTemp[Day] ; }
    public void setMinTemp( int Day, float cMinTemp ) { MinTemp[Day] = cMinTemp ; }

    public float getMaxTemp( int Day ) { return MaxTemp[Day] ; }
    public void setMaxTemp( int Day, float cMaxTemp ) { MaxTemp[Day] = cMaxTemp ; }

    public String getWind( int Day ) { return Wind[Day] ; }
    public void setWind( int Day, String cWind ) { Wind[Day] = cWind ; }

    public String getDay( int Index ) { return Day[Index] ; }
    public void setDay( int Index, String cDay ) { Day[Index] = cDay ; }

    public Bitmap getWindDir( int Index ) { return WindDir[Index] ; }
    public void setWindDir( int Index, Bitmap cWindDir ) { WindDir[Index] = cWindDir ; }

    public Bitmap getIcon( int Index ) { return Ikona[Index] ; }
    public void setIcon( int Index, Bitmap cIcon ) { Ikona[Index] = cIcon ; }

    public Bitmap getPokrajinaSlika() { return PokrajinaSlika ; }
    public void setPokrajinaSlika( Bitmap cPokrajinaSlika ) { PokrajinaSlika = cPokrajinaSlika ; }




}
