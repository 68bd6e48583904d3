/*
 * Builds an automatic one-scene summit event whose odds and vote counts all come from a
 * ConsiglioSummit. getSoggetto creates that summit and stores it in a field. getScene and the text
 * builders then read its success percentage and votes, so getSoggetto must run before them or the
 * field is still null. The three accord choices take their odds from the summit and add a
 * management change from getModificheElementiGestionale. The no-accord and go-back choices always
 * succeed and change nothing.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvSummitSemplice extends Evento {

    //Specifiche del summit relative all'evento
    ConsiglioSummit summit;

    //CONSTRUTTORE
    public EvSummitSemplice(int ID, String nome, int turnoMin, int turnoMax, int priorita, String parametro, int valoreParametro, Context context) {
        // Unlike the plain event constructor, this one also passes parametro and valoreParametro
        // up to Evento.
        super(ID, nome, turnoMin, turnoMax, priorita, parametro, valoreParametro, context);
    }

    @Override
    public tipoEvento getTipoEvento () { return  tipoEvento.automatico; }

    @Override
    public tipoScena getTipoScena() { return tipoScena.semplice;}

    //Ottengo tutti i dati dal summit
    @Override
    public String getSoggetto() {
        //Genero i dati (leader di summit, ecc.)
        summit = new ConsiglioSummit(context);

        // The empty subject is incidental; the call exists for the summit it creates. A second
        // call replaces that summit, so texts built afterwards may show other votes.
        return "";
    }

    @Override
    public String getImmagine() {
        return "evento_summit_leaders";
    }

    //Titolo evento
    @Override
    public String getTitolo() {  return context.getString(R.string.rr_summit_evento_titolo); }

    @Override
    public String getDescrizione() {  return context.getString(R.string.rr_summit_evento_descrizione); }

    @Override
    public String getSoundtrack() { return new Suono(tipoSuono.epica_corta).url_suono; }

    @Override
    public ArrayList<Scena> getScene() {
        //Lista di scene
        ArrayList<Scena> scene = new ArrayList<>();

        //Genero le scelte sugli accordi del summit
        ArrayList<Scelta> elencoSceltaEvento = new ArrayList<>();

        //Aggiungo le possibili scelte per interagire con il summit
        elencoSceltaEvento.add(new Scelta(1, context.getString(R.string.rr_summit_accordo_cultura), "", false, getBenefici(1), getPossibiliCosti(1), summit.percSuccesso, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_cultura_spiegazione).replace("_NUM1_", String.valueOf(Parametri.SUMMIT_EFFETTO())).replace("_NUM2_", String.valueOf((Parametri.SUMMIT_EFFETTO()/2))), getModificheElementiGestionale(1), context));
        // Each accord succeeds with summit.percSuccesso and puts Parametri.SUMMIT_EFFETTO() into
        // _NUM1_ of its explanation. The culture accord also fills _NUM2_ with half the effect
        // using integer division, so an effect of 15 shows 7.
        elencoSceltaEvento.add(new Scelta(2, context.getString(R.string.rr_summit_accordo_ordine), "", false, getBenefici(2), getPossibiliCosti(2), summit.percSuccesso, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_ordine_spiegazione).replace("_NUM1_", String.valueOf(Parametri.SUMMIT_EFFETTO())), getModificheElementiGestionale(2), context));
        elencoSceltaEvento.add(new Scelta(3, context.getString(R.string.rr_summit_accordo_difese), "", false, getBenefici(3), getPossibiliCosti(3), summit.percSuccesso, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_difese_spiegazione).replace("_NUM1_", String.valueOf(Parametri.SUMMIT_EFFETTO())), getModificheElementiGestionale(3), context));
        // The no-accord choice always succeeds at 100 and uses the constructor without management
        // changes.
        elencoSceltaEvento.add(new Scelta(4, context.getString(R.string.rr_summit_accordo_nessuno), "", false, getBenefici(4), getPossibiliCosti(4), 100, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context));

        //Aggiungo una quinta scelta: tornare indietro
        elencoSceltaEvento.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        //Genero una scena
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", elencoSceltaEvento, context));

        // Always one scene: three accords, then no accord, then go-back choice 13.
        return scene;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int scenaNumero) {
        ArrayList<InfluenzaElementoGestionale> benefici = new ArrayList<>();

        // Accords 1 to 3 each yield one fazioni/leader_summit change labelled with the summit
        // string, carrying 100 and the accord number. parametro2 holds the same number as text;
        // choice 2, for example, gives 2 and "2". Any other number returns an empty list.
        switch (scenaNumero){
            //In base alla scena imposta l'accordo del summit
            case 1:
                InfluenzaElementoGestionale speed = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit, context.getString(R.string.rr_summit_eti), 100, 1);
                speed.parametro2 = "1";
                benefici.add(speed);
                break;
            case 2:
                InfluenzaElementoGestionale speed2 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit, context.getString(R.string.rr_summit_eti), 100, 2);
                speed2.parametro2 = "2";
                benefici.add(speed2);
                break;

            case 3:
                InfluenzaElementoGestionale speed3 = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit, context.getString(R.string.rr_summit_eti), 100, 3);
                speed3.parametro2 = "3";
                benefici.add(speed3);
                break;
        }
        return benefici;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int sceltaRandom) {
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public String generaTitoloScena(int indiceScena) {
        return context.getString(R.string.rr_summit_eti);
    }

    /**
     * Formats the success percentage with at least two digits under Locale.US, so 7 becomes "07"
     * and 65 stays "65", then inserts the ruler's title.
     */
    @Override
    public String generaDescrizioneScena(int indiceScena) {
        //Inserisco la percentuale di successo del summit
        return context.getString(R.string.rr_summit_evento_scena_1_descrizione_1).replace("_NUM_", String.format(Locale.US, "%02d", summit.percSuccesso)).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici (int scenaNumero) {
        // No direct characteristic gains; the summit acts only through the management changes.
        return new ArrayList<InfluenzaCaratteristiche>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti (int numScena) {
        return new ArrayList<InfluenzaCaratteristiche>();
    }

    //Riporta i voti favorevoli e contrari del summit
    @Override
    public String generaDescrizioneSuccesso(int numScena) {
        String descrizione = "";
        // Built while getScene creates the choices, so the votes shown are those of the summit
        // current at that moment.
        descrizione = context.getString(R.string.rr_summit_evento_successo).replace("_NUM1_", String.valueOf(summit.votiFavorevoli)).replace("_NUM2_", String.valueOf(summit.votiContrari)).replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    //Riporta i voti favorevoli e contrari del summit
    @Override
    public String generaDescrizioneFallimento(int numScena) {
        String descrizione = "";
        // Uses the same votes as the success text, taken from the failure resource.
        descrizione = context.getString(R.string.rr_summit_evento_fallimento).replace("_NUM1_", String.valueOf(summit.votiFavorevoli)).replace("_NUM2_", String.valueOf(summit.votiContrari)).replace("_TITOLO_", Generatore.generaTitolo(context));
        return descrizione;
    }

    @Override
    public String generaImmagine(int sceltaRandom) { return "evento_summit_leaders"; }

    @Override
    public boolean getEventoStorico() { return false; }
}
