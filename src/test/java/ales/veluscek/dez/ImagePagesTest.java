/*
 * Opens the picture pages from the drawer and checks their rows against the sample pictures,
 * telling each picture apart by the colour of its top-left pixel. page taps a drawer row and waits
 * until the first row's ImageView holds a bitmap. App.row then scrolls each row into view, and
 * assertRow compares its title and colour. The webcam test also follows a tap into the full-screen
 * viewer and closes it with each of its two buttons.
 */
package ales.veluscek.dez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The image pages with the stand-in server's sample pictures (stubs/www, 64x48, one colour at 0,0). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagesTest {
	/** Opens drawer page pos and waits until its first row shows picture id. */
	static RecyclerView page(MainActivity a, int pos, int id) {
		App.open(a, pos);
		RecyclerView rv = (RecyclerView) a.getFragmentManager().findFragmentById(R.id.container).getView();
		// A row can exist before its picture arrives, so the wait needs both a child and a bitmap
		// in it.
		App.waitFor(() -> rv.getChildCount() > 0 && picture(rv.getChildAt(0), id) != null);
		return rv;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Bitmap picture(View row, int id) {
		Drawable d = ((ImageView) row.findViewById(id)).getDrawable();
		// An ImageView with no drawable gives null, which the note row of the sounding page relies
		// on.
		return d == null ? null : ((BitmapDrawable) d).getBitmap();
	}

	/** Row k has title and a picture whose top-left pixel is rgb, within 3 per channel (JPEG). */
	static void assertRow(RecyclerView rv, int k, int titleId, String title, int picId, int rgb) {
		View r = App.row(rv, k);
		if (title != null) assertEquals(title, text(r, titleId));
		int p = picture(r, picId).getPixel(0, 0);
		// s takes 0, 8 and 16, so blue, green and red are compared one at a time; e.g. a pixel
		// 0xC20001 still passes for 0xC00000, as red is off by 2 and blue by 1.
		for (int s = 0; s <= 16; s += 8)
			assertTrue("row " + k + String.format(" #%06X", p & 0xffffff), Math.abs((p >> s & 255) - (rgb >> s & 255)) <= 3);
	}

	@Test
	public void soundingShowsBothChartsAndTheNote() {
		MainActivity a = App.start();
		RecyclerView rv = page(a, 11, R.id.vertikalna_slika);
		// Two charts with a text row between them; row 1 carries the note, joined from two string
		// resources, and has no picture.
		assertEquals(3, rv.getAdapter().getItemCount());
		assertRow(rv, 0, R.id.vertikalna_kraj, "Vertikalna sondaža", R.id.vertikalna_slika, 0xC00000);
		View note = App.row(rv, 1);
		assertEquals("Opomba", text(note, R.id.vertikalna_kraj));
		assertEquals(a.getString(R.string.vertikalna1) + "\n\n" + a.getString(R.string.vertikalna2), text(note, R.id.vertikalna_navodilo));
		assertNull(picture(note, R.id.vertikalna_slika));
		assertRow(rv, 2, R.id.vertikalna_kraj, "Za letalstvo", R.id.vertikalna_slika, 0x0000C0);
	}

	@Test
	public void lowlandShowsTodayAndTomorrow() {
		MainActivity a = App.start();
		RecyclerView rv = page(a, 5, R.id.nizinskaslika_slika);
		assertEquals(2, rv.getAdapter().getItemCount());
		assertRow(rv, 0, R.id.nizinskaslika_kraj, "Danes", R.id.nizinskaslika_slika, 0x008000);
		assertRow(rv, 1, R.id.nizinskaslika_kraj, "Jutri", R.id.nizinskaslika_slika, 0x808000);
	}

	@Test
	public void webcamsShowEachCameraAndOpenFullScreen() {
		MainActivity a = App.start();
		RecyclerView rv = page(a, 17, R.id.kamera_slika);
		assertEquals(34, rv.getAdapter().getItemCount());
		// Each camera has its own colour; e.g. k = 33 gives red 20+231 = 251, green 200−165 = 35
		// and blue 100, which is 0xFB2364. Only the first and last titles are checked.
		for (int k = 0; k < 34; k++)
			assertRow(rv, k, R.id.kamera_kraj, k == 0 ? "Ljubljana Bezigrad N" : k == 33 ? "Ajdovščina NW" : null,
					R.id.kamera_slika, (20 + 7 * k) << 16 | (200 - 5 * k) << 8 | 100);

		View r = App.row(rv, 0);
		r.findViewById(R.id.kamera_slika).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(FullScreenImage.class.getName(), started.getComponent().getClassName());
		// The same intent starts a new viewer for each close button, and each time the viewer must
		// show the very Bitmap object of the tapped row and be finishing after the click.
		for (int close : new int[] {R.id.buttonZapri, R.id.button}) {
			FullScreenImage f = Robolectric.buildActivity(FullScreenImage.class, started).setup().get();
			App.idle();
			assertSame(picture(r, R.id.kamera_slika), ((FastBitmapDrawable) ((ImageView) f.findViewById(R.id.image)).getDrawable()).getBitmap());
			f.findViewById(close).performClick();
			assertTrue(f.isFinishing());
		}
	}

	@Test
	public void gliderChartsShowThreeKindsForSixRegions() {
		MainActivity a = App.start();
		RecyclerView rv = page(a, 12, R.id.jadralci_slika);
		assertEquals(18, rv.getAdapter().getItemCount());
		String[] regions = {"Osrednja", "Gorenjska", "Primorska", "Štajerska", "Dolenjska", "Prekmurje"};
		String[] kinds = {" - termika", " - vlaga", " - veter"};
		for (int l = 0; l < 6; l++)
			for (int j = 0; j < 3; j++) {
				// Region l is grey 40·l in every channel, and kind j forces one channel to 255:
				// red for termika, green for vlaga, blue for veter. For example, l = 2 and j = 1
				// turn 0x505050 into 0x50FF50.
				int other = 40 * l * 0x010101;
				assertRow(rv, 3 * l + j, R.id.jadralci_kraj, regions[l] + kinds[j], R.id.jadralci_slika,
						other & ~(0xff0000 >> 8 * j) | 0xff0000 >> 8 * j);
				// The region icon is looked up by name from l, so all three kinds of one region
				// must show the same icon.
				int icon = a.getResources().getIdentifier("podrocje_aladin_" + l, "drawable", a.getPackageName());
				assertTrue(picture(App.row(rv, 3 * l + j), R.id.jadralci_tip_postaje).sameAs(BitmapFactory.decodeResource(a.getResources(), icon)));
			}
	}
}
