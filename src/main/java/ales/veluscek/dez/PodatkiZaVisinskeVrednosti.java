/*
 * Holds the state for a list of VisinskeVrednosti and reports to a delegate when it is ready.
 * NaloziPodatkeZaVisinske downloads nothing: it resets the counters, sets PodatkiNalozeni to 1 and
 * calls the delegate straight away. getVisinske then always returns a single entry titled "Ni
 * podatkov".
 */
package ales.veluscek.dez;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PodatkiZaVisinskeVrednosti {
    Context context;
    int PodatkiNalozeni;
    Vreme Visinske;
    private List<VisinskeVrednosti> pok;
    String[] StringVisinske;
    PodatkiZaVisinskeVrednostiFragment delegate = null;
    PodatkiZaMixedFragment delegateM = null;
    int SteviloVisinskeev;
    final static int SteviloVsehVisinskeev = 63;

    public void SetDelegate(PodatkiZaVisinskeVrednostiFragment del)
    {
        delegate = del;
    }
    public void SetDelegateM(PodatkiZaMixedFragment del)
    {
        delegateM = del;
    }

    public PodatkiZaVisinskeVrednosti(Context cont)
    {
        Visinske = new Vreme();
        StringVisinske = new String[SteviloVsehVisinskeev];
        context=cont;
        PodatkiNalozeni=0;
        SteviloVisinskeev=0;
    }

    /**
     * Runs on the caller's thread, so the delegate is notified before this returns.
     * PodatkiNalozeni goes from 0 to 1 with nothing done in between.
     */
    public void NaloziPodatkeZaVisinske(int kdo)
    {
        PodatkiNalozeni=0;
        SteviloVisinskeev=0;
        Visinske.StVeljavnihPodatkov=0;
        PodatkiNalozeni=1;
        if (delegate != null)
            delegate.VisinskeNalozene();
    }


    /**
     * One list is reused and cleared first, so a list returned earlier changes on the next call
     * and always holds one entry.
     */
    public List<VisinskeVrednosti> getVisinske() {
        if (pok == null) {
            pok = new ArrayList<>();
        }
        pok.clear();
        VisinskeVrednosti ang=null;

        ang = new VisinskeVrednosti();
        ang.setNapovedTitle("Ni podatkov");
            pok.add(ang);

        return pok;
    }

  /**
   * Reads the response as newline-terminated lines and returns null on any IOException.
   */
  private String LoadStringFromWebOperations(String url) {
        try {
            URL ur = new URL(url);
            StringBuilder str = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(ur.openStream()));

            for (String line; (line = r.readLine()) != null; ) {
                str.append(line).append("\n");
            }
            r.close();
            return str.toString();
        } catch (IOException e) {
            return null;
        }
    }

}
