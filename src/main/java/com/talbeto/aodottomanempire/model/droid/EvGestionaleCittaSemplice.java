/*
 * Builds one automatic, single-scene city management event whose content depends on the queue
 * entry's id_codice, about the city named by the entry's id_padre. getTitolo loads that city into
 * dc, clamps its level, builds the cpa accumulation plan for code 0 and reads the monumento
 * parameter, and the other methods read those fields, so getTitolo is expected to run before them.
 * getScene then assembles three choices in random order plus a fixed back choice. Each choice
 * carries the benefits, costs, success chance, outcome texts and management changes that
 * getBenefici, getPossibiliCosti, generaDescrizioneSuccesso, generaDescrizioneFallimento and
 * getModificheElementiGestionale compute for its number. Texts come from resource keys of the form
 * mng_evs_citta_<code>_..., with placeholders such as _CITTA_, _TITOLO_ and _NUM_ replaced in the
 * loaded string.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Inherits dcpCodaGestione and context from Evento, and nearly every branch below keys on
 * dcpCodaGestione.id_codice; a code with no branch in a method gets that method's default, such as
 * an empty list, an empty text or the level-based image.
 */
public class EvGestionaleCittaSemplice extends Evento {

    /**
     * City the event is about, set in getTitolo; getDescrizione, getImmagine, getScene,
     * generaImmagine and the numeric placeholders read it without reloading, so they throw
     * NullPointerException while it is still null.
     */
    DatiCitta dc;
    /**
     * Value of the monumento parameter, read in getTitolo. getModificheElementiGestionale reads
     * it for code 10 without changing it.
     */
    int anniMonumento = 0;
    /**
     * Built in getTitolo only when id_codice is 0; getBenefici reads its listaBeneficiBase and
     * listaBeneficiBonus for that code, while getScene builds its own separate instance to read
     * the percentages.
     */
    CittaPianoAccumulo cpa;

    /**
     * Passes every identifier and the context straight to Evento; no field of this class is set
     * here, so they keep their defaults until getTitolo runs.
     */
    public EvGestionaleCittaSemplice(
                int parameterId,
                String parameterKey,
                int parameterId_evento,
                int parameterId_scelta,
                int parameterId_padre,
                int parameterId_altro,
                Context parameterContext) {
        super(parameterId, parameterKey, parameterId_evento, parameterId_scelta, parameterId_padre, parameterId_altro, parameterContext);
    }

    /**
     * Fixed to semplice for every code, consistent with getScene returning a list that holds
     * exactly one scene.
     */
    @Override
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }

    /**
     * Fixed to automatico whatever the queue code.
     */
    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }

    /**
     * Loads the event state and returns the title text; besides building a string it may write to
     * the database, when the city's level has to be clamped.
     */
    @Override
    public String getTitolo(){
        // id_padre of the queue entry identifies the city.
        dc = DatiCitta.getCittaByID(dcpCodaGestione.id_padre, context);
        // Falls back to the first city of faction 0; that list must be non-empty or get(0) throws.
        if (dc == null){
            dc = DatiCitta.getListaCittaByFazione(0, context).get(0);
        }
        // Clamps an over-range level in memory, for example a level of 7 with a maximum of 5
        // becomes 5, and then calls normalizzaMassimoValoreLivelloCitta on the database; the clamp
        // also bounds the level used in the image names.
        if (dc.livello > Parametri.CITTA_DIMENSIONE_MAX_LIVELLO()){
            dc.livello = Parametri.CITTA_DIMENSIONE_MAX_LIVELLO();
            // Reuses the database of the running MainActivity when there is one; otherwise opens
            // its own DataBaseBOT on the context.
            DataBaseBOT db;
            MainActivity instance = MainActivity.getInstance();
            if (instance != null) {
                db = instance.getDb();
            }else{
                db = new DataBaseBOT(context);
            }
            db.normalizzaMassimoValoreLivelloCitta();
            // Closes only the connection opened here; the activity's shared one is left open.
            if (instance == null) {
                db.closeDB();
            }
        }
        // The plan is built only for code 0, whose benefits in getBenefici are drawn from it.
        if (dcpCodaGestione.id_codice == 0){
            cpa = new CittaPianoAccumulo(dc.pianoaccumulo, dc.sindaco, dc.Id,context );
        }
        // getScene later calls getModificheElementiGestionale and generaDescrizioneScena, so the
        // code 10 choices and text both use this single reading.
        anniMonumento = DatiParametri.getValoreParametro(tipoParametro.monumento, context);
        // Example: id_codice 5 reads the key mng_evs_citta_5_titolo.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + String.valueOf(dcpCodaGestione.id_codice) + "_titolo", context);
    }

    @Override
    public String getDescrizione(){
        // Loads the per-code _descrizione text and writes the city name in upper case wherever
        // _CITTA_ appears; needs dc from getTitolo.
        String benefici = Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + String.valueOf(dcpCodaGestione.id_codice) + "_descrizione", context);
        benefici = benefici.replace("_CITTA_", dc.nome.toUpperCase());
        return benefici;
    }

    @Override
    public String getImmagine(){
        // The name carries the already clamped city level, so level 3 gives
        // evento_citta_3_semplice.
        String nome_immagine = "evento_citta_" + String.valueOf(dc.livello);
        nome_immagine = nome_immagine + "_semplice";
        // Code 0 replaces the level image with the fixed accumulation-plan image.
        if (dcpCodaGestione.id_codice == 0){
            nome_immagine = "evento_pianoaccumulo";
        }
        return nome_immagine;
    }

    @Override
    public String getSoggetto(){
        return "";
    }

    @Override
    public String getSoundtrack(){
        // The sabotage check comes first, so a code 2 entry in a citta_sabotaggio queue still gets
        // misteriosa_corta; code 2 elsewhere gets decisioni_corta and all other entries
        // udienza_corta.
        tipoSuono tipo = tipoSuono.udienza_corta;
        Suono oggettoSuono;
        // tipo_coda is compared with the enum's string form.
        if (dcpCodaGestione.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_sabotaggio))){
            tipo = tipoSuono.misteriosa_corta;
        }else{
            if (dcpCodaGestione.id_codice == 2){
                tipo = tipoSuono.decisioni_corta;
            }
        }
        // Only the url of the chosen sound is returned.
        oggettoSuono = new Suono(tipo);
        return oggettoSuono.url_suono;
    }

    /**
     * Builds a single scene holding the three choices in random order followed by the back choice;
     * the data of every choice is computed here by calling the other methods for numbers 1, 2, 3
     * and 13.
     */
    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> listaScene = new ArrayList<>();

        int percScelta1 = 0;
        int percScelta2 = 0;
        int percScelta3 = 0;
        // Code 0 takes per-choice percentages from a new CittaPianoAccumulo built from the city's
        // pianoaccumulo, sindaco and Id, separate from the cpa field.
        if (dcpCodaGestione.id_codice == 0){
            CittaPianoAccumulo accumulo = new CittaPianoAccumulo(dc.pianoaccumulo, dc.sindaco, dc.Id,context );
            percScelta1 = accumulo.percScelta1;
            percScelta2 = accumulo.percScelta2;
            percScelta3 = accumulo.percScelta3;
            // When guest 10 exists its parametro1 is added equally to all three, so 40, 55 and 70
            // with a parametro1 of 10 become 50, 65 and 80; no upper limit is applied here, so a
            // value may pass 100.
            if (DatiCastelloElementi.verificaEsistenzaOspite(10, context)) {
                CastelloOspite co = new CastelloOspite(0, 10, 0, 0, context);
                percScelta1 += co.parametro1;
                percScelta2 += co.parametro1;
                percScelta3 += co.parametro1;
            }

        }else{
            // Every other code gives each choice 100.
            percScelta1 = 100;
            percScelta2 = 100;
            percScelta3 = 100;
        }
        ArrayList<Scelta> listaSceltePossibili = new ArrayList<>();
        // Each choice text comes from mng_evs_citta_<code>_scelta_<n>, with _NOME_ replaced by the
        // full name of a newly created popolano, so each choice may show a different name; random
        // benefits and costs are drawn once here per scene build.
        listaSceltePossibili.add(new Scelta(1, Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + dcpCodaGestione.id_codice + "_scelta_1", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano,context).nomeCompleto), "", false, getBenefici(1), getPossibiliCosti(1), percScelta1, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",  getModificheElementiGestionale(1), context));
        listaSceltePossibili.add(new Scelta(2, Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + dcpCodaGestione.id_codice + "_scelta_2", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano,context).nomeCompleto), "", false, getBenefici(2), getPossibiliCosti(2), percScelta2, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "",  getModificheElementiGestionale(2), context));
        listaSceltePossibili.add(new Scelta(3, Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + dcpCodaGestione.id_codice + "_scelta_3", context).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano,context).nomeCompleto), "", false, getBenefici(3), getPossibiliCosti(3), percScelta3, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context));


        // Reorders the three choices: it keeps drawing indexes and skips choices already taken
        // until all three are in, so each appears exactly once, and it ends only once the draw has
        // produced every index.
        ArrayList<Scelta> listaScelteScena = new ArrayList<>();
        while (listaScelteScena.size() < 3){
            int numero = Utility.getNumero(0, listaSceltePossibili.size());
            Scelta sceltaTemp = listaSceltePossibili.get(numero);
            if (!listaScelteScena.contains(sceltaTemp)){
                listaScelteScena.add(sceltaTemp);
            }
        }
        // The back choice, number 13, always goes last, with 100, empty outcome texts, type
        // impegniStagionali and no management changes; getBenefici and getPossibiliCosti return
        // empty lists for 13 because no branch handles that number.
        listaScelteScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // Title, description and image of the scene all come from the generator methods called
        // with scene number 1.
        listaScene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", listaScelteScena, context));

        return listaScene;

    }

    /**
     * Returns the gains of one choice; numbers above 3, such as the back choice 13, skip every
     * branch, and only codes 0, 1, 2, 6 and 7 add anything, so all other cases return an empty
     * list.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> listaBenefici = new ArrayList<>();

        ArrayList<tipoCaratteristica> caratteristichePossibili = new ArrayList<>();

        if (numeroScelta <= 3) {
            // Code 0 draws as many distinct base benefits as the choice number, so choice 1 gets
            // one and choice 3 gets three, then appends every bonus benefit; cpa must already
            // exist and listaBeneficiBase must hold at least numeroScelta distinct entries for the
            // loop to end.
            if (dcpCodaGestione.id_codice == 0){
                ArrayList<InfluenzaCaratteristiche> caratteristicaScelta = new ArrayList<>();
                while (caratteristicaScelta.size() < numeroScelta) {
                    int numero = Utility.getNumero(0, cpa.listaBeneficiBase.size());
                    InfluenzaCaratteristiche caratteristicaTemp = cpa.listaBeneficiBase.get(numero);
                    if (!caratteristicaScelta.contains(caratteristicaTemp)) {
                        caratteristicaScelta.add(caratteristicaTemp);
                    }
                }
                listaBenefici.addAll(caratteristicaScelta);
                // Bonus benefits are not drawn: all of them go to every choice.
                listaBenefici.addAll(cpa.listaBeneficiBonus);

            }else {

                // Code 1 gives every choice the same kind of gain, popolo at Generatore level 2.
                if (dcpCodaGestione.id_codice == 1) {
                    // The level 0 default is replaced in each case; for a number with no case the
                    // candidate list stays empty and no gain is added.
                    int valBeneficio = Generatore.getValore(0);
                    switch (numeroScelta) {
                        case 1:
                            valBeneficio = Generatore.getValore(2);
                            caratteristichePossibili.add(tipoCaratteristica.popolo);
                            break;
                        case 2:
                            valBeneficio = Generatore.getValore(2);
                            caratteristichePossibili.add(tipoCaratteristica.popolo);
                            break;
                        case 3:
                            valBeneficio = Generatore.getValore(2);
                            caratteristichePossibili.add(tipoCaratteristica.popolo);
                            break;
                    }

                    ArrayList<tipoCaratteristica> sceltaCaratteristiche = new ArrayList<>();
                    // With one candidate the draw loop picks it on the first pass; the size check
                    // skips the loop when no case matched.
                    if (caratteristichePossibili.size() > 0) {
                        while (sceltaCaratteristiche.size() != 1) {
                            int numero = Utility.getNumero(0, caratteristichePossibili.size());
                            tipoCaratteristica caratteristicaTemp = caratteristichePossibili.get(numero);
                            if (!sceltaCaratteristiche.contains(caratteristicaTemp)) {
                                sceltaCaratteristiche.add(caratteristicaTemp);
                            }
                        }
                        for (int i = 0; i < sceltaCaratteristiche.size(); i++) {
                            listaBenefici.add(new InfluenzaCaratteristiche(0, valBeneficio, sceltaCaratteristiche.get(i)));
                        }

                    }

                } else {
                    // Code 6 picks two distinct characteristics out of four at Generatore level 1:
                    // choice 1 from pietra, cibo, ferro and oro, choice 2 from popolo, nobilta,
                    // vassalli and esercito, choice 3 from cultura, commercio, fazioni and
                    // scienza.
                    if (dcpCodaGestione.id_codice == 6) {
                        int valBeneficio = Generatore.getValore(0);
                        int numeroCaratteristiche = 2;
                        switch (numeroScelta) {
                            case 1:
                                valBeneficio = Generatore.getValore(1);
                                caratteristichePossibili.add(tipoCaratteristica.pietra);
                                caratteristichePossibili.add(tipoCaratteristica.cibo);
                                caratteristichePossibili.add(tipoCaratteristica.ferro);
                                caratteristichePossibili.add(tipoCaratteristica.oro);
                                break;
                            case 2:
                                valBeneficio = Generatore.getValore(1);
                                caratteristichePossibili.add(tipoCaratteristica.popolo);
                                caratteristichePossibili.add(tipoCaratteristica.nobilta);
                                caratteristichePossibili.add(tipoCaratteristica.vassalli);
                                caratteristichePossibili.add(tipoCaratteristica.esercito);
                                break;
                            case 3:
                                valBeneficio = Generatore.getValore(1);
                                caratteristichePossibili.add(tipoCaratteristica.cultura);
                                caratteristichePossibili.add(tipoCaratteristica.commercio);
                                caratteristichePossibili.add(tipoCaratteristica.fazioni);
                                caratteristichePossibili.add(tipoCaratteristica.scienza);
                                break;
                        }
                        ArrayList<tipoCaratteristica> sceltaCaratteristiche = new ArrayList<>();
                        if (caratteristichePossibili.size() > 0) {
                            // Draws until two distinct entries are chosen; valBeneficio was drawn
                            // once, so both share one value, for example choice 1 might give cibo
                            // and oro with the same amount.
                            while (sceltaCaratteristiche.size() != numeroCaratteristiche) {
                                int numero = Utility.getNumero(0, caratteristichePossibili.size());
                                tipoCaratteristica caratteristicaTemp = caratteristichePossibili.get(numero);
                                if (!sceltaCaratteristiche.contains(caratteristicaTemp)) {
                                    sceltaCaratteristiche.add(caratteristicaTemp);
                                }
                            }
                            for (int i = 0; i < sceltaCaratteristiche.size(); i++) {
                                listaBenefici.add(new InfluenzaCaratteristiche(0, valBeneficio, sceltaCaratteristiche.get(i)));
                            }
                        }

                    }else{

                        // Codes 2 and 7 raise the characteristic with the lowest punteggio: all
                        // characteristics are loaded, sorted ascending, and the first is used, at
                        // Generatore level 1, 2 or 3 for choices 1, 2 and 3.
                        if (dcpCodaGestione.id_codice == 2 || dcpCodaGestione.id_codice == 7) {
                            ArrayList<tipoCaratteristica> lcaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
                            ArrayList<Caratteristica> caratteristiche = new ArrayList<>();
                            for (tipoCaratteristica tc : lcaratteristiche) {
                                caratteristiche.add(new Caratteristica(tc, true, context));
                            }
                            caratteristicaComparator_PUNTEGGIO comp = new caratteristicaComparator_PUNTEGGIO();
                            // Collections.sort is stable, so among equal scores the one listed
                            // first by getCaratteristicaPerRaggruppo wins.
                            Collections.sort(caratteristiche, comp);
                            switch (numeroScelta) {
                                case 1:
                                    listaBenefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), caratteristiche.get(0).tipo));
                                    break;
                                case 2:
                                    listaBenefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), caratteristiche.get(0).tipo));
                                    break;
                                case 3:
                                    listaBenefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), caratteristiche.get(0).tipo));
                                    break;
                            }


                        }

                    }
                }

            }
        }


        return listaBenefici;
    }

    /**
     * Ascending order by punteggio, comparing the boxed first score with the second; getBenefici
     * uses it to bring the lowest-scored characteristic to index 0.
     */
    public class caratteristicaComparator_PUNTEGGIO implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            Integer a = o1.punteggio;
            return a.compareTo(o2.punteggio);
        }
    }

    /**
     * Same comparison with the two operands swapped, giving descending order; getPossibiliCosti
     * uses it to bring the highest-scored characteristic to index 0.
     */
    public class caratteristicaComparator_PUNTEGGIO_DESC implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            Integer a = o2.punteggio;
            return a.compareTo(o1.punteggio);
        }
    }

    /**
     * Returns the losses of one choice; most codes only set a candidate list, a count and a value,
     * which the shared draw at the end turns into entries, code 7 adds its entry directly, and
     * codes 0, 2, 6, unlisted codes and numbers with no case give an empty list.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<>();

        // One value is shared by every cost entry of the choice; each case that adds candidates
        // also sets it, so the level 0 default never reaches an entry.
        int valCosto = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristichePossibili = new ArrayList<>();

        // Count of distinct candidates to draw; it must not exceed the distinct candidates
        // available or the final loop cannot finish.
        int numeroCaratteristiche = 0;

        // Code 1 costs one characteristic at level -1: cultura, cibo or oro for choices 1, 2 and
        // 3.
        if (dcpCodaGestione.id_codice == 1) {
            switch (numeroScelta) {
                case 1:
                    valCosto = Generatore.getValore(-1);
                    caratteristichePossibili.add(tipoCaratteristica.cultura);
                    numeroCaratteristiche = 1;
                    break;
                case 2:
                    valCosto = Generatore.getValore(-1);
                    caratteristichePossibili.add(tipoCaratteristica.cibo);
                    numeroCaratteristiche = 1;
                    break;
                case 3:
                    valCosto = Generatore.getValore(-1);
                    caratteristichePossibili.add(tipoCaratteristica.oro);
                    numeroCaratteristiche = 1;
                    break;
            }
        }else{
            // Code 3 draws one of two candidates at level -2; choice 3 has no case and so no cost,
            // just as it gets no change in getModificheElementiGestionale.
            if (dcpCodaGestione.id_codice == 3) {
                switch (numeroScelta) {
                    case 1:
                        valCosto = Generatore.getValore(-2);
                        caratteristichePossibili.add(tipoCaratteristica.esercito);
                        caratteristichePossibili.add(tipoCaratteristica.fazioni);
                        numeroCaratteristiche = 1;
                        break;
                    case 2:
                        valCosto = Generatore.getValore(-2);
                        caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                        caratteristichePossibili.add(tipoCaratteristica.oro);
                        numeroCaratteristiche = 1;
                        break;
                }
            }else{
                // Code 4 follows the code 3 pattern, with cultura or infrastrutture for choice 1
                // and chiesa or nobilta for choice 2.
                if (dcpCodaGestione.id_codice == 4) {
                    switch (numeroScelta) {
                        case 1:
                            valCosto = Generatore.getValore(-2);
                            caratteristichePossibili.add(tipoCaratteristica.cultura);
                            caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                            numeroCaratteristiche = 1;
                            break;
                        case 2:
                            valCosto = Generatore.getValore(-2);
                            caratteristichePossibili.add(tipoCaratteristica.chiesa);
                            caratteristichePossibili.add(tipoCaratteristica.nobilta);
                            numeroCaratteristiche = 1;
                            break;
                    }
                }else{
                    // Code 5 scales the cost with the army change set in
                    // getModificheElementiGestionale: esercito at -3 for 100, oro at -2 for 80,
                    // popolo at -1 for 60.
                    if (dcpCodaGestione.id_codice == 5) {
                        switch (numeroScelta) {
                            case 1:
                                valCosto = Generatore.getValore(-3);
                                caratteristichePossibili.add(tipoCaratteristica.esercito);
                                numeroCaratteristiche = 1;
                                break;
                            case 2:
                                valCosto = Generatore.getValore(-2);
                                caratteristichePossibili.add(tipoCaratteristica.oro);
                                numeroCaratteristiche = 1;
                                break;
                            case 3:
                                valCosto = Generatore.getValore(-1);
                                caratteristichePossibili.add(tipoCaratteristica.popolo);
                                numeroCaratteristiche = 1;
                                break;
                        }
                    }else{
                        // Code 6 has no cost, only the gains from getBenefici.
                        if (dcpCodaGestione.id_codice == 6) {
                        }else{
                            // Code 7 hits the characteristic with the highest punteggio, opposite
                            // to its gain on the lowest in getBenefici, at levels -2, -3 and -5;
                            // the entry goes straight into listaCosti, so the shared draw below
                            // finds no candidates.
                            if (dcpCodaGestione.id_codice == 7) {
                                ArrayList<tipoCaratteristica> lcaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
                                ArrayList<Caratteristica> caratteristiche = new ArrayList<>();
                                for (tipoCaratteristica tc : lcaratteristiche) {
                                    caratteristiche.add(new Caratteristica(tc, true, context));
                                }
                                caratteristicaComparator_PUNTEGGIO_DESC comp = new caratteristicaComparator_PUNTEGGIO_DESC();
                                Collections.sort(caratteristiche, comp);

                                switch (numeroScelta) {
                                    case 1:
                                        listaCosti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), caratteristiche.get(0).tipo));
                                        break;
                                    case 2:
                                        listaCosti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), caratteristiche.get(0).tipo));
                                        break;
                                    case 3:
                                        listaCosti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-5), caratteristiche.get(0).tipo));
                                        break;
                                }

                            }else{
                                // Code 8 costs oro, infrastrutture, or for choice 3 both of them,
                                // since two of two candidates are drawn, always at level -3.
                                if (dcpCodaGestione.id_codice == 8) {
                                    switch (numeroScelta) {
                                        case 1:
                                            valCosto = Generatore.getValore(-3);
                                            caratteristichePossibili.add(tipoCaratteristica.oro);
                                            numeroCaratteristiche = 1;
                                            break;
                                        case 2:
                                            valCosto = Generatore.getValore(-3);
                                            caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                            numeroCaratteristiche = 1;
                                            break;
                                        case 3:
                                            valCosto = Generatore.getValore(-3);
                                            caratteristichePossibili.add(tipoCaratteristica.oro);
                                            caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                            numeroCaratteristiche = 2;
                                            break;
                                    }
                                } else {
                                    // Code 9 uses the same three candidates at level -3 but fewer
                                    // per choice, three, two and one, alongside spettacoli changes
                                    // of 20, 10 and 5.
                                    if (dcpCodaGestione.id_codice == 9) {
                                        switch (numeroScelta) {
                                            case 1:
                                                valCosto = Generatore.getValore(-3);
                                                caratteristichePossibili.add(tipoCaratteristica.oro);
                                                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                                caratteristichePossibili.add(tipoCaratteristica.commercio);
                                                numeroCaratteristiche = 3;
                                                break;
                                            case 2:
                                                valCosto = Generatore.getValore(-3);
                                                caratteristichePossibili.add(tipoCaratteristica.oro);
                                                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                                caratteristichePossibili.add(tipoCaratteristica.commercio);
                                                numeroCaratteristiche = 2;
                                                break;
                                            case 3:
                                                valCosto = Generatore.getValore(-3);
                                                caratteristichePossibili.add(tipoCaratteristica.oro);
                                                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                                caratteristichePossibili.add(tipoCaratteristica.commercio);
                                                numeroCaratteristiche = 1;
                                                break;
                                        }
                                    }else{
                                        // Code 10 draws two candidates per choice, at levels -1,
                                        // -2 and -3; choice 3 takes two out of four.
                                        if (dcpCodaGestione.id_codice == 10) {
                                        switch (numeroScelta) {
                                            case 1:
                                                valCosto = Generatore.getValore(-1);
                                                caratteristichePossibili.add(tipoCaratteristica.pietra);
                                                caratteristichePossibili.add(tipoCaratteristica.cibo);
                                                caratteristichePossibili.add(tipoCaratteristica.ferro);
                                                numeroCaratteristiche = 2;
                                                break;
                                            case 2:
                                                valCosto = Generatore.getValore(-2);
                                                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                                caratteristichePossibili.add(tipoCaratteristica.scienza);
                                                caratteristichePossibili.add(tipoCaratteristica.commercio);
                                                numeroCaratteristiche = 2;
                                                break;
                                            case 3:
                                                valCosto = Generatore.getValore(-3);
                                                caratteristichePossibili.add(tipoCaratteristica.pietra);
                                                caratteristichePossibili.add(tipoCaratteristica.cibo);
                                                caratteristichePossibili.add(tipoCaratteristica.infrastrutture);
                                                caratteristichePossibili.add(tipoCaratteristica.scienza);
                                                numeroCaratteristiche = 2;
                                                break;
                                        }
                                    }}
                                }
                            }
                        }
                    }
                }
            }
        }

        // Shared draw: picks numeroCaratteristiche distinct candidates in random order and adds
        // each with valCosto; for code 9 choice 2 that could be commercio and oro, both with the
        // same level -3 amount.
        ArrayList<tipoCaratteristica> sceltaCaratteristiche = new ArrayList<>();
        if (caratteristichePossibili.size() > 0) {
            while (sceltaCaratteristiche.size() != numeroCaratteristiche) {
                int numero = Utility.getNumero(0, caratteristichePossibili.size());
                tipoCaratteristica caratteristicaTemp = caratteristichePossibili.get(numero);
                if (!sceltaCaratteristiche.contains(caratteristicaTemp)) {
                    sceltaCaratteristiche.add(caratteristicaTemp);
                }
            }
            for (int i = 0; i < sceltaCaratteristiche.size(); i++) {
                listaCosti.add(new InfluenzaCaratteristiche(0, valCosto, sceltaCaratteristiche.get(i)));
            }

        }

        return listaCosti;
    }

    /**
     * numeroScelta is not used, so the three choices of a code share one success text; _TITOLO_
     * gets a newly generated title on each call.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroScelta){
        String stringa = "";
        stringa = Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + dcpCodaGestione.id_codice + "_scena_1_successo", context);
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));

        return stringa;
    }

    /**
     * Failure text exists only for code 0; other codes return an empty string, and getScene gives
     * their choices 100.
     */
    @Override
    public String generaDescrizioneFallimento(int numeroScelta){
        String stringa = "";
        if (dcpCodaGestione.id_codice == 0){
            stringa = Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + dcpCodaGestione.id_codice + "_scena_1_fallimento", context);
            stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));
        }
        return stringa;
    }

    /**
     * Reported as not historical for every code.
     */
    @Override
    public boolean getEventoStorico(){
        return false;
    }

    /**
     * Returns an empty list for any choice number.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta){
        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<>();

        return listaCaratteristiche;
    }

    /**
     * Applies the getImmagine naming rule, so scene and event show the same image; the choice
     * number is ignored.
     */
    @Override
    public String generaImmagine(int numeroScelta){
        String nome_immagine = "evento_citta_" + String.valueOf(dc.livello);
        nome_immagine = nome_immagine + "_semplice";
        if (dcpCodaGestione.id_codice == 0){
            nome_immagine = "evento_pianoaccumulo";
        }

        return nome_immagine;
    }

    /**
     * Uses the title stored on the queue entry, not the resource title returned by getTitolo.
     */
    @Override
    public String generaTitoloScena(int numeroScelta){
        String titolo = dcpCodaGestione.titolo;

        return titolo;
    }

    /**
     * Fills the scene text from mng_evs_citta_<code>_scena_1_descrizione_1 and, for codes 2, 3, 4,
     * 8 and 10, inserts numbers.
     */
    @Override
    public String generaDescrizioneScena(int numeroScelta){
        String stringa = "";
        stringa = Utility.getValoreDaChiaveRisorsaFile("mng_evs_citta_" + String.valueOf(dcpCodaGestione.id_codice) + "_scena_1_descrizione_1", context);
        // Reloads the city by id_padre for the name and falls back to dc when that lookup is null;
        // the numbers below still read dc.
        DatiCitta dcLocale = DatiCitta.getCittaByID(dcpCodaGestione.id_padre, context);
        if (dcLocale == null){
            dcLocale = dc;
        }
        stringa = stringa.replace("_CITTA_", dcLocale.nome.toUpperCase());
        stringa = stringa.replace("_TITOLO_", Generatore.generaTitolo(context));
        // %02d pads to at least two digits, so an influenza of 7 prints 07 while 123 prints 123.
        if (dcpCodaGestione.id_codice == 2){
            stringa = stringa.replace("_NUM1_", String.format(Locale.US, "%02d", dc.influenza));
            stringa = stringa.replace("_NUM2_", String.format(Locale.US, "%02d", dc.ordine));

        }else{
            if (dcpCodaGestione.id_codice == 3){
                stringa = stringa.replace("_NUM_", String.format(Locale.US, "%02d", dc.ordine));
            }else{
                if (dcpCodaGestione.id_codice == 4){
                    stringa = stringa.replace("_NUM_", String.format(Locale.US, "%02d", dc.influenza));
                }else{
                    if (dcpCodaGestione.id_codice == 8){
                        // Keeps only the last two digits: 345 gives 45 and 100 gives 00.
                        int prog_sci = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, context) % 100;
                        stringa = stringa.replace("_NUM_", String.format(Locale.US, "%02d", prog_sci));
                    }else{
                        if (dcpCodaGestione.id_codice == 10){
                            // Prints the current anniMonumento, which the choices leave unchanged.
                            stringa = stringa.replace("_NUM_", String.valueOf(anniMonumento));
                        }
                    }
                }
            }
        }

        return stringa;
    }

    /**
     * Returns the changes a choice applies to management values, each tied to tipoEntitaCoda.citta
     * and dc.Id except for code 10; codes 0, 1, 6 and 7, unlisted codes and unmatched choices
     * return an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta){
        ArrayList<InfluenzaElementoGestionale> listaModifiche = new ArrayList<>();

        // Code 2 passes the same amount to both influenza culturale and ordine pubblico, doubling
        // per choice, -10, -20 and -40, while its gain from getBenefici grows from level 1 to 3.
        if (dcpCodaGestione.id_codice == 2){
            if (numeroScelta == 1){
                listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti), -10, dc.Id));
                listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico), -10, dc.Id));
            }else{
                if (numeroScelta == 2){
                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti), -20, dc.Id));
                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico), -20, dc.Id));
                }else{
                    if (numeroScelta == 3) {
                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti), -40, dc.Id));
                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico), -40, dc.Id));
                    }
                }
            }
        }else{
            // Code 3 gives 100 to ordine pubblico for choices 1 and 2 only, the same two choices
            // that carry a cost.
            if (dcpCodaGestione.id_codice == 3){
                if (numeroScelta == 1){
                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico), 100, dc.Id));
                }else{
                    if (numeroScelta == 2) {
                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ordinepubblico, context.getString(R.string.mng_citta_eti_ordine_pubblico), 100, dc.Id));
                    }
                }
            }else{
                // Code 4 repeats the code 3 pattern on influenza culturale.
                if (dcpCodaGestione.id_codice == 4) {
                    if (numeroScelta == 1) {
                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti), 100, dc.Id));
                    } else {
                        if (numeroScelta == 2) {
                            listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_influenzaculturale, context.getString(R.string.mng_regione_influenza_politica_eti), 100, dc.Id));
                        }
                    }
                }else{
                    // Code 5 gives 100, 80 and 60 to citta_creaesercito, labelled with the army
                    // integrity string.
                    if (dcpCodaGestione.id_codice == 5) {
                        if (numeroScelta == 1) {
                            listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_creaesercito, context.getString(R.string.mng_esercito_eti_integrita), 100, dc.Id));
                        } else {
                            if (numeroScelta == 2) {
                                listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_creaesercito, context.getString(R.string.mng_esercito_eti_integrita), 80, dc.Id));
                            }else{
                                if (numeroScelta == 3) {
                                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_creaesercito, context.getString(R.string.mng_esercito_eti_integrita), 60, dc.Id));
                                }
                            }
                        }
                    }else{
                        // Code 8 gives 5, 5 and 10 to citta_ricerca; the choice giving 10 is the
                        // one whose cost covers both oro and infrastrutture.
                        if (dcpCodaGestione.id_codice == 8) {
                            if (numeroScelta == 1) {
                                listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ricerca, context.getString(R.string.mng_loc_ricerca_progresso_scientifico), 5, dc.Id));
                            } else {
                                if (numeroScelta == 2) {
                                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ricerca, context.getString(R.string.mng_loc_ricerca_progresso_scientifico), 5, dc.Id));
                                }else{
                                    if (numeroScelta == 3) {
                                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_ricerca, context.getString(R.string.mng_loc_ricerca_progresso_scientifico), 10, dc.Id));
                                    }
                                }
                            }
                        }else{
                            // Code 9 gives 20, 10 and 5 to citta_spettacoli, while its cost covers
                            // three, two and one characteristics.
                            if (dcpCodaGestione.id_codice == 9) {
                                if (numeroScelta == 1) {
                                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_spettacoli, context.getString(R.string.mng_citta_eti_influenza), 20, dc.Id));
                                } else {
                                    if (numeroScelta == 2) {
                                        listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_spettacoli, context.getString(R.string.mng_citta_eti_influenza), 10, dc.Id));
                                    }else{
                                        if (numeroScelta == 3) {
                                            listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.citta, tipoVariabileGestionale.citta_spettacoli, context.getString(R.string.mng_citta_eti_influenza), 5, dc.Id));
                                        }
                                    }
                                }
                            }else{
                                if (dcpCodaGestione.id_codice == 10) {
                                    // Subtracts the choice number from the stored field without
                                    // changing it: starting from 10, choices 1, 2 and 3 yield 9,
                                    // 8 and 7. This entry targets tipoEntitaCoda.parenti
                                    // and passes numeroScelta where the other branches pass dc.Id.
                                    int anniScelta = anniMonumento - numeroScelta;
                                    listaModifiche.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.monumento, "", anniScelta, numeroScelta));
                                }
                            }
                        }
                    }
                }
            }
        }

        // The list is empty rather than null when nothing applies, so callers can pass it on
        // without a check.
        return listaModifiche;
    }

}
