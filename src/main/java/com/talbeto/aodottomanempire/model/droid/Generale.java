/*
 * A Funzionario for the general role that turns its skill level into five equal percentage bonuses
 * and a text explaining them. The constructor computes the level from the inherited skill, then
 * calls inizializzaBonus and getDescrizioneBonusGenerale in that order. The description reads the
 * level and bonus fields, so it must come after inizializzaBonus. For id 0 none of this runs, so
 * all bonuses stay 0 and descBonus stays null.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class Generale extends Funzionario {

    public int bonusPercTurniOperazioneEsercito=0;
    public int bonusPercCostoOperazioneEsercito=0;
    public int bonusPercTurniUnita=0;
    public int bonusPercPerditeSubite=0;
    public int bonusPercProbabilitaVittoria=0;
    public String descBonus;
    public int livello;

    public Generale(int id, Context context) {
        super(id, Parametri.TIPO_PERS_GENERALE(), context);
        // With id 0 the object keeps level 0 and no bonus text.
        if (id!=0) {
            livello = Funzionario.getLivelloAbilitaDaSkill(this.skill);
            inizializzaBonus(livello);
            descBonus = getDescrizioneBonusGenerale();
        }
    }

    /**
     * Each bonus is the per-level constant times the level: a constant of 5 at level 3 gives 15 on
     * all five.
     */
    public void inizializzaBonus(int livello){
        bonusPercTurniOperazioneEsercito = Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()*livello;
        bonusPercCostoOperazioneEsercito = Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()*livello;
        bonusPercTurniUnita = Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()*livello;
        bonusPercPerditeSubite=Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()*livello;
        bonusPercProbabilitaVittoria=Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()*livello;
        //bonus del monumento dinastico
        if (appSettings.getset_integer(this.context, "Dinastia_Monumento", 0, false, 0) == 4) {
            bonusPercProbabilitaVittoria+=10;
        }
    }

    /**
     * Joins the band legend, a formula explanation, the general's name and skill, and then either
     * the no-bonus text or the five bonus lines for the level.
     */
    public String getDescrizioneBonusGenerale() {
        String txt="";
        Context contesto = this.context;
        //gradi di abilità
        ArrayList<String> elenco = Funzionario.getFascieSkill();
        String gradi="";
        // Pairs each level label with its band; each entry ends in ", ", including the last one.
        for (int j = 0; j<elenco.size(); j++) {
            String grado=Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(j), contesto);
            String fascia=elenco.get(j);
            gradi+=" "+ grado +" "+ fascia +", ";
        }
        //spiegazione per la formula delle abilità
        txt=contesto.getString(R.string.mng_funzionari_spiegazione_gradi).replace("_GRADI_",gradi).replace("_NUM_",String.format(Locale.US, "%02d",Parametri.FUNZIONARI_BONUS_GENERALI_PER_LIVELLO()))+"\n\n";
        txt+= contesto.getString(R.string.mng_funzionari_spiegazione_bonus).replace("_NOME_",this.nomeCompleto.toUpperCase()).replace("_NUM_",String.format(Locale.US, "%02d",this.skill)) +"\n\n";
        // Level 0 shows a single fixed text; higher levels list each bonus value.
        if (livello==0) {
            txt+=contesto.getString(R.string.mng_funzionari_competenza_eti_0).toUpperCase()+elenco.get(0)+"\n";
            txt+= contesto.getString(R.string.mng_funzionari_generali_abilita_0) +"\n\n";
        }
        else {
            // elenco.get(livello) gives the right band because list index equals level.
            txt += Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(livello), contesto).toUpperCase() + elenco.get(livello) + "\n";
            txt += " - " + contesto.getString(R.string.mng_funzionari_generali_abilita_1).replace("_NUM_", String.valueOf(bonusPercTurniOperazioneEsercito)) +"\n";
            txt += " - " + contesto.getString(R.string.mng_funzionari_generali_abilita_2).replace("_NUM_", String.valueOf(bonusPercCostoOperazioneEsercito)) +"\n";
            txt += " - " + contesto.getString(R.string.mng_funzionari_generali_abilita_3).replace("_NUM_", String.valueOf(bonusPercTurniUnita))+"\n";
            txt += " - " + contesto.getString(R.string.mng_funzionari_generali_abilita_4).replace("_NUM_", String.valueOf(bonusPercPerditeSubite)) +"\n";
            txt += " - " + contesto.getString(R.string.mng_funzionari_generali_abilita_5).replace("_NUM_", String.valueOf(bonusPercProbabilitaVittoria))+"\n";
        }
        return txt;
    }
}
