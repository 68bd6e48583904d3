/*
 * Builds a simple automatic event reporting that a spy escaped after a sabotage, against a city or
 * an army. getSoggetto must run before the text and scene methods, because it fills the target
 * label, the faction text and the spy that they read. Unlike the failed-escape event, it returns
 * an empty string and caches no faction, target id or penalty data. getScene offers one option
 * that opens the city or army management panel and one that just shows the outcome, in random
 * order, followed by the fixed back choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleSpiaFugaRiuscitaSemplice extends Evento {

/**
 * Upper-cased target name with its region, substituted for _SOGGETTO_ in the description texts.
 */
String soggettoTarget = "";
/**
 * Faction dynasty, name and agreement score, built in getSoggetto.
 */
String fazione = "";

DatiCitta datiCitta;
DatiEsercito datiEsercito;

Spia spia;

/**
 * 1 for a city target and 2 for an army. It stays 0 if getSoggetto was not called, and getScene
 * then treats the target as an army.
 */
int tipoSpionaggio;

public EvGestionaleSpiaFugaRiuscitaSemplice(int idEvento, String tipoPar,
                                      int idFazione, int Id, int valoreCar,
                                      String paramEvento, int turno,
                                      Context context) {
    super(idEvento, tipoPar, idFazione, Id, valoreCar,  paramEvento, turno, context);
}

public tipoScena getTipoScena() {
    return tipoScena.semplice;
}

public tipoEvento getTipoEvento() {
    return tipoEvento.automatico;
}

public String getSoggetto(){
    // A tipoPar containing either "citta" or "automatico" selects the city branch, so an automatic
    // trigger is read as a city. valoreCar is the target id in both branches.
    if(tipoPar.contains("citta") || tipoPar.contains("automatico")){
        datiCitta = DatiCitta.getCittaByID(valoreCar, context);
        tipoSpionaggio = 1;
        soggettoTarget = datiCitta.nome.toUpperCase() + " ("+ DatiRegione.getNomeRegione(datiCitta.regione, context)+")";
        DatiFazione f = DatiFazione.getFazioneByID(datiCitta.fazione,context);
        // %02d shows a score of 5 as "05".
        fazione = f.dinastia.toUpperCase() + " ("+ f.nome + ", "+context.getString(R.string.mng_fazione_intesadiplomatica_titolo)+": "+String.format(Locale.US, "%02d",f.punteggioIntesa)+"% )";
        spia = new Spia(datiCitta.spia, context);
    }else {
        datiEsercito = DatiEsercito.getDatiEsercitoByID(valoreCar, context);
        soggettoTarget = datiEsercito.nome.toUpperCase() + " ("+ DatiRegione.getNomeRegione(datiEsercito.regione, context)+")";
        DatiFazione f = DatiFazione.getFazioneByID(datiEsercito.fazione,context);
        fazione = f.dinastia.toUpperCase() + " ("+ f.nome + ", "+context.getString(R.string.mng_fazione_intesadiplomatica_titolo)+": "+String.format(Locale.US, "%02d",f.punteggioIntesa)+"% )";

            tipoSpionaggio = 2;
            spia = new Spia(datiEsercito.spia, context);

    }
    // Always returns an empty string; the call matters only for the fields it fills.
    return "";
}

public String getTitolo() {
    return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_titolo);
}

public String getDescrizione() {
    return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_descrizione)
            .replace("_SOGGETTO_", soggettoTarget)
            .replace("_NOME_", spia.nomeCompleto.toUpperCase());
}

public String getImmagine() {
    return "evento_sabotaggio_semplice";
}

public String getSoundtrack() {
    Suono sound = new Suono(tipoSuono.positiva_corta);
    return sound.url_suono;
}

/**
 * Both choices always appear; only their order is random.
 */
public ArrayList<Scena> getScene() {
    ArrayList<Scena> scene = new ArrayList<>();
    /**
     * SCENA 1
     */
    tipoScelta tipoSceltaPannello = tipoScelta.gestionalePannelloCitta;
    // Any value other than 1 opens the army panel, including 0 when getSoggetto has not run.
    if(tipoSpionaggio != 1){
        tipoSceltaPannello = tipoScelta.gestionalePannelloEsercito;
    }
    ArrayList<Scelta> sceltePossibili = new ArrayList<Scelta>();
    // Choice 1 opens the management panel chosen above and passes the spy explanation text along
    // with it.
    sceltePossibili.add(new Scelta(1, context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_scelta_1),"",false, getBenefici(1), getPossibiliCosti(1),100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoSceltaPannello,context.getString(R.string.mng_ag_spia_spiegazione),getModificheElementiGestionale(1),context));
    sceltePossibili.add(new Scelta(2, context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_scelta_2),"",false, getBenefici(2), getPossibiliCosti(2),100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",getModificheElementiGestionale(2),context));

    ArrayList<Scelta> sceltePresenti = new ArrayList<Scelta>();
    // Loops until both distinct candidates are drawn, which shuffles them.
    while(sceltePresenti.size() < 2){
        Scelta randomScelta = sceltePossibili.get(Utility.getNumero(0,sceltePossibili.size()));
        if(!sceltePresenti.contains(randomScelta)){
            sceltePresenti.add(randomScelta);
        }
    }
    //Torna indietro
    sceltePresenti.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context));

    // A single scene holding the two shuffled choices, with the back choice last.
    scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",sceltePresenti,context));

    return scene;
}

@Override
public String generaImmagine(int idScena) {
    return "evento_sabotaggio_semplice";
}

public String generaDescrizioneSuccesso(int idScelta) {
    return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
}

public String generaDescrizioneFallimento(int idScelta) {
    // Always empty, since the replacement acts on an empty string.
    return "".replace("_TITOLO_", Generatore.generaTitolo(context));
}

@Override
public String generaDescrizioneScena(int scena) {
    return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_scena_1_descrizione_1)
            .replace("_SOGGETTO_", soggettoTarget)
            .replace("_TITOLO_", Generatore.generaTitolo(context))
            .replace("_NOME_", spia.nomeCompleto + " ("+spia.descSkill+")");
}

@Override
public String generaTitoloScena(int scena) {
    return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_riuscita_titolo);
}

/**
 * No choice changes management variables or carries costs or benefits; this method and the ones
 * below all return empty lists.
 */
public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta){
    return new ArrayList<>();
}

@Override
public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
    return new ArrayList<>();
}

@Override
public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
    return new ArrayList<>();
}


public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta){
    return new ArrayList<>();
}
public boolean getEventoStorico(){
    return false;
}
}
