/*
 * Pulls weather data out of downloaded page text (warnings, rivers, snow tables, biometeorology,
 * mountain and Primorje forecasts, aviation text and upper-air values) by plain indexOf searches
 * for fixed marker strings, and stores the results in fields and arrays of a Vreme object or in a
 * Reka array. Small finder methods return a retData whose retString is the text after a start
 * marker and whose counter is the index of the closing marker. Callers pass counter on as the
 * start of the next search, so the order of calls follows the order of the page. A null finder
 * result means a marker is missing, and most top-level methods stop there; many clear their target
 * fields first, so a partial read leaves empty strings behind.
 */
package ales.veluscek.dez;

import android.util.Log;

/**
 * Holds only constants and no instance fields; each public Vrni... method takes the page text and
 * writes into the object it is given.
 */
class AlesXMLParser {

    /**
     * Markers for the upper-air XML read by VrniZadetkeVisinskeVrednosti2: each <metData> block
     * holds one forecast time, and the tag names are given as opening tags, from which VrniTag
     * derives the closing tag by inserting '/' after '<'.
     */
    static final String xml_start = "<metData>";
    static final String xml_start_end = "</metData>";
    static final String xml_Visina0c = "<zero_alt>";
    /**
     * HTML table fragments are matched literally, with attribute order, spacing and class names
     * included, so any difference in the page markup stops the match.
     */
    static final String xml_stanje =
            "<tr><th class=\"onlinezgoraj2\">Stanje atmosfere</th><th colspan=\"2\" class=\"onlinezgoraj2\">";
    static final String xml_start_visinske0c =
            "<tr><td class=\"onlineimena\">Vi\u0161ina izoterme 0\u00b0C</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_stanje_atm = "<shw_shortText>";
    static final String xml_Temp500 = "<t_500_m>";
    static final String xml_Temp1500 = "<t_1500_m>";
    static final String xml_Temp2000 = "<t_2000_m>";
    static final String xml_Temp3000 = "<t_3000_m>";
    static final String xml_Temp5500 = "<t_5500_m>";
    static final String xml_Smer500 = "<dd_val_500_m>";
    static final String xml_Smer1500 = "<dd_val_1500_m>";
    static final String xml_Smer2000 = "<dd_val_2000_m>";
    static final String xml_Smer3000 = "<dd_val_3000_m>";
    static final String xml_Smer5500 = "<dd_val_5500_m>";
    static final String xml_Hitrost500 = "<ff_val_500_m>";
    static final String xml_Hitrost1500 = "<ff_val_1500_m>";
    static final String xml_Hitrost2000 = "<ff_val_2000_m>";
    static final String xml_Hitrost3000 = "<ff_val_3000_m>";
    static final String xml_Hitrost5500 = "<ff_val_5500_m>";
    static final String xml_end_end_stanje = "</th></tr>";
    static final String xml_end_end = "</td></tr>";
    static final String xml_end_mid_stanje = "</th><th colspan=\"2\" class=\"onlinezgoraj2\">";
    static final String xml_end_mid = "</td><td colspan=\"2\" class=\"onlinedesno\">";
    /**
     * The 500 m labels have two spaces before 500, and those spaces are part of the exact match.
     */
    static final String xml_start_veter500 = "<tr><td class=\"onlineimena\">na  500 m</td><td class=\"onlinedesno\">";
    static final String xml_start_veter1500 = "<tr><td class=\"onlineimena\">na 1500 m</td><td class=\"onlinedesno\">";
    static final String xml_start_veter3000 = "<tr><td class=\"onlineimena\">na 3000 m</td><td class=\"onlinedesno\">";
    static final String xml_start_veter5500 = "<tr><td class=\"onlineimena\">na 5500 m</td><td class=\"onlinedesno\">";
    static final String xml_end_mid_veter = "</td><td class=\"onlinedesno\">";
    static final String xml_start_visinske500 = "<tr><td class=\"onlineimena\">na  500 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_visinske1500 = "<tr><td class=\"onlineimena\">na 1500 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_visinske2000 = "<tr><td class=\"onlineimena\">na 2000 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_visinske3000 = "<tr><td class=\"onlineimena\">na 3000 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_visinske5500 = "<tr><td class=\"onlineimena\">na 5500 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_vlaga1500 = "<tr><td class=\"onlineimena\">na 1500 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_vlaga3000 = "<tr><td class=\"onlineimena\">na 3000 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    static final String xml_start_vlaga5500 = "<tr><td class=\"onlineimena\">na 5500 m</td><td colspan=\"2\" class=\"onlinedesno\">";
    /**
     * Element marker and attribute names for VrniTagAmater, which returns the first double-quoted
     * value after a name.
     */
    static final String xml_start_amater = "<postaja";
    static final String xml_start_end_amater = "/>";
    static final String xml_kraj_amater = "Ime";
    static final String xml_objava_amater = "Objava";
    static final String xml_temp_zun_amater = "Tzun";
    static final String xml_veter_amater = "Vhit";
    static final String xml_vetersmer_amater = "Vsmer";
    static final String xml_vlaznost_amater = "Vzun";
    static final String xml_pritisk_amater = "Pritisk";
    /**
     * Forecast page markers for VrniZadetkeNapoved: the date sits inside <i> after the page
     * heading, and every section end marker is a bare <h2>, so a section runs to the next heading.
     */
    static final String xml_end_napoved_datum2 = "</i>";
    static final String xml_start_napoved_datum1 = "<h1>Vremenska napoved</h1>";
    static final String xml_start_napoved_datum2 = "<i>";
    static final String xml_start_napoved_za_slovenijo = "<h2>NAPOVED ZA SLOVENIJO</h2>";
    static final String xml_end_napoved_za_slovenijo = "<h2>";
    static final String xml_start_napoved_za_sosednje_pokrajine = "<h2>NAPOVED ZA SOSEDNJE POKRAJINE</h2>";
    static final String xml_end_napoved_za_sosednje_pokrajine = "<h2>";
    static final String xml_start_napoved_vremenska_slika = "<h2>VREMENSKA SLIKA</h2>";
    static final String xml_end_napoved_vremenska_slika = "<h2>";
    static final String xml_start_napoved_obeti = "<h2>OBETI</h2>";
    static final String xml_end_napoved_obeti = "<h2>";
    static final String xml_start_napoved_opozorilo = "<h2>OPOZORILO</h2>";
    static final String xml_end_napoved_opozorilo = "<h2>";
    /**
     * Returned by VrniStringOpozorilo when a warning row or its hourly cells are absent: 24 '0'
     * digits, the same format as a parsed row whose cells are all green.
     */
    static final String OpozorilaAllOK = "000000000000000000000000";
    /**
     * Cells of the regional warnings table: the region name, the type cell found by its bgcolor
     * prefix (its value is read after the next '>'), and the header that holds the issue time.
     */
    static final String PokrajinaOpozorilo = "<td class=\"meteoSI-th\">";
    static final String PokrajinaTipOpozorilo = "<td bgcolor=\"#";
    static final String PokrajinaOpozoriloDatum = "<th class=\"meteoSI-header\">";
    /**
     * Tag names of observation XML; VrniTag can read any of them, because it pairs each one with
     * its closing tag.
     */
    static final String xml_wwsyn_icon = "<wwsyn_icon>";
    static final String xml_ts_icon = "<ts_icon>";
    static final String xml_tsDeg_icon = "<tsDeg_icon>";
    static final String xml_nn_icon = "<nn_icon>";
    static final String nn_icon_wwsyn_icon = "<nn_icon-wwsyn_icon>";
    static final String xml_rr_decodeText = "<rr_decodeText>";
    static final String xml_fog_icon = "<fog_icon>";
    static final String xml_fogDeg_icon = "<fogDeg_icon>";
    static final String xml_ff_var_unit = "<ff_var_unit>";
    static final String xml_ff_val = "<ff_val>";
    static final String xml_ff_value = "<ff_value>";
    static final String xml_dd_icon = "<dd_icon>";
    static final String xml_t = "<t>";
    static final String xml_rh = "<rh>";
    static final String xml_tx = "<tx>";
    static final String xml_txsyn = "<txsyn>";
    static final String xml_tn = "<tn>";
    static final String xml_tnsyn = "<tnsyn>";
    static final String xml_ffmax_val = "<ffmax_val>";
    static final String xml_msl = "<msl>";
    static final String xml_nn_decodeText = "<nn_decodeText>";
    static final String xml_valid_day = "<valid_day>";
    static final String xml_tsValid_issued = "<tsUpdated>";
    static final String xml_visinske_datum_start = "<p class=\"datum\">";
    static final String xml_visinske_datum_end = "</p>";
    static final String xml_short_title = "<domain_longTitle>";
    static final String xml_vlaga_500hPa = "<rh_500_hPa>";
    static final String xml_vlaga_700hPa = "<rh_700_hPa>";
    static final String xml_vlaga_850hPa = "<rh_850_hPa>";
    /**
     * Issue time tag read once per <metData> block; each block overwrites DatumNapovedi.
     */
    static final String xml_visinske_Datevalid_UTC = "<tsValid_issued_UTC>";
    /**
     * Markers shared by the biometeorology, mountain and Primorje readers: <i> holds the date,
     * <h2> each section title and <p> the section text.
     */
    static final String BioI = "<i>";
    static final String BioP = "<p>";
    static final String BioH2 = "<h2>";
    /**
     * River table markers: each station row starts with StatReka, and VmesniReka matches any cell
     * opening, including the first cell inside StatReka itself.
     */
    static final String StatReka = "<tr><td class=\"onlineimena\">";
    static final String VmesniReka = "<td";
    /**
     * Line-break tag used both as a separator in the built warning text and as the fallback end of
     * the neighbouring-regions section.
     */
    static final String xml_end_br = "<br/>";
    /**
     * Span ids of the day name and the relative day name, which are combined into OpozorilaDatum.
     */
    static final String title_dayName = "<span id=\"title_dayName\">";
    static final String title_dayRelativeName = "<span id=\"title_dayRelativeName\">";
    /**
     * Row ids of the per-type hourly warning rows read by VrniStringOpozorilo.
     */
    static final String WarningStartDivText = "<div id=\"container_warning_details\">";
    static final String WarningWind = "<tr id=\"WarningWind\">";
    static final String WarningRain = "<tr id=\"WarningRain\">";
    static final String WarningSnow = "<tr id=\"WarningSnow\">";
    static final String WarningTS = "<tr id=\"WarningTS\">";
    static final String WarningTn = "<tr id=\"WarningTn\">";
    static final String WarningTx = "<tr id=\"WarningTx\">";
    static final String WarningForestFire = "<tr id=\"WarningForestFire\">";
    static final String WarningCoastal = "<tr id=\"WarningCoastal\">";
    static final String WarningAvalanche = "<tr id=\"WarningAvalanche\">";
    /**
     * Prefixes of warning text rows end in an underscore and are left open, so one prefix matches
     * every row of its type whatever follows. WarningTnBes and WarningTxBes are the same string,
     * so both text fields receive the same text.
     */
    static final String WarningWindBes = "<tr class=\"gantt_event_row\" id=\"WarningWind_";
    static final String WarningRainBes = "<tr class=\"gantt_event_row\" id=\"WarningRain_";
    static final String WarningSnowBes = "<tr class=\"gantt_event_row\" id=\"WarningSnowIce_";
    static final String WarningTSBes = "<tr class=\"gantt_event_row\" id=\"WarningTS_";
    static final String WarningTnBes = "<tr class=\"gantt_event_row\" id=\"WarningUnknown_";
    static final String WarningTxBes = "<tr class=\"gantt_event_row\" id=\"WarningUnknown_";
    static final String WarningForestFireBes = "<tr class=\"gantt_event_row\" id=\"WarningForestFire_";
    static final String WarningCoastalBes = "<tr class=\"gantt_event_row\" id=\"WarningCoastal_";
    static final String WarningAvalancheBes = "<tr class=\"gantt_event_row\" id=\"WarningAvalanche_";
    /**
     * Divs inside each warning text row, read in VrniStringOpozoriloBesedilo; each value runs to
     * the next </div>.
     */
    static final String WarningDateFrom = "<div class=\"gantt_event_date_from\">";
    static final String WarningTimeFrom = "<div class=\"gantt_event_time_from\">";
    static final String WarningDateTo = "<div class=\"gantt_event_date_to\">";
    static final String WarningTimeTo = "<div class=\"gantt_event_time_to\">";
    static final String WarningText = "<div class=\"gantt_event_decodedText\">";
    /**
     * Snow table cells; startSnezne equals PokrajinaOpozoriloDatum and krajSnezne equals
     * PokrajinaOpozorilo, so both readers rely on the same table cell classes.
     */
    static final String startSnezne = "<th class=\"meteoSI-header\">";
    static final String krajSnezne = "<td class=\"meteoSI-th\">";
    static final String snegSnezne = "<td class=\"snow_snow_unit\">";
    static final String padavineSnezne = "<td class=\"rrsyn_val_rrsyn_var_unit_rrHh_rrHh_unit\">";
    static final String novoSnezne = "<td class=\"snowNew_val_snowNew_unit_snowHh_snowHh_unit\">";
    /**
     * Labels in the plain-text aviation forecast, where each value runs from the end of its label
     * to the next newline. The glider label is tried first with its trailing newline, which makes
     * the value the following line; letalstvo_sonce marks the line that follows two blank lines.
     */
    static final String letalstvo_napoved_za_jadralce2 = "Napoved za jadralce:";
    static final String letalstvo_napoved_za_jadralce = "Napoved za jadralce:\n";
    static final String letalstvo_sonce = "\n\n\n";
    static final String letalstvo_veter_na_tleh = "Veter pri tleh: ";
    static final String letalstvo_vidljivost = "Vidljivost: ";
    static final String letalstvo_pojavi = "Pojavi: ";
    static final String letalstvo_oblaki = "Oblaki: ";
    static final String letalstvo_opozorilo = "Opozorilo: ";

    /**
     * Fills slot [xopozorilo][yopozorilo] of each warning array in vreme from one warnings page
     * and returns 1; the caller picks the indexes, which must lie within the arrays' bounds.
     */
    public int VrniOpozorilaAll(
            String xmlString,
            Vreme vreme,
            int xopozorilo, int yopozorilo) {
        int i = 0;
        retData retW;

        // Example: a day span "PONEDELJEK" and a relative span "jutri" give "Ponedeljek - jutri".
        // Both spans are searched from the start of the page, and if either one is missing the
        // date is set to "".
        retW = VrniTagOpozorilaSPAN(xmlString, 0, title_dayName);
        retData retW2 = VrniTagOpozorilaSPAN(xmlString, 0, title_dayRelativeName);

        if (retW != null && retW2 != null)
            vreme.OpozorilaDatum[xopozorilo][yopozorilo] = retW.retString.charAt(0) +
                    retW.retString.substring(1).toLowerCase() + " - " +
                    retW2.retString;
        else
            vreme.OpozorilaDatum[xopozorilo][yopozorilo] = "";

        VrniTagOpozorilaDIV(xmlString, 0, WarningStartDivText);

        // Each hourly string is searched from the start of the page (i stays 0); a type with no
        // row gets OpozorilaAllOK.
        vreme.OpozorilaVeter[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningWind);
        vreme.OpozorilaDez[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningRain);
        vreme.OpozorilaSneg[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningSnow);
        vreme.OpozorilaStrela[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningTS);
        vreme.OpozorilaTempHigh[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningTn);
        vreme.OpozorilaTempLow[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningTx);
        vreme.OpozorilaPozarGozd[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningForestFire);
        vreme.OpozorilaMorske[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningCoastal);
        vreme.OpozorilaPlazovi[xopozorilo][yopozorilo] = VrniStringOpozorilo(xmlString, i, WarningAvalanche);

        // Each text field collects every row of its type, or stays "" when the page has none.
        vreme.OpozorilaVeterBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningWindBes);
        vreme.OpozorilaDezBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningRainBes);
        vreme.OpozorilaSnegBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningSnowBes);
        vreme.OpozorilaStrelaBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningTSBes);
        vreme.OpozorilaTempHighBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningTnBes);
        vreme.OpozorilaTempLowBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningTxBes);
        vreme.OpozorilaPozarGozdBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningForestFireBes);
        vreme.OpozorilaMorskeBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningCoastalBes);
        vreme.OpozorilaPlazoviBes[xopozorilo][yopozorilo] = VrniStringOpozoriloBesedilo(xmlString, 0, WarningAvalancheBes);

        return 1;
    }

    /**
     * Joins all text rows whose markup starts with BesedaTip, searching from i. Each row becomes
     * "dateFrom timeFrom - dateTo timeTo<br/>text", and rows are separated by <br/><br/>; with no
     * rows the result is "".
     */
    public String VrniStringOpozoriloBesedilo(String xmlString, int i, String BesedaTip) {
        retData retW;
        retData retDateFrom;
        retData retDateTo;
        retData retTimeFrom;
        retData retTimeTo;
        retData retText;
        String BesedaTmp;

        BesedaTmp = "";

        while (true) {
            retW = VrniTagOpozorilaTR(xmlString, i, BesedaTip);
            if (retW == null)
                break;

            // The separator is added before every row except the first, so the result neither
            // starts nor ends with one.
            if (!BesedaTmp.isEmpty())
                BesedaTmp += xml_end_br + xml_end_br;

            // The five lookups run on the row text alone, from offset 0, so they cannot pick up
            // divs from another row; every matched row must hold all five, because their results
            // are read directly.
            retDateFrom = VrniTagOpozorilaDIV(retW.retString, 0, WarningDateFrom);
            retDateTo = VrniTagOpozorilaDIV(retW.retString, 0, WarningDateTo);
            retTimeFrom = VrniTagOpozorilaDIV(retW.retString, 0, WarningTimeFrom);
            retTimeTo = VrniTagOpozorilaDIV(retW.retString, 0, WarningTimeTo);
            retText = VrniTagOpozorilaDIV(retW.retString, 0, WarningText);

            BesedaTmp += retDateFrom.retString;
            // Only the times are stripped of newlines and tabs; the dates are copied as found.
            BesedaTmp += " " + retTimeFrom.retString.replace("\n", "").replace("\t", "") + " - ";
            BesedaTmp += retDateTo.retString;
            BesedaTmp += " " + retTimeTo.retString.replace("\n", "").replace("\t", "") + xml_end_br;
            // Span markup is removed from the message text, which also loses its newlines and has
            // &deg; turned into a degree sign.
            BesedaTmp += OcistiSpan(retText.retString);

            // counter is the index of the row's </tr>, so the next search starts past this row;
            // without this step the loop would find the same row again and again.
            i = retW.counter;
        }

        return BesedaTmp;
    }

    // Removes <span ...>...</span> sections from the text.
    String OcistiSpan(String xmlString) {
        int i;
        boolean dodaj = true;
        String BesedaRet;

        BesedaRet = "";

        // Trace for "a<span>b</span>c": 'a' is copied, copying stops at "<span", and at "</span>"
        // i jumps 7 characters to 'c', which is copied in the same pass, giving "ac". Spans are
        // not counted, so inside nested spans the first closing tag already resumes copying.
        for (i = 0; i < xmlString.length(); i++) {
            if (xmlString.startsWith("<span", i))
                dodaj = false;
            if (xmlString.startsWith("</span>", i)) {
                i += 7;
                dodaj = true;
            }

            // The bounds check covers a closing tag at the very end of the text, where the jump
            // leaves i equal to the length.
            if (dodaj && i < xmlString.length())
                BesedaRet += xmlString.charAt(i);
        }

        return BesedaRet.replace("\n", "").replace("&deg;", "º");
    }

    /**
     * Drops the rest of the opening cell tag up to and including the first '>', and removes
     * &nbsp;. Example: ` class="x">Sava&nbsp;` gives "Sava". Text without '>' comes back
     * unchanged, &nbsp; included.
     */
    String OcistiReke(String xmlString) {
        int index;
        index = xmlString.indexOf(">", 0);
        if (index == -1)
            return xmlString;

        xmlString = xmlString.replace("&nbsp;", "");

        return xmlString.substring(index + 1);
    }

    /**
     * Reads the river table row by row into retReke and returns how many rows were stored. A row
     * gives six cells in order (name, place, height, flow, flow status and temperature), each
     * cleaned by OcistiReke, and the array must have room for every row. A row that lacks any cell
     * ends parsing and is not stored.
     */
    public int VrniReke(String xmlString, Reka retReke[]) {
        int indexStart;
        retData retW;
        String nameRet, KrajRet, VisinaRet, PretokRet, PretokStatusRet, TempRet;
        int rekeRet = 0;

        // VrniStart matches case-insensitively; cutting the text at the first row makes index 0
        // the start of that row.
        indexStart = VrniStart(xmlString, 0, StatReka).counter;
        xmlString = xmlString.substring(indexStart);
        indexStart = 0;

        while (true) {
            retW = VrniStart(xmlString, indexStart, StatReka);

            if (retW == null)
                break;

            // With VmesniReka "<td", the extra skipped character is the one after "<td", so the
            // cell text begins with its attributes, which OcistiReke drops up to '>'. The first
            // search from the row start finds the cell inside StatReka itself, which holds the
            // name.
            retW = VrniTagOpozorilaTD(xmlString, retW.counter, VmesniReka);
            if (retW == null)
                break;

            nameRet = OcistiReke(retW.retString);

            retW = VrniTagOpozorilaTD(xmlString, retW.counter, VmesniReka);
            if (retW == null)
                break;

            KrajRet = OcistiReke(retW.retString);

            retW = VrniTagOpozorilaTD(xmlString, retW.counter, VmesniReka);
            if (retW == null)
                break;

            VisinaRet = OcistiReke(retW.retString);

            retW = VrniTagOpozorilaTD(xmlString, retW.counter, VmesniReka);
            if (retW == null)
                break;

            PretokRet = OcistiReke(retW.retString);

            retW = VrniTagOpozorilaTD(xmlString, retW.counter, VmesniReka);
            if (retW == null)
                break;

            PretokStatusRet = OcistiReke(retW.retString);

            // indexStart is taken from the fifth cell, so the next row search begins before the
            // sixth cell and then finds the next StatReka beyond it.
            indexStart = retW.counter;
            retW = VrniTagOpozorilaTD(xmlString, indexStart, VmesniReka);
            if (retW == null)
                break;

            TempRet = OcistiReke(retW.retString);

            // A Reka is created only after all six cells have been found.
            retReke[rekeRet] = new Reka();


            retReke[rekeRet].setName(nameRet);
            retReke[rekeRet].setVisina(VisinaRet);
            retReke[rekeRet].setKrajPozicija(KrajRet);
            retReke[rekeRet].setPretok(PretokRet);
            retReke[rekeRet].setPretokStatus(PretokStatusRet);
            retReke[rekeRet].setTemp(TempRet);

            rekeRet++;
        }
        return rekeRet;
    }

    // Builds one digit per hourly cell: 0 green, 1 yellow, 2 orange, 3 red.
    public String VrniStringOpozorilo(String xmlString, int i, String TypeOpoz) {
        int j;
        retData retW;
        String strOpoz;
        String strOpozRet;

        strOpoz = "";
        // The row is found by its id, starting at i; within the row text, the cells are looked up
        // as <td id="h0", <td id="h1" and so on, stopping at the first missing number.
        retW = VrniTagOpozorilaTR(xmlString, i, TypeOpoz);

        if (retW == null)
            return OpozorilaAllOK;

        // Cell searches run on the row text but still start at i, which is an offset into the
        // whole page, so callers pass 0, as VrniOpozorilaAll does.
        xmlString = retW.retString;
        j = 0;
        strOpozRet = "";
        while (true) {
            retW = VrniTagOpozorilaTD(xmlString, i, "<td id=\"h" + j + "\"");
            if (retW == null)
                break;

            strOpoz = retW.retString;

            // The colours are tested in this order on the cell text after the id, so a cell naming
            // several colours takes the first match, and any other cell counts as 0. Cells green,
            // yellow and red give "013".
            if (strOpoz.contains("green"))
                strOpozRet += "0";
            else if (strOpoz.contains("yellow"))
                strOpozRet += "1";
            else if (strOpoz.contains("orange"))
                strOpozRet += "2";
            else if (strOpoz.contains("red"))
                strOpozRet += "3";
            else
                strOpozRet += "0";

            i = retW.counter;
            j++;
        }

        // A row without an h0 cell returns OpozorilaAllOK rather than an empty string.
        if (strOpozRet.isEmpty())
            return OpozorilaAllOK;
        else
            return strOpozRet;
    }

    /**
     * Appends region and warning-type pairs from another page after the entries VrniOpozorila
     * stored. It returns the index after the last filled pair, which counts the earlier entries
     * too.
     */
    public int VrniOpozorilaMesta(String xmlString, Vreme vreme) {
        int i = 0;

        // The first slot that still holds the empty string set by VrniOpozorila is the append
        // point; if none of the first 100 slots is free, i ends at 100.
        for (i = 0; i < 100; i++) {
            if (vreme.OpozoriloPokrajina[i] != "")
                continue;
            else
                break;
        }

        retData retW;

        int j = 0;

        while (true) {

            // Both searches start from j, the end of the previous type cell, so each region name
            // must come before its own type cell.
            retW = VrniTagSnezne(xmlString, j, PokrajinaOpozorilo);

            if (retW == null)
                break;

            // A region whose type cell is missing is stored but not counted, because the loop ends
            // before i++.
            vreme.OpozoriloPokrajina[i] = retW.retString;

            retW = VrniTagOpozorilo(xmlString, j, PokrajinaTipOpozorilo);

            if (retW == null)
                break;

            vreme.OpozoriloTip[i] = retW.retString;

            // Moving j to the type cell's closing tag makes the next region search start past this
            // pair.
            j = retW.counter;

            i++;
        }

        return i;
    }

    /**
     * Clears LastUpdate and the 100 region and type slots, then fills pairs from index 0 in the
     * same way as VrniOpozorilaMesta. Returns the number of complete pairs, or 0 when the header
     * with the issue time is missing.
     */
    public int VrniOpozorila(String xmlString, Vreme vreme) {
        int i = 0;
        retData retW;

        vreme.LastUpdate = "";

        for (i = 0; i < 100; i++) {
            vreme.OpozoriloPokrajina[i] = "";
            vreme.OpozoriloTip[i] = "";
        }
        i = 0;


        retW = VrniTagSnezne(xmlString, 0, PokrajinaOpozoriloDatum);

        if (retW == null)
            return 0;

        // Newlines in the header become spaces, so a header spread over two lines reads as one
        // line.
        vreme.LastUpdate = retW.retString.replace("\n", " ");

        i = 0;
        int j = 0;

        while (true) {

            retW = VrniTagSnezne(xmlString, j, PokrajinaOpozorilo);

            if (retW == null)
                break;

            vreme.OpozoriloPokrajina[i] = retW.retString;

            retW = VrniTagOpozorilo(xmlString, j, PokrajinaTipOpozorilo);

            if (retW == null)
                break;

            vreme.OpozoriloTip[i] = retW.retString;

            j = retW.counter;

            i++;
        }

        return i;
    }


    /**
     * Reads the biometeorology page in a fixed order: date, title, main text, UV title, UV text,
     * concentration title and concentration text. Each search starts at the previous result's
     * counter, so the page must list the parts in this order. At the first missing part it returns
     * 0, with the later fields left empty; when all seven parts are read it sets
     * StVeljavnihPodatkov to 1 and returns 1.
     */
    public int VrniBioVreme(String xmlString, Vreme vreme) {
        retData retW;
        int indexStart;

        vreme.BioNaslov = "";
        vreme.BioDatum = "";
        vreme.BioKoncentracijaNaslov = "";
        vreme.BioKoncentracija = "";
        vreme.BioUvIndexNaslov = "";
        vreme.BioUvIndex = "";
        vreme.BioVsebina = "";

        // The date is the text after the first <i>, up to the next closing tag of any kind.
        retW = VrniTagSnezne(xmlString, 0, BioI);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioDatum = OcistiP(retW.retString);


        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;
        Log.d("bio", retW.retString);
        indexStart = retW.counter;
        vreme.BioNaslov = OcistiP(retW.retString);
        // ToLower keeps the first letter as it is and lowercases the rest, so "BIOVREME" becomes
        // "Biovreme".
        vreme.BioNaslov = ToLower(vreme.BioNaslov);

        // The main text runs from <p> to the next "<h2", so it can span several paragraphs;
        // OcistiP turns empty <p></p> pairs into blank lines.
        retW = VrniTagBioToH2(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioVsebina = OcistiP(retW.retString);

        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioUvIndexNaslov = OcistiP(retW.retString);
        vreme.BioUvIndexNaslov = ToLower(vreme.BioUvIndexNaslov);
        // Restores the abbreviation after lowercasing: "INDEKS UV" becomes "Indeks uv" and then
        // "Indeks UV". A leading "UV" stays "Uv", because its first letter is capital and does not
        // match "uv".
        vreme.BioUvIndexNaslov = vreme.BioUvIndexNaslov.replace("uv", "UV");
        retW = VrniTagBioToH2(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioUvIndex = OcistiP(retW.retString);

        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioKoncentracijaNaslov = OcistiP(retW.retString);
        vreme.BioKoncentracijaNaslov = ToLower(vreme.BioKoncentracijaNaslov);
        // The last text ends at the next "<br" rather than "<h2", since no heading follows it; if
        // there is no <br the method returns 0.
        retW = VrniTagBioToBR(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.BioKoncentracija = OcistiP(retW.retString);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }

    /**
     * Reads date, title and text like VrniBioVreme, but the text ends at the first closing tag of
     * any kind after <p>, so it holds at most the first paragraph. Returns 0 at the first missing
     * part, or 1 after setting StVeljavnihPodatkov to 1.
     */
    public int VrniGorskiSvetVreme(String xmlString, Vreme vreme) {
        retData retW;
        int indexStart;

        vreme.GorskiNaslov = "";
        vreme.GorskiDatum = "";
        vreme.GorskiVsebina = "";

        retW = VrniTagSnezne(xmlString, 0, BioI);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.GorskiDatum = OcistiP(retW.retString);


        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;
        Log.d("bio", retW.retString);
        indexStart = retW.counter;
        vreme.GorskiNaslov = OcistiP(retW.retString);
        vreme.GorskiNaslov = ToLower(vreme.GorskiNaslov);

        retW = VrniTagSnezne(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.GorskiVsebina = OcistiP(retW.retString);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }

    /**
     * Same three-step read as VrniGorskiSvetVreme, but into the Jutri fields.
     */
    public int VrniGorskiSvetVremeJutri(String xmlString, Vreme vreme) {
        retData retW;
        int indexStart;

        vreme.GorskiNaslovJutri = "";
        vreme.GorskiDatumJutri = "";
        vreme.GorskiVsebinaJutri = "";

        retW = VrniTagSnezne(xmlString, 0, BioI);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.GorskiDatumJutri = OcistiP(retW.retString);


        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;
        Log.d("bio", retW.retString);
        indexStart = retW.counter;

        // An empty heading is replaced by "Jutri" before ToLower, which needs a non-empty string.
        if (retW.retString.length() > 0)
            vreme.GorskiNaslovJutri = OcistiP(retW.retString);
        else
            vreme.GorskiNaslovJutri = "Jutri";

        vreme.GorskiNaslovJutri = ToLower(vreme.GorskiNaslovJutri);

        retW = VrniTagSnezne(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.GorskiVsebinaJutri = OcistiP(retW.retString);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }

    /**
     * Same three-step read as VrniGorskiSvetVreme, into the Primorje fields.
     */
    public int VrniPrimorjeVreme(String xmlString, Vreme vreme) {
        retData retW;
        int indexStart;

        vreme.PrimorjeNaslov = "";
        vreme.PrimorjeDatum = "";
        vreme.PrimorjeVsebina = "";

        retW = VrniTagSnezne(xmlString, 0, BioI);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.PrimorjeDatum = OcistiP(retW.retString);


        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;
        Log.d("bio", retW.retString);
        indexStart = retW.counter;
        vreme.PrimorjeNaslov = OcistiP(retW.retString);
        vreme.PrimorjeNaslov = ToLower(vreme.PrimorjeNaslov);

        retW = VrniTagSnezne(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.PrimorjeVsebina = OcistiP(retW.retString);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }

    public int VrniPrimorjeVremeJutri(String xmlString, Vreme vreme) {
        retData retW;
        int indexStart;

        vreme.PrimorjeNaslovJutri = "";
        vreme.PrimorjeDatumJutri = "";
        vreme.PrimorjeVsebinaJutri = "";

        retW = VrniTagSnezne(xmlString, 0, BioI);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.PrimorjeDatumJutri = OcistiP(retW.retString);


        retW = VrniTagSnezne(xmlString, indexStart, BioH2);
        if (retW == null)
            return 0;
        Log.d("bio", retW.retString);
        indexStart = retW.counter;

        // As in the mountain reader, an empty heading is replaced by "Jutri" before ToLower.
        if (retW.retString.length() > 0)
            vreme.PrimorjeNaslovJutri = OcistiP(retW.retString);
        else
            vreme.PrimorjeNaslovJutri = "Jutri";

        vreme.PrimorjeNaslovJutri = ToLower(vreme.PrimorjeNaslovJutri);

        retW = VrniTagSnezne(xmlString, indexStart, BioP);
        if (retW == null)
            return 0;

        indexStart = retW.counter;
        vreme.PrimorjeVsebinaJutri = OcistiP(retW.retString);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }

    /**
     * Reads the snow table into five parallel arrays and returns the number of used slots, which
     * is also stored in SteviloSneznihPodatkov. Headers and places share one index: header A with
     * places X and Y, then header B with place Z, gives SnezneNaslov[0]=A,
     * SnezneVrednostiKraj[1]=X and [2]=Y, SnezneNaslov[3]=B, SnezneVrednostiKraj[4]=Z, and returns
     * 5.
     */
    public int VrniSnezne(String xmlString, Vreme vreme) {
        int i = 0;
        int j;
        int lastStart = 0;
        int indexKraj = 0;
        int indexKrajTmp = 0;
        retData retW;


        for (i = 0; i < 100; i++) {
            vreme.SnezneVrednostiKraj[i] = "";
            vreme.SnezneVrednostiPadavine[i] = "";
            vreme.SnezneVrednostiNovePadavine[i] = "";
            vreme.SnezneVrednostiVisinaSneg[i] = "";
            vreme.SnezneNaslov[i] = "";
        }


        // Clearing comes first, so a null page or one under 100 characters still leaves all 100
        // slots empty and returns 0.
        if (xmlString == null)
            return 0;

        if (xmlString.length() < 100)
            return 0;

        i = 0;
        lastStart = 0;

        while (true) {
            retW = VrniTagSnezne(xmlString, lastStart, startSnezne);
            if (retW == null)
                break;

            vreme.SnezneNaslov[i] = retW.retString;

            lastStart = retW.counter;

            i++;

            // Places belong to this header only up to the end of its line.
            retW = VrniStringDoNewLine(xmlString, lastStart, startSnezne);
            // indexKraj is the first newline after the next header marker found from lastStart;
            // with no further header, or no newline after it, 1000000 lets places run on to the
            // end of the page.
            if (retW == null)
                indexKraj = 1000000;
            else
                indexKraj = retW.counter;

            indexKrajTmp = lastStart;

            while (true) {
                retW = VrniTagSnezne(xmlString, indexKrajTmp, krajSnezne);
                if (retW == null)
                    break;

                // +2 steps over the "</" found after the place name, so the next place search
                // moves on.
                indexKrajTmp = retW.counter + 2;
                j = retW.counter;

                // A place beyond the limit belongs to a later header and ends this inner loop.
                if (j > indexKraj)
                    break;

                vreme.SnezneVrednostiKraj[i] = retW.retString;

                // The three value cells are each searched from the place's own position, in any
                // order among themselves, and each must end before indexKraj. A place that lacks
                // one keeps its name at index i but is not counted, and index i is used again by
                // the next entry.
                retW = VrniTagSnezne(xmlString, j, snegSnezne);
                if (retW == null)
                    break;

                if (retW.counter > indexKraj)
                    break;

                vreme.SnezneVrednostiVisinaSneg[i] = retW.retString;

                retW = VrniTagSnezne(xmlString, j, padavineSnezne);
                if (retW == null)
                    break;

                if (retW.counter > indexKraj)
                    break;

                vreme.SnezneVrednostiPadavine[i] = retW.retString;

                retW = VrniTagSnezne(xmlString, j, novoSnezne);
                if (retW == null)
                    break;

                if (retW.counter > indexKraj)
                    break;

                vreme.SnezneVrednostiNovePadavine[i] = retW.retString;

                i++;
            }
            // lastStart sits on the header's "</"; stepping one past it makes the next header
            // search find the following header.
            lastStart++;
        }

        vreme.SteviloSneznihPodatkov = i;

        return i;
    }

    /**
     * Reads the plain-text aviation forecast: the validity from the second line, then each
     * labelled value from its label to the end of the line, cleaned by Ocistiya. It returns 0 at
     * the first missing label and 1 when all labels are read. Only five fields are cleared at the
     * start, so validity, ground wind and visibility keep their earlier values until they are
     * overwritten.
     */
    public int VrniZadetkeLetalskaNapoved(String xmlString, Vreme vreme) {
        retData retW;
        retData retW2;


        vreme.LetalstvoPojavi = "";
        vreme.LetalstvoOblaki = "";
        vreme.LetalstvoOpozorilo = "";
        vreme.LetalstvoNapovedZaJadralce = "";
        vreme.LetalstvoSonce = "";

        if (xmlString == null)
            return 0;

        if (xmlString.length() < 100)
            return 0;


        // The validity text lies between the first and second newline, which is the whole second
        // line, so the text must contain at least two newlines.
        retW = VrniNewLine(xmlString, 0);
        if (retW == null)
            return 0;

        retW2 = VrniNewLine(xmlString, retW.counter + 1);

        vreme.LetalstvoVeljavnost = Ocistiya(xmlString.substring(retW.counter + 1, retW2.counter));

        retW = VrniStringDoNewLine(xmlString, retW.counter, letalstvo_veter_na_tleh);
        if (retW == null)
            return 0;

        vreme.LetalstvoVeterPriTleh = Ocistiya(retW.retString);

        // The ground wind label is looked up again from the start of the text, and this value
        // replaces the one read after the first line.
        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_veter_na_tleh);
        if (retW == null)
            return 0;

        vreme.LetalstvoVeterPriTleh = Ocistiya(retW.retString);

        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_vidljivost);
        if (retW == null)
            return 0;

        vreme.LetalstvoVidljivost = Ocistiya(retW.retString);

        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_pojavi);
        if (retW == null)
            return 0;

        vreme.LetalstvoPojavi = Ocistiya(retW.retString);

        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_oblaki);
        if (retW == null)
            return 0;

        vreme.LetalstvoOblaki = Ocistiya(retW.retString);

        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_opozorilo);
        if (retW == null)
            return 0;

        vreme.LetalstvoOpozorilo = Ocistiya(retW.retString);

        // "Napoved za jadralce:\nDobra termika\n" matches the first label and yields "Dobra
        // termika"; "Napoved za jadralce: slabo\n" matches only the second label and yields "
        // slabo".
        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_napoved_za_jadralce);
        if (retW == null) {
            retW = VrniStringDoNewLine(xmlString, 0, letalstvo_napoved_za_jadralce2);
            if (retW == null)
                return 0;
        }

        vreme.LetalstvoNapovedZaJadralce = Ocistiya(retW.retString);

        // Three newlines in a row mark two blank lines, and the value is the line that follows
        // them.
        retW = VrniStringDoNewLine(xmlString, 0, letalstvo_sonce);
        if (retW == null)
            return 0;

        vreme.LetalstvoSonce = Ocistiya(retW.retString);

        return 1;
    }

    // Maps the 7-bit placeholder characters of the aviation text to Slovenian letters.
    String Ocistiya(String x) {
        return x
                .replace("\n", "")
                .replace("[", "Š").replace("{", "š")
                .replace("^", "Č").replace("~", "č")
                .replace("@", "Ž").replace("`", "ž");
    }

    /**
     * Returns the text from the end of strStart to the next newline, with counter on that newline,
     * or null if either one is missing. With the label "Vidljivost: ", the text "Vidljivost: 10
     * km\n" gives "10 km".
     */
    public retData VrniStringDoNewLine(String strTag, int iTag, String strStart) {
        retData retReturn;
        int indexEnd;
        int indexStart;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);
        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("\n", indexStart + strStart.length());
        if (indexEnd == -1)
            return null;

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Finds the next newline at or after iTag; retString is "" and counter is the newline's index,
     * so callers add 1 to step past it.
     */
    public retData VrniNewLine(String strTag, int iTag) {
        retData retReturn;
        int indexEnd;

        retReturn = new retData();

        indexEnd = strTag.indexOf("\n", iTag);
        if (indexEnd == -1)
            return null;

        retReturn.retString = "";
        retReturn.counter = indexEnd;

        return retReturn;
    }

    // Reads three consecutive <metData> blocks (08:00, 14:00 and 20:00).
    public int VrniZadetkeVisinskeVrednosti2(String xmlString, Vreme vreme) {
        retData retW;
        retData retW2;
        int indexEnd;
        int indexDatum;

        // A block spans from its <metData> to the next </metData>, both found case-insensitively
        // from the same start.
        retW = VrniStart(xmlString, 0, xml_start);
        retW2 = VrniStart(xmlString, 0, xml_start_end);
        if (retW == null)
            return 0;

        indexEnd = retW2.counter;
        indexDatum = retW.counter;

        // Every tag is searched from the block start and kept only if its closing tag lies before
        // indexEnd, so a tag missing here but present in a later block is not taken from that
        // block.
        retW = VrniTag(xmlString, indexDatum, xml_visinske_Datevalid_UTC);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.DatumNapovedi = retW.retString;

        // Slots 0 to 4 run from 5500 m down to 500 m, and the Vlaga slots 0 to 2 hold 500, 700 and
        // 850 hPa. The values must be integer text, because Integer.parseInt throws
        // NumberFormatException otherwise.
        retW = VrniTag(xmlString, indexDatum, xml_Temp5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp0800[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp0800[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp0800[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp0800[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp0800[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer0800[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer0800[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer0800[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer0800[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer0800[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost0800[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost0800[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost0800[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost0800[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost0800[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_500hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga0800[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_700hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga0800[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_850hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga0800[2] = Integer.parseInt(retW.retString);

        // The shw_shortText and zero_alt values are kept as text, not parsed.
        retW = VrniTag(xmlString, indexDatum, xml_stanje_atm);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Stanje[0] = retW.retString;

        retW = VrniTag(xmlString, indexDatum, xml_Visina0c);
        if (((retW) != null) && (retW.counter < indexEnd))
            vreme.Visina0c[0] = retW.retString;

        // Moving one past </metData> makes the next searches find the following block instead of
        // this one.
        indexEnd++;

        retW = VrniStart(xmlString, indexEnd, xml_start);
        retW2 = VrniStart(xmlString, indexEnd, xml_start_end);
        // A missing second or third block returns 0, but the values of the earlier blocks are
        // already written.
        if (retW == null)
            return 0;

        indexEnd = retW2.counter;
        indexDatum = retW.counter;

        // DatumNapovedi is overwritten by each block, so after a full read it holds the third
        // block's value.
        retW = VrniTag(xmlString, indexDatum, xml_visinske_Datevalid_UTC);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.DatumNapovedi = retW.retString;

        retW = VrniTag(xmlString, indexDatum, xml_Temp5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp1400[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp1400[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp1400[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp1400[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp1400[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer1400[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer1400[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer1400[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer1400[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer1400[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost1400[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost1400[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost1400[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost1400[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost1400[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_500hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga1400[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_700hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga1400[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_850hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga1400[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_stanje_atm);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Stanje[1] = retW.retString;

        retW = VrniTag(xmlString, indexDatum, xml_Visina0c);
        if (((retW) != null) && (retW.counter < indexEnd))
            vreme.Visina0c[1] = retW.retString;

        indexEnd++;

        retW = VrniStart(xmlString, indexEnd, xml_start);
        retW2 = VrniStart(xmlString, indexEnd, xml_start_end);
        if (retW == null)
            return 0;

        indexEnd = retW2.counter;
        indexDatum = retW.counter;

        retW = VrniTag(xmlString, indexDatum, xml_visinske_Datevalid_UTC);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.DatumNapovedi = retW.retString;

        retW = VrniTag(xmlString, indexDatum, xml_Temp5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp2000[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp2000[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp2000[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp2000[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Temp500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Temp2000[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer2000[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer2000[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer2000[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer2000[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Smer500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Smer2000[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost5500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost2000[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost3000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost2000[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost2000);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost2000[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost1500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost2000[3] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_Hitrost500);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Hitrost2000[4] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_500hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga2000[0] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_700hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga2000[1] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_vlaga_850hPa);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Vlaga2000[2] = Integer.parseInt(retW.retString);

        retW = VrniTag(xmlString, indexDatum, xml_stanje_atm);
        if ((retW != null) && (retW.counter < indexEnd))
            vreme.Stanje[2] = retW.retString;

        retW = VrniTag(xmlString, indexDatum, xml_Visina0c);
        if (((retW) != null) && (retW.counter < indexEnd))
            vreme.Visina0c[2] = retW.retString;

        return 1;
    }


    /**
     * Splits the forecast page into the date and five sections, each cleaned by OcistiP. It
     * returns 1 in every case, and success shows in StVeljavnihPodatkov, which is set to 1 only
     * when all six parts are read. A missing part stops the read and leaves it and the later
     * fields empty.
     */
    public int VrniZadetkeNapoved(String xmlString, Vreme vreme) {
        int indexStart;
        int indexEnd;
        int indexDatum;
        retData retW;

        vreme.DatumNapovedi = "";
        vreme.NapovedZaSlovenijo = "";
        vreme.NapovedZaSosednjePokrajine = "";
        vreme.VremenskaSlika = "";
        vreme.Obeti = "";
        vreme.Opozorilo = "";

        vreme.StVeljavnihPodatkov = 0;

        retW = VrniStart(xmlString, 0, xml_start_napoved_datum1);
        if (retW == null) {
            return 1;
        }

        indexStart = retW.counter;

        // The date lies between the first <i> after the page heading and the first </i> after that
        // heading.
        retW = VrniStart(xmlString, indexStart, xml_start_napoved_datum2);
        if (retW == null) {
            return 1;
        }

        indexDatum = retW.counter + xml_start_napoved_datum2.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_datum2);
        if (retW == null) {

            return 1;
        }

        indexEnd = retW.counter;

        vreme.DatumNapovedi = xmlString.substring(indexDatum, indexEnd);
        vreme.DatumNapovedi = OcistiP(vreme.DatumNapovedi);


        // Each section heading is searched from the start of the page, so sections may come in any
        // order; the heading's length is added to counter so the text begins after it.
        retW = VrniStart(xmlString, 0, xml_start_napoved_za_slovenijo);
        if (retW == null) {
            return 1;
        }

        indexStart = retW.counter + xml_start_napoved_za_slovenijo.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_za_slovenijo);
        if (retW == null) {
            return 1;
        }

        indexEnd = retW.counter;

        vreme.NapovedZaSlovenijo = xmlString.substring(indexStart, indexEnd);
        vreme.NapovedZaSlovenijo = OcistiP(vreme.NapovedZaSlovenijo);


        retW = VrniStart(xmlString, 0, xml_start_napoved_za_sosednje_pokrajine);
        if (retW == null) {
            return 1;
        }

        indexStart = retW.counter + xml_start_napoved_za_sosednje_pokrajine.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_za_sosednje_pokrajine);
        if (retW == null) {
            // The fallback is the first <br/> after the section start.
            retW = VrniStart(xmlString, indexStart, xml_end_br);
            if (retW == null) {
                return 1;
            }

        }

        indexEnd = retW.counter;

        vreme.NapovedZaSosednjePokrajine = xmlString.substring(indexStart, indexEnd);
        vreme.NapovedZaSosednjePokrajine = OcistiP(vreme.NapovedZaSosednjePokrajine);


        retW = VrniStart(xmlString, 0, xml_start_napoved_vremenska_slika);
        if (retW == null) {
            return 1;
        }

        indexStart = retW.counter + xml_start_napoved_vremenska_slika.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_vremenska_slika);
        if (retW == null) {
            return 1;

        }

        indexEnd = retW.counter;

        vreme.VremenskaSlika = xmlString.substring(indexStart, indexEnd);
        vreme.VremenskaSlika = OcistiP(vreme.VremenskaSlika);


        retW = VrniStart(xmlString, 0, xml_start_napoved_obeti);
        if (retW == null) {
            return 1;
        }

        indexStart = retW.counter + xml_start_napoved_obeti.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_obeti);
        if (retW == null) {
            return 1;

        }

        indexEnd = retW.counter;

        vreme.Obeti = xmlString.substring(indexStart, indexEnd);

        vreme.Obeti = OcistiP(vreme.Obeti);


        // Without a warning section the fixed text "Dodatnega opozorila ni." is set and 1 is
        // returned, but StVeljavnihPodatkov stays 0.
        retW = VrniStart(xmlString, 0, xml_start_napoved_opozorilo);
        if (retW == null) {
            vreme.Opozorilo = "Dodatnega opozorila ni.";
            return 1;
        }

        indexStart = retW.counter + xml_start_napoved_opozorilo.length();
        retW = VrniStart(xmlString, indexStart, xml_end_napoved_opozorilo);
        if (retW == null) {
            return 1;

        }

        indexEnd = retW.counter;

        vreme.Opozorilo = xmlString.substring(indexStart, indexEnd);

        vreme.Opozorilo = OcistiP(vreme.Opozorilo);

        vreme.StVeljavnihPodatkov = 1;

        return 1;
    }


    /**
     * Trims, keeps the first character as it is and lowercases the rest, so "  SNEŽNE RAZMERE "
     * gives "Snežne razmere". The trimmed text must not be empty, as charAt(0) needs a character.
     */
    String ToLower(String str) {
        String strtmp;
        strtmp = str.trim();
        strtmp = strtmp.charAt(0) + strtmp.substring(1).toLowerCase();
        return strtmp;
    }

    /**
     * Turns paragraph markup into plain text: newlines are removed first, empty <p></p> pairs
     * become a blank line, other p tags are dropped, six numeric entities become Š, š, Č, č, Ž and
     * ž, and the result is trimmed. Example: "<p>A</p><p></p><p>B</p>" gives "A\n\nB".
     */
    String OcistiP(String str) {
        String strtmp;
        strtmp = str.replace("\n", "");
        // This must come before the removal of <p> and </p>, which would otherwise destroy the
        // empty pairs it looks for.
        strtmp = strtmp.replace("<p></p>", "\n\n");
        strtmp = strtmp.replace("<p>", "");
        strtmp = strtmp.replace("</p>", "");
        strtmp = strtmp.replace("&#352;", "Š");
        strtmp = strtmp.replace("&#353;", "š");
        strtmp = strtmp.replace("&#268;", "Č");
        strtmp = strtmp.replace("&#269;", "č");
        strtmp = strtmp.replace("&#381;", "Ž");
        strtmp = strtmp.replace("&#382;", "ž");
        strtmp = strtmp.trim();
        return strtmp;
    }

    public int VrniZadetke(String xmlString, Vreme vreme, int Enota, String Veter_Enota, float Factor_Veter) {
        vreme.SetVeljavniPodatki(false);

        return 0;
    }


    // Case-insensitive search; only the position is returned.
    public retData VrniStart(String strTag, int iTag, String strStart) {
        int indexStart;
        retData retReturn;

        // Both strings are lowercased, so counter indexes the lowercased copy; callers apply it to
        // the original text, which matches as long as lowercasing keeps the length. retString
        // stays null.
        strTag = strTag.toLowerCase();
        strStart = strStart.toLowerCase();

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;
        else {
            retReturn.counter = indexStart;
            return retReturn;
        }
    }

    /**
     * Like VrniTag, but returns only the content before its first space, so "<x>Ponedeljek
     * popoldne</x>" gives "Ponedeljek"; the content is expected to contain a space.
     */
    public retData VrniDan(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        int indexEndTmp;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</" + strStart.substring(1), indexStart);
        if (indexEnd == -1) {
            return null;
        }

        String retT;
        retT = strTag.substring(indexStart + strStart.length(), indexEnd);

        indexEndTmp = retT.indexOf(" ", 0);

        retReturn.retString = retT.substring(0, indexEndTmp);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Returns the text from the end of strStart to the next </tr>, with counter on that </tr>, or
     * null when either is missing. For a row marker such as WarningWind, the result is the row's
     * cells without the opening tr.
     */
    public retData VrniTagOpozorilaTR(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</tr>", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Same scheme with </span> as the end: counter lands on the </span>, and null is returned when
     * the marker or the end is missing.
     */
    public retData VrniTagOpozorilaSPAN(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</span>", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    // The start string is an unclosed tag prefix, so one extra character is skipped.
    public retData VrniTagOpozorilaTD(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</td>", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        // Example: the marker <td id="h0" on <td id="h0" class="c">x</td> skips the marker and the
        // following space, giving class="c">x.
        retReturn.retString = strTag.substring(indexStart + 1 + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Same scheme with </div> as the end, used for the warning container and the gantt divs.
     */
    public retData VrniTagOpozorilaDIV(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</div>", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Reads an element by name: the closing tag is strStart with '/' inserted after '<', so
     * strStart must be a full opening tag without attributes. "<t_500_m>" on
     * "<t_500_m>-3</t_500_m>" gives "-3", with counter on the closing tag.
     */
    public retData VrniTag(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</" + strStart.substring(1), indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }


    /**
     * Reads the content of a cell whose opening tag starts with strStart: it moves to the '>' that
     * ends the tag and takes the text up to the next "</". Example: "<td bgcolor=\"#" on <td
     * bgcolor="#xxxxxx">text</td> gives "text".
     */
    public retData VrniTagOpozorilo(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        indexStart++;
        indexStart = strTag.indexOf(">", indexStart);
        if (indexStart == -1)
            return null;

        indexEnd = strTag.indexOf("</", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + 1, indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Returns the text from the end of strStart up to, but not including, the next "<h2", with
     * counter on that "<h2"; it returns null when no heading follows.
     */
    public retData VrniTagBioToH2(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        int indexStart2 = strTag.indexOf("<h2", indexStart);
        if (indexStart2 == -1)
            return null;

        indexEnd = indexStart2;

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
        retReturn.counter = indexEnd;

        return retReturn;
    }

    /**
     * Same as VrniTagBioToH2, but ends at the next "<br".
     */
    public retData VrniTagBioToBR(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;

        int indexStart2 = strTag.indexOf("<br", indexStart);
        if (indexStart2 != -1)
        {
            indexEnd = indexStart2;
            retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);
            retReturn.counter = indexEnd;
            return retReturn;
        } else {
            return null;
        }
    }

    /**
     * Returns the text from the end of strStart to the next "</" of any tag, with counter on that
     * "</". Example: <td class="meteoSI-th">Kranj</td> gives "Kranj"; content that holds a nested
     * element is cut at that element's closing tag.
     */
    public retData VrniTagSnezne(String strTag, int iTag, String strStart) {
        int indexStart;
        int indexEnd;
        retData retReturn;

        retReturn = new retData();

        indexStart = strTag.indexOf(strStart, iTag);

        if (indexStart == -1)
            return null;


        indexEnd = strTag.indexOf("</", indexStart);
        if (indexEnd == -1) {
            return null;
        }

        retReturn.retString = strTag.substring(indexStart + strStart.length(), indexEnd);

        retReturn.counter = indexEnd;

        return retReturn;
    }


    /**
     * Returns the first double-quoted value after strStart, so "Tzun" on Tzun="12.3" gives "12.3";
     * it returns null when the name or either quote is missing.
     */
    public String VrniTagAmater(String strTag, int i, int iDatum, String strStart) {
        int indexStart;
        int indexEnd;

        indexStart = strTag.indexOf(strStart, i);

        if (indexStart == -1)
            return null;

        indexStart = strTag.indexOf("\"", indexStart);
        if (indexStart == -1)
            return null;

        indexStart++;

        indexEnd = strTag.indexOf("\"", indexStart);
        if (indexEnd == -1)
            return null;

        return strTag.substring(indexStart, indexEnd);
    }

    public int DatumOrKraj(String DatumStr, int a) {
        return 0;
    }

    /**
     * Result of the finder methods: retString is the extracted text, and counter is where the next
     * search should start, usually the position of the closing marker. VrniStart leaves retString
     * null, and VrniNewLine sets it to "".
     */
    public class retData {
        public String retString;
        /**
         * Index into the searched string, not into retString.
         */
        public int counter;
    }
}
