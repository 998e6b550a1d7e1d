/*
 * Loads one list of Toca rows on a background thread and shows them in a drag-sortable
 * RecyclerView. onAttach keeps the host activity and sets the title, onCreateView builds the list,
 * and onActivityCreated gives it an adapter over an empty feedItemList. The first onResume creates
 * the PodatkiToca loader with this fragment as delegate and calls Refresh, which shows the
 * pbProgessRL overlay and starts the load. TocaNalozena then passes the loader's rows to the
 * adapter and hides the overlay on the main thread.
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
 * Same load, overlay and drag-reorder flow as PodatkiZaVertikalnoSondazoFragment.
 */
public class PodatkiZaTocoFragment extends Fragment {

    final static String Tag = "PodatkiZaTocoF";
    /**
     * Static, so every instance of this class posts through the same main-looper handler.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private FragmentActivity myContext;
    private PodatkiZaTocoAdapter adapter;
    /**
     * The adapter is built over this list, which onActivityCreated empties first.
     */
    private List<Toca> feedItemList = new ArrayList<Toca>();
    PodatkiZaToco PodatkiToca;

    /**
     * Reaches the adapter only in onActivityCreated, so SetMaxItems must be called before then.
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

    public static PodatkiZaTocoFragment newInstance (int index) {
        PodatkiZaTocoFragment fragment = new PodatkiZaTocoFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate our layout.
        if (container != null)
        {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            View view = inflater.inflate(R.layout.fragment_toca, container, false);

            // Give our recycling view our adapter.
            mRecyclerView = view.findViewById(R.id.recycler_view);
            // On first creation this is null, because the adapter is built in onActivityCreated,
            // which runs later.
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
                    // adapter is read when a drag ends, so this reaches the adapter from
                    // onActivityCreated.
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

        // With no container, mRecyclerView stays null, no adapter is built, and TocaNalozena posts
        // nothing.
        return null;
    }

    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);
        // The host must be a FragmentActivity here and a MainActivity below, or the casts throw
        // ClassCastException.
        myContext=(FragmentActivity) activity;

        View view= getView();

        ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section7));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Toca toca = new Toca();
        feedItemList.clear();

        final RelativeLayout relativeLayout = myContext.findViewById(R.id.relative_recycler_view);

        // Replaces the layout manager and null item animator set in onCreateView.
        if (mRecyclerView != null){
            adapter = new PodatkiZaTocoAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }

    public void TocaNalozena () {
        // Checked on the calling thread before posting; with no adapter the overlay stays shown.
        if (adapter != null) {
            runOnUI(new Runnable() { public void run() {
                // Creates a loader and starts a load only if PodatkiToca is still null.
                setUpIfNeeded();
                adapter.SetNewData(PodatkiToca.getToca());
                adapter.notifyDataSetChanged();
                final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    // Layouts without pbProgessRL are skipped.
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
        // Only the first call per instance creates the loader; later resumes do nothing.
        if (PodatkiToca == null) {
            // The application context keeps the loader from holding the hosting activity.
            PodatkiToca = new PodatkiZaToco(getActivity().getApplicationContext());
            // The delegate is set before Refresh starts the thread, so the load has a target for
            // its completion callback.
            PodatkiToca.SetDelegate(this);
            Refresh();
        }
    }

    public void Refresh () {
        // This show is queued on the main looper before the thread starts, so it runs ahead of any
        // hide posted on completion.
        runOnUI(new Runnable() { public void run() {
            final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
            if (relativeLayout != null){
                relativeLayout.setVisibility(View.VISIBLE);
            }}});
        Thread thread = new Thread(new Runnable() { public void run() {
            try {
                PodatkiToca.NaloziPodatkeZaToco();
            } catch (Exception e) {
                // The exception is printed and dropped; nothing here hides the overlay.
                e.printStackTrace();
            }
        }
        });
        thread.start();
    }

}
