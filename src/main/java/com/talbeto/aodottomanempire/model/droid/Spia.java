/*
 * Models a spy official: the constructor takes the skill-derived level, turns it into five
 * percentage bonuses and then builds a localized text that explains them. Every bonus starts as
 * the level times one per-level constant from Parametri. Three of them (sabotage success, escape
 * success and effect success) can then be raised by a guest with code 13 and by a dynasty monument
 * setting. getDescrizioneBonusSpia reads the bonus fields, so it must run after inizializzaBonus,
 * as the constructor does.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class Spia extends Funzionario {


    /**
     * Percent bonus values stay at zero until inizializzaBonus runs, and an id of 0 leaves them at
     * zero.
     */
    public int bonusPercTurniSabotaggio = 0;
    public int bonusPercCostoSabotaggio = 0;
    public int percSuccessoSabotaggio = 0;
    public int percSuccessoFuga = 0;
    public int percSuccessoEffetto = 0;

    public String descBonus;
    /**
     * Skill band index, which also indexes the label list from getFascieSkill, so it must stay
     * within that list's size.
     */
    public int livello;


    public Spia(int id, Context ctx) {
        super(id,Parametri.TIPO_PERS_SPIA(),ctx);
        // An id of 0 skips every derived value, leaving livello at 0 and descBonus null.
        if (id!=0) {
            livello = Funzionario.getLivelloAbilitaDaSkill(skill);
            inizializzaBonus(livello);
            descBonus = getDescrizioneBonusSpia();
        }
    }

    public void inizializzaBonus(int livello) {

        // Each field is assigned rather than added to, so calling this again resets the bonuses
        // before the extras are applied. For example, a per-level value of 5 at level 3 gives 15
        // for all five fields.
        bonusPercTurniSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        bonusPercCostoSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        percSuccessoSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        percSuccessoFuga = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        percSuccessoEffetto = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;

        // Bonus da spia ospite
        if (DatiCastelloElementi.verificaEsistenzaOspite(13,context)) {
            CastelloOspite sp = new CastelloOspite(0, 13, 0, 0, context);
            // The guest's parametro1 is added only to the three success chances, never to the turn
            // or cost bonuses.
            percSuccessoSabotaggio += sp.parametro1;
            percSuccessoFuga += sp.parametro1;
            percSuccessoEffetto += sp.parametro1;
        }

        // Bonus monumento
        if (appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0) == 5) {
            // When the monument setting equals 5, the three success chances gain a flat 10, so 15
            // becomes 25 in the example above.
            percSuccessoSabotaggio += 10;
            percSuccessoFuga += 10;
            percSuccessoEffetto += 10;
        }


    }

    public String getDescrizioneBonusSpia() {
        String result = "";
        ArrayList<String> arr_label_gradi = Funzionario.getFascieSkill();
        String gradi = "";
        for (int i=0; i<arr_label_gradi.size(); i++) {
            // Builds one " label range, " piece per skill band, so a trailing comma stays after
            // the last band.
            gradi += " " + Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(i),context)+" "+ arr_label_gradi.get(i) + ", ";
        }

        result = context.getString(R.string.mng_funzionari_spiegazione_gradi);
        result = result.replace("_GRADI_",gradi);
        // The per-level bonus is zero-padded to two digits, so 5 shows as 05.
        result = result.replace("_NUM_",String.format(Locale.US,"%02d",Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO()));
        result += "\n\n";

        result += context.getString(R.string.mng_funzionari_spiegazione_bonus).replace("_NOME_",nomeCompleto.toUpperCase()).replace("_NUM_",String.format(Locale.US,"%02d",skill));
        result += "\n\n";

        // Level 0 gets a single line with no figures, while any other level lists all five bonuses
        // with their current values.
        if (livello==0) {
            result += context.getString(R.string.mng_funzionari_competenza_eti_0).toUpperCase()+arr_label_gradi.get(0) + "\n";
            result += context.getString(R.string.mng_funzionari_spie_abilita_0) + "\n";
            result += "\n";
        } else {
            result += Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(livello),context).toUpperCase()+arr_label_gradi.get(livello) + "\n";
            result += " - " + context.getString(R.string.mng_funzionari_spie_abilita_1).replace("_NUM_", String.valueOf(bonusPercTurniSabotaggio)) + "\n";
            result += " - " + context.getString(R.string.mng_funzionari_spie_abilita_2).replace("_NUM_", String.valueOf(bonusPercCostoSabotaggio)) + "\n";
            result += " - " + context.getString(R.string.mng_funzionari_spie_abilita_3).replace("_NUM_", String.valueOf(percSuccessoSabotaggio)) + "\n";
            result += " - " + context.getString(R.string.mng_funzionari_spie_abilita_4).replace("_NUM_", String.valueOf(percSuccessoFuga)) + "\n";
            result += " - " + context.getString(R.string.mng_funzionari_spie_abilita_5).replace("_NUM_", String.valueOf(percSuccessoEffetto)) + "\n";
        }

        return result;
    }
}
