/*
 * Builds a one-scene event of type tipoEvento.investimenti. getScene creates three Scelta options,
 * shuffles them into random order and appends the id-13 return option last. Choices 1 and 2 each
 * receive two distinct benefits and two distinct costs, drawn by getBenefici and getPossibiliCosti
 * from fixed candidate lists. Choice 3 gets no benefit and one cost, commercio or infrastrutture.
 * Both success and failure texts exist here. The scene description names a newly created mercante
 * Personaggio rather than using getSoggetto.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvEsplorazioneSemplice extends Evento {
    public EvEsplorazioneSemplice(int id, String localita, int anno, int mese, int probabilita, Context current_activity) {
        super(id, localita, anno, mese, probabilita, current_activity);
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.esplorazione_semplice_evento_titolo);
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.investimenti;
    }

    @Override
    public String getDescrizione() {
        return  context.getString(R.string.esplorazione_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.misteriosa_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scena = new ArrayList<Scena>();
        ArrayList<Scelta> scelte_possibili_complete = new ArrayList<Scelta>();
        ArrayList<Scelta> scelte_effettive = new ArrayList<Scelta>();
        // scegliamo tre elementi dalle scelte possibili ed una fissa
        Scelta scelta_appoggiata = new Scelta(1, context.getString(R.string.esplorazione_semplice_scena_1_scelta_1) , "", false, getBenefici(1),
                getPossibiliCosti(1), 70,  generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"" , context);
        scelte_possibili_complete.add(scelta_appoggiata);
        scelta_appoggiata = new Scelta(2, context.getString(R.string.esplorazione_semplice_scena_1_scelta_2) , "", false, getBenefici(2),
                getPossibiliCosti(2), 70,  generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"", context );
        scelte_possibili_complete.add(scelta_appoggiata);
        // Choices 1 and 2 pass 70 where choice 3 and the return option pass 100. Each gets the
        // non-empty failure text from generaDescrizioneFallimento.
        scelta_appoggiata = new Scelta(3, context.getString(R.string.esplorazione_semplice_scena_1_scelta_3) , "", false, getBenefici(3),
                getPossibiliCosti(3), 100,  generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"", context );
        scelte_possibili_complete.add(scelta_appoggiata);
        // With three candidates, the loop ends holding all three in random order: draws 1, 0, 0, 2
        // give choices 2, 1, 3. It needs at least three distinct candidates to end.
        while (scelte_effettive.size() < 3) {
            Scelta scelta_prevista = scelte_possibili_complete.get(Utility.getNumero(0,scelte_possibili_complete.size()));
            if (!scelte_effettive.contains(scelta_prevista)) {
                scelte_effettive.add(scelta_prevista);
            }
        }
        // Id 13 matches no case in getBenefici or getPossibiliCosti, so their candidate lists stay
        // empty and this option gets no benefits and no costs.
        Scelta scelta_torna_indietro = new Scelta(13, context.getString(R.string.scelta_torna_indietro) , "", false, getBenefici(13),
                getPossibiliCosti(13), 100,  "","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte_effettive.add(scelta_torna_indietro);
        Scena scena_iniziale = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1), "", scelte_effettive, context);

        scena.add(scena_iniziale);
        return scena;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> possibili_caratteristiche = new ArrayList<tipoCaratteristica>();
        int valore_minimo = Generatore.getValore(0);
        // Target number of distinct benefits to draw. It must not exceed a case's candidate count,
        // or the draw loop never ends. Choices 1 and 2 have exactly two candidates, so both
        // commercio and infrastrutture are granted, and only their order varies.
        int benefici_massimo = 2;

        switch (scelta) {
            case 1: {
                valore_minimo = Generatore.getValore(3);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);

            }
            break;
            case 2: {
                valore_minimo = Generatore.getValore(3);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);

            }
            break;
            case 3: {
                valore_minimo = Generatore.getValore(0);
                // Choice 3 adds no candidates, so the if below skips the draw and returns an empty
                // list. The zero target matches that.
                benefici_massimo = 0;
            }
            break;
        }

        ArrayList<tipoCaratteristica> da_usare = new ArrayList<tipoCaratteristica>();

        if (possibili_caratteristiche.size() > 0) {
            while (da_usare.size() != benefici_massimo ) {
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
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> possibili_caratteristiche = new ArrayList<tipoCaratteristica>();
        int valore_minimo = Generatore.getValore(0);
        // Choices 1 and 2 draw two distinct costs from four candidates; draws cibo, cibo, oro
        // yield cibo and oro. Choice 3 lowers the target to 1.
        int costo_massimo = 2;
        switch (scelta) {
            case 1: {
                valore_minimo = Generatore.getValore(-2);
                possibili_caratteristiche.add(tipoCaratteristica.cibo);
                possibili_caratteristiche.add(tipoCaratteristica.ferro);
                possibili_caratteristiche.add(tipoCaratteristica.pietra);
                possibili_caratteristiche.add(tipoCaratteristica.oro);
            }
            break;
            case 2: {
                valore_minimo = Generatore.getValore(-2);
                possibili_caratteristiche.add(tipoCaratteristica.popolo);
                possibili_caratteristiche.add(tipoCaratteristica.nobilta);
                possibili_caratteristiche.add(tipoCaratteristica.vassalli);
                possibili_caratteristiche.add(tipoCaratteristica.cultura);

            }
            break;
            case 3: {
                // Choice 3 costs one of commercio or infrastrutture at level -1, the two
                // characteristics choices 1 and 2 grant as benefits.
                valore_minimo = Generatore.getValore(-1);
                possibili_caratteristiche.add(tipoCaratteristica.commercio);
                possibili_caratteristiche.add(tipoCaratteristica.infrastrutture);
                costo_massimo = 1;

            }
            break;
        }

        ArrayList<tipoCaratteristica> da_usare = new ArrayList<tipoCaratteristica>();

        if (possibili_caratteristiche.size() > 0) {
            // Duplicates are rejected, so the loop ends only once costo_massimo distinct
            // candidates are held.
            while (da_usare.size() != costo_massimo ) {
                tipoCaratteristica caratteristica_scelta = possibili_caratteristiche.get(Utility.getNumero(0, possibili_caratteristiche.size()));
                if (!da_usare.contains(caratteristica_scelta)) {
                    da_usare.add(caratteristica_scelta);
                }
            }
            for (int i = 0; i < da_usare.size(); i++) {
                // Every cost in the list shares the single valore_minimo set by the matching case.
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

        return  context.getString(R.string.esplorazione_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // A separate localized string with the same _TITOLO_ handling as the success text; both
        // ignore scelta.
        return  context.getString(R.string.esplorazione_semplice_scena_1_fallimento).replace("_TITOLO_",Generatore.generaTitolo(context));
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
        return "evento_esplorazione_semplice";
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_esplorazione_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        ArrayList<String> possibili_descrizioni = new ArrayList<String>();
        // Only scene 1 has candidate titles. Callers must pass 1, or the list stays empty and the
        // get below has no valid index.
        switch (scena){
            case 1: {
                possibili_descrizioni.add(context.getString(R.string.esplorazione_semplice_scena_1_titolo_1));
                possibili_descrizioni.add(context.getString(R.string.esplorazione_semplice_scena_1_titolo_2));
            }
            break;

        }

        String descrizione = possibili_descrizioni.get(Utility.getNumero(0,possibili_descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO", Generatore.generaTitolo(context));



        return descrizione;
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> possibili_descrizioni = new ArrayList<String>();
        switch (scena){
            case 1: {
                possibili_descrizioni.add(context.getString(R.string.esplorazione_semplice_scena_1_descrizione_1));
                possibili_descrizioni.add(context.getString(R.string.esplorazione_semplice_scena_1_descrizione_2));
            }
            break;

        }

        String descrizione = possibili_descrizioni.get(Utility.getNumero(0,possibili_descrizioni.size()));
        descrizione = descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
        // A new mercante Personaggio is created on every call and only its nomeCompleto is used,
        // so _NOME_ here does not depend on getSoggetto or the inherited soggetto.
        Personaggio mercante = new Personaggio(tipoPersonaggio.mercante, context);
        return descrizione.replace("_NOME_",mercante.nomeCompleto);
    }

    @Override
    public String getSoggetto() {
        // No subject text is supplied here; the name shown to the player comes from the mercante
        // built in generaDescrizioneScena.
        return "";
    }

}
