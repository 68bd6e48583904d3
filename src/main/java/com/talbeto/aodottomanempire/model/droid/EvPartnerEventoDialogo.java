/*
 * Builds an automatic, non-historical event in which the ruler meets a partner, shown as one
 * simple scene. getSoggetto picks the partner and fills datiPersonaggio, datiParente and
 * parenteDettaglio. getDescrizione and getModificheElementiGestionale then read datiPersonaggio,
 * so getSoggetto has to run before them. getScene assembles the choices, asking getPossibiliCosti,
 * getModificheElementiGestionale and the outcome-text methods for each choice number, while the
 * scene text uses the inherited soggetto field. Which choices appear depends on whether a network
 * connection is available when getScene runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerEventoDialogo extends Evento{
    /**
     * Partner chosen by getSoggetto; its Id keys the relationship lookup and the happiness changes
     * queued by choices 1 and 2.
     */
    DatiPersonaggio datiPersonaggio;
    /**
     * Relationship record and the Parente built from it; the loyalty of parenteDettaglio is what
     * the subject line shows as happiness.
     */
    DatiParente datiParente;
    Parente parenteDettaglio;


    /** COSTRUTTORE EVENTO AUTOMATICO **/
    public EvPartnerEventoDialogo(int identificativo, String nomeEvento, int probabilita, int annoMin, int annoMax,
                                  String immagine, int tipoEpocaA, Context context){
        super(identificativo, nomeEvento, probabilita, annoMin, annoMax, immagine, tipoEpocaA, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        String stringaAggiuntaPartner = "";
        // First tries the character given by the inherited valoreCar; only when that lookup
        // returns null does it fall back to a random partner of the ruler.
        datiPersonaggio = DatiPersonaggio.getDatiPersonaggio(valoreCar,context);

        if (datiPersonaggio == null) {
            ArrayList<Parente> partners = Sovrano.getRelazioniSentimentaliSovrano(context);
            // The number from Utility.getNumero(0, size) is used directly as an index into the
            // sovereign's partner list.
            Parente partner = partners.get(Utility.getNumero(0,partners.size()));
            this.datiPersonaggio = DatiPersonaggio.getDatiPersonaggio(partner.id_personaggio,context);
        }

        // If the character lookup fails, the subject stays empty and datiPersonaggio remains null;
        // if only the relationship record is missing, the subject is empty but datiPersonaggio is
        // kept.
        if(datiPersonaggio != null){
            this.datiParente = DatiParente.getDatiParente(context, datiPersonaggio.Id);
            if(this.datiParente != null) {
                this.parenteDettaglio = new Parente(this.datiParente, context);
                PartnerFelicita partnerFelicitaPrincipale = new PartnerFelicita(this.parenteDettaglio.lealtà, context);
                // Loyalty is padded to two digits, so a loyalty of 7 gives "Name (label: 07 %,
                // label) " with a trailing space; values of 100 or more print all their digits.
                stringaAggiuntaPartner = datiPersonaggio.nomeCompleto + " (" + context.getString(R.string.wof_algen_relazioni_felicita) + ": " + String.format(Locale.US, "%02d", this.parenteDettaglio.lealtà) + " %, " + partnerFelicitaPrincipale.etichetta + ") ";
            }
        }

        return stringaAggiuntaPartner;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.rr_evs_partner_incontro_titolo);
    }

    @Override
    public String getDescrizione(){
        // Reads datiPersonaggio.nomeCompleto, so it relies on getSoggetto having found a
        // character.
        return context.getString(R.string.rr_evs_partner_incontro_descrizione).replace("_NOME_", datiPersonaggio.nomeCompleto);
    }

    @Override
    public String getImmagine() {
        return "evento_partner_incontro";
    }

    @Override
    public String getSoundtrack() {
        Suono soundtrackP = new Suono(tipoSuono.festa_banchetto_corta);
        return soundtrackP.url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scenaDiAzione = new ArrayList<>();

        ArrayList<Scelta> sceltePagina1 = new ArrayList<>();
        // Online, the ruler can chat with the partner (choice 1, raises happiness) or turn it down
        // (choice 2, lowers it); offline only choice 3 is offered, with the offline notice as its
        // explanation.
        if (Utility.isNetworkAvailable(context)) {
            sceltePagina1.add(new Scelta(1, context.getString(R.string.rr_evs_partner_incontro_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),tipoScelta.chatPartner, context.getString(R.string.rr_evs_meeting_spiegazione), getModificheElementiGestionale(1), context));
            sceltePagina1.add(new Scelta(2, context.getString(R.string.rr_evs_partner_incontro_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2),context));
        }else{
            sceltePagina1.add(new Scelta(3, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, context.getString(R.string.rr_evs_meeting_avviso_offline), getModificheElementiGestionale(3),context));
        }

        // The back choice is always appended last and uses the Scelta constructor that takes no
        // management changes.
        sceltePagina1.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scenaDiAzione.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePagina1, context));

        return scenaDiAzione;
    }

    @Override
    public String generaDescrizioneSuccesso(int numScena){
        return context.getString(R.string.rr_evs_partner_incontro_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numScena) {
        return context.getString(R.string.rr_evs_meeting_fallimento).replace("_TITOLO_",Generatore.generaTitolo(context));
    }


    @Override
    public String generaTitoloScena(int numScena) {
        return context.getString(R.string.rr_evs_partner_incontro_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numScena) {
        String descr = context.getString(R.string.rr_evs_partner_incontro_scena_1_descrizione_1);
        // Offline, the generic meeting description replaces the partner-specific one, matching the
        // single choice 3 that getScene offers in that case.
        if (!Utility.isNetworkAvailable(context)){
            descr = context.getString(R.string.rr_evs_meeting_scena_1_descrizione_1);
        }
        // soggetto is the inherited field, not a fresh call to getSoggetto; String.replace
        // substitutes every occurrence of each placeholder.
        descr = descr.replace("_NOME_", soggetto);
        descr = descr.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descr;
    }

    @Override
    public String generaImmagine(int numScena){
        return "evento_partner_incontro";
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numERG) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numERG) {
        ArrayList<InfluenzaCaratteristiche> listaInfluenze = new ArrayList<>();

        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();

        // These defaults cover any other choice number, such as 13: the pool stays empty, so no
        // costs are produced.
        int intensita = Generatore.getValore(0), numCaratteristiche = 1;
        switch (numERG) {
            case 1:
                // Choice 1 costs two characteristics drawn from the pool below; cultura and
                // commercio appear twice, which doubles their chance on each draw.
                intensita = Generatore.getValore(-2);
                listaCaratteristiche.add(tipoCaratteristica.oro);
                listaCaratteristiche.add(tipoCaratteristica.cibo);
                listaCaratteristiche.add(tipoCaratteristica.pietra);
                listaCaratteristiche.add(tipoCaratteristica.ferro);
                listaCaratteristiche.add(tipoCaratteristica.commercio);
                listaCaratteristiche.add(tipoCaratteristica.cultura);
                listaCaratteristiche.add(tipoCaratteristica.infrastrutture);
                listaCaratteristiche.add(tipoCaratteristica.servi);
                listaCaratteristiche.add(tipoCaratteristica.popolo);
                listaCaratteristiche.add(tipoCaratteristica.nobilta);
                listaCaratteristiche.add(tipoCaratteristica.esercito);
                listaCaratteristiche.add(tipoCaratteristica.chiesa);
                listaCaratteristiche.add(tipoCaratteristica.scienza);
                listaCaratteristiche.add(tipoCaratteristica.cultura);
                listaCaratteristiche.add(tipoCaratteristica.commercio);
                listaCaratteristiche.add(tipoCaratteristica.fazioni);
                listaCaratteristiche.add(tipoCaratteristica.barbari);
                listaCaratteristiche.add(tipoCaratteristica.vassalli);
                numCaratteristiche = 2;
                break;
            case 2:
                intensita = Generatore.getValore(0);
                // Choices 2 and 3 carry no cost; with an empty pool the selection block is skipped
                // entirely.
                numCaratteristiche = 0;
                break;
            case 3:
                intensita = Generatore.getValore(0);
                numCaratteristiche = 0;
                break;
        }

        ArrayList<tipoCaratteristica> listaCaratteristicheSelezionate = new ArrayList<>();
        int numeroCaratteristicheGenerate = 0;

        if (listaCaratteristiche.size() > 0) {
            // Rejection sampling: repeated draws are discarded until numCaratteristiche distinct
            // entries are held; the pool has 16 distinct values, so two distinct ones are always
            // reachable.
            while (listaCaratteristicheSelezionate.size() != numCaratteristiche) {
                tipoCaratteristica altraCar = listaCaratteristiche.get(Utility.getNumero(0, listaCaratteristiche.size()));
                if (!listaCaratteristicheSelezionate.contains(altraCar)) {
                    listaCaratteristicheSelezionate.add(altraCar);
                }
            }

            while (numeroCaratteristicheGenerate < listaCaratteristicheSelezionate.size()) {
                // Every selected characteristic gets the same intensity, so both costs of choice 1
                // share one Generatore.getValore(-2) result.
                InfluenzaCaratteristiche nuovaCaratteristicaInfluenzata = new InfluenzaCaratteristiche(0, intensita, listaCaratteristicheSelezionate.get(numeroCaratteristicheGenerate));
                listaInfluenze.add(nuovaCaratteristicaInfluenzata);
                numeroCaratteristicheGenerate++;
            }
        }


        return listaInfluenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numERG) {
        return new ArrayList<>();
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numERG) {
        ArrayList<InfluenzaElementoGestionale> listaInfluenze = new ArrayList<>();
        InfluenzaElementoGestionale influenzaElementoGestionale;
        switch (numERG) {
            case 1:
                // Choice 1 queues a +15 happiness change on the partner's marriage entry with
                // parametro1 set to 10, and choice 2 queues the same change at -15. Other numbers,
                // including the offline choice 3, return an empty list.
                influenzaElementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), 15, datiPersonaggio.Id);
                influenzaElementoGestionale.parametro1 = 10;
                listaInfluenze.add(influenzaElementoGestionale);
                break;
            case 2:
                influenzaElementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), -15, datiPersonaggio.Id);
                influenzaElementoGestionale.parametro1 = 10;
                listaInfluenze.add(influenzaElementoGestionale);
                break;
        }
        return listaInfluenze;
    }
}
