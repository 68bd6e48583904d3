/*
 * Defines a one-scene misfortune event about an illness, built entirely from string resources and
 * random draws. getScene is the entry point: it builds three choices, each fed by getBenefici,
 * getPossibiliCosti and the two outcome-text generators, and shuffles them. It then appends a
 * fixed back choice and wraps everything in a single Scena. Every text that shows the generated
 * title asks Generatore for it again at the moment it is built.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvMalattiaSemplice extends  Evento {

    /**
     * Passes every argument unchanged to Evento; the subclass keeps no state of its own beyond
     * what Evento holds.
     */
    public EvMalattiaSemplice(int es, String path, int probabilita, int valore_minimo, int categoria, Context context) {
        super(es, path, probabilita, valore_minimo, categoria, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.sfortuna;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.malattia_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.malattia_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A new Suono is built on every call and only its url_suono is returned.
        return  new Suono(tipoSuono.negativa_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // The event has exactly one scene, so the returned list always holds one element.
        ArrayList<Scena> scene = new ArrayList<>();

        //scelte
        ArrayList<Scelta> scelte = new ArrayList<>();
        Scelta scelta;

        // The first argument, 1 to 3, is also the key handed to getBenefici, getPossibiliCosti and
        // the outcome generators, so those switch cases must stay aligned with these ids.
        scelta = new Scelta(1,context.getString(R.string.malattia_semplice_scena_1_scelta_1),
                "",false,getBenefici(1),
                getPossibiliCosti(1),
                70,generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsitoMorte,"",context);

        scelte.add(scelta);

        scelta = new Scelta(2,context.getString(R.string.malattia_semplice_scena_1_scelta_2),
                "",false,getBenefici(2),
                getPossibiliCosti(2),
                70,generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsitoMorte,"",context);

        scelte.add(scelta);

        scelta = new Scelta(3,context.getString(R.string.malattia_semplice_scena_1_scelta_3),
                "",false,getBenefici(3),
                getPossibiliCosti(3),
                70,generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsitoMorte,"",context);

        scelte.add(scelta);

        // estrae tre scelte distinte in ordine casuale
        ArrayList<Scelta> tutte_le_scelte = new ArrayList<>();
        // Draws random indices and keeps only choices not yet taken; because scelte holds exactly
        // three items, the loop ends only once all three are in, in random order. Adding a fourth
        // choice without raising the target would silently drop one.
        while (tutte_le_scelte.size() < 3) {
            Scelta scelta_estratta = (Scelta) scelte.get(Utility.getNumero(0,scelte.size()));
            if (!tutte_le_scelte.contains(scelta_estratta))
                tutte_le_scelte.add(scelta_estratta);
        }

        // Appended after the shuffle, so the back choice with id 13 is always last. Id 13 matches
        // no case in getBenefici or getPossibiliCosti, so both of its lists come back empty.
        scelta = new Scelta(13,context.getString(R.string.scelta_torna_indietro),
                "",false,getBenefici(13),getPossibiliCosti(13),
                100,"",
                "",
                tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        tutte_le_scelte.add(scelta);

        // The scene title, description and image all use scene id 1, the only id the generators
        // handle.
        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),
                generaImmagine(1),"", tutte_le_scelte,
                context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The choice id is ignored, so all three choices share one success text; only the
        // generated title differs between calls.
        return context.getString(R.string.malattia_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return context.getString(R.string.malattia_semplice_scena_1_fallimento).replace("_TITOLO_",Generatore.generaTitolo(context));
    }


    @Override
    public String generaTitoloScena(int idScena) {
        // Fills candidates only for idScena 1; any other id leaves the list empty, and the get on
        // it would throw IndexOutOfBoundsException.
        ArrayList<String> possibili = new ArrayList<>();

        switch (idScena) {
            case 1:
                possibili.add(context.getString(R.string.malattia_semplice_scena_1_titolo_1));
                possibili.add(context.getString(R.string.malattia_semplice_scena_1_titolo_2));
                break;
        }
        // Picks one of the two title variants at random before substituting the generated title.
        return possibili.get(Utility.getNumero(0,possibili.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> possibili = new ArrayList<>();

        switch (idScena) {
            case 1:
                possibili.add(context.getString(R.string.malattia_semplice_scena_1_descrizione_1));
                possibili.add(context.getString(R.string.malattia_semplice_scena_1_descrizione_2));
                break;
        }
        // Same pattern as the title: one of two descriptions at random, with the generated title
        // substituted.
        return possibili.get(Utility.getNumero(0,possibili.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // Returns a new empty list for every choice.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Every case leaves possibili empty, so the draw block is skipped and the result is an
        // empty list for ids 1–3, 13 and any other id.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        int valore_minimo = 0;
        int valore = Generatore.getValore(valore_minimo);

        ArrayList<tipoCaratteristica> possibili = new ArrayList<>();
        int numero_caratteristiche = 1;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(valore_minimo);
                numero_caratteristiche = 0;
                break;
            case 2:
                valore = Generatore.getValore(valore_minimo);
                numero_caratteristiche = 0;
                break;
            case 3:
                valore = Generatore.getValore(valore_minimo);
                numero_caratteristiche = 0;
                break;
        }

        ArrayList<tipoCaratteristica> estratte = new ArrayList<>();
        if (possibili.size() > 0) {

            // Terminates only when numero_caratteristiche does not exceed the size of possibili,
            // since draws that repeat a picked entry are discarded.
            while (estratte.size()!=numero_caratteristiche) {
                tipoCaratteristica scelta = (tipoCaratteristica) possibili.get(Utility.getNumero(0, possibili.size()));
                if (!estratte.contains(scelta)) {
                    estratte.add(scelta);
                }
            }

            for (int j=0;j<estratte.size();j++) {
                benefici.add(new InfluenzaCaratteristiche(0, valore,estratte.get(j)));
            }
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // Each choice 1–3 costs two distinct characteristics drawn from its own group of four; any
        // other id, such as 13, gets an empty list.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        int valore_minimo = 0;
        int valore = Generatore.getValore(valore_minimo);

        ArrayList<tipoCaratteristica> possibili = new ArrayList<>();
        int numero_caratteristiche = 1;
        switch (idScelta) {
            case 1:
                valore_minimo = -2;
                // valore is drawn once per call, so both costed characteristics of a choice carry
                // the same value, for example chiesa and barbari both at the value Generatore
                // returned for minimum -2.
                valore = Generatore.getValore(valore_minimo);
                possibili.add(tipoCaratteristica.cultura);
                possibili.add(tipoCaratteristica.scienza);
                possibili.add(tipoCaratteristica.commercio);
                possibili.add(tipoCaratteristica.infrastrutture);
                numero_caratteristiche = 2;
                break;
            case 2:
                valore_minimo = -2;
                valore = Generatore.getValore(valore_minimo);
                possibili.add(tipoCaratteristica.vassalli);
                possibili.add(tipoCaratteristica.chiesa);
                possibili.add(tipoCaratteristica.fazioni);
                possibili.add(tipoCaratteristica.barbari);
                numero_caratteristiche = 2;
                break;
            case 3:
                valore_minimo = -2;
                valore = Generatore.getValore(valore_minimo);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                possibili.add(tipoCaratteristica.servi);
                numero_caratteristiche = 2;
                break;
        }

        ArrayList<tipoCaratteristica> estratte = new ArrayList<>();
        if (possibili.size() > 0) {

            // Keeps drawing until two distinct entries are picked; with four candidates and a
            // target of two this always ends.
            while (estratte.size()!=numero_caratteristiche) {
                tipoCaratteristica scelta = (tipoCaratteristica) possibili.get(Utility.getNumero(0, possibili.size()));
                if (!estratte.contains(scelta)) {
                    estratte.add(scelta);
                }
            }

            for (int j=0;j<estratte.size();j++) {
                // The first InfluenzaCaratteristiche argument is always 0 here, and only the
                // characteristic differs between entries.
                costi.add(new InfluenzaCaratteristiche(0, valore,estratte.get(j)));
            }
        }

        return costi;
    }


    @Override
    public String generaImmagine(int idScena) {
        // Every scene id returns the same image name, which is also the event image returned by
        // getImmagine.
        return "evento_malattia_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_malattia_semplice";
    }

    @Override
    public String getSoggetto() {
        return "";
    }

}
