package ales.veluscek.dez;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emtronics.dragsortrecycler.DragSortRecycler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hosts the fragments below; each one casts its activity to MainActivity when it attaches.
 */
public class MainActivity extends FragmentActivity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks {


    private CharSequence mTitle;



    /**
     * The title is kept in mTitle and set on the action bar, so the theme must provide an action
     * bar.
     */
    public void setActionBarTitle(String title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Shows one kind of data loaded on a background thread and hides the shared pbProgessRL
     * overlay when the load callback arrives.
     */
    public static class PodatkiZaVisinskeVrednostiFragment extends Fragment {

        final static String Tag = "PodatkiZaVisinskeF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaVisinskeVrednostiAdapter adapter;
        private List<VisinskeVrednosti> feedItemList = new ArrayList<VisinskeVrednosti>();
        PodatkiZaVisinskeVrednosti PodatkiVisinske;

        int MaxItems = 0;

        /**
         * The value reaches the adapter only in onActivityCreated, so it must be set before then;
         * later calls do not reach the current adapter.
         */
        public void SetMaxItems(int newValue) {
            MaxItems = newValue;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Posts to the main looper so code called from the loader thread can change views.
         */
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        public static PodatkiZaVisinskeVrednostiFragment newInstance (int index) {
            PodatkiZaVisinskeVrednostiFragment fragment = new PodatkiZaVisinskeVrednostiFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // myContext is already set here, because onAttach runs before onCreateView.
            TextView tv = new TextView(myContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setText("Ni na voljo.");
            LinearLayout layout = new LinearLayout(myContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(tv);
            View view = layout;

            return view;
        }

        /**
         * The host must be a MainActivity, or these casts throw ClassCastException. The title is
         * set on each attach.
         */
        @Override
        public void onAttach (Activity activity)
        {
            super.onAttach(activity);
            // Kept for use in later callbacks, including the posted runnables that look up the
            // overlay.
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section6));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            VisinskeVrednosti test = new VisinskeVrednosti();
            // The adapter starts on an empty list; rows arrive later through SetNewData.
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // mRecyclerView is set only in onCreateView, so with no list view no adapter is
            // created and the load callback does nothing.
            if (mRecyclerView != null){
                adapter = new PodatkiZaVisinskeVrednostiAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                // This replaces the null item animator and layout manager set in onCreateView.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        public void VisinskeNalozene () {
            // This check runs on the calling thread, before the post; with no adapter nothing is
            // posted and the overlay is not hidden here.
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    // Runs on the main thread; it creates and starts a load only if
                    // PodatkiVisinske is still null.
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiVisinske.getVisinske());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    // Not every layout holds pbProgessRL, so a missing overlay is skipped.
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
            // Only the first call per fragment instance creates the loader and starts a load;
            // later resumes do nothing here.
            if (PodatkiVisinske == null) {
                // The application context is used, so the loader holds no reference to the hosting
                // activity.
                PodatkiVisinske = new PodatkiZaVisinskeVrednosti(getActivity().getApplicationContext());
                // The delegate is set before Refresh starts the thread, so the loader has a target
                // for its completion callback.
                PodatkiVisinske.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Shows the overlay and loads on a new thread; the loader then calls back through the
         * delegate set in setUpIfNeeded.
         */
        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
            }}});
            // The overlay is shown by a post made before this thread starts, so that post is
            // already on the main queue ahead of any hide the load completion posts; both handlers
            // use the main looper, whose queue keeps that order.
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiVisinske.NaloziPodatkeZaVisinske(0);
                } catch (Exception e) {
                    // Exceptions are printed and dropped; nothing on this path hides the progress
                    // overlay.
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Same load and overlay flow as the fragment above, with a list whose rows can be reordered by
     * drag.
     */
    public static class PodatkiZaVertikalnoSondazoFragment extends Fragment {

        final static String Tag = "PodatkiZaVertikalnoSondazoF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaVertikalnoSondazoAdapter adapter;
        private List<VertikalnaSondaza> feedItemList = new ArrayList<VertikalnaSondaza>();
        PodatkiZaVertikalnoSondazo PodatkiVertikalnoSondazo;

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
         * A list view is built only on a fresh creation; when savedInstanceState is not null this
         * returns null and the fragment has no view.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate our layout.
            if (savedInstanceState == null)
            {
                View view = inflater.inflate(R.layout.fragment_vertikalnasondaza, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                // On first creation adapter is still null here, because onActivityCreated runs
                // after onCreateView and builds the adapter there.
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
                        // adapter is read when the drag ends, not when the listener is made, so
                        // this reaches the adapter built in onActivityCreated.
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
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section10));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            VertikalnaSondaza test = new VertikalnaSondaza();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // Builds the adapter only when onCreateView made a list, and replaces the layout
            // manager and item animator set there.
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
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiVertikalnoSondazo.getVertikalnoSondazo());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
            if (PodatkiVertikalnoSondazo == null) {
                PodatkiVertikalnoSondazo = new PodatkiZaVertikalnoSondazo(getActivity().getApplicationContext());
                PodatkiVertikalnoSondazo.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Same order as the other Refresh methods: show the overlay first, then start the loader
         * thread.
         */
        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiVertikalnoSondazo.NaloziPodatkeZaVertikalnoSondazo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Same load, overlay and drag-reorder flow as PodatkiZaVertikalnoSondazoFragment.
     */
    public static class PodatkiZaTocoFragment extends Fragment {

        final static String Tag = "PodatkiZaTocoF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaTocoAdapter adapter;
        private List<Toca> feedItemList = new ArrayList<Toca>();
        PodatkiZaToco PodatkiToca;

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
            if (savedInstanceState == null)
            {
                View view = inflater.inflate(R.layout.fragment_toca, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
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
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section7));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            Toca test = new Toca();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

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
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    setUpIfNeeded();
                    adapter.SetNewData(PodatkiToca.getToca());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
            if (PodatkiToca == null) {
                PodatkiToca = new PodatkiZaToco(getActivity().getApplicationContext());
                PodatkiToca.SetDelegate(this);
                Refresh();
            }
        }

        public void Refresh () {
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiToca.NaloziPodatkeZaToco();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

    }

    /**
     * Like the other list fragments, but each load asks for a date: today on Refresh, or one given
     * to RefreshDate.
     */
    public static class PodatkiZaSonceLunaFragment extends Fragment {

        final static String Tag = "PodatkiZaSonceLunaF";
        public static Handler UIHandler = new Handler(Looper.getMainLooper());

        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        private LinearLayoutManager mLinearLayoutManager;
        private FragmentActivity myContext;
        private PodatkiZaSonceLunaAdapter adapter;
        private List<SonceLunaP> feedItemList = new ArrayList<SonceLunaP>();
        PodatkiZaSonceLuna PodatkiSonceLuna;
        int year, month, day;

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
            if (savedInstanceState == null)
            {
                View view = inflater.inflate(R.layout.fragment_sonceluna, container, false);

                // Give our recycling view our adapter.
                mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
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
            myContext=(FragmentActivity) activity;

            View view= getView();

            ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section12));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            SonceLunaP test = new SonceLunaP();
            feedItemList.clear();

            final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (mRecyclerView != null){
                adapter = new PodatkiZaSonceLunaAdapter(this, myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);

                mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            }
        }

        /**
         * This callback does not call setUpIfNeeded, so PodatkiSonceLuna must already exist when
         * it runs.
         */
        public void SonceLunaNalozena () {
            if (adapter != null) {
                runOnUI(new Runnable() { public void run() {
                    adapter.SetNewData(PodatkiSonceLuna.getSonceLuna());
                    adapter.notifyDataSetChanged();
                    final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
            if (PodatkiSonceLuna == null) {
                PodatkiSonceLuna = new PodatkiZaSonceLuna(getActivity().getApplicationContext());
                PodatkiSonceLuna.SetDelegate(this);
                Refresh();
            }
        }

        /**
         * Refresh passes Calendar.MONTH, which counts from 0, so callers should pass new_month on
         * the same base to mean the same month.
         */
        public void RefreshDate (int new_year, int new_month, int new_day) {
            year = new_year;
            month = new_month;
            day = new_day;
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            // The thread reads year, month and day when it runs, not when it is started, so a
            // later RefreshDate call can change them before this load begins.
            Thread thread = new Thread(new Runnable() { public void run() {
                try {
                    PodatkiSonceLuna.NaloziPodatkeZaSonceLuna(year, month, day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });
            thread.start();
        }

        /**
         * Loads data for the current day, taken from the device clock in the default time zone.
         */
        public void Refresh () {
            Date datum = new Date();
            Calendar now = Calendar.getInstance();
            now.setTime(datum);
            final int currentYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so a date in March gives 2; that zero-based value is
            // what goes to the loader.
            final int currentMonth = now.get(Calendar.MONTH);
            final int currentDay = now.get(Calendar.DAY_OF_MONTH);
            year = currentYear;
            month = currentMonth;
            day = currentDay;
            runOnUI(new Runnable() { public void run() {
                final RelativeLayout relativeLayout = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                if (relativeLayout != null){
                    relativeLayout.setVisibility(View.VISIBLE);
                }}});
            // Unlike RefreshDate, this thread uses the captured final locals, so later changes to
            // the fields do not reach this load.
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

}
