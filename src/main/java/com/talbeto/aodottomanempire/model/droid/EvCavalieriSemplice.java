/*
 * Builds a one-scene fortune event about knights. getScene makes three choices and a fixed go-back
 * choice. For each choice it pulls the benefit list, the cost list and the outcome texts from the
 * other overrides when the scene is built. Choices 1-3 each grant one random characteristic from
 * their own group of four, with value Generatore.getValore(2), and no choice has costs. Titles and
 * descriptions are drawn at random from string resources, and their placeholders are filled with a
 * generated title and a knight's name.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvCavalieriSemplice extends Evento {

    public EvCavalieriSemplice(int id_evento, String tipo_evento, int rand1, int rand2, int rand3, Context context) {
        super(id_evento, tipo_evento, rand1, rand2, rand3, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.fortuna;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_cavalieri_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_cavalieri_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {

        // The event has no named subject; the knight's name reaches the player only through the
        // scene description built in generaDescrizioneScena.
        return "";
    }

    @Override
    public String getSoundtrack() {
        // Each call builds a new Suono of the short positive type and returns its url_suono field.
        Suono suono = new Suono(tipoSuono.positiva_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();

        //SCENA 1
        ArrayList<Scelta> sceltas = new ArrayList<>();
        // Benefits, costs and outcome texts are computed here, while the scene is built, so the
        // random characteristic and value of each choice are fixed before the player picks. All
        // three choices share the same 100 value and tipoScelta.mostraEsito.
        Scelta scelta = new Scelta(1, context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_scelta_1), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltas.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_scelta_2), "", false, this.getBenefici(2), this.getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        sceltas.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_scelta_3), "", false, this.getBenefici(3), this.getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        sceltas.add(scelta);
        // The loop draws random indices and skips duplicates until three distinct choices are
        // collected. With exactly three in sceltas, the result is all of them in shuffled order.
        // If sceltas held more than three, the loop would become a random pick of three.
        ArrayList<Scelta> sceltePerScena = new ArrayList<>();
        while(sceltePerScena.size() < 3){
            Scelta sceltaTemporanea = sceltas.get(Utility.getNumero(0, sceltas.size()));
            if(!sceltePerScena.contains(sceltaTemporanea)){
                sceltePerScena.add(sceltaTemporanea);
            }
        }
        // The go-back choice, id 13, is appended after the shuffle, so it is always last.
        // getBenefici(13) and getPossibiliCosti(13) return empty lists. It carries an explanation
        // string and tipoScelta.impegniStagionali instead of outcome texts.
        sceltePerScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        Scena nuovaScena = new Scena(this.generaTitoloScena(1), generaDescrizioneScena(1), this.generaImmagine(1), "", sceltePerScena, context);
        scene.add(nuovaScena);

        return scene;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena) {
        //si inizializza un arraylist di caratteristiche utilizzate

        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliTipiCaratteristiche = new ArrayList<>();
        // The getValore(0) default is kept only for choice numbers outside 1-3. Those numbers also
        // leave the candidate list empty, so the value is never used and an empty list is
        // returned, as for choice 13.
        int valore = Generatore.getValore(0);
        switch(scelta){
            case 1:
                valore = Generatore.getValore(2);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.popolo);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.esercito);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.servi);
                break;
            case 2:
                valore = Generatore.getValore(2);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.cultura);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.scienza);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.commercio);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.infrastrutture);
                break;
            case 3:
                valore = Generatore.getValore(2);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.fazioni);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.barbari);
                possibiliTipiCaratteristiche.add(tipoCaratteristica.chiesa);
                break;
        }
        ArrayList<tipoCaratteristica> caratteristicheDaAggiungere = new ArrayList<>();
        // Exactly one characteristic is kept: the loop stops once the list holds one entry, so the
        // contains check only matters if that target is raised. For example, choice 2 can yield a
        // single InfluenzaCaratteristiche for scienza with value getValore(2).
        if(possibiliTipiCaratteristiche.size() > 0) {
            //si seleziona una sola caratteristica tra le possibili
            while (caratteristicheDaAggiungere.size() != 1) {
                tipoCaratteristica caratteristica = possibiliTipiCaratteristiche.get(Utility.getNumero(0, possibiliTipiCaratteristiche.size()));
                if (!caratteristicheDaAggiungere.contains(caratteristica)) {
                    caratteristicheDaAggiungere.add(caratteristica);
                }
            }

            for(int i = 0; i < caratteristicheDaAggiungere.size(); i++){
                benefici.add(new InfluenzaCaratteristiche(0, valore, caratteristicheDaAggiungere.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        // No choice has costs, so every Scelta built in getScene gets an empty cost list.
        return new ArrayList<>();
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The success text is the same for every choice and ignores scelta. A fresh title is
        // generated on each call, so the three choices can show different titles.
        String titolo = Generatore.generaTitolo(context);
        String descrizione = context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", titolo);
        return  descrizione;
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // Failure text is empty for every choice.
        String descrizione = "";

        return  descrizione;
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> stringhe = new ArrayList<>();
        switch(scena){
            case 1:
                stringhe.add(context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_titolo_1));
                stringhe.add(context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_titolo_2));
                break;
        }
        // Only scene 1 has candidate titles, and getScene asks only for scene 1. One of the two
        // titles is picked at random, and then its title placeholder is replaced with a generated
        // title.
        String titolo = stringhe.get(Utility.getNumero(0, stringhe.size()));
        titolo = titolo.replace("_TITOLO", Generatore.generaTitolo(context));
        return  titolo;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        // A new knight Personaggio is created on each call. Its full name fills _NOME_, and a
        // separately generated title fills _TITOLO_.
        Personaggio cavaliere = new Personaggio(tipoPersonaggio.cavaliere, context);
        String personaggio = cavaliere.nomeCompleto;

        ArrayList<String> stringhe = new ArrayList<>();
        switch(scena){
            case 1:
                stringhe.add(context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_descrizione_1));
                stringhe.add(context.getString(R.string.loc_ui_cavalieri_semplice_scena_1_descrizione_2));
                break;
        }
        String descrizione = stringhe.get(Utility.getNumero(0, stringhe.size()));
        String titolo = Generatore.generaTitolo(context);
        descrizione = descrizione.replace("_TITOLO_", titolo);
        descrizione = descrizione.replace("_NOME_", personaggio);
        return  descrizione;
    }

    @Override
    public String generaImmagine(int scena) {
        // The scene image uses the same resource name that getImmagine returns for the event.
        return "evento_cavalieri_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_cavalieri_semplice";
    }
}
