/*
 * Defines a simple, non-historical diplomatic event about an indigenous people, shown as a single
 * scene with three choices plus a go-back choice. getScene builds each choice with rewards from
 * getBenefici, costs from getPossibiliCosti and a success text. The three choices are drawn into a
 * new order, the fixed choice 13 is appended, and all are wrapped in one Scena. Titles and
 * descriptions are each picked from two resource strings, with _TITOLO_, _MONTAGNA_ and _LAGO_
 * filled by Generatore. The event has an empty subject and an empty failure text.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPopoloIndigenoSemplice extends Evento {
    /**
     * Hands all values to Evento; the class adds no fields and reads strings through the inherited
     * context.
     */
    public EvPopoloIndigenoSemplice(int idRegione, String tiolottizio, int durata, int turniMinimi, int turniMassimi, Context context){
        super(idRegione, tiolottizio, durata, turniMinimi, turniMassimi, context);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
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
        return context.getString(R.string.popoloindigeno_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.popoloindigeno_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.udienza_corta)).url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_popoloindigeno_semplice";
    }

    /**
     * Every call creates fresh Scelta objects, so the rewards, costs and texts are rebuilt each
     * time.
     */
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene =  new ArrayList<>();
        ArrayList<Scelta> sceltePossibili =  new  ArrayList<>();
        Scelta scelta;

        //COSTRUZIONE SCENA 1

        scelta =  new Scelta(1,
                context.getString(R.string.popoloindigeno_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                100,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                    tipoScelta.mostraEsito,
                    "",
                context
        );
        sceltePossibili.add(scelta);

        scelta =  new Scelta(2,
                context.getString(R.string.popoloindigeno_semplice_scena_1_scelta_2),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                100,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context
        );
        sceltePossibili.add(scelta);

        scelta =  new Scelta(3,
                context.getString(R.string.popoloindigeno_semplice_scena_1_scelta_3),
                "",
                false,
                getBenefici(3),
                getPossibiliCosti(3),
                100,
                generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",
                context
        );
        sceltePossibili.add(scelta);


        //Qui vengono "pescate" 3 delle scelte tra quelle proposte
        ArrayList<Scelta> sceltePresenti =  new  ArrayList<>();

        // With exactly three candidates and a stop at three distinct picks, every choice ends up
        // in the list, in the order drawn. The value from Utility.getNumero(0, size) is used as an
        // index.
        while (sceltePresenti.size()<3) {
            Scelta sceltaCasuale = (Scelta) sceltePossibili.get(Utility.getNumero(0,sceltePossibili.size()));
            if (!sceltePresenti.contains(sceltaCasuale)) sceltePresenti.add(sceltaCasuale);
        }
        // The go-back choice is always last. Id 13 hits no case in getBenefici or
        // getPossibiliCosti, so it carries no rewards and no costs.
        sceltePresenti.add(new Scelta(13,
                context.getString(R.string.scelta_torna_indietro),
                "",
                false,
                getBenefici(13),
                getPossibiliCosti(13),
                100,
                "",
                "",
                tipoScelta.impegniStagionali,
                context.getString(R.string.scelta_torna_indietro_spiegazione),
                context
        ));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"",sceltePresenti,context));
        return scene;
    }

    /**
     * numeroScelta is ignored: all choices share one success text, with a title generated on each
     * call.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.popoloindigeno_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        ArrayList<String> titoli = new ArrayList<>();
        if(numeroScena ==1){
            titoli.add(context.getString(R.string.popoloindigeno_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.popoloindigeno_semplice_scena_1_titolo_2));
        }
        // Only scene 1 has titles, and getScene only requests scene 1.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if(numeroScena==1){
            // Both candidate descriptions are filled before one is drawn, so a mountain name and a
            // lake name are generated on every call even though only one of them is shown.
            descrizioni.add(context.getString(R.string.popoloindigeno_semplice_scena_1_descrizione_1).replace("_MONTAGNA_", Generatore.generaNome(tipoNome.montagna, context)));
            descrizioni.add(context.getString(R.string.popoloindigeno_semplice_scena_1_descrizione_2).replace("_LAGO_", Generatore.generaNome(tipoNome.lago ,context)));
        }
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_popoloindigeno_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int tipoScelta) {
        ArrayList<InfluenzaCaratteristiche> tmp =  new ArrayList<>();
        ArrayList<tipoCaratteristica> elementi = new ArrayList<>();
        int quantita = Generatore.getValore(0);
        int quantitaMassima = 2;
        switch (tipoScelta){
            case 1:
                quantitaMassima=2;
                quantita = Generatore.getValore(3);
                elementi.add(tipoCaratteristica.oro);
                elementi.add(tipoCaratteristica.pietra);
                elementi.add(tipoCaratteristica.ferro);
                elementi.add(tipoCaratteristica.cibo);
                elementi.add(tipoCaratteristica.cultura);
                elementi.add(tipoCaratteristica.scienza);
                break;
            case 2:
                quantitaMassima=2;
                elementi.add(tipoCaratteristica.commercio);
                elementi.add(tipoCaratteristica.cultura);
                quantita = Generatore.getValore(2);
                break;
            case 3:
                elementi.add(tipoCaratteristica.servi);
                quantitaMassima = 1;
                quantita = Generatore.getValore(3);
                break;
        }
        ArrayList<tipoCaratteristica> finali = new ArrayList<>();
        if(elementi.size()>0) {
            // The loop stops only after quantitaMassima distinct entries are drawn, so that count
            // must stay at or below elementi.size(); repeats are skipped.
            while (finali.size() != quantitaMassima) {
                tipoCaratteristica t = elementi.get(Utility.getNumero(0, elementi.size()));
                if (!finali.contains(t)) finali.add(t);
            }
            // All picked characteristics share one quantita, and the first argument is always 0.
            for(int i =0; i<finali.size();i++) tmp.add(new InfluenzaCaratteristiche(0, quantita, finali.get(i)));
        }
        return tmp;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int tipoScelta) {
        ArrayList<InfluenzaCaratteristiche> tmp =  new ArrayList<>();
        ArrayList<tipoCaratteristica> elementi = new ArrayList<>();
        int quantita = Generatore.getValore(0);
        int quantitaMassima = 1;
        switch (tipoScelta){
            case 1:
                quantitaMassima=2;
                quantita = Generatore.getValore(-2);
                elementi.add(tipoCaratteristica.fazioni);
                elementi.add(tipoCaratteristica.nobilta);
                elementi.add(tipoCaratteristica.vassalli);
                elementi.add(tipoCaratteristica.chiesa);
                break;
            case 2:
                quantitaMassima = 0;
                quantita = Generatore.getValore(0);
                break;
            case 3:
                elementi.add(tipoCaratteristica.fazioni);
                elementi.add(tipoCaratteristica.nobilta);
                elementi.add(tipoCaratteristica.vassalli);
                elementi.add(tipoCaratteristica.chiesa);
                quantita = Generatore.getValore(-1);
                break;
        }
        ArrayList<tipoCaratteristica> finali = new ArrayList<>();
        if(elementi.size()>0){
            // Ends only once quantitaMassima different entries are picked; an empty elementi skips
            // the whole block.
            while(finali.size()!=quantitaMassima){
                tipoCaratteristica t =  elementi.get(Utility.getNumero(0,elementi.size()));
                if(!finali.contains(t)) finali.add(t);
            }
            for(int i =0; i<finali.size();i++) tmp.add(new InfluenzaCaratteristiche(0, quantita, finali.get(i)));
        }
        return tmp;
    }

}
