/*
 * Builds a one-scene unrest event about a quarrel, with three choices in shuffled order plus a
 * fixed go-back option. getScene builds each Scelta by calling getBenefici, getPossibiliCosti and
 * the outcome text generators with the same number, so those switches share the numbering 1, 2, 3
 * and 13. Choices 1 and 2 mirror each other: each raises one of nobilta and vassalli by
 * Generatore.getValore(3) and lowers the other by getValore(-3). Choice 3 gains nothing and lowers
 * vassalli, nobilta and esercito by getValore(-1). Placeholders in the text resources are filled
 * with generated titles and character names.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvLitigioSemplice extends Evento {
    public EvLitigioSemplice(int eventProgress, String eventIniziale, int benefici, int referenzaCaratteristicaBeneficiata, int impero, Context context) {
        super(eventProgress, eventIniziale, benefici, referenzaCaratteristicaBeneficiata, impero, context);

    }

    @Override
    public tipoScena getTipoScena() { return tipoScena.semplice; }
    @Override
    public tipoEvento getTipoEvento() { return tipoEvento.rivolta; }
    @Override
    public String getImmagine() { return "evento_litigio_semplice"; }
    @Override
    public String getSoggetto() { return "";  }
    @Override
    public boolean getEventoStorico(){ return false; }
    @Override
    public String getTitolo() { return context.getString(R.string.litigio_semplice_evento_titolo); }
    @Override
    public String getDescrizione() { return context.getString(R.string.litigio_semplice_evento_descrizione); }
    @Override
    public String getSoundtrack() { return new Suono(tipoSuono.malinconica_corta).url_suono; }
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        /*
        SCENA 1
         */
        ArrayList<Scelta> scelte = new ArrayList<>();

        // The first choice's label names a noble by surname only. That noble comes from a new
        // Personaggio created here, separate from the characters named in the description.
        String scelta1 = context.getString(R.string.litigio_semplice_scena_1_scelta_1)
                .replace("_NOME_", new Personaggio(tipoPersonaggio.nobile, context).cognome);

        scelte.add(new Scelta(1, scelta1,"", false,
                getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(2, context.getString(R.string.litigio_semplice_scena_1_scelta_2),"", false,
                getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));

        scelte.add(new Scelta(3, context.getString(R.string.litigio_semplice_scena_1_scelta_3),"", false,
                getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));

        ArrayList<Scelta> scelteScena = new ArrayList<>();
        // There are exactly three candidates and three slots, so the distinct-draw loop keeps all
        // of them and only randomises their order.
        while(scelteScena.size()<3){
            Scelta scelta = scelte.get(Utility.getNumero(0,scelte.size()));
            if(!scelteScena.contains(scelta)) scelteScena.add(scelta);
        }

        // Choice 13 always comes last. Both getBenefici and getPossibiliCosti reach their default
        // case for it with empty lists, so it has no influences.
        scelteScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena(
                generaTitoloScena(1),
                generaDescrizioneScena(1),
                generaImmagine(1), "",
                scelteScena, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int scenaSelezionata) {
        ArrayList<String> titoli = new ArrayList<>();

        if(scenaSelezionata==1){
            titoli.add(context.getString(R.string.litigio_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.litigio_semplice_scena_1_titolo_2));
        }

        // Picks one of the two titles and fills _TITOLO_ with a generated title. scenaSelezionata
        // must be 1, since any other value leaves the list empty and the get call throws.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneScena(int scenaSelezionata) {
        ArrayList<String> descrizioni = new ArrayList<>();

        if(scenaSelezionata==1){
            descrizioni.add(context.getString(R.string.litigio_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.litigio_semplice_scena_1_descrizione_2));
        }

        // Two new characters are created on each call: a noble whose full name fills _NOME_ and a
        // vassal whose full name fills _VASNOME_.
        String nomeCompleto = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
        String nomeVassallo = new Personaggio(tipoPersonaggio.vassallo, context).nomeCompleto;
        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nomeCompleto).replace("_VASNOME_", nomeVassallo);
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scenaSelezionata) {
        ArrayList<tipoCaratteristica> caratteristicheScena = new ArrayList<>();
        return caratteristicheScena;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> beneficioDisponibile = new ArrayList<>();

        int valore = Generatore.getValore(0);
        // At most one characteristic is granted per choice.
        int numeroScelte = 1;

        switch (scelta){
            case 1:
                valore = Generatore.getValore(3);
                beneficioDisponibile.add(tipoCaratteristica.nobilta);
                break;
            case 2:
                valore = Generatore.getValore(3);
                beneficioDisponibile.add(tipoCaratteristica.vassalli);
                break;
            case 3:
                valore = Generatore.getValore(0);
                // Choice 3 adds nothing to the list, so the guard below skips the draw and the
                // result is empty; numeroScelte 0 never reaches the loop.
                numeroScelte = 0;
                break;
        }

        ArrayList<tipoCaratteristica> beneficioSceltoScena = new ArrayList<>();
        // The guard also covers choice 13 and any other number, which leave the list empty.
        if(beneficioDisponibile.size()>0){
            while(beneficioSceltoScena.size()!=numeroScelte){
                tipoCaratteristica beneficioRandom = beneficioDisponibile.get(Utility.getNumero(0, beneficioDisponibile.size()));
                if(!beneficioSceltoScena.contains(beneficioRandom))
                    beneficioSceltoScena.add(beneficioRandom);
            }

            for (int i=0;i<beneficioSceltoScena.size();i++){
                // Example: choice 1 yields a single influence on nobilta with the value from
                // getValore(3).
                influenze.add(new InfluenzaCaratteristiche(0, valore, beneficioSceltoScena.get(i)));
            }
        }
        return influenze;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> costoDisponibile = new ArrayList<>();

        int valore = Generatore.getValore(0);
        // Only choice 3 keeps three, and it lists exactly three characteristics, so all of them
        // are charged. Choices 1 and 2 set it to one.
        int numeroScelte = 3;

        switch (scelta){
            case 1:
                valore = Generatore.getValore(-3);
                costoDisponibile.add(tipoCaratteristica.vassalli);
                numeroScelte = 1;
                break;
            case 2:
                valore = Generatore.getValore(-3);
                costoDisponibile.add(tipoCaratteristica.nobilta);
                numeroScelte = 1;
                break;
            case 3:
                valore = Generatore.getValore(-1);
                costoDisponibile.add(tipoCaratteristica.vassalli);
                costoDisponibile.add(tipoCaratteristica.nobilta);
                costoDisponibile.add(tipoCaratteristica.esercito);
                break;
            default:
                numeroScelte = 1;
                break;
        }

        ArrayList<tipoCaratteristica> costoScena = new ArrayList<>();
        if(costoDisponibile.size()>0){
            // For choice 3 the loop ends once vassalli, nobilta and esercito have all been drawn,
            // and each then costs the same getValore(-1) value. The loop could not end if
            // numeroScelte were greater than the number of distinct entries.
            while(costoScena.size()!=numeroScelte){
                tipoCaratteristica costoRandom = costoDisponibile.get(Utility.getNumero(0, costoDisponibile.size()));
                if(!costoScena.contains(costoRandom))
                    costoScena.add(costoRandom);
            }

            for (int i=0;i<costoScena.size();i++){
                influenze.add(new InfluenzaCaratteristiche(0, valore, costoScena.get(i)));
            }
        }
        return influenze;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The same success text serves every choice; only the generated title in _TITOLO_ changes
        // from call to call.
        return context.getString(R.string.litigio_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        // The failure text is always empty.
        return "";
    }

    @Override
    public String generaImmagine(int scenaSelezionata){
        // The image name does not depend on the scene number.
        return "evento_litigio_semplice";
    }

}
