/*
 * Builds a single-scene council event in which all four decree choices share one success chance
 * taken from a ConsiglioRistretto. getSoggetto needs to run before the other methods. It sets the
 * resource-key suffix chiaveRiunione from valoreCar and creates consiglio from the castle title
 * elements. getTitolo, getDescrizione, generaTitoloScena, getScene and both outcome texts then
 * read those two fields. Benefits and costs are built by drawing distinct characteristics at
 * random from a pool chosen per decree, and the outcome texts report the council's votes for and
 * against.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * 
 * Rappresenta un evento semplice in seguito al quale verrà eseguita una riunione del consiglio ristretto: l'esito dipende dal numero di voti a favore o contro.
 * 
 *
 */
public class EvConsiglioSemplice extends Evento {

    /**
     * Assigned only in getSoggetto and null until then, so getScene and both outcome texts rely on
     * that call having happened.
     */
    ConsiglioRistretto consiglio;
    /**
     * The suffix appended to resource keys is empty or "_2". Its empty start makes keys resolve to
     * their base names.
     */
    String chiaveRiunione = "";

    /**
     * Besides the common fields, customParam and idChoice are forwarded to Evento, and nothing
     * else is set here.
     */
    public EvConsiglioSemplice(int idEvento, String titolo, int importanza, int dataInizio, int priorita, String customParam, int idChoice, Context ctx) {
        super(idEvento, titolo, importanza, dataInizio, priorita, customParam, idChoice, ctx);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        // Reset on every call, so a later call with valoreCar other than 1 goes back to the base
        // keys.
        chiaveRiunione = "";
        if (valoreCar == 1) {
            chiaveRiunione = "_2";
        }

        // A new ConsiglioRistretto is built on every call from the tipoElementoCastello.titolo
        // elements and replaces any earlier one. Its percSuccesso and vote counts then feed every
        // choice and outcome text.
        ArrayList<DatiCastelloElementi> listaElementi = DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo);
        this.consiglio = new ConsiglioRistretto(listaElementi, context);

        // The subject is empty, so the method's effect lies in setting chiaveRiunione and
        // consiglio.
        return "";
    }

    @Override
    public String getTitolo() {
        // The key is built at runtime, for example rr_consiglio_evento_titolo_2 when valoreCar is
        // 1.
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_titolo" + chiaveRiunione, context);
    }

    @Override
    public String getDescrizione() {
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_descrizione" + chiaveRiunione, context);
    }

    @Override
    public String getSoundtrack() {
        String url_suono = new Suono(tipoSuono.famigliareale_corta).url_suono;
        return url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> lista = new ArrayList<Scena>();
        int scena = 1;

        // Decrees 1 to 4 all use consiglio.percSuccesso, so they share the same chance. Decree 5
        // is fixed at 100. Here the failure text comes before the success text in the arguments.
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();

        scelte.add(new Scelta(1, context.getString(R.string.rr_consiglio_decreto_1), "", false, getBenefici(1), getPossibiliCosti(1), consiglio.percSuccesso, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(2, context.getString(R.string.rr_consiglio_decreto_2), "", false, getBenefici(2), getPossibiliCosti(2), consiglio.percSuccesso, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(3, context.getString(R.string.rr_consiglio_decreto_3), "", false, getBenefici(3), getPossibiliCosti(3), consiglio.percSuccesso, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(4, context.getString(R.string.rr_consiglio_decreto_4), "", false, getBenefici(4), getPossibiliCosti(4), consiglio.percSuccesso, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(5, context.getString(R.string.rr_consiglio_decreto_nessuno), "", false, getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context));
        // Choice 13 has no case in getBenefici or getPossibiliCosti, so both its lists are empty.
        // It carries no outcome texts and is typed impegniStagionali, with an explanation string.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        lista.add(new Scena(generaTitoloScena(scena), generaDescrizioneScena(scena), generaImmagine(scena), "", scelte, context));

        return lista;

    }

    @Override
    public String getImmagine() {
        return "evento_concilio_parenti";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {

        ArrayList<tipoCaratteristica> scelte = new ArrayList<tipoCaratteristica>();

        return scelte;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        // Valore starts at level 0, each case overwrites it, and that one value is applied to
        // every picked characteristic.
        int valore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        int quanti = 0;
        // Each of decrees 1 to 4 offers a four-item pool and asks for all four. Decree 5 and any
        // unlisted id leave the pool empty, so no benefit is produced.
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.ferro);
                caratteristiche.add(tipoCaratteristica.pietra);
                caratteristiche.add(tipoCaratteristica.oro);
                quanti = 4;
                break;
            case 2:
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.scienza);
                caratteristiche.add(tipoCaratteristica.commercio);
                caratteristiche.add(tipoCaratteristica.cultura);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                quanti = 4;
                break;
            case 3:
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.fazioni);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.barbari);
                quanti = 4;
                break;
            case 4:
                valore = Generatore.getValore(1);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.servi);
                caratteristiche.add(tipoCaratteristica.esercito);
                quanti = 4;
                break;
            case 5:
                valore = Generatore.getValore(0);
                break;


        }

        // si scelgono a caso, senza ripetizioni, le caratteristiche influenzate
        ArrayList<tipoCaratteristica> lista2 = new ArrayList<tipoCaratteristica>();
        // Random indices are drawn until quanti distinct items are collected, and the loop can end
        // only if quanti does not exceed the pool size. With quanti 4 and a four-item pool, all
        // four come out in random order; for example, draws 2, 0, 2, 3, 1 give pool items 2, 0, 3
        // and 1.
        if (caratteristiche.size() > 0) {
            while (lista2.size() != quanti) {
                int scelta = Utility.getNumero(0, caratteristiche.size());
                tipoCaratteristica car = caratteristiche.get(scelta);
                if (!lista2.contains(car)) {
                    lista2.add(car);
                }
            }

            // Each picked characteristic gets one InfluenzaCaratteristiche carrying the shared
            // valore.
            for (int i = 0; i < lista2.size(); i++) {
                lista.add(new InfluenzaCaratteristiche(0, valore, lista2.get(i)));
            }
        }

        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {

        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        // Same scheme as getBenefici, but each of decrees 1 to 4 has a one-item pool of dinastia
        // at level -1. Every real decree therefore costs dinastia, while decree 5 and choice 13
        // cost nothing.
        int valore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        int quanti = 0;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.dinastia);
                quanti = 1;
                break;
            case 2:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.dinastia);
                quanti = 1;
                break;
            case 3:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.dinastia);
                quanti = 1;
                break;
            case 4:
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.dinastia);
                quanti = 1;
                break;
            case 5:
                valore = Generatore.getValore(0);
                break;

        }

        // si scelgono a caso, senza ripetizioni, le caratteristiche influenzate
        ArrayList<tipoCaratteristica> lista2 = new ArrayList<tipoCaratteristica>();
        if (caratteristiche.size() > 0) {
            // With a one-item pool and quanti 1, a single distinct pick is all the loop needs.
            while (lista2.size() != quanti) {
                int scelta = Utility.getNumero(0, caratteristiche.size());
                tipoCaratteristica car = caratteristiche.get(scelta);
                if (!lista2.contains(car)) {
                    lista2.add(car);
                }
            }
            for (int i = 0; i < lista2.size(); i++) {
                lista.add(new InfluenzaCaratteristiche(0, valore, lista2.get(i)));
            }
        }

        return lista;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // Uses the same suffixed key as getTitolo, so the scene title always matches the event
        // title.
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_titolo" + chiaveRiunione, context);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String testo = "";

        // There is a single scene text, so numeroScena does not affect the result.
        testo = context.getString(R.string.rr_consiglio_evento_scena_1_descrizione_1);

        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));

        return testo;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // _NUM1_ receives consiglio's votes for and _NUM2_ its votes against; for example, 5 for
        // and 2 against put 5 and 2 into the text.
        String testo = context.getString(R.string.rr_consiglio_evento_successo);
        testo = testo.replace("_NUM1_", String.valueOf(consiglio.votiFavorevoli));
        testo = testo.replace("_NUM2_", String.valueOf(consiglio.votiContrari));
        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return testo;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Same placeholders and the same consiglio counts as the success text, with only the
        // resource different, so both texts show identical numbers.
        String testo = context.getString(R.string.rr_consiglio_evento_fallimento);
        testo = testo.replace("_NUM1_", String.valueOf(consiglio.votiFavorevoli));
        testo = testo.replace("_NUM2_", String.valueOf(consiglio.votiContrari));
        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return testo;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // The scene image is the same name getImmagine returns for the event.
        return "evento_concilio_parenti";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
