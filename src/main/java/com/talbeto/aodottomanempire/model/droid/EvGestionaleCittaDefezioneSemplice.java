/*
 * Reports that a city changed hands between two factions and picks one of three resource key sets
 * based on the player's role. The key is "perdita" when the player's faction 0 loses the city,
 * "ultima" when that was the player's only city, and "conquista" when faction 0 takes it.
 * getTitolo parses the event parameters, loads the city and both faction labels, and sets
 * chiaveRisorse. The description, soundtrack, scene and scene texts all build resource keys from
 * that value, so getTitolo must run first. The scene's choices vary with the key, and only the
 * way-back choice carries possible costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Sottoclasse di Evento.
 */
public class EvGestionaleCittaDefezioneSemplice extends Evento {
    /**
     * Set by getTitolo from tipoPar ("attacker|loser") and valoreCar (city id). The region comes
     * from the loaded city.
     */
    int id_fazioneAttacco;int id_regione;int id_fazioneSconfitta;int id_citta;
    String nomeFazioneSconfitta;
    String nomeFazioneVittoriosa;
    DatiCitta dc;
    /**
     * Holds "ultima", "perdita" or "conquista", which forms keys such as
     * mng_evs_defezionecitta_perdita_titolo.
     */
    String chiaveRisorse;


    public EvGestionaleCittaDefezioneSemplice(int valore,String paramentro, int identificativo,int priorita, int durata, String immagine,int delay,Context cl) {
        super(valore,paramentro,identificativo,priorita,durata,immagine, delay,cl);
    }
    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }
    @Override
    public String getTitolo() {
        // tipoPar contiene "fazioneAttacco|fazioneSconfitta", valoreCar l'id della città
        String[] parti=tipoPar.split("\\|");
        // For example, tipoPar "5|0" gives attacker 5 and loser 0, meaning the player lost the
        // city.
        id_fazioneSconfitta =Integer.parseInt(parti[1]);//fazione che l'ha persa
        id_citta=valoreCar;dc=DatiCitta.getCittaByID(id_citta,context);
        id_fazioneAttacco=Integer.parseInt(parti[0]);//fazione che l'ha conquistata
        id_regione=dc.regione;
        DatiFazione df=DatiFazione.getFazioneByID(id_fazioneSconfitta,context);
        // Each label reads as the upper-case dynasty followed by the faction name in parentheses.
        nomeFazioneSconfitta=df.dinastia.toUpperCase()+" ("+df.nome+")";
        df=DatiFazione.getFazioneByID(id_fazioneAttacco,context);
        nomeFazioneVittoriosa=df.dinastia.toUpperCase()+" ("+df.nome+")";
        if(id_fazioneSconfitta==0){ //perde la fazione del giocatore (ovvero, il giocatore)
            // The player is on the last city only if faction 0 owns exactly one city and it is
            // this one. Otherwise the loss is an ordinary "perdita".
            int id=((DatiCitta)DatiCitta.getListaCittaByFazione(0,context).get(0)).Id;
            if(DatiCitta.getListaCittaByFazione(0,context).size()==1 && id==id_citta)
                chiaveRisorse="ultima";
            else
                chiaveRisorse="perdita";
        }else if(id_fazioneAttacco==0){//la conquista la fazione del giocatore (il giocatore)
            chiaveRisorse="conquista";
        }
        return
          (Utility.getValoreDaChiaveRisorsaFile("mng_evs_defezionecitta_"+chiaveRisorse+"_titolo",context))
          .replace("_CITTA_",dc.nome.toUpperCase());
    }

    @Override
    public String getDescrizione() {
        return (Utility.getValoreDaChiaveRisorsaFile("mng_evs_defezionecitta_"+chiaveRisorse+"_descrizione",context))
               .replace("_CITTA_",dc.nome.toUpperCase())
               .replace("_REGIONE_",DatiRegione.getNomeRegione(id_regione,context).toUpperCase())
               .replace("_FAZIONE1_",nomeFazioneSconfitta)
               .replace("_FAZIONE2_",nomeFazioneVittoriosa);
    }
    @Override
    public String getImmagine() {
        // The image name follows the city level; for example, level 3 gives
        // evento_citta_3_semplice.
        return "evento_citta_"+String.valueOf(dc.livello)+"_semplice";
    }
    @Override
    public String getSoundtrack() {
        tipoSuono tS=tipoSuono.epica_corta;
        // Losses use the short negative track; every other key keeps the short epic track.
        if(chiaveRisorse.equals("perdita")||chiaveRisorse.equals("ultima"))
            tS=tipoSuono.negativa_corta;
        else if(chiaveRisorse=="conquista"){
            tS=tipoSuono.epica_corta;
        }
        Suono suono=new Suono(tS);
        return suono.url_suono;
    }


    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene=new ArrayList<Scena>();
        //scena 1
        ArrayList<Scelta> scelte_1=new ArrayList<Scelta>();
        //Se non è l'ultima città del giocatore
        if(!chiaveRisorse.equals("ultima"))
            scelte_1.add(new Scelta(1,Utility.getValoreDaChiaveRisorsaFile("mng_evs_defezionecitta_"+chiaveRisorse+"_scelta_1",context),"",false,getBenefici(1),getPossibiliCosti(1),(int)100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context));
        //Inoltre se il giocatore ha conquistato la città può scegliere cosa farne.
        if(chiaveRisorse.equals("conquista"))
            scelte_1.add(new Scelta(2,context.getString(R.string.mng_evs_defezionecitta_conquista_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),(int)100,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.gestionalePannelloCittaConquistata,context.getString(R.string.mng_evs_defezionecitta_conquista_scelta_2_spiegazione),getModificheElementiGestionale(2),context));
        //Se il giocatore ha perso la sua ultima città
        if(chiaveRisorse.equals("ultima"))
            scelte_1.add(new Scelta(3,context.getString(R.string.mng_evs_defezionecitta_ultima_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),(int)100,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,context.getString(R.string.mng_evs_defezionecitta_conquista_scelta_3_spiegazione),getModificheElementiGestionale(3),context));
        // The back choice is always last and is the only one whose costs are non-empty.
        scelte_1.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13), 100,"","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte_1,context));
        return scene;
    }
    @Override
    public String getSoggetto(){
        return "";
    }
    @Override
    public String generaDescrizioneFallimento(int indiceScelta){
        return "";
    }
    @Override
    public String generaDescrizioneSuccesso(int indiceScelta){
        return "";
    }
    @Override
    public String generaTitoloScena(int indiceScena){
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_defezionecitta_"+chiaveRisorse+"_titolo",context).replace("_CITTA_",dc.nome.toUpperCase());
    }
    @Override
    public String generaDescrizioneScena(int indiceScena){
        // Unlike getDescrizione, the scene text also fills _TITOLO_ with the generated title.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_defezionecitta_"+chiaveRisorse+"_scena_1_descrizione_1",context)
               .replace("_CITTA_",dc.nome.toUpperCase())
               .replace("_REGIONE_",DatiRegione.getNomeRegione(id_regione,context).toUpperCase())
               .replace("_FAZIONE1_",nomeFazioneSconfitta)
               .replace("_FAZIONE2_",nomeFazioneVittoriosa)
               .replace("_TITOLO_", Generatore.generaTitolo(context));

    }
    @Override
    public String generaImmagine(int indiceScena){
        return "evento_citta_"+String.valueOf(dc.livello)+"_semplice";
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
        // prob and caratteristicaBonus are shared by every entry produced; prob is replaced only
        // for choice 13.
        int prob=Generatore.getValore(0);int caratteristicaBonus=0;ArrayList<tipoCaratteristica> carCan=new ArrayList<tipoCaratteristica>();int numCar=0;
        // Choice 13 draws two characteristics from cultura and infrastrutture, with probability
        // Generatore.getValore(-3).
        if(indiceScelta==13){
            numCar=2;
            prob=Generatore.getValore(-3);
            carCan.add(tipoCaratteristica.cultura);carCan.add(tipoCaratteristica.infrastrutture);
        }
        // estraggo numCar caratteristiche distinte fra quelle candidate
        ArrayList<tipoCaratteristica> carBonus=new ArrayList<tipoCaratteristica>();
        // Every other choice leaves carCan empty, so the returned list stays empty.
        if(carCan.size()>0) {
            // Draws until numCar distinct entries exist; numCar must not exceed carCan's size, or
            // this loop never ends. With two candidates and numCar 2, both are always taken and
            // only their order is random.
            while (carBonus.size() != numCar) {
                tipoCaratteristica cc = carCan.get(Utility.getNumero(0, carCan.size()));
                if (!carBonus.contains(cc))
                    carBonus.add(cc);
            }

            // Each entry gets bonus 0, the shared probability and one drawn characteristic.
            for(int ini=0;ini<carBonus.size();ini++){
                caratteristiche.add(new InfluenzaCaratteristiche(caratteristicaBonus,prob,carBonus.get(ini)));
            }
        }
        return caratteristiche;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScelta){
        ArrayList<tipoCaratteristica> caratteristiche=new ArrayList<tipoCaratteristica>();
        return caratteristiche;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int indiceScelta){
        ArrayList<InfluenzaElementoGestionale> influenze=new ArrayList<InfluenzaElementoGestionale>();
        return influenze;
    }

    @Override
    public boolean getEventoStorico(){
        return false;
    }
}
