/*
 * The twelve composite events (four scenes), each built on a new game as the season's dispatch
 * builds it, with a relative in the line of succession for the family texts: four scenes whose
 * choice ids are scene*10+position, scenes 1-3 leading on and scene 4 closing, all texts real.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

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
        List<tipoScelta> chiusure = Arrays.asList(tipoScelta.scenaCompostaEsito, tipoScelta.mostraEsitoMorte,
                tipoScelta.mostraEsitoMorteParente);
        for (String voce : COMPOSTI) {
            String[] parti = voce.split(":");
            String idClasse = (parti.length > 1 ? parti[1] : parti[0].toLowerCase()) + "_composto";
            Evento ev = (Evento) Class.forName("com.talbeto.aodottomanempire.model.droid.Ev" + parti[0] + "Composto")
                    .getConstructor(int.class, String.class, int.class, int.class, int.class, Context.class)
                    .newInstance(1, tipoClasse.valueOf(idClasse).toString(), 1300, 1, 1, c);
            String nome = ev.getClass().getSimpleName();
            assertEquals(nome, tipoScena.composta, ev.getTipoScena());
            // the scene titles are empty by design: only the descriptions differ
            SupportoEventi.verificaTesti(ev, false);
            assertEquals(nome, 4, ev.listaScene.size());
            for (int n = 1; n <= 4; n++) {
                List<Scelta> scelte = ev.listaScene.get(n - 1).listaScelte;
                for (int i = 0; i < scelte.size(); i++) {
                    Scelta s = scelte.get(i);
                    assertEquals(nome + " scene " + n, n * 10 + i + 1, s.id);
                    if (n < 4) {
                        assertEquals(nome + " choice " + s.id, tipoScelta.scenaCompostaSuccessiva, s.tipo);
                    } else {
                        assertTrue(nome + " choice " + s.id + " " + s.tipo, chiusure.contains(s.tipo));
                    }
                }
            }
        }
    }
}
