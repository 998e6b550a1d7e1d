/*
 * Plain holder of six strings. Each starts as "", so a getter returns null only after a setter has
 * been given null.
 */
package ales.veluscek.dez;

public class Reka {

    private String Name;
    private String KrajPozicija;
    private String Visina;
    private String Pretok;
    private String PretokStatus;
    private String Temp;


    /**
     * Package-private, so only classes in this package can create a Reka.
     */
    Reka() {
        Name = "";
        KrajPozicija = "";
        Visina = "";
        Pretok = "";
        PretokStatus = "";
        Temp = "";
    }


    public String getName( ) { return Name ; }
    public void setName( String csetName ) { Name = csetName; }

    public String getKrajPozicija( ) { return KrajPozicija ; }
    public void setKrajPozicija( String csetKrajPozicija ) { KrajPozicija = csetKrajPozicija; }

    public String getVisina( ) { return Visina ; }
    public void setVisina( String csetVisina ) { Visina = csetVisina; }

    public String getPretok( ) { return Pretok ; }
    public void setPretok( String csetPretok ) { Pretok = csetPretok; }

    public String getPretokStatus( ) { return PretokStatus ; }
    public void setPretokStatus( String csetPretokStatus ) { PretokStatus = csetPretokStatus; }

    public String getTemp( ) { return Temp ; }
    public void setTemp( String csetTemp ) { Temp = csetTemp; }





}
