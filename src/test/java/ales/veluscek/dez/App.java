package ales.veluscek.dez;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the app as a user does and waits for what background loads post to the main thread. */
final class App {
	private App() {}

	static MainActivity start() {
		StandIn.start();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static ListView drawer(MainActivity a) {
		return (ListView) a.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
	}

	/** Taps drawer row pos, as a user does. */
	static void open(MainActivity a, int pos) {
		ListView list = drawer(a);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until ok holds, for at most 20 s. */
	static void waitFor(BooleanSupplier ok) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (ok.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	/** Scrolls adapter position p of rv into view and returns its laid-out row. */
	static View row(RecyclerView rv, int p) {
		rv.scrollToPosition(p);
		rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
		rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
		return rv.findViewHolderForAdapterPosition(p).itemView;
	}

	/** Drags row from by its handle and lets go over the middle of row to, as a finger does. */
	static void drag(RecyclerView rv, View from, View to) {
		View handle = from.findViewById(R.id.MovingHandle);
		Rect h = new Rect(0, 0, handle.getWidth(), handle.getHeight());
		rv.offsetDescendantRectToMyCoords(handle, h);
		float y = to.getTop() + to.getHeight() / 2f;
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, h.centerX(), h.centerY(), 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, h.centerX(), y, 0));
		rv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, h.centerX(), y, 0));
		idle();
	}

	/** Runs r while the stand-in server answers 404 for file (a path below stubs/www). */
	static void offline(String file, Runnable r) throws IOException {
		Path f = Paths.get(System.getProperty("stubs.dir"), "www", file), off = Paths.get(f + ".off");
		Files.move(f, off);
		try {
			r.run();
		} finally {
			Files.move(off, f);
		}
	}

	/** Texts of the shown TextViews below root, in layout order. */
	static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}
}
