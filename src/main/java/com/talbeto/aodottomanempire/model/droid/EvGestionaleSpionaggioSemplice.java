/*
 * Builds a simple automatic event that summarises rivals' espionage for the current quarter.
 * getTitolo must run first. It reads the quarter parameter and copies tipoPar into descEventi, and
 * the image, scene title and scene description all depend on those cached values. The single scene
 * offers one choice that closes the event plus the fixed back choice. Neither choice has costs,
 * benefits or management changes.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvGestionaleSpionaggioSemplice extends Evento {

    /**
     * Event list text copied from tipoPar, appended below the scene description.
     */
    String descEventi = "";
    /**
     * Quarter read from the game parameters; it stays 0 until getTitolo runs.
     */
    int trimestre;

    public EvGestionaleSpionaggioSemplice(int idEvento, String tipoPar,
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
     * The subject is empty, because the quarter and event list are captured in getTitolo instead.
     */
    public String getSoggetto(){
        return "";
    }

    public String getTitolo() {
        trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre,context);
        descEventi = this.tipoPar;
        // The resource key embeds the quarter, so quarter 2 reads
        // mng_evs_fazione_spionaggio_avversari_trim_2_titolo.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_spionaggio_avversari_trim_"+String.valueOf(trimestre)+"_titolo", context);
    }

    public String getDescrizione() {
        return context.getString(R.string.mng_evs_fazione_spionaggio_avversari_descrizione);
    }

    public String getImmagine() {
        int trimestre = this.trimestre;
        // Quarters 1 to 4 each map to their own image. Any other value, including 0 before
        // getTitolo, falls back to the generic espionage image.
        return trimestre == 1 ? "evento_intrigo_semplice" : trimestre == 2 ? "evento_edificio_5_semplice" : trimestre == 3 ? "evento_mappa_composto" : trimestre == 4 ? "evento_edificio_6_semplice" : "evento_spionaggio_semplice";
    }

    public String getSoundtrack() {
        Suono sound = new Suono(tipoSuono.misteriosa_corta);
        return sound.url_suono;
    }

    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        /**
         * SCENA 1
         */
        ArrayList<Scelta> sceltePossibili = new ArrayList<Scelta>();
        Scelta scelta;
        sceltePossibili.add(scelta = new Scelta(1, context.getString(R.string.mng_evs_fazione_spionaggio_avversari_scelta_1),"",false, getBenefici(1), getPossibiliCosti(1),100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.chiudiEvento,"",getModificheElementiGestionale(1),context));
        ArrayList<Scelta> sceltePresenti = new ArrayList<Scelta>();

        // With a single candidate, the loop takes it on the first draw.
        while(sceltePresenti.size() < 1){
            Scelta randomScelta = sceltePossibili.get(Utility.getNumero(0,sceltePossibili.size()));
            if(!sceltePresenti.contains(randomScelta)){
                sceltePresenti.add(randomScelta);
            }
        }

        //Torna indietro
        sceltePresenti.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",sceltePresenti,context));

        return scene;
    }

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

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idCosti) {
        return new ArrayList<>();
    }

    @Override
    public String generaImmagine(int idScena) {
        // Same mapping as getImmagine, read from the cached quarter.
        return trimestre == 1 ? "evento_intrigo_semplice" : trimestre == 2 ? "evento_edificio_5_semplice" : trimestre == 3 ? "evento_mappa_composto" : trimestre == 4 ? "evento_edificio_6_semplice" : "evento_spionaggio_semplice";
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        return "";
    }

    @Override
    public String generaTitoloScena(int idScena) {
        // Reads the same quarter-specific title key as getTitolo but does not refresh trimestre,
        // so it relies on getTitolo having run.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_spionaggio_avversari_trim_"+String.valueOf(trimestre)+"_titolo", context);
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        // Quarter-specific text with _TITOLO_ replaced, then a line break and the event list taken
        // from tipoPar.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_fazione_spionaggio_avversari_trim_"+String.valueOf(trimestre)+"_descrizione_1", context).replace("_TITOLO_", Generatore.generaTitolo(context)) +"\n"+  this.descEventi;
    }

    public boolean getEventoStorico(){
        return false;
    }
}
