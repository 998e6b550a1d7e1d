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

/**
 * Hosts the list fragments below. Each fragment casts its activity to this class to set the action
 * bar title, so they can only be attached here.
 */
public class MainActivity extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks
{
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
	    	if(savedInstanceState==null)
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
	    	if(savedInstanceState==null)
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
	    	if(savedInstanceState==null)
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
	    	if(savedInstanceState==null)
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
}
