/*
 * Shows a list of VisinskeVrednosti items in a RecyclerView, using one of two row layouts per item
 * as chosen by its getTip(). Display positions are mapped to list indices through the SortItems
 * permutation, so rows can be reordered without moving the list itself. SetNewData refills the
 * list, resets the permutation to identity and then applies an order saved in SharedPreferences
 * "DezNG" under "SortVisinskeVrednosti". ZamenjajPolozaj moves one entry and saves the new order
 * at once. getItemViewType and onBindViewHolder both go through VrniPolozaj, so the layout and the
 * data for a position come from the same item.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaVisinskeVrednostiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

	/**
	 * The caller's list object is kept and later cleared and refilled in place by SetNewData, so
	 * the caller sees those changes too.
	 */
	private List<VisinskeVrednosti> feedItemList;
	private Context mContext;
	/**
	 * Zero means no cap. A positive value limits getItemCount to at most that many rows.
	 */
	private int MaxItems = 0;
	/**
	 * SortItems[p] is the feedItemList index shown at display position p. It stays null until
	 * SetNewData receives a non-empty list.
	 */
	private int[] SortItems;



	public void SetMaxItems( int Max ) {
		MaxItems = Max;
	}


	public PodatkiZaVisinskeVrednostiAdapter(Context context, List<VisinskeVrednosti> feedItemList) {
		this.feedItemList = feedItemList;
		this.mContext = context;
	}


	/**
	 * An empty NewlistItem empties the list but leaves SortItems as it was.
	 */
	public void SetNewData( List<VisinskeVrednosti> NewlistItem ) {
		feedItemList.clear();
		for (int i = 0; i < NewlistItem.size(); i++ ) {
				feedItemList.add( NewlistItem.get(i));
		}
		
		if ( NewlistItem.size() > 0 ) {
			// Fill with the identity order first, so that a saved order LoadData rejects still
			// leaves a valid mapping.
			SortItems = new int [ NewlistItem.size() ];
			for ( int i = 0; i < NewlistItem.size(); i++) {
				SortItems[i] = i;
			}
			LoadData();
		}
	}


	/**
	 * Writes the order as indices with a trailing comma, e.g. [2,0,1] becomes "2,0,1,". In
	 * LoadData, split(",") drops the trailing empty token and gives three entries again.
	 */
	public void SaveData() {
		SharedPreferences g = mContext.getSharedPreferences("DezNG", mContext.MODE_PRIVATE);
		StringBuilder str_data = new StringBuilder();

		for ( int i = 0; i < SortItems.length; i++) {
			str_data.append(SortItems[i]).append(",");
		}
		// commit() writes synchronously before returning.
		g.edit().putString("SortVisinskeVrednosti", str_data.toString()).commit();
	}

	public void LoadData() {
		SharedPreferences g = mContext.getSharedPreferences("DezNG", mContext.MODE_PRIVATE);
		String data = g.getString("SortVisinskeVrednosti", "" );
		if ( data != "" ) {
			String[] items = data.split(",");
			// A saved order is applied only if it has as many entries as there are items. A shorter
			// or longer one leaves the identity order.
			if ( items.length == SortItems.length ) {
				for (int i = 0; i < SortItems.length; i++ ) {
					SortItems[i] = Integer.parseInt(items[i]);
				}
			}
		}

	}



	/**
	 * Maps through the permutation so the type matches the item that onBindViewHolder will bind at
	 * this position.
	 */
	public int getItemViewType(int position) {
		int Pozicija = VrniPolozaj( position );
		return feedItemList.get(Pozicija).getTip();
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Type 0 gets the table layout. Every other type gets the text layout.
		if ( viewType == 0 ) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visinske_row, parent, false);
			return new PodatkiZaVisinskeVrednostiRowHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.napovedvbesedi_row, parent, false);
			return new PodatkiZaNapovedVBesediRowHolder(view);
		}

	}


	/**
	 * Moves the entry at fromPosition to toPosition and shifts the entries between them by one.
	 * Example: [0,1,2,3] from 3 to 1 shifts to [0,1,1,2], then sets index 1 to give [0,3,1,2].
	 * Both positions must lie inside SortItems.
	 */
	public void ZamenjajPolozaj( int fromPosition, int toPosition ) {
		int vred = 0;
		if ( fromPosition > toPosition ) {
			vred = SortItems[fromPosition];
			for ( int i = fromPosition; i > toPosition; i--) {
				SortItems[i] = SortItems[i - 1];
			}
			SortItems[toPosition] = vred;
		} else {
			vred = SortItems[fromPosition];
			for ( int i = fromPosition; i < toPosition; i++) {
				SortItems[i] = SortItems[i + 1];
			}
			SortItems[toPosition] = vred;
		}
		SaveData();
	}


	/**
	 * Without a permutation, positions map to themselves.
	 */
	public int VrniPolozaj( int Pozicija ) {
		if ( SortItems != null ) {
			return SortItems[Pozicija];
		} else {
			return Pozicija;
		}
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		VisinskeVrednosti feedItem = feedItemList.get(VrniPolozaj( pos ));
		int tip = feedItem.getTip();

		// Picks the binding by the exact holder class, which onCreateViewHolder chose from the
		// view type.
		if ( holder.getClass() == PodatkiZaVisinskeVrednostiRowHolder.class ) {
			PodatkiZaVisinskeVrednostiRowHolder h = (PodatkiZaVisinskeVrednostiRowHolder) holder;
            // Five rows by three columns, matching the holder's temp, veter and smer arrays.
            // vlaznost below uses only three rows.
            for (int i = 0; i < 5; i++) {
                for ( int j = 0; j < 3; j++) {
                    h.temp[i][j].setText( feedItem.getTemp(i, j ));
                    h.veter[i][j].setText(feedItem.getVeter(i, j ));
                    h.smer[i][j].setText(feedItem.getSmer(i, j ));
                }
            }
            for (int i = 0; i < 3; i++) {
                for ( int j = 0; j < 3; j++) {
                    h.vlaznost[i][j].setText(feedItem.getVlaga(i, j ));
                }
            }

			h.visina0C[0].setText(feedItem.getVisina0C(0 ));
			h.visina0C[1].setText(feedItem.getVisina0C(1 ));
			h.visina0C[2].setText(feedItem.getVisina0C(2 ));

            h.stanje[0].setText(feedItem.getStanje( 0 ));
			h.stanje[1].setText(feedItem.getStanje( 1 ));
			h.stanje[2].setText(feedItem.getStanje( 2 ));

			h.naslov.setText( feedItem.getNapovedTitle() );

		} else if ( holder.getClass() == PodatkiZaNapovedVBesediRowHolder.class ) {
			PodatkiZaNapovedVBesediRowHolder h = (PodatkiZaNapovedVBesediRowHolder)holder;
			h.NapovedTitle.setText( feedItem.getNapovedTitle() );
			h.Napoved.setText( feedItem.getNapoved() );
		}
	}


	@Override
	public int getItemCount() {
		// Returns 0 for a null list. Otherwise returns the smaller of MaxItems and the list size
		// when MaxItems is set: with MaxItems 3, five items give 3, and with MaxItems 8 they give
		// 5.
		if ( feedItemList == null ) {
			return 0;
		}
		if ( MaxItems == 0 ) {
			return feedItemList.size();
		} else {
			if ( MaxItems < feedItemList.size() ) {
				return MaxItems;
			} else
				return feedItemList.size();
		}
    }



}
