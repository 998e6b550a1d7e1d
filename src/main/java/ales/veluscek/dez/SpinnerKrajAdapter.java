/*
 * Feeds a Spinner with rows that each show a string from one array and an image from a parallel
 * array of drawable resource IDs. The same row layout serves both the closed spinner and its
 * drop-down list.
 */
package ales.veluscek.dez;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SpinnerKrajAdapter  extends ArrayAdapter<String>{
	   private Context ctx;
	   private String[] contentArray;
	   private Integer[] imageArray;

	   public SpinnerKrajAdapter(Context context, String[] objects, Integer[] imageArray) {
	      super(context, R.layout.spinner_kraj_row, R.id.kraj, objects);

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
	    * Inflates a fresh row on every call and does not reuse convertView. imageArray must be at
	    * least as long as objects, or a position past its end throws
	    * ArrayIndexOutOfBoundsException.
	    */
	   public View getCustomView(int position, View convertView, ViewGroup parent) {
	      LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      View row = inflater.inflate(R.layout.spinner_kraj_row, parent, false);
	      TextView tvKraj = row.findViewById(R.id.kraj);
	      tvKraj.setText(contentArray[position]);
	      
	      ImageView imgIndikator = row.findViewById(R.id.tip_postaje);
	      imgIndikator.setImageResource(imageArray[position]);
	      return row;
	   }
}
