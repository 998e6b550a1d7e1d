/*
 * Main screen of the app. It inflates a layout holding an ad banner and a navigation drawer, then
 * swaps page fragments into R.id.container as drawer entries are picked, tagging each one so later
 * code can find it by tag. A drawer position passes through MenuPolozaj to a case in
 * onNavigationDrawerItemSelected, which either builds a new page fragment or reuses a cached map
 * fragment. The options menu depends on whether the map page is attached, and its refresh item
 * finds the attached page by tag and calls its Refresh method. The radar type is stored in default
 * shared preferences under settings_radar_type and mirrored in DefaultDezType.
 */
package ales.veluscek.dez;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.MapsInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Hosts the page fragments in the files beside it. Each one casts getActivity() to this class to
 * reach mNavigationDrawerFragment and setActionBarTitle, so they can only be attached here.
 *
 * Glavna aktivnost aplikacije
 */
public class MainActivity extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks
{	
	/**
	 * Base address for the data files; the constants after it come in pairs, each an image
	 * directory prefix and the text list that belongs to that image set.
	 */
	static  final String LocationData="http://radar.dezapp.example/data/"; 
	
	static  final String LocationDataImagesRRG="http://radar.dezapp.example/dataimage-rrgb/";
	/**
	 * List file for the image set whose directory prefix is on the line above.
	 */
	static  final String LocationDataImagesSpisekRRG="http://radar.dezapp.example/list-rrgb.txt";
	
	/**
	 * Second image set, with the same prefix-plus-list pairing as the set above.
	 */
	static  final String LocationDataImagesZM="http://radar.dezapp.example/dataimage-zmb/";
	static  final String LocationDataImagesSpisekZM="http://radar.dezapp.example/list-zmb.txt";

	static  final String SharedPref="DezNG"; 
	
	//toogle za tip dez
	public int DefaultDezType;
	public int DezType;
	
	/**
	 * Request code passed to requestPermissions in onCreate so the permission result can be
	 * matched to this request.
	 */
	public static final int REQUEST_LOCATION = 1;
	
	//Podrejeni meni
	static Integer[] MenuNaslov = {R.string.title_section1,R.string.title_section2,R.string.title_section3,R.string.title_section4,R.string.title_section5,R.string.title_section7,R.string.title_section8,R.string.title_section9,R.string.title_section10,R.string.title_section11,R.string.title_section12,R.string.title_section13,R.string.title_section14,R.string.title_section15,R.string.title_section16,R.string.title_section17,R.string.title_section18,R.string.title_section19};  	
	/**
	 * MenuNaslov and MenuSlika each hold 18 entries, one title and one icon per drawer row, and
	 * both are indexed by the same position.
	 */
	static Integer[] MenuSlika = {R.drawable.i_splosno,R.drawable.i_padavine,R.drawable.i_pokrajine,R.drawable.i_mesta,R.drawable.i_bes,R.drawable.i_toca,R.drawable.i_bio,R.drawable.i_snow,R.drawable.i_vert,R.drawable.i_opozorilo,R.drawable.i_sonceluna,R.drawable.i_aladin,R.drawable.i_kamera,R.drawable.i_gorski,R.drawable.i_primorje,R.drawable.i_nizinskaslika,R.drawable.i_aladinpadavine,R.drawable.i_vode};  	
	/**
	 * Maps a drawer position to a case number in onNavigationDrawerItemSelected; the 18 values
	 * hold each of 0 to 17 exactly once, so every case is reachable. For example, position 2 gives
	 * MenuPolozaj[2] = 3, which is the PodatkiZaKrajFragment case.
	 */
	static Integer[] MenuPolozaj = {0,1,3,2,4,15,13,14,5,17,9,8,11,16,10,6,7,12};
	
	static  final int SteviloVsehKrajev=130; 

	//meje prikaza
	static final double latFrom = 44.71266992363277;
	/**
	 * Each Aladin bound is offset from its plain counterpart: both latitudes are 0.12 lower,
	 * lonFrom is 0.25 lower and lonTo is 0.2 lower, for example 17.352219655585493 - 0.2 =
	 * 17.152219655585494.
	 */
	static final double latFromAladin = 44.59266992363277;
	static final double latTo = 47.39604482418374;
	static final double latToAladin = 47.27604482418374;
	static final double lonFrom = 12.201058197282737;
	static final double lonFromAladin = 11.951058197282737;
	static final double lonTo = 17.352219655585493;
	static final double lonToAladin = 17.152219655585494;

	/**
	 * Map fragments are created once and kept here, so switching away and back re-adds the same
	 * instance instead of building a new one.
	 */
	MapsAladinFragment MapAladinFr;
	MapsFragment MapFr;
	private Context context;
	Dialog dialog;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Holds the action bar title, so restoreActionBar can apply it again whenever the options menu
	 * is rebuilt.
	 */
	private CharSequence mTitle;
	int startTimeUTCplus6 = 7;

@Override
protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    // Kept as a field so the dialog builders in LogCat can use the activity as their context.
    context = this;
    
    // Reads the radar type before any fragment is attached, so DefaultDezType is already set when
    // a page reads it.
    NaloziDefaultDezType();
    MapsInitializer.initialize(this);
    
    // Asks for fine and coarse location only when fine location has not been granted yet; the
    // answer comes back asynchronously with REQUEST_LOCATION.
    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    // The layout must be inflated before the findViewById calls below, because they look up the ad
    // view and the drawer inside it.
    setContentView(R.layout.activity_main);
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    });

    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // The drawer fragment is declared in the layout and fetched through the framework
    // FragmentManager, the same manager that onNavigationDrawerItemSelected uses for the page
    // fragments.
    mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
    mTitle = getTitle();
    // Set up the drawer.
    mNavigationDrawerFragment.setUp( R.id.navigation_drawer, findViewById(R.id.drawer_layout));
    
    DisplayMetrics displayMetrics = new DisplayMetrics();
    MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
   }

/**
 * Turns the settings_radar_type preference into DefaultDezType. A missing key reads as "0".
 */
public void NaloziDefaultDezType() {
	
	SharedPreferences SP= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());        
	String shared = SP.getString("settings_radar_type", "0");
	
	// Anything other than exactly "0" counts as type 1, so an unexpected stored value still lands
	// on one of the two types.
	if (shared.equals("0")) { DefaultDezType=0; } else { DefaultDezType=1; }
	
}

/**
 * When the back_is_exit preference is false, the back key is consumed here and in onKeyUp, so back
 * does nothing. When the preference is true or missing, back keeps its default behaviour.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	SharedPreferences SP= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	boolean BackIsExit =SP.getBoolean("back_is_exit", true);
	if (!BackIsExit){
		// Only the first down event starts tracking. Auto-repeat events have a repeat count above
		// zero and fall through to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { //zaznan je pritisk tipke nazaj
			event.startTracking();
			return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
	SharedPreferences SP= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	boolean BackIsExit =SP.getBoolean("back_is_exit", true);
	if (!BackIsExit){
		// The up event is swallowed only if it belongs to a tracked press that was not cancelled,
		// which pairs it with the down event consumed in onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) { 
				return true;
		}
	}
	return super.onKeyUp(keyCode, event);
}
	
/**
 * Opens the privacy policy page with ACTION_VIEW, leaving it to whatever app handles that link.
 */
public void Privacy(){
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dezapp.example/privacy_policy.d.html"));
	startActivity(intent);
}

/**
 * Asks whether to send the log. On yes, it dumps the current log buffer, keeps the lines of this
 * process, prefixes the app version and hands the text to a mail chooser.
 */
public void LogCat(){
	
	final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	// set title
	alertDialogBuilder.setTitle( Html.fromHtml("<font color=#888888>LogCat</font>"));
	// set dialog message
	alertDialogBuilder.setMessage(Html.fromHtml("<font color=#888888>Ali naj pošljem LogCat?</font>"));
	
	alertDialogBuilder
	.setPositiveButton("pošlji",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
					
			dialog.cancel();
			
	        String TAG = MainActivity.class.getCanonicalName();
	        // The pid as decimal text; the filter below keeps a line if these digits appear
	        // anywhere in it, since it uses a substring test.
	        String Id= Integer.toString(android.os.Process.myPid());
	        
	        try {
	            // The -d flag makes logcat dump the current buffer and exit, so the read loop
	            // below ends when it reaches end of stream.
	            String cmdArr[] = { "logcat", "-d", "threadtime" };
	            Process process = Runtime.getRuntime().exec(cmdArr);
		        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	            
	            StringBuilder log = new StringBuilder();	            
	                        
	            PackageInfo pInfo=null;
	            try {
	              pInfo = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0);
	            } catch (PackageManager.NameNotFoundException e) {
	              e.printStackTrace();
	            }
	                            
	            // The version line goes first, so the mailed text starts with the app version
	            // before any log lines.
	            log.append("Verzija:" +pInfo.versionName);
	            log.append("\n");

	            // samo vrstice tega procesa
	            String line = "";
	            while ((line = reader.readLine()) != null) {
	                if (line.contains(Id)) {
	                	log.append(line);
	                	log.append("\n");
	                }
	            }
	            reader.close();
	            process.destroy();
	   
	            // The text is sent only when the built log is not empty.
	            String LogText=log.toString();
                if(LogText.length() > 0)
                      {
                          final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                          // The message/rfc822 type steers the chooser toward mail apps; the
                          // recipient, subject and body are passed as intent extras.
                          emailIntent.setType("message/rfc822");        
                          emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"mobile@dezapp.example"});
                          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Dez LogCat"); // subject    
                          emailIntent.putExtra(Intent.EXTRA_TEXT, LogText); 

                         try {
                             startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                          }
                      
                         catch (ActivityNotFoundException ex) 
                          {
                               // A chooser with no matching app raises ActivityNotFoundException,
                               // which is reported with a short toast instead of crashing.
                               Toast.makeText(MainActivity.this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
                          }
                        }
	        } catch (IOException e) {
	            // Any IOException from starting logcat or reading its output is only logged, so
	            // the dialog closes without sending anything.
	            Log.e(TAG, "getCurrentProcessLog failed", e);
	        }
			
		}
	  })
	.setNegativeButton("Ne",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
			// if this button is clicked, just close
			// the dialog box and do nothing
			dialog.cancel();
		}
	});

	// create alert dialog
	AlertDialog alertDialog = alertDialogBuilder.create();

	// show it
	alertDialog.show();
	
	// The button colours are set after show(), once the dialog has created its buttons.
	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.brown_900));
	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.brown_900));

    
}


	/**
	 * Builds the about dialog from the aboutdialog layout without a title bar, fills in the
	 * heading, the version and the description, and can be closed by cancelling.
	 */
	public void About(){
		
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.aboutdialog);
		dialog.setCancelable(true);		
		TextView tt=dialog.findViewById(R.id.AboutDialogNaslov);
		CharSequence Naslov=Html.fromHtml("<font color=\"#00adf8\">Dež</font>");
		tt.setText(Naslov);
         
		
		tt=dialog.findViewById(R.id.AboutDialogVerzija);
	    PackageInfo pInfo=null;
	    try {

	    	pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
	    	} catch (PackageManager.NameNotFoundException e) {
	    		e.printStackTrace();
	    	}
		 // The version text comes from the PackageInfo of this app's own package.
		 Naslov=Html.fromHtml("<FONT color=\"#ababab\">Verzija " + pInfo.versionName+"</FONT>");
		 tt.setText(Naslov);
        
		ImageView imgv=dialog.findViewById(R.id.ImageView01);
		imgv.setImageResource(R.drawable.icon_launcher);

		tt=dialog.findViewById(R.id.OpisAbout);
		// The description is HTML; its IMG tag with src "pad" is resolved by ImageGetter into the
		// legend drawable shown inline.
		Naslov = Html.fromHtml("<br/><br/><FONT color=\"#c0c0c0\">" +
				"Aplikacija </FONT><FONT color=\"#00adf8\">Dež</FONT><FONT color=\"#c0c0c0\"> " +
				"nam omogoča pregled trenutnih padavin v Sloveniji. Radarska slika se obnovi na približno 10 minut. " +
				"Radarska slika je last Agencije RS za okolje. " +
				"(http://www.arso.gov.si/vreme/napovedi in podatki/radar.html)" +
				"</FONT><br/>" +
				"<FONT color=\"#c0c0c0\"> " +
				"Vremenski podatki so last Agencije RS za okolje. " +
				"(http://www.meteo.si)" +
				"</FONT>" +
				
				//legenda
				"<br/><br/>Legenda: (padavine)<br/>" +
				"<IMG src=\"pad\"/><br/>" +
				
				"<br/>Aplikacija ne predstavlja državnega subjekta." +
				"<br/><FONT color=\"#c0c0c0\">Avtor programa: Janez Novak</FONT>" 
				, new ImageGetter(), null);
		tt.setText(Naslov);
		
		dialog.show();

	}
	
	/**
	 * Replaces the page in R.id.container with the fragment for the picked drawer row and tags it
	 * with FragName, the tag that onOptionsItemSelected and onCreateOptionsMenu search for.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int polozaj) {
		// update the main content by replacing fragments
		
		Fragment Aktiv;
		String FragName="";		
		
		FragmentManager fragmentManager = getFragmentManager();
		// The switch runs on the mapped value, not the raw position; for example, position 5 maps
		// to 15 and shows PodatkiZaNizinskaSlikaFragment.
		switch (MenuPolozaj[polozaj]){
		

		case 0://Splošno
				Aktiv= new PodatkiZaMixedFragment();
				FragName="PodatkiZaMixedF";
				break;
		// The map page is the only entry, along with case 16, that reuses a cached instance; Aktiv
		// is set to MapFr whatever findFragmentByTag returned.
		case 1:
			Aktiv= fragmentManager.findFragmentByTag("mapF");
				FragName="mapF";
				if(MapFr == null)
					{ MapFr = new MapsFragment();}
				Aktiv=MapFr;
				break;
		case 2:
				Aktiv= new PodatkiZaPokrajineFragment();
				FragName="PodatkiZaPokrajineF";
				break;
		case 3:
				Aktiv= new PodatkiZaKrajFragment();
				FragName="PodatkiZaKrajF";
				break;
		case 4:
				Aktiv= new PodatkiZaNapovedVBesediFragment();
				FragName="PodatkiZaNapovedVBesediF";
				break;
		case 5:
				Aktiv= new PodatkiZaTocoFragment();
				FragName="PodatkiZaTocoF";
				break;
		case 6:
				Aktiv= new PodatkiZaBioNapovedFragment();
				FragName="PodatkiBioNapovedF";
				break;
		case 7:
				Aktiv= new PodatkiZaSnezneRazmereFragment();
				FragName="PodatkiZaSnezneRazmereF";
				break;
		case 8:
				Aktiv= new PodatkiZaVertikalnoSondazoFragment();
				FragName="PodatkiZaVertikalnoSondazoF";
				break;
		case 9:
				Aktiv= new PodatkiZaOpozorilaFragment();
				FragName="PodatkiZaOpozorilaF";
				break;
		case 10:
				Aktiv= new PodatkiZaSonceLunaFragment();
				FragName="PodatkiZaSonceLunaF";
				break;
		case 11:
				Aktiv= new PodatkiZaAladinJadralciFragment();
				FragName="PodatkiZaAladinJadralciF";
				break;
		case 12:
		
				Aktiv= new PodatkiZaKameraFragment();
				FragName="PodatkiZaKameraF";
				break;
		case 13:
				Aktiv= new PodatkiZaGorskiFragment();
				FragName="PodatkiGorskiF";
				break;
		case 14:
				Aktiv= new PodatkiZaPrimorjeFragment();
				FragName="PodatkiZaPrimorjeF";
				break;
		case 15:
				Aktiv= new PodatkiZaNizinskaSlikaFragment();
				FragName="PodatkiZaNizinskaSlikaF";
				break;
		
		// Same reuse pattern as case 1, using the Aladin map fragment under the mapFAladin tag.
		case 16:
		Aktiv= fragmentManager.findFragmentByTag("mapFAladin");
				FragName="mapFAladin";
				if(MapAladinFr == null)
					{ MapAladinFr = new MapsAladinFragment();}
				Aktiv=MapAladinFr;
				break;
		case 17:
				Aktiv= new PodatkiZaRekeFragment();
				FragName="PodatkiZaRekeF";
				break;
		default:
				Aktiv= new PodatkiZaMixedFragment();
				FragName="PodatkiZaMixedF";
				break;
		}
		// replace removes whatever fragment was in the container, so only the new page keeps its
		// tag there and the by-tag lookups elsewhere see just one page.
		fragmentManager.beginTransaction().replace(R.id.container, Aktiv,FragName).commit(); 
	}
	
	/**
	 * Reapplies standard navigation and the stored mTitle to the action bar; called each time the
	 * options menu is built with the drawer closed.
	 */
	public void restoreActionBar() {
		ActionBar actionBar = getActionBar();
		//Samo navigation
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		//Ikona ja pa Naslov
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// While the drawer is open, the superclass builds the menu and none of this activity's
		// items are added.
		if (!mNavigationDrawerFragment.isDrawerOpen())
			{
			FragmentManager fragmentManager = getFragmentManager();
			// The map page gets the maindez menu, which carries the radar-type item; every other
			// page gets the main menu.
			if (fragmentManager.findFragmentByTag("mapF")!=null) {
				getMenuInflater().inflate(R.menu.maindez, menu);
				MenuItem ItemDezType=menu.findItem(R.id.action_radar_type);
				
				if (ItemDezType!=null){
					SharedPreferences sharedPref = 
			                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					String shared = sharedPref.getString("settings_radar_type",
							"0");
					
					// The item title follows the stored type: "0" shows "Maksimalne" and any other
					// value shows "Talne", the same split as NaloziDefaultDezType.
					if (shared.equals("0")) {
						ItemDezType.setTitle("Maksimalne");
					} else {
						ItemDezType.setTitle("Talne");
					}
				}
			} 
			else
			{getMenuInflater().inflate(R.menu.main, menu);
				}

			restoreActionBar();
			return true;
			}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handles the menu items. Settings, log, privacy and about each return true at once; the
	 * radar-type item flips the stored type, and refresh calls Refresh on whichever page is
	 * attached.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
			{
		int id = item.getItemId();

		if (id == R.id.action_settings)
		{
			startActivity(new Intent(this,SettingsActivity.class));
			return true;
		}
		else if (id == R.id.action_logcat)
		{
			LogCat();
			return true;
		}

		else if (id == R.id.action_privacy)
		{
			Privacy();
			return true;
		}

		else if (id == R.id.action_about)
		{
			About();
			return true;
		}
		else if (id == R.id.action_radar_type)
		{ 
			SharedPreferences sharedPref = 
	                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String shared = sharedPref.getString("settings_radar_type",
					"0");
			SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();
			
			// Toggles between the two stored values: "0" becomes "1" with DefaultDezType 1, and
			// any other value becomes "0" with DefaultDezType 0; the title is updated to match.
			if (shared.equals("0")) {
				DefaultDezType = 1;
				sharedPrefEdit.putString("settings_radar_type", "1");
				// commit writes synchronously, so the new type is already stored when Refresh runs
				// below.
				sharedPrefEdit.commit();
				item.setTitle("Talne");
			} else {
				DefaultDezType = 0;
				sharedPrefEdit.putString("settings_radar_type", "0");
				sharedPrefEdit.commit();
				item.setTitle("Maksimalne");
			}
			//Refresh slike radar
			Fragment aktiv;
			FragmentManager fragmentManager = getFragmentManager();
			aktiv = fragmentManager.findFragmentByTag("mapF");
			// Refresh(1) reloads the map after a type change. If the map page is not attached, the
			// method falls through: the refresh check does not match this id, so the superclass
			// gets the item.
			if (aktiv!=null)
				{((MapsFragment)aktiv).Refresh(1);
				return true;}
			}

		//REFRESH na vseh straneh!
		if(item.getItemId() == R.id.action_refresh){
			Log.d("Refresh","Refresh");
				Fragment aktiv;
			FragmentManager fragmentManager = getFragmentManager();
			aktiv = fragmentManager.findFragmentByTag("mapF");
			if (aktiv!=null)
				{((MapsFragment)aktiv).Refresh(0);
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaPokrajineF");
			if (aktiv!=null)
				{((PodatkiZaPokrajineFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaKrajF");
			if (aktiv!=null)
				{((PodatkiZaKrajFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaNapovedVBesediF");
			if (aktiv!=null)
				{Log.d("Refresh","Beseda");
				((PodatkiZaNapovedVBesediFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaTocoF");
			if (aktiv!=null)
				{((PodatkiZaTocoFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaSnezneRazmereF");
			if (aktiv!=null)
				{((PodatkiZaSnezneRazmereFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaRekeF");
			if (aktiv!=null)
				{((PodatkiZaRekeFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaVertikalnoSondazoF");
			if (aktiv!=null)
				{((PodatkiZaVertikalnoSondazoFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiBioNapovedF");
			if (aktiv!=null)
				{((PodatkiZaBioNapovedFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiGorskiF");
			if (aktiv!=null)
				{((PodatkiZaGorskiFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaPrimorjeF");
			if (aktiv!=null)
				{((PodatkiZaPrimorjeFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaVisinskeF");
			if (aktiv!=null)
				{((PodatkiZaVisinskeVrednostiFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaOpozorilaF");
			if (aktiv!=null)
				{((PodatkiZaOpozorilaFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaMixedF");
			if (aktiv!=null)
				{((PodatkiZaMixedFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaSonceLunaF");
			if (aktiv!=null)
				{((PodatkiZaSonceLunaFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaAladinJadralciF");
			if (aktiv!=null)
				{((PodatkiZaAladinJadralciFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaKameraF");
			if (aktiv!=null)
				{((PodatkiZaKameraFragment)aktiv).Refresh();
				return true;}
			aktiv = fragmentManager.findFragmentByTag("PodatkiZaNizinskaSlikaF");
			if (aktiv!=null)
				{((PodatkiZaNizinskaSlikaFragment)aktiv).Refresh();
				return true;}
			// The Aladin map is refreshed with argument 1, whereas the plain map refresh above
			// passes 0.
			aktiv = fragmentManager.findFragmentByTag("mapFAladin");
				if (aktiv!=null)
					{((MapsAladinFragment)aktiv).Refresh(1);
					}
			// The refresh item is reported as handled even if no tagged page was found.
			return true;			
			}
		
		return super.onOptionsItemSelected(item);
			}







    /**
     * Used by the page fragments to set the action bar title; storing it in mTitle keeps it when
     * restoreActionBar runs again on a menu rebuild.
     */
    public void setActionBarTitle(String title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Resolves IMG src keywords in the about text to drawables: "pad", "sib", "zme", "moc" and
     * "zel" each map to one resource, and a null or any other source gives null.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;

            if (source == null)
                return null;

            int imageResource = -1;

            // source contains what the image tag has entered in its src
            // attribute
            if (source.compareTo("pad") == 0)
                imageResource = R.drawable.padavine;
            else if (source.compareTo("sib") == 0)
                imageResource = R.drawable.toca_zelena;
            else if (source.compareTo("zme") == 0)
                imageResource = R.drawable.toca_rumena;
            else if (source.compareTo("moc") == 0)
                imageResource = R.drawable.toca_oranzna;
            else if (source.compareTo("zel") == 0)
                imageResource = R.drawable.toca_rdeca;
            else
                return null;

            // The bounds must be set before the drawable is returned; each image is drawn at its
            // intrinsic width and height.
            drawable = getResources().getDrawable(imageResource);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            return drawable;
        }
    }
}
