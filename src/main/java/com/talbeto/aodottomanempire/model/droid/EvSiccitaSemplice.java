/*
 * Builds a one-scene drought catastrophe event that counts as historical. getScene makes one
 * option that shows an outcome and one back option, and takes both option effects from getBenefici
 * and getPossibiliCosti. The texts come from string resources, and the _TITOLO_ placeholder is
 * filled from Generatore.generaTitolo. The option has no benefits and four fixed characteristic
 * penalties, so only the values and titles that Generatore returns can change between runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvSiccitaSemplice extends Evento {

    public EvSiccitaSemplice(int difficolta, String simpleScenario, int anno_degli_eventi, int contatore_eventi, int contatore_scene, Context cntxt) {
        super(difficolta,simpleScenario,anno_degli_eventi,contatore_eventi,contatore_scene,cntxt);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.catastrofe;
    }

    @Override
    public String getSoggetto() {return String.valueOf(tipoCatastrofe.siccita);}

    @Override
    public boolean getEventoStorico() {return true;}

    @Override
    public String getTitolo() {
        return context.getString(R.string.siccita_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.siccita_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        // generaImmagine ignores its argument, so 0 gives the same image name as any scene number.
        return generaImmagine(0);
    }

    @Override
    public String getSoundtrack() {
        Suono Soundtrack = new Suono(tipoSuono.negativa_corta);
        return Soundtrack.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        int numeroScena =1;
        int opzioneCorrente =1;
        ArrayList<Scena> inizio_scene = new ArrayList<>();
        ArrayList<Scelta> possibili_scelte = new ArrayList<>();

        // The success and failure texts are made once, here, when the option is built, and stay
        // fixed for that Scelta. The failure text is always empty for this event.
        Scelta opzione_1= new Scelta(opzioneCorrente, context.getString(R.string.siccita_semplice_scena_1_scelta_1), "", false,getBenefici(numeroScena), getPossibiliCosti(numeroScena), 100, this.generaDescrizioneFallimento(numeroScena), this.generaDescrizioneSuccesso(numeroScena), tipoScelta.mostraEsito,"", context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_1);

        // opzioneCorrente has already been raised to 2, so the back option's id is 2 + 11 = 13.
        // getBenefici ignores the number and returns an empty list. getPossibiliCosti also ignores
        // it and returns a new set of the same four penalties.
        Scelta scelta_indietro = new Scelta(opzioneCorrente+11, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(opzioneCorrente+11), getPossibiliCosti(opzioneCorrente+11), 100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        possibili_scelte.add(scelta_indietro);
        Scena inizio_scena_1 = new Scena(this.generaTitoloScena(numeroScena),this.generaDescrizioneScena(numeroScena),this.generaImmagine(numeroScena),"", possibili_scelte,context);

        inizio_scene.add(inizio_scena_1);

        return inizio_scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione_successo = context.getString(R.string.siccita_semplice_scena_1_successo);
        String titoloGenerato = Generatore.generaTitolo(context);
        descrizione_successo=descrizione_successo.replace("_TITOLO_", titoloGenerato);

        return descrizione_successo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        return "";
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.siccita_semplice_evento_titolo);
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "evento_siccita_semplice";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // The scene-1 template is loaded before the check, so every scene number gets the same
        // text. The if only loads it again when the number is 1.
        String descrizione = context.getString(R.string.siccita_semplice_scena_1_descrizione_1);
        if(numeroScena == 1)
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            descrizione = context.getString(R.string.siccita_semplice_scena_1_descrizione_1);

        /*Valorizza tutti gli argomenti del testo per generare la descrizione basandosi sul formato narrativo della descrizione*/
        String titoloGenerato= Generatore.generaTitolo(context);
        // Each call asks Generatore for a title instead of reusing one, so the scene description
        // and the success text are filled separately.
        descrizione = descrizione.replace("_TITOLO_", titoloGenerato);
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {
        ArrayList<tipoCaratteristica> caratteristiche_scena = new ArrayList<>();
        return caratteristiche_scena;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScena) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche_potenziate = new ArrayList<>();
        return caratteristiche_potenziate;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScena) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche_penalizzate = new ArrayList<>();

        // popolo, nobilta, servi and cibo each call Generatore.getValore(-3) on their own instead
        // of sharing one value. numeroScena is never read, so every caller gets all four
        // penalties.
        int valore = Generatore.getValore(-3);
        InfluenzaCaratteristiche caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.popolo);
        caratteristiche_penalizzate.add(caratteristica);
        valore = Generatore.getValore(-3);
        caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.nobilta);
        caratteristiche_penalizzate.add(caratteristica);
        valore = Generatore.getValore(-3);
        caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.servi);
        caratteristiche_penalizzate.add(caratteristica);
        valore = Generatore.getValore(-3);
        caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.cibo);
        caratteristiche_penalizzate.add(caratteristica);

        return caratteristiche_penalizzate;
    }
}
