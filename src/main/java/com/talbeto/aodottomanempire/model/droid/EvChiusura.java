/*
 * Builds the end-of-turn event as two scenes: the first lets the player close the quarter or open
 * a second scene of management menus, and the second offers a way back plus one entry per game
 * screen. Only getScene does real work; the other overrides return empty lists, empty strings or
 * false, so the choices built here carry no benefits or costs. Labels come from the context's
 * string resources, and two scene texts get the ruler title from Generatore substituted for
 * _TITOLO_. Some labels and images depend on a stored setting and on parameter values read each
 * time getScene runs, so the menu reflects the game state at the moment it is built.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class EvChiusura extends Evento {

    public EvChiusura(int id, String querykey, int facolta, int periodo, int alea, Context context)
    {
        super(id, querykey, facolta, periodo, alea, context);
    }

    @Override
    public tipoScena getTipoScena()
    {
        // Marks this event as the closing scene type; together with the automatic event type
        // below, this is what separates it from the ordinary story events.
        return tipoScena.chiusura;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Scenes are returned in list order, and that order matters: choice 2 of the first scene
        // moves to the next scene and choice 1 of the second moves back to the previous one, so
        // the two blocks must stay in this sequence.
        ArrayList<Scena> output = new ArrayList<>();

        ArrayList<Scelta> scelte;
        Scelta scelta;

        // SCENA 1 - CHIUSURA TRIMESTRE
        {
            scelte = new ArrayList<>();

            // Ends the turn through tipoScelta.prossimoTrimestre; getBenefici(1) and
            // getPossibiliCosti(1) both return empty lists in this class, so closing the quarter
            // changes no characteristic by itself.
            scelta = new Scelta(1, context.getString(R.string.chiusura_stagione_prossimo_trimestre), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.prossimoTrimestre, context.getString(R.string.chiusura_stagione_fineturno), context);
            scelte.add(scelta);

            // Moves on to scene 2 through tipoScelta.scenaSuccessiva, with no explanatory text.
            scelta = new Scelta(2, context.getString(R.string.chiusura_stagione_altre_faccende), "", false, getBenefici(2), getPossibiliCosti(2), 100, "", "", tipoScelta.scenaSuccessiva, "", context);
            scelte.add(scelta);

            output.add(new Scena(context.getString(R.string.chiusura_stagione_chiusura_trimestre), context.getString(R.string.chiusura_stagione_nessun_impegno).replace("_TITOLO_", Generatore.generaTitolo(context)), "", "", scelte, context));
        }

        // SCENA 2 - ALTRE FACCENDE
        {
            // Ids below are not in display order (9, 11, 7, 22 and so on); the list order sets
            // what is shown, so a new entry goes at the position where it should appear and needs
            // an id not already used in this scene.
            scelte = new ArrayList<>();

            // Returns to scene 1; unlike the scene 1 choices it passes null instead of effect
            // lists and 0 instead of 100, as every other entry of this scene does except the video
            // reward.
            scelta = new Scelta(1, context.getString(R.string.chiusura_stagione_cambioidea), "", false, null, null, 0, "", "", tipoScelta.scenaPrecedente, context.getString(R.string.chiusura_stagione_cambioidea_descrizione), context);
            scelte.add(scelta);

            // The description's _XXX_ placeholder becomes the amount from
            // Parametri.PUNTI_XP_VIDEO_REWARD(), so a value of 50 would read "50" in the text.
            scelta = new Scelta(2, context.getString(R.string.chiusura_stagione_xpgratis), "1", false, null, null, 100, "evento_tesoro_composto_small", "", tipoScelta.videoReward, context.getString(R.string.strumento_aiuto_videoxp_descrizione).replace("_XXX_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())), context);
            scelte.add(scelta);

            scelta = new Scelta(3, context.getString(R.string.chiusura_stagione_aiuto), "1", false, null, null, 0, "scelta_chiusura_specialista", "", tipoScelta.ingaggiaPersonaggio, context.getString(R.string.chiusura_stagione_aiuto_descrizione), context);
            scelte.add(scelta);

            // The label joins two resources with " / ", and the description appends the abdication
            // explanation in parentheses on a new line.
            scelta = new Scelta(4, context.getString(R.string.chiusura_stagione_sovrano) + " / " + context.getString(R.string.cst_abdicazione_titolo), "1", false, null, null, 0, "scelta_chiusura_tratti", "", tipoScelta.listaTratti, context.getString(R.string.chiusura_stagione_sovrano_descrizione) + "\n( " + context.getString(R.string.cst_abicazione_spiegazione) + ")", context);
            scelte.add(scelta);

            scelta = new Scelta(5, context.getString(R.string.chiusura_stagione_situazione), "1", false, null, null, 0, "scelta_chiusura_regno", "", tipoScelta.listaCaratteristiche, context.getString(R.string.chiusura_stagione_situazione_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(9, context.getString(R.string.chiusura_stagione_talenti_dinastia), "1", false, null, null, 0, "scelta_chiusura_talenti", "", tipoScelta.listaTalentiDinastia, context.getString(R.string.chiusura_stagione_talenti_dinastia_descrizione), context);
            scelte.add(scelta);

            // The stored dynasty setting is appended to "araldica_" to pick the court entry's
            // image, so a stored 3 selects "araldica_3".
            int dinastia_araldica_traslated = appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0);

            scelta = new Scelta(11, context.getString(R.string.wof_chiusura_stagione_corte), "1", false, null, null, 0, "araldica_" + String.valueOf(dinastia_araldica_traslated), "", tipoScelta.alberoGenealogico, context.getString(R.string.wof_chiusura_stagione_corte_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(7, context.getString(R.string.chiusura_stagione_acquistoxp), "1", false, null, null, 0, "evento_benilusso_composto_small", "", tipoScelta.compraXP, context.getString(R.string.chiusura_stagione_acquistoxp_descrizione), context);
            scelte.add(scelta);

            // Only a castello value of exactly 0 appends an hourglass character to the label and
            // swaps the image from evento_castello_1_small to evento_castello_0_small; any other
            // value keeps the default label and image.
            int castello = DatiParametri.getValoreParametro(tipoParametro.castello, context);

            String testo = context.getString(R.string.cst_chiusura_stagione_palazzo);

            String img = "evento_castello_1_small";

            // palazzo non ancora disponibile
            if (castello == 0) {
                testo += " (\u231b)";

                img = "evento_castello_0_small";
            }

            scelta = new Scelta(22, testo, "1", false, null, null, 0, img, "", tipoScelta.castello, context.getString(R.string.cst_chiusura_stagione_palazzo_descrizione), context);
            scelte.add(scelta);

            int atto_traslated = DatiParametri.getValoreParametro(tipoParametro.atto, context);

            // The act is built from the stored atto parameter, and the suffix computed from it is
            // shared by every following entry from id 12 through 17, tutorial included, but not by
            // ids 8 and 14; for example num_atto 2 yields " (" plus the act title plus ")", while
            // 0 or 6 yield the hourglass instead.
            Atto m_atto = new Atto(atto_traslated, context);

            String suffisso = " (" + m_atto.titolo + ")";

            // non sono usciti gli atti
            if ((m_atto.num_atto == 0) || (m_atto.num_atto == 6))
                suffisso = " (\u231b)";

            scelta = new Scelta(12, context.getString(R.string.mng_chiusura_stagione_atto) + suffisso, "1", false, null, null, 0, "scelta_chiusura_mappastrategica", "", tipoScelta.mappaStrategica, context.getString(R.string.mng_chiusura_stagione_atto_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(15, context.getString(R.string.mng_chiusura_stagione_coda) + suffisso, "1", false, null, null, 0, "scelta_chiusura_coda", "", tipoScelta.codaProduzione, context.getString(R.string.mng_chiusura_stagione_coda_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(10, context.getString(R.string.mng_chiusura_stagione_mappa) + suffisso, "1", false, null, null, 0, "scelta_chiusura_mappapolitica", "", tipoScelta.mappa, context.getString(R.string.mng_chiusura_stagione_mappa_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(16, context.getString(R.string.mng_chiusura_stagione_registroeventi) + suffisso, "1", false, null, null, 0, "scelta_chiusura_registro", "", tipoScelta.registroEventi, context.getString(R.string.mng_chiusura_stagione_registroeventi_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(13, context.getString(R.string.mng_chiusura_stagione_ricerca) + suffisso, "1", false, null, null, 0, "scelta_chiusura_ricerca", "", tipoScelta.listaRicerca, context.getString(R.string.mng_chiusura_stagione_ricerca_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(18, context.getString(R.string.mng_chiusura_stagione_consiglio_citta) + suffisso, "1", false, null, null, 0, "scelta_chiusura_popolo", "", tipoScelta.gestionaleListaCitta, context.getString(R.string.mng_chiusura_stagione_consiglio_citta_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(19, context.getString(R.string.mng_chiusura_stagione_consiglio_esercito) + suffisso, "1", false, null, null, 0, "scelta_chiusura_eserciti", "", tipoScelta.gestionaleListaEsercito, context.getString(R.string.mng_chiusura_stagione_consiglio_esercito_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(20, context.getString(R.string.mng_chiusura_stagione_consiglio_fazioni) + suffisso, "1", false, null, null, 0, "scelta_chiusura_fazioni", "", tipoScelta.gestionaleListaFazioni, context.getString(R.string.mng_chiusura_stagione_consiglio_fazioni_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(21, context.getString(R.string.mng_chiusura_stagione_consiglio_spie) + suffisso, "1", false, null, null, 0, "scelta_chiusura_spie", "", tipoScelta.gestionaleListaSpie, context.getString(R.string.mng_chiusura_stagione_consiglio_spie_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(23, context.getString(R.string.rr_mng_chiusura_summit) + suffisso, "1", false, null, null, 0, "scelta_chiusura_summit", "", tipoScelta.summitLeader, context.getString(R.string.rr_mng_chiusura_summit_spiegazione), context);
            scelte.add(scelta);

            scelta = new Scelta(24, context.getString(R.string.eof_chiusura_impresa_titolo) + suffisso, "1", false, null, null, 0, "scelta_chiusura_imprese", "", tipoScelta.imprese, context.getString(R.string.eof_chiusura_impresa_descrizione), context);
            scelte.add(scelta);

            // TUTORIAL
            scelta = new Scelta(17, context.getString(R.string.mng_chiusura_stagione_tutorial_atti) + suffisso, "1", false, null, null, 0, "scelta_chiusura_tutorial", "", tipoScelta.tutorialAtti, context.getString(R.string.mng_chiusura_stagione_tutorial_atti_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(8, context.getString(R.string.chiusura_stagione_tutorial), "1", false, null, null, 0, "scelta_chiusura_tutorial", "", tipoScelta.tutorial, context.getString(R.string.chiusura_stagione_tutorial_descrizione), context);
            scelte.add(scelta);

            scelta = new Scelta(14, context.getString(R.string.chiusura_stagione_seguici), "1", false, null, null, 0, "scelta_chiusura_social", "", tipoScelta.seguici, context.getString(R.string.chiusura_stagione_seguici_descrizione), context);
            scelte.add(scelta);

            // Scene 2 uses the image evento_azioni_sovrano, whereas scene 1 passes an empty image
            // string.
            output.add(new Scena(context.getString(R.string.chiusura_stagione_altre_faccende_titolo), context.getString(R.string.chiusura_stagione_altre_faccende_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context)), "evento_azioni_sovrano", "", scelte, context));
        }

        return output;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena)
    {
        // No characteristics are listed for any scene number.
        ArrayList<tipoCaratteristica> output = new ArrayList<>();

        return output;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // Every choice of this event, whatever its number, gets an empty benefit list; the same
        // holds for costs below.
        ArrayList<InfluenzaCaratteristiche> output = new ArrayList<>();

        return output;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta)
    {
        ArrayList<InfluenzaCaratteristiche> output = new ArrayList<>();

        return output;
    }

    @Override
    public String generaTitoloScena(int numero_scena) {
        // Scene titles and descriptions are taken straight from resources inside getScene, which
        // never calls these generators, so they just return empty strings.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numero_scena) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        return "";
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "";
    }

    @Override
    public String generaImmagine(int scelta) {
        return "";
    }

    @Override
    public String getTitolo()
    {
        // Title, description, soundtrack, image and subject are all empty for this event.
        return "";
    }

    @Override
    public String getDescrizione()
    {
        return "";
    }

    @Override
    public String getSoundtrack()
    {
        return "";
    }

    @Override
    public String getImmagine() {
        return "";
    }

    @Override
    public String getSoggetto()
    {
        return "";
    }

    @Override
    public boolean getEventoStorico()
    {
        // Never counted as a historical event.
        return false;
    }
}
