/*
 * Defines a one-scene misfortune event. getScene builds three choices, each carrying the benefits
 * and costs computed by getBenefici and getPossibiliCosti plus its success and failure texts. It
 * shuffles them, appends a fixed go-back choice numbered 13, and wraps them in a single Scena
 * whose title and description come from generaTitoloScena and generaDescrizioneScena. All text
 * comes from string resources through the inherited context, with placeholders such as _TITOLO_
 * filled by Generatore. Several values are drawn at random, so two calls to getScene can differ in
 * texts, characteristics and order.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvBurrascaSemplice extends Evento {

	/**
	 * Passes every argument straight to Evento; this event adds no state of its own.
	 */
	public EvBurrascaSemplice(int id_evento, String param, int p, int s, int t, Context c) {
		
		super(id_evento, param, p, s, t, c);
		
	}

	@Override
	public boolean getEventoStorico() {
		
		return false;
		
	}

	@Override
	public tipoScena getTipoScena() {

		return tipoScena.semplice;
		
	}

	@Override
	public tipoEvento getTipoEvento() {

		return tipoEvento.sfortuna;
		
	}

	@Override
	public String getTitolo() {

		return context.getString(R.string.burrasca_semplice_evento_titolo);
		
	}

	@Override
	public String getDescrizione() {

		return context.getString(R.string.burrasca_semplice_evento_descrizione);
		
	}

	@Override
	public String getImmagine() {

		return "evento_burrasca_semplice";
		
	}

	@Override
	public String getSoundtrack() {
		
		// A new Suono is built on each call only to read the url of the short negative track.
		Suono s = new Suono(tipoSuono.negativa_corta);
		return s.url_suono;
		
	}

	@Override
	public String getSoggetto() {
		
		// No subject is used, so none of the scene texts here are built from one.
		return "";
		
	}

	@Override
	public ArrayList<Scena> getScene() {

		ArrayList<Scena> scene = new ArrayList<Scena>();
		Scena s;
		
		ArrayList<Scelta> scelte;
		Scelta sc;
		
		// ****
		// Scena 1.
		// ****
		scelte = new ArrayList<Scelta>();
		
		// Each choice gets its own number, so getBenefici, getPossibiliCosti and the description
		// helpers can pick the matching case; all three share tipoScelta.mostraEsitoMorte.
		sc = new Scelta(1, context.getString(R.string.loc_ui_burrasca_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 40, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsitoMorte, "", context);
		scelte.add(sc);

		sc = new Scelta(2, context.getString(R.string.burrasca_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 90, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsitoMorte, "", context);
		scelte.add(sc);

		sc = new Scelta(3, context.getString(R.string.burrasca_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 70, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsitoMorte, "", context);
		scelte.add(sc);
		
		ArrayList<Scelta> scelte_presentate = new ArrayList<Scelta>();
		Scelta temp;
		
		// With exactly three candidates, the loop only stops once every choice has been drawn, so
		// it just puts the three in random order; repeated draws are skipped.
		do
		{
			temp = scelte.get(Utility.getNumero(0, scelte.size()));;
			
			if (!scelte_presentate.contains(temp))
				scelte_presentate.add(temp);
			
		}while(scelte_presentate.size() < 3);

		// Aggiungo anche la scelta per tornare indietro.
    	scelte_presentate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
		
    	
		// Scene number 1 is the only one the generators handle; another number would leave their
		// lists of variants empty.
		s = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_presentate, context);
		scene.add(s);
		
		return scene;
		
	}

	@Override
	public String generaTitoloScena(int numeroScena) {

		ArrayList<String> titoli = new ArrayList<String>();
		
		if (numeroScena == 1)
		{
			titoli.add(context.getString(R.string.burrasca_semplice_scena_1_titolo_1));
			titoli.add(context.getString(R.string.burrasca_semplice_scena_1_titolo_2));
		}
		
		// Picks one of the two title variants at random and replaces _TITOLO_ with a generated
		// title.
		return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));

	}

	@Override
	public String generaDescrizioneScena(int numeroScena) {

		ArrayList<String> descrizioni = new ArrayList<String>();
		
		if (numeroScena == 1)
		{
			descrizioni.add(context.getString(R.string.burrasca_semplice_scena_1_descrizione_1));
			descrizioni.add(context.getString(R.string.burrasca_semplice_scena_1_descrizione_2));
		}

		// Besides _TITOLO_, the description fills _CITTA_ and _REGNO_ with generated city and
		// kingdom names, each from a fresh Generatore call.
		return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context)).replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context));
	
	}
	
	@Override
	public String generaImmagine(int numeroScena) {
		return "evento_burrasca_semplice";
		
	}

	@Override
    public String generaDescrizioneSuccesso(int numeroScena)
    {
		String descrizione = "";
		
		// numeroScena is not read, so every choice gets this same success text.
		descrizione = context.getString(R.string.burrasca_semplice_scena_1_successo);
		
		descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
		
		return descrizione;
		
    }

	@Override
    public String generaDescrizioneFallimento(int numeroScena)
    {
		String descrizione = "";
		
		// As with the success text, all choices share one failure text whatever numeroScena is.
		descrizione = context.getString(R.string.burrasca_semplice_scena_1_fallimento);
		
		descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
		
		return descrizione;
		
    }

	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {

		return new ArrayList<tipoCaratteristica>();
	
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
		
		ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();
		ArrayList<tipoCaratteristica> possibile = new ArrayList<tipoCaratteristica>();
		int num_caratt = 1;
		// These defaults apply to numbers without a case, such as 13 for the go-back choice;
		// possibile stays empty there, so the result is an empty list.
		int valore_caratt = Generatore.getValore(0);
		
		switch(numeroScelta)
		{
		case 1:
			
			valore_caratt = Generatore.getValore(1);
			
			possibile.add(tipoCaratteristica.chiesa);
			possibile.add(tipoCaratteristica.nobilta);
			possibile.add(tipoCaratteristica.popolo);
			possibile.add(tipoCaratteristica.servi);
			
			// Three distinct characteristics out of the four listed receive the same value, for
			// example chiesa, popolo and servi; which one is left out is random.
			num_caratt = 3;
			break;
		case 2:
			
			valore_caratt = Generatore.getValore(0);
			
			num_caratt = 0;
			break;
		case 3:
			
			valore_caratt = Generatore.getValore(0);
			
			num_caratt = 0;
			break;
		}
		
		ArrayList<tipoCaratteristica> caratt_scelte = new ArrayList<tipoCaratteristica>();
		
		tipoCaratteristica temp;
		
		// Draws at random until num_caratt distinct characteristics are gathered; num_caratt must
		// not exceed the size of possibile, or the loop cannot end.
		if (possibile.size() > 0)
		{
			do
			{
				temp = possibile.get(Utility.getNumero(0, possibile.size()));
				
				if (!caratt_scelte.contains(temp))
					caratt_scelte.add(temp);
				
			}while(caratt_scelte.size() != num_caratt);
			
			for(int i = 0; i < caratt_scelte.size(); i++)
				benefici.add(new InfluenzaCaratteristiche(0, valore_caratt, caratt_scelte.get(i)));
		
		}

		
		return benefici;
		
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {

		ArrayList<InfluenzaCaratteristiche> perdite = new ArrayList<InfluenzaCaratteristiche>();
		ArrayList<tipoCaratteristica> possibile = new ArrayList<tipoCaratteristica>();
		int num_caratt = 1;
		int valore_caratt = Generatore.getValore(0);
		
		switch(numeroScelta)
		{
		case 1:
			
			valore_caratt = Generatore.getValore(0);
			
			// Choice 1 has no cost.
			num_caratt = 0;
			break;
		case 2:
			
			valore_caratt = Generatore.getValore(-2);
			
			possibile.add(tipoCaratteristica.chiesa);
			possibile.add(tipoCaratteristica.nobilta);

			// Both listed characteristics are always taken, so choice 2 always lowers chiesa and
			// nobilta by the value from Generatore.getValore(-2); only their order is random.
			num_caratt = 2;
			break;
		case 3:
			
			valore_caratt = Generatore.getValore(-2);
			
			possibile.add(tipoCaratteristica.popolo);
			possibile.add(tipoCaratteristica.servi);
			
			// Likewise choice 3 always lowers both popolo and servi.
			num_caratt = 2;
			break;
		}
		
		// Determino a quale caratteristica influisce
		ArrayList<tipoCaratteristica> caratt_scelte = new ArrayList<tipoCaratteristica>();
		
		tipoCaratteristica temp;
		
		if (possibile.size() > 0)
		{
			do
			{
				temp = possibile.get(Utility.getNumero(0, possibile.size()));
				
				if (!caratt_scelte.contains(temp))
					caratt_scelte.add(temp);
				
			}while(caratt_scelte.size() != num_caratt);
			
			for(int i = 0; i < caratt_scelte.size(); i++)
				perdite.add(new InfluenzaCaratteristiche(0, valore_caratt, caratt_scelte.get(i)));
		
		}
		
		return perdite;

	}
	
}
