/*
 * Maps a list of PodatkiMenu entries to drawer rows: getCount and getItem read the list directly,
 * and getView fills a recycled or newly inflated row, then colours it by the parent ListView's
 * checked state.
 */
package ales.veluscek.dez;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Drawer rows: icon and name. Row clicks are left to the ListView, whose listener calls
 * NavigationDrawerFragment.selectItem; the checked row is shown in DrawerOrange.
 */
public class MenuAdapter extends BaseAdapter 
{
	private Activity activity;
	private ArrayList<PodatkiMenu> data;
	private Resources res;
	private LayoutInflater inflater;

	public MenuAdapter(NavigationDrawerFragment fragment, Activity a, ArrayList<PodatkiMenu> d, Resources resLocal)
	{
		// The list is stored by reference, so later changes to it appear on the next getView.
		activity = a;
		data = d;
		res = resLocal;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() 
	{
		return data.size();
	}

	public Object getItem(int position) 
	{
		return data.get(position);
	}

	/**
	 * The position doubles as the id, so ids follow list order.
	 */
	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;
		// A recycled row is refilled in full below, so nothing carries over from its earlier
		// position.
		if (vi == null) vi = inflater.inflate(R.layout.menu_row, parent, false);

		PodatkiMenu podatki = data.get(position);
		((TextView) vi.findViewById(R.id.menu_name)).setText(podatki.getName());
		((ImageView) vi.findViewById(R.id.menu_icon)).setImageBitmap(podatki.getIcon());

		// The parent must be a ListView, or this throws ClassCastException. Unchecked rows are set
		// transparent explicitly, since a recycled row may still be orange.
		boolean izbran = ((ListView) parent).isItemChecked(position);
		vi.setBackgroundColor(izbran ? res.getColor(R.color.DrawerOrange, null) : Color.TRANSPARENT);
		return vi;
	}
}
