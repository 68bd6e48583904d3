/*
 * Automatic one-scene report of a city sacked in a war between other factions: its defences
 * fell, but it was the last city of its faction, so it keeps its owner. The generator stores
 * tipoPar as "<attacking army id>|<owner faction id>" and the city id as valoreCar, and has already
 * emptied the city's production and sent the army back to waiting. getSoggetto must run first (the
 * characteristic constructor calls it before getTitolo): it parses tipoPar and loads the city, the
 * attacking army and both factions. A rebel army (faction 99) is deleted before the event exists;
 * getDatiEsercitoByID then returns its placeholder, which carries faction 99 and the rebels' name.
 * The scene offers the outcome and the back choice 13, with no effects.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleSaccheggioCittaSemplice extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    DatiCitta datiCitta;
    DatiEsercito datiEsercitoAttaccante;
    String nomeFazioneSaccheggiata;
    String nomeFazioneAttaccante;

    public EvGestionaleSaccheggioCittaSemplice(int ordine, String classe, int anno, int stagione, int idRecord, String parametri, int idCittaSaccheggiata, Context context) {
        super(ordine, classe, anno, stagione, idRecord, parametri, idCittaSaccheggiata, context);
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
        String[] parti = tipoPar.split("\\|");
        int idEsercitoAttacco = Integer.parseInt(parti[0]);
        int idFazioneSaccheggiata = Integer.parseInt(parti[1]);
        datiCitta = DatiCitta.getCittaByID(this.valoreCar, context);
        datiEsercitoAttaccante = DatiEsercito.getDatiEsercitoByID(idEsercitoAttacco, context);
        // Faction labels read "DYNASTY (name)", as in the other siege reports.
        DatiFazione fazSaccheggiata = DatiFazione.getFazioneByID(idFazioneSaccheggiata, context);
        nomeFazioneSaccheggiata = fazSaccheggiata.dinastia.toUpperCase() + " (" + fazSaccheggiata.nome + ")";
        DatiFazione fazAttaccante = DatiFazione.getFazioneByID(datiEsercitoAttaccante.fazione, context);
        nomeFazioneAttaccante = fazAttaccante.dinastia.toUpperCase() + " (" + fazAttaccante.nome + ")";
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.mng_evs_saccheggiocitta_titolo).replace("_CITTA_", datiCitta.nome.toUpperCase());
    }

    @Override
    public String getDescrizione() {
        return compila(context.getString(R.string.mng_evs_saccheggiocitta_descrizione));
    }

    @Override
    public String getImmagine() {
        return "evento_citta_" + String.valueOf(datiCitta.livello) + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.annuncio_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.mng_evs_saccheggiocitta_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Fills the city, its region, the two factions and the attacking army into a text.
     */
    private String compila(String testo) {
        testo = testo.replace("_CITTA_", datiCitta.nome.toUpperCase());
        testo = testo.replace("_REGIONE_", DatiRegione.getNomeRegione(datiCitta.regione, context).toUpperCase());
        testo = testo.replace("_FAZIONE1_", nomeFazioneSaccheggiata);
        testo = testo.replace("_FAZIONE2_", nomeFazioneAttaccante);
        testo = testo.replace("_NOME1_", datiEsercitoAttaccante.nome.toUpperCase());
        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return testo;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.mng_evs_saccheggiocitta_titolo).replace("_CITTA_", datiCitta.nome.toUpperCase());
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return compila(context.getString(R.string.mng_evs_saccheggiocitta_scena_1_descrizione_1));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_citta_" + String.valueOf(datiCitta.livello) + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return compila(context.getString(R.string.mng_evs_saccheggiocitta_successo));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    /**
     * The sack concerns two other factions, so the report changes nothing of the player's.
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
