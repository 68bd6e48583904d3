/*
 * Builds a simple diplomatic event with one scene whose three choices each trade a gain in oro
 * against a loss in fazioni, followed by a fixed option to go back. There are exactly three
 * candidates and three are drawn, so every build shows all of them, only in a random order. The
 * scene description fills in a generated title, a female name from Personaggio and a generated
 * kingdom name. Strings come from the context held by Evento.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvRiscattoSemplice extends Evento {

    /**
     * Only forwards its arguments to Evento; no fields are declared here, so each getter result is
     * rebuilt per call.
     */
    public EvRiscattoSemplice(int id, String nome, int tempo_min, int tempo_max, int probabilita, Context context) {
        super(id, nome, tempo_min, tempo_max, probabilita, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.diplomatico;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.riscatto_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.riscatto_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.giustizia_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        //TYPES DI SCELTE POSSIBILI
        ArrayList<Scelta> scelte_possibili = new ArrayList<>();
        Scelta scelta;

        //SCELTA 1
        scelta = new Scelta(1, context.getString(R.string.riscatto_semplice_scena_1_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1),
                40, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        // Choice 1 gives the largest oro gain and the largest fazioni loss, and it is built with
        // the lowest seventh-argument value, 40. Choice 3 is the mildest on both counts and uses
        // 90.
        scelte_possibili.add(scelta);

        //SCELTA 2
        scelta = new Scelta(2, context.getString(R.string.riscatto_semplice_scena_1_scelta_2), "", false,
                getBenefici(2), getPossibiliCosti(2),
                70, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCELTA 3
        scelta = new Scelta(3, context.getString(R.string.riscatto_semplice_scena_1_scelta_3), "", false,
                getBenefici(3), getPossibiliCosti(3),
                90, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelte_possibili.add(scelta);

        //SCENA 1 - GENERO TRE SCELTE DIVERSE TRA QUELLE POSSIBILI
        ArrayList<Scelta> possibili_scelte = new ArrayList<>();
        // scelte_possibili holds exactly three entries and three distinct ones are required, so
        // the loop always ends holding all of them in shuffled order. Only adding more candidates
        // would make it select a subset.
        while (possibili_scelte.size() < 3) {
            Scelta scelta_da_aggiungere = scelte_possibili.get(Utility.getNumero(0, scelte_possibili.size()));
            if (!possibili_scelte.contains(scelta_da_aggiungere)) {
                possibili_scelte.add(scelta_da_aggiungere);
            }
        }
        //Aggiungo anche l'opzione per tornare indietro
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13),
                100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // The back option, id 13, matches no case in getBenefici or getPossibiliCosti, so both of
        // its lists come back empty. It uses tipoScelta.impegniStagionali with an explanation
        // text.
        possibili_scelte.add(scelta);


        Scena scena;
        scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", possibili_scelte, context);
        scene.add(scena);

        return scene;
    }

    //Descrizione dell'esito della scelta
    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // All three choices share this success text, and likewise one failure text below; neither
        // generator reads scelta.
        String out = context.getString(R.string.riscatto_semplice_scena_1_successo);
        //Sostituisco con un nome casuale
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));

        return out;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        String out = context.getString(R.string.riscatto_semplice_scena_1_fallimento);
        //Sostituisco con un nome casuale
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));

        return out;
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_riscatto_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> opzioni = new ArrayList<>();
        // Only scene 1 is filled; any other index leaves opzioni empty, and opzioni.get throws
        // IndexOutOfBoundsException.
        switch (scena) {
            case 1:
                opzioni.add(context.getString(R.string.riscatto_semplice_scena_1_titolo_1));
                opzioni.add(context.getString(R.string.riscatto_semplice_scena_1_titolo_2));
                break;
        }

        int numero = Utility.getNumero(0, opzioni.size());
        String out = opzioni.get(numero);
        //Inserisco dei valori casuali
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));
        return out;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> opzioni = new ArrayList<>();
        switch (scena) {
            case 1:
                opzioni.add(context.getString(R.string.riscatto_semplice_scena_1_descrizione_1));
                opzioni.add(context.getString(R.string.riscatto_semplice_scena_1_descrizione_2));
                break;
        }

        // The name joins a female first name and a surname with a space. It replaces _NOME_, and
        // _REGNO_ gets a generated kingdom name. Each replace puts the single value computed for
        // that call into every occurrence of its token.
        String nome = Personaggio.getNomeFemminile() + " " + Personaggio.getCognome();
        int numero = Utility.getNumero(0, opzioni.size());
        String out = opzioni.get(numero);

        //Inserisco dei valori casuali
        out = out.replace("_TITOLO_", Generatore.generaTitolo(context));
        out = out.replace("_NOME_", nome);
        out = out.replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context));

        return out;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_riscatto_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        // Always empty; no characteristic is linked to any choice.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();

        //Scelte a recuperare
        int scelte = 1;
        //Valore per la prima scelta
        int livello = Generatore.getValore(0);
        // scelte stays 1 for every id, so exactly one characteristic is rewarded. livello rises
        // from Generatore.getValore(1) for choice 3 to getValore(3) for choice 1.
        switch (scelta) {
            case 1:
                livello = Generatore.getValore(3);
                break;
            case 2:
                livello = Generatore.getValore(2);
                break;
            case 3:
                livello = Generatore.getValore(1);
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        // Every listed choice offers only oro, so the random pick below always yields oro. For an
        // id outside 1 to 3 the list is empty, the size check skips selection, and no influence is
        // returned.
        switch (scelta) {
            case 1:
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 2:
                caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                caratteristiche.add(tipoCaratteristica.oro);
                break;
        }

        //Genero le caratteristiche scelte tra le possibili
        ArrayList<tipoCaratteristica> caratteristiche_scelte = new ArrayList<>();
        if (caratteristiche.size() > 0) {
            // With one candidate and scelte = 1 the loop finishes on its first draw; scelte must
            // never exceed the number of candidates, or the loop cannot end.
            while (caratteristiche_scelte.size() != scelte) {
                tipoCaratteristica caratteristica_da_aggiungere = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_scelte.contains(caratteristica_da_aggiungere)) {
                    caratteristiche_scelte.add(caratteristica_da_aggiungere);
                }
            }

            for (int i = 0; i < caratteristiche_scelte.size(); i++) {
                influenze.add(new InfluenzaCaratteristiche(0, livello, caratteristiche_scelte.get(i)));
            }
        }
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        //Scelte a recuperare
        int scelte = 1;
        //Valore per la prima scelta
        int livello = Generatore.getValore(0);
        // Costs mirror the benefits with the opposite sign on fazioni: choice 1 uses
        // Generatore.getValore(-3), choice 2 uses -2 and choice 3 uses -1. The larger the oro
        // gain, the larger the fazioni loss.
        switch (scelta) {
            case 1:
                livello = Generatore.getValore(-3);
                break;
            case 2:
                livello = Generatore.getValore(-2);
                break;
            case 3:
                livello = Generatore.getValore(-1);
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        switch (scelta) {
            case 1:
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 2:
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 3:
                caratteristiche.add(tipoCaratteristica.fazioni);
                break;
        }

        //Genero le caratteristiche scelte tra le possibili
        ArrayList<tipoCaratteristica> caratteristiche_scelte = new ArrayList<>();
        // Same single-pick routine as getBenefici; ids outside 1 to 3, including 13, produce an
        // empty list.
        if (caratteristiche.size() > 0) {
            while (caratteristiche_scelte.size() != scelte) {
                tipoCaratteristica caratteristica_da_aggiungere = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristiche_scelte.contains(caratteristica_da_aggiungere)) {
                    caratteristiche_scelte.add(caratteristica_da_aggiungere);
                }
            }

            for (int i = 0; i < caratteristiche_scelte.size(); i++) {
                costi.add(new InfluenzaCaratteristiche(0, livello, caratteristiche_scelte.get(i)));
            }
        }
        return costi;
    }

    @Override
    public String getSoggetto() {
        // No subject is attached; always the empty string.
        return "";
    }
}
