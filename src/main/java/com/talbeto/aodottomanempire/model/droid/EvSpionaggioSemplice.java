/*
 * Builds a non-historical intrigue event with one scene: three espionage options and a back
 * option. Each option passes its own number (1, 2, 3) to getBenefici and getPossibiliCosti, which
 * switch on it. Despite the parameter's name, the switch therefore picks effects per option. Every
 * option boosts two different characteristics drawn from cultura, scienza, infrastrutture and
 * commercio, and each option costs one other characteristic. The scene title and description are
 * picked at random from two resource templates each, and every text has _TITOLO_ replaced by a
 * title from Generatore.generaTitolo.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvSpionaggioSemplice extends Evento {

    public EvSpionaggioSemplice(int difficolta, String simpleScenario, int anno_degli_eventi, int contatore_eventi, int contatore_scene, Context cntxt) {
        super(difficolta,simpleScenario,anno_degli_eventi,contatore_eventi,contatore_scene,cntxt);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.intrigo;
    }

    /**
     * The subject is always empty, unlike the catastrophe events, which report a tipoCatastrofe
     * name.
     */
    @Override
    public String getSoggetto(){return "";}

    @Override
    public boolean getEventoStorico() {return false;}

    @Override
    public String getTitolo() {
        return context.getString(R.string.spionaggio_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.spionaggio_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return generaImmagine(0);
    }

    @Override
    public String getSoundtrack() {
        Suono Soundtrack = new Suono(tipoSuono.decisioni_corta);
        return Soundtrack.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        int numeroScena =1;
        int opzioneCorrente =1;
        ArrayList<Scena> inizio_scene = new ArrayList<>();
        ArrayList<Scelta> possibili_scelte = new ArrayList<>();

        // numeroScena is 1 here, so option 1 gets the case 1 benefits and the vassalli cost. Each
        // option is added before opzioneCorrente is raised, so the ids come out as 1, 2 and 3.
        Scelta opzione_1= new Scelta(opzioneCorrente, context.getString(R.string.spionaggio_semplice_scena_1_scelta_1), "", false,getBenefici(numeroScena), getPossibiliCosti(numeroScena), 70, this.generaDescrizioneFallimento(numeroScena), this.generaDescrizioneSuccesso(numeroScena), tipoScelta.mostraEsito,"", context);
        possibili_scelte.add(opzione_1);
        opzioneCorrente++;


        // Options 2 and 3 pass opzioneCorrente as the scene number. Option 2 selects case 2
        // (chiesa cost, getValore(2) benefit) and option 3 selects case 3 (fazioni cost,
        // getValore(2) benefit).
        Scelta opzione_2= new Scelta(opzioneCorrente, context.getString(R.string.loc_ui_spionaggio_semplice_scena_1_scelta_2), "", false,getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 70, this.generaDescrizioneFallimento(opzioneCorrente), this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.mostraEsito,"", context);
        possibili_scelte.add(opzione_2);
        opzioneCorrente++;


        Scelta opzione_3= new Scelta(opzioneCorrente, context.getString(R.string.spionaggio_semplice_scena_1_scelta_3), "", false,getBenefici(opzioneCorrente), getPossibiliCosti(opzioneCorrente), 70, this.generaDescrizioneFallimento(opzioneCorrente), this.generaDescrizioneSuccesso(opzioneCorrente), tipoScelta.mostraEsito,"", context);
        possibili_scelte.add(opzione_3);
        opzioneCorrente++;

        // Draws from the three options until three different ones are collected. possibili_scelte
        // holds exactly three, so the loop can only end once all of them are in, and the result is
        // the same three options in random order.
        ArrayList<Scelta> opzioni_spionaggio_casuali = new ArrayList<>();
        //Prende casualmente tre scelte fra le possibili scelte associabili all'evento
        int scelteCasualiGenerate= 0;
        while(scelteCasualiGenerate<3) {
            int i = Utility.getNumero(0, possibili_scelte.size());
            Scelta scelta_casuale = possibili_scelte.get(i);
            // A repeated pick is dropped and the loop draws again, so the number of iterations
            // varies from run to run.
            if (!opzioni_spionaggio_casuali.contains(scelta_casuale)) {
                opzioni_spionaggio_casuali.add(scelta_casuale);
                scelteCasualiGenerate++;
            }
        }

        // After three increments opzioneCorrente is 4, so the back option's id is 4 + 9 = 13. 13
        // falls to the default branch in both getBenefici and getPossibiliCosti, so the back
        // option gets empty effect lists.
        Scelta scelta_indietro = new Scelta(opzioneCorrente+9, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(opzioneCorrente+9), getPossibiliCosti(opzioneCorrente+9), 100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // The back option is added after the shuffle, so it is always the last entry of the scene.
        opzioni_spionaggio_casuali.add(scelta_indietro);
        Scena inizio_scena_1 = new Scena(this.generaTitoloScena(numeroScena),this.generaDescrizioneScena(numeroScena),this.generaImmagine(numeroScena),"", opzioni_spionaggio_casuali,context);

        inizio_scene.add(inizio_scena_1);

        return inizio_scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        // Success and failure texts ignore numeroScena, so all three options share the same
        // templates. Each call fills its template with its own generated title.
        String descrizione_successo = context.getString(R.string.spionaggio_semplice_scena_1_successo);
        String titoloGenerato = Generatore.generaTitolo(context);
        descrizione_successo=descrizione_successo.replace("_TITOLO_", titoloGenerato);

        return descrizione_successo;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        String descrizione_fallimento = context.getString(R.string.spionaggio_semplice_scena_1_fallimento);
        String titoloGenerato=Generatore.generaTitolo(context);
        descrizione_fallimento=descrizione_fallimento.replace("_TITOLO_", titoloGenerato);

        return descrizione_fallimento;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoliPossibili = new ArrayList<>();
        // Only scene 1 has templates, so callers must pass 1. With any other number the list stays
        // empty and get throws IndexOutOfBoundsException.
        if(numeroScena == 1)
        {
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            titoliPossibili.add(context.getString(R.string.spionaggio_semplice_scena_1_titolo_1));
            titoliPossibili.add(context.getString(R.string.spionaggio_semplice_scena_1_titolo_2));
        }
        /*Generazione casuale del formato narrativo*/
        int i = Utility.getNumero(0,titoliPossibili.size());
        String titolo = titoliPossibili.get(i);

        String titoloGenerato=Generatore.generaTitolo(context);
        titolo=titolo.replace("_TITOLO_", titoloGenerato);
        return titolo;
    }

    @Override
    public String generaImmagine(int numeroScena){
        return "evento_spionaggio_semplice";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> formatiPossibili = new ArrayList<>();
        // Scene 1 is required here too. The two description templates are added only for it, and
        // any other number leaves the list empty for the get below.
        if(numeroScena == 1)
        {
            //Inizializza tutti i possibili formati narrativi da utilizzare a cui attenersi
            formatiPossibili.add(context.getString(R.string.spionaggio_semplice_scena_1_descrizione_1));
            formatiPossibili.add(context.getString(R.string.spionaggio_semplice_scena_1_descrizione_2));
        }
        /*Generazione casuale del formato narrativo*/
        int i = Utility.getNumero(0,formatiPossibili.size());
        String descrizione = formatiPossibili.get(i);

        /*Valorizza tutti gli argomenti del testo per generare la descrizione basandosi sul formato narrativo della descrizione*/
        String titoloGenerato=Generatore.generaTitolo(context);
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

        ArrayList<tipoCaratteristica> quali_caratteristiche_cambiare = new ArrayList<>();
        // Defaults for a number with no case: no candidates are added, so the method returns an
        // empty list. This is what the back option's 13 gets.
        int valore = Generatore.getValore(0);
        int numero_caratteristiche_da_cambiare = 1;

        // Cases 1 to 3 differ only in the magnitude passed to getValore: 1 for the first option, 2
        // for the others. Each lists the same four candidates and asks for two of them.
        switch(numeroScena) {
            case 1:
                valore = Generatore.getValore(1);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.cultura);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.scienza);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.infrastrutture);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.commercio);
                numero_caratteristiche_da_cambiare = 2;
                break;
            case 2:
                valore = Generatore.getValore(2);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.cultura);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.scienza);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.infrastrutture);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.commercio);
                numero_caratteristiche_da_cambiare = 2;
                break;
            case 3:
                valore = Generatore.getValore(2);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.cultura);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.scienza);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.infrastrutture);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.commercio);
                numero_caratteristiche_da_cambiare = 2;
                break;


            default:
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche_salienti = new ArrayList<>();

        if(quali_caratteristiche_cambiare.size()>0) {
            // Draws random candidates and rejects repeats until two different ones are held. The
            // loop can end only because the target of 2 does not exceed the four candidates.
            while (caratteristiche_salienti.size()!=numero_caratteristiche_da_cambiare) {
                /*Prende casualmente la caratteristica tra la lista delle candidate*/
                int i = Utility.getNumero(0, quali_caratteristiche_cambiare.size());
                tipoCaratteristica scelta_caratteristica = quali_caratteristiche_cambiare.get(i);
                if(!caratteristiche_salienti.contains(scelta_caratteristica))
                    caratteristiche_salienti.add(scelta_caratteristica);
            }

            /*Costruisce una InfluenzaCaratteristiche per ogni caratteristica salience, ovvero i benefici*/
            for (int k = 0; k < caratteristiche_salienti.size(); k++) {
                // Both chosen characteristics get the same valore, drawn once in the case. For
                // example, case 1 might give scienza and commercio, both with one shared
                // getValore(1) result.
                InfluenzaCaratteristiche caratteristica = new InfluenzaCaratteristiche(0, valore, caratteristiche_salienti.get(k));
                caratteristiche_potenziate.add(caratteristica);
            }
        }

        return caratteristiche_potenziate;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScena) {
        ArrayList<InfluenzaCaratteristiche> caratteristiche_penalizzate = new ArrayList<>();

        ArrayList<tipoCaratteristica> quali_caratteristiche_cambiare = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numero_caratteristiche_da_cambiare = 1;

        // Each case names one characteristic and numero_caratteristiche_da_cambiare stays 1:
        // option 1 costs vassalli, option 2 chiesa, option 3 fazioni, each with getValore(-3).
        switch(numeroScena) {
            case 1:
                valore = Generatore.getValore(-3);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.vassalli);
                break;

            case 2:
                valore = Generatore.getValore(-3);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.chiesa);
                break;

            case 3:
                valore = Generatore.getValore(-3);
                quali_caratteristiche_cambiare.add(tipoCaratteristica.fazioni);
                break;

            default:
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche_salienti = new ArrayList<>();

        if(quali_caratteristiche_cambiare.size()>0) {
            // With one candidate and a target of one, the loop finishes as soon as that candidate
            // is drawn, and it yields exactly one cost.
            while (caratteristiche_salienti.size()!=numero_caratteristiche_da_cambiare) {
                /*Prende casualmente la caratteristica tra la lista delle candidate*/
                int i = Utility.getNumero(0, quali_caratteristiche_cambiare.size());
                tipoCaratteristica scelta_caratteristica = quali_caratteristiche_cambiare.get(i);
                if(!caratteristiche_salienti.contains(scelta_caratteristica))
                    caratteristiche_salienti.add(scelta_caratteristica);
            }

            /*Costruisce una InfluenzaCaratteristiche per ogni caratteristica salience, ovvero i costi*/
            for (int k = 0; k < caratteristiche_salienti.size(); k++) {
                InfluenzaCaratteristiche caratteristica = new InfluenzaCaratteristiche(0, valore, caratteristiche_salienti.get(k));
                caratteristiche_penalizzate.add(caratteristica);
            }
        }

        return caratteristiche_penalizzate;
    }
}
