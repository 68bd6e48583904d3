/*
 * Builds a single-scene economic event in which three answer choices appear in random order,
 * followed by a fixed choice for going back. Costs and benefits are decided while the choices are
 * built: getPossibiliCosti and getBenefici each pick one characteristic at random from a small
 * candidate list for the choice id. They pair that characteristic with an amount from
 * Generatore.getValore. Every choice shares the same success text and an empty failure text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Scena di tipo semplice.
 * Titolo: Fuoco Greco.
 * Tipo: evento economico.
 */
public class EvFuocoGrecoSemplice extends Evento {

    public EvFuocoGrecoSemplice(int id, String nome, int anno, int durata, int priorita, Context context) {
        super(id, nome, anno, durata, priorita, context);
    }

    /**
     * Indica se l'evento è storico o inventato
     *
     * @return vero se è storico.
     */
    @Override
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Il tipo Scena può essere: semplice, composta, scelta, discussione
     *
     * @return tipo di evento.
     */
    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    /**
     * Il tipo evento può essere: personale, militare, economico, religioso, diplomatico
     *
     * @return tipo di evento.
     */
    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.economia;
    }

    /**
     * Ritorna il soggetto dell'evento, tipicamente una città.
     *
     * @return soggetto dell'evento.
     */
    @Override
    public String getSoggetto() {
        // With an empty subject, this class never fills a _CITTA_ placeholder anywhere.
        return "";
    }

    /**
     * Titolo dell'evento.
     *
     * @return titolo dell'evento.
     */
    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_fuocogreco_semplice_evento_titolo);
    }

    /**
     * Descrizione dell'evento.
     *
     * @return descrizione dell'evento.
     */
    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_fuocogreco_semplice_evento_descrizione);
    }

    /**
     * Immagine rappresentativa della scena.
     *
     * @return nome del file dell'immagine.
     */
    @Override
    public String getImmagine() {
        return "evento_fuocogreco_semplice";
    }

    /**
     * Soundtrack della scena.
     *
     * @return url della soundtrack.
     */
    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.decisioni_corta).url_suono;
    }

    /**
     * Ritorna una scena associata all'evento corrente.
     *
     * @return scene associate all'evento
     */
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        // All three candidates are built before the random ordering below, so their costs and
        // benefits are already fixed by then.
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        ArrayList<Scelta> scelteScena;

        Scelta scelta;
        // Each choice passes generaDescrizioneFallimento, which always returns an empty string,
        // and the same success text, so choices differ only in their lists. For example, choice 1
        // gets esercito with getValore(3) and either oro or commercio with getValore(-3).
        scelta = new Scelta(1, context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);

        // Dobbiamo scegliere le scelte da proporre all'utente
        scelteScena = new ArrayList<>();
        // Draws random candidates and skips repeats until three distinct ones are held. Because
        // exactly three exist, the result is always all of them in random order; with fewer than
        // three candidates this loop would never end.
        while (scelteScena.size() < 3) {
            Scelta sceltaDaAggiungere = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelteScena.contains(sceltaDaAggiungere))
                scelteScena.add(sceltaDaAggiungere);
        }
        // Aggiungo la possibilità di tornare indietro.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelteScena.add(scelta);

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteScena, context));

        return scene;
    }

    /**
     * Titolo della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return titolo della scena.
     */
    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> possibiliTitoli = new ArrayList<>();

        // Only scene 1 has titles. Any other number leaves the list empty, and ArrayList.get then
        // throws IndexOutOfBoundsException.
        switch (numeroScena) {
            case 1:
                possibiliTitoli.add(context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_titolo_1));
                possibiliTitoli.add(context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_titolo_2));
                break;
        }

        // One of the two titles is picked at random, and its _TITOLO_ is replaced with a
        // Generatore title.
        return possibiliTitoli.get(Utility.getNumero(0, possibiliTitoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Descrizione della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return descrizione della scena.
     */
    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();

        // Works the same way as the titles: two candidate descriptions for scene 1, one picked at
        // random, and no other scene number is valid.
        switch (numeroScena) {
            case 1:
                possibiliDescrizioni.add(context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_descrizione_1));
                possibiliDescrizioni.add(context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_descrizione_2));
                break;
        }

        return possibiliDescrizioni.get(Utility.getNumero(0, possibiliDescrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Immagine rappresentativa della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return nome del file dell'immagine.
     */
    @Override
    public String generaImmagine(int numeroScena) {
        // Returns the same image name as getImmagine, whatever the scene number.
        return "evento_fuocogreco_semplice";
    }

    /**
     * Ritorna le caratteristiche che sono influenzate dalla scena.
     *
     * @param idScelta permette di filtrare la caratteristica in base alla scelta fatta.
     * @return lista delle caratteristiche influenzate dalla scelta
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // Non utilizzato in questa tipologia di scena.
        return new ArrayList<>();
    }

    /**
     * Testo di successo della scena.
     *
     * @param idScelta filtra i benefici in base alla scelta fatta.
     * @return il messaggio di successo
     */
    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // Stesso messaggio di successo per ogni scelta
        return context.getString(R.string.loc_ui_fuocogreco_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Testo di fallimento della scena.
     *
     * @param idScelta filtra i costi in base alla scelta fatta.
     * @return messaggio di fallimento da stampare a schermo.
     */
    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Non  utilizzato in questa tipologia di scena.
        return "";
    }

    /**
     * Possibili costi della scena.
     *
     * @param idScelta filtra i costi in base alla scelta fatta.
     * @return lista dei costi relativi alla scelta effettuata.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheInfluenti;

        // Dichiaro le variabili
        int influenza = Generatore.getValore(0);
        // influenza starts from Generatore.getValore(0) and every listed case overwrites it. An
        // unlisted id, such as the back choice 13, adds no candidates and returns an empty list.
        switch (idScelta) {
            // Choices 1 and 2 list the same two candidates in different order. Since one is picked
            // at random, that order has no effect.
            case 1:
                influenza = Generatore.getValore(-3);
                possibiliCaratteristiche.add(tipoCaratteristica.oro);
                possibiliCaratteristiche.add(tipoCaratteristica.commercio);
                break;
            case 2:
                influenza = Generatore.getValore(-2);
                possibiliCaratteristiche.add(tipoCaratteristica.commercio);
                possibiliCaratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                // Perdiamo 1 esercito
                influenza = Generatore.getValore(-1);
                possibiliCaratteristiche.add(tipoCaratteristica.esercito);
                break;
            default:
                break;
        }

        // Scelgo a caso la caratteristica influenzata
        caratteristicheInfluenti = new ArrayList<>();
        if (possibiliCaratteristiche.size() > 0) {
            // Loops until exactly one characteristic is held. The first draw always succeeds
            // because the list starts empty, so the loop ends after one pass.
            while (caratteristicheInfluenti.size() != 1) {
                tipoCaratteristica caratteristicaDaAggiungere = possibiliCaratteristiche.get(Utility.getNumero(0, possibiliCaratteristiche.size()));
                if (!caratteristicheInfluenti.contains(caratteristicaDaAggiungere))
                    caratteristicheInfluenti.add(caratteristicaDaAggiungere);
            }

            for (int i = 0; i < caratteristicheInfluenti.size(); i++) {
                risultato.add(new InfluenzaCaratteristiche(0, influenza, caratteristicheInfluenti.get(i)));
            }
        }

        return risultato;
    }

    /**
     * Benefici della scena.
     *
     * @param idScelta filtra i benefici in base alla scelta fatta.
     * @return lista di benefici associati alla scelta effettuata.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheInfluenti;

        // Dichiaro le variabili
        int numeroCaratteristicheInfluenti = 1;
        // Uses the same selection as getPossibiliCosti but with a target count. The while loop
        // needs at least that many distinct candidates, or it never terminates.
        int influenza = Generatore.getValore(0);

        switch (idScelta) {
            case 1:
                influenza = Generatore.getValore(3);
                possibiliCaratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 2:
                influenza = Generatore.getValore(2);
                possibiliCaratteristiche.add(tipoCaratteristica.esercito);
                break;
            case 3:
                // Choice 3 sets the count to 0 and adds no candidates, so the block below is
                // skipped and choice 3 carries only its cost.
                numeroCaratteristicheInfluenti = 0;
                break;
            default:
                break;
        }

        // Scelgo a caso le caratteristiche influenzate
        caratteristicheInfluenti = new ArrayList<>();
        if (possibiliCaratteristiche.size() > 0) {
            // For ids 1 and 2 the only candidate, esercito, is taken on the first pass, with
            // getValore(3) for id 1 and getValore(2) for id 2.
            while (caratteristicheInfluenti.size() != numeroCaratteristicheInfluenti) {
                tipoCaratteristica caratteristicaDaAggiungere = possibiliCaratteristiche.get(Utility.getNumero(0, possibiliCaratteristiche.size()));
                if (!caratteristicheInfluenti.contains(caratteristicaDaAggiungere))
                    caratteristicheInfluenti.add(caratteristicaDaAggiungere);
            }

            for (int i = 0; i < caratteristicheInfluenti.size(); i++) {
                risultato.add(new InfluenzaCaratteristiche(0, influenza, caratteristicheInfluenti.get(i)));
            }
        }

        return risultato;
    }
}
