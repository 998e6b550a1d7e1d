/*
 * Shows VisinskeVrednosti rows from a PodatkiZaVisinskeVrednosti object, in a view built in code
 * with a fixed text note above the list. onResume calls setUpIfNeeded, which creates that object
 * once, makes this fragment its delegate and calls Refresh. Refresh queues a main-thread step that
 * shows the pbProgessRL overlay, then runs NaloziPodatkeZaVisinske(0) on a new thread.
 * VisinskeNalozene, when an adapter exists, posts a step that passes getVisinske() to the adapter,
 * redraws the list and hides the overlay. Unlike the other list fragments, these rows have no drag
 * handling.
 */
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
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaVisinskeVrednostiFragment extends Fragment {

    final static String Tag = "PodatkiZaVisinskeF";
    /**
     * One main-looper Handler shared by every instance, so runOnUI can queue UI work from any
     * thread.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    private RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private FragmentActivity myContext;
    private PodatkiZaVisinskeVrednostiAdapter adapter;
    private List<VisinskeVrednosti> feedItemList = new ArrayList<VisinskeVrednosti>();
    PodatkiZaVisinskeVrednosti PodatkiVisinske;

    /**
     * Read only in onActivityCreated, so SetMaxItems must be called before that; the default
     * passed to the adapter is 0.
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

    public static PodatkiZaVisinskeVrednostiFragment newInstance (int index) {
        PodatkiZaVisinskeVrednostiFragment fragment = new PodatkiZaVisinskeVrednostiFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach runs before onCreateView, so myContext is already set. The layout is returned
        // whether or not container is null, so mRecyclerView is set before onActivityCreated runs.
        TextView tv = new TextView(myContext);
        // LinearLayout.LayoutParams is used because the parent is the vertical LinearLayout below.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setText("Ni na voljo.");
        LinearLayout layout = new LinearLayout(myContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(tv);
        // The list below the note holds the rows the load delivers.
        mRecyclerView = new RecyclerView(myContext);
        layout.addView(mRecyclerView);

        return layout;
    }

    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);
        myContext=(FragmentActivity) activity;

        View view= getView();

        ((MainActivity)activity).setActionBarTitle(getString(R.string.title_section6));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VisinskeVrednosti visinskeVrednosti = new VisinskeVrednosti();
        feedItemList.clear();

        final RelativeLayout relativeLayout = myContext.findViewById(R.id.relative_recycler_view);

        // Always true here, because onCreateView sets mRecyclerView unconditionally. The adapter
        // starts on the cleared feedItemList and gets MaxItems.
        if (mRecyclerView != null){
            adapter = new PodatkiZaVisinskeVrednostiAdapter(myContext, feedItemList);
            adapter.SetMaxItems(MaxItems);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }

    public void VisinskeNalozene () {
        // Does nothing until onActivityCreated has created the adapter.
        if (adapter != null) {
            runOnUI(new Runnable() { public void run() {
                // Runs on the main thread before getVisinske is read, so PodatkiVisinske is
                // non-null. If it is already set, this does nothing. If it is null, it also starts
                // a new Refresh.
                setUpIfNeeded();
                adapter.SetNewData(PodatkiVisinske.getVisinske());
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
        // Set on the first resume, so later resumes do not reload; only Refresh starts another
        // load.
        if (PodatkiVisinske == null) {
            PodatkiVisinske = new PodatkiZaVisinskeVrednosti(getActivity().getApplicationContext());
            PodatkiVisinske.SetDelegate(this);
            Refresh();
        }
    }

    public void Refresh () {
        // Showing the overlay is queued, while the thread starts at once, so the load may begin
        // before the overlay is visible.
        runOnUI(new Runnable() { public void run() {
            final RelativeLayout relativeLayout = myContext.findViewById(R.id.pbProgessRL);
            if (relativeLayout != null){
                relativeLayout.setVisibility(View.VISIBLE);
        }}});
        Thread thread = new Thread(new Runnable() { public void run() {
            try {
                PodatkiVisinske.NaloziPodatkeZaVisinske(0);
            } catch (Exception e) {
                // A failed load is only printed and is not passed on.
                e.printStackTrace();
            }
        }
        });
        thread.start();
    }

}
