/*
 * Automatic one-scene event in which the viziers report on the management of the realm, raised in
 * the second quarter every CONSIGLI_GESTIONALI_RICORRENZA years. getTitolo must run first: it
 * reads the player's cities with no production under way, no governor, low public order, low
 * influence or weak defences (the thresholds are in the DatiCitta queries), and the armies waiting
 * for orders. The scene description lists every matter that applies, naming the cities and armies,
 * or says that all is in order. The choices open the city, army or production-queue panels, close
 * the report, or go back (13); none changes anything by itself.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleAvvisiSemplice extends Evento {

    /**
     * Filled by getTitolo; no initializers, because getTitolo runs inside the Evento constructor.
     */
    ArrayList<DatiCitta> listaCittaGiocatore;
    ArrayList<DatiCitta> listaCittaNonProduttive;
    ArrayList<DatiCitta> listaCittaSenzaSindaco;
    ArrayList<DatiCitta> listaCittaOrdineBasso;
    ArrayList<DatiCitta> listaCittaInfluenzaBassa;
    ArrayList<DatiCitta> listaCittaDifeseBasse;
    ArrayList<DatiEsercito> listaEsercitiInAttesa;
    /**
     * How many of the six matters above have at least one entry.
     */
    int numAvvisi;

    public EvGestionaleAvvisiSemplice(int numeroEvento, String nomeClasse, int annoInizio, int trimestreInizio, int idRecord, Context context) {
        super(numeroEvento, nomeClasse, annoInizio, trimestreInizio, idRecord, context);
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
    public String getTitolo() {
        // Faction 0 is the player.
        listaCittaGiocatore = DatiCitta.getListaCittaByFazione(0, context);
        listaCittaNonProduttive = DatiCitta.getListaCittaNonProduttive(0, context);
        listaCittaSenzaSindaco = DatiCitta.getListaCittaGiocatoreSenzaSindaco(context);
        listaCittaOrdineBasso = DatiCitta.getListaCittaOrdineBasso(0, context);
        listaCittaInfluenzaBassa = DatiCitta.getListaCittaInfluenzaBassa(0, context);
        listaCittaDifeseBasse = DatiCitta.getListaCittaDifeseBasse(0, context);
        listaEsercitiInAttesa = DatiEsercito.getDatiEsercitoInAttesaByFazione(0, context);

        numAvvisi = 0;
        if (listaCittaNonProduttive.size() > 0) numAvvisi++;
        if (listaCittaSenzaSindaco.size() > 0) numAvvisi++;
        if (listaCittaOrdineBasso.size() > 0) numAvvisi++;
        if (listaCittaInfluenzaBassa.size() > 0) numAvvisi++;
        if (listaCittaDifeseBasse.size() > 0) numAvvisi++;
        if (listaEsercitiInAttesa.size() > 0) numAvvisi++;

        return context.getString(R.string.mng_evs_avvisi_titolo);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.mng_evs_avvisi_descrizione).replace("_NUM_", String.valueOf(numAvvisi));
    }

    @Override
    public String getImmagine() {
        return "evento_gestionale_avvisi_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.annuncio_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();

        // Choice 1 closes the report; 2, 3 and 4 open the panels where the matters are dealt
        // with.
        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_avvisi_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(2, context.getString(R.string.mng_evs_avvisi_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, "", "", tipoScelta.gestionaleListaCitta, context.getString(R.string.mng_evs_avvisi_scelta_2_spiegazione), context));
        scelte.add(new Scelta(3, context.getString(R.string.mng_evs_avvisi_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, "", "", tipoScelta.gestionaleListaEsercito, context.getString(R.string.mng_evs_avvisi_scelta_3_spiegazione), context));
        scelte.add(new Scelta(4, context.getString(R.string.mng_evs_avvisi_scelta_4), "", false, getBenefici(4), getPossibiliCosti(4), 100, "", "", tipoScelta.codaProduzione, context.getString(R.string.mng_evs_avvisi_scelta_4_spiegazione), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.mng_evs_avvisi_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String s = context.getString(R.string.mng_evs_avvisi_scena_1_descrizione_1)
                .replace("_NUM_", String.valueOf(listaCittaGiocatore.size()));
        // One line per matter that applies, e.g. "2 cities stand idle: BURSA, NICAEA."
        if (listaCittaNonProduttive.size() > 0) {
            s += "\n" + rigaCitta(context.getString(R.string.mng_evs_avvisi_citta_nonproduttive), listaCittaNonProduttive);
        }
        if (listaCittaSenzaSindaco.size() > 0) {
            s += "\n" + rigaCitta(context.getString(R.string.mng_evs_avvisi_citta_senzasindaco), listaCittaSenzaSindaco);
        }
        if (listaCittaOrdineBasso.size() > 0) {
            s += "\n" + rigaCitta(context.getString(R.string.mng_evs_avvisi_citta_ordinebasso), listaCittaOrdineBasso);
        }
        if (listaCittaInfluenzaBassa.size() > 0) {
            s += "\n" + rigaCitta(context.getString(R.string.mng_evs_avvisi_citta_influenzabassa), listaCittaInfluenzaBassa);
        }
        if (listaCittaDifeseBasse.size() > 0) {
            s += "\n" + rigaCitta(context.getString(R.string.mng_evs_avvisi_citta_difesebasse), listaCittaDifeseBasse);
        }
        if (listaEsercitiInAttesa.size() > 0) {
            String eserciti = "";
            for (DatiEsercito esercito : listaEsercitiInAttesa) {
                if (!eserciti.equals("")) eserciti += ", ";
                eserciti += esercito.nome.toUpperCase();
            }
            s += "\n" + context.getString(R.string.mng_evs_avvisi_eserciti_inattesa)
                    .replace("_NUM_", String.valueOf(listaEsercitiInAttesa.size()))
                    .replace("_ESERCITO_", eserciti);
        }
        if (numAvvisi == 0) {
            s += "\n" + context.getString(R.string.mng_evs_avvisi_nessun_avviso);
        }
        return s.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Fills a matter's line with how many cities it concerns and their names.
     */
    private String rigaCitta(String riga, ArrayList<DatiCitta> lista) {
        String nomi = "";
        for (DatiCitta citta : lista) {
            if (!nomi.equals("")) nomi += ", ";
            nomi += citta.nome.trim().toUpperCase();
        }
        return riga.replace("_NUM_", String.valueOf(lista.size())).replace("_CITTA_", nomi);
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_gestionale_avvisi_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.mng_evs_avvisi_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        return new ArrayList<>();
    }
}
