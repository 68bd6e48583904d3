/*
 * Builds a one-scene miglioramenti event with three choices in random order and a return choice
 * last. Each choice's gains and costs come from getBenefici and getPossibiliCosti, called while
 * the Scelta is built, so they are rolled once per getScene call. Gains fall on a random subset of
 * nobilta, fazioni, vassalli and chiesa, and costs on oro and commercio, with the size of each
 * subset and the getValore level set per choice. Title and description are chosen at random from
 * two texts each. The description also replaces _NOME_ with the name of a newly created popolano.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvSartoriaSemplice extends Evento {

	public EvSartoriaSemplice(int _id, String _anno, int _stagione,
			int _giorno, int _ora, Context _context) {
		super(_id, _anno, _stagione, _giorno, _ora, _context);

	}

	@Override
	public String getImmagine() {
		return "evento_sartoria_semplice";
	}

	@Override
	public String generaImmagine(int _id_scena) {
		return "evento_sartoria_semplice";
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
	public String getSoggetto() {
		return "";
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
				.getString(R.string.loc_ui_sartoria_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {

		return context
				.getString(R.string.loc_ui_sartoria_semplice_evento_descrizione);

	}

	@Override
	public String getSoundtrack() {
		Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
		return suono.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {

		ArrayList<Scena> list = new ArrayList<Scena>();

		ArrayList<Scelta> possibili = new ArrayList<Scelta>();

		Scelta scelta = null;

		// Scelta 1
		scelta = new Scelta(
				1,
				context.getString(R.string.loc_ui_sartoria_semplice_scena_1_scelta_1),
				"", false, getBenefici(1), getPossibiliCosti(1),
				100, generaDescrizioneFallimento(1),
				generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// Scelta 2
		scelta = new Scelta(
				2,
				context.getString(R.string.loc_ui_sartoria_semplice_scena_1_scelta_2),
				"", false, getBenefici(2), getPossibiliCosti(2),
				100, generaDescrizioneFallimento(2),
				generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// Scelta 3
		scelta = new Scelta(
				3,
				context.getString(R.string.loc_ui_sartoria_semplice_scena_1_scelta_3),
				"", false, getBenefici(3), getPossibiliCosti(3),
				100, generaDescrizioneFallimento(3),
				generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// estraggo le scelte disponibili in ordine casuale
		ArrayList<Scelta> disponibili = new ArrayList<Scelta>();
		// Rejection sampling over three indices gives a random order of choices 1 to 3. For
		// example, draws 1, 0, 0, 2 give choices 2, 1, 3. Each index must eventually be drawn for
		// the loop to end.
		while (disponibili.size() < 3) {
			// estraggo una scelta a caso
			Scelta sc = possibili.get(Utility.getNumero(0, possibili.size()));
			if (!disponibili.contains(sc))
				disponibili.add(sc);
		}

		// The return choice (id 13) is appended after the shuffle, so it is always last. Case 13
		// adds no candidates, so its effect lists are empty.
		scelta = new Scelta(13,
				context.getString(R.string.scelta_torna_indietro), "", false,
				getBenefici(13), getPossibiliCosti(13), 100, "", "",
				tipoScelta.impegniStagionali,
				context.getString(R.string.scelta_torna_indietro_spiegazione),
				context);
		disponibili.add(scelta);

		// creo la scena
		int i_scena = 1;
		Scena scena = new Scena(generaTitoloScena(i_scena),
				generaDescrizioneScena(i_scena), generaImmagine(i_scena), "",
				disponibili, context);
		list.add(scena);

		return list;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int _id_scelta) {

		ArrayList<InfluenzaCaratteristiche> incremento = new ArrayList<InfluenzaCaratteristiche>();

		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();

		// This is the fallback for unlisted ids. Each case overwrites it, and all selected
		// characteristics share the one value.
		int valore_batman = Generatore.getValore(0);

		// This default of 3 matters only for unlisted ids, where possibili is empty and no draw
		// happens. Every case sets quanti itself, never above its four candidates.
		int quanti = 3;

		// All three choices share the same four candidates. Choice 1 picks three at level 2,
		// choice 2 picks two at level 2, and choice 3 picks two at level 1.
		switch (_id_scelta) {
		case 1:
			valore_batman = Generatore.getValore(2);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.fazioni);
			possibili.add(tipoCaratteristica.vassalli);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 3;
			break;
		case 2:
			valore_batman = Generatore.getValore(2);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.fazioni);
			possibili.add(tipoCaratteristica.vassalli);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 2;
			break;
		case 3:
			valore_batman = Generatore.getValore(1);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.fazioni);
			possibili.add(tipoCaratteristica.vassalli);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 2;
			break;
		case 13:
			break;

		}

		ArrayList<tipoCaratteristica> selezionati = new ArrayList<tipoCaratteristica>();

		if (possibili.size() > 0) {
			// Keeps drawing until quanti distinct picks are made. In case 1, draws chiesa,
			// nobilta, chiesa, fazioni end with [chiesa, nobilta, fazioni]; vassalli is left out.
			while (selezionati.size() != quanti) {
				// estraggo una caratteristica a caso
				tipoCaratteristica sc = possibili.get(Utility.getNumero(0,
						possibili.size()));
				if (!selezionati.contains(sc))
					selezionati.add(sc);
			}

			// calcolo l'incremento complessivo di equilibrio
			for (int i = 0; i < selezionati.size(); i++) {
				// Entries differ only in characteristic. The first argument is always 0, and
				// valore_batman is shared by all entries.
				InfluenzaCaratteristiche in = new InfluenzaCaratteristiche(0,
						valore_batman, selezionati.get(i));
				incremento.add(in);
			}

		}

		return incremento;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int _id_scelta) {

		ArrayList<InfluenzaCaratteristiche> decremento = new ArrayList<InfluenzaCaratteristiche>();

		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();

		int valore_batman = Generatore.getValore(0);

		int quanti = 2;

		// Choices 1 and 2 set quanti equal to the two candidates, so both oro and commercio are
		// always charged and only their order is random. Choice 3 charges just one of them, at
		// random.
		switch (_id_scelta) {
		case 1:
			// Scelta 1
			valore_batman = Generatore.getValore(-2);
			possibili.add(tipoCaratteristica.oro);
			possibili.add(tipoCaratteristica.commercio);
			quanti = 2;
			break;
		case 2:
			// Scelta 2
			valore_batman = Generatore.getValore(-1);
			possibili.add(tipoCaratteristica.oro);
			possibili.add(tipoCaratteristica.commercio);
			quanti = 2;
			break;
		case 3:
			// Scelta 3
			valore_batman = Generatore.getValore(-1);
			possibili.add(tipoCaratteristica.oro);
			possibili.add(tipoCaratteristica.commercio);
			quanti = 1;
			break;
		case 13:
			break;

		}

		ArrayList<tipoCaratteristica> selezionati = new ArrayList<tipoCaratteristica>();

		if (possibili.size() > 0) {
			// Same distinct-pick loop as in getBenefici. It ends only because quanti never exceeds
			// possibili.size() in the cases above.
			while (selezionati.size() != quanti) {
				// estraggo una caratteristica a caso
				tipoCaratteristica sc = possibili.get(Utility.getNumero(0,
						possibili.size()));
				if (!selezionati.contains(sc))
					selezionati.add(sc);
			}

			// calcolo l'incremento complessivo di equilibrio
			for (int i = 0; i < selezionati.size(); i++) {
				InfluenzaCaratteristiche in = new InfluenzaCaratteristiche(0,
						valore_batman, selezionati.get(i));
				decremento.add(in);
			}
		}

		return decremento;
	}

	@Override
	public String generaTitoloScena(int _id_scena) {
		String output = "";

		ArrayList<String> possibili = new ArrayList<String>();

		switch (_id_scena) {
		case 1:
			possibili.add(context
					.getString(R.string.loc_ui_sartoria_semplice_scena_1_titolo_1));
			possibili.add(context
					.getString(R.string.loc_ui_sartoria_semplice_scena_1_titolo_2));
			break;
		}

		// Only scene id 1 adds texts. With any other id the list is empty and possibili.get
		// throws.
		int idx = Utility.getNumero(0, possibili.size());

		// seleziono un testo a caso
		output = possibili.get(idx);
		// sostituisco il nome del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		return output;
	}

	@Override
	public String generaDescrizioneScena(int _id_scena) {
		String output = "";

		ArrayList<String> possibili = new ArrayList<String>();

		switch (_id_scena) {
		case 1:
			possibili
					.add(context
							.getString(R.string.loc_ui_sartoria_semplice_scena_1_descrizione_1));
			possibili
					.add(context
							.getString(R.string.loc_ui_sartoria_semplice_scena_1_descrizione_2));
			break;
		}

		int idx = Utility.getNumero(0, possibili.size());

		// seleziono un testo a caso
		output = possibili.get(idx);
		// sostituisco il nome del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		// personaggio
		Personaggio personaggio = new Personaggio(tipoPersonaggio.popolano,
				context);
		output = output.replace("_NOME_", personaggio.nomeCompleto);

		return output;
	}

	@Override
	public String generaDescrizioneSuccesso(int _id_scelta) {
		String output = "";

		// The same success text is used for every choice id.
		output = context.getString(R.string.loc_ui_sartoria_semplice_scena_1_successo);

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
