/*
 * Shows NapovedVBesedi entries in the shared napovedvbesedi_row layout, ordered through SortItems,
 * which maps each shown position to a list index. SetNewData copies the data in, sets the identity
 * order and then overlays any order stored under SortGorski in the DezNG preferences. A drag
 * through ZamenjajPolozaj rewrites that stored order right away. A nonzero MaxItems limits how
 * many rows getItemCount reports.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaGorskiSvetAdapter extends RecyclerView.Adapter<PodatkiZaNapovedVBesediRowHolder>{

    private List<NapovedVBesedi> feedItemList;
	private Context mContext;
	private int[] SortItems;
	/**
	 * 0 means no cap on the row count.
	 */
	private int MaxItems = 0;
	
	public void SetMaxItems(int m){
		MaxItems=m;
	}	
    public PodatkiZaGorskiSvetAdapter(Context context, List<NapovedVBesedi> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
	
	/**
	 * Clears and refills the list passed to the constructor; SortItems is rebuilt only for a
	 * non-empty input.
	 */
	public void SetNewData(List<NapovedVBesedi> Pod){
		feedItemList.clear();
		int i;
		for(i=0; i<Pod.size(); i++){
			feedItemList.add(Pod.get(i));
		}
		
		if (Pod.size() > 0){
			SortItems = new int[Pod.size()];
			for (i=0; i<Pod.size(); i++) SortItems[i]=i;
			LoadData();
		}
	}
	/**
	 * Stores the order as comma-terminated indices, so {0,2,1} is saved as "0,2,1,".
	 */
	public void SaveData(){
		SharedPreferences settings = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
		int i;
		StringBuilder str1 = new StringBuilder();
		for(i=0; i<SortItems.length; i++) str1.append(SortItems[i]).append(",");
		settings.edit().putString("SortGorski", str1.toString()).commit();		
	}
	public void LoadData(){
		SharedPreferences settings = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
		String Sort = settings.getString("SortGorski", "");
		int i;
		if (Sort != ""){
			String[] Sort1 = Sort.split(",");
			// The saved order is used only when it has one entry per current item.
			if (Sort1.length == SortItems.length){
				for (i=0; i<SortItems.length; i++){
					SortItems[i] = Integer.parseInt(Sort1[i]);
				}
			}
		}
	}	
	
	@Override
	public PodatkiZaNapovedVBesediRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.napovedvbesedi_row, viewGroup, false);
		PodatkiZaNapovedVBesediRowHolder pok = new PodatkiZaNapovedVBesediRowHolder(mainGroup);
		return pok;
	}

	/**
	 * Shifts the entries between the two positions by one and puts the moved entry at vpolozaj1:
	 * {0,1,2,3} with 1 moved to 3 gives {0,2,3,1}.
	 */
	public void ZamenjajPolozaj(int vpolozaj, int vpolozaj1){
		int i, temp;
		if (vpolozaj > vpolozaj1){
			temp = SortItems[vpolozaj];
			for (i=vpolozaj; i>vpolozaj1; i--){
				SortItems[i] = SortItems[i-1];
			}
			SortItems[vpolozaj1] = temp;
		}
		else{
			if (vpolozaj < vpolozaj1){
				temp = SortItems[vpolozaj];
				for (i=vpolozaj; i<vpolozaj1; i++){
					SortItems[i] = SortItems[i+1];
				}
				SortItems[vpolozaj1] = temp;
			}			
		}
		SaveData();
	}

	/**
	 * Falls back to the raw position until an order exists.
	 */
	public int VrniPolozaj(int polozaj){
		if (SortItems != null) return SortItems[polozaj];
		else return polozaj;
	}


	@Override
	public void onBindViewHolder(PodatkiZaNapovedVBesediRowHolder holder, int i1) {
		i1 = VrniPolozaj(i1);
		final NapovedVBesedi feedItem = feedItemList.get(i1);
		
		holder.Napoved.setText(feedItem.getNapoved());
		holder.NapovedTitle.setText(feedItem.getNapovedTitle());
	}
	
	@Override
	public int getItemCount() {
		if (feedItemList == null) return 0;
		if (MaxItems == 0){
			return feedItemList.size();
		}
		else {
			if (MaxItems >= feedItemList.size()){
				return feedItemList.size();
			}
			else{
				return MaxItems;
			}
		}

	}

}
