/*
 * Builds a one-scene witches catastrophe event that, unlike the drought and evil-spirits events,
 * does not count as historical. getScene makes one option that shows an outcome and one back
 * option. The option has no benefits and two penalties from getPossibiliCosti. Texts come from
 * string resources, with _TITOLO_ replaced by a title from Generatore.generaTitolo, and the
 * failure text is always empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvStregheSemplice extends Evento {

    public EvStregheSemplice(int difficolta, String simpleScenario, int anno_degli_eventi, int contatore_eventi, int contatore_scene, Context cntxt) {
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
    public String getSoggetto() {return String.valueOf(tipoCatastrofe.streghe);}

    /**
     * This is reported as false even though the event type is catastrofe and the subject is
     * tipoCatastrofe.streghe.
     */
    @Override
    public boolean getEventoStorico() {return false;}

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_streghe_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_streghe_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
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

        // Outcome texts are made once, when the option is built. The empty failure text means only
        // the success text carries narrative.
        Scelta opzione_1= new Scelta(opzioneCorrente, context.getString(R.string.loc_ui_streghe_semplice_scena_1_scelta_1), "", false,getBenefici(numeroScena), getPossibiliCosti(numeroScena), 100, this.generaDescrizioneFallimento(numeroScena), this.generaDescrizioneSuccesso(numeroScena), tipoScelta.mostraEsito,"", context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_1);

        // opzioneCorrente is 2 here, so the back option's id is 2 + 11 = 13. The effect methods
        // ignore the number, so it gets no benefits and the same two kinds of penalty.
        Scelta scelta_indietro = new Scelta(opzioneCorrente+11, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(opzioneCorrente+11), getPossibiliCosti(opzioneCorrente+11), 100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        possibili_scelte.add(scelta_indietro);
        Scena inizio_scena_1 = new Scena(this.generaTitoloScena(numeroScena),this.generaDescrizioneScena(numeroScena),this.generaImmagine(numeroScena),"", possibili_scelte,context);

        inizio_scene.add(inizio_scena_1);

        return inizio_scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione_successo = context.getString(R.string.loc_ui_streghe_semplice_scena_1_successo);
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
        // The scene title is the event title from resources, with no placeholder substitution.
        return context.getString(R.string.loc_ui_streghe_semplice_evento_titolo);
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "evento_streghe_semplice";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // The template is loaded for every scene number, and the if only loads it again for scene
        // 1, so the text never depends on the number.
        String descrizione = context.getString(R.string.loc_ui_streghe_semplice_scena_1_descrizione_1);
        if(numeroScena == 1)
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            descrizione = context.getString(R.string.loc_ui_streghe_semplice_scena_1_descrizione_1);

        /*Valorizza tutti gli argomenti del testo per generare la descrizione basandosi sul formato narrativo della descrizione*/
        String titoloGenerato= Generatore.generaTitolo(context);
        // A title is generated here separately from the one in the success text.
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

        // popolo and cultura each take their own Generatore.getValore(-3) result. numeroScena is
        // not read, so every caller gets both penalties.
        int valore = Generatore.getValore(-3);
        InfluenzaCaratteristiche caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.popolo);
        caratteristiche_penalizzate.add(caratteristica);
        valore = Generatore.getValore(-3);
        caratteristica = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.cultura);
        caratteristiche_penalizzate.add(caratteristica);

        return caratteristiche_penalizzate;
    }
}
