/*
 * Defines a simple crime event about bandits that offers one scene. getScene builds three choices,
 * puts them in a random order, adds a back button, and wraps them in a Scena whose title and
 * description are picked at random. Each choice gets its rewards from getBenefici and its costs
 * from getPossibiliCosti. Those two methods draw random traits and values through
 * Utility.getNumero and Generatore.getValore, so every call to getScene produces fresh effects.
 * Placeholder tokens in the text resources are replaced with generated titles and names each time
 * the text is built.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvBanditiSemplice extends Evento {
    public EvBanditiSemplice(int idEvento, String nomeEvento, int idRegione, int intensita, int turniNecessari, Context context) {
        super(idEvento, nomeEvento, idRegione, intensita, turniNecessari, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.criminalita;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.banditi_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.banditi_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // Builds a new Suono of type giustizia_corta on each call and returns only its url field.
        Suono suono = new Suono(tipoSuono.giustizia_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> tutteScelte = new ArrayList<>();
        Scelta scelta;

        int idScelta = 1;
        // Each choice has its rewards and costs generated on the spot. Its failure text is always
        // empty, because generaDescrizioneFallimento returns "".
        scelta = new Scelta(idScelta, context.getString(R.string.banditi_semplice_scena_1_scelta_1), "",false, getBenefici(idScelta), getPossibiliCosti(idScelta), 100, generaDescrizioneFallimento(idScelta), generaDescrizioneSuccesso(idScelta), tipoScelta.mostraEsito,"", context);
        tutteScelte.add(scelta);

        idScelta = 2;
        scelta = new Scelta(idScelta, context.getString(R.string.banditi_semplice_scena_1_scelta_2), "",false, getBenefici(idScelta), getPossibiliCosti(idScelta), 100, generaDescrizioneFallimento(idScelta), generaDescrizioneSuccesso(idScelta), tipoScelta.mostraEsito, "", context);
        tutteScelte.add(scelta);

        idScelta = 3;
        scelta = new Scelta(idScelta, context.getString(R.string.banditi_semplice_scena_1_scelta_3), "",false, getBenefici(idScelta), getPossibiliCosti(idScelta), 100, generaDescrizioneFallimento(idScelta), generaDescrizioneSuccesso(idScelta), tipoScelta.mostraEsito, "", context);
        tutteScelte.add(scelta);

        ArrayList<Scelta> scelte = new ArrayList<>();
        // tutteScelte holds exactly three choices, so this loop ends only after all three have
        // been drawn. The result is the same three choices in a random order. If the target count
        // were larger than the list, the loop would never finish.
        while (scelte.size() < 3) {
            int numero = Utility.getNumero(0, tutteScelte.size());
            Scelta scelta1 = tutteScelte.get(numero);
            if (!scelte.contains(scelta1)) {
                scelte.add(scelta1);
            }
        }

        // bottone indietro
        idScelta = 13;
        // No case in getBenefici or getPossibiliCosti handles id 13. Both methods therefore end
        // with an empty trait list and return no effects, so the back button changes nothing. It
        // passes an explanation string instead of outcome texts.
        scelta = new Scelta(idScelta, context.getString(R.string.scelta_torna_indietro), "", false,  getBenefici(idScelta), getPossibiliCosti(idScelta), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte.add(scelta);
        int idScena = 1;
        // The scene image comes from generaImmagine, which gives the same name for any scene id.
        Scena scena = new Scena(generaTitoloScena(idScena), generaDescrizioneScena(idScena), generaImmagine(idScena), "", scelte, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // idScelta is ignored, so all three choices share one success text. A new title is
        // generated into _TITOLO_ on every call.
        return context.getString(R.string.banditi_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> titoli = new ArrayList<>();

        // Only idScena 1 fills the candidate list. Any other id leaves it empty, and titoli.get
        // then throws.
        if (idScena == 1) {
            titoli.add(context.getString(R.string.banditi_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.banditi_semplice_scena_1_titolo_2));
        }

        // The returned number is used as an index into titoli, so one of the two titles is chosen
        // at random.
        int num = Utility.getNumero(0, titoli.size());
        String titolo = titoli.get(num);
        titolo = titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> descrizioni = new ArrayList<>();

        if (idScena == 1) {
            // _TITOLO_ is replaced in each candidate before the draw, so the two descriptions may
            // carry different generated titles.
            descrizioni.add(context.getString(R.string.banditi_semplice_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)));
            descrizioni.add(context.getString(R.string.banditi_semplice_scena_1_descrizione_2).replace("_TITOLO_", Generatore.generaTitolo(context)));
        }

        int num = Utility.getNumero(0, descrizioni.size());
        String descrizione = descrizioni.get(num);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        // _NOME_ becomes a generated male first name plus a surname, joined by a space.
        descrizione = descrizione.replace("_NOME_", Personaggio.getNomeMaschile() + " " + Personaggio.getCognome());
        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // Returns an empty list for every choice, so no traits are tied to any of this event's
        // choices.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Defaults apply to ids without a case, such as the back button's 13: value from
        // getValore(0), one trait wanted, but no candidates.
        int bonus = Generatore.getValore(0);
        int numeroIntensita = 1;

        switch (idScelta) {
            case 1:
                // Choices 1 and 2 each reward exactly one trait, drawn at random from the five
                // social groups, using a value from getValore(2).
                bonus = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 2:
                bonus = Generatore.getValore(2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 3:
                bonus = Generatore.getValore(0);
                // Choice 3 adds no candidate traits and sets the count to zero, so it returns no
                // rewards.
                numeroIntensita = 0;
                break;
        }

        ArrayList<tipoCaratteristica> caratteristicheDaAggiungere = new ArrayList<>();
        // This guard is needed for every id that added no candidates, such as 13. There the target
        // count is 1 and the list is empty, so without the guard the loop below would never end.
        if (caratteristiche.size() > 0) {
            // Draws distinct traits until the wanted count is reached. This requires
            // numeroIntensita to be no greater than the number of candidates.
            while (caratteristicheDaAggiungere.size() != numeroIntensita) {
                int num = Utility.getNumero(0, caratteristiche.size());
                tipoCaratteristica caratteristica = caratteristiche.get(num);
                if (!caratteristicheDaAggiungere.contains(caratteristica)) {
                    caratteristicheDaAggiungere.add(caratteristica);
                }
            }

            for (int i=0; i < caratteristicheDaAggiungere.size(); i++) {
                // Every selected trait receives the same bonus value.
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, bonus, caratteristicheDaAggiungere.get(i));
                benefici.add(influenza);
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int bonus = Generatore.getValore(0);
        // The default of two traits matters only for choice 3, the only case that keeps it. Choice
        // 3 takes two distinct groups out of five, for example popolo and chiesa, and both get the
        // same value from getValore(-2).
        int numeroIntensita = 2;

        switch (idScelta) {
            case 1:
                // Choice 1 always costs esercito and choice 2 always costs cibo. Each has a single
                // candidate and a count of 1, so the draw below is fixed.
                bonus = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.esercito);
                numeroIntensita = 1;
                break;
            case 2:
                bonus = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.cibo);
                numeroIntensita = 1;
                break;
            case 3:
                bonus = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            default:
                // Ids without a case add no traits, so the guard below skips the draw and the
                // costs come back empty.
                numeroIntensita = 1;
                break;
        }

        ArrayList<tipoCaratteristica> caratteristicheDaAggiungere = new ArrayList<>();
        if (caratteristiche.size() > 0) {
            while (caratteristicheDaAggiungere.size() != numeroIntensita) {
                int num = Utility.getNumero(0, caratteristiche.size());
                tipoCaratteristica caratteristica = caratteristiche.get(num);
                if (!caratteristicheDaAggiungere.contains(caratteristica)) {
                    caratteristicheDaAggiungere.add(caratteristica);
                }
            }

            for (int i=0; i < caratteristicheDaAggiungere.size(); i++) {
                InfluenzaCaratteristiche influenza = new InfluenzaCaratteristiche(0, bonus, caratteristicheDaAggiungere.get(i));
                costi.add(influenza);
            }
        }

        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Every choice shares this empty failure text.
        return "";
    }

    @Override
    public String generaImmagine(int idScena) {
        // The scene image and the event image (getImmagine) use the same resource name.
        return "evento_banditi_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        // Marks the event as not historical.
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_banditi_semplice";
    }

    @Override
    public String getSoggetto() {
        return "";
    }
}
