/*
 * Builds a one-scene event of type tipoEvento.feste that the Evento framework presents through
 * getScene. getScene creates three Scelta options, each with one random benefit from getBenefici
 * and one fixed cost from getPossibiliCosti. It shuffles them into display order and appends the
 * id-13 return option last. The scene title and description are each picked from two localized
 * variants, with placeholders filled by Generatore and the inherited soggetto. Every localized
 * string comes from the inherited context, so the constructor must have set it before any text
 * method runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvEroinaSemplice extends Evento {
    public EvEroinaSemplice(int id, String localita, int anno, int mese, int probabilita, Context current_activity) {
        super(id, localita, anno, mese, probabilita, current_activity);
    }

    @Override
    public String getSoggetto() {
        // Joins the results of Personaggio's static female first-name and surname helpers with one
        // space; nothing is cached here, so each call asks the helpers again.
        return Personaggio.getNomeFemminile() + " " + Personaggio.getCognome();
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_eroina_semplice_evento_titolo);
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.feste;
    }

    @Override
    public String getDescrizione() {
        return  context.getString(R.string.loc_ui_eroina_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        // A Suono is built only to read its url_suono for the short banquet track; the object is
        // not kept.
        Suono suono = new Suono(tipoSuono.festa_banchetto_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scena = new ArrayList<Scena>();
        // Holds every candidate choice. scelte_effettive receives the three drawn from it plus the
        // return option, in the order they will be shown.
        ArrayList<Scelta> scelte_possibili_complete = new ArrayList<Scelta>();
        ArrayList<Scelta> scelte_effettive = new ArrayList<Scelta>();
        // scegliamo tre elementi dalle scelte possibili ed una fissa
        Scelta scelta_appoggiata = new Scelta(1, context.getString(R.string.loc_ui_eroina_semplice_scena_1_scelta_1) , "", false, getBenefici(1),
                getPossibiliCosti(1), 100,  generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"", context );
        scelte_possibili_complete.add(scelta_appoggiata);
        // Only the second choice's text carries _NOME_. It takes the inherited soggetto, the same
        // value generaDescrizioneScena uses, so the option and the description name the same
        // person.
        scelta_appoggiata = new Scelta(2, context.getString(R.string.loc_ui_eroina_semplice_scena_1_scelta_2).replace("_NOME_",soggetto) , "",false, getBenefici(2),
                getPossibiliCosti(2), 100,  generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"", context );
        scelte_possibili_complete.add(scelta_appoggiata);
        scelta_appoggiata = new Scelta(3, context.getString(R.string.loc_ui_eroina_semplice_scena_1_scelta_3) , "",false, getBenefici(3),
                getPossibiliCosti(3), 100,  generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"", context );
        scelte_possibili_complete.add(scelta_appoggiata);

        // Draws random indices until three distinct entries are held. With exactly three
        // candidates, the result is all of them in random order: draws 2, 2, 0, 1 give choices 3,
        // 1, 2. The loop ends only if the candidate list holds at least three entries that
        // contains() tells apart.
        while (scelte_effettive.size() < 3) {
            Scelta scelta_prevista = scelte_possibili_complete.get(Utility.getNumero(0,scelte_possibili_complete.size()));
            if (!scelte_effettive.contains(scelta_prevista)) {
                scelte_effettive.add(scelta_prevista);
            }
        }
        // Appended after the random three, so it always sits last. Id 13 matches no case in
        // getBenefici or getPossibiliCosti, so both give it empty lists.
        Scelta scelta_torna_indietro = new Scelta(13, context.getString(R.string.scelta_torna_indietro) , "", false, getBenefici(13),
                getPossibiliCosti(13), 100,  "","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte_effettive.add(scelta_torna_indietro);
        // Title and description are requested for scene 1 because only that scene has candidate
        // texts.
        Scena scena_iniziale = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"", scelte_effettive, context);

        scena.add(scena_iniziale);
        return scena;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> possibili_caratteristiche = new ArrayList<tipoCaratteristica>();
        // Fallback for a scelta that matches no case, such as 13. The candidate list then stays
        // empty, the draw is skipped and an empty list is returned.
        int valore_minimo = Generatore.getValore(0);


        // All three choices share the same five candidates and level 3; they differ only in their
        // costs.
        switch (scelta) {
            case 1: {
                valore_minimo = Generatore.getValore(3);
                possibili_caratteristiche.add(tipoCaratteristica.cultura);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);
                possibili_caratteristiche.add(tipoCaratteristica.esercito);
                possibili_caratteristiche.add(tipoCaratteristica.popolo);
            }
            break;
            case 2: {
                valore_minimo = Generatore.getValore(3);
                possibili_caratteristiche.add(tipoCaratteristica.cultura);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);
                possibili_caratteristiche.add(tipoCaratteristica.esercito);
                possibili_caratteristiche.add(tipoCaratteristica.popolo);
            }
            break;
            case 3: {
                valore_minimo = Generatore.getValore(3);
                possibili_caratteristiche.add(tipoCaratteristica.cultura);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);
                possibili_caratteristiche.add(tipoCaratteristica.esercito);
                possibili_caratteristiche.add(tipoCaratteristica.popolo);
            }
            break;
        }

        ArrayList<tipoCaratteristica> da_usare = new ArrayList<tipoCaratteristica>();

        if (possibili_caratteristiche.size() > 0) {
            // Stops once one characteristic is held. The target must never exceed the candidate
            // count, because duplicates are rejected and the loop could not end.
            while (da_usare.size() != 1 ) {
                tipoCaratteristica caratteristica_scelta = possibili_caratteristiche.get(Utility.getNumero(0, possibili_caratteristiche.size()));
                if (!da_usare.contains(caratteristica_scelta)) {
                    da_usare.add(caratteristica_scelta);
                }
            }
            for (int i = 0; i < da_usare.size(); i++) {
                // The first argument is always 0 here, and every entry shares the single
                // valore_minimo set by the matching case.
                InfluenzaCaratteristiche benefici = new InfluenzaCaratteristiche(0, valore_minimo, da_usare.get(i));

                ritorno.add(benefici);
            }
        }
        return ritorno;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> possibili_caratteristiche = new ArrayList<tipoCaratteristica>();
        int valore_minimo = Generatore.getValore(0);

        // Each choice pays with one fixed characteristic at level -2: choice 1 oro, choice 2
        // nobilta, choice 3 cibo. The random draw below therefore always returns that single
        // entry.
        switch (scelta) {
            case 1: {
                valore_minimo = Generatore.getValore(-2);
                possibili_caratteristiche.add(tipoCaratteristica.oro);
            }
            break;
            case 2: {
                valore_minimo = Generatore.getValore(-2);
                possibili_caratteristiche.add(tipoCaratteristica.nobilta);
            }
            break;
            case 3: {
                valore_minimo = Generatore.getValore(-2);
                possibili_caratteristiche.add(tipoCaratteristica.cibo);
            }
            break;
        }

        ArrayList<tipoCaratteristica> da_usare = new ArrayList<tipoCaratteristica>();

        if (possibili_caratteristiche.size() > 0) {
            while (da_usare.size() != 1 ) {
                tipoCaratteristica caratteristica_scelta = possibili_caratteristiche.get(Utility.getNumero(0, possibili_caratteristiche.size()));
                if (!da_usare.contains(caratteristica_scelta)) {
                    da_usare.add(caratteristica_scelta);
                }
            }
            for (int i = 0; i < da_usare.size(); i++) {
                InfluenzaCaratteristiche benefici = new InfluenzaCaratteristiche(0, valore_minimo, da_usare.get(i));

                ritorno.add(benefici);
            }
        }
        return ritorno;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {

        // One success text serves every choice, and scelta is ignored. _TITOLO_ is filled by a new
        // Generatore.generaTitolo call each time.
        return  context.getString(R.string.loc_ui_eroina_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // getScene passes this empty failure text into each of the three choices.
        return "";
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int gravita) {
        // gravita is ignored, and the list is always empty.
        ArrayList<tipoCaratteristica> ritorno = new ArrayList<tipoCaratteristica>();

        return ritorno;
    }

    @Override
    public String getImmagine(){
        return "evento_eroina_semplice";
    }

    @Override
    public String generaImmagine(int scena) {
        // Every scene uses the same image key as getImmagine, whatever scena is.
        return "evento_eroina_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> possibili_descrizioni = new ArrayList<String>();
        // Only scene 1 has candidate titles. Any other number leaves the list empty, and the get
        // below then has no valid index, so callers must pass 1.
        switch (scena){
            case 1: {
                possibili_descrizioni.add(context.getString(R.string.loc_ui_eroina_semplice_scena_1_titolo_1));
                possibili_descrizioni.add(context.getString(R.string.loc_ui_eroina_semplice_scena_1_titolo_2));
            }
            break;

        }

        String descrizione = possibili_descrizioni.get(Utility.getNumero(0,possibili_descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> possibili_descrizioni = new ArrayList<String>();
        switch (scena){
            case 1: {
                possibili_descrizioni.add(context.getString(R.string.loc_ui_eroina_semplice_scena_1_descrizione_1));
                possibili_descrizioni.add(context.getString(R.string.loc_ui_eroina_semplice_scena_1_descrizione_2));
            }
            break;

        }

        String descrizione = possibili_descrizioni.get(Utility.getNumero(0,possibili_descrizioni.size()));
        // _NOME_ takes the inherited soggetto, while _TITOLO_ and _CITTA_ come from fresh
        // Generatore calls. A placeholder missing from the chosen variant is left unchanged by
        // replace.
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_",soggetto)
            .replace("_CITTA_",Generatore.generaNome(tipoNome.città, context));
        return descrizione;
    }

}
