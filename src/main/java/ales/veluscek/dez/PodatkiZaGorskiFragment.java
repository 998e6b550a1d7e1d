/*
 * Shows the Gorske forecast items from a PodatkiZaNapovedVBesedi source in a RecyclerView, and its
 * rows can be reordered by dragging their MovingHandle. onAttach keeps the host activity and sets
 * the title, onCreateView builds the list with drag support, and onActivityCreated attaches an
 * adapter over an empty list. On the first onResume, setUpIfNeeded creates the source, registers
 * this fragment through SetDelegateGorski and calls Refresh. Refresh shows the progress overlay
 * and runs NaloziPodatkeZaGorskiNapoved on a new thread. GorskiBesediNalozene later gives
 * getGorskeNapoved to the adapter and hides the overlay.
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
  Fragment za predogled planinske vremenske napovedi v besedi
 */
public class PodatkiZaGorskiFragment extends Fragment {
    static final String Tag = "PodatkiGorskiF";
    /**
     * Null until the first setUpIfNeeded. PodatkiZaBioNapovedFragment uses the same type through
     * its Bio methods, while this fragment uses only the Gorski ones.
     */
    PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
    /**
     * Static, so one handler is shared by every instance of this fragment.
     */
    public static Handler UIHandler;

    private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
    private RecyclerView mRecyclerView;
    private PodatkiZaGorskiSvetAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    private FragmentActivity myContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Copied into the adapter only in onActivityCreated, so the adapter gets 0 unless SetMaxItems
     * is called before that.
     */
    int MaxItems = 0;


    public void SetMaxItems(int Items){
        MaxItems = Items;
    }


    static {
        // Bound to the main looper when the class loads. This fragment's own tasks post through
        // PodatkiZaNapovedVBesediFragment.runOnUI instead.
        UIHandler = new Handler(Looper.getMainLooper());
    }
    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }


    /**
     * The section number is ignored and the arguments bundle stays empty.
     */
    public static PodatkiZaGorskiFragment newInstance(int sectionNumber) {
        PodatkiZaGorskiFragment fragment = new PodatkiZaGorskiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PodatkiZaGorskiFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a container this returns null and mRecyclerView stays null. onActivityCreated
        // then builds no adapter, and GorskiBesediNalozene does nothing.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_gorski, container, false);
            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // adapter is still null here. onActivityCreated, which runs later, installs the real
            // adapter and layout manager.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

            // Setting animation as null will remove the ripple when the item is dragged
            mRecyclerView.setItemAnimator(null);
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    // Runs when a row dragged by its MovingHandle is dropped. The adapter reorders
                    // its data and every row is rebound.
                    adapter.ZamenjajPolozaj(fromPosition, toPosition);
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

        // The host must be a MainActivity that is also a FragmentActivity, or these casts throw
        // ClassCastException.
        this.myContext = (FragmentActivity) activity;
        getView();

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section15));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        NapovedVBesedi napoved = new NapovedVBesedi();
        napoved.setNapoved("Nalagam podatke...");
        feedItemList.add(0, napoved);
        // The list is empty after this line, so the adapter built below starts with no rows until
        // data is loaded.
        feedItemList.clear();

        RelativeLayout relative_mRecyclerView = myContext.findViewById(R.id.relative_recycler_view);
        if(mRecyclerView!=null) {
            // Only reached when onCreateView built a view. MaxItems must already be set at
            // this point to reach the adapter.
            adapter = new PodatkiZaGorskiSvetAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // Replaces the null item animator set in onCreateView.
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }


    /**
     * Does nothing until onActivityCreated has created the adapter. Inside the posted task the
     * data source is created if missing before the mountain forecast is read.
     */
    public void GorskiBesediNalozene(){
        if(adapter != null) {
            // Both this hide and the show in Refresh go through
            // PodatkiZaNapovedVBesediFragment.runOnUI.
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Does nothing when the source already exists. Otherwise it creates the source
                    // and starts another Refresh before the next line reads from it.
                    setUpIfNeeded();
                    // The forecast is read when this task runs, not when GorskiBesediNalozene
                    // posted it.
                    adapter.SetNewData(PodatkiNapovedVBesedi.getGorskeNapoved());
                    adapter.notifyDataSetChanged();

                    //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                    RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                    if (pbRL != null) {
                        // INVISIBLE hides the overlay but keeps its layout space.
                        pbRL.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, but the null check in setUpIfNeeded means loading starts only
        // once per instance.
        setUpIfNeeded();
    }

    public void setUpIfNeeded() {
        // Created once per fragment instance, so Refresh runs only on the first onResume.
        // getActivity() must be non-null here.
        if (PodatkiNapovedVBesedi == null) {
            PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
            // Registers this fragment through the Gorski-specific setter. The Bio fragment calls
            // SetDelegateBio on its own instance of the same type.
            PodatkiNapovedVBesedi.SetDelegateGorski(this);
            Refresh();
        }
    }

    public void Refresh() {

        //Kaži spinner - animacijo nalaganja
        PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
            @Override
            public void run() {
                // Posted before the loader thread starts, so through the same runOnUI it comes
                // ahead of the hide posted when data arrives.
                RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                if (pbRL != null) {
                    pbRL.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each call starts a new loader thread. Exceptions are only printed. In this class the
        // spinner is hidden only in GorskiBesediNalozene.
        Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
            public void run(){
                try {
                    // Runs off the main thread. The adapter is updated later in
                    // GorskiBesediNalozene, not here.
                    PodatkiNapovedVBesedi.NaloziPodatkeZaGorskiNapoved();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TaskZaNalaganjePodatkov.start();

    }
}
