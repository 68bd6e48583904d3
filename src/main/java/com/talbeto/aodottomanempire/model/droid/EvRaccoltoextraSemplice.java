/*
 * Builds a one-scene fortune event about an extra harvest, offering three gain choices in random
 * order plus a fixed go-back choice. getScene creates each choice with benefits from getBenefici,
 * no costs from getPossibiliCosti and a success text from generaDescrizioneSuccesso. It then wraps
 * the shuffled choices in one Scena titled and described by the genera* methods. Each real choice
 * grants two distinct characteristics drawn at random from its own pool, all with the same value.
 * The scene description also fills in a random noble's name and a random city alongside the random
 * title.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRaccoltoextraSemplice extends Evento {

	public EvRaccoltoextraSemplice(int _id, String _data, int _giorno, int _mese, int _anno, Context _context) {
		super(_id, _data, _giorno, _mese, _anno, _context);
	}

	// tipo di scena
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	// tipo di evento
	public tipoEvento getTipoEvento() {
		return tipoEvento.fortuna;
	}

	// titolo evento
	public String getTitolo() {
		return context.getString(R.string.raccoltoextra_semplice_evento_titolo);
	}

	// descrizione evento
	public String getDescrizione() {
		return context.getString(R.string.raccoltoextra_semplice_evento_descrizione);
	}

	// ottiene la soundtrack dell'evento
	public String getSoundtrack() {
		Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
		return suono.url_suono;
	}

	// ottiene le scene previste durante l'evento
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> elencoScene = new ArrayList<Scena>();

		// preparo la scena
		ArrayList<Scelta> elencoScelte = new ArrayList<Scelta>();
		Scelta scelta;

		// scelta #1
		scelta = new Scelta(1, context.getString(R.string.raccoltoextra_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
		elencoScelte.add(scelta);

		// scelta #2
		scelta = new Scelta(2, context.getString(R.string.loc_ui_raccoltoextra_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
		elencoScelte.add(scelta);

		// scelta #3
		scelta = new Scelta(3, context.getString(R.string.raccoltoextra_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, this.generaDescrizioneFallimento(3), this.generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
		elencoScelte.add(scelta);

		// ottengo 3 scelte a caso tra quelle presenti (si può anche
		// ottenere solo una volta la scelta per tornare indietro)
		ArrayList<Scelta> scelteLimitate = new ArrayList<Scelta>();
		// Collects all three distinct choices in a random order by skipping repeated draws. The
		// loop needs at least three different entries in elencoScelte to end.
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

		// The same success text serves every choice; only the random title replacing _TITOLO_
		// changes between calls.
		risultato = context.getString(R.string.raccoltoextra_semplice_scena_1_successo);
		risultato = risultato.replace("_TITOLO_", titolo);
		return risultato;
	}

	// ottiene una stringa con la descrizione del fallimento
	public String generaDescrizioneFallimento(int numeroScelta) {
		// No failure text is looked up for any choice, and no random title is generated here.
		String risultato = "";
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
			elenco.add(context.getString(R.string.raccoltoextra_semplice_scena_1_titolo_1));
			elenco.add(context.getString(R.string.raccoltoextra_semplice_scena_1_titolo_2));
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

		// genero un nome a caso
		String nome = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;

		// genero una città a caso
		String citta = Generatore.generaNome(tipoNome.città, context);

		// aggiungo i testi per questa scena
		if (numeroScena == 1) {
			elenco.add(context.getString(R.string.raccoltoextra_semplice_scena_1_descrizione_1));
			elenco.add(context.getString(R.string.raccoltoextra_semplice_scena_1_descrizione_2));
		}

		// scelgo il testo da presentare
		int numero = Utility.getNumero(0, elenco.size());
		risultato = elenco.get(numero);
		// String.replace substitutes every occurrence and leaves the text unchanged when a
		// placeholder is absent, so each variant may use any subset of the three placeholders.
		risultato = risultato.replace("_TITOLO_", titolo);
		risultato = risultato.replace("_NOME_", nome);
		risultato = risultato.replace("_CITTA_", citta);

		return risultato;
	}

	// ottiene il tipo di caratteristiche che possono evitare il peggioramento
	public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {
		// Empty for every scene number, so no characteristic is listed for this event.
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
			quantita = 2;
			possibilita.add(tipoCaratteristica.popolo);
			possibilita.add(tipoCaratteristica.nobilta);
			possibilita.add(tipoCaratteristica.servi);
			valore = Generatore.getValore(3);
			break;
		case 2:
			quantita = 2;
			possibilita.add(tipoCaratteristica.vassalli);
			possibilita.add(tipoCaratteristica.chiesa);
			valore = Generatore.getValore(3);
			break;
		case 3:
			quantita = 2;
			possibilita.add(tipoCaratteristica.oro);
			possibilita.add(tipoCaratteristica.pietra);
			possibilita.add(tipoCaratteristica.cibo);
			possibilita.add(tipoCaratteristica.ferro);
			valore = Generatore.getValore(3);
			break;
		}

		// ottengo le caratteristiche coinvolte
		ArrayList<tipoCaratteristica> effettivi = new ArrayList<tipoCaratteristica>();
		if (possibilita.size() > 0) {
			// Example for choice 2: the pool is [vassalli, chiesa] and quantita is 2, so the loop
			// ends only once both are drawn, in random order. For choice 3, two of the four
			// entries are kept, and draws of an already kept one are skipped. A quantita larger
			// than the pool would never end the loop.
			while (effettivi.size() != quantita) {
				// ottiene un nuovo effetto
				int nuoviEffetti = Utility.getNumero(0, possibilita.size());
				tipoCaratteristica nuoviEffetto = possibilita.get(nuoviEffetti);
				// aggiunge l'effetto se necessario
				if (effettivi.contains(nuoviEffetto) == false) {
					effettivi.add(nuoviEffetto);
				}
			}
			// valore was drawn once per call, so every characteristic granted by one choice
			// changes by the same amount.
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
		// Returns an empty list for every choice, so this event never imposes a cost.
		return elenco;
	}

	// ottiene il percorso dell'immagine associata alla scena
	public String generaImmagine(int numeroScena) {
		// getImmagine returns the same name, so the scene and the event share one image.
		return "evento_raccoltoextra_semplice";
	}

	// specifica se l'evento è inserito nei libri di storia
	public boolean getEventoStorico() {
		return false;
	}

	// specifica quale immagine usare per rappresentare l'evento
	public String getImmagine() {
		return "evento_raccoltoextra_semplice";
	}

	// ottiene una stringa contenente le informazioni sul soggetto
	public String getSoggetto() {
		return "";
	}
}
