/*
 * Builds a one-scene catastrofe event whose subject is the rivolte value, offering a single action
 * choice followed by the return choice. getScene asks getBenefici and getPossibiliCosti for each
 * choice id while building it, so the values are fixed in the Scelta when the scene is built.
 * Benefits are always empty, and costs always hit popolo and servi, whatever the id. The scene
 * description fills _TITOLO_, and fills _NOME_ with the full name of a newly created popolano.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRivolteSemplice extends Evento {

	public EvRivolteSemplice(int _id, String _anno, int _stagione, int _giorno,
			int _ora, Context _context) {
		super(_id, _anno, _stagione, _giorno, _ora, _context);

	}

	@Override
	public String getImmagine() {
		return "evento_rivolte_semplice";
	}

	@Override
	public String generaImmagine(int _id_scena) {
		return "evento_rivolte_semplice";
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.catastrofe;
	}

	@Override
	public String getSoggetto() {
		String soggetto = "";
		// decido il soggetto dell'evento
		soggetto = tipoCatastrofe.rivolte.toString();
		return soggetto;
	}

	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int _id_scelta) {
		return new ArrayList<tipoCaratteristica>();
	}

	@Override
	public boolean getEventoStorico() {
		return false;
	}

	@Override
	public String getTitolo() {
		return context
				.getString(R.string.rivolte_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {

		return context
				.getString(R.string.rivolte_semplice_evento_descrizione);

	}

	@Override
	public String getSoundtrack() {
		Suono suono = new Suono(tipoSuono.negativa_corta);
		return suono.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {

		ArrayList<Scena> list = new ArrayList<Scena>();

		Scelta scelta = null;

		// Scelta 1
		scelta = new Scelta(1, context
				.getString(R.string.rivolte_semplice_scena_1_scelta_1),
				"", false, getBenefici(1), getPossibiliCosti(1),
				100,
				generaDescrizioneFallimento(1),
				generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",
				context);

		// Scelta 2
		ArrayList<Scelta> disponibili = new ArrayList<Scelta>();
		// Choice 1 is the only action, so nothing is shuffled. The return choice 13 follows it in
		// the list.
		disponibili.add(scelta);

		// getPossibiliCosti ignores its argument, so this return choice also receives the popolo
		// and servi costs.
		scelta = new Scelta(13, context
				.getString(R.string.scelta_torna_indietro), "",
				false, getBenefici(13), getPossibiliCosti(13),
				100, "", "",
				tipoScelta.impegniStagionali,
				context.getString(R.string.scelta_torna_indietro_spiegazione),
				context);
		disponibili.add(scelta);

		// creo la scena
		int i_scena = 1;
		Scena scena = new Scena(generaTitoloScena(i_scena),
				generaDescrizioneScena(i_scena), generaImmagine(i_scena),
				"", disponibili, context);
		list.add(scena);

		return list;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int _id_scelta) {

		// No choice id yields any gain.
		ArrayList<InfluenzaCaratteristiche> incremento = new ArrayList<InfluenzaCaratteristiche>();

		return incremento;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int _id_scelta) {

		ArrayList<InfluenzaCaratteristiche> decremento = new ArrayList<InfluenzaCaratteristiche>();

		// colpisce il popolo e i servi
		decremento.add(new InfluenzaCaratteristiche(0,
				Generatore.getValore(-3), tipoCaratteristica.popolo));
		decremento.add(new InfluenzaCaratteristiche(0,
				Generatore.getValore(-3), tipoCaratteristica.servi));

		return decremento;
	}

	@Override
	public String generaTitoloScena(int _id_scena) {
		// Uses the event title resource for every scene id, so the scene and event titles share
		// one text.
		String output = context
				.getString(R.string.rivolte_semplice_evento_titolo);

		return output;
	}

	@Override
	public String generaDescrizioneScena(int _id_scena) {
		String output = context
				.getString(R.string.rivolte_semplice_scena_1_descrizione_1);

		// sostituisco il titolo del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		// personaggio
		Personaggio personaggio = new Personaggio(tipoPersonaggio.popolano,
				context);
		output = output.replace("_NOME_", personaggio.nomeCompleto);

		return output;
	}

	@Override
	public String generaDescrizioneSuccesso(int _id_scelta) {
		String output = context
				.getString(R.string.rivolte_semplice_scena_1_successo);

		// sostituisco il nome del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		return output;
	}

	@Override
	public String generaDescrizioneFallimento(int _id_scelta) {
		String output = "";

		switch (_id_scelta) {
		case 1:

			break;

		}

		return output;
	}

}
