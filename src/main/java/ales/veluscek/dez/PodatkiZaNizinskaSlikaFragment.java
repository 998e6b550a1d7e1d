/*
 * Shows a drag-reorderable list of NizinskaSlika items whose data is loaded off the main thread.
 * onAttach keeps the host activity, onCreateView inflates the list, and onActivityCreated attaches
 * an adapter over feedItemList. The first onResume creates the PodatkiZaNizinskaSlika data object,
 * registers this fragment with it and calls Refresh, which shows a progress overlay and starts the
 * load on a new thread. NizinskaSlikaNalozena then copies the data object's list into the adapter
 * on the UI thread and hides the overlay.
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

// Fragment in katerm so objekti za prikazovanje nizinske slike
public class PodatkiZaNizinskaSlikaFragment extends Fragment
{
	/**
	 * Bound to the main looper, so runnables posted through it run on the UI thread no matter
	 * which thread posts them.
	 */
	public static Handler UIHandler = new Handler(Looper.getMainLooper());
	
	static final String Tag = "PodatkiZaNizinskaSlikaF";
	
	/**
	 * Host activity stored in onAttach. The progress overlay is looked up in its view tree, so the
	 * posted runnables rely on the fragment having been attached.
	 */
	private FragmentActivity myContext;

	private RecyclerView mRecyclerView;
    private PodatkiZaNizinskaSlikaAdapter adapter;
    /**
     * List the adapter is built over in onActivityCreated, which also clears it each time it runs.
     */
    private List<NizinskaSlika> feedItemList = new ArrayList<>();
    
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView.LayoutManager mLayoutManager;
    
    /**
     * Created lazily by setUpIfNeeded on the first onResume and null before that.
     */
    PodatkiZaNizinskaSlika PodatkiNizinskaSlika;
    
    /**
     * Read only when onActivityCreated builds the adapter, so SetMaxItems must be called before
     * then to have any effect. It is 0 by default.
     */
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
	      // post queues the runnable even when it is called on the main thread, so the code runs
	      // after the current callback returns, not inline.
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
    	// Without a parent container no view is made and mRecyclerView stays null, which also
    	// makes onActivityCreated skip the adapter setup.
    	if(container!=null)
        {
    		View rootView = inflater.inflate(R.layout.fragment_nizinskaslika,container,false);

    		
            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // adapter is still null here because onActivityCreated runs after onCreateView. The
            // real adapter, layout manager and animator are set there.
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
                        	// The adapter reorders its own data. notifyDataSetChanged then rebinds
                        	// every row instead of animating the single move.
                        	adapter.ZamenjajPolozaj(from, to);
                        	adapter.notifyDataSetChanged();
                        }
                    });
            // One DragSortRecycler is registered as decoration, touch listener and scroll
            // listener, so it can draw the dragged row, receive the gesture and follow scrolling.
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

        // Requires a FragmentActivity host. The next line further requires MainActivity, and any
        // other host makes attach throw ClassCastException.
        myContext = (FragmentActivity) activity;
        getView();
        
        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section17));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);
    	NizinskaSlika nizinskaSlika = new NizinskaSlika();
        feedItemList.clear();
	    
 		RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);
  		
        // True only if onCreateView inflated a view. The placeholder layout manager and the null
        // item animator are replaced here.
        if (mRecyclerView != null)
        {
        	adapter = new PodatkiZaNizinskaSlikaAdapter(myContext, feedItemList);
        	adapter.SetMaxItems(MaxItems);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }
    
    public void NizinskaSlikaNalozena()
    {
    	// With no adapter yet, for example when no view was created, the update is skipped
    	// entirely.
    	if(adapter!=null)
    	{
    		runOnUI(new Runnable()
			{
				@Override
				public void run()
			  	{
			        // Makes sure the data object exists before it is read. If it had to be created
			        // here, this also starts another load.
			        setUpIfNeeded();
					adapter.SetNewData(PodatkiNizinskaSlika.getNizinskaSlika());
					adapter.notifyDataSetChanged();
					
					RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
		    		// findViewById on the activity returns null when the overlay is not in its
		    		// layout. INVISIBLE hides the overlay but keeps its space.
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
        // Creation and the first load happen once. Later resumes find the field set and do not
        // reload.
        if (PodatkiNizinskaSlika==null)
        {
        	PodatkiNizinskaSlika = new PodatkiZaNizinskaSlika(getActivity().getApplicationContext());
        	PodatkiNizinskaSlika.SetDelegate(this);
        	
            Refresh();
        }
  	}
  	
  	public void Refresh()
    {
    	// Showing the overlay is posted to the UI thread, while the load itself runs on a separate
    	// thread so it does not block the UI.
    	runOnUI(new Runnable()
		{
			@Override
			public void run()
			{
				RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
	    		if(pb!=null)
	    			pb.setVisibility(View.VISIBLE);
			}
		});
  		
        Thread thread =new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                	// Exceptions from the load are caught and printed here and never reach the
                	// caller of Refresh.
                	PodatkiNizinskaSlika.NaloziPodatkeZaNizinskaSlika();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
