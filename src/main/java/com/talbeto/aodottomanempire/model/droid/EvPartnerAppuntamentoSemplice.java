/*
 * Builds a date event that lets the sovereign pick which partner to meet. getSoggetto must run
 * first: it only loads the sovereign's romantic relations into listaPartners and returns an empty
 * subject. getScene makes one choice per partner, using the partner's character id as the choice
 * id. That id therefore also reaches getPossibiliCosti and getModificheElementiGestionale, which
 * use it as the cost key and as the target of the happiness change. A closing choice replaces the
 * partner list when it is empty, and a back choice 13 always ends the list.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerAppuntamentoSemplice extends Evento {

    public EvPartnerAppuntamentoSemplice(int _id, String _autore, int _rilevanza, int _ripetibile, int _probabilitaAccadimento, String _prerequisiti, int _importanza, Context _context) {
        super(_id, _autore, _rilevanza, _ripetibile, _probabilitaAccadimento, _prerequisiti, _importanza, _context);
    }

    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    /**
     * Stays null until getSoggetto runs. getScene iterates it, so calling getScene earlier fails.
     */
    ArrayList<Parente> listaPartners;


    public String getSoggetto() {

        DatiPersonaggio dpSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovrano == null) dpSovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        //recupero il partner del Sovrano:
        listaPartners = Sovrano.getRelazioniSentimentaliSovrano(context);

        return "";
    }

    public String getTitolo() {
        String val = context.getString(R.string.wof_partner_appuntamento_semplice_evento_titolo);
        return val;
    }

    public String getDescrizione() {
        String val = context.getString(R.string.wof_partner_appuntamento_semplice_evento_descrizione);
        return val;
    }

    public String getImmagine() {
        return "evento_partner_appuntamento";
    }

    public String getSoundtrack() {
        return new Suono(tipoSuono.festa_banchetto_corta).url_suono;
    }

    /**
     * For example, sesso 0 and numImmagine 3 give "villager_female_03". Only a sesso of exactly 1
     * gives the male prefix.
     */
    public String getUrlImmaginePartner(int sesso, int numImmagine) {
        String prefisso_sesso = "_female";
        if (sesso == 1)
            prefisso_sesso = "_male";
        String prefisso = "villager" + prefisso_sesso;
        return prefisso + "_" + String.format(Locale.US, "%02d", numImmagine);
    }

    public ArrayList<Scena> getScene() {
        ArrayList<Scena> lista = new ArrayList<>();
        ArrayList<Scelta> listaScelte = new ArrayList<>();

        for (Parente parente : listaPartners) {
            // Each partner's portrait name is passed to its choice as the eighth argument.
            String immagine = getUrlImmaginePartner(parente.isMaschio, parente.numImg);


            // The id is the partner's character id, not a position in the list. The extra text is
            // a random chat line, "wof_chat_amante_scelta_1" to "_20", plus loyalty. For example,
            // loyalty 85 gives "(<label>: 85%)".
            listaScelte.add(new Scelta(parente.id_personaggio, parente.nomeCompleto, "1", false, getBenefici(1), getPossibiliCosti(parente.id_personaggio), 100, immagine, generaDescrizioneSuccesso(parente.id_personaggio), tipoScelta.mostraEsito,
                    Utility.getValoreDaChiaveRisorsaFile("wof_chat_amante_scelta_" + String.valueOf(Utility.getNumero(1, 20)), context) + " (" + context.getString(R.string.wof_algen_relazioni_felicita) + ": " +
                            String.format(Locale.US, "%02d", parente.lealtà) + "%)",
                    getModificheElementiGestionale(parente.id_personaggio), context));
        }

        if (listaPartners.size() == 0) {
            // Shown only when there is no partner. Its id 0 gives it no costs in
            // getPossibiliCosti, and it closes the event.
            Scelta sc0 = new Scelta(0, context.getString(R.string.wof_partner_appuntamento_semplice_scena_1_scelta_1), "", false, getBenefici(0), getPossibiliCosti(0), 100, "", "", tipoScelta.chiudiEvento, "", context);
            listaScelte.add(sc0);
        }


        // Choice 13 still gets costs: getPossibiliCosti(13) takes the default path with value -1
        // on two characteristics.
        Scelta sc13 = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        listaScelte.add(sc13);


        lista.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelte, context));

        return lista;
    }

    public String generaDescrizioneSuccesso(int idScelta) {
        String val = context.getString(R.string.wof_partner_appuntamento_semplice_scena_1_successo);
        val = val.replace("_TITOLO_",Generatore.generaTitolo(context));

        return val;
    }

    public String generaImmagine(int idScena) {
        String val = "evento_partner_appuntamento";
        return val;
    }



    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta) {
        String icona = "";
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        icona = context.getString(R.string.wof_algen_relazioni_felicita);
        // Every partner choice gets the same change: the PAR2 amount over the divisor, with
        // parametro2 "2". The target is idScelta, which here is the partner's character id. The
        // choice 0 and 13 constructors take no such list.
        InfluenzaElementoGestionale ieg2 = new InfluenzaElementoGestionale(tipoEntitaCoda.matrimonio, tipoVariabileGestionale.partner_anniversario, icona, Parametri.RELAZIONI_PAR2_XP() / Parametri.RELAZIONI_DIVISORE_XP(), idScelta);
        ieg2.parametro2 = "2";
        lista.add(ieg2);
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
        int valore = Generatore.getValore((int) -1);
        int numCar = 2;
        // Id 0 sets numCar to 0, so the loop below stops at once and no cost is added. A partner
        // whose character id is 0 would also get no costs.
        if (idScelta == 0) {
            valore = Generatore.getValore((int) 0);
            numCar = 0;
        }

        ArrayList<tipoCaratteristica> lista_caratteristiche = new ArrayList<>();
        lista_caratteristiche.add(tipoCaratteristica.oro);
        lista_caratteristiche.add(tipoCaratteristica.cibo);
        lista_caratteristiche.add(tipoCaratteristica.pietra);
        lista_caratteristiche.add(tipoCaratteristica.ferro);
        lista_caratteristiche.add(tipoCaratteristica.commercio);
        lista_caratteristiche.add(tipoCaratteristica.cultura);
        lista_caratteristiche.add(tipoCaratteristica.infrastrutture);
        lista_caratteristiche.add(tipoCaratteristica.servi);
        lista_caratteristiche.add(tipoCaratteristica.popolo);
        lista_caratteristiche.add(tipoCaratteristica.nobilta);
        lista_caratteristiche.add(tipoCaratteristica.esercito);
        lista_caratteristiche.add(tipoCaratteristica.chiesa);
        lista_caratteristiche.add(tipoCaratteristica.scienza);
        // cultura and commercio appear twice in the pool, so an even draw lands on each of them
        // twice as often as on the others. The contains check still keeps them from appearing
        // twice in the result.
        lista_caratteristiche.add(tipoCaratteristica.cultura);
        lista_caratteristiche.add(tipoCaratteristica.commercio);
        lista_caratteristiche.add(tipoCaratteristica.fazioni);
        lista_caratteristiche.add(tipoCaratteristica.barbari);
        lista_caratteristiche.add(tipoCaratteristica.vassalli);

        //pulisco la lista dai dup
        ArrayList<tipoCaratteristica> listaCategorie = new ArrayList<>();
        int idCar = 0;
        if (lista_caratteristiche.size() > 0) {
            // Draws until numCar different characteristics are found. With 16 distinct entries in
            // the pool, any numCar up to 16 ends.
            while (listaCategorie.size() != numCar)
            {
                idCar = Utility.getNumero(0, lista_caratteristiche.size());
                tipoCaratteristica cc = lista_caratteristiche.get(idCar);
                if (!listaCategorie.contains(cc)) listaCategorie.add(cc);
            }

            for (int i = 0; i < listaCategorie.size(); i++) {
                // Both drawn characteristics get the same cost value.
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
        String val = context.getString(R.string.wof_partner_appuntamento_semplice_scena_1_titolo_1);
        val = val.replace("_TITOLO_", Generatore.generaTitolo(context));

        return val;
    }

    public String generaDescrizioneScena(int idScena) {
        String val = context.getString(R.string.wof_partner_appuntamento_semplice_scena_1_descrizione_1);
        val = val.replace("_TITOLO_", Generatore.generaTitolo(context));

        return val;
    }


    public boolean getEventoStorico() {
        return false;
    }
}
