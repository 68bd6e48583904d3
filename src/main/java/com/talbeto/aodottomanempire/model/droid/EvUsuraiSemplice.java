/*
 * Builds a one-scene economic event with three answer choices and a go-back choice, placed in
 * random order. getScene drives the work: for each answer index it asks getBenefici and
 * getPossibiliCosti for random characteristic changes and asks the text methods for the scene and
 * result strings. The text methods read localized strings through the inherited context field. The
 * go-back choice, id 13, is added after the shuffle, so it always comes last.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvUsuraiSemplice extends Evento {
    public EvUsuraiSemplice(int id, String titolo, int idalbero, int inizio, int stagione, Context context) {
        super(id, titolo, idalbero, inizio, stagione,context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.economia;
    }

    @Override
    public String getSoggetto() {
        // The subject is always empty; EvValangaSemplice instead returns its catastrophe kind
        // here.
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_usurai_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_usurai_semplice_evento_descrizione);
    }


    @Override
    public String getSoundtrack() {
        // A new Suono is built on every call, and only its url_suono is returned.
        Suono s=new Suono(tipoSuono.udienza_corta);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene=new ArrayList<Scena>();

        ArrayList<Scelta> scelte=new ArrayList<Scelta>();
        // scelte keeps the creation order 1, 2, 3, while scelteSemi receives the same three
        // objects in random order for the scene.
        ArrayList<Scelta> scelteSemi=new ArrayList<Scelta>();
        // The index i is both the choice id and the tipoRisposta key for getBenefici and
        // getPossibiliCosti, so ids 1 to 3 must stay in step with their switch cases.
        for (int i=1;i<=3;i++){
            Scelta scelta=null;
            switch (i) {

                case 1:
                    // Answer 1 pairs a gold gain with losses to scienza and cultura.
                    scelta=new Scelta(i,context.getString(R.string.loc_ui_usurai_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(i),generaDescrizioneSuccesso(i),tipoScelta.mostraEsito,"",context);
                    break;
                case 2:
                    // Answer 2 pairs a gold gain with losses to infrastrutture and commercio.
                    scelta=new Scelta(i,context.getString(R.string.loc_ui_usurai_semplice_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),100,generaDescrizioneFallimento(i),generaDescrizioneSuccesso(i),tipoScelta.mostraEsito,"",context);
                    break;
                case 3:
                    // Answer 3 gets empty benefit and cost lists, so choosing it changes no
                    // characteristic.
                    scelta=new Scelta(i,context.getString(R.string.loc_ui_usurai_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(i),generaDescrizioneSuccesso(i),tipoScelta.mostraEsito,"",context);
                    break;
            }
            scelte.add(scelta);

        }
        // shuffle the choices into a random order
        while (scelteSemi.size()<3) {
            Scelta sceltaCasuale = scelte.get(Utility.getNumero(0, scelte.size()));
            if (!scelteSemi.contains(sceltaCasuale))
                scelteSemi.add(sceltaCasuale);
        }

        // The go-back choice has id 13, which matches no case in getBenefici and case 13 in
        // getPossibiliCosti, so both of its lists stay empty.
        Scelta impegni=new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelteSemi.add(impegni);

        // Only scene number 1 is built, and it is the only number for which generaTitoloScena and
        // generaDescrizioneScena add any text.
        Scena scena=new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelteSemi,context);
        scene.add(scena);

        return scene;
    }

    /**
     * The scene argument is ignored and the list is always empty.
     */
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scena){
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<tipoCaratteristica>();
        return caratteristiche;
    }


    public ArrayList<InfluenzaCaratteristiche> getBenefici(int tipoRisposta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();

        // Each known case overwrites this default. For any other value, such as 13, possibili
        // stays empty and the method returns an empty list.
        int valore=Generatore.getValore(0);
        ArrayList<tipoCaratteristica> possibili=new ArrayList<tipoCaratteristica>();
        ArrayList<tipoCaratteristica> selezionati=new ArrayList<tipoCaratteristica>();
        int limiteCaratteristicheUsate=0;
        switch (tipoRisposta){
            case 1:
                // The limit equals the number of entries in possibili. The selection loop below
                // only ends once that many distinct entries have been picked, so the limit must
                // never exceed the list size.
                limiteCaratteristicheUsate=1;
                valore=Generatore.getValore(3);
                possibili.add(tipoCaratteristica.oro);
                break;
            case 2:
                valore=Generatore.getValore(3);
                possibili.add(tipoCaratteristica.oro);
                limiteCaratteristicheUsate=1;
                break;
            case 3:
                // With limit 0 and no candidates, the block below is skipped and no benefit is
                // produced.
                valore=Generatore.getValore(0);
                limiteCaratteristicheUsate=0;
                possibili.clear();
                break;

        }
        // Candidates are drawn at random until limit distinct ones are selected. For answer 1 the
        // single oro entry is picked on the first draw.
        if (possibili.size()>0) {
            while (selezionati.size() != limiteCaratteristicheUsate) {
                tipoCaratteristica selezionato = possibili.get(Utility.getNumero(0, possibili.size()));
                if (!selezionati.contains(selezionato)) {
                    selezionati.add(selezionato);
                }
            }
            for (int i = 0; i < selezionati.size(); i++) {
                tipoCaratteristica t1 = selezionati.get(i);
                // Every selected characteristic gets the same valore, drawn once before the
                // switch, and the first argument is always 0.
                benefici.add(new InfluenzaCaratteristiche(0, valore, t1));
            }
        }

        return benefici;
    }

    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int tipoRisposta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        int valore=Generatore.getValore(0);
        int limiteCaratteristicheUsate=0;

        ArrayList<tipoCaratteristica> possibili=new ArrayList<tipoCaratteristica>();
        ArrayList<tipoCaratteristica> selezionati=new ArrayList<tipoCaratteristica>();

        switch (tipoRisposta){
            case 1:

                // For answer 1, limit 2 with two candidates means both scienza and cultura are
                // always chosen. Only their order is random, and both share the single value drawn
                // from getValore(-3).
                valore=Generatore.getValore(-3);
                limiteCaratteristicheUsate=2;
                possibili.add(tipoCaratteristica.scienza);
                possibili.add(tipoCaratteristica.cultura);
                break;
            case 2:
                valore=Generatore.getValore(-3);
                limiteCaratteristicheUsate=2;
                possibili.add(tipoCaratteristica.infrastrutture);
                possibili.add(tipoCaratteristica.commercio);
                break;
            case 3:

                valore=Generatore.getValore(0);
                limiteCaratteristicheUsate=0;
                break;
            // This case serves the go-back choice and leaves the cost list empty.
            case 13:
                limiteCaratteristicheUsate=0;
                break;
        }
        if (possibili.size()>0) {
            while (selezionati.size() != limiteCaratteristicheUsate) {
                tipoCaratteristica selezionato = possibili.get(Utility.getNumero(0, possibili.size()));
                if (!selezionati.contains(selezionato)) {
                    selezionati.add(selezionato);
                }
            }
            for (int i = 0; i < selezionati.size(); i++) {
                tipoCaratteristica t1 = selezionati.get(i);
                costi.add(new InfluenzaCaratteristiche(0, valore, t1));
            }
        }


        return costi;
    }


    public String generaTitoloScena(int scena){
        ArrayList<String> testo=new ArrayList<String>();
        switch (scena){
            case 1:
                testo.add(context.getString(R.string.loc_ui_usurai_semplice_scena_1_titolo_1));
                testo.add(context.getString(R.string.loc_ui_usurai_semplice_scena_1_titolo_2));
                break;
            case 2:
                break;
        }
        // One of the two title variants is picked at random, and _TITOLO_ is replaced with a title
        // generated by Generatore. Scene 2 adds no text, so only scene 1 has variants to pick
        // from.
        return testo.get(Utility.getNumero(0,testo.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }
    public String generaDescrizioneScena(int scena){
        ArrayList<String> testo=new ArrayList<String>();
        switch (scena){
            case 1:
                testo.add(context.getString(R.string.loc_ui_usurai_semplice_scena_1_descrizione_1));
                testo.add(context.getString(R.string.loc_ui_usurai_semplice_scena_1_descrizione_2));
                break;
            case 2:
                break;
        }
        // This works like generaTitoloScena, picking between the two description variants of scene
        // 1.
        return testo.get(Utility.getNumero(0,testo.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }
    public String generaDescrizioneFallimento(int tipoRisposta){
        // The failure text is empty for every answer.
        String testo="";
        return testo;
    }
    public String generaDescrizioneSuccesso(int tipoRisposta){
        // Every answer shares one success text, with _TITOLO_ filled in the same way as the scene
        // texts.
        String testo= context.getString(R.string.loc_ui_usurai_semplice_scena_1_successo);
        return testo.replace("_TITOLO_",Generatore.generaTitolo(context));
    }


    public String generaImmagine(int scena){
        // The same image name is returned for any scene and matches getImmagine.
        String url="evento_usurai_semplice";
        return url;
    }

    public boolean getEventoStorico(){
        // This returns false, whereas EvValangaSemplice returns true.
        return false;
    }
    public String getImmagine(){
        return "evento_usurai_semplice";
    }


}
