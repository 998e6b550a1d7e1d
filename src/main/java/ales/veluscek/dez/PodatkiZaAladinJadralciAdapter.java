/*
 * Shows AladinJadralci rows with a name, an icon and a chart image, in an order the user can
 * change. SortItems maps each shown position to a list index. SetNewData resets SortItems to the
 * identity, then LoadData applies the order saved under SortAladinJadralci in the DezNG
 * preferences, and ZamenjajPolozaj moves one entry and saves. Tapping an image stores it in
 * CommonResource.Slika and opens FullScreenImage.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PodatkiZaAladinJadralciAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<AladinJadralci> feedItemList;
	private Context mContext;
	private int[] SortItems;
	/**
	 * 0 means no limit; otherwise getItemCount shows at most this many rows.
	 */
	private int MaxItems = 0;
	
	public void SetMaxItems(int m){
		MaxItems=m;
	}
    public PodatkiZaAladinJadralciAdapter(Context context, List<AladinJadralci> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }
	/**
	 * Refills the same list object given to the constructor; an empty input leaves SortItems as it
	 * was.
	 */
	public void SetNewData(List<AladinJadralci> Pod){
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
	 * Writes each index followed by a comma, so {2,0,1} becomes "2,0,1,". split(",") drops the
	 * trailing empty piece, and LoadData gets three entries back.
	 */
	public void SaveData(){
		SharedPreferences settings = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
		int i;
		StringBuilder str1 = new StringBuilder();
		for(i=0; i<SortItems.length; i++) str1.append(SortItems[i]).append(",");
		settings.edit().putString("SortAladinJadralci", str1.toString()).commit();		
	}
	public void LoadData(){
		SharedPreferences settings = mContext.getSharedPreferences("DezNG", Context.MODE_PRIVATE);
		String Sort = settings.getString("SortAladinJadralci", "");
		int i;
		if (Sort != ""){
			String[] Sort1 = Sort.split(",");
			// The saved order is applied only if it has as many entries as there are items, as
			// one saved for a longer list holds indices past this one.
			if (Sort1.length == SortItems.length){
				for (i=0; i<SortItems.length; i++){
					SortItems[i] = Integer.parseInt(Sort1[i]);
				}
			}
		}
	}
	@Override
	public int getItemViewType(int position) {
		// The shown position is mapped to a list index before the type is read.
		position = VrniPolozaj(position);
		return feedItemList.get(position).getTip();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.aladinjadralci_row, viewGroup, false);
		PodatkiZaAladinJadralciRowHolder pok = new PodatkiZaAladinJadralciRowHolder(mainGroup);
		return pok;
	}
	
	/**
	 * Moves the entry at vpolozaj to vpolozaj1 and shifts the ones between by one: {0,1,2,3} with
	 * 3 moved to 1 becomes {0,3,1,2}. Equal positions change nothing, but the order is still
	 * saved.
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
	 * Before SetNewData gets a non-empty list, the position maps to itself.
	 */
	public int VrniPolozaj(int polozaj){
		if (SortItems != null) return SortItems[polozaj];
		else return polozaj;
	}

	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i1) {
		i1 = VrniPolozaj(i1);
		final AladinJadralci feedItem = feedItemList.get(i1);
		feedItem.getTip();
		
		if(holder.getClass() == PodatkiZaAladinJadralciRowHolder.class) {
			final PodatkiZaAladinJadralciRowHolder pok = (PodatkiZaAladinJadralciRowHolder) holder;
			pok.Kraj.setText(feedItem.getName());
			pok.tippostaje.setImageBitmap(feedItem.getTipPostaje());
			pok.Slika.setImageBitmap(feedItem.getSlika());
			ImageView iv = pok.Slika;
			// The click opens the image only if it exists. The listener is cleared otherwise
			// because a recycled holder keeps the previous row's listener.
			final Bitmap slika = feedItem.getSlika();
			if (slika != null){
				iv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						loadPhoto(slika, 2052, 1368);
					}
				});
			}
			else iv.setOnClickListener(null);
		}
	}
	
	/**
	 * sirina and visina are unused; the bitmap is passed through the static CommonResource.Slika.
	 */
	private void loadPhoto(Bitmap image, int sirina, int visina) {
		Intent secondScreenIntent = new Intent(mContext, FullScreenImage.class);
		CommonResource.Slika = image;
		mContext.startActivity(secondScreenIntent);
	}	

	/**
	 * With 18 items, MaxItems 5 shows 5 rows, while 0 or 20 shows all 18.
	 */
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
