/*
 * Runs as a JUnit test only to produce output. It opens the drawer page given by -Dpage, waits for
 * the progress bar to hide and lets the main looper run. It then renders the window's decor view
 * into target/screen.png and prints the action bar title and the container's texts.
 */
package ales.veluscek.dez;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the app with the stand-ins, opens drawer page
 * -Dpage (default 0), prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity a = App.start();
		// Integer.getInteger reads the system property and falls back to 0 when it is absent or
		// not a number.
		App.open(a, Integer.getInteger("page", 0));
		App.waitFor(() -> a.findViewById(R.id.pbProgessRL).getVisibility() != View.VISIBLE);
		// 30 rounds of 100 ms looper time plus 50 ms real sleep, about 3 s of virtual time, giving
		// background loads time to post their results.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		// Finishes any pending drawer slide, so the drawer is not caught half open in the picture.
		a.findViewById(R.id.drawer_layout).computeScroll();
		View root = a.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, so a target directory must exist there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + a.getActionBar().getTitle());
		for (String t : App.texts(a.findViewById(R.id.container))) System.out.println(t);
		System.out.println("== screenshot: target/screen.png");
	}
}
