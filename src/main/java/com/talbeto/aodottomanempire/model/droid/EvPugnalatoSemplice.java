/*
 * Builds a one-scene rebellion event whose scene offers three stabbing-related choices in random
 * order, followed by a fixed go-back choice. getScene drives the whole process. For each choice it
 * asks getBenefici and getPossibiliCosti for the characteristic effects and builds the success and
 * failure texts in advance. It then wraps the shuffled choices in one Scena whose title,
 * description and image come from the genera* methods. Every text method draws a fresh random
 * title from Generatore and substitutes it for _TITOLO_, so repeated calls can give different
 * wording.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPugnalatoSemplice extends Evento {

	public EvPugnalatoSemplice(int _id, String _data, int _giorno, int _mese, int _anno, Context _context) {
		// Adds no state of its own; all values go unchanged to the Evento constructor.
		super(_id, _data, _giorno, _mese, _anno, _context);
	}

	// tipo di scena
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	// tipo di evento
	public tipoEvento getTipoEvento() {
		return tipoEvento.rivolta;
	}

	// titolo evento
	public String getTitolo() {
		return context.getString(R.string.pugnalato_semplice_evento_titolo);
	}

	// descrizione evento
	public String getDescrizione() {
		return context.getString(R.string.pugnalato_semplice_evento_descrizione);
	}

	// ottiene la soundtrack dell'evento
	public String getSoundtrack() {
		Suono suono = new Suono(tipoSuono.battaglia_corta);
		return suono.url_suono;
	}

	// ottiene le scene previste durante l'evento
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> elencoScene = new ArrayList<Scena>();

		// preparo la scena
		ArrayList<Scelta> elencoScelte = new ArrayList<Scelta>();
		Scelta scelta;

		// scelta #1
		scelta = new Scelta(1, context.getString(R.string.pugnalato_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 60, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.mostraEsitoMorte, "", context);
		elencoScelte.add(scelta);

		// scelta #2
		scelta = new Scelta(2, context.getString(R.string.loc_ui_pugnalato_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 60, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsitoMorte, "", context);
		elencoScelte.add(scelta);

		// scelta #3
		scelta = new Scelta(3, context.getString(R.string.loc_ui_pugnalato_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 60, this.generaDescrizioneFallimento(3), this.generaDescrizioneSuccesso(3), tipoScelta.mostraEsitoMorte, "", context);
		elencoScelte.add(scelta);

		// ottengo 3 scelte a caso tra quelle presenti (si può anche
		// ottenere solo una volta la scelta per tornare indietro)
		ArrayList<Scelta> scelteLimitate = new ArrayList<Scelta>();
		// Random indexes are drawn until all three distinct choices are collected, and repeats are
		// skipped, which amounts to a random ordering of the three. The loop ends only if
		// elencoScelte holds at least three different entries. It also relies on Utility.getNumero
		// returning a valid position in elencoScelte.
		while (scelteLimitate.size() < 3) {
			// ottiene una scelta a caso
			int nuoviEffetti = Utility.getNumero(0, elencoScelte.size());
			Scelta nuovaScelta = elencoScelte.get(nuoviEffetti);
			// aggiunge la scelta se necessario
			if (scelteLimitate.contains(nuovaScelta) == false) {
				scelteLimitate.add(nuovaScelta);
			}
		}

		// permette di tornare indietro
		scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
		scelteLimitate.add(scelta);

		// esegue l'aggiunta della scene
		Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteLimitate, context);
		elencoScene.add(scena);

		return elencoScene;
	}

	// ottiene una stringa con la descrizione del successo
	public String generaDescrizioneSuccesso(int numeroScelta) {
		String risultato = "";

		// genero un titolo a caso
		String titolo = Generatore.generaTitolo(context);

		// numeroScelta is ignored: every choice gets the same success text, differing only in the
		// random title that replaces _TITOLO_.
		risultato = context.getString(R.string.pugnalato_semplice_scena_1_successo);
		risultato = risultato.replace("_TITOLO_", titolo);
		return risultato;
	}

	// ottiene una stringa con la descrizione del fallimento
	public String generaDescrizioneFallimento(int numeroScelta) {
		String risultato = "";

		// genero un titolo a caso
		String titolo = Generatore.generaTitolo(context);

		// As with success, every choice shares one failure text, and each call generates a new
		// title.
		risultato = context.getString(R.string.pugnalato_semplice_scena_1_fallimento);
		risultato = risultato.replace("_TITOLO_", titolo);
		return risultato;
	}

	// ottiene una stringa con il titolo della scena
	public String generaTitoloScena(int numeroScena) {
		String risultato = "";
		ArrayList<String> elenco = new ArrayList<String>();

		// genero un titolo a caso
		String titolo = Generatore.generaTitolo(context);

		// aggiungo i testi per questa scena
		if (numeroScena == 1) {
			elenco.add(context.getString(R.string.pugnalato_semplice_scena_1_titolo_1));
			elenco.add(context.getString(R.string.pugnalato_semplice_scena_1_titolo_2));
		}

		// scelgo il testo da presentare
		int numero = Utility.getNumero(0, elenco.size());
		risultato = elenco.get(numero);
		risultato = risultato.replace("_TITOLO_", titolo);

		return risultato;
	}

	// ottiene una stringa con la descrizione della scena
	public String generaDescrizioneScena(int numeroScena) {
		String risultato = "";
		ArrayList<String> elenco = new ArrayList<String>();

		// genero un titolo a caso
		String titolo = Generatore.generaTitolo(context);

		// aggiungo i testi per questa scena
		if (numeroScena == 1) {
			elenco.add(context.getString(R.string.loc_ui_pugnalato_semplice_scena_1_descrizione_1));
			elenco.add(context.getString(R.string.pugnalato_semplice_scena_1_descrizione_2));
		}

		// scelgo il testo da presentare
		int numero = Utility.getNumero(0, elenco.size());
		risultato = elenco.get(numero);
		risultato = risultato.replace("_TITOLO_", titolo);

		return risultato;
	}

	// ottiene il tipo di caratteristiche che possono evitare il peggioramento
	public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {
		// The list is empty for every scene number, so no characteristic is listed for this event.
		ArrayList<tipoCaratteristica> elenco = new ArrayList<tipoCaratteristica>();
		return elenco;
	}

	// ottiene i benefici che si hanno alla scelta specificata
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
		ArrayList<InfluenzaCaratteristiche> elenco = new ArrayList<InfluenzaCaratteristiche>();

		// imposto le caratteristiche coinvolte
		ArrayList<tipoCaratteristica> possibilita = new ArrayList<tipoCaratteristica>();
		int quantita = 1;
		int valore = Generatore.getValore(0);
		// seleziono il giusto benefici
		switch (numeroScelta) {
		case 1:
			quantita = 0;
			valore = Generatore.getValore(0);
			break;
		case 2:
			quantita = 0;
			valore = Generatore.getValore(0);
			break;
		case 3:
			quantita = 0;
			valore = Generatore.getValore(0);
			break;
		}

		// ottengo le caratteristiche coinvolte
		ArrayList<tipoCaratteristica> effettivi = new ArrayList<tipoCaratteristica>();
		if (possibilita.size() > 0) {
			while (effettivi.size() != quantita) {
				// ottiene un nuovo effetto
				int nuoviEffetti = Utility.getNumero(0, possibilita.size());
				tipoCaratteristica nuoviEffetto = possibilita.get(nuoviEffetti);
				// aggiunge l'effetto se necessario
				if (effettivi.contains(nuoviEffetto) == false) {
					effettivi.add(nuoviEffetto);
				}
			}
			for (int i = 0; i < effettivi.size(); i++) {
				InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0, valore, effettivi.get(i));
				elenco.add(beneficio);
			}
		}

		return elenco;
	}

	// ottiene i costi possibili che si hanno alla scelta specificata
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
		ArrayList<InfluenzaCaratteristiche> elenco = new ArrayList<InfluenzaCaratteristiche>();

		// imposto le caratteristiche coinvolte
		ArrayList<tipoCaratteristica> possibilita = new ArrayList<tipoCaratteristica>();
		int quantita = 1;
		int valore = Generatore.getValore(0);
		// seleziono il giusto costo
		switch (numeroScelta) {
		case 1:
			quantita = 1;
			possibilita.add(tipoCaratteristica.esercito);
			valore = Generatore.getValore(-1);
			break;
		case 2:
			quantita = 1;
			possibilita.add(tipoCaratteristica.nobilta);
			valore = Generatore.getValore(-1);
			break;
		case 3:
			quantita = 1;
			possibilita.add(tipoCaratteristica.chiesa);
			valore = Generatore.getValore(-1);
			break;
		}

		// ottengo le caratteristiche coinvolte
		ArrayList<tipoCaratteristica> effettivi = new ArrayList<tipoCaratteristica>();
		if (possibilita.size() > 0) {
			// Draws continue until quantita distinct characteristics are found, so quantita must
			// not exceed the number of distinct entries in possibilita. Example for choice 2:
			// possibilita is [nobilta] and quantita is 1. The only valid index is 0, effettivi
			// becomes [nobilta], and one InfluenzaCaratteristiche(0, valore, nobilta) is returned.
			while (effettivi.size() != quantita) {
				// ottiene un nuovo effetto
				int nuoviEffetti = Utility.getNumero(0, possibilita.size());
				tipoCaratteristica nuoviEffetto = possibilita.get(nuoviEffetti);
				// aggiunge l'effetto se necessario
				if (effettivi.contains(nuoviEffetto) == false) {
					effettivi.add(nuoviEffetto);
				}
			}
			for (int i = 0; i < effettivi.size(); i++) {
				InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0, valore, effettivi.get(i));
				elenco.add(beneficio);
			}
		}

		return elenco;
	}

	// ottiene il percorso dell'immagine associata alla scena
	public String generaImmagine(int numeroScena) {
		// getImmagine returns the same name, so the scene and the event share one image; change
		// both together.
		return "evento_attentato_semplice";
	}

	// specifica se l'evento è inserito nei libri di storia
	public boolean getEventoStorico() {
		return false;
	}

	// specifica quale immagine usare per rappresentare l'evento
	public String getImmagine() {
		return "evento_attentato_semplice";
	}

	// ottiene una stringa contenente le informazioni sul soggetto
	public String getSoggetto() {
		return "";
	}
}
