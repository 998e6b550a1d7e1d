/*
 * Shows a combined summary of location, province and text-forecast data in one drag-sortable list,
 * with methods that switch the navigation drawer to the full screens. onActivityCreated builds a
 * PodatkiZaMixedAdapter over three lists and passes it MaxItems. onResume lazily creates the three
 * data sources and runs Refresh, which loads all three in turn on one background thread.
 * KrajNalozene, PokrajineNalozene and NapovedVBesediNalozene each post to the main thread, push
 * one source's data into the adapter and redraw the list. mMap holds the map set by onMapReady,
 * which setUpMap then uses.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.emtronics.dragsortrecycler.DragSortRecycler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the mixed information.
 */
public class PodatkiZaMixedFragment extends Fragment {
	PodatkiZaKraj PodatkiKraj;
	PodatkiZaPokrajine PodatkiPokrajine;
	PodatkiZaNapovedVBesedi PodatkiBesedilo;
	/**
	 * Null until onMapReady stores a map; setUpMap dereferences it without a check.
	 */
	private GoogleMap mMap;
	
	static final String Tag = "PodatkiZaMixedF";
    /**
     * The load callbacks below post through the other fragments' handlers instead of this one; all
     * of these are bound to the main looper, so the effect is the same.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());  
	public static void runOnUI(Runnable runnable) {
		UIHandler.post(runnable);
	}
    
	RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	/**
	 * One list per data kind, shared by reference with the adapter; each is empty when the adapter
	 * receives it.
	 */
	private List<Kraj> feedItemListKraj = new ArrayList<Kraj>();
	private List<Pokrajina> feedItemListPokrajina = new ArrayList<Pokrajina>();
	private List<NapovedVBesedi> feedItemListBesedilo = new ArrayList<NapovedVBesedi>();
	private PodatkiZaMixedAdapter adapter;
	private LinearLayoutManager mLinearLayoutManager;
	private FragmentActivity myContext;
	/**
	 * Defaults to 4 here, unlike the single-list fragments, and is read only when
	 * onActivityCreated creates the adapter.
	 */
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
	        mRecyclerView = rootView.findViewById(R.id.recycler_view); 
	        mRecyclerView.setAdapter(adapter);
	        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	        mRecyclerView.setItemAnimator(null);
	        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
	        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
	            @Override
	            public void onItemMoved(int from, int to) {
	            	// Moves the row within the adapter's data, then redraws every row, since no
	            	// narrower change is reported.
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
        // The casts here and on the next line throw ClassCastException unless the host is both a
        // FragmentActivity and a MainActivity.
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
        RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);  
        if (mRecyclerView != null){
            // The adapter receives this fragment together with the three lists, which it shares by
            // reference.
            adapter = new PodatkiZaMixedAdapter(this, myContext, feedItemListKraj, feedItemListPokrajina, feedItemListBesedilo);
            adapter.SetMaxItems(MaxItems);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            MapView mapView = mRecyclerView.findViewById(R.id.mapview);
        }
	}
    
	/**
	 * Each run method switches screens by selecting a drawer entry by index through MainActivity;
	 * it fails with a NullPointerException if called while the fragment is detached and
	 * getActivity returns null.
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
	/**
	 * Stores the map for later use by setUpMap.
	 */
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
	}
	public void PokrajineNalozene() {
		// With no adapter the call does nothing; otherwise only the province part of the adapter's
		// data is replaced.
		if (adapter != null){
	        PodatkiZaPokrajineFragment.runOnUI(new Runnable() {
	            public void run() {
					// Creates any missing source first; if the location or province source was
					// missing, this also starts another Refresh.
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
	        PodatkiZaKrajFragment.runOnUI(new Runnable() {
	            public void run() {
					setUpIfNeeded();
	    	        // The summary always uses the unfiltered location list, requested with an
	    	        // empty filter.
	    	        adapter.SetNewDataK(PodatkiKraj.getKraj(""));
	    	        adapter.notifyDataSetChanged();
	            }
	        });
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The map step runs first and returns at once when no adapter exists yet.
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
	    MapView mMapView = adapter.mMapView;
	}

	/**
	 * Builds four closed rings of five points each, with the last point repeating the first. The
	 * forecast area spans latitudes 44.71 to 47.40 and longitudes 12.20 to 17.35. The east and
	 * west bands run from the prime meridian to plus or minus 170 degrees, and a dateline band
	 * joins them, all held at plus or minus 89 latitude.
	 */
	private void setUpMap() {
		// Corner points of the forecast area and of the map edges; they are collected but not drawn
		LatLng Point1Area;
		LatLng Point2Area;
		LatLng Point3Area;
		LatLng Point4Area;
		LatLng Point5Area;
		LatLng Point1East;
		LatLng Point2East;
		LatLng Point3East;
		LatLng Point4East;
		LatLng Point5East;
		LatLng Point1West;
		LatLng Point2West;
		LatLng Point3West;
		LatLng Point4West;
		LatLng Point5West;
		LatLng Point1Dateline;
		LatLng Point2Dateline;
		LatLng Point3Dateline;
		LatLng Point4Dateline;
		LatLng Point5Dateline;
		Point1Area = new LatLng(44.71266992363277, 12.201058197282737);
		Point2Area = new LatLng(44.71266992363277, 17.352219655585493);
		Point3Area = new LatLng(47.39604482418374, 17.352219655585493);
		Point4Area = new LatLng(47.39604482418374, 12.201058197282737);
		Point5Area = new LatLng(44.71266992363277, 12.201058197282737);
		Point1East = new LatLng(-89.0, 0.0);
		Point2East = new LatLng(-89.0, 170.0);
		Point3East = new LatLng(89.0, 170.0);
		Point4East = new LatLng(89.0, 0.0);
		Point5East = new LatLng(-89.0, 0.0);
		Point1West = new LatLng(-89.0, 0.0);
		Point2West = new LatLng(-89.0, -170.0);
		Point3West = new LatLng(89.0, -170.0);
		Point4West = new LatLng(89.0, 0.0);
		Point5West = new LatLng(-89.0, 0.0);
		Point1Dateline = new LatLng(-89.0, -170.0);
		Point2Dateline = new LatLng(-89.0, 170.0);
		Point3Dateline = new LatLng(89.0, 170.0);
		Point4Dateline = new LatLng(89.0, -170.0);
		Point5Dateline = new LatLng(-89.0, -170.0);
		List<LatLng> areaPoints = new ArrayList<LatLng>();
		areaPoints.add(0, Point1Area);
		areaPoints.add(1, Point2Area);
		areaPoints.add(2, Point3Area);
		areaPoints.add(3, Point4Area);
		areaPoints.add(4, Point5Area);
		List<LatLng> eastPoints = new ArrayList<LatLng>();
		eastPoints.add(0, Point1East);
		eastPoints.add(1, Point2East);
		eastPoints.add(2, Point3East);
		eastPoints.add(3, Point4East);
		eastPoints.add(4, Point5East);
		List<LatLng> westPoints = new ArrayList<LatLng>();
		westPoints.add(0, Point1West);
		westPoints.add(1, Point2West);
		westPoints.add(2, Point3West);
		westPoints.add(3, Point4West);
		westPoints.add(4, Point5West);
		List<LatLng> datelinePoints = new ArrayList<LatLng>();
		datelinePoints.add(0, Point1Dateline);
		datelinePoints.add(1, Point2Dateline);
		datelinePoints.add(2, Point3Dateline);
		datelinePoints.add(3, Point4Dateline);
		datelinePoints.add(4, Point5Dateline);
		// Needs mMap set by onMapReady first, and the Maps API throws SecurityException here
		// unless location permission has been granted.
		mMap.setMyLocationEnabled(true);
	    return;
	}
   		/**
   		 * Affects only an adapter created afterwards; an existing adapter keeps the value it was
   		 * given.
   		 */
   		public void SetMaxItems(int newValue) {
   			MaxItems = newValue;
	}
   		public void setUpIfNeeded() {
   			// Only a missing location or province source triggers setup. The text-forecast source
   			// is created in the same pass when missing but does not by itself trigger it, and
   			// Refresh runs once, after all missing sources exist.
   			if (PodatkiKraj == null || PodatkiPokrajine == null) {
   					if (PodatkiKraj == null){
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
   					this.Refresh();
   		        }
   		}
	public void Refresh() {
	    // The three loads run one after another on a single new thread, and an exception in one
	    // skips the loads after it and is only printed. Unlike the single-list fragments, no
	    // progress layout is shown.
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
