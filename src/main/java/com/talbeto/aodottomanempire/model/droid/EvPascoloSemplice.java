/*
 * Builds a one-scene economic event about pasture with three fixed choices. getScene shuffles
 * those choices and appends a go-back choice. Each choice gets the costs and benefits from
 * getPossibiliCosti and getBenefici, which map a choice number to one characteristic and a level
 * passed to Generatore.getValore. Titles and descriptions each pick one of two phrases at random
 * and fill _TITOLO_. The subject is always empty, so no text depends on a character.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPascoloSemplice extends Evento {

	/* Evento economico relativo al pascolo*/
	
	public EvPascoloSemplice(int id, String soggetto, int provincia, int giorno,
			int mese, Context ctx) {
		super(id, soggetto, provincia, giorno, mese, ctx);
	}

	@Override
	public tipoScena getTipoScena(){
		return tipoScena.semplice;
	}
	
	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.economia;
	}

	/**
	 * Returns an empty subject; no method here reads soggetto.
	 */
	@Override
	public String getSoggetto(){	
		return "";
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.pascolo_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.pascolo_semplice_evento_descrizione);
	}

	@Override
	public String getSoundtrack() {
		Suono s = new Suono(tipoSuono.negativa_corta);
		return s.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> sceneda = new ArrayList<Scena>();
		
		// ArrayList delle scelte possibili
		ArrayList<Scelta> tutte = new ArrayList<Scelta>();

		Scelta scelta = new Scelta(1, context.getString(R.string.pascolo_semplice_scena_1_scelta_1), 
				"", false, getBenefici(1), getPossibiliCosti(1), 100, 
				generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
		tutte.add(scelta);
				
		scelta = new Scelta(2, context.getString(R.string.pascolo_semplice_scena_1_scelta_2), "",
				false, getBenefici(2), getPossibiliCosti(2), 100, 
				generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
		tutte.add(scelta);
				
		scelta = new Scelta(3, context.getString(R.string.pascolo_semplice_scena_1_scelta_3), "",
				false, getBenefici(3), getPossibiliCosti(3), 100, 
				generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
		tutte.add(scelta);
				
		// Selettore scelte
		ArrayList<Scelta> scelta_selezionate = new ArrayList<Scelta>();
		// With exactly three distinct choices in tutte, the loop ends only when all are drawn,
		// giving them in random order; it needs at least three entries to finish.
		while(scelta_selezionate.size()<3){
			int cambio = Utility.getNumero(0, tutte.size());
			if(!scelta_selezionate.contains(tutte.get(cambio))){
				scelta_selezionate.add(tutte.get(cambio));
			}
		}
		// The go-back choice, number 13, matches no cost or benefit case, so its lists are empty.
		scelta_selezionate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), 
				"", false, getBenefici(13), getPossibiliCosti(13), 100, "", "",
				 tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
		Scena sceneunica = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "",scelta_selezionate, context);
		sceneda.add(sceneunica);
		
		return sceneda;
	}
	
	@Override
	public String generaDescrizioneSuccesso(int scelta) {
		// Every choice gets the same success text; only _TITOLO_ is filled.
		String descrizione = context.getString(R.string.pascolo_semplice_scena_1_successo);	
		descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));							
		return descrizione;
	}

	@Override
	public String generaDescrizioneFallimento(int scelta) {
		return "";
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int sceltanumero) {
		// Choice 1 costs esercito at level -1, choice 2 costs oro at -1, and choice 3 costs cibo
		// at -2. Any other number, such as 13, costs nothing.
		ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();
		int incremento = Generatore.getValore(0);
		int totale_scelte = 1;
		switch(sceltanumero){
		case 1:
			incremento = Generatore.getValore(-1);
			possibili.add(tipoCaratteristica.esercito);
			break;
		case 2:
			incremento = Generatore.getValore(-1);
			possibili.add(tipoCaratteristica.oro);
			break;
		case 3:
			incremento = Generatore.getValore(-2);
			possibili.add(tipoCaratteristica.cibo);
			break;
		}
		
		// Quelle prese a caso
		ArrayList<tipoCaratteristica> scelti = new ArrayList<tipoCaratteristica>();
		// Empty for choice 13, so the draw is skipped and an empty list is returned.
		if(possibili.size()>0){
			while(scelti.size()!=totale_scelte){
				tipoCaratteristica scelto = possibili.get(Utility.getNumero(0, possibili.size()));
				if(!scelti.contains(scelto)){
					scelti.add(scelto);				
				}
			}
			for(int i=0; i<scelti.size(); i++){
				InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, incremento, scelti.get(i));
				risultato.add(influenza);
			}
		}
			
		return risultato;
	}

	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltanumero) {
		return new ArrayList<tipoCaratteristica>();
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int sceltanumero) {
		ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();
		int incremento = Generatore.getValore(0);
		int totale_scelte = 1;
		// Choices 1 and 2 both add cibo at level 2. Choice 3 adds nothing, so it pays its cibo
		// cost with no gain.
		switch(sceltanumero){
		case 1:
			incremento = Generatore.getValore(2);
			possibili.add(tipoCaratteristica.cibo);
			break;
		case 2:
			incremento = Generatore.getValore(2);
			possibili.add(tipoCaratteristica.cibo);
			break;
		case 3:
			incremento = Generatore.getValore(0);
			// Choice 3 sets no target count and adds no characteristic, so the check below skips
			// the draw.
			totale_scelte = 0;
			break;
	}
		
		// Quelle prese a caso
		ArrayList<tipoCaratteristica> scelti = new ArrayList<tipoCaratteristica>();
		if(possibili.size()>0){
			while(scelti.size()!=totale_scelte){
				tipoCaratteristica scelto = possibili.get(Utility.getNumero(0, possibili.size()));
				if(!scelti.contains(scelto)){
					scelti.add(scelto);				
				}
			}
			for(int i=0; i<scelti.size(); i++){
				InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, incremento, scelti.get(i));
				risultato.add(influenza);
			}
		}
			
		return risultato;
	}

	@Override
	public boolean getEventoStorico() {
		return false;
	}

	@Override
	public String generaImmagine(int scena) {
		return "evento_pascolo_semplice";
	}

	@Override
	public String generaTitoloScena(int scena) {
		ArrayList<String> frasi = new ArrayList<String>();
		// Only scene 1 fills frasi; any other scene number leaves it empty and the get below
		// fails, so callers pass 1.
		if(scena==1){
			frasi.add(context.getString(R.string.pascolo_semplice_scena_1_titolo_1));
			frasi.add(context.getString(R.string.pascolo_semplice_scena_1_titolo_2));
		}
		
		String risultato = frasi.get(Utility.getNumero(0, frasi.size()));
		risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));
		return risultato;
	}

	@Override
	public String getImmagine() {
		return "evento_pascolo_semplice";
	}

	@Override
	public String generaDescrizioneScena(int scena) {
		ArrayList<String> frasi = new ArrayList<String>();
		// Two description variants, one picked at random; only _TITOLO_ is replaced, since this
		// event has no name to insert.
		if(scena==1){
			frasi.add(context.getString(R.string.pascolo_semplice_scena_1_descrizione_1));
			frasi.add(context.getString(R.string.pascolo_semplice_scena_1_descrizione_2));
		}
		
		String risultato = frasi.get(Utility.getNumero(0, frasi.size()));
		risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));
		return risultato;
	}

}
