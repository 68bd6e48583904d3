/*
 * Builds a single-scene fortune event in which the player picks one of three rewards, shown in
 * random order and followed by a fixed option to go back. Each reward takes its benefits from
 * getBenefici, which gives one base value from Generatore to a fixed set of characteristics, and
 * no choice has costs. Scene title and description are drawn at random from two resource variants
 * each, with the ruler title substituted, and all three rewards share the same success text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCiviltaPerdutaSemplice extends Evento {

    public EvCiviltaPerdutaSemplice(int id, String querykey, int facolta, int periodo, int alea, Context context)
    {
        super(id, querykey, facolta, periodo, alea, context);
    }

    @Override
    public tipoScena getTipoScena()
    {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.fortuna;
    }

    @Override
    public String getTitolo()
    {
        return context.getString(R.string.loc_ui_civiltaperduta_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione()
    {
        return context.getString(R.string.loc_ui_civiltaperduta_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack()
    {
        // A new short positive sound is built on each call and only its url is returned.
        Suono suono = new Suono(tipoSuono.positiva_corta);

        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> output = new ArrayList<>();

        Scena scena;

        Scelta scelta;

        ArrayList<Scelta> scelte;

        // SCENA 1
        {
            scelte = new ArrayList<>();

            // Each reward gets its benefit list, an always-empty cost list, an empty failure text
            // and the success text; generaDescrizioneSuccesso ignores the choice number, so all
            // three show the same outcome text.
            scelta = new Scelta(1, context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_scelta_1), "" , false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
            scelte.add(scelta);

            scelta = new Scelta(2, context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_scelta_2), "" , false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
            scelte.add(scelta);

            scelta = new Scelta(3, context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_scelta_3), "" , false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
            scelte.add(scelta);

            // mescola le scelte in ordine casuale
            ArrayList<Scelta> scelte_var = new ArrayList<>();
            scelte_var.clear();

            // Draws random indices and skips repeats until all three choices are copied, which
            // yields a random permutation; the loop ends only if Utility.getNumero eventually
            // returns every index of scelte, and the limit 3 must equal the number of choices
            // added above, since a smaller value would drop options and a larger one would never
            // finish.
            do {
                Scelta r = scelte.get(Utility.getNumero(0, scelte.size()));

                if (!scelte_var.contains(r))
                    scelte_var.add(r);

            } while (scelte_var.size() < 3);

            // Added after the shuffle so the back option is always last; it leads to
            // impegniStagionali, and getBenefici(13) is empty because no case matches 13.
            scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "" , false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
            scelte_var.add(scelta);

            scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_var, context);

            output.add(scena);
        }

        return output;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena)
    {
        ArrayList<tipoCaratteristica> output = new ArrayList<>();

        return output;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // This default from Generatore.getValore(0) survives only for choice numbers without a
        // case, such as 13, where the characteristic list stays empty anyway.
        int valore_base = Generatore.getValore(0);

        ArrayList<InfluenzaCaratteristiche> output = new ArrayList<>();

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        caratteristiche.clear();

        // Each case sets this equal to the size of its own list, so every listed characteristic is
        // always granted and only their order varies; it must never exceed the list size or the
        // loop below would not end.
        int quante_caratteristiche = 3;

        switch (scelta)
        {
            case 1:
                valore_base = Generatore.getValore(1);

                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cultura);
                caratteristiche.add(tipoCaratteristica.scienza);
                break;

            case 2:
                valore_base = Generatore.getValore(2);

                quante_caratteristiche = 2;

                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                break;

            case 3:
                valore_base = Generatore.getValore(3);

                quante_caratteristiche = 1;

                caratteristiche.add(tipoCaratteristica.chiesa);
                break;
        }

        ArrayList<tipoCaratteristica> caratt_scelte = new ArrayList<>();
        caratt_scelte.clear();

        // sceglie a caso caratteristiche distinte
        if (caratteristiche.size() > 0)
        {
            // The size check above is what stops choice 13 from looping forever, since its list is
            // empty while the count stays 3; for choice 2, draws of vassalli, vassalli, nobilta
            // give [vassalli, nobilta].
            do {
                tipoCaratteristica r = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));

                if (!caratt_scelte.contains(r))
                    caratt_scelte.add(r);

            } while (caratt_scelte.size() != quante_caratteristiche);

            // One influence per picked characteristic, all carrying the same base value computed
            // for this choice.
            for (int k = 0; k < caratt_scelte.size(); k++)
                output.add(new InfluenzaCaratteristiche(0, valore_base, caratt_scelte.get(k)));
        }

        return output;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta)
    {
        // No choice of this event has costs.
        ArrayList<InfluenzaCaratteristiche> output = new ArrayList<>();

        return output;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta)
    {
        // The failure text is empty for every choice.
        String testo = "";

        return testo;
    }

    @Override
    public String generaTitoloScena(int numero_scena)
    {
        ArrayList<String> opzioni = new ArrayList<>();

        String testo;

        switch (numero_scena)
        {
            case 1:
                opzioni.add(context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_titolo_1));
                opzioni.add(context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_titolo_2));
                break;
        }

        // Only scene 1 fills the options, and getScene asks for no other; one of the two titles is
        // picked at random.
        String base = opzioni.get(Utility.getNumero(0, opzioni.size()));
        testo = base.replace("_TITOLO", Generatore.generaTitolo(context));

        return testo;
    }

    @Override
    public String generaDescrizioneScena(int numero_scena)
    {
        ArrayList<String> opzioni = new ArrayList<>();

        String testo;

        switch (numero_scena)
        {
            case 1:
                opzioni.add(context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_descrizione_1));
                opzioni.add(context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_descrizione_2));
                break;
        }

        String base = opzioni.get(Utility.getNumero(0, opzioni.size()));
        // As with the title, one of the two descriptions is picked at random, with _TITOLO_
        // replaced by the generated ruler title.
        testo = base.replace("_TITOLO_", Generatore.generaTitolo(context));

        return testo;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        String testo = context.getString(R.string.loc_ui_civiltaperduta_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));

        return testo;
    }

    @Override
    public String generaImmagine(int scelta) {
        // Every choice uses the same image, the one getImmagine also returns.
        String testo = "evento_civiltaperduta_semplice";

        return testo;
    }

    @Override
    public String getImmagine() {
        return "evento_civiltaperduta_semplice";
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
