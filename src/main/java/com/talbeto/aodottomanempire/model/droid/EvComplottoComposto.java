/*
 * Builds a four-step intrigue event, and getScene assembles all its scenes and choices in one
 * pass. Each choice carries a two-digit id equal to its scene number times ten plus its position.
 * getBenefici, getPossibiliCosti and generaDescrizioneSuccesso all switch on that id to attach
 * effects and outcome text. Scene text comes from generaDescrizioneScena, which fills _TITOLO_ and
 * _NOME_, the latter from the inherited soggetto field. Scenes 1 to 3 type their choices
 * scenaCompostaSuccessiva, and scene 4 types them mostraEsitoMorte.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * 
 * Rappresenta un evento composto di intrigo, in cui è possibile generare più scene con opzioni differenti
 * 
 *
 */
public class EvComplottoComposto extends Evento {

    public EvComplottoComposto(int idEvento, String titolo, int importanza, int dataInizio, int priorita, Context ctx) {
        super(idEvento, titolo, importanza, dataInizio, priorita, ctx);
    }

    @Override
	public tipoScena getTipoScena() {
		return tipoScena.composta;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.intrigo;
	}

	@Override
	public String getSoggetto() {
		// The subject is a name of kind tipoNome.città from Generatore, produced anew on each call
		// rather than stored here.
		return Generatore.generaNome(tipoNome.città, context);
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.complotto_composto_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.complotto_composto_evento_descrizione);
	}

	@Override
	public String getSoundtrack() {
		String url_url = new Suono(tipoSuono.battaglia_lunga).url_suono;
		return url_url;
	}

	@Override
	public ArrayList<Scena> getScene() {
		// Scenes are appended in order 1 to 4, so list position is scene order, and each Scena's
		// title, description and image are looked up by its number.
		ArrayList<Scena> lista = new ArrayList<Scena>();

		// SCENA 1
		int scena = 1;
		// Every Scelta here has the same argument shape: id, localized label, empty string, false,
		// benefit and cost lists looked up by that same id, an int in the slot EvConsiglioSemplice
		// fills with consiglio.percSuccesso, the dinastia name as text, success text for the id,
		// the step type, empty string and context.
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();
		// Id 11 costs oro at getValore(-2) and has no benefit, and its success text is the only
		// one in scene 1 that names the subject.
		scelte.add(new Scelta(11, context.getString(R.string.complotto_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
		scelte.add(new Scelta(12, context.getString(R.string.complotto_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
		// Id 13 costs fazioni at level -3 and is the only choice whose success slot receives the
		// failure resource text.
		scelte.add(new Scelta(13, context.getString(R.string.complotto_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
		scelte.add(new Scelta(14, context.getString(R.string.complotto_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));

		lista.add(new Scena(generaTitoloScena(scena), generaDescrizioneScena(scena), generaImmagine(scena), "", scelte, context));
		

		// SCENA 2
		// il successo dipende dalla DINASTIA

		scena = 2;

		// In scene 2 only ids 21 (esercito and nobilta) and 23 (chiesa) have benefits, and only
		// 22, 24 and 25 have costs, so each choice brings either a gain or a cost, never both.
		ArrayList<Scelta> scelte2 = new ArrayList<Scelta>();

		// The single holder is reassigned for each new choice, but every Scelta is added to
		// scelte2 before the next assignment, so all five end up in the list.
		Scelta scelta = null;
		scelta = new Scelta(21, context.getString(R.string.loc_ui_complotto_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), 5, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context);

		scelte2.add(scelta);

		scelta = new Scelta(22, context.getString(R.string.loc_ui_complotto_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context);
		

		scelte2.add(scelta);

		scelta = new Scelta(23, context.getString(R.string.loc_ui_complotto_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context);
		scelte2.add(scelta);

		// Id 24 carries the highest int in scene 2 (20) and costs oro at level -2.
		scelta = new Scelta(24, context.getString(R.string.complotto_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), 20, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context);
		scelte2.add(scelta);

		scelta = new Scelta(25, context.getString(R.string.loc_ui_complotto_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context);
		scelte2.add(scelta);

		lista.add(new Scena(generaTitoloScena(scena), generaDescrizioneScena(scena), generaImmagine(scena), "", scelte2, context));

		// Scene 3's choices are built before scena becomes 3, which is harmless because scena is
		// read only when the Scena itself is created below.
		ArrayList<Scelta> scelte3 = new ArrayList<Scelta>();

		scelte3.add(new Scelta(31, context.getString(R.string.complotto_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
		scelte3.add(new Scelta(32, context.getString(R.string.complotto_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
		scelte3.add(new Scelta(33, context.getString(R.string.complotto_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
		// Id 34 has the highest int in this scene (25) and is the only scene 3 choice with costs:
		// three -1 hits to nobilta, popolo and chiesa.
		scelte3.add(new Scelta(34, context.getString(R.string.complotto_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), 25, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
		scena = 3;
		// Id 35 spreads getValore(1) over chiesa, nobilta and popolo at once, against a single
		// level-2 characteristic for 31 to 33.
		scelte3.add(new Scelta(35, context.getString(R.string.loc_ui_complotto_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), 5, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));

		lista.add(new Scena(generaTitoloScena(scena), generaDescrizioneScena(scena), generaImmagine(scena), "", scelte3, context));

		// Scene 4's choices switch to mostraEsitoMorte instead of the scenaCompostaSuccessiva used
		// by scenes 1 to 3.
		ArrayList<Scelta> scelte4 = new ArrayList<Scelta>();
		scena = 4;
		scelte4.add(new Scelta(41, context.getString(R.string.loc_ui_complotto_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), 5, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.mostraEsitoMorte, "", context));

		scelte4.add(new Scelta(42, context.getString(R.string.complotto_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(42), tipoScelta.mostraEsitoMorte, "", context));

		scelte4.add(new Scelta(43, context.getString(R.string.complotto_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.mostraEsitoMorte, "", context));

		scelte4.add(new Scelta(44, context.getString(R.string.complotto_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(44), tipoScelta.mostraEsitoMorte, "", context));

		// Id 45 carries the largest int in the event (30) and has the same triple cost as 34.
		scelte4.add(new Scelta(45, context.getString(R.string.complotto_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), 30, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.mostraEsitoMorte, "", context));

		lista.add(new Scena(generaTitoloScena(scena), generaDescrizioneScena(scena), generaImmagine(scena), "", scelte4, context));

		return lista;
	}

	@Override
	public String getImmagine() {
		return "evento_complotto_composto";
	}

	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {

		// No choice declares characteristics here, so the list is empty for every id.
		ArrayList<tipoCaratteristica> scelte = new ArrayList<tipoCaratteristica>();

		return scelte;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
		// Each case adds one InfluenzaCaratteristiche per affected characteristic, with its
		// magnitude from Generatore.getValore(level). Unlisted ids return an empty list: all of
		// scene 1, 22, 24, 25, 34 and 43 to 45. For example, id 35 yields three entries, each with
		// getValore(1), for chiesa, nobilta and popolo.
		ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

		switch (idScelta) {
		case 21:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
			break;
		case 23:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa));
			break;

		case 31:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta));
			break;
		case 32:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.chiesa));
			break;
		case 33:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
			break;
		case 35:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.chiesa));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.popolo));
			break;
		case 41:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
			break;
		case 42:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
			break;
		}

		return lista;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {

		// The cost side passes negative levels to getValore. Unlisted ids (21, 23, 31 to 33, 35,
		// 41 and 42) cost nothing. In scene 1, every choice costs either oro or fazioni: 12 and 13
		// at level -3, and 11 and 14 at -2.
		ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

		switch (idScelta) {

		case 11:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
			break;
		case 12:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
			break;
		case 13:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.fazioni));
			break;
		case 14:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
			break;
		case 22:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
			break;
		case 24:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
			break;
		case 25:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
			break;
		case 34:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
			break;
		case 43:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
			break;
		case 44:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
			break;
		case 45:
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
			lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
			break;
		}

		return lista;
	}

	@Override
	public String generaTitoloScena(int numeroScena) {
		// No scene has a title, so the result is empty for any number.
		String testo = "";
		return testo;
	}

	@Override
	public String generaDescrizioneScena(int numeroScena) {

		String testo = "";
		// Each case adds exactly one text, so the list given to Utility.getNumero has size 1 for
		// scenes 1 to 4.
		ArrayList<String> listaTesti = new ArrayList<String>();

		switch (numeroScena) {
		case 1:
			listaTesti.add(context.getString(R.string.complotto_composto_scena_1_descrizione_1));
			break;
		case 2:
			listaTesti.add(context.getString(R.string.loc_ui_complotto_composto_scena_2_descrizione_1));
			break;
		case 3:
			listaTesti.add(context.getString(R.string.loc_ui_complotto_composto_scena_3_descrizione_1));
			break;
		case 4:
			listaTesti.add(context.getString(R.string.loc_ui_complotto_composto_scena_4_descrizione_1));
			break;
		}
		testo = listaTesti.get(Utility.getNumero(0, listaTesti.size()));

		// _TITOLO_ gets a freshly generated title and _NOME_ the inherited soggetto value, and a
		// text without these markers comes back unchanged.
		testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));
		testo = testo.replace("_NOME_", soggetto);

		return testo;
	}

	@Override
	public String generaDescrizioneSuccesso(int idScelta) {

		// Only ids 11 and 13 produce text. Id 11 uses the success resource with the subject's
		// name, and id 13 uses the resource keyed as failure. Every other id stays empty, and
		// replacing _TITOLO_ in an empty string leaves it empty.
		String testo = "";

		switch (idScelta) {
		case 11:
			testo = context.getString(R.string.complotto_composto_successo).replace("_NOME_", soggetto);
			break;
		case 13:
			testo = context.getString(R.string.complotto_composto_fallimento);
			break;
		}

		testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));

		return testo;
	}

	@Override
	public String generaDescrizioneFallimento(int idScelta) {

		// No choice gets a failure description, so the result is empty for any id.
		String testo = "";
		return testo;
	}

	@Override
	public String generaImmagine(int numeroScena) {
		// No per-scene image exists, so every Scena receives an empty string, while getImmagine
		// still supplies the event-level image.
		String immagine = "";
		return immagine;
	}

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
