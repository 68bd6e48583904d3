/*
 * Automatic one-scene event raised in the first quarter every NUM_ANNI_PUNTO_TALENTO years, when
 * the dynasty may cultivate its talents. getTitolo must run first: it reads the dynasty points and
 * counts, over Talento.getTalenti, the talents already mastered (score at their cap). Choice 1
 * opens the list of the dynasty's talents, choice 2 puts the matter off and 13 goes back; none
 * changes anything by itself.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Builds one scene whose description shows three counters gathered in getTitolo. Apart from that,
 * the overrides return fixed resource strings, an empty soggetto, fixed image names and empty
 * effect lists.
 */
public class EvTalentiSemplice extends Evento {

    /**
     * Filled by getTitolo; no initializers, because getTitolo runs inside the Evento constructor.
     */
    int puntiDinastia;
    /**
     * Counts the talents whose score has reached or passed its cap. It only grows from zero and
     * fills _NUM1_ in the scene description.
     */
    int numTalentiCompleti;
    /**
     * Holds the size of the Talento.getTalenti list and fills _NUM2_. For example, 2 mastered
     * talents out of 7 read as 2 and 7.
     */
    int numTalenti;

    public EvTalentiSemplice(int idSequenza, String classe, int annoAttuale, int trimestreAttuale, int idEventoPartita, Context context) {
        super(idSequenza, classe, annoAttuale, trimestreAttuale, idEventoPartita, context);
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
        // Reads the current dynasty points from the dinastia parameter; they fill _NUM_.
        puntiDinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
        ArrayList<tipoTalento> talenti = Talento.getTalenti();
        numTalenti = talenti.size();
        for (tipoTalento tipo : talenti) {
            // Builds one Talento per type, with the context, so that its current punteggio and
            // max_punti can be read.
            Talento talento = new Talento(tipo, context);
            // The test is >=, so a score of 5 with a cap of 5 counts as mastered, while 4 of 5
            // does not.
            if (talento.punteggio >= talento.max_punti) {
                numTalentiCompleti++;
            }
        }
        return context.getString(R.string.talenti_semplice_evento_titolo);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.talenti_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_talenti_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.pannelloDinastia).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Choice 1 leads to the listaTalentiDinastia screen and carries its own explanation
        // string; its success and failure texts are empty.
        scelte.add(new Scelta(1, context.getString(R.string.talenti_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.listaTalentiDinastia, context.getString(R.string.talenti_semplice_scena_1_scelta_1_spiegazione), context));
        // Choice 2 uses mostraEsito and is the only choice here whose success text is filled, from
        // generaDescrizioneSuccesso; its failure text stays empty.
        scelte.add(new Scelta(2, context.getString(R.string.talenti_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        // Id 13 goes back to impegniStagionali with the shared go-back strings. Like choices 1 and
        // 2, it gets empty benefit and cost lists.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.talenti_semplice_evento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // The placeholders never overlap, so the order of the replacements does not matter. With
        // 12 points and 2 of 7 talents mastered, _NUM_, _NUM1_ and _NUM2_ become 12, 2 and 7. If
        // getTitolo has not run, all three show 0, the int default.
        return context.getString(R.string.talenti_semplice_scena_1_descrizione_1)
                .replace("_NUM_", String.valueOf(puntiDinastia))
                .replace("_NUM1_", String.valueOf(numTalentiCompleti))
                .replace("_NUM2_", String.valueOf(numTalenti))
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_talenti_semplice";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // The same success text serves every choice number; only _TITOLO_ is filled in.
        return context.getString(R.string.talenti_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // This method and getPossibiliCosti return fresh empty lists, so no choice here names any
        // characteristic to change.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        return new ArrayList<>();
    }
}
