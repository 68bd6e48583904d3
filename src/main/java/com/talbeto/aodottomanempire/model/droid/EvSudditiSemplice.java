/*
 * Builds a one-scene event in which the subjects ask the ruler to act. getScene creates ten
 * numbered choices, each pairing randomly drawn social characteristics raised by getBenefici with
 * resource costs from getPossibiliCosti. It keeps three distinct choices at random and then
 * appends a fixed go-back choice numbered 13. Titles and descriptions are drawn at random from two
 * string resources each, with the ruler's title substituted in. Every call to getScene rebuilds
 * all choices and rolls every random value again.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * I sudditi richiedono provvedimenti
 */

public class EvSudditiSemplice extends Evento{

    //Costruttore
    public EvSudditiSemplice(int ID, String nome, int turnoMin, int turnoMax, int priorita, Context context) {
        // Passes the ID, name, turn range, priority and Context straight to Evento; this class
        // keeps no state of its own.
        super(ID, nome, turnoMin, turnoMax, priorita, context);
    }

    @Override
    public tipoScena getTipoScena() { return tipoScena.semplice;}

    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.richieste; }

    @Override
    public String getTitolo() {  return context.getString(R.string.sudditi_semplice_evento_titolo); }

    @Override
    public String getDescrizione() {  return context.getString(R.string.sudditi_semplice_evento_descrizione); }

    /**
     * The subject is empty, and getScene here relies on nothing prepared by this method, only on
     * the Context.
     */
    @Override
    public String getSoggetto() { return ""; }

    @Override
    public String getSoundtrack() { return new Suono(tipoSuono.generica_corta).url_suono; }

    @Override
    public ArrayList<Scena> getScene() {
        //Lista di scene
        ArrayList<Scena> scene = new ArrayList<>();

        //Genero tutte le scelte possibili
        ArrayList<Scelta> elencoCompletoScelte = new ArrayList<>();

        // Every candidate follows the same pattern: its number is the key into getBenefici,
        // getPossibiliCosti and the outcome texts, success is fixed at 100 and the outcome is
        // shown. The benefits are rolled here, once per candidate, when the list is built, and not
        // when a choice is picked.
        Scelta scelta = new Scelta(1, context.getString(R.string.sudditi_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        elencoCompletoScelte.add(scelta);
        elencoCompletoScelte.add(new Scelta(2, context.getString(R.string.sudditi_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(3, context.getString(R.string.sudditi_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(4, context.getString(R.string.sudditi_semplice_scena_1_scelta_4), "", false, getBenefici(4), getPossibiliCosti(4), 100, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(5, context.getString(R.string.sudditi_semplice_scena_1_scelta_5), "", false, getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(6, context.getString(R.string.sudditi_semplice_scena_1_scelta_6), "", false, getBenefici(6), getPossibiliCosti(6), 100, generaDescrizioneFallimento(6), generaDescrizioneSuccesso(6), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(7, context.getString(R.string.sudditi_semplice_scena_1_scelta_7), "", false, getBenefici(7), getPossibiliCosti(7), 100, generaDescrizioneFallimento(7), generaDescrizioneSuccesso(7), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(8, context.getString(R.string.sudditi_semplice_scena_1_scelta_8), "", false, getBenefici(8), getPossibiliCosti(8), 100, generaDescrizioneFallimento(8), generaDescrizioneSuccesso(8), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(9, context.getString(R.string.sudditi_semplice_scena_1_scelta_9), "", false, getBenefici(9), getPossibiliCosti(9), 100, generaDescrizioneFallimento(9), generaDescrizioneSuccesso(9), tipoScelta.mostraEsito, "", context));
        elencoCompletoScelte.add(new Scelta(10, context.getString(R.string.sudditi_semplice_scena_1_scelta_10), "", false, getBenefici(10), getPossibiliCosti(10), 100, generaDescrizioneFallimento(10), generaDescrizioneSuccesso(10), tipoScelta.mostraEsito, "", context));

        //Seleziono 3 scelte tra tutte quelle possibili
        ArrayList<Scelta> scelteEvento = new ArrayList<>();
        // Draws indices until three different choices are held. The index goes straight into get,
        // so it must stay below the list size. A choice drawn twice is rejected by contains, so
        // the loop may take more than three rounds. It needs at least three entries in the pool to
        // finish, and the pool holds ten.
        while (scelteEvento.size() < 3){
            //Pesco un caso
            int iCaso = Utility.getNumero(0, elencoCompletoScelte.size());
            Scelta sceltaCaso = elencoCompletoScelte.get(iCaso);
            if (!scelteEvento.contains(sceltaCaso))
                //Aggiungo
                scelteEvento.add(sceltaCaso);
        }

        //Aggiungo sempre una quarta scelta: tornare indietro
        scelteEvento.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        //Genero una scena
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteEvento, context));

        // The list always holds exactly one scene: the three drawn choices followed by the go-back
        // choice.
        return scene;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaRandom) {
        // Ignores sceltaRandom and returns a new empty list, so this event names no
        // characteristics for its choices.
        ArrayList<tipoCaratteristica> statistiche = new ArrayList<>();

        return statistiche;
    }

    @Override
    public String generaTitoloScena(int indiceScena) {
        // Only index 1 fills the pool, and getScene always passes 1.
        ArrayList<String> titoli = new ArrayList<>();

            if (indiceScena == 1){
                titoli.add(context.getString(R.string.sudditi_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.sudditi_semplice_scena_1_titolo_2));
            }

        //Pesco un titolo casuale tra quelli possibili
        int rera = Utility.getNumero(0, titoli.size());

        //Estraggo il titolo richiesto
        String titolo = titoli.get(rera);

        //Sostituisco il titolo del sovrano
        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));

        // Returns one of the two title resources with the ruler's title in place of the
        // placeholder, chosen again on every call.
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int indiceScena) {

        // As for titles, only index 1 supplies candidates; getScene passes 1.
        ArrayList<String> descrizioni = new ArrayList<>();

        if (indiceScena == 1) {
            descrizioni.add(context.getString(R.string.sudditi_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.sudditi_semplice_scena_1_descrizione_2));
        }

        //Pesco una descrizione casuale tra quelle possibili
        int rera = Utility.getNumero(0, descrizioni.size());

        //Estraggo la descrizione richiesta
        String descrizione = descrizioni.get(rera);

        //Sostituisco il titolo del sovrano
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));


        // The random pick and the title substitution run on each call, so two calls can return
        // different texts.
        return descrizione;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici (int scenaNumero) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        //Caratteristiche tra cui scegliere quelle influenzate
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // val keeps the level-0 value only in the default branch; every numbered case replaces it
        // with its own level.
        int val = Generatore.getValore(0);
        // Sets how many distinct characteristics receive val; 3 is kept only by cases 7 to 9,
        // which take three of four.
        int cicliCaratteristiche = 3;
        // Choices 1 to 3 raise two of popolo, nobilta and esercito at levels 1, 2 and 3. Choices 4
        // to 6 raise both popolo and servi at those same levels. Choices 7 to 9 raise three of the
        // four at level 2, and choice 10 lists all four but asks for none.
        switch (scenaNumero){
            //In base alla scena deve dare le possibili caratteristiche da cui prendere
            case 1:
                val = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                cicliCaratteristiche = 2;
                break;

            case 2:
                val = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                cicliCaratteristiche = 2;
                break;

            case 3:
                val = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                cicliCaratteristiche = 2;
                break;

            case 4:
                val = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.servi);
                cicliCaratteristiche = 2;
                break;

            case 5:
                val = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.servi);
                cicliCaratteristiche = 2;
                break;

            case 6:
                val = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.servi);
                cicliCaratteristiche = 2;
                break;

            case 7:
                val = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                break;

            case 8:
                val = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                break;

            case 9:
                val = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);

                break;

            case 10:
                val = Generatore.getValore(0);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.servi);
                // With zero wanted, the loop below ends at once, so choice 10 gets no benefit even
                // though its pool is filled.
                cicliCaratteristiche = 0;
                break;

            default:
                // Any other number, such as 13 for the go-back choice, leaves the pool empty, so
                // the size check below skips drawing and an empty list is returned.
                cicliCaratteristiche = 2;
                break;
        }

        //Scelgo a caso le caratteristiche distinte da influenzare
        ArrayList<tipoCaratteristica> statistiche = new ArrayList<>();
        if (caratteristiche.size() > 0){
            // Keeps drawing until exactly cicliCaratteristiche distinct entries are held, with
            // contains rejecting repeats. For choice 4 the pool is {popolo, servi} and two are
            // wanted, so both always end up chosen, in random order.
            while (statistiche.size() != cicliCaratteristiche) {

                //Pesco una caratteristica casuale
                int rn = Utility.getNumero(0, caratteristiche.size());

                tipoCaratteristica p = caratteristiche.get(rn);
                if (!statistiche.contains(p))
                    statistiche.add(p);
            }

            // Each chosen characteristic gets the same amount val with a first argument of 0. For
            // example, choice 2 yields two entries, each carrying the one value from
            // Generatore.getValore(2).
            for (int i = 0; i < statistiche.size(); i++){
                benefici.add(new InfluenzaCaratteristiche(0, val, statistiche.get(i)));
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti (int numScena) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        // Costs use negative levels. Choices 1 to 3 cost oro at -1, -2 and -3, and choices 4 to 6
        // cost cibo, ferro and pietra at those levels. Choice 7 costs those three plus oro at -2,
        // choice 8 costs cultura, scienza and commercio, and choice 9 costs pietra and
        // infrastrutture. Choice 10 and go-back choice 13 match no case and cost nothing.
        switch (numScena) {
            case 1:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;

            case 2:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;

            case 3:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
                break;
            case 4:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.pietra));
                break;

            case 5:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.pietra));
                break;

            case 6:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.pietra));
                break;

            case 7:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.pietra));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;

            case 8:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.cultura));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2),  tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2),  tipoCaratteristica.commercio));
                break;

            case 9:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2),  tipoCaratteristica.pietra));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2),  tipoCaratteristica.infrastrutture));
                break;
        }
        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaRandom) {
        // Every choice gets the same success text; the argument is ignored and only the ruler's
        // title is substituted.
        return context.getString(R.string.sudditi_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaRandom) {
        // Starts from an empty string, so the replace has nothing to match and every choice gets
        // an empty failure text.
        String desc = "";

        //Sostituisco il titolo del sovrano
        return desc.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int sceltaRandom) {
        // Scene image and event image share the same drawable name.
        return "evento_sudditi_semplice";
    }

    @Override
    public boolean getEventoStorico() { return false; }

    @Override
    public String getImmagine() {
        return "evento_sudditi_semplice";
    }
}
