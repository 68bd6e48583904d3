/*
 * The builder of the one screen's pages that are not an event's own scenes (outcomes, lists, cards, reports):
 * each is a Scena with a title, the card's texts and the entries the player can take as Scelte, so MainActivity
 * shows them all alike. It also writes the text of a choice's button.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class Schermate {

    /**
     * A choice as its button shows it: its text, its gains and costs, its odds where it is rolled, and its
     * explanation.
     */
    public static String testoScelta(Scelta scelta, ArrayList<Scelta> composte, Context context) {
        StringBuilder testo = new StringBuilder(scelta.testo);
        String benefici = rappresentazione(scelta.listaBenefici, context);
        if (!benefici.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_benefici, benefici));
        }
        String costi = rappresentazione(scelta.listaCosti, context);
        if (!costi.equals("")) {
            testo.append('\n').append(context.getString(R.string.schermo_costi, costi));
        }
        if (composte != null && scelta.tipo != tipoScelta.scenaCompostaSuccessiva) {
            // A composite's last scene: the odds its roll will use, with the choices kept before this one.
            ArrayList<Scelta> scelte = new ArrayList<>(composte);
            scelte.add(scelta);
            testo.append('\n').append(context.getString(R.string.schermo_probabilita, Math.max(0, Math.min(100, Esito.percentualeComposta(scelte, context)))));
        } else if (scelta.tipo == tipoScelta.scenaCompostaSuccessiva) {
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
     * An entry of a page: not rolled, with no gains or costs.
     */
    private static Scelta voce(int id, String testo, tipoScelta tipo, String spiegazione, Context context) {
        return new Scelta(id, testo, "", false, null, null, 0, "", "", tipo, spiegazione, context);
    }

    private static Scelta voce(int id, String testo, tipoScelta tipo, Context context) {
        return voce(id, testo, tipo, "", context);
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
        scelte.add(voce(1, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, context));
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
        scelte.add(voce(1, context.getString(R.string.servizi_chat_parla), chat.scelta.tipo, context));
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
            scelte.add(voce(i, nomeProdotto(pagina, i, context), pagina, context));
        }
        scelte.add(voce(13, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, context));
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
        scelte.add(voce(1, context.getString(R.string.servizi_negozio_torna), pagina, context));
        scelte.add(voce(13, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, context));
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
        scelte.add(voce(1, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, context));
        return new Scena(context.getString(R.string.servizi_video_titolo),
                context.getString(R.string.servizi_video_xp, xp, Negozio.getXp(context)), "", "", scelte, context);
    }

    // Pages of the choices that run the model: battles, candidates, the new sovereign, the act's map, the hall of fame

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
                    + (tipo == tipoScelta.creazioneLeader ? ", " + c.desc_costo : "") + ")\n" + c.descrizione + "\n" + c.desc_omaggio.trim();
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

    // ---- Management: the cities, armies, factions and spies with their orders, the production queue, the act's map ----

    /**
     * Entries on the management pages: going back is negative, so it never meets an element's id or an item's
     * code. On a city card 0-10 are the productions, 11 and 12 the walls raised or repaired, 20-23 the plans; on
     * a spy's page an army's entry is its id plus VOCE_ESERCITO; on an army card an order's entry is its code
     * times VOCE_OPERAZIONE plus its target (a region, or a city for the codes that name one); on a faction card
     * a joint war's entry is VOCE_GUERRA_CONGIUNTA plus the enemy faction; on an order page 1 orders the work
     * and 2 hastens it.
     */
    public static final int VOCE_STAGIONE = -1;
    public static final int VOCE_INDIETRO = -2;
    public static final int VOCE_DIFESE_LIVELLO = 11;
    public static final int VOCE_DIFESE_RIPARA = 12;
    public static final int VOCE_PIANO = 20;
    public static final int VOCE_ESERCITO = 100000;
    public static final int VOCE_OPERAZIONE = 1000;
    public static final int VOCE_GUERRA_CONGIUNTA = 1000;
    public static final int VOCE_ORDINA = 1;
    public static final int VOCE_ACCELERA = 2;
    /**
     * The model gives a diplomatic mission no length (FazioneMissioneDiplomatica has no turns): the envoy's
     * journey there and back takes two seasons, cut by the ambassador's bonusPercTurniMissione, the one turn
     * modifier the model defines for missions.
     */
    public static final int TURNI_MISSIONE_DIPLOMATICA = 2;

    /**
     * What an entry of a management card queues: its texts, why it cannot be taken now (empty when it can),
     * the TB_Dati_Coda_Produzione row, the official bound to it while it is under way, the XP the work itself
     * costs (city walls) and the XP that hastens it (0 when the model prices no hastening), the card it
     * belongs to, and what the card tells of it besides its length and price.
     */
    public static class Ordine {
        public String titolo = "";
        public String descrizione = "";
        public String motivo = "";
        public DatiCodaProduzione riga;
        public int idFunzionario;
        public int costoXP;
        public int costoXPAccelerato;
        public tipoScelta pannello;
        public String riassunto = "";
    }

    /**
     * The way back: to the page the tipo names (for the element last shown), then to the season's affairs.
     */
    private static void indietro(ArrayList<Scelta> scelte, tipoScelta tipo, Context context) {
        if (tipo != null) {
            scelte.add(voce(VOCE_INDIETRO, context.getString(R.string.gst_indietro), tipo, "", context));
        }
        scelte.add(voce(VOCE_STAGIONE, context.getString(R.string.gst_indietro_stagione), tipoScelta.impegniStagionali, "", context));
    }

    private static Scena assente(tipoScelta lista, Context context) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        indietro(scelte, lista, context);
        return new Scena("", context.getString(R.string.gst_assente), "", "", scelte, context);
    }

    private static void riga(StringBuilder testo, String riga) {
        if (riga != null && !riga.trim().equals("")) {
            testo.append('\n').append(riga.trim());
        }
    }

    /**
     * A card's texts: the labels above and below, its description and its six fields.
     */
    private static String testoCarta(ElementoGestionale e) {
        StringBuilder testo = new StringBuilder();
        riga(testo, e.etiSuperiore);
        riga(testo, e.descrizione);
        riga(testo, e.etiInferiore);
        String[][] campi = {{e.etiCampo1, e.valoreCampo1}, {e.etiCampo2, e.valoreCampo2}, {e.etiCampo3, e.valoreCampo3},
                {e.etiCampo4, e.valoreCampo4}, {e.etiCampo5, e.valoreCampo5}, {e.etiCampo6, e.valoreCampo6}};
        for (String[] campo : campi) {
            if (campo[0] != null && !campo[0].trim().equals("")) {
                String etichetta = campo[0].trim();
                riga(testo, (etichetta.endsWith(":") ? etichetta : etichetta + ":") + " " + campo[1]);
            }
        }
        return testo.toString().trim();
    }

    private static String rigaCoda(DatiCodaProduzione r, Context context) {
        return context.getString(R.string.gst_coda_riga, r.titolo, Math.min(r.turni_completati, r.turni_totali),
                r.turni_totali, Math.max(0, r.turni_totali - r.turni_completati));
    }

    /**
     * The works under way for an element (its rows still active in the queue).
     */
    private static String lavori(int idPadre, tipoEntitaCoda entita, Context context) {
        StringBuilder testo = new StringBuilder();
        for (DatiCodaProduzione r : DatiCodaProduzione.getListaCodaByIDElemento(idPadre, String.valueOf(entita), context)) {
            if (r.stato == 0) {
                riga(testo, "- " + rigaCoda(r, context));
            }
        }
        if (testo.length() == 0) {
            return context.getString(R.string.gst_lavori_nessuno);
        }
        return context.getString(R.string.gst_lavori_titolo) + testo;
    }

    /**
     * Why a work of this type cannot be queued for the element: one already under way, since the completion
     * reads a single state for it (the city's stato, the army's operazione, the faction's mission, the spy's
     * slot on the target); empty when none is.
     */
    private static String inCorso(tipoCodaProduzione tipo, int idPadre, Context context) {
        DatiCodaProduzione r = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipo), idPadre, context);
        if (r == null) {
            return "";
        }
        return context.getString(R.string.gst_gia_in_corso, r.titolo, Math.max(0, r.turni_totali - r.turni_completati));
    }

    private static DatiCodaProduzione nuovaRiga(tipoCodaProduzione tipo, int codice, int padre, int turni, int p1, int p2, int p3,
                                                tipoEntitaCoda entita, String titolo, String descrizione) {
        // No bonus sum has a lower bound in the model: a work whose bonuses pass its length is done next season.
        return new DatiCodaProduzione(tipo, codice, padre, 0, Math.max(0, turni), 0, p1, p2, p3, entita, titolo, descrizione, "");
    }

    private static String nomeFazione(int idFazione, Context context) {
        if (idFazione == 0) {
            return new FazioneGiocatore(context).nomeRegno;
        }
        return Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + idFazione, context);
    }

    private static String costi(Ordine o, Context context) {
        String testo = context.getString(R.string.gst_turni, o.riga.turni_totali);
        if (o.costoXP > 0) {
            testo += " " + context.getString(R.string.gst_costo_xp, o.costoXP);
        }
        if (o.costoXPAccelerato > 0) {
            testo += " " + context.getString(R.string.gst_costo_xp_accelerato, o.costoXPAccelerato);
        }
        return testo;
    }

    /**
     * A card's entry for an order: its title, and its length and price, or why it cannot be taken now.
     */
    private static Scelta voceOrdine(int id, Ordine o, tipoScelta tipo, Context context) {
        String spiegazione = o.motivo.equals("") ? (o.riassunto + " " + costi(o, context)).trim() : context.getString(R.string.gst_non_disponibile, o.motivo);
        return voce(id, o.titolo, tipo, spiegazione, context);
    }

    /**
     * An order's page: the work, its length and price, and the entries that queue it (typed codaProduzione):
     * 1 at its pace, 2 hastened where the model prices hastening and the court's XP can pay it. A work that
     * cannot be taken shows its reason and offers only the way back.
     */
    public static Scena ordine(Ordine o, Context context) {
        int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        StringBuilder testo = new StringBuilder(o.descrizione);
        ArrayList<Scelta> scelte = new ArrayList<>();
        if (!o.motivo.equals("")) {
            if (!o.descrizione.contains(o.motivo)) {
                testo.append("\n\n").append(context.getString(R.string.gst_non_disponibile, o.motivo));
            }
        } else {
            testo.append("\n\n").append(costi(o, context)).append('\n').append(context.getString(R.string.gst_xp_disponibili, xp));
            String ordina = o.costoXP > 0 ? context.getString(R.string.gst_ordina_xp, o.costoXP, o.riga.turni_totali)
                    : context.getString(o.pannello == tipoScelta.gestionalePannelloFazione ? R.string.gst_invia : R.string.gst_ordina, o.riga.turni_totali);
            scelte.add(voce(VOCE_ORDINA, ordina, tipoScelta.codaProduzione, "", context));
            if (o.costoXPAccelerato > 0 && xp >= o.costoXPAccelerato) {
                scelte.add(voce(VOCE_ACCELERA, context.getString(R.string.gst_accelera, o.costoXPAccelerato), tipoScelta.codaProduzione,
                        context.getString(R.string.gst_accelera_spiegazione), context));
            }
        }
        indietro(scelte, o.pannello, context);
        return new Scena(o.titolo, testo.toString(), "", "", scelte, context);
    }

    // Cities

    public static Scena listaCitta(Context context) {
        ArrayList<DatiCitta> lista = DatiCitta.getListaCittaByFazione(0, context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiCitta dc : lista) {
            Citta citta = new Citta(dc, context);
            scelte.add(voce(dc.Id, context.getString(R.string.gst_citta_voce, citta.titolo, citta.etiSuperiore, citta.livello),
                    tipoScelta.gestionalePannelloCitta, citta.descrizione, context));
        }
        indietro(scelte, null, context);
        String testo = lista.isEmpty() ? context.getString(R.string.gst_citta_nessuna) : context.getString(R.string.gst_citta_lista_testo, lista.size());
        return new Scena(context.getString(R.string.gst_citta_lista_titolo), testo, "", "", scelte, context);
    }

    /**
     * A city's card. The player's city offers its productions 0-10, its walls and its accumulation plans; a
     * city of another faction offers the sabotage missions of the spy sent against it (idSpia, or the spy it
     * already holds when 0). A conquered city opens with the news of its conquest.
     */
    public static Scena pannelloCitta(int idCitta, boolean conquistata, int idSpia, Context context) {
        DatiCitta dc = DatiCitta.getCittaByID(idCitta, context);
        if (dc == null) {
            return assente(tipoScelta.gestionaleListaCitta, context);
        }
        Citta citta = new Citta(dc, context);
        StringBuilder testo = new StringBuilder();
        if (conquistata) {
            testo.append(context.getString(R.string.gst_citta_conquistata, citta.nome.toUpperCase())).append("\n\n");
        }
        testo.append(testoCarta(citta)).append("\n\n").append(lavori(idCitta, tipoEntitaCoda.citta, context));
        ArrayList<Scelta> scelte = new ArrayList<>();
        incarico(testo, scelte, dc.fazione == 0 ? dc.sindaco : dc.spia, dc.fazione == 0 ? 0 : idSpia, citta, tipoScelta.gestionalePannelloCitta, context);
        if (dc.fazione == 0) {
            CittaPianoAccumulo piano = new CittaPianoAccumulo(dc.pianoaccumulo, dc.sindaco, idCitta, context);
            CittaDifese difese = new CittaDifese(dc.difese_integrita, dc.difese_livello, context);
            testo.append("\n\n").append(context.getString(R.string.gst_citta_piano, piano.nome, piano.descrizione, piano.benefici.trim()));
            testo.append('\n').append(context.getString(R.string.gst_citta_difese, dc.difese_livello, difese.livelloRaggiungibile,
                    dc.difese_integrita, difese.integritaMaxRaggiungibile));
            for (int v = 0; v <= VOCE_DIFESE_RIPARA; v++) {
                scelte.add(voceOrdine(v, ordineCitta(idCitta, v, 0, context), tipoScelta.gestionalePannelloCitta, context));
            }
            // The plan is the city's piano_accumulo, read by production 0 when the accumulation ends.
            for (int p = 0; p < 4; p++) {
                CittaPianoAccumulo altro = p == dc.pianoaccumulo ? piano : new CittaPianoAccumulo(p, dc.sindaco, idCitta, context);
                scelte.add(voce(VOCE_PIANO + p, context.getString(p == dc.pianoaccumulo ? R.string.gst_piano_in_vigore : R.string.gst_piano_adotta, altro.nome),
                        tipoScelta.gestionalePannelloCitta, altro.benefici.trim(), context));
            }
            vociEdifici(scelte, idCitta, context);
            indietro(scelte, tipoScelta.gestionaleListaCitta, context);
        } else {
            for (int codice = 0; codice <= 2; codice++) {
                scelte.add(voceOrdine(codice, ordineCitta(idCitta, codice, idSpia, context), tipoScelta.gestionalePannelloCitta, context));
            }
            indietro(scelte, tipoScelta.gestionaleListaSpie, context);
        }
        return new Scena(citta.titolo, testo.toString(), "", "", scelte, context);
    }

    /**
     * The order an entry of a city's card queues: for the player's city a production (CittaProduzione) or
     * the walls (CittaDifese), for another faction's city a sabotage by the spy sent (or the one there).
     */
    public static Ordine ordineCitta(int idCitta, int voce, int idSpia, Context context) {
        DatiCitta dc = DatiCitta.getCittaByID(idCitta, context);
        if (dc.fazione != 0) {
            return ordineSabotaggio(tipoEntitaCoda.citta, idCitta, voce, idSpia != 0 ? idSpia : dc.spia, context);
        }
        Ordine o = new Ordine();
        o.pannello = tipoScelta.gestionalePannelloCitta;
        String nome = dc.nome.toUpperCase();
        int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        if (voce == VOCE_DIFESE_LIVELLO || voce == VOCE_DIFESE_RIPARA) {
            // Walls: CittaDifese prices the works themselves in XP ("costo in xp per il miglioramento"), so the
            // price is paid when they are ordered and the court's XP must cover it; the level can rise only up to
            // the level the fortification research reaches, and a repair only closes missing integrity. The
            // completion reads the reached level and the maximum integrity again when the row is done.
            CittaDifese difese = new CittaDifese(dc.difese_integrita, dc.difese_livello, context);
            boolean livello = voce == VOCE_DIFESE_LIVELLO;
            tipoCodaProduzione tipo = livello ? tipoCodaProduzione.citta_livello_difese : tipoCodaProduzione.citta_ripara_difese;
            if (livello) {
                int verso = Math.max(difese.livelloRaggiungibile, dc.difese_livello + 1);
                o.titolo = context.getString(R.string.gst_difese_livello_titolo, verso);
                o.descrizione = context.getString(R.string.gst_difese_livello_descrizione, nome, dc.difese_livello, verso);
                o.costoXP = difese.costoXPAumentaLivello;
            } else {
                o.titolo = context.getString(R.string.gst_difese_ripara_titolo);
                // Walls with no breach: the text tells them as they stand, not a repair from a value to itself.
                o.descrizione = dc.difese_integrita >= difese.integritaMaxRaggiungibile ? context.getString(R.string.gst_citta_difese,
                        dc.difese_livello, difese.livelloRaggiungibile, dc.difese_integrita, difese.integritaMaxRaggiungibile)
                        : context.getString(R.string.gst_difese_ripara_descrizione, nome, dc.difese_integrita, difese.integritaMaxRaggiungibile);
                o.costoXP = difese.costoXPRiparazione;
            }
            o.riga = nuovaRiga(tipo, 0, idCitta, livello ? difese.turniAumentoLivello : difese.turniRiparazione, 0, 0, 0,
                    tipoEntitaCoda.citta, o.titolo + " - " + nome, o.descrizione);
            if (livello && difese.livelloRaggiungibile <= dc.difese_livello) {
                o.motivo = context.getString(R.string.gst_difese_massimo);
            } else if (!livello && dc.difese_integrita >= difese.integritaMaxRaggiungibile) {
                o.motivo = context.getString(R.string.gst_difese_integre);
            } else if (!inCorso(tipo, idCitta, context).equals("")) {
                o.motivo = inCorso(tipo, idCitta, context);
            } else if (xp < o.costoXP) {
                o.motivo = context.getString(R.string.gst_xp_insufficienti, o.costoXP, xp);
            }
            return o;
        }
        // Productions: CittaProduzione gives the turns, the XP that hastens them ("prezzo per acceleratore
        // produzioni") and whether the city can take them, with the reason when it cannot. A city works at one
        // production at a time: the completion puts it back to CITTA_STATO_PROD_VUOTA, and a city under siege
        // or in revolt produces nothing. The governor is bound to it while it is under way.
        CittaProduzione p = new CittaProduzione(voce, idCitta, context);
        o.titolo = p.titolo;
        o.descrizione = p.descrizione + "\n" + p.spiegazione;
        o.costoXPAccelerato = p.prodAccellerataCostoXP;
        o.idFunzionario = dc.sindaco;
        o.riga = nuovaRiga(tipoCodaProduzione.citta_produzione, voce, idCitta, p.turniCompletamento, 0, 0, 0,
                tipoEntitaCoda.citta, p.titolo + " - " + nome, p.descrizione);
        if (!p.sceltaDisponibile) {
            o.motivo = p.descMotiviNonDisponibile;
        } else if (!inCorso(tipoCodaProduzione.citta_produzione, idCitta, context).equals("")) {
            o.motivo = inCorso(tipoCodaProduzione.citta_produzione, idCitta, context);
        } else if (dc.stato != Parametri.CITTA_STATO_PROD_VUOTA()) {
            o.motivo = context.getString(R.string.gst_citta_non_libera);
        }
        return o;
    }

    // Armies

    public static Scena listaEserciti(Context context) {
        ArrayList<DatiEsercito> lista = DatiEsercito.getDatiEsercitoByFazione(0, context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiEsercito de : lista) {
            Esercito esercito = new Esercito(de, context);
            scelte.add(voce(de.Id, context.getString(R.string.gst_esercito_voce, esercito.titolo, de.dimensione),
                    tipoScelta.gestionalePannelloEsercito, esercito.descrizione, context));
        }
        indietro(scelte, null, context);
        EsercitoMantenimento mantenimento = new EsercitoMantenimento(context);
        String testo = lista.isEmpty() ? context.getString(R.string.gst_eserciti_nessuno) : context.getString(R.string.gst_eserciti_testo, lista.size());
        testo += "\n\n" + context.getString(R.string.gst_mantenimento, mantenimento.totaleCostoEserciti, mantenimento.totaleSostentamentoCitta,
                mantenimento.percCostoMantenimento) + "\n" + mantenimento.descrizione;
        return new Scena(context.getString(R.string.gst_eserciti_titolo), testo, "", "", scelte, context);
    }

    /**
     * The entries of an army's orders 0-7 with their targets. Only the change of province (2) is priced by
     * distance (EsercitoOperazione), so it alone goes to another region of the act; the others act where the
     * army stands: the completion keeps the army's region when it defends or besieges a city, and
     * BattagliaAssedioCitta besieges from it. A city to defend is one of ours there, a city to besiege one of
     * another faction there; with none, the entry has target 0 and tells why.
     */
    private static ArrayList<Integer> vociOperazioni(DatiEsercito de, Context context) {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        ArrayList<Integer> voci = new ArrayList<>();
        ArrayList<Integer> difendere = new ArrayList<>();
        ArrayList<Integer> assediare = new ArrayList<>();
        for (DatiCitta dc : DatiCitta.getListaCittaByRegione(de.regione, atto, 1, context)) {
            (dc.fazione == 0 ? difendere : assediare).add(dc.Id);
        }
        voci.add(de.regione);
        voci.add(VOCE_OPERAZIONE + de.regione);
        for (DatiRegione dr : DatiRegione.getListaRegioni(atto, context)) {
            if (dr.Id != de.regione) {
                voci.add(2 * VOCE_OPERAZIONE + dr.Id);
            }
        }
        if (difendere.isEmpty()) {
            difendere.add(0);
        }
        for (int citta : difendere) {
            voci.add(3 * VOCE_OPERAZIONE + citta);
        }
        voci.add(4 * VOCE_OPERAZIONE + de.regione);
        if (assediare.isEmpty()) {
            assediare.add(0);
        }
        for (int citta : assediare) {
            voci.add(5 * VOCE_OPERAZIONE + citta);
        }
        voci.add(6 * VOCE_OPERAZIONE);
        voci.add(7 * VOCE_OPERAZIONE);
        return voci;
    }

    /**
     * An army's card: the card's fields, its analysis and upkeep, its works; the player's army offers its
     * orders, another faction's army the sabotage missions of the spy sent against it (or the one there).
     */
    public static Scena pannelloEsercito(int idEsercito, int idSpia, Context context) {
        DatiEsercito de = DatiEsercito.getDatiEsercitoByID(idEsercito, context);
        if (de.Id == -1) {
            return assente(tipoScelta.gestionaleListaEsercito, context);
        }
        Esercito esercito = new Esercito(de, context);
        EsercitoAnalisi analisi = new EsercitoAnalisi(idEsercito, de.fazione, context);
        StringBuilder testo = new StringBuilder(testoCarta(esercito));
        testo.append("\n\n").append(context.getString(R.string.gst_esercito_analisi, analisi.attacco, analisi.difesa, analisi.velocita, analisi.gittata));
        testo.append('\n').append(analisi.rapportoEsercito.trim());
        ArrayList<Scelta> scelte = new ArrayList<>();
        incarico(testo, scelte, de.fazione == 0 ? de.generale : de.spia, de.fazione == 0 ? 0 : idSpia, esercito, tipoScelta.gestionalePannelloEsercito, context);
        if (de.fazione == 0) {
            testo.append("\n\n").append(context.getString(R.string.gst_esercito_mantenimento, new EsercitoMantenimento(idEsercito, context).costoMantenimentoEsercito));
            testo.append('\n').append(lavori(idEsercito, tipoEntitaCoda.eserciti, context));
            for (int v : vociOperazioni(de, context)) {
                scelte.add(voceOrdine(v, ordineEsercito(idEsercito, v, 0, context), tipoScelta.gestionalePannelloEsercito, context));
            }
            vociMiglioramenti(scelte, idEsercito, context);
            indietro(scelte, tipoScelta.gestionaleListaEsercito, context);
        } else {
            testo.append("\n\n").append(lavori(idEsercito, tipoEntitaCoda.eserciti, context));
            for (int codice = 0; codice <= 2; codice++) {
                scelte.add(voceOrdine(codice, ordineEsercito(idEsercito, codice, idSpia, context), tipoScelta.gestionalePannelloEsercito, context));
            }
            indietro(scelte, tipoScelta.gestionaleListaSpie, context);
        }
        return new Scena(esercito.titolo, testo.toString(), "", "", scelte, context);
    }

    /**
     * The order an entry of an army's card queues. For the player's army, EsercitoOperazione gives the turns,
     * the XP that hastens it ("quanto costa in termini di XP accellerare l'operazione") and whether the army
     * can take it; the row carries the target region in parametro_1 and the target city in parametro_2, as the
     * completion reads them, and the army takes one order at a time, since the completion reads its single
     * operazione. The general is bound to it while it is under way.
     */
    public static Ordine ordineEsercito(int idEsercito, int voce, int idSpia, Context context) {
        DatiEsercito de = DatiEsercito.getDatiEsercitoByID(idEsercito, context);
        if (de.fazione != 0) {
            return ordineSabotaggio(tipoEntitaCoda.eserciti, idEsercito, voce, idSpia != 0 ? idSpia : de.spia, context);
        }
        Ordine o = new Ordine();
        o.pannello = tipoScelta.gestionalePannelloEsercito;
        int codice = voce / VOCE_OPERAZIONE;
        int bersaglio = voce % VOCE_OPERAZIONE;
        int citta = 0;
        int regione = de.regione;
        if (codice == 3 || codice == 5) {
            if (bersaglio == 0) {
                o.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_operazione_" + codice + "_titolo", context);
                o.motivo = context.getString(codice == 3 ? R.string.gst_operazione_nessuna_citta : R.string.gst_operazione_nessun_nemico,
                        DatiRegione.getNomeRegione(de.regione, context));
                return o;
            }
            citta = bersaglio;
            regione = DatiCitta.getCittaByID(citta, context).regione;
        } else if (codice == 2) {
            regione = bersaglio;
        }
        EsercitoOperazione op = new EsercitoOperazione(codice, idEsercito, citta, regione, context);
        o.titolo = op.obiettivo.equals("") ? op.titolo : op.titolo + " - " + op.obiettivo;
        o.descrizione = op.descrizione + "\n" + op.spiegazione;
        o.costoXPAccelerato = op.prodAccellerataCostoXP;
        o.idFunzionario = de.generale;
        o.riga = nuovaRiga(tipoCodaProduzione.esercito_operazione, codice, idEsercito, op.turniCompletamento, regione, citta, 0,
                tipoEntitaCoda.eserciti, op.titolo + " - " + de.nome.toUpperCase(), op.descrizione);
        if (!op.sceltaDisponibile) {
            o.motivo = context.getString(R.string.mng_esercito_operazione_scelta_nondisponibile);
        } else {
            o.motivo = inCorso(tipoCodaProduzione.esercito_operazione, idEsercito, context);
            // Improvements under way keep the army in camp: their completion puts it back there, over any order.
            for (tipoCodaProduzione lavoro : new tipoCodaProduzione[]{tipoCodaProduzione.esercito_livello, tipoCodaProduzione.esercito_arruola_unita,
                    tipoCodaProduzione.esercito_livello_unita, tipoCodaProduzione.esercito_reintegra_unita}) {
                if (o.motivo.equals("")) o.motivo = inCorso(lavoro, idEsercito, context);
            }
        }
        return o;
    }

    // Buildings and the army's improvements

    /**
     * A city's building entries: VOCE_EDIFICIO plus the building's code (1-NUM_EDIFICI, as CittaEdificio knows
     * them) builds it, plus NUM_EDIFICI more raises its level, plus twice NUM_EDIFICI repairs it. An army's
     * improvements: VOCE_MIGLIORAMENTO raises its level, plus a unit code (1-10) recruits that unit, VOCE_UNITA_LIVELLO
     * and VOCE_UNITA_REINTEGRA plus a unit's place on the army's roll train or reintegrate it.
     */
    public static final int VOCE_EDIFICIO = 30;
    public static final int NUM_EDIFICI = 20;
    public static final int VOCE_MIGLIORAMENTO = 8000;
    public static final int VOCE_UNITA_LIVELLO = 8100;
    public static final int VOCE_UNITA_REINTEGRA = 8200;
    /**
     * The model gives these works no length nor price of their own. As for the walls, each level reached takes
     * DIFESE_CITTA_TURNI_AUMENTO_PER_LIVELLO seasons and a repair or reintegration restores
     * DIFESE_CITTA_PUNTI_RIPRISTINO_A_TURNO points (of integrity, of health) a season; the cuts are those the
     * texts name (research: construction for new buildings, pulleys for their levels, fast and efficient drill
     * for recruits and units' levels, medicine for reintegration; the governor's bonusPercTurniEdifici, the
     * general's bonusPercTurniUnita), and they are hastened at the production's or operation's price a season.
     * The highest level of a building or unit is the highest a city (CITTA_DIMENSIONE_MAX_LIVELLO) or an army
     * (ESERCITO_MAX_LIVELLO) reaches. The army improves in camp, where its improvements, once done, leave it
     * (DatiCodaProduzione.verificaCompletamentoMiglioramentiEsercitoInCorso).
     */
    private static int turniLavoro(int livello, int danno, tipoRicerca ricerca, int percBonus, Context context) {
        int turni = livello > 0 ? livello * Parametri.DIFESE_CITTA_TURNI_AUMENTO_PER_LIVELLO()
                : (danno + Parametri.DIFESE_CITTA_PUNTI_RIPRISTINO_A_TURNO() - 1) / Parametri.DIFESE_CITTA_PUNTI_RIPRISTINO_A_TURNO();
        if (ricerca != null) {
            Ricerca r = new Ricerca(ricerca, context);
            percBonus += r.modificatore * r.punteggio;
        }
        return turni - (turni * percBonus) / 100;
    }

    /**
     * The city's building of this code, or null when it has none (DatiCittaEdifici.getEdificioCitta fails then).
     */
    private static DatiCittaEdifici edificio(int idCitta, int codice, Context context) {
        for (DatiCittaEdifici e : DatiCittaEdifici.getListaSlotByCitta(idCitta, context)) {
            if (e.edificio == codice) return e;
        }
        return null;
    }

    /**
     * The building entries of the player's city: a building it lacks is built, one it has is raised, and
     * repaired when damaged.
     */
    private static void vociEdifici(ArrayList<Scelta> scelte, int idCitta, Context context) {
        for (int codice = 1; codice <= NUM_EDIFICI; codice++) {
            DatiCittaEdifici e = edificio(idCitta, codice, context);
            int voce = VOCE_EDIFICIO + codice + (e == null ? 0 : NUM_EDIFICI);
            scelte.add(voceOrdine(voce, ordineEdificio(idCitta, voce, context), tipoScelta.gestionalePannelloCitta, context));
            if (e != null && e.integrita < 100) {
                scelte.add(voceOrdine(voce + NUM_EDIFICI, ordineEdificio(idCitta, voce + NUM_EDIFICI, context), tipoScelta.gestionalePannelloCitta, context));
            }
        }
    }

    /**
     * A building's work: a new one takes a free plot (Citta counts one plot, plus CITTA_NUM_SLOT_PER_LIVELLO per
     * level, against the city's building rows) and its row is written under construction when ordered; a level or
     * repair leaves it working (STATO_EDIFICIO_POTENZIAMENTO) until done. One work at a time for each building.
     */
    public static Ordine ordineEdificio(int idCitta, int voce, Context context) {
        DatiCitta dc = DatiCitta.getCittaByID(idCitta, context);
        int tipo = (voce - VOCE_EDIFICIO - 1) / NUM_EDIFICI;
        int codice = voce - VOCE_EDIFICIO - tipo * NUM_EDIFICI;
        DatiCittaEdifici e = edificio(idCitta, codice, context);
        String nome = CittaEdificio.recuperaLocalizzazioneTitolo(codice, context);
        int sindaco = dc.sindaco != 0 ? new Sindaco(dc.sindaco, context).bonusPercTurniEdifici : 0;
        int livello = e == null ? 0 : e.livello;
        int integrita = e == null ? 100 : e.integrita;
        Ordine o = new Ordine();
        o.pannello = tipoScelta.gestionalePannelloCitta;
        tipoCodaProduzione coda;
        int turni;
        if (tipo == 0) {
            coda = tipoCodaProduzione.citta_costruisci_edificio;
            o.titolo = context.getString(R.string.gst_edificio_costruisci, nome);
            turni = turniLavoro(1, 0, tipoRicerca.ricerca_costruzione, sindaco, context);
        } else if (tipo == 1) {
            coda = tipoCodaProduzione.citta_livello_edificio;
            o.titolo = context.getString(R.string.gst_edificio_livello, nome, livello + 1);
            turni = turniLavoro(livello + 1, 0, tipoRicerca.ricerca_carrucola, sindaco, context);
        } else {
            coda = tipoCodaProduzione.citta_ripara_edificio;
            o.titolo = context.getString(R.string.gst_edificio_ripara, nome, integrita);
            turni = turniLavoro(0, 100 - integrita, null, sindaco, context);
        }
        o.descrizione = e == null ? context.getString(R.string.gst_edificio_nuovo, nome, dc.nome.toUpperCase())
                : context.getString(R.string.gst_edificio_descrizione, nome, dc.nome.toUpperCase(), livello, integrita);
        o.costoXPAccelerato = Parametri.CITTA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() * Math.max(0, turni);
        if (dc.sindaco != 0) {
            o.costoXPAccelerato -= (o.costoXPAccelerato * new Sindaco(dc.sindaco, context).bonusPercCostoProduzioneCitta) / 100;
        }
        o.riga = nuovaRiga(coda, codice, idCitta, turni, 0, 0, 0, tipoEntitaCoda.citta, o.titolo + " - " + dc.nome.toUpperCase(), o.descrizione);
        int lotti = dc.livello * Parametri.CITTA_NUM_SLOT_PER_LIVELLO() + 1;
        if (tipo > 2 || (tipo == 0) != (e == null)) {
            o.motivo = context.getString(e == null ? R.string.gst_edificio_assente : R.string.gst_edificio_presente, nome);
        } else if (e != null && e.stato != Parametri.STATO_EDIFICIO_ATTIVO()) {
            o.motivo = context.getString(R.string.gst_edificio_lavori, nome);
        } else if (tipo == 0 && DatiCittaEdifici.getListaSlotByCitta(idCitta, context).size() >= lotti) {
            o.motivo = context.getString(R.string.gst_edificio_lotti, lotti);
        } else if (tipo == 1 && livello >= Parametri.CITTA_DIMENSIONE_MAX_LIVELLO()) {
            o.motivo = context.getString(R.string.gst_livello_massimo, livello);
        } else if (tipo == 2 && integrita >= 100) {
            o.motivo = context.getString(R.string.gst_edificio_integro, nome);
        }
        return o;
    }

    /**
     * The improvement entries of the player's army: its level, a recruit of each unit, and each unit on its
     * roll trained, and reintegrated when worn.
     */
    private static void vociMiglioramenti(ArrayList<Scelta> scelte, int idEsercito, Context context) {
        ArrayList<Integer> voci = new ArrayList<>();
        for (int v = VOCE_MIGLIORAMENTO; v <= VOCE_MIGLIORAMENTO + Parametri.ESERCITO_COD_MAX_UNITA_MILITARI(); v++) {
            voci.add(v);
        }
        ArrayList<DatiEsercitoUnita> unita = DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(idEsercito, 0, context);
        for (int i = 0; i < unita.size(); i++) {
            voci.add(VOCE_UNITA_LIVELLO + i);
            if (unita.get(i).salute < 100) voci.add(VOCE_UNITA_REINTEGRA + i);
        }
        for (int v : voci) {
            scelte.add(voceOrdine(v, ordineMiglioramento(idEsercito, v, context), tipoScelta.gestionalePannelloEsercito, context));
        }
    }

    /**
     * An improvement of the player's army. A recruit's unit row is written when ordered (level 1, full health,
     * under way) in a free slot (ESERCITO_SLOT_UNITA_PER_LIVELLO per level of the army), and the queue row names
     * it in parametro_1, as for a unit trained or reintegrated; the unit is ready (state 3) when done. One work
     * at a time for each unit, and for the army's level.
     */
    public static Ordine ordineMiglioramento(int idEsercito, int voce, Context context) {
        DatiEsercito de = DatiEsercito.getDatiEsercitoByID(idEsercito, context);
        ArrayList<DatiEsercitoUnita> unita = DatiEsercitoUnita.getDatiUnitaEsercitoByEsercito(idEsercito, 0, context);
        int generale = de.generale != 0 ? new Generale(de.generale, context).bonusPercTurniUnita : 0;
        int posto = voce >= VOCE_UNITA_REINTEGRA ? voce - VOCE_UNITA_REINTEGRA : voce - VOCE_UNITA_LIVELLO;
        DatiEsercitoUnita u = voce >= VOCE_UNITA_LIVELLO && posto < unita.size() ? unita.get(posto) : null;
        Ordine o = new Ordine();
        o.pannello = tipoScelta.gestionalePannelloEsercito;
        tipoCodaProduzione coda;
        int turni;
        int codice = u != null ? u.codice : voce - VOCE_MIGLIORAMENTO;
        String nome = Utility.getValoreDaChiaveRisorsaFile("mng_btl_unita_" + codice + "_nome", context);
        if (voce == VOCE_MIGLIORAMENTO) {
            coda = tipoCodaProduzione.esercito_livello;
            o.titolo = context.getString(R.string.gst_esercito_livello, de.livello + 1);
            o.descrizione = context.getString(R.string.gst_esercito_livello_descrizione, de.nome.toUpperCase(), de.livello, Parametri.ESERCITO_SLOT_UNITA_PER_LIVELLO());
            turni = turniLavoro(de.livello + 1, 0, null, 0, context);
        } else if (voce < VOCE_UNITA_LIVELLO) {
            coda = tipoCodaProduzione.esercito_arruola_unita;
            EsercitoUnita eu = new EsercitoUnita(codice, context);
            o.titolo = context.getString(R.string.gst_unita_arruola, nome);
            o.descrizione = context.getString(R.string.gst_unita_arruola_descrizione, nome, de.nome.toUpperCase(), eu.unitàBase);
            o.riassunto = context.getString(R.string.gst_unita_valori, eu.attacco, eu.difesa, eu.velocita, eu.gittata, eu.costo);
            turni = turniLavoro(1, 0, tipoRicerca.ricerca_addrapido, generale, context);
        } else if (voce < VOCE_UNITA_REINTEGRA) {
            coda = tipoCodaProduzione.esercito_livello_unita;
            o.titolo = context.getString(R.string.gst_unita_livello, nome, u == null ? 0 : u.livello + 1);
            turni = turniLavoro(u == null ? 0 : u.livello + 1, 0, tipoRicerca.ricerca_addefficace, generale, context);
        } else {
            coda = tipoCodaProduzione.esercito_reintegra_unita;
            o.titolo = context.getString(R.string.gst_unita_reintegra, nome, u == null ? 0 : u.salute);
            turni = turniLavoro(0, u == null ? 0 : 100 - u.salute, tipoRicerca.ricerca_medicina, generale, context);
        }
        if (u != null) {
            o.descrizione = context.getString(R.string.gst_unita_descrizione, nome, de.nome.toUpperCase(), u.livello, u.unita, u.salute);
        }
        o.costoXPAccelerato = Parametri.ESERCITO_OPERAZIONE_ACCELLERATA_COSTOXP_PER_TURNO() * Math.max(0, turni);
        o.riga = nuovaRiga(coda, codice, idEsercito, turni, u == null ? 0 : u.Id, 0, 0, tipoEntitaCoda.eserciti,
                o.titolo + " - " + de.nome.toUpperCase(), o.descrizione);
        int slot = de.livello * Parametri.ESERCITO_SLOT_UNITA_PER_LIVELLO();
        if (de.fazione != 0 || voce != VOCE_MIGLIORAMENTO && (codice < Parametri.ESERCITO_COD_MIN_UNITA_MILITARI() || codice > Parametri.ESERCITO_COD_MAX_UNITA_MILITARI())) {
            o.motivo = context.getString(R.string.gst_unita_assente);
        } else if (de.stato != Parametri.ES_STATO_ACCAMPATO_INATTESA() || !inCorso(tipoCodaProduzione.esercito_operazione, idEsercito, context).equals("")) {
            o.motivo = context.getString(R.string.gst_esercito_non_accampato);
        } else if (u != null && u.stato != 3) {
            o.motivo = context.getString(R.string.gst_unita_lavori, nome);
        } else if (voce == VOCE_MIGLIORAMENTO && !inCorso(coda, idEsercito, context).equals("")) {
            o.motivo = inCorso(coda, idEsercito, context);
        } else if (voce == VOCE_MIGLIORAMENTO ? de.livello >= Parametri.ESERCITO_MAX_LIVELLO() : u != null && coda == tipoCodaProduzione.esercito_livello_unita && u.livello >= Parametri.ESERCITO_MAX_LIVELLO()) {
            o.motivo = context.getString(R.string.gst_livello_massimo, voce == VOCE_MIGLIORAMENTO ? de.livello : u.livello);
        } else if (coda == tipoCodaProduzione.esercito_arruola_unita && unita.size() >= slot) {
            o.motivo = context.getString(R.string.gst_unita_slot, slot);
        } else if (u != null && coda == tipoCodaProduzione.esercito_reintegra_unita && u.salute >= 100) {
            o.motivo = context.getString(R.string.gst_unita_integra, nome);
        }
        return o;
    }

    // Spies and their missions

    /**
     * A sabotage by the spy against a city of another faction (CittaSabotaggio, codes 0-2) or one of its armies
     * (EsercitoSabotaggio, codes 0-2). CittaSabotaggio counts the bonus of the spy already in the city: the spy
     * sent there gets it the same way. The model gives an army sabotage no length: it takes the length of the
     * city sabotage of the same code (SPIA_MISSIONE_*), less the espionage research and the spy's bonus as
     * CittaSabotaggio counts them, and is hastened at CittaSabotaggio's price per season. A spy works on one
     * mission at a time (the completion resets his codice_missione to -1, which the cards read as "awaiting
     * orders"), a target holds one spy of ours (its spia slot) and one mission at a time.
     */
    public static Ordine ordineSabotaggio(tipoEntitaCoda entita, int idBersaglio, int codice, int idSpia, Context context) {
        Ordine o = new Ordine();
        o.idFunzionario = idSpia;
        Spia spia = idSpia != 0 ? new Spia(idSpia, context) : null;
        int bonusSpia = spia != null ? spia.bonusPercTurniSabotaggio : 0;
        tipoCodaProduzione tipo;
        int spiaBersaglio;
        int turni;
        String nome;
        if (entita == tipoEntitaCoda.citta) {
            DatiCitta dc = DatiCitta.getCittaByID(idBersaglio, context);
            CittaSabotaggio cs = new CittaSabotaggio(codice, idBersaglio, context);
            o.pannello = tipoScelta.gestionalePannelloCitta;
            tipo = tipoCodaProduzione.citta_sabotaggio;
            spiaBersaglio = dc.spia;
            nome = dc.nome.toUpperCase();
            o.titolo = cs.titolo;
            o.descrizione = cs.descrizione + "\n" + cs.spiegazione;
            turni = cs.turniCompletamento - (dc.spia == idSpia ? 0 : (cs.numTurniStandard * bonusSpia) / 100);
            if (!cs.sceltaDisponibile) {
                o.motivo = cs.descMotiviNonDisponibile;
            }
        } else {
            DatiEsercito de = DatiEsercito.getDatiEsercitoByID(idBersaglio, context);
            EsercitoSabotaggio es = new EsercitoSabotaggio(codice, idBersaglio, context);
            o.pannello = tipoScelta.gestionalePannelloEsercito;
            tipo = tipoCodaProduzione.esercito_sabotaggio;
            spiaBersaglio = de.spia;
            nome = de.nome.toUpperCase();
            o.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + es.codice + "_titolo", context);
            o.descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + es.codice + "_descrizione", context).replace("_ESERCITO_", nome);
            int[] standard = {Parametri.SPIA_MISSIONE_SABOTA_DIFESE(), Parametri.SPIA_MISSIONE_CORRUZIONE(), Parametri.SPIA_MISSIONE_RIVOLTA()};
            int turniStandard = standard[es.codice];
            Ricerca ricerca = new Ricerca(tipoRicerca.ricerca_spionaggio, context);
            turni = turniStandard - (turniStandard * ricerca.modificatore * ricerca.punteggio) / 100 - (turniStandard * bonusSpia) / 100;
        }
        // The spy's bonusPercCostoSabotaggio lowers the hastening price, as his bonuses tell.
        o.costoXPAccelerato = Parametri.SPIA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() * Math.max(0, turni);
        if (spia != null) {
            o.costoXPAccelerato -= (o.costoXPAccelerato * spia.bonusPercCostoSabotaggio) / 100;
        }
        o.riga = nuovaRiga(tipo, codice, idBersaglio, turni, 0, 0, 0, entita, o.titolo + " - " + nome, o.descrizione);
        if (spia == null) {
            o.motivo = context.getString(R.string.gst_sabotaggio_nessuna_spia);
        } else if (DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(idSpia, Parametri.TIPO_PERS_SPIA(), context).codice_missione != -1) {
            o.motivo = context.getString(R.string.gst_spia_occupata, spia.nomeCompleto.trim());
        } else if (spiaBersaglio != 0 && spiaBersaglio != idSpia) {
            o.motivo = context.getString(R.string.gst_bersaglio_altra_spia, new Personaggio(spiaBersaglio, context).nomeCompleto.trim());
        } else if (!inCorso(tipo, idBersaglio, context).equals("")) {
            o.motivo = inCorso(tipo, idBersaglio, context);
        }
        return o;
    }

    /**
     * The cities and armies of the other factions in the act, the targets of our spies.
     */
    private static ArrayList<DatiCitta> cittaNemiche(Context context) {
        ArrayList<DatiCitta> lista = new ArrayList<>();
        for (DatiCitta dc : DatiCitta.getListaCittaByRegione(0, DatiParametri.getValoreParametro(tipoParametro.atto, context), 1, context)) {
            if (dc.fazione != 0) {
                lista.add(dc);
            }
        }
        return lista;
    }

    private static ArrayList<DatiEsercito> esercitiNemici(Context context) {
        ArrayList<DatiEsercito> lista = new ArrayList<>();
        for (DatiEsercito de : new Atto(DatiParametri.getValoreParametro(tipoParametro.atto, context), context).getEserciti(0)) {
            if (de.fazione != 0) {
                lista.add(de);
            }
        }
        return lista;
    }

    /**
     * Where a spy stands: the target whose spia slot he holds, and whether he is at work there.
     */
    private static String posto(int idSpia, ArrayList<DatiCitta> citta, ArrayList<DatiEsercito> eserciti, Context context) {
        boolean inMissione = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(idSpia, Parametri.TIPO_PERS_SPIA(), context).codice_missione != -1;
        for (DatiCitta dc : citta) {
            if (dc.spia == idSpia) {
                return context.getString(R.string.gst_spia_posto, dc.nome.toUpperCase(),
                        context.getString(inMissione ? R.string.mng_spia_citta_stato_1 : R.string.mng_spia_citta_stato_0));
            }
        }
        for (DatiEsercito de : eserciti) {
            if (de.spia == idSpia) {
                return context.getString(R.string.gst_spia_posto, de.nome.toUpperCase(),
                        context.getString(inMissione ? R.string.mng_spia_esercito_stato_1 : R.string.mng_spia_esercito_stato_0));
            }
        }
        return context.getString(R.string.gst_spia_senza_posto);
    }

    public static Scena listaSpie(Context context) {
        ArrayList<DatiPersonaggio> spie = DatiPersonaggio.getDatiPersonaggiVivi(Parametri.TIPO_PERS_SPIA(), context);
        spie.addAll(parentiSpie(context));
        ArrayList<DatiCitta> citta = cittaNemiche(context);
        ArrayList<DatiEsercito> eserciti = esercitiNemici(context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiPersonaggio p : spie) {
            Spia spia = new Spia(p.Id, context);
            scelte.add(voce(p.Id, context.getString(R.string.gst_spia_voce, spia.nomeCompleto.trim(), spia.descSkill), tipoScelta.gestionaleListaSpie,
                    posto(p.Id, citta, eserciti, context), context));
        }
        scelte.add(voce(VOCE_NOMINA, context.getString(R.string.gst_nomina_spie), tipoScelta.gestionaleListaSpie, context.getString(R.string.gst_nomina_spie_spiegazione), context));
        indietro(scelte, null, context);
        String testo = spie.isEmpty() ? context.getString(R.string.gst_spie_nessuna) : context.getString(R.string.gst_spie_testo, spie.size());
        return new Scena(context.getString(R.string.gst_spie_titolo), testo, "", "", scelte, context);
    }

    /**
     * A spy's page: his skill and bonuses, where he stands, and every city and army of the other factions
     * he can be sent against (typed gestionaleListaSpie: a city by its id, an army by VOCE_ESERCITO plus its id).
     */
    public static Scena spia(int idSpia, Context context) {
        Spia spia = new Spia(idSpia, context);
        ArrayList<DatiCitta> citta = cittaNemiche(context);
        ArrayList<DatiEsercito> eserciti = esercitiNemici(context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiCitta dc : citta) {
            scelte.add(voce(dc.Id, context.getString(R.string.gst_bersaglio_citta, dc.nome.toUpperCase(), DatiRegione.getNomeRegione(dc.regione, context),
                    nomeFazione(dc.fazione, context)), tipoScelta.gestionaleListaSpie, "", context));
        }
        for (DatiEsercito de : eserciti) {
            scelte.add(voce(VOCE_ESERCITO + de.Id, context.getString(R.string.gst_bersaglio_esercito, de.nome.toUpperCase(), de.dimensione,
                    DatiRegione.getNomeRegione(de.regione, context), nomeFazione(de.fazione, context)), tipoScelta.gestionaleListaSpie, "", context));
        }
        indietro(scelte, tipoScelta.gestionaleListaSpie, context);
        String testo = spia.descSkill + "\n" + posto(idSpia, citta, eserciti, context) + "\n\n" + context.getString(R.string.gst_spia_testo, spia.nomeCompleto.trim())
                + "\n\n" + spia.descBonus.trim();
        return new Scena(spia.nomeCompleto.trim(), testo, "", "", scelte, context);
    }

    // Officials: a governor, a general, an ambassador or a spy appointed from the candidates

    /**
     * Entry VOCE_NOMINA opens the candidates for an office; candidate k is entry VOCE_NOMINA - 1 - k.
     * CANDIDATI_GENERATI characters of the office's kind are offered besides the relatives (the model gives no
     * number; a few, as the other candidate pages offer).
     */
    public static final int VOCE_NOMINA = -10;
    public static final int CANDIDATI_GENERATI = 3;

    /**
     * An office to fill: its code (Parametri.TIPO_PERS_*), the card it is filled from (a city, an army, a faction,
     * or the spies' page for a spy not yet placed), the element, and the candidates.
     */
    public static class Nomina {
        public int codice;
        public tipoScelta pannello;
        public int elemento;
        public String titolo = "";
        public ArrayList<Funzionario> candidati = new ArrayList<>();
    }

    /**
     * A card's office: the official's bonuses when it is filled (the card's own help on its sixth field), else
     * the entry that opens its candidates, explained by the card's instructions. A card opened with a spy sent
     * against it offers none.
     */
    private static void incarico(StringBuilder testo, ArrayList<Scelta> scelte, int idFunzionario, int idSpia, ElementoGestionale carta,
                                 tipoScelta tipo, Context context) {
        if (idSpia != 0) {
            return;
        }
        if (idFunzionario != 0) {
            testo.append("\n\n").append(carta.aiutoCampo6.trim());
        } else {
            scelte.add(voce(VOCE_NOMINA, context.getString(R.string.gst_nomina_voce, carta.etiCampo6.replace(":", "").trim()),
                    tipo, carta.aiutoCampo6, context));
        }
    }

    /**
     * The relatives who serve as spies (a relative keeps his own tipo, with a spy's office record).
     */
    private static ArrayList<DatiPersonaggio> parentiSpie(Context context) {
        ArrayList<DatiPersonaggio> lista = new ArrayList<>();
        for (Parente p : DatiParente.getDatiParenti(context, true)) {
            if (DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(p.id_personaggio, Parametri.TIPO_PERS_SPIA(), context).id_personaggio != -1) {
                lista.add(DatiPersonaggio.getDatiPersonaggio(p.id_personaggio, context));
            }
        }
        return lista;
    }

    /**
     * The candidates for the office a card's entry fills: the governor of our city, the general of our army, a spy
     * in another faction's city or army (or, from the spies' page, one not yet placed), the ambassador to a faction.
     * Relatives serve for no XP (Funzionario.costoXP); a relative of age (the family tree's adults) who holds no
     * office is a candidate, one office each, since the office record's element and mission are kept per
     * character (aggiornaAttualeIncarico). The generated characters are written not yet living, with their office
     * record through Funzionario's importing constructor, which prices them; the one appointed comes to life.
     * Their lifespan is drawn within the bounds Funzionario draws an official's maximum age from.
     */
    public static Nomina nomina(tipoScelta pannello, int elemento, DataBaseBOT db, Context context) {
        Nomina n = new Nomina();
        n.pannello = pannello;
        n.elemento = elemento;
        String nome = "";
        if (pannello == tipoScelta.gestionaleListaSpie) {
            n.codice = Parametri.TIPO_PERS_SPIA();
            n.elemento = 0;
        } else if (pannello == tipoScelta.gestionalePannelloFazione) {
            n.codice = Parametri.TIPO_PERS_AMBASCIATORE();
            nome = DatiFazione.getFazioneByID(elemento, context).nome;
        } else if (pannello == tipoScelta.gestionalePannelloEsercito) {
            DatiEsercito de = DatiEsercito.getDatiEsercitoByID(elemento, context);
            n.codice = de.fazione == 0 ? Parametri.TIPO_PERS_GENERALE() : Parametri.TIPO_PERS_SPIA();
            nome = de.nome;
        } else {
            DatiCitta dc = DatiCitta.getCittaByID(elemento, context);
            n.codice = dc.fazione == 0 ? Parametri.TIPO_PERS_SINDACO() : Parametri.TIPO_PERS_SPIA();
            nome = dc.nome;
        }
        n.titolo = pannello == tipoScelta.gestionaleListaSpie ? context.getString(R.string.gst_nomina_spie)
                : Utility.getValoreDaChiaveRisorsaFile("gst_nomina_titolo_" + n.codice, context) + " - " + nome.toUpperCase();
        for (Parente p : DatiParente.getDatiParenti(context, true)) {
            if (p.età >= Parametri.IMG_PARENTI_ETA_BAMBINI() && DatiPersonaggioIncarichi.getListaIncarichiPersonaggio(p.id_personaggio, context).isEmpty()) {
                n.candidati.add(new Funzionario(p.id_personaggio, n.codice, context));
            }
        }
        tipoPersonaggio[] tipi = {tipoPersonaggio.f_sindaco, tipoPersonaggio.f_generale, tipoPersonaggio.f_spia, tipoPersonaggio.f_ambasciatore};
        for (int i = 0; i < CANDIDATI_GENERATI; i++) {
            Personaggio p = new Personaggio(tipi[n.codice - Parametri.TIPO_PERS_SINDACO()], context);
            int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", n.codice, p.etàIniziale,
                    Utility.getNumero(80, 90), p.isMaschio, p.numImg, 0, 0, p.titolo));
            n.candidati.add(new Funzionario(id, n.codice, true, context));
        }
        return n;
    }

    /**
     * The candidates' page: each with kinship, age, competence and price in XP, or why the court cannot pay it;
     * motivo tells why the last one taken was not appointed.
     */
    public static Scena candidatiFunzionario(Nomina n, String motivo, Context context) {
        int xp = Negozio.getXp(context);
        StringBuilder testo = new StringBuilder();
        if (!motivo.equals("")) {
            testo.append(context.getString(R.string.gst_non_disponibile, motivo)).append("\n\n");
        }
        testo.append(context.getString(R.string.gst_nomina_testo, xp));
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int k = 0; k < n.candidati.size(); k++) {
            Funzionario f = n.candidati.get(k);
            String spiegazione = f.tipo == tipoPersonaggio.parente ? context.getString(R.string.gst_candidato_parente)
                    : context.getString(R.string.gst_candidato, f.descCompetenza, f.descSkill, f.descrizione, f.costoXP);
            if (f.costoXP > xp) {
                spiegazione += "\n" + context.getString(R.string.gst_non_disponibile, context.getString(R.string.gst_xp_insufficienti, f.costoXP, xp));
            }
            scelte.add(voce(VOCE_NOMINA - 1 - k, f.nomeCompleto.trim() + ", " + f.descParentela + ", " + f.descEta, n.pannello, spiegazione, context));
        }
        indietro(scelte, n.pannello, context);
        return new Scena(n.titolo, testo.toString(), "", "", scelte, context);
    }

    /**
     * Appoints candidate k: a relative's office record is written through Funzionario's importing constructor;
     * a generated character comes to life and his costoXP is paid. He takes the office on the element (the
     * DataBaseBOT writers the readers of each office read) and the element as his assignment, which the
     * completions and his leaving office read. Returns why he cannot be appointed (the XP fall short), changing
     * nothing, or "".
     */
    public static String nomina(Nomina n, int k, DataBaseBOT db, Context context) {
        Funzionario f = n.candidati.get(k);
        int xp = Negozio.getXp(context);
        if (f.costoXP > xp) {
            return context.getString(R.string.gst_xp_insufficienti, f.costoXP, xp);
        }
        if (f.tipo == tipoPersonaggio.parente) {
            new Funzionario(f.id, n.codice, true, context);
        } else {
            db.aggiornaPersonaggio(f.id, f.età, 1);
            Negozio.aggiungiXp(-f.costoXP, context);
        }
        if (n.codice == Parametri.TIPO_PERS_SINDACO()) {
            db.assegnaSindacoCitta(n.elemento, f.id);
        } else if (n.codice == Parametri.TIPO_PERS_GENERALE()) {
            db.assegnaGeneraleEsercito(n.elemento, f.id);
        } else if (n.codice == Parametri.TIPO_PERS_AMBASCIATORE()) {
            db.assegnaAmbasciatoreFazione(n.elemento, f.id);
        } else if (n.pannello == tipoScelta.gestionalePannelloCitta) {
            db.assegnaSpiaCitta(n.elemento, f.id);
        } else if (n.pannello == tipoScelta.gestionalePannelloEsercito) {
            db.assegnaSpiaEsercito(n.elemento, f.id);
        }
        db.aggiornaAttualeIncarico(n.elemento, -1, f.id);
        return "";
    }

    // Factions and their diplomatic missions

    public static Scena listaFazioni(Context context) {
        ArrayList<DatiFazione> lista = DatiFazione.getListaFazioneByAtto(DatiParametri.getValoreParametro(tipoParametro.atto, context), 0, context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiFazione df : lista) {
            FazioneIntesaDiplomatica intesa = new FazioneIntesaDiplomatica(0, df.Id, df.stato, context);
            scelte.add(voce(df.Id, context.getString(R.string.gst_fazione_voce, df.nome.toUpperCase(), df.dinastia), tipoScelta.gestionalePannelloFazione,
                    context.getString(R.string.gst_fazione_spiegazione, intesa.etichetta_stato, intesa.punteggio, intesa.etichetta_atteggiamento), context));
        }
        indietro(scelte, null, context);
        String testo = lista.isEmpty() ? context.getString(R.string.gst_fazioni_nessuna) : context.getString(R.string.gst_fazioni_testo, lista.size());
        return new Scena(context.getString(R.string.gst_fazioni_titolo), testo, "", "", scelte, context);
    }

    /**
     * A faction's card: the card's fields, the cultural and military balance, the mission under way, and
     * the missions 1-14 (FazioneMissioneDiplomatica), a joint war once for each court we are at war with.
     */
    public static Scena pannelloFazione(int idFazione, Context context) {
        DatiFazione df = DatiFazione.getFazioneByID(idFazione, context);
        Fazione fazione = new Fazione(df, context);
        StringBuilder testo = new StringBuilder(testoCarta(fazione));
        // The ruler a new-leader choice wrote for the faction (SceltaModello.creaCandidato).
        for (DatiPersonaggio leader : DatiPersonaggio.getLeaderFazione(idFazione, context)) {
            riga(testo, context.getString(R.string.albgen_grado_leader) + ": " + leader.nomeCompleto.trim());
        }
        riga(testo, "");
        riga(testo, fazione.descConversioneCulturale);
        riga(testo, fazione.descSupremaziaMilitare);
        testo.append("\n\n").append(lavori(idFazione, tipoEntitaCoda.fazioni, context));
        ArrayList<Scelta> scelte = new ArrayList<>();
        incarico(testo, scelte, df.ambasciatore, 0, fazione, tipoScelta.gestionalePannelloFazione, context);
        for (int codice = Parametri.MISDIP_INVIA_DONO(); codice <= Parametri.MISDIP_ANNESSIONE(); codice++) {
            ArrayList<Integer> voci = new ArrayList<>();
            if (codice == Parametri.MISDIP_GUERRA_CONGIUNTA()) {
                for (DatiFazione nemica : nemiche(idFazione, context)) {
                    voci.add(VOCE_GUERRA_CONGIUNTA + nemica.Id);
                }
            }
            if (voci.isEmpty()) {
                voci.add(codice);
            }
            for (int v : voci) {
                scelte.add(voceOrdine(v, ordineFazione(df, fazione, v, context), tipoScelta.gestionalePannelloFazione, context));
            }
        }
        indietro(scelte, tipoScelta.gestionaleListaFazioni, context);
        return new Scena(fazione.titolo, testo.toString(), "", "", scelte, context);
    }

    private static ArrayList<DatiFazione> nemiche(int idFazione, Context context) {
        ArrayList<DatiFazione> lista = new ArrayList<>();
        for (DatiFazione f : DatiFazione.getListaFazioneNemicheGiocatore(DatiParametri.getValoreParametro(tipoParametro.atto, context), false, context)) {
            if (f.Id != idFazione) {
                lista.add(f);
            }
        }
        return lista;
    }

    public static Ordine ordineFazione(int idFazione, int voce, Context context) {
        DatiFazione df = DatiFazione.getFazioneByID(idFazione, context);
        return ordineFazione(df, new Fazione(df, context), voce, context);
    }

    /**
     * A diplomatic mission: its odds and its effect on the accord come from FazioneMissioneDiplomatica, its
     * length from TURNI_MISSIONE_DIPLOMATICA; the joint war names the enemy in parametro_2 and the royal
     * marriage the relative in parametro_3, as EvGestionaleFazioneSemplice reads them. Which missions a court
     * can be offered follows the states the missions leave (FazioneAIAzioniDiplomache.calcolaStatoAggiornato)
     * and what the AI itself offers by state (scegliMissione): a defeated court none; one mission at a time,
     * since the faction keeps a single missione; at war only the armistice, the peace treaty and the demand
     * of surrender, which need a war to end; no alliance with an ally; a joint war needs an enemy of ours, a
     * royal marriage a relative of age (DatiPersonaggio.getDatiPersonaggiPerMatrimonio), a cultural exchange
     * a city on both sides (EvGestionaleFazioneSemplice reads the most influenced one of each). The model
     * prices no hastening of a mission, so none is offered. The ambassador, if any, is bound to it.
     */
    private static Ordine ordineFazione(DatiFazione df, Fazione fazione, int voce, Context context) {
        Ordine o = new Ordine();
        o.pannello = tipoScelta.gestionalePannelloFazione;
        int codice = voce >= VOCE_GUERRA_CONGIUNTA ? Parametri.MISDIP_GUERRA_CONGIUNTA() : voce;
        int nemico = voce >= VOCE_GUERRA_CONGIUNTA ? voce - VOCE_GUERRA_CONGIUNTA : 0;
        int parente = codice == Parametri.MISDIP_MATRIMONIO_REALE() ? DatiPersonaggio.getDatiPersonaggiPerMatrimonio(context) : 0;
        FazioneMissioneDiplomatica missione = new FazioneMissioneDiplomatica(codice, df, fazione, context);
        o.titolo = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_" + codice + "_titolo", context);
        if (nemico != 0) {
            o.titolo = context.getString(R.string.gst_missione_contro, o.titolo, DatiFazione.getFazioneByID(nemico, context).nome.toUpperCase());
        } else if (parente != 0) {
            o.titolo = context.getString(R.string.gst_missione_di, o.titolo, DatiPersonaggio.getDatiPersonaggio(parente, context).nomeCompleto.trim());
        }
        int turni = TURNI_MISSIONE_DIPLOMATICA;
        int perc = missione.percSuccessoBase;
        if (df.ambasciatore != 0) {
            // The ambassador shortens the mission and adds his share of its odds, as EvGestionaleFazioneSemplice adds it
            // (the outcome shows them at most 100).
            Ambasciatore ambasciatore = new Ambasciatore(df.ambasciatore, context);
            turni -= (TURNI_MISSIONE_DIPLOMATICA * ambasciatore.bonusPercTurniMissione) / 100;
            perc = Math.min(100, perc + (int) ((double) perc * ambasciatore.percSuccessoMissione / 100));
        }
        o.descrizione = context.getString(R.string.gst_missione_descrizione, df.nome.toUpperCase() + " (" + df.dinastia + ")",
                perc, missione.effettoIntesaDiplomatica);
        o.riassunto = context.getString(R.string.gst_missione_riassunto, perc, missione.effettoIntesaDiplomatica);
        o.idFunzionario = df.ambasciatore;
        o.riga = nuovaRiga(tipoCodaProduzione.fazione_missione, codice, df.Id, turni, 0, nemico, parente, tipoEntitaCoda.fazioni,
                o.titolo + " - " + df.nome.toUpperCase(), o.descrizione);
        boolean guerra = df.stato == Parametri.STATO_GUERRA();
        boolean soloInGuerra = codice == Parametri.MISDIP_ARMISTIZIO() || codice == Parametri.MISDIP_TRATTATO_PACE() || codice == Parametri.MISDIP_RESA();
        if (df.stato == Parametri.STATO_SCONFITTA()) {
            o.motivo = context.getString(R.string.gst_missione_sconfitta);
        } else if (!inCorso(tipoCodaProduzione.fazione_missione, df.Id, context).equals("")) {
            o.motivo = inCorso(tipoCodaProduzione.fazione_missione, df.Id, context);
        } else if (guerra && !soloInGuerra) {
            o.motivo = context.getString(R.string.gst_missione_in_guerra);
        } else if (!guerra && soloInGuerra) {
            o.motivo = context.getString(R.string.gst_missione_solo_guerra);
        } else if (codice == Parametri.MISDIP_ALLEANZA() && df.stato == Parametri.STATO_ALLEANZA()) {
            o.motivo = context.getString(R.string.gst_missione_alleati);
        } else if (codice == Parametri.MISDIP_GUERRA_CONGIUNTA() && nemico == 0) {
            o.motivo = context.getString(R.string.gst_missione_nessun_nemico);
        } else if (codice == Parametri.MISDIP_MATRIMONIO_REALE() && parente == 0) {
            o.motivo = context.getString(R.string.gst_missione_nessun_parente);
        } else if (codice == Parametri.MISDIP_SCAMBIO_CULTURALE() && (DatiCitta.getListaCittaByFazione(df.Id, context).isEmpty()
                || DatiCitta.getListaCittaByFazione(0, context).isEmpty())) {
            o.motivo = context.getString(R.string.gst_missione_nessuna_citta);
        }
        return o;
    }

    // The production queue

    public static Scena codaProduzione(Context context) {
        ArrayList<DatiCodaProduzione> righe = DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipoEntitaCoda.tutte), context);
        StringBuilder testo = new StringBuilder(context.getString(righe.isEmpty() ? R.string.gst_coda_vuota : R.string.gst_coda_testo));
        for (DatiCodaProduzione r : righe) {
            riga(testo, "- " + rigaCoda(r, context));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        indietro(scelte, null, context);
        return new Scena(context.getString(R.string.gst_coda_titolo), testo.toString(), "", "", scelte, context);
    }

    // The act's map

    /**
     * The act's regions (Regione cards): the political map tells who rules each and with what influence, the
     * strategic map the act's progress and the cities and armies of each; a region's entry opens its card.
     */
    public static Scena mappa(boolean strategica, Context context) {
        int numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        Atto atto = new Atto(numAtto, context);
        tipoScelta tipo = strategica ? tipoScelta.mappaStrategica : tipoScelta.mappa;
        String testo;
        if (strategica) {
            atto.calcolaProgressoAtto();
            testo = context.getString(R.string.gst_mappa_strategica_testo, atto.titolo, atto.annoInizio, atto.annoFine, atto.numTotaliCittaConquistate,
                    atto.numTotaliCittaDaConquistare, atto.numCittaObiettivoConquistate, atto.numCittaObiettivo);
        } else {
            testo = context.getString(R.string.gst_mappa_testo, atto.titolo);
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (DatiRegione dr : DatiRegione.getListaRegioni(numAtto, context)) {
            Regione regione = new Regione(dr, numAtto, context);
            String spiegazione;
            if (strategica) {
                int esercitiNostri = 0;
                ArrayList<DatiEsercito> eserciti = atto.getEserciti(dr.Id);
                for (DatiEsercito de : eserciti) {
                    if (de.fazione == 0) esercitiNostri++;
                }
                spiegazione = context.getString(R.string.gst_regione_strategica, regione.numCittaRegione, regione.numCittaControllate, eserciti.size(), esercitiNostri);
            } else {
                spiegazione = context.getString(R.string.gst_regione_politica, regione.descrizione.replaceAll("[;\\s]+$", ""), regione.influenzaPolitica, regione.influenzaMilitare);
            }
            scelte.add(voce(dr.Id, context.getString(R.string.gst_regione_voce, regione.titolo, regione.percentualeControllo), tipo, spiegazione, context));
        }
        indietro(scelte, null, context);
        return new Scena(context.getString(strategica ? R.string.gst_mappa_strategica_titolo : R.string.gst_mappa_titolo), testo, "", "", scelte, context);
    }

    /**
     * A region's card, with its cities and the armies standing in it.
     */
    public static Scena regione(int idRegione, tipoScelta mappa, Context context) {
        int numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        DatiRegione dr = DatiRegione.getDatiRegione(idRegione, context);
        if (dr == null) {
            return assente(mappa, context);
        }
        Regione regione = new Regione(dr, numAtto, context);
        StringBuilder testo = new StringBuilder(testoCarta(regione));
        testo.append("\n\n").append(context.getString(R.string.gst_regione_citta_titolo));
        ArrayList<DatiCitta> citta = DatiCitta.getListaCittaByRegione(idRegione, numAtto, 1, context);
        for (DatiCitta dc : citta) {
            riga(testo, "- " + context.getString(R.string.gst_regione_citta, dc.nome.toUpperCase(), dc.livello, nomeFazione(dc.fazione, context)));
        }
        if (citta.isEmpty()) {
            riga(testo, context.getString(R.string.gst_regione_nessuno));
        }
        testo.append("\n").append(context.getString(R.string.gst_regione_eserciti_titolo));
        ArrayList<DatiEsercito> eserciti = new Atto(numAtto, context).getEserciti(idRegione);
        for (DatiEsercito de : eserciti) {
            riga(testo, "- " + context.getString(R.string.gst_regione_esercito, de.nome.toUpperCase(), de.dimensione, nomeFazione(de.fazione, context)));
        }
        if (eserciti.isEmpty()) {
            riga(testo, context.getString(R.string.gst_regione_nessuno));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        indietro(scelte, mappa, context);
        return new Scena(regione.titolo, testo.toString(), "", "", scelte, context);
    }

    // ---- The court: the family tree, the palace, the state of the realm and its specialists, the talents and
    // research, the sovereign's traits, the deeds, the chronicle and the follow-us address ----

    private static Scelta tornaAllaStagione(Context context) {
        return voce(0, context.getString(R.string.esito_continua), tipoScelta.impegniStagionali, "", context);
    }

    /**
     * The sovereign as the family tree's cards are measured against: the living one, or the last dead while the
     * throne waits for the heir.
     */
    private static Parente sovranoAlbero(Context context) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) {
            sovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        }
        return new Parente(DatiParente.getDatiParente(context, sovrano.Id), context);
    }

    /**
     * A member's card as the family tree shows it (kinship, age, living or dead, heir).
     */
    private static Parente cartaParente(int idPersonaggio, Parente sovrano, Context context) {
        DatiParente dati = DatiParente.getDatiParente(context, idPersonaggio);
        Parente parente = new Parente(dati, context);
        parente.aggiornaInformazioniAlberoGenealogico(sovrano, DatiPersonaggio.getDatiPersonaggio(idPersonaggio, context), dati, sovrano);
        return parente;
    }

    /**
     * The family tree: the sovereign, the relatives of the dynasty living and dead (DatiParente.getDatiParenti),
     * the former sovereigns (DatiPersonaggio.getDatiSovrani), the sovereign's consorts and lovers
     * (Sovrano.getRelazioniSentimentaliSovrano), the living consorts of the sovereigns (a consort's funeral clears the
     * survivor's partner link) and of those who abdicated; each entry opens its card.
     */
    public static Scena famiglia(Context context) {
        Parente sovrano = sovranoAlbero(context);
        ArrayList<Integer> membri = new ArrayList<>();
        membri.add(sovrano.id_personaggio);
        ArrayList<Parente> parenti = DatiParente.getDatiParenti(context, false);
        ArrayList<DatiPersonaggio> regnanti = DatiPersonaggio.getDatiSovrani(context);
        for (Parente parente : parenti) {
            membri.add(parente.id_personaggio);
        }
        for (DatiPersonaggio sovrani : regnanti) {
            if (!membri.contains(sovrani.Id)) {
                membri.add(sovrani.Id);
            }
        }
        for (Parente parente : Sovrano.getRelazioniSentimentaliSovrano(context)) {
            if (!membri.contains(parente.id_personaggio)) {
                membri.add(parente.id_personaggio);
            }
        }
        for (DatiPersonaggio sovrani : regnanti) {
            DatiParente riga = DatiParente.getDatiParente(context, sovrani.Id);
            if (riga != null && riga.partner != 0 && !membri.contains(riga.partner)) {
                membri.add(riga.partner);
            }
        }
        // A sovereign who abdicated lives on as a relative who keeps the traits of his reign (DataBaseBOT.incoronaSovrano);
        // his consort stays while she lives.
        for (Parente parente : parenti) {
            DatiPersonaggio consorte = DatiPersonaggio.getDatiPersonaggio(parente.partner, context);
            if (consorte != null && consorte.vivo == 1 && !membri.contains(consorte.Id)
                    && DatiPersonaggio.getDatiPersonaggio(parente.id_personaggio, context).indiceTrattiSovrano > 0) {
                membri.add(consorte.Id);
            }
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int id : membri) {
            Parente parente = cartaParente(id, sovrano, context);
            scelte.add(voce(id, context.getString(R.string.corte_famiglia_voce, parente.nomeCompleto.trim(),
                    parente.descParentela, parente.descEta, parente.descrizione), tipoScelta.alberoGenealogico, "", context));
        }
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_famiglia_titolo),
                context.getString(R.string.corte_famiglia_testo, sovrano.cognome), "", "", scelte, context);
    }

    /**
     * A member's card: the tree's texts, the summary and skills of ParenteCaratteristiche, and the line the member
     * says at this visit (ParenteChat). An adult living relative of the family can be the subject of a
     * relationship roll (entry -id), as the season rolls one for the adults other than the sovereign.
     */
    public static Scena schedaParente(int idPersonaggio, int visite, String avviso, Context context) {
        Parente parente = cartaParente(idPersonaggio, sovranoAlbero(context), context);
        ParenteCaratteristiche car = new ParenteCaratteristiche(idPersonaggio, parente.personalità, true, context);
        String nome = parente.nomeCompleto.trim();
        StringBuilder testo = new StringBuilder(parente.descParentela + ", " + parente.descEta + "\n" + parente.descrizione);
        testo.append("\n\n").append(car.riepilogo);
        testo.append("\n\n").append(context.getString(R.string.corte_abilita, car.skill_difesa, car.skill_potere,
                car.skill_gestione, car.skill_tattica, car.skill_intrigo, car.skill_diplomazia));
        testo.append("\n\n").append(context.getString(R.string.corte_parente_chat, nome,
                new ParenteChat(parente, context).getFraseInterazione(visite)));
        if (!avviso.equals("")) {
            testo.append("\n\n").append(avviso);
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        DatiPersonaggio dati = DatiPersonaggio.getDatiPersonaggio(idPersonaggio, context);
        if (parente.isVivo == 1 && dati.tipo == com.talbeto.aodottomanempire.Parametri.TIPO_PERS_PARENTE()
                && parente.età >= com.talbeto.aodottomanempire.Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            scelte.add(voce(-idPersonaggio, context.getString(R.string.corte_relazione_tenta, nome), tipoScelta.alberoGenealogico,
                    context.getString(R.string.corte_relazione_tenta_spiegazione), context));
        }
        scelte.add(voce(0, context.getString(R.string.corte_torna_famiglia), tipoScelta.alberoGenealogico, "", context));
        return new Scena((parente.titolo == null ? nome : (parente.titolo + " " + nome).trim()), testo.toString(), "", "", scelte, context);
    }

    /**
     * The palace: its titles and who wears them, the dynasty's heirlooms, its guests and its reward missions, as
     * DatiCastelloElementi keeps them.
     */
    public static Scena castello(Context context) {
        StringBuilder testo = new StringBuilder();
        // castello 0: the palace is not yet built (EvChiusura marks its entry with an hourglass).
        if (DatiParametri.getValoreParametro(tipoParametro.castello, context) == 0) {
            testo.append(context.getString(R.string.corte_castello_in_costruzione)).append("\n\n");
        }
        ArrayList<String> righe = new ArrayList<>();
        for (DatiCastelloElementi e : DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo)) {
            String portatore = context.getString(R.string.corte_castello_non_assegnato);
            DatiPersonaggio dati = DatiPersonaggio.getDatiPersonaggio(e.id_soggetto_1, context);
            if (e.id_soggetto_1 != 0 && dati != null) {
                portatore = dati.nomeCompleto.trim();
            }
            righe.add(context.getString(R.string.corte_castello_titolo_voce,
                    new CastelloTitolo(e.Id, e.codice, e.id_soggetto_1, e.durata, context).titolo, portatore));
        }
        sezioneCastello(testo, R.string.corte_castello_titoli, righe, context);
        righe = new ArrayList<>();
        for (DatiCastelloElementi e : SingletonDati.getInstance().getListaElementi(context, DataBaseBOT.CASTELLO_CIMELIO)) {
            CastelloCimelio cimelio = new CastelloCimelio(e.Id, e.codice, e.id_soggetto_1, e.durata, context);
            String rarita = Utility.getValoreDaChiaveRisorsaFile("cst_rarita_" + cimelio.rarita + "_eti", context);
            DatiPersonaggio dati = DatiPersonaggio.getDatiPersonaggio(e.id_soggetto_1, context);
            String portatore = (e.id_soggetto_1 != 0 && dati != null) ? dati.nomeCompleto.trim()
                    : context.getString(R.string.corte_castello_non_assegnato);
            // An heirloom lasts while its durata (years) is above 0, as ParenteCaratteristiche counts it.
            righe.add(e.durata > 0 ? context.getString(R.string.corte_castello_cimelio_voce, cimelio.titolo, rarita, portatore, e.durata)
                    : context.getString(R.string.corte_castello_cimelio_danneggiato, cimelio.titolo, rarita));
        }
        sezioneCastello(testo, R.string.corte_castello_cimeli, righe, context);
        righe = new ArrayList<>();
        for (DatiCastelloElementi e : SingletonDati.getInstance().getListaElementi(context, DataBaseBOT.CASTELLO_OSPITE)) {
            String ospite = Utility.getValoreDaChiaveRisorsaFile("corte_ospite_" + e.codice, context);
            if (ospite.equals("")) {
                ospite = context.getString(R.string.corte_ospite);
            }
            righe.add(e.durata > 0 ? context.getString(R.string.corte_castello_ospite_voce, ospite, e.durata)
                    : context.getString(R.string.corte_castello_ospite_congedo, ospite));
        }
        sezioneCastello(testo, R.string.corte_castello_ospiti, righe, context);
        righe = new ArrayList<>();
        ArrayList<DatiCastelloElementi> missioni = DatiCastelloElementi.getRewardsDaRiscuotere(context);
        missioni.addAll(DatiCastelloElementi.getRewardsDaCompletare(context));
        missioni.addAll(DatiCastelloElementi.getRewardsCompletate(context));
        for (DatiCastelloElementi e : missioni) {
            // A mission counts its deeds in parametro_1 against parametro_2; parametro_3 is its state.
            righe.add(context.getString(R.string.corte_castello_missione_voce, e.nome, e.parametro_1, e.parametro_2,
                    Utility.getValoreDaChiaveRisorsaFile("corte_missione_stato_" + e.parametro_3, context)));
        }
        sezioneCastello(testo, R.string.corte_castello_missioni, righe, context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_castello_titolo), testo.toString().trim(), "", "", scelte, context);
    }

    private static void sezioneCastello(StringBuilder testo, int titolo, ArrayList<String> righe, Context context) {
        testo.append(context.getString(titolo));
        if (righe.isEmpty()) {
            testo.append("\n").append(context.getString(R.string.corte_castello_nessuno));
        }
        for (String riga : righe) {
            testo.append("\n• ").append(riga);
        }
        testo.append("\n\n");
    }

    /**
     * The sixteen characteristics as GestoreGame.aggiornaCaratteristiche ranks them (weakest first), each with the
     * change its active effects make every season; an entry per characteristic (id = its ordinal + 1) opens its
     * specialists.
     */
    public static Scena caratteristiche(ArrayList<Caratteristica> classifica, Context context) {
        StringBuilder testo = new StringBuilder(context.getString(R.string.corte_caratteristiche_testo));
        ArrayList<Scelta> scelte = new ArrayList<>();
        int posizione = 1;
        for (Caratteristica car : classifica) {
            String riga = context.getString(R.string.corte_caratteristica_voce, posizione++, car.titolo, car.punteggio);
            Caratteristica andamento = new Caratteristica(car.tipo, true, context);
            if (andamento.modificatoreTrimestrale != 0) {
                riga = context.getString(R.string.corte_caratteristica_modifica, riga, andamento.indicatore, andamento.modificatoreTrimestrale);
            }
            testo.append('\n').append(riga);
            scelte.add(voce(car.tipo.ordinal() + 1, context.getString(R.string.corte_aiuto_per, car.titolo),
                    tipoScelta.ingaggiaPersonaggio, "", context));
        }
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_caratteristiche_titolo), testo.toString(), "", "", scelte, context);
    }

    /**
     * The specialists' offers (Aiuto.generaAiutiGioco) for one characteristic, or for every one when car is
     * tutte; entry -(k + 1) takes the offer in position k. avviso tells what the last offer taken did.
     */
    public static Scena aiuti(tipoCaratteristica car, ArrayList<Aiuto> aiuti, String avviso, Context context) {
        StringBuilder testo = new StringBuilder();
        if (!avviso.equals("")) {
            testo.append(avviso).append("\n\n");
        }
        testo.append(context.getString(R.string.corte_aiuti_testo, com.talbeto.aodottomanempire.appSettings.getset_integer(context, "puntiXP", 0, false, 0)));
        if (aiuti.isEmpty()) {
            testo.append("\n\n").append(context.getString(R.string.corte_aiuti_nessuno));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        for (int k = 0; k < aiuti.size(); k++) {
            Aiuto aiuto = aiuti.get(k);
            scelte.add(voce(-(k + 1), context.getString(R.string.corte_aiuto_voce, aiuto.titolo.trim(), aiuto.descrizione),
                    tipoScelta.ingaggiaPersonaggio, context.getString(R.string.corte_aiuto_dettagli, aiuto.costo, aiuto.probabilita.trim(),
                            aiuto.durata, aiuto.effetti), context));
        }
        if (car == tipoCaratteristica.tutte) {
            scelte.add(tornaAllaStagione(context));
            return new Scena(context.getString(R.string.corte_aiuti_tutti_titolo), testo.toString(), "", "", scelte, context);
        }
        scelte.add(voce(0, context.getString(R.string.corte_torna_caratteristiche), tipoScelta.listaCaratteristiche, "", context));
        return new Scena(context.getString(R.string.corte_aiuti_titolo, Caratteristica.getTitolo(car, context)), testo.toString(), "", "",
                scelte, context);
    }

    /**
     * Talent points: one every NUM_ANNI_PUNTO_TALENTO years of the game, the points Stagione hands out when it
     * raises EvTalentiSemplice in the first quarter of year 0, 5, 10... of the game; those spent are the talents'
     * scores (their rows in TB_Dati_Parametri, read by Talento).
     */
    static int puntiTalentoDisponibili(Context context) {
        int anni = DatiParametri.getValoreParametro(tipoParametro.anno, context) - com.talbeto.aodottomanempire.Parametri.ANNO_INIZIALE();
        int punti = anni / com.talbeto.aodottomanempire.Parametri.NUM_ANNI_PUNTO_TALENTO() + 1;
        for (tipoTalento tipo : Talento.getTalenti()) {
            punti -= DatiParametri.getValoreParametro(tipo, context);
        }
        return punti;
    }

    /**
     * Research points: one per 100 of progresso_scientifico, less those already assigned, as Stagione and
     * EvGestionaleRicercaSemplice count them.
     */
    static int puntiRicercaDisponibili(Context context) {
        return DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context) / 100 - DatiParametri.getPuntiRicercaUsati(context);
    }

    /**
     * The dynasty's talents with their scores and effects; while points remain, entry i + 1 raises the talent in
     * position i of Talento.getTalenti below its cap.
     */
    public static Scena talenti(String avviso, Context context) {
        int punti = puntiTalentoDisponibili(context);
        StringBuilder testo = new StringBuilder();
        if (!avviso.equals("")) {
            testo.append(avviso).append("\n\n");
        }
        testo.append(context.getString(R.string.corte_talenti_testo, com.talbeto.aodottomanempire.Parametri.NUM_ANNI_PUNTO_TALENTO(), punti));
        ArrayList<Scelta> scelte = new ArrayList<>();
        ArrayList<tipoTalento> tipi = Talento.getTalenti();
        for (int i = 0; i < tipi.size(); i++) {
            Talento talento = new Talento(tipi.get(i), context);
            testo.append("\n\n").append(context.getString(R.string.corte_voce_descritta, talento.titolo, talento.descrizione, talento.descrizioneEffetti));
            if (punti > 0 && talento.punteggio < talento.max_punti) {
                scelte.add(voce(i + 1, context.getString(R.string.corte_talento_coltiva, talento.titolo), tipoScelta.listaTalentiDinastia, "", context));
            }
        }
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_talenti_titolo), testo.toString(), "", "", scelte, context);
    }

    /**
     * The lines of research with their scores and effects; while points remain, entry i + 1 raises the line in
     * position i of Ricerca.getRicerche below its cap.
     */
    public static Scena ricerche(String avviso, Context context) {
        int punti = puntiRicercaDisponibili(context);
        StringBuilder testo = new StringBuilder();
        if (!avviso.equals("")) {
            testo.append(avviso).append("\n\n");
        }
        testo.append(context.getString(R.string.corte_ricerca_testo, 100,
                DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context), punti));
        ArrayList<Scelta> scelte = new ArrayList<>();
        ArrayList<tipoRicerca> tipi = Ricerca.getRicerche();
        for (int i = 0; i < tipi.size(); i++) {
            Ricerca ricerca = new Ricerca(tipi.get(i), context);
            testo.append("\n\n").append(context.getString(R.string.corte_voce_descritta, ricerca.titolo, ricerca.descrizione, ricerca.descrizioneEffetti));
            if (punti > 0 && ricerca.punteggio < ricerca.max_punti) {
                scelte.add(voce(i + 1, context.getString(R.string.corte_ricerca_assegna, ricerca.titolo), tipoScelta.listaRicerca, "", context));
            }
        }
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_ricerca_titolo), testo.toString(), "", "", scelte, context);
    }

    /**
     * The sovereign: the title the chroniclers give, the age and the virtues and vices of Sovrano.listaTratti.
     * While a living relative stands in the line of succession, entry -1 abdicates in favour of the heir the
     * succession would crown (the lowest rank, among equals the eldest).
     */
    public static Scena tratti(Context context) {
        Sovrano sovrano = new Sovrano(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id, context);
        String titolo = sovrano.generaTratti();
        StringBuilder tratti = new StringBuilder();
        for (tipoTratto tratto : sovrano.listaTratti) {
            if (tratti.length() > 0) {
                tratti.append(", ");
            }
            tratti.append(Utility.getValoreDaChiaveRisorsaFile("corte_tratto_" + tratto, context));
        }
        if (tratti.length() == 0) {
            tratti.append(context.getString(R.string.corte_sovrano_nessun_tratto));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        Parente erede = null;
        for (Parente p : DatiParente.getDatiParenti(context, true)) {
            if (p.linea_successione > 0 && (erede == null || p.linea_successione < erede.linea_successione
                    || p.linea_successione == erede.linea_successione && p.età > erede.età)) {
                erede = p;
            }
        }
        if (erede != null) {
            scelte.add(voce(-1, context.getString(R.string.corte_abdica, erede.nomeCompleto.trim(), erede.descParentela),
                    tipoScelta.listaTratti, context.getString(R.string.cst_abicazione_spiegazione), context));
        }
        scelte.add(tornaAllaStagione(context));
        return new Scena(sovrano.nomeCompleto.trim(), context.getString(R.string.corte_sovrano_testo, titolo, sovrano.età, tratti), "", "",
                scelte, context);
    }

    /**
     * The deeds 1-25 as Achievement describes them: kind, points, target and progress, and when and by which
     * dynasty each was achieved.
     */
    public static Scena imprese(Context context) {
        StringBuilder testo = new StringBuilder(context.getString(R.string.corte_imprese_testo));
        for (int codice = 1; codice <= 25; codice++) {
            Achievement impresa = new Achievement(codice, context);
            // spiegazione is the date it was achieved, or the not-yet label; descDinastia is "---" until then.
            String quando = impresa.descDinastia.equals("---") ? impresa.spiegazione
                    : context.getString(R.string.corte_impresa_compiuta, impresa.spiegazione, impresa.descDinastia);
            testo.append("\n\n").append(context.getString(R.string.corte_impresa_voce, impresa.titolo, impresa.tipologia,
                    impresa.descPunteggio, impresa.descrizione, quando));
        }
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_imprese_titolo), testo.toString(), "", "", scelte, context);
    }

    /**
     * The chronicle: the reign's historic events (DatiEventoPartita.getEventiStorici), the records with the
     * foreign rulers of this act (DatiFazioneRelazioni) and the family's life (DatiParenteRelazioni).
     */
    public static Scena registroEventi(Context context) {
        ArrayList<String> righe = new ArrayList<>();
        for (DatiEventoPartita e : DatiEventoPartita.getEventiStorici(context)) {
            righe.add(context.getString(R.string.corte_registro_voce, e.periodo, Stagione.getNomeStagione(e.trimestre, context), e.titolo, e.descrizione));
        }
        StringBuilder testo = new StringBuilder();
        sezioneRegistro(testo, R.string.corte_registro_eventi, righe, context);
        righe = new ArrayList<>();
        for (DatiFazioneRelazioni r : DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(DatiParametri.getValoreParametro(tipoParametro.atto, context), context)) {
            righe.add(context.getString(R.string.corte_registro_voce, new Anno(r.anno, context).descAnno, Stagione.getNomeStagione(r.trimestre, context),
                    r.titolo, r.descrizione));
        }
        sezioneRegistro(testo, R.string.corte_registro_fazioni, righe, context);
        righe = new ArrayList<>();
        for (DatiParenteRelazioni r : DatiParenteRelazioni.getDatiParenteRelazioniTutte(context)) {
            righe.add(context.getString(R.string.corte_registro_voce, new Anno(r.anno, context).descAnno, Stagione.getNomeStagione(r.trimestre, context),
                    r.titolo, r.descrizione));
        }
        sezioneRegistro(testo, R.string.corte_registro_famiglia, righe, context);
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.corte_registro_titolo), testo.toString().trim(), "", "", scelte, context);
    }

    private static void sezioneRegistro(StringBuilder testo, int titolo, ArrayList<String> righe, Context context) {
        testo.append(context.getString(titolo));
        if (righe.isEmpty()) {
            testo.append("\n").append(context.getString(R.string.corte_registro_vuoto));
        }
        for (String riga : righe) {
            testo.append("\n• ").append(riga);
        }
        testo.append("\n\n");
    }

    /**
     * The follow-us entry: the address of the game's news, shown; nothing opens.
     */
    public static Scena seguici(Context context) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(tornaAllaStagione(context));
        return new Scena(context.getString(R.string.chiusura_stagione_seguici), context.getString(R.string.chiusura_stagione_seguici_descrizione)
                + "\n\n" + context.getString(R.string.corte_seguici_indirizzo), "", "", scelte, context);
    }
}
