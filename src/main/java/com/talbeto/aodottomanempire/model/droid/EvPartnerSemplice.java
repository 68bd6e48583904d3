/*
 * Builds a one-scene random event about the ruler's romantic partners. getSoggetto picks a partner
 * and encodes the subject as "name|id|code", with a code of "0", "1" or "2". getTipoEventoPartner
 * reads the code back from the stored soggetto field. That code then selects resource keys, costs,
 * benefits, titles and descriptions. getScene turns three shuffled choices plus a fixed go-back
 * choice into a single scene, and each choice carries the costs and benefits computed for its
 * number. Most values come from random helpers, so repeated calls can give different texts,
 * choices and characteristics.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPartnerSemplice extends Evento {

	/* Evento di gioco relativo ai partner sentimentali del sovrano*/
	
	public EvPartnerSemplice(int id, String soggetto, int provincia, int giorno,
			int mese, Context ctx) {
		super(id, soggetto, provincia, giorno, mese, ctx);
	}

	@Override
	public tipoScena getTipoScena(){
		return tipoScena.semplice;
	}
	
	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.feste;
	}
	
	/**
	 * With at least one romantic relation, one is drawn at random and the code depends on the
	 * PartnerFelicita score built from its lealtà: a score of 49 gives "1" and 50 gives "2". With
	 * no relations a name is invented, the id stays the consort's, and the code comes from a 1 to
	 * 10 roll. With no living ruler the result is the placeholder "-|0|0".
	 */
	@Override
	// Restituisce nome|id del personaggio|tipo di evento
	public String getSoggetto(){
		// Ottiene il sovrano	
		DatiPersonaggio dpsovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
		// The starting "0" survives only on the no-relations path, when the roll is low.
		String codice = "0";
		
		if(dpsovrano!=null){
			// Ottiene consorte del sovrano
			DatiParente dpa = DatiParente.getDatiParente(context, dpsovrano.Id);
			// The consort's id is the default and is replaced only when a relation is drawn.
			int idpersonaggio = dpa.partner;

			// Decide il tipo di evento se il sovrano non ha relazioni sentimentali
			int decisioneTerzaScelta = Utility.getNumero(1, 10);
			
			ArrayList<Parente> parenti = Sovrano.getRelazioniSentimentaliSovrano(context);
			if(parenti.size()>0){
				Parente p = parenti.get(Utility.getNumero(0, parenti.size()));
				idpersonaggio = p.id_personaggio;
				
				// Partner a caso: il tipo di evento dipende dalla sua felicità
				if((new PartnerFelicita(p.lealtà,context)).punteggio < 50){
					codice = "1";
				}else{
					codice = "2";
				}
										
				DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(p.id_personaggio, context);
				String nomethis = "";
				// Falls back to an invented female name and surname when no character data exists
				// for the drawn partner id.
				if(dp!=null){
					nomethis = dp.nomeCompleto;
				}else{
					nomethis = Personaggio.getNomeFemminile()+" "+ Personaggio.getCognome();
				}
				
				return nomethis +"|"+idpersonaggio+"|"+codice;
			}else{
				// Se il sovrano non ha relazioni sentimentali
				if(decisioneTerzaScelta>=5){
					codice="2";
				}
				String nomethis = "";
				// A ruler whose sesso is 1 gets an invented female partner name; any other value
				// gets a male one.
				if(dpsovrano.sesso==1){
					nomethis = Personaggio.getNomeFemminile()+" "+ Personaggio.getCognome();	
				}else{
					nomethis = Personaggio.getNomeMaschile()+" "+ Personaggio.getCognome();
				}
				return nomethis +"|"+idpersonaggio+"|"+codice;
			}
		}else{
			return "-"+"|"+0+"|"+0;
		}
	}
	
	/**
	 * Returns the first pipe-separated field of the stored soggetto, or the whole string when it
	 * holds no pipe.
	 */
	public String getNomeSoggetto(){
		String nome = soggetto;
		if(soggetto.contains("|")){
			nome = soggetto.split("\\|")[0];
		}
		return nome;
	}
	
	/**
	 * Returns the third field, the event code. It is built into resource keys and compared with
	 * "1" and "2", so only "0", "1" and "2" match the keys and cases used in this class.
	 */
	public String getTipoEventoPartner(){
		String evento = soggetto;
		if(soggetto.contains("|")){
			evento = soggetto.split("\\|")[2];
		}
		return evento;
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.ag_partner_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.ag_partner_semplice_evento_descrizione);
	}

	@Override
	public String getSoundtrack() {
		Suono s = new Suono(tipoSuono.misteriosa_corta);
		return s.url_suono;
	}

	@Override
	public ArrayList<Scena> getScene() {
		
		// The code is read once here and builds the keys of all three choice texts, where _NOME_
		// is replaced with the partner's name.
		String tipoevento = getTipoEventoPartner();
		ArrayList<Scena> sceneda = new ArrayList<Scena>();
		
		// ArrayList delle scelte possibili
		ArrayList<Scelta> tutte = new ArrayList<Scelta>();

		Scelta scelta = new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("ag_partner_semplice_scena_"+tipoevento+"_scelta_1", context).replace("_NOME_", getNomeSoggetto()),
						"", false, getBenefici(1), getPossibiliCosti(1), 100, 
						generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
		tutte.add(scelta);
				
		scelta = new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("ag_partner_semplice_scena_"+tipoevento+"_scelta_2", context).replace("_NOME_", getNomeSoggetto()), "",
				false, getBenefici(2), getPossibiliCosti(2), 100, 
				generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
		tutte.add(scelta);
				
		scelta = new Scelta(3, Utility.getValoreDaChiaveRisorsaFile("ag_partner_semplice_scena_"+tipoevento+"_scelta_3", context).replace("_NOME_", getNomeSoggetto()), "",
				false, getBenefici(3), getPossibiliCosti(3), 100, 
				generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
		// For code "1" (partner score below 50), the third choice gets the morteParente type
		// instead of mostraEsito.
		if(tipoevento.equals("1")){
			scelta.tipo = tipoScelta.morteParente;
		}
		tutte.add(scelta);
				
		// Selettore scelte
		ArrayList<Scelta> scelta_selezionate = new ArrayList<Scelta>();
		// tutte holds exactly three distinct choices and three are needed, so the loop ends only
		// when all are drawn, giving them in random order; it needs at least three entries to
		// finish.
		while(scelta_selezionate.size()<3){
			int cambio = Utility.getNumero(0, tutte.size());
			if(!scelta_selezionate.contains(tutte.get(cambio))){
				scelta_selezionate.add(tutte.get(cambio));
			}
		}
		// The go-back choice, number 13, is always appended last; no cost or benefit case matches
		// 13, so both lists come back empty.
		scelta_selezionate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), 
				"", false, getBenefici(13), getPossibiliCosti(13), 100, "", "",
				 tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
		// Only scene 1 has texts, so 1 is passed to every scene generator.
		Scena sceneunica = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "",scelta_selezionate, context);
		sceneda.add(sceneunica);
		
		return sceneda;
	}
	
	@Override
	public String generaDescrizioneSuccesso(int scelta) {
		// Every choice gets the same success text; only _TITOLO_ is filled.
		String descrizione = context.getString(R.string.ag_partner_semplice_scena_0_1_2_3_successo);	
		descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));							
		return descrizione;
	}

	@Override
	public String generaDescrizioneFallimento(int scelta) {
		return "";
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int sceltanumero) {
		// Costs depend on both the event code and the choice number, and every characteristic
		// drawn for one choice shares the same incremento.
		ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();
		String tipoevento = getTipoEventoPartner();
		int incremento = Generatore.getValore(0);
		int totale_scelte = 1;
		switch(tipoevento){
			case "0":
				switch(sceltanumero){
				case 1:
					incremento = Generatore.getValore(-1);
					possibili.add(tipoCaratteristica.nobilta);
					break;
				case 2:
					incremento = Generatore.getValore(-3);
					possibili.add(tipoCaratteristica.nobilta);
					break;
				case 3:
					incremento = Generatore.getValore(-2);
					possibili.add(tipoCaratteristica.popolo);
					break;
				}
				break;
			case "1":
				switch(sceltanumero){
				case 1:
					incremento = Generatore.getValore(-2);
					possibili.add(tipoCaratteristica.nobilta);
						break;
					case 2:
						incremento = Generatore.getValore(-3);
						possibili.add(tipoCaratteristica.nobilta);
						break;
					case 3:
						incremento = Generatore.getValore(-3);
						possibili.add(tipoCaratteristica.nobilta);
						break;
					}
				break;
			case "2":
				// For code "2", the default of 3 is overridden per choice: choice 1 takes nobilta
				// alone, choice 2 takes two of five characteristics and choice 3 takes three of
				// five.
				totale_scelte = 3;
				switch(sceltanumero){
				case 1:
					incremento = Generatore.getValore(-1);
					possibili.add(tipoCaratteristica.nobilta);
					totale_scelte = 1;
					break;
				case 2:
					incremento = Generatore.getValore(-2);
					// Quale fattore verrà influenzato sarà a scelta casuale
					possibili.add(tipoCaratteristica.esercito);
					possibili.add(tipoCaratteristica.oro);
					possibili.add(tipoCaratteristica.scienza);
					possibili.add(tipoCaratteristica.infrastrutture);
					possibili.add(tipoCaratteristica.barbari);
					totale_scelte = 2;
					break;
				case 3:
					incremento = Generatore.getValore(-3);
					// Quale fattore verrà influenzato sarà a scelta casuale
					possibili.add(tipoCaratteristica.esercito);
					possibili.add(tipoCaratteristica.oro);
					possibili.add(tipoCaratteristica.scienza);
					possibili.add(tipoCaratteristica.infrastrutture);
					possibili.add(tipoCaratteristica.barbari);
					break;
				}
				break;
		}
		
		// Quelle prese a caso
		ArrayList<tipoCaratteristica> scelti = new ArrayList<tipoCaratteristica>();
		// Choice 13 leaves possibili empty while totale_scelte can still be 3 under code "2"; this
		// check keeps the draw below from running in that case.
		if(possibili.size()>0){
			// Draws distinct characteristics until totale_scelte is reached, so possibili must
			// hold at least that many entries.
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
		// Code "0" rewards only choice 2 (fazioni) and code "1" rewards choices 2 and 3. Under
		// code "2", choice 2 gives two of four characteristics and choice 3 gives three of four.
		// Every other combination, choice 1 included, gives nothing.
		ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<InfluenzaCaratteristiche>();
		
		ArrayList<tipoCaratteristica> possibili = new ArrayList<tipoCaratteristica>();
		String tipoevento = getTipoEventoPartner();
		int incremento = Generatore.getValore(0);
		int totale_scelte = 1;
		switch(tipoevento){
			case "0":
				switch(sceltanumero){
				case 2:
					incremento = Generatore.getValore(1);
					possibili.add(tipoCaratteristica.fazioni);
					break;
				}
				break;
			case "1":
				switch(sceltanumero){
				case 2:
					incremento = Generatore.getValore(1);
					possibili.add(tipoCaratteristica.popolo);
						break;
					case 3:
						incremento = Generatore.getValore(1);
						possibili.add(tipoCaratteristica.chiesa);
						break;
					}
				break;
			case "2":
				// Choice 1 has no case here, so under code "2" it keeps totale_scelte at 3 with an
				// empty possibili and gets no benefits.
				totale_scelte = 3;
				switch(sceltanumero){
				case 2:
					incremento = Generatore.getValore(2);
					// Quale fattore riceverà benefici sarà a scelta casuale
					possibili.add(tipoCaratteristica.nobilta);
					possibili.add(tipoCaratteristica.cultura);
					possibili.add(tipoCaratteristica.chiesa);
					possibili.add(tipoCaratteristica.popolo);
					totale_scelte = 2;
					break;
				case 3:
					incremento = Generatore.getValore(3);
					// Quale fattore riceverà benefici sarà a scelta casuale
					possibili.add(tipoCaratteristica.nobilta);
					possibili.add(tipoCaratteristica.cultura);
					possibili.add(tipoCaratteristica.chiesa);
					possibili.add(tipoCaratteristica.popolo);
					break;
				}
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
		return "evento_partner_semplice";
	}

	@Override
	public String generaTitoloScena(int scena) {
		String tipoevento = getTipoEventoPartner();
		ArrayList<String> frasi = new ArrayList<String>();
		// Only scene 1 fills frasi; any other scene number leaves it empty and the get below
		// fails, so callers pass 1.
		if(scena==1){
			// Code "2" has its own pair of titles; codes "0" and "1" share a pair.
			if(tipoevento.equals("2")){
				frasi.add(context.getString(R.string.ag_partner_semplice_scena_2_titolo_1));
				frasi.add(context.getString(R.string.ag_partner_semplice_scena_2_titolo_2));
			}else{
				frasi.add(context.getString(R.string.ag_partner_semplice_scena_0_1_titolo_1));
				frasi.add(context.getString(R.string.ag_partner_semplice_scena_0_1_titolo_2));
			}
		}
		
		String risultato = frasi.get(Utility.getNumero(0, frasi.size()));
		risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));
		return risultato;
	}

	@Override
	public String getImmagine() {
		return "evento_partner_semplice";
	}

	@Override
	public String generaDescrizioneScena(int scena) {
		String tipoevento = getTipoEventoPartner();
		ArrayList<String> frasi = new ArrayList<String>();
		if(scena==1){
			// Both description keys are built from the event code; one of the two is picked, and
			// then _TITOLO_ and _NOME_ are filled.
			frasi.add(Utility.getValoreDaChiaveRisorsaFile("ag_partner_semplice_scena_"+tipoevento+"_descrizione_1", context));
			frasi.add(Utility.getValoreDaChiaveRisorsaFile("ag_partner_semplice_scena_"+tipoevento+"_descrizione_2", context));
		}
		
		String risultato = frasi.get(Utility.getNumero(0, frasi.size()));
		risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));
		risultato = risultato.replace("_NOME_", getNomeSoggetto());
		return risultato;
	}

}
