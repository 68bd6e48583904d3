/*
 * Builds a one-scene investment event that always offers all three of its choices, in random
 * order, followed by a fixed go-back choice. Every choice gets exactly one benefit and exactly one
 * cost, each characteristic drawn at random from a group of four. Choices 1 and 2 gain on popolo,
 * nobilta, vassalli or servi and pay on oro, infrastrutture, commercio or scienza; choice 3 works
 * the other way round. Scene texts pick one of two localized variants and fill in a generated
 * title and city name, and failure texts are always empty.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Holds no state of its own; every getScene call builds new choices and draws fresh random values
 * through the inherited context.
 */
public class EvDisboscazioneSemplice extends Evento
{

    /**
     * Forwards every argument unchanged to the Evento constructor; this class adds no setup.
     */
    public EvDisboscazioneSemplice(int id_template_evento, String movimento, int probabilità_generale_rita, int probabilità_generale_slau, int probabilità_generale_segr, Context thisview)
    {
        super(id_template_evento, movimento, probabilità_generale_rita, probabilità_generale_slau, probabilità_generale_segr, thisview);
    }

    @Override
    public tipoScena getTipoScena()
    {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento()
    {
        return tipoEvento.investimenti;
    }

    @Override
    public String getTitolo()
    {
        return context.getString(R.string.loc_ui_disboscazione_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione()
    {
        return context.getString(R.string.loc_ui_disboscazione_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack()
    {
        // A new Suono is built per call and only its url_suono is returned.
        Suono suono = new Suono(tipoSuono.decisioni_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene()
    {
        ArrayList<Scena> scene = new ArrayList<Scena>();

        ArrayList<Scelta> possibiliScelte = new ArrayList<>();
        Scelta scelta;

        // All three candidates are built here with their effects and texts already drawn, so each
        // getScene call repeats every random draw.
        scelta = new Scelta(1, context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                100,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(2, context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                100,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(3, context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_scelta_3),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                100,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        ArrayList<Scelta> scelteAssegnate = new ArrayList<>();

        // Three candidates and three slots mean the loop always ends holding all of them; only
        // their order is random. The index from Utility.getNumero must stay below size for get.
        // Example: draws 2, 2, 0, 0, 1 keep ids 3, 1, 2.
        while (scelteAssegnate.size() < 3)
        {
            Scelta scelta_assegnata = possibiliScelte.get(Utility.getNumero(0, possibiliScelte.size()));
            if (!scelteAssegnate.contains(scelta_assegnata))
                scelteAssegnate.add(scelta_assegnata);
        }

        // Id 13 matches no case in getBenefici or getPossibiliCosti, so this choice has empty
        // effect lists and always comes last.
        Scelta scelta_usuale =
                new Scelta(13, context.getString(R.string.scelta_torna_indietro),
                        "",
                        false,
                        getBenefici(13),
                        getPossibiliCosti(13),
                        100,
                        "",
                        "",
                        tipoScelta.impegniStagionali,
                        context.getString(R.string.scelta_torna_indietro_spiegazione),
                        context);
        scelteAssegnate.add(scelta_usuale);

        Scena scena = new Scena(generaTitoloScena(1),
                generaDescrizioneScena(1),
                generaImmagine(1),
                "",
                scelteAssegnate,
                context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String generaTitoloScena(int id_evento)
    {
        String stringa = "";
        ArrayList<String> possibili_stringhe = new ArrayList<String>();
        // Only id_evento 1 adds variants; any other id leaves the list empty and the get below
        // throws.
        if (id_evento == 1)
        {
            possibili_stringhe.add(context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_titolo_1));
            possibili_stringhe.add(context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_titolo_2));
        }

        int numero_possibilita = Utility.getNumero(0, possibili_stringhe.size());
        stringa = possibili_stringhe.get(numero_possibilita);
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public String generaDescrizioneScena(int id_evento)
    {
        String stringa = "";
        ArrayList<String> possibili_stringhe = new ArrayList<String>();
        if (id_evento == 1)
        {
            possibili_stringhe.add(context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_descrizione_1));
            possibili_stringhe.add(context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_descrizione_2));
        }

        int numero_possibilita = Utility.getNumero(0, possibili_stringhe.size());
        stringa = possibili_stringhe.get(numero_possibilita);
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));
        // Unlike the title, the description also gets a generated city name, drawn once and used
        // for every placeholder occurrence.
        stringa = stringa.replace("_CITTA_", Generatore.generaNome(tipoNome.città, context));

        return stringa;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int id_scelta)
    {
        // Returns a new empty list for every id.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta)
    {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        // Replaced in cases 1–3. For any other id the group stays empty, so this first value is
        // never used.
        int valore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        // Cases 1 and 2 share a group and differ only in the argument (3 against 2); case 3 uses
        // the group that choices 1 and 2 pay from.
        switch (id_scelta)
        {
            case 1:
            {
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            }
            case 2:
            {
                valore = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            }
            case 3:
            {
                valore = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.commercio);
                caratteristiche.add(tipoCaratteristica.scienza);
                break;
            }
        }

        ArrayList<tipoCaratteristica> caratteristiche_assegnate = new ArrayList<>();
        // An empty group, meaning any id outside 1–3, skips selection entirely and returns an
        // empty list.
        if (caratteristiche.size() > 0)
        {
            // Stops at exactly one entry. The list starts empty, so the first draw is always
            // accepted and the body runs once. Example: id 3 with index 2 picks commercio.
            while (caratteristiche_assegnate.size() != 1)
            {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_assegnate.contains(caratteristica))
                    caratteristiche_assegnate.add(caratteristica);
            }

            // Runs once, creating a single InfluenzaCaratteristiche with the value drawn in the
            // switch.
            for (int i = 0; i < caratteristiche_assegnate.size(); i++)
            {
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, caratteristiche_assegnate.get(i));
                benefici.add(influenzaCaratteristiche);
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta)
    {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        int valore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        // Choice 1 pays with argument -2 and choice 2 with -1, both from oro, infrastrutture,
        // commercio or scienza; choice 3 pays -2 from popolo, nobilta, vassalli or servi.
        switch (id_scelta)
        {
            case 1:
            {
                valore = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.commercio);
                caratteristiche.add(tipoCaratteristica.scienza);
                break;
            }
            case 2:
            {
                valore = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.commercio);
                caratteristiche.add(tipoCaratteristica.scienza);
                break;
            }
            case 3:
            {
                valore = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            }
        }

        ArrayList<tipoCaratteristica> caratteristiche_assegnate = new ArrayList<>();
        if (caratteristiche.size() > 0)
        {
            // Drawn separately from the benefit pick, so a choice's cost characteristic does not
            // depend on which benefit was chosen. As before, the loop runs once.
            while (caratteristiche_assegnate.size() != 1)
            {
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_assegnate.contains(caratteristica))
                    caratteristiche_assegnate.add(caratteristica);
            }

            for (int i = 0; i < caratteristiche_assegnate.size(); i++)
            {
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, caratteristiche_assegnate.get(i));
                costi.add(influenzaCaratteristiche);
            }
        }

        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scelta)
    {
        String stringa = "";
        // Ignores id_scelta, so all three choices share one success text with a generated title
        // filled in.
        stringa = context.getString(R.string.loc_ui_disboscazione_semplice_scena_1_successo);
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scelta)
    {
        // Returns an empty string for every id, so no choice here carries failure text.
        String stringa = "";
        return stringa;
    }

    @Override
    public String generaImmagine(int id_evento)
    {
        // Ignores id_evento and returns the fixed key from getImmagine.
        String immagine = getImmagine();
        return immagine;
    }

    @Override
    public boolean getEventoStorico()
    {
        // Always false for this event.
        return false;
    }

    @Override
    public String getImmagine()
    {
        // Fixed image key passed to the Scena through generaImmagine.
        return "evento_disboscazione_semplice";
    }

    @Override
    public String getSoggetto()
    {
        // Always an empty string; this event names no subject.
        return "";
    }
}
