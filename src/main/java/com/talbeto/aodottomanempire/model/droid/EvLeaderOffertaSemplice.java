/*
 * Builds a diplomatic event where the player picks one faction leader in a single scene.
 * getSoggetto loads the faction leaders into listaLeaders and returns an empty subject. getScene
 * iterates that list, so getSoggetto must be called first. getScene turns every leader that has
 * relative data into a choice. Each such choice carries a greeting, a loyalty figure, a partner
 * portrait, random resource costs and an attitude change. It then adds a fallback when the list is
 * empty and always ends with a go-back choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvLeaderOffertaSemplice extends Evento  {
    /**
     * Filled only by getSoggetto. getScene iterates it, so it is null until getSoggetto has run.
     */
    ArrayList<DatiPersonaggio> listaLeaders;

    public EvLeaderOffertaSemplice(int Id, String nome, int Minimo, int Massimo, int Frequenza, String Descrizione, int id_fazione, Context context) {
        super(Id, nome, Minimo, Massimo, Frequenza, Descrizione, id_fazione, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.diplomatico;
    }

    @Override
    public String getSoggetto() {
        String url_soggetto;
        // Loading the leaders is the side effect getScene depends on. The subject string itself
        // stays empty.
        listaLeaders = DatiPersonaggio.getLeadersFazioni(context);
        url_soggetto = "";
        return url_soggetto;
    }

    @Override
    public String getTitolo() {
        String titolo;
        titolo = context.getString(R.string.wof_leader_offerta_semplice_evento_titolo);
        return titolo;
    }

    @Override
    public String getDescrizione() {
        String url_descrizione;
        url_descrizione = context.getString(R.string.wof_leader_offerta_semplice_evento_descrizione);
        return url_descrizione;
    }

    @Override
    public String getImmagine() {
        return "evento_leader_richiesta";
    }

    @Override
    public String getSoundtrack() {
        String soundtrack_attuale;
        Suono musica = new Suono(tipoSuono.decisioni_corta);
        soundtrack_attuale = musica.url_suono;
        return soundtrack_attuale;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    // Costruisce il nome dell'immagine del partner
    public String getUrlImmaginePartner(int maschio, int num_img) {
        String url_ritorno = "";

        if (maschio == 1) {
            url_ritorno = "par_male";
        } else {
            url_ritorno = "par_female";
        }
        // %02d pads to at least two digits, so maschio 1 and num_img 7 give par_male_07_re, while
        // 123 gives par_male_123_re. Locale.US keeps the digits ASCII, and any maschio other than
        // 1 selects par_female.
        url_ritorno += "_" + String.format(Locale.US, "%02d", num_img) + "_re";

        return url_ritorno;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> listaScene_ = new ArrayList<Scena>();
        ArrayList<Scelta> listaScelte_ = new ArrayList<Scelta>();
        int id_scelta = 0;
        DatiFazione fazione;
        DatiParente dp_random;
        Parente par_random;

        // Each leader becomes at most one choice whose id is the leader Id, so getPossibiliCosti
        // and getModificheElementiGestionale are keyed by that Id as well.
        for (DatiPersonaggio leader : listaLeaders) {
            // Gestisce l'atteggiamento del leader in funzione dei tratti del sovrano
            fazione = DatiFazione.getFazioneByID(leader.indiceTrattiSovrano, context);
            // The faction is looked up by the leader's indiceTrattiSovrano, and its stato feeds
            // LeaderAmicizia together with the relative's loyalty. Leaders without relative data
            // are skipped and get no choice.
            dp_random = DatiParente.getDatiParente(context, leader.Id);

            if (dp_random != null) {
                par_random = new Parente(dp_random, context);
                // Calcola la percentuale e crea un titolo in base ad essa
                LeaderAmicizia amicizia = new LeaderAmicizia(par_random.lealtà, fazione.stato, context);

                String testo_chat_saluto = "";
                // The resource key is built from the friendship tier plus a suffix from
                // Utility.getNumero(1, 10), so one of several greeting texts for that tier is
                // used.
                testo_chat_saluto = Utility.getValoreDaChiaveRisorsaFile("wof_chat_saluto_leader_" + amicizia.chiaveSaluto + "_"
                        + String.valueOf(Utility.getNumero(1, 10)), context);

                // The explanation appends the friendship label and the loyalty padded to two
                // digits, so loyalty 7 shows as 07%. A leader with Id 0 would get no costs,
                // because getPossibiliCosti treats id 0 as free.
                listaScelte_.add(new Scelta(leader.Id, leader.nomeCompleto + " (" + fazione.nome + ")",
                        "1", false, getBenefici(1), getPossibiliCosti(leader.Id), 100,
                        getUrlImmaginePartner(par_random.isMaschio, par_random.numImg),
                        generaDescrizioneSuccesso(leader.Id), tipoScelta.mostraEsito, testo_chat_saluto +
                        " (" + amicizia.etichetta + ": " + String.format(Locale.US, "%02d", par_random.lealtà) + "%)",
                        getModificheElementiGestionale(leader.Id), context));
            }
        }

        // Se non ci sono leaders: cosa succede?
        if (listaLeaders.size() == 0) {
            // Genera una scelta semplice
            listaScelte_.add(new Scelta(id_scelta, context.getString(R.string.wof_leader_offerta_semplice_scena_1_scelta_1), "", false,
                    getBenefici(id_scelta), getPossibiliCosti(id_scelta), 100,
                    "", "", tipoScelta.chiudiEvento, "", context));
        }
        // Lascia in sospeso
        listaScelte_.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,"",
                "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),
                context));

        // The fallback checks only the list size, not whether any choice was added. The go-back
        // choice, id 13, is always last, and because 13 is not 0 it also receives three random
        // costs. Everything goes into one scene built with scene id 1.
        listaScene_.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelte_, context));

        return listaScene_;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        ArrayList<tipoCaratteristica> listaCaratteristiche_ = new ArrayList<tipoCaratteristica>();
        return listaCaratteristiche_;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> listaBenefici_ = new ArrayList<InfluenzaCaratteristiche>();

        // Restituisce la lista

        return listaBenefici_;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> caratteristicheDaModificare = new ArrayList<tipoCaratteristica>();

        int costo;
        int numero_cambiamenti = 3;

        // Costo della scelta
        costo = Generatore.getValore(-2);

        // Id 0 is used by the no-leader fallback and costs nothing. With numero_cambiamenti 0 the
        // drawing loop below ends at once and an empty list is returned.
        if (idScelta == 0) {
            numero_cambiamenti = 0;
            costo = Generatore.getValore(0);
        }

        // Caratteristiche che possono essere diminuite
        caratteristicheDaModificare.add(tipoCaratteristica.oro);
        // cultura and commercio are each added twice, so a single draw picks either of them with
        // chance 2/18 rather than 1/18. The pool holds 16 distinct values.
        caratteristicheDaModificare.add(tipoCaratteristica.cibo);
        caratteristicheDaModificare.add(tipoCaratteristica.pietra);
        caratteristicheDaModificare.add(tipoCaratteristica.ferro);
        caratteristicheDaModificare.add(tipoCaratteristica.commercio);
        caratteristicheDaModificare.add(tipoCaratteristica.cultura);
        caratteristicheDaModificare.add(tipoCaratteristica.infrastrutture);
        caratteristicheDaModificare.add(tipoCaratteristica.servi);
        caratteristicheDaModificare.add(tipoCaratteristica.popolo);
        caratteristicheDaModificare.add(tipoCaratteristica.nobilta);
        caratteristicheDaModificare.add(tipoCaratteristica.esercito);
        caratteristicheDaModificare.add(tipoCaratteristica.chiesa);
        caratteristicheDaModificare.add(tipoCaratteristica.scienza);
        caratteristicheDaModificare.add(tipoCaratteristica.cultura);
        caratteristicheDaModificare.add(tipoCaratteristica.commercio);
        caratteristicheDaModificare.add(tipoCaratteristica.fazioni);
        caratteristicheDaModificare.add(tipoCaratteristica.barbari);
        caratteristicheDaModificare.add(tipoCaratteristica.vassalli);

        // Genera le caratteristiche
        ArrayList<tipoCaratteristica> listaCaratteristicheEstratte = new ArrayList<tipoCaratteristica>();
        tipoCaratteristica caratteristica;
        int id_casuale;

        if (caratteristicheDaModificare.size() > 0) {
            // Redraws and discards repeats until numero_cambiamenti distinct characteristics have
            // been collected. The number of draws therefore varies from call to call.
            while (listaCaratteristicheEstratte.size() != numero_cambiamenti) {
                // Estrae un numero casuale tra 0 e quelle disponibili
                id_casuale = Utility.getNumero(0, caratteristicheDaModificare.size());
                caratteristica = caratteristicheDaModificare.get(id_casuale);
                if (!listaCaratteristicheEstratte.contains(caratteristica)) {
                    listaCaratteristicheEstratte.add(caratteristica);
                }
            }
            // Crea la lista delle caratteristiche da ritornare
            for (int x = 0; x < listaCaratteristicheEstratte.size(); x++) {
                // Every picked characteristic gets the same costo, drawn once per call, so a paid
                // choice carries three entries sharing one value.
                listaCosti.add(new InfluenzaCaratteristiche(0, costo, listaCaratteristicheEstratte.get(x)));
            }
        }

        return listaCosti;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int risposta_selezionata) {
        ArrayList<InfluenzaElementoGestionale> lista_ = new ArrayList<InfluenzaElementoGestionale>();
        InfluenzaElementoGestionale inf;
        // The change is tagged with risposta_selezionata, which getScene passes as the leader Id.
        // Its amount is RELAZIONI_PAR3_XP divided by RELAZIONI_DIVISORE_XP.
        inf = new InfluenzaElementoGestionale(
                tipoEntitaCoda.fazioni,
                tipoVariabileGestionale.leader_atteggiamento,
                context.getString(R.string.mng_fazione_eti_atteggiamento),
                (Parametri.RELAZIONI_PAR3_XP() / Parametri.RELAZIONI_DIVISORE_XP()),
                risposta_selezionata);
        // Indica l'azione da eseguire
        inf.parametro2 = "3";
        // Action code 3 sets this offer apart from the codes 1 and 2 used by the request event.
        lista_.add(inf);
        return lista_;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String descrizione = "";

            // idScelta is ignored, so every leader choice shares the same success text, with
            // _TITOLO_ replaced by a title from Generatore.generaTitolo.
            descrizione = context.getString(R.string.wof_leader_offerta_semplice_scena_1_successo);
            descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Returns an empty string. getScene does not call it and puts the partner portrait in that
        // argument position instead.
        String descrizione = "";
        return descrizione;
    }

    @Override
    public String generaImmagine(int idScena) {
        // Returns the same fixed image name as getImmagine, whatever idScena is.
        String descrizione = "evento_leader_richiesta";
        return descrizione;
    }

    // Costruisce il titolo della scena
    @Override
    public String generaTitoloScena(int id_scena) {
        String descrizione = "";

            // id_scena is ignored, and only the scene 1 title text exists.
            descrizione = context.getString(R.string.wof_leader_offerta_semplice_scena_1_titolo_1);
            descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {

        String descrizione = "";

            // As with the title, only the scene 1 description exists, and _TITOLO_ is filled on
            // each call.
            descrizione = context.getString(R.string.wof_leader_offerta_semplice_scena_1_descrizione_1);
            descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }
}
