/*
 * Lets the user pick one entry from the list returned by PodatkiZaKraj.getSpisekKrajev for a newly
 * placed WidgetKraj widget, and stores that choice for the widget's id. onCreate fills parallel
 * name and icon arrays for the spinner and reads the widget id from the launching intent. The add
 * button saves the spinner position, redraws the widget through WidgetKraj.updateAppWidget and
 * returns RESULT_OK with the id. The static helpers share one preferences file keyed by widget id.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class WidgetKrajConfigureActivity extends Activity {

	Spinner spinner;
	String textArray[];
	Integer imageArray[];

	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private List<Kraj> feedItemList = new ArrayList<Kraj>();

	static final String PREFS_NAME = "ales.veluscek.dez.WidgetKraj";
	static final String PREF_PREFIX_KEY = "appwidget_";

	public WidgetKrajConfigureActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first so that leaving the screen any way other than through the add button reports
		// the configuration as canceled.
		setResult(RESULT_CANCELED);

		List<Kraj> spisek = PodatkiZaKraj.getSpisekKrajev(getApplicationContext());

		textArray = new String[spisek.size()];
		imageArray = new Integer[spisek.size()];
		// Slot i of both arrays holds the same list entry, so the spinner position saved later is
		// also the index into this list.
		for (int i=0;i<spisek.size();i++) {
			textArray[i] = spisek.get(i).getName();
			imageArray[i] = spisek.get(i).getTipPostajeID();
		}

		setContentView(R.layout.widget_kraj_configure);
    	spinner = findViewById(R.id.kraj_spinner);
    	SpinnerKrajAdapter adapter = new SpinnerKrajAdapter(this, textArray, imageArray);
    	spinner.setAdapter(adapter);
		findViewById(R.id.add_button).setOnClickListener(mOnClickListener);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// Without a widget id from the host there is nothing to configure, so the activity closes
		// and still reports RESULT_CANCELED.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
	}

	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			final Context context = WidgetKrajConfigureActivity.this;

			int index = spinner.getSelectedItemPosition();
			// The choice is committed before the redraw so that anything reading it for this
			// widget id finds the new value.
			saveTitlePref(context, mAppWidgetId, index);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			WidgetKraj.updateAppWidget(context, appWidgetManager, mAppWidgetId);

			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
			finish();
		}
	};

	static void saveTitlePref(Context context, int appWidgetId, int krajIndex) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// Stores the spinner position, not an identifier: widget 42 at position 3 writes 3 under
		// appwidget_42, so the list order must stay stable for widgets already saved.
		prefsEditor.putInt(PREF_PREFIX_KEY + appWidgetId, krajIndex);
		prefsEditor.commit();
	}

	static int loadTitlePref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// A widget with nothing saved falls back to 0, the first list entry.
		return prefs.getInt(PREF_PREFIX_KEY + appWidgetId, 0);

	}

	static void deleteTitlePref(Context context, int appWidgetId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
		prefs.remove(PREF_PREFIX_KEY + appWidgetId);
		prefs.commit();
	}
}
