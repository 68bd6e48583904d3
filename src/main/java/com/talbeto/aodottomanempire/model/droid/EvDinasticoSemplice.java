/*
 * Automatic one-scene event that marks a milestone of the dynasty, raised in the second quarter
 * every EVENTO_DINASTICO_RICORRENZA years once the house has chosen its motto. getTitolo must run
 * first: it reads the motto, the dynasty points and the reigning sovereign (or the last dead one),
 * and counts the years since the first year of the game. The scene recalls the motto's text and
 * offers three ways to celebrate the house (a public feast, a pious foundation, a chronicle), each
 * with fixed benefits and costs, plus the back choice 13.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * getTitolo loads the four fields. getDescrizione reads anniDinastia, and generaDescrizioneScena
 * reads all four while getScene builds the single scene, so these readers depend on getTitolo
 * having run first.
 */
public class EvDinasticoSemplice extends Evento {

    /**
     * Filled by getTitolo; no initializers, because getTitolo runs inside the Evento constructor.
     */
    int motto;
    /**
     * Dynasty points from the dinastia parameter, written into the scene text in place of _NUM1_.
     */
    int puntiDinastia;
    /**
     * Years counted from Parametri.ANNO_INIZIALE; for example, an event year 25 past that year
     * gives 25. If getTitolo has not run, the value is still the int default of 0.
     */
    int anniDinastia;
    /**
     * The living sovereign, or the last dead one if none is alive. generaDescrizioneScena reads
     * nomeCompleto from it, so a null from both lookups would fail there.
     */
    DatiPersonaggio dpSovrano;

    /**
     * All arguments go straight to Evento; the fields below are set later, by getTitolo.
     */
    public EvDinasticoSemplice(int idEvento, String codiceClasse, int annoEvento, int stagioneEvento, int idRegistrazione, Context context) {
        super(idEvento, codiceClasse, annoEvento, stagioneEvento, idRegistrazione, context);
    }

    @Override
    public tipoScena getTipoScena() {
        // Declares one scene, matching the single Scena that getScene builds.
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Marked automatico, so it is typed apart from the militare and diplomatico events.
        return tipoEvento.automatico;
    }

    @Override
    public String getTitolo() {
        // The motto number is used only to build the resource key "eof_motto_" plus that number in
        // generaDescrizioneScena.
        motto = DatiParametri.getValoreParametro(tipoParametro.motto, context);
        puntiDinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
        // anno is set by Evento before the getters run.
        anniDinastia = anno - Parametri.ANNO_INIZIALE();
        // The lookup for a living sovereign is tried first, and the dead-sovereign lookup runs
        // only when it gives null.
        dpSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovrano == null) {
            dpSovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        }
        // The fields are filled as a side effect, and the title itself is a plain resource string.
        return context.getString(R.string.eof_ev_dinastico_titolo);
    }

    @Override
    public String getSoggetto() {
        // Has no subject, so no placeholder in this event draws on soggetto.
        return "";
    }

    @Override
    public String getDescrizione() {
        // Only _NUM_ is replaced, with the year count that getTitolo computed.
        return context.getString(R.string.eof_ev_dinastico_evento_descrizione).replace("_NUM_", String.valueOf(anniDinastia));
    }

    @Override
    public String getImmagine() {
        // The same key is returned by generaImmagine for the single scene.
        return "eof_ev_motto_evento";
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is built per call, and only its URL is returned.
        return new Suono(tipoSuono.famigliareale_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        // The three celebration choices use a fixed 100 where the composite events draw a random
        // value. Their failure text is "" from generaDescrizioneFallimento, and each ends with
        // mostraEsito.
        scelte.add(new Scelta(1, context.getString(R.string.eof_ev_dinastico_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(2, context.getString(R.string.eof_ev_dinastico_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(3, context.getString(R.string.eof_ev_dinastico_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        // The back choice 13 hits no case in getBenefici or getPossibiliCosti, so it has neither
        // benefits nor costs. It leads to impegniStagionali with an explanation string.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // The scene title, description and image all come from the generator methods below.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // The scene repeats the event title for any scene number.
        return context.getString(R.string.eof_ev_dinastico_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        descrizioni.add(context.getString(R.string.eof_ev_dinastico_scena_1_descrizione_1));
        descrizioni.add(context.getString(R.string.eof_ev_dinastico_scena_1_descrizione_2));
        // One of the two descriptions is picked, then the sovereign's name, the years, the points
        // and a generated title are written in.
        String s = descrizioni.get(Utility.getNumero(0, descrizioni.size()))
                .replace("_NOME_", dpSovrano.nomeCompleto)
                .replace("_NUM_", String.valueOf(anniDinastia))
                .replace("_NUM1_", String.valueOf(puntiDinastia))
                .replace("_TITOLO_", Generatore.generaTitolo(context));
        // The motto chosen by the house, e.g. "eof_motto_3".
        return s + "\n\n" + Utility.getValoreDaChiaveRisorsaFile("eof_motto_" + String.valueOf(motto), context);
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Returns the event image for every scene number.
        return "eof_ev_motto_evento";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String s = "";
        // Choices 1 to 3 have their own text, while 13 and any other number fall through to "".
        switch (numeroScelta) {
            case 1:
                s = context.getString(R.string.eof_ev_dinastico_scena_1_successo_1);
                break;
            case 2:
                s = context.getString(R.string.eof_ev_dinastico_scena_1_successo_2);
                break;
            case 3:
                s = context.getString(R.string.eof_ev_dinastico_scena_1_successo_3);
                break;
        }
        // Only _TITOLO_ is replaced; the years and points do not appear in the result texts.
        return s.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        // No choice has a failure text.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        // This event is not marked historical.
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // Returns a new empty list for every choice number.
        return new ArrayList<>();
    }

    /**
     * The feast pleases the people and the nobles, the pious foundation the clergy and the
     * scholars, the chronicle the scholars and the vassals.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // Choice 13 and any unknown number get an empty list.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
            case 2:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.chiesa));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.cultura));
                break;
            case 3:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.cultura));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.vassalli));
                break;
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // The feast costs two gold levels and one of cibo, the foundation two of gold and one of
        // pietra, and the chronicle one of gold. Choice 13 costs nothing.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
            case 2:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.pietra));
                break;
            case 3:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
        }
        return costi;
    }
}
