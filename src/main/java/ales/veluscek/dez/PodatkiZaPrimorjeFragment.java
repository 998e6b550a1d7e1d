/*
 * Shows a list of NapovedVBesedi items in a RecyclerView whose rows can be dragged into a new
 * order. onAttach stores the host activity, onCreateView inflates the list and attaches the drag
 * handler, and onActivityCreated then builds the adapter around the fragment's own list. onResume
 * calls setUpIfNeeded, which on its first call creates a PodatkiZaNapovedVBesedi object and calls
 * Refresh. Refresh shows the progress overlay and runs NaloziPodatkePrimorjeNapoved on a new
 * thread, and PrimorjeBesediNalozene, when called, hands getPrimorjeNapoved's result to the
 * adapter and hides the overlay.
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
 * Same structure as PodatkiZaSnezneRazmereFragment, except its posts go through
 * PodatkiZaNapovedVBesediFragment.runOnUI rather than its own handler.
 */
public class PodatkiZaPrimorjeFragment extends Fragment {
    static final String Tag = "PodatkiZaPrimorjeF";
    public static Handler UIHandler;

    /**
     * Null until the first setUpIfNeeded; the loader thread in Refresh and the post in
     * PrimorjeBesediNalozene both read it.
     */
    PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;

    static {
        // Runs once when the class loads, so all instances share this main-looper handler, which
        // this class's own runOnUI posts through.
        UIHandler = new Handler(Looper.getMainLooper());
    }
    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;

    private PodatkiZaPrimorjeAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;


    private FragmentActivity  myContext;

    private List<NapovedVBesedi> feedItemList = new ArrayList<>();


    /**
     * MaxItems is copied into the adapter once in onActivityCreated, so this must be called before
     * then to take effect; the default is 0.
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
        // post only queues the runnable, so it runs later even when called from the main thread.
        UIHandler.post(runnable);
    }

    public static PodatkiZaPrimorjeFragment newInstance(int sectionNumber) {
        PodatkiZaPrimorjeFragment fragment = new PodatkiZaPrimorjeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container there is no view, mRecyclerView stays null, no adapter is built, and
        // PrimorjeBesediNalozene then does nothing.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_primorje, container, false);

            mRecyclerView = rootView.findViewById(R.id.recycler_view);

            // On first creation the adapter is still null; onActivityCreated, which runs after
            // this method, attaches the real one.
            mRecyclerView.setAdapter(adapter);


            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
            mRecyclerView.setItemAnimator(null);

            // Items are dragged by their handle view
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);

            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                @Override
                public void onItemMoved(int from, int to) {

                    // The adapter field is read when the move is reported, so this reaches the
                    // adapter built in onActivityCreated; the whole list is then rebound, not only
                    // the two rows.
                    adapter.ZamenjajPolozaj(from,to);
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
        // The host must be a FragmentActivity and, for the title, a MainActivity; any other host
        // throws ClassCastException.
        myContext=(FragmentActivity) activity;
        getView();

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section16));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        NapovedVBesedi napoved = new NapovedVBesedi();
        napoved.setNapoved("Nalagam podatke...");
        feedItemList.add(0,napoved);

        // The clear also removes the item just added, so the list handed to the adapter below is
        // empty.
        feedItemList.clear();



        final RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);

        if (this.mRecyclerView != null) {
            // Built only when onCreateView made a view; the adapter is given this fragment's list.
            this.adapter = new PodatkiZaPrimorjeAdapter(myContext, feedItemList);
            this.adapter.SetMaxItems(MaxItems);
            this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


            this.mRecyclerView.setAdapter(this.adapter);

            // This replaces the layout manager set in onCreateView and turns on the item animator
            // that onCreateView left off.
            this.mRecyclerView.setLayoutManager(this.mLinearLayoutManager);
            this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        }


    }


    /**
     * Reads PodatkiNapovedVBesedi only inside the post, after setUpIfNeeded has made sure it
     * exists.
     */
    public void PrimorjeBesediNalozene()
    {
        // While the adapter is null the loaded data is dropped, not queued, and the overlay is
        // left as it is.
        if (adapter!=null)
        {
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // On first use this also calls Refresh, so another load starts before the data
                    // below is read.
                    setUpIfNeeded();

                    adapter.SetNewData(PodatkiNapovedVBesedi.getPrimorjeNapoved());
                    adapter.notifyDataSetChanged();

                    RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
                    if (ProgessBarRL!=null)
                    {
                        // INVISIBLE keeps the overlay's layout space; findViewById returns null
                        // when the activity's layout lacks it.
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
        // Registers through SetDelegatePrimorje and loads only on the first call for this
        // fragment instance.
        if (PodatkiNapovedVBesedi == null)
        {
            // The data object is given the application context rather than the activity.
            PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(this.getActivity().getApplicationContext());
            PodatkiNapovedVBesedi.SetDelegatePrimorje(this);

            Refresh();
        }
    }

    public void Refresh()
    {
        // Posted before the thread starts, so through the same handler this show runs ahead of the
        // hide that PrimorjeBesediNalozene posts.
        PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
            @Override
            public void run() {
                RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
                if (ProgessBarRL!=null)
                {
                    ProgessBarRL.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each call starts another thread, so overlapping calls load in parallel.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PodatkiNapovedVBesedi.NaloziPodatkePrimorjeNapoved();

                }
                catch (Exception e) {
                    // An exception is only printed and not rethrown, and nothing here hides the
                    // overlay again.
                    e.printStackTrace();

                }
            }
        });

        thread.start();
    }
}
