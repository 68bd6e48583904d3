/*
 * Builds the automatic, single-scene event for a simple funeral of a leader. getSoggetto must run
 * first: it looks up the character by the inherited valoreCar and fills nomeLeader, id_fazione,
 * dfLeader and nomeRegno. The title, description, image and effect methods then read those fields.
 * getScene offers three answers in a random order plus a back option. Each answer carries
 * characteristic benefits and costs from getBenefici and getPossibiliCosti, and a faction change
 * from getModificheElementiGestionale. If no character is found, the fields keep their defaults, a
 * generic image is used and no faction change is produced. A leader found is marked dead.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvLeaderFuneraleSemplice extends Evento {
	/**
	 * These fields are shared state written only by getSoggetto; until it runs they stay "" and 0,
	 * dp and dfLeader stay null, and every later method falls back to generic text, the generic
	 * image and no faction change.
	 */
	String nomeLeader = "";
	String nomeRegno = "";
	int id_fazione = 0;
	DatiPersonaggio dp;
	DatiFazione dfLeader;
	
	public EvLeaderFuneraleSemplice(int indice_evento, String titolo, int indice_dalla_scena_iniziale, int prioritaCoda, int prioritaRealizzazione, String caratteristica, int valoreCaratteristica, Context context) {
		super(indice_evento, titolo, indice_dalla_scena_iniziale, prioritaCoda, prioritaRealizzazione, caratteristica, valoreCaratteristica, context);
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.automatico;
	}
	
	@Override
	public String getSoggetto() {
		// The database already held by the running MainActivity is reused when there is one;
		// otherwise a new DataBaseBOT is opened on the context, and this method owns it and must
		// close it.
		MainActivity mainActivity = MainActivity.getInstance();
		DataBaseBOT db;
		if (mainActivity != null)  
			db = mainActivity.getDb();
		else 
			db = new DataBaseBOT(context);
		
		dp = DatiPersonaggio.getDatiPersonaggio(valoreCar, context);		
    	// A freshly generated noble supplies a placeholder name, so the event still has a subject
    	// when no character matches valoreCar.
    	Personaggio p = new Personaggio(tipoPersonaggio.nobile,context);
		nomeLeader = p.nomeCompleto;
    	
    	if (dp != null) {		
    		nomeLeader = dp.nomeCompleto;	    		
			// The faction id comes from the character's indiceTrattiSovrano and drives both the
			// faction lookup below and the faction-specific image name.
			id_fazione = dp.indiceTrattiSovrano;
			dfLeader = DatiFazione.getFazioneByID(id_fazione,context);
			Fazione f = new Fazione(dfLeader,context);  
			// The agreement score is padded to two digits with Locale.US, so a punteggioIntesa of
			// 7 gives text like "Name [Title: 07%, label]", where label is the attitude label of a
			// Fazione built from the same data.
			nomeRegno = dfLeader.nome + " [" + context.getString(R.string.mng_fazione_intesadiplomatica_titolo) + ": " + String.format(Locale.US, "%02d", dfLeader.punteggioIntesa)  + "%, " + f.intesa.etichetta_atteggiamento + "]";		
			// The leader is marked dead, as the relatives' and officials' funerals mark theirs, so the
			// season raises his funeral once.
			db.aggiornaPersonaggio(dp.Id, dp.eta, 0);
    	}
		
		// Only a database opened in this call is closed; the one borrowed from MainActivity stays
		// open for the rest of the app.
		if (mainActivity == null)
			db.closeDB();
		
		return nomeLeader;
	}
	

	@Override
	public String getTitolo() {
		return context.getString(R.string.wof_leader_funerale_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		// The _NOME_ placeholder takes the leader name, so this text is only right after
		// getSoggetto has run.
		return context.getString(R.string.wof_leader_funerale_semplice_evento_descrizione).replace("_NOME_",nomeLeader);
	}

	@Override
	public String getImmagine() {
		String immagine = "";
		// A known faction picks a faction-specific picture; for example, id_fazione 5 gives
		// "evento_fazione_5_semplice". When no faction was set, the value is 0 and the shared
		// funeral picture is used.
		if (id_fazione != 0)  
			immagine = "evento_fazione_" + String.valueOf(id_fazione) + "_" + "semplice";
		else 
			immagine = "evento_funerale_semplice";
		
		return immagine;
	}
	
	@Override
	public String getSoundtrack() {
		Suono sound = new Suono(tipoSuono.chiesa_cerimonia_corta);
		return sound.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> scene = new ArrayList<Scena>();
		
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();				
		// Every answer has the same shape and differs only by its index, 1 to 3. That index
		// selects the benefits, costs and faction change computed in the methods below.
		scelte.add(new Scelta(1, context.getString(R.string.wof_leader_funerale_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context)); 
		scelte.add(new Scelta(2, context.getString(R.string.wof_leader_funerale_semplice_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),100,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"",getModificheElementiGestionale(2),context));
		scelte.add(new Scelta(3, context.getString(R.string.wof_leader_funerale_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",getModificheElementiGestionale(3),context));
		
		ArrayList<Scelta> scelteVersione = new ArrayList<Scelta>();
		// Random entries are drawn and duplicates skipped until all three distinct answers are
		// collected, so the same three answers come out in a drawn order.
		while (scelteVersione.size() < 3) {
			Scelta sce = scelte.get(Utility.getNumero(0, scelte.size()));
			if (!scelteVersione.contains(sce))
				scelteVersione.add(sce);
		}
		
		// The back option is appended after the shuffle so it always comes last; index 13 matches
		// no case in the effect methods and so carries no benefits or costs.
		scelteVersione.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
		
		Scena scena = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelteVersione,context);			
		scene.add(scena);	
		
		return scene;
	}	
	

	@Override
	public String generaDescrizioneSuccesso(int numeroScena) {
		String risultato = context.getString(R.string.wof_leader_funerale_semplice_scena_1_successo);
		return risultato.replace("_FAZIONE_",nomeRegno).replace("_TITOLO_",Generatore.generaTitolo(context));
	}
		
	@Override
	public String generaImmagine(int numeroScena) {
		String fileImmagine = "";
		
		if (id_fazione != 0)  
			fileImmagine = "evento_fazione_" + String.valueOf(id_fazione) + "_" + "semplice";
		else 
			fileImmagine = "evento_funerale_semplice";
		
		return fileImmagine;
	}
	
	@Override
	public String generaDescrizioneFallimento(int numeroScena) {
		String errore = "";
		
		return errore;
	}
	
	@Override
	public String generaTitoloScena(int numeroScena) {
		String titoloScena = context.getString(R.string.wof_leader_funerale_semplice_scena_1_titolo_1).replace("_NOME_",nomeLeader);
		return titoloScena;
	}
	
	@Override
	public String generaDescrizioneScena(int numeroScena) {
		String descrizione = context.getString(R.string.wof_leader_funerale_semplice_scena_1_descrizione_1);
		descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nomeLeader).replace("_FAZIONE_",nomeRegno);
		return descrizione;
	}

	public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int indiceScelta) {
		ArrayList<InfluenzaElementoGestionale> listaVariazioniGestionale = new ArrayList<InfluenzaElementoGestionale>();
		
		// Without a found character and a nonzero faction, no faction change is produced for any
		// answer.
		if ((dp != null) && (id_fazione != 0)) {
			// Modifica i parametri dell'elemento
			InfluenzaElementoGestionale elementoGestionale;
			
			switch(indiceScelta) {
				case 1:
					// Answer 1 changes the leader_funeral variable for this faction by 30, answer
					// 2 by 15 and answer 3 by -20. Each change carries the character's Id, and
					// parametro1 holds the faction id.
					elementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_funerale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), 30, dp.Id);
					elementoGestionale.parametro1 = id_fazione;
					listaVariazioniGestionale.add(elementoGestionale);
					break;
				case 2:
					elementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_funerale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), 15, dp.Id);
					elementoGestionale.parametro1 = id_fazione;
					listaVariazioniGestionale.add(elementoGestionale);
					break;
				case 3:
					elementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_funerale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), -20, dp.Id);
					elementoGestionale.parametro1 = id_fazione;
					listaVariazioniGestionale.add(elementoGestionale);
					break;
				default:
					break;
			}
		}			
		
		return listaVariazioniGestionale;
	}
	
	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScelta) {
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
		
		return caratteristiche;
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta) {
		ArrayList<InfluenzaCaratteristiche> effetti = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
		// Determina il tipo di caratteristica della Scelta
		int valore = Generatore.getValore(0);
		int numeroCaratteristiche = 1;
		switch (indiceScelta) {
		case 1:
			valore = Generatore.getValore(2);
			caratteristiche.add(tipoCaratteristica.fazioni);
			break;
		case 2:
			valore = Generatore.getValore(1);
			caratteristiche.add(tipoCaratteristica.fazioni);
			break;
		case 3:
			valore = Generatore.getValore(0);
			// Answer 3 grants no benefit: the characteristic list stays empty, so the selection
			// block below is skipped and the result is empty.
			numeroCaratteristiche = 0;
			break;
		default:
			break;
		}		
				
		// Seleziona la/le caratteristiche su cui agire
		ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<tipoCaratteristica>();
		// The loop keeps drawing until numeroCaratteristiche distinct entries are picked, and each
		// one gets the same valore.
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
		
		return effetti;
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta) {
		ArrayList<InfluenzaCaratteristiche> effetti = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
		
		// Determina il tipo di caratteristica della Scelta
		int valore = Generatore.getValore(0);
		// By default, three distinct targets are drawn from the candidate list; answer 1 thus hits
		// three of its seven characteristics, all with the same negative value.
		int numeroCaratteristiche = 3;
		switch (indiceScelta) {
		case 1:
			valore = Generatore.getValore(-2);
			caratteristiche.add(tipoCaratteristica.cultura);
			caratteristiche.add(tipoCaratteristica.commercio);
			caratteristiche.add(tipoCaratteristica.infrastrutture);
			caratteristiche.add(tipoCaratteristica.esercito);
			caratteristiche.add(tipoCaratteristica.popolo);
			caratteristiche.add(tipoCaratteristica.nobilta);
			caratteristiche.add(tipoCaratteristica.scienza);
			break;
		case 2:
			valore = Generatore.getValore(-2);
			caratteristiche.add(tipoCaratteristica.oro);
			caratteristiche.add(tipoCaratteristica.cibo);
			caratteristiche.add(tipoCaratteristica.ferro);
			caratteristiche.add(tipoCaratteristica.pietra);
			// Answer 2 costs two of the four resources, drawn at random.
			numeroCaratteristiche = 2;
			break;
		case 3:
			valore = Generatore.getValore(-2);
			caratteristiche.add(tipoCaratteristica.fazioni);
			// Answer 3 always costs faction standing, the only candidate.
			numeroCaratteristiche = 1;
			break;
		default:
			break;
		}		
		
		// Seleziona la/le caratteristiche su cui agire
		ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<tipoCaratteristica>();
		// For index 13 the candidate list is empty, so no cost is built, even though
		// numeroCaratteristiche still says 3.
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
		
		return effetti;
	}
	
	@Override
	public boolean getEventoStorico() {
		boolean eventoStorico = false;
		
		return eventoStorico;
	}
}
