/*
 * The palace's reward missions: each mission code counts one kind of deed (a city production
 * finished, an army operation done, a mission of an envoy, a sabotage, a city grown, a siege laid,
 * a new year, a city won by defection, a building raised, recruits enrolled, research left to
 * spend). Each mission is a castle element row of kind "reward", read through
 * DatiCastelloElementi: codice is the mission, parametro_1 the deeds counted, parametro_2 the
 * deeds required, parametro_3 its state (0 to complete, 1 completed and waiting to be collected
 * at the palace, 2 collected). A mission without a row gets one on its first deed. DataBaseBOT has
 * no writer for these rows, so they are written here on its writable database.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class CastelloReward {

    private static final int STATO_DA_COMPLETARE = 0;
    private static final int STATO_DA_RISCUOTERE = 1;

    /**
     * Call after a deed that counts toward mission idMissione. With incrementa the deed is
     * counted; either way the mission turns to be collected once its count reaches the target.
     * Missions already completed are left as they are.
     */
    public static void verificaEdAggiornaStatoMissione(int idMissione, boolean incrementa, Context context) {
        DatiCastelloElementi missione = cercaMissione(DatiCastelloElementi.getRewardsDaCompletare(context), idMissione);
        if (missione == null) {
            if (cercaMissione(DatiCastelloElementi.getRewardsDaRiscuotere(context), idMissione) != null) return;
            if (cercaMissione(DatiCastelloElementi.getRewardsCompletate(context), idMissione) != null) return;
        }

        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = m != null ? m.getDb() : new DataBaseBOT(context);
        try {
            SQLiteDatabase sqlDB = db.getWritableDatabase();
            if (missione == null) {
                int conteggio = incrementa ? 1 : 0;
                int obiettivo = getObiettivoMissione(idMissione);
                missione = new DatiCastelloElementi(DataBaseBOT.CASTELLO_REWARD, idMissione, 1, getNomeMissione(idMissione, context), 0, 0, 0,
                        conteggio, obiettivo, conteggio >= obiettivo ? STATO_DA_RISCUOTERE : STATO_DA_COMPLETARE);
                sqlDB.insert("TB_Dati_Castello_Elementi", null, getValori(missione));
            } else {
                if (incrementa) missione.parametro_1++;
                if (missione.parametro_1 >= missione.parametro_2) missione.parametro_3 = STATO_DA_RISCUOTERE;
                ContentValues valori = new ContentValues();
                valori.put("parametro_1", missione.parametro_1);
                valori.put("parametro_3", missione.parametro_3);
                sqlDB.update("TB_Dati_Castello_Elementi", valori, "id=?", new String[]{String.valueOf(missione.Id)});
            }
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (m == null) db.closeDB();
        }
    }

    private static DatiCastelloElementi cercaMissione(ArrayList<DatiCastelloElementi> lista, int idMissione) {
        for (DatiCastelloElementi elemento : lista) {
            if (elemento.codice == idMissione) return elemento;
        }
        return null;
    }

    private static ContentValues getValori(DatiCastelloElementi elemento) {
        ContentValues valori = new ContentValues();
        valori.put("tipo_entita", elemento.tipo_entita);
        valori.put("codice", elemento.codice);
        valori.put("data", elemento.data);
        valori.put("livello", elemento.livello);
        valori.put("nome", elemento.nome);
        valori.put("durata", elemento.durata);
        valori.put("id_soggetto_1", elemento.id_soggetto_1);
        valori.put("id_soggetto_2", elemento.id_soggetto_2);
        valori.put("parametro_1", elemento.parametro_1);
        valori.put("parametro_2", elemento.parametro_2);
        valori.put("parametro_3", elemento.parametro_3);
        return valori;
    }

    /**
     * Deeds each mission requires.
     */
    private static int getObiettivoMissione(int idMissione) {
        switch (idMissione) {
            case 1:
                return 5;
            case 2:
                return 5;
            case 3:
                return 3;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 2;
            case 7:
                return 10;
            case 8:
                return 1;
            case 9:
                return 5;
            case 10:
                return 3;
            case 13:
                return 2;
            default:
                return 1;
        }
    }

    private static String getNomeMissione(int idMissione, Context context) {
        switch (idMissione) {
            case 1:
                return context.getString(R.string.dom_reward_missione_1);
            case 2:
                return context.getString(R.string.dom_reward_missione_2);
            case 3:
                return context.getString(R.string.dom_reward_missione_3);
            case 4:
                return context.getString(R.string.dom_reward_missione_4);
            case 5:
                return context.getString(R.string.dom_reward_missione_5);
            case 6:
                return context.getString(R.string.dom_reward_missione_6);
            case 7:
                return context.getString(R.string.dom_reward_missione_7);
            case 8:
                return context.getString(R.string.dom_reward_missione_8);
            case 9:
                return context.getString(R.string.dom_reward_missione_9);
            case 10:
                return context.getString(R.string.dom_reward_missione_10);
            case 13:
                return context.getString(R.string.dom_reward_missione_13);
            default:
                return context.getString(R.string.dom_reward_missione_generica);
        }
    }
}
