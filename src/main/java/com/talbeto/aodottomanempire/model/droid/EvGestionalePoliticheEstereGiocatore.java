/*
 * Builds one automatic, non-historic, single-scene game event that shows a foreign faction's
 * diplomatic mission to the player and the player's possible answers. getTitolo has to run first:
 * it loads the faction-relation record, the faction, the ambassador, the mission object and, for
 * marriages, the relative and partner names into shared fields. The description, image,
 * soundtrack, benefit, cost and scene methods all read those fields. Texts come from resource keys
 * built from the relation's action code, and placeholders such as _FAZIONE_, _NOME_, _PARENTE_ and
 * _PARTNER_ are replaced in them. getScene assembles a single scene whose choices carry resource
 * effects and diplomatic-intesa changes picked per action code, followed by a fixed "go back"
 * choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class EvGestionalePoliticheEstereGiocatore extends Evento {

    /**
     * Set only when the faction has a non-zero ambassador id, so it can remain null.
     */
    Ambasciatore ambasciatore;
    /**
     * df, dfr, faz and md are filled by getTitolo and read by every later override; before that
     * call they are null.
     */
    DatiFazione df;
    DatiFazioneRelazioni dfr;
    Fazione faz;
    /**
     * Built only when dfr.azione is non-zero, so it stays null for action 0.
     */
    FazioneMissioneDiplomatica md;

    String nomeAmbasciatore = "";
    String nomeFazioneDinastia = "";
    /**
     * 0 means no real relative was found for a marriage, which switches names and placeholders to
     * the fictitious relative in nomeParenteFittizio.
     */
    int idParenteMatrimonio = 0;
    String nomePartnerProposta = "";
    String nomeParenteFittizio = "";

    /**
     * All arguments are forwarded unchanged to Evento; no field of this class is set here.
     */
    public EvGestionalePoliticheEstereGiocatore(int idFazioneRelazione, String anagrafica_codice, int anno, int trimestre, int tipoAccaduto, String profilo_immagine_posizione, int tipoEventoOverload, Context ctx) {
        super(idFazioneRelazione, anagrafica_codice, anno, trimestre, tipoAccaduto, profilo_immagine_posizione, tipoEventoOverload, ctx);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        // The relation record is looked up by valoreCar; every text and effect later keys on its
        // azione and mittente.
        dfr = DatiFazioneRelazioni.getDatiFazioneRelazioniByID(valoreCar,context);
        if (dfr==null) {
            // When the lookup finds nothing, a placeholder record is built from the current year
            // and quarter and the mission-7 title and description strings, so the rest of the
            // method still has a relation to read.
            dfr = new DatiFazioneRelazioni(99,0,anno,trimestre,7,0,0,context.getString(R.string.mng_fazione_missione_7_titolo),context.getString(R.string.mng_fazione_missione_7_descrizione),0,0,0,context);
        }

        /** dati principali **/
        df = DatiFazione.getFazioneByID(dfr.mittente, context);
        // An ambassador id of 0 means none, and the name stays empty, so _NOME_ is later replaced
        // by an empty string.
        if (df.ambasciatore!=0) {
            ambasciatore = new Ambasciatore(df.ambasciatore,context);
            nomeAmbasciatore = ambasciatore.nome;
        } else {
            nomeAmbasciatore = "";
        }
        faz = new Fazione(df,context);
        // The label is the upper-cased faction name, the reigning-dynasty caption and
        // faz.dinastia, with a trailing space, e.g. "NAME (caption: Dynasty) ".
        nomeFazioneDinastia = df.nome.toUpperCase() + " (" + context.getString(R.string.mng_fazione_dinastia_reggente) + ": " + faz.dinastia + ") ";
        if (dfr.azione!=0) {
            md = new FazioneMissioneDiplomatica(dfr.azione,df,faz,context);
        }

        /** matrimonio **/
        if (dfr.azione==Parametri.MISDIP_MATRIMONIO_REALE()) {
            // Returns the id of a relative available for marriage, or 0 when there is none.
            idParenteMatrimonio = DatiPersonaggio.getDatiPersonaggiPerMatrimonio(context);
            if (idParenteMatrimonio!=0) {
                DatiPersonaggio dparente = DatiPersonaggio.getDatiPersonaggio(idParenteMatrimonio, context);
                // Only the generated name of this noble is kept; the noble gets the relative's age
                // and sex code.
                Personaggio padulto = new Personaggio(tipoPersonaggio.nobile, dparente.eta, dparente.sesso, context);
                nomePartnerProposta = padulto.nome;
            } else {
                // With no real relative, the partner is generated at age 30 with sex code 1. The
                // fictitious relative's name joins a male first name to the stored
                // Dinastia_Cognome setting.
                Personaggio padulto = new Personaggio(tipoPersonaggio.nobile, 30, 1, context);
                nomePartnerProposta = padulto.nome;
                nomeParenteFittizio = Personaggio.getNomeMaschile() + " " + appSettings.getset_stringa(context,"Dinastia_Cognome","",false,"");
            }
        }

        // The title key embeds the action code, e.g. action 4 reads
        // "mng_evs_fazione_roundia_4_titolo".
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_titolo",context);
    }

    @Override
    public String getDescrizione() {

        // Relies on getTitolo having set dfr, nomeFazioneDinastia and nomeAmbasciatore.
        String descrizioneVisualizzata = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_descrizione",context);
        descrizioneVisualizzata = descrizioneVisualizzata.replace("_FAZIONE_",nomeFazioneDinastia).replace("_NOME_",nomeAmbasciatore);
        if (dfr.azione==Parametri.MISDIP_MATRIMONIO_REALE()) {
            if (idParenteMatrimonio != 0) {
                DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(idParenteMatrimonio, context);
                // A real relative is shown by the upper-cased full name from the record; otherwise
                // the fictitious name is used as built.
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARENTE_", dp.nomeCompleto.toUpperCase());
            } else {
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARENTE_", nomeParenteFittizio);
            }
        }
        return descrizioneVisualizzata;
    }

    @Override
    public String getImmagine() {
        // The image name is derived from the faction's coat of arms, e.g. stemma "x" gives
        // "evento_fazione_x_semplice".
        return "evento_fazione_" + faz.stemma + "_semplice";
    }

    @Override
    public String getSoundtrack() {
        // Actions not named below, such as tribute, gift, trade or research, keep the short
        // audience sound.
        tipoSuono ts = tipoSuono.udienza_corta;
        if (dfr.azione==Parametri.MISDIP_DICHIARA_GUERRA() || dfr.azione==Parametri.MISDIP_GUERRA_CONGIUNTA()) {
            ts = tipoSuono.battaglia_corta;
        } else if (dfr.azione==Parametri.MISDIP_ARMISTIZIO() || dfr.azione==Parametri.MISDIP_RESA() || dfr.azione==Parametri.MISDIP_TRATTATO_PACE()) {
            ts = tipoSuono.positiva_corta;
        } else if (dfr.azione==Parametri.MISDIP_DENUNCIA()) {
            ts = tipoSuono.negativa_corta;
        } else if (dfr.azione==Parametri.MISDIP_ALLEANZA() || dfr.azione==Parametri.MISDIP_MATRIMONIO_REALE() || dfr.azione==Parametri.MISDIP_ANNESSIONE()) {
            ts = tipoSuono.epica_corta;
        }
        Suono suono = new Suono(ts);
        return suono.url_suono;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScena) {
        // This event adds no characteristics to its scene.
        ArrayList<tipoCaratteristica> lstCaratteristiche = new ArrayList<>();
        return lstCaratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta) {

        // These defaults take effect only when a branch below fills lstTmpCaratt; otherwise the
        // result stays empty.
        int influenza = Generatore.getValore(0);
        int numeroCose = 1;
        ArrayList<tipoCaratteristica> lstTmpCaratt = new ArrayList<>();
        ArrayList<InfluenzaCaratteristiche> lstInflCaratt = new ArrayList<>();

        // Choices above 3, such as the go-back choice 13, never receive benefits.
        if (indiceScelta<=3) {

            if (dfr.azione == Parametri.MISDIP_DICHIARA_GUERRA()) {

                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_ARMISTIZIO()) {

                if (indiceScelta == 1) {
                    influenza = Generatore.getValore(1);
                    lstTmpCaratt.add(tipoCaratteristica.fazioni);
                    numeroCose = 1;
                } else {
                    numeroCose = 0;
                }

            } else if (dfr.azione == Parametri.MISDIP_TRATTATO_PACE()) {

                if (indiceScelta == 1) {
                    influenza = Generatore.getValore(2);
                    lstTmpCaratt.add(tipoCaratteristica.oro);
                    lstTmpCaratt.add(tipoCaratteristica.ferro);
                    lstTmpCaratt.add(tipoCaratteristica.cibo);
                    lstTmpCaratt.add(tipoCaratteristica.pietra);
                    numeroCose = 2;
                } else {
                    numeroCose = 0;
                }

            } else if (dfr.azione == Parametri.MISDIP_DENUNCIA()) {

                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_RICHIESTA_TRIBUTO()) {

                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_INVIA_DONO()) {

                if (indiceScelta == 1) {
                    influenza = Generatore.getValore(2);
                    lstTmpCaratt.add(tipoCaratteristica.oro);
                    lstTmpCaratt.add(tipoCaratteristica.ferro);
                    lstTmpCaratt.add(tipoCaratteristica.popolo);
                    lstTmpCaratt.add(tipoCaratteristica.servi);
                    lstTmpCaratt.add(tipoCaratteristica.scienza);
                    lstTmpCaratt.add(tipoCaratteristica.cultura);
                    numeroCose = 2;
                } else {
                    numeroCose = 0;
                }

            } else if (dfr.azione == Parametri.MISDIP_ACCORDO_COMMERCIALE()) {

                // The trade agreement picks its target directly instead of using the random pick
                // below. All characteristics are built and sorted ascending by punteggio, so
                // element 0 is the lowest-scored one.
                ArrayList<tipoCaratteristica> lstPossibiliCaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
                ArrayList<Caratteristica> tmpListaCaratteristiche = new ArrayList<>();
                for (tipoCaratteristica singolaCaratteristica : lstPossibiliCaratteristiche) {
                    tmpListaCaratteristiche.add(new Caratteristica(singolaCaratteristica, true, context));
                }
                Collections.sort(tmpListaCaratteristiche, new caratteristicaComparator_PUNTEGGIO());

                if (indiceScelta == 1) {
                    influenza = Generatore.getValore(2);
                    // Only choice 1 gains the lowest-scored characteristic. numeroCose 0 with an
                    // empty lstTmpCaratt skips the generic step.
                    lstInflCaratt.add(new InfluenzaCaratteristiche(0, influenza, tmpListaCaratteristiche.get(0).tipo));
                }
                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_ACCORDO_RICERCA()) {

                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_MATRIMONIO_REALE()) {

                numeroCose = 0;

            } else if (dfr.azione == Parametri.MISDIP_ALLEANZA()) {

                if (indiceScelta == 1) {
                    influenza = Generatore.getValore(1);
                    lstTmpCaratt.add(tipoCaratteristica.fazioni);
                    numeroCose = 1;
                } else {
                    numeroCose = 0;
                }

            }
        }

        ArrayList<tipoCaratteristica> lstSceltaCaratteristiche = new ArrayList<>();
        // Picks numeroCose distinct entries by drawing indices with Utility.getNumero(0, size) and
        // rejecting repeats. The loop ends only once enough distinct entries exist, so each branch
        // keeps numeroCose no larger than its list. E.g. the peace treaty's choice 1 draws 2 of
        // its 4 resources, and both get the same influenza.
        if (lstTmpCaratt.size()>0) {
            while (lstSceltaCaratteristiche.size() != numeroCose) {
                tipoCaratteristica ic = lstTmpCaratt.get(Utility.getNumero(0, lstTmpCaratt.size()));
                if (!lstSceltaCaratteristiche.contains(ic)) {
                    lstSceltaCaratteristiche.add(ic);
                }
            }
            for (int i = 0; i < lstSceltaCaratteristiche.size(); i++) {
                lstInflCaratt.add(new InfluenzaCaratteristiche(0, influenza, lstSceltaCaratteristiche.get(i)));
            }
        }

        return lstInflCaratt;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta) {

        // Unlike benefits, there is no choice-index guard here. Choice 13 still yields nothing,
        // because every branch tests only 1 or 2 and otherwise sets numeroCose to 0.
        int influenza = Generatore.getValore(0);
        int numeroCose = 1;
        ArrayList<tipoCaratteristica> lstTmpCaratt = new ArrayList<>();
        ArrayList<InfluenzaCaratteristiche> lstInflCaratt = new ArrayList<>();

        if (dfr.azione == Parametri.MISDIP_DICHIARA_GUERRA()) {

            numeroCose = 0;

        } else if (dfr.azione == Parametri.MISDIP_ARMISTIZIO()) {

            if (indiceScelta==2) {
                influenza = Generatore.getValore(-1);
                lstTmpCaratt.add(tipoCaratteristica.fazioni);
                numeroCose=1;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_TRATTATO_PACE()) {

            if (indiceScelta==2) {
                influenza = Generatore.getValore(-1);
                lstTmpCaratt.add(tipoCaratteristica.fazioni);
                numeroCose=1;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_DENUNCIA()) {

            if (indiceScelta==1) {
                influenza = Generatore.getValore(-2);
                lstTmpCaratt.add(tipoCaratteristica.fazioni);
                numeroCose=1;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_RICHIESTA_TRIBUTO()) {

            if (indiceScelta==1) {
                influenza = Generatore.getValore(-3);
                lstTmpCaratt.add(tipoCaratteristica.oro);
                lstTmpCaratt.add(tipoCaratteristica.ferro);
                lstTmpCaratt.add(tipoCaratteristica.cibo);
                lstTmpCaratt.add(tipoCaratteristica.pietra);
                numeroCose = 2;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_INVIA_DONO()) {

            numeroCose = 0;

        } else if (dfr.azione == Parametri.MISDIP_ACCORDO_COMMERCIALE()) {

            ArrayList<tipoCaratteristica> lstPossibiliCaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
            ArrayList<Caratteristica> tmpListaCaratteristiche = new ArrayList<>();
            for (tipoCaratteristica singolaCaratteristica : lstPossibiliCaratteristiche) {
                tmpListaCaratteristiche.add(new Caratteristica(singolaCaratteristica, true, context));
            }
            // Sorted descending this time, so element 0 is the highest-scored characteristic,
            // which choice 1 pays for.
            Collections.sort(tmpListaCaratteristiche, new caratteristicaComparator_PUNTEGGIO_DESC());

            if (indiceScelta == 1) {
                influenza = Generatore.getValore(-5);
                lstInflCaratt.add(new InfluenzaCaratteristiche(0, influenza, tmpListaCaratteristiche.get(0).tipo));
            }
            numeroCose = 0;

        } else if (dfr.azione == Parametri.MISDIP_ACCORDO_RICERCA()) {

            if (indiceScelta==1) {
                influenza = Generatore.getValore(-3);
                lstTmpCaratt.add(tipoCaratteristica.scienza);
                numeroCose=1;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_MATRIMONIO_REALE()) {

            // Accepting the marriage costs 3 distinct characteristics out of these 6.
            if (indiceScelta==1) {
                influenza = Generatore.getValore(-2);
                lstTmpCaratt.add(tipoCaratteristica.nobilta);
                lstTmpCaratt.add(tipoCaratteristica.oro);
                lstTmpCaratt.add(tipoCaratteristica.chiesa);
                lstTmpCaratt.add(tipoCaratteristica.cultura);
                lstTmpCaratt.add(tipoCaratteristica.commercio);
                lstTmpCaratt.add(tipoCaratteristica.servi);
                numeroCose = 3;
            } else {
                numeroCose = 0;
            }

        } else if (dfr.azione == Parametri.MISDIP_ALLEANZA()) {

            if (indiceScelta==2) {
                influenza = Generatore.getValore(-2);
                lstTmpCaratt.add(tipoCaratteristica.fazioni);
                numeroCose=1;
            } else {
                numeroCose = 0;
            }

        }

        // Same distinct-pick step as in getBenefici, now producing costs with the negative
        // influenza.
        ArrayList<tipoCaratteristica> lstSceltaCaratteristiche = new ArrayList<>();
        if (lstTmpCaratt.size()>0) {
            while (lstSceltaCaratteristiche.size() != numeroCose) {
                tipoCaratteristica ic = lstTmpCaratt.get(Utility.getNumero(0, lstTmpCaratt.size()));
                if (!lstSceltaCaratteristiche.contains(ic)) {
                    lstSceltaCaratteristiche.add(ic);
                }
            }
            for (int i = 0; i < lstSceltaCaratteristiche.size(); i++) {
                lstInflCaratt.add(new InfluenzaCaratteristiche(0, influenza, lstSceltaCaratteristiche.get(i)));
            }
        }

        return lstInflCaratt;
    }

    @Override
    public String generaTitoloScena(int indice) {
        // The scene title uses the same key as the event title.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_titolo",context);
    }

    @Override
    public String generaDescrizioneScena(int indice) {
        /**
         * _FAZIONE_ diventa: nome fazione (dinastia) [intesa diplomatica: x%, atteggiamento]
         **/

        String descrizioneVisualizzata = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_scena_1_descrizione_1",context);
        // The faction label gains the intesa score padded to two digits and the attitude label,
        // e.g. punteggioIntesa 7 gives "[caption: 07%, attitude]".
        descrizioneVisualizzata = descrizioneVisualizzata.replace("_FAZIONE_",nomeFazioneDinastia + " [" + context.getString(R.string.mng_fazione_intesadiplomatica_titolo) + ": " + String.format(Locale.US,"%02d",faz.punteggioIntesa) + "%, " + faz.intesa.etichetta_atteggiamento +  "]");
        descrizioneVisualizzata = descrizioneVisualizzata.replace("_NOME_",nomeAmbasciatore);
        // The title text comes from Generatore.generaTitolo each time this method runs.
        descrizioneVisualizzata = descrizioneVisualizzata.replace("_TITOLO_",Generatore.generaTitolo(context));

        if (dfr.azione==Parametri.MISDIP_MATRIMONIO_REALE()) {

            // The default suffix is the sovereign label; it stays when the relative record has
            // tipo 0.
            String suff = " (" + context.getString(R.string.eti_sovrano) + ")";

            if (idParenteMatrimonio != 0) {
                DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(idParenteMatrimonio, context);
                // A relative with non-zero tipo gets its kinship-grade label from the
                // "albgen_grado_" key of its Parente instead.
                if (dp!=null && dp.tipo!=0) {
                    DatiParente parente = DatiParente.getDatiParente(context,dp.Id);
                    suff = " (" + Utility.getValoreDaChiaveRisorsaFile("albgen_grado_" + new Parente(parente,context).gradoParentela, context) + ")";
                }
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARENTE_", dp.nomeCompleto.toUpperCase() + suff);
                // The partner appears as the generated first name followed by the upper-cased
                // faction name.
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARTNER_", nomePartnerProposta.toUpperCase() + " " + df.nome.toUpperCase());
            } else {
                // The fictitious relative is marked with "(-)" in place of a kinship grade.
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARENTE_", nomeParenteFittizio.toUpperCase() + " (-)");
                descrizioneVisualizzata = descrizioneVisualizzata.replace("_PARTNER_", nomePartnerProposta.toUpperCase() + " " + df.nome.toUpperCase());
            }
        }

        return descrizioneVisualizzata;
    }

    @Override
    public String generaImmagine(int indice) {
        return "evento_fazione_" + faz.stemma + "_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int indice) {
        // Success text takes the faction label and a generated title; the choice index is not
        // used.
        String descrizioneVisualizzata = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_scena_1_successo",context);
        return descrizioneVisualizzata.replace("_FAZIONE_",nomeFazioneDinastia).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int indice) {
        String descrizioneVisualizzata = "";
        // Actions 1, 3 and 5 get an empty failure text; every other action reads its scene-1
        // failure key.
        if (dfr.azione!=1 && dfr.azione!=3 && dfr.azione!=5) {
            descrizioneVisualizzata = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_scena_1_fallimento",context);
            descrizioneVisualizzata = descrizioneVisualizzata.replace("_FAZIONE_",nomeFazioneDinastia).replace("_TITOLO_",Generatore.generaTitolo(context));
        }
        return descrizioneVisualizzata;
    }

    @Override
    public ArrayList<Scena> getScene() {

        tipoScelta tiposcelta1 = tipoScelta.mostraEsito;
        tipoScelta tiposceltaSN = tipoScelta.mostraEsito;

        String eseguiScelta1 = "";
        try {
            // Action 1 gets no explanation text. Any exception while reading or filling it is
            // swallowed, leaving eseguiScelta1 empty. _NUM1_ becomes md.effettoIntesaDiplomatica.
            if (dfr.azione!=1) {
                eseguiScelta1 = Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + String.valueOf(dfr.azione) + "_scelte_spiegazione",context);
                eseguiScelta1 = eseguiScelta1.replace("_NUM1_",String.valueOf(md.effettoIntesaDiplomatica));
            }
        } catch (Exception ex) {

        }

        // Defaults: two choices, choice 2 with percentage 0, choice 1 applying the full intesa
        // effect and choice 2 none.
        int numeroScelte = 2;
        int percentualePerScelta2 = 0;
        int effettoIntesaScelta1 = md != null ? md.effettoIntesaDiplomatica : 0;
        int effettoIntesaScelta2 = 0;

        tipoVariabileGestionale aspetto1 = tipoVariabileGestionale.fazione_nessuna;
        tipoVariabileGestionale aspetto2 = tipoVariabileGestionale.fazione_nessuna;

        if (dfr.azione==Parametri.MISDIP_DICHIARA_GUERRA()) {
            /** guerra **/
            aspetto1 = tipoVariabileGestionale.fazione_guerra;
            // War declaration offers a single answer, so the choice-2 settings here have no
            // effect.
            numeroScelte = 1;
            percentualePerScelta2 = 100;

        } else if (dfr.azione==Parametri.MISDIP_ARMISTIZIO()) {
            /** armistizio **/
            aspetto1 = tipoVariabileGestionale.fazione_armistizio;
            percentualePerScelta2 = 100;

        } else if (dfr.azione==Parametri.MISDIP_TRATTATO_PACE()) {
            /** trattato pace **/
            aspetto1 = tipoVariabileGestionale.fazione_pace;

        } else if (dfr.azione==Parametri.MISDIP_DENUNCIA()) {
            /** denuncia **/
            aspetto1 = tipoVariabileGestionale.fazione_denuncia;
            numeroScelte = 1;
            percentualePerScelta2 = 100;

        } else if (dfr.azione==Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
            /** tributo **/
            aspetto1 = tipoVariabileGestionale.fazione_tributo;

            // Tribute flips the signs: with an effect of 10, choice 1 applies -10 and choice 2
            // applies +10.
            effettoIntesaScelta1 = - md.effettoIntesaDiplomatica;
            effettoIntesaScelta2 = md.effettoIntesaDiplomatica;

        } else if (dfr.azione==Parametri.MISDIP_INVIA_DONO()) {
            /** doni **/
            aspetto1 = tipoVariabileGestionale.fazione_dono;

        } else if (dfr.azione==Parametri.MISDIP_ACCORDO_COMMERCIALE()) {
            /** accordo commerciale **/
            aspetto1 = tipoVariabileGestionale.fazione_accordocommerciale;

        } else if (dfr.azione==Parametri.MISDIP_ACCORDO_RICERCA()) {
            /** accordo ricerca **/
            aspetto1 = tipoVariabileGestionale.fazione_accordoricerca;
            // Only the last two digits of scientific progress count, e.g. 237 becomes 37. With
            // bonusRicerca 5, _NUM2_ shows "05" and _NUM3_ shows "42".
            int progressoScientifico = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico,context)%100;
            eseguiScelta1 = eseguiScelta1.replace("_NUM2_",String.format(Locale.US,"%02d",md.bonusRicerca)).replace("_NUM3_",String.format(Locale.US,"%02d",md.bonusRicerca + progressoScientifico));

        } else if (dfr.azione==Parametri.MISDIP_MATRIMONIO_REALE()) {
            /** proposta matrimonio **/
            eseguiScelta1 = eseguiScelta1.replace("_NUM2_",String.format(Locale.US,"%02d",Parametri.FAZIONE_INFLUENZA_CITTA_MATRIMONIO()));
            // The _NUM2_ replacement above runs before this assignment and uses the faction
            // city-influence value for marriages.
            aspetto1 = tipoVariabileGestionale.fazione_matrimonio;

        } else if (dfr.azione==Parametri.MISDIP_ALLEANZA()) {
            /** alleanza **/
            aspetto1 = tipoVariabileGestionale.fazione_alleanza;

        } else {

            /** azione ignota **/
            percentualePerScelta2 = 100;

        }

        ArrayList<Scena> listaScene = new ArrayList<>();
        ArrayList<Scelta> listaScelteTutte = new ArrayList<>();
        Scelta tmpScelta;
        ArrayList<Scelta> listaScelteFinali = new ArrayList<Scelta>();

        // Choice 1 is always built with percentage 100, the action's aspect and its intesa effect.
        // Its benefit, cost and text methods all run here, so their random picks are fixed at
        // scene creation.
        tmpScelta = new Scelta(1,Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione + "_scelta_1",context),"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tiposcelta1,eseguiScelta1,getModificheElementiGestionale(1,aspetto1,effettoIntesaScelta1),context);
        listaScelteTutte.add(tmpScelta);

        if (numeroScelte>1) {
            // Choice 2 keeps aspetto2 as fazione_nessuna and has no explanation text; its
            // percentage comes from the branch above.
            tmpScelta = new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_roundia_" + dfr.azione  + "_scelta_2", context), "", false, getBenefici(2), getPossibiliCosti(2), percentualePerScelta2, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tiposceltaSN, "", getModificheElementiGestionale(2, aspetto2, effettoIntesaScelta2), context);
            listaScelteTutte.add(tmpScelta);
        }

        // Copies the built choices in a random order by drawing indices and skipping ones already
        // taken. With two choices either may come first.
        while (listaScelteFinali.size()<numeroScelte) {
            Scelta s = listaScelteTutte.get(Utility.getNumero(0,listaScelteTutte.size()));
            if (!listaScelteFinali.contains(s)) {
                listaScelteFinali.add(s);
            }
        }

        // The go-back choice, id 13, is always appended last; getBenefici(13) and
        // getPossibiliCosti(13) both return empty lists.
        tmpScelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        listaScelteFinali.add(tmpScelta);

        // The event always has exactly one scene, built with index 1.
        Scena scena0 = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",listaScelteFinali,context);
        listaScene.add(scena0);

        return listaScene;
    }

    /**
     * Turns a choice into its diplomatic-intesa change on the sender faction df. Choices other
     * than 1 and 2 return an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int nscelta, tipoVariabileGestionale aspetto, int punti) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        InfluenzaElementoGestionale infl1;

        switch (nscelta)   {
            case 1:

                // Choice 1 applies punti to faction df.Id under the intesa caption.
                infl1 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni,aspetto,context.getString(R.string.mng_fazione_intesadiplomatica_titolo),punti,0,df.Id);
                // The test reads md.codice rather than dfr.azione. For a marriage, the sender
                // faction id and the proposed partner name are attached as parameters.
                if (md != null && md.codice==Parametri.MISDIP_MATRIMONIO_REALE()) {
                    infl1.parametro1 = dfr.mittente;
                    infl1.parametro2 = nomePartnerProposta;
                }
                lista.add(infl1);
                break;

            case 2:

                infl1 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni,aspetto,context.getString(R.string.mng_fazione_intesadiplomatica_titolo),punti,0,df.Id);
                lista.add(infl1);
                break;

            // Choice 13 (go back) changes nothing.
            case 13:
                /**
                 nessuna modifica
                 **/
                break;
        }

        return lista;
    }

    /**
     * Orders characteristics by ascending punteggio, boxing to Integer for compareTo.
     */
    public class caratteristicaComparator_PUNTEGGIO implements Comparator<Caratteristica> {
        public int compare(Caratteristica c1, Caratteristica c2) {
            return ((Integer) c1.punteggio).compareTo(c2.punteggio);
        }
    }

    /**
     * Descending order, obtained by swapping the operands of the ascending comparison.
     */
    public class caratteristicaComparator_PUNTEGGIO_DESC implements Comparator<Caratteristica> {
        public int compare(Caratteristica c1, Caratteristica c2) {
            return ((Integer) c2.punteggio).compareTo(c1.punteggio);
        }
    }


}
