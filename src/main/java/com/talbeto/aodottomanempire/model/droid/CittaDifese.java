/*
 * Works out a city's defence upgrade and repair figures from its current integrity and level. The
 * fortification research sets how high the level can go. The masonry research cuts the upgrade and
 * repair turn counts by a percentage. A Dinastia_Monumento setting of 1 halves both turn counts
 * again. Each XP cost is derived from its already reduced turn count, so every reduction also
 * lowers the cost.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.appSettings;

public class CittaDifese {

	public int integrita;
	public int livello;
	public int livelloMaxRaggiungibile;
	/**
	 * One hundred at level 1, plus 50 per extra level, so a level 3 city tops out at 200.
	 */
	public int integritaMaxRaggiungibile;
	public int livelloRaggiungibile;
	public int turniAumentoLivello;
	public int costoXPAumentaLivello;
	public int turniRiparazione;
	public int costoXPRiparazione;

	public CittaDifese(int integrita, int livello, Context context) {
		
		this.integrita = integrita;
		this.livello = livello;
		
		Ricerca fortificazioni = new Ricerca(tipoRicerca.ricerca_fortificazione,context);
		Ricerca muratura = new Ricerca(tipoRicerca.ricerca_muratura,context);
		
		// Difese_livello max raggiungibile
		this.livelloMaxRaggiungibile = fortificazioni.max_punti + 1; 
		
		
		this.integritaMaxRaggiungibile = 100 + ((this.livello-1) * 50);
		
		
		// Difese_livello effettivamente raggiungibile
		this.livelloRaggiungibile = (fortificazioni.punteggio * fortificazioni.modificatore)+1;
		this.livelloRaggiungibile = this.livelloRaggiungibile - this.livello;
		this.livelloRaggiungibile += this.livello;
		
		
		// Turni per il miglioramento del livello delle difese
		int diffLivello = this.livelloRaggiungibile-this.livello;
		
		
		// Scales with how many levels remain; if the current level is at or above the reachable
		// one this is zero or negative.
		this.turniAumentoLivello = Parametri.DIFESE_CITTA_TURNI_AUMENTO_PER_LIVELLO() * diffLivello;
		
		
		// Masonry gives modificatore times punteggio percent off, truncated to int: 10 turns with
		// 5 and 2 lose 1 turn, leaving 9.
		int ratioDiminuzioneTurni = (int)(this.turniAumentoLivello*muratura.modificatore*muratura.punteggio/100);
		
		this.turniAumentoLivello = (int)(this.turniAumentoLivello - ratioDiminuzioneTurni);
		
		int icona = appSettings.getset_integer(context,"Dinastia_Monumento",0,false,0);
		
		// Integer halving rounds down, so 9 turns become 4.
		if(icona == 1)
			this.turniAumentoLivello /= 2;
		

		
		
		// Costo in xp per il miglioramento del livello delle difese
		this.costoXPAumentaLivello = (this.turniAumentoLivello * Parametri.DIFESE_CITTA_COSTO_POTENZIAMENTO_PER_TURNO());
				

		//Calcolo ripristino difese
		this.turniRiparazione = (int)((this.integritaMaxRaggiungibile - this.integrita) / Parametri.DIFESE_CITTA_PUNTI_RIPRISTINO_A_TURNO());
		// Applies the same masonry percentage to the repair turns derived from the missing
		// integrity.
		this.turniRiparazione = (int)(this.turniRiparazione - (this.turniRiparazione * muratura.modificatore * muratura.punteggio / 100));
		
		// Halved before the repair XP cost is computed, so the monument also halves that cost, up
		// to rounding.
		if(icona == 1)
			this.turniRiparazione /= 2;
		
		
		//Calcolo costo xp riparazione
		this.costoXPRiparazione = (this.turniRiparazione * Parametri.DIFESE_CITTA_COSTO_RIPRISTINO_PER_TURNO());

	}

}
