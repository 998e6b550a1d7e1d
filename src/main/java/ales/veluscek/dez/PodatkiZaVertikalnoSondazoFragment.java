/*
 * Shows VertikalnaSondaza rows from a PodatkiZaVertikalnoSondazo object; the load takes no date.
 * onResume calls setUpIfNeeded, which creates that object once, makes this fragment its delegate
 * and calls Refresh. Refresh queues a main-thread step that shows the pbProgessRL overlay, then
 * runs NaloziPodatkeZaVertikalnoSondazo on a new thread. VertikalnaSondazaNalozena, when an
 * adapter exists, posts a step that passes getVertikalnoSondazo() to the adapter, redraws the list
 * and hides the overlay. onCreateView builds the RecyclerView and its drag handling, and
 * onActivityCreated creates the adapter only if that RecyclerView exists.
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
 * Same load and overlay flow as PodatkiZaVisinskeVrednostiFragment, with a list whose rows can be reordered by
 * drag.
 */
public class PodatkiZaVertikalnoSondazoFragment extends Fragment {

    final static String Tag = "PodatkiZaVertikalnoSondazoF";
    /**
     * One main-looper Handler shared by every instance; runOnUI queues work on it from any thread.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private FragmentActivity myContext;
    private PodatkiZaVertikalnoSondazoAdapter adapter;
    private List<VertikalnaSondaza> feedItemList = new ArrayList<VertikalnaSondaza>();
    PodatkiZaVertikalnoSondazo PodatkiVertikalnoSondazo;

    /**
     * Copied into the adapter only in onActivityCreated, so SetMaxItems has an effect only if it
     * is called before that; otherwise the adapter gets 0.
     */
    int MaxItems = 0;

    public void SetMaxItems(int newValue) {
        MaxItems = newValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void runOnUI(Runnable runnable) {
        UIHandler.post(runnable);
    }

    public static PodatkiZaVertikalnoSondazoFragment newInstance (int index) {
        PodatkiZaVertikalnoSondazoFragment fragment = new PodatkiZaVertikalnoSondazoFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A list view is built whenever there is a container to hold it, also when the fragment is
     * recreated with saved state; without a container this returns null and there is no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate our layout.
        if (container != null)
        {
            View view = inflater.inflate(R.layout.fragment_vertikalnasondaza, container, false);

            // Give our recycling view our adapter.
            mRecyclerView = view.findViewById(R.id.recycler_view);
            // On first creation adapter is still null here. onActivityCreated later sets the real
            // adapter, a new layout manager and a DefaultItemAnimator in place of the null
            // animator set below.
            mRecyclerView.setAdapter(adapter);

            // Typical layout configuration for the RecyclerView.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

            // No item animator.
            mRecyclerView.setItemAnimator(null);

            // This code actually creates our DragSortRecycler and
            // prepares it to be used.
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);

            // Handles an item being dragged to a new position in the list.
            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                @Override
                public void onItemMoved(int from, int to) {
                    // The adapter field is read when a drag ends, so this uses the adapter from
                    // onActivityCreated. After ZamenjajPolozaj gets the from and to positions,
                    // every row is rebound.
                    adapter.ZamenjajPolozaj(from, to);
                    adapter.notifyDataSetChanged();
                }
            });

            // Add the DragSortRecycler as an ItemDecoration,
            // OnItemTouchListener, and OnScrollListener.
            mRecyclerView.addItemDecoration(dragSortRecycler);
            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

            return view;
        }

        return null;
    }

    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);
        // The host must be both a FragmentActivity and a MainActivity, or a cast throws
        // ClassCastException. myContext is set before onCreateView and every later use.
        myContext=(FragmentActivity) activity;

        View view= getView();

        ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section10));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VertikalnaSondaza vertikalnaSondaza = new VertikalnaSondaza();
        feedItemList.clear();

        final RelativeLayout relativeLayout = myContext.findViewById(R.id.relative_recycler_view);

        // False when onCreateView had no container. The adapter starts on the cleared feedItemList
        // together with MaxItems.
        if (mRecyclerView != null){
            adapter = new PodatkiZaVertikalnoSondazoAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }

    public void VertikalnaSondazaNalozena () {
        // Until onActivityCreated has created the adapter, this does nothing.
        if (adapter != null) {
            runOnUI(new Runnable() { public void run() {
                // This runs on the main thread before the data object is read, so
                // PodatkiVertikalnoSondazo is non-null below. If it is already set, the call does
                // nothing. If it is null, the call creates it and also starts another Refresh.
                setUpIfNeeded();
                adapter.SetNewData(PodatkiVertikalnoSondazo.getVertikalnoSondazo());
                adapter.notifyDataSetChanged();
                final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.INVISIBLE);
                }
            }});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpIfNeeded();
    }

    public void setUpIfNeeded(){
        // Set on the first resume, so later resumes start no load; only Refresh loads again.
        if (PodatkiVertikalnoSondazo == null) {
            PodatkiVertikalnoSondazo = new PodatkiZaVertikalnoSondazo(getActivity().getApplicationContext());
            PodatkiVertikalnoSondazo.SetDelegate(this);
            Refresh();
        }
    }

    public void Refresh () {
        // Showing the overlay is only queued, while the thread below starts at once, so loading
        // can begin before the overlay is visible.
        runOnUI(new Runnable() { public void run() {
            final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
            if (relativeLayout != null){
                relativeLayout.setVisibility(View.VISIBLE);
            }}});
        Thread thread = new Thread(new Runnable() { public void run() {
            try {
                PodatkiVertikalnoSondazo.NaloziPodatkeZaVertikalnoSondazo();
            } catch (Exception e) {
                // A failed load is printed and is not passed on.
                e.printStackTrace();
            }
        }
        });
        thread.start();
    }

}
