/*
 * Shows text forecasts in a RecyclerView whose rows can be reordered by dragging. onAttach keeps
 * the host activity, onCreateView builds the list, and onActivityCreated creates the adapter over
 * feedItemList. onResume calls setUpIfNeeded, which creates the loader once, registers this
 * fragment as its delegate and calls Refresh. Refresh shows the progress layout and loads on a
 * background thread. NapovedVBesediNalozene then posts to the main looper to give the data to the
 * adapter and hide the progress layout.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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

// Fragment v katerem so objekti za prikazovanje napovedi v besedi
public class PodatkiZaNapovedVBesediFragment extends Fragment
{
	/**
	 * This is one static handler shared by all instances and bound to the main looper. Posted
	 * runnables run later on the UI thread, not before post returns.
	 */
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
    	// Without a container this returns null and mRecyclerView is never set. onActivityCreated
    	// then creates no adapter, so NapovedVBesediNalozene does nothing.
    	if(container!=null)
        {
    		View rootView = inflater.inflate(R.layout.fragment_napovedvbesedi,container,false);

            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // On a first start adapter is still null here. The adapter built in onActivityCreated
            // replaces it.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
            // The item animator is off while the list is built; onActivityCreated turns on
            // DefaultItemAnimator.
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
            // The same DragSortRecycler instance serves as decoration, touch listener and scroll
            // listener.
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

        // The host must be a FragmentActivity, and the title call below further requires
        // MainActivity, or the casts throw ClassCastException.
        myContext = (FragmentActivity) activity;
        getView();
        
        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section5));
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
    	super.onActivityCreated(savedInstanceState);
    	NapovedVBesedi napoved = new NapovedVBesedi();
    	napoved.setNapoved("Nalagam podatke...");
    	// The placeholder is added and then cleared at once, so the adapter always starts from an
    	// empty list.
    	feedItemList.add(0, napoved);
        feedItemList.clear();
	    
 		RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);
  		
        if (mRecyclerView!=null)
        {
        	// The adapter receives this fragment's own feedItemList instance.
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
    	// adapter is checked on the calling thread, but the runnable reads the field later, when
    	// the main looper runs it.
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
					
					// The progress layout is looked up in the host activity; if it is absent,
					// nothing is hidden.
					RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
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
        // The loader is created once per fragment instance, so later resumes skip Refresh and do
        // not reload.
        if (PodatkiNapovedVBesedi==null)
        {
        	// getActivity() must be non-null here, so this runs only while the fragment is
        	// attached.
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
				RelativeLayout pb = myContext.findViewById(R.id.pbProgessRL);
	    		if(pb!=null)
	    			pb.setVisibility(View.VISIBLE);
			}
		});
  		
        // Each call starts a new thread. If the load throws, the exception is only printed and the
        // progress layout stays visible, because this class hides it only in
        // NapovedVBesediNalozene.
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
