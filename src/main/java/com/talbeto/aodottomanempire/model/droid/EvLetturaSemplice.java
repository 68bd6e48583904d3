/*
 * Builds a one-scene fortune event in which the player picks one of three reading options drawn
 * from nine, plus a fixed go-back option. getScene builds each Scelta by calling getBenefici,
 * getPossibiliCosti and the success and failure text generators with the same choice number, so
 * those methods must agree on the numbering 1 to 9 and 13. Benefits are random picks from a
 * per-choice list of characteristics, all at one value from Generatore.getValore(2), and costs are
 * always empty. Titles, descriptions and outcome texts are string resources whose placeholders are
 * filled with a generated title and a noble's full name.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvLetturaSemplice extends Evento {
    public EvLetturaSemplice(int eventProgress, String eventIniziale, int benefici, int referenzaCaratteristicaBeneficiata, int impero, Context context) {
        super(eventProgress, eventIniziale, benefici, referenzaCaratteristicaBeneficiata, impero, context);

    }

    @Override
    public tipoScena getTipoScena() { return tipoScena.semplice; }
    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.fortuna; }
    @Override
    public String getImmagine() { return "evento_lettura_semplice"; }
    @Override
    public String getSoggetto() { return "";  }
    @Override
    public boolean getEventoStorico(){ return false; }
    @Override
    public String getTitolo() { return context.getString(R.string.lettura_semplice_evento_titolo); }
    @Override
    public String getDescrizione() { return context.getString(R.string.lettura_semplice_evento_descrizione); }
    @Override
    public String getSoundtrack() { return new Suono(tipoSuono.positiva_corta).url_suono; }
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        /*
        SCENA 1
         */
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Each of the nine candidates is fully built, with benefits and texts, before the draw
        // below, so the values rolled for the six choices that are not kept are simply dropped.
        scelte.add(new Scelta(1, context.getString(R.string.lettura_semplice_scena_1_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(2, context.getString(R.string.lettura_semplice_scena_1_scelta_2),"", false,
                getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(3, context.getString(R.string.lettura_semplice_scena_1_scelta_3),"", false,
                getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(4, context.getString(R.string.lettura_semplice_scena_1_scelta_4),"", false,
                getBenefici(4), getPossibiliCosti(4), 100, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(5, context.getString(R.string.lettura_semplice_scena_1_scelta_5),"", false,
                getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(6, context.getString(R.string.lettura_semplice_scena_1_scelta_6),"", false,
                getBenefici(6), getPossibiliCosti(6), 100, generaDescrizioneFallimento(6), generaDescrizioneSuccesso(6), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(7, context.getString(R.string.lettura_semplice_scena_1_scelta_7),"", false,
                getBenefici(7), getPossibiliCosti(7), 100, generaDescrizioneFallimento(7), generaDescrizioneSuccesso(7), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(8, context.getString(R.string.lettura_semplice_scena_1_scelta_8),"", false,
                getBenefici(8), getPossibiliCosti(8), 100, generaDescrizioneFallimento(8), generaDescrizioneSuccesso(8), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(9, context.getString(R.string.lettura_semplice_scena_1_scelta_9),"", false,
                getBenefici(9), getPossibiliCosti(9), 100, generaDescrizioneFallimento(9), generaDescrizioneSuccesso(9), tipoScelta.mostraEsito, "", context));

        // Three distinct random choices out of the nine
        ArrayList<Scelta> scelteScena = new ArrayList<>();
        // An index is drawn and any choice already kept is rejected through contains, so the loop
        // goes on drawing until three different entries are held; it can only end if the candidate
        // list has at least three distinct entries.
        while(scelteScena.size()<3){
            Scelta scelta = scelte.get(Utility.getNumero(0,scelte.size()));
            if(!scelteScena.contains(scelta)) scelteScena.add(scelta);
        }

        // The go-back option is always appended fourth, after the random three. Number 13 reaches
        // the default branch of getBenefici with an empty list, and getPossibiliCosti is always
        // empty, so it carries no influences.
        scelteScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // Only one Scena is produced, and number 1 is always passed to the title, description and
        // image generators.
        scene.add(new Scena(
                generaTitoloScena(1),
                generaDescrizioneScena(1),
                generaImmagine(1), "",
                scelteScena, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int scenaSelezionata) {
        // Only scene 1 has titles, so scenaSelezionata must be 1: any other value leaves the list
        // empty and ArrayList.get throws.
        ArrayList<String> titoli = new ArrayList<>();

        if(scenaSelezionata==1){
            titoli.add(context.getString(R.string.lettura_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.lettura_semplice_scena_1_titolo_2));
        }

        // One of the two titles is chosen by the random index, and every occurrence of the token
        // _TITOLO is replaced with a newly generated title.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneScena(int scenaSelezionata) {
        ArrayList<String> descrizioni = new ArrayList<>();

        if(scenaSelezionata==1){
            descrizioni.add(context.getString(R.string.lettura_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.lettura_semplice_scena_1_descrizione_2));
        }

        // A new noble Personaggio is created on every call, and only its nomeCompleto is used, to
        // fill _NOME_.
        String nomeCompleto = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
        // _TITOLO_ is replaced first, then _NOME_. As with the titles, a scene number other than 1
        // leaves the list empty.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nomeCompleto);
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scenaSelezionata) {
        // No characteristics are tied to this scene, so callers always get an empty list.
        ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<>();
        return caratteristicheScena;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> beneficioDisponibile = new ArrayList<>();

        // Only the default branch keeps this starting value, and there the list of characteristics
        // stays empty, so it never reaches an InfluenzaCaratteristiche.
        int valore = Generatore.getValore(0);
        // Each of choices 1 to 9 grants exactly two different characteristics.
        int numeroScelte = 2;

        switch (scelta){
            case 1:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.esercito);
                beneficioDisponibile.add(tipoCaratteristica.barbari);
                break;
            case 2:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.ferro);
                beneficioDisponibile.add(tipoCaratteristica.cibo);
                beneficioDisponibile.add(tipoCaratteristica.pietra);
                break;
            case 3:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.scienza);
                beneficioDisponibile.add(tipoCaratteristica.infrastrutture);
                beneficioDisponibile.add(tipoCaratteristica.servi);
                break;
            case 4:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.nobilta);
                beneficioDisponibile.add(tipoCaratteristica.servi);
                break;
            case 5:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.cultura);
                beneficioDisponibile.add(tipoCaratteristica.popolo);
                break;
            case 6:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.fazioni);
                beneficioDisponibile.add(tipoCaratteristica.vassalli);
                beneficioDisponibile.add(tipoCaratteristica.nobilta);
                break;
            case 7:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.chiesa);
                beneficioDisponibile.add(tipoCaratteristica.fazioni);
                break;
            case 8:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.infrastrutture);
                beneficioDisponibile.add(tipoCaratteristica.popolo);
                break;
            case 9:
                valore = Generatore.getValore(2);
                beneficioDisponibile.add(tipoCaratteristica.commercio);
                beneficioDisponibile.add(tipoCaratteristica.oro);
                break;
            default:
                // Any other number, such as the go-back choice 13, adds no characteristics, so the
                // method returns an empty list whatever numeroScelte holds.
                numeroScelte = 1;
                break;
        }

        ArrayList<tipoCaratteristica> beneficioSceltoScena = new ArrayList<>();
        if(beneficioDisponibile.size()>0){
            // Draws until numeroScelte distinct characteristics are held. For example, choice 3
            // offers scienza, infrastrutture and servi and keeps two of them at random, while
            // choice 1 offers only two and so always keeps both, in random order. The loop ends
            // only if the list holds at least numeroScelte distinct entries.
            while(beneficioSceltoScena.size()!=numeroScelte){
                tipoCaratteristica beneficioRandom = beneficioDisponibile.get(Utility.getNumero(0, beneficioDisponibile.size()));
                if(!beneficioSceltoScena.contains(beneficioRandom))
                    beneficioSceltoScena.add(beneficioRandom);
            }

            for (int i=0;i<beneficioSceltoScena.size();i++){
                // Every selected characteristic gets the same valore, rolled once in the switch,
                // not a separate roll each.
                influenze.add(new InfluenzaCaratteristiche(0, valore, beneficioSceltoScena.get(i)));
            }
        }
        return influenze;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        // Reading choices never carry costs: the list is always empty.
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        return influenze;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The scelta argument is ignored, so every choice shares one success text, though each
        // call generates its own title for _TITOLO_.
        return context.getString(R.string.lettura_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // No failure text is produced for any choice.
        return "";
    }

    @Override
    public String generaImmagine(int scenaSelezionata){
        // Always the same image name as getImmagine, whatever the scene number.
        return "evento_lettura_semplice";
    }

}
