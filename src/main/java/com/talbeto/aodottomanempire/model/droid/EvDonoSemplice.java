/*
 * Builds a one-scene gift event: three gift choices are shown in random order, followed by a fixed
 * "go back" choice. Each gift grants two resources, always including oro, and both get the same
 * single value from Generatore.getValore(3); no gift has a cost. The scene title and description
 * are picked at random from two templates. Placeholders are filled with a generated title, a new
 * noble's full name and a city name.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvDonoSemplice extends Evento {
    /**
     * The parameter names differ from those EvDiscorsiComposto uses, but they are passed to Evento
     * by position in the same order.
     */
    public EvDonoSemplice(int id, String nome, int annotazioni, int riferimentoGeografico, int ideventoStorico, Context context) {
        super(id, nome, annotazioni, riferimentoGeografico, ideventoStorico, context);
    }

    @Override
    public String getSoggetto() {
        // This event has an empty subject, unlike events that generate a city name here.
        return "";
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
        return context.getString(R.string.dono_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.dono_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono sfondo = new Suono(tipoSuono.festa_banchetto_corta);
        return sfondo.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        Scena scena;
        Scelta scelta;

        int scenaIndice = 1;

        // The three candidates use ids 1–3 and tipoScelta.mostraEsito, each with its own label
        // string.
        ArrayList<Scelta> scelteIniziali = new ArrayList<Scelta>();
        scelta = new Scelta(1, context.getString(R.string.dono_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        scelteIniziali.add(scelta);
        scelta = new Scelta(2, context.getString(R.string.loc_ui_dono_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context);
        scelteIniziali.add(scelta);
        scelta = new Scelta(3, context.getString(R.string.dono_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelteIniziali.add(scelta);

        ArrayList<Scelta> scelte = new ArrayList<Scelta>();

        // Draws random indices and skips duplicates until three are held. Because the candidates
        // are three distinct objects, the result always contains all of them; only their order is
        // random.
        while(scelte.size()<3) {
            Scelta sceltaEstratta = scelteIniziali.get(Utility.getNumero(0,scelteIniziali.size()));
            if(!scelte.contains(sceltaEstratta)){
                scelte.add(sceltaEstratta);
            }
        }

        // The back choice always comes last with id 13 and tipoScelta.impegniStagionali.
        // getBenefici(13) matches no case and returns an empty list, and its outcome texts are
        // empty strings.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scena = new Scena(generaTitoloScena(scenaIndice), generaDescrizioneScena(scenaIndice), generaImmagine(scenaIndice), "", scelte, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int sceltaNumerica) {
        // One success template serves every id, with _TITOLO_ replaced by a freshly generated
        // title.
        String descrizione = context.getString(R.string.dono_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public String generaTitoloScena(int scena) {
        String titoloFinale;
        ArrayList<String> titoli = new ArrayList<>();
        // Only scene 1 has candidates: two title templates, one of which is picked at random.
        switch(scena){
            case 1:
                titoli.add(context.getString(R.string.dono_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.dono_semplice_scena_1_titolo_2));
                break;
        }
        String titoloScelto = titoli.get(Utility.getNumero(0, titoli.size()));
        titoloFinale = titoloScelto.replace("_TITOLO", Generatore.generaTitolo(context));
        return titoloFinale;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        String titoloFinale;
        ArrayList<String> titoli = new ArrayList<>();
        switch (scena) {
            case 1:
                titoli.add(context.getString(R.string.dono_semplice_scena_1_descrizione_1));
                titoli.add(context.getString(R.string.dono_semplice_scena_1_descrizione_2));
                break;
        }
        // A new nobile Personaggio is created on each call only to read nomeCompleto, so the name
        // changes every time.
        Personaggio personaggio = new Personaggio(tipoPersonaggio.nobile, context);
        String nomeCompleto = personaggio.nomeCompleto;
        String titoloScelto = titoli.get(Utility.getNumero(0, titoli.size()));
        // The three placeholders are replaced one after another. A template holding _TITOLO_,
        // _NOME_ and _CITTA_ ends up with a generated title, the noble's name and a generated
        // city.
        titoloFinale = titoloScelto.replace("_TITOLO_", Generatore.generaTitolo(context));
        titoloFinale = titoloFinale.replace("_NOME_", nomeCompleto);
        titoloFinale = titoloFinale.replace("_CITTA_", Generatore.generaNome(tipoNome.città, context));
        return titoloFinale;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaNumerica) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int sceltaNumerica) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // This starting value is kept only when sceltaNumerica matches no case. In that case
        // caratteristiche stays empty and an empty list is returned, as happens for id 13.
        int valoreBeneficio = Generatore.getValore(0);

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int numeroCaratteristiche = 1;

        switch (sceltaNumerica) {
            case 1:
                valoreBeneficio = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                numeroCaratteristiche = 2;
                break;
            case 2:
                valoreBeneficio = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.ferro);
                numeroCaratteristiche = 2;
                break;
            case 3:
                valoreBeneficio = Generatore.getValore(3);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.pietra);
                numeroCaratteristiche = 2;
                break;
        }

        ArrayList<tipoCaratteristica> caratteristicheFinali = new ArrayList<>();
        if(caratteristiche.size()>0) {
            // Draws characteristics until two distinct ones are held. With exactly two candidates,
            // both are always included in random order. For id 2, oro and ferro both receive the
            // one value drawn by getValore(3).
            while (caratteristicheFinali.size()!=numeroCaratteristiche){
                tipoCaratteristica caratteristica = caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
                if(!caratteristicheFinali.contains(caratteristica)){
                    caratteristicheFinali.add(caratteristica);
                }
            }
            for(int i = 0; i<caratteristicheFinali.size(); i++){
                benefici.add(new InfluenzaCaratteristiche(0, valoreBeneficio, caratteristicheFinali.get(i)));
            }
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int sceltaNumerica) {
        // Returns an empty list for every id, so no choice in this event costs anything.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int sceltaNumerica) {
        // Returns an empty failure text, which the three gift choices pass to Scelta.
        return "";
    }

    @Override
    public String generaImmagine(int sceltaNumerica) {
        // Returns the same key as getImmagine, so the scene image and the event image match.
        String immagine = "evento_dono_semplice";
        return immagine;
    }

    @Override
    public String getImmagine() {
        return "evento_dono_semplice";
    }
}
