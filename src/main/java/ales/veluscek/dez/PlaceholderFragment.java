package ales.veluscek.dez;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;

/**
 * Start screen that hosts a place list, a region list and a map side by side.
 */
public class PlaceholderFragment extends Fragment {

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

        // Returns no view only without a container, in the same way as the list fragments.
        if(container != null){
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
        // The three fragments are added on the first resume only; later resumes, and a restore,
        // find them by tag and keep them.
        if (getChildFragmentManager().findFragmentByTag("k") != null) return;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child manager keeps the three fragments with this one, so they go when it goes
        // and their containers are looked up in this fragment's view.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        PodatkiZaKrajFragment pk = new PodatkiZaKrajFragment();
        // Both list fragments show a single item here. SetMaxItems is called before the
        // transaction, so their onActivityCreated sees the value.
        pk.SetMaxItems(1);
        PodatkiZaPokrajineFragment pp = new PodatkiZaPokrajineFragment();
        pp.SetMaxItems(1);
        MapsFragment mp = new MapsFragment();
        // The map is embedded with its slider turned off.
        mp.SliderEnabled(false);

        // The containers must exist in this fragment's view. The tags "k", "p" and "m" name the
        // fragments in the child fragment manager.
        fragmentTransaction.add(R.id.fragment_container1, pk, "k");
        fragmentTransaction.add(R.id.fragment_container2, pp, "p");
        fragmentTransaction.add(R.id.fragment_container3, mp, "m");
        fragmentTransaction.commit();


    }

}
