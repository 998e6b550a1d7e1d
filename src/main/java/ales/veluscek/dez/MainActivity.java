package ales.veluscek.dez;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.emtronics.dragsortrecycler.DragSortRecycler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Hosts the fragments below; each one casts its activity to MainActivity when it attaches.
 *
 * Hosts the list fragments below. Each fragment casts its activity to this class to set the action
 * bar title, so they can only be attached here.
 *
 * The nested fragments reach mNavigationDrawerFragment and setActionBarTitle by casting
 * getActivity(), so they must be hosted by this activity.
 *
 * Glavna aktivnost aplikacije
 */
public class MainActivity extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks
{	
	/**
	 * Base URLs end in a slash so file names can be appended directly. The list-*.txt URLs are
	 * single files.
	 */
	static  final String LocationData="http://radar.dezapp.example/data/"; 
	
	static  final String LocationDataImagesRRG="http://radar.dezapp.example/dataimage-rrgb/";
	static  final String LocationDataImagesSpisekRRG="http://radar.dezapp.example/list-rrgb.txt";
	
	static  final String LocationDataImagesZM="http://radar.dezapp.example/dataimage-zmb/";
	static  final String LocationDataImagesSpisekZM="http://radar.dezapp.example/list-zmb.txt";

	static  final String SharedPref="DezNG"; 
	
	//toogle za tip dez
	public int DefaultDezType;
	public int DezType;
	
	public static final int REQUEST_LOCATION = 1;
	
	//Podrejeni meni
	static Integer[] MenuNaslov = {R.string.title_section1,R.string.title_section2,R.string.title_section3,R.string.title_section4,R.string.title_section5,R.string.title_section7,R.string.title_section8,R.string.title_section9,R.string.title_section10,R.string.title_section11,R.string.title_section12,R.string.title_section13,R.string.title_section14,R.string.title_section15,R.string.title_section16,R.string.title_section17,R.string.title_section18,R.string.title_section19};  	
	static Integer[] MenuSlika = {R.drawable.i_splosno,R.drawable.i_padavine,R.drawable.i_pokrajine,R.drawable.i_mesta,R.drawable.i_bes,R.drawable.i_toca,R.drawable.i_bio,R.drawable.i_snow,R.drawable.i_vert,R.drawable.i_opozorilo,R.drawable.i_sonceluna,R.drawable.i_aladin,R.drawable.i_kamera,R.drawable.i_gorski,R.drawable.i_primorje,R.drawable.i_nizinskaslika,R.drawable.i_aladinpadavine,R.drawable.i_vode};  	
	/**
	 * Maps a drawer position to a case of the switch in onNavigationDrawerItemSelected. It runs
	 * parallel to MenuNaslov and MenuSlika, so all three must keep the same length (18) and the
	 * same order. For example, position 2 gives MenuPolozaj[2] = 3, which opens
	 * PodatkiZaKrajFragment.
	 */
	static Integer[] MenuPolozaj = {0,1,3,2,4,15,13,14,5,17,9,8,11,16,10,6,7,12};
	
	static  final int SteviloVsehKrajev=130; 

	//meje prikaza
	static final double latFrom = 44.71266992363277;
	/**
	 * Bounds are in degrees, with From below To. The Aladin box is shifted against the radar box:
	 * 0.12 south at both latitude edges, 0.25 west at the western edge and 0.2 west at the eastern
	 * edge (12.201 vs 11.951, 17.352 vs 17.152).
	 */
	static final double latFromAladin = 44.59266992363277;
	static final double latTo = 47.39604482418374;
	static final double latToAladin = 47.27604482418374;
	static final double lonFrom = 12.201058197282737;
	static final double lonFromAladin = 11.951058197282737;
	static final double lonTo = 17.352219655585493;
	static final double lonToAladin = 17.152219655585494;

	MapsAladinFragment MapAladinFr;
	MapsFragment MapFr;
	private Context context;
	Dialog dialog;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	int startTimeUTCplus6 = 7;

@Override
protected void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    context = this;
    
    // Loaded before the drawer is set up, so DefaultDezType already holds the stored choice when
    // the first page is chosen.
    NaloziDefaultDezType();
    MapsInitializer.initialize(this);
    
    // The request is asynchronous. onCreate goes on before the user answers, so nothing below may
    // assume location access. REQUEST_LOCATION identifies the answer when it comes back.
    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    setContentView(R.layout.activity_main);
    // The completion callback does nothing. The banner request below is made without waiting for
    // initialization.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    });

    mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
    mTitle = getTitle();
    // Set up the drawer.
    mNavigationDrawerFragment.setUp( R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    
    DisplayMetrics displayMetrics = new DisplayMetrics();
    MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
   }

public void NaloziDefaultDezType() {
	
	SharedPreferences SP= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());        
	String shared = SP.getString("settings_radar_type", "0");
	
	// The preference is stored as a string. Any value other than "0", including an unexpected one,
	// counts as type 1.
	if (shared.equals("0")) { DefaultDezType=0; } else { DefaultDezType=1; }
	
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	SharedPreferences SP= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	// Defaults to true, so back exits unless the user turned the setting off.
	boolean DejBack =SP.getBoolean("back_is_exit", true);
	if (!DejBack){
		// With back_is_exit off, the first back press is consumed and tracked. Key repeats (repeat
		// count above 0) fall through to super.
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
	boolean DejBack =SP.getBoolean("back_is_exit", true);
	if (!DejBack){
		// Swallows the matching release too, so the back event never reaches the default handling
		// and the activity is not finished. A canceled or untracked release still goes to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) { 
				return true;
		}
	}
	return super.onKeyUp(keyCode, event);
}
	
public void Privacy(){
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dezapp.example/privacy_policy.d.html"));
	startActivity(intent);
}

public void LogCat(){
	
	// Uses the activity as the context, which an AlertDialog needs for its window.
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
	        String Id= Integer.toString(android.os.Process.myPid());
	        
	        try {
	            // "-d" dumps the current log and exits, so readLine reaches end of stream instead
	            // of waiting for new lines.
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
	                            
	            // The version line is written first, so the mail body always starts with it.
	            log.append("Verzija:" +pInfo.versionName);
	            log.append("\n");

	            // samo vrstice tega procesa
	            String line = "";
	            while ((line = reader.readLine()) != null) {
	                // Plain substring match on the pid digits. With pid 123, any line containing
	                // "1234" is also kept.
	                if (line.contains(Id)) {
	                	log.append(line);
	                	log.append("\n");
	                }
	            }
	            reader.close();
	            process.destroy();
	   
	            String Sald=log.toString();
                if(Sald.length() > 0)
                      {
                          final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                          // The message/rfc822 type narrows the chooser to mail apps. If none can
                          // handle it, the toast below is shown.
                          emailIntent.setType("message/rfc822");        
                          emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"mobile@dezapp.example"});
                          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Dez LogCat"); // subject    
                          emailIntent.putExtra(Intent.EXTRA_TEXT, Sald); 

                         try {
                             startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                          }
                      
                         catch (ActivityNotFoundException ex) 
                          {
                               Toast.makeText(MainActivity.this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
                          }
                        }
	        } catch (IOException e) {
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
	
	// getButton only returns the buttons after show(), so recoloring has to come after it.
	alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.brown_900));
	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.brown_900));

    
}


	public void About(){
		
		dialog = new Dialog(this);
		// Must be called before setContentView; the window rejects feature requests after content
		// is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.aboutdialog);
		dialog.setCancelable(true);		
		TextView tt=(TextView) dialog.findViewById(R.id.AboutDialogNaslov);
		CharSequence Naslov=Html.fromHtml("<font color=\"#00adf8\">Dež</font>");
		tt.setText(Naslov);
         
		
		tt=(TextView) dialog.findViewById(R.id.AboutDialogVerzija);
	    PackageInfo pInfo=null;
	    try {

	    	pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
	    	} catch (PackageManager.NameNotFoundException e) {
	    		e.printStackTrace();
	    	}
		 Naslov=Html.fromHtml("<FONT color=\"#ababab\">Verzija " + pInfo.versionName+"</FONT>");
		 tt.setText(Naslov);
        
		ImageView imgv=(ImageView) dialog.findViewById(R.id.ImageView01);
		imgv.setImageResource(R.drawable.icon_launcher);

		tt=(TextView) dialog.findViewById(R.id.OpisAbout);
		// The img tag with src "pad" is resolved through ImageGetter; the legend picture comes
		// from there.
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
	
	@Override
	public void onNavigationDrawerItemSelected(int polozaj) {
		// update the main content by replacing fragments
		
		Fragment Aktiv;
		String FragName="";		
		
		FragmentManager fragmentManager = getFragmentManager();
		switch (MenuPolozaj[polozaj]){
		

		case 0://Splošno
				Aktiv= new PodatkiZaMixedFragment();
				FragName="PodatkiZaMixedF";
				break;
		case 1:
			Aktiv= fragmentManager.findFragmentByTag("mapF");
				FragName="mapF";
				// The map fragments are cached in fields and reused, so the map keeps its state
				// across drawer navigation. Every other page is created anew on each selection.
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
		// FragName becomes the fragment tag. The options menu and the refresh chain in
		// onOptionsItemSelected find the current page only by these exact strings, so a renamed
		// tag here must be renamed there too. replace() leaves one fragment in the container, so
		// normally only one tag matches.
		fragmentManager.beginTransaction().replace(R.id.container, Aktiv,FragName).commit(); 
	}
	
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
		// While the drawer is open no app menu is inflated. The radar menu with the type item
		// appears only when the radar map fragment is present.
		if (!mNavigationDrawerFragment.isDrawerOpen())
			{
			FragmentManager fragmentManager = getFragmentManager();
			if (fragmentManager.findFragmentByTag("mapF")!=null) {
				getMenuInflater().inflate(R.menu.maindez, menu);
				MenuItem ItemDezType=menu.findItem(R.id.action_radar_type);
				
				if (ItemDezType!=null){
					SharedPreferences sharedPref = 
			                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					String shared = sharedPref.getString("settings_radar_type",
							"0");
					
					// The title shows the current type, matching the toggle in
					// onOptionsItemSelected.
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
			
			// Toggles between "0"/Maksimalne and "1"/Talne and keeps DefaultDezType in step with
			// the stored value. commit() writes synchronously, so the new value is stored before
			// the map is refreshed below.
			if (shared.equals("0")) {
				DefaultDezType = 1;
				sharedPrefEdit.putString("settings_radar_type", "1");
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
			// If no map fragment is shown, this falls through. The refresh check does not match
			// this item id, so super handles it.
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
			// Tags are tried in this order and the first match is refreshed. The radar map gets
			// Refresh(0) here, while the radar-type toggle and the Aladin map use Refresh(1).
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
			aktiv = fragmentManager.findFragmentByTag("mapFAladin");
				if (aktiv!=null)
					{((MapsAladinFragment)aktiv).Refresh(1);
					}
			// Reports the refresh as handled even when no tagged fragment was found.
			return true;			
			}
		
		return super.onOptionsItemSelected(item);
			}







    /**
     * The title is kept in mTitle and set on the action bar, so the theme must provide an action
     * bar.
     */
    public void setActionBarTitle(String title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Shows one kind of data loaded on a background thread and hides the shared pbProgessRL
     * overlay when the load callback arrives.
     */
    public static class PodatkiZaVisinskeVrednostiFragment extends Fragment {

        final static String Tag = "PodatkiZaVisinskeF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaVisinskeVrednostiAdapter adapter;
        private List<VisinskeVrednosti> feedItemList = new ArrayList<VisinskeVrednosti>();
        PodatkiZaVisinskeVrednosti PodatkiVisinske;

        int MaxItems = 0;

        /**
         * The value reaches the adapter only in onActivityCreated, so it must be set before then;
         * later calls do not reach the current adapter.
         */
        public void SetMaxItems(int newValue) {
            MaxItems = newValue;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Posts to the main looper so code called from the loader thread can change views.
         */
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        public static PodatkiZaVisinskeVrednostiFragment newInstance (int index) {
            PodatkiZaVisinskeVrednostiFragment fragment = new PodatkiZaVisinskeVrednostiFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // myContext is already set here, because onAttach runs before onCreateView.
            TextView tv = new TextView(myContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setText("Ni na voljo.");
            LinearLayout layout = new LinearLayout(myContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(tv);
            // The list below the note holds the rows the load delivers.
            mRecyclerView = new RecyclerView(myContext);
            layout.addView(mRecyclerView);
            View view = layout;

            return view;
        }

        /**
         * The host must be a MainActivity, or these casts throw ClassCastException. The title is
         * set on each attach.
         */
        @Override
        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
            // Kept for use in later callbacks, including the posted runnables that look up the
            // overlay.
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section6));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            VisinskeVrednosti test = new VisinskeVrednosti();
            // The adapter starts on an empty list; rows arrive later through SetNewData.
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // mRecyclerView is set only in onCreateView, so with no list view no adapter is
            // created and the load callback does nothing.
            if (mRecyclerView != null){
                adapter = new PodatkiZaVisinskeVrednostiAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                // This replaces the null item animator and layout manager set in onCreateView.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        public void VisinskeNalozene () {
            // This check runs on the calling thread, before the post; with no adapter nothing is
            // posted and the overlay is not hidden here.
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    // Runs on the main thread; it creates and starts a load only if
                    // PodatkiVisinske is still null.
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiVisinske.getVisinske());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    // Not every layout holds pbProgessRL, so a missing overlay is skipped.
                    if (relativeLayout != null){
                        relativeLayout.setVisibility(View.INVISIBLE);
                    }
                }});
            }
        }



        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded(){
            // Only the first call per fragment instance creates the loader and starts a load;
            // later resumes do nothing here.
            if (PodatkiVisinske == null) {
                // The application context is used, so the loader holds no reference to the hosting
                // activity.
                PodatkiVisinske = new PodatkiZaVisinskeVrednosti(getActivity().getApplicationContext());
                // The delegate is set before Refresh starts the thread, so the loader has a target
                // for its completion callback.
                PodatkiVisinske.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Shows the overlay and loads on a new thread; the loader then calls back through the
         * delegate set in setUpIfNeeded.
         */
        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
            }}});
            // The overlay is shown by a post made before this thread starts, so that post is
            // already on the main queue ahead of any hide the load completion posts; both handlers
            // use the main looper, whose queue keeps that order.
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiVisinske.NaloziPodatkeZaVisinske(0);
                } catch (Exception e) {
                    // Exceptions are printed and dropped; nothing on this path hides the progress
                    // overlay.
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Same load and overlay flow as the fragment above, with a list whose rows can be reordered by
     * drag.
     */
    public static class PodatkiZaVertikalnoSondazoFragment extends Fragment {

        final static String Tag = "PodatkiZaVertikalnoSondazoF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaVertikalnoSondazoAdapter adapter;
        private List<VertikalnaSondaza> feedItemList = new ArrayList<VertikalnaSondaza>();
        PodatkiZaVertikalnoSondazo PodatkiVertikalnoSondazo;

        int MaxItems = 0;

        public void SetMaxItems(int newValue) {
            MaxItems = newValue;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        public static PodatkiZaVertikalnoSondazoFragment newInstance (int index) {
            PodatkiZaVertikalnoSondazoFragment fragment = new PodatkiZaVertikalnoSondazoFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * A list view is built whenever there is a container to hold it, also when the fragment is
         * recreated with saved state; without a container this returns null and there is no view.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate our layout.
            if (container != null)
            {
                View view = inflater.inflate(R.layout.fragment_vertikalnasondaza, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                // On first creation adapter is still null here, because onActivityCreated runs
                // after onCreateView and builds the adapter there.
                mRecyclerView.setAdapter(adapter);

                // Typical layout configuration for the RecyclerView.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // No item animator.
                mRecyclerView.setItemAnimator(null);

                // This code actually creates our DragSortRecycler and
                // prepares it to be used.
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                // Handles an item being dragged to a new position in the list.
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int from, int to) {
                        // adapter is read when the drag ends, not when the listener is made, so
                        // this reaches the adapter built in onActivityCreated.
                        adapter.ZamenjajPolozaj(from, to);
                        adapter.notifyDataSetChanged();
                    }
                });

                // Add the DragSortRecycler as an ItemDecoration,
                // OnItemTouchListener, and OnScrollListener.
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

                return view;
            }

            return null;
        }

        @Override
        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section10));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            VertikalnaSondaza test = new VertikalnaSondaza();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // Builds the adapter only when onCreateView made a list, and replaces the layout
            // manager and item animator set there.
            if (mRecyclerView != null){
                adapter = new PodatkiZaVertikalnoSondazoAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        public void VertikalnaSondazaNalozena () {
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiVertikalnoSondazo.getVertikalnoSondazo());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (relativeLayout != null){
                        relativeLayout.setVisibility(View.INVISIBLE);
                    }
                }});
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded(){
            if (PodatkiVertikalnoSondazo == null) {
                PodatkiVertikalnoSondazo = new PodatkiZaVertikalnoSondazo(getActivity().getApplicationContext());
                PodatkiVertikalnoSondazo.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Same order as the other Refresh methods: show the overlay first, then start the loader
         * thread.
         */
        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiVertikalnoSondazo.NaloziPodatkeZaVertikalnoSondazo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Same load, overlay and drag-reorder flow as PodatkiZaVertikalnoSondazoFragment.
     */
    public static class PodatkiZaTocoFragment extends Fragment {

        final static String Tag = "PodatkiZaTocoF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaTocoAdapter adapter;
        private List<Toca> feedItemList = new ArrayList<Toca>();
        PodatkiZaToco PodatkiToca;

        int MaxItems = 0;

        public void SetMaxItems(int newValue) {
            MaxItems = newValue;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        public static PodatkiZaTocoFragment newInstance (int index) {
            PodatkiZaTocoFragment fragment = new PodatkiZaTocoFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate our layout.
            if (container != null)
            {
                View view = inflater.inflate(R.layout.fragment_toca, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                mRecyclerView.setAdapter(adapter);

                // Typical layout configuration for the RecyclerView.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // No item animator.
                mRecyclerView.setItemAnimator(null);

                // This code actually creates our DragSortRecycler and
                // prepares it to be used.
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                // Handles an item being dragged to a new position in the list.
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int from, int to) {
                        adapter.ZamenjajPolozaj(from, to);
                        adapter.notifyDataSetChanged();
                    }
                });

                // Add the DragSortRecycler as an ItemDecoration,
                // OnItemTouchListener, and OnScrollListener.
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

                return view;
            }

            return null;
        }

        @Override
        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section7));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Toca test = new Toca();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (mRecyclerView != null){
                adapter = new PodatkiZaTocoAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        public void TocaNalozena () {
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiToca.getToca());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (relativeLayout != null){
                        relativeLayout.setVisibility(View.INVISIBLE);
                    }
                }});
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded(){
            if (PodatkiToca == null) {
                PodatkiToca = new PodatkiZaToco(getActivity().getApplicationContext());
                PodatkiToca.SetDelegate(this);
                Refresh();
            }
        }

        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiToca.NaloziPodatkeZaToco();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Like the other list fragments, but each load asks for a date: today on Refresh, or one given
     * to RefreshDate.
     */
    public static class PodatkiZaSonceLunaFragment extends Fragment {

        final static String Tag = "PodatkiZaSonceLunaF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaSonceLunaAdapter adapter;
        private List<SonceLunaP> feedItemList = new ArrayList<SonceLunaP>();
        PodatkiZaSonceLuna PodatkiSonceLuna;
        int year, month, day;

        int MaxItems = 0;

        public void SetMaxItems(int newValue) {
            MaxItems = newValue;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        public static PodatkiZaSonceLunaFragment newInstance (int index) {
            PodatkiZaSonceLunaFragment fragment = new PodatkiZaSonceLunaFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate our layout.
            if (container != null)
            {
                View view = inflater.inflate(R.layout.fragment_sonceluna, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                mRecyclerView.setAdapter(adapter);

                // Typical layout configuration for the RecyclerView.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // No item animator.
                mRecyclerView.setItemAnimator(null);

                // This code actually creates our DragSortRecycler and
                // prepares it to be used.
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                // Handles an item being dragged to a new position in the list.
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int from, int to) {
                        adapter.ZamenjajPolozaj(from, to);
                        adapter.notifyDataSetChanged();
                    }
                });

                // Add the DragSortRecycler as an ItemDecoration,
                // OnItemTouchListener, and OnScrollListener.
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

                return view;
            }

            return null;
        }

        @Override
        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section12));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            SonceLunaP test = new SonceLunaP();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (mRecyclerView != null){
                adapter = new PodatkiZaSonceLunaAdapter(this, myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        /**
         * This callback does not call setUpIfNeeded, so PodatkiSonceLuna must already exist when
         * it runs.
         */
        public void SonceLunaNalozena () {
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    adapter.SetNewData(PodatkiSonceLuna.getSonceLuna());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (relativeLayout != null){
                        relativeLayout.setVisibility(View.INVISIBLE);
                    }
                }});
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded(){
            if (PodatkiSonceLuna == null) {
                PodatkiSonceLuna = new PodatkiZaSonceLuna(getActivity().getApplicationContext());
                PodatkiSonceLuna.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Refresh passes Calendar.MONTH, which counts from 0, so callers should pass new_month on
         * the same base to mean the same month.
         */
        public void RefreshDate (int new_year, int new_month, int new_day) {
            year = new_year;
            month = new_month;
            day = new_day;
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            // The thread reads year, month and day when it runs, not when it is started, so a
            // later RefreshDate call can change them before this load begins.
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiSonceLuna.NaloziPodatkeZaSonceLuna(year, month, day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

        /**
         * Loads data for the current day, taken from the device clock in the default time zone.
         */
        public void Refresh () {
            Date datum = new Date();
            Calendar now = Calendar.getInstance();
            now.setTime(datum);
            final int currentYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so a date in March gives 2; that zero-based value is
            // what goes to the loader.
            final int currentMonth = now.get(Calendar.MONTH);
            final int currentDay = now.get(Calendar.DAY_OF_MONTH);
            year = currentYear;
            month = currentMonth;
            day = currentDay;
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            // Unlike RefreshDate, this thread uses the captured final locals, so later changes to
            // the fields do not reach this load.
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiSonceLuna.NaloziPodatkeZaSonceLuna(currentYear, currentMonth, currentDay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }



    /**
     * Static nested so the framework can recreate the fragment through its public no-argument
     * constructor.
     */
    public static class PodatkiZaSnezneRazmereFragment extends Fragment {
        static final String Tag = "PodatkiZaSnezneRazmereF";
        public static Handler UIHandler;

        PodatkiZaSnezneRazmere PodatkiSnezneRazmere;

        static {
            // One handler per fragment class, bound to the main looper and shared by all
            // instances.
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaSnezneRazmereAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;

        private FragmentActivity myContext;

        private List<SnezneRazmere> feedItemList = new ArrayList<>();


        /**
         * Must be called before onActivityCreated. The value is copied into the adapter there, and
         * later changes do not reach it. The default is 0.
         */
        public void SetMaxItems(int MaxItemsIn)
        {
            MaxItems = MaxItemsIn;
        }
        int MaxItems = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        /**
         * The runnable always runs later on the main thread, never synchronously, even when called
         * from the main thread.
         */
        public static void runOnUI( Runnable runnable )
        {
            UIHandler.post(runnable);
        }

        public static PodatkiZaSnezneRazmereFragment newInstance(int sectionNumber) {
            PodatkiZaSnezneRazmereFragment fragment = new PodatkiZaSnezneRazmereFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (container != null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_sneznerazmere, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                // Both the layout manager and the null item animator set here are replaced in
                // onActivityCreated.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Drag from middle of list:
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

                        // Reorders the data, then redraws every row, because only
                        // notifyDataSetChanged is sent.
                        adapter.ZamenjajPolozaj(from,to);
                        adapter.notifyDataSetChanged();

                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());


                return rootView;

            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host must be a MainActivity; any other activity makes these casts throw
            // ClassCastException.
            myContext=(FragmentActivity) activity;
            getView();
            MainActivity ourMainactivtiy = (MainActivity) activity;
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section9));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);


            SnezneRazmere LoadingRekaModel = new SnezneRazmere();

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // onActivityCreated runs after onCreateView, so the recycler view exists here whenever
            // a view was created. Only then is an adapter built.
            if (this.mRecyclerView != null) {
                // The adapter is given the list owned by this fragment, which is empty at this
                // point.
                this.adapter = new PodatkiZaSnezneRazmereAdapter(myContext, feedItemList);
                this.adapter.SetMaxItems(MaxItems);
                this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


                this.mRecyclerView.setAdapter(this.adapter);

                this.mRecyclerView.setLayoutManager(this.mLinearLayoutManager);
                this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }


        }


        public void SnezneRazmereNalozena()
        {
            // If the adapter does not exist yet, the new data is dropped rather than queued.
            if (adapter!=null)
            {
                // The adapter and views may only be touched on the main thread. Posting here lets
                // this method be called from any thread.
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Makes sure PodatkiSnezneRazmere is non-null before it is read below; on
                        // first use this also starts a load.
                        setUpIfNeeded();

                        adapter.SetNewData(PodatkiSnezneRazmere.getSnezneRazmere());
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
                            ProgessBarRL.setVisibility(View.INVISIBLE);
                        }
                    }
                });

            }
        }


        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            // Creates the data object once per fragment instance, so later resumes reuse it and do
            // not reload.
            if (PodatkiSnezneRazmere == null)
            {

                // The application context is passed, so the data object holds no reference to the
                // activity.
                PodatkiSnezneRazmere = new PodatkiZaSnezneRazmere(this.getActivity().getApplicationContext());
                PodatkiSnezneRazmere.SetDelegate(this);

                Refresh();
            }
        }

        public void Refresh()
        {
            // Posted before the worker thread starts, so on the main queue it runs ahead of the
            // hide that SnezneRazmereNalozena later posts through the same handler.
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (ProgessBarRL!=null)
                    {
                        ProgessBarRL.setVisibility(View.VISIBLE);

                    }
                }
            });

            // Loading runs on a new thread so the main thread stays responsive; every call starts
            // another thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PodatkiSnezneRazmere.NaloziPodatkeZaSnezneRazmere();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            thread.start();
        }


    }

    /**
     * Same structure as PodatkiZaSnezneRazmereFragment, plus a search field whose text filters the
     * list.
     */
    public static class PodatkiZaRekeFragment extends Fragment {
        static final String Tag = "PodatkiZaRekeF";
        public static Handler UIHandler;

        PodatkiZaReke PodatkiReko;

        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaRekeAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;

        private FragmentActivity  myContext;

        private List<Reka> feedItemList = new ArrayList<>();


        public void SetMaxItems(int MaxItemsIn)
        {
            MaxItems = MaxItemsIn;
        }
        int MaxItems = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }


        public static void runOnUI( Runnable runnable )
        {
            UIHandler.post(runnable);
        }

        public static PodatkiZaRekeFragment newInstance(int sectionNumber) {
            PodatkiZaRekeFragment fragment = new PodatkiZaRekeFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }


        private ImageButton clearButton;
        private EditText editText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (container != null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_reka, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Items are dragged by their handle view
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

                        adapter.ZamenjajPolozaj(from,to);
                        adapter.notifyDataSetChanged();

                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

                this.clearButton = (ImageButton) rootView.findViewById(R.id.clearButton);
                this.editText = (EditText) rootView.findViewById(R.id.editText);

                this.editText.addTextChangedListener(new TextWatcher() {

                    private final Handler handler = new Handler();
                    private Runnable runnable;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The clear button is shown only while the field has text.
                        if (s.length() > 0) {
                            clearButton.setVisibility(View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }

                        // Cancels the call scheduled by the previous edit; afterTextChanged then
                        // schedules a fresh one.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        runnable = () -> RekeNalozene();
                        // Debounce: each edit cancels the pending search in onTextChanged and
                        // schedules a new one here. Typing "abc" quickly filters once, 300 ms
                        // after the last key. The handler is created on the UI thread, so
                        // RekeNalozene is called there.
                        handler.postDelayed(runnable, 300);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Do nothing
                    }
                });

                clearButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editText.setText("");
                        // setText("") also fires the text watcher, so after a clear the list is
                        // filtered now and again 300 ms later with the same empty text.
                        RekeNalozene();
                    }
                });




                return rootView;

            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;
            getView();

            MainActivity ourMainactivtiy = (MainActivity) activity;
            // getString works here because the fragment is already attached after super.onAttach.
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section19));

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            Reka LoadingRekaModel = new Reka();
            LoadingRekaModel.setName("Nalagam podatke...");
            feedItemList.add(0,LoadingRekaModel);

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (this.mRecyclerView != null) {
                this.adapter = new PodatkiZaRekeAdapter(myContext, feedItemList);
                this.adapter.SetMaxItems(MaxItems);
                this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


                this.mRecyclerView.setAdapter(this.adapter);

                this.mRecyclerView.setLayoutManager(this.mLinearLayoutManager);
                this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());


            }


        }


        public void RekeNalozene()
        {
            if (adapter!=null)
            {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();

                        // The filter text is read when the post runs, so it is the field's current
                        // value rather than the value when the call was scheduled.
                        adapter.SetNewData(PodatkiReko.getReka(editText.getText().toString()), editText.getText().length()>0);
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
                            // GONE removes the overlay from layout. The other fragments use
                            // INVISIBLE, which keeps its space.
                            ProgessBarRL.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }


        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            if (PodatkiReko == null)
            {
                PodatkiReko = new PodatkiZaReke(this.getActivity().getApplicationContext());
                PodatkiReko.SetDelegate(this);

                Refresh();
            }
        }

    /**
     * Shows the progress overlay on the main thread, then loads on a new thread.
     */
    public void Refresh()
    {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (ProgessBarRL!=null)
                {
                    ProgessBarRL.setVisibility(View.VISIBLE);

                }
            }
        });

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PodatkiReko.NaloziPodatkeZaReke(0);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        thread.start();
    }


    }

    /**
     * Same structure as PodatkiZaSnezneRazmereFragment, except its posts go through
     * PodatkiZaNapovedVBesediFragment.runOnUI rather than its own handler.
     */
    public static class PodatkiZaPrimorjeFragment extends Fragment {
        static final String Tag = "PodatkiZaPrimorjeF";
        public static Handler UIHandler;

        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;

        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaPrimorjeAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;


        private FragmentActivity  myContext;

        private List<NapovedVBesedi> feedItemList = new ArrayList<>();


        public void SetMaxItems(int MaxItemsIn)
        {
            MaxItems = MaxItemsIn;
        }
        int MaxItems = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        public static void runOnUI( Runnable runnable )
        {
            UIHandler.post(runnable);
        }

        public static PodatkiZaPrimorjeFragment newInstance(int sectionNumber) {
            PodatkiZaPrimorjeFragment fragment = new PodatkiZaPrimorjeFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (container != null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_primorje, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Items are dragged by their handle view
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

                        adapter.ZamenjajPolozaj(from,to);
                        adapter.notifyDataSetChanged();

                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());


                return rootView;

            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;
            getView();

            MainActivity ourMainactivtiy = (MainActivity) activity;
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section16));

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);



            NapovedVBesedi LoadingRekaModel = new NapovedVBesedi();
            LoadingRekaModel.setNapoved("Nalagam podatke...");
            feedItemList.add(0,LoadingRekaModel);

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (this.mRecyclerView != null) {
                this.adapter = new PodatkiZaPrimorjeAdapter(myContext, feedItemList);
                this.adapter.SetMaxItems(MaxItems);
                this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


                this.mRecyclerView.setAdapter(this.adapter);

                this.mRecyclerView.setLayoutManager(this.mLinearLayoutManager);
                this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());


            }


        }


        /**
         * Reads PodatkiNapovedVBesedi only inside the post, after setUpIfNeeded has made sure it
         * exists.
         */
        public void PrimorjeBesediNalozene()
        {
            if (adapter!=null)
            {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();

                        adapter.SetNewData(PodatkiNapovedVBesedi.getPrimorjeNapoved());
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
                            ProgessBarRL.setVisibility(View.INVISIBLE);
                        }
                    }
                });

            }
        }


        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            // Registers through SetDelegatePrimorje and loads only on the first call for this
            // fragment instance.
            if (PodatkiNapovedVBesedi == null)
            {
                PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(this.getActivity().getApplicationContext());
                PodatkiNapovedVBesedi.SetDelegatePrimorje(this);

                Refresh();
            }
        }

        public void Refresh()
        {
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (ProgessBarRL!=null)
                    {
                        ProgessBarRL.setVisibility(View.VISIBLE);
                    }
                }
            });

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PodatkiNapovedVBesedi.NaloziPodatkePrimorjeNapoved();

                    }
                    catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            thread.start();
        }
    }


	/**
	 * Shows the Pokrajina list with drag-to-reorder. The data loads on a background thread started
	 * from onResume, and PokrajineNalozene pushes the result into the adapter.
	 */
	public static class PodatkiZaPokrajineFragment extends Fragment
	{
		/**
		 * This handler is bound to the main looper, so runnables posted from the loader thread
		 * touch views on the UI thread. It is static, so every instance of this fragment shares
		 * it.
		 */
		public static Handler UIHandler = new Handler(Looper.getMainLooper());
		
		static final String Tag = "PodatkiZaPokrajineF";
		
		private FragmentActivity myContext;
	
		private RecyclerView mRecyclerView;
	    private PodatkiZaPokrajineAdapter adapter;
	    private List<Pokrajina> feedItemList = new ArrayList<>();
	    
	    private LinearLayoutManager mLinearLayoutManager;
	    RecyclerView.LayoutManager mLayoutManager;
	    
	    PodatkiZaPokrajine PodatkiPokrajine;
	    
	    int MaxItems = 0;
	    public void SetMaxItems(int MaxItems)
		{
			this.MaxItems = MaxItems;
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		/**
		 * Runs a block of code on the UI thread as soon as possible
		 */
		public static void runOnUI(Runnable runnable)
		{
		      UIHandler.post(runnable);
		}
		
		public static PodatkiZaPokrajineFragment newInstance(int sectionNumber)
		{
			PodatkiZaPokrajineFragment fragment = new PodatkiZaPokrajineFragment();
	        Bundle args = new Bundle();
	        fragment.setArguments(args);
	        return fragment;
		}
	
	    @Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	    {
	    	if(container!=null)
	        {
	    		View rootView = inflater.inflate(R.layout.fragment_pokrajine,container,false);
	
	            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	            // On first creation the adapter is still null here. onActivityCreated runs after
	            // this method and attaches the real adapter, layout manager and item animator.
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	            mRecyclerView.setItemAnimator(null);
	            
	            // Setup drag handler and attach to RecyclerView
	            DragSortRecycler dragSortRecycler = new DragSortRecycler();
	            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	            dragSortRecycler.setOnItemMovedListener(
	                    new DragSortRecycler.OnItemMovedListener() {
	                        @Override
	                        public void onItemMoved(int from, int to) {
	                        	// The listener reads the adapter field when the move is reported,
	                        	// so it reaches the adapter set in onActivityCreated, not the null
	                        	// one present at registration.
	                        	adapter.ZamenjajPolozaj(from, to);
	                        	// The whole list is rebound after a move, not just the two
	                        	// affected rows.
	                        	adapter.notifyDataSetChanged();
	                        }
	                    });
	            mRecyclerView.addItemDecoration(dragSortRecycler);
	            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
	            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            
	            return rootView;
	        }
	    	else
	    	{
	    		return null;
	    	}
	    }
	    
	    @Override
	    public void onAttach(Activity activity)
	    {
	        super.onAttach(activity);
	
	        // The host must be a FragmentActivity, and the next statement requires MainActivity;
	        // any other host throws ClassCastException.
	        myContext = (FragmentActivity) activity;
	        getView();
	        
	        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section3));
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState)
	    {
	    	super.onActivityCreated(savedInstanceState);
	    	Pokrajina activityCO = new Pokrajina();
	        activityCO.setName("Nalagam podatke...");
	        feedItemList.add(0, activityCO);
	        feedItemList.clear();
		    
	 		RelativeLayout recyclerViewLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);
	  		
	        if (mRecyclerView!=null)
	        {
	        	// The adapter exists only if onCreateView inflated a view. While it is null,
	        	// PokrajineNalozene drops the loaded data.
	        	adapter = new PodatkiZaPokrajineAdapter(myContext, feedItemList);
	        	// MaxItems is copied once here, so SetMaxItems must be called before
	        	// onActivityCreated to reach this adapter.
	        	adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            // This replaces the layout manager set in onCreateView and turns on the item
	            // animator that onCreateView left off.
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	        }
	    }
	    
	    /**
	     * This may be called off the main thread, because all adapter and view work is posted to
	     * it.
	     */
	    public void PokrajineNalozene()
	    {
	    	if(adapter!=null)
	    	{
	    		runOnUI(new Runnable()
				{
					@Override
					public void run()
					{
						// This is a no-op once PodatkiPokrajine exists. Otherwise it creates the
						// object and starts another load before the data below is read.
						setUpIfNeeded();
						adapter.SetNewData(PodatkiPokrajine.getPokrajine());
						adapter.notifyDataSetChanged();
						
						RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
			    		// GONE frees the layout space. The other fragments use INVISIBLE, which
			    		// keeps it.
			    		if(pb!=null)
			    			pb.setVisibility(View.GONE);
					}
				});
	    	}
	    }
	    
		@Override
		public void onResume()
		{
			super.onResume();
			setUpIfNeeded();
		}
	    
	  	public void setUpIfNeeded()
	  	{
	        // The data object is built once per fragment instance. onResume calls this every time,
	        // but only the first call starts a load, so later reloads need a direct call to
	        // Refresh.
	        if (PodatkiPokrajine==null)
	        {
	        	// The application context is passed rather than the activity, so the data object
	        	// holds no reference to the activity.
	        	PodatkiPokrajine = new PodatkiZaPokrajine(getActivity().getApplicationContext());
	        	PodatkiPokrajine.SetDelegate(this);
	        	
	            Refresh();
	        }
	  	}
	    
	  	public void Refresh()
	    {
	    	// Posting the spinner before starting the thread puts it ahead, in the main queue, of
	    	// the hide that the load's completion posts through runOnUI. Both go through the main
	    	// looper in post order, so a fast load cannot have its hide overtaken by this show.
	    	runOnUI(new Runnable()
			{
				@Override
				public void run()
				{
					// myContext is set in onAttach. findViewById returns null when the current
					// layout has no progress layout, hence the check.
					RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
		    		if(pb!=null)
		    			pb.setVisibility(View.VISIBLE);
				}
			});
	  		
	        // Each call starts a new thread, so overlapping calls load in parallel.
	        Thread thread =new Thread(new Runnable(){
	            @Override
	            public void run()
	            {
	                // An exception from the load is only printed and not rethrown, and nothing in
	                // this method hides the progress layout again.
	                try
					{
		                PodatkiPokrajine.NaloziPodatkeZaPokrajine(0);
	                }
					catch(Exception e)
					{
						e.printStackTrace();
	                }
	            }
	        });
	        thread.start();
	    }
	}
	
	/**
	 * Same structure as PodatkiZaPokrajineFragment, for the Opozorila list; its load takes no
	 * argument.
	 */
	public static class PodatkiZaOpozorilaFragment extends Fragment
	{
		public static Handler UIHandler = new Handler(Looper.getMainLooper());
		
		static final String Tag = "PodatkiZaOpozorilaF";
		
		private FragmentActivity myContext;
	
		private RecyclerView mRecyclerView;
	    private PodatkiZaOpozorilaAdapter adapter;
	    private List<Opozorila> feedItemList = new ArrayList<>();
	    
	    private LinearLayoutManager mLinearLayoutManager;
	    RecyclerView.LayoutManager mLayoutManager;
	    
	    PodatkiZaOpozorila PodatkiOpozorila;
	    
	    int MaxItems = 0;
	    public void SetMaxItems(int MaxItems)
		{
			this.MaxItems = MaxItems;
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		/**
		 * Runs a block of code on the UI thread as soon as possible
		 */
		public static void runOnUI(Runnable runnable)
		{
		      UIHandler.post(runnable);
		}
		
		public static PodatkiZaOpozorilaFragment newInstance(int sectionNumber)
		{
			PodatkiZaOpozorilaFragment fragment = new PodatkiZaOpozorilaFragment();
	        Bundle args = new Bundle();
	        fragment.setArguments(args);
	        return fragment;
		}
	
	    @Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	    {
	    	if(container!=null)
	        {
	    		View rootView = inflater.inflate(R.layout.fragment_opozorila,container,false);
	
	    		
	            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	            mRecyclerView.setItemAnimator(null);
	            
	            // Setup drag handler and attach to RecyclerView
	            DragSortRecycler dragSortRecycler = new DragSortRecycler();
	            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	            dragSortRecycler.setOnItemMovedListener(
	                    new DragSortRecycler.OnItemMovedListener() {
	                        @Override
	                        public void onItemMoved(int from, int to) {
	                        	// The adapter field is read when the move is reported, so this
	                        	// reaches the adapter created in onActivityCreated.
	                        	adapter.ZamenjajPolozaj(from, to);
	                        	adapter.notifyDataSetChanged();
	                        }
	                    });
	            mRecyclerView.addItemDecoration(dragSortRecycler);
	            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
	            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            
	            return rootView;
	        }
	    	else
	    	{
	    		return null;
	    	}
	    }
	    
	    @Override
	    public void onAttach(Activity activity)
	    {
	        super.onAttach(activity);
	
	        myContext = (FragmentActivity) activity;
	        getView();
	        
	        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section11));
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState)
	    {
	    	super.onActivityCreated(savedInstanceState);
	    	Opozorila activityCO = new Opozorila();
	        feedItemList.clear();
		    
	 		RelativeLayout recyclerViewLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);
	  		
	        if (mRecyclerView!=null)
	        {
	        	adapter = new PodatkiZaOpozorilaAdapter(myContext, feedItemList);
	        	// MaxItems is copied once here; set it before onActivityCreated.
	        	adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	        }
	    }
	    
	    public void OpozorilaNalozena()
	    {
	    	if(adapter!=null)
	    	{
	    		runOnUI(new Runnable()
				{
					@Override
					public void run()
					{
						// Unlike the Pokrajine and NizinskaSlika fragments, this does not call
						// setUpIfNeeded first, so PodatkiOpozorila must already have been set
						// there.
						adapter.SetNewData(PodatkiOpozorila.getOpozorila());
						adapter.notifyDataSetChanged();
				  		
						RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
			    		if(pb!=null)
			    			pb.setVisibility(View.INVISIBLE);
					}
				});
	    	}
	    }
	    
		@Override
		public void onResume()
		{
			super.onResume();
			setUpIfNeeded();
		}
	    
	  	public void setUpIfNeeded()
	  	{
	        if (PodatkiOpozorila==null)
	        {
	        	// The data object gets the application context, and it is built only on the first
	        	// onResume.
	        	PodatkiOpozorila = new PodatkiZaOpozorila(getActivity().getApplicationContext());
	        	PodatkiOpozorila.SetDelegate(this);
	        	
	            Refresh();
	        }
	  	}
	    
	  	public void Refresh()
	    {
	    	runOnUI(new Runnable()
			{
				@Override
				public void run()
				{
					RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
		    		if(pb!=null)
		    			pb.setVisibility(View.VISIBLE);
				}
			});
	  		
	        // Each call starts a new thread; an exception is only printed.
	        Thread thread =new Thread(new Runnable(){
	            @Override
	            public void run()
	            {
	                try
					{
		                PodatkiOpozorila.NaloziPodatkeZaOpozorila();
	                }
					catch(Exception e)
					{
						e.printStackTrace();
	                }
	            }
	        });
	        thread.start();
	    }
	}
	
	// Fragment in katerm so objekti za prikazovanje nizinske slike
	public static class PodatkiZaNizinskaSlikaFragment extends Fragment
	{
		/**
		 * This handler is shared by all instances and posts to the main looper, so loader results
		 * reach views on the UI thread.
		 */
		public static Handler UIHandler = new Handler(Looper.getMainLooper());
		
		static final String Tag = "PodatkiZaNizinskaSlikaF";
		
		private FragmentActivity myContext;
	
		private RecyclerView mRecyclerView;
	    private PodatkiZaNizinskaSlikaAdapter adapter;
	    private List<NizinskaSlika> feedItemList = new ArrayList<>();
	    
	    private LinearLayoutManager mLinearLayoutManager;
	    RecyclerView.LayoutManager mLayoutManager;
	    
	    PodatkiZaNizinskaSlika PodatkiNizinskaSlika;
	    
	    int MaxItems = 0;
	    public void SetMaxItems(int MaxItems)
		{
			this.MaxItems = MaxItems;
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}
		
		/**
		 * Runs a block of code on the UI thread as soon as possible
		 */
		public static void runOnUI(Runnable runnable)
		{
		      UIHandler.post(runnable);
		}
		
		public static PodatkiZaNizinskaSlikaFragment newInstance(int sectionNumber)
		{
			PodatkiZaNizinskaSlikaFragment fragment = new PodatkiZaNizinskaSlikaFragment();
	        Bundle args = new Bundle();
	        fragment.setArguments(args);
	        return fragment;
		}
	
	    @Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	    {
	    	if(container!=null)
	        {
	    		View rootView = inflater.inflate(R.layout.fragment_nizinskaslika,container,false);
	
	    		
	            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	            mRecyclerView.setItemAnimator(null);
	            
	            // Setup drag handler and attach to RecyclerView
	            DragSortRecycler dragSortRecycler = new DragSortRecycler();
	            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	            dragSortRecycler.setOnItemMovedListener(
	                    new DragSortRecycler.OnItemMovedListener()
	                    {
	                        @Override
	                        public void onItemMoved(int from, int to) {
	                        	// The adapter field is read when the move is reported, so this
	                        	// reaches the adapter created in onActivityCreated.
	                        	adapter.ZamenjajPolozaj(from, to);
	                        	adapter.notifyDataSetChanged();
	                        }
	                    });
	            mRecyclerView.addItemDecoration(dragSortRecycler);
	            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
	            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            
	            return rootView;
	        }
	    	else
	    	{
	    		return null;
	    	}
	    }
	    
	    @Override
	    public void onAttach(Activity activity)
	    {
	        super.onAttach(activity);
	
	        myContext = (FragmentActivity) activity;
	        getView();
	        
	        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section17));
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState)
	    {
	    	super.onActivityCreated(savedInstanceState);
	    	NizinskaSlika activityCO = new NizinskaSlika();
	        feedItemList.clear();
		    
	 		RelativeLayout recyclerViewLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);
	  		
	        if (mRecyclerView != null)
	        {
	        	adapter = new PodatkiZaNizinskaSlikaAdapter(myContext, feedItemList);
	        	// MaxItems is copied once here; set it before onActivityCreated.
	        	adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	        }
	    }
	    
	    public void NizinskaSlikaNalozena()
	    {
	    	if(adapter!=null)
	    	{
	    		runOnUI(new Runnable()
				{
					@Override
					public void run()
				  	{
				        // This is a no-op once PodatkiNizinskaSlika exists. Otherwise it creates
				        // the object and starts another load before the data below is read.
				        setUpIfNeeded();
						adapter.SetNewData(PodatkiNizinskaSlika.getNizinskaSlika());
						adapter.notifyDataSetChanged();
						
						RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
			    		if(pb!=null)
			    			pb.setVisibility(View.INVISIBLE);
					}
				});
	    	}
	    }
	    
		@Override
		public void onResume()
		{
			super.onResume();
			setUpIfNeeded();
		}
	    
	  	public void setUpIfNeeded()
	  	{
	        if (PodatkiNizinskaSlika==null)
	        {
	        	PodatkiNizinskaSlika = new PodatkiZaNizinskaSlika(getActivity().getApplicationContext());
	        	PodatkiNizinskaSlika.SetDelegate(this);
	        	
	            Refresh();
	        }
	  	}
	  	
	  	public void Refresh()
	    {
	    	runOnUI(new Runnable()
			{
				@Override
				public void run()
				{
					RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
		    		if(pb!=null)
		    			pb.setVisibility(View.VISIBLE);
				}
			});
	  		
	        // Each call starts a new thread; an exception is only printed and the progress layout
	        // stays as set.
	        Thread thread =new Thread(new Runnable(){
	            @Override
	            public void run() {
	                try {
	                	PodatkiNizinskaSlika.NaloziPodatkeZaNizinskaSlika();
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        });
	        thread.start();
	    }
	}
	
	// Fragment v katerem so objekti za prikazovanje napovedi v besedi
	public static class PodatkiZaNapovedVBesediFragment extends Fragment
	{
		public static Handler UIHandler = new Handler(Looper.getMainLooper());
		
		static final String Tag = "PodatkiZaNapovedVBesediF";
		
		private FragmentActivity myContext;
	
		private RecyclerView mRecyclerView;
	    private PodatkiZaNapovedVBesediAdapter adapter;
	    private List<NapovedVBesedi> feedItemList = new ArrayList<>();
	    
	    private LinearLayoutManager mLinearLayoutManager;
	    RecyclerView.LayoutManager mLayoutManager;
	    
	    PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
	    
	    int MaxItems = 0;
	    public void SetMaxItems(int MaxItems)
		{
			this.MaxItems = MaxItems;
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
		}

		/**
		 * Runs a block of code on the UI thread as soon as possible
		 */
		public static void runOnUI(Runnable runnable)
		{
		      UIHandler.post(runnable);
		}
		
		public static PodatkiZaNapovedVBesediFragment newInstance(int sectionNumber)
		{
			PodatkiZaNapovedVBesediFragment fragment = new PodatkiZaNapovedVBesediFragment();
	        Bundle args = new Bundle();
	        fragment.setArguments(args);
	        return fragment;
		}
	
	    @Override
	    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	    {
	    	if(container!=null)
	        {
	    		View rootView = inflater.inflate(R.layout.fragment_napovedvbesedi,container,false);
	
	            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	            mRecyclerView.setItemAnimator(null);
	            
	            // Setup drag handler and attach to RecyclerView
	            DragSortRecycler dragSortRecycler = new DragSortRecycler();
	            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	            dragSortRecycler.setOnItemMovedListener(
	                    new DragSortRecycler.OnItemMovedListener() {
	                        @Override
	                        public void onItemMoved(int from, int to) {
	                        	// The adapter field is read when the move is reported, so this
	                        	// reaches the adapter created in onActivityCreated.
	                        	adapter.ZamenjajPolozaj(from, to);
	                        	adapter.notifyDataSetChanged();
	                        }
	                    });
	            mRecyclerView.addItemDecoration(dragSortRecycler);
	            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
	            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            
	            return rootView;
	        }
	    	else
	    	{
	    		return null;
	    	}
	    }
	    
	    @Override
	    public void onAttach(Activity activity)
	    {
	        super.onAttach(activity);
	
	        myContext = (FragmentActivity) activity;
	        getView();
	        
	        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section5));
	    }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState)
	    {
	    	super.onActivityCreated(savedInstanceState);
	    	NapovedVBesedi activityCO = new NapovedVBesedi();
	    	activityCO.setNapoved("Nalagam podatke...");
	    	feedItemList.add(0, activityCO);
	        feedItemList.clear();
		    
	 		RelativeLayout recyclerViewLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);
	  		
	        if (mRecyclerView!=null)
	        {
	        	adapter = new PodatkiZaNapovedVBesediAdapter(myContext, feedItemList);
	        	// MaxItems is copied once here; set it before onActivityCreated.
	        	adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	        }
	    }
	    
	    public void NapovedVBesediNalozene()
	    {
	    	if(adapter!=null)
	    	{
	    		runOnUI(new Runnable()
				{
					@Override
					public void run()
					{
						// Like the Opozorila fragment, this does not call setUpIfNeeded first, so
						// PodatkiNapovedVBesedi must already have been set there.
						adapter.SetNewData(PodatkiNapovedVBesedi.getNapovedVBesedi());
						adapter.notifyDataSetChanged();
						
						RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
			    		if(pb!=null)
			    			pb.setVisibility(View.INVISIBLE);
					}
				});
	    	}
	    }
	    
		@Override
		public void onResume()
		{
			super.onResume();
			setUpIfNeeded();
		}
	    
	  	public void setUpIfNeeded()
	  	{
	        if (PodatkiNapovedVBesedi==null)
	        {
	        	PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
	        	PodatkiNapovedVBesedi.SetDelegate(this);
	        	
	            Refresh();
	        }
	  	}
	  	
	  	public void Refresh()
	    {
	  		Log.d("Refresh", "Beseda Fragment");
	  		
	    	// Posted before the thread starts, so it runs ahead of the hide posted by
	    	// NapovedVBesediNalozene for this load.
	    	runOnUI(new Runnable()
			{
				@Override
				public void run()
				{
					RelativeLayout pb = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
		    		if(pb!=null)
		    			pb.setVisibility(View.VISIBLE);
				}
			});
	  		
	        Thread thread =new Thread(new Runnable(){
	            @Override
	            public void run()
	            {
	                try
					{
	                    Log.d("Refresh", "NaloziPodatkeZaNapovedVBesedi");
	                	PodatkiNapovedVBesedi.NaloziPodatkeZaNapovedVBesedi();
	                }
					catch(Exception e)
					{
						e.printStackTrace();
	                }
	            }
	        });
	        thread.start();
	    }
	}

	
    /**
     * Fragment showing the mixed information.
     */
    public static class PodatkiZaMixedFragment extends Fragment {
		PodatkiZaKraj PodatkiKraj;
		PodatkiZaPokrajine PodatkiPokrajine;
		PodatkiZaNapovedVBesedi PodatkiBesedilo;
		private GoogleMap mMap;
		
		static final String Tag = "PodatkiZaMixedF";
	    /**
	     * Bound to the main looper, so runOnUI can be called from loader threads. The runnable
	     * runs later, not before runOnUI returns.
	     */
	    public static Handler UIHandler = new Handler(Looper.getMainLooper());  
		public static void runOnUI(Runnable runnable) {
			UIHandler.post(runnable);
		}
	    
		RecyclerView.LayoutManager mLayoutManager;
    	private RecyclerView mRecyclerView;
    	private List<Kraj> feedItemListKraj = new ArrayList<Kraj>();
    	private List<Pokrajina> feedItemListPokrajina = new ArrayList<Pokrajina>();
    	private List<NapovedVBesedi> feedItemListBesedilo = new ArrayList<NapovedVBesedi>();
    	private PodatkiZaMixedAdapter adapter;
		private LinearLayoutManager mLinearLayoutManager;
		private FragmentActivity myContext;
		int MaxItems = 4;
        
        /**
         * Returns a new instance of this fragment; the section number is not used.
         */
        public static PodatkiZaMixedFragment newInstance(int sectionNumber) {
        	PodatkiZaMixedFragment fragment = new PodatkiZaMixedFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);	
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	// A view is built whenever there is a container, also on restore. Without one this
        	// returns null, mRecyclerView is not set, and no adapter is created.
        	if (container != null){
	            View rootView = inflater.inflate(R.layout.fragment_mixed, container, false);
		        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view); 
		        // adapter is still null here on a first start, because it is built later in
		        // onActivityCreated. The real adapter replaces this one there.
		        mRecyclerView.setAdapter(adapter);
		        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
		        mRecyclerView.setItemAnimator(null);
		        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
		        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
		        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
		            @Override
		            public void onItemMoved(int from, int to) {
		            	// Swaps the two rows in the adapter's data, then redraws every row, since
		            	// no item animator is set at this point.
		            	adapter.ZamenjajPolozaj(from, to);
		            	adapter.notifyDataSetChanged();
		            }
		        });
		        // The same DragSortRecycler instance serves as decoration, touch listener and
		        // scroll listener.
		        mRecyclerView.addItemDecoration(dragSortRecycler);
		        mRecyclerView.addOnItemTouchListener(dragSortRecycler);
		        mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            return rootView;
        	}
        	return null;
        }
 
    	@Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host must be a FragmentActivity. The next line further requires MainActivity, or
            // the casts throw ClassCastException.
            myContext=(FragmentActivity) activity;
        	View theView = getView();
            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section1));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Kraj kraj = new Kraj();
            kraj.setName("Nalagam podatke...");
            feedItemListKraj.add(0, kraj);
            feedItemListKraj.clear();
            Pokrajina pokrajina = new Pokrajina();
            pokrajina.setName("Nalagam podatke...");
            feedItemListPokrajina.add(0, pokrajina);
            feedItemListPokrajina.clear();
            NapovedVBesedi napoved = new NapovedVBesedi();
            feedItemListBesedilo.add(0, napoved);
            feedItemListBesedilo.clear();
            RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);  
            // The adapter exists only when onCreateView built the view. Until then it stays null,
            // and the *Nalozene callbacks do nothing.
            if (mRecyclerView != null){
	            adapter = new PodatkiZaMixedAdapter(this, myContext, feedItemListKraj, feedItemListPokrajina, feedItemListBesedilo);
	            // MaxItems is copied into the adapter only here, so SetMaxItems must be called
	            // before onActivityCreated to have any effect.
	            adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	            MapView mapView = (MapView)mRecyclerView.findViewById(R.id.mapview);
            }
    	}
        
		/**
		 * Drawer indices used here are 1 for the map, 2 for kraji, 3 for pokrajine and 4 for
		 * besedilo. They must match the drawer's section order.
		 */
		public void runMap() {
			((MainActivity) getActivity()).mNavigationDrawerFragment.selectItem(1);
		}
		public void runPokrajine() {
			((MainActivity) getActivity()).mNavigationDrawerFragment.selectItem(3);
		}
		public void runKraji() {
			((MainActivity) getActivity()).mNavigationDrawerFragment.selectItem(2);
		}
		public void runBesedilo() {
			((MainActivity) getActivity()).mNavigationDrawerFragment.selectItem(4);			
		}
		public void onMapReady(GoogleMap googleMap) {
			mMap = googleMap;
		}
		public void PokrajineNalozene() {
			if (adapter != null){
		        PodatkiZaPokrajineFragment.runOnUI(new Runnable() {
		            public void run() {
						// setUpIfNeeded creates any missing loader before it is read below. When
						// it creates one, it also starts a new Refresh.
						setUpIfNeeded();
		    	        adapter.SetNewDataP(PodatkiPokrajine.getPokrajine());
		    	        adapter.notifyDataSetChanged();
		            }
		        });
				
			}
		}
		public void NapovedVBesediNalozene() {
			if (adapter != null){
		        PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
		            public void run() {
						setUpIfNeeded();
		    	        adapter.SetNewDataB(PodatkiBesedilo.getNapovedVBesedi());
		    	        adapter.notifyDataSetChanged();
		            }
		        });
			}
		}
		public void KrajNalozene() {
			if (adapter != null){
		        // PodatkiZaKrajFragment.runOnUI posts to the main looper, the same as this class's
		        // own handler.
		        PodatkiZaKrajFragment.runOnUI(new Runnable() {
		            public void run() {
						setUpIfNeeded();
		    	        // Unlike PodatkiZaKrajFragment, which passes the search box text, this
		    	        // always passes an empty string.
		    	        adapter.SetNewDataK(PodatkiKraj.getKraj(""));
		    	        adapter.notifyDataSetChanged();
		            }
		        });
			}
		}
		@Override
		public void onResume() {
		    super.onResume();
		    setUpMapIfNeeded();
			setUpIfNeeded();
		}

		@Override
		public void onPause() {
		    super.onPause();
		}

		@Override
		public void onStop() {
		    super.onStop();
		}

		@Override
		public void onDestroy() {
		    super.onDestroy();
		}
        
		private void setUpMapIfNeeded() {
		    // The adapter is missing when the view was not created
		    if (adapter == null) {
		        return;
		    }
		    // The map view is owned by the adapter, not by this fragment.
		    MapView mMapView = adapter.mMapView;
		}

		private void setUpMap() {
			// Corner points of the forecast area and of the map edges; they are collected but not drawn
			LatLng Point1River;
			LatLng Point2River;
			LatLng Point3River;
			LatLng Point4River;
			LatLng Point5River;
			LatLng Point1Rift;
			LatLng Point2Rift;
			LatLng Point3Rift;
			LatLng Point4Rift;
			LatLng Point5Rift;
			LatLng Point1Bound;
			LatLng Point2Bound;
			LatLng Point3Bound;
			LatLng Point4Bound;
			LatLng Point5Bound;
			LatLng Point1Span;
			LatLng Point2Span;
			LatLng Point3Span;
			LatLng Point4Span;
			LatLng Point5Span;
			Point1River = new LatLng(44.71266992363277, 12.201058197282737);
			Point2River = new LatLng(44.71266992363277, 17.352219655585493);
			Point3River = new LatLng(47.39604482418374, 17.352219655585493);
			Point4River = new LatLng(47.39604482418374, 12.201058197282737);
			// The fifth point repeats the first, so each list is a closed ring of four corners.
			Point5River = new LatLng(44.71266992363277, 12.201058197282737);
			Point1Rift = new LatLng(-89.0, 0.0);
			Point2Rift = new LatLng(-89.0, 170.0);
			Point3Rift = new LatLng(89.0, 170.0);
			Point4Rift = new LatLng(89.0, 0.0);
			Point5Rift = new LatLng(-89.0, 0.0);
			Point1Bound = new LatLng(-89.0, 0.0);
			Point2Bound = new LatLng(-89.0, -170.0);
			Point3Bound = new LatLng(89.0, -170.0);
			Point4Bound = new LatLng(89.0, 0.0);
			Point5Bound = new LatLng(-89.0, 0.0);
			Point1Span = new LatLng(-89.0, -170.0);
			Point2Span = new LatLng(-89.0, 170.0);
			Point3Span = new LatLng(89.0, 170.0);
			Point4Span = new LatLng(89.0, -170.0);
			Point5Span = new LatLng(-89.0, -170.0);
			List<LatLng> riverPoints = new ArrayList<LatLng>();
			riverPoints.add(0, Point1River);
			riverPoints.add(1, Point2River);
			riverPoints.add(2, Point3River);
			riverPoints.add(3, Point4River);
			riverPoints.add(4, Point5River);
			List<LatLng> riftPoints = new ArrayList<LatLng>();
			riftPoints.add(0, Point1Rift);
			riftPoints.add(1, Point2Rift);
			riftPoints.add(2, Point3Rift);
			riftPoints.add(3, Point4Rift);
			riftPoints.add(4, Point5Rift);
			List<LatLng> boundPoints = new ArrayList<LatLng>();
			boundPoints.add(0, Point1Bound);
			boundPoints.add(1, Point2Bound);
			boundPoints.add(2, Point3Bound);
			boundPoints.add(3, Point4Bound);
			boundPoints.add(4, Point5Bound);
			List<LatLng> spanPoints = new ArrayList<LatLng>();
			spanPoints.add(0, Point1Span);
			spanPoints.add(1, Point2Span);
			spanPoints.add(2, Point3Span);
			spanPoints.add(3, Point4Span);
			spanPoints.add(4, Point5Span);
			// Needs mMap, which only onMapReady sets. The my-location layer also needs a location
			// permission, or the map throws SecurityException.
			mMap.setMyLocationEnabled(true);
		    return;
		}
   		public void SetMaxItems(int parseInt) {
   			MaxItems = parseInt;
		}
   		/**
   		 * Uses getActivity(), so it must run only while the fragment is attached. It also runs
   		 * inside callbacks posted to the main thread.
   		 */
   		public void setUpIfNeeded() {
   			// PodatkiBesedilo is created only when one of the other two loaders is missing. On the
   			// first call all three are null, so all are created and loaded together.
   			if (PodatkiKraj == null || PodatkiPokrajine == null) {
   					if (PodatkiKraj == null){
   		   				// The loaders hold the application context, which outlives this activity.
   		   				PodatkiKraj = new PodatkiZaKraj(getActivity().getApplicationContext());  
   						PodatkiKraj.SetDelegateM(this);
   					}
   					if (PodatkiPokrajine == null) {
   		   				PodatkiPokrajine = new PodatkiZaPokrajine(getActivity().getApplicationContext());
   						PodatkiPokrajine.SetDelegateM(this);
   					}
   					if (PodatkiBesedilo == null) {
   		   				PodatkiBesedilo = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
   						PodatkiBesedilo.SetDelegateM(this);
   					}
   					// Refresh runs only on the call that created a missing loader, so later calls
   					// do not reload.
   					this.Refresh();
   		        }
   		}
		public void Refresh() {
		    // Each call starts a new thread. The three loads run in order, so an exception in one
		    // skips the loads after it in that run.
		    Thread thread = new Thread(new Runnable() {
		        public void run() {
		            try { 
		            	PodatkiKraj.NaloziPodatkeZaKraj(0);
		            	PodatkiPokrajine.NaloziPodatkeZaPokrajine(0);
		            	PodatkiBesedilo.NaloziPodatkeZaNapovedVBesedi();
		            	
		            } catch (Exception e) {
		            e.printStackTrace();
		            }
		        }
		    });
		    thread.start();
		}
    }
    
    /**
     * Fragment showing the list of locations.
     */
    public static class PodatkiZaKrajFragment extends Fragment {
		PodatkiZaKraj PodatkiKraj;
		
		static final String Tag = "PodatkiZaKrajF";

	    public static Handler UIHandler = new Handler(Looper.getMainLooper());  
		public static void runOnUI(Runnable runnable) {
			UIHandler.post(runnable);
		}
	    
    	RecyclerView.LayoutManager mLayoutManager;
    	private RecyclerView mRecyclerView;
    	private List<Kraj> feedItemList = new ArrayList<Kraj>();
    	private PodatkiZaKrajAdapter adapter;
		private LinearLayoutManager mLinearLayoutManager;
		private FragmentActivity myContext;
		private EditText editText;
		private ImageButton clearButton;
		/**
		 * 0 is passed to the adapter unless SetMaxItems runs before onActivityCreated.
		 */
		int MaxItems = 0;

		public void SetMaxItems(int i) {
			MaxItems = i;
		}
        
        /**
         * Returns a new instance of this fragment; the section number is not used.
         */
        public static PodatkiZaKrajFragment newInstance(int sectionNumber) {
        	PodatkiZaKrajFragment fragment = new PodatkiZaKrajFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	if (container != null){
	            View rootView = inflater.inflate(R.layout.fragment_kraj, container, false);
		        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view); 
		        mRecyclerView.setAdapter(adapter);
		        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
		        mRecyclerView.setItemAnimator(null);
		        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
		        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
		        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
		            @Override
		            public void onItemMoved(int from, int to) {
		            	// Swaps the two rows in the adapter's data, then redraws every row.
		            	adapter.ZamenjajPolozaj(from, to);
		            	adapter.notifyDataSetChanged();
		            }
		        });
		        mRecyclerView.addItemDecoration(dragSortRecycler);
		        mRecyclerView.addOnItemTouchListener(dragSortRecycler);
		        mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
		        clearButton = (ImageButton) rootView.findViewById(R.id.clearButton);  
		        editText = (EditText) rootView.findViewById(R.id.editText);
		        editText.addTextChangedListener(new TextWatcher() {

		            // Created on the thread running onCreateView, which is the main thread, so the
		            // delayed reload runs there.
		            private final Handler handler = new Handler();
		            private Runnable runnable;

		            @Override
		            public void onTextChanged(CharSequence s, int start, int before, int count) {
		                // The clear button is shown only while the box holds text.
		                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

		                if (runnable != null) {
		                    handler.removeCallbacks(runnable); //stop waiting
		                }
		            }

		            @Override
		            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		            }

		            @Override
		            public void afterTextChanged(Editable editable) {
		                // Each change cancels the pending reload in onTextChanged and posts a new
		                // one here, so the list reloads only 300 ms after the last edit. For
		                // example, keys 100 ms apart give one reload 300 ms after the second key,
		                // 400 ms after the first.
		                handler.postDelayed(runnable = new Runnable() { //add new runnable and post it
		                    @Override
		                    public void run() {
			        	        KrajNalozene();
		                    }
		                }, 300);
		            }
		        });
		        clearButton.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                // setText("") also fires the watcher, so clearing reloads at once and then
		                // again 300 ms later.
		                editText.setText("");
		                KrajNalozene();
		            }
		        });
	            return rootView;
        	}
        	return null;
        }
 
    	@Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host must be a MainActivity for the casts here to succeed.
            myContext=(FragmentActivity) activity;
        	View theView = getView();
            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section4));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Kraj kraj = new Kraj();
            kraj.setName("Nalagam podatke...");
            feedItemList.add(0, kraj);
            feedItemList.clear();
            RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);  
            if (mRecyclerView != null){
	            adapter = new PodatkiZaKrajAdapter(myContext, feedItemList);
	            adapter.SetMaxItems(MaxItems);

	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
    	}
    	
		public void KrajNalozene() {
			if (adapter != null){
		        runOnUI(new Runnable() {
		            public void run() {
						setUpIfNeeded();
		    	        // The filter is read when the runnable runs on the main thread, not when
		    	        // it was posted, so it uses the latest text.
		    	        adapter.SetNewData(PodatkiKraj.getKraj(editText.getText().toString()), editText.getText().length()>0);
		    	        adapter.notifyDataSetChanged();
		        	    // Hides the progress overlay that Refresh showed. GONE also frees its
		        	    // layout space.
		        	    RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);  
		        	    if (pbProgessRL!=null){
		        	    	pbProgessRL.setVisibility(View.GONE);
			            }
		            }
		        });
				
			}
		}
		@Override
		public void onResume() {
		    super.onResume();
			setUpIfNeeded();
		}
		
   		public void setUpIfNeeded() {
   			// Loading starts only once per fragment instance. Later onResume calls reuse the
   			// loaded data.
   			if (PodatkiKraj == null) {
					PodatkiKraj = new PodatkiZaKraj(getActivity().getApplicationContext());  
					PodatkiKraj.SetDelegate(this);
   					this.Refresh();
   		        }
   		}
		public void Refresh() {
	        // This is posted before the loader thread starts, so on the shared main-looper queue
	        // it runs ahead of the hide that KrajNalozene posts when data arrives.
	        runOnUI(new Runnable() {
	            public void run() {
	        	    RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);  
	        	    if (pbProgessRL!=null){
	        	    	pbProgessRL.setVisibility(View.VISIBLE);
		            }
	            }
	        });
		    Thread thread = new Thread(new Runnable() {
		        public void run() {
		        	
		            try { 
		            	// Runs off the main thread. Results reach the list only through
		            	// KrajNalozene, which posts to the main thread.
		            	PodatkiKraj.NaloziPodatkeZaKraj(0);
		            } catch (Exception e) {
		            e.printStackTrace();
		            }
		        }
		    });
		    thread.start();
		}
    	
    }
    /**
     * Fragment showing the list of cameras.
     */
    public static class PodatkiZaKameraFragment extends Fragment {
		PodatkiZaKamera PodatkiKamera;
		
		static final String Tag = "PodatkiZaKameraF";

	    public static Handler UIHandler = new Handler(Looper.getMainLooper());  
		public static void runOnUI(Runnable runnable) {
			UIHandler.post(runnable);
		}
	    
    	RecyclerView.LayoutManager mLayoutManager;
    	private RecyclerView mRecyclerView;
    	private List<Kamera> feedItemList = new ArrayList<Kamera>();
    	private PodatkiZaKameraAdapter adapter;
		private LinearLayoutManager mLinearLayoutManager;
		private FragmentActivity myContext;
		/**
		 * 0 is passed to the adapter unless SetMaxItems runs before onActivityCreated.
		 */
		int MaxItems = 0;
		int year;
		int month;
		int day;

		public void SetMaxItems(int i) {
			MaxItems = i;
		}
        
        /**
         * Returns a new instance of this fragment; the section number is not used.
         */
        public static PodatkiZaKameraFragment newInstance(int sectionNumber) {
        	PodatkiZaKameraFragment fragment = new PodatkiZaKameraFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	if (container != null){
	            View rootView = inflater.inflate(R.layout.fragment_kamera, container, false);
		        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view); 
		        mRecyclerView.setAdapter(adapter);
		        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
		        mRecyclerView.setItemAnimator(null);
		        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
		        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
		        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
		            @Override
		            public void onItemMoved(int from, int to) {
		            	// Swaps the two rows in the adapter's data, then redraws every row.
		            	adapter.ZamenjajPolozaj(from, to);
		            	adapter.notifyDataSetChanged();
		            }
		        });
		        mRecyclerView.addItemDecoration(dragSortRecycler);
		        mRecyclerView.addOnItemTouchListener(dragSortRecycler);
		        mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	            return rootView;
        	}
        	return null;
        }
 
    	@Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The host must be a MainActivity for the casts here to succeed.
            myContext=(FragmentActivity) activity;
        	View theView = getView();
            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section14));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Kamera kamera = new Kamera();
            feedItemList.clear();
            RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);  
            if (mRecyclerView != null){
	            adapter = new PodatkiZaKameraAdapter(myContext, feedItemList);
	            adapter.SetMaxItems(MaxItems);
	            mLinearLayoutManager = new LinearLayoutManager(getActivity());
	            mRecyclerView.setAdapter(adapter);
	            mRecyclerView.setLayoutManager(mLinearLayoutManager);
	            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
    	}
    	
		public void KameraNalozena() {
			if (adapter != null){
	            runOnUI(new Runnable() {
	                public void run() {
				    	adapter.SetNewData(PodatkiKamera.getKamera());
				        adapter.notifyDataSetChanged();
	        	        RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);  
	        	        if (pbProgessRL!=null){
	        	        	// INVISIBLE hides the overlay but keeps its layout space, unlike GONE
	        	        	// in PodatkiZaKrajFragment.
	        	        	pbProgessRL.setVisibility(View.INVISIBLE);
		    	        }	
				    }
	            });
			}
		}
		@Override
		public void onResume() {
		    super.onResume();
			setUpIfNeeded();
		}
		
   		public void setUpIfNeeded() {
   			// Loading starts only once per fragment instance. Later onResume calls reuse the
   			// loaded data.
   			if (PodatkiKamera == null) {
   				PodatkiKamera = new PodatkiZaKamera(getActivity().getApplicationContext());  
   				PodatkiKamera.SetDelegate(this);
   				this.Refresh();
		   	}
		}
		public void Refresh() {
	        // This is posted before the loader thread starts, so on the same main-looper queue it
	        // runs ahead of the hide posted by KameraNalozena.
	        runOnUI(new Runnable() {
	            public void run() {
	        	    RelativeLayout pbProgessRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);  
	        	    if (pbProgessRL!=null){
	        	    	pbProgessRL.setVisibility(View.VISIBLE);
		            } 
	        	}
	        });    
		    Thread thread = new Thread(new Runnable() {
		        public void run() {
		            try { 
		            	// Runs off the main thread. Results reach the list only through
		            	// KameraNalozena, which posts to the main thread.
		            	PodatkiKamera.NaloziPodatkeZaKamera();
		            } catch (Exception e) {
		            e.printStackTrace();
		            }
		        }
		    });
		    thread.start();
		}
    	
    }

    



    /**
    Fragment za predogled bioenergetske napovedi v besedi
     */
    public static class PodatkiZaBioNapovedFragment extends Fragment {
        static final String Tag = "PodatkiBioNapovedF";
        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
        public static Handler UIHandler;

        private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
        private RecyclerView mRecyclerView;
        private PodatkiZaBioNapovedAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
        int MaxItems = 0;


        /**
         * Must be called before onActivityCreated. The value is copied into the adapter only
         * there, so later calls do not reach the adapter.
         */
        public void SetMaxItems(int Items){
            MaxItems = Items;
        }


        static {
            // Created once, when the class loads, and bound to the main looper, so runOnUI can be
            // called from the loader thread. Every instance of this fragment shares this one
            // handler.
            UIHandler = new Handler(Looper.getMainLooper());
        }
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }

        public static PodatkiZaBioNapovedFragment newInstance(int sectionNumber) {
            PodatkiZaBioNapovedFragment fragment = new PodatkiZaBioNapovedFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        public PodatkiZaBioNapovedFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // A view is built whenever there is a container, also when state is restored. Without
            // one this returns null, mRecyclerView stays null, and onActivityCreated then skips
            // creating the adapter.
            if (container != null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_bionapoved, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                // The adapter field is still null here, because it is only assigned in
                // onActivityCreated, which runs after this method. That later call installs the
                // real adapter and layout manager.
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Setting animation as null will remove the ripple when the item is dragged
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        // Called by DragSortRecycler when a row dragged by its MovingHandle is
                        // dropped. The whole list is rebound afterwards rather than a single move
                        // being reported.
                        adapter.ZamenjajPolozaj(fromPosition, toPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The host must be a MainActivity, which is also a FragmentActivity. Any other
            // activity makes these casts throw ClassCastException.
            this.myContext = (FragmentActivity) activity;
            getView();

            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section8));
        }



        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            NapovedVBesedi NapovedBioBesede = new NapovedVBesedi();
            NapovedBioBesede.setNapoved("Nalagam podatke...");
            feedItemList.add(0, NapovedBioBesede);
            feedItemList.clear();

            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            // Skipped when onCreateView returned null. The adapter then stays null and
            // BioBesediNalozene ignores loaded data.
            if(mRecyclerView!=null) {
                adapter = new PodatkiZaBioNapovedAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // This runs later in the lifecycle than onCreateView, so it replaces the null item
                // animator set there.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }


        public void BioBesediNalozene(){
            // Does nothing until onActivityCreated has created the adapter.
            if(adapter != null) {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Creates the data source if it is missing, which also starts a new
                        // Refresh, before its forecast is read below.
                        setUpIfNeeded();
                        adapter.SetNewData(PodatkiNapovedVBesedi.getBioNapoved());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (pbRL != null) {
                            pbRL.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResume() {
                super.onResume();
                setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            // The data source is created once per fragment instance. Refresh therefore runs only
            // on the first onResume, not on every return to this screen.
            if (PodatkiNapovedVBesedi == null) {
                // getActivity() must be non-null, so this only works while the fragment is
                // attached.
                PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
                PodatkiNapovedVBesedi.SetDelegateBio(this);
                Refresh();
            }
        }

        public void Refresh() {

                //Kaži spinner - animacijo nalaganja
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (pbRL != null) {
                            pbRL.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Loading runs off the main thread, and each Refresh call starts a new thread.
                // Exceptions are only printed. In this class the spinner is hidden only in
                // BioBesediNalozene.
                Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
                    public void run(){
                        try {
                            PodatkiNapovedVBesedi.NaloziPodatkeZaBioNapoved();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                TaskZaNalaganjePodatkov.start();

        }
    }

    /**
      Fragment za predogled planinske vremenske napovedi v besedi
     */
    public static class PodatkiZaGorskiFragment extends Fragment {
        static final String Tag = "PodatkiGorskiF";
        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
        public static Handler UIHandler;

        private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
        private RecyclerView mRecyclerView;
        private PodatkiZaGorskiSvetAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
        int MaxItems = 0;


        public void SetMaxItems(int Items){
            MaxItems = Items;
        }


        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }


        public static PodatkiZaGorskiFragment newInstance(int sectionNumber) {
            PodatkiZaGorskiFragment fragment = new PodatkiZaGorskiFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        public PodatkiZaGorskiFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            if (container != null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_gorski, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Setting animation as null will remove the ripple when the item is dragged
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        adapter.ZamenjajPolozaj(fromPosition, toPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            this.myContext = (FragmentActivity) activity;
            getView();

            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section15));
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            NapovedVBesedi NapovedBioBesede = new NapovedVBesedi();
            NapovedBioBesede.setNapoved("Nalagam podatke...");
            feedItemList.add(0, NapovedBioBesede);
            feedItemList.clear();

            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            if(mRecyclerView!=null) {
                // Only reached when onCreateView built a view. MaxItems must already be set at
                // this point to reach the adapter.
                adapter = new PodatkiZaGorskiSvetAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }


        /**
         * Does nothing until onActivityCreated has created the adapter. Inside the posted task the
         * data source is created if missing before the mountain forecast is read.
         */
        public void GorskiBesediNalozene(){
            if(adapter != null) {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();
                        adapter.SetNewData(PodatkiNapovedVBesedi.getGorskeNapoved());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (pbRL != null) {
                            pbRL.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            // Created once per fragment instance, so Refresh runs only on the first onResume.
            // getActivity() must be non-null here.
            if (PodatkiNapovedVBesedi == null) {
                PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
                PodatkiNapovedVBesedi.SetDelegateGorski(this);
                Refresh();
            }
        }

        public void Refresh() {

            //Kaži spinner - animacijo nalaganja
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (pbRL != null) {
                        pbRL.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Each call starts a new loader thread. Exceptions are only printed. In this class the
            // spinner is hidden only in GorskiBesediNalozene.
            Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
                public void run(){
                    try {
                        PodatkiNapovedVBesedi.NaloziPodatkeZaGorskiNapoved();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskZaNalaganjePodatkov.start();

        }
    }


    /**
      Fragment za predogled podatkov Aladin za jadralce
     */
    public static class PodatkiZaAladinJadralciFragment extends Fragment {
        static final String Tag = "PodatkiZaAladinJadralciF";
        PodatkiZaAladinJadralci PodatkiAladinJadralci;
        public static Handler UIHandler;
        int month,day,year;


        private List<AladinJadralci> feedItemList = new ArrayList<AladinJadralci>();
        private RecyclerView mRecyclerView;
        private PodatkiZaAladinJadralciAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
        int MaxItems = 0;

        public void SetMaxItems(int Items){
            MaxItems = Items;
        }



        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }

        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }

        public static PodatkiZaAladinJadralciFragment newInstance(int sectionNumber) {
            PodatkiZaAladinJadralciFragment fragment = new PodatkiZaAladinJadralciFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        public PodatkiZaAladinJadralciFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            if (container != null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_aladinjadralci, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Onemogoči ripple animacijo, ko premikamo item iz enega v drugo pozicijo
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        adapter.ZamenjajPolozaj(fromPosition, toPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            this.myContext = (FragmentActivity) activity;
            getView();

            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section13));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

            AladinJadralci AladinNalaganje = new AladinJadralci();
            feedItemList.clear();


            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            if(mRecyclerView!=null) {
                // Only reached when onCreateView built a view. The adapter gets the MaxItems value
                // set before this point.
                adapter = new PodatkiZaAladinJadralciAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }

        public void AladinJadralciNalozena() {
            if (adapter != null) {
                // Unlike the other two fragments, this posts through its own handler and does not
                // call setUpIfNeeded before reading the data.
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        adapter.SetNewData(PodatkiAladinJadralci.getAladinJadralci());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout)myContext.findViewById(R.id.pbProgessRL);
                        if(pbRL!=null) {
                            pbRL.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            setUpIfNeeded();
        }

        public void setUpIfNeeded() {
            // Created once per fragment instance, so loading starts only on the first onResume.
            if (PodatkiAladinJadralci == null) {
                PodatkiAladinJadralci = new PodatkiZaAladinJadralci(getActivity().getApplicationContext());
                PodatkiAladinJadralci.SetDelegate(this);
                Refresh();
            }
        }

        public void Refresh() {

            //Kaži spinner - animacijo nalaganja
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (pbRL != null) {
                        pbRL.setVisibility(View.VISIBLE);
                    }
                }
            });


            // Each call starts a new loader thread. Exceptions are only printed. In this class the
            // spinner is hidden only in AladinJadralciNalozena.
            Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
                public void run(){
                    try {
                        PodatkiAladinJadralci.NaloziPodatkeZaAladinJadralci();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskZaNalaganjePodatkov.start();

        }
    }

    /**
     * Start screen that hosts a place list, a region list and a map side by side.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        static final String Tag = "placeholderF";

        private FragmentActivity myContext;

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // Only this fragment stores the section number in its arguments.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Returns no view only without a container, in the same way as the list fragments.
            if(container != null){
                View rootView = inflater.inflate(R.layout.fragment_main, container, false);
                return rootView;
            }
            return null;

        }


        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.myContext = (FragmentActivity) activity;
        }





        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }

        @Override
        public void onResume() {
            super.onResume();
            // The three fragments are added on the first resume only; later resumes, and a restore,
            // find them by tag and keep them.
            if (getChildFragmentManager().findFragmentByTag("k") != null) return;
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The child manager keeps the three fragments with this one, so they go when it goes
            // and their containers are looked up in this fragment's view.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            PodatkiZaKrajFragment pk = new PodatkiZaKrajFragment();
            // Both list fragments show a single item here. SetMaxItems is called before the
            // transaction, so their onActivityCreated sees the value.
            pk.SetMaxItems(1);
            PodatkiZaPokrajineFragment pp = new PodatkiZaPokrajineFragment();
            pp.SetMaxItems(1);
            MapsFragment mp = new MapsFragment();
            // The map is embedded with its slider turned off.
            mp.SliderEnabled(false);

            // The containers must exist in this fragment's view. The tags "k", "p" and "m" name the
            // fragments in the child fragment manager.
            fragmentTransaction.add(R.id.fragment_container1, pk, "k");
            fragmentTransaction.add(R.id.fragment_container2, pp, "p");
            fragmentTransaction.add(R.id.fragment_container3, mp, "m");
            fragmentTransaction.commit();


        }

    }



    public static class MapsFragment extends Fragment implements OnMapReadyCallback {
        static final String Tag = "mapF";

        GroundOverlay slikaZaDez;
        private GoogleMap googleMap;
        MapView mMapView;
        private FragmentActivity myContext;

        private List<Polygon> polygons = new ArrayList<>();

        boolean RainAnimation;
        boolean SliderEnabled;
        int TrenutnaSlika;
        int SteviloSlikAnimacija;
        SlikeZaDez SpisekSlik;
        MySlider slider;
        /**
         * A main-looper handler shared by all instances; runOnUI only queues and never runs the
         * task inline.
         */
        static public Handler UIHandler = new Handler(Looper.getMainLooper());

        static public void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_maps, container,
                    false);

            mMapView = (MapView) v.findViewById(R.id.mapView);
            mMapView.onCreate(savedInstanceState);

            // Resumed right away so the map draws before the fragment's own onResume.
            mMapView.onResume();

            SliderEnabled = true;
            slider = (MySlider) v.findViewById(R.id.slider);
            if (slider != null)
                slider.SetDelegate(MapsFragment.this);

            // Initialised before getMapAsync so the descriptor factories are ready when onMapReady
            // runs.
            try {
                MapsInitializer.initialize(getActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            mMapView.getMapAsync(this);
            return v;
        }

        @Override
        public void onMapReady(GoogleMap googleMap){
            // The map must be stored before setUpMapIfNeeded, which skips all map setup while
            // googleMap is null.
            this.googleMap = googleMap;
            setUpMapIfNeeded();
            Refresh(0);
        }




        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The hosting activity must be a MainActivity; any other activity throws
            // ClassCastException here.
            myContext = (FragmentActivity) activity;

            ((MainActivity) activity)
                    .setActionBarTitle(getString(R.string.title_section2));

        }

            /**
             * Resets the frame index and stops the animation on every call. The image list is
             * created only once, so later calls keep the loaded list.
             */
            private void setUpMapIfNeeded() {
              TrenutnaSlika = 0;
            RainAnimation = false;
            if (SpisekSlik == null) {
                SpisekSlik = new SlikeZaDez(getActivity().getApplicationContext());
                SpisekSlik.SetDelegate(MapsFragment.this);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                // The history length is stored as a String preference. A non-numeric value throws
                // NumberFormatException here.
                int zgodovina = Integer.parseInt(prefs.getString("settings_radar_history", "5"));
                SpisekSlik.SetZgodovina(zgodovina);
            }

            if (googleMap != null) {
                setUpMap();
                // My-location needs both fine and coarse permission granted.
                if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                    final CurrentLocationProvider locationProvider = new CurrentLocationProvider(myContext);
                    googleMap.setLocationSource(locationProvider);


                    googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

                        @Override
                        public void onMyLocationChange(Location arg0) {
                            LatLng loc = new LatLng(arg0.getLatitude(), arg0.getLongitude());

                            // Only the first location fix is used; the provider is deactivated
                            // after it.
                            locationProvider.deactivate();
                        }
                    });
                }
                    // newLatLngBounds is applied only once the map has loaded, when the view has a
                    // size. meja2 is the south-west corner. The box sits slightly inside the radar
                    // rectangle, with 30 px padding.
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            LatLng meja1 = new LatLng(47.09104482418374, 17.280219655585494);
                            LatLng meja2 = new LatLng(44.71266992363277, 12.431058197282738);
                            LatLngBounds bounds = new LatLngBounds(meja2, meja1);
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 30));
                        }
                    });


                googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                                        @Override
                                                        public void onCameraChange(CameraPosition cameraPosition) {
                                                            CameraPosition position = googleMap.getCameraPosition();
                                                        }
                                                    }
                );
            }
        }


        /**
         * Stops the animation, then reloads the image list on a worker thread. Failures are only
         * printed, and TrenutnaSlika stays unchanged if loading throws.
         */
        public void Refresh(final int zbrisivseslike) {
            StopAnimation(0);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SpisekSlik.NaloziSpisek(zbrisivseslike);
                        // Marks that no image is shown yet from the new list.
                        TrenutnaSlika = -1;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }


        @Override
        public void onResume() {
            super.onResume();
            mMapView.onResume();
            // Guarantees SpisekSlik exists before SetZgodovina below.
            setUpMapIfNeeded();
            RainAnimation = false;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            int zgodovina = Integer.parseInt(prefs.getString("settings_radar_history", "5"));
            SpisekSlik.SetZgodovina(zgodovina);
            Obnovi();
        }


        @Override
        public void onPause() {
            super.onPause();
            mMapView.onPause();
            RainAnimation = false;

            Obnovi();

        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            mMapView.onDestroy();

            RainAnimation = false;
            Obnovi();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mMapView.onLowMemory();
        }

        @Override
        public void onStop() {
            super.onStop();
            RainAnimation = false;
            Obnovi();
        }

        @Override
        public void onStart() {
            super.onStart();
            RainAnimation = false;
            Obnovi();
        }

        /**
         * Rebuilds the grey shading outside the radar rectangle. It runs on every onResume, so
         * earlier polygons are removed first; otherwise the shading would stack darker each time.
         */
        private void setUpMap() {
            LatLng SWbounds = new LatLng(44.71266992363277, 12.201058197282737);
            LatLng NEbounds = new LatLng(44.71266992363277, 17.352219655585493);

            LatLng East = new LatLng(47.39604482418374, 17.352219655585493);
            LatLng West = new LatLng(47.39604482418374, 12.201058197282737);

            LatLng londa1 = new LatLng(44.71266992363277, 12.201058197282737);

            // Three bands between latitudes -89 and 89 cover the globe, split at longitudes 0, 170
            // and -170. Each band is less than 180 degrees wide. The TOC band crosses the 180
            // meridian.
            LatLng leftART = new LatLng(-89, 0);
            LatLng leftARTbounds = new LatLng(-89, 170);
            LatLng ART = new LatLng(89, 170);
            LatLng rightART = new LatLng(89, 0);
            LatLng rightARTbounds = new LatLng(-89, 0);

            LatLng leftAAK = new LatLng(-89, 0);
            LatLng leftAAKbounds = new LatLng(-89, -170);
            LatLng AAK = new LatLng(89, -170);
            LatLng rightAAK = new LatLng(89, 0);
            LatLng rightAAKbounds = new LatLng(-89, 0);

            LatLng leftTOC = new LatLng(-89, -170);
            LatLng leftTOCbounds = new LatLng(-89, 170);
            LatLng TOC = new LatLng(89, 170);
            LatLng rightTOC = new LatLng(89, -170);
            LatLng rightTOCbounds = new LatLng(-89, -170);


            // Traces the radar rectangle corner by corner and repeats the first point to close it.
            // It must match the bounds used in addOverlayFromBitmap, or the rain image and the
            // clear hole drift apart.
            ArrayList<LatLng> points = new ArrayList<>();

            int x = 0;
            points.add(x++, SWbounds);
            points.add(x++, NEbounds);
            points.add(x++, East);
            points.add(x++, West);
            points.add(x++, londa1);


            ArrayList<LatLng> pointsART;
            pointsART = new ArrayList<>();
            x = 0;
            pointsART.add(x++, leftART);
            pointsART.add(x++, leftARTbounds);
            pointsART.add(x++, ART);
            pointsART.add(x++, rightART);
            pointsART.add(x++, rightARTbounds);


            ArrayList<LatLng> pointsAAK = new ArrayList<>();
            x = 0;
            pointsAAK.add(x++, leftAAK);
            pointsAAK.add(x++, leftAAKbounds);
            pointsAAK.add(x++, AAK);
            pointsAAK.add(x++, rightAAK);
            pointsAAK.add(x++, rightAAKbounds);


            ArrayList<LatLng> pointsTOC = new ArrayList<>();
            x = 0;
            pointsTOC.add(x++, leftTOC);
            pointsTOC.add(x++, leftTOCbounds);
            pointsTOC.add(x++, TOC);
            pointsTOC.add(x++, rightTOC);
            pointsTOC.add(x++, rightTOCbounds);


            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }

            for (Polygon polygon : polygons)
                polygon.remove();

            polygons.clear();
            // darken everything outside the radar area
            polygons.add(googleMap.addPolygon(new PolygonOptions()
                    .addAll(pointsART)
                    .addHole(points)
                    .fillColor(Color.argb(80, 0, 0, 0))
                    .strokeWidth(0)
                    .strokeColor(Color.argb(80, 0, 0, 0))
            ));

            polygons.add(googleMap.addPolygon(new PolygonOptions()
                    .addAll(pointsAAK)
                    .fillColor(Color.argb(80, 0, 0, 0))
                    .strokeWidth(0)
                    .strokeColor(Color.argb(80, 0, 0, 0))
            ));

            polygons.add(googleMap.addPolygon(new PolygonOptions()
                    .addAll(pointsTOC)
                    .fillColor(Color.argb(80, 0, 0, 0))
                    .strokeWidth(0)
                    .strokeColor(Color.argb(80, 0, 0, 0))
            ));
        }


        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            switch (requestCode) {
                case 1: {
                    if (grantResults.length == 1) {
                        final int granted = grantResults[0];
                    }
                }
            }
        }

        public void SpisekNalozen() {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int steviloslik = SpisekSlik.VrniSteviloSlik();
                        final String datum = SpisekSlik.VrniPrviDatum();
                        // The first date in the list sets the slider's starting hour and minute. A
                        // date shorter than 12 characters throws, and the exception is only
                        // printed.
                        int ura = GetDaylightHour(datum);
                        int minute = Integer.parseInt(datum.substring(10, 12));
                        if (SliderEnabled)
                            slider.SetNumberOfHours(steviloslik);
                        if (SliderEnabled)
                            slider.SetHour(ura, minute);
                        if (SliderEnabled)
                            slider.Obnovi();

                        SpisekSlik.NaloziZadnjoSlikoDezja();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }

        public void NaloziSliko(final int nr) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SpisekSlik.NaloziSlikoDezja(nr);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * Takes a date string whose characters 0-7 are yyyyMMdd and whose rest starts with HH. For
         * example "yyyyMMdd1430…" is parsed as "yyyyMMddT1430…Z", which is UTC. The result is the
         * hour in the device time zone. Minutes are read separately from characters 10-11.
         */
        public int GetDaylightHour(String datum) {
            String TIMEZONE = Time.getCurrentTimezone();
            Time rainDate = new Time();
            rainDate.parse(datum.substring(0, 8) + "T" + datum.substring(8) + "Z");
            rainDate.normalize(false);
            rainDate.switchTimezone(TIMEZONE);
            return rainDate.hour;
        }

        /**
         * Prikaže naloženo sliko in ob animaciji naloži naslednjo
         * @param nr Številka slike ki se naloži
         * @param val Bitmap ki se naloži
         */
        public void SlikaNalozena(final int nr, final Bitmap val) {
            // Blocks on a latch until the main thread has swapped the overlay, so it must be
            // called off the main thread. A call on the main thread would wait for a post that can
            // never run. The next frame is requested only after the overlay is on the map.
            if (val != null) {
                String datum = SpisekSlik.VrniDatum(nr);
                TrenutnaSlika = nr;
                if (SliderEnabled)
                    slider.Select(nr);
                // Day, month and minute are printed without leading zeros except the minute. Day
                // 6, month 5, hour 14, minute 7 gives "6.5.yyyy 14:07". The date is the device
                // zone's, like the hour, so a frame shortly before midnight UTC shows the local day.
                Time lokalniDatum = new Time();
                lokalniDatum.parse(datum.substring(0, 8) + "T" + datum.substring(8) + "Z");
                lokalniDatum.switchTimezone(Time.getCurrentTimezone());
                int day = lokalniDatum.monthDay;
                int mnt = lokalniDatum.month + 1;
                int yr = lokalniDatum.year;

                String formatiraniDatum = day + "." + mnt + "." + yr + " ";

                int ura = GetDaylightHour(datum);
                int minute = Integer.parseInt(datum.substring(10, 12));

                if (minute < 10)
                    formatiraniDatum += ura + ":0" + minute;
                else
                    formatiraniDatum += ura + ":" + minute;
                if (SliderEnabled)
                    slider.SetDatum(formatiraniDatum);

                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        if (SliderEnabled)
                            slider.invalidate();
                    }
                });
                final CountDownLatch latch = new CountDownLatch(1);

                // the overlay must be added on the main thread; wait until it is done
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override

                    public void run() {
                        addOverlayFromBitmap(val);
                        latch.countDown();
                    }
                });


                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (RainAnimation) {
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            NaloziNaslednjoSliko();

                        }
                    });
                }
            } else
            {
                StopAnimation(0);
            }

        }


        /**
         * True when at least one pixel has nonzero red and nonzero alpha. Copies every pixel, e.g.
         * 1000×1000 takes 1,000,000 ints (4 MB). A zero-sized bitmap returns false.
         */
        public static boolean isBitmapValid(Bitmap bitmap) {

            if (bitmap == null) return false;

            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                int size = bitmap.getWidth() * bitmap.getHeight();
                int[] pixels = new int[size];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                for (int pixel : pixels) {
                    if (Color.red(pixel) != 0 && Color.alpha(pixel) != 0)
                        return true;
                }
            }
            return false;
        }

        /**
         * Keeps at most one ground overlay by removing the previous one first. It touches the map,
         * so it must run on the main thread.
         */
        private void addOverlayFromBitmap(Bitmap overlay) {



            if (slikaZaDez != null)
                slikaZaDez.remove();
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(overlay);
            LatLng NEbounds = new LatLng(47.39604482418374, 17.352219655585493);
            LatLng SWbounds = new LatLng(44.71266992363277, 12.201058197282737);
            LatLngBounds bounds = new LatLngBounds(SWbounds, NEbounds);

            slikaZaDez = googleMap.addGroundOverlay(new GroundOverlayOptions().
                    image(bitmap).
                    positionFromBounds(bounds));


        }

        /**
         * Resets the frame counter used by stop_on_last and loads the current image. Each loaded
         * image requests the next while RainAnimation is true.
         */
        public void StartAnimation() {

            runOnUI(new Runnable() {
                @Override
                public void run() {


                    if (SliderEnabled)
                        slider.SetAnimation(1);
                    if (SliderEnabled)
                        slider.invalidate();

                }
            });
            SteviloSlikAnimacija = 0;
            RainAnimation = true;

            NaloziSliko(TrenutnaSlika);
        }

        public void SliderEnabled(boolean val) {
            SliderEnabled = val;
        }

        /**
         * Passing 1 also reloads the current image; any other value only stops.
         */
        public void StopAnimation(int osvezi) {

            runOnUI(new Runnable() {

                @Override
                public void run() {
                        if (SliderEnabled)
                            slider.SetAnimation(0);
                        if (SliderEnabled)
                            slider.invalidate();
                }
            });

            RainAnimation = false;
            if (osvezi == 1)
                NaloziSliko(TrenutnaSlika);
        }

        public void NaloziNaslednjoSliko()
        {

            // Delay in ms between frames; 100 is used when there is no activity or no setting.
            int hitrost = 100;
            if (getActivity() != null)
                hitrost = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getInt("settings_radar_speed", 100);
            // At the last image, stop_on_last is checked first and wins over pause_on_last.
            // SteviloSlikAnimacija > 0 lets an animation started on the last image still play
            // instead of stopping at once. Without an activity neither setting is read.
            if (TrenutnaSlika == SpisekSlik.VrniNrZadnjeSlike() && getActivity() != null
                    && (
                    (
                    PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("stop_on_last", false) && SteviloSlikAnimacija>0
                    )
                            ||
                            (
            PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("pause_on_last", false)
                            )
            )
                    ) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("stop_on_last", false) && SteviloSlikAnimacija > 0)
                {
                    StopAnimation(0);
                    return;
                }
                if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("pause_on_last", false))
                {
                    // Holds the last frame longer: triple the delay, clamped to 100..1500 ms. For
                    // example, 600 becomes 1800 and is clamped to 1500; 20 becomes 60 and is
                    // raised to 100.
                    hitrost = hitrost * 3;
                    if (hitrost < 100) hitrost = 100;
                    if (hitrost > 1500) hitrost = 1500;
                }
            }
            ++SteviloSlikAnimacija;
            // Posts to the calling thread's looper; this method is reached through runOnUI, so
            // that is the main looper. The RainAnimation check after the delay ends the chain if
            // StopAnimation ran meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (RainAnimation)
                                    SpisekSlik.NaloziNaslednjoSlikoDezja(TrenutnaSlika);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                }
            }, hitrost);
        }

        /**
         * Makes the slider's animation state match RainAnimation on the main thread. It does
         * nothing without a slider or while the slider is disabled.
         */
        public void Obnovi() {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (!SliderEnabled || slider == null)
                        return;
                    if (RainAnimation) {
                        slider.SetAnimation(1);
                    } else
                        slider.SetAnimation(0);

                    slider.invalidate();
                }
            });
        }
    }



    public static class MapsAladinFragment extends Fragment
            implements OnMapReadyCallback {
        static final String Tag = "mapFAladin";

        public static Handler UIHandler;

        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Posts to the main looper even when called on the main thread. The runnable runs later,
         * after the current message.
         */
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        MapView mMapView;
        private GoogleMap googleMap;
        SlikeZaDezAladin SpisekSlikAladin;
        int TrenutnaSlika;
        boolean RainAnimation;
        MySlider slider;
        private FragmentActivity myContext;
        boolean SliderEnabled;
        private List<Polygon> polygons = new ArrayList<Polygon>();
        int SteviloSlikAnimacija;
        GroundOverlay slikaZaDez;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // inflate and return the layout
            View v = inflater.inflate(R.layout.fragment_mapsaladin, container,
                    false);

            mMapView = (MapView) v.findViewById(R.id.mapView);
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();// needed to get the map to display
            // immediately

            SliderEnabled = true;
            slider = (MySlider) v.findViewById(R.id.slider);
            if (slider != null)
                slider.SetDelegateAladin(this);

            try {
                MapsInitializer.initialize(getActivity()
                        .getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onMapReady is called later. It sets googleMap and triggers the first Refresh.
            mMapView.getMapAsync(this);

            return v;
        }

        /**
         * This is where we can add markers or lines, add listeners or move the
         * camera.
         */
        @Override
        public void onMapReady(GoogleMap m) {
            googleMap = m;
            setUpMapIfNeeded();
            Refresh(0);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Both casts require the host activity to be a MainActivity.
            myContext = (FragmentActivity) activity;

            MainActivity ma = (MainActivity) activity;
            ma.setActionBarTitle(getString(R.string.title_section18));
        }

        private void setUpMapIfNeeded() {
            // Runs on every onResume as well as in onMapReady. It resets the current image to 0
            // and stops the animation each time.
            TrenutnaSlika = 0;
            RainAnimation = false;

            // The list object is created once and reused. The history of 10 set here is replaced
            // in onResume by the stored setting.
            if (SpisekSlikAladin == null) {
                SpisekSlikAladin = new SlikeZaDezAladin(getActivity()
                        .getApplicationContext());
                SpisekSlikAladin.SetDelegate(this);
                SpisekSlikAladin.SetZgodovina(10);
            }

            if (googleMap != null) {
                // The Map is verified. It is now safe to manipulate the map.
                setUpMap();
                if (ContextCompat.checkSelfPermission(
                        getActivity().getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }

                if (ContextCompat.checkSelfPermission(
                        getActivity().getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity()
                        .getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    final CurrentLocationProvider mylocation = new CurrentLocationProvider(
                            myContext);

                    googleMap.setLocationSource(mylocation);
                    googleMap
                            .setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                                @Override
                                public void onMyLocationChange(Location location) {
                                    LatLng loc = new LatLng(location.getLatitude(),
                                            location.getLongitude());
                                    // The provider is deactivated after the first location change,
                                    // so only one fix is taken.
                                    mylocation.deactivate();
                                }
                            });
                }

                googleMap
                        .setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                final LatLng NE = new LatLng(
                                        47.09104482418374,
                                        17.280219655585494);
                                final LatLng SW = new LatLng(
                                        44.71266992363277,
                                        12.431058197282738);
                                LatLngBounds slovenija = new LatLngBounds(SW, NE);
                                // newLatLngBounds needs the map to have a laid-out size, so the
                                // camera is moved only after the map has loaded. The padding is 30
                                // pixels.
                                googleMap.moveCamera(CameraUpdateFactory
                                        .newLatLngBounds(slovenija, 30));

                            }
                        });

                googleMap
                        .setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                            /**
                             * Called repeatedly during any animations or
                             * gestures on the map (or once if the camera is
                             * explicitly set). This may not be called for all
                             * intermediate camera positions. It is always
                             * called for the final position in an animation or
                             * gesture.
                             *
                             * @param position
                             */
                            @Override
                            public void onCameraChange(CameraPosition position) {
                                CameraPosition Position = googleMap
                                        .getCameraPosition();
                            }
                        });
            }
        }

        public void Refresh(final int zbrisivseslike) {
            // Stops any animation before the list is reloaded, without reloading the current
            // image.
            StopAnimation(0);

            // The list is loaded on a background thread. TrenutnaSlika is set to -1 only if
            // loading did not throw.
            Thread t1 = new Thread(new Runnable() {
                public void run() {
                    try {
                        SpisekSlikAladin.NaloziSpisek(zbrisivseslike);
                        TrenutnaSlika = -1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t1.start();
        }

        @Override
        public void onResume() {
            super.onResume();
            mMapView.onResume();

            setUpMapIfNeeded();

            RainAnimation = false;

            // The setting is stored as a string and defaults to "5". A non-numeric value throws
            // NumberFormatException here.
            int Nr = Integer.parseInt(PreferenceManager
                    .getDefaultSharedPreferences(
                            getActivity().getApplicationContext()).getString(
                            "settings_radar_history", "5"));
            SpisekSlikAladin.SetZgodovina(Nr);

            Obnovi();
        }

        @Override
        public void onPause() {
            super.onPause();
            mMapView.onPause();
            RainAnimation = false;

            Obnovi();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mMapView.onDestroy();
            RainAnimation = false;

            Obnovi();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mMapView.onLowMemory();
        }

        @Override
        public void onStop() {
            super.onStop();

            RainAnimation = false;

            Obnovi();
        }

        @Override
        public void onStart() {
            super.onStart();

            RainAnimation = false;

            Obnovi();
        }

        private void setUpMap() {
            // v Sloveniji
            LatLng topright = new LatLng(44.59266992363277, 11.951058197282737);
            LatLng bottomright = new LatLng(44.59266992363277, 17.152219655585494);
            LatLng bottomleft = new LatLng(47.27604482418374, 17.152219655585494);
            LatLng topleft = new LatLng(47.27604482418374, 11.951058197282737);

            LatLng topright2 = new LatLng(44.59266992363277, 11.951058197282737);

            LatLng UpperLeft = new LatLng(-89., 0.);

            LatLng Upperleft2 = new LatLng(-89.0, 170.0);
            LatLng Upperleft3 = new LatLng(89.0, 170.0);
            LatLng Upperleft4 = new LatLng(89., 0.);
            LatLng Upperleft5 = new LatLng(-89.0, 0.0);

            LatLng Upperleft6 = new LatLng(-89.0, 0.0);
            LatLng Upperleft7 = new LatLng(-89.0, -170.0);
            LatLng Upperleft8 = new LatLng(89.0, -170.0);
            LatLng Upperleft9 = new LatLng(89., 0.);
            LatLng UpperleftA = new LatLng(-89.0, 0.0);

            LatLng UpperleftB = new LatLng(-89.0, -170.0);
            LatLng UpperleftC = new LatLng(-89.0, 170.0);
            LatLng UpperleftD = new LatLng(89.0, 170.0);
            LatLng UpperleftE = new LatLng(89., -170.);
            LatLng UpperleftF = new LatLng(-89.0, -170.0);

            ArrayList<LatLng> SlovenJa = new ArrayList<LatLng>();
            SlovenJa.add(0, topright2);
            SlovenJa.add(1, bottomright);
            SlovenJa.add(2, bottomleft);
            SlovenJa.add(3, topleft);
            SlovenJa.add(4, topright);

            ArrayList<LatLng> SlovenijaZaMejo = new ArrayList<LatLng>();
            SlovenijaZaMejo.add(0, UpperLeft);
            SlovenijaZaMejo.add(1, Upperleft2);
            SlovenijaZaMejo.add(2, Upperleft3);
            SlovenijaZaMejo.add(3, Upperleft4);
            SlovenijaZaMejo.add(4, Upperleft5);

            ArrayList<LatLng> SlovenijaZaMejo2 = new ArrayList<LatLng>();
            SlovenijaZaMejo2.add(0, Upperleft6);
            SlovenijaZaMejo2.add(1, Upperleft7);
            SlovenijaZaMejo2.add(2, Upperleft8);
            SlovenijaZaMejo2.add(3, Upperleft9);
            SlovenijaZaMejo2.add(4, UpperleftA);

            ArrayList<LatLng> SlovenijaZaMejo3 = new ArrayList<LatLng>();
            SlovenijaZaMejo3.add(0, UpperleftB);
            SlovenijaZaMejo3.add(1, UpperleftC);
            SlovenijaZaMejo3.add(2, UpperleftD);
            SlovenijaZaMejo3.add(3, UpperleftE);
            SlovenijaZaMejo3.add(4, UpperleftF);

            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }

            // setUpMap runs again on every onResume. Removing the old polygons first keeps the
            // shade from stacking darker each time.
            for (Polygon polygon : polygons) {
                polygon.remove();
            }

            polygons.clear();
            // Darkens everything outside the radar area. The outer ring covers latitudes -89 to 89
            // and longitudes 0 to 170. The hole uses the same corners as the overlay bounds in
            // addOverlayFromBitmap. Fill alpha is 80 of 255.
            com.google.android.gms.maps.model.Polygon slopr1 = googleMap.addPolygon(
                    new com.google.android.gms.maps.model.PolygonOptions()
                            .addAll(SlovenijaZaMejo)
                            .addHole(SlovenJa)
                            .fillColor(Color.argb(80, 0, 0, 0)).strokeWidth(0)
                            .strokeColor(Color.argb(80, 0, 0, 0)));

            polygons.add(slopr1);
            // The shade is split into three rings, each spanning at most 170 degrees of longitude.
            // This one covers -170 to 0. No edge is longer than 180 degrees, which the map would
            // otherwise draw the short way round.
            com.google.android.gms.maps.model.Polygon slopr2 = googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                    .addAll(SlovenijaZaMejo2)
                    .fillColor(Color.argb(80, 0, 0, 0))
                    .strokeWidth(0)
                    .strokeColor(Color.argb(80, 0, 0, 0)));
            polygons.add(slopr2);

            // This ring covers the 20-degree strip across the antimeridian, from 170 through 180
            // to -170, closing the gap left by the other two rings.
            com.google.android.gms.maps.model.Polygon slopr3 = googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions()
                    .addAll(SlovenijaZaMejo3)
                    .fillColor(Color.argb(80, 0, 0, 0))
                    .strokeWidth(0)
                    .strokeColor(Color.argb(80, 0, 0, 0)));
            polygons.add(slopr3);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String permissions[], int[] grantResults) {
            switch (requestCode) {
                // Request code 1 is the only one handled. The result is read but not acted on.
                case 1: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length == 1) {
                        int result = grantResults[0];
                    }
                    return;
                }
            }

        }

        /**
         * Called once the image list is loaded. It sizes the slider to the image count, then loads
         * the last image.
         */
        public void SpisekNalozen() {
            Thread t1 = new Thread(new Runnable() {
                public void run() {
                    try {
                        int n = SpisekSlikAladin.VrniSteviloSlik();
                        if (SliderEnabled)
                            slider.SetNumberOfHours(n);
                        if (SliderEnabled)
                            slider.SetHour(n, 0);
                        if (SliderEnabled)
                            slider.Obnovi();
                        SpisekSlikAladin.NaloziZadnjoSlikoDezja();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t1.start();
        }

        public void NaloziSliko(final int nr) {
            Thread t1 = new Thread(new Runnable() {
                public void run() {
                    try {

                        SpisekSlikAladin.NaloziSlikoDezja(nr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t1.start();

        }

        public int GetDaylightHour(String radar) {
            final String currentTimezone = Time.getCurrentTimezone();
            Time mytime = new Time();
            // The first eight characters become the date part and the rest the time part, joined
            // as date "T" time "Z" and parsed as UTC. A string shorter than eight characters
            // throws StringIndexOutOfBoundsException.
            String Cas = radar.substring(0, 8) + "T" + radar.substring(8) + "Z";
            mytime.parse(Cas);
            mytime.normalize(false);
            // Converts from UTC to the device timezone, so the returned hour is local.
            mytime.switchTimezone(currentTimezone);
            int hour = mytime.hour;
            return hour;
        }

        public void SlikaNalozena(final int nr, final Bitmap b) {
            if (b != null) {
                TrenutnaSlika = nr;

                if (SliderEnabled)
                    slider.Select(nr);

                String Datum;

                // forecast images start at 7:00 and are 3 hours apart
                int hours = ((nr * 3) + 7) % 24;
                // Worked numbers: nr 0 gives 7:00, nr 2 gives 13:00, and nr 6 gives 25 % 24, which
                // is 1:00. The hour wraps past midnight, and the label carries no day.
                Datum = String.valueOf(hours) + ":00";

                if (SliderEnabled)
                    slider.SetDatum(Datum);

                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        if (SliderEnabled)
                            slider.invalidate();
                    }
                });

                // Both runnables go to the same main-thread handler in order. The overlay for this
                // frame is therefore shown before the next frame is requested below.
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        addOverlayFromBitmap(b);
                    }
                });


                // While animating, each loaded frame schedules the next one, which keeps the loop
                // going.
                if (RainAnimation)
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            NaloziNaslednjoSliko();
                        }
                    });
            } else {
                // A null bitmap ends any running animation.
                StopAnimation(0);
            }
        }

        private void addOverlayFromBitmap(Bitmap b) {
            final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
            // These bounds must match the hole in setUpMap, or the radar image and the unshaded
            // area will not line up.
            LatLng NE = new LatLng(47.27604482418374, 17.152219655585494);
            LatLng SW = new LatLng(44.59266992363277, 11.951058197282737);

            LatLngBounds radar = new LatLngBounds(SW, NE);

            // Only one radar frame may be on the map. The previous overlay is removed before the
            // next one is added.
            if (slikaZaDez != null) {
                slikaZaDez.remove();
            }


            slikaZaDez = googleMap.addGroundOverlay(new GroundOverlayOptions()
                    .image(bitmapDescriptor)
                    .positionFromBounds(radar)
                    .transparency(0.2f));
        }

        public void StartAnimation() {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SliderEnabled) {
                        slider.SetAnimation(1);
                        slider.invalidate();
                    }
                }
            });
            // Resets the step count so the stop_on_last check waits for at least one step.
            SteviloSlikAnimacija = 0;

            RainAnimation = true;

            NaloziSliko(TrenutnaSlika);
        }

        public void SliderEnabled(boolean a) {
            SliderEnabled = a;
        }

        public void StopAnimation(int rainAnimation) {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SliderEnabled) {
                        slider.SetAnimation(0);
                        slider.invalidate();
                    }
                }
            });
            RainAnimation = false;

            // Only rainAnimation == 1 reloads the current image after stopping. Any other value
            // just stops.
            if (rainAnimation == 1)
                NaloziSliko(TrenutnaSlika);
        }

        public void NaloziNaslednjoSliko() {
            int speed = 100;
            // Without an attached activity the default delay of 100 ms is used.
            if (getActivity() != null)
                speed = PreferenceManager.getDefaultSharedPreferences(
                        getActivity().getApplicationContext()).getInt("settings_radar_speed", 100);

            // Special handling applies only when the current image is the last one, and only with
            // an attached activity to read the settings from.
            if (TrenutnaSlika == SpisekSlikAladin.VrniNrZadnjeSlike() && getActivity() != null) {
                // SteviloSlikAnimacija > 0 means at least one step has run. Starting the animation
                // while on the last image still plays instead of stopping at once.
                if (PreferenceManager
                        .getDefaultSharedPreferences(
                                getActivity().getApplicationContext()).getBoolean(
                                "stop_on_last", false)
                        && SteviloSlikAnimacija > 0) {
                    StopAnimation(0);

                    return;
                } else {
                    if (PreferenceManager
                            .getDefaultSharedPreferences(
                                    getActivity().getApplicationContext())
                            .getBoolean("pause_on_last", false)) {

                        // Lingers on the last frame: triple the delay, then clamp to 100..1500 ms.
                        // For example, 100 becomes 300, and 600 becomes 1800, which is clamped to
                        // 1500.
                        speed = speed * 3;
                        if (speed < 100)
                            speed = 100;

                        if (speed > 1500)
                            speed = 1500;
                    }
                }
            }

            SteviloSlikAnimacija++;

            // new Handler() binds to the calling thread's looper. In this class the method is only
            // reached through runOnUI, so the delay runs on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Thread t1 = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // RainAnimation is checked again after the delay. A stop during
                                // the wait then prevents loading another frame.
                                if (RainAnimation)
                                    SpisekSlikAladin.NaloziNaslednjoSlikoDezja(TrenutnaSlika);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    t1.start();
                }
            }, speed);
        }

        /**
         * Brings the slider's play or stop state in line with RainAnimation. It does this on the
         * main thread and skips the update when the slider is absent or disabled.
         */
        public void Obnovi() {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (SliderEnabled && slider != null) {
                        if (RainAnimation)
                            slider.SetAnimation(1);
                        else
                            slider.SetAnimation(0);
                        slider.invalidate();
                    }
                }
            });
        }
    }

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

            drawable = getResources().getDrawable(imageResource);
            // The drawable is given its own intrinsic size. Without bounds it would be drawn with
            // zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            return drawable;
        }
    }
}
