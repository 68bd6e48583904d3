/*
 * The 35 composite events written for the season's dispatch, each built on a new game as the dispatch
 * builds it: four scenes, choice ids scene*10+position, the first three scenes leading on and the last
 * one ending the story, and real texts throughout.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventiCompostiNuoviTest {

    static final String[] COMPOSTI = {
            "ArazzoBattaglia", "ArazzoCaccia", "Arringa", "Banchetto", "Barbari", "BattagliaCitta", "Battaglia",
            "BeniLusso", "Campagna", "Crociata", "Diplomazia", "EffettiGuerra", "Elefanti", "Giustizia", "Incidente",
            "Incubo", "Infrastrutture", "Invasione", "Locanda", "Mercato", "PassaggiInnevati", "Prigioni", "Ricerca",
            "Risorse", "Setta", "Sudditi", "Svago", "Tasse", "Templari", "Tesoro", "Torneo", "Vichinghi",
            "VillaggiAbbandonati"};

    static final List<tipoScelta> FINALI = Arrays.asList(tipoScelta.scenaCompostaEsito, tipoScelta.mostraEsitoMorte,
            tipoScelta.mostraEsitoMorteParente);

    static void verificaComposto(Evento ev) {
        String nome = ev.getClass().getSimpleName();
        assertEquals(nome, tipoScena.composta, ev.getTipoScena());
        EventiStagionaliTest.verificaTesto(nome + " title", ev.titolo);
        EventiStagionaliTest.verificaTesto(nome + " description", ev.descrizione_breve);
        assertEquals(nome, 4, ev.listaScene.size());
        for (int s = 1; s <= 4; s++) {
            Scena scena = ev.listaScene.get(s - 1);
            EventiStagionaliTest.verificaTesto(nome + " scene " + s, scena.descrizione);
            assertTrue(nome + " scene " + s + " has no choice", scena.listaScelte.size() > 0);
            for (int p = 0; p < scena.listaScelte.size(); p++) {
                Scelta scelta = scena.listaScelte.get(p);
                assertEquals(nome, s * 10 + p + 1, scelta.id);
                EventiStagionaliTest.verificaTesto(nome + " choice " + scelta.id, scelta.testo);
                if (s < 4) {
                    assertEquals(nome + " " + scelta.id, tipoScelta.scenaCompostaSuccessiva, scelta.tipo);
                } else {
                    assertTrue(nome + " " + scelta.id + " does not end the story", FINALI.contains(scelta.tipo));
                }
            }
        }
    }

    @Test
    public void ogniEventoCompostoHaQuattroScene() throws Exception {
        Context context = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String nome : COMPOSTI) {
            String idClasse = tipoClasse.valueOf(nome.toLowerCase() + "_composto").toString();
            Evento ev = (Evento) Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + nome + "Composto")
                    .getConstructor(int.class, String.class, int.class, int.class, int.class, Context.class)
                    .newInstance(1, idClasse, 1300, 2, 1, context);
            verificaComposto(ev);
        }
        verificaComposto(new EvMatrimonioComposto(1, "matrimonio_composto", 1300, 2, 1, 0, context));
        // A siege of the player's city: "army|former faction" and the city, as the conquest stores them.
        DatiCitta citta = DatiCitta.getListaCittaByFazione(0, context).get(0);
        verificaComposto(new EvAssedioComposto(1, "assedio_composto", 1300, 2, 1, "1|0", citta.Id, context));
    }
}
