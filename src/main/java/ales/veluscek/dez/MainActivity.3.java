package ales.veluscek.dez;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emtronics.dragsortrecycler.DragSortRecycler;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Static nested so the framework can recreate the fragment through its public no-argument
     * constructor.
     */
    public static class PodatkiZaSnezneRazmereFragment extends Fragment {
        static final String Tag = "PodatkiZaSnezneRazmereF";
        public static Handler UIHandler;

        PodatkiZaSnezneRazmere PodatkiSnezneRazmere;

        static {
            // One handler per fragment class, bound to the main looper and shared by all
            // instances.
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaSnezneRazmereAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;

        private FragmentActivity myContext;

        private List<SnezneRazmere> feedItemList = new ArrayList<>();


        /**
         * Must be called before onActivityCreated. The value is copied into the adapter there, and
         * later changes do not reach it. The default is 0.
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


        /**
         * The runnable always runs later on the main thread, never synchronously, even when called
         * from the main thread.
         */
        public static void runOnUI( Runnable runnable )
        {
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
            if (savedInstanceState == null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_sneznerazmere, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                // Both the layout manager and the null item animator set here are replaced in
                // onActivityCreated.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Drag from middle of list:
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

                        // Reorders the data, then redraws every row, because only
                        // notifyDataSetChanged is sent.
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
            // The host must be a MainActivity; any other activity makes these casts throw
            // ClassCastException.
            myContext=(FragmentActivity) activity;
            getView();
            MainActivity ourMainactivtiy = (MainActivity) activity;
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section9));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);


            SnezneRazmere LoadingRekaModel = new SnezneRazmere();

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            // onActivityCreated runs after onCreateView, so the recycler view exists here whenever
            // a view was created. Only then is an adapter built.
            if (this.mRecyclerView != null) {
                // The adapter is given the list owned by this fragment, which is empty at this
                // point.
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
            // If the adapter does not exist yet, the new data is dropped rather than queued.
            if (adapter!=null)
            {
                // The adapter and views may only be touched on the main thread. Posting here lets
                // this method be called from any thread.
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Makes sure PodatkiSnezneRazmere is non-null before it is read below; on
                        // first use this also starts a load.
                        setUpIfNeeded();

                        adapter.SetNewData(PodatkiSnezneRazmere.getSnezneRazmere());
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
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
            // Creates the data object once per fragment instance, so later resumes reuse it and do
            // not reload.
            if (PodatkiSnezneRazmere == null)
            {

                // The application context is passed, so the data object holds no reference to the
                // activity.
                PodatkiSnezneRazmere = new PodatkiZaSnezneRazmere(this.getActivity().getApplicationContext());
                PodatkiSnezneRazmere.SetDelegate(this);

                Refresh();
            }
        }

        public void Refresh()
        {
            // Posted before the worker thread starts, so on the main queue it runs ahead of the
            // hide that SnezneRazmereNalozena later posts through the same handler.
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                    if (ProgessBarRL!=null)
                    {
                        ProgessBarRL.setVisibility(View.VISIBLE);

                    }
                }
            });

            // Loading runs on a new thread so the main thread stays responsive; every call starts
            // another thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PodatkiSnezneRazmere.NaloziPodatkeZaSnezneRazmere();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            thread.start();
        }


    }

    /**
     * Same structure as PodatkiZaSnezneRazmereFragment, plus a search field whose text filters the
     * list.
     */
    public static class PodatkiZaRekeFragment extends Fragment {
        static final String Tag = "PodatkiZaRekeF";
        public static Handler UIHandler;

        PodatkiZaReke PodatkiReko;

        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaRekeAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;

        private FragmentActivity  myContext;

        private List<Reka> feedItemList = new ArrayList<>();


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
            UIHandler.post(runnable);
        }

        public static PodatkiZaRekeFragment newInstance(int sectionNumber) {
            PodatkiZaRekeFragment fragment = new PodatkiZaRekeFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }


        private ImageButton clearButton;
        private EditText editText;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (savedInstanceState == null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_reka, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Items are dragged by their handle view
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

                        adapter.ZamenjajPolozaj(from,to);
                        adapter.notifyDataSetChanged();

                    }
                });
                mRecyclerView.addItemDecoration(dragSortRecycler);
                mRecyclerView.addOnItemTouchListener(dragSortRecycler);
                mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

                this.clearButton = (ImageButton) rootView.findViewById(R.id.clearButton);
                this.editText = (EditText) rootView.findViewById(R.id.editText);

                this.editText.addTextChangedListener(new TextWatcher() {

                    private final Handler handler = new Handler();
                    private Runnable runnable;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The clear button is shown only while the field has text.
                        if (s.length() > 0) {
                            clearButton.setVisibility(View.VISIBLE);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }

                        // Cancels the call scheduled by the previous edit; afterTextChanged then
                        // schedules a fresh one.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        runnable = () -> RekeNalozene();
                        // Debounce: each edit cancels the pending search in onTextChanged and
                        // schedules a new one here. Typing "abc" quickly filters once, 300 ms
                        // after the last key. The handler is created on the UI thread, so
                        // RekeNalozene is called there.
                        handler.postDelayed(runnable, 300);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Do nothing
                    }
                });

                clearButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editText.setText("");
                        // setText("") also fires the text watcher, so after a clear the list is
                        // filtered now and again 300 ms later with the same empty text.
                        RekeNalozene();
                    }
                });




                return rootView;

            }
            return null;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            myContext=(FragmentActivity) activity;
            getView();

            MainActivity ourMainactivtiy = (MainActivity) activity;
            // getString works here because the fragment is already attached after super.onAttach.
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section19));

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            Reka LoadingRekaModel = new Reka();
            LoadingRekaModel.setName("Nalagam podatke...");
            feedItemList.add(0,LoadingRekaModel);

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (this.mRecyclerView != null) {
                this.adapter = new PodatkiZaRekeAdapter(myContext, feedItemList);
                this.adapter.SetMaxItems(MaxItems);
                this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


                this.mRecyclerView.setAdapter(this.adapter);

                this.mRecyclerView.setLayoutManager(this.mLinearLayoutManager);
                this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());


            }


        }


        public void RekeNalozene()
        {
            if (adapter!=null)
            {
                runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();

                        // The filter text is read when the post runs, so it is the field's current
                        // value rather than the value when the call was scheduled.
                        adapter.SetNewData(PodatkiReko.getReka(editText.getText().toString()));
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
                            // GONE removes the overlay from layout. The other fragments use
                            // INVISIBLE, which keeps its space.
                            ProgessBarRL.setVisibility(View.GONE);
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
            if (PodatkiReko == null)
            {
                PodatkiReko = new PodatkiZaReke(this.getActivity().getApplicationContext());
                PodatkiReko.SetDelegate(this);

                Refresh();
            }
        }

    /**
     * Shows the progress overlay on the main thread, then loads on a new thread.
     */
    public void Refresh()
    {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
                    PodatkiReko.NaloziPodatkeZaReke(0);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

        thread.start();
    }


    }

    /**
     * Same structure as PodatkiZaSnezneRazmereFragment, except its posts go through
     * PodatkiZaNapovedVBesediFragment.runOnUI rather than its own handler.
     */
    public static class PodatkiZaPrimorjeFragment extends Fragment {
        static final String Tag = "PodatkiZaPrimorjeF";
        public static Handler UIHandler;

        PodatkiZaNapovedVBesedi PodatkiNapovedVBesedi;

        static {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        private RecyclerView mRecyclerView;
        RecyclerView.LayoutManager mLayoutManager;

        private PodatkiZaPrimorjeAdapter adapter;
        private LinearLayoutManager mLinearLayoutManager;


        private FragmentActivity  myContext;

        private List<NapovedVBesedi> feedItemList = new ArrayList<>();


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
            if (savedInstanceState == null) {
                View rootView = inflater.inflate(
                        R.layout.fragment_primorje, container, false);

                mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

                mRecyclerView.setAdapter(adapter);


                mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
                mRecyclerView.setItemAnimator(null);

                // Items are dragged by their handle view
                DragSortRecycler dragSortRecycler = new DragSortRecycler();
                dragSortRecycler.setViewHandleId(R.id.MovingHandle);

                dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                    @Override
                    public void onItemMoved(int from, int to) {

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
            myContext=(FragmentActivity) activity;
            getView();

            MainActivity ourMainactivtiy = (MainActivity) activity;
            ourMainactivtiy.setActionBarTitle((String) getString(R.string.title_section16));

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);



            NapovedVBesedi LoadingRekaModel = new NapovedVBesedi();
            LoadingRekaModel.setNapoved("Nalagam podatke...");
            feedItemList.add(0,LoadingRekaModel);

            feedItemList.clear();



            final RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.relative_recycler_view);

            if (this.mRecyclerView != null) {
                this.adapter = new PodatkiZaPrimorjeAdapter(myContext, feedItemList);
                this.adapter.SetMaxItems(MaxItems);
                this.mLinearLayoutManager = new LinearLayoutManager(getActivity());


                this.mRecyclerView.setAdapter(this.adapter);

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
            if (adapter!=null)
            {
                PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        setUpIfNeeded();

                        adapter.SetNewData(PodatkiNapovedVBesedi.getPrimorjeNapoved());
                        adapter.notifyDataSetChanged();

                        RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
                        if (ProgessBarRL!=null)
                        {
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
                PodatkiNapovedVBesedi = new PodatkiZaNapovedVBesedi(this.getActivity().getApplicationContext());
                PodatkiNapovedVBesedi.SetDelegatePrimorje(this);

                Refresh();
            }
        }

        public void Refresh()
        {
            PodatkiZaNapovedVBesediFragment.runOnUI(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout ProgessBarRL = (RelativeLayout) myContext.findViewById(R.id.pbProgessRL);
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
                        PodatkiNapovedVBesedi.NaloziPodatkePrimorjeNapoved();

                    }
                    catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

            thread.start();
        }
    }

}
