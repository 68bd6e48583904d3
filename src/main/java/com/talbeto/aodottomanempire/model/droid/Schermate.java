/*
 * The builder of the one screen's pages that are not an event's own scenes (outcomes, lists, cards, reports):
 * each is a Scena with a title, the card's texts and the entries the player can take as Scelte, so MainActivity
 * shows them all alike. It also writes the text of a choice's button.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Schermate {

    /**
     * A choice as its button shows it: its text, its gains and costs, its odds where it is rolled, and its
     * explanation.
     */
    public static String testoScelta(Scelta scelta, Context context) {
        StringBuilder testo = new StringBuilder(scelta.testo);
        String benefici = rappresentazione(scelta.listaBenefici, context);
        if (!benefici.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_benefici, benefici));
        }
        String costi = rappresentazione(scelta.listaCosti, context);
        if (!costi.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_costi, costi));
        }
        if (scelta.tipo == tipoScelta.scenaCompostaSuccessiva || scelta.tipo == tipoScelta.scenaCompostaEsito) {
            testo.append('\n').append(context.getString(R.string.schermo_probabilita_composta, scelta.percSuccesso));
        } else if (isEsito(scelta.tipo) && scelta.percSuccesso < 100) {
            testo.append('\n').append(context.getString(R.string.schermo_probabilita, scelta.percSuccesso));
        }
        if (scelta.spiegazione != null && !scelta.spiegazione.equals("")) {
            testo.append('\n').append(scelta.spiegazione);
        }
        return testo.toString();
    }

    private static boolean isEsito(tipoScelta tipo) {
        return tipo == tipoScelta.mostraEsito || tipo == tipoScelta.mostraEsitoMorte
                || tipo == tipoScelta.mostraEsitoMorteParente || tipo == tipoScelta.mostraEsitoCastello;
    }

    private static String rappresentazione(ArrayList<InfluenzaCaratteristiche> lista, Context context) {
        StringBuilder testo = new StringBuilder();
        if (lista != null) {
            for (InfluenzaCaratteristiche influenza : lista) {
                testo.append(InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(influenza, context));
            }
        }
        return testo.toString().trim();
    }

    /**
     * An event's outcome: whether it succeeded and its odds, the event's text for it, and each change made;
     * its only entry goes back to the season's menu.
     */
    public static Scena esito(Esito esito, Context context) {
        StringBuilder testo = new StringBuilder();
        if (!esito.testo.equals("")) {
            testo.append(esito.testo).append("\n\n");
        }
        testo.append(context.getString(R.string.esito_probabilita, Math.min(esito.percentuale, 100)));
        for (String riga : esito.modifiche) {
            testo.append('\n').append(riga);
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.esito_continua), "", false, null, null, 100, "", "",
                tipoScelta.impegniStagionali, "", context));
        return new Scena(context.getString(esito.successo ? R.string.esito_successo_titolo : R.string.esito_fallimento_titolo),
                testo.toString(), "", "", scelte, context);
    }

    // Outside services: the chat with an event's character, the store's pages and a purchase, a video's reward.

    /**
     * The chat: the event's short description, the words exchanged so far, and two entries of the chat's own tipo:
     * 1 speaks the line typed in the text field, 2 ends the chat and settles the choice that opened it (its costs
     * shown).
     */
    public static Scena chat(Conversazione chat, Context context) {
        StringBuilder testo = new StringBuilder(chat.evento.descrizione_breve.trim());
        if (chat.messaggi.size() == 1) {
            testo.append("\n\n").append(context.getString(R.string.servizi_chat_inizio));
        }
        for (GptMessage m : chat.messaggi) {
            if (!m.role.equals("system")) {
                testo.append("\n\n").append(m.role.equals("user") ? context.getString(R.string.servizi_chat_tu)
                        : chat.interlocutore).append(": ").append(m.content);
            }
        }
        if (chat.errore) {
            testo.append("\n\n").append(context.getString(R.string.servizi_chat_errore));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.servizi_chat_parla), "", false, null, null, 100, "", "",
                chat.scelta.tipo, "", context));
        scelte.add(new Scelta(2, context.getString(R.string.servizi_chat_congeda), "", false, chat.scelta.listaBenefici,
                chat.scelta.listaCosti, 100, "", "", chat.scelta.tipo, "", context));
        return new Scena(chat.evento.titolo, testo.toString(), "", "", scelte, context);
    }

    /**
     * A page of the store (tipo visitaStoreCompraXP, Scrigni, Cimeli or RimuoviAds): what it sells and the XP
     * record read from the game's server; each product is an entry of the page's tipo whose id
     * is its number.
     */
    public static Scena negozio(tipoScelta pagina, TB_Bots record, Context context) {
        String testo = context.getString(descrizioneNegozio(pagina)) + "\n\n"
                + context.getString(R.string.servizi_negozio_record, record.xp_comprata, record.xp_utilizzata, record.xp_attuale);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int i = 1; i <= Negozio.numeroProdotti(pagina); i++) {
            scelte.add(new Scelta(i, nomeProdotto(pagina, i, context), "", false, null, null, 100, "", "", pagina, "", context));
        }
        scelte.add(new Scelta(13, context.getString(R.string.esito_continua), "", false, null, null, 100, "", "",
                tipoScelta.impegniStagionali, "", context));
        return new Scena(context.getString(titoloNegozio(pagina)), testo, "", "", scelte, context);
    }

    private static int titoloNegozio(tipoScelta pagina) {
        switch (pagina) {
            case visitaStoreCompraXP:
                return R.string.wof_store_semplice_scena_1_scelta_2;
            case visitaStoreCompraScrigni:
                return R.string.wof_store_semplice_scena_1_scelta_3;
            case visitaStoreCompraCimeli:
                return R.string.wof_store_semplice_scena_1_scelta_4;
            default:
                return R.string.wof_store_semplice_scena_1_scelta_5;
        }
    }

    private static int descrizioneNegozio(tipoScelta pagina) {
        switch (pagina) {
            case visitaStoreCompraXP:
                return R.string.wof_store_semplice_scena_1_scelta_2_spiegazione;
            case visitaStoreCompraScrigni:
                return R.string.wof_store_semplice_scena_1_scelta_3_spiegazione;
            case visitaStoreCompraCimeli:
                return R.string.wof_store_semplice_scena_1_scelta_4_spiegazione;
            default:
                return R.string.wof_store_semplice_scena_1_scelta_5_spiegazione;
        }
    }

    private static String nomeProdotto(tipoScelta pagina, int n, Context context) {
        switch (pagina) {
            case visitaStoreCompraXP:
                return context.getString(R.string.servizi_pacchetto_xp, Negozio.PACCHETTI_XP[n - 1]);
            case visitaStoreCompraScrigni:
                return Utility.getValoreDaChiaveRisorsaFile("servizi_scrigno_" + n, context);
            case visitaStoreCompraCimeli:
                CastelloCimelio cimelio = new CastelloCimelio(0, n, 0, Negozio.DURATA_CIMELIO, context);
                return cimelio.titolo + " (" + Utility.getValoreDaChiaveRisorsaFile("cst_rarita_" + cimelio.rarita + "_eti", context) + ")";
            default:
                return context.getString(R.string.servizi_senza_pubblicita);
        }
    }

    /**
     * A purchase: refused (righe null) or what was granted; its entries go back to the store's page or to the
     * season's menu.
     */
    public static Scena acquisto(tipoScelta pagina, ArrayList<String> righe, Context context) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.servizi_negozio_torna), "", false, null, null, 100, "", "",
                pagina, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.esito_continua), "", false, null, null, 100, "", "",
                tipoScelta.impegniStagionali, "", context));
        if (righe == null) {
            return new Scena(context.getString(R.string.servizi_acquisto_rifiutato_titolo),
                    context.getString(R.string.servizi_acquisto_rifiutato), "", "", scelte, context);
        }
        return new Scena(context.getString(R.string.servizi_acquisto_titolo), String.join("\n", righe), "", "", scelte, context);
    }

    /**
     * The experience a video earned, and the total now.
     */
    public static Scena premioVideo(int xp, Context context) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.esito_continua), "", false, null, null, 100, "", "",
                tipoScelta.impegniStagionali, "", context));
        return new Scena(context.getString(R.string.servizi_video_titolo),
                context.getString(R.string.servizi_video_xp, xp, Negozio.getXp(context)), "", "", scelte, context);
    }
}
