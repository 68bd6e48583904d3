/*
 * Offers a festive event in which the ruler may take a new lover, as one simple scene with no
 * characteristic costs or benefits. getTitolo is more than a text getter: it loads the ruler and
 * stores the age in anniSovrano. getScene then compares that age with
 * Parametri.IMG_PARENTI_ETA_BAMBINI() to decide whether the lover-creation choice is offered, so
 * getTitolo must run first. The scene title and description are each drawn at random from two
 * variants, with the ruler's title substituted.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPartnerNuovoSempice extends Evento{
    DatiPersonaggio dpSovr;
    /**
     * Ruler age recorded by getTitolo; it stays 0, or keeps its earlier value, when no ruler is
     * found, which sends getScene to the underage branch.
     */
    int anniSovrano = 0;


    /** COSTRUTTORE EVENTO AUTOMATICO **/
    public EvPartnerNuovoSempice(int identificativo, String nomeEvento, int probabilita, int annoMin, int annoMax, Context context){
        super(identificativo, nomeEvento, probabilita, annoMin, annoMax, context);
    }

    @Override
    public String getTitolo() {
        // Prefers the living ruler and falls back to the last dead one.
        dpSovr = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovr == null) {
            dpSovr = DatiPersonaggio.getUltimoSovranoMorto(context);
        }
        if (dpSovr != null) {
            anniSovrano = dpSovr.eta;
        }
        return context.getString(R.string.wof_nuovo_amante_semplice_evento_titolo);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.wof_nuovo_amante_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_partner_nuovo";
    }

    @Override
    public String getSoundtrack() {
        Suono soundtrackP = new Suono(tipoSuono.festa_banchetto_corta);
        return soundtrackP.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scenaDiAzione = new ArrayList<>();
        ArrayList<Scelta> sceltePaginaFinale = new ArrayList<>();

        // At or above the threshold age, the ruler can create a lover (creazioneAmante) or close
        // the event; in both branches the back choice is added last.
        if (anniSovrano >= Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            sceltePaginaFinale.add(new Scelta(0, context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_1), "", false, getBenefici(0), getPossibiliCosti(0), 100, "", "", tipoScelta.creazioneAmante, context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_1_spiegazione),context));
            sceltePaginaFinale.add(new Scelta(0, context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_2), "", false, getBenefici(0), getPossibiliCosti(0), 100, "", "", tipoScelta.chiudiEvento, "",context));
            sceltePaginaFinale.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

            scenaDiAzione.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePaginaFinale, context));
        }else{
            // Below the threshold only closing is offered, with the age shown in place of _NUM_,
            // so the text shows 12 when anniSovrano is 12.
            sceltePaginaFinale.add(new Scelta(0, context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_3).replace("_NUM_",String.valueOf(anniSovrano)), "", false, getBenefici(0), getPossibiliCosti(0), 100, "", "", tipoScelta.chiudiEvento, "",context));
            sceltePaginaFinale.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
            scenaDiAzione.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePaginaFinale, context));
        }
        return scenaDiAzione;
    }

    @Override
    public String generaTitoloScena(int numScena) {
        ArrayList<String> listaDescrizioni = new ArrayList<String>();
        switch (numScena){
            case 1:
                listaDescrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_titolo_1));
                listaDescrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_titolo_2));
                break;
        }
        // Only scene 1 has variants; the index from Utility.getNumero(0, 2) picks one of the two
        // titles.
        String descr = listaDescrizioni.get(Utility.getNumero(0,listaDescrizioni.size()));
        return descr.replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numScena) {
        ArrayList<String> listaDescrizioni = new ArrayList<String>();
        switch (numScena){
            case 1:
                listaDescrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_descrizione_1));
                listaDescrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_descrizione_2));
                break;
        }
        // The description is picked the same way, from the two scene 1 variants.
        String descr = listaDescrizioni.get(Utility.getNumero(0,listaDescrizioni.size()));
        return descr.replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numScena) {
        return "evento_partner_nuovo";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numERG) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numERG) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numERG) {
        // No costs for any choice number, so every Scelta here carries empty characteristic lists.
        return new ArrayList<>();
    }

    @Override
    public String generaDescrizioneSuccesso(int numScena) {
        // The same success text serves every choice, with the ruler's title inserted.
        String descr = context.getString(R.string.wof_nuovo_amante_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
        return descr;
    }

    @Override
    public String generaDescrizioneFallimento(int numScena) {
        return "";
    }
}
