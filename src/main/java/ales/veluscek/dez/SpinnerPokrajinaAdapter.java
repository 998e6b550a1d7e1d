/*
 * Feeds a Spinner with rows that pair each string with the Bitmap at the same index. The same row
 * view is used for the selected item and for the drop-down entries.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SpinnerPokrajinaAdapter extends ArrayAdapter<String>{
	   private Context ctx;
	   private String[] contentArray;
	   private Bitmap[] imageArray;

	   public SpinnerPokrajinaAdapter(Context context, String[] objects, Bitmap[] imageArray) {
	      super(context, R.layout.spinner_pokrajina_row, R.id.pokrajina, objects);

	      this.ctx = context;
	      this.contentArray = objects;
	      this.imageArray = imageArray;
	   }

	   @Override
	   public View getDropDownView(int position, View convertView, ViewGroup parent) {
	      return getCustomView(position, convertView, parent);
	   }

	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	      return getCustomView(position, convertView, parent);
	   }
	   
	   /**
	    * Builds a new row on each call, ignoring convertView, and sets the label from contentArray
	    * and the bitmap directly with setImageBitmap. imageArray must cover every position of
	    * objects. A null entry leaves that row's image empty.
	    */
	   public View getCustomView(int position, View convertView, ViewGroup parent) {
	      LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      View row = inflater.inflate(R.layout.spinner_pokrajina_row, parent, false);
	      
	      TextView tvPokrajina = row.findViewById(R.id.pokrajina);
	      tvPokrajina.setText(contentArray[position]);
	      
	      ImageView imgIndikator = row.findViewById(R.id.image_pokrajina);
	      imgIndikator.setImageBitmap(imageArray[position]);
	      return row;
	   }
}
