/*
 * Builds a one-scene catastrofe event whose subject is the robinhood value, with one action choice
 * followed by the return choice. Each Scelta gets its benefits and costs from getBenefici and
 * getPossibiliCosti at construction time. Benefits are always empty, and costs always reduce
 * nobilta and oro whatever the id. Scene texts are read from localized resources, and _TITOLO_ is
 * replaced with the player's generated title.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRobinHoodSemplice extends Evento {

	public EvRobinHoodSemplice(int _id, String _anno, int _stagione,
			int _giorno, int _ora, Context _context) {
		super(_id, _anno, _stagione, _giorno, _ora, _context);

	}

	@Override
	public String getImmagine() {
		return "evento_robinhood_semplice";
	}

	@Override
	public String generaImmagine(int _id_scena) {
		return "evento_robinhood_semplice";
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
		soggetto = tipoCatastrofe.robinhood.toString();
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
				.getString(R.string.loc_ui_robinhood_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {

		return context
				.getString(R.string.loc_ui_robinhood_semplice_evento_descrizione);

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
				.getString(R.string.loc_ui_robinhood_semplice_scena_1_scelta_1),
				"", false, getBenefici(1), getPossibiliCosti(1),
				100,
				generaDescrizioneFallimento(1),
				generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",
				context);

		// Scelta 2
		ArrayList<Scelta> disponibili = new ArrayList<Scelta>();
		// With only one action there is nothing to shuffle, and the return choice 13 is appended
		// after it.
		disponibili.add(scelta);

		// getPossibiliCosti does not read the id, so choice 13 carries the same nobilta and oro
		// costs as choice 1.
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

		ArrayList<InfluenzaCaratteristiche> incremento = new ArrayList<InfluenzaCaratteristiche>();

		// No choice id yields any gain.
		return incremento;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int _id_scelta) {

		ArrayList<InfluenzaCaratteristiche> decremento = new ArrayList<InfluenzaCaratteristiche>();

		// colpisce la nobilta e l'oro
		decremento.add(new InfluenzaCaratteristiche(0,
				Generatore.getValore(-3), tipoCaratteristica.nobilta));
		decremento.add(new InfluenzaCaratteristiche(0,
				Generatore.getValore(-3), tipoCaratteristica.oro));

		return decremento;
	}

	@Override
	public String generaTitoloScena(int _id_scena) {
		// Reads robinhood_semplice_evento_titolo, a different resource from the
		// loc_ui_robinhood_semplice_evento_titolo that getTitolo reads. The id is ignored.
		String output = context
				.getString(R.string.robinhood_semplice_evento_titolo);

		return output;
	}

	@Override
	public String generaDescrizioneScena(int _id_scena) {
		// Only _TITOLO_ is replaced here; no character is created and no _NOME_ substitution
		// happens.
		String output = context
				.getString(R.string.loc_ui_robinhood_semplice_scena_1_descrizione_1);

		// sostituisco il titolo del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		return output;
	}

	@Override
	public String generaDescrizioneSuccesso(int _id_scelta) {
		// The same success text is returned for every choice id.
		String output = context
				.getString(R.string.loc_ui_robinhood_semplice_scena_1_successo);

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
