/*
 * Holds the data for one entry: a type number, a name, a date, a forecast text and its title,
 * eleven Bitmap slots, and two nine-slot arrays, one of ints and one of strings, read and written
 * by index. Each field is set on its own through a getter and setter pair; nothing is computed or
 * checked. The setters store the given Bitmap or String object itself, so the caller and this
 * object share it.
 */
package ales.veluscek.dez;

import android.graphics.Bitmap;

public class Opozorila {
        private int tip;
        private String name="";
        private String datum="";
       /**
        * Nine int slots, all 0 until set; getLayoutGreen and setLayoutGreen accept indexes 0 to 8.
        */
       private int[] layout_green=new int[9];
        /**
         * Nine string slots that start as null, not as empty strings.
         */
        private String Opozorilo[]=new String[9];

        /**
         * Each image starts null and stays so until its setter is called, so readers must allow
         * for null.
         */
        private Bitmap iconOpozorilaVeter=null;
        private Bitmap iconOpozorilaDez=null;
        private Bitmap iconOpozorilaSneg=null;
        private Bitmap iconOpozorilaStrela=null;
        private Bitmap iconOpozorilaTempHigh=null;
        private Bitmap iconOpozorilaTempLow=null;
        private Bitmap iconOpozorilaPozarGozd=null;
        private Bitmap iconOpozorilaMorske=null;
        private Bitmap iconOpozorilaPlazovi=null;
        private Bitmap TipPostajeSlika=null;
        private Bitmap Slika=null;
        /**
         * Napoved and NapovedTitle start null, unlike name and datum, which start empty.
         */
        private String Napoved;
        private String NapovedTitle;

        /**
         * Package-private, so only code in this package can create entries; both assignments
         * repeat the field defaults.
         */
        Opozorila(){
            Slika=null;
            tip=0;
        }


        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip=tip;
        }

        public String getName() {
            return name;
        }


        public String getNapoved() {
            return Napoved;
        }
        public void setNapoved(String Napoved) {
            this.Napoved=Napoved;
        }

        public String getNapovedTitle() {
            return NapovedTitle;
        }
        public void setNapovedTitle(String NapovedTitle) {
            this.NapovedTitle=NapovedTitle;
        }

        public String getDatum() {

            return datum;
        }
        public void setDatum(String datum) {

            this.datum=datum;
        }
        public void setName(String name) {

            this.name=name;
        }


        public Bitmap getTipPostajeSlika() {
            return TipPostajeSlika;
        }
        public void setTipPostajeSlika(Bitmap Slika) {
            TipPostajeSlika=Slika;
        }
        public Bitmap getVeterSlika() {
            return iconOpozorilaVeter;
        }
        public void setVeterSlika(Bitmap Slika) {
            iconOpozorilaVeter=Slika;
        }


        public Bitmap getDezSlika() {
            return iconOpozorilaDez;
        }
        public void setDezSlika(Bitmap Slika) {
            iconOpozorilaDez=Slika;
        }
        public Bitmap getSnegSlika() {
            return iconOpozorilaSneg;
        }
        public void setSnegSlika(Bitmap Slika) {
            iconOpozorilaSneg=Slika;
        }
        public Bitmap getStrelaSlika() {
            return iconOpozorilaStrela;
        }
        public void setStrelaSlika(Bitmap Slika) {
            iconOpozorilaStrela=Slika;
        }
        public Bitmap getTempHighSlika() {
            return iconOpozorilaTempHigh;
        }
        public void setTempHighSlika(Bitmap Slika) {
            iconOpozorilaTempHigh=Slika;
        }
        public Bitmap getTempLowSlika() {
            return iconOpozorilaTempLow;
        }
        public void setTempLowSlika(Bitmap Slika) {
            iconOpozorilaTempLow=Slika;
        }
        public Bitmap getPozarGozdSlika() {
            return iconOpozorilaPozarGozd;
        }
        public void setPozarGozdSlika(Bitmap Slika) {
            iconOpozorilaPozarGozd=Slika;
        }
        public Bitmap getMorskeSlika() {
            return iconOpozorilaMorske;
        }
        public void setMorskeSlika(Bitmap Slika) {
            iconOpozorilaMorske=Slika;
        }
        public Bitmap getPlazoviSlika() {
            return iconOpozorilaPlazovi;
        }
        public void setPlazoviSlika(Bitmap Slika) {
            iconOpozorilaPlazovi=Slika;
        }
        public Bitmap getSlika() {
            return Slika;
        }
        public void setSlika(Bitmap Slika) {
            this.Slika=Slika;
        }

        /**
         * An index outside 0 to 8 throws ArrayIndexOutOfBoundsException; for example, index 9
         * fails.
         */
        public int getLayoutGreen(int Index) {
            return layout_green[Index];
        }
        public void setLayoutGreen(int Index,int Green) {
            layout_green[Index]=Green;
        }

        /**
         * Same index range as getLayoutGreen; an index never set returns null.
         */
        public String getOpozorilo(int Index) {
            return Opozorilo[Index];
        }
        public void setOpozorilo(int Index,String Text) {
            Opozorilo[Index]=Text;
        }
}
