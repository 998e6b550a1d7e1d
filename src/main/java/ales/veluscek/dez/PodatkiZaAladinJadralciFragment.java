/*
 * Shows AladinJadralci items in a RecyclerView whose rows can be reordered by dragging their
 * MovingHandle. onAttach keeps the host activity and sets the action bar title, onCreateView
 * builds the list with drag support, and onActivityCreated attaches an adapter over an empty list.
 * On the first onResume, setUpIfNeeded creates the PodatkiZaAladinJadralci source, registers this
 * fragment as its delegate and calls Refresh. Refresh shows the progress overlay and loads on a
 * new thread. AladinJadralciNalozena then gives the source's data to the adapter and hides the
 * overlay on the main thread.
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
  Fragment za predogled podatkov Aladin za jadralce
 */
public class PodatkiZaAladinJadralciFragment extends Fragment {
    static final String Tag = "PodatkiZaAladinJadralciF";
    /**
     * Null until the first setUpIfNeeded. It is read on the loader thread in Refresh and on the
     * main thread in AladinJadralciNalozena.
     */
    PodatkiZaAladinJadralci PodatkiAladinJadralci;
    /**
     * Static, so every instance of this fragment posts through this one handler.
     */
    public static Handler UIHandler;
    int month,day,year;


    /**
     * Cleared in onActivityCreated just before it is handed to the adapter, so the adapter starts
     * with no rows.
     */
    private List<AladinJadralci> feedItemList = new ArrayList<AladinJadralci>();
    private RecyclerView mRecyclerView;
    private PodatkiZaAladinJadralciAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    private FragmentActivity myContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Copied into the adapter only in onActivityCreated, so the adapter gets 0 unless SetMaxItems
     * runs first.
     */
    int MaxItems = 0;

    public void SetMaxItems(int Items){
        MaxItems = Items;
    }



    static {
        // Bound to the main looper when the class loads. This lets runOnUI be called from the
        // loader thread while its tasks still touch views on the main thread.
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
     * The section number is ignored and the arguments bundle stays empty, so every instance starts
     * out the same.
     */
    public static PodatkiZaAladinJadralciFragment newInstance(int sectionNumber) {
        PodatkiZaAladinJadralciFragment fragment = new PodatkiZaAladinJadralciFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PodatkiZaAladinJadralciFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a container no view is built and mRecyclerView stays null. onActivityCreated
        // then creates no adapter, and AladinJadralciNalozena does nothing.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_aladinjadralci, container, false);
            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // adapter is still null here. onActivityCreated runs after this method and installs
            // the real adapter and a new layout manager.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

            // Onemogoči ripple animacijo, ko premikamo item iz enega v drugo pozicijo
            mRecyclerView.setItemAnimator(null);
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    // Runs when a row dragged by its MovingHandle is dropped. The adapter reorders
                    // its data, and the whole list is rebound rather than a single move being
                    // reported.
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

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section13));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        AladinJadralci AladinNalaganje = new AladinJadralci();
        feedItemList.clear();


        RelativeLayout relative_mRecyclerView = myContext.findViewById(R.id.relative_recycler_view);
        if(mRecyclerView!=null) {
            // Only reached when onCreateView built a view. The adapter gets the MaxItems value
            // set before this point.
            adapter = new PodatkiZaAladinJadralciAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            // Replaces the null animator set in onCreateView.
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    public void AladinJadralciNalozena() {
        if (adapter != null) {
            // Unlike the other two fragments, this posts through its own handler and does not
            // call setUpIfNeeded before reading the data.
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    // The source's list is read when this runs on the main thread, not when it was
                    // posted.
                    adapter.SetNewData(PodatkiAladinJadralci.getAladinJadralci());
                    adapter.notifyDataSetChanged();

                    //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                    RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                    if(pbRL!=null) {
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
        // Runs on every resume, but the null check inside means the source is created and loading
        // starts only once.
        setUpIfNeeded();
    }

    public void setUpIfNeeded() {
        // Created once per fragment instance, so loading starts only on the first onResume.
        if (PodatkiAladinJadralci == null) {
            // getActivity() must be non-null, so this works only while the fragment is attached.
            PodatkiAladinJadralci = new PodatkiZaAladinJadralci(getActivity().getApplicationContext());
            PodatkiAladinJadralci.SetDelegate(this);
            Refresh();
        }
    }

    public void Refresh() {

        //Kaži spinner - animacijo nalaganja
        runOnUI(new Runnable() {
            @Override
            public void run() {
                // This is posted before the loader thread starts, so on the shared main queue it
                // runs ahead of the hide that AladinJadralciNalozena posts.
                RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                if (pbRL != null) {
                    pbRL.setVisibility(View.VISIBLE);
                }
            }
        });


        // Each call starts a new loader thread. Exceptions are only printed. In this class the
        // spinner is hidden only in AladinJadralciNalozena.
        Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
            public void run(){
                try {
                    // Runs off the main thread. The list is updated on the main thread in
                    // AladinJadralciNalozena, not here.
                    PodatkiAladinJadralci.NaloziPodatkeZaAladinJadralci();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TaskZaNalaganjePodatkov.start();

    }
}
