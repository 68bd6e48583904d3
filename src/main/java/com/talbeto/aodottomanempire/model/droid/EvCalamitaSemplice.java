/*
 * Builds a one-scene misfortune event whose scene offers three randomly ordered choices followed
 * by a fixed return option. getScene drives everything: for each choice it asks getBenefici and
 * getPossibiliCosti for freshly randomised characteristic effects, and generaDescrizioneFallimento
 * and generaDescrizioneSuccesso for outcome text. It then asks generaTitoloScena,
 * generaDescrizioneScena and generaImmagine for scene 1. Every method reads the inherited context
 * to resolve string resources, so that context must be set before any of them is called. Each call
 * to getScene produces new random picks, so two calls rarely yield the same scene.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Scene type is always semplice and event type always sfortuna, whatever the constructor
 * arguments.
 */
public class EvCalamitaSemplice extends Evento {
	
	//Costruttore
	public EvCalamitaSemplice(int idLocale, String idGalileo, int numMin, int workflowId, int baseId, Context context){
		super(idLocale, idGalileo, numMin, workflowId, baseId, context);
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
	public String getDescrizione() {
		return context.getString(R.string.calamita_semplice_evento_descrizione);
	}

	@Override
	public String getSoggetto() {
		return "";
	}
	
	@Override
	public ArrayList<Scena> getScene(){
		// Every getScene call rebuilds the choices, so effects and texts are re-rolled rather than
		// cached.
		ArrayList<Scena> esito = new ArrayList<Scena>();
		ArrayList<Scelta> disponibili = new ArrayList<Scelta>();
		ArrayList<Scelta> utilizzate = new ArrayList<Scelta>();
		Scelta aggiunta = null;
		
		// The three calamity choices differ only in id and label; their effects come from the
		// matching case in getBenefici and getPossibiliCosti.
		aggiunta = new Scelta(1, context.getString(R.string.calamita_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
		disponibili.add(aggiunta);
		aggiunta = new Scelta(2, context.getString(R.string.calamita_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2),  70, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
		disponibili.add(aggiunta);
		aggiunta = new Scelta(3, context.getString(R.string.calamita_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 70, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
		disponibili.add(aggiunta);
		
		// Draws random indexes until all three distinct choices are taken, which shuffles their
		// order; the loop only ends because utilizzate can reach the size of disponibili.
		while(utilizzate.size() < 3){			
			aggiunta = disponibili.get(Utility.getNumero(0, disponibili.size()));
			if(!utilizzate.contains(aggiunta)){
				utilizzate.add(aggiunta);
			}
		}
		
		// Appended after the shuffle, so the return choice is always last; id 13 matches no case
		// in getBenefici or getPossibiliCosti, so it carries no effects.
		aggiunta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
		utilizzate.add(aggiunta);
		
		// Only scene 1 is built, which is the only id the text generators below have entries for.
		esito.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", utilizzate, context));
		
		return esito;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int sceltaLanciata) {
		ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
		ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
		tipoCaratteristica aggiunta = null;
		int valore = 0;
		int quantitaCaratteristiche = 1;
		
		// Only ids 1 to 3 fill caratteristiche; for any other id, such as 13, the list stays empty
		// and an empty list is returned.
		valore = Generatore.getValore(0);
		
		switch(sceltaLanciata){
		case 1:
			valore = Generatore.getValore(2);
			caratteristiche.add(tipoCaratteristica.popolo);
			caratteristiche.add(tipoCaratteristica.nobilta);
			caratteristiche.add(tipoCaratteristica.esercito);
			caratteristiche.add(tipoCaratteristica.servi);
			// quantitaCaratteristiche must not exceed the number of distinct entries added, or the
			// selection loop below never ends.
			quantitaCaratteristiche = 2;
			break;
		case 2:
			valore = Generatore.getValore(2);
			caratteristiche.add(tipoCaratteristica.cibo);
			caratteristiche.add(tipoCaratteristica.ferro);
			caratteristiche.add(tipoCaratteristica.pietra);
			caratteristiche.add(tipoCaratteristica.oro);
			quantitaCaratteristiche = 2;
			break;
		case 3:
			valore = Generatore.getValore(2);
			caratteristiche.add(tipoCaratteristica.cultura);
			caratteristiche.add(tipoCaratteristica.scienza);
			caratteristiche.add(tipoCaratteristica.commercio);
			caratteristiche.add(tipoCaratteristica.infrastrutture);
			quantitaCaratteristiche = 2;
			break;
		}
		
		if(caratteristiche.size() > 0){
			//Scelgo casualmente le caratteristiche influenzate
			while(caratteristicheScelte.size() != quantitaCaratteristiche){
				aggiunta = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
				if(!caratteristicheScelte.contains(aggiunta)){
					caratteristicheScelte.add(aggiunta);
				}
			}
			
			// All picked characteristics share the single valore rolled in the switch, so choice 1
			// might give both esercito and popolo the same bonus.
			for(int c = 0; c < caratteristicheScelte.size(); c++){
				benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(c)));
			}
		}
		
		return benefici;
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int sceltaLanciata) {
		ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
		ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
		tipoCaratteristica aggiunta = null;
		int valore = 0;
		int quantitaCaratteristiche = 1;
		
		valore = Generatore.getValore(0);
		
		switch(sceltaLanciata){
		case 1:
			// Costs are drawn from Generatore.getValore(-3) rather than 2 as in the benefits, and
			// each case covers the two characteristic groups its benefit case does not.
			valore = Generatore.getValore(-3);
			caratteristiche.add(tipoCaratteristica.cibo);
			caratteristiche.add(tipoCaratteristica.ferro);
			caratteristiche.add(tipoCaratteristica.pietra);
			caratteristiche.add(tipoCaratteristica.oro);
			caratteristiche.add(tipoCaratteristica.cultura);
			caratteristiche.add(tipoCaratteristica.scienza);
			caratteristiche.add(tipoCaratteristica.commercio);
			caratteristiche.add(tipoCaratteristica.infrastrutture);
			// Three of the eight candidates are hit, each by the same valore, so a cost always
			// touches more characteristics than the matching benefit's two.
			quantitaCaratteristiche = 3;
			break;
		case 2:
			valore = Generatore.getValore(-3);
			caratteristiche.add(tipoCaratteristica.cultura);
			caratteristiche.add(tipoCaratteristica.scienza);
			caratteristiche.add(tipoCaratteristica.commercio);
			caratteristiche.add(tipoCaratteristica.infrastrutture);
			caratteristiche.add(tipoCaratteristica.popolo);
			caratteristiche.add(tipoCaratteristica.nobilta);
			caratteristiche.add(tipoCaratteristica.esercito);
			caratteristiche.add(tipoCaratteristica.servi);
			quantitaCaratteristiche = 3;
			break;
		case 3:
			valore = Generatore.getValore(-3);
			caratteristiche.add(tipoCaratteristica.cibo);
			caratteristiche.add(tipoCaratteristica.ferro);
			caratteristiche.add(tipoCaratteristica.pietra);
			caratteristiche.add(tipoCaratteristica.oro);
			caratteristiche.add(tipoCaratteristica.popolo);
			caratteristiche.add(tipoCaratteristica.nobilta);
			caratteristiche.add(tipoCaratteristica.esercito);
			caratteristiche.add(tipoCaratteristica.servi);
			quantitaCaratteristiche = 3;
			break;
		}
		
		if(caratteristiche.size() > 0){
			//Scelgo casualmente le caratteristiche influenzate
			while(caratteristicheScelte.size() != quantitaCaratteristiche){
				aggiunta = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
				if(!caratteristicheScelte.contains(aggiunta)){
					caratteristicheScelte.add(aggiunta);
				}
			}
			
			for(int c = 0; c < caratteristicheScelte.size(); c++){
				costi.add(new InfluenzaCaratteristiche(0, valore, caratteristicheScelte.get(c)));
			}
		}
		
		return costi;
	}

	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaLanciata) {
		// No characteristics are listed for any choice.
		ArrayList<tipoCaratteristica> esito = new ArrayList<tipoCaratteristica>();
		
		return esito;
	}

	@Override
	public String generaTitoloScena(int idScena) {
		ArrayList<String> titoli = new ArrayList<String>();
		
		switch(idScena){
		case 1:
			titoli.add(context.getString(R.string.calamita_semplice_scena_1_titolo_1));
			titoli.add(context.getString(R.string.calamita_semplice_scena_1_titolo_2));
			break;
		}
		
		// Picks one of the two title variants at random and fills its _TITOLO_ placeholder with a
		// freshly generated title.
		return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	@Override
	public String generaDescrizioneScena(int idScena) {
		ArrayList<String> descrizioni = new ArrayList<String>();
		
		switch(idScena){
		case 1:
			descrizioni.add(context.getString(R.string.calamita_semplice_scena_1_descrizione_1));
			descrizioni.add(context.getString(R.string.calamita_semplice_scena_1_descrizione_2));
			break;
		}
		
		// Placeholders are filled in order: _TITOLO_ first, then _CITTA_ with a generated city
		// name, each generated anew on every call.
		return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context));
	}

	@Override
	public String generaDescrizioneFallimento(int idScelta) {
		// idScelta is not read, so all three choices share the same failure text, differing only
		// in the generated title.
		return context.getString(R.string.calamita_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	@Override
	public String generaDescrizioneSuccesso(int idScelta) {		
		// As with failure, one success text serves every choice.
		return context.getString(R.string.calamita_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	@Override
	public String generaImmagine(int idScena) {
		// The same image name is returned for any idScena and matches getImmagine.
		String esito = "evento_calamita_semplice";
		
		return esito;
	}

	@Override
	public boolean getEventoStorico() {
		return false;
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.calamita_semplice_evento_titolo);
	}

	@Override
	public String getSoundtrack() {
		// A new Suono is built on each call and only its url_suono is kept.
		return new Suono(tipoSuono.negativa_corta).url_suono;
	}

	@Override
	public String getImmagine() {
		return "evento_calamita_semplice";
	}

}
