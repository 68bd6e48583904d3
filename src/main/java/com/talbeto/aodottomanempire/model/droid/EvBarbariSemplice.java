/*
 * Builds a historical catastrophe event, a raid of steppe horsemen led by a barbarian chief, with one scene: a single outcome choice
 * followed by the back choice 13. The outcome grants nothing and charges barbari, esercito, cibo and oro, each through
 * its own Generatore.getValore(-3) call; the back choice carries no cost.
 * The scene title reuses the event title resource, while the description and success texts fill
 * _TITOLO_ through Generatore and _NOME_ with a generated character.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvBarbariSemplice extends Evento {
    public EvBarbariSemplice(int id, String nome, int livello, int priorita, int peso, Context context) {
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
        // The subject is the text of the tipoCatastrofe.barbari constant.
        return String.valueOf(tipoCatastrofe.barbari);
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.barbari_semplice_evento_titolo);
    }

    @Override
    public boolean getEventoStorico() {
        return true;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.barbari_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_barbari_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.negativa_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        // No draw is made: the single outcome choice is always shown, followed by the back choice.
        scelte.add(new Scelta(1, context.getString(R.string.barbari_semplice_scena_1_scelta_1), "",
                false, getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",
                false, getBenefici(13), getPossibiliCosti(13), 100,
                "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // The scene title reuses the event's own title resource.
        return context.getString(R.string.barbari_semplice_evento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // _NOME_ gets a freshly generated barbaro character, as in the other catastrophes that
        // name a leader.
        String descrizione = context.getString(R.string.barbari_semplice_scena_1_descrizione_1);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context))
                .replace("_NOME_", new Personaggio(tipoPersonaggio.barbaro, context).nomeCompleto.trim());
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena) {
        String descrizione = context.getString(R.string.barbari_semplice_scena_1_successo);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScena) {
        // The outcome always succeeds, so there is no failure text.
        return "";
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_barbari_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // No choice grants any benefit.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        // Only the outcome choice is charged; the back choice 13 gets an empty list.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        if (numeroScelta == 1) {
            costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.barbari));
            costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.esercito));
            costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cibo));
            costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
        }
        return costi;
    }
}
