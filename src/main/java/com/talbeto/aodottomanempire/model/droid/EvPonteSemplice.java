/*
 * Defines a simple, non-historical improvement event about building a bridge over a generated
 * river name, shown as a single scene. getScene builds three choices. Each choice gets random
 * benefits from getBenefici, costs from getPossibiliCosti, and success and failure texts. The
 * three are drawn into a new order, a fixed go-back choice with id 13 is appended, and everything
 * is wrapped in one Scena whose title, description and image come from the genera* methods. Texts
 * are Android string resources whose _TITOLO_, _NOME_ and _FIUME_ placeholders are filled by
 * Generatore, a new Personaggio or the inherited soggetto field.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPonteSemplice extends Evento {
    /**
     * Passes every value straight to Evento; the class keeps no state of its own and uses the
     * inherited context for every string lookup.
     */
    public EvPonteSemplice(int idRegione, String tiolottizio, int durata, int turniMinimi, int turniMassimi, Context context){
        super(idRegione, tiolottizio, durata, turniMinimi, turniMassimi, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.miglioramenti;
    }

    @Override
    public String getSoggetto() {
        return Generatore.generaNome(tipoNome.fiume,context);
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.ponte_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.ponte_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.decisioni_corta)).url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_ponte_semplice";
    }

    /**
     * Every call builds new Scelta objects, so benefits, costs, names and texts are produced again
     * each time the scene list is requested.
     */
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene =  new ArrayList<>();
        ArrayList<Scelta> sceltePossibili =  new  ArrayList<>();
        Scelta scelta;

        //COSTRUZIONE SCENA 1

        scelta =  new Scelta(1,
                context.getString(R.string.ponte_semplice_scena_1_scelta_1),
                "",
                false,
                getBenefici(1),
                getPossibiliCosti(1),
                60,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                context
        );
        sceltePossibili.add(scelta);

        // The second choice's text has _NOME_ replaced by the full name of a newly created noble
        // Personaggio.
        scelta =  new Scelta(2,
                context.getString(R.string.ponte_semplice_scena_1_scelta_2).replace("_NOME_",(new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto)),
                "",
                false,
                getBenefici(2),
                getPossibiliCosti(2),
                90,
                generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                context
        );
        sceltePossibili.add(scelta);

        scelta =  new Scelta(3,
                context.getString(R.string.ponte_semplice_scena_1_scelta_3),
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

        // There are exactly three candidates and the loop stops only at three distinct picks, so
        // it keeps drawing until every candidate is in; the result is all three choices in the
        // order they were drawn. The value from Utility.getNumero(0, size) is used directly as a
        // list index.
        while (sceltePresenti.size()<3) {
            Scelta sceltaCasuale = (Scelta) sceltePossibili.get(Utility.getNumero(0,sceltePossibili.size()));
            if (!sceltePresenti.contains(sceltaCasuale)) sceltePresenti.add(sceltaCasuale);
        }
        // The go-back choice is always appended last, after the drawn ones. Its id 13 matches no
        // case in getBenefici or getPossibiliCosti, so both lists come back empty and the choice
        // changes no characteristic.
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
     * numeroScelta is ignored: every choice gets the same success text, with _TITOLO_ filled by a
     * title generated on this call.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return context.getString(R.string.ponte_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Like the success text, the failure text is the same for every choice number.
     */
    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return context.getString(R.string.ponte_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * No characteristics are tied to any choice; an empty list is returned for every id.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        return new ArrayList<>();
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // Only scene 1 has title texts, and getScene only ever asks for scene 1.
        ArrayList<String> titoli = new ArrayList<>();
        if(numeroScena ==1){
            titoli.add(context.getString(R.string.ponte_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.ponte_semplice_scena_1_titolo_2));
        }
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if(numeroScena==1){
            descrizioni.add(context.getString(R.string.ponte_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.ponte_semplice_scena_1_descrizione_2));
        }
        // _FIUME_ is filled from the soggetto field inherited from Evento, not from a new
        // getSoggetto call.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_FIUME_", soggetto);
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_ponte_semplice";
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int tipoScelta) {
        ArrayList<InfluenzaCaratteristiche> tmp =  new ArrayList<>();
        ArrayList<tipoCaratteristica> elementi = new ArrayList<>();
        int quantita = Generatore.getValore(0);
        int quantitaMassima = 1;
        switch (tipoScelta){
            case 1:
                quantitaMassima=3;
                elementi.add(tipoCaratteristica.commercio);
                elementi.add(tipoCaratteristica.fazioni);
                elementi.add(tipoCaratteristica.vassalli);
                elementi.add(tipoCaratteristica.cultura);
                elementi.add(tipoCaratteristica.infrastrutture);
                quantita = Generatore.getValore(2);
                break;
            case 2:
                quantitaMassima=3;
                elementi.add(tipoCaratteristica.commercio);
                elementi.add(tipoCaratteristica.fazioni);
                elementi.add(tipoCaratteristica.vassalli);
                elementi.add(tipoCaratteristica.cultura);
                elementi.add(tipoCaratteristica.infrastrutture);
                quantita = Generatore.getValore(2);
                break;
            case 3:
                quantitaMassima = 0;
                quantita = Generatore.getValore(0);
                break;
        }
        ArrayList<tipoCaratteristica> finali = new ArrayList<>();
        if(elementi.size()>0) {
            // The loop ends only when quantitaMassima distinct entries have been drawn, so
            // quantitaMassima must not exceed elementi.size(). For example, 3 of 5 keeps drawing,
            // skipping repeats, until three different entries are found.
            while (finali.size() != quantitaMassima) {
                tipoCaratteristica t = elementi.get(Utility.getNumero(0, elementi.size()));
                if (!finali.contains(t)) finali.add(t);
            }
            // Every picked characteristic gets the same quantita, and the first constructor
            // argument is always 0.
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
                elementi.add(tipoCaratteristica.pietra);
                elementi.add(tipoCaratteristica.servi);
                break;
            case 2:
                quantitaMassima=3;
                quantita = Generatore.getValore(-2);
                elementi.add(tipoCaratteristica.pietra);
                elementi.add(tipoCaratteristica.servi);
                elementi.add(tipoCaratteristica.oro);
                break;
            case 3:
                elementi.add(tipoCaratteristica.commercio);
                elementi.add(tipoCaratteristica.fazioni);
                elementi.add(tipoCaratteristica.vassalli);
                elementi.add(tipoCaratteristica.cultura);
                elementi.add(tipoCaratteristica.infrastrutture);
                quantita = Generatore.getValore(-1);
                break;
        }
        ArrayList<tipoCaratteristica> finali = new ArrayList<>();
        if(elementi.size()>0){
            while(finali.size()!=quantitaMassima){
                tipoCaratteristica t =  elementi.get(Utility.getNumero(0,elementi.size()));
                if(!finali.contains(t)) finali.add(t);
            }
            for(int i =0; i<finali.size();i++) tmp.add(new InfluenzaCaratteristiche(0, quantita, finali.get(i)));
        }
        return tmp;
    }

}
