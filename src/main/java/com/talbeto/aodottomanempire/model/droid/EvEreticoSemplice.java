/*
 * Builds a one-scene event around a character of type tipoPersonaggio.chiesa, whose name reaches
 * the texts through the inherited soggetto field. getScene gives three answers in shuffled order
 * and a go-back choice fixed at the end. Each answer passes its id to getBenefici,
 * getPossibiliCosti and the outcome-text methods, so the id is what ties a choice to its effects.
 * Answers grant no benefits and each costs exactly one trait.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvEreticoSemplice extends Evento {

    public EvEreticoSemplice(int id_evento, String immagine, int anno_minimo, int anno_massimo, int probabilita, Context context){
        super(id_evento, immagine, anno_minimo, anno_massimo, probabilita, context);
    }

    /**
     * Returns exactly one scene with four choices, built in order 1, 2, 3 and then 13. The failure
     * text is always empty here.
     */
    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();

        //SCENA 1
        ArrayList<Scelta> scelte1 = new ArrayList<>();

        Scelta scelta;

        scelta = new Scelta(1, context.getString(R.string.loc_ui_eretico_semplice_scena_1_scelta_1), "",false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"",context);
        scelte1.add(scelta);

        scelta = new Scelta(2, context.getString(R.string.loc_ui_eretico_semplice_scena_1_scelta_2), "",false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",context);
        scelte1.add(scelta);

        scelta = new Scelta(3, context.getString(R.string.loc_ui_eretico_semplice_scena_1_scelta_3), "",false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"",context);
        scelte1.add(scelta);

        // random order of the three choices
        ArrayList<Scelta> scelte1Definitive = new ArrayList<>();
        // Keeps drawing indices until all three distinct answers have been copied. A repeated draw
        // is dropped by the contains check, so each answer ends up in the list once.
        while (scelte1Definitive.size() < 3)
        {
            scelta = scelte1.get(Utility.getNumero(0,scelte1.size()));
            if (!scelte1Definitive.contains(scelta))
            {
                scelte1Definitive.add(scelta);
            }
        }

        // Added after the shuffle so it always comes last. Id 13 matches no case in getBenefici or
        // getPossibiliCosti, so this choice carries no cost and no benefit.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "",false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelte1Definitive.add(scelta);

        Scena scena1 = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte1Definitive, context);
        scene.add(scena1);

        return scene;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_eretico_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        // Reads the stored soggetto field rather than calling getSoggetto, which creates a new
        // Personaggio on every call.
        return context.getString(R.string.loc_ui_eretico_semplice_evento_descrizione).replace("_NOME_", soggetto);
    }

    @Override
    public String getSoggetto() {
        Personaggio personaggio = new Personaggio(tipoPersonaggio.chiesa, context);
        return personaggio.nomeCompleto;
    }

    @Override
    public String getSoundtrack() {
        Suono s = new Suono(tipoSuono.giustizia_corta);
        return s.url_suono;
    }


    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.sfortuna;
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public String generaImmagine(int numeroScena) { return "evento_eretico_semplice"; }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoli = new ArrayList<>();
        // Only scene 1 adds titles. Any other number leaves the list empty, so the get below has
        // no element to return.
        switch (numeroScena) {
            case 1:
                titoli.add(context.getString(R.string.loc_ui_eretico_semplice_scena_1_titolo_1));
                titoli.add(context.getString(R.string.loc_ui_eretico_semplice_scena_1_titolo_2));
            break;
        }

        // One of the two titles is picked with Utility.getNumero over the list size, and its
        // _TITOLO_ placeholder is then filled by Generatore.generaTitolo.
        return titoli.get(Utility.getNumero(0,titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        switch (numeroScena) {
            case 1:
                descrizioni.add(context.getString(R.string.loc_ui_eretico_semplice_scena_1_descrizione_1));
                descrizioni.add(context.getString(R.string.loc_ui_eretico_semplice_scena_1_descrizione_2));
            break;
        }

        // Same pick as the title, but this also fills _NOME_ with soggetto.
        return descrizioni.get(Utility.getNumero(0,descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", soggetto);
    }

    /**
     * Returns an empty list for every scene number.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        return caratteristiche;
    }

    /**
     * The candidate list is never filled, so the size check below fails and every choice id gets
     * an empty list, whatever the switch sets.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        ArrayList<tipoCaratteristica> possiibli_caratteristiche = new ArrayList<>();

        int numero = 0;
        int valore = Generatore.getValore(0);
        switch (numeroScelta)
        {
            case 1:
                valore = Generatore.getValore(0);
                numero = 0;
                break;
            case 2:
                valore = Generatore.getValore(0);
                numero = 0;
                break;
            case 3:
                valore = Generatore.getValore(0);
                numero = 0;
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche_finali = new ArrayList<>();
        if (possiibli_caratteristiche.size()>0)
        {
            while (caratteristiche_finali.size() != numero)
            {
                tipoCaratteristica caratteristica = possiibli_caratteristiche.get(Utility.getNumero(0,possiibli_caratteristiche.size()));

                if (!caratteristiche_finali.contains(caratteristica))
                {
                    caratteristiche_finali.add(caratteristica);
                }
            }

            for (int i = 0; i<caratteristiche_finali.size(); i++)
            {
                InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0,valore,caratteristiche_finali.get(i));
                benefici.add(beneficio);
            }
        }

        return benefici;
    }

    /**
     * The switch chooses the candidate traits and numero. Then numero distinct traits are drawn,
     * and each becomes a cost with the shared valore. Choice 1 costs chiesa, choice 2 oro, and
     * choice 3 one of vassalli, nobilta or fazioni.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibli_caratteristiche = new ArrayList<>();

        int numero = 1;
        int valore = Generatore.getValore(0);

        switch (numeroScelta)
        {
            case 1:
                valore = Generatore.getValore(-3);
                numero = 1;
                possibli_caratteristiche.add(tipoCaratteristica.chiesa);
                break;
            case 2:
                valore = Generatore.getValore(-3);
                numero = 1;
                possibli_caratteristiche.add(tipoCaratteristica.oro);
                break;
            case 3:
                valore = Generatore.getValore(-3);
                numero = 1;
                possibli_caratteristiche.add(tipoCaratteristica.vassalli);
                possibli_caratteristiche.add(tipoCaratteristica.nobilta);
                possibli_caratteristiche.add(tipoCaratteristica.fazioni);
                break;
        }

        ArrayList<tipoCaratteristica> caratteristiche_finali = new ArrayList<>();

        if (possibli_caratteristiche.size()>0)
        {
            // This loop can only end if there are at least numero distinct candidates. Every case
            // holds to this, since each sets numero to 1 and adds at least one trait.
            while (caratteristiche_finali.size() != numero)
            {
                tipoCaratteristica caratteristica = possibli_caratteristiche.get(Utility.getNumero(0,possibli_caratteristiche.size()));

                if (!caratteristiche_finali.contains(caratteristica))
                {
                    caratteristiche_finali.add(caratteristica);
                }
            }

            for (int i = 0; i<caratteristiche_finali.size(); i++)
            {
                InfluenzaCaratteristiche costo = new InfluenzaCaratteristiche(0,valore,caratteristiche_finali.get(i));
                costi.add(costo);
            }

        }



        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) { return ""; }

    /**
     * Every choice id gets the same success text with _TITOLO_ filled in; the id is not read.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String descrizione = context.getString(R.string.loc_ui_eretico_semplice_scena_1_successo);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String getImmagine() {
        return "evento_eretico_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
