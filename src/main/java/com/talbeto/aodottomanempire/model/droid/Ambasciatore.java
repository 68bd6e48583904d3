/*
 * Ambassador officer built on Funzionario: its skill becomes a level, and the level becomes four
 * percentage bonuses for mission turns, mission cost, mission success and escape success. A
 * monument value read from settings can raise the two success figures.
 * getDescrizioneBonusAmbasciatore then explains the grades and the current bonuses as localized
 * text, so it must run after inizializzaBonus.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class Ambasciatore extends Funzionario {
    public int livello;
    public String descBonus;

    public int bonusPercTurniMissione;
    public int bonusPercCostoMissione;
    public int percSuccessoMissione;
    public int percSuccessoFuga;

    public Ambasciatore(int codice, Context context){
        super(codice, Parametri.TIPO_PERS_AMBASCIATORE(), context);

        this.bonusPercTurniMissione = 0;
        this.bonusPercCostoMissione = 0;
        this.percSuccessoMissione = 0;
        this.percSuccessoFuga = 0;


        // Code 0 skips the level, the bonuses (left at 0) and the description (left null).
        if(codice != 0) {
            this.livello = getLivelloAbilitaDaSkill(this.skill);

            inizializzaBonus(livello);

            this.descBonus = getDescrizioneBonusAmbasciatore();
        }
    }

    /**
     * Each bonus is the per-level constant times the level; with a constant of 5, level 2 would
     * give 10 for each of the four.
     */
    public void inizializzaBonus(int livello){

        /*
         * BONUS ABILITA PERSONALI AMBASCIATORE PER LIVELLO ABILITA
         */
        this.bonusPercTurniMissione  = Parametri.FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO() * livello;
        this.bonusPercCostoMissione = Parametri.FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO() * livello;
        this.percSuccessoMissione = Parametri.FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO() * livello;
        this.percSuccessoFuga = Parametri.FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO() * livello;

        /*
         * BONUS MONUMENTO
         */
        if(appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0) == 6){
            // A monument setting of 6 adds 10 to mission and escape success only; the turn and
            // cost bonuses are unchanged.
            this.percSuccessoMissione += 10;
            this.percSuccessoFuga += 10;
        }
	}
	
	/*
	 * FUNZIONE PER LA DESCRIZIONE DEI BONUS DEL FUNZIONARIO
	 */
	public String getDescrizioneBonusAmbasciatore() {
        // Help text lists every grade with its label index, then the per-level percentage padded
        // to two digits (5 becomes 05), the officer's skill and the bonuses for the current level.
        ArrayList<String> actGrades = Funzionario.getFascieSkill();

		String vaDescAbili = "";
		
		for( int d = 0 ; d < actGrades.size() ; d++ ) {
			vaDescAbili += " " + Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_" + String.valueOf(d), context) + " " + actGrades.get(d) + ", ";
		}

		String descAbili = context.getString(R.string.mng_funzionari_spiegazione_gradi)
                .replace("_GRADI_", vaDescAbili)
                .replace("_NUM_", String.format("%02d", Parametri.FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO())) + "\n\n";
		
		/*
		 * CALCOLO DESCRIZIONE BONUS
		 */
		descAbili += context.getString(R.string.mng_funzionari_spiegazione_bonus).replace("_NOME_", this.nomeCompleto.toUpperCase()).replace("_NUM_", String.format("%02d", this.skill)) + "\n\n";
		
		// Level 0 shows only the generic no-ability text. Higher levels list the four bonus
		// values, and actGrades.get(livello) needs the level to be below the number of grades.
		if(this.livello == 0) {
			descAbili += context.getString(R.string.mng_funzionari_competenza_eti_0).toUpperCase() + actGrades.get(0) + "\n";
			descAbili += context.getString(R.string.mng_funzionari_ambasciatori_abilita_0) + "\n\n";
		} else {
			descAbili += Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_" + String.valueOf(this.livello), context).toUpperCase() + actGrades.get(this.livello) + "\n";

			descAbili += " - " + context.getString(R.string.mng_funzionari_ambasciatori_abilita_1).replace("_NUM_", String.valueOf(this.bonusPercTurniMissione)) + "\n";

			descAbili += " - " + context.getString(R.string.mng_funzionari_ambasciatori_abilita_2).replace("_NUM_", String.valueOf(this.bonusPercCostoMissione))+ "\n";

			descAbili += " - " + context.getString(R.string.mng_funzionari_ambasciatori_abilita_3).replace("_NUM_", String.valueOf(this.percSuccessoMissione))+ "\n";

			descAbili += " - " + context.getString(R.string.mng_funzionari_ambasciatori_abilita_4).replace("_NUM_", String.valueOf(this.percSuccessoFuga))+ "\n";
		}
		
		return descAbili;
	}
}
