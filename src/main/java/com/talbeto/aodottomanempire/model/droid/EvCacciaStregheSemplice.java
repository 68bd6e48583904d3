/*
 * Defines a one-scene revolt event about a witch hunt whose subject is drawn by getSoggetto and
 * encoded as "name|id|type". getNomeSoggetto and getTipoPrigioniero split the stored soggetto
 * string, so it must be non-null before getScene or the cost and benefit methods run. The name
 * fills _NOME_ in texts, and the type chooses which characteristic a choice touches: 1 popolano
 * maps to vassalli, 2 army to esercito, 3 church to chiesa, and anything else, relatives included,
 * to nobilta. The three choices are shuffled and followed by the fixed go-back choice numbered 13.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCacciaStregheSemplice extends Evento {

	public EvCacciaStregheSemplice(int id_evento, String param, int p, int s, int t, Context c) {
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

		return tipoEvento.rivolta;
		
	}

	@Override
	public String getTitolo() {

		return context.getString(R.string.loc_ui_cacciastreghe_semplice_evento_titolo);
		
	}

	@Override
	public String getDescrizione() {

		return context.getString(R.string.loc_ui_cacciastreghe_semplice_evento_descrizione);
		
	}

	@Override
	public String getImmagine() {

		return "evento_streghe_semplice";
		
	}

	@Override
	public String getSoundtrack() {
		
		Suono s = new Suono(tipoSuono.misteriosa_corta);
		return s.url_suono;
		
	}

	/**
	 * Builds a fresh subject string on each call. A draw from Utility.getNumero(1, 6) above 3
	 * selects a relative, while 1, 2 and 3 create a new popolano, army or church character, always
	 * with id 0.
	 */
	@Override
	public String getSoggetto() {
		
		/*
		 * Il soggetto restituisce tre informazioni separate da '|'.
		 * 1. il nome del soggetto dell'evento (che verra mostrato nelle descrizioni delle scene).
		 * 2. l'id del soggetto.
		 * 3. il tipo di soggetto (1=popolo, 2=milizia, 3=chiesa, 4=parenti).
		 * */
		
		// 1. Popolano
		// 2. Milizia
		// 3. Chiesa
		// 4. Parenti (morte di un parente)
		int generatore = Utility.getNumero(1, 6);
		int num = 0;
		
		String source = "";
		
		// Relatives come from DatiParente.getDatiParentePerSuccessione; if that list is empty,
		// source stays empty, so the event has no name and later type checks fall through to their
		// last branch.
		if (generatore > 3)
		{
			ArrayList<DatiParente> d_parenti = DatiParente.getDatiParentePerSuccessione(context);
			
			if (d_parenti.size() > 0)
			{
				num = Utility.getNumero(0, d_parenti.size());
				
				DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(d_parenti.get(num).id_personaggio, context);
				
				Parente p = new Parente(d_parenti.get(num), context);
				
				// For a relative the name part also carries the trait label and the positive-trait
				// percentage padded to two digits, for example percTrattiPositivi 7 is shown as
				// 07, followed by the character's Id and type 4.
				source = dp.nomeCompleto + " (" + context.getString(R.string.albgen_eti_tratti_positivi) + ": " +  String.format("%02d", p.percTrattiPositivi) + ")|" + String.valueOf(dp.Id) + "|4";
			}
		}
		else
		{
			if (generatore == 1)
			{
				Personaggio p = new Personaggio(tipoPersonaggio.popolano, context);
				source = p.nomeCompleto + "|0|1";
			}
			else if (generatore == 2)
			{
				Personaggio p = new Personaggio(tipoPersonaggio.esercito, context);
				source = p.nomeCompleto + "|0|2";
			}
			else if (generatore == 3)
			{
				Personaggio p = new Personaggio(tipoPersonaggio.chiesa, context);
				source = p.nomeCompleto + "|0|3";
			}
		}
		
		return source;
	
	}
	
	public String getTipoPrigioniero()
	{
		// Returns the third field, the type code; a string without '|' is returned whole. For
		// "Name|0|2" the result is "2", and an empty subject gives an empty type.
		String ret = this.soggetto;
		
		if (this.soggetto.contains("|"))
		{
			String[] source = soggetto.split("\\|");
			ret = source[2];
		}
		
		return ret;
	}
	
	public String getNomeSoggetto()
	{
		// Returns the first field. For "Name|0|2" the result is "Name"; for a relative it still
		// includes the bracketed trait label.
		String ret = this.soggetto;
		
		if (this.soggetto.contains("|"))
		{
			String[] source = soggetto.split("\\|");
			ret = source[0];
		}
		
		return ret;
	}

	@Override
	public ArrayList<Scena> getScene() {

		ArrayList<Scena> scene = new ArrayList<Scena>();
		Scena s;
		
		ArrayList<Scelta> scelte;
		Scelta sc;
		
		// The type is read once here so choice 1 can be switched to morteParente below.
		String tipo_soggetto = this.getTipoPrigioniero();
		
		// ****
		// Scena 1.
		// ****
		scelte = new ArrayList<Scelta>();
		
		// Every choice text has _NOME_ replaced with the subject's display name.
		sc = new Scelta(1, context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_scelta_1).replace("_NOME_", getNomeSoggetto()), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
		// Se il soggetto e' un parente la scelta diventa di tipo morteParente.
		if (tipo_soggetto.equals("4"))
			sc.tipo = tipoScelta.morteParente;
		scelte.add(sc);

		sc = new Scelta(2, context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_scelta_2).replace("_NOME_", getNomeSoggetto()), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
		scelte.add(sc);

		sc = new Scelta(3, context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_scelta_3).replace("_NOME_", getNomeSoggetto()), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
		scelte.add(sc);
		
		ArrayList<Scelta> scelte_presentate = new ArrayList<Scelta>();
		Scelta temp;
		
		// With three candidates the loop ends only when all have been drawn, so it just shuffles
		// them.
		do
		{
			temp = scelte.get(Utility.getNumero(0, scelte.size()));;
			
			if (!scelte_presentate.contains(temp))
				scelte_presentate.add(temp);
			
		}while(scelte_presentate.size() < 3);

		// Aggiungo anche la scelta per tornare indietro.
    	scelte_presentate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
		
		// Only scene number 1 is handled by the generators.
		s = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_presentate, context);
		scene.add(s);
		
		return scene;

	}

	@Override
	public String generaTitoloScena(int numeroScena) {

		ArrayList<String> titoli = new ArrayList<String>();
		
		if (numeroScena == 1)
		{
			titoli.add(context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_titolo_1));
			titoli.add(context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_titolo_2));
		}
		
		return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
	
	}

	@Override
	public String generaDescrizioneScena(int numeroScena) {

		ArrayList<String> descrizioni = new ArrayList<String>();
		
		if (numeroScena == 1)
		{
			descrizioni.add(context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_descrizione_1));
			descrizioni.add(context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_descrizione_2));
		}

		Generatore.generaNome(tipoNome.regno, context);
		// Picks one of two descriptions at random and fills _TITOLO_ and the subject's display
		// name.
		return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", this.getNomeSoggetto());
	
	}

	@Override
	public String generaDescrizioneSuccesso(int numeroScena) {

		String descrizioni = "";
		
		descrizioni = context.getString(R.string.loc_ui_cacciastreghe_semplice_scena_1_successo);

		// numeroScena is not read, so all three choices share this success text.
		return descrizioni.replace("_TITOLO_", Generatore.generaTitolo(context));
		
	}

	@Override
    public String generaDescrizioneFallimento(int numeroScena)
    {
		//Non usato perche il risultato degli esiti viene trattato con MostraEsito
		return "";

    }
	
	@Override
	public String generaImmagine(int numeroScena) {
		return "evento_streghe_semplice";
		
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
		// The subject type decides which characteristic choice 3 rewards.
		String tipo_soggetto = this.getTipoPrigioniero();
		int valore_caratt = Generatore.getValore(0);
		
		switch(numeroScelta)
		{
		case 1:
			
			// Choice 1 raises popolo only; num_caratt keeps its default of 1.
			valore_caratt = Generatore.getValore(3);
			possibile.add(tipoCaratteristica.popolo);
			
			break;
		case 2:
			
			valore_caratt = Generatore.getValore(0);

			// Choice 2 brings no benefit.
			num_caratt = 0;
			
			break;
		case 3:
			
			valore_caratt = Generatore.getValore(3);
			
			// Determino la caratteristica in base a chi e' lo strego/a.
			if (tipo_soggetto.equals("1"))
			{
				possibile.add(tipoCaratteristica.vassalli);
			}
			else if (tipo_soggetto.equals("2"))
			{
				possibile.add(tipoCaratteristica.esercito);
			}
			else if (tipo_soggetto.equals("3"))
			{
				possibile.add(tipoCaratteristica.chiesa);
			}
			else
			{
				// Any other type, including 4 for a relative or an empty subject, falls back to
				// nobilta.
				possibile.add(tipoCaratteristica.nobilta);
			}
			break;
		}
		
		// Determino a quale caratteristica influisce
		ArrayList<tipoCaratteristica> caratt_scelte = new ArrayList<tipoCaratteristica>();
		
		tipoCaratteristica temp;
		
		// Here possibile never holds more than one entry and num_caratt is 1, so the loop ends
		// after its first draw.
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
		String tipo_soggetto = this.getTipoPrigioniero();
		int valore_caratt = Generatore.getValore(0);
		
		switch(numeroScelta)
		{
		case 1:
			
			// Choice 1 costs the subject's own group, for example a type "3" subject lowers chiesa
			// by the value from Generatore.getValore(-3).
			valore_caratt = Generatore.getValore(-3);
			
			// Determino la caratteristica in base a chi e' lo strego/a.
			if (tipo_soggetto.equals("1"))
			{
				possibile.add(tipoCaratteristica.vassalli);
			}
			else if (tipo_soggetto.equals("2"))
			{
				possibile.add(tipoCaratteristica.esercito);
			}
			else if (tipo_soggetto.equals("3"))
			{
				possibile.add(tipoCaratteristica.chiesa);
			}
			else
			{
				possibile.add(tipoCaratteristica.nobilta);
			}
			
			break;
		case 2:
			
			valore_caratt = Generatore.getValore(-1);

			possibile.add(tipoCaratteristica.popolo);
			
			// Determino la caratteristica in base a chi e' lo strego/a.
			if (tipo_soggetto.equals("1"))
			{
				possibile.add(tipoCaratteristica.vassalli);
			}
			else if (tipo_soggetto.equals("2"))
			{
				possibile.add(tipoCaratteristica.esercito);
			}
			else if (tipo_soggetto.equals("3"))
			{
				possibile.add(tipoCaratteristica.chiesa);
			}
			else
			{
				possibile.add(tipoCaratteristica.nobilta);
			}
			
			// popolo and the type characteristic are both taken, so choice 2 always lowers two
			// characteristics by the same smaller value; for a type "2" subject these are popolo
			// and esercito.
			num_caratt = 2;
			break;
		case 3:
			
			valore_caratt = Generatore.getValore(-3);
			
			possibile.add(tipoCaratteristica.popolo);
			
			// Choice 3 lowers popolo only.
			num_caratt = 1;
			break;
		}

		// Determino a quale caratteristica influisce
		ArrayList<tipoCaratteristica> caratt_scelte = new ArrayList<tipoCaratteristica>();
		
		tipoCaratteristica temp;
		
		// In every case above num_caratt equals the size of possibile, so all listed
		// characteristics end up chosen; numbers without a case, such as 13, leave possibile empty
		// and return an empty list.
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
