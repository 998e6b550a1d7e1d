/*
 * Looks up the TextViews of the table row layout once, in the constructor, and keeps them in
 * arrays indexed as the adapter's onBindViewHolder reads them. The adapter casts to this class and
 * sets the text of each cell on every bind.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaVisinskeVrednostiRowHolder extends RecyclerView.ViewHolder {
	protected TextView	naslov;
	protected TextView[][] temp;
	protected TextView[][] veter;
	protected TextView[][] smer;
	protected TextView[][] vlaznost;
	protected TextView[] visina0C;
	protected TextView[] stanje;


	public PodatkiZaVisinskeVrednostiRowHolder(View view) {
		super(view);
		visina0C = new TextView[3];
		stanje = new TextView[3];
        // All four grids are 5×3. vlaznost gets only rows 0–2 filled, so rows 3 and 4 stay null.
        // The adapter reads only rows 0–2.
        temp = new TextView[5][3];
        veter = new TextView[5][3];
        smer = new TextView[5][3];
        vlaznost = new TextView[5][3];

        // Each array holds one column: TempView1[i] is row i's view for column 0, so temp[i][c]
        // ends up as row i, column c.
        Integer[] TempView1 = { R.id.col32, R.id.col42, R.id.col52, R.id.col62, R.id.col72 };
        Integer[] TempView2 = { R.id.col33, R.id.col43, R.id.col53, R.id.col63, R.id.col73 };
        Integer[] TempView3 = { R.id.col34, R.id.col44, R.id.col54, R.id.col64, R.id.col74 };

        // The WindS arrays fill smer, and the Wind arrays below fill veter.
        Integer[] WindSView1 = { R.id.col92, R.id.colA2, R.id.colA2a, R.id.colB2, R.id.colC2 };
        Integer[] WindSView2 = { R.id.col94, R.id.colA4, R.id.colA4a, R.id.colB4, R.id.colC4 };
        Integer[] WindSView3 = { R.id.col96, R.id.colA6, R.id.colA6a, R.id.colB6, R.id.colC6 };

        Integer[] WindView1 = { R.id.col93, R.id.colA3, R.id.colA3a, R.id.colB3, R.id.colC3 };
        Integer[] WindView2 = { R.id.col95, R.id.colA5, R.id.colA5a, R.id.colB5, R.id.colC5 };
        Integer[] WindView3 = { R.id.col97, R.id.colA7, R.id.colA7a, R.id.colB7, R.id.colC7 };

		// Only three rows, for the 3×3 vlaznost loop.
		Integer[] VlagaView1 = { R.id.colE2, R.id.colF2, R.id.colG2 };
        Integer[] VlagaView2 = { R.id.colE3, R.id.colF3, R.id.colG3 };
        Integer[] VlagaView3 = { R.id.colE4, R.id.colF4, R.id.colG4 };


		stanje[0] = view.findViewById(R.id.colH2);
		stanje[1] = view.findViewById(R.id.colH3);
		stanje[2] = view.findViewById(R.id.colH4);

		visina0C[0] = view.findViewById(R.id.col72a);
		visina0C[1] = view.findViewById(R.id.col73a);
		visina0C[2] = view.findViewById(R.id.col74a);

		naslov = view.findViewById(R.id.visinske);
        for ( int i = 0; i < 5; i++ ) {
            temp[i][0] = view.findViewById( TempView1[i]);
            temp[i][1] = view.findViewById( TempView2[i]);
            temp[i][2] = view.findViewById( TempView3[i]);

            smer[i][0] = view.findViewById( WindSView1[i]);
            smer[i][1] = view.findViewById( WindSView2[i]);
            smer[i][2] = view.findViewById( WindSView3[i]);

            veter[i][0] = view.findViewById( WindView1[i]);
            veter[i][1] = view.findViewById( WindView2[i]);
            veter[i][2] = view.findViewById( WindView3[i]);
        }
        for ( int i = 0; i < 3; i++ ) {
            vlaznost[i][0] = view.findViewById( VlagaView1[i]);
            vlaznost[i][1] = view.findViewById( VlagaView2[i]);
            vlaznost[i][2] = view.findViewById( VlagaView3[i]);
        }




	}
}
