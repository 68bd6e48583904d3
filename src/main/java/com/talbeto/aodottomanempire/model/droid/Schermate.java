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

    // Pages of the choices that run the model: battles, candidates, the new sovereign, the act's map, the hall of fame

    private static Scelta voce(int id, String testo, tipoScelta tipo, Context context) {
        return new Scelta(id, testo, "", false, null, null, 100, "", "", tipo, "", context);
    }

    /**
     * A page with the outcome's text and its lines; its entry goes back to the season's menu.
     */
    public static Scena avviso(String titolo, String testo, ArrayList<String> righe, Context context) {
        StringBuilder completo = new StringBuilder(testo == null ? "" : testo);
        for (String riga : righe) {
            completo.append('\n').append(riga);
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(voce(1, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, context));
        return new Scena(titolo, completo.toString().trim(), "", "", scelte, context);
    }

    public static Scena avviso(String titolo, String testo, Context context) {
        return avviso(titolo, testo, new ArrayList<>(), context);
    }

    /**
     * The battle before it starts: the armies, the field and the units compared; the player's army deploys and
     * fights, leaves the result to its generals, or retreats. A battle between two other factions is only
     * awaited.
     */
    public static Scena battagliaInizio(Battaglia b, ArrayList<BattagliaIndicatore> confronto, Context context) {
        StringBuilder testo = new StringBuilder(b.descBattaglia).append("\n\n").append(b.legendaCompleta).append("\n\n")
                .append(context.getString(R.string.modello_battaglia_confronto));
        for (BattagliaIndicatore unita : confronto) {
            testo.append('\n').append(context.getString(R.string.modello_battaglia_unita, unita.titolo,
                    unita.schieramentoG1.numSoldatiTotali, unita.schieramentoG2.numSoldatiTotali));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        if (b.battagliaGiocatore) {
            scelte.add(voce(1, context.getString(R.string.modello_battaglia_schiera), tipoScelta.gestionaleAvviaBattaglia, context));
            scelte.add(voce(2, context.getString(R.string.modello_battaglia_automatica), tipoScelta.gestionaleAvviaBattaglia, context));
            scelte.add(voce(3, context.getString(R.string.modello_battaglia_ritirata), tipoScelta.gestionaleAvviaBattaglia, context));
        } else {
            scelte.add(voce(2, context.getString(R.string.modello_battaglia_attendi), tipoScelta.gestionaleAvviaBattaglia, context));
        }
        return new Scena(b.titoloBattaglia, testo.toString(), "", "", scelte, context);
    }

    /**
     * The battle on its five fronts: the last round's report, each front's men and supremacy, the armies and the
     * chance of victory; the next round, the generals' result, the retreat, and the fronts the men of the
     * fronts just won can reinforce.
     */
    public static Scena battagliaTurno(Battaglia b, String rapporto, int probabilita, ArrayList<Integer> frontiVinti, Context context) {
        StringBuilder testo = new StringBuilder(rapporto);
        // Before the first round the deployment; afterwards the round's report tells each front.
        if (rapporto.equals("")) {
            for (BattagliaIndicatore fronte : b.listaIndicatori) {
                testo.append('\n').append(context.getString(R.string.modello_battaglia_fronte, fronte.titolo, fronte.schieramentoG1.numSoldatiRimasti,
                        fronte.schieramentoG1.numSoldatiTotali, fronte.schieramentoG2.numSoldatiRimasti, fronte.schieramentoG2.numSoldatiTotali,
                        fronte.punteggioSupremazia));
            }
        }
        testo.append("\n\n").append(b.legendaEserciti).append("\n\n").append(context.getString(R.string.modello_battaglia_probabilita, probabilita));
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(voce(1, context.getString(R.string.modello_battaglia_turno), tipoScelta.gestionaleAvviaBattaglia, context));
        scelte.add(voce(2, context.getString(R.string.modello_battaglia_automatica), tipoScelta.gestionaleAvviaBattaglia, context));
        scelte.add(voce(3, context.getString(R.string.modello_battaglia_ritirata), tipoScelta.gestionaleAvviaBattaglia, context));
        if (!frontiVinti.isEmpty()) {
            for (int i = 0; i < b.listaIndicatori.size(); i++) {
                if (b.listaIndicatori.get(i).stato == 0) {
                    scelte.add(voce(10 + i, context.getString(R.string.modello_battaglia_rinforzi, b.listaIndicatori.get(i).titolo),
                            tipoScelta.gestionaleAvviaBattaglia, context));
                }
            }
        }
        return new Scena(b.titoloBattaglia, testo.toString().trim(), "", "", scelte, context);
    }

    public static Scena battagliaFine(Battaglia b, String rapporto, Context context) {
        b.aggiornaLegendaBattaglia();
        return avviso(context.getString(R.string.modello_battaglia_fine_titolo), rapporto.trim() + "\n\n" + b.legendaEserciti, context);
    }

    /**
     * The candidates ParenteGenerazione offers, one entry each (numbered from 1): who they are, their age band,
     * their parents or faction and the gifts they bring.
     */
    public static Scena candidati(String titolo, ArrayList<ParenteGenerazione> candidati, tipoScelta tipo, Context context) {
        String testo = context.getString(candidati.isEmpty() ? R.string.modello_nessun_candidato
                : tipo == tipoScelta.creazioneLeader ? R.string.modello_candidati_leader
                : tipo == tipoScelta.creazioneAmante ? R.string.modello_candidati_amante : R.string.modello_candidati_erede);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int i = 0; i < candidati.size(); i++) {
            ParenteGenerazione c = candidati.get(i);
            String voce = c.titolo + " (" + c.desc_fascia + ", " + c.desc_tipo
                    + (tipo == tipoScelta.creazioneLeader ? ", " + c.desc_costo : "") + ")\n" + c.descrizione + c.desc_omaggio;
            scelte.add(voce(i + 1, voce, tipo, context));
        }
        scelte.add(voce(0, context.getString(R.string.scelta_torna_indietro), tipoScelta.impegniStagionali, context));
        return new Scena(titolo, testo, "", "", scelte, context);
    }

    public static Scena nuovoSovrano(DatiPersonaggio sovrano, String testo, Context context) {
        return avviso(context.getString(R.string.modello_nuovo_sovrano_titolo), testo + "\n\n" + context.getString(R.string.modello_nuovo_sovrano,
                (sovrano.nomeCompleto + " " + sovrano.soprannome).trim(), sovrano.eta,
                DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context)), context);
    }

    /**
     * The act's map: its story and objectives, then each region's card (who holds it, influence, military
     * presence, cities held).
     */
    public static Scena mappaAtto(Atto atto, Context context) {
        StringBuilder testo = new StringBuilder(atto.generaDescrizioneAtto(true));
        for (DatiRegione dati : DatiRegione.getListaRegioniAtto(atto.num_atto, context)) {
            Regione r = new Regione(dati, atto.num_atto, context);
            testo.append("\n\n").append(r.titolo.toUpperCase()).append(": ").append(r.descrizione.trim()).append('\n')
                    .append(r.etiCampo1).append(r.valoreCampo1).append("; ").append(r.etiCampo2).append(r.valoreCampo2).append("; ")
                    .append(r.etiCampo3).append(' ').append(r.valoreCampo3);
        }
        return avviso(atto.titolo + ": " + context.getString(R.string.modello_mappa_titolo), testo.toString(), context);
    }

    /**
     * The end of the game; its entry (1) opens the hall of fame.
     */
    public static Scena finePartita(String testo, Context context) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(voce(1, context.getString(R.string.modello_salone_entra), tipoScelta.finePartita, context));
        return new Scena(context.getString(R.string.modello_fine_titolo), testo, "", "", scelte, context);
    }

    /**
     * The hall of fame: the dynasty just ended and its sovereigns, the dynasties of every game by how long they
     * lasted, and the longest-lived sovereign of them all; its entry (2) founds a new dynasty.
     */
    public static Scena saloneFama(ArrayList<DatiPersonaggio> sovrani, Context context) {
        StringBuilder testo = new StringBuilder(context.getString(R.string.modello_salone_sovrani));
        for (DatiPersonaggio s : sovrani) {
            testo.append('\n').append(context.getString(R.string.modello_salone_sovrano, (s.nomeCompleto + " " + s.soprannome).trim(), s.eta));
        }
        testo.append("\n\n").append(context.getString(R.string.modello_salone_dinastie));
        for (DatiDinastia d : DatiDinastia.getListaDinastiaByDurata(context)) {
            testo.append('\n').append(context.getString(R.string.modello_salone_dinastia, d.titolo, d.durata, d.sovranoLongevo, d.durataSovrano));
        }
        DatiDinastia record = DatiDinastia.getSovranoLongevo(context);
        if (record != null) {
            testo.append("\n\n").append(context.getString(R.string.modello_salone_record, record.sovranoLongevo, record.nomeDinastia, record.durataSovrano));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(voce(2, context.getString(R.string.modello_nuova_partita), tipoScelta.finePartita, context));
        return new Scena(context.getString(R.string.modello_salone_titolo), testo.toString(), "", "", scelte, context);
    }
}
