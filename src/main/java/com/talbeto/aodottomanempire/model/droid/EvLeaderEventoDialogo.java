/*
 * Defines an automatic event in which the player meets a leader selected by valoreCar. Online, it
 * offers a chat choice and a second choice, which shift that leader's attitude by +15 and -15;
 * offline, it offers one fallback choice. getSoggetto has to run first. It loads the character
 * into dp, loads the relative data and faction, and builds the subject label, and getDescrizione
 * and getModificheElementiGestionale then read dp. getScene branches on
 * Utility.isNetworkAvailable, takes costs from getPossibiliCosti and managerial effects from
 * getModificheElementiGestionale, and always appends the go-back choice 13.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvLeaderEventoDialogo extends Evento {
    /**
     * These three fields are filled only by getSoggetto. They stay null until it runs, and they
     * stay null if no character matches valoreCar.
     */
    DatiParente dpPar;
    DatiPersonaggio dp;
    Parente par;

    /**
     * valore_car reaches Evento, and getSoggetto later reads it back as valoreCar to find the
     * character.
     */
    public EvLeaderEventoDialogo(int id, String titolo, int anno, int estensione, int turno, String soggetto, int valore_car, Context context) {
        super(id, titolo, anno, estensione, turno, soggetto, valore_car, context);
    };

    public tipoScena getTipoScena() { return tipoScena.semplice; };

    public tipoEvento getTipoEvento() { return tipoEvento.automatico; }

    public String getSoggetto() {

        String soggetto = "";
        // When no character matches, the else branch falls back to the full name of a new
        // Personaggio of type re, and dp stays null.
        dp = DatiPersonaggio.getDatiPersonaggio(valoreCar, context);
        if (dp != null) {
            dpPar = DatiParente.getDatiParente(context, dp.Id);
            // If a character exists but has no relative data, soggetto stays an empty string.
            if (dpPar != null) {
                par = new Parente(dpPar, context);
                DatiFazione dpaCorrente = DatiFazione.getFazioneByID(dp.indiceTrattiSovrano, context);
                // The attitude label comes from the relative's lealtà combined with the state of
                // the faction found through dp.indiceTrattiSovrano.
                LeaderAmicizia amicizia = new LeaderAmicizia(par.lealtà, dpaCorrente.stato, context );

                DatiFazione dpa = DatiFazione.getFazioneByID(dp.indiceTrattiSovrano, context);
                Fazione fazione = new Fazione (dpa, context);

                new FazioneIntesaDiplomatica(0, fazione.Id_fazione, fazione.stato, context);
                // Produces the character's full name followed by a bracket holding the localized
                // attitude label, amicizia.etichetta and the faction name, with a trailing space
                // after the bracket.
                soggetto = dp.nomeCompleto + " (" + context.getString(R.string.mng_fazione_eti_atteggiamento) + ": " +amicizia.etichetta + ", " + dpa.nome + ") " ;
            }
        }
        else
        {
            Personaggio sp = new Personaggio(tipoPersonaggio.re, context);
            soggetto = sp.nomeCompleto;
        }
        return soggetto;
    }

    public String getTitolo() {
        return context.getString(R.string.rr_evs_leader_incontro_titolo);
    }

    public String getDescrizione() {
        String descrizione = context.getString(R.string.rr_evs_leader_incontro_descrizione);

            // dp is set only by getSoggetto, so if it has not run or found no character, _NOME_ is
            // left in the text unreplaced.
            if (dp!=null){
                descrizione = descrizione.replace("_NOME_", dp.titolo + " " +dp.nomeCompleto);
            }


        return descrizione;
    }

    public String getImmagine() {
        return "evento_leader_incontro";
    }

    public boolean getEventoStorico() {
        return false;
    }

    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.epica_corta);
        return suono.url_suono;
    }


    /**
     * Builds one scene that lists every created choice without a random draw. The online or
     * offline branch decides which choices exist, and the go-back choice is always added last.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> possibiliScelte = new ArrayList<>();

        //SCENA 1

        if (Utility.isNetworkAvailable(context)){
            // Choice 1 is a chatLeader choice with the meeting explanation, and choice 2 only
            // shows an outcome. Both pull attitude effects that need a non-null dp.
            possibiliScelte.add(new Scelta(1, context.getString(R.string.rr_evs_leader_incontro_scena_1_scelta_1), "", false,
                    getBenefici(1), getPossibiliCosti(1), 100,
                    generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),
                    tipoScelta.chatLeader, context.getString(R.string.rr_evs_meeting_spiegazione),getModificheElementiGestionale(1), context));

            possibiliScelte.add(new Scelta(2, context.getString(R.string.rr_evs_leader_incontro_scena_1_scelta_2), "", false,
                    getBenefici(2), getPossibiliCosti(2), 100,
                    generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),
                    tipoScelta.mostraEsito, "",getModificheElementiGestionale(2), context));
        } else {
            // Offline, only choice 3 is offered, with the offline notice as its explanation. Id 3
            // gives no managerial effects and no costs.
            possibiliScelte.add(new Scelta(3, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_3), "", false,
                    getBenefici(3), getPossibiliCosti(3), 100,
                    generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),
                    tipoScelta.mostraEsito, context.getString(R.string.rr_evs_meeting_avviso_offline),getModificheElementiGestionale(3), context));}

        // The go-back choice uses the constructor without a managerial list, and it reaches the
        // default branches of the effect methods.
        possibiliScelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione), context));


        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),
                generaImmagine(1),"", possibiliScelte, context));



        return scene;
    }

    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.rr_evs_leader_incontro_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    public String generaDescrizioneFallimento(int numeroScelta) {

        return context.getString(R.string.rr_evs_meeting_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    public String generaTitoloScena(int numeroScena) {

        return context.getString(R.string.rr_evs_leader_incontro_titolo);
    }


    /**
     * Repeats the network check on its own, so a connection change between this call and getScene
     * can pair a description with the other set of choices. _NOME_ is filled from the inherited
     * soggetto field, not from the result of getSoggetto.
     */
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione;

        if (Utility.isNetworkAvailable(context)){
            descrizione =  context.getString(R.string.rr_evs_leader_incontro_scena_1_descrizione_1);
        }else
        {
            descrizione =  context.getString(R.string.rr_evs_meeting_scena_1_descrizione_1);
        }
            descrizione = descrizione.replace("_NOME_", soggetto).replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    /**
     * Cases 1 and 2 both target the leader_atteggiamento of dp.Id, with +15 and -15 respectively
     * and parametro1 set to 10. Both read dp.Id, so they are added only once getSoggetto has
     * found a character. Any other id, or a null dp, returns an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> influssi = new ArrayList<>();
       InfluenzaElementoGestionale influssoGestionale;

        if (dp == null) return influssi;
        switch (numeroScelta) {
            case 1:
                 influssoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_atteggiamento, context.getString(R.string.mng_fazione_eti_atteggiamento), 15, dp.Id);
                influssoGestionale.parametro1 = 10;
                influssi.add(influssoGestionale);
                break;
            case 2:
                 influssoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_atteggiamento, context.getString(R.string.mng_fazione_eti_atteggiamento), -15, dp.Id);
                influssoGestionale.parametro1 = 10;
                influssi.add(influssoGestionale);
                break;
                }

        return influssi;
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }


    /**
     * This event grants no direct resource benefit for any choice.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
            return new ArrayList<>();
    }



    /**
     * Only choice 1 carries costs: two distinct resources drawn from a large pool, each at
     * getValore(-2), such as oro and esercito. Choices 2, 3 and unknown ids set quantiCosti to 0
     * and leave the pool empty, so they return an empty list.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        int valorePercentuale =Generatore.getValore(0);
        int quantiCosti = 1;
        ArrayList<tipoCaratteristica> caratteristichePossibili = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche =  new ArrayList<>();

        switch (numeroScelta) {
            case 1:
                valorePercentuale =Generatore.getValore(-2);
                caratteristichePossibili.add(tipoCaratteristica.oro);
                caratteristichePossibili.add(tipoCaratteristica.cibo);
                caratteristichePossibili.add(tipoCaratteristica.pietra);
                caratteristichePossibili.add(tipoCaratteristica.ferro);
                caratteristichePossibili.add(tipoCaratteristica.commercio);
                caratteristichePossibili.add(tipoCaratteristica.cultura);
                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                caratteristichePossibili.add(tipoCaratteristica.servi);
                caratteristichePossibili.add(tipoCaratteristica.popolo);
                caratteristichePossibili.add(tipoCaratteristica.nobilta);
                caratteristichePossibili.add(tipoCaratteristica.esercito);
                caratteristichePossibili.add(tipoCaratteristica.chiesa);
                caratteristichePossibili.add(tipoCaratteristica.scienza);
                caratteristichePossibili.add(tipoCaratteristica.cultura);
                caratteristichePossibili.add(tipoCaratteristica.commercio);
                caratteristichePossibili.add(tipoCaratteristica.fazioni);
                caratteristichePossibili.add(tipoCaratteristica.barbari);
                caratteristichePossibili.add(tipoCaratteristica.vassalli);
                // cultura and commercio are listed twice. The contains check in the draw still
                // guarantees two different resources, and the pool has far more than two distinct
                // values, so the loop always ends.
                quantiCosti = 2;
                break;

            case 2:
                valorePercentuale =Generatore.getValore(0);
                quantiCosti = 0;
                break;

            case 3:
                valorePercentuale =Generatore.getValore(0);
                quantiCosti = 0;
                break;

            default:
                quantiCosti = 0;
                break; }

        if (caratteristichePossibili.size()>0){
        while (caratteristiche.size() !=quantiCosti ) {
            int numero = Utility.getNumero(0, caratteristichePossibili.size());//Logica splitta ad oggi scelgo un numero tra 0 e DB.size-1
            tipoCaratteristica caratteristica = caratteristichePossibili.get(numero);
            if (caratteristiche.contains(caratteristica) == false) {
                caratteristiche.add(caratteristica);
            };
        }

        for (int i = 0; i< caratteristiche.size(); i++) {
            InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, valorePercentuale, caratteristiche.get(i));
            influssi.add(influenza);
        }
        }

        return influssi;
    }


    /**
     * The image is the same for every scene number and matches getImmagine.
     */
    public String generaImmagine(int numeroScena){
        return "evento_leader_incontro";
    }




}
