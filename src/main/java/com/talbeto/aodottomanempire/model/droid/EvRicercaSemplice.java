/*
 * Builds a simple improvement event with one scene that offers three different choices drawn at
 * random from ten candidates, followed by a fixed option to go back. getScene builds every
 * candidate Scelta in full first, calling getBenefici, getPossibiliCosti and both outcome-text
 * generators for each one, so each build of the scene rolls those values again. Benefits always
 * fall on cultura, scienza, commercio or infrastrutture. Costs are paid in oro or spread across
 * popolo, nobilta, esercito and servi. Text placeholders are filled through
 * Generatore.generaTitolo, and all strings come from the context held by Evento.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRicercaSemplice extends Evento {

    /**
     * Forwards all arguments to Evento; this class declares no fields, so every getter rebuilds
     * its result on each call.
     */
    public EvRicercaSemplice(int id, String nome, int tempo_min, int tempo_max, int probabilita, Context context) {
        super(id, nome, tempo_min, tempo_max, probabilita, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.miglioramenti;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.ricerca_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.ricerca_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono of the short generic type is created on every call, and only its url_suono
        // is returned.
        Suono suono = new Suono(tipoSuono.generica_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        //TYPES DI SCELTE POSSIBILI
        ArrayList<Scelta> scelte_possibili = new ArrayList<>();
        Scelta scelta;

        //SCELTA 1
        scelta = new Scelta(1, context.getString(R.string.ricerca_semplice_scena_1_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1),
                100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        // Each candidate is built in full before the selection below, so benefits, costs and texts
        // are generated for all ten even though only three are shown.
        scelte_possibili.add(scelta);

        //SCELTA 2
        scelta = new Scelta(2, context.getString(R.string.ricerca_semplice_scena_1_scelta_2), "", false,
                getBenefici(2), getPossibiliCosti(2),
                90, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        // Choices 2 to 5 are the only candidates built with a value under 100 in the seventh
        // argument, and they are also the only ids for which generaDescrizioneFallimento returns
        // non-empty text.
        scelte_possibili.add(scelta);

        //SCELTA 3
        scelta = new Scelta(3, context.getString(R.string.ricerca_semplice_scena_1_scelta_3), "", false,
                getBenefici(3), getPossibiliCosti(3),
                70, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 4
        scelta = new Scelta(4, context.getString(R.string.ricerca_semplice_scena_1_scelta_4), "", false,
                getBenefici(4), getPossibiliCosti(4),
                60, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 5
        scelta = new Scelta(5, context.getString(R.string.ricerca_semplice_scena_1_scelta_5), "", false,
                getBenefici(5), getPossibiliCosti(5),
                80, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 6
        scelta = new Scelta(6, context.getString(R.string.ricerca_semplice_scena_1_scelta_6), "", false,
                getBenefici(6), getPossibiliCosti(6),
                100, generaDescrizioneFallimento(6), generaDescrizioneSuccesso(6), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 7
        scelta = new Scelta(7, context.getString(R.string.ricerca_semplice_scena_1_scelta_7), "", false,
                getBenefici(7), getPossibiliCosti(7),
                100, generaDescrizioneFallimento(7), generaDescrizioneSuccesso(7), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 8
        scelta = new Scelta(8, context.getString(R.string.ricerca_semplice_scena_1_scelta_8), "", false,
                getBenefici(8), getPossibiliCosti(8),
                100, generaDescrizioneFallimento(8), generaDescrizioneSuccesso(8), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 9
        scelta = new Scelta(9, context.getString(R.string.ricerca_semplice_scena_1_scelta_9), "", false,
                getBenefici(9), getPossibiliCosti(9),
                100, generaDescrizioneFallimento(9), generaDescrizioneSuccesso(9), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 10
        scelta = new Scelta(10, context.getString(R.string.ricerca_semplice_scena_1_scelta_10), "", false,
                getBenefici(10), getPossibiliCosti(10),
                100, generaDescrizioneFallimento(10), generaDescrizioneSuccesso(10), tipoScelta.mostraEsito, "", context);
        // Choice 10 has neither benefit nor cost: getBenefici(10) sets scelte to 0, and
        // getPossibiliCosti(10) adds no entry.
        scelte_possibili.add(scelta);

        //SCENA 1 - GENERO TRE SCELTE DIVERSE TRA QUELLE POSSIBILI
        ArrayList<Scelta> possibili_scelte = new ArrayList<>();
        // Draws random indices through Utility.getNumero until three different candidates are
        // collected; a candidate drawn again is skipped rather than added, so the loop needs at
        // least three entries in scelte_possibili to finish.
        while (possibili_scelte.size() < 3) {
            Scelta scelta_da_aggiungere = scelte_possibili.get(Utility.getNumero(0, scelte_possibili.size()));
            if (!possibili_scelte.contains(scelta_da_aggiungere)) {
                possibili_scelte.add(scelta_da_aggiungere);
            }
        }
        //Aggiungo anche l'opzione per tornare indietro
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13),
                100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // The back option, id 13, is always appended after the random three. getBenefici(13)
        // reaches the default branch, so it still gets two random characteristics at the initial
        // Generatore.getValore(0). getPossibiliCosti(13) returns an empty list. Its outcome texts
        // are empty, and it uses tipoScelta.impegniStagionali with an explanation string instead
        // of mostraEsito.
        possibili_scelte.add(scelta);


        Scena scena;
        // Scene 1 is the only index the title and description generators fill, so it is the only
        // scene built.
        scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", possibili_scelte, context);
        scene.add(scena);

        return scene;
    }

    //Descrizione dell'esito della scelta
    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // Every choice gets the same success text; the scelta argument is not read.
        String out = context.getString(R.string.ricerca_semplice_scena_1_successo);
        //Sostituisco con un nome casuale
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));

        return out;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        String out = "";
        // Choices 2 and 3 share one failure text, and 4 and 5 share another. Every other id leaves
        // out empty, and replace on an empty string keeps it empty, so those choices end with no
        // failure text.
        switch (scelta) {
            case 2:
            case 3:
                out = context.getString(R.string.ricerca_semplice_scena_1_scelta_2_3_fallimento);
                break;
            case 4:
            case 5:
                out = context.getString(R.string.ricerca_semplice_scena_1_scelta_4_5_fallimento);
                break;
            default:
                //Mai nessun fallimento
                break;
        }
        //Sostituisco con un nome casuale
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));
        return out;
    }

    @Override
    public String generaImmagine(int scena) {
        // The image key ignores the scene index and matches the one returned by getImmagine.
        return "evento_ricerca_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> opzioni = new ArrayList<>();
        // Only scene 1 adds options; for any other index opzioni stays empty, and opzioni.get
        // below throws IndexOutOfBoundsException.
        switch (scena) {
            case 1:
                opzioni.add(context.getString(R.string.ricerca_semplice_scena_1_titolo_1));
                opzioni.add(context.getString(R.string.ricerca_semplice_scena_1_titolo_2));
                break;
        }

        int numero = Utility.getNumero(0, opzioni.size());
        String out = opzioni.get(numero);
        //Inserisco dei valori casuali
        out = out.replace("_TITOLO", Generatore.generaTitolo(context));
        return out;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> opzioni = new ArrayList<>();
        // As with the title, only scene 1 is populated; one of its two description variants is
        // picked at random before the token is replaced.
        switch (scena) {
            case 1:
                opzioni.add(context.getString(R.string.ricerca_semplice_scena_1_descrizione_1));
                opzioni.add(context.getString(R.string.ricerca_semplice_scena_1_descrizione_2));
                break;
        }

        int numero = Utility.getNumero(0, opzioni.size());
        String out = opzioni.get(numero);

        //Inserisco dei valori casuali
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));

        return out;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_ricerca_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        // No characteristic is linked to any choice; the list is always empty whatever scelta is
        // passed.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();

        //Scelte a recuperare
        int scelte = 1;
        //Valore per la prima scelta
        int livello = Generatore.getValore(0);
        // scelte is how many distinct characteristics receive the bonus, and livello is their
        // shared value. For example, choice 8 sets scelte = 3 and livello =
        // Generatore.getValore(2), which gives three different characteristics out of the four
        // below, each with that one value. The default branch, reached by the back option 13,
        // keeps the initial Generatore.getValore(0) for two characteristics.
        switch (scelta) {
            case 1:
                scelte = 2;
                livello = Generatore.getValore(1);
                break;
            case 2:
                scelte = 2;
                livello = Generatore.getValore(2);
                break;
            case 3:
                scelte = 2;
                livello = Generatore.getValore(3);
                break;
            case 4:
                livello = Generatore.getValore(2);
                scelte = 2;
                break;
            case 5:
                livello = Generatore.getValore(3);
                scelte = 2;
                break;
            case 6:
                //Una sola caratteristica
                livello = Generatore.getValore(4);
                break;
            case 7:
                scelte = 2;
                livello = Generatore.getValore(1);
                break;
            case 8:
                //3 caratteristiche
                scelte = 3;
                livello = Generatore.getValore(2);
                break;
            case 9:
                //3 caratteristiche
                scelte = 3;
                livello = Generatore.getValore(3);
                break;
            case 10:
                //Nessun bonus
                scelte = 0;
                livello = Generatore.getValore(0);
                break;
            default:
                scelte = 2;
                break;
        }

        //Genero l'elenco di caratteristiche disponibili per la scelta
        //Essendo una ricerca i valori saranno tutti positivi
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Only four characteristics can be drawn, so scelte must never exceed 4, or the selection
        // loop below can never reach its size.
        caratteristiche.add(tipoCaratteristica.cultura);
        caratteristiche.add(tipoCaratteristica.scienza);
        caratteristiche.add(tipoCaratteristica.commercio);
        caratteristiche.add(tipoCaratteristica.infrastrutture);

        //Genero le caratteristiche scelte (zero se scelte = 0)
        ArrayList<tipoCaratteristica> caratteristiche_scelte = new ArrayList<>();
        // The test is != rather than <, so with scelte = 0 the loop does not run and no influence
        // is produced. Repeated draws are skipped until scelte distinct entries exist.
        while (caratteristiche_scelte.size() != scelte) {
            tipoCaratteristica caratteristica_da_aggiungere = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
            if (!caratteristiche_scelte.contains(caratteristica_da_aggiungere)) {
                caratteristiche_scelte.add(caratteristica_da_aggiungere);
            }
        }

        for (int i = 0; i < caratteristiche_scelte.size(); i++) {
            // livello is computed once above, so every selected characteristic gets the same bonus
            // value.
            influenze.add(new InfluenzaCaratteristiche(0, livello, caratteristiche_scelte.get(i)));
        }

        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        // Choices 1, 2 and 4 cost oro at Generatore.getValore(-1), and choices 3, 5 and 6 cost oro
        // at getValore(-2). Choices 7, 8 and 9 each take from popolo, nobilta, esercito and servi
        // at -1, -2 and -3. Unlike the benefits, each cost entry calls getValore on its own.
        switch (scelta) {
            case 1:
                //Costo in oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 2:
                //Costo in oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 3:
                //Costo in oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 4:
                //Costo in oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 5:
                //Costo in oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 6:
                //Oro
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 7:
                //Un piccolo costo in tutto
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.servi));
                break;
            case 8:
                //Un po' di costo in tutto
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.servi));
                break;
            case 9:
                //Un po' di costo in tutto
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.servi));
                break;
            case 10:
                //Nessun costo
                break;
        }
        // Choice 10 and any id with no case, such as the back option 13, reach this point with
        // nothing added, so they return an empty list.
        return costi;
    }

    @Override
    public String getSoggetto() {
        // No subject is attached to this event; every call returns the empty string.
        return "";
    }
}
