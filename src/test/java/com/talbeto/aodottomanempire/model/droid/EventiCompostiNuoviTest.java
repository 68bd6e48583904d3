/*
 * The 35 composite events written for the season's dispatch, each built on a new game as the dispatch
 * builds it: four scenes, choice ids scene*10+position, the first three scenes leading on and the last
 * one ending the story, and real texts throughout.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventiCompostiNuoviTest {

    static final String[] COMPOSTI = {
            "ArazzoBattaglia", "ArazzoCaccia", "Arringa", "Banchetto", "Barbari", "BattagliaCitta", "Battaglia",
            "BeniLusso", "Campagna", "Crociata", "Diplomazia", "EffettiGuerra", "Elefanti", "Giustizia", "Incidente",
            "Incubo", "Infrastrutture", "Invasione", "Locanda", "Mercato", "PassaggiInnevati", "Prigioni", "Ricerca",
            "Risorse", "Setta", "Sudditi", "Svago", "Tasse", "Templari", "Tesoro", "Torneo", "Vichinghi",
            "VillaggiAbbandonati"};

    @Test
    public void ogniEventoCompostoHaQuattroScene() throws Exception {
        Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String nome : COMPOSTI) {
            String idClasse = tipoClasse.valueOf(nome.toLowerCase() + "_composto").toString();
            Evento ev = (Evento) Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + nome + "Composto")
                    .getConstructor(int.class, String.class, int.class, int.class, int.class, Context.class)
                    .newInstance(1, idClasse, 1300, 2, 1, context);
            SupportoEventi.verificaComposto(ev);
        }
        SupportoEventi.verificaComposto(new EvMatrimonioComposto(1, "matrimonio_composto", 1300, 2, 1, 0, context));
        // A siege of the player's city: "army|former faction" and the city, as the conquest stores them.
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, context).get(0);
        SupportoEventi.verificaComposto(new EvAssedioComposto(1, "assedio_composto", 1300, 2, 1, "1|0", citta.Id, context));
    }
}
