/*
 * Lets the user pick one entry from the list returned by PodatkiZaPokrajine.getSpisekPokrajin for
 * a newly placed WidgetPokrajina widget. onCreate fills parallel name and bitmap arrays for the
 * spinner and takes the widget id from the launching intent. The add button saves the spinner
 * position, starts WidgetPokrajina.updateAppWidget (which reads that saved value on its worker
 * thread) and returns RESULT_OK with the id. The static helpers use their own preferences file and
 * key prefix, apart from those of WidgetKrajConfigureActivity.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class WidgetPokrajinaConfigureActivity extends Activity {

	Spinner spinner;
	String textArray[];
	Bitmap imageArray[];

	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private List<Pokrajina> feedItemList = new ArrayList<Pokrajina>();
	EditText mAppWidgetText;

	static final String PREFS_NAME = "ales.veluscek.dez.WidgetPokrajina";
	static final String PREF_PREFIX_KEY = "appwidgetp_";

	public WidgetPokrajinaConfigureActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before any other step, so that backing out or an early finish reports the placement
		// as canceled.
		setResult(RESULT_CANCELED);

		List<Pokrajina> spisek = PodatkiZaPokrajine.getSpisekPokrajin(getApplicationContext());
		textArray = new String[spisek.size()];
		imageArray = new Bitmap[spisek.size()];
		// Both arrays follow the list order, so the spinner position equals the list index that
		// WidgetPokrajina later passes to Vreme.LoadDataWeather.
		for (int i=0;i<spisek.size();i++) {
			textArray[i] = spisek.get(i).getName();
			imageArray[i] = spisek.get(i).getPokrajinaSlika();
		}

		setContentView(R.layout.widget_pokrajina_configure);
		spinner = findViewById(R.id.pokrajina_spinner);
		SpinnerPokrajinaAdapter adapter = new SpinnerPokrajinaAdapter(this, textArray, imageArray);
		spinner.setAdapter(adapter);


		findViewById(R.id.add_button).setOnClickListener(mOnClickListener);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// An intent without a valid widget id ends the activity with the canceled result already
		// set.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
	}

	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			final Context context = WidgetPokrajinaConfigureActivity.this;

			int index = spinner.getSelectedItemPosition();
			// This must be saved before the update call, because the widget's worker thread reads
			// it back through loadTitlePref.
			saveTitlePref(context, mAppWidgetId, index);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			WidgetPokrajina.updateAppWidget(context, appWidgetManager, mAppWidgetId);

			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
			finish();
		}
	};

	static void saveTitlePref(Context context, int appWidgetId, int region_id) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// commit writes synchronously. Widget 7 at position 2, for example, stores 2 under
		// appwidgetp_7.
		prefsEditor.putInt(PREF_PREFIX_KEY + appWidgetId, region_id);
		prefsEditor.commit();
	}

	static int loadTitlePref(Context context, int appWidgetId) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		// Returns 0, the first list entry, when this widget id has nothing saved.
		return prefs.getInt(PREF_PREFIX_KEY + appWidgetId, 0);
	}

	static void deleteTitlePref(Context context, int appWidgetId) {
		SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, 0).edit();
		// Removes only this widget's key. Other widgets' choices stay.
		prefs.remove(PREF_PREFIX_KEY + appWidgetId);
		prefs.commit();
	}
}
