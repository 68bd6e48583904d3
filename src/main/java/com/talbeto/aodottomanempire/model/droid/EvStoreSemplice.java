/*
 * Builds a non-historical investment event that shows a store menu in one scene. Its options
 * either close the event or lead on through the tipoScelta values visitaStoreCompraXP,
 * visitaStoreCompraScrigni, visitaStoreCompraCimeli and visitaStoreCompraRimuoviAds, and a back
 * option follows them. getBenefici and getPossibiliCosti return empty lists for every number, so
 * no option changes any characteristic. The scene title and description each have one template,
 * with the title placeholder filled from Generatore.generaTitolo.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvStoreSemplice extends Evento {

    public EvStoreSemplice(int difficolta, String simpleScenario, int anno_degli_eventi, int contatore_eventi, int contatore_scene, Context cntxt) {
        super(difficolta,simpleScenario,anno_degli_eventi,contatore_eventi,contatore_scene,cntxt);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // The event type is investimenti, not catastrofe or intrigo, and the soundtrack below uses
        // the positive short sound.
        return tipoEvento.investimenti;
    }

    @Override
    public String getSoggetto(){return "";}

    @Override
    public boolean getEventoStorico() {return false;}

    @Override
    public String getTitolo() {
        return context.getString(R.string.wof_store_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.wof_store_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return generaImmagine(0);
    }

    @Override
    public String getSoundtrack() {
        Suono Soundtrack = new Suono(tipoSuono.positiva_corta);
        return Soundtrack.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        int numeroScena =1;
        int opzioneCorrente =1;
        ArrayList<Scena> inizio_scene = new ArrayList<>();
        ArrayList<Scelta> possibili_scelte = new ArrayList<>();
        ArrayList<Scelta> opzioni_storemarket_casuali = new ArrayList<>();

        // The first option is of type chiudiEvento and passes 0 where the purchase options pass
        // 100. It still gets the generated success and failure texts.
        Scelta opzione_1= new Scelta(opzioneCorrente, context.getString(R.string.wof_store_semplice_scena_1_scelta_1), "", false,getBenefici(numeroScena), getPossibiliCosti(numeroScena), 0, this.generaDescrizioneFallimento(numeroScena), this.generaDescrizioneSuccesso(numeroScena), tipoScelta.chiudiEvento,"", context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_1);

        // Options 2 to 5 pass "1" in the third slot. In the slot where option 1 has its failure
        // text, each puts a resource name string instead, and each adds an explanation string from
        // resources.
        Scelta opzione_2= new Scelta(opzioneCorrente, context.getString(R.string.wof_store_semplice_scena_1_scelta_2), "1", false,getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 100, "img_xp100000", this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.visitaStoreCompraXP,context.getString(R.string.wof_store_semplice_scena_1_scelta_2_spiegazione), context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_2);

        Scelta opzione_3= new Scelta(opzioneCorrente, context.getString(R.string.wof_store_semplice_scena_1_scelta_3), "1", false, getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 100, "chest_3", this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.visitaStoreCompraScrigni,context.getString(R.string.wof_store_semplice_scena_1_scelta_3_spiegazione), context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_3);

        Scelta opzione_4= new Scelta(opzioneCorrente, context.getString(R.string.wof_store_semplice_scena_1_scelta_4), "1", false, getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 100, "cimelio_504", this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.visitaStoreCompraCimeli,context.getString(R.string.wof_store_semplice_scena_1_scelta_4_spiegazione), context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_4);

        Scelta opzione_5= new Scelta(opzioneCorrente, context.getString(R.string.wof_store_semplice_scena_1_scelta_5), "1", false, getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 100, "img_noads", this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.visitaStoreCompraRimuoviAds,context.getString(R.string.wof_store_semplice_scena_1_scelta_5_spiegazione), context);
        opzioneCorrente++;
        possibili_scelte.add(opzione_5);

        // After five options opzioneCorrente is 6, so the back option's id is 6 + 7 = 13, the same
        // id the other simple events give their back option. Its effect lists are empty, like
        // every other option's here.
        Scelta scelta_indietro = new Scelta(opzioneCorrente+7, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(opzioneCorrente+7), getPossibiliCosti(opzioneCorrente+7), 100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        possibili_scelte.add(scelta_indietro);
        Scena inizio_scena_1 = new Scena(this.generaTitoloScena(numeroScena),this.generaDescrizioneScena(numeroScena),this.generaImmagine(numeroScena),"", possibili_scelte,context);

        inizio_scene.add(inizio_scena_1);

        return inizio_scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        // numeroScena is ignored, so all five options share one success template, each filled with
        // its own generated title.
        String descrizione_successo = context.getString(R.string.wof_store_semplice_scena_1_successo);
        String titoloGenerato = Generatore.generaTitolo(context);
        descrizione_successo=descrizione_successo.replace("_TITOLO_", titoloGenerato);

        return descrizione_successo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        String descrizione_fallimento = context.getString(R.string.wof_store_semplice_scena_1_fallimento);
        String titoloGenerato=Generatore.generaTitolo(context);
        descrizione_fallimento=descrizione_fallimento.replace("_TITOLO_", titoloGenerato);

        return descrizione_fallimento;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoliPossibili = new ArrayList<>();
        // Only scene 1 supplies a template, so callers must pass 1. Any other number leaves the
        // list empty, and get throws IndexOutOfBoundsException.
        if(numeroScena == 1)
        {
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            titoliPossibili.add(context.getString(R.string.wof_store_semplice_evento_titolo));
        }
        /*Generazione casuale del formato narrativo*/
        int i = Utility.getNumero(0,titoliPossibili.size());
        // The list holds one template, so whatever index is picked, only the event title can come
        // back.
        String titolo = titoliPossibili.get(i);

        titolo=titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return titolo;
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "evento_store_semplice";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> formatiPossibili = new ArrayList<>();
        // The description has the same precondition: only scene 1 adds its single template to the
        // candidate list.
        if(numeroScena == 1)
        {
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            formatiPossibili.add(context.getString(R.string.wof_store_semplice_scena_1_descrizione_1));
        }
        /*Generazione casuale del formato narrativo*/
        int i = Utility.getNumero(0,formatiPossibili.size());
        String descrizione = formatiPossibili.get(i);

        /*Valorizza tutti gli argomenti del testo per generare la descrizione basandosi sul formato narrativo della descrizione*/
        String titoloGenerato=Generatore.generaTitolo(context);
        // The description's _TITOLO_ placeholder gets its own generated title, separate from the
        // title and outcome texts.
        descrizione=descrizione.replace("_TITOLO_", titoloGenerato);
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
        // Store options carry no characteristic boosts for any number, including the back option's
        // 13.
        return caratteristiche_potenziate;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScena) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche_penalizzate = new ArrayList<>();
        // There are no costs for any option either. The options differ only in their tipoScelta,
        // resource strings and explanation texts.
        return caratteristiche_penalizzate;
    }
}
