/*
 * Builds the automatic one-scene event that reports a finished city siege. getTitolo must be
 * called first. It parses tipoPar, loads the city, the attacking army and both factions, and picks
 * the key suffix ("perdita", "conquista" or "rapporto"). Every later text, image, sound and choice
 * lookup inserts that suffix into "mng_evs_assediocitta_<key>_..." resource names. getScene offers
 * a key-specific first choice, an extra panel choice only after a conquest, and the back choice
 * 13. Only a lost city carries costs, which getPossibiliCosti derives from the city level.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleAssedioCittaSemplice extends Evento {

    /**
     * Army whose fazione is treated as the winning side; loaded from the first tipoPar field.
     */
    DatiEsercito datiEsercitoAttaccante;
    int idEsercitoAttacco;
    int idFazioneSconfitta;
    String nomeFazioneVittoriosa;
    String nomeFazioneSconfitta;
    DatiCitta datiCitta;
    int idCitta;
    int idRegione;
    /**
     * Suffix chosen in getTitolo; it is null until then, so every other text method depends on
     * that call having run.
     */
    String chiaveRisorse;

    public EvGestionaleAssedioCittaSemplice(int ordineEvento, String categoriaEvento, int IDDatoCaratteristica, int IDEvento, int IDSoggetto, String tipoParametri, int idVar, Context context) {
        super(ordineEvento, categoriaEvento, IDDatoCaratteristica, IDEvento, IDSoggetto, tipoParametri, idVar, context);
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
        return "";
    }

    @Override
    public String getTitolo() {
        //accedo al tipoPar e al soggetto, e creo del testo
        String[] parti = tipoPar.split("\\|");
        idFazioneSconfitta = Integer.parseInt(parti[1]);
        //citta target
        idCitta = this.valoreCar;
        datiCitta = DatiCitta.getCittaByID(idCitta, context);
        idEsercitoAttacco = Integer.parseInt(parti[0]);
        idRegione = datiCitta.regione;
        datiEsercitoAttaccante = DatiEsercito.getDatiEsercitoByID(idEsercitoAttacco, context);
        DatiFazione fazSconfitta = DatiFazione.getFazioneByID(idFazioneSconfitta, context);
        // Faction labels read "DYNASTY (name)": the dynasty is upper-cased and the faction name is
        // left as stored.
        nomeFazioneSconfitta = fazSconfitta.dinastia.toUpperCase() + " (" + fazSconfitta.nome + ")";
        DatiFazione fazVinc = DatiFazione.getFazioneByID(datiEsercitoAttaccante.fazione, context);
        nomeFazioneVittoriosa = fazVinc.dinastia.toUpperCase() + " (" + fazVinc.nome + ")";
        // The checks run in order. A defeated id of 0 gives "perdita" even when the attacker's
        // faction is also 0. "conquista" applies only when the defeated id is nonzero and the
        // attacker belongs to faction 0. Every other pair yields "rapporto".
        if (this.idFazioneSconfitta == 0) {
            //città persa dal giocatore
            chiaveRisorse = "perdita";
        } else if (datiEsercitoAttaccante.fazione == 0) {
            //città conquistata dal giocatore
            chiaveRisorse = "conquista";
        } else {
            //scontro tra altre fazioni
            chiaveRisorse = "rapporto";
        }
        //titolo evento
        String titolo = Utility.getValoreDaChiaveRisorsaFile("mng_evs_assediocitta_" + chiaveRisorse + "_titolo", context);
        titolo = titolo.replace("_CITTA_", datiCitta.nome.toUpperCase());
        return titolo;
    }

    @Override
    public String getDescrizione() {
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_evs_assediocitta_" + chiaveRisorse + "_descrizione", context);
        descrizione = descrizione.replace("_CITTA_", datiCitta.nome.toUpperCase());
        descrizione = descrizione.replace("_REGIONE_", DatiRegione.getNomeRegione(idRegione, context).toUpperCase());
        descrizione = descrizione.replace("_FAZIONE1_", nomeFazioneSconfitta);
        descrizione = descrizione.replace("_FAZIONE2_", nomeFazioneVittoriosa);
        return descrizione;
    }

    @Override
    public String getImmagine() {
        // The city level selects the art, e.g. level 3 gives "evento_citta_3_semplice".
        return "evento_citta_" + String.valueOf(datiCitta.livello) + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        // The branches below always overwrite this default: "perdita" plays a negative sound,
        // "conquista" an epic one, and "rapporto" an announcement.
        tipoSuono tipo = tipoSuono.epica_corta;
        if (chiaveRisorse.equals("perdita"))
            tipo = tipoSuono.negativa_corta;
        else if (chiaveRisorse.equals("conquista"))
            tipo = tipoSuono.epica_corta;
        else
            tipo = tipoSuono.annuncio_corta;
        return new Suono(tipo).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        //prep principale
        Scena scena;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        Scelta scelta;
        // Choice 1 text comes from the key-specific resource; its costs come from
        // getPossibiliCosti(1) and are non-empty only for a lost city.
        scelta = new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("mng_evs_assediocitta_" + chiaveRisorse + "_scelta_1", context), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", this.getModificheElementiGestionale(1), context);
        sceltePossibili.add(scelta);
        // Only a conquest adds choice 12, which opens the conquered-city panel, so the scene has
        // three choices after a conquest and two otherwise.
        if (chiaveRisorse.equals("conquista")) {
            scelta = new Scelta(12, context.getString(R.string.mng_evs_assediocitta_conquista_scelta_2), "", false, this.getBenefici(12), this.getPossibiliCosti(12), 100, "", "", tipoScelta.gestionalePannelloCittaConquistata, context.getString(R.string.mng_evs_assediocitta_conquista_scelta_2_spiegazione), context);
            sceltePossibili.add(scelta);
        }
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        sceltePossibili.add(scelta);

        scena = new Scena(this.generaTitoloScena(1), this.generaDescrizioneScena(1), generaImmagine(1), "", sceltePossibili, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        String titolo = Utility.getValoreDaChiaveRisorsaFile("mng_evs_assediocitta_" + chiaveRisorse + "_titolo", context);
        titolo = titolo.replace("_CITTA_", datiCitta.nome.toUpperCase());
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_evs_assediocitta_" + chiaveRisorse + "_scena_1_descrizione_1", context);
        descrizione = descrizione.replace("_CITTA_", datiCitta.nome.toUpperCase());
        descrizione = descrizione.replace("_REGIONE_", DatiRegione.getNomeRegione(idRegione, context).toUpperCase());
        descrizione = descrizione.replace("_NOME1_", datiEsercitoAttaccante.nome.toUpperCase());
        // On a loss the two faction placeholders are swapped, so _FAZIONE1_ names the victor and
        // _FAZIONE2_ the defeated side.
        if (chiaveRisorse.equals("perdita")) {
            descrizione = descrizione.replace("_FAZIONE1_", nomeFazioneVittoriosa);
            descrizione = descrizione.replace("_FAZIONE2_", nomeFazioneSconfitta);
        } else {
            descrizione = descrizione.replace("_FAZIONE1_", nomeFazioneSconfitta);
            descrizione = descrizione.replace("_FAZIONE2_", nomeFazioneVittoriosa);
        }
        descrizione = descrizione.replace("_FAZIONE1_", nomeFazioneSconfitta);
        descrizione = descrizione.replace("_FAZIONE2_", nomeFazioneVittoriosa);
        // _TITOLO_ is filled last with a freshly generated title.
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_citta_" + String.valueOf(datiCitta.livello) + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<>();
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        // Only choice 1 for a lost city (defeated id 0) produces costs; every other choice and
        // outcome returns an empty list.
        if (numeroScelta == 1) {
            if (idFazioneSconfitta == 0) {
                //città persa dal giocatore: colpisce tante caratteristiche casuali quanto il livello della città
                ArrayList<tipoCaratteristica> tipiCar = new ArrayList<>();
                tipiCar.add(tipoCaratteristica.ferro);
                tipiCar.add(tipoCaratteristica.oro);
                tipiCar.add(tipoCaratteristica.cibo);
                tipiCar.add(tipoCaratteristica.pietra);
                tipiCar.add(tipoCaratteristica.popolo);
                tipiCar.add(tipoCaratteristica.nobilta);
                tipiCar.add(tipoCaratteristica.chiesa);
                tipiCar.add(tipoCaratteristica.infrastrutture);
                tipiCar.add(tipoCaratteristica.commercio);
                tipiCar.add(tipoCaratteristica.cultura);
                tipiCar.add(tipoCaratteristica.scienza);
                ArrayList<tipoCaratteristica> tipiCarTrovati = new ArrayList<>();
                // The city level sets how many distinct characteristics are hit; level 0 yields no
                // entries.
                int numTipiCarDaScegliere = datiCitta.livello;
                // One value from Generatore.getValore(-2) is drawn once and shared by every chosen
                // characteristic.
                int valoreDaAggiungere = Generatore.getValore(-2);
                tipoCaratteristica tipoCarTrovato = null;
                if (tipiCar.size() > 0) {
                    // Random picks that were already chosen are discarded until exactly
                    // numTipiCarDaScegliere distinct types remain; e.g. a level-2 city might end
                    // with oro and cibo.
                    while (tipiCarTrovati.size() != numTipiCarDaScegliere) {
                        tipoCarTrovato = tipiCar.get(Utility.getNumero(0, tipiCar.size()));
                        if (!tipiCarTrovati.contains(tipoCarTrovato))
                            tipiCarTrovati.add(tipoCarTrovato);
                    }
                    for (int i = 0; i < tipiCarTrovati.size(); i++) {
                        // Each chosen type gets one InfluenzaCaratteristiche carrying the shared
                        // value, so a level-2 city adds two entries with identical amounts.
                        influenze.add(new InfluenzaCaratteristiche(0, valoreDaAggiungere, tipiCarTrovati.get(i)));
                    }
                }
            }
        }
        return influenze;
    }
}
