/*
 * Holds the views of one warning row, looked up once when the holder is made so binding needs no
 * further searches. Besides the title, date, station-type icon and nine hazard icons, the row has
 * nine warning slots. Each slot is made of two layouts and a text view, kept in three parallel
 * arrays under the same index 0 to 8. The adapter hides or shows both layouts of a slot together
 * and writes its text.
 */
package ales.veluscek.dez;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class PodatkiZaOpozorilaRowHolder extends RecyclerView.ViewHolder {
    protected TextView Kraj;
    protected TextView Datum;
    protected ImageView tippostaje;
    protected ImageView iconOpozorilaVeter;
    protected ImageView iconOpozorilaDez;
    protected ImageView iconOpozorilaSneg;
    protected ImageView iconOpozorilaStrela;
    protected ImageView iconOpozorilaTempHigh;
    protected ImageView iconOpozorilaTempLow;
    protected ImageView iconOpozorilaPozarGozd;
    protected ImageView iconOpozorilaMorske;
    protected ImageView iconOpozorilaPlazovi;
    /**
     * Index i in OpozoriloLL, OpozoriloLLP and OpozoriloTV belongs to the same warning slot.
     */
    protected LinearLayout OpozoriloLL[];
    protected LinearLayout OpozoriloLLP[];
    protected TextView OpozoriloTV[];

    public PodatkiZaOpozorilaRowHolder(View v) {
        super(v);

        this.Kraj = v.findViewById(R.id.opozorila_kraj);
        this.Datum = v.findViewById(R.id.opozorila_datum);
        this.tippostaje = v.findViewById(R.id.opozorila_tip_postaje);
        this.iconOpozorilaVeter = v.findViewById(R.id.opozorilo_veter);
        this.iconOpozorilaDez = v.findViewById(R.id.opozorilo_dez);
        this.iconOpozorilaSneg = v.findViewById(R.id.opozorilo_sneg);
        this.iconOpozorilaStrela = v.findViewById(R.id.opozorilo_strela);
        this.iconOpozorilaTempHigh = v.findViewById(R.id.opozorilo_temp_high);
        this.iconOpozorilaTempLow = v.findViewById(R.id.opozorilo_temp_low);
        this.iconOpozorilaPozarGozd = v.findViewById(R.id.opozorilo_pozar_gozd);
        this.iconOpozorilaMorske = v.findViewById(R.id.opozorilo_morske);
        this.iconOpozorilaPlazovi = v.findViewById(R.id.opozorilo_plazovi);

        // The three id tables must stay in the same slot order and hold nine entries each, because
        // the loop below reads index i from all of them to fill the parallel arrays.
        Integer OpoLp[] = {R.id.opozorilo_lp_0, R.id.opozorilo_lp_1, R.id.opozorilo_lp_2, R.id.opozorilo_lp_3, R.id.opozorilo_lp_4, R.id.opozorilo_lp_5, R.id.opozorilo_lp_6, R.id.opozorilo_lp_7, R.id.opozorilo_lp_8,};
        Integer OpoP[] = {R.id.opozorilo_p0, R.id.opozorilo_p1, R.id.opozorilo_p2, R.id.opozorilo_p3, R.id.opozorilo_p4, R.id.opozorilo_p5, R.id.opozorilo_p6, R.id.opozorilo_p7, R.id.opozorilo_p8,};
        Integer OpoL[] = {R.id.opozorilo_l_0, R.id.opozorilo_l_1, R.id.opozorilo_l_2, R.id.opozorilo_l_3, R.id.opozorilo_l_4, R.id.opozorilo_l_5, R.id.opozorilo_l_6, R.id.opozorilo_l_7, R.id.opozorilo_l_8,};


        OpozoriloLL = new LinearLayout[9];
        OpozoriloLLP = new LinearLayout[9];
        OpozoriloTV = new TextView[9];
        for (int i = 0; i < 9; i++) {
            OpozoriloLL[i] = v.findViewById(OpoL[i]);
            OpozoriloLLP[i] = v.findViewById(OpoLp[i]);
            OpozoriloTV[i] = v.findViewById(OpoP[i]);
        }
    }
}
