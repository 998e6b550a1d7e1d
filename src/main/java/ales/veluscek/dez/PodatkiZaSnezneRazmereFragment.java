/*
 * Shows SnezneRazmere entries in a list that can be reordered by dragging, with the data loaded
 * off the main thread. onAttach stores the activity and sets the title, onCreateView inflates the
 * list, and onActivityCreated creates the adapter over feedItemList. The first onResume builds
 * PodatkiZaSnezneRazmere, registers this fragment with it and calls Refresh, which shows the
 * progress overlay and loads on a new thread. SnezneRazmereNalozena copies the data object's list
 * into the adapter on the UI thread and hides the overlay.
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
 * Public and top-level so the framework can recreate the fragment through its public
 * no-argument constructor.
 */
public class PodatkiZaSnezneRazmereFragment extends Fragment {
    static final String Tag = "PodatkiZaSnezneRazmereF";
    /**
     * Set in the static block below when the class is loaded, always on the main looper, and
     * shared by all instances.
     */
    public static Handler UIHandler;

    /**
     * Built lazily in setUpIfNeeded. Until the first onResume it is null.
     */
    PodatkiZaSnezneRazmere PodatkiSnezneRazmere;

    static {
        UIHandler = new Handler(Looper.getMainLooper());
    }
    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Null until onActivityCreated, and the drag listener and SnezneRazmereNalozena depend on it.
     */
    private PodatkiZaSnezneRazmereAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    private FragmentActivity myContext;

    private List<SnezneRazmere> feedItemList = new ArrayList<>();


    /**
     * Only stores the value. It reaches the adapter when onActivityCreated creates it, so it must
     * be called before that.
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


    public static void runOnUI( Runnable runnable )
    {
        // post always enqueues, so the runnable runs after the current UI-thread work even when
        // called from the main thread.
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
        // No container means no inflated view, and mRecyclerView stays null for onActivityCreated
        // to see.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_sneznerazmere, container, false);

            mRecyclerView = rootView.findViewById(R.id.recycler_view);

            // Still null here, because the adapter is created later in onActivityCreated.
            mRecyclerView.setAdapter(adapter);


            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
            mRecyclerView.setItemAnimator(null);

            // Drag from middle of list:
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            // No setViewHandleId is called on this helper before its listener is attached.
            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                @Override
                public void onItemMoved(int from, int to) {

                    // The adapter reorders its data. The full notify rebinds all rows instead of
                    // animating one move.
                    adapter.ZamenjajPolozaj(from,to);
                    adapter.notifyDataSetChanged();

                }
            });
            mRecyclerView.addItemDecoration(dragSortRecycler);
            // Registered as both decoration and touch listener, plus the scroll listener below, so
            // the helper can draw the drag and react to scrolling.
            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());


            return rootView;

        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting requires a FragmentActivity host, and the title call further requires
        // MainActivity, or ClassCastException is thrown.
        myContext=(FragmentActivity) activity;
        getView();
        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section9));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        SnezneRazmere snezneRazmere = new SnezneRazmere();

        // Emptied on every call, so the adapter built below always starts from an empty list.
        feedItemList.clear();



        final RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);

        // Only when onCreateView produced a view. It replaces the layout manager and the null
        // animator set there.
        if (this.mRecyclerView != null) {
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
        // When no adapter exists yet, the loaded data is not applied.
        if (adapter!=null)
        {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Ensures PodatkiSnezneRazmere is non-null before reading it. If it was
                    // missing, this also starts another load.
                    setUpIfNeeded();

                    adapter.SetNewData(PodatkiSnezneRazmere.getSnezneRazmere());
                    adapter.notifyDataSetChanged();

                    RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
                    if (ProgessBarRL!=null)
                    {
                        // INVISIBLE hides the overlay but keeps its layout space. The null check
                        // covers activities without it.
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
        // Because the field remains set afterwards, creation, delegate registration and the first
        // load happen once.
        if (PodatkiSnezneRazmere == null)
        {

            PodatkiSnezneRazmere = new PodatkiZaSnezneRazmere(this.getActivity().getApplicationContext());
            PodatkiSnezneRazmere.SetDelegate(this);

            Refresh();
        }
    }

    public void Refresh()
    {
        // The overlay change is posted to the UI thread, and the work below runs on a new thread.
        runOnUI(new Runnable() {
            @Override
            public void run() {
                RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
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
                    // Any exception from the load is caught and printed on this worker thread, not
                    // rethrown.
                    PodatkiSnezneRazmere.NaloziPodatkeZaSnezneRazmere();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        thread.start();
    }


}
