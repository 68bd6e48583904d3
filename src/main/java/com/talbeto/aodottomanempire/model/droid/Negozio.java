/*
 * The store the merchants' event (EvStoreSemplice) and the closing event's compraXP open: what each of its pages
 * sells (experience points, the four chests, the nine heirlooms, a game without advertisements), the purchase,
 * which the billing service must answer paid before anything is granted, and the player's XP record kept by the
 * game's server (TB_Bots), read when the store opens and written back when XP is bought or spent. The XP total is
 * the puntiXP setting the quarters add to.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.google.gson.Gson;
import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;
import com.talbeto.aodottomanempire.stubs.FatturazioneFinta;
import com.talbeto.aodottomanempire.stubs.ServerGiocoFinto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Negozio {

    public static final int[] PACCHETTI_XP = {100, 500, 1000};
    public static final int NUMERO_SCRIGNI = 4;
    public static final int NUMERO_CIMELI = 9;
    /**
     * Years a bought heirloom lasts before it is worn (the new year takes one off, as for every heirloom).
     */
    public static final int DURATA_CIMELIO = 10;

    public static int getXp(Context context) {
        return appSettings.getset_integer(context, "puntiXP", 0, false, 0);
    }

    /**
     * Adds xp (negative when spent) to the total; XP spent is counted in the XP record, written back.
     */
    public static void aggiungiXp(int xp, Context context) {
        appSettings.getset_integer(context, "puntiXP", 0, true, getXp(context) + xp);
        if (xp < 0) {
            TB_Bots record = leggiRecord(context);
            record.xp_utilizzata = String.valueOf(Integer.parseInt(record.xp_utilizzata) - xp);
            scriviRecord(record, context);
        }
    }

    public static int numeroProdotti(tipoScelta pagina) {
        switch (pagina) {
            case visitaStoreCompraXP:
                return PACCHETTI_XP.length;
            case visitaStoreCompraScrigni:
                return NUMERO_SCRIGNI;
            case visitaStoreCompraCimeli:
                return NUMERO_CIMELI;
            default:
                return 1;
        }
    }

    /**
     * The code the billing service knows product n (from 1) of the page by.
     */
    static String codiceProdotto(tipoScelta pagina, int n) {
        switch (pagina) {
            case visitaStoreCompraXP:
                return "xp_" + PACCHETTI_XP[n - 1];
            case visitaStoreCompraScrigni:
                return "chest_" + n;
            case visitaStoreCompraCimeli:
                return "cimelio_" + n;
            default:
                return "rimuovi_pubblicita";
        }
    }

    /**
     * The player's XP record on the game's server; a new one (nothing bought or spent yet) when it has none.
     */
    public static TB_Bots leggiRecord(Context context) {
        String id = appSettings.getset_stringa(context, "Giocatore_Id", "", false, "");
        if (id.equals("")) {
            id = appSettings.getset_stringa(context, "Giocatore_Id", "", true, UUID.randomUUID().toString());
        }
        String json = ServerGiocoFinto.leggi(id);
        if (json != null) {
            return new Gson().fromJson(json, TB_Bots.class);
        }
        TB_Bots record = new TB_Bots();
        record.id = id;
        record.app = context.getPackageName();
        record.xp_comprata = "0";
        record.xp_utilizzata = "0";
        record.xp_attuale = String.valueOf(getXp(context));
        return record;
    }

    private static void scriviRecord(TB_Bots record, Context context) {
        record.xp_attuale = String.valueOf(getXp(context));
        record.data_sincronizzazione = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        ServerGiocoFinto.scrivi(new Gson().toJson(record));
    }

    /**
     * Buys product n of the page: null when there is no such product or the billing service refuses the payment,
     * else one line for each thing granted.
     */
    public static ArrayList<String> acquista(tipoScelta pagina, int n, Context context) {
        if (n < 1 || n > numeroProdotti(pagina) || !FatturazioneFinta.acquista(codiceProdotto(pagina, n))) {
            return null;
        }
        ArrayList<String> righe = new ArrayList<>();
        switch (pagina) {
            case visitaStoreCompraXP:
                TB_Bots record = leggiRecord(context);
                aggiungiXp(PACCHETTI_XP[n - 1], context);
                record.xp_comprata = String.valueOf(Integer.parseInt(record.xp_comprata) + PACCHETTI_XP[n - 1]);
                scriviRecord(record, context);
                righe.add(context.getString(R.string.servizi_acquisto_xp, PACCHETTI_XP[n - 1], getXp(context)));
                break;
            case visitaStoreCompraScrigni:
                // The chest settles the critical events of the characteristics it raises back to the alert level.
                EventoStore scrigno = new EventoStore("chest_" + n, DatiEventoPartita.getEventiCaratteristicaCritica(context,
                        Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()), context);
                scrigno.aggiorna();
                for (EventoStore.EventoStoreItem item : scrigno.getItems()) {
                    String nome = Caratteristica.getTitolo(item.tipo, context);
                    righe.add(context.getString(R.string.servizi_scrigno_caratteristica, nome, item.valore, item.valoreTotale));
                    if (item.eventoSuccesso > 0) {
                        righe.add(context.getString(item.eventoSuccesso == 1 ? R.string.servizi_scrigno_crisi_superata
                                : R.string.servizi_scrigno_crisi_aperta, nome));
                    }
                }
                if (scrigno.getPuntiDinastici() > 0) {
                    righe.add(context.getString(R.string.servizi_scrigno_dinastia, scrigno.getPuntiDinastici(),
                            scrigno.getPuntiDinasticiTotali()));
                }
                break;
            case visitaStoreCompraCimeli:
                CastelloCimelio cimelio = new CastelloCimelio(0, n, 0, DURATA_CIMELIO, context);
                DatiCastelloElementi riga = new DatiCastelloElementi(DataBaseBOT.CASTELLO_CIMELIO, n, 1, cimelio.titolo,
                        DURATA_CIMELIO, 0, 0, 0, 0, 0);
                MainActivity mainActivity = MainActivity.getInstance();
                DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
                try {
                    db.inserisciCimelioAcquistato(riga);
                } finally {
                    if (mainActivity == null) {
                        db.closeDB();
                    }
                }
                righe.add(context.getString(R.string.servizi_acquisto_cimelio, cimelio.titolo));
                break;
            default:
                appSettings.getset_integer(context, "Pubblicita_Rimossa", 0, true, 1);
                righe.add(context.getString(R.string.servizi_acquisto_pubblicita));
                break;
        }
        return righe;
    }
}
