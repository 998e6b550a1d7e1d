/*
 * Shows the app's menu as a drawer list and keeps two values in the default SharedPreferences: the
 * selected row and whether the drawer has ever been opened. onAttach takes the host activity as
 * the NavigationDrawerCallbacks. onCreate reads both values and re-selects the saved row, which
 * reports it to the host, and onCreateView fills the list from MainActivity's menu tables. The
 * host must then call setUp with its DrawerLayout to wire the toggle, the first-run opening and
 * the action bar. Every row click goes through selectItem, which saves the row, checks it in the
 * list, closes the drawer and informs the host.
 */
package ales.veluscek.dez;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {

  /**
   * Both keys name SharedPreferences entries, so the selected row survives a full restart, not
   * just a state restore.
   */
  private static final String STATE_SELECTED_POSITION="selected_navigation_drawer_position";
  private static final String PREF_USER_LEARNED_DRAWER="navigation_drawer_learned";

  private NavigationDrawerCallbacks mCallbacks;
  private ActionBarDrawerToggle mDrawerToggle;

  private DrawerLayout mDrawerLayout;
  private ListView mDrawerListView;
  private View mFragmentContainerView;

  private int mCurrentSelectedPosition=0;
  /**
   * True when onCreate got a saved state; setUp then skips the first-run opening.
   */
  private boolean mFromSavedInstanceState;
  private boolean mUserLearnedDrawer;
  /**
   * One entry per menu row, filled in onCreateView in MenuPolozaj order.
   */
  public ArrayList<PodatkiMenu> CustomListViewValuesArr=new ArrayList<PodatkiMenu>();

  public NavigationDrawerFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Opravilo, ki se izvede ob kreiranju fragmenta..
    super.onCreate(savedInstanceState);

    SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getActivity());
    mUserLearnedDrawer=sp.getBoolean(PREF_USER_LEARNED_DRAWER,false);
    mCurrentSelectedPosition=sp.getInt(STATE_SELECTED_POSITION,0);
    mFromSavedInstanceState=savedInstanceState!=null;
    // This runs before the view and the drawer exist, so selectItem only saves the row and calls
    // the host, which onAttach has already stored.
    selectItem(mCurrentSelectedPosition);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Opravila ob sozdanju aktivnosti
    super.onActivityCreated(savedInstanceState);

    setHasOptionsMenu(true);
  }

  /**
   * Decodes a Bitmap from the named asset. Returns null when the asset cannot be opened, because
   * the IOException is swallowed, or when BitmapFactory cannot decode the data.
   */
  public static Bitmap LoadBitmap(Context context,String Ime){
    Bitmap bitmap=null;
    AssetManager am=context.getResources().getAssets();

    InputStream inputStream=null;
    try{
      inputStream=new BufferedInputStream(am.open(Ime));
      bitmap=BitmapFactory.decodeStream(inputStream);
      inputStream.close();
    } catch(IOException e){
    }

    return bitmap;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
    // Opravila, ki se izvedejo ob izrisu fragmenta..

    mDrawerListView=(ListView)inflater.inflate(R.layout.fragment_navigation_drawer,container,false);
    if(mDrawerListView!=null){
      mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
          selectItem(position);
        }
      });

      // MenuPolozaj maps list row i to the index used in MenuNaslov and MenuSlika; for example
      // MenuPolozaj[0] = 3 shows title and icon 3 in the first row. The loop runs over
      // MenuNaslov's length, so MenuPolozaj needs at least that many entries.
      for(int i=0;i<MainActivity.MenuNaslov.length;i++){
        PodatkiMenu podatki=new PodatkiMenu();

        podatki.setName(getString(MainActivity.MenuNaslov[MainActivity.MenuPolozaj[i]]));
        podatki.setIcon(BitmapFactory.decodeResource(getResources(),MainActivity.MenuSlika[MainActivity.MenuPolozaj[i]]));

        CustomListViewValuesArr.add(i,podatki);
      }

      MenuAdapter adapter=new MenuAdapter(this,getActivity(),CustomListViewValuesArr,getResources());
      mDrawerListView.setAdapter(adapter);
      // Restores the check mark on the row read from preferences in onCreate.
      mDrawerListView.setItemChecked(mCurrentSelectedPosition,true);
    }
    return mDrawerListView;
  }

  /**
   * False before setUp, when there is no drawer layout.
   */
  public boolean isDrawerOpen() {
    return mDrawerLayout!=null&&mDrawerLayout.isDrawerOpen(mFragmentContainerView);
  }

  /**
   * Needs the fragment attached, since it calls getActivity, and an activity with an action bar.
   * fragmentId names the view that the drawer slides in and out.
   */
  public void setUp(int fragmentId,DrawerLayout drawerLayout) {
    mFragmentContainerView=getActivity().findViewById(fragmentId);
    mDrawerLayout=drawerLayout;

    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,Gravity.START);
    ActionBar actionBar=getActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    mDrawerToggle=new ActionBarDrawerToggle(getActivity(),mDrawerLayout,R.string.navigation_drawer_open,R.string.navigation_drawer_close){

      @Override
      public void onDrawerClosed(View drawerView) {
        // daj poziv onPrepareOptionsMenu() ob zaprtju navigacijskega menija..
        super.onDrawerClosed(drawerView);
        // Drawer events can arrive after the fragment is detached, when getActivity would return
        // null.
        if(!isAdded()){
          return;
        }

        getActivity().invalidateOptionsMenu();
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        // daj poziv onPrepareOptionsMenu() ob odpenju navigacijskega menija..
        super.onDrawerOpened(drawerView);
        if(!isAdded()){
          return;
        }

        // The first opening stores the learned flag, so later starts no longer open the drawer on
        // their own.
        if(!mUserLearnedDrawer){
          mUserLearnedDrawer=true;
          SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getActivity());
          sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER,true).apply();
        }

        getActivity().invalidateOptionsMenu(); // osvezi akcijsko vrstico
      }
    };

    // Ob zagonu aplikacije omogoci drawer odpenje, da uporabnik odkrije, da je na voljo.
    if(!mUserLearnedDrawer&&!mFromSavedInstanceState){
      mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    // Pocakaj, da se namestev izriše, preden pokažeš ikono
    mDrawerLayout.post(new Runnable() {
      @Override
      public void run() {
        mDrawerToggle.syncState();
      }
    });

    // Without this registration the two overrides above never run.
    mDrawerLayout.setDrawerListener(mDrawerToggle);
  }

  /**
   * Also called from onCreate before the view and the drawer exist; the null checks let that early
   * call only save the row and inform the host. The row is written to preferences on every
   * selection.
   */
  public void selectItem(int position) {
    mCurrentSelectedPosition=position;

    SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getActivity());
    sp.edit().putInt(STATE_SELECTED_POSITION,mCurrentSelectedPosition).apply();

    if(mDrawerListView!=null){
      mDrawerListView.setItemChecked(position,true);
    }

    if(mDrawerLayout!=null){
      mDrawerLayout.closeDrawer(mFragmentContainerView);
    }
    if(mCallbacks!=null){
      mCallbacks.onNavigationDrawerItemSelected(position);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // Opravila ob vezavi fragmenta
    super.onAttach(activity);
    try{
      // The host must implement NavigationDrawerCallbacks; otherwise attaching fails with a
      // ClassCastException carrying a clearer message.
      mCallbacks=(NavigationDrawerCallbacks)activity;
    } catch(ClassCastException e){
      throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so that selectItem no longer calls back into a detached activity.
    mCallbacks=null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The row goes to preferences, not to outState; onCreate reads it back from there.
    SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(getActivity());
    sp.edit().putInt(STATE_SELECTED_POSITION,mCurrentSelectedPosition).apply();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    mDrawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
    // The global menu and title are added only while the drawer is open; otherwise nothing is
    // added here.
    if(mDrawerLayout!=null&&isDrawerOpen()){
      inflater.inflate(R.menu.global,menu);
      showGlobalContextActionBar();
    }

    super.onCreateOptionsMenu(menu,inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toggle handles the home button tap and opens or closes the drawer.
    if(mDrawerToggle.onOptionsItemSelected(item)){
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void showGlobalContextActionBar() {
    ActionBar actionBar=getActionBar();
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    // Uses the same MenuPolozaj mapping as the list rows, so the title matches the selected row.
    actionBar.setTitle(MainActivity.MenuNaslov[MainActivity.MenuPolozaj[mCurrentSelectedPosition]]);
  }

  private ActionBar getActionBar() {
    return getActivity().getActionBar();
  }

  /**
   * Contract the host activity must implement; it receives each selected row position.
   */
  public static interface NavigationDrawerCallbacks {

    void onNavigationDrawerItemSelected(int position);
  }
}
