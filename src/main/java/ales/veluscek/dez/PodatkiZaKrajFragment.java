/*
 * Shows location entries in a drag-sortable list with a text filter, and loads the data off the
 * main thread. onActivityCreated binds an adapter over feedItemList, and onResume lazily creates
 * the PodatkiZaKraj source and calls Refresh once, which shows the progress layout while a new
 * thread runs the loader. KrajNalozene refills the adapter from the source using the current
 * filter text and hides the progress layout. Typing in the filter calls it after a 300 ms pause
 * and the clear button calls it at once, while all view work goes through the shared main-looper
 * handler.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.emtronics.dragsortrecycler.DragSortRecycler;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the list of locations.
 */
public class PodatkiZaKrajFragment extends Fragment {
	PodatkiZaKraj PodatkiKraj;
	
	static final String Tag = "PodatkiZaKrajF";

    /**
     * Static and bound to the main looper, so all instances share it and posted runnables run on
     * the UI thread in posting order.
     */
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
	 * Read only when onActivityCreated creates the adapter, so a later SetMaxItems does not reach
	 * an existing adapter.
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
    	// With no container null is returned, mRecyclerView stays null, and no adapter, filter
    	// field or clear button is set up.
    	if (container != null){
            View rootView = inflater.inflate(R.layout.fragment_kraj, container, false);
	        mRecyclerView = rootView.findViewById(R.id.recycler_view); 
	        mRecyclerView.setAdapter(adapter);
	        mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
	        mRecyclerView.setItemAnimator(null);
	        final DragSortRecycler dragSortRecycler = new DragSortRecycler();
	        dragSortRecycler.setViewHandleId(R.id.MovingHandle);
	        dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
	            @Override
	            public void onItemMoved(int from, int to) {
	            	// Moves the item within the adapter's data, then redraws every row, since no
	            	// narrower change is reported.
	            	adapter.ZamenjajPolozaj(from, to);
	            	adapter.notifyDataSetChanged();
	            }
	        });
	        mRecyclerView.addItemDecoration(dragSortRecycler);
	        mRecyclerView.addOnItemTouchListener(dragSortRecycler);
	        mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
	        clearButton = rootView.findViewById(R.id.clearButton);  
	        editText = rootView.findViewById(R.id.editText);
	        // Debounces the filter: each change cancels the pending run and afterTextChanged posts
	        // a new one 300 ms later. Typing two letters 100 ms apart cancels the first run, so
	        // KrajNalozene runs once, 300 ms after the second letter.
	        editText.addTextChangedListener(new TextWatcher() {

	            // Created on the thread running onCreateView, so its runnables run on that
	            // thread's looper.
	            private final Handler handler = new Handler();
	            private Runnable runnable;

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // The clear button is shown only while the filter holds text.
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
	                // setText also fires the watcher, which schedules another KrajNalozene 300 ms
	                // later in addition to the direct call below.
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
        // The casts here and on the next line throw ClassCastException unless the host is both a
        // FragmentActivity and a MainActivity.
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
        RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);  
        if (mRecyclerView != null){
            // The adapter shares the feedItemList object, which is empty at this point, so the
            // list starts with no rows.
            adapter = new PodatkiZaKrajAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
	}
	
	public void KrajNalozene() {
		// With no adapter yet the call does nothing, so results arriving before the view exists
		// are not shown.
		if (adapter != null){
	        runOnUI(new Runnable() {
	            public void run() {
					// Runs setUpIfNeeded first so PodatkiKraj exists; if the source had to be
					// created, this also starts a Refresh.
					setUpIfNeeded();
	    	        // The second argument tells the adapter whether a filter is active; with an
	    	        // empty field it gets an empty string and false.
	    	        adapter.SetNewData(PodatkiKraj.getKraj(editText.getText().toString()), editText.getText().length()>0);
	    	        adapter.notifyDataSetChanged();
	        	    RelativeLayout pbProgessRL = myContext.findViewById(R.id.pbProgessRL);  
	        	    if (pbProgessRL!=null){
	        	    	// GONE removes the progress layout from the layout as well as hiding it.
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
   			// The source is created once per fragment instance, so only the first call loads data;
   			// later onResume calls do nothing.
   			if (PodatkiKraj == null) {
				PodatkiKraj = new PodatkiZaKraj(getActivity().getApplicationContext());  
				PodatkiKraj.SetDelegate(this);
   					this.Refresh();
   		        }
   		}
	public void Refresh() {
        // Posted so the progress layout is shown on the UI thread whatever thread Refresh runs on;
        // the loader thread may start before it appears.
        runOnUI(new Runnable() {
            public void run() {
        	    RelativeLayout pbProgessRL = myContext.findViewById(R.id.pbProgessRL);  
        	    if (pbProgessRL!=null){
        	    	pbProgessRL.setVisibility(View.VISIBLE);
	            }
            }
        });
	    // A new plain thread per call; any exception from the loader is printed and dropped
	    // without reaching the UI.
	    Thread thread = new Thread(new Runnable() {
	        public void run() {
	        	
	            try { 
	            	PodatkiKraj.NaloziPodatkeZaKraj(0);
	            } catch (Exception e) {
	            e.printStackTrace();
	            }
	        }
	    });
	    thread.start();
	}
	
}
