/*
 * Prepares an automatic battle or siege event for one city. getTitolo resolves both armies and
 * draws a battle image. When the siege record has no defending or attacking army, it first creates
 * one and registers it in the database. Every later method (description, image, scene texts) reads
 * the fields that getTitolo fills, so getTitolo must be called first. The single scene offers a
 * choice that starts the battle plus the usual way back, with different wording when the battle
 * does not involve the player. For faction 0, the name comes from the dynasty surname setting
 * instead of the faction resources.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Sottoclasse di Evento.
 */
public class EvGestionaleBattagliaSemplice extends Evento {
    /**
     * Filled by getTitolo: valoreCar supplies id_regione and tipoPar supplies the city id.
     */
    DatiEsercito deDifensore;DatiEsercito deAttaccante;int id_citta;int id_regione;
    /**
     * Drawn once in getTitolo. getImmagine and generaImmagine reuse it unless the revolt test
     * overrides it.
     */
    String url_battaglia;
    /**
     * Siege data for the city. getTitolo writes the id of any army it creates back into it, so
     * later reads see a real army instead of -1.
     */
    BattagliaAssedioCitta bac;
    public EvGestionaleBattagliaSemplice(int valore,String paramentro, int identificativo,int priorita, int durata, String immagine,int delay,Context cl) {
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
       //Inizializzo i dati: valoreCar contiene l'id della regione, tipoPar l'id della città
       id_regione=valoreCar;
       // tipoPar must hold a plain integer string. Anything else makes parseInt throw
       // NumberFormatException, by which point only id_regione has been set.
       id_citta =Integer.parseInt(tipoPar);
        bac=new BattagliaAssedioCitta(id_citta,id_regione,context);
       //Seleziono l'esercito di difesa (se è -1 ne crea uno nuovo a difesa della città)
        if(bac.idEsercitoDifesa != -1 ) {
            deDifensore = DatiEsercito.getDatiEsercitoByID(bac.idEsercitoDifesa, context);
        }else{
            DatiCitta cd=DatiCitta.getCittaByID(id_citta,context);
            DatiFazione fd=DatiFazione.getFazioneByID(cd.fazione,context);
            // The new defender belongs to the city's owning faction and uses the player's new-army
            // unit count. Its returned id is used to load its data on the next line.
            int idNuovoEsercitoDifesa=Esercito.creaEsercito(fd,cd,1,100,Parametri.ESERCITO_NUM_UNITA_NUOVO_ESERCITO_GIOCATORE(),context);
            deDifensore=DatiEsercito.getDatiEsercitoByID(idNuovoEsercitoDifesa,context);
            MainActivity ma=MainActivity.getInstance();
            DataBaseBOT dataBaseBOT=null;
            // Reuses the activity's database when MainActivity has an instance; otherwise it opens
            // a DataBaseBOT on the given context.
            if(ma!=null){dataBaseBOT=ma.getDb();}else{dataBaseBOT=new DataBaseBOT(context);}
            // Marks the new army with the city-defense state and the defend-city operation.
            dataBaseBOT.aggiornaStatoEsercito(idNuovoEsercitoDifesa,Parametri.ES_STATO_DIFESA_CITTA(),Parametri.ES_OPER_DIFENDI_CITTA());
            bac.idEsercitoDifesa=idNuovoEsercitoDifesa;
        }
        // seleziono l'esercito di attacco (se è -1 crea un esercito di ribelli, ed assegna il task di attaccare)
        if(bac.idEsercitoAttacco != -1 ) {
            deAttaccante = DatiEsercito.getDatiEsercitoByID(bac.idEsercitoAttacco, context);
        }else{
            DatiCitta cd=DatiCitta.getCittaByID(id_citta,context);

            //conto quante sono le città ribellate
            List<DatiCitta> cittaRibellate=DatiCitta.getListaCittaRibellate(
              DatiParametri.getValoreParametro(tipoParametro.atto,context),context);
            // The rebel army is one level above the city, so a level-2 city yields level 3. The
            // helper also sets the army up to besiege cd.
            int idNuovoEsercitoAttacco=
              Esercito.creaEsercitoRibelliEdImpostaAssedio(
                cd.livello+1
                ,1
                ,cd
                ,cittaRibellate.size()
                ,context);
            deAttaccante=DatiEsercito.getDatiEsercitoByID(idNuovoEsercitoAttacco,context);
            MainActivity ma=MainActivity.getInstance();
            DataBaseBOT dataBaseBOT=null;
            if(ma!=null){dataBaseBOT=ma.getDb();}else{dataBaseBOT=new DataBaseBOT(context);}
            // Uses the same database lookup as for the defender. The rebel army is given the siege
            // state and the attack-city operation.
            dataBaseBOT.aggiornaStatoEsercito(idNuovoEsercitoAttacco,Parametri.ES_STATO_ASSEDIO_CITTA(),Parametri.ES_OPER_ATTACCA_CITTA());
            bac.idEsercitoAttacco=idNuovoEsercitoAttacco;
        }
        //Sorteggio un'immagine di battaglia
        int ii=Utility.getNumero(1,50);
        // Each branch's lower check (such as ii>10) is already implied by the earlier branches
        // failing.
        if (ii<=10)
            url_battaglia="evento_battaglia_composto";
        else if (ii>10 && ii<=20)
            url_battaglia="evento_elefanti_composto";
        else if (ii>20 && ii<=30)
            url_battaglia="evento_templari_composto";
        else if (ii>30 && ii<=40)
            url_battaglia="evento_fuocogreco_composto";
        else
            url_battaglia="evento_battagliacitta_composto";
        String contenuto=context.getString(R.string.mng_evs_battaglia_titolo);
        //Con la fazione 99 visualizzo il titolo della rivolta.
        if(bac.idFazioneAttacco==99 || deDifensore.fazione==99 )
        {
            contenuto=context.getString(R.string.mng_battaglia_rivolta_titolo);
        }
        // _CITTA_ receives the city name in upper case.
        return (contenuto).replace("_CITTA_",bac.dc.nome.toUpperCase());
    }

    @Override
    public String getDescrizione() {
        //La fazione che difende la città
        String nomeFazionePresa=
          Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_"+
            String.valueOf(deDifensore.fazione),context)
            .toUpperCase();
        // For faction 0, the resource lookup result is replaced by the Dinastia_Cognome app
        // setting, upper-cased.
        if(deDifensore.fazione==0)
            nomeFazionePresa=
              appSettings.getset_stringa(context,
                "Dinastia_Cognome",
                "",
                false,
                "").toUpperCase();
        //La fazione che attacca la città
        String nomeFazioneLiberata=
          Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_"
            +String.valueOf(deAttaccante.fazione),context)
            .toUpperCase();
        if(deAttaccante.fazione==0)
          nomeFazioneLiberata=
            appSettings.getset_stringa(context,
              "Dinastia_Cognome",
              "",
              false,
              "").toUpperCase();
        // In the placeholders, 1 refers to the defender and 2 to the attacker, for both army names
        // and faction names.
        return (context.getString(R.string.mng_evs_battaglia_descrizione))
                .replace("_CITTA_",bac.dc.nome.toUpperCase())
                .replace("_REGIONE_",DatiRegione.getNomeRegione(id_regione,context).toUpperCase())
                .replace("_NOME1_",deDifensore.nome.toUpperCase())
                .replace("_NOME2_",deAttaccante.nome.toUpperCase())
                .replace("_FAZIONE1_",nomeFazionePresa)
                .replace("_FAZIONE2_",nomeFazioneLiberata);
    }
    @Override
    public String getImmagine() {
        String url=url_battaglia;
        // Same revolt test as in getTitolo; when it holds, url_battaglia is ignored.
        if(bac.idFazioneAttacco==99 || deDifensore.fazione==99 )
        {
            url="evento_barbari_composto";
        }
        return url;
    }
    @Override
    public String getSoundtrack() {
        Suono suono=new Suono(tipoSuono.epica_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene=new ArrayList<Scena>();
        //scena 1
        ArrayList<Scelta> scelte_1=new ArrayList<Scelta>();

        String tE=context.getString(R.string.mng_evs_battaglia_scelta_1);
        String descrizione=context.getString(R.string.mng_evs_battaglia_scelta_1_spiegazione);
        //se la battaglia non è del giocatore
        if(!bac.battagliaGiocatore){
            tE=context.getString(R.string.mng_evs_ia_battaglia_scelta_1);
            descrizione="";
        }
        // The only real choice has type gestionaleAvviaBattaglia, and its outcome texts are empty.
        scelte_1.add(new Scelta(1,tE,"",false,getBenefici(1),getPossibiliCosti(1),(int)100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.gestionaleAvviaBattaglia,descrizione,getModificheElementiGestionale(1),context));
        // Number of choices to keep from scelte_1, from 1 up to its size.
        int numScelte=1;//da 1 a numScelte
        ArrayList<Scelta> scelteRot=new ArrayList<Scelta>();
        // Picks numScelte distinct choices in random order, using an index from getNumero(0,
        // size). With one candidate and numScelte 1, the loop adds choice 1 and stops. numScelte
        // must not exceed scelte_1.size(), or the loop never ends.
        while(scelteRot.size()<numScelte){
            Integer num=Utility.getNumero(0,scelte_1.size());
            Scelta s=scelte_1.get(num);
            if(!scelteRot.contains(s))
                scelteRot.add(s);
        }
        // The back choice is appended after the drawn ones, so it always appears last.
        scelteRot.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13), 100,"","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelteRot,context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int indiceScena){
        // Always uses the normal battle title, never the revolt variant chosen in getTitolo.
        return context.getString(R.string.mng_evs_battaglia_titolo).replace("_CITTA_",bac.dc.nome.toUpperCase());
    }
    @Override
    public String generaDescrizioneFallimento(int indiceScelta){
        return "";
    }
    @Override
    public String getSoggetto(){
        return "";
    }
    @Override
    public String generaDescrizioneSuccesso(int indiceScelta){
        return "";
    }
    /**
     * Rebuilds the faction names the same way getDescrizione does. It then switches to the AI text
     * when the battle is not the player's, and it also fills _TITOLO_.
     */
    @Override
    public String generaDescrizioneScena(int indiceScena){
        //La fazione che difende la città
        String nomeFazionePresa=
          Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_"+String.valueOf(deDifensore.fazione),context)
            .toUpperCase();
        if(deDifensore.fazione==0)
          nomeFazionePresa=
            appSettings.getset_stringa(context,
              "Dinastia_Cognome",
              "",
              false,
              "").toUpperCase();
        //La fazione che attacca la città
        String nomeFazioneLiberata=
          Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_"+
            String.valueOf(deAttaccante.fazione),context)
            .toUpperCase();
        if(deAttaccante.fazione==0)
          nomeFazioneLiberata=
            appSettings.getset_stringa(context,
              "Dinastia_Cognome",
              "",
              false,
              "").toUpperCase();
        String testoEst=context.getString(R.string.mng_evs_battaglia_scena_1_descrizione_1);
        if(!bac.battagliaGiocatore){
            testoEst=context.getString(R.string.mng_evs_ia_battaglia_scena_1_descrizione_1);
        }
        return testoEst
               .replace("_CITTA_",bac.dc.nome.toUpperCase())
               .replace("_REGIONE_",DatiRegione.getNomeRegione(id_regione,context).toUpperCase())
               .replace("_NOME1_",deDifensore.nome.toUpperCase())
               .replace("_NOME2_",deAttaccante.nome.toUpperCase())
               .replace("_FAZIONE1_",nomeFazionePresa)
               .replace("_FAZIONE2_",nomeFazioneLiberata)
               .replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaImmagine(int indiceScena){
        String url=url_battaglia;
        if(bac.idFazioneAttacco==99 || deDifensore.fazione==99 )
        {
            url="evento_barbari_composto";
        }
        return url;
    }

    /**
     * All choices get empty lists: the battle has no characteristic effects, costs or management
     * changes here.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> caratteristiche=new ArrayList<InfluenzaCaratteristiche>();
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
