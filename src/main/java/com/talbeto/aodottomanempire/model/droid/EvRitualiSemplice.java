/*
 * Builds a one-scene giustizia event in which the player picks among three choices, shown in
 * random order, plus a fixed return choice. getScene builds each Scelta by calling getBenefici and
 * getPossibiliCosti for that choice's id, so gains and losses are rolled once, when the scene is
 * built, and stored in the choice. Choices 1 and 2 raise chiesa and lower two of five other
 * groups; choice 3 does the reverse. The scene title and description are each picked at random
 * from two localized texts, with _TITOLO_ filled in.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRitualiSemplice extends Evento {

	public EvRitualiSemplice(int _id, String _anno, int _stagione, int _giorno, int _ora, Context _context) {
		super(_id, _anno, _stagione, _giorno, _ora, _context);

	}

	@Override
	public String getImmagine() {
		return "evento_rituali_semplice";
	}

	@Override
	public String generaImmagine(int _id_scena) {
		return "evento_rituali_semplice";
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.giustizia;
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
				.getString(R.string.loc_ui_rituali_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {

		return context
				.getString(R.string.loc_ui_rituali_semplice_evento_descrizione);

	}

	@Override
	public String getSoundtrack() {
		Suono suono = new Suono(tipoSuono.giustizia_corta);
		return suono.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {

		ArrayList<Scena> list = new ArrayList<Scena>();

		ArrayList<Scelta> possibili = new ArrayList<Scelta>();

		Scelta scelta = null;

		// Scelta 1
		scelta = new Scelta(1, context
				.getString(R.string.loc_ui_rituali_semplice_scena_1_scelta_1),
				"", false, getBenefici(1), getPossibiliCosti(1),
				100,
				generaDescrizioneFallimento(1),
				generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// Scelta 2
		scelta = new Scelta(2, context
				.getString(R.string.loc_ui_rituali_semplice_scena_1_scelta_2),
				"", false, getBenefici(2), getPossibiliCosti(2),
				100,
				generaDescrizioneFallimento(2),
				generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// Scelta 3
		scelta = new Scelta(3, context
				.getString(R.string.loc_ui_rituali_semplice_scena_1_scelta_3),
				"", false, getBenefici(3), getPossibiliCosti(3),
				100,
				generaDescrizioneFallimento(3),
				generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "",
				context);
		possibili.add(scelta);

		// estraggo le scelte disponibili in ordine casuale
		ArrayList<Scelta> disponibili = new ArrayList<Scelta>();
		// Draws random indices and skips choices already taken, so the result is a random
		// permutation of choices 1 to 3. For example, draws 2, 2, 0, 1 give choices 3, 1, 2. The
		// loop relies on Utility.getNumero returning an index below possibili.size(), and it ends
		// only once every index has come up.
		while (disponibili.size() < 3) {
			// estraggo una scelta a caso
			Scelta sc = possibili.get(Utility.getNumero(0, possibili.size()));
			if (!disponibili.contains(sc))
				disponibili.add(sc);
		}

		// The return choice (id 13) is added after the shuffle, so it is always last. Its benefit
		// and cost lists come back empty because case 13 adds no candidates.
		scelta = new Scelta(13,
				context.getString(R.string.scelta_torna_indietro),
				"", false, getBenefici(13), getPossibiliCosti(13),
				100, "", "",
				tipoScelta.impegniStagionali,
				context.getString(R.string.scelta_torna_indietro_spiegazione),
				context);
		disponibili.add(scelta);

		// creo la scena
		int i_scena = 1;
		// Scene id 1 is the only id that the title and description generators fill, so the
		// returned list always holds exactly this one scene.
		Scena scena = new Scena(generaTitoloScena(i_scena),
				generaDescrizioneScena(i_scena), generaImmagine(i_scena),
				"", disponibili, context);
		list.add(scena);

		return list;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int _id_scelta) {

		ArrayList<InfluenzaCaratteristiche> incremento = new ArrayList<InfluenzaCaratteristiche>();

		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();

		// This is the fallback for ids without a case. Each case overwrites it, and the single
		// value is shared by every characteristic selected below.
		int valore_batman = Generatore.getValore(0);

		// quanti is how many distinct characteristics to pick. It must not exceed the number of
		// candidates, or the selection loop never ends.
		int quanti = 2;

		switch (_id_scelta) {
		case 1:
			valore_batman = Generatore.getValore(3);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 1;
			break;
		case 2:
			valore_batman = Generatore.getValore(2);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 1;
			break;
		case 3:
			valore_batman = Generatore.getValore(1);
			possibili.add(tipoCaratteristica.popolo);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.esercito);
			possibili.add(tipoCaratteristica.servi);
			possibili.add(tipoCaratteristica.vassalli);
			quanti = 2;
			break;
		case 13:
			break;

		}

		ArrayList<tipoCaratteristica> selezionati = new ArrayList<tipoCaratteristica>();

		// For id 13, or any id without a case, possibili stays empty, so no draw happens and an
		// empty list is returned.
		if (possibili.size() > 0) {
			// Rejection sampling without repeats. In case 3, draws vassalli, vassalli, popolo stop
			// at two entries: [vassalli, popolo]. In cases 1 and 2 there is a single candidate, so
			// the result is always chiesa.
			while (selezionati.size() != quanti) {
				// estraggo una caratteristica a caso
				tipoCaratteristica sc = possibili.get(Utility.getNumero(0,
						possibili.size()));
				if (!selezionati.contains(sc))
					selezionati.add(sc);
			}

			// calcolo l'incremento complessivo di equilibrio
			for (int i = 0; i < selezionati.size(); i++) {
				// Every entry gets 0 as its first argument and the same valore_batman, so only the
				// characteristic differs between entries.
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

		// This mirrors getBenefici. Choices 1 and 2 lose two of the five groups, with the -2 and
		// -1 levels; choice 3 always loses chiesa, with -3.
		switch (_id_scelta) {
		case 1:
			// Scelta 1
			valore_batman = Generatore.getValore(-2);
			possibili.add(tipoCaratteristica.popolo);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.esercito);
			possibili.add(tipoCaratteristica.servi);
			possibili.add(tipoCaratteristica.vassalli);
			quanti = 2;
			break;
		case 2:
			// Scelta 2
			valore_batman = Generatore.getValore(-1);
			possibili.add(tipoCaratteristica.popolo);
			possibili.add(tipoCaratteristica.nobilta);
			possibili.add(tipoCaratteristica.esercito);
			possibili.add(tipoCaratteristica.servi);
			possibili.add(tipoCaratteristica.vassalli);
			quanti = 2;
			break;
		case 3:
			// Scelta 3
			valore_batman = Generatore.getValore(-3);
			possibili.add(tipoCaratteristica.chiesa);
			quanti = 1;
			break;
		case 13:
			break;

		}

		ArrayList<tipoCaratteristica> selezionati = new ArrayList<tipoCaratteristica>();

		if (possibili.size() > 0) {
			// The same distinct-pick loop as in getBenefici. The quanti values in this switch
			// never exceed the number of candidates they are paired with.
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
					.getString(R.string.loc_ui_rituali_semplice_scena_1_titolo_1));
			possibili.add(context
					.getString(R.string.loc_ui_rituali_semplice_scena_1_titolo_2));
			break;
		}

		// Only scene id 1 adds texts. For any other id the list is empty and possibili.get throws,
		// so callers must pass 1.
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
							.getString(R.string.loc_ui_rituali_semplice_scena_1_descrizione_1));
			possibili
					.add(context
							.getString(R.string.loc_ui_rituali_semplice_scena_1_descrizione_2));
			break;
		}

		int idx = Utility.getNumero(0, possibili.size());

		// seleziono un testo a caso
		output = possibili.get(idx);
		// sostituisco il nome del giocatore
		output = output.replace("_TITOLO_", Generatore.generaTitolo(context));

		return output;
	}

	@Override
	public String generaDescrizioneSuccesso(int _id_scelta) {
		// The success text is the same for every choice id; _id_scelta is not read.
		String output = context.getString(R.string.loc_ui_rituali_semplice_scena_1_successo);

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
