/*
 * A static Bitmap slot that FullScreenImage reads when it opens.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class CommonResource 
{
	public static Bitmap Slika;

}
