/*
 * Builds a one-scene automatic event whose texts all come from string resources. getSoggetto must
 * run first: it resets descEventi, reads the castle level and builds par from the relative record
 * of the living sovereign, or of the last dead one when none is alive. Later calls read those
 * fields. getImmagine and generaImmagine turn them into image names. getScene offers one choice
 * that shows an outcome and one choice, 13, that goes back. Neither choice carries benefits, costs
 * or management changes in this class.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class EvParentiInterventoSovrano extends Evento {

    public EvParentiInterventoSovrano(int _id, String _autore, int _rilevanza, int _ripetibile, int _probabilitaAccadimento, String _prerequisiti, int _importanza, Context _context) {
        super(_id, _autore, _rilevanza, _ripetibile, _probabilitaAccadimento, _prerequisiti, _importanza, _context);
    }

    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }
    /**
     * Emptied by getSoggetto and set from tipoPar by getTitolo, then appended to the scene
     * description. The scene text carries it only when getTitolo has run before getScene.
     */
    String descEventi="";

    public String getSoggetto() {
        descEventi="";
        // Stored for getImmagine and generaImmagine, which build names such as "evento_castello_3"
        // from it. Until this runs, the field default of 1 gives "evento_castello_1".
        livCastello = DatiParametri.getValoreParametro(tipoParametro.castello, context);
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        // Falls back to the last dead sovereign, so par still describes someone when no sovereign
        // is alive.
        if (dp != null) {
            DatiParente dpPar = DatiParente.getDatiParente(context, dp.Id);
            par = new Parente(dpPar, context);

        } else {
            //recupero l'ultimo sovrano morto
            DatiPersonaggio dpSovranoMorto = DatiPersonaggio.getUltimoSovranoMorto(context);
            DatiParente dpPar = DatiParente.getDatiParente(context, dpSovranoMorto.Id);
            par = new Parente(dpPar, context);

        }
        // The subject text is always empty, so the method matters only for the fields it fills.
        return "";
    }

    public String getTitolo() {
        descEventi = tipoPar;
        String val = context.getString(R.string.cst_eventi_politici_bloccati_titolo);
        return val;
    }

    public String getDescrizione() {
        String val = context.getString(R.string.cst_eventi_politici_bloccati_descrizione);
        return val;
    }

    public String getImmagine() {
        return "evento_castello_" + String.valueOf(livCastello);
    }

    public String getSoundtrack() {
        return new Suono(tipoSuono.epica_corta).url_suono;
    }

    public ArrayList<Scena> getScene() {
        ArrayList<Scena> lista = new ArrayList<>();
        ArrayList<Scelta> listaScelte = new ArrayList<>();

        // Every list this choice receives comes back empty from the methods below. Picking it only
        // shows the success text.
        Scelta sc1 = new Scelta(1, context.getString(R.string.cst_eventi_politici_bloccati_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context);
        listaScelte.add(sc1);

        Scelta sc13 = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        listaScelte.add(sc13);

        Scena sc1_1 = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelte, context);
        lista.add(sc1_1);

        return lista;
    }

    public String generaDescrizioneScena(int idScena) {
        String val = context.getString(R.string.cst_eventi_politici_bloccati_scena_1_descrizione_1);

        // Fills the _TITOLO_ placeholder before descEventi is appended, so any _TITOLO_ inside
        // descEventi stays unreplaced.
        val = val.replace("_TITOLO_", Generatore.generaTitolo(context));

        val +=  descEventi;

        return val;
    }

    public String generaDescrizioneSuccesso(int idScelta) {
        String val = context.getString(R.string.pascolo_semplice_scena_1_successo);

        return val;
    }

    public String generaImmagine(int idScena) {
        String val = "";
        // par is null only before getSoggetto has run. After that the image comes from the stored
        // "ImgSovrano" setting, which defaults to "par_male_01_re".
        if (par != null) {

            val = appSettings.getset_stringa(context, "ImgSovrano", "par_male_01_re", false, "");
        } else val = "evento_castello_" + String.valueOf(livCastello);
        return val;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        return lista;
    }

    /**
     * Both fields are filled by getSoggetto. The default of 1 keeps image names valid if it has
     * not run.
     */
    int livCastello = 1;
    Parente par;


    public String generaTitoloScena(int idScena) {
        String val = context.getString(R.string.cst_eventi_politici_bloccati_titolo);

        return val;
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

        return lista;
    }

    public String generaDescrizioneFallimento(int idScelta) {
        String val = "";

        return val;
    }


    public boolean getEventoStorico() {
        return false;
    }
}
