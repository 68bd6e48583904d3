/*
 * Builds a ceremony event for the sovereign's anniversary with a partner. getSoggetto must run
 * first: it picks one partner at random from the sovereign's romantic relations. It fills the
 * name, image, anniversary years and the dp/dpPar records, and returns the subject line. With no
 * relation, it makes up a name instead. getScene then offers the same three answers in random
 * order, plus a back choice 13. Costs grow with the years together. Happiness changes for the
 * chosen partner are added only when a real partner record was found.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerAnniversarioSemplice extends Evento {

    public EvPartnerAnniversarioSemplice(int _id, String _autore, int _rilevanza, int _ripetibile, int _probabilitaAccadimento, String _prerequisiti, int _importanza, Context _context) {
        super(_id, _autore, _rilevanza, _ripetibile, _probabilitaAccadimento, _prerequisiti, _importanza, _context);
    }

    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento() {
        return tipoEvento.cerimonie;
    }

    /**
     * Filled by getSoggetto. It replaces _NOME_ in getDescrizione and in the success text.
     */
    String nomePartner = "";
    /**
     * Starts as "evento_partner_semplice" and becomes a villager portrait name only when the
     * partner's records load. generaImmagine returns it as the scene image.
     */
    String urlImmaginePartner = "";
    /**
     * Years since the relation began; it stays 1 when no partner record loads. It drives the cost
     * scaling in getPossibiliCosti and the _NUM_ placeholder.
     */
    int anniAnniversario;
    /**
     * Stays null until getSoggetto runs. getModificheElementiGestionale reads its size, so
     * getScene must not be called earlier.
     */
    ArrayList<Parente> listaPartners;
    Parente par;

    /**
     * Set only when a partner is found. getModificheElementiGestionale uses its Id as the target
     * of the happiness change.
     */
    DatiPersonaggio dp;
    DatiParente dpPar;


    public String getSoggetto() {

        DatiPersonaggio dpSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovrano == null) dpSovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        urlImmaginePartner = "evento_partner_semplice";

        // Happiness shown for an invented partner, since there is no loyalty value to read.
        int forzaPartner = 50;

        int idParenteDaMaritare = 0;
        //recupero il partner del Sovrano:
        listaPartners = Sovrano.getRelazioniSentimentaliSovrano(context);
        String etichettaInnamoramentoPartner = context.getString(R.string.wof_algen_relazioni_felice);
        anniAnniversario = 1;
        if (listaPartners.size() > 0) {
            // Chooses one partner at random when the sovereign has several; the rest are ignored
            // for this event.
            Parente parente = listaPartners.get(Utility.getNumero(0, listaPartners.size()));
            idParenteDaMaritare = parente.id_personaggio;

            dp = DatiPersonaggio.getDatiPersonaggio(parente.id_personaggio, context);
            if (dp != null) {
                dpPar = DatiParente.getDatiParente(context, dp.Id);
                // The name, happiness and image are taken only when both records load. Otherwise
                // the defaults set above remain and nomePartner stays empty.
                if (dpPar != null) {
                    par = new Parente(dpPar, context);
                    PartnerFelicita pf = new PartnerFelicita(parente.lealtà, context);
                    etichettaInnamoramentoPartner = pf.etichetta;
                    forzaPartner = parente.lealtà;
                    nomePartner = dp.nomeCompleto;
                    // Years counted as current age minus age at the start. For example, 34 - 26 =
                    // 8 years, which falls in the 6-9 band of getPossibiliCosti.
                    anniAnniversario = parente.età - parente.etàIniziale;
                    //ora l'immagine da utilizzare per il parente
                    String prefisso_sesso = "_female";
                    if (par.isMaschio == 1)
                        prefisso_sesso = "_male";
                    String prefisso = "villager" + prefisso_sesso;
                    // For example, isMaschio 1 and numImg 7 give "villager_male_07". The number is
                    // padded to two digits.
                    urlImmaginePartner = prefisso + "_" + String.format(Locale.US, "%02d", par.numImg);

                }
            }
        } else {
            //creo il nome da inventarsi
            if (dpSovrano != null && dpSovrano.sesso == 1)
                nomePartner = Personaggio.getNomeFemminile() + " " + Personaggio.getCognome();
            else nomePartner = Personaggio.getNomeMaschile() + " " + Personaggio.getCognome();
        }

        // Appends the happiness to the name. For example, 7 and label L give " (<label>: 07 %, L)
        // ". Values of 100 or more keep all their digits.
        String addDescrizione = " (" + context.getString(R.string.wof_algen_relazioni_felicita) + ": " +
                String.format(Locale.US, "%02d", forzaPartner) + " %, " + etichettaInnamoramentoPartner + ") ";

        String nomeSoggetto = nomePartner +  addDescrizione ;
        return nomeSoggetto;
    }

    public String getTitolo() {
        String val = context.getString(R.string.wof_partner_anniversario_semplice_evento_titolo);
        return val;
    }

    public String getDescrizione() {
        String val = context.getString(R.string.wof_partner_anniversario_semplice_evento_descrizione);
        val = val.replace("_NOME_", nomePartner);
        return val;
    }

    public String getImmagine() {
        return "evento_partner_appuntamento";
    }

    public String getSoundtrack() {
        return new Suono(tipoSuono.chiesa_cerimonia_corta).url_suono;
    }


    public ArrayList<Scena> getScene() {
        ArrayList<Scena> lista = new ArrayList<>();
        ArrayList<Scelta> listaScelte = new ArrayList<>();

        Scelta sc1 = new Scelta(1, context.getString(R.string.wof_partner_anniversario_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context);
        listaScelte.add(sc1);

        Scelta sc2 = new Scelta(2, context.getString(R.string.wof_partner_anniversario_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context);
        listaScelte.add(sc2);

        Scelta sc3 = new Scelta(3, context.getString(R.string.wof_partner_anniversario_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context);
        listaScelte.add(sc3);


        //mantengo tre scelte, in ordine casuale
        ArrayList<Scelta> listaScelteFinale = new ArrayList<>();
        // Draws random positions until all three answers are taken once, so this works as a
        // shuffle. The target of 3 must not exceed listaScelte's size or the loop never ends.
        int idScelta = 0;
        while (listaScelteFinale.size() < 3) {
            idScelta = Utility.getNumero(0, listaScelte.size());
            Scelta scelta = listaScelte.get(idScelta);
            if (!listaScelteFinale.contains(scelta)) listaScelteFinale.add(scelta);
        }


        // The back choice is added after the shuffle, so it always stays last.
        Scelta sc13 = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        listaScelteFinale.add(sc13);


        lista.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelteFinale, context));

        return lista;
    }

    public String generaDescrizioneSuccesso(int idScelta) {
        String val = context.getString(R.string.wof_partner_anniversario_semplice_scena_1_successo);
        val = val.replace("_NOME_", nomePartner);
        val = val.replace("_TITOLO_",Generatore.generaTitolo(context));


        return val;
    }

    public String generaImmagine(int idScena) {
        String val = urlImmaginePartner;
        return val;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta) {
        String icona = "";
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();

        // With no partner, or when the partner record fails to load, the answers change nothing in
        // management. Otherwise each answer adds one partner_anniversario influence on dp.Id.
        if (listaPartners.size() > 0 && dp != null) {

            switch (idScelta) {
                case 1:
                    icona = context.getString(R.string.wof_algen_relazioni_felicita);
                    // Each answer uses its own amount, PAR1, PAR2 or PAR3 over the shared divisor.
                    // parametro2 records which answer was taken.
                    InfluenzaElementoGestionale ieg0 = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, icona, Parametri.RELAZIONI_PAR1_XP() / Parametri.RELAZIONI_DIVISORE_XP(), dp.Id);
                    ieg0.parametro2 = "1";
                    lista.add(ieg0);

                    break;
                case 2:
                    icona = context.getString(R.string.wof_algen_relazioni_felicita);
                    InfluenzaElementoGestionale ieg1 = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, icona, Parametri.RELAZIONI_PAR2_XP() / Parametri.RELAZIONI_DIVISORE_XP(), dp.Id);
                    ieg1.parametro2 = "2";
                    lista.add(ieg1);

                    break;
                case 3:
                    icona = context.getString(R.string.wof_algen_relazioni_felicita);
                    InfluenzaElementoGestionale ieg2 = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, icona, Parametri.RELAZIONI_PAR3_XP() / Parametri.RELAZIONI_DIVISORE_XP(), dp.Id);
                    ieg2.parametro2 = "3";
                    lista.add(ieg2);

                    break;
            }
        }
        return lista;
    }

    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        ArrayList<tipoCaratteristica> listaCategorie = new ArrayList<>();
        return listaCategorie;
    }


    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();

        return lista;
    }

    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // This value stays only for ids outside 1-3, such as 13. Those ids add no characteristic,
        // so they end with no costs.
        int valore = Generatore.getValore((int) 0);
        int numCar = 1;
        ArrayList<tipoCaratteristica> lista_caratteristiche = new ArrayList<>();
        int livelloMoltiplicatore = 0;

        int condizioneEvento = 0;
        // Maps years to a band: 5 or fewer gives 0, 6-9 gives 1, and 10 or more gives 2 and lowers
        // the multiplier to -1. Answer 1 ignores the band.
        if (anniAnniversario > 5 && anniAnniversario < 10) condizioneEvento = 1;
        else if (anniAnniversario >= 10) {
            condizioneEvento = 2;
            livelloMoltiplicatore = -1;
        }
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore((int) -1);
                lista_caratteristiche.add(tipoCaratteristica.oro);
                lista_caratteristiche.add(tipoCaratteristica.cibo);
                lista_caratteristiche.add(tipoCaratteristica.commercio);
                lista_caratteristiche.add(tipoCaratteristica.cultura);
                lista_caratteristiche.add(tipoCaratteristica.infrastrutture);
                lista_caratteristiche.add(tipoCaratteristica.servi);
                lista_caratteristiche.add(tipoCaratteristica.chiesa);

                break;
            case 2:
                // For example, 12 years and answer 3 give a multiplier of -1 - 2 = -3 and numCar 2
                // + 2 = 4. Answer 2 in the same case hits 3 characteristics.
                livelloMoltiplicatore -= 2;
                valore = Generatore.getValore((int) livelloMoltiplicatore);
                numCar = 1 + condizioneEvento;
                lista_caratteristiche.add(tipoCaratteristica.oro);
                lista_caratteristiche.add(tipoCaratteristica.cibo);
                lista_caratteristiche.add(tipoCaratteristica.commercio);
                lista_caratteristiche.add(tipoCaratteristica.cultura);
                lista_caratteristiche.add(tipoCaratteristica.infrastrutture);
                lista_caratteristiche.add(tipoCaratteristica.servi);
                lista_caratteristiche.add(tipoCaratteristica.chiesa);

                break;
            case 3:
                livelloMoltiplicatore -= 2;
                valore = Generatore.getValore((int) livelloMoltiplicatore);
                numCar = 2 + condizioneEvento;
                lista_caratteristiche.add(tipoCaratteristica.oro);
                lista_caratteristiche.add(tipoCaratteristica.cibo);
                lista_caratteristiche.add(tipoCaratteristica.commercio);
                lista_caratteristiche.add(tipoCaratteristica.cultura);
                lista_caratteristiche.add(tipoCaratteristica.infrastrutture);
                lista_caratteristiche.add(tipoCaratteristica.servi);
                lista_caratteristiche.add(tipoCaratteristica.chiesa);
                break;

        }

        //pulisco la lista dai dup
        ArrayList<tipoCaratteristica> listaCategorie = new ArrayList<>();
        int idCar = 0;
        if (lista_caratteristiche.size() > 0) {
            // Draws until numCar different characteristics are collected from the seven in the
            // pool. numCar must stay at or below 7, or the loop never ends. The highest value
            // reached here is 4.
            while (listaCategorie.size() != numCar)
            {
                idCar = Utility.getNumero(0, lista_caratteristiche.size());
                tipoCaratteristica cc = lista_caratteristiche.get(idCar);
                if (!listaCategorie.contains(cc)) listaCategorie.add(cc);
            }

            for (int i = 0; i < listaCategorie.size(); i++) {
                // Every drawn characteristic gets the same cost value.
                lista.add(new InfluenzaCaratteristiche(0, valore, listaCategorie.get(i)));
            }
        }
        return lista;
    }

    public String generaDescrizioneFallimento(int idScelta) {
        String val = "";

        return val;
    }


    public String generaTitoloScena(int idScena) {
        String val = context.getString(R.string.wof_partner_anniversario_semplice_scena_1_titolo_1);
        val = val.replace("_TITOLO_", Generatore.generaTitolo(context));

        return val;
    }

    public String generaDescrizioneScena(int idScena) {
        String val = context.getString(R.string.wof_partner_anniversario_semplice_scena_1_descrizione_1);
        val = val.replace("_TITOLO_", Generatore.generaTitolo(context));
        // _NOME_ is filled from soggetto, not from nomePartner as the description does. The scene
        // text therefore shows whatever soggetto holds.
        val = val.replace("_NOME_", soggetto);
        val = val.replace("_NUM_", String.valueOf(anniAnniversario));

        return val;
    }


    public boolean getEventoStorico() {
        return false;
    }
}
