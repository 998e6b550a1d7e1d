/*
 * Holds two strings, Napoved and NapovedTitle, each starting empty and read or replaced through
 * its own getter and setter.
 */
package ales.veluscek.dez;

public class NapovedVBesedi {
        private String Napoved="";
        private String NapovedTitle="";

        NapovedVBesedi(){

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

}
