/*
 * Builds a one-scene event of type tipoEvento.catastrofe with one fixed choice plus the return
 * option, and no random choice selection. The choice grants nothing and carries four costs valued
 * by Generatore at level -3, and the event is flagged as historical. Titles, description and image
 * key are fixed, and only _TITOLO_ is filled at run time.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvEruzioneSemplice extends Evento {
    public EvEruzioneSemplice(int id, String localita, int anno, int mese, int probabilita, Context context) {
        super(id, localita, anno, mese, probabilita, context);
    }

    @Override
    public String getSoggetto() {
        // Concatenation with a string turns the tipoCatastrofe.eruzione constant into its toString
        // text.
        return tipoCatastrofe.eruzione + "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.eruzione_semplice_evento_titolo);
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.catastrofe;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.eruzione_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.negativa_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scena = new ArrayList<Scena>();
        // Choice 1 is built directly rather than drawn from a candidate pool, so the scene always
        // shows it followed by the return option.
        Scelta scelta_appoggiata = new Scelta(1, context.getString(R.string.eruzione_semplice_scena_1_scelta_1) , "", false, getBenefici(1),
                getPossibiliCosti(1), 100,  generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"" , context);
        ArrayList<Scelta> scelte_effettive = new ArrayList<Scelta>();

        scelte_effettive.add(scelta_appoggiata);
        // getPossibiliCosti ignores its argument, so this id-13 option receives the same four
        // costs as choice 1, while getBenefici gives it an empty list.
        Scelta scelta_torna_indietro = new Scelta(13, context.getString(R.string.scelta_torna_indietro) , "", false, getBenefici(13),
                getPossibiliCosti(13), 100,  "","", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte_effettive.add(scelta_torna_indietro);
        Scena scena_iniziale = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"", scelte_effettive, context);

        scena.add(scena_iniziale);
        return scena;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // The list is empty for every scelta.
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        return ritorno;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> ritorno = new ArrayList<InfluenzaCaratteristiche>();
        // One cost each for barbari, vassalli, chiesa and fazioni. Generatore.getValore(-3) is
        // called once per entry, so each takes its own result.
        InfluenzaCaratteristiche benefici = new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.barbari);
        ritorno.add(benefici);
        benefici = new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.vassalli);
        ritorno.add(benefici);
        benefici = new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.chiesa);
        ritorno.add(benefici);
        benefici = new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.fazioni);
        ritorno.add(benefici);
        return ritorno;
    }

    @Override
    public boolean getEventoStorico() {
        // Flags the event as historical; the other two events shown here return false.
        return true;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {

        return  context.getString(R.string.eruzione_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return "";
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int gravita) {
        ArrayList<tipoCaratteristica> ritorno = new ArrayList<tipoCaratteristica>();
        return ritorno;
    }


    @Override
    public String getImmagine(){
        return "evento_eruzione_semplice";
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_eruzione_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        // Reuses the event title string, and scena is ignored.
        return context.getString(R.string.eruzione_semplice_evento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        // scena is ignored; only _TITOLO_ is filled.
        String testo = context.getString(R.string.eruzione_semplice_scena_1_descrizione_1);
        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return testo;
    }

}
