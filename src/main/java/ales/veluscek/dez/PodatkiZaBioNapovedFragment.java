/*
 * Shows the bio forecast text as a list in a RecyclerView whose rows can be reordered by dragging
 * a handle. On the first resume, setUpIfNeeded creates a PodatkiZaNapovedVBesedi loader with this
 * fragment as its bio delegate and starts Refresh. Refresh shows the activity's progress spinner
 * and loads data on a new thread. BioBesediNalozene then passes the loader's bio forecast to the
 * adapter on the main thread and hides the spinner.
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
Fragment za predogled bioenergetske napovedi v besedi
 */
public class PodatkiZaBioNapovedFragment extends Fragment {
    static final String Tag = "PodatkiBioNapovedF";
    PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
    /**
     * A static main-looper handler, set once when the class loads, is shared by every instance.
     */
    public static Handler UIHandler;

    private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
    private RecyclerView mRecyclerView;
    private PodatkiZaBioNapovedAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    private FragmentActivity myContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Passed to the adapter only in onActivityCreated, so SetMaxItems must come before then to
     * have an effect. 0 is the default.
     */
    int MaxItems = 0;


    public void SetMaxItems(int Items){
        MaxItems = Items;
    }


    static {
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
     * sectionNumber is not stored. The fragment gets an empty arguments bundle.
     */
    public static PodatkiZaBioNapovedFragment newInstance(int sectionNumber) {
        PodatkiZaBioNapovedFragment fragment = new PodatkiZaBioNapovedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PodatkiZaBioNapovedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view is built whenever there is a container, also when state is restored. Without
        // one this returns null, mRecyclerView stays null, and onActivityCreated then skips
        // creating the adapter.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_bionapoved, container, false);
            mRecyclerView = rootView.findViewById(R.id.recycler_view);
            // The adapter field is still unset at this point. onActivityCreated, which runs after
            // this, sets the adapter and the layout manager again.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

            // Setting animation as null will remove the ripple when the item is dragged
            mRecyclerView.setItemAnimator(null);
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);
            // After a drag ends, the adapter moves the item from fromPosition to toPosition, then
            // redraws the whole list.
            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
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

        // The host must be a FragmentActivity and a MainActivity, or the casts throw
        // ClassCastException.
        this.myContext = (FragmentActivity) activity;
        getView();

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section8));
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        NapovedVBesedi napoved = new NapovedVBesedi();
        napoved.setNapoved("Nalagam podatke...");
        feedItemList.add(0, napoved);
        feedItemList.clear();

        RelativeLayout relative_mRecyclerView = myContext.findViewById(R.id.relative_recycler_view);
        // The adapter is only created when onCreateView built a view. Without one,
        // BioBesediNalozene drops any loaded data.
        if(mRecyclerView!=null) {
            adapter = new PodatkiZaBioNapovedAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }


    /**
     * Posts to the main thread, where it hands the loader's bio forecast to the adapter and hides
     * the spinner. Nothing happens if the adapter was never created.
     */
    public void BioBesediNalozene(){
        if(adapter != null) {
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiNapovedVBesedi.getBioNapoved());
                    adapter.notifyDataSetChanged();

                    //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                    RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                    // The spinner is looked up in the activity. Layouts without it are skipped.
                    if (pbRL != null) {
                        pbRL.setVisibility(View.INVISIBLE);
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

    /**
     * Only the first call creates the loader and starts a load. Later resumes reuse it, so data
     * loads again only when Refresh is called directly.
     */
    public void setUpIfNeeded() {
        if (PodatkiNapovedVBesedi == null) {
            PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
            PodatkiNapovedVBesedi.SetDelegateBio(this);
            Refresh();
        }
    }

    public void Refresh() {

            //Kaži spinner - animacijo nalaganja
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout pbRL = myContext.findViewById(R.id.pbProgessRL);
                    if (pbRL != null) {
                        pbRL.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The load runs off the main thread. Exceptions are only printed.
            Thread TaskZaNalaganjePodatkov = new Thread(new Runnable() {
                public void run(){
                    try {
                        PodatkiNapovedVBesedi.NaloziPodatkeZaBioNapoved();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskZaNalaganjePodatkov.start();

    }
}
