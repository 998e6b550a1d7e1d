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
	        mRecyclerView = rootView.findViewById(R.id.recycler_view); 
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
        RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);  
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
            MapView mapView = mRecyclerView.findViewById(R.id.mapview);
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
   		public void SetMaxItems(int newValue) {
   			MaxItems = newValue;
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
