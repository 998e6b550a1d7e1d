/*
 * Shows a drag-reorderable list of Reka entries loaded in the background, which a text field
 * filters. After the lifecycle sets up the list and adapter, onResume lazily creates
 * PodatkiZaReke, registers this fragment with it and calls Refresh to show the overlay and load on
 * a new thread. RekeNalozene reads the current field text on the UI thread, asks the data object
 * for matching entries and hands them to the adapter. Text edits call RekeNalozene through a 300
 * ms debounce, and the clear button empties the field and refreshes at once.
 */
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

public class PodatkiZaRekeFragment extends Fragment {
    static final String Tag = "PodatkiZaRekeF";
    /**
     * Assigned in the static block below when the class loads, always with the main looper.
     */
    public static Handler UIHandler;

    /**
     * Created by setUpIfNeeded on the first onResume and null before that.
     */
    PodatkiZaReke PodatkiReko;

    static {
        UIHandler = new Handler(Looper.getMainLooper());
    }
    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;

    private PodatkiZaRekeAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    private FragmentActivity  myContext;

    /**
     * Backing list given to the adapter in onActivityCreated, where it is also emptied.
     */
    private List<Reka> feedItemList = new ArrayList<>();


    /**
     * Stores the limit that onActivityCreated later passes to the adapter. Calling this after that
     * point does not reach the current adapter.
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
        // Queues the runnable on the main thread, so it runs later even when posted from the main
        // thread itself.
        UIHandler.post(runnable);
    }

    public static PodatkiZaRekeFragment newInstance(int sectionNumber) {
        PodatkiZaRekeFragment fragment = new PodatkiZaRekeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Both are looked up in onCreateView and stay null if no view was inflated.
     */
    private ImageButton clearButton;
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null container means no view, no list and no search field. mRecyclerView then stays
        // null.
        if (container != null) {
            View rootView = inflater.inflate(
                    R.layout.fragment_reka, container, false);

            mRecyclerView = rootView.findViewById(R.id.recycler_view);

            // adapter is null at this stage. onActivityCreated, which runs after onCreateView,
            // sets the real one.
            mRecyclerView.setAdapter(adapter);


            mRecyclerView.setLayoutManager(new LinearLayoutManager(myContext));
            mRecyclerView.setItemAnimator(null);

            // Items are dragged by their handle view
            DragSortRecycler dragSortRecycler = new DragSortRecycler();
            dragSortRecycler.setViewHandleId(R.id.MovingHandle);

            dragSortRecycler.setOnItemMovedListener(new DragSortRecycler.OnItemMovedListener() {

                @Override
                public void onItemMoved(int from, int to) {

                    // The adapter swaps the entries itself, and notifyDataSetChanged then rebinds
                    // every row.
                    adapter.ZamenjajPolozaj(from,to);
                    adapter.notifyDataSetChanged();

                }
            });
            mRecyclerView.addItemDecoration(dragSortRecycler);
            mRecyclerView.addOnItemTouchListener(dragSortRecycler);
            mRecyclerView.setOnScrollListener(dragSortRecycler.getScrollListener());

            this.clearButton = rootView.findViewById(R.id.clearButton);
            this.editText = rootView.findViewById(R.id.editText);

            // Debounces searching: each change cancels the pending search and each completed edit
            // schedules a new one 300 ms later. Typing three letters 100 ms apart cancels the
            // first two, so RekeNalozene runs once, 300 ms after the last letter.
            this.editText.addTextChangedListener(new TextWatcher() {

                // The no-argument Handler binds to the looper of the creating thread, which is the
                // main thread here, so the delayed search is posted there.
                private final Handler handler = new Handler();
                private Runnable runnable;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The clear button is visible only while the field holds text, for example
                    // length 1 or more.
                    if (s.length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }

                    // Cancelling in onTextChanged guarantees that afterTextChanged for the same
                    // edit leaves just one pending search.
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Replaces the reference so the next edit cancels this runnable rather than an
                    // older one.
                    runnable = () -> RekeNalozene();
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
                    // setText itself fires the watcher, so apart from the immediate call below, a
                    // second RekeNalozene follows 300 ms later.
                    editText.setText("");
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
        // ClassCastException results unless the host is a FragmentActivity, and the title line
        // further needs a MainActivity.
        myContext=(FragmentActivity) activity;
        getView();

        ((MainActivity) activity).setActionBarTitle(getString(R.string.title_section19));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Reka reka = new Reka();
        reka.setName("Nalagam podatke...");
        // The placeholder added here is removed by the clear that follows, so the adapter starts
        // empty.
        feedItemList.add(0,reka);

        feedItemList.clear();



        final RelativeLayout recyclerViewLayout = myContext.findViewById(R.id.relative_recycler_view);

        // Only when a view exists is the adapter created with MaxItems and the list given a new
        // layout manager and DefaultItemAnimator.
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
        // Skipped before onActivityCreated has built the adapter, so a debounced search firing
        // earlier has no effect.
        if (adapter!=null)
        {
            runOnUI(new Runnable() {
                @Override
                public void run() {
                    setUpIfNeeded();

                    // The field text is the filter, and the flag is true only when it is
                    // non-empty. An empty field passes "" and false, and "sa" passes "sa" and
                    // true.
                    adapter.SetNewData(PodatkiReko.getReka(editText.getText().toString()), editText.getText().length()>0);
                    adapter.notifyDataSetChanged();

                    RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
                    // Null when the overlay is not in the activity layout. GONE removes it from
                    // layout.
                    if (ProgessBarRL!=null)
                    {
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
        // Only the first call creates the data object, registers the delegate and loads. Later
        // resumes do nothing.
        if (PodatkiReko == null)
        {
            PodatkiReko = new PodatkiZaReke(this.getActivity().getApplicationContext());
            PodatkiReko.SetDelegate(this);

            Refresh();
        }
    }

public void Refresh()
{
    runOnUI(new Runnable() {
        @Override
        public void run() {
            // Looked up through the activity on the UI thread, so the fragment must still be
            // attached.
            RelativeLayout ProgessBarRL = myContext.findViewById(R.id.pbProgessRL);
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
                // Load runs on its own thread. Exceptions are printed and are not passed on.
                PodatkiReko.NaloziPodatkeZaReke(0);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    });

    thread.start();
}


}
