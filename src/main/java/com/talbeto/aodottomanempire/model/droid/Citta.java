/*
 * Builds the management card for one city from a DatiCitta record: the constructor copies the
 * record's fields, then generaDescrizioniCarta turns them into the inherited card texts, images
 * and six label/value/help triples. Card building also normalises the data. It caps livello, and
 * it resets an out-of-range stato and writes that reset back through DataBaseBOT. Cities with a
 * non-zero fazione get a different description and a spy slot; cities with fazione 0 get the
 * player's heraldry and a sindaco slot.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.Locale;

public class Citta extends ElementoGestionale {

	public int Id_citta;
	public String nome;
	public int livello;
	public int ordine;
	public int sindaco;
	public int storica;
	public int obiettivo;
	public int spia;
	public String tipologia;
	public int regione;
	public int fazione;
	public int influenza;
	public int difese_integrita;
	public int difese_livello;
	/**
	 * Kept within CITTA_STATO_PROD_VUOTA..CITTA_STATO_RIBELLATA by generaDescrizioniCarta, which
	 * also uses it to build image and text resource keys.
	 */
	public int stato;
	public int pianoaccumulo;
	public int danni_assedio_per_turno;

    public Citta(DatiCitta citta, Context context) {
		super(context);

        Id_citta = citta.Id;
		nome = citta.nome;
		livello = citta.livello;
		ordine = citta.ordine;
		sindaco = citta.sindaco;
		storica = citta.storica;
		obiettivo = citta.obiettivo;
		spia = citta.spia;
		tipologia = citta.tipologia;
		regione = citta.regione;
		fazione = citta.fazione;
		influenza = citta.influenza;
		difese_integrita = citta.difese_integrita;
		difese_livello = citta.difese_livello;
		stato = citta.stato;

		pianoaccumulo = citta.pianoaccumulo;
		danni_assedio_per_turno = citta.danni_assedio_per_turno;
		
		// Must run last, because card generation reads every field assigned above.
		generaDescrizioniCarta();
	}

	
	
	@Override
	public tipoElementoGestionale setTipo() {
	
	return tipoElementoGestionale.citta;
	}



	@Override
	public void generaDescrizioniCarta() {
		
		ID = Id_citta;
		etiSuperiore = DatiRegione.getNomeRegione(regione,context).toUpperCase();
		
		// Only the upper bound is enforced; the capped value feeds the image name, the size text
		// and the slot total below.
		if(this.livello > Parametri.CITTA_DIMENSIONE_MAX_LIVELLO())
			this.livello = Parametri.CITTA_DIMENSIONE_MAX_LIVELLO();
	
		// An invalid stato is replaced and also saved, so the database stops holding it; the
		// shared database from MainActivity is used when an instance exists, otherwise a new
		// DataBaseBOT is opened on this context.
		if(this.stato < Parametri.CITTA_STATO_PROD_VUOTA() || this.stato > Parametri.CITTA_STATO_RIBELLATA())
		{
			this.stato = Parametri.CITTA_STATO_PROD_VUOTA();
			
			MainActivity main = MainActivity.getInstance();
			DataBaseBOT bot = null;
			
			if(main != null)
				bot = main.getDb();
			else
				bot = new DataBaseBOT(context);
			
			bot.aggiornaStatoCitta(Id_citta, this.stato);
		}
	
		url_immagine_small_rigth = "statocitta_"+String.valueOf(this.stato);

		descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_citta_stato_"+String.valueOf(this.stato), context);

	
		// The same check runs for a nonzero siege damage even when stato is not the siege state,
		// so the _NUM_ placeholder gets the siege's turn count.
		if(this.stato == Parametri.CITTA_STATO_SOTTO_ASSEDIO() || this.danni_assedio_per_turno > 0)
		{
			BattagliaAssedioCitta battagliaAssedioCitta = new BattagliaAssedioCitta(Id_citta,this.regione,context);

			descrizione = descrizione.replace("_NUM_",String.valueOf(battagliaAssedioCitta.turniAssedio));
		}
	
	
	
		// For a city of another faction the state description built above is thrown away and
		// replaced by the opponent text, with spy and siege sentences appended.
		if(fazione != 0)
		{
			descrizione = context.getString(R.string.mng_citta_desc_avversario).replace("_NOME_", Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_descrizione_"+String.valueOf(fazione).toUpperCase(), context));
		
		
			if(spia != 0)
			{
				DatiPersonaggioIncarichi datiIncaricoSpia = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(spia,4,context);

				// A codice_missione of -1 selects the stato_0 spy sentence; any other value
				// selects stato_1.
				if(datiIncaricoSpia.codice_missione == -1)
					descrizione += " " + context.getString(R.string.mng_spia_citta_stato_0);
				else
					descrizione += " " + context.getString(R.string.mng_spia_citta_stato_1);
			}
		
		
			if(this.stato == Parametri.CITTA_STATO_SOTTO_ASSEDIO() || this.danni_assedio_per_turno > 0)
			{

				BattagliaAssedioCitta battagliaAssedioCitta = new BattagliaAssedioCitta(Id_citta,this.regione,context);

				descrizione += " " + context.getString(R.string.mng_citta_stato_2).replace("_NUM_", String.valueOf(battagliaAssedioCitta.turniAssedio));
			}
		}
	
		// Left badge is the faction crest for other factions, or the player's Dinastia_Araldica
		// setting (default 0) for the player's own cities.
		if(fazione != 0)
			url_immagine_small_left = "fazione_"+DatiFazione.getStemmaFazione(fazione,context);
		else
			url_immagine_small_left = "araldica_"+String.valueOf(appSettings.getset_integer(context,"Dinastia_Araldica",0,false,0));
	
		this.titolo = this.nome;
	
		// Marks objective cities by appending a star to the title.
		if(obiettivo == 1)
			this.titolo += "(\u2b50)";

	
		this.url_immagine = "citta_livello_"+String.valueOf(this.livello);
	
	
		etiCampo1 = context.getString(R.string.mng_citta_eti_ordine_pubblico) + ": "; 
		// Percentages are zero-padded to two digits with US formatting, so an ordine of 7 shows as
		// "07 %".
		valoreCampo1 = String.format(Locale.US,"%02d",this.ordine) + " %";
		aiutoCampo1 = context.getString(R.string.mng_citta_ordine_pubblico_spiegazione);
	
	
		etiCampo2 = context.getString(R.string.mng_citta_eti_influenza) + ": "; 
		valoreCampo2 = String.format(Locale.US,"%02d",this.influenza) + " %";
		aiutoCampo2 = context.getString(R.string.mng_citta_influenza_spiegazione);
	
	
	
	
		etiCampo3 = context.getString(R.string.mng_citta_eti_difese) + ": "; 
		valoreCampo3 = String.format(Locale.US,"%02d",this.difese_integrita) + " %";
		aiutoCampo3 = context.getString(R.string.mng_citta_ag_difese_istruzioni);
	
	
		if(fazione != 0){
			etiInferiore = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_descrizione_"+String.valueOf(fazione), context).toUpperCase();
		}
		else{
			FazioneGiocatore fazioneGiocatore = new FazioneGiocatore(context);
			etiInferiore = fazioneGiocatore.nomeRegno;
		}
	

		etiCampo4 = context.getString(R.string.mng_regione_citta_ordina_0) + ": ";
		// Shows the capped level against a fixed "/5", plus a localized level name, e.g. "3/5
		// [...]".
		valoreCampo4 = String.valueOf(this.livello)+"/5 [" + Utility.getValoreDaChiaveRisorsaFile("mng_citta_livello_"+String.valueOf(this.livello), context) + "]";
		aiutoCampo4 = context.getString(R.string.mng_citta_dimensione_spiegazione).replace("_NUM_", (String.valueOf(Parametri.CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO())));
	
	
		// Relies on ID having been set from Id_citta at the start of this method.
		int num_slot_utilizzati = DatiCittaEdifici.getListaSlotByCitta(this.ID,context).size();
		// One slot plus CITTA_NUM_SLOT_PER_LIVELLO per level; with a per-level value of 2, a level
		// 3 city has 7 slots.
		int num_slot_totali =(this.livello * Parametri.CITTA_NUM_SLOT_PER_LIVELLO())+1;
	
		etiCampo5 = context.getString(R.string.mng_citta_eti_miglioramenti) + ": ";
		valoreCampo5 = String.valueOf(num_slot_utilizzati)+"/"+String.valueOf(num_slot_totali);
		aiutoCampo5 = context.getString(R.string.mng_citta_miglioramenti_spiegazione);
	
	
		// The sixth field shows the mayor for the player's own cities and the spy for other
		// factions; an id of 0 means the post is empty and shows instructions instead of a bonus.
		if(fazione == 0)
		{
			etiCampo6 = context.getString(R.string.mng_loc_citta_eti_sindaco) + ": ";
		
			if(this.sindaco == 0){
			
				valoreCampo6 = context.getString(R.string.mng_citta_ag_sindaco_nessuno);
				aiutoCampo6 = context.getString(R.string.mng_loc_citta_ag_sindaco_istruzioni);
			}
			else{
				valoreCampo6 = new Personaggio(this.sindaco,context).nomeCompleto;
				aiutoCampo6 = new Sindaco(this.sindaco,context).descBonus;
			}
		}
		else
		{
			etiCampo6 = context.getString(R.string.mgn_spia_eti) + ": ";
		
			if(this.spia == 0){
			
				valoreCampo6 = context.getString(R.string.mng_ag_spia_nessuna);
				aiutoCampo6 = context.getString(R.string.mng_ag_spia_istruzioni);
			}
			else{
				valoreCampo6 = new Personaggio(this.spia,context).nomeCompleto;
				aiutoCampo6 = new Spia(this.spia,context).descBonus;
			}			
		}		
	
	}
}
