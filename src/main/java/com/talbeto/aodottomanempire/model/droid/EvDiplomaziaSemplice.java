/*
 * Builds a one-scene diplomatic event whose scene offers three of ten prepared choices, picked at
 * random, plus a fixed go-back choice. getScene drives the work. Each candidate Scelta takes its
 * effects from getBenefici and getPossibiliCosti, and its outcome texts from
 * generaDescrizioneSuccesso and generaDescrizioneFallimento. The scene's own title, description
 * and image come from generaTitoloScena, generaDescrizioneScena and generaImmagine. All text is
 * read through the inherited context, and nothing is cached: every getScene call rebuilds the
 * choices and draws every random value again.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Keeps no state of its own beyond what Evento holds. Every override either returns a constant or
 * builds its result fresh from context resources and Generatore draws.
 */
public class EvDiplomaziaSemplice extends Evento
{

    /**
     * Forwards every argument unchanged to the Evento constructor; this class adds no fields or
     * setup.
     */
    public EvDiplomaziaSemplice(int id_template_evento, String movimento, int probabilità_generale_rita, int probabilità_generale_slau, int probabilità_generale_segr, Context thisview)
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
        return tipoEvento.diplomatico;
    }

    @Override
    public String getTitolo()
    {
        return context.getString(R.string.diplomazia_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione()
    {
        return context.getString(R.string.diplomazia_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack()
    {
        // A new Suono is built on every call and only its url_suono is read, so the result depends
        // only on the fixed sound type.
        Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene()
    {
        // Only one Scena is ever added, so callers always get a single-element list.
        ArrayList<Scena> scene = new ArrayList<Scena>();

        ArrayList<Scelta> possibiliScelte = new ArrayList<>();
        Scelta scelta;

        // Each candidate is fully built here, before the random pick below, so getBenefici,
        // getPossibiliCosti and both description methods run for all ten ids. Their random values
        // are drawn even for the seven choices that get discarded.
        scelta = new Scelta(1, context.getString(R.string.diplomazia_semplice_scena_1_scelta_1),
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

        scelta = new Scelta(2, context.getString(R.string.diplomazia_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                70,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(3, context.getString(R.string.diplomazia_semplice_scena_1_scelta_3),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                40,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(4, context.getString(R.string.loc_ui_diplomazia_semplice_scena_1_scelta_4),
                "",
                false,
                getBenefici(4),
                getPossibiliCosti(4),
                100,
                generaDescrizioneFallimento(4),
                generaDescrizioneSuccesso(4),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(5, context.getString(R.string.diplomazia_semplice_scena_1_scelta_5),
                "",
                false,
                getBenefici(5),
                getPossibiliCosti(5),
                100,
                generaDescrizioneFallimento(5),
                generaDescrizioneSuccesso(5),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(6, context.getString(R.string.diplomazia_semplice_scena_1_scelta_6),
                "",
                false,
                getBenefici(6),
                getPossibiliCosti(6),
                100,
                generaDescrizioneFallimento(6),
                generaDescrizioneSuccesso(6),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(7, context.getString(R.string.diplomazia_semplice_scena_1_scelta_7),
                "",
                false,
                getBenefici(7),
                getPossibiliCosti(7),
                75,
                generaDescrizioneFallimento(7),
                generaDescrizioneSuccesso(7),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(8, context.getString(R.string.diplomazia_semplice_scena_1_scelta_8),
                "",
                false,
                getBenefici(8),
                getPossibiliCosti(8),
                50,
                generaDescrizioneFallimento(8),
                generaDescrizioneSuccesso(8),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(9, context.getString(R.string.diplomazia_semplice_scena_1_scelta_9),
                "",
                false,
                getBenefici(9),
                getPossibiliCosti(9),
                25,
                generaDescrizioneFallimento(9),
                generaDescrizioneSuccesso(9),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        scelta = new Scelta(10, context.getString(R.string.diplomazia_semplice_scena_1_scelta_10),
                "",
                false,
                getBenefici(10),
                getPossibiliCosti(10),
                100,
                generaDescrizioneFallimento(10),
                generaDescrizioneSuccesso(10),
                tipoScelta.mostraEsito,
                "",
                context);
        possibiliScelte.add(scelta);

        // Draws random indexes until three different candidates are held; a repeated draw is
        // simply skipped, so the loop needs at least three candidates or it never ends. The value
        // from Utility.getNumero(0, size) goes straight into get, so it must stay below size.
        // Example: draws 4, 4, 9, 1 keep the choices at indexes 4, 9 and 1, that is ids 5, 10 and
        // 2, in that order.
        ArrayList<Scelta> scelteAssegnate = new ArrayList<>();

        while (scelteAssegnate.size() < 3)
        {
            Scelta scelta_assegnata = possibiliScelte.get(Utility.getNumero(0, possibiliScelte.size()));
            if (!scelteAssegnate.contains(scelta_assegnata))
                scelteAssegnate.add(scelta_assegnata);
        }

        // Always appended after the random three, so the scene always ends with this fourth
        // choice. Id 13 matches no case in getBenefici or getPossibiliCosti, so both lists come
        // back empty. It uses impegniStagionali rather than mostraEsito, with its own explanation
        // text and empty outcome texts.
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

        // Scene id 1 is the only id for which generaTitoloScena and generaDescrizioneScena add any
        // text variants; generaImmagine ignores the id.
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
        // Only id_evento 1 fills the list; any other id leaves it empty, and the get below then
        // throws, so callers must pass 1.
        if (id_evento == 1)
        {
            possibili_stringhe.add(context.getString(R.string.diplomazia_semplice_scena_1_titolo_1));
            possibili_stringhe.add(context.getString(R.string.diplomazia_semplice_scena_1_titolo_2));
        }

        // With two variants the drawn index has to be 0 or 1, which picks one of the two localized
        // titles.
        int numero_possibilita = Utility.getNumero(0, possibili_stringhe.size());
        stringa = possibili_stringhe.get(numero_possibilita);
        // The generated title is requested once, and String.replace puts that same value in every
        // place the placeholder appears.
        stringa = stringa.replace("_TITOLO", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public String generaDescrizioneScena(int id_evento)
    {
        String stringa = "";
        ArrayList<String> possibili_stringhe = new ArrayList<String>();
        // Same rule as the title: only id 1 adds variants, and any other id makes the get below
        // throw on the empty list.
        if (id_evento == 1)
        {
            possibili_stringhe.add(context.getString(R.string.diplomazia_semplice_scena_1_descrizione_1));
            possibili_stringhe.add(context.getString(R.string.diplomazia_semplice_scena_1_descrizione_2));
        }

        int numero_possibilita = Utility.getNumero(0, possibili_stringhe.size());
        stringa = possibili_stringhe.get(numero_possibilita);
        // Substitutes one generated title for every occurrence of the placeholder, so a
        // description that names it twice stays consistent.
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int id_scelta)
    {
        // Returns a new empty list for every id; no choice here declares characteristics through
        // this method.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta)
    {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        // Overwritten in cases 1–9. Any other id, such as the go-back id 13, matches no case and
        // returns an empty list, so this first value is never used for an effect.
        int valore = Generatore.getValore(0);

        // Each case draws its value separately with Generatore.getValore and pairs it with a
        // characteristic. Benefits pass positive arguments (2 for cases 1–6, 3 for cases 7–9),
        // while getPossibiliCosti passes negative ones.
        switch (id_scelta)
        {
            case 1:
            {
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.fazioni);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 2:
            {
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.barbari);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 3:
            {
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.vassalli);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 4:
            {
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.chiesa);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 5:
            {
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.barbari);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 6:
            {
                // Case 6 is the only benefit with two entries, vassalli then fazioni, and each one
                // gets its own draw, so the two amounts can differ.
                valore = Generatore.getValore(2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.vassalli);
                benefici.add(influenzaCaratteristiche);

                valore = Generatore.getValore(2);
                influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.fazioni);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 7:
            {
                // Cases 7–9 use argument 3 instead of 2 and are paid for with two costs each in
                // getPossibiliCosti, not one.
                valore = Generatore.getValore(3);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.fazioni);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 8:
            {
                valore = Generatore.getValore(3);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.vassalli);
                benefici.add(influenzaCaratteristiche);
                break;
            }
            case 9:
            {
                valore = Generatore.getValore(3);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.barbari);
                benefici.add(influenzaCaratteristiche);
                break;
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta)
    {
        // No starting value is drawn here; each case declares and draws its own. Ids without a
        // case, such as 13, return an empty list.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        switch (id_scelta)
        {
            // Cases 1–4 all charge oro with argument -2, case 5 charges pietra and case 6 charges
            // servi, each as a single entry.
            case 1:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.oro);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 2:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.oro);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 3:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.oro);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 4:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.oro);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 5:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.pietra);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 6:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.servi);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 7:
            {
                // Cases 7 and 8 are identical: nobilta with -2 first, then cultura with -1, each
                // drawn on its own.
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.nobilta);
                costi.add(influenzaCaratteristiche);

                valore = Generatore.getValore(-1);
                influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.cultura);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 8:
            {
                int valore = Generatore.getValore(-2);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.nobilta);
                costi.add(influenzaCaratteristiche);

                valore = Generatore.getValore(-1);
                influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.cultura);
                costi.add(influenzaCaratteristiche);
                break;
            }
            case 9:
            {
                // Case 9 reverses the magnitudes: nobilta is drawn with -1 and esercito with -2,
                // so its entry order and sizes differ from cases 7 and 8.
                int valore = Generatore.getValore(-1);
                InfluenzaCaratteristiche influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.nobilta);
                costi.add(influenzaCaratteristiche);

                valore = Generatore.getValore(-2);
                influenzaCaratteristiche = new InfluenzaCaratteristiche(0, valore, tipoCaratteristica.esercito);
                costi.add(influenzaCaratteristiche);
                break;
            }
        }

        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scelta)
    {
        String stringa = "";
        // Ignores id_scelta, so every choice gets the same success text with a generated title
        // filled in.
        stringa = context.getString(R.string.diplomazia_semplice_scena_1_successo);
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scelta)
    {
        String stringa = "";
        // Ids 1–4 share one failure resource, and ids 5–9 each have their own. Any other id leaves
        // the empty string, which the replace below returns unchanged.
        switch (id_scelta)
        {
            case 1:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_1_2_3_4_fallimento);
                break;
            }
            case 2:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_1_2_3_4_fallimento);
                break;
            }
            case 3:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_1_2_3_4_fallimento);
                break;
            }
            case 4:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_1_2_3_4_fallimento);
                break;
            }
            case 5:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_5_fallimento);
                break;
            }
            case 6:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_6_fallimento);
                break;
            }
            case 7:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_7_fallimento);
                break;
            }
            case 8:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_8_fallimento);
                break;
            }
            case 9:
            {
                stringa = context.getString(R.string.diplomazia_semplice_scena_1_scelta_9_fallimento);
                break;
            }
        }

        // The placeholder is replaced after the switch, so it works for whichever resource was
        // chosen and leaves an empty result empty.
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    @Override
    public String generaImmagine(int id_evento)
    {
        // Ignores id_evento and always returns the fixed name from getImmagine.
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
        // Fixed image key that generaImmagine hands to the Scena.
        return "evento_diplomazia_semplice";
    }

    @Override
    public String getSoggetto()
    {
        // Always an empty string; this event names no subject.
        return "";
    }
}
