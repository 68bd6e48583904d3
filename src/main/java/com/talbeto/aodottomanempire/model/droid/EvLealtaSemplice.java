/*
 * Builds a simple diplomatic event about someone's loyalty. It offers three choices in random
 * order, plus a go-back choice, in a single scene. getSoggetto picks either a random noble or,
 * when relatives exist, a random relative. It encodes a loyalty level "1" or "2" after a '|'
 * separator, and getLealta and getNomeSoggetto split that string back apart. The level selects the
 * resource keys in getScene and generaDescrizioneScena and the values in getBenefici,
 * getPossibiliCosti and getModificheElementiGestionale. Only getSoggetto fills dp, p and datiEti,
 * so the image, the label suffix and the relative-targeted changes depend on it having run first.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvLealtaSemplice extends Evento {

    /**
     * Character data of the chosen relative. It stays null when no relative was available, and
     * then getModificheElementiGestionale returns an empty list.
     */
    DatiPersonaggio dp;
    /**
     * Chosen relative, read for loyalty, attitude, age, sex and image number. When it is null,
     * generaImmagine falls back to the generic event image.
     */
    Parente p;
    /**
     * Bracketed loyalty and attitude suffix that generaDescrizioneScena appends after the name; it
     * stays empty when no relative is chosen.
     */
    String datiEti = "";

    public EvLealtaSemplice(int anno, String immagine, int capillaritàRegionale, int oreGiornaliere, int statoCivile, Context context) {
        super(anno, immagine, capillaritàRegionale, oreGiornaliere, statoCivile, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.diplomatico;
    }

    @Override
    public String getSoggetto() {
        ArrayList<DatiParente> datiParente = DatiParente.getDatiParentePerSuccessione(context);
        // Random fallback level used when there are no relatives: a draw above 5 gives "2",
        // anything else gives "1".
        String livelloLealta = Utility.getNumero(1,10) > 5 ? "2" : "1";
        String soggetto = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto + "|" + livelloLealta;

        if(datiParente.size() > 0){
            // The draw is used as a list index, so it must fall within 0 to size minus one.
            int opzione = Utility.getNumero(0,datiParente.size());
            dp = DatiPersonaggio.getDatiPersonaggio(datiParente.get(opzione).id_personaggio, context);
            p = new Parente(datiParente.get(opzione), context);
            soggetto = dp.nomeCompleto;
            // "%02d" pads to two digits, so a loyalty of 7 is shown as "07".
            datiEti = " ("+context.getString(R.string.albgen_eti_lealta)+": "+String.format(Locale.US, "%02d",p.lealtà)+" %; ";
            datiEti  += context.getString(R.string.cst_relazioni_atteggiamento_eti) + ": "+ String.format(Locale.US, "%02d",p.atteggiamento.punteggio) +"% - " + p.atteggiamento.etichetta_atteggiamento + ")";
            // Here the level comes from the relative's actual loyalty instead of the random draw.
            // A loyalty of 42 gives "name|1", and 50 or more gives "name|2".
            soggetto += p.lealtà < 50 ? "|1" : "|2";
        }

        return soggetto;
    }

    // Livello di lealtà ("1" o "2") codificato nel soggetto dopo il separatore '|'
    public String getLealta(){
       // Reads the level from the inherited soggetto field. split takes a regular expression, so
       // the pipe has to be escaped. Without a separator, a fresh random level is drawn on every
       // call. getScene, getBenefici, getPossibiliCosti, getModificheElementiGestionale and
       // generaDescrizioneScena each call this, so they share one level only when soggetto carries
       // it.
       return soggetto.contains("|") ?
                soggetto.split("\\|")[1] :
                Utility.getNumero(1,10) < 5 ? "1" : "2";
    }

    public String getNomeSoggetto(){
        // Drops the "|level" suffix so only the display name reaches the texts; a subject without
        // a separator is returned unchanged.
        String tmp = soggetto;
        if(soggetto.contains("|")){
            tmp = soggetto.split("\\|")[0];
        }
        return tmp;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.ag_lealtaparente_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        // The _NOME_ placeholder receives the bare name, without the level suffix.
        return context.getString(R.string.loc_ui_ag_lealtaparente_semplice_evento_descrizione).replace("_NOME_", getNomeSoggetto());
    }

    @Override
    public String getImmagine() {
        return "evento_lealta_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.annuncio_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        // The level selects the key family; for example, level "2" reads
        // "ag_lealtaparente_semplice_scena_2_scelta_1".
        String tmp = getLealta();
        String primaScelta = Utility.getValoreDaChiaveRisorsaFile("ag_lealtaparente_semplice_scena_"+tmp+"_scelta_1", context).replace("_NOME_",getNomeSoggetto());
        // For level "1", the first choice text comes from the loc_ui_ key family instead of the
        // plain one.
        primaScelta = tmp.equals("1") ? Utility.getValoreDaChiaveRisorsaFile("loc_ui_ag_lealtaparente_semplice_scena_"+tmp+"_scelta_1", context).replace("_NOME_",getNomeSoggetto()) : primaScelta;

        ArrayList<Scelta> scelte = new ArrayList<>();
        // Benefits, costs and state changes are computed here, at construction, once per choice
        // id, using the same level as the texts.
        scelte.add(new Scelta(1, primaScelta,"", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("ag_lealtaparente_semplice_scena_"+tmp+"_scelta_2", context).replace("_NOME_",getNomeSoggetto()),"", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(3, Utility.getValoreDaChiaveRisorsaFile("ag_lealtaparente_semplice_scena_"+tmp+"_scelta_3", context).replace("_NOME_",getNomeSoggetto()),"", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context));

        ArrayList<Scelta> scelteActual = new ArrayList<>();
        // Keeps drawing random indexes and skipping choices already taken until all three are in,
        // which yields a random order. The loop ends only if the draws eventually reach every
        // index.
        while(scelteActual.size() < 3){
            Scelta s = scelte.get(Utility.getNumero(0,scelte.size()));
            if(!(scelteActual.contains(s))){
                scelteActual.add(s);
            }
        }

        // Scelta per tornare indietro
        scelteActual.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // There is a single scene, and its title, description and image all come from id 1.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteActual, context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta){
        // Every choice gets the same success text; only the _TITOLO_ placeholder varies.
        return context.getString(R.string.ag_lealtaparente_semplice_scena_1_2_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int idScena) {
        String imm;
        // p is set only when getSoggetto chose a relative.
        if(p != null){
            String tmp = "par";
            int eta = p.età;
            if(eta < Parametri.IMG_PARENTI_ETA_BAMBINI()){
                tmp += "_child";
            }
            imm = p.isMaschio == 1? tmp+"_male" : tmp+"_female";
            // For example, an adult female with numImg 3 gives "par_female_03", and a male below
            // the child age threshold with numImg 12 gives "par_child_male_12".
            imm += "_"+String.format(Locale.US,"%02d",p.numImg);
        }
        else {
            imm = "evento_lealta_semplice";
        }
        return imm;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> tmp = new ArrayList<>();
        // Only scene 1 fills the list; any other id leaves it empty, and get then throws.
        if(idScena == 1) {
            tmp.add(context.getString(R.string.ag_lealtaparente_semplice_scena_1_2_titolo_1));
            tmp.add(context.getString(R.string.ag_lealtaparente_semplice_scena_1_2_titolo_2));
        }
        return tmp.get(Utility.getNumero(0, tmp.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        String tmpo = getLealta();

        ArrayList<String> tmp = new ArrayList<>();
        if(idScena == 1) {
            tmp.add(Utility.getValoreDaChiaveRisorsaFile("loc_ui_ag_lealtaparente_semplice_scena_"+tmpo+"_descrizione_1", context));
            tmp.add(Utility.getValoreDaChiaveRisorsaFile("loc_ui_ag_lealtaparente_semplice_scena_"+tmpo+"_descrizione_2", context));
        }
        // datiEti is appended right after the name, so with a relative the text shows the name
        // followed by its loyalty and attitude figures.
        return tmp.get(Utility.getNumero(0, tmp.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",getNomeSoggetto()+datiEti);
    }

    // Eventuali modifiche da fare sugli elementi gestionali
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta){
        ArrayList<InfluenzaElementoGestionale> list = new ArrayList<>();

        String livLealta = getLealta();
        int dp1,dp2,da1,da2,da3;
        // Level "1" uses larger values with mixed signs, while level "2" applies only positive
        // changes.
        if(livLealta.equals("1")){
            dp1 = 15;  // Su lealtà
            dp2 = -15; // Su lealtà
            da1 = -30; // Sull'atteggiamento verso il sovrano
            da2 = 20;  // Sull'atteggiamento verso il sovrano
            da3 = 30;  // Sull'atteggiamento verso il sovrano
        }
        else {
            dp1 = 10; // Su lealtà
            dp2 = 10; // Su lealtà
            da1 = 15; // Sull'atteggiamento verso il sovrano
            da2 = 15; // Sull'atteggiamento verso il sovrano
            da3 = 15; // Sull'atteggiamento verso il sovrano
        }

        // Every change targets the relative through dp.Id, so with no relative every choice
        // returns an empty list. Ids without a case, such as the go-back 13, also return an empty
        // list.
        if(dp != null) {
            switch (idScelta) {
                case 1:
                    // Example: at level "1", choice 1 gives loyalty -15 and attitude toward the
                    // ruler -30; at level "2", it gives +10 and +15.
                    list.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), dp2, dp.Id));
                    InfluenzaElementoGestionale influenza1 = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), da1, dp.Id);
                    influenza1.parametro1 = 1020;
                    list.add(influenza1);
                    break;
                case 2:
                    // Loyalty always rises by 10 here, whatever the level; only the attitude
                    // change depends on the level.
                    list.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), 10, dp.Id));
                    InfluenzaElementoGestionale influenza2 = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), da2, dp.Id);
                    influenza2.parametro1 = 1021;
                    list.add(influenza2);
                    break;
                case 3:
                    // At level "1", choice 3 gives +15 loyalty and +30 attitude; at level "2", it
                    // gives +10 and +15.
                    list.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), dp1, dp.Id));
                    InfluenzaElementoGestionale influenza3 = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), da3, dp.Id);
                    influenza3.parametro1 = 1021;
                    list.add(influenza3);
                    break;
            }
        }

        return list;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        ArrayList<tipoCaratteristica> list = new ArrayList<>();
        return list;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> list = new ArrayList<>();

        ArrayList<tipoCaratteristica> catDisponibili = new ArrayList<>();
        String livLealta = getLealta();
        int valoreBenefici = Generatore.getValore(0);
        // The default of two categories applies to level "2"; level "1" lowers it to one.
        int nScelte= 2;

        // At level "1", each choice has a single fixed category, valued getValore(1) for choices 1
        // and 2 and getValore(2) for choice 3.
        if(livLealta.equals("1")) {
            nScelte = 1;
            switch (idScelta){
                case 1:
                    valoreBenefici = Generatore.getValore(1);
                    catDisponibili.add(tipoCaratteristica.esercito);
                    break;
                case 2:
                    valoreBenefici = Generatore.getValore(1);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    break;
                case 3:
                    valoreBenefici = Generatore.getValore(2);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    break;
            }
        }
        else {
            // At level "2", two of three categories are drawn for each choice, all valued at
            // getValore(3).
            switch (idScelta){
                case 1:
                    valoreBenefici = Generatore.getValore(3);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    catDisponibili.add(tipoCaratteristica.popolo);
                    catDisponibili.add(tipoCaratteristica.cultura);
                    break;
                case 2:
                    valoreBenefici = Generatore.getValore(3);
                    catDisponibili.add(tipoCaratteristica.vassalli);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    catDisponibili.add(tipoCaratteristica.scienza);
                    break;
                case 3:
                    valoreBenefici = Generatore.getValore(3);
                    catDisponibili.add(tipoCaratteristica.fazioni);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    catDisponibili.add(tipoCaratteristica.chiesa);
                    break;
            }
        }

        ArrayList<tipoCaratteristica> catScelte = new ArrayList<>();
        // An id with no case, such as 13, leaves the candidates empty and gets no benefits.
        if(catDisponibili.size() > 0) {
            // Draws until nScelte distinct categories are chosen, so there must be at least
            // nScelte candidates or the loop never ends.
            while (catScelte.size() != nScelte) {
                tipoCaratteristica tmp = catDisponibili.get(Utility.getNumero(0, catDisponibili.size()));
                if (!catScelte.contains(tmp)) {
                    catScelte.add(tmp);
                }
            }

            // Una per ogni scelta
            int count = 0;
            while (count < catScelte.size()) {
                // Every chosen category receives the same value; for example, two categories at
                // level "2" yield two entries, each worth getValore(3).
                list.add(new InfluenzaCaratteristiche(0, valoreBenefici,catScelte.get(count)));
                count++;
            }
        }

        return list;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> list = new ArrayList<>();

        ArrayList<tipoCaratteristica> catDisponibili = new ArrayList<>();
        String livLealta = getLealta();
        int valoreCosti = Generatore.getValore(0);
        // One cost category unless a case raises it.
        int nScelte = 1;

        // Only level "1" has costs; at level "2" every choice returns an empty list.
        if(livLealta.equals("1")) {
            switch (idScelta){
                case 1:
                    valoreCosti = Generatore.getValore(-2);
                    catDisponibili.add(tipoCaratteristica.fazioni);
                    break;
                case 2:
                    valoreCosti = Generatore.getValore(-2);
                    catDisponibili.add(tipoCaratteristica.oro);
                    catDisponibili.add(tipoCaratteristica.cultura);
                    catDisponibili.add(tipoCaratteristica.servi);
                    break;
                case 3:
                    valoreCosti = Generatore.getValore(-2);
                    catDisponibili.add(tipoCaratteristica.cibo);
                    catDisponibili.add(tipoCaratteristica.ferro);
                    catDisponibili.add(tipoCaratteristica.pietra);
                    catDisponibili.add(tipoCaratteristica.cultura);
                    catDisponibili.add(tipoCaratteristica.scienza);
                    catDisponibili.add(tipoCaratteristica.infrastrutture);
                    // Choice 3 draws two distinct categories out of six, each costing
                    // getValore(-2).
                    nScelte = 2;
                    break;
            }
        }

        ArrayList<tipoCaratteristica> catScelte = new ArrayList<>();
        if(catDisponibili.size() > 0) {
            while (catScelte.size() != nScelte) {
                tipoCaratteristica tmp = catDisponibili.get(Utility.getNumero(0, catDisponibili.size()));
                if (!catScelte.contains(tmp)) {
                    catScelte.add(tmp);
                }
            }

            // Una per ogni scelta
            int count = 0;
            while (count < catScelte.size()) {
                list.add(new InfluenzaCaratteristiche(0, valoreCosti,catScelte.get(count)));
                count++;
            }
        }

        return list;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // No failure text is provided for any choice.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
