/*
 * Automatic one-scene event raised for a completed production-queue row that has no event of its
 * own: a building built, raised or repaired, a city production, the city defences raised or
 * repaired, or (once per season) the improvements of an army. getTitolo must run first: it reads
 * the queue row loaded by Evento (dcpCodaGestione) and loads the city or the army the row belongs
 * to. The title is the row's own title, or for army rows the "Improvements completed" title the
 * generator stores; the scene text is keyed by the row's tipo_coda
 * ("mng_evs_produzionecompletata_<tipo_coda>_scena_1_descrizione_1"). The scene offers the outcome,
 * a choice opening the city or army panel, and the back choice 13; no choice changes anything.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleSemplice extends Evento {

    /**
     * Set by getTitolo: dc for a city row, de for an army row; the other one stays null. No
     * initializers, because getTitolo runs inside the Evento constructor.
     */
    DatiCitta dc;
    DatiEsercito de;

    public EvGestionaleSemplice(int idRiga, String chiaveClasse, int annoEvento, int trimestreEvento, int idRecord, int idCoda, Context context) {
        super(idRiga, chiaveClasse, annoEvento, trimestreEvento, idRecord, idCoda, context);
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
        // id_padre is the army for army rows and the city for city rows.
        if (dcpCodaGestione.tipo_entita.equals(String.valueOf(tipoEntitaCoda.eserciti))) {
            de = DatiEsercito.getDatiEsercitoByID(dcpCodaGestione.id_padre, context);
            // Same text the generator stores in the record for the army improvements.
            return context.getString(R.string.mng_evs_esercito_miglioramenti_titolo) + " " + de.nome.toUpperCase();
        }
        if (dcpCodaGestione.tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta))) {
            dc = DatiCitta.getCittaByID(dcpCodaGestione.id_padre, context);
        }
        return dcpCodaGestione.titolo;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        // The row's own description, as written when the work was queued.
        return dcpCodaGestione.descrizione;
    }

    @Override
    public String getImmagine() {
        return generaImmagine(1);
    }

    @Override
    public String getSoundtrack() {
        tipoSuono tipo = tipoSuono.udienza_corta;
        if (de != null) {
            tipo = tipoSuono.epica_corta;
        }
        return new Suono(tipo).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();

        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_produzionecompletata_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        // A city row can open the city panel and an army row the army panel; other rows only
        // show the outcome.
        if (dc != null) {
            scelte.add(new Scelta(12, context.getString(R.string.mng_evs_produzionecompletata_scelta_citta), "", false, getBenefici(12), getPossibiliCosti(12), 100, "", "", tipoScelta.gestionalePannelloCitta, context.getString(R.string.mng_evs_produzionecompletata_scelta_citta_spiegazione), context));
        } else if (de != null) {
            scelte.add(new Scelta(12, context.getString(R.string.mng_evs_produzionecompletata_scelta_esercito), "", false, getBenefici(12), getPossibiliCosti(12), 100, "", "", tipoScelta.gestionalePannelloEsercito, context.getString(R.string.mng_evs_produzionecompletata_scelta_esercito_spiegazione), context));
        }
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // One text per queue type, e.g. "mng_evs_produzionecompletata_citta_livello_edificio_...".
        String s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_produzionecompletata_" + dcpCodaGestione.tipo_coda + "_scena_1_descrizione_1", context);
        if (dc != null) {
            s = s.replace("_CITTA_", dc.nome.toUpperCase());
            // For building rows id_codice is the building: its name, and its level once raised
            // (the generator has already stored the new level). Defence rows show the walls'
            // level.
            if (dcpCodaGestione.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_costruisci_edificio))
                    || dcpCodaGestione.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_livello_edificio))
                    || dcpCodaGestione.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_ripara_edificio))) {
                s = s.replace("_NOME_", CittaEdificio.recuperaLocalizzazioneTitolo(dcpCodaGestione.id_codice, context));
                DatiCittaEdifici edificio = DatiCittaEdifici.getEdificioCitta(dcpCodaGestione.id_codice, dcpCodaGestione.id_padre, context);
                s = s.replace("_NUM_", String.valueOf(edificio.livello));
            } else {
                s = s.replace("_NUM_", String.valueOf(dc.difese_livello));
            }
        }
        if (de != null) {
            s = s.replace("_ESERCITO_", de.nome.toUpperCase());
            s = s.replace("_NUM_", String.valueOf(de.livello));
        }
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        if (dc != null) {
            return "evento_citta_" + String.valueOf(dc.livello) + "_semplice";
        }
        if (de != null) {
            return "evento_esercito_semplice";
        }
        return "evento_gestionale_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.mng_evs_produzionecompletata_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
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

    /**
     * The work is already done when the event shows, so no choice carries changes.
     */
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
