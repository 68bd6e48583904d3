/*
 * Builds a diplomatic event in which a randomly chosen faction leader makes a request that the
 * player accepts or refuses. getSoggetto must run first. It picks the leader and stores the leader
 * data, relative, faction id, name and portrait in fields that getDescrizione, getImmagine,
 * getScene, getModificheElementiGestionale and generaImmagine read later. getScene shows the two
 * answers in random order, followed by a go-back choice. Only accepting carries resource costs,
 * and each answer changes the leader's attitude by a fixed amount.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvLeaderRichiestaSemplice extends Evento  {

    /**
     * Loaded by getSoggetto and later checked by getModificheElementiGestionale and
     * generaImmagine, so both need getSoggetto to have run.
     */
    ArrayList<DatiPersonaggio> listaLeaders;
    /**
     * The leader picked in getSoggetto. Its Id tags the attitude changes.
     */
    DatiPersonaggio dp;
    String nomeLeader = "";
    /**
     * Starts as the generic event image and becomes the relative's portrait name only when
     * relative data is found.
     */
    String urlImmagineLeader = "";
    DatiParente dpPar;
    Parente par;
    /**
     * Stays 0 when no leader is picked, which sends getImmagine to the composite image.
     */
    int idFazione = 0;

    public EvLeaderRichiestaSemplice(int Id, String nome, int Minimo, int Massimo, int Frequenza, String Descrizione, int id_fazione, Context context) {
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
        // Reset on every call, so a portrait from an earlier draw does not survive a draw that
        // finds no relative.
        urlImmagineLeader = "evento_leader_richiesta";
        listaLeaders = DatiPersonaggio.getLeadersFazioni(context);
        //Si cerca di prendere uno dei leader disponibili
        url_soggetto = context.getString(R.string.mng_fazione_eti_atteggiamento_neutrale);
        String nome_etichetta_stato = context.getString(R.string.mng_eti_minore_regno);
        // These defaults are used in the returned text when no leader or no relative is found: the
        // neutral label, the minor-kingdom label and loyalty 50.
        int lealtà_provvisoria = 50;

        if (listaLeaders.size() > 0) {
            // A random index picks one leader, so repeated calls may pick different leaders and
            // overwrite the shared fields.
            dp = listaLeaders.get(Utility.getNumero(0, listaLeaders.size()));
            if (dp != null) {
                // Gestisce l'atteggiamento del leader in funzione dei tratti del sovrano
                DatiFazione fazione = DatiFazione.getFazioneByID(dp.indiceTrattiSovrano, context);
                idFazione = fazione.Id;
                // Ottiene il parente di riferimento
                dpPar = DatiParente.getDatiParente(context, dp.Id);
                // Without relative data the faction id is still set, but the loyalty and labels
                // keep their defaults. nomeLeader also keeps its earlier value, which is empty on
                // the first call.
                if (dpPar != null)
                {
                    par = new Parente(dpPar, context);
                    // Calcola la percentuale e crea un titolo in base ad essa
                    LeaderAmicizia amicizia = new LeaderAmicizia(par.lealtà, fazione.stato, context);
                    url_soggetto = amicizia.etichetta;
                    lealtà_provvisoria =  par.lealtà;
                    nomeLeader = dp.nomeCompleto;
                    nome_etichetta_stato = fazione.nome;
                    // Builds the same portrait name as the offer event, so a female relative with
                    // numImg 3 gives par_female_03_re.
                    urlImmagineLeader = (par.isMaschio == 1 ? "par_male" : "par_female") + "_" + String.format(Locale.US, "%02d", par.numImg) + "_re";
                }
            }
        } else {
            new Personaggio(tipoPersonaggio.nobile, context);
            Personaggio p = new Personaggio(tipoPersonaggio.nobile, context);
            // With no leaders at all, a newly generated noble supplies the name shown in the
            // texts.
            nomeLeader = p.nomeCompleto;
        }
        // The returned text has the form: name (attitude label: loyalty %, friendship label,
        // faction name). The loyalty is padded to two digits, giving 50 % by default.
        return nomeLeader + " (" + context.getString(R.string.mng_fazione_eti_atteggiamento) + ": " +
                String.format(Locale.US, "%02d", lealtà_provvisoria) + " %, " + url_soggetto + ", " +
                nome_etichetta_stato + ") ";
    }

    @Override
    public String getTitolo() {
        String titolo;
        titolo = context.getString(R.string.wof_leader_richiesta_semplice_evento_titolo);
        return titolo;
    }

    @Override
    public String getDescrizione() {
        String url_descrizione;
        url_descrizione = context.getString(R.string.wof_leader_richiesta_semplice_evento_descrizione);
        // _NOME_ is filled from the field set by getSoggetto, so calling this first would insert
        // an empty name.
        url_descrizione = url_descrizione.replace("_NOME_", nomeLeader);
        return url_descrizione;
    }

    @Override
    public String getImmagine() {
        // For example, idFazione 4 gives evento_fazione_4_semplice.
        return idFazione != 0 ? "evento_fazione_" + String.valueOf(idFazione) + "_semplice":  "evento_fazioni_alleate_composto";
    }

    @Override
    public String getSoundtrack() {
        String soundtrack_attuale;
        Suono musica = new Suono(tipoSuono.annuncio_corta);
        soundtrack_attuale = musica.url_suono;
        return soundtrack_attuale;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> listaScene_ = new ArrayList<Scena>();
        ArrayList<Scelta> listaScelte_ = new ArrayList<Scelta>();
        int id_scelta = 0;
        int scena_corrente = 1;

        id_scelta = 1;
        // Choice 1 accepts the request, and its label also carries the leader's name.
        listaScelte_.add(new Scelta(id_scelta, context.getString(R.string.wof_leader_richiesta_semplice_scena_1_scelta_1).replace("_NOME_",nomeLeader), "", false,
                getBenefici(id_scelta), getPossibiliCosti(id_scelta), 100, generaDescrizioneFallimento(id_scelta),
                generaDescrizioneSuccesso(id_scelta), tipoScelta.mostraEsito, "",
                getModificheElementiGestionale(id_scelta), context));

        id_scelta = 2;
        listaScelte_.add(new Scelta(id_scelta, context.getString(R.string.wof_leader_richiesta_semplice_scena_1_scelta_2), "", false,
                getBenefici(id_scelta), getPossibiliCosti(id_scelta), 100, generaDescrizioneFallimento(id_scelta),
                generaDescrizioneSuccesso(id_scelta), tipoScelta.mostraEsito, "",
                getModificheElementiGestionale(id_scelta), context));

        ArrayList<Scelta> listaScelteScena = new ArrayList<>();
        int id_casuale = 0;
        Scelta scelta;

        // Mescola le due scelte in ordine casuale
        while (listaScelteScena.size() < 2)
        {
            // Draws random indices and skips repeats until both choices are in the new list, so
            // the two answers can appear in either order.
            id_casuale = Utility.getNumero(0, listaScelte_.size());
            scelta = listaScelte_.get(id_casuale);
            if (!listaScelteScena.contains(scelta))
                listaScelteScena.add(scelta);
        }


        // Lascia in sospeso
        listaScelteScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,"",
                "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),
                context));

        // The go-back choice, id 13, is always third. getPossibiliCosti(13) returns no costs
        // because only id 1 fills the pool.
        listaScene_.add(new Scena(generaTitoloScena(scena_corrente),
                generaDescrizioneScena(scena_corrente), generaImmagine(scena_corrente), "",
                listaScelteScena, context));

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

        int costo = Generatore.getValore(0);
        int numero_cambiamenti = 0;
        // numero_scena is fixed at 1, so the switch always takes case 1.
        int numero_scena = 1;

        switch (numero_scena) {
            case 1:
                // 1 FIRMA
                if (idScelta == 1) {
                    // Costo della scelta
                    costo = Generatore.getValore(-2);
                    numero_cambiamenti = 3;
                    // Caratteristiche che possono essere diminuite
                    caratteristicheDaModificare.add(tipoCaratteristica.oro);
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
                }

                // 2 RIFIUTO
                if (idScelta == 2) {
                    // Refusing leaves the pool empty, so no costs are returned whatever costo
                    // holds.
                    costo = Generatore.getValore(0);
                }
                break;

            default:
                break;
        }

        // Genera le caratteristiche
        ArrayList<tipoCaratteristica> listaCaratteristicheEstratte = new ArrayList<tipoCaratteristica>();
        tipoCaratteristica caratteristica;
        int id_casuale;

        // Only choice 1 reaches the draw, which yields three distinct characteristics with one
        // shared costo.
        if (caratteristicheDaModificare.size() > 0) {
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
                listaCosti.add(new InfluenzaCaratteristiche(0, costo, listaCaratteristicheEstratte.get(x)));
            }
        }

        return listaCosti;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int risposta_selezionata) {
        ArrayList<InfluenzaElementoGestionale> lista_ = new ArrayList<InfluenzaElementoGestionale>();
        InfluenzaElementoGestionale inf;

        // Without leaders dp was never set, so no attitude change is built and an empty list is
        // returned.
        if (listaLeaders.size() > 0) {
            switch (risposta_selezionata) {
                case 1:
                    // Accepting gives leader dp an attitude change of 25 with action code 1.
                    inf = new InfluenzaElementoGestionale(
                            tipoEntitaCoda.fazioni,
                            tipoVariabileGestionale.leader_atteggiamento,
                            context.getString(R.string.mng_fazione_eti_atteggiamento),25,
                            dp.Id);
                    // Indica l'azione da eseguire
                    inf.parametro2 = "1";
                    lista_.add(inf);
                    break;
                case 2:
                    // Refusing applies -100 with action code 2. Any other answer yields an empty
                    // list.
                    inf = new InfluenzaElementoGestionale(
                            tipoEntitaCoda.fazioni,
                            tipoVariabileGestionale.leader_atteggiamento,
                            context.getString(R.string.mng_fazione_eti_atteggiamento),-100,
                            dp.Id);
                    // Indica l'azione da eseguire
                    inf.parametro2 = "2";
                    lista_.add(inf);
                    break;
            }
        }
        return lista_;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String descrizione = "";

        // idScelta is ignored, so accepting and refusing share this success text, with both
        // placeholders filled on each call.
        descrizione = context.getString(R.string.wof_leader_richiesta_semplice_scena_1_successo);
        descrizione = descrizione.replace("_NOME_", nomeLeader);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Returns an empty string, so the choices built in getScene carry no failure text.
        String descrizione = "";
        return descrizione;
    }

    @Override
    public String generaImmagine(int idScena) {
        String descrizione = "evento_leader_richiesta";

        // When leaders exist, the scene shows urlImmagineLeader. That is the relative's portrait,
        // or the generic image set by getSoggetto when no relative was found.
        if (listaLeaders.size() > 0)
            descrizione = urlImmagineLeader;

        return descrizione;
    }

    // Costruisce il titolo della scena
    @Override
    public String generaTitoloScena(int id_scena) {
        String descrizione = "";

        // id_scena is ignored, and only the scene 1 title text exists.
        descrizione = context.getString(R.string.wof_leader_richiesta_semplice_scena_1_titolo_1);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {

        String descrizione = "";

        descrizione = context.getString(R.string.wof_leader_richiesta_semplice_scena_1_descrizione_1);
        // _NOME_ takes the inherited soggetto field here, not nomeLeader as the other texts do.
        descrizione = descrizione.replace("_NOME_", soggetto);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
