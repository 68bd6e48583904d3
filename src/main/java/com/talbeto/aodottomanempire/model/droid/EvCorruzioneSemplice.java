/*
 * Builds a one-scene criminality event in which the player picks among three shuffled responses
 * plus a fixed go-back option. getScene drives the work: for each choice id it asks getBenefici
 * and getPossibiliCosti for randomly drawn characteristic effects, and the generaDescrizione
 * methods for outcome text. Scene title and description are each drawn at random from two string
 * resources, with _TITOLO_ filled by Generatore.generaTitolo. Every getter reads strings through
 * the inherited context, which the constructor hands to Evento. Random picks rely on
 * Utility.getNumero returning an index below the size it is given.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCorruzioneSemplice extends Evento {

    /**
     * Forwards every argument to Evento unchanged; this class never reads the three type
     * parameters.
     */
    public EvCorruzioneSemplice(int id, String soggetto, int tipoParametro1, int tipoParametro2, int tipoParametro3, Context mcontext) {
        super(id, soggetto, tipoParametro1, tipoParametro2, tipoParametro3, mcontext);
    }

    @Override
    public String getSoggetto() {
        // Returns an empty subject whatever soggetto the constructor received.
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.corruzione_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.corruzione_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_corruzione_semplice";
    }

    @Override
    public String getSoundtrack() {
        // Builds a Suono for the short melancholic track and returns only its url.
        Suono suono = new Suono(tipoSuono.malinconica_corta);
        return suono.url_suono;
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
        return tipoEvento.criminalita;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> temp = new ArrayList<>();

        ArrayList<Scelta> scelteTemp = new ArrayList<>();
        Scelta scelta;
        // Choices 1-3 have the same shape: outcome texts and effects looked up with their own id,
        // and tipoScelta.mostraEsito. Effects are rolled here, so each getScene call produces
        // fresh random benefits and costs.
        scelta = new Scelta(1, context.getString(R.string.corruzione_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        scelteTemp.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.corruzione_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        scelteTemp.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.corruzione_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelteTemp.add(scelta);
        // Shuffle the three choices into a random order
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Draws random indices until all three distinct choices are copied, skipping repeats found
        // by contains. A fourth entry in scelteTemp would also need the 3 raised, or one choice
        // would be dropped at random.
        while (scelte.size() < 3) {
            Scelta scelta_temp = scelteTemp.get(Utility.getNumero(0, scelteTemp.size()));
            if (!scelte.contains(scelta_temp))
                scelte.add(scelta_temp);
        }
        // The go-back choice (id 13) is appended after the shuffle, so it always sits last.
        // Neither effect method has a case for 13, so both return empty lists.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte.add(scelta);
        // Only scene 1 exists, so every generator is called with 1.
        temp.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return temp;
    
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i) {
        // Returns a new empty list whatever i is.
        ArrayList<tipoCaratteristica> temp = new ArrayList<>();
        return temp;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i) {
        // These defaults apply to ids without a case, such as 13: a count of one but no
        // candidates, which the size check below turns into no benefit.
        int numCaratteristiche = 1, valore = Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_vantaggio = new ArrayList<>();
        switch (i) {
            case 1:
                valore = Generatore.getValore(1);
                numCaratteristiche = 2;
                caratteristiche_vantaggio.add(tipoCaratteristica.cultura);
                caratteristiche_vantaggio.add(tipoCaratteristica.scienza);
                caratteristiche_vantaggio.add(tipoCaratteristica.infrastrutture);
                caratteristiche_vantaggio.add(tipoCaratteristica.commercio);
                break;
            case 2:
                valore = Generatore.getValore(2);
                numCaratteristiche = 2;
                caratteristiche_vantaggio.add(tipoCaratteristica.cultura);
                caratteristiche_vantaggio.add(tipoCaratteristica.scienza);
                caratteristiche_vantaggio.add(tipoCaratteristica.infrastrutture);
                caratteristiche_vantaggio.add(tipoCaratteristica.commercio);
                break;
            case 3:
                valore = Generatore.getValore(0);
                // Choice 3 gains nothing; its candidate list stays empty, so the count is never
                // used.
                numCaratteristiche = 0;
                break;
        }
        ArrayList<tipoCaratteristica> caratteristiche_scelte = new ArrayList<>();
        // The guard skips the draw when there are no candidates; otherwise the default count of 1
        // would loop forever. numCaratteristiche must not exceed the candidate count, or the loop
        // cannot finish. Example: case 1 draws two distinct entries of the four, say scienza and
        // commercio, and both get the single valore from Generatore.getValore(1).
        if (caratteristiche_vantaggio.size() > 0) {
            while (caratteristiche_scelte.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche_vantaggio.get(Utility.getNumero(0, caratteristiche_vantaggio.size()));
                if (!caratteristiche_scelte.contains(caratteristica))
                    caratteristiche_scelte.add(caratteristica);
            }
            for (int i2 = 0; i2 < caratteristiche_scelte.size(); i2++)
                benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristiche_scelte.get(i2)));

        }
        
        return benefici;
    
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i) {
        int numCaratteristiche = 1, valore = Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche_svantaggio = new ArrayList<>();

        // Choices 1 and 2 each cost one of vassalli or nobilta, at getValore(-2) and
        // getValore(-3). Choice 3 costs two of the four characteristics the other choices can
        // gain, at getValore(-3).
        switch (i) {
            case 1:
                numCaratteristiche = 1;
                valore = Generatore.getValore(-2);
                caratteristiche_svantaggio.add(tipoCaratteristica.vassalli);
                caratteristiche_svantaggio.add(tipoCaratteristica.nobilta);
                break;
            case 2:
                numCaratteristiche = 1;
                valore = Generatore.getValore(-3);
                caratteristiche_svantaggio.add(tipoCaratteristica.vassalli);
                caratteristiche_svantaggio.add(tipoCaratteristica.nobilta);
                break;
            case 3:
                numCaratteristiche = 2;
                valore = Generatore.getValore(-3);
                caratteristiche_svantaggio.add(tipoCaratteristica.cultura);
                caratteristiche_svantaggio.add(tipoCaratteristica.scienza);
                caratteristiche_svantaggio.add(tipoCaratteristica.infrastrutture);
                caratteristiche_svantaggio.add(tipoCaratteristica.commercio);
                break;
        }
        ArrayList<tipoCaratteristica> caratteristiche_scelte = new ArrayList<>();
        // Same distinct draw as in getBenefici; id 13 has no candidates and gets an empty list.
        if (caratteristiche_svantaggio.size() > 0) {
            while (caratteristiche_scelte.size() != numCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristiche_svantaggio.get(Utility.getNumero(0, caratteristiche_svantaggio.size()));
                if (!caratteristiche_scelte.contains(caratteristica))
                    caratteristiche_scelte.add(caratteristica);
            }
            for (int i2 = 0; i2 < caratteristiche_scelte.size(); i2++)
                costi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche_scelte.get(i2)));

        }
        return costi;
    
    }

    @Override
    public String generaTitoloScena(int i) {
        ArrayList<String> temp = new ArrayList<>();
        // Only scene 1 has title variants; the callers here always pass 1.
        if (i == 1) {
            temp.add(context.getString(R.string.corruzione_semplice_scena_1_titolo_1));
            temp.add(context.getString(R.string.corruzione_semplice_scena_1_titolo_2));
        }
        // Picks one of the two variants at random and replaces every _TITOLO_ with a freshly
        // generated value.
        return temp.get(Utility.getNumero(0, temp.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int i) {
        ArrayList<String> temp = new ArrayList<>();
        if (i == 1) {
            temp.add(context.getString(R.string.corruzione_semplice_scena_1_descrizione_1));
            temp.add(context.getString(R.string.corruzione_semplice_scena_1_descrizione_2));
        }
        // Generatore.generaTitolo runs again here, separately from the title's own call.
        return temp.get(Utility.getNumero(0, temp.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int i) {
        // Ignores i, so all three choices share one success text.
        return context.getString(R.string.corruzione_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int i) {
        // Every choice gets an empty failure text.
        return "";
    }

    @Override
    public String generaImmagine(int i) {
        return "evento_corruzione_semplice";
    }
}
