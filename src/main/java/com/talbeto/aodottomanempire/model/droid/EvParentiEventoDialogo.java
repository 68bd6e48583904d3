/*
 * Builds a simple, automatic event in which the sovereign meets a relative. getSoggetto finds the
 * relative from valoreCar, or picks one at random among the living relatives if that fails, and
 * stores the character, relative data and Parente in fields. getDescrizione and
 * getModificheElementiGestionale read dp afterwards, so getSoggetto must run before them. getScene
 * then builds one scene whose choices depend on network availability, and each choice takes its
 * costs, texts and attitude changes from the helper methods below.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvParentiEventoDialogo extends Evento {
    /**
     * Set by getSoggetto: dpPar holds the relative's stored data, par the Parente built from it,
     * and dp the character; each stays null until getSoggetto finds a match.
     */
    DatiParente dpPar;
    Parente par;
    DatiPersonaggio dp;

    public EvParentiEventoDialogo(int id, String tt, int a, int m, int g, String testo, int proposta_intervento, Context cont) {
        super(id, tt, a, m, g, testo, proposta_intervento, cont);
    }
    public tipoScena getTipoScena() { return tipoScena.semplice;}
    public tipoEvento getTipoEvento() { return tipoEvento.automatico;}
    public String getSoggetto(){
        boolean random=false;
        // valoreCar is tried first as a character id, and a null result sends control to the
        // random fallback.
        dp = DatiPersonaggio.getDatiPersonaggio(valoreCar,context);
        if (dp == null){
            ArrayList<Parente> p_parenti = DatiParente.getDatiParentiViviConSovrano(context);
            // Picks an index into the living relatives of the sovereign; the fallback character is
            // looked up by that entry's id_personaggio.
            if (!p_parenti.isEmpty()) {
                int randomElem =Utility.getNumero(0,p_parenti.size());
                dp = DatiPersonaggio.getDatiPersonaggio(p_parenti.get(randomElem).id_personaggio,context);
                random = true;
            }
        }
        // Stays empty when no character or no relative data is found, so callers get an empty
        // subject rather than null.
        String soggetto = "";
        if (dp != null) {
            dpPar = DatiParente.getDatiParente(context, dp.Id);
            if (dpPar != null){
                par = new Parente(dpPar, context);
                // %02d pads the number to two digits, so a loyalty of 7 is shown as 07.
                soggetto = dp.titolo + " " + dp.nomeCompleto + " ("+context.getString(R.string.albgen_eti_lealta)+": "+String.format(Locale.US, "%02d", dpPar.lealta)+" %; ";
                soggetto += context.getString(R.string.cst_relazioni_atteggiamento_eti)+": "+String.format(Locale.US, "%02d", par.atteggiamento.punteggio)+"% - "+par.atteggiamento.etichetta_atteggiamento+")";
                if (random)
                    soggetto += " [***]"; // il personaggio è stato estratto a caso tra i viventi
            }
        }
        return soggetto;
    }
    public String getTitolo(){ return context.getString(R.string.rr_evs_parenti_incontro_titolo);}
    /**
     * Relies on dp having been set by getSoggetto; _NOME_ becomes the title followed by the full
     * name.
     */
    public String getDescrizione(){ return context.getString(R.string.rr_evs_parenti_incontro_descrizione).replace("_NOME_", dp.titolo + " " + dp.nomeCompleto);}
    public String getImmagine(){ return "evento_parente_incontro";}

    public String getSoundtrack(){ return new Suono(tipoSuono.famigliareale_corta).url_suono;}
    public boolean getEventoStorico(){
        return false;
    }


    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene = new ArrayList<>();
        // scena 1
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Online, the player gets choice 1, a chat with the relative, and choice 2; offline only
        // choice 3 is offered, with the offline notice as its explanation.
        if (Utility.isNetworkAvailable(context)) {
            scelte.add(new Scelta(1, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.chatParente, context.getString(R.string.rr_evs_meeting_spiegazione), getModificheElementiGestionale(1), context));
            scelte.add(new Scelta(2, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        }else
            scelte.add(new Scelta(3, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, context.getString(R.string.rr_evs_meeting_avviso_offline), getModificheElementiGestionale(3), context));
        // Choice 13 goes back to the seasonal commitments, is always added whatever the network
        // state, and uses the constructor without management changes.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }
    public String generaDescrizioneSuccesso(int s){
        // The choice number is ignored, so every choice shares one success text; only _TITOLO_ is
        // replaced with a generated title.
        return context.getString(R.string.rr_evs_parenti_incontro_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    public String generaDescrizioneFallimento(int s){
        return context.getString(R.string.rr_evs_meeting_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    public String generaTitoloScena(int s){ return context.getString(R.string.rr_evs_parenti_incontro_titolo);}
    public String generaDescrizioneScena(int scena){
        String descr = context.getString(R.string.rr_evs_parenti_incontro_scena_1_descrizione_1);
        // Offline, the generic meeting description replaces the relative one, which matches the
        // offline choice set built in getScene.
        if (!Utility.isNetworkAvailable(context))
            descr = context.getString(R.string.rr_evs_meeting_scena_1_descrizione_1);
        return descr.replace("_NOME_", soggetto).replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int nScelta){
        ArrayList<InfluenzaElementoGestionale> elem = new ArrayList<>();
        InfluenzaElementoGestionale gestionale;
        // Choice 1 raises the relative's attitude towards the sovereign by 15 and choice 2 lowers
        // it by 15, both aimed at dp.Id; any other choice, such as 3 or 13, gets an empty list.
        switch (nScelta) {
            case 1:
                gestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 15,dp.Id);
                // Both attitude changes set parametro1 to the same value of 1001.
                gestionale.parametro1 = 1001;
                elem.add(gestionale);
                break;
            case 2:
                gestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), -15, dp.Id);
                gestionale.parametro1 = 1001;
                elem.add(gestionale);
                break;
        }
        return elem;
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int nraffiguratore){
        return new ArrayList<>();
    }
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int nscelta){ return new ArrayList<>(); }
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int nscelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> care = new ArrayList<>();
        // The default cost only applies to choices not listed below; only choice 1 fills care, so
        // only choice 1 ever produces cost entries.
        int costo= Generatore.getValore(0), numCare=0;
        switch(nscelta){
            case 1:
                costo = Generatore.getValore(-2);
                care.add(tipoCaratteristica.oro);
                care.add(tipoCaratteristica.cibo);
                care.add(tipoCaratteristica.pietra);
                care.add(tipoCaratteristica.ferro);
                care.add(tipoCaratteristica.commercio);
                care.add(tipoCaratteristica.cultura);
                care.add(tipoCaratteristica.infrastrutture);
                care.add(tipoCaratteristica.servi);
                care.add(tipoCaratteristica.popolo);
                care.add(tipoCaratteristica.nobilta);
                care.add(tipoCaratteristica.esercito);
                care.add(tipoCaratteristica.chiesa );
                care.add(tipoCaratteristica.scienza );
                care.add(tipoCaratteristica.cultura );
                care.add(tipoCaratteristica.commercio );
                care.add(tipoCaratteristica.fazioni );
                care.add(tipoCaratteristica.barbari );
                care.add(tipoCaratteristica.vassalli );
                numCare=2;
                break;
            case 2:
                costo = Generatore.getValore(0);
                break;
            case 3:
                costo = Generatore.getValore(0);
                break;
        }
        ArrayList<tipoCaratteristica> selettore = new ArrayList<>();
        if (care.size() > 0){
            // Draws random entries until numCare distinct traits are chosen; repeated draws are
            // skipped, including traits that appear twice in care. Choice 1 therefore ends with
            // two different traits.
            while (selettore.size() != numCare){
                int valcar = Utility.getNumero(0,care.size());
                tipoCaratteristica carat = care.get(valcar);
                if (!selettore.contains(carat))
                    selettore.add(carat);
            }
            // Adds one InfluenzaCaratteristiche per chosen trait, and all of them share the same
            // cost, so choice 1 yields two entries each worth Generatore.getValore(-2).
            for(int conta=0; conta < selettore.size(); conta++)
                costi.add(new InfluenzaCaratteristiche(0, costo, selettore.get(conta)));
        }
        return costi;
    }
    /**
     * Every scene gets the same image as getImmagine, whatever the argument.
     */
    public String generaImmagine(int nscelta){
        return "evento_parente_incontro";
    }
}
