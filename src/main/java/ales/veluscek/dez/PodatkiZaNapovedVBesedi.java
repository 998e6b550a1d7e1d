/*
 * Loads the text forecasts through one shared Vreme object, calls back the registered fragments,
 * and turns Vreme's fields into ordered lists of title and text pairs for display. Each loader
 * sets PodatkiNalozeni and Vreme's StVeljavnihPodatkov to 0, calls the matching Vreme load
 * method(s) directly on the calling thread, sets PodatkiNalozeni to 1 and then calls its delegate
 * if one is set. Each getter only reads Vreme's current fields, so it shows fresh text only after
 * the matching loader has returned. Each getter keeps one list per kind and clears it on every
 * call, so a list returned earlier changes when the same getter runs again.
 */
package ales.veluscek.dez;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PodatkiZaNapovedVBesedi {

    /**
     * Shared by every loader and getter; each loader fills only its own group of fields, so groups
     * loaded earlier stay as they were.
     */
    Vreme napoved = new Vreme();
    /**
     * Each delegate is optional; a null delegate is skipped and that loader then notifies no one.
     */
    PodatkiZaNapovedVBesediFragment delegate = null;
    PodatkiZaMixedFragment     delegateM = null;
    PodatkiZaBioNapovedFragment    delegateBio = null;
    PodatkiZaGorskiFragment    delegateGorski = null;
    PodatkiZaPrimorjeFragment    delegatePrimorje = null;

    Context context;
    /**
     * 0 while a load is running and 1 after it returns; all loaders share this flag, so it does
     * not tell which kind of forecast was loaded.
     */
    int PodatkiNalozeni;
    /**
     * Each list is created on first use and then reused, so callers receive the same instance
     * every time.
     */
    List<NapovedVBesedi> pod;
    List<NapovedVBesedi> podBio;
    List<NapovedVBesedi> podGorske;
    List<NapovedVBesedi> podPrimorje;

    public PodatkiZaNapovedVBesedi(Context context) {
        this.context = context;
        this.PodatkiNalozeni=0;
    }
    public void SetDelegate(PodatkiZaNapovedVBesediFragment delegate){
        this.delegate = delegate;
    }
    public void SetDelegateM(PodatkiZaMixedFragment delegate){
        this.delegateM = delegate;
    }
    public void SetDelegateBio(PodatkiZaBioNapovedFragment delegate){
        this.delegateBio = delegate;
    }
    public void SetDelegateGorski(PodatkiZaGorskiFragment delegate){
        this.delegateGorski = delegate;
    }
    public void SetDelegatePrimorje(PodatkiZaPrimorjeFragment delegate){
        this.delegatePrimorje = delegate;
    }


    /**
     * Loads the general forecast by forwarding to NaloziPodatke, which notifies both the general
     * and the mixed delegate.
     */
    public void NaloziPodatkeZaNapovedVBesedi(){
        NaloziPodatke(0);
    }

    /**
     * Always returns six entries in a fixed order (Slovenia, neighbouring regions, weather
     * picture, outlook, warnings, forecast date); i equals the list size before each add, so every
     * add appends.
     */
    public List<NapovedVBesedi> getNapovedVBesedi() {
        if(pod==null)pod= new ArrayList<>();
        pod.clear();
        int i = 0;
        NapovedVBesedi pp = new NapovedVBesedi();
        pp.setNapovedTitle("Napoved za Slovenijo");
        pp.setNapoved(napoved.NapovedZaSlovenijo);
        pod.add(i,pp);
        i++;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Napoved za sosednje pokrajine");
        pp.setNapoved(napoved.NapovedZaSosednjePokrajine);
        pod.add(i,pp);
        i++;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Vremenska slika");
        pp.setNapoved(napoved.VremenskaSlika);
        pod.add(i,pp);
        i++;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Obeti");
        pp.setNapoved(napoved.Obeti);
        pod.add(i,pp);
        i++;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Opozorila");
        pp.setNapoved(napoved.Opozorilo);
        pod.add(i,pp);
        i++;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Datum napovedi");
        pp.setNapoved(napoved.DatumNapovedi);
        pod.add(i,pp);
        return pod;
    }
    /**
     * Four entries, where the first three titles come from the loaded page itself and only the
     * date title is fixed.
     */
    public List<NapovedVBesedi>  getBioNapoved(){
        if(podBio==null)podBio= new ArrayList<>();
        podBio.clear();
        int i=0;
        NapovedVBesedi pp = new NapovedVBesedi();
        pp.setNapovedTitle(napoved.BioNaslov);
        pp.setNapoved(napoved.BioVsebina);
        podBio.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle(napoved.BioUvIndexNaslov);
        pp.setNapoved(napoved.BioUvIndex);
        podBio.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle(napoved.BioKoncentracijaNaslov);
        pp.setNapoved(napoved.BioKoncentracija);
        podBio.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Datum napovedi");
        pp.setNapoved(napoved.BioDatum);
        podBio.add(i,pp);
        return podBio;
    }

    /**
     * Three entries: today's mountain text under the title taken from the page, then tomorrow's
     * text and the forecast date.
     */
    public List<NapovedVBesedi>  getGorskeNapoved(){
        if(podGorske==null)podGorske= new ArrayList<>();
        podGorske.clear();
        int i=0;
        NapovedVBesedi pp = new NapovedVBesedi();
        pp.setNapovedTitle(napoved.GorskiNaslov);
        pp.setNapoved(napoved.GorskiVsebina);
        podGorske.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Jutri");
        pp.setNapoved(napoved.GorskiVsebinaJutri);
        podGorske.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Datum napovedi");
        pp.setNapoved(napoved.GorskiDatum);
        podGorske.add(i,pp);

        return podGorske;
    }
    /**
     * Same three-entry layout as getGorskeNapoved, filled from the coastal fields.
     */
    public List<NapovedVBesedi>  getPrimorjeNapoved(){
        if(podPrimorje==null)podPrimorje= new ArrayList<>();
        podPrimorje.clear();
        int i=0;
        NapovedVBesedi pp = new NapovedVBesedi();
        pp.setNapovedTitle(napoved.PrimorjeNaslov);
        pp.setNapoved(napoved.PrimorjeVsebina);
        podPrimorje.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Jutri");
        pp.setNapoved(napoved.PrimorjeVsebinaJutri);
        podPrimorje.add(i,pp);
        i=i+1;
        pp = new NapovedVBesedi();
        pp.setNapovedTitle("Datum napovedi");
        pp.setNapoved(napoved.PrimorjeDatum);
        podPrimorje.add(i,pp);

        return podPrimorje;
    }

    /**
     * Today's page is requested before tomorrow's, and the delegate is called only after both
     * Vreme calls return.
     */
    public void NaloziPodatkeZaGorskiNapoved(){
        PodatkiNalozeni=0;
        napoved.StVeljavnihPodatkov=0;
        napoved.LoadDataWeatherGorskiSvetVrednosti("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_SLOVENIA_MOUNTAINS_d1_text.html");
        napoved.LoadDataWeatherGorskiSvetJutriVrednosti("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_SLOVENIA_MOUNTAINS_d2_text.html");
        PodatkiNalozeni=1;
        if(delegateGorski!=null){
            delegateGorski.GorskiBesediNalozene();
        }
    }

    public void NaloziPodatkePrimorjeNapoved(){
        PodatkiNalozeni=0;
        napoved.StVeljavnihPodatkov=0;
        napoved.LoadDataWeatherPrimorjeVrednosti("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_SI_OBALNO-KRASKA_d1_text.html");
        napoved.LoadDataWeatherPrimorjeJutriVrednosti("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_SI_OBALNO-KRASKA_d2_text.html");
        PodatkiNalozeni=1;
        if(delegatePrimorje!=null){
            delegatePrimorje.PrimorjeBesediNalozene();
        }
    }

    /**
     * Only one page is loaded here, and only the bio delegate is notified.
     */
    public void NaloziPodatkeZaBioNapoved(){
        PodatkiNalozeni=0;
        napoved.StVeljavnihPodatkov=0;
        napoved.LoadDataWeatherBioVremeVrednosti("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_bio_si_d1_text.html");
        PodatkiNalozeni=1;
        if(delegateBio!=null){
            delegateBio.BioBesediNalozene();
        }
    }

    /**
     * Both the general and the mixed delegate receive the same NapovedVBesediNalozene callback, so
     * both screens can be refreshed from one load.
     */
    public void NaloziPodatke(int stevec){
        PodatkiNalozeni=0;
        napoved.StVeljavnihPodatkov=0;
        napoved.LoadDataWeatherNapoved("https://www.meteo.si/uploads/probase/www/fproduct/text/sl/fcast_si_text.html");
        PodatkiNalozeni=1;
        if(delegate!=null){
            delegate.NapovedVBesediNalozene();
        }
        if(delegateM!=null){
            delegateM.NapovedVBesediNalozene();
        }

    }

}
