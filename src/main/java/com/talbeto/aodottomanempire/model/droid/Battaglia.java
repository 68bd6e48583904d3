/*
 * Simulates a battle between two armies loaded by id. The constructor loads both armies, their
 * analyses, the city, the generals, the map codes and the legend texts. schieraEserciti then pairs
 * the two armies' formations into five front sections held in listaIndicatori. Each call to
 * generaRapportoBattaglia processes every open section once: it moves casualties, closes decided
 * sections and shifts the second army's troops from lost sections into open ones, while
 * verificaSeBattagliaConclusa tells whether the fight is over. generaRapportoFinaleBattaglia draws
 * the outcome from the averaged section scores and their modifiers, applies overall losses to both
 * armies, writes a war record to the database and returns the summary text, with all state kept in
 * public fields changed in place.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class Battaglia {

    /**
     * True when the first army wins; set from generaEsitoBattaglia inside
     * generaRapportoFinaleBattaglia and read by generaRegistroStorico to decide which army is
     * written first.
     */
    public boolean esitoBattaglia;
    /**
     * Starts true and is cleared at the start of generaEsitoBattaglia, so it stays true until the
     * outcome has been drawn.
     */
    public boolean esitoNonCalcolato;
    /**
     * Localized template with _CITTA_ replaced by the city name, followed by the season label and
     * the year description.
     */
    public String titoloBattaglia;
    public String descBattaglia;
    public String legendaEserciti;
    public String legendaMappa;
    public String legendaCompleta;
    /**
     * Image key built in the constructor as battaglia_<terrain>_<map>_<climate>_<size code>, for
     * example battaglia_2_3_1_1.
     */
    public String url_mappa;
    public int codiceClima;
    public int codiceTerreno;
    public int codiceMappa;
    Context context;
    /**
     * Set true in the constructor when either army's faction id is 0; it selects the description
     * template and makes the winner's minimum automatic losses half rather than a third of the
     * maximum.
     */
    public boolean battagliaGiocatore;         //se è false è un'assedio di ia vs ia
    /**
     * Army records whose dimensione is the current troop count; generaRapportoBattaglia and
     * generaEsitoBattaglia reduce it in place.
     */
    public DatiEsercito de1, de2;
    /**
     * Army analyses: unita serves as the starting troop count in the final report and the record
     * text, and quantitaUnita feeds confrontaUnitaEserciti.
     */
    public EsercitoAnalisi ea1, ea2;
    /**
     * Rebuilt by schieraEserciti; their sections are paired into the five indicators.
     */
    public BattagliaFormazione formazioneG1, formazioneG2;
    /**
     * Win-chance bonuses of the generals; they stay 0 when an army has no general.
     */
    public int skillGenerale1, skillGenerale2;
    /**
     * Start as random commoner names and are replaced by the general's name when the army has one.
     */
    public String nomeGenerale1, nomeGenerale2;
    /**
     * Any of these flags makes verificaSeBattagliaConclusa report the battle as over; the retreat
     * flags force a loss in generaEsitoBattaglia, and the automatic flags make it draw losses from
     * the win-chance tables along with a random duration.
     */
    public boolean risoluzioneAutomaticaIniziale, risoluzioneAutomatica, ritirataIniziale, ritirata;
    /**
     * Number of turns played; each turn counts as five minutes in
     * generaDescrizioneDurantaBattaglia.
     */
    public int turniDurata;

    /**
     * Filled by schieraEserciti in the fixed order centre, right wing, left wing, rear, vanguard;
     * positions in this list are the ids taken by modificaMorale and distribuisciRinforzi and
     * listed in rapporto[2].
     */
    public ArrayList<BattagliaIndicatore> listaIndicatori;
    public ArrayList<BattagliaEffetto> listaEffetti;
    /**
     * Matches esitoBattaglia once generaRegistroStorico has run.
     */
    public boolean vincitoreG1;
    /**
     * City of the battle, used in the title, the descriptions and the history record.
     */
    DatiCitta dc;
    /**
     * Hours and minutes of battle length, filled as a side effect of
     * generaDescrizioneDurantaBattaglia.
     */
    public int ore, minuti;

    /**
     * Reads both armies and the game date, so both ids must resolve to stored armies; the random
     * map, terrain and name choices are all made here, and the legend texts are built before the
     * constructor returns.
     */
    public Battaglia(int IDEsercito1, int IDEsercito2, Context mContext) {
        context = mContext;
        codiceMappa = 1;
        codiceTerreno = 1;
        codiceClima = 0;
        ore = 0;
        minuti = 0;
        esitoNonCalcolato = true;
        listaIndicatori = new ArrayList<>();
        listaEffetti = new ArrayList<>();

        risoluzioneAutomaticaIniziale = false;
        risoluzioneAutomatica = false;
        ritirataIniziale = false;
        ritirata = false;
        turniDurata = 0;
        battagliaGiocatore = false;

        // The analysis is built from the loaded record's own id and faction, so it depends on the
        // record having been found.
        de1 = DatiEsercito.getDatiEsercitoByID(IDEsercito1, context);
        ea1 = new EsercitoAnalisi(de1.Id, de1.fazione, context);

        de2 = DatiEsercito.getDatiEsercitoByID(IDEsercito2, context);
        ea2 = new EsercitoAnalisi(de2.Id, de2.fazione, context);

        // The city comes from the first army when its city id is non-zero, otherwise from the
        // second army.
        if (de1.citta != 0) {
            dc = DatiCitta.getCittaByID(de1.citta, context);
        } else {
            dc = DatiCitta.getCittaByID(de2.citta, context);
        }

        // Faction id 0 marks a side as the player's, which makes this a player battle.
        if ((de1.fazione == 0) || (de2.fazione == 0)) {
            battagliaGiocatore = true;
        }

        // Map layout and terrain are drawn with Utility.getNumero(1, 4) and become parts of
        // url_mappa and of the map legend keys.
        codiceMappa = Utility.getNumero(1, 4);
        codiceTerreno = Utility.getNumero(1, 4);

        //Calcolo Clima
        int periodo = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int perc_clima = Utility.getNumero(1, 100);

        if (periodo == 1) {
            codiceClima = 3;
            if (perc_clima < 80) {
                codiceClima = 3;
            } else if ((perc_clima >= 80) && (perc_clima < 90)) {
                codiceClima = 2;
            } else if (perc_clima >= 90) {
                codiceClima = 1;
            }
        } else if (periodo == 4) {
            codiceClima = 2;
            if (perc_clima >= 80) {
                codiceClima = 1;
            }
            else if (perc_clima <= 20) {
                codiceClima = 3;
            }
        } else if (periodo == 3) {
            codiceClima = 1;
            if (perc_clima <= 10) {
                codiceClima = 2;
            }
        }
        else if (periodo == 2) {
            codiceClima = 1;
            if (perc_clima <= 30) {
                codiceClima = 2;
            }
        }


        codiceClima = 1;

        // Both names start as random commoner names, so an army without a general still has a name
        // to show.
        nomeGenerale1 = new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto;
        nomeGenerale2 = new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto;

        // When an army has a general, the stored name replaces the random one and the general's
        // win-chance bonus is recorded; otherwise the skill keeps its default of 0.
        if (de1.generale != 0) {
            DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(de1.generale, context);
            nomeGenerale1 = dp.nomeCompleto;
            Generale g1 = new Generale(de1.generale, context);
            skillGenerale1 = g1.bonusPercProbabilitaVittoria;
        }
        if (de2.generale != 0) {
            DatiPersonaggio dp2 = DatiPersonaggio.getDatiPersonaggio(de2.generale, context);
            nomeGenerale2 = dp2.nomeCompleto;
            Generale g2 = new Generale(de2.generale, context);
            skillGenerale2 = g2.bonusPercProbabilitaVittoria;
        }


        titoloBattaglia = context.getString(R.string.mng_battaglia_titolo);
        // Faction id 99 on either side switches to the revolt title template.
        if ((de1.fazione == 99) || ((de2.fazione == 99))) {
            titoloBattaglia = context.getString(R.string.mng_battaglia_rivolta_titolo);
        }
        titoloBattaglia = titoloBattaglia.replace("_CITTA_", dc.nome);


        // The season label is read by key from the quarter number, so quarter 3 reads
        // eti_stagione_3.
        titoloBattaglia = titoloBattaglia + ", " + Utility.getValoreDaChiaveRisorsaFile("eti_stagione_" + String.valueOf(periodo), context)
                + " " + new Anno(anno, context).descAnno;

        // Fills descBattaglia and the legend texts from the state set so far.
        aggiornaLegendaBattaglia();

        //Calcolo tipo situazione di battaglia in base al rapporto fra le dimensioni
        //1=Tra 0.6 e 1.2;
        //2=Oltre 1.2;
        //3=Sotto 0.6;
        double d_diff_fra_quantita = de1.dimensione / (double) de2.dimensione;
        // Size code from the ratio of the first army to the second: 1500 against 1000 gives 1.5
        // and code 2, 800 against 1000 gives 0.8 and code 1, and 500 against 1000 gives 0.5 and
        // code 3. The division is on doubles, so a second army of 0 gives Infinity and code 2 when
        // the first is positive, while 0 against 0 gives NaN, matches no branch and keeps code 1.
        int codice_dimensione = 1;
        if (d_diff_fra_quantita > 1.2) {
            codice_dimensione = 2;
        } else if ((d_diff_fra_quantita >= 0.6) && (d_diff_fra_quantita <= 1.2)) {
            codice_dimensione = 1;
        } else if (d_diff_fra_quantita < 0.6) {
            codice_dimensione = 3;
        }

        //Calcolo url_mappa
        url_mappa = "battaglia_" + String.valueOf(codiceTerreno) + "_" + String.valueOf(codiceMappa) + "_" + String.valueOf(codiceClima) + "_" + String.valueOf(codice_dimensione);
        aggiornaLegendaBattaglia();

    }

    //Aggiorna la lgenda del ui_mng_battaglia
    public void aggiornaLegendaBattaglia() {
        //Modifico Presentazione Scena
        String nome_fazione1 = "", nome_fazione2 = "";
        // Player battles name the two generals. Other battles read the defending and attacking
        // factions from a BattagliaAssedioCitta for the city and show each one as the upper-case
        // dynasty followed by the faction name in brackets.
        if (battagliaGiocatore == true) {


            descBattaglia = context.getString(R.string.mng_battaglia_scena_1_descrizione_1);
            descBattaglia = descBattaglia.replace("_GENERALE1_", nomeGenerale1).replace("_GENERALE2_", nomeGenerale2);
        } else {
            BattagliaAssedioCitta bac = new BattagliaAssedioCitta(dc.Id, dc.regione, context);

            descBattaglia = context.getString(R.string.mng_battaglia_ia_scena_1_descrizione_1);

            DatiFazione df1 = DatiFazione.getFazioneByID(bac.idFazioneDifesa, context);
            DatiFazione df2 = DatiFazione.getFazioneByID(bac.idFazioneAttacco, context);

            nome_fazione1 = df1.dinastia.toUpperCase() + " (" + df1.nome + ")";
            nome_fazione2 = df2.dinastia.toUpperCase() + " (" + df2.nome + ")";
            descBattaglia = descBattaglia.replace("_NOME1_", nome_fazione1).replace("_NOME2_", nome_fazione2);
        }
        // Placeholders left in either template are filled the same way: _TITOLO_ with a generated
        // title and _CITTA_ with the city name.
        descBattaglia = descBattaglia.replace("_TITOLO_", Generatore.generaTitolo(context));
        descBattaglia = descBattaglia.replace("_CITTA_",dc.nome);

        //Recupero la quantità di eserciti sulla mappa
        String st_dimensione_esercito1 = String.valueOf(de1.dimensione);
        // A negative army size is shown as a fixed symbol string instead of the number.
        if (de1.dimensione < 0) {
            st_dimensione_esercito1 = "\uD83D\uDC80";
        }
        String st_dimensione_esercito2 = String.valueOf(de2.dimensione);
        if (de2.dimensione < 0) {
            st_dimensione_esercito2 = "\uD83D\uDC80";
        }

        //Aggiorna var stringa eserciti

        nome_fazione1 = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de1.fazione), context);
        // The player's faction (id 0) is named from the stored dynasty surname setting,
        // upper-cased; the second army's name always comes from the resource lookup.
        if (de1.fazione == 0) {
            nome_fazione1 = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "").toUpperCase();
        }


        String eserc1 = "(1) ";
        eserc1 = eserc1 + de1.nome + " (" + nome_fazione1 + ") " + st_dimensione_esercito1;
        eserc1 = eserc1 + " " + context.getString(R.string.mng_esercito_eti_soldati) + "; ";
        // Morale and vigour are padded to two digits with Locale.US, so 7 prints as 07%.
        eserc1 = eserc1 + context.getString(R.string.mng_esercito_eti_morale) + ": " + String.format(Locale.US, "%02d", de1.morale) + "% ; ";
        eserc1 = eserc1 + context.getString(R.string.mng_esercito_eti_vigore) + ": " + String.format(Locale.US, "%02d", de1.vigore) + "%;";


        String eserc2 = "(2) ";
        eserc2 = eserc2 + de2.nome + " (" +  Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de2.fazione), context) + ") " + st_dimensione_esercito2;
        eserc2 = eserc2 + " " + context.getString(R.string.mng_esercito_eti_soldati) + "; ";
        eserc2 = eserc2 + context.getString(R.string.mng_esercito_eti_morale) + ": " + String.format(Locale.US, "%02d", de2.morale) + "% ; ";
        eserc2 = eserc2 + context.getString(R.string.mng_esercito_eti_vigore) + ": " + String.format(Locale.US, "%02d", de2.vigore) + "%;";


        // The two army lines are joined with a vs. line between them.
        legendaEserciti = eserc1 + "\nvs.\n" + eserc2;

        //Legenda mappa
        legendaMappa = context.getString(R.string.mng_battaglia_tipo_terreno_eti).toUpperCase() + ": " +  Utility.getValoreDaChiaveRisorsaFile("mng_esercito_terreno_" + String.valueOf(codiceTerreno) + "_titolo", context) + "; ";
        legendaMappa = legendaMappa + context.getString(R.string.mng_battaglia_tipo_clima_eti).toUpperCase() + ": " +  Utility.getValoreDaChiaveRisorsaFile("mng_esercito_clima_" + String.valueOf(codiceClima) + "_titolo", context) + "; ";

        //Unisco le legende di mappa ed esercito
        legendaCompleta = legendaMappa + "\n" + legendaEserciti;

    }

    //Confronto soldato per soldato: calcola il tipo di tipologia indicatore
    public ArrayList<BattagliaIndicatore> confrontaUnitaEserciti() {
        // Builds a fresh list on each call and leaves listaIndicatori untouched.
        ArrayList<BattagliaIndicatore> lista_indicatori_prebattaglia = new ArrayList<BattagliaIndicatore>();
        // Walks indices 1 through 10 of both armies' quantitaUnita and makes one pre-battle
        // indicator per index from the two counts; an index whose counts are 0 and 0 is skipped.
        for (int e = 1; e < 11; e++) {
            if (ea1.quantitaUnita.get(e) + ea2.quantitaUnita.get(e) > 0) { //aggiunge solo se non sono entrambi a 0
                lista_indicatori_prebattaglia.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.statistica_prebattaglia, e, ea1.quantitaUnita.get(Integer.valueOf(e)), ea2.quantitaUnita.get(Integer.valueOf(e)), context));
            }
        }
        return lista_indicatori_prebattaglia;
    }

    //Genera i 5 punteggi degli indicatori di gruppi, centro, ale e retroguardia
    public ArrayList<BattagliaIndicatore> schieraEserciti(tipoFormazione tg1, tipoFormazione tg2) {
        // Formations are rebuilt from the analyses on every call, so a second call redeploys both
        // armies.
        formazioneG1 = new BattagliaFormazione(tg1, ea1, de1.fazione);
        formazioneG2 = new BattagliaFormazione(tg2, ea2, de2.fazione);

        // Clearing first leaves exactly five entries after each call; casualties and states held
        // in earlier indicators are dropped.
        listaIndicatori.clear();

        // Each first-army section faces the opposite second-army section: centre against centre,
        // right wing against the enemy left wing, left against right, rear against the enemy
        // vanguard and vanguard against the enemy rear.
        listaIndicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.schieramento_centrale, formazioneG1.centro, formazioneG2.centro, codiceClima, codiceTerreno, context));
        listaIndicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.schieramento_aladestra, formazioneG1.alaDestra, formazioneG2.alaSinistra, codiceClima, codiceTerreno, context));
        listaIndicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.schieramento_alasinistra, formazioneG1.alaSinistra, formazioneG2.alaDestra, codiceClima, codiceTerreno, context));
        listaIndicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.schieramento_retroguardia, formazioneG1.retroguardia, formazioneG2.avanguardia, codiceClima, codiceTerreno, context));
        listaIndicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.schieramento_avanguardia, formazioneG1.avanguardia, formazioneG2.retroguardia, codiceClima, codiceTerreno, context));

        // Returns the shared field itself, so callers see later changes made by the report and
        // reinforcement methods.
        return listaIndicatori;
    }


    public int effettoVittoriaMorale(){

        int morale = 0;

        // The guard avoids a zero divisor when both morale values are 0, and the modifier is then
        // 0. For example, morale 60 against 40 gives a share of 60 / 100 * 100 = 60 before it goes
        // through calcolaCoefficienteEfficienza.
        if ((de2.morale != 0) || (de1.morale != 0)) {
            int morale1 = (int) ((double) de1.morale / (de2.morale + de1.morale) * 100.0);
            morale = BattagliaIndicatore.calcolaCoefficienteEfficienza(morale1);
        }

        return morale;

    }


    public int effettoVittoriaEquipaggiamento(){

        int equipaggiamento = 0;

        // Same calculation as the morale modifier, applied to equipment values; for example, 30
        // against 90 gives a share of 25.
        if ((de2.equipaggiamento != 0) || (de1.equipaggiamento!= 0)) {
            int equip1 = (int) ((double) de1.equipaggiamento / (de2.equipaggiamento + de1.equipaggiamento) * 100.0);
            equipaggiamento = BattagliaIndicatore.calcolaCoefficienteEfficienza(equip1);
        }

        return equipaggiamento;

    }


    //Metodo che calcola la prob di vittoria di un gruppo in base esclusiva alla media degli indicatori
    public ArrayList<Integer> calcolaProbabilitaVittoria() {
        // Returns five values in fixed positions: the average indicator score, the first general's
        // skill, the first army's final win chance, the morale modifier and the equipment
        // modifier. generaEsitoBattaglia reads position 2.
        ArrayList<Integer> ris = new ArrayList<Integer>();
        ArrayList<Integer> lista_punteggi = new ArrayList<Integer>();


        int punteggio_medio = 0;

        // With no indicators the average stays 0, so every percentage bonus below is also 0 and
        // only the destroyed-army checks can change the result.
        int n = listaIndicatori.size();
        if (n > 0) {
            for (BattagliaIndicatore i : listaIndicatori) {
                lista_punteggi.add(i.punteggio);
            }

            int somma_punteggi = 0;
            for (Integer p : lista_punteggi) {
                somma_punteggi = somma_punteggi + p;
            }
            // The average is truncated to an integer; for example, scores 50, 60, 70, 40 and 55
            // sum to 275 and average 55.
            punteggio_medio = (int) ((double) somma_punteggi / (double) lista_punteggi.size());

        }


//        aggiunge il bonus del generale del % di probabilità di avere successo
        int prob_vittoria_media = punteggio_medio;
        // The general bonus scales the average by the skill difference. An average of 55 with
        // skills 20 and 5 gives 55 * 15 / 100 = 8.25, truncated to 8, so the chance becomes 63; a
        // stronger second general makes the bonus negative.
        int bonusSkill = (int) (prob_vittoria_media * (skillGenerale1 - skillGenerale2) / (double) 100);
        prob_vittoria_media = prob_vittoria_media + bonusSkill;
//        aggiunge i bonus del morale e dell'equipaggiamento, che possono essere negativi, calcolati sulla stessa base
        int bonusMorale = (int) (prob_vittoria_media*effettoVittoriaMorale() / (double) 100);
        int bonusEquipaggiamento = (int) (prob_vittoria_media * effettoVittoriaEquipaggiamento() / (double) 100);
        prob_vittoria_media = prob_vittoria_media + bonusMorale + bonusEquipaggiamento;


        // When castle guest 3 is present, its parametro1 is a percentage added to the chance if
        // the first army is the player's, or removed if the second army is; with no player side,
        // nothing changes.
        if (DatiCastelloElementi.verificaEsistenzaOspite(3, context)) {
            CastelloOspite co = new CastelloOspite(0, 3, 0, 0, context);
            if (de1.fazione == 0) {
                int guadagno = (int) ((double) prob_vittoria_media * (double) co.parametro1 / (double) 100);
                prob_vittoria_media = prob_vittoria_media + guadagno;
            } else if (de2.fazione == 0) {
                int riduzione = (int) ((double) prob_vittoria_media * (double) co.parametro1 / (double) 100);
                prob_vittoria_media = prob_vittoria_media - riduzione;
            }
        }

        // The destroyed-army checks run last and override everything before them. A first army
        // below the threshold gives 0, a second army below it gives 100, and both below also ends
        // at 100. Outside these cases the value is not clamped and can fall outside 0 to 100.
        if (de1.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) {
            prob_vittoria_media = 0;
        }
        if (de2.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) {
            prob_vittoria_media = 100;
        }
        if ((de1.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) && (de2.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO())) {
            prob_vittoria_media = 100;
        }


        ris.add(punteggio_medio);
        ris.add(skillGenerale1);
        ris.add(prob_vittoria_media);

        // Both modifiers are recomputed here from the same fields, so they match the values used
        // above.
        ris.add(effettoVittoriaMorale());

        ris.add(effettoVittoriaEquipaggiamento());

        return ris;
    }


    //Metodo che calcola la prob di vittoria di un gruppo in base esclusiva alla maedia degli indicatori
    public ArrayList<Integer> calcolaProbabilitaVittoriaAutomatica() {
        ArrayList<Integer> ris = new ArrayList<Integer>();
        ArrayList<Integer> lista_punteggi = new ArrayList<Integer>();


        // Redeploys both armies with balanced attack formations through schieraEserciti, which
        // replaces listaIndicatori and both formations as a side effect.
        ArrayList<BattagliaIndicatore> lista_indicatori_automatici = schieraEserciti(tipoFormazione.attacco_bilanciato, tipoFormazione.attacco_bilanciato);

        int punteggio_medio = 0;

        int n = lista_indicatori_automatici.size();
        if (n > 0) {
            for (BattagliaIndicatore i : lista_indicatori_automatici) {
                lista_punteggi.add(i.punteggio);
            }

            int somma_punteggi = 0;
            for (Integer p : lista_punteggi) {
                somma_punteggi = somma_punteggi + p;
            }
            punteggio_medio = (int) ((double) somma_punteggi / (double) lista_punteggi.size());

        }

//        aggiunge il bonus del generale del % di probabilità di avere successo
        int prob_vittoria_media = punteggio_medio;
        // Uses the same general, morale and equipment steps as calcolaProbabilitaVittoria, but
        // without the castle guest bonus or the destroyed-army overrides; the result list has the
        // same five positions.
        int bonusSkill = (int) (prob_vittoria_media * (skillGenerale1 - skillGenerale2) / (double) 100);
        prob_vittoria_media = prob_vittoria_media + bonusSkill;
//        aggiunge i bonus del morale e dell'equipaggiamento, che possono essere negativi, calcolati sulla stessa base
        int bonusMorale = (int) (prob_vittoria_media*effettoVittoriaMorale() / (double) 100);
        int bonusEquipaggiamento = (int) (prob_vittoria_media * effettoVittoriaEquipaggiamento() / (double) 100);
        prob_vittoria_media = prob_vittoria_media + bonusMorale + bonusEquipaggiamento;


        ris.add(punteggio_medio);
        ris.add(skillGenerale1);
        ris.add(prob_vittoria_media);
        ris.add(effettoVittoriaMorale());
        ris.add(effettoVittoriaEquipaggiamento());


        return ris;
    }


    //Genera Rapporto - modifica le perdite negli indicatori singoli e nelle forze di entrambi gli eserciti
    public String[] generaRapportoBattaglia() {

        // Positions of the sections the first army lost and won in this call; they drive the
        // reinforcement step and rapporto[2].
        ArrayList<Integer> indiciVinti = new ArrayList<Integer>();
        ArrayList<Integer> indiciPersi = new ArrayList<Integer>();
        String[] rapporto = new String[3]; //il primo è il rapporto breve, il secondo il rapporto lungo, il terzo stringa con gli indici degli indicatori

        // The short reports start from localized headers, and the titles of lost and won sections
        // are appended as each section is decided.
        String rapporto_breve = context.getString(R.string.mng_battaglia_rapporto_schieramento_sconfitta);
        String rapporto_breve_g2 = context.getString(R.string.mng_battaglia_rapporto_schieramento_vittoria);
        String rapporto_totale_perdite = context.getString(R.string.mng_battaglia_rapporto_perdite_descrizione);
        String rapporto_lungo = context.getString(R.string.mng_battaglia_rapporto_perdite_descrizione_dettaglio);
        String rapporto_indicatore_precisazione = "";
        int perdite_g1 = 0, perdite_g2 = 0;

        int count_vinti=0,count_persi=0;
        rapporto[2] = "";
        // Only open sections (stato 0) take losses; stato 1 means the first army won the section
        // and stato 2 means it lost.
        for (int i = 0; i < listaIndicatori.size(); i++) {

            // The progress object is built from the section's supremacy and remaining troops
            // before any change; its stato decides whether one side breaks at once or both sides
            // take random losses.
            BattagliaAndamento ba = new BattagliaAndamento(listaIndicatori.get(i).punteggioSupremazia, listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti, listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti, context);

            if (listaIndicatori.get(i).stato == 0) {
                //La Battaglia per ora non è avvenuta

                if (ba.stato == 2) {
                    // When the progress says the first army breaks, it loses between a third and a
                    // half of the troops left, using integer division, so 90 left gives a draw
                    // from 30 to 45. The lost troops move to the wounded count and the section
                    // closes as lost.
                    int perdite_indicatore_reali = Utility.getNumero(listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti/3, listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti/2); //La perdita è un terzo o metà dei rimasti
                    listaIndicatori.get(i).schieramentoG1.numSoldatiFeriti = listaIndicatori.get(i).schieramentoG1.numSoldatiFeriti + perdite_indicatore_reali;
                    listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti = listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti - perdite_indicatore_reali;
                    perdite_g1 = perdite_g1 + perdite_indicatore_reali;
                    listaIndicatori.get(i).stato = 2;
                    indiciPersi.add(i);
                    listaIndicatori.get(i).aggiornaStato();
                    count_persi++; //num indicatori persi da g1
                    rapporto_breve = rapporto_breve + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    listaIndicatori.get(i).aggiornaPunteggiIndicatore();


                } else if (ba.stato == 1) {



                    // Mirror case for the second army breaking: its troops move to wounded the
                    // same way and the section closes as won.
                    int perdite_indicatore_reali = Utility.getNumero(listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti/3, listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti/2); //La perdita è un terzo o metà dei rimasti
                    listaIndicatori.get(i).schieramentoG2.numSoldatiFeriti = listaIndicatori.get(i).schieramentoG2.numSoldatiFeriti + perdite_indicatore_reali;
                    listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti = listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti - perdite_indicatore_reali;
                    perdite_g2 = perdite_g2 + perdite_indicatore_reali;
                    listaIndicatori.get(i).stato = 1;
                    listaIndicatori.get(i).aggiornaStato();

                    indiciVinti.add(i);
                    count_vinti++; //num indicatori vinti
                    rapporto_breve_g2 = rapporto_breve_g2 + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    listaIndicatori.get(i).aggiornaPunteggiIndicatore();


                } else {

                    //Calcola perdite G1
                    int perdite_indicatore_reali = Utility.getNumero(ba.minCadutiG1, ba.maxCadutiG1);
                    // Otherwise both sides take a loss drawn from the progress's minimum and
                    // maximum. A remaining count at or below 0 is set to 0 and closes the section
                    // for that side, while the whole drawn loss still counts in perdite_g1 or
                    // perdite_g2.
                    listaIndicatori.get(i).schieramentoG1.numSoldatiFeriti = listaIndicatori.get(i).schieramentoG1.numSoldatiFeriti + perdite_indicatore_reali;
                    listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti = listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti - perdite_indicatore_reali;
                    perdite_g1 = perdite_g1 + perdite_indicatore_reali;
                    if (listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti <= 0) {

                        listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti = 0;
                        listaIndicatori.get(i).stato = 2;
                        indiciPersi.add(i);
                        listaIndicatori.get(i).aggiornaStato();
                        count_persi++;
                        rapporto_breve = rapporto_breve + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    }

                    int perdite_indicatore_reali_g2 = Utility.getNumero(ba.minCadutiG2, ba.maxCadutiG2);
                    listaIndicatori.get(i).schieramentoG2.numSoldatiFeriti = listaIndicatori.get(i).schieramentoG2.numSoldatiFeriti + perdite_indicatore_reali_g2;
                    listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti = listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti - perdite_indicatore_reali_g2;
                    perdite_g2 = perdite_g2 + perdite_indicatore_reali_g2;
                    if (listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti <= 0) {

                        listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti = 0;
                        listaIndicatori.get(i).stato = 1;
                        indiciVinti.add(i);
                        listaIndicatori.get(i).aggiornaStato();
                        count_vinti++;
                        rapporto_breve_g2 = rapporto_breve_g2 + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    }



                    // The detail text is rebuilt from the previous rapporto_lungo plus this
                    // section, so lines accumulate: title, progress description, supremacy padded
                    // to two digits, then each army's remaining and total troops with this round's
                    // loss.
                    rapporto_indicatore_precisazione = rapporto_lungo + "\n\n" + listaIndicatori.get(i).titolo.toUpperCase();
                    rapporto_indicatore_precisazione = rapporto_indicatore_precisazione + ": " + ba.descrizione + "; ";
                    rapporto_indicatore_precisazione = rapporto_indicatore_precisazione + context.getString(R.string.mng_esercito_supremazia_titolo) + ": " + String.format(Locale.US, "%02d",listaIndicatori.get(i).punteggioSupremazia) + "% \n";
                    rapporto_indicatore_precisazione = rapporto_indicatore_precisazione + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de1.fazione), context).toUpperCase() + ": " + context.getString(R.string.mng_esercito_forzeincampo_eti) + " "+ String.valueOf(listaIndicatori.get(i).schieramentoG1.numSoldatiRimasti) + "/" + String.valueOf(listaIndicatori.get(i).schieramentoG1.numSoldatiTotali) + " (-" + String.valueOf(perdite_indicatore_reali) + "); ";
                    rapporto_indicatore_precisazione = rapporto_indicatore_precisazione + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de2.fazione), context).toUpperCase() + ": " + context.getString(R.string.mng_esercito_forzeincampo_eti) + " "+  String.valueOf(listaIndicatori.get(i).schieramentoG2.numSoldatiRimasti) + "/" +  String.valueOf(listaIndicatori.get(i).schieramentoG2.numSoldatiTotali) + " (-" + String.valueOf(perdite_indicatore_reali_g2) + ")";
                    rapporto_lungo = rapporto_indicatore_precisazione;


                    //Aggiorno Punteggi alla fine
                    listaIndicatori.get(i).aggiornaPunteggiIndicatore();

                    // After the scores are refreshed, supremacy of 100 or more closes the section
                    // as won and supremacy of 0 or less closes it as lost.
                    if (listaIndicatori.get(i).punteggioSupremazia >= 100) {
                        listaIndicatori.get(i).stato = 1;
                        indiciVinti.add(i);
                        listaIndicatori.get(i).aggiornaStato();
                        count_vinti++;
                        rapporto_breve_g2 = rapporto_breve_g2 + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    } else if (listaIndicatori.get(i).punteggioSupremazia <= 0) {
                        listaIndicatori.get(i).stato = 2;
                        indiciPersi.add(i);
                        listaIndicatori.get(i).aggiornaStato();
                        count_persi++;
                        rapporto_breve = rapporto_breve + " " + listaIndicatori.get(i).titolo.toUpperCase() + "; ";
                    }


                }

            } else {
                //Indicatore già concluso
                rapporto_lungo = rapporto_lungo + "\n\n" + listaIndicatori.get(i).titolo.toUpperCase() + ": " + ba.descrizione + "; ";


            }

        }

        //forze in campo
        de1.dimensione = de1.dimensione - perdite_g1;
        // Together with the line above, takes this call's total losses off both armies' sizes;
        // nothing clamps the sizes at 0.
        de2.dimensione = de2.dimensione - perdite_g2;

        // _NUM1_ and _NUM2_ in the losses template receive the first and second army's totals.
        String rapporto_perdite = rapporto_totale_perdite.replace("_NUM1_", String.valueOf(perdite_g1)).replace("_NUM2_", String.valueOf(perdite_g2));

        //Verifica se c'è stato accerchiamento

        //Cerco gli indicatori ancora aperti
        ArrayList<Integer> indiciInGioco = new ArrayList<Integer>();
        // Sections still open after this round are the ones that can receive the second army's
        // troops.
        for (int i = 0; i < listaIndicatori.size(); i++) { //verifica apertura battaglia, scorre tutti gli indicatori
            if (listaIndicatori.get(i).stato == 0) {
                indiciInGioco.add(i);
            }
        }

        String rapporto_breve_g2_rinforzi = "";

        // Reinforcement happens only while a section is still open. For each section the first
        // army lost in this call, the second army's troops there are added to a random open
        // section, and a section title already listed is not repeated.
        if (indiciInGioco.size() > 0) { //Arrivano rinforzi

            for (int pG1 = 0; pG1 < indiciPersi.size(); pG1++) {
                    String posizione_rinforzi = inviaRinforziNemici(indiciPersi.get(pG1), indiciInGioco);
                    if (!rapporto_breve_g2_rinforzi.contains(posizione_rinforzi)) {
                        rapporto_breve_g2_rinforzi = rapporto_breve_g2_rinforzi + " " + posizione_rinforzi + "; ";
                    }
            }



            rapporto_breve_g2_rinforzi = context.getString(R.string.mng_battaglia_rapporto_schieramento_sconfitta_accerchiamento) + " " + rapporto_breve_g2_rinforzi;

            // rapporto[2] lists won positions as text such as 1;3; and stays empty when no section
            // is left open.
            for (int px = 0; px < indiciVinti.size(); px++) {
                rapporto[2] = rapporto[2] + indiciVinti.get(px) + ";";
            }


        }



        // rapporto[0] holds the losses text, then the won titles if there are any, then the lost
        // titles with the reinforcement text if there are any; rapporto[1] is the same text
        // followed by the detailed per-section text.
        rapporto[0] = rapporto_perdite;

        if (count_vinti > 0) { //se vinti >0 sono vinti
            rapporto[0] = rapporto[0] + " " + rapporto_breve_g2;
        }
        if (count_persi > 0) { //se persi >0 sono persi
            rapporto[0] = rapporto[0] + " " + rapporto_breve + " " + rapporto_breve_g2_rinforzi;
        }

        rapporto[1] = rapporto[0] + "\n\n" + rapporto_lungo;

        return rapporto;
    }

    //calcola i rinforzi sulla base del tipo di unità distribuendoli su un elemento casuale dell'array list corrente, restituisce il titolo dell'indicatore rinforzato
    private String inviaRinforziNemici(int id, ArrayList<Integer> elenco) {
        // Picks a position from elenco with Utility.getNumero(0, elenco.size()) and adds every
        // second-army troop count and stat of section id into that section. bi and
        // listaIndicatori.get(da_incrementare) are the same object, so each sum is target plus
        // source, and the source section keeps its own values.
        BattagliaIndicatore bi;
        int da_incrementare = elenco.get(Utility.getNumero(0, elenco.size()));
        bi = listaIndicatori.get(da_incrementare);

        bi.schieramentoG2.numSoldatiTotali = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldatiTotali + listaIndicatori.get(id).schieramentoG2.numSoldatiTotali;
        bi.schieramentoG2.numSoldatiFeriti = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldatiFeriti + listaIndicatori.get(id).schieramentoG2.numSoldatiFeriti;
        bi.schieramentoG2.numSoldatiRimasti = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldatiRimasti + listaIndicatori.get(id).schieramentoG2.numSoldatiRimasti;
        bi.schieramentoG2.numSoldati_PE = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldati_PE + listaIndicatori.get(id).schieramentoG2.numSoldati_PE;
        bi.schieramentoG2.numSoldati_DI = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldati_DI + listaIndicatori.get(id).schieramentoG2.numSoldati_DI;
        bi.schieramentoG2.numSoldati_LE = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldati_LE + listaIndicatori.get(id).schieramentoG2.numSoldati_LE;
        bi.schieramentoG2.numSoldati_VE = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldati_VE + listaIndicatori.get(id).schieramentoG2.numSoldati_VE;
        bi.schieramentoG2.numSoldati_AR = listaIndicatori.get(da_incrementare).schieramentoG2.numSoldati_AR + listaIndicatori.get(id).schieramentoG2.numSoldati_AR;
        bi.schieramentoG2.attacco = listaIndicatori.get(da_incrementare).schieramentoG2.attacco + listaIndicatori.get(id).schieramentoG2.attacco;
        bi.schieramentoG2.difesa = listaIndicatori.get(da_incrementare).schieramentoG2.difesa + listaIndicatori.get(id).schieramentoG2.difesa;
        bi.schieramentoG2.gittata = listaIndicatori.get(da_incrementare).schieramentoG2.gittata + listaIndicatori.get(id).schieramentoG2.gittata;
        bi.schieramentoG2.velocita = listaIndicatori.get(da_incrementare).schieramentoG2.velocita + listaIndicatori.get(id).schieramentoG2.velocita;

        // Composition percentages are recomputed first, then the indicator scores, so the merged
        // troops count in later rounds.
        bi.schieramentoG2.aggiornaPercentualiComposizione();
        bi.aggiornaPunteggiIndicatore();
        // Removing and re-inserting at the same index leaves the order unchanged, since bi is the
        // object already stored there.
        listaIndicatori.remove(da_incrementare);
        listaIndicatori.add(da_incrementare, bi);
        return listaIndicatori.get(da_incrementare).titolo.toUpperCase();
    }

    /**
     * First-army counterpart of inviaRinforziNemici: every position in rinforzo adds its
     * first-army troop counts and stats into section id, and percentages and scores are recomputed
     * after each addition. The contributing sections keep their values, and all ids are list
     * positions from schieraEserciti.
     */
    public void distribuisciRinforzi(int id, ArrayList<Integer> rinforzo) {

        BattagliaIndicatore bi;
        bi = listaIndicatori.get(id);

        for (int inc = 0; inc < rinforzo.size(); inc++) {
            bi.schieramentoG1.numSoldatiTotali = listaIndicatori.get(id).schieramentoG1.numSoldatiTotali + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldatiTotali;
            bi.schieramentoG1.numSoldatiFeriti = listaIndicatori.get(id).schieramentoG1.numSoldatiFeriti + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldatiFeriti;
            bi.schieramentoG1.numSoldatiRimasti = listaIndicatori.get(id).schieramentoG1.numSoldatiRimasti + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldatiRimasti;
            bi.schieramentoG1.numSoldati_PE = listaIndicatori.get(id).schieramentoG1.numSoldati_PE + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldati_PE;
            bi.schieramentoG1.numSoldati_DI = listaIndicatori.get(id).schieramentoG1.numSoldati_DI + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldati_DI;
            bi.schieramentoG1.numSoldati_LE = listaIndicatori.get(id).schieramentoG1.numSoldati_LE + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldati_LE;
            bi.schieramentoG1.numSoldati_VE = listaIndicatori.get(id).schieramentoG1.numSoldati_VE + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldati_VE;
            bi.schieramentoG1.numSoldati_AR = listaIndicatori.get(id).schieramentoG1.numSoldati_AR + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.numSoldati_AR;
            bi.schieramentoG1.attacco = listaIndicatori.get(id).schieramentoG1.attacco + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.attacco;
            bi.schieramentoG1.difesa = listaIndicatori.get(id).schieramentoG1.difesa + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.difesa;
            bi.schieramentoG1.gittata = listaIndicatori.get(id).schieramentoG1.gittata + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.gittata;
            bi.schieramentoG1.velocita = listaIndicatori.get(id).schieramentoG1.velocita + listaIndicatori.get(rinforzo.get(inc)).schieramentoG1.velocita;

            bi.schieramentoG1.aggiornaPercentualiComposizione();
            bi.aggiornaPunteggiIndicatore();
        }
        // Re-inserting the same object at the same index keeps list positions stable.
        listaIndicatori.remove(id);
        listaIndicatori.add(id, bi);


    }

    //Verifica se esistono indicatori aperti oppure la battaglia è stata risolta automaticamente o con una ritirata
    public boolean verificaSeBattagliaConclusa() {
        // An empty indicator list counts as having no open section, so the battle reads as over;
        // any automatic or retreat flag ends it whether or not sections are open.
        boolean ris = true;
        boolean no_indici_aperti = true;
        for (BattagliaIndicatore i : listaIndicatori) {
            if (i.stato == 0) {
                no_indici_aperti = false;
            }
        }
        if ((risoluzioneAutomaticaIniziale == true) || (risoluzioneAutomatica == true) || (ritirataIniziale == true) || (ritirata == true)) {
            ris = true;
        } else {
            ris = no_indici_aperti;
        }

        // Either army falling below the destroyed threshold also ends the battle, overriding open
        // sections.
        if ((de1.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) || (de2.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO())) {
            ris = true;
        }

        return ris;
    }


    //Genera nel database la relazione insieme al registro storico
    public boolean generaRegistroStorico() {

        //Genero testo registro
        String luogo = dc.nome.toUpperCase() + " (" + DatiRegione.getNomeRegione(dc.regione, context) + ")";

        String nome_fazione1= "";
        String nome_fazione2= "";

        // Faction records are looked up from the army faction ids to supply the dynasty and
        // faction name for the record text.
        DatiFazione df1 = DatiFazione.getFazioneByID(de1.fazione, context);
        DatiFazione df2 = DatiFazione.getFazioneByID(de2.fazione, context);

        // The winner is always written into the _NOME1_ slot, so when esitoBattaglia is false the
        // two army texts swap slots. Each text shows dynasty, faction name, army name and
        // ea.unita, the starting troop count.
        if (esitoBattaglia == true) {

            vincitoreG1 = true;

            nome_fazione1 = df1.dinastia.toUpperCase() + " [" + df1.nome + ", " + de1.nome + " (" + ea1.unita + " " + context.getString(R.string.mng_esercito_eti_soldati) + "]";
            nome_fazione2 = df2.dinastia.toUpperCase() + " [" + df2.nome + ", " + de2.nome + " (" + ea2.unita + " " + context.getString(R.string.mng_esercito_eti_soldati) + "]";

        } else {

            vincitoreG1 = false;

            //il vincitore va sempre al primo posto
            nome_fazione2 = df1.dinastia.toUpperCase() + " [" + df1.nome + ", " + de1.nome + " (" + ea1.unita + " " + context.getString(R.string.mng_esercito_eti_soldati) + "]";
            nome_fazione1 = df2.dinastia.toUpperCase() + " [" + df2.nome + ", " + de2.nome + " (" + ea2.unita + " " + context.getString(R.string.mng_esercito_eti_soldati) + "]";
        }

        // The registry template receives both army texts and the place text, which is the
        // upper-case city name followed by its region name in brackets.
        String txt_registro = context.getString(R.string.mng_fazione_battaglia_registro).replace("_NOME1_", nome_fazione1).replace("_NOME2_", nome_fazione2).replace("_CITTA_", luogo);

        //Registro Storico
        //Recupera i dati che mi servono per l'insert del registro storico
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        // Reuses the running activity's database when there is one; otherwise it opens its own
        // DataBaseBOT and closes it after the insert, so it only closes a connection it opened
        // itself.
        MainActivity ma_attuale = MainActivity.getInstance();

        DataBaseBOT db;

        if (ma_attuale != null) {
            db = ma_attuale.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // Writes one faction-relation row with both faction ids, the current year and quarter, the
        // war state parameter, the battle title and the registry text.
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(de1.fazione, de2.fazione, anno, trimestre, 99, Parametri.STATO_GUERRA(), -5, titoloBattaglia, txt_registro, 0, 0, 0, context));

        if(ma_attuale==null){
            db.closeDB();
        }


        // The result reflects the outcome only once esitoBattaglia has been set, as
        // generaRapportoFinaleBattaglia does just before calling this method.
        return vincitoreG1;


    }


    //Genera Rapporto Finale di Battaglia
    public String generaRapportoFinaleBattaglia() {
        // Order matters here. The outcome is drawn first, which applies losses and may set
        // turniDurata; the record is written from that outcome; only then are the duration and
        // losses read for the text. Each call draws and applies losses again and writes another
        // record.
        esitoBattaglia = generaEsitoBattaglia();
        vincitoreG1 = generaRegistroStorico();
        String S = titoloBattaglia + "\n\n";
        S = S + context.getString(R.string.mng_battaglia_vincitore) + ": ";
        if (esitoBattaglia == true) {
            S = S + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de1.fazione), context);
        } else {
            S = S + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de2.fazione), context);
        }
        S = S + "\n" + context.getString(R.string.mng_battaglia_durata_eti) + ": " + generaDescrizioneDurantaBattaglia();
        // The heading block is framed with blank lines before the per-army details.
        S = "\n\n" + S + "\n\n";
        S = S + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de1.fazione), context) + "\n";
        S = S + de1.nome + ", "+context.getString(R.string.mng_esercito_eti_generale)+":" + nomeGenerale1 + "\n";
        S = S + context.getString(R.string.mng_esercito_forzeincampo_iniziale_eti) + ": " + String.valueOf(ea1.unita) + "\n";
        // Wounded means starting troops minus current size, so it includes losses from every
        // report round as well as from the outcome.
        S = S + context.getString(R.string.mng_esercito_forzeincampo_feriti_eti) + ": " + String.valueOf(ea1.unita - de1.dimensione) + "\n";
        S = S + "VS." + "\n";
        S = S + Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_fazione_nome_" + String.valueOf(de2.fazione), context) + "\n";
        S = S + de2.nome + ", "+context.getString(R.string.mng_esercito_eti_generale)+":" + nomeGenerale2 + "\n";
        S = S + context.getString(R.string.mng_esercito_forzeincampo_iniziale_eti) + ": " + String.valueOf(ea2.unita) + "\n";
        S = S + context.getString(R.string.mng_esercito_forzeincampo_feriti_eti) + ": " + String.valueOf(ea2.unita - de2.dimensione) + "\n";
        return S;

    }

    public String generaDescrizioneDurantaBattaglia() {
        // For example, 27 turns give 135 minutes, so ore is 2 and minuti is 15, with hours shown
        // first; under one hour only minutes appear. The method also stores ore and minuti in the
        // fields.
        int minuti_calcolati = turniDurata * 5; //1 turno equivale a 5 minuti
        ore = (int) minuti_calcolati / 60 ;
        minuti = minuti_calcolati % 60 ;
        String desc =  String.valueOf(minuti) + " " + context.getString(R.string.mng_battaglia_durata_minuti);
        if (ore > 0) {
            desc = String.valueOf(ore) + " " + context.getString(R.string.mng_battaglia_durata_ore)+", " + desc;
        }
        return desc;
    }


    //Calcola l'esito della battaglia (true se vince G1) e applica le perdite a entrambi gli eserciti
    public boolean generaEsitoBattaglia() {
        // Computes the first army's win chance, decides the outcome and applies percentage losses
        // to both armies' sizes.
        boolean esito = false;
        esitoNonCalcolato = false;
        // calcolaProbabilitaVittoria always runs. With risoluzioneAutomaticaIniziale, the
        // automatic version replaces its value and also redeploys both armies with balanced
        // formations.
        int perc_probabilita_vittoria = calcolaProbabilitaVittoria().get(2);
        if (risoluzioneAutomaticaIniziale == true) {
            perc_probabilita_vittoria = calcolaProbabilitaVittoriaAutomatica().get(2);
        }
        // Chances above 80 are pushed further up, and chances below 20 further down, by a random
        // amount from Utility.getNumero(2, 10), so they can pass 100 or drop below 0.
        if (perc_probabilita_vittoria > 80) {
            perc_probabilita_vittoria = perc_probabilita_vittoria + Utility.getNumero(2, 10);
        } else if (perc_probabilita_vittoria < 20) {
            perc_probabilita_vittoria = perc_probabilita_vittoria - Utility.getNumero(2, 10);
        }

        // A retreat always loses. Otherwise a roll from Utility.getNumero(1, 100) wins when it
        // does not exceed the chance: with a chance of 63, a roll of 40 wins.
        if (ritirata ==true || ritirataIniziale == true){
            esito= false;
        }else {
            int numero_casuale_esito = Utility.getNumero(1, 100);
            if (numero_casuale_esito <= perc_probabilita_vittoria) {
                esito = true;
            } else {
                esito = false;
            }
            // The size ratio then overrides the roll: a first army at most 5% the size of the
            // second forces a loss, and one at least 85% forces a win, so 900 against 1000 gives
            // 90 and a win. A positive first size against a second size of 0 gives an infinite
            // double, whose int cast is Integer.MAX_VALUE, so that case is also a win.
            int casualeRapporto = (int) ((de1.dimensione / (double) de2.dimensione)*100);
            if (casualeRapporto<=5){
                esito = false;
            } else if (casualeRapporto>=85) {
                esito = true;
            }
            // The destroyed-army checks come after the ratio and take precedence over it. When
            // both sizes are negative, the first army is given a new size between one and three
            // times the threshold and is declared the winner.
            if (de1.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) {
                esito = false;
            }
            if (de2.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) {
                esito = true;
            }
            if ((de1.dimensione < 0) && (de2.dimensione < 0)) {
                de1.dimensione = Utility.getNumero(Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO(), Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO() * 3);
                esito = true;
            }
        }

        int min_g1 = 0; //soldati
        int max_g1 = 0; //soldati
        int min_g2 = 0; //soldati
        int max_g2 = 0; //soldati
        // Only automatic resolution sets loss ranges and a random duration. A played-out battle
        // keeps all ranges at 0, so the second army's step is skipped and the first army's draw is
        // from 0 to 0 unless it retreats.
        if (risoluzioneAutomaticaIniziale == true || risoluzioneAutomatica ==true){

            turniDurata = Utility.getNumero(3, 60);

            // Clamping to 1..99 keeps both the chance and its complement, 100 minus the chance,
            // inside the table bands.
            if (perc_probabilita_vittoria>=100){
                perc_probabilita_vittoria = 99;//forzo la percentuale a essere inferiore al 100
            }
            if (perc_probabilita_vittoria<=0){
                perc_probabilita_vittoria = 1; //forzo la percentuale a essere almeno 1
            }


            // The winner's maximum loss percentage comes from the victory table, and the loser's
            // from the defeat table read with the loser's own chance. Minimums are half the
            // maximum, or a third for the winner when the player is not involved. For example, a
            // chance of 70 and a win give the first army a maximum of 35 (minimum 17) and the
            // second army generaPercMassimoMortiSconfitta(30) = 80 (minimum 40).
            if (esito == true){ //se vince
                max_g1 = generaPercMassimoMortiVittoria(perc_probabilita_vittoria);
                min_g1 = max_g1/2; //divide per mezzo il numero ottenuto con la funzione generaPercMassimoMortiVittoria
                if (battagliaGiocatore == false){ //se la battaglia non coinvolge il giocatore
                    min_g1 = max_g1/3; //divide per 3 il numero ottenuto con la funzione generaPercMassimoMortiVittoria
                }
                max_g2 = generaPercMassimoMortiSconfitta(100-perc_probabilita_vittoria); //calcola le perdite spostando la probabilita di sconfitta in % partendo dal 100-prob_vittoria
                min_g2 = max_g2/2; //divide per mezzo il numero ottenuto con la funzione generaPercMassimoMortiSconfitta





            }else{//se perde
                max_g1 = generaPercMassimoMortiSconfitta(perc_probabilita_vittoria); //calcola le perdite partendo dalla probabilita di vittoria di G1, che perde
                min_g1 = max_g1/2; //divide per mezzo il numero ottenuto con la funzione generaPercMassimoMortiSconfitta
                max_g2 = generaPercMassimoMortiVittoria(100-perc_probabilita_vittoria);
                min_g2 = max_g2/2; //divide per mezzo il numero ottenuto con la funzione generaPercMassimoMortiVittoria
                if (battagliaGiocatore == false){ //se la battaglia non coinvolge il giocatore
                    min_g2 = max_g2/3; //divide per 3 il numero ottenuto con la funzione generaPercMassimoMortiVittoria
                }

            }
        }

        int perdite_g1;

        // A retreat replaces the first army's range with a fixed retreat loss, and the in-battle
        // retreat value takes precedence. A retreat before fighting also sets the duration to one
        // turn, and the second army's range is left as computed above.
        if ((ritirata==true) || (ritirataIniziale==true)) {

            int perdite_min = 0;
            int perdite_max = 0;
            if (ritirata == true) { //durante la battaglia forze di g1 che decidono di ritirarsi
                perdite_min = Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INCORSO();
                perdite_max = Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INCORSO();

            } else if (ritirataIniziale == true) { //forze di g1 si ritirano prima che inizi la battaglia
                turniDurata = 1;
                perdite_min = Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE();
                perdite_max = Parametri.ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE();

            }

            min_g1 = perdite_min;
            max_g1 = perdite_max;

        }

        //Calcola perdite per G1 e G2
        perdite_g1 = Utility.getNumero(min_g1, max_g1);
        // perdite_g1 is a percentage of the first army's current size, so 40 of 5000 gives 2000.
        // When the second army has more than 10 troops, losses above three times its size are
        // redrawn between two and three times that size: against 500, the loss of 2000 exceeds
        // 1500 and becomes a draw from 1000 to 1500.
        if (de2.dimensione > 10) {
            //Le perdite non superano il triplo della dimensione dell'esercito avversario
            int forze_perse = (int) ((double) de1.dimensione * (double) perdite_g1 / (double) 100);
            if (forze_perse > (de2.dimensione * 3)) {
                forze_perse = Utility.getNumero((de2.dimensione * 2), (de2.dimensione * 3));
            }
            de1.dimensione = de1.dimensione - forze_perse;
        } else {

            int forze_perse = (int) ((double) de1.dimensione * (double) perdite_g1 / (double) 100);
            de1.dimensione = de1.dimensione - forze_perse;
        }

        // The second army is hit only when its minimum is positive, and its cap uses the first
        // army's size after the first army's losses.
        if (min_g2>0){

            int perdite_g2 = Utility.getNumero(min_g2, max_g2);

            if (de1.dimensione > 10) { //se ha abbastanza dimensione
                int forze_perse_g2 = (int) ((double) de2.dimensione * (double) perdite_g2 / (double) 100);
                if (forze_perse_g2 > (de1.dimensione * 3)) {
                    forze_perse_g2 = Utility.getNumero((de1.dimensione * 2), (de1.dimensione * 3));
                }
                de2.dimensione = de2.dimensione - forze_perse_g2;
            } else {

                int forze_perse_g2 = (int) ((double) de2.dimensione * (double) perdite_g2 / (double) 100);
                de2.dimensione = de2.dimensione - forze_perse_g2;
            }

        }

        return esito;
    }

    //MODIFICA i morali

    public void modificaMorale(int id, boolean isG1, int quantita) {
        // Adds quantita, which can be negative, to the chosen side's morale in section id, a
        // position in listaIndicatori; no bounds are applied.
        if (isG1 == true) {
            listaIndicatori.get(id).schieramentoG1.morale = listaIndicatori.get(id).schieramentoG1.morale + quantita;

        } else {
            listaIndicatori.get(id).schieramentoG2.morale = listaIndicatori.get(id).schieramentoG2.morale + quantita;
        }
    }

    /**
     * Input is the loser's own win chance. A higher input gives a lower cap on the percentage of
     * dead. Anything below 20, including negatives, gives 90. For example, 20 gives 80.
     */
    public int generaPercMassimoMortiSconfitta(int perc_vincere) {
        // Bands from the top: 90 or more gives 40, 75 to 89 gives 50, 60 to 74 gives 60, and 40 to
        // 59 gives 70.
        int ris = 60;
        if (perc_vincere >= 90) {
            ris = 40;
        } else if ((perc_vincere >= 75) && (perc_vincere < 90)) {
            ris = 50;
        } else if ((perc_vincere >= 60) && (perc_vincere < 75)) {
            ris = 60;
        } else if ((perc_vincere >= 40) && (perc_vincere < 60)) {
            ris = 70;
        } else if ((perc_vincere >= 20) && (perc_vincere < 40)) {
            ris = 80;
        } else {
            ris = 90;
        }

        return ris;
    }

    /**
     * Caps the winner's loss percentage from its own win chance: 90 or more gives 15, 75 to 89
     * gives 25, 60 to 74 gives 35, 40 to 59 gives 45, 20 to 39 gives 55, and anything lower,
     * negatives included, gives 65. For example, 70 gives 35.
     */
    public int generaPercMassimoMortiVittoria(int perc_vincere) {
        int ris = 65;
        if (perc_vincere >= 90) {
            ris = 15;
        } else if ((perc_vincere >= 75) && (perc_vincere < 90)) {
            ris = 25;
        } else if ((perc_vincere >= 60) && (perc_vincere < 75)) {
            ris = 35;
        } else if ((perc_vincere >= 40) && (perc_vincere < 60)) {
            ris = 45;
        } else if ((perc_vincere >= 20) && (perc_vincere < 40)) {
            ris = 55;
        } else {
            ris = 65;
        }

        return ris;
    }
}
