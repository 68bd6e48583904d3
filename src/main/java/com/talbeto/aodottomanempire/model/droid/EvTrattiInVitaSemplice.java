/*
 * Builds an automatic single-scene event that shows the trait the current sovereign earned during
 * their reign. `getSoggetto` is the setup step. It finds the living sovereign, or the last dead
 * one, loads that person's relative record and derives the trait and the years in office. It
 * stores these in instance fields. Description, scene text, choice wording and portrait are then
 * all read from those fields, so `getSoggetto` must run before `getDescrizione`, `getScene` or
 * `generaImmagine`. Otherwise `tratto`, `parSovrano` and `numAnniInCarica` are still null or zero.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvTrattiInVitaSemplice extends Evento {


    public EvTrattiInVitaSemplice(int id, String titolo, int idje, int mese, int giorno, String titolo_ita, int idpk, Context context) {
        super(id, titolo, idje, mese, giorno, titolo_ita, idpk, context);

    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    /**
     * Returns an empty subject; the method is called for its side effect of filling the fields
     * declared below.
     */
    @Override
    public String getSoggetto() {

        // A living sovereign takes priority. The last dead one is used only when no living one is
        // found, so the event can still describe a reign that has just ended.
        dpSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovrano==null){
            dpSovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        }

        if (dpSovrano!=null) {
            dpParSovrano = DatiParente.getDatiParente(context, dpSovrano.Id);
            parSovrano = new Parente(dpParSovrano, context);
            // The trait type is chosen from the inherited `valoreCar` value. The relative's
            // `isMaschio` flag (1 means male) is passed on, so the trait can be built for the
            // sovereign's sex.
            tipoTrattoInVita tt = TrattoInVita.getTrattoDaNumero(valoreCar);
            tratto = new TrattoInVita(tt, parSovrano.isMaschio==1,context);
        }else{
            // When no sovereign exists at all, the trait falls back to `impreparato`, built as
            // male.
            tratto = new TrattoInVita(tipoTrattoInVita.impreparato, true,context);
        }
        int anno_fine = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        // Years in office are the current `anno` parameter minus the year the reign started. For
        // example, `anno` 1520 and `anno_inizio` 1512 give 8, which later replaces `_NUM_` in the
        // texts.
        if (dpParSovrano!=null) {
            numAnniInCarica = anno_fine - dpParSovrano.anno_inizio;
        }
        return "";
    }

    /**
     * State shared between `getSoggetto` and the text and image builders below; it is filled only
     * by `getSoggetto`.
     */
    DatiParente dpParSovrano;
    DatiPersonaggio dpSovrano;
    Parente parSovrano;
    TrattoInVita tratto;
    int numAnniInCarica;

    @Override
    public String getTitolo() {
        return context.getString(R.string.wof_trattiinvita_eti);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.wof_trattiinvita_semplice_evento_descrizione).replace("_NUM_", String.valueOf(numAnniInCarica));
    }

    @Override
    public String getSoundtrack() {
        Suono tema = new Suono(tipoSuono.epica_corta);
        return tema.url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_tratti_vita";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte;

        //SCENA 1
        scelte = new ArrayList<>();
        String sceltaPositiva = context.getString(R.string.wof_trattiinvita_semplice_scena_1_scelta_1);
        String sceltaNegativa = context.getString(R.string.wof_trattiinvita_semplice_scena_1_scelta_2);
        String testoScelta = sceltaPositiva;
        // The button wording follows the trait. The positive string is used unless
        // `trattoPositivo` is false.
        if (!tratto.trattoPositivo) {testoScelta = sceltaNegativa;}
        // Choice 1 always succeeds (the 100) and leads to the `creaTrattoInVita` outcome. It
        // carries no benefits or costs because both lists below are empty.
        Scelta scelta = new Scelta(1,testoScelta,"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1), tipoScelta.creaTrattoInVita,context.getString(R.string.wof_trattiinvita_spiegazione_effetto),context);
        scelte.add(scelta);
        // Choice 13 is the shared "go back" option, routed to `impegniStagionali` instead of
        // showing an outcome.
        scelta = new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelte.add(scelta);
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1),"",scelte,context));

        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> titoli = new ArrayList<>();
        if (idScena==1){
            titoli.add(context.getString(R.string.wof_trattiinvita_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.wof_trattiinvita_semplice_scena_1_titolo_2));
        }

        // The result is used as an index into the two titles, so it must fall within 0..size-1.
        int num = Utility.getNumero(0, titoli.size());
        return titoli.get(num).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (idScena==1){
            descrizioni.add(context.getString(R.string.wof_trattiinvita_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.wof_trattiinvita_semplice_scena_1_descrizione_2));
        }

        int num = Utility.getNumero(0, descrizioni.size());
        // `_NOME_` becomes the upper-cased trait title followed by its description in brackets,
        // for example "BRAVE (…)".
        return descrizioni.get(num).replace("_TITOLO_", Generatore.generaTitolo(context))
                .replace("_NOME_", tratto.titolo.toUpperCase() + " (" + tratto.descrizione + ")")
                .replace("_NUM_", String.valueOf(numAnniInCarica));
    }

    @Override
    public String generaImmagine(int idScena) {
        String codice = "par_child";
        // The portrait uses the `par_child` prefix below the age threshold from `Parametri` and
        // `par` at or above it.
        if (parSovrano.età>= Parametri.IMG_PARENTI_ETA_BAMBINI()){codice="par";}
        String nomeImmagine = codice + (parSovrano.isMaschio==1 ? "_male" : "_female");
        // `Locale.US` keeps the two-digit padding in ASCII digits whatever the device locale. A
        // male adult with `numImg` 7 yields "par_male_07_re".
        nomeImmagine+="_"+String.format(Locale.US,"%02d",parSovrano.numImg);
        nomeImmagine+="_re";
        return nomeImmagine;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String stringaDefault = context.getString(R.string.wof_trattiinvita_spiegazione);
        stringaDefault = stringaDefault.replace("_TITOLO_",Generatore.generaTitolo(context));
        return stringaDefault;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        String stringaDefault = "";
        return stringaDefault;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
