/*
 * The twelve composite events (four scenes), each built on a new game as the season's dispatch
 * builds it, with a relative in the line of succession for the family texts: four scenes whose
 * choice ids are scene*10+position, scenes 1-3 leading on and scene 4 closing, all texts real.
 */
package com.talbeto.aodottomanempire.model.droid;


import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class EventiCompostiTest {

    static final String[] COMPOSTI = {"CenaFamiglia", "Complotto", "Discorsi", "EroeRibelle", "FazioniAlleate:fazioni_alleate",
            "Fucine", "FuocoGreco", "Generale", "Imboscata", "Mappa", "Monumento", "Reliquie"};

    @Test
    public void ogniEventoCompostoHaQuattroSceneConScelteNumeratePerScena() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context c = a;
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c).Id;
        SupportoEventi.creaParente(c, idSovrano, tipoParente.figlio, Parametri.TIPO_PERS_PARENTE());
        for (String voce : COMPOSTI) {
            String[] parti = voce.split(":");
            String idClasse = (parti.length > 1 ? parti[1] : parti[0].toLowerCase()) + "_composto";
            Evento ev = (Evento) Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + parti[0] + "Composto")
                    .getConstructor(int.class, String.class, int.class, int.class, int.class, Context.class)
                    .newInstance(1, tipoClasse.valueOf(idClasse).toString(), 1300, 1, 1, c);
            SupportoEventi.verificaComposto(ev);
        }
    }
}
