/*
 * Builds a one-scene, automatic diplomatic event for a queued management record.
 * dcpCodaGestione.id_padre selects the faction, and id_codice selects the mission that the texts,
 * sound, choices, success odds, benefits and costs belong to. getTitolo must run first: it loads
 * the faction data, the optional ambassador, the Fazione and the FazioneMissioneDiplomatica into
 * fields that getDescrizione, getImmagine, getScene and the choice helpers read later. getScene is
 * the hub. It tunes up to three Scelta objects per mission code, asks getBenefici,
 * getPossibiliCosti, getModificheElementiGestionale and the success and failure text builders for
 * each one, shuffles them and appends a fixed go-back choice. All player-facing text comes from
 * resource keys of the form mng_evs_fazione_<code>_..., and the placeholders in them such as
 * _FAZIONE_ and _NOME_ are filled here.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Every behaviour is chosen by comparing dcpCodaGestione.id_codice with the Parametri.MISDIP_
 * codes. A new mission code therefore needs a branch in getScene, getBenefici and
 * getPossibiliCosti, plus getSoundtrack, getDescrizione and generaDescrizioneScena when its sound
 * or placeholders differ.
 */
public class EvGestionaleFazioneSemplice extends Evento {

    /**
     * Set by getTitolo only when the faction record has a non-zero ambassador id; getScene reads
     * its percSuccessoMissione to raise the odds of every choice.
     */
    Ambasciatore ambasciatore;
    /**
     * Faction record loaded by getTitolo from dcpCodaGestione.id_padre; its Id is the target of
     * every InfluenzaElementoGestionale built by getModificheElementiGestionale.
     */
    DatiFazione df;
    /**
     * Built from df by getTitolo; it supplies the stemma key for the images, the dynasty for the
     * heading and the intesa score and attitude label shown in the scene text.
     */
    Fazione faz;
    /**
     * Mission data for id_codice, created by getTitolo only when that code is non-zero. getScene
     * and getModificheElementiGestionale read its base odds, effects and codice without a null
     * check, so they depend on that earlier call.
     */
    FazioneMissioneDiplomatica md;
    /**
     * Substituted for _NOME_ in the description and scene texts; getTitolo overwrites it on every
     * call, from the ambassador or back to empty.
     */
    String nomeAmbasciatore = "";
    /**
     * Faction heading built once in getTitolo and substituted for _FAZIONE_ in every text of the
     * event; it is the upper-cased faction name followed by the regent dynasty in brackets and a
     * trailing space.
     */
    String nomeFazioneDinastia = "";

    /**
     * Hands the scheduling data to Evento unchanged; no faction or mission state is loaded until
     * getTitolo runs.
     */
    public EvGestionaleFazioneSemplice(int id, String tockInizio, int giorno, int mese, int anno, int durataAnni, Context context) {
        super(id, tockInizio, giorno, mese, anno, durataAnni, context);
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
    public String getTitolo() {
        // This call fills the shared fields for the whole event, so it has to come before the
        // other overrides; calling it again reloads every field from the current queue record.
        df = DatiFazione.getFazioneByID(dcpCodaGestione.id_padre, context);
        // An ambassador id of 0 means the faction has none. The name is reset in that case so that
        // a value from an earlier call cannot reach the texts.
        if(df.ambasciatore!=0){
            ambasciatore = new Ambasciatore(df.ambasciatore, context);
            nomeAmbasciatore = ambasciatore.nome;
        } else {
            nomeAmbasciatore = "";
        }
        faz = new Fazione(df, context);
        // The label between the brackets comes from mng_fazione_dinastia_reggente and the dynasty
        // from the Fazione just built, so faz must exist before this line.
        nomeFazioneDinastia = df.nome.toUpperCase()+" ("+context.getString(R.string.mng_fazione_dinastia_reggente)+": "+faz.dinastia+") ";
        // Mission data exists only for a non-zero code; with code 0, md is never assigned and
        // getScene cannot run.
        if(dcpCodaGestione.id_codice!=0)
            md = new FazioneMissioneDiplomatica(dcpCodaGestione.id_codice, df, faz, context);
        // The title key embeds the mission code; for example, code 3 reads
        // mng_evs_fazione_3_titolo.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_titolo", context);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getDescrizione() {
        // Each mission code has its own description resource; the generic placeholders are filled
        // from the state that getTitolo prepared.
        String d = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_descrizione", context);
        d = d.replace("_FAZIONE_", nomeFazioneDinastia);
        d = d.replace("_NOME_", nomeAmbasciatore);
        // A joint war takes the enemy faction id from parametro_2, and a royal marriage takes the
        // relative's character id from parametro_3; other codes leave _NEMICO_ and _PARENTE_
        // untouched.
        if(dcpCodaGestione.id_codice==Parametri.MISDIP_GUERRA_CONGIUNTA()){
            DatiFazione f = DatiFazione.getFazioneByID(dcpCodaGestione.parametro_2, context);
            d = d.replace("_NEMICO_", f.nome.toUpperCase());
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_MATRIMONIO_REALE()){
            DatiPersonaggio p = DatiPersonaggio.getDatiPersonaggio(dcpCodaGestione.parametro_3, context);
            d = d.replace("_PARENTE_", p.nomeCompleto.toUpperCase());
        }
        return d;
    }

    @Override
    public String getImmagine() {
        // Reads faz, so getTitolo must have run; the faction's stemma picks the event artwork.
        return "evento_fazione_"+faz.stemma+"_semplice";
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getSoundtrack() {
        // War codes get the battle sound, and armistice, surrender and peace get the positive one.
        // Denunciation gets the negative sound; alliance, royal marriage and annexation get the
        // epic one. Every other code falls back to the short announcement.
        tipoSuono tipo_suono = tipoSuono.annuncio_corta;
        if(dcpCodaGestione.id_codice==Parametri.MISDIP_DICHIARA_GUERRA() || dcpCodaGestione.id_codice==Parametri.MISDIP_GUERRA_CONGIUNTA()){
            tipo_suono = tipoSuono.battaglia_corta;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ARMISTIZIO() || dcpCodaGestione.id_codice==Parametri.MISDIP_RESA() || dcpCodaGestione.id_codice==Parametri.MISDIP_TRATTATO_PACE()){
            tipo_suono = tipoSuono.positiva_corta;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_DENUNCIA()){
            tipo_suono = tipoSuono.negativa_corta;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ALLEANZA() || dcpCodaGestione.id_codice==Parametri.MISDIP_MATRIMONIO_REALE() || dcpCodaGestione.id_codice==Parametri.MISDIP_ANNESSIONE()){
            tipo_suono = tipoSuono.epica_corta;
        } else {
            tipo_suono = tipoSuono.annuncio_corta;
        }
        // Only the url_suono of the built Suono is handed back to the caller.
        Suono suono = new Suono(tipo_suono);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> l = new ArrayList();

        // All three mission choices show their outcome; only the go-back choice appended later
        // uses impegniStagionali.
        tipoScelta tipo_scelta = tipoScelta.mostraEsito;
        tipoScelta tipo_scelta_2 = tipoScelta.mostraEsito;
        tipoScelta tipo_scelta_3 = tipoScelta.mostraEsito;
        // Shared explanation text for the choices. _NUM1_ becomes the mission's diplomatic effect;
        // some branches below fill more placeholders or give the same text to choices 2 and 3.
        String possibiliRisultati = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+String.valueOf(dcpCodaGestione.id_codice)+"_scelte_spiegazione", context);
        possibiliRisultati = possibiliRisultati.replace("_NUM1_", String.valueOf(md.effettoIntesaDiplomatica));
        // The defaults describe a two-choice mission. Choice 1 changes nothing in the management
        // state (fazione_nessuna), but carries effettoIntesaDiplomatica as its modifier, at 100
        // percent odds. Choice 2 uses fazione_nessuna with modifier 0, an empty explanation and
        // 100 percent odds. Each branch below overrides only what its mission needs.
        tipoVariabileGestionale variabileGestionale = tipoVariabileGestionale.fazione_nessuna;
        tipoVariabileGestionale tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_nessuna;
        tipoVariabileGestionale tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_nessuna;
        int percentuale = 100;
        int percentuale_1 = 100;
        int percentuale_2 = 100;
        String spiegazione_2 = "";
        String spiegazione_3 = "";
        int modificatore_1 = md.effettoIntesaDiplomatica;
        int modificatore_2 = 0;
        int modificatore_3 = 0;
        // Decides how many of the three prepared choices are built and later shuffled; missions
        // that keep the value 2 offer two choices plus the go-back choice.
        int numero_scelte = 2;

        // Declaring war gives both choices the base odds; only choice 1 changes the faction
        // variable, choice 2 keeps fazione_nessuna.
        if(dcpCodaGestione.id_codice==Parametri.MISDIP_DICHIARA_GUERRA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_guerra;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_GUERRA_CONGIUNTA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_guerracongiunta;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_guerracongiunta;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_guerracongiunta;
            percentuale = md.percSuccessoBase + 20;
            percentuale_1 = md.percSuccessoBase + 20;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_DENUNCIA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_denuncia;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
            variabileGestionale = tipoVariabileGestionale.fazione_tributo;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_tributo;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_tributo;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_INVIA_DONO()) {
            variabileGestionale = tipoVariabileGestionale.fazione_dono;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_dono;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_dono;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_SCAMBIO_CULTURALE()) {
            variabileGestionale = tipoVariabileGestionale.fazione_scambioculturale;
            percentuale = md.percSuccessoBase;
            // get(0) assumes the list for id 0 is never empty; only the faction's list is checked
            // below.
            DatiCitta citta_1 = DatiCitta.getListaCittaPerInfluenza(0, context).get(0);
            ArrayList<DatiCitta> lc = DatiCitta.getListaCittaPerInfluenza(faz.ID, context);
            if(lc.size()>0) {
                DatiCitta citta_2 = lc.get(0);
                String nomeC1 = citta_1.nome.toUpperCase()+ " ("+ DatiRegione.getNomeRegione(citta_1.regione, context) + ")";
                String nomeC2 = citta_2.nome.toUpperCase()+ " ("+ DatiRegione.getNomeRegione(citta_2.regione, context) + ")";
                // %02d pads to two digits, so an effect of 5 on a city with influence 30 shows as
                // 05 and 35.
                String perc1 = String.format(Locale.US, "%02d",md.effettoInfluenzaCulturaleG1);
                String i1 = String.format(Locale.US, "%02d",(citta_1.influenza+md.effettoInfluenzaCulturaleG1));
                String perc2 = String.format(Locale.US, "%02d",md.effettoInfluenzaCulturaleG2);
                String i2 = String.format(Locale.US, "%02d",(citta_2.influenza+md.effettoInfluenzaCulturaleG2));
                possibiliRisultati = possibiliRisultati.replace("_NOME1_",nomeC1).replace("_NUM2_", perc1).replace("_NUM3_", i1).replace("_NOME2_",nomeC2).replace("_NUM4_", perc2).replace("_NUM5_", i2);
            } else {
                // Without a city for this faction, the whole explanation is replaced by a fixed
                // text, and its placeholders are dropped with it.
                possibiliRisultati = "not available";
            }
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_COMMERCIALE()) {
            variabileGestionale = tipoVariabileGestionale.fazione_accordocommerciale;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_accordocommerciale;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_accordocommerciale;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase + 20;
            percentuale_2 = md.percSuccessoBase - 20;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_1 = md.effettoIntesaDiplomatica;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_RICERCA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_accordoricerca;
            // Only the last two digits of the scientific progress parameter are shown: 245 becomes
            // 45, and a research bonus of 7 then shows as 07 and 52.
            int valore_scienza = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context)%100;
            String perc1 = String.format(Locale.US, "%02d",md.bonusRicerca);
            String i1 = String.format(Locale.US, "%02d",(valore_scienza+md.bonusRicerca));
            possibiliRisultati = possibiliRisultati.replace("_NUM2_",perc1).replace("_NUM3_", i1);
            percentuale = md.percSuccessoBase;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_MATRIMONIO_REALE()) {
            // A royal marriage keeps two choices. Choice 2 stays at the default 100 percent with
            // no faction change, and the explanation shows the fixed city influence from
            // Parametri.
            String perc = String.format(Locale.US, "%02d",Parametri.FAZIONE_INFLUENZA_CITTA_MATRIMONIO());
            possibiliRisultati = possibiliRisultati.replace("_NUM2_",perc);
            variabileGestionale = tipoVariabileGestionale.fazione_matrimonio;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_nessuna;
            percentuale = md.percSuccessoBase;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ALLEANZA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_alleanza;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_alleanza;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_nessuna;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase + 20;
            spiegazione_2 = possibiliRisultati;
            modificatore_1 = md.effettoIntesaDiplomatica;
            modificatore_2 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_RESA()) {
            variabileGestionale = tipoVariabileGestionale.fazione_sottomissione;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_sottomissione;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_sottomissione;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ARMISTIZIO()) {
            variabileGestionale = tipoVariabileGestionale.fazione_armistizio;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_armistizio;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_armistizio;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase + 10;
            percentuale_2 = md.percSuccessoBase - 10;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_TRATTATO_PACE()) {
            variabileGestionale = tipoVariabileGestionale.fazione_pace;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_pace;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_pace;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        }else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ANNESSIONE()) {
            variabileGestionale = tipoVariabileGestionale.fazione_annessione;
            tipoVariabileGestionale_1 = tipoVariabileGestionale.fazione_annessione;
            tipoVariabileGestionale_2 = tipoVariabileGestionale.fazione_annessione;
            percentuale = md.percSuccessoBase;
            percentuale_1 = md.percSuccessoBase;
            percentuale_2 = md.percSuccessoBase;
            spiegazione_2 = possibiliRisultati;
            spiegazione_3 = possibiliRisultati;
            modificatore_2 = md.effettoIntesaDiplomatica;
            modificatore_3 = md.effettoIntesaDiplomatica;
            numero_scelte = 3;
        } else {
            numero_scelte = 3;
        }


        // Each chance grows by the ambassador's percSuccessoMissione as a share of itself,
        // truncated to an int. For example, with 25 percent, 60 becomes 60 + 15 = 75 and 40
        // becomes 40 + 10 = 50. No cap is applied here, so a result can pass 100.
        if(nomeAmbasciatore!=""){
            percentuale = percentuale + (int)((double)percentuale*ambasciatore.percSuccessoMissione/100);
            percentuale_1 = percentuale_1 + (int)((double)percentuale_1*ambasciatore.percSuccessoMissione/100);
            percentuale_2 = percentuale_2 + (int)((double)percentuale_2*ambasciatore.percSuccessoMissione/100);
        }

        ArrayList<Scelta> la =  new ArrayList();
        // Each choice reads its own text key by number and puts the full name of a newly generated
        // commoner in place of _NOME_. Benefits, costs, the relation change and the success and
        // failure texts are all requested by that same choice number.
        la.add(new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_scelta_1", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto), "", false,getBenefici(1), getPossibiliCosti(1),percentuale, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),tipo_scelta, possibiliRisultati, getModificheElementiGestionale(1,variabileGestionale, modificatore_1), context));
        // Choices 2 and 3 are added only when the mission uses them, so la always holds exactly
        // numero_scelte entries.
        if(numero_scelte>1)
            la.add(new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_scelta_2", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto), "", false,getBenefici(2), getPossibiliCosti(2),percentuale_1, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),tipo_scelta_2, spiegazione_2, getModificheElementiGestionale(2,tipoVariabileGestionale_1, modificatore_2), context));
        if(numero_scelte>2)
            la.add(new Scelta(3, Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_scelta_3", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto), "", false,getBenefici(3), getPossibiliCosti(3),percentuale_2, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),tipo_scelta_3, spiegazione_3, getModificheElementiGestionale(3,tipoVariabileGestionale_2, modificatore_3),context));


        // le scelte vengono proposte in ordine casuale
        ArrayList<Scelta> l_sc = new ArrayList();
        // Random indexes are drawn until every choice has been taken once. The loop ends only
        // because la holds numero_scelte different choices; a numero_scelte larger than la would
        // keep it running.
        while (l_sc.size()<numero_scelte){
            Scelta sc = la.get(Utility.getNumero(0,la.size()));
            if(!l_sc.contains(sc))
                l_sc.add(sc);
        }
        // The go-back choice is appended after the shuffle, so it is always last. It uses id 13,
        // certain success and the impegniStagionali type; its benefits and costs come back empty
        // for id 13.
        l_sc.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(13), getPossibiliCosti(13),100, "", "",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // Every choice lives in the single scene; its title, description and image come from the
        // scene helpers below.
        l.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", l_sc, context));

        return l;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {

        String s = "";

        // The success text is the same for every choice, because numeroScelta is not part of the
        // key.
        s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_scena_1_successo", context);

        s = s.replace("_FAZIONE_", nomeFazioneDinastia);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));

        return s;

    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        String s = "";
        // Codes 1 and 5 have no failure text; every other code loads its own and fills _FAZIONE_
        // and _TITOLO_.
        if(dcpCodaGestione.id_codice==1 || dcpCodaGestione.id_codice==5){
            s = "";
        } else{
            s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+dcpCodaGestione.id_codice+"_scena_1_fallimento", context);
            s = s.replace("_FAZIONE_", nomeFazioneDinastia);
            s = s.replace("_TITOLO_", Generatore.generaTitolo(context));
        }
        return s;
    }

    @Override
    public String generaImmagine(int numeroScelta) {
        // Same artwork as getImmagine, whatever the choice.
        return "evento_fazione_"+faz.stemma+"_semplice";
    }


    @Override
    public String generaTitoloScena(int numeroScelta){
        // The scene title comes from the queue record, not from the resource that getTitolo reads.
        return dcpCodaGestione.titolo;
    }


    @Override
    public String generaDescrizioneScena(int numeroScelta) {

        String s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_"+String.valueOf(dcpCodaGestione.id_codice)+"_scena_1_descrizione_1", context);

        // The faction heading is extended with the current intesa score and attitude label; a
        // score of 7 shows as 07%.
        s = s.replace("_FAZIONE_", nomeFazioneDinastia +" ["+context.getString(R.string.mng_fazione_intesadiplomatica_titolo)+": "+String.format(Locale.US, "%02d",faz.punteggioIntesa)+"%, "+faz.intesa.etichetta_atteggiamento+"]");
        s = s.replace("_NOME_", nomeAmbasciatore);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(context));

        // Repeats the enemy and relative lookups of getDescrizione, because the scene text can
        // carry the same placeholders.
        if(dcpCodaGestione.id_codice == Parametri.MISDIP_GUERRA_CONGIUNTA()){
            DatiFazione f = DatiFazione.getFazioneByID(dcpCodaGestione.parametro_2, context);
            s = s.replace("_NEMICO_", f.nome.toUpperCase());
        } else if(dcpCodaGestione.id_codice == Parametri.MISDIP_MATRIMONIO_REALE()){
            DatiPersonaggio p = DatiPersonaggio.getDatiPersonaggio(dcpCodaGestione.parametro_3, context);
            s = s.replace("_PARENTE_", p.nomeCompleto.toUpperCase());
        }

        return s;
    }



    /**
     * Builds the one relation change a choice applies to faction df.Id, labelled with
     * mng_fazione_intesadiplomatica_titolo and carrying the variable and modifier chosen in
     * getScene. A numeroScelta outside 1 to 3 yields an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta, tipoVariabileGestionale tipoVariabileGestionale, int modificatore) {
        ArrayList<InfluenzaElementoGestionale> l = new ArrayList();

        switch (numeroScelta) {
            case 1:
                InfluenzaElementoGestionale ieg = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), modificatore, df.Id);
                // A joint war passes the enemy faction id in parametro1, on every choice.
                if(md.codice==Parametri.MISDIP_GUERRA_CONGIUNTA()){
                    ieg.parametro1 = dcpCodaGestione.parametro_2;
                }
                // For a royal marriage, only choice 1 carries the queue record Id in parametro1.
                if(md.codice==Parametri.MISDIP_MATRIMONIO_REALE()){
                    ieg.parametro1 = dcpCodaGestione.Id;
                }
                l.add(ieg);
                break;
            case 2:
                InfluenzaElementoGestionale ieg2 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), modificatore, df.Id);
                if(md.codice==Parametri.MISDIP_GUERRA_CONGIUNTA()){
                    ieg2.parametro1 = dcpCodaGestione.parametro_2;
                }
                l.add(ieg2);
                break;
            case 3:
                InfluenzaElementoGestionale ieg3 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo), modificatore, df.Id);
                if(md.codice==Parametri.MISDIP_GUERRA_CONGIUNTA()){
                    ieg3.parametro1 = dcpCodaGestione.parametro_2;
                }
                l.add(ieg3);
                break;
        }

        return l;
    }


    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> l = new ArrayList();
        ArrayList<tipoCaratteristica> lcb = new ArrayList();
        // Default variation, used when a branch fills the pool without choosing its own value.
        int variazione_benefici = Generatore.getValore(0);

        int numeroBenefici = 0;
        // War declaration, surrender and any choice above 3, such as the go-back choice 13, get no
        // benefits at all.
        if(numeroScelta<=3 && dcpCodaGestione.id_codice != Parametri.MISDIP_DICHIARA_GUERRA() && dcpCodaGestione.id_codice != Parametri.MISDIP_RESA()){
            // Armistice choices 1 and 2 improve faction relations by different steps; choice 3
            // grants two of the four resources. The initial count of 2 is overwritten by every
            // case.
            if(dcpCodaGestione.id_codice==Parametri.MISDIP_ARMISTIZIO()) {
                numeroBenefici = 2;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_benefici = Generatore.getValore(1);
                        numeroBenefici = 1;
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 1;
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.ferro);
                        lcb.add(tipoCaratteristica.cibo);
                        lcb.add(tipoCaratteristica.pietra);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 2;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_TRATTATO_PACE()) {
                numeroBenefici = 1;
                if(numeroScelta==1){
                    lcb.add(tipoCaratteristica.fazioni);
                    variazione_benefici = Generatore.getValore(1);
                }
                else if(numeroScelta==2){
                    lcb.add(tipoCaratteristica.fazioni);
                    variazione_benefici = Generatore.getValore(1);
                }
                else if(numeroScelta==3){
                    lcb.add(tipoCaratteristica.fazioni);
                    variazione_benefici = Generatore.getValore(1);
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_DENUNCIA()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.ferro);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 2;
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.popolo);
                        lcb.add(tipoCaratteristica.servi);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 2;
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.scienza);
                        lcb.add(tipoCaratteristica.cultura);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 2;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_INVIA_DONO()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_SCAMBIO_CULTURALE()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_COMMERCIALE()) {
                numeroBenefici = 0;
                ArrayList<Caratteristica> lc = new ArrayList();
                for (tipoCaratteristica ce : Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte)) {
                    // One Caratteristica per type in the tutte group is created with the true flag
                    // so that its punteggio can be compared and its tipo handed on.
                    Caratteristica caratteristica = new Caratteristica(ce, true, context);
                    lc.add(caratteristica);
                }
                Collections.sort(lc, new caratteristicaComparator_PUNTEGGIO());
                switch (numeroScelta) {
                    case 1:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), lc.get(0).tipo));
                        break;
                    case 2:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), lc.get(0).tipo));
                        break;
                    case 3:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), lc.get(0).tipo));
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_RICERCA()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_MATRIMONIO_REALE()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ALLEANZA()) {
                numeroBenefici = 0;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_benefici = Generatore.getValore(1);
                        numeroBenefici = 1;
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_benefici = Generatore.getValore(2);
                        numeroBenefici = 1;
                        break;
                    case 3:
                        numeroBenefici = 0;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_GUERRA_CONGIUNTA()) {
                numeroBenefici = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ANNESSIONE()) {
                numeroBenefici = 0;
            }
        }

        // numeroBenefici must not exceed the number of distinct entries in lcb, or this loop never
        // ends. Every branch above keeps to that; for example, armistice choice 3 picks 2 of 4
        // resources. A count of 0 leaves the loop at once.
        ArrayList<tipoCaratteristica> lF = new ArrayList();
        if(lcb.size()>0){
            while (lF.size() != numeroBenefici) {
                tipoCaratteristica lco = lcb.get(Utility.getNumero(0,lcb.size()));
                if(!lF.contains(lco)) {
                    lF.add(lco);
                }
            }

            // Every picked characteristic receives the same variation chosen by the branch.
            for (int count=0; count<lF.size(); count++){
                l.add(new InfluenzaCaratteristiche(0, variazione_benefici, lF.get(count)));
            }
        }
        return l;

    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> l = new ArrayList();
        ArrayList<tipoCaratteristica> lcb = new ArrayList();
        int variazione_costi = Generatore.getValore(0);
        int numeroCosti = 0;
        if(dcpCodaGestione.id_codice != Parametri.MISDIP_DICHIARA_GUERRA()) {
            // Armistice choice 1 costs nothing, choice 2 takes two of four resources and choice 3
            // worsens faction relations.
            if(dcpCodaGestione.id_codice==Parametri.MISDIP_ARMISTIZIO()) {
                numeroCosti = 2;
                switch (numeroScelta) {
                    case 1:
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.ferro);
                        lcb.add(tipoCaratteristica.cibo);
                        lcb.add(tipoCaratteristica.pietra);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_costi = Generatore.getValore(-2);
                        numeroCosti = 1;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_RESA()) {
                numeroCosti = 1;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.esercito);
                        variazione_costi = Generatore.getValore(-3);
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.scienza);
                        variazione_costi = Generatore.getValore(-3);
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.oro);
                        variazione_costi = Generatore.getValore(-3);
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_TRATTATO_PACE()) {
                numeroCosti = 1;
                if(numeroScelta==1){
                    lcb.add(tipoCaratteristica.commercio);
                    variazione_costi = Generatore.getValore(-2);
                }
                else if(numeroScelta==2){
                    lcb.add(tipoCaratteristica.cultura);
                    variazione_costi = Generatore.getValore(-2);
                }
                else if(numeroScelta==3){
                    lcb.add(tipoCaratteristica.servi);
                    variazione_costi = Generatore.getValore(-2);
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_DENUNCIA()) {
                if(numeroScelta==1){
                    lcb.add(tipoCaratteristica.fazioni);
                    variazione_costi = Generatore.getValore(-1);
                }
                numeroCosti = 1;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
                numeroCosti = 0;
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_INVIA_DONO()) {
                numeroCosti = 2;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.ferro);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 2:
                        lcb.add(tipoCaratteristica.popolo);
                        lcb.add(tipoCaratteristica.servi);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.scienza);
                        lcb.add(tipoCaratteristica.cultura);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_SCAMBIO_CULTURALE()) {
                numeroCosti = 1;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.cultura);
                        variazione_costi = Generatore.getValore(-3);
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_COMMERCIALE()) {
                numeroCosti = 0;
                ArrayList<Caratteristica> lc = new ArrayList();
                for (tipoCaratteristica ce : Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte)) {
                    Caratteristica caratteristica = new Caratteristica(ce, true, context);
                    lc.add(caratteristica);
                }
                Collections.sort(lc, new caratteristicaComparator_PUNTEGGIO_DESC());
                switch (numeroScelta) {
                    case 1:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), lc.get(0).tipo));
                        break;
                    case 2:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-4), lc.get(0).tipo));
                        break;
                    case 3:
                        l.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), lc.get(0).tipo));
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ACCORDO_RICERCA()) {
                numeroCosti = 1;
                switch (numeroScelta) {
                    case 1:
                        lcb.add(tipoCaratteristica.scienza);
                        variazione_costi = Generatore.getValore(-3);
                        break;
                    case 2:
                        numeroCosti = 0;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_MATRIMONIO_REALE()) {
                switch (numeroScelta) {
                    case 1:
                        numeroCosti = 3;
                        lcb.add(tipoCaratteristica.nobilta);
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.chiesa);
                        lcb.add(tipoCaratteristica.cultura);
                        lcb.add(tipoCaratteristica.commercio);
                        lcb.add(tipoCaratteristica.servi);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 2:
                        numeroCosti = 0;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ALLEANZA()) {
                numeroCosti = 0;
                switch (numeroScelta) {
                    case 1:
                        numeroCosti = 0;
                        break;
                    case 2:
                        numeroCosti = 2;
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.pietra);
                        lcb.add(tipoCaratteristica.ferro);
                        lcb.add(tipoCaratteristica.cibo);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 3:
                        numeroCosti = 0;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_GUERRA_CONGIUNTA()) {
                numeroCosti = 0;
                switch (numeroScelta) {
                    case 1:
                        numeroCosti = 2;
                        lcb.add(tipoCaratteristica.cibo);
                        lcb.add(tipoCaratteristica.oro);
                        lcb.add(tipoCaratteristica.pietra);
                        lcb.add(tipoCaratteristica.ferro);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 2:
                        numeroCosti = 2;
                        lcb.add(tipoCaratteristica.scienza);
                        lcb.add(tipoCaratteristica.infrastrutture);
                        lcb.add(tipoCaratteristica.commercio);
                        lcb.add(tipoCaratteristica.cultura);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 3:
                        lcb.add(tipoCaratteristica.fazioni);
                        variazione_costi = Generatore.getValore(-1);
                        numeroCosti = 1;
                        break;
                }
            } else if(dcpCodaGestione.id_codice==Parametri.MISDIP_ANNESSIONE()) {
                numeroCosti = 0;
                switch (numeroScelta) {
                    case 1:
                        numeroCosti = 3;
                        lcb.add(tipoCaratteristica.esercito);
                        lcb.add(tipoCaratteristica.vassalli);
                        lcb.add(tipoCaratteristica.barbari);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 2:
                        numeroCosti = 3;
                        lcb.add(tipoCaratteristica.scienza);
                        lcb.add(tipoCaratteristica.infrastrutture);
                        lcb.add(tipoCaratteristica.commercio);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                    case 3:
                        numeroCosti = 3;
                        lcb.add(tipoCaratteristica.cibo);
                        lcb.add(tipoCaratteristica.ferro);
                        lcb.add(tipoCaratteristica.oro);
                        variazione_costi = Generatore.getValore(-2);
                        break;
                }
            }
        }

        // Uses the same distinct-pick loop as getBenefici, so numeroCosti must not exceed the
        // distinct entries in lcb; the marriage and annexation cases rely on pools of at least
        // three.
        ArrayList<tipoCaratteristica> lF = new ArrayList();
        if(lcb.size()>0){
            while (lF.size() != numeroCosti) {
                tipoCaratteristica lco = lcb.get(Utility.getNumero(0,lcb.size()));
                if(!lF.contains(lco)) {
                    lF.add(lco);
                }
            }

            for (int count=0; count<lF.size(); count++){
                l.add(new InfluenzaCaratteristiche(0, variazione_costi, lF.get(count)));
            }
        }
        return l;
    }

    /**
     * Ordering used by getBenefici for the trade agreement; whatever sorts first receives the
     * gain.
     */
    public class caratteristicaComparator_PUNTEGGIO implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            return Integer.compare(o1.punteggio, o2.punteggio);
        }
    }

    /**
     * The reverse of caratteristicaComparator_PUNTEGGIO, used by getPossibiliCosti so that the
     * characteristic sorted first carries the trade-agreement cost.
     */
    public class caratteristicaComparator_PUNTEGGIO_DESC implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            return Integer.compare(o2.punteggio, o1.punteggio);
        }
    }


}
