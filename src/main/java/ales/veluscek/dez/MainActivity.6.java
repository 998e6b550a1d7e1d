package ales.veluscek.dez;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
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
 * Glavna aktivnost aplikacije
 */

public class MainActivity extends FragmentActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {


    /**
    Fragment za predogled bioenergetske napovedi v besedi
     */
    public static class PodatkiZaBioNapovedFragment extends Fragment {
        static final String Tag = "PodatkiBioNapovedF";
        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
        public static Handler UIHandler;

        private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
        private RecyclerView mRecyclerView;
        private PodatkiZaBioNapovedAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
        int MaxItems = 0;


        /**
         * Must be called before onActivityCreated. The value is copied into the adapter only
         * there, so later calls do not reach the adapter.
         */
        public void SetMaxItems(int Items){
            MaxItems = Items;
        }


        static {
            // Created once, when the class loads, and bound to the main looper, so runOnUI can be
            // called from the loader thread. Every instance of this fragment shares this one
            // handler.
            UIHandler = new Handler(Looper.getMainLooper());
        }
        public static void runOnUI(Runnable runnable) {
            UIHandler.post(runnable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }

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

            // A view is built only on a fresh start. When state is restored this returns null,
            // mRecyclerView stays null, and onActivityCreated then skips creating the adapter.
            if (savedInstanceState == null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_bionapoved, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                // The adapter field is still null here, because it is only assigned in
                // onActivityCreated, which runs after this method. That later call installs the
                // real adapter and layout manager.
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Setting animation as null will remove the ripple when the item is dragged
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        // Called by DragSortRecycler when a row dragged by its MovingHandle is
                        // dropped. The whole list is rebound afterwards rather than a single move
                        // being reported.
                        adapter.ZamenjajPolozaj(fromPosition, toPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            // The host must be a MainActivity, which is also a FragmentActivity. Any other
            // activity makes these casts throw ClassCastException.
            this.myContext = (FragmentActivity) activity;
            getView();

            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section8));
        }



        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            NapovedVBesedi NapovedBioBesede = new NapovedVBesedi();
            NapovedBioBesede.setNapoved("Nalagam podatke...");
            feedItemList.add(0, NapovedBioBesede);
            feedItemList.clear();

            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            // Skipped when onCreateView returned null. The adapter then stays null and
            // BioBesediNalozene ignores loaded data.
            if(mRecyclerView!=null) {
                adapter = new PodatkiZaBioNapovedAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                // This runs later in the lifecycle than onCreateView, so it replaces the null item
                // animator set there.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }


        public void BioBesediNalozene(){
            // Does nothing until onActivityCreated has created the adapter.
            if(adapter != null) {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Creates the data source if it is missing, which also starts a new
                        // Refresh, before its forecast is read below.
                        setUpIfNeeded();
                        adapter.SetNewData(PodatkiNapovedVBesedi.getBioNapoved());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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

        public void setUpIfNeeded() {
            // The data source is created once per fragment instance. Refresh therefore runs only
            // on the first onResume, not on every return to this screen.
            if (PodatkiNapovedVBesedi == null) {
                // getActivity() must be non-null, so this only works while the fragment is
                // attached.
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
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (pbRL != null) {
                            pbRL.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Loading runs off the main thread, and each Refresh call starts a new thread.
                // Exceptions are only printed. In this class the spinner is hidden only in
                // BioBesediNalozene.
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

    /**
      Fragment za predogled planinske vremenske napovedi v besedi
     */
    public static class PodatkiZaGorskiFragment extends Fragment {
        static final String Tag = "PodatkiGorskiF";
        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;
        public static Handler UIHandler;

        private List<NapovedVBesedi> feedItemList = new ArrayList<NapovedVBesedi>();
        private RecyclerView mRecyclerView;
        private PodatkiZaGorskiSvetAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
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

            if (savedInstanceState == null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_gorski, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Setting animation as null will remove the ripple when the item is dragged
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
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
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

            this.myContext = (FragmentActivity) activity;
            getView();

            ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section15));
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);
            NapovedVBesedi NapovedBioBesede = new NapovedVBesedi();
            NapovedBioBesede.setNapoved("Nalagam podatke...");
            feedItemList.add(0, NapovedBioBesede);
            feedItemList.clear();

            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            if(mRecyclerView!=null) {
                // Only reached when onCreateView built a view. MaxItems must already be set at
                // this point to reach the adapter.
                adapter = new PodatkiZaGorskiSvetAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }


        /**
         * Does nothing until onActivityCreated has created the adapter. Inside the posted task the
         * data source is created if missing before the mountain forecast is read.
         */
        public void GorskiBesediNalozene(){
            if(adapter != null) {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();
                        adapter.SetNewData(PodatkiNapovedVBesedi.getGorskeNapoved());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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

        public void setUpIfNeeded() {
            // Created once per fragment instance, so Refresh runs only on the first onResume.
            // getActivity() must be non-null here.
            if (PodatkiNapovedVBesedi == null) {
                PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(getActivity().getApplicationContext());
                PodatkiNapovedVBesedi.SetDelegateGorski(this);
                Refresh();
            }
        }

        public void Refresh() {

            //Kaži spinner - animacijo nalaganja
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
                        PodatkiNapovedVBesedi.NaloziPodatkeZaGorskiNapoved();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskZaNalaganjePodatkov.start();

        }
    }


    /**
      Fragment za predogled podatkov Aladin za jadralce
     */
    public static class PodatkiZaAladinJadralciFragment extends Fragment {
        static final String Tag = "PodatkiZaAladinJadralciF";
        PodatkiZaAladinJadralci PodatkiAladinJadralci;
        public static Handler UIHandler;
        int month,day,year;


        private List<AladinJadralci> feedItemList = new ArrayList<AladinJadralci>();
        private RecyclerView mRecyclerView;
        private PodatkiZaAladinJadralciAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager;
        private FragmentActivity myContext;
        private LinearLayoutManager mLinearLayoutManager;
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

            if (savedInstanceState == null) {
                View recyclerView = inflater.inflate(
                        R.layout.fragment_aladinjadralci, container, false);
                mRecyclerView = ((RecyclerView) recyclerView.findViewById(R.id.recycler_view));
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));

                // Onemogoči ripple animacijo, ko premikamo item iz enega v drugo pozicijo
                mRecyclerView.setItemAnimator(null);
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);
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
                return recyclerView;
            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);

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


            RelativeLayout relative_mRecyclerView = ((RelativeLayout)myContext.findViewById(R.id.relative_recycler_view));
            if(mRecyclerView!=null) {
                // Only reached when onCreateView built a view. The adapter gets the MaxItems value
                // set before this point.
                adapter = new PodatkiZaAladinJadralciAdapter(myContext, feedItemList);
                adapter.SetMaxItems(MaxItems);

                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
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
                        adapter.SetNewData(PodatkiAladinJadralci.getAladinJadralci());
                        adapter.notifyDataSetChanged();

                        //Skrij spinner - animacijo nalaganja, saj so podatki naloženi
                        RelativeLayout pbRL = (RelativeLayout)myContext.findViewById(R.id.pbProgessRL);
                        if(pbRL!=null) {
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

        public void setUpIfNeeded() {
            // Created once per fragment instance, so loading starts only on the first onResume.
            if (PodatkiAladinJadralci == null) {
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
                    RelativeLayout pbRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
                        PodatkiAladinJadralci.NaloziPodatkeZaAladinJadralci();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            TaskZaNalaganjePodatkov.start();

        }
    }

    /**
     * Start screen that hosts a place list, a region list and a map side by side.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        static final String Tag = "placeholderF";

        private FragmentActivity myContext;

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // Only this fragment stores the section number in its arguments.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Returns no view when state is restored, in the same way as the list fragments.
            if(savedInstanceState == null){
                View rootView = inflater.inflate(R.layout.fragment_main, container, false);
                return rootView;
            }
            return null;

        }


        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.myContext = (FragmentActivity) activity;
        }





        @Override
        public void onActivityCreated(Bundle savedInstanceState)
        {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

        }

        @Override
        public void onResume() {
            super.onResume();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // getFragmentManager() is the host activity's manager here, because this is an
            // android.app.Fragment.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            PodatkiZaKrajFragment pk = new PodatkiZaKrajFragment();
            // Both list fragments show a single item here. SetMaxItems is called before the
            // transaction, so their onActivityCreated sees the value.
            pk.SetMaxItems(1);
            PodatkiZaPokrajineFragment pp = new PodatkiZaPokrajineFragment();
            pp.SetMaxItems(1);
            MapsFragment mp = new MapsFragment();
            // The map is embedded with its slider turned off.
            mp.SliderEnabled(false);

            // The containers must exist in the view tree of the host activity. The tags "k", "p"
            // and "m" name the fragments in the fragment manager.
            fragmentTransaction.add(R.id.fragment_container1, pk, "k");
            fragmentTransaction.add(R.id.fragment_container2, pp, "p");
            fragmentTransaction.add(R.id.fragment_container3, mp, "m");
            fragmentTransaction.commit();


        }

    }

}
