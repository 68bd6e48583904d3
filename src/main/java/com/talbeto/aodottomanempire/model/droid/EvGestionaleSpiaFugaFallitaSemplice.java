/*
 * Builds a simple automatic event reporting that a spy's escape after a sabotage failed, against
 * either a city or an army. getSoggetto must run first. It loads the target, its owning faction
 * and the spy, and caches the display strings, the target id and the queue entity and management
 * variable that the other methods read. Calling those methods before it leaves spia and
 * datiFazione null. getScene then offers the two outcome choices in random order plus a fixed back
 * choice, each with a random cost from getPossibiliCosti and a penalty from
 * getModificheElementiGestionale.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleSpiaFugaFallitaSemplice extends Evento {

    /**
     * Upper-cased target name with its region in parentheses, filled by getSoggetto and
     * substituted for _SOGGETTO_ in the description texts.
     */
    String soggettoTarget = "";
    /**
     * Owning faction's dynasty, name and diplomatic agreement score, substituted for _FAZIONE_ in
     * the scene description.
     */
    String fazione = "";
    /**
     * Value returned by getSoggetto: the spy's full name, the spy id and the literal 4, joined by
     * pipes.
     */
    String patternSpia = "";

    DatiCitta datiCitta;
    DatiEsercito datiEsercito;
    /**
     * Faction owning the target; its stemma picks both event images, so getSoggetto must have set
     * it first.
     */
    DatiFazione datiFazione;
    Spia spia;
    /**
     * Queue entity, management variable and target id passed to each penalty built by
     * getModificheElementiGestionale; they take different values for city and army targets.
     */
    tipoVariabileGestionale variabileGestionale;
    tipoEntitaCoda entitaCoda;
    int idSoggetto;

    /**
     * 1 when the target is a city, 2 when it is an army.
     */
    int tipoSpionaggio;

    public EvGestionaleSpiaFugaFallitaSemplice(int idEvento, String tipoPar,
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

    /**
     * Any tipoPar containing "citta" selects the city branch, and every other value is read as an
     * army. In both branches valoreCar is the target's id.
     */
    public String getSoggetto(){
        if(tipoPar.contains("citta")){
            datiCitta = DatiCitta.getCittaByID(valoreCar, context);
            tipoSpionaggio = 1;
            soggettoTarget = datiCitta.nome.toUpperCase() + " ("+ DatiRegione.getNomeRegione(datiCitta.regione, context)+")";
            DatiFazione f = DatiFazione.getFazioneByID(datiCitta.fazione,context);
            datiFazione = f;
            // %02d pads the agreement score to two digits, so a score of 7 reads "07%" and 45
            // reads "45%". Locale.US keeps the number format independent of the device locale.
            fazione = f.dinastia.toUpperCase() + " ("+ f.nome + ", "+context.getString(R.string.mng_fazione_intesadiplomatica_titolo)+": "+String.format(Locale.US, "%02d",f.punteggioIntesa)+"% )";
            spia = new Spia(datiCitta.spia, context);
            idSoggetto = datiCitta.Id;
            entitaCoda = tipoEntitaCoda.citta;
            // Failed-sabotage variable for cities; the army branch uses the army counterpart.
            variabileGestionale = tipoVariabileGestionale.citta_sabotaggio_fallimento;
        }else {
            datiEsercito = DatiEsercito.getDatiEsercitoByID(valoreCar, context);
            soggettoTarget = datiEsercito.nome.toUpperCase() + " ("+ DatiRegione.getNomeRegione(datiEsercito.regione, context)+")";
            DatiFazione f = DatiFazione.getFazioneByID(datiEsercito.fazione,context);
            datiFazione = f;
            fazione = f.dinastia.toUpperCase() + " ("+ f.nome + ", "+context.getString(R.string.mng_fazione_intesadiplomatica_titolo)+": "+String.format(Locale.US, "%02d",f.punteggioIntesa)+"% )";
            tipoSpionaggio = 2;
            spia = new Spia(datiEsercito.spia, context);
            idSoggetto = datiEsercito.Id;
            entitaCoda = tipoEntitaCoda.eserciti;
            variabileGestionale = tipoVariabileGestionale.esercito_sabotaggio_fallimento;
        }
        // For a spy with id 12 the result is the full name followed by "|12|4".
        patternSpia = spia.nomeCompleto + "|"+String.valueOf(spia.id) + "|4";
        return patternSpia;
    }

    public String getTitolo() {
        return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_titolo);
    }

    public String getDescrizione() {
        return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_descrizione)
                .replace("_SOGGETTO_", soggettoTarget)
                .replace("_NOME_", spia.nomeCompleto.toUpperCase());
    }

    public String getImmagine() {
        // Image name built from the faction crest number, so stemma 3 gives
        // "evento_fazione_3_semplice".
        return "evento_fazione_"+String.valueOf(datiFazione.stemma)+"_semplice";
    }

    public String getSoundtrack() {
        Suono sound = new Suono(tipoSuono.negativa_corta);
        return sound.url_suono;
    }

    /**
     * Both outcome choices are always shown; only their order is random.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        /**
         * SCENA 1
         */
        DatiPersonaggio pers = DatiPersonaggio.getDatiPersonaggio(spia.id, context);
        // The closing action of choice 2 depends on the spy's character record. A relative
        // triggers the relative-death flow, any other type the official-death flow, and a missing
        // record just closes the event.
        tipoScelta tipoSceltaMorte = tipoScelta.gestionaleMorteFunzionario;
        if(pers != null && pers.tipo == Parametri.TIPO_PERS_PARENTE()){
            tipoSceltaMorte = tipoScelta.morteParente;
        }
        tipoScelta tipoSceltaChiusura = pers == null ? tipoScelta.chiudiEvento : tipoSceltaMorte;
        ArrayList<Scelta> sceltePossibili = new ArrayList<Scelta>();
        sceltePossibili.add(new Scelta(1, context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_scelta_1),"",false, getBenefici(1), getPossibiliCosti(1),100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context));
        sceltePossibili.add(new Scelta(2, context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_scelta_2),"",false, getBenefici(2), getPossibiliCosti(2),100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoSceltaChiusura,"",getModificheElementiGestionale(2),context));
        ArrayList<Scelta> sceltePresenti = new ArrayList<Scelta>();
        // Draws random entries until two distinct choices are collected; with exactly two
        // candidates this yields both, in random order.
        while(sceltePresenti.size() < 2){
            Scelta randomScelta = sceltePossibili.get(Utility.getNumero(0,sceltePossibili.size()));
            if(!sceltePresenti.contains(randomScelta)){
                sceltePresenti.add(randomScelta);
            }
        }
        //Torna indietro
        sceltePresenti.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // A single scene whose back choice, id 13, was appended after the shuffle, so it always
        // comes last.
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",sceltePresenti,context));

        return scene;
    }

    public String generaDescrizioneSuccesso(int idScelta) {
        return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    public String generaDescrizioneFallimento(int idScelta) {
        // Replacing inside an empty string leaves it empty, so both choices carry no failure text.
        return "".replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public String generaImmagine(int idScena){
        return "evento_fazione_"+String.valueOf(datiFazione.stemma)+"_semplice";
    }

    @Override
    public String generaTitoloScena(int idScena) {
        return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_titolo);
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        return context.getString(R.string.mng_evs_spia_sabotaggio_fuga_fallita_scena_1_descrizione_1)
                .replace("_SOGGETTO_", soggettoTarget)
                .replace("_TITOLO_", Generatore.generaTitolo(context))
                .replace("_NOME_", spia.nomeCompleto + " ("+spia.descSkill+")")
                .replace("_FAZIONE_", fazione);
    }

    /**
     * Choice 1 applies -15 and choice 2 applies -30 to the cached variable of the target
     * identified by entitaCoda and idSoggetto, labelled with the diplomatic agreement title. Any
     * other id, such as the back choice 13, yields an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int idScelta){
        ArrayList<InfluenzaElementoGestionale> modifiche = new ArrayList<>();
        switch (idScelta){
            case 1:
                modifiche.add(new InfluenzaElementoGestionale(entitaCoda, variabileGestionale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo),-15, idSoggetto));
                break;
            case 2:
                modifiche.add(new InfluenzaElementoGestionale(entitaCoda, variabileGestionale, context.getString(R.string.mng_fazione_intesadiplomatica_titolo),-30, idSoggetto));
                break;
        }
        return modifiche;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        return new ArrayList<>();
    }


    /**
     * Builds the random costs of a choice in two steps. First it picks a pool of cost types and a
     * count, then it draws that many distinct types and pairs each with the same modifier.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> tipologie = new ArrayList<>();
        // Default modifier, replaced by Generatore.getValore(-3) in both cases that produce costs.
        int modificatore = Generatore.getValore(0);
        int numeroValori = 2;
        switch (idScelta){
            case 1:
                seleziona_costi:{
                    // Choice 1 draws two distinct types from food, gold, iron and stone.
                    modificatore = Generatore.getValore(-3);
                    tipologie.add(tipoCaratteristica.cibo);
                    tipologie.add(tipoCaratteristica.oro);
                    tipologie.add(tipoCaratteristica.ferro);
                    tipologie.add(tipoCaratteristica.pietra);
                }
                break;
            case 2:
                seleziona_costi:{
                    modificatore = Generatore.getValore(-3);
                    // Choice 2 always costs exactly the faction characteristic.
                    tipologie.add(tipoCaratteristica.fazioni);
                    numeroValori = 1;
                }
                break;
            // The back choice and unknown ids leave the pool empty, so an empty list is returned.
            case 13:
            default:
                break;
        }
        ArrayList<tipoCaratteristica> selectedTipo = new ArrayList<>();
        if(tipologie.size() > 0){
            // The loop can finish because numeroValori never exceeds the pool size: 2 of 4 types
            // for choice 1, 1 of 1 for choice 2.
            while(selectedTipo.size() != numeroValori){
                tipoCaratteristica scelto = tipologie.get(Utility.getNumero(0,tipologie.size()));
                if(!selectedTipo.contains(scelto)){
                    selectedTipo.add(scelto);
                }
            }
            for(int ii = 0; ii < selectedTipo.size(); ii++){
                // Every cost of one choice gets 0 as its first argument and the shared modifier,
                // so all selected types are charged the same amount.
                costi.add(new InfluenzaCaratteristiche(0,modificatore,selectedTipo.get(ii)));
            }
        }
        return costi;
    }

    public boolean getEventoStorico(){
        return false;
    }
}
