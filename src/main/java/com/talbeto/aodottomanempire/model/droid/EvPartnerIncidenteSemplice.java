/*
 * Produces a misfortune event involving one of the ruler's partners, shown as a single simple
 * scene whose two outcomes appear in random order. getSoggetto does the groundwork: it picks a
 * partner and stores the name, years together, portrait key and id in fields that the description,
 * scene text, image and management changes read later. When the ruler has no partner, it invents a
 * name and leaves idPartner at 0, which turns off the happiness changes. getScene and the cost and
 * change methods are keyed by choice number: 1 and 2 for the outcomes and 13 for the back choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerIncidenteSemplice extends Evento{
    DatiPersonaggio datiPersonaggio;
    DatiParente datiParente;
    Parente parenteDettaglio;

    /**
     * Filled by getSoggetto; until it runs, the name and image key stay empty.
     */
    String nomePartner = "";
    int anniAnniversario;
    String urlImmaginePartner = "";
    /**
     * Stays 0 when no partner exists; getModificheElementiGestionale checks it before queuing any
     * change.
     */
    int idPartner = 0;

    /** COSTRUTTORE EVENTO AUTOMATICO **/
    public EvPartnerIncidenteSemplice(int identificativo, String nomeEvento, int probabilita, int annoMin, int annoMax,
                                      String immagine, int tipoEpocaA, Context context){
        super(identificativo, nomeEvento, probabilita, annoMin, annoMax, immagine, tipoEpocaA, context);
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.wof_partner_incidente_semplice_evento_titolo);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.sfortuna;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getSoggetto() {
        String stringaAggiuntaPartner = "";
        // The living ruler is preferred and the last dead one is the fallback; its sesso matters
        // only when a name has to be invented.
        DatiPersonaggio datiPersonaggioSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (datiPersonaggioSovrano == null) {
            datiPersonaggioSovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        }
        // Defaults shown when no partner record is found: happiness 50, one year, the "happy"
        // label and the generic partner image.
        int livPopolaritaPartner = 50;
        anniAnniversario = 1;
        String stringaPopolaritaPartner = context.getString(R.string.wof_algen_relazioni_felice);
        urlImmaginePartner = "evento_partner_semplice";
        ArrayList<Parente> listaPartnerComuni = Sovrano.getRelazioniSentimentaliSovrano(context);
        if( listaPartnerComuni.size() > 0) {
            // The number from Utility.getNumero(0, size) is used directly as an index into the
            // partner list.
            Parente partner = listaPartnerComuni.get(Utility.getNumero(0,listaPartnerComuni.size()));
            // idPartner is set before the lookups, so it can be non-zero while datiPersonaggio is
            // null; the guard in getModificheElementiGestionale tests both.
            idPartner = partner.id_personaggio;
            this.datiPersonaggio = DatiPersonaggio.getDatiPersonaggio(partner.id_personaggio, context);
            if (this.datiPersonaggio != null) {
                this.datiParente = DatiParente.getDatiParente(context, datiPersonaggio.Id);
                if (this.datiParente != null) {
                    this.parenteDettaglio = new Parente(this.datiParente, context);
                    // The happiness label and level come from the list entry's loyalty, not from
                    // parenteDettaglio.
                    PartnerFelicita partnerFelicitaPrincipale = new PartnerFelicita(partner.lealtà, context);
                    stringaPopolaritaPartner = partnerFelicitaPrincipale.etichetta;
                    livPopolaritaPartner = partner.lealtà;

                    this.nomePartner = datiPersonaggio.nomeCompleto;
                    // Years together are current age minus initial age, so 34 - 20 gives 14, which
                    // is substituted for _NUM_ in the scene description.
                    this.anniAnniversario = partner.età - partner.etàIniziale;

                    // The portrait key combines sex and a two-digit image number: isMaschio 1 and
                    // numImg 3 give villager_male_03.
                    urlImmaginePartner = parenteDettaglio.isMaschio == 1 ? "villager_male"  : "villager_female";
                    urlImmaginePartner = urlImmaginePartner + "_" + String.format(Locale.US, "%02d", parenteDettaglio.numImg);
                }
            }
        }else{
            // With no partner at all, an invented name is used: a female name when the ruler's
            // sesso is 1, otherwise a male name, which is also the choice when no ruler data
            // exists.
            if (datiPersonaggioSovrano != null && datiPersonaggioSovrano.sesso == 1) {
                nomePartner = Personaggio.getNomeFemminile() + " " + Personaggio.getCognome();
            }else{
                nomePartner = Personaggio.getNomeMaschile() + " " + Personaggio.getCognome();
            }
        }

        // With the defaults this reads "Name (label: 50 %, label) "; nomePartner is empty if a
        // partner was drawn but its records were missing.
        stringaAggiuntaPartner = nomePartner + " (" + context.getString(R.string.wof_algen_relazioni_felicita) + ": " + String.format(Locale.US, "%02d", livPopolaritaPartner) + " %, " + stringaPopolaritaPartner + ") ";
        return stringaAggiuntaPartner;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.wof_partner_incidente_semplice_evento_descrizione).replace("_NOME_",nomePartner);
    }

    @Override
    public String getImmagine() {
        return "evento_partner_semplice";
    }

    @Override
    public String generaImmagine(int numScena) {
        // Returns the portrait key chosen in getSoggetto, or an empty string if that has not run.
        return urlImmaginePartner;
    }

    @Override
    public String getSoundtrack() {
        Suono soundtrackP = new Suono(tipoSuono.decisioni_corta);
        return soundtrackP.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scenaDiAzione = new ArrayList<>();
        ArrayList<Scelta> sceltePagina = new ArrayList<>();

        sceltePagina.add(new Scelta(1, context.getString(R.string.wof_partner_incidente_semplice_scena_1_scelta_1).replace("_NOME_",nomePartner), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        sceltePagina.add(new Scelta(2, context.getString(R.string.wof_partner_incidente_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2),context));

        // pesca le scelte in ordine casuale
        ArrayList<Scelta> listaSceltePagina = new ArrayList<>();
        // Draws from the two outcomes and discards repeats until both are held, so they come out
        // in either order and the back choice is always third.
        while (listaSceltePagina.size() < 2){
            Scelta sceltaCorrente = sceltePagina.get(Utility.getNumero(0,sceltePagina.size()));
            if (!listaSceltePagina.contains(sceltaCorrente)){
                listaSceltePagina.add(sceltaCorrente);
            }
        }
        listaSceltePagina.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scenaDiAzione.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaSceltePagina, context));

        return scenaDiAzione;
    }

    @Override
    public String generaTitoloScena(int numScena) {
        String descr = context.getString(R.string.wof_partner_incidente_semplice_scena_1_titolo_1);
        return descr;
    }

    @Override
    public String generaDescrizioneScena(int numScena) {
        // Uses the inherited soggetto and the years together computed by getSoggetto.
        String descr = context.getString(R.string.wof_partner_incidente_semplice_scena_1_descrizione_1).replace("_NOME_",soggetto).replace("_NUM_",String.valueOf(anniAnniversario));
        return descr;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numERG) {
        ArrayList<InfluenzaElementoGestionale> listaInfluenze = new ArrayList<>();
        InfluenzaElementoGestionale influenzaElementoGestionale;

        // Without a drawn partner and its character record, no change is queued, so both outcomes
        // then affect only characteristics.
        if(idPartner != 0 && datiPersonaggio != null) {

            switch (numERG) {
                case 1:
                    // Choice 1 raises the partner's happiness by 25 with parametro2 "1"; choice 2
                    // applies -100 with parametro2 "2"; choice 13 falls through to an empty list.
                    influenzaElementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), 25, datiPersonaggio.Id);
                    influenzaElementoGestionale.parametro2 = "1";
                    listaInfluenze.add(influenzaElementoGestionale);
                    break;
                case 2:
                    influenzaElementoGestionale = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), -100, datiPersonaggio.Id);
                    influenzaElementoGestionale.parametro2 = "2";
                    listaInfluenze.add(influenzaElementoGestionale);
                    break;
            }
        }

        return listaInfluenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numERG) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numERG) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numERG) {
        ArrayList<InfluenzaCaratteristiche> listaInfluenze = new ArrayList<>();

        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();

        // These defaults apply to choice 2 and to the back choice 13: no characteristic is
        // selected.
        int intensita = Generatore.getValore(0), numCaratteristiche = 0;
        switch (numERG){
            case 1:
                // Choice 1 costs three distinct characteristics, all at one shared
                // Generatore.getValore(-3) intensity; cultura and commercio sit twice in the pool,
                // so they are drawn twice as often.
                intensita = Generatore.getValore(-3);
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
                numCaratteristiche = 3;
                break;
            case 2:
                intensita = Generatore.getValore(0);
                numCaratteristiche = 0;
                break;
        }

        ArrayList<tipoCaratteristica> listaCaratteristicheSelezionate = new ArrayList<>();
        int numeroCaratteristicheGenerate = 0;

        if(listaCaratteristiche.size() > 0) {
            // Rejection sampling continues until three distinct entries are collected; the 16
            // distinct values in the pool let it finish.
            while (listaCaratteristicheSelezionate.size() != numCaratteristiche) {
                tipoCaratteristica altraCar = listaCaratteristiche.get(Utility.getNumero(0, listaCaratteristiche.size()));
                if (!listaCaratteristicheSelezionate.contains(altraCar)) {
                    listaCaratteristicheSelezionate.add(altraCar);
                }
            }

            while (numeroCaratteristicheGenerate < listaCaratteristicheSelezionate.size()) {
                InfluenzaCaratteristiche nuovaCaratteristicaInfluenzata = new InfluenzaCaratteristiche(0, intensita, listaCaratteristicheSelezionate.get(numeroCaratteristicheGenerate));
                listaInfluenze.add(nuovaCaratteristicaInfluenzata);
                numeroCaratteristicheGenerate++;
            }
        }


        return listaInfluenze;
    }

    @Override
    public String generaDescrizioneSuccesso(int numScena) {
        String descr = context.getString(R.string.wof_partner_incidente_semplice_scena_1_successo).replace("_NOME_",nomePartner).replace("_TITOLO_",Generatore.generaTitolo(context));

        return descr;
    }

    @Override
    public String generaDescrizioneFallimento(int numScena) {
        // No failure text is produced, so the outcomes carry an empty failure description.
        return "";
    }
}
