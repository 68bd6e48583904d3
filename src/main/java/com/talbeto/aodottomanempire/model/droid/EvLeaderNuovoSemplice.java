/*
 * Builds the diplomatic, single-scene event announcing a new leader. getSoggetto must run before
 * getScene: it asks ParenteGenerazione for candidate leaders and records only whether any exist,
 * in leaderDisponibili. getScene and generaDescrizioneScena branch on that flag. With candidates,
 * the player can go on to leader creation or close the event. Without them, two closing answers
 * are offered, and only answer 3 carries random benefits and costs. A back option is always added
 * last.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvLeaderNuovoSemplice extends Evento {
	/**
	 * Stays false until getSoggetto finds at least one candidate, so calling getScene first always
	 * shows the no-leader branch.
	 */
	boolean leaderDisponibili = false;
	
	public EvLeaderNuovoSemplice(int indice_evento, String titolo, int indice_dalla_scena_iniziale, int prioritaCoda, int prioritaRealizzazione,Context context) {
		super(indice_evento, titolo, indice_dalla_scena_iniziale, prioritaCoda, prioritaRealizzazione,context);
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.diplomatico;
	}
	
	@Override
	public String getSoggetto() {
		// The candidate list is only counted, not kept; the event has no subject text, so an empty
		// string is returned.
		ArrayList<ParenteGenerazione> datiLeaders = ParenteGenerazione.generaSceltaLeaders(context);
		if (datiLeaders.size() > 0)
			leaderDisponibili = true;
		return "";
	}
	

	@Override
	public String getTitolo() {
		return context.getString(R.string.wof_nuovo_leader_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.wof_nuovo_leader_semplice_evento_descrizione);
	}

	@Override
	public String getImmagine() {
		return "evento_leader_nuovo";
	}
	
	@Override
	public String getSoundtrack() {
		Suono sound = new Suono(tipoSuono.annuncio_corta);
		return sound.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> scene = new ArrayList<Scena>();
		
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();
		
		if (leaderDisponibili) {
			// Both answers use index 0, which matches no case in getBenefici or getPossibiliCosti,
			// so neither has any effect; what they do comes from their tipoScelta.
			scelte.add(new Scelta(0, context.getString(R.string.wof_nuovo_leader_semplice_scena_1_scelta_1),"",false,getBenefici(0),getPossibiliCosti(0),100,"","",tipoScelta.creazioneLeader,context.getString(R.string.wof_nuovo_leader_semplice_scena_1_scelta_1_spiegazione),context)); 
			scelte.add(new Scelta(0, context.getString(R.string.wof_nuovo_leader_semplice_scena_1_scelta_2),"",false,getBenefici(0),getPossibiliCosti(0),100,"","",tipoScelta.chiudiEvento,"",context)); 
		} else {
			// Answer 3 gets the random benefits and costs built below. Answer 4 gets empty lists
			// from both methods.
			scelte.add(new Scelta(3, context.getString(R.string.wof_nuovo_leader_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,"","",tipoScelta.chiudiEvento,"",context));
			scelte.add(new Scelta(4, context.getString(R.string.wof_nuovo_leader_semplice_scena_1_scelta_4),"",false,getBenefici(4),getPossibiliCosti(4),100,"","",tipoScelta.chiudiEvento,"",context));
		}
		
	
		// The back option, index 13, carries no effects and is appended in both branches.
		scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
		
		Scena scena = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,context);			
		scene.add(scena);	
		
		return scene;
	}
	
	
	@Override
	public String generaDescrizioneSuccesso(int numeroScena) {
		String risultato = context.getString(R.string.wof_nuovo_leader_semplice_scena_1_successo);		
		return risultato.replace("_TITOLO_",Generatore.generaTitolo(context));
	}
		
	@Override
	public String generaImmagine(int numeroScena) {
		String fileImmagine = "evento_leader_nuovo";		
		return fileImmagine;
	}
	
	@Override
	public String generaDescrizioneFallimento(int numeroScena) {
		String errore = "";		return errore;
	}
	
	@Override
	public String generaTitoloScena(int numeroScena) {
		String titoloScena = "";
		ArrayList<String> titoli = new ArrayList<String>();		
		// Only scene 1 adds candidate titles, and getScene only ever asks for scene 1. One of the
		// two titles is picked at random, and _TITOLO_ is filled from Generatore.
		if (numeroScena == 1) {
			titoli.add(context.getString(R.string.wof_nuovo_leader_semplice_scena_1_titolo_1));
			titoli.add(context.getString(R.string.wof_nuovo_leader_semplice_scena_1_titolo_2));
		}
				
		titoloScena = titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
		
		return titoloScena;
	}
	
	@Override
	public String generaDescrizioneScena(int numeroScena) {
		String descrizione = context.getString(R.string.wof_nuovo_leader_semplice_scena_1_descrizione_1);
		
		// The second description explains that no leaders are available; it relies on the flag set
		// by getSoggetto.
		if (!leaderDisponibili)
			descrizione = context.getString(R.string.wof_nuovo_leader_semplice_scena_1_descrizione_2);
		
		descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
		return descrizione;
	}
	
	
	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScelta) {
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
		
		return caratteristiche;
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta) {
		ArrayList<InfluenzaCaratteristiche> effetti = new ArrayList<InfluenzaCaratteristiche>();
		
		// Only answer 3 has benefits: three distinct characteristics drawn from eight, each raised
		// by the same Generatore.getValore(2) amount. Every other index returns an empty list.
		if (indiceScelta == 3) {
			// Determina il tipo di caratteristica della Scelta
			ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
			int valore = Generatore.getValore(2);
			
			int numeroCaratteristiche = 3;
			caratteristiche.add(tipoCaratteristica.servi);
			caratteristiche.add(tipoCaratteristica.popolo);
			caratteristiche.add(tipoCaratteristica.nobilta);
			caratteristiche.add(tipoCaratteristica.esercito);
			caratteristiche.add(tipoCaratteristica.chiesa);
			caratteristiche.add(tipoCaratteristica.fazioni);
			caratteristiche.add(tipoCaratteristica.barbari);
			caratteristiche.add(tipoCaratteristica.vassalli);
					
			// Seleziona la/le caratteristiche su cui agire
			ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<tipoCaratteristica>();
			if (caratteristiche.size() > 0) {
				while (caratteristicheScena.size() != numeroCaratteristiche) {
					tipoCaratteristica tc = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
					if (!caratteristicheScena.contains(tc))
						caratteristicheScena.add(tc);
				}
				
				for (int i = 0; i < caratteristicheScena.size(); i++) {
					InfluenzaCaratteristiche r = new InfluenzaCaratteristiche(0,valore,caratteristicheScena.get(i));
					effetti.add(r);
				}
			}	
		}
		
		return effetti;
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta) {
		ArrayList<InfluenzaCaratteristiche> effetti = new ArrayList<InfluenzaCaratteristiche>();
		
		// Only answer 3 has costs: three distinct resources or development areas drawn from eight,
		// each lowered by the same Generatore.getValore(-2) amount.
		if (indiceScelta == 3) {
			// Determina il tipo di caratteristica della Scelta
			ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
			int valore = Generatore.getValore(-2);
			int numeroCaratteristiche = 3;
			caratteristiche.add(tipoCaratteristica.oro);
			caratteristiche.add(tipoCaratteristica.cibo);
			caratteristiche.add(tipoCaratteristica.pietra);
			caratteristiche.add(tipoCaratteristica.ferro);
			caratteristiche.add(tipoCaratteristica.commercio);
			caratteristiche.add(tipoCaratteristica.cultura);
			caratteristiche.add(tipoCaratteristica.infrastrutture);
			caratteristiche.add(tipoCaratteristica.scienza);
				
			// Seleziona la/le caratteristiche su cui agire
			ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<tipoCaratteristica>();
			if (caratteristiche.size() > 0) {
				while (caratteristicheScena.size() != numeroCaratteristiche) {
					tipoCaratteristica tc = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
					if (!caratteristicheScena.contains(tc))
						caratteristicheScena.add(tc);
				}
				
				for (int i = 0; i < caratteristicheScena.size(); i++) {
					InfluenzaCaratteristiche r = new InfluenzaCaratteristiche(0,valore,caratteristicheScena.get(i));
					effetti.add(r);
				}
			}	
		}
		
		return effetti;
	}
	
	@Override
	public boolean getEventoStorico() {
		boolean eventoStorico = false;
		
		return eventoStorico;
	}
}
