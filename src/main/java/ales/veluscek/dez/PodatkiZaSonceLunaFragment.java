/*
 * Shows a RecyclerView of SonceLunaP rows for one date, loaded by a PodatkiZaSonceLuna object, and
 * lets the user reorder the rows by dragging. onResume calls setUpIfNeeded, which creates that
 * object once, makes this fragment its delegate and calls Refresh for today's date. RefreshDate
 * does the same for a date the caller gives. Each load first queues a main-thread step that shows
 * the pbProgessRL overlay, then runs NaloziPodatkeZaSonceLuna on a new thread. SonceLunaNalozena,
 * when an adapter exists, posts a step that passes getSonceLuna() to the adapter, redraws the list
 * and hides the overlay.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PodatkiZaSonceLunaFragment extends Fragment {

    final static String Tag = "PodatkiZaSonceLunaF";
    /**
     * Created when the class loads, bound to the main looper and shared by every instance, so
     * runOnUI can be called from any thread and the posted work runs on the UI thread in the order
     * it was posted.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private FragmentActivity myContext;
    private PodatkiZaSonceLunaAdapter adapter;
    private List<SonceLunaP> feedItemList = new ArrayList<SonceLunaP>();
    PodatkiZaSonceLuna PodatkiSonceLuna;
    int year, month, day;

    /**
     * Only copied into the adapter in onActivityCreated, so SetMaxItems must be called before that
     * to have an effect; if it never is, the adapter gets 0.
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

    public static PodatkiZaSonceLunaFragment newInstance (int index) {
        PodatkiZaSonceLunaFragment fragment = new PodatkiZaSonceLunaFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate our layout.
        if (container != null)
        {
            // Without a container no view is built and mRecyclerView stays null, so
            // onActivityCreated then creates no adapter and SonceLunaNalozena does nothing.
            View view = inflater.inflate(R.layout.fragment_sonceluna, container, false);

            // Give our recycling view our adapter.
            mRecyclerView = view.findViewById(R.id.recycler_view);
            // On first creation adapter is still null here. onActivityCreated runs later and
            // installs the real adapter, a new LinearLayoutManager and a DefaultItemAnimator,
            // replacing the null animator set below.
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
                    // The adapter field is read when a drag ends, not when the listener is made,
                    // so this uses the adapter that onActivityCreated installed.
                    // notifyDataSetChanged rebinds every row after ZamenjajPolozaj gets the from
                    // and to positions.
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
        // The host must be a FragmentActivity and, for the title call, a MainActivity, or a cast
        // throws ClassCastException. myContext is set here, so it is ready for onCreateView and
        // every later use.
        myContext=(FragmentActivity) activity;

        View view= getView();

        ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section12));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SonceLunaP sonceLuna = new SonceLunaP();
        feedItemList.clear();

        final RelativeLayout relativeLayout = myContext.findViewById(R.id.relative_recycler_view);

        // True only when onCreateView had a container. The adapter starts on the just-cleared
        // feedItemList and receives this fragment, the activity and MaxItems.
        if (mRecyclerView != null){
            adapter = new PodatkiZaSonceLunaAdapter(this, myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }

    public void SonceLunaNalozena () {
        if (adapter != null) {
            // The adapter and views may only be touched on the main thread, so the work is posted
            // there. getSonceLuna() is read when the posted step runs, not when this method is
            // called.
            runOnUI(new Runnable() { public void run() {
                adapter.SetNewData(PodatkiSonceLuna.getSonceLuna());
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
        // After the first resume this is non-null, so later resumes start no reload; only Refresh
        // or RefreshDate load again. The data object gets the application context, which requires
        // that the fragment is attached here.
        if (PodatkiSonceLuna == null) {
            PodatkiSonceLuna = new PodatkiZaSonceLuna(getActivity().getApplicationContext());
            PodatkiSonceLuna.SetDelegate(this);
            Refresh();
        }
    }

    public void RefreshDate (int new_year, int new_month, int new_day) {
        year = new_year;
        month = new_month;
        day = new_day;
        // The overlay step is only queued, while the thread starts at once, so the load can begin
        // before the overlay shows.
        runOnUI(new Runnable() { public void run() {
            final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
            if (relativeLayout != null){
                relativeLayout.setVisibility(View.VISIBLE);
            }}});
        Thread thread = new Thread(new Runnable() { public void run() {
            try {
                PodatkiSonceLuna.NaloziPodatkeZaSonceLuna(year, month, day);
            } catch (Exception e) {
                // A failed load is only printed and is not passed on to the caller or the UI.
                e.printStackTrace();
            }
        }
        });
        thread.start();
    }

    public void Refresh () {
        Date datum = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(datum);
        // Calendar.MONTH is zero-based: in March currentMonth is 2, not 3. The values are final so
        // the thread below can capture them, and they are also stored in year, month and day.
        final int currentYear = now.get(Calendar.YEAR);
        final int currentMonth = now.get(Calendar.MONTH);
        final int currentDay = now.get(Calendar.DAY_OF_MONTH);
        year = currentYear;
        month = currentMonth;
        day = currentDay;
        runOnUI(new Runnable() { public void run() {
            final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
            if (relativeLayout != null){
                relativeLayout.setVisibility(View.VISIBLE);
            }}});
        Thread thread = new Thread(new Runnable() { public void run() {
            try {
                PodatkiSonceLuna.NaloziPodatkeZaSonceLuna(currentYear, currentMonth, currentDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        });
        thread.start();
    }

}
