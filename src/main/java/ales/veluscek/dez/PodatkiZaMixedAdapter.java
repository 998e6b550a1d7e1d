/*
 * Feeds a RecyclerView with four kinds of summary card: one place, one region with a five-day
 * outlook, a radar map and a text forecast. Their order on screen is kept in SortItems, where each
 * position holds a view type. The order is read from the "DezNG" preferences under "SortMixed" at
 * construction, reset when it has repeated values, changed by ZamenjajPolozaj and saved back at
 * once. Each data card shows a single entry of its list, chosen by the first number of its own
 * saved sort string. Once ready, the map card draws shading and starts loading radar images on
 * background threads; SlikaNalozena posts to the main thread to place an image as a ground
 * overlay, and taps on the cards call back into the parent fragment.
 */
package ales.veluscek.dez;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMapReadyCallback so the map card's MapView can hand its GoogleMap back to this
 * adapter through getMapAsync(this).
 */
public class PodatkiZaMixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnMapReadyCallback {
	/**
	 * One handler for all instances, bound to the main looper; SlikaNalozena uses runOnUI to touch
	 * the map from whatever thread calls it.
	 */
	public    static   Handler  UIHandler = new Handler (Looper.getMainLooper());
	public static void runOnUI(Runnable runnable) {
		UIHandler.post(runnable);
	}
	private List<Kraj> feedItemListKraj;
	/**
	 * Index in feedItemListKraj of the one place the place card shows, taken from the first number
	 * of the "SortKraji" preference.
	 */
	private int firstKraj = 0;
	private List<Pokrajina> feedItemListPokrajina;
	/**
	 * Index of the one region shown, taken from the first number of "SortPokrajine".
	 */
	private int firstPokrajina = 0;
	private List<NapovedVBesedi> feedItemListBesedilo;
	/**
	 * Index of the one text forecast shown, taken from the first number of "SortNapovedVBesedi".
	 */
	private int firstBesedilo = 0;
	private Context mContext;
	private GoogleMap mMap;
	/**
	 * Maps a list position to a view type: 0 place, 1 region, 2 map, and any other value the text
	 * forecast.
	 */
	private int [] SortItems;
	public MapView mMapView;
	private PodatkiZaMixedFragment parent;
	/**
	 * Zero means no cap in getItemCount; any other value is applied as traced there.
	 */
	private int MaxItems = 0;
	/**
	 * Created in onMapReady only while null and never cleared, so a map rebuilt after DeleteMap
	 * reuses this image list.
	 */
	SlikeZaDez  SpisekSlik;
	/**
	 * The radar overlay this adapter last added; SlikaNalozena removes it before adding the next.
	 */
	GroundOverlay slikaZaDez;

	/**
	 * Keeps the three lists by reference, so the SetNewData methods later clear and refill the
	 * caller's own list objects.
	 */
	public PodatkiZaMixedAdapter(PodatkiZaMixedFragment parent, Context context, List<Kraj> feedItemList, List<Pokrajina> feedItemListP, List<NapovedVBesedi> feedItemListB) {
		this.parent = parent;
		this.MaxItems = 0;
		this.feedItemListKraj = feedItemList;
		this.feedItemListBesedilo = feedItemListB;
		this.feedItemListPokrajina = feedItemListP;
		this.mContext = context;
		// Seeds {2,1,0,-1}, which is map, region, place, text, so a missing or short saved string
		// still yields four distinct types.
		SortItems = new int [4] ;
		for (int i = 0; i < 4; i++)
		{
			SortItems [i] = 2-i;
		}
		// LoadData overwrites SortItems only when the saved string holds at least four numbers.
		LoadData ();
		// ob podvojenih vrednostih se vrne privzeti vrstni red
		boolean podvojene = false;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (j != i)
				{
					if (SortItems [i] == SortItems [j])
					{
						podvojene = true;
					}
				}
			}
		}

		// Example: a saved "0,0,2,3" trips the check and becomes {0,1,2,3}, which puts the place
		// card first.
		if (podvojene == true)
		{
			for (int i = 0; i < 4; i++)
			{
				SortItems [i] = i;
			}
		}

	}

	/**
	 * With a nonzero value, getItemCount returns this value only while it is below the total entry
	 * count, and 4 otherwise.
	 */
	public void SetMaxItems (int maxItems)
	{
		this.MaxItems = maxItems;
	}

	/**
	 * Clears then copies, so the adapter keeps the same list object; passing that very object
	 * leaves it empty, since clear runs before the copy. Afterwards the shown entry index is
	 * re-read from preferences.
	 */
	public void SetNewDataB (List<NapovedVBesedi> feedItemListB)
	{
		this.feedItemListBesedilo.clear ();
		for (int i = 0; i < feedItemListB.size (); i++)
		{
			this.feedItemListBesedilo.add (feedItemListB.get (i));
		}
		this.LoadDataBesedilo();
	}

	/**
	 * Same clear-then-copy scheme as SetNewDataB, for places, followed by re-reading firstKraj.
	 */
	public void SetNewDataK (List<Kraj> feedItemList)
	{
		this.feedItemListKraj.clear ();
		for (int i = 0; i < feedItemList.size (); i++)
		{
			this.feedItemListKraj.add (feedItemList.get (i));
		}
		this.LoadDataKraji();
	}

	/**
	 * Same clear-then-copy scheme as SetNewDataB, for regions, followed by re-reading
	 * firstPokrajina.
	 */
	public void SetNewDataP (List<Pokrajina> feedItemListP)
	{
		this.feedItemListPokrajina.clear ();
		for (int i = 0; i < feedItemListP.size (); i++)
		{
			this.feedItemListPokrajina.add (feedItemListP.get (i));
		}
		this.LoadDataPokrajina();
	}

	/**
	 * Takes the first comma-separated number as the entry to show, so "3,0,1" gives 3. A missing
	 * key returns the "" default literal and selects entry 0; a non-numeric first part makes
	 * parseInt throw NumberFormatException.
	 */
	public void LoadDataBesedilo ()
	{
		String c = mContext.getSharedPreferences ("DezNG",Context.MODE_PRIVATE).getString("SortNapovedVBesedi", "");
		if (c == "")
		{
			this.firstBesedilo = 0;
		}
		else
		{
			String [] c_arr = c.split (",");
			this.firstBesedilo = Integer.parseInt (c_arr [0]);
		}
	}

	/**
	 * Same scheme as LoadDataBesedilo, read from the "SortKraji" key.
	 */
	public void LoadDataKraji ()
	{
		String c = mContext.getSharedPreferences ("DezNG",Context.MODE_PRIVATE).getString("SortKraji", "");
		if (c == "")
		{
			this.firstKraj = 0;
		}
		else
		{
			String [] c_arr = c.split (",");
			this.firstKraj = Integer.parseInt (c_arr [0]);
		}
	}

	/**
	 * Same scheme as LoadDataBesedilo, read from the "SortPokrajine" key.
	 */
	public void LoadDataPokrajina ()
	{
		String c = mContext.getSharedPreferences ("DezNG",Context.MODE_PRIVATE).getString("SortPokrajine", "");
		if (c == "")
		{
			this.firstPokrajina = 0;
		}
		else
		{
			String [] c_arr = c.split (",");
			this.firstPokrajina = Integer.parseInt (c_arr [0]);
		}
	}

	/**
	 * Writes each number followed by a comma, so {2,-1,1,0} becomes "2,-1,1,0,"; split in LoadData
	 * drops the trailing empty part and leaves four numbers. commit writes synchronously.
	 */
	public void SaveData ()
	{
		SharedPreferences.Editor prefEditor = mContext.getSharedPreferences ("DezNG",Context.MODE_PRIVATE).edit();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < SortItems.length; i++)
		{
			builder.append(SortItems [i]).append (",");
		}
		prefEditor.putString("SortMixed", builder.toString()).commit();
	}

	/**
	 * Leaves SortItems untouched when the key is absent or holds fewer than four numbers; numbers
	 * beyond the fourth are ignored.
	 */
	public void LoadData ()
	{
		String c = mContext.getSharedPreferences ("DezNG",Context.MODE_PRIVATE).getString("SortMixed", "");
		if (c == "")
		{
		}
		else
		{
			String [] c_arr = c.split (",");
			if ( c_arr.length >= SortItems.length)
			{
				for (int i = 0; i < SortItems.length; i++)
				{
					SortItems [i] = Integer.parseInt (c_arr [i]);
				}
			}
		}
	}

	/**
	 * The type is the SortItems entry at the position, so reordering SortItems reorders the cards.
	 */
	@Override
	public int getItemViewType(int position) {
		return SortItems [position];
	}

	/**
	 * Types 0, 1 and 2 pick the place, region and map layouts; every other value, including the
	 * default -1, gets the text forecast layout.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder;

		if (viewType == 0) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kraj_row, viewGroup, false);
			holder = new PodatkiZaKrajRowHolder(v);
		} else if (viewType == 1) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pokrajine_row, viewGroup, false);
			holder = new PodatkiZaPokrajineRowHolder(v);
		} else if (viewType == 2) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.map_row, viewGroup, false);
			holder = new PodatkiZaMapRowHolder(v);
		} else {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.napovedvbesedi_row, viewGroup, false);
			holder = new PodatkiZaNapovedVBesediRowHolder(v);
		}

		return holder;
	}

	/**
	 * Moves the entry at PolozajA to PolozajB, shifts those between by one toward PolozajA, then
	 * saves. Up: {2,1,0,-1} with A=3, B=1 gives {2,-1,1,0}. Down: A=0, B=2 gives {1,0,2,-1}. Equal
	 * positions take the down branch and change nothing.
	 */
	public void ZamenjajPolozaj (int PolozajA, int PolozajB)
	{
		if (PolozajA > PolozajB) // gor
		{
			int old = SortItems [PolozajA];
			for (; PolozajA > PolozajB;    PolozajA = PolozajA - 1)
			{
				SortItems [PolozajA] = SortItems [PolozajA-1];
			}
			SortItems [PolozajB] = old;
		}
		else // dol
		{
			int old = SortItems [PolozajA];
			for (; PolozajA < PolozajB;    PolozajA = PolozajA + 1)
			{
				SortItems [PolozajA] = SortItems [PolozajA+1];
			}
			SortItems [PolozajB] = old;
		}
		this.SaveData();
	}

	/**
	 * Falls back to the position itself when SortItems is null.
	 */
	public int VrniPolozaj (int position)
	{
		if (SortItems != null)
		{
			return SortItems [position];
		}
		else
		{
			return position;
		}
	}


	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder weatherViewHolder_or, int pos) {
		VrniPolozaj (pos);

		// Branches match the holder's exact class, so the card filled depends on which holder
		// onCreateViewHolder built for the type.
		if (weatherViewHolder_or.getClass() == PodatkiZaKrajRowHolder.class) {
			final PodatkiZaKrajRowHolder weatherViewHolder = (PodatkiZaKrajRowHolder) weatherViewHolder_or;
			final int pos_new = firstKraj;
			weatherViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parent.runKraji();
				}
			});

			// When the list is shorter than the saved index, the views are left as they were, so a
			// recycled card keeps its previous text and images.
			if (feedItemListKraj.size() > firstKraj) {
				Kraj feedItem = feedItemListKraj.get(pos_new);

				weatherViewHolder.Kraj.setText(feedItem.getName());
				weatherViewHolder.icon.setImageBitmap(feedItem.getIcon());
				weatherViewHolder.temp.setText(feedItem.getTemp() + "˚");
				weatherViewHolder.tippostaje.setImageBitmap(feedItem.getTipPostaje());
				weatherViewHolder.icon.setImageBitmap(feedItem.getIcon());
				// Temperatures of 500 or more show as "---"; a pressure or humidity of zero or
				// less leaves its field empty.
				if (feedItem.getTemp() < 500) {
					weatherViewHolder.temp.setText(feedItem.getTemp() + "˚");
				} else {
					weatherViewHolder.temp.setText("---");
				}
				weatherViewHolder.wind.setText(feedItem.getWind());
				weatherViewHolder.winddir.setImageBitmap(feedItem.getWindDir());
				// Alpha 128 of 255 draws the wind arrow half transparent.
				weatherViewHolder.winddir.setImageAlpha(128);
				if (feedItem.getPritisk() > 0) {
					weatherViewHolder.pressure.setText(feedItem.getPritisk() + "hPa");
				} else {
					weatherViewHolder.pressure.setText("");
				}
				if (feedItem.getHumidity() > 0) {
					weatherViewHolder.humidity.setText(feedItem.getHumidity() + "%");
				} else {
					weatherViewHolder.humidity.setText("");
				}
			}
		} else if (weatherViewHolder_or.getClass() == PodatkiZaPokrajineRowHolder.class) {
			final PodatkiZaPokrajineRowHolder weatherViewHolder = (PodatkiZaPokrajineRowHolder) weatherViewHolder_or;
			weatherViewHolder.cardLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parent.runPokrajine();
				}
			});
			weatherViewHolder.cardLayout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parent.runPokrajine();
				}
			});
			final int pos_new = firstPokrajina;

			// As with places, a saved index past the end leaves the card unchanged.
			if (feedItemListPokrajina.size() > pos_new)
			{
				Pokrajina feedItem = feedItemListPokrajina.get(pos_new);

				weatherViewHolder.pokrajina.setText(feedItem.getName());
				weatherViewHolder.pokrajinaSlika.setImageBitmap(feedItem.getPokrajinaSlika());
				// Days 0 to 4 fill five columns, so each Pokrajina must supply five days.
				weatherViewHolder.day1.setText(feedItem.getDay(0));
				weatherViewHolder.icon1.setImageBitmap(feedItem.getIcon(0));
				// The int casts cut fractions toward zero, so a fractional minimum of -2.7 shows
				// as -2.
				weatherViewHolder.temp1.setText((int) feedItem.getMinTemp(0) + "˚/" + (int) feedItem.getMaxTemp(0) + "˚");
				weatherViewHolder.wind1.setText(feedItem.getWind(0));
				weatherViewHolder.winddir1.setImageBitmap(feedItem.getWindDir(0));
				weatherViewHolder.winddir1.setImageAlpha(128);
				weatherViewHolder.day2.setText(feedItem.getDay(1));
				weatherViewHolder.icon2.setImageBitmap(feedItem.getIcon(1));
				weatherViewHolder.temp2.setText((int) feedItem.getMinTemp(1) + "˚/" + (int) feedItem.getMaxTemp(1) + "˚");
				weatherViewHolder.wind2.setText(feedItem.getWind(1));
				weatherViewHolder.winddir2.setImageBitmap(feedItem.getWindDir(1));
				weatherViewHolder.winddir2.setImageAlpha(128);
				weatherViewHolder.day3.setText(feedItem.getDay(2));
				weatherViewHolder.icon3.setImageBitmap(feedItem.getIcon(2));
				weatherViewHolder.temp3.setText((int) feedItem.getMinTemp(2) + "˚/" + (int) feedItem.getMaxTemp(2) + "˚");
				weatherViewHolder.wind3.setText(feedItem.getWind(2));
				weatherViewHolder.winddir3.setImageBitmap(feedItem.getWindDir(2));
				weatherViewHolder.winddir3.setImageAlpha(128);
				weatherViewHolder.day4.setText(feedItem.getDay(3));
				weatherViewHolder.icon4.setImageBitmap(feedItem.getIcon(3));
				weatherViewHolder.temp4.setText((int) feedItem.getMinTemp(3) + "˚/" + (int) feedItem.getMaxTemp(3) + "˚");
				weatherViewHolder.wind4.setText(feedItem.getWind(3));
				weatherViewHolder.winddir4.setImageBitmap(feedItem.getWindDir(3));
				weatherViewHolder.winddir4.setImageAlpha(128);
				weatherViewHolder.day5.setText(feedItem.getDay(4));
				weatherViewHolder.icon5.setImageBitmap(feedItem.getIcon(4));
				weatherViewHolder.temp5.setText((int) feedItem.getMinTemp(4) + "˚/" + (int) feedItem.getMaxTemp(4) + "˚");
				weatherViewHolder.wind5.setText(feedItem.getWind(4));
				weatherViewHolder.winddir5.setImageBitmap(feedItem.getWindDir(4));
				weatherViewHolder.winddir5.setImageAlpha(128);
			}
		} else if (weatherViewHolder_or.getClass() == PodatkiZaMapRowHolder.class) {
			final PodatkiZaMapRowHolder weatherViewHolder = (PodatkiZaMapRowHolder) weatherViewHolder_or;
			// mMap is null until onMapReady and again after DeleteMap, so only then is the MapView
			// started: onCreate with no saved state, getMapAsync, then onResume, since a MapView
			// draws nothing without its lifecycle calls.
			if (mMap == null) {
				weatherViewHolder.mapView.onCreate(null);
				weatherViewHolder.mapView.getMapAsync(this);
				this.mMapView = weatherViewHolder.mapView;
				weatherViewHolder.mapView.onResume();
			}
		} else if (weatherViewHolder_or.getClass() == PodatkiZaNapovedVBesediRowHolder.class) {
			PodatkiZaNapovedVBesediRowHolder weatherViewHolder = (PodatkiZaNapovedVBesediRowHolder) weatherViewHolder_or;
			final int pos_new = firstBesedilo;

			// The click listeners on the text card are set only when the chosen entry exists.
			if (feedItemListBesedilo.size() > pos_new) {
				NapovedVBesedi feedItem = feedItemListBesedilo.get(pos_new);

				weatherViewHolder.Napoved.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						parent.runBesedilo();
					}
				});
				weatherViewHolder.NapovedTitle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						parent.runBesedilo();
					}
				});
				weatherViewHolder.Napoved.setText(feedItem.getNapoved());
				weatherViewHolder.NapovedTitle.setText(feedItem.getNapovedTitle());
			}
		}
	}

	/**
	 * Pauses and destroys the MapView and clears both references, so the next bind of the map card
	 * builds a new map; SpisekSlik and slikaZaDez are kept.
	 */
	public void DeleteMap ()
	{
		if (mMapView != null)
		{
			mMapView.onPause();
			mMapView.onDestroy();
			mMap = null;
			mMapView = null;
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		if (mMap != null) {
			final CurrentLocationProvider mylocation;
			mMap.setLocationSource(null);
			// The location layer and the disabled gestures and controls apply only when both fine
			// and coarse location are granted; otherwise the map keeps its default gestures and
			// controls.
			if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				mMap.setMyLocationEnabled(true);
				mylocation =  new CurrentLocationProvider(this.mContext);
				mMap.setLocationSource(mylocation);

				UiSettings settings = mMap.getUiSettings();
				settings.setAllGesturesEnabled(false);
				settings.setMyLocationButtonEnabled(false);
				settings.setZoomControlsEnabled(false);

				mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener()
				{
					@Override
					public void onMyLocationChange(Location args0)
					{
						new LatLng(args0.getLatitude(), args0.getLongitude());
						mylocation.deactivate();
					}
				});
			}
			// DeleteMap runs before parent.runMap so the embedded MapView is released before the
			// parent takes over.
			mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
			{
				@Override
				public void onMapClick(LatLng latLng) {
					DeleteMap();
					parent.runMap();
				}
			});

			{
				// Frames the MainActivity latitude and longitude range; the 30-pixel padding keeps
				// the rectangle off the card's edges.
				LatLng northeast = new LatLng(MainActivity.latTo, MainActivity.lonTo);
				LatLng southwest = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);
				LatLngBounds SLO = new LatLngBounds (
						southwest
						,// JZ
						northeast// SV
				);
				mMap.moveCamera (CameraUpdateFactory.newLatLngBounds(SLO, 30));
			}

			setUpMap();
			mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
				}
			});

			// The history count is read as a string from the default preferences, "5" when unset,
			// and parseInt throws on a non-numeric value. The list then loads on a new thread,
			// where any exception is printed and dropped.
			if (SpisekSlik == null) {
				SpisekSlik = new SlikeZaDez(this.mContext);
				SpisekSlik.SetDelegateM(this);
				String zgod = PreferenceManager.getDefaultSharedPreferences(mContext).getString("settings_radar_history", "5");
				int zgodovinaInt = Integer.parseInt(zgod);
				SpisekSlik.SetZgodovina(zgodovinaInt);

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							SpisekSlik.NaloziSpisek(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Dims the world outside the MainActivity rectangle with three black polygons at alpha 0x40,
	 * which is 64 of 255 or about 25% opacity, with no visible outline.
	 */
	private void setUpMap() {
		final int SZ = 170;
		LatLng southwest =  new LatLng(MainActivity.latFrom, MainActivity.lonFrom);
		LatLng southeast = new LatLng(MainActivity.latFrom, MainActivity.lonTo);
		LatLng northeast =  new LatLng(MainActivity.latTo, MainActivity.lonTo);
		LatLng northwest = new LatLng(MainActivity.latTo, MainActivity.lonFrom);
		// Repeats southwest so the hole's ring is closed; each outer ring likewise ends on its
		// first point.
		LatLng close = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);



		// Ring 1 spans latitudes -89 to 89 and longitudes 0 to 170, ring 2 spans -170 to 0, and
		// ring 3 has its sides at -170 and 170. Only ring 1 carries the hole, so the rectangle is
		// left clear only if it lies within longitudes 0 to 170.
		LatLng RingOuter1_a = new LatLng(-89 , 0);
		LatLng RingOuter1_b = new LatLng(-89 , SZ);
		LatLng RingOuter1_c = new LatLng(89 , SZ);
		LatLng RingOuter1_d = new LatLng(89 , 0);
		LatLng RingOuter1_e = new LatLng(-89 , 0);

		LatLng RingOuter2_a = new LatLng(-89 , 0);
		LatLng RingOuter2_b = new LatLng(-89 , -SZ);
		LatLng RingOuter2_c = new LatLng(89 , -SZ);
		LatLng RingOuter2_d = new LatLng(89 , 0);
		LatLng RingOuter2_e = new LatLng(-89 , 0);

		LatLng RingOuter3_a = new LatLng(-89 , -SZ);
		LatLng RingOuter3_b = new LatLng(-89 , SZ);
		LatLng RingOuter3_c = new LatLng(89 , SZ);
		LatLng RingOuter3_d = new LatLng(89 , -SZ);
		LatLng RingOuter3_e = new LatLng(-89 , -SZ);


		ArrayList<LatLng> rectangle = new ArrayList<>();
		rectangle.add (0, southwest);
		rectangle.add (1, southeast);
		rectangle.add (2, northeast);
		rectangle.add (3, northwest);
		rectangle.add (4, close);

		ArrayList<LatLng> RingOuter1 = new ArrayList<>();
		RingOuter1.add (0, RingOuter1_a);
		RingOuter1.add (1, RingOuter1_b);
		RingOuter1.add (2, RingOuter1_c);
		RingOuter1.add (3, RingOuter1_d);
		RingOuter1.add (4, RingOuter1_e);

		ArrayList<LatLng> RingOuter2 = new ArrayList<>();
		RingOuter2.add (0, RingOuter2_a);
		RingOuter2.add (1, RingOuter2_b);
		RingOuter2.add (2, RingOuter2_c);
		RingOuter2.add (3, RingOuter2_d);
		RingOuter2.add (4, RingOuter2_e);

		ArrayList<LatLng> RingOuter3 = new ArrayList<>();
		RingOuter3.add (0, RingOuter3_a);
		RingOuter3.add (1, RingOuter3_b);
		RingOuter3.add (2, RingOuter3_c);
		RingOuter3.add (3, RingOuter3_d);
		RingOuter3.add (4, RingOuter3_e);


		// zatemnitev vsega razen pravokotnika nad Slovenijo
		mMap.addPolygon(new PolygonOptions()
				.addAll(RingOuter1)
				.addHole(rectangle)
				.fillColor(Color.argb(0x40, 0x00, 0x00, 0x00))
				.strokeWidth(0)
				.strokeColor(Color.argb(0x40, 0x00, 0x00, 0x00))
		);

		mMap.addPolygon(new PolygonOptions()
				.addAll(RingOuter2)
				.fillColor(Color.argb(0x40, 0x00, 0x00, 0x00))
				.strokeWidth(0)
				.strokeColor(Color.argb(0x40, 0x00, 0x00, 0x00))
		);
		mMap.addPolygon(new PolygonOptions()
				.addAll(RingOuter3)
				.fillColor(Color.argb(0x40, 0x00, 0x00, 0x00))
				.strokeWidth(0)
				.strokeColor(Color.argb(0x40, 0x00, 0x00, 0x00))
		);
	}

	/**
	 * Sums the three list sizes, skipping null lists. Example: 10 places, 5 regions and 3 texts
	 * make 18; MaxItems 0 returns 18, MaxItems 4 returns 4 and MaxItems 20 also returns 4.
	 */
	@Override
	public int getItemCount() {
		int resultKraji = 0;
		if (feedItemListKraj != null) {
			resultKraji += feedItemListKraj.size();
		}
		int resultPokrajine = 0;
		if (feedItemListPokrajina != null) {
			resultPokrajine += feedItemListPokrajina.size();
		}
		int resultB;
		if (feedItemListBesedilo != null) {
			resultB = resultKraji + resultPokrajine + feedItemListBesedilo.size();
		} else {
			resultB = resultKraji + resultPokrajine;
		}
		if (MaxItems == 0)
		{
			return  resultB;
		}
		else
		{
			if (MaxItems < resultB)
			{
				return MaxItems;
			}
			else
			{
				return 4;
			}
		}
	}

	/**
	 * Relies on SpisekSlik set in onMapReady. Loads the newest rain image on a new thread; any
	 * exception is printed and dropped.
	 */
	public void SpisekNalozen()
	{

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SpisekSlik.NaloziZadnjoSlikoDezja();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * The string datum must hold an 8-digit date followed by the time digits in UTC. They are
	 * joined with T and Z so Time.parse reads them as UTC. Five minutes are taken off before
	 * switching to the device timezone, so 00:03 UTC first becomes 23:58 of the previous day.
	 */
	public int GetDaylightHour (String datum)
	{
		String myTimezone = Time.getCurrentTimezone();

		Time holder = new Time();
		holder.parse(datum.substring(0, 8) + "T" + datum.substring(8) + "Z");
		holder.normalize(false);
		holder.minute = holder.minute - 5;
		holder.normalize(false);
		// getdefault timezone
		holder.switchTimezone (myTimezone);
		return holder.hour;
	}

	/**
	 * Callable from any thread, because all map work is posted to the main thread; mMap must be
	 * set when the runnable runs. The index i is not used in placing the image.
	 */
	public void SlikaNalozena (final int i, final Bitmap bmImage)
	{
		runOnUI (new Runnable() {
			@Override
			public void run() {
				final BitmapDescriptor image= BitmapDescriptorFactory.fromBitmap(bmImage);//pick up custom image
				LatLng northeast =  new LatLng(MainActivity.latTo, MainActivity.lonTo);
				LatLng southwest = new LatLng(MainActivity.latFrom, MainActivity.lonFrom);
				final LatLngBounds bounds = new LatLngBounds(southwest, northeast);
				// Only one overlay is kept: the previous one is removed before the new one covers
				// the same MainActivity bounds.
				if (slikaZaDez != null)
				{
					slikaZaDez.remove();
				}
				// Transparency 0.2 leaves the radar image 80% opaque over the map and its shading.
				slikaZaDez = mMap.addGroundOverlay(new GroundOverlayOptions()
						.image (image)
						.positionFromBounds (bounds)
						.transparency (0.2f));
			}
		});
	}
}
