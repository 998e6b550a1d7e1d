/*
 * Downloads the river water-level page over HTTP, hands its text to AlesXMLParser to fill a fixed
 * array of Reka objects, and lets callers search the result. NaloziPodatkeZaReke blocks the
 * calling thread while downloading. It resets the counters first and afterwards calls back the
 * river fragment delegate whether or not the download worked. getReka then filters the first
 * SteviloRek entries by name or place.
 */
package ales.veluscek.dez;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaReke {
    int NR_REK=200;
    /**
     * Holds at most NR_REK stations; the parser writes into this array, and its return value
     * becomes SteviloRek.
     */
    Reka Reke[]=new Reka[NR_REK];
    PodatkiZaRekeFragment delegate=null;

    PodatkiZaMixedFragment delegateM=null;

    Context context;

    public void SetDelegate(PodatkiZaRekeFragment delegate){
        this.delegate = delegate;
    }
    public void SetDelegateM(PodatkiZaMixedFragment delegate){
        this.delegateM = delegate;
    }
    int PodatkiNalozeni;//0 ni še podatkov, 1 nalozeno
    int SteviloRek;
    static final int SteviloVsehRek=200;
    public PodatkiZaReke(Context Ctx){
        context=Ctx;
        PodatkiNalozeni=0;
        SteviloRek=0;
    }
    public void NaloziPodatkeZaReke(int Ure){
        // Both are cleared before the download, so readers see 0 until new data has been parsed,
        // and they stay 0 if the download fails.
        PodatkiNalozeni=0;
        SteviloRek=0;
        long TimeStamp = System.currentTimeMillis();
        // The current time is appended as a query value, so each call requests a different URL.
        String XMLVString = LoadStringFromWebOperations("http://www.arso.gov.si/vode/podatki/stanje_voda_samodejne.html?i="+TimeStamp);

        if(XMLVString!=null) {
            XMLVString=XMLVString+"\n";
            AlesXMLParser parser = new AlesXMLParser();
            SteviloRek=parser.VrniReke(XMLVString, Reke);
            PodatkiNalozeni=1;
        }
        if (delegate != null)
            delegate.RekeNalozene();
    }

    public List<Reka> getReka(String iskano) {
        int i = 0;
        // The same list is cleared and refilled on each call, so a list returned earlier changes
        // with the next search.
        if (pok == null) {
            pok = new ArrayList<Reka>();
        }
        pok.clear();
        for (i = 0; i < SteviloRek; i++) {
            Reka reka = new Reka();
            // Matching ignores case and looks for iskano inside the name or the place; an empty
            // string matches every station. Each hit is copied into a new Reka.
            if (Reke[i]!=null && ( Reke[i].getName().toLowerCase().contains(iskano.toLowerCase()) || Reke[i].getKrajPozicija().toLowerCase().contains(iskano.toLowerCase()) || iskano.equals(""))) {
                reka.setName(Reke[i].getName());
                reka.setVisina(Reke[i].getVisina());
                reka.setKrajPozicija(Reke[i].getKrajPozicija());
                reka.setPretok(Reke[i].getPretok());
                reka.setPretokStatus(Reke[i].getPretokStatus());
                reka.setTemp(Reke[i].getTemp());
                pok.add(reka);
            }
        }
        return pok;
    }
    private List<Reka> pok;
    private String LoadStringFromWebOperations(String url) {
        try {
            URL myFileUrl =new URL(url);
            StringBuilder sb = new StringBuilder();
            BufferedReader reader=new BufferedReader(new InputStreamReader(myFileUrl.openStream() ));

            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } finally {
                reader.close();
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
