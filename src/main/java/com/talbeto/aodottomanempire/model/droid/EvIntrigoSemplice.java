/*
 * Builds a one-scene intrigue event whose content is re-rolled on every call to getScene. The
 * three outcome choices are shuffled into random order, and a fixed return choice always comes
 * last. Each choice's benefits and costs are fixed when the choice is built: getBenefici and
 * getPossibiliCosti draw distinct characteristics at random from a pool for that choice and give
 * them all one value from Generatore.getValore. Titles and descriptions come from string
 * resources, with placeholders filled in by generated titles and character names, so two calls to
 * getScene normally give different text and effects.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Event shown as a simple scene of the intrigue kind; everything it returns is built from the
 * inherited context, so the context passed to the constructor must be usable for resource lookups.
 */
public class EvIntrigoSemplice extends Evento {
    public EvIntrigoSemplice(int id, String categoria, int minimoAggiunto, int massimoTolto, int numeroEvento, Context context) {
        super(id, categoria, minimoAggiunto, massimoTolto, numeroEvento, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.intrigo;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.intrigo_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.intrigo_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is made on every call and only its url_suono is kept.
        Suono suono = new Suono(tipoSuono.misteriosa_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        // Only scene 1 exists; the title and description generators below fill their pools only
        // for this number.
        int numeroScena = 1;

        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Choices 1 to 3 differ in resource text, the seventh argument (70, 80, 100) and the
        // rolled benefits and costs, which are fixed inside the Scelta once it is built.
        Scelta scelta1 = new Scelta(1,
                context.getString(R.string.intrigo_semplice_scena_1_scelta_1),
               "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                70,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                context);
        sceltePossibili.add(scelta1);

        Scelta scelta2 = new Scelta(2,
                context.getString(R.string.intrigo_semplice_scena_1_scelta_2),
               "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                80,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context);
        sceltePossibili.add(scelta2);


        // Choice 3 gets an empty failure text, because generaDescrizioneFallimento has no case for
        // 3.
        Scelta scelta3 = new Scelta(3,
                context.getString(R.string.intrigo_semplice_scena_1_scelta_3),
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
        sceltePossibili.add(scelta3);


        ArrayList<Scelta> sceltePrese = new ArrayList<>();
        // Draws random indices until all three distinct choices are taken, which shuffles their
        // order. The loop ends only because the pool holds three distinct objects; a pool with
        // fewer than three would never reach the size.
        while (sceltePrese.size() < 3) {
            Scelta scelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!sceltePrese.contains(scelta)) {
                sceltePrese.add(scelta);
            }
        }

        // The return choice is added after the shuffle, so it is always the fourth and last.
        // Number 13 matches no case in getBenefici or getPossibiliCosti, so both lists come back
        // empty.
        Scelta sceltaNormale = new Scelta(13,
                context.getString(R.string.scelta_torna_indietro),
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
        sceltePrese.add(sceltaNormale);



        // Title, description and image are each generated once here; the title and description
        // each make their own random pick.
        Scena scena = new Scena(
                generaTitoloScena(numeroScena),
                generaDescrizioneScena(numeroScena),
                generaImmagine(numeroScena),
                "",
                sceltePrese,
                context
        );

        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // Every choice shares one success text; numeroScelta is not used.
        String descrizione = context.getString(R.string.intrigo_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        String descrizione = "";
        // Only choices 1 and 2 have a failure text; any other number keeps the empty string, and
        // replace on it still gives "".
        switch (numeroScelta) {
            case 1:
                descrizione = context.getString(R.string.intrigo_semplice_scena_1_fallimento_1);
                break;
            case 2:
                descrizione = context.getString(R.string.intrigo_semplice_scena_1_fallimento_2);
                break;
        }

        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));

        return descrizione;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        String titolo = "";

        ArrayList<String> descrizioniPreimpostate = new ArrayList<>();

        // Pools are filled only for scene 1; any other number leaves the list empty, and the get
        // call below would then throw.
        if (numeroScena == 1){
            descrizioniPreimpostate.add(context.getString(R.string.intrigo_semplice_scena_1_titolo_1));
            descrizioniPreimpostate.add(context.getString(R.string.intrigo_semplice_scena_1_titolo_2));
        }


        //seleziono una descrizione a caso tra quelle preimpostate
        titolo = descrizioniPreimpostate.get(Utility.getNumero(0, descrizioniPreimpostate.size()));

        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione = "";

        ArrayList<String> descrizioniPreimpostate = new ArrayList<>();

        if (numeroScena == 1) {
            // Both characters are always generated, even though only one of the two descriptions
            // is kept.
            Personaggio nobiluomo = new Personaggio(tipoPersonaggio.nobile, context);
            String nomeCompleto = nobiluomo.nomeCompleto;
            descrizioniPreimpostate.add(context.getString(R.string.intrigo_semplice_scena_1_descrizione_1).replace("_NOME_", nomeCompleto));
            Personaggio cavaliere = new Personaggio(tipoPersonaggio.cavaliere, context);
            String nomeCompletoCavaliere = cavaliere.nomeCompleto;
            descrizioniPreimpostate.add(context.getString(R.string.intrigo_semplice_scena_1_descrizione_2).replace("_NOME_", nomeCompletoCavaliere));
        }

        //seleziono una descrizione a caso tra quelle preimpostate
        descrizione = descrizioniPreimpostate.get(Utility.getNumero(0, descrizioniPreimpostate.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));


        return descrizione;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // Always returns a new, empty list, whatever the choice number.
        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();

        return listaCaratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        // Number of distinct characteristics to pick. Case 1 keeps this default of 2; cases 2 and
        // 3 override it.
        int quanteCaratteristiche = 2;

        // Fallback for numbers with no case, such as 13. Those numbers also leave the pool empty,
        // so this value is never used for them.
        int valoreBeneficio = Generatore.getValore(0);

        ArrayList<tipoCaratteristica> caratteristicheCoinvolte = new ArrayList<>();

        switch (numeroScelta) {
            case 1:
                valoreBeneficio = Generatore.getValore(2);
                caratteristicheCoinvolte.add(tipoCaratteristica.popolo);
                caratteristicheCoinvolte.add(tipoCaratteristica.nobilta);
                caratteristicheCoinvolte.add(tipoCaratteristica.esercito);
                caratteristicheCoinvolte.add(tipoCaratteristica.cultura);
                caratteristicheCoinvolte.add(tipoCaratteristica.vassalli);
                caratteristicheCoinvolte.add(tipoCaratteristica.chiesa);
                break;
            case 2:
                valoreBeneficio = Generatore.getValore(3);
                // Picks exactly one of cultura and oro; for example, a roll that lands on oro
                // gives a single benefit on oro worth Generatore.getValore(3).
                quanteCaratteristiche = 1;
                caratteristicheCoinvolte.add(tipoCaratteristica.cultura);

                caratteristicheCoinvolte.add(tipoCaratteristica.oro);
                break;
            case 3:
                valoreBeneficio = Generatore.getValore(0);
                // No characteristics and an empty pool, so choice 3 returns no benefits at all.
                quanteCaratteristiche = 0;
                break;

        }

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // An empty pool skips the loop and returns an empty list. Otherwise the count must not
        // exceed the pool size, or the loop below never ends.
        if (caratteristicheCoinvolte.size() > 0) {
            while (caratteristiche.size() != quanteCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheCoinvolte.get(Utility.getNumero(0, caratteristicheCoinvolte.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristiche.size(); i++) {
                // Every picked characteristic gets the same value. For example, case 1 might pick
                // nobilta and chiesa, and both get the one rolled Generatore.getValore(2).
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, caratteristiche.get(i)));
            }
        }


        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        // As in getBenefici, the default of 2 applies only to case 2, which picks two of its four
        // characteristics.
        int quanteCaratteristiche = 2;

        int valoreCosto = Generatore.getValore(0);

        ArrayList<tipoCaratteristica> caratteristicheCoinvolte = new ArrayList<>();

        switch (numeroScelta) {
            case 1:
                // Choice 1 always costs oro alone, so the later random pick can only return it.
                valoreCosto = Generatore.getValore(-3);
                quanteCaratteristiche = 1;
                //diminuisco le riserve di oro
                caratteristicheCoinvolte.add(tipoCaratteristica.oro);
                break;
            case 2:
                valoreCosto = Generatore.getValore(-1);
                caratteristicheCoinvolte.add(tipoCaratteristica.popolo);
                caratteristicheCoinvolte.add(tipoCaratteristica.nobilta);
                caratteristicheCoinvolte.add(tipoCaratteristica.vassalli);
                caratteristicheCoinvolte.add(tipoCaratteristica.chiesa);
                break;
            case 3:
                // Choice 3 costs one characteristic out of six, and the value is drawn with the
                // same argument as choice 2.
                valoreCosto = Generatore.getValore(-1);
                quanteCaratteristiche = 1;
                caratteristicheCoinvolte.add(tipoCaratteristica.popolo);
                caratteristicheCoinvolte.add(tipoCaratteristica.nobilta);
                caratteristicheCoinvolte.add(tipoCaratteristica.esercito);
                caratteristicheCoinvolte.add(tipoCaratteristica.cultura);
                caratteristicheCoinvolte.add(tipoCaratteristica.vassalli);
                caratteristicheCoinvolte.add(tipoCaratteristica.chiesa);
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // An empty pool gives an empty cost list; this is what happens for choice 13. Otherwise
        // the count must fit the pool, or the loop never ends.
        if (caratteristicheCoinvolte.size() > 0) {
            while (caratteristiche.size() != quanteCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheCoinvolte.get(Utility.getNumero(0, caratteristicheCoinvolte.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int i = 0; i < caratteristiche.size(); i++) {
                // All picked costs share the single valoreCosto rolled above.
                costi.add(new InfluenzaCaratteristiche(0, valoreCosto, caratteristiche.get(i)));
            }
        }


        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // Every scene number maps to the same image name that getImmagine returns.
        String urlImmagine = "evento_intrigo_semplice";
        return urlImmagine;
    }

    @Override
    public String getImmagine() {
        return "evento_intrigo_semplice";
    }

    @Override
    public String getSoggetto() {
        // This event has no subject and is marked as not historical.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
