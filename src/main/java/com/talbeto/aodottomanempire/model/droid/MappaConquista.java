/*
 * The conquest map of the current act as the commanders report it. The phase of the conquest
 * (0 to NUM_FASI - 1) follows the share of the act's cities held by the player. fase_conquista_attuale
 * is the phase shown at the previous report (0 at the start of an act), fase_conquista_aggiornata
 * the phase reached now, each with its map image. The pair is kept for the season in the game
 * settings, so every instance built in the same season agrees, and the next report starts from the
 * phase reached in this one.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.appSettings;

public class MappaConquista {

    // numero di fasi della conquista di un atto, ognuna con la sua mappa
    private static final int NUM_FASI = 5;

    public int fase_conquista_attuale;
    public int fase_conquista_aggiornata;
    public String url_mappa_attuale;
    public String url_mappa_aggiornata;

    public MappaConquista(Context context) {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // stagione come anno e trimestre, ad es. 1453 e 2 danno 14532
        int stagione = DatiParametri.getValoreParametro(tipoParametro.anno, context) * 10
                + DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        int attoRegistrato = appSettings.getset_integer(context, "Mappa_Conquista_Atto", 0, false, 0);
        int stagioneRegistrata = appSettings.getset_integer(context, "Mappa_Conquista_Stagione", 0, false, 0);

        if (attoRegistrato == atto && stagioneRegistrata == stagione) {
            // resoconto gia' preparato in questa stagione
            fase_conquista_attuale = appSettings.getset_integer(context, "Mappa_Conquista_Fase_Attuale", 0, false, 0);
            fase_conquista_aggiornata = appSettings.getset_integer(context, "Mappa_Conquista_Fase_Aggiornata", 0, false, 0);
        } else {
            // nello stesso atto si riparte dalla fase dell'ultimo resoconto, in un atto nuovo dalla prima
            fase_conquista_attuale = 0;
            if (attoRegistrato == atto) {
                fase_conquista_attuale = appSettings.getset_integer(context, "Mappa_Conquista_Fase_Aggiornata", 0, false, 0);
            }

            Atto attoCorrente = new Atto(atto, context);
            int progresso = attoCorrente.calcolaProgressoAtto();
            // 0-19% fase 0, 20-39% fase 1, ..., dall'80% l'ultima fase
            fase_conquista_aggiornata = Math.min(NUM_FASI - 1, progresso * NUM_FASI / 100);

            appSettings.getset_integer(context, "Mappa_Conquista_Atto", 0, true, atto);
            appSettings.getset_integer(context, "Mappa_Conquista_Stagione", 0, true, stagione);
            appSettings.getset_integer(context, "Mappa_Conquista_Fase_Attuale", 0, true, fase_conquista_attuale);
            appSettings.getset_integer(context, "Mappa_Conquista_Fase_Aggiornata", 0, true, fase_conquista_aggiornata);
        }

        // ad es. atto 2, fase 3: mappa_conquista_2_3
        url_mappa_attuale = "mappa_conquista_" + atto + "_" + fase_conquista_attuale;
        url_mappa_aggiornata = "mappa_conquista_" + atto + "_" + fase_conquista_aggiornata;
    }
}
