/*
 * Builds a historical catastrophe event with one scene and no random choice of options: a single
 * outcome option plus the back option. The outcome grants nothing and charges all four resources.
 * The scene title reuses the event title resource, while the description and success texts fill
 * _TITOLO_ through Generatore.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvAlluvioneSemplice extends Evento {
    public EvAlluvioneSemplice(int id, String nome, int livello, int priorita, int peso, Context context) {
        super(id, nome, livello, priorita, peso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.catastrofe;
    }

    @Override
    public String getSoggetto() {
        // The subject is the text of the tipoCatastrofe.alluvione constant, so this event reports
        // its catastrophe kind by name rather than returning an empty subject.
        return String.valueOf(tipoCatastrofe.alluvione);
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.alluvione_semplice_evento_titolo);
    }
    @Override
    public boolean getEventoStorico() {
        return true;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.alluvione_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_alluvione_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.negativa_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        // Creo la scelta di continuare
        ArrayList<Scelta> scelte = new ArrayList<>();
        // No draw is made here: the single outcome option is always shown, followed by the back
        // option.
        scelte.add(new Scelta(1, context.getString(R.string.alluvione_semplice_scena_1_scelta_1), "",
                false, getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // Inizializzo il titolo
        String titolo = generaTitoloScena(1);
        // La descrizione della scena
        String descrizione = generaDescrizioneScena(1);
        // L'immagine della scena
        String immagine = generaImmagine(1);

        scene.add(new Scena(titolo, descrizione, immagine, "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // The scene title ignores numeroScena and reuses the event's own title resource instead of
        // a scene-specific one.
        return context.getString(R.string.alluvione_semplice_evento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        String descrizione = context.getString(R.string.alluvione_semplice_scena_1_descrizione_1);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione = context.getString(R.string.alluvione_semplice_scena_1_successo);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        // The outcome option is given an empty failure text.
        return "";
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_alluvione_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // No option grants any benefit.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Each resource gets its own getValore(-3) call instead of a shared value over randomly
        // picked characteristics. As a result, cibo, ferro, pietra and oro are always all charged
        // and none is chosen at random.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cibo));
        costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.ferro));
        costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.pietra));
        costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
        return costi;
    }
}
