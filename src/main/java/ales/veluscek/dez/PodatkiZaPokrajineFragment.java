/*
 * Lists Pokrajina entries that the user can reorder by dragging, with the data loaded in the
 * background. The lifecycle drives it: onAttach keeps the activity and sets the title,
 * onCreateView inflates the list, and onActivityCreated attaches an adapter over feedItemList.
 * onResume lazily creates PodatkiZaPokrajine, registers this fragment as its delegate and calls
 * Refresh, which shows the progress overlay and loads on a new thread. PokrajineNalozene hands the
 * loaded entries to the adapter on the UI thread and removes the overlay.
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

public class PodatkiZaPokrajineFragment extends Fragment
{
	/**
	 * Static and tied to the main looper, so every instance of this fragment posts to the same
	 * UI-thread queue.
	 */
	public static Handler UIHandler = new Handler(Looper.getMainLooper());
	
	static final String Tag = "PodatkiZaPokrajineF";
	
	private FragmentActivity myContext;

	private RecyclerView mRecyclerView;
    /**
     * Null until onActivityCreated creates it. The drag listener and PokrajineNalozene both go
     * through it.
     */
    private PodatkiZaPokrajineAdapter adapter;
    private List<Pokrajina> feedItemList = new ArrayList<>();
    
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView.LayoutManager mLayoutManager;
    
    /**
     * Set once by setUpIfNeeded and then reused. It stays null until the first onResume.
     */
    PodatkiZaPokrajine PodatkiPokrajine;
    
    /**
     * Default 0. It is passed on only when the adapter is built, so SetMaxItems has to come before
     * onActivityCreated.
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
    	// A missing container yields no view, and mRecyclerView then stays null for
    	// onActivityCreated to test.
    	if(container!=null)
        {
    		View rootView = inflater.inflate(R.layout.fragment_pokrajine,container,false);

            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // At this point adapter is still null. onActivityCreated installs the real one after
            // this method returns.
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
                        	// Moves the entry inside the adapter, and the full refresh that
                        	// follows redraws every row.
                        	adapter.ZamenjajPolozaj(from, to);
                        	adapter.notifyDataSetChanged();
                        }
                    });
            mRecyclerView.addItemDecoration(dragSortRecycler);
            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
            // The drag helper also listens to scrolling, in addition to being a decoration and a
            // touch listener.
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

        // Casting fails with ClassCastException unless the host is a FragmentActivity and, on the
        // title line, a MainActivity.
        myContext = (FragmentActivity) activity;
        getView();
        
        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section3));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);
    	Pokrajina pokrajina = new Pokrajina();
        pokrajina.setName("Nalagam podatke...");
        // The entry added here is removed by the clear on the next line, so the adapter starts
        // over an empty list.
        feedItemList.add(0, pokrajina);
        feedItemList.clear();
	    
 		RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);
  		
        // Runs only when a view was inflated. It swaps in a fresh layout manager and
        // DefaultItemAnimator in place of the ones set in onCreateView.
        if (mRecyclerView!=null)
        {
        	adapter = new PodatkiZaPokrajineAdapter(myContext, feedItemList);
        	adapter.SetMaxItems(MaxItems);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }
    
    public void PokrajineNalozene()
    {
    	// Does nothing before the adapter exists.
    	if(adapter!=null)
    	{
    		runOnUI(new Runnable()
			{
				@Override
				public void run()
				{
					// Guarantees PodatkiPokrajine is non-null before getPokrajine is read, and
					// starts a load if it had to create it.
					setUpIfNeeded();
					adapter.SetNewData(PodatkiPokrajine.getPokrajine());
					adapter.notifyDataSetChanged();
					
					RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
		    		// Null when the activity layout has no overlay. GONE also frees the overlay's
		    		// layout space.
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
        // Because the field stays set, only the first onResume creates the data object and
        // triggers a load.
        if (PodatkiPokrajine==null)
        {
        	PodatkiPokrajine = new PodatkiZaPokrajine(getActivity().getApplicationContext());
        	PodatkiPokrajine.SetDelegate(this);
        	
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
				// Runs on the UI thread. The overlay comes from the activity's view tree rather
				// than the fragment's.
				RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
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
	                // Runs on the new thread. Any exception is caught and printed, so it is not
	                // seen by the caller.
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
