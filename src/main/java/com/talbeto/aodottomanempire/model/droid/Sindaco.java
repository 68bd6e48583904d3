/*
 * Computes a city official's five percentage bonuses, all growing linearly with a level derived
 * from the inherited skill, and builds a text explaining them. The constructor turns skill into
 * livello, fills the bonuses through inizializzaBonus and only then builds descBonus, because the
 * description prints the bonus fields. With id 0 none of this runs, so livello and every bonus
 * stay 0 and descBonus stays null.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class Sindaco extends Funzionario {
    /**
     * All five bonuses are percentages set together by inizializzaBonus and are 0 until it runs.
     */
    public int bonusPercSuccessoPianoAccumulo = 0;
    public int bonusPercCostoProduzioneCitta = 0;
    public int bonusPercTurniEdifici = 0;
    public int bonusPercTurniPianoAccumulo = 0;
    public int bonusPercTurniProduzionecitta = 0;
    public int livello;
    public String descBonus;

    public Sindaco(int id, Context context) {
        super(id, Parametri.TIPO_PERS_SINDACO(), context);

        if (id != 0) {
            // livello must be set first: the description indexes fascie and a resource key by it.
            livello = Funzionario.getLivelloAbilitaDaSkill(skill);
            inizializzaBonus( livello);
            descBonus = getDescrizioneBonusSindaco();
        }
    }

    /**
     * Every bonus gets the same value, livello times the per-level constant; if the constant were
     * 5, level 2 gives 10 in each field. The parameter shadows the field, so this never changes
     * livello itself.
     */
    public void inizializzaBonus(int livello) {
        bonusPercSuccessoPianoAccumulo = livello * Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO();
        bonusPercCostoProduzioneCitta = livello * Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO();
        bonusPercTurniEdifici = livello * Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO();
        bonusPercTurniPianoAccumulo = livello * Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO();
        bonusPercTurniProduzionecitta = livello * Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO();
    }

    public String getDescrizioneBonusSindaco() {
        ArrayList<String> fascie = Funzionario.getFascieSkill();

        String tempTxt = "";
        for (int i = 0; i < fascie.size(); i++) {
            // Each skill band becomes a localized label, looked up by key with suffix i, followed
            // by its band text and a comma.
            tempTxt = tempTxt + " " + Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(i), context) + " " + fascie.get(i) + ", ";
        }
        //Spiegazione Gradi
        tempTxt = context.getString(R.string.mng_funzionari_spiegazione_gradi).replace("_GRADI_", tempTxt).replace("_NUM_", String.format(Locale.US, "%02d", Parametri.FUNZIONARI_BONUS_SINDACI_PER_LIVELLO()))+ "\n\n";
        // Numbers are padded to two digits with Locale.US, so 5 prints as "05".
        tempTxt = tempTxt + context.getString(R.string.mng_funzionari_spiegazione_bonus).replace("_NOME_", this.nomeCompleto.toUpperCase()).replace("_NUM_", String.format(Locale.US, "%02d", this.skill)) + "\n\n";
        // Level 0 prints only the first band and one fixed sentence; any other level prints its
        // own band and the five bonus lines, so livello must be a valid index into fascie.
        if (livello == 0) {
            tempTxt = tempTxt + context.getString(R.string.mng_funzionari_competenza_eti_0).toUpperCase() + fascie.get(0) + "\n";
            tempTxt = tempTxt + context.getString(R.string.mng_funzionari_sindaci_abilita_0) + "\n\n";
        } else {
            tempTxt = tempTxt + Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(livello), context).toUpperCase() + fascie.get(livello) + "\n";
            tempTxt = tempTxt + " - " + context.getString(R.string.mng_funzionari_sindaci_abilita_1).replace("_NUM_", String.valueOf(bonusPercTurniPianoAccumulo)) + "\n";
            tempTxt = tempTxt + " - " + context.getString(R.string.mng_funzionari_sindaci_abilita_2).replace("_NUM_", String.valueOf(bonusPercCostoProduzioneCitta)) + "\n";
            tempTxt = tempTxt + " - " + context.getString(R.string.mng_funzionari_sindaci_abilita_3).replace("_NUM_", String.valueOf(bonusPercTurniEdifici)) + "\n";
            tempTxt = tempTxt + " - " + context.getString(R.string.mng_funzionari_sindaci_abilita_4).replace("_NUM_", String.valueOf(bonusPercTurniProduzionecitta)) + "\n";
            tempTxt = tempTxt + " - " + context.getString(R.string.mng_funzionari_sindaci_abilita_5).replace("_NUM_", String.valueOf(bonusPercSuccessoPianoAccumulo)) + "\n";
        }

        return tempTxt;
    }

}
