/*
 * Shows camera entries in a drag-sortable list and loads them off the main thread. onCreateView
 * builds the list and its drag handling, and onActivityCreated binds an adapter over feedItemList.
 * onResume lazily creates the PodatkiZaKamera source and calls Refresh once. Refresh shows the
 * progress layout and runs the loader on a new thread, while KameraNalozena posts the loaded list
 * into the adapter and hides the progress layout. All view work goes through the static
 * main-looper handler.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the list of cameras.
 */
public class PodatkiZaKameraFragment extends Fragment {
	PodatkiZaKamera PodatkiKamera;
	
	static final String Tag = "PodatkiZaKameraF";

    /**
     * Static and bound to the main looper, so every instance shares one handler, and runnables
     * posted from any thread run on the UI thread in posting order.
     */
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
	 * Read only when onActivityCreated builds the adapter, so SetMaxItems must be called before
	 * that to take effect; the default 0 is passed on unchanged.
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
    	// With no container no view is built and null is returned; mRecyclerView then stays null
    	// and onActivityCreated creates no adapter.
    	if (container != null){
            View rootView = inflater.inflate(R.layout.fragment_kamera, container, false);
	        mRecyclerView = rootView.findViewById(R.id.recycler_view); 
	        // On first creation adapter is still null here; the bound adapter comes from
	        // onActivityCreated, which also replaces this layout manager and animator.
	        mRecyclerView.setAdapter(adapter);
	        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	        mRecyclerView.setItemAnimator(null);
	        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
	        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
	            @Override
	            public void onItemMoved(int from, int to) {
	            	// Moves the item within the adapter's data, then a full rebind redraws every
	            	// row, since no narrower change is reported.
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
        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section14));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Kamera kamera = new Kamera();
        feedItemList.clear();
        RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);  
        if (mRecyclerView != null){
            // The adapter gets the same list object as feedItemList, just cleared, so it starts
            // empty until new data is set.
            adapter = new PodatkiZaKameraAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
	}
	
	public void KameraNalozena() {
		// With no adapter yet, meaning no view was created, the call does nothing and data
		// delivered that early is not shown.
		if (adapter != null){
            runOnUI(new Runnable() {
                public void run() {
			    	adapter.SetNewData(PodatkiKamera.getKamera());
			        adapter.notifyDataSetChanged();
        	        // Looked up in the activity, not the fragment's view; INVISIBLE hides the
        	        // progress layout but keeps its space in the layout.
        	        RelativeLayout pbProgessRL = myContext.findViewById(R.id.pbProgessRL);  
        	        if (pbProgessRL!=null){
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
   			// The source is created once per fragment instance, so only the first onResume
   			// triggers a load; later resumes reuse it without refreshing.
   			if (PodatkiKamera == null) {
   				PodatkiKamera = new PodatkiZaKamera(getActivity().getApplicationContext());  
   				PodatkiKamera.SetDelegate(this);
   				this.Refresh();
	   	}
	}
	public void Refresh() {
        // Posted rather than run directly, so Refresh may be called from any thread; the loader
        // thread below can therefore start before the progress layout appears.
        runOnUI(new Runnable() {
            public void run() {
        	    RelativeLayout pbProgessRL = myContext.findViewById(R.id.pbProgessRL);  
        	    if (pbProgessRL!=null){
        	    	pbProgessRL.setVisibility(View.VISIBLE);
	            } 
        	}
        });    
	    // Each call starts a new plain thread; any exception is printed and dropped, and nothing
	    // here reports it to the UI.
	    Thread thread = new Thread(new Runnable() {
	        public void run() {
	            try { 
	            	PodatkiKamera.NaloziPodatkeZaKamera();
	            } catch (Exception e) {
	            e.printStackTrace();
	            }
	        }
	    });
	    thread.start();
	}
	
}
