/*
 * Builds the automatic castle social-events event: one scene with a single choice and the back
 * choice. It uses no benefits, costs or management changes. Two calls fill state that later calls
 * read. getSoggetto sets livCastello, which picks the castle image, and getTitolo copies the
 * inherited tipoPar into descEventi, which is appended to the scene description. So both must run
 * before getImmagine, generaImmagine and getScene.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvParentiEventiSociali extends Evento {
    /**
     * Extra event text appended on its own line to the scene description. It stays empty if
     * getTitolo has not run.
     */
    String descEventi = "";
    /**
     * The castle level used in the image name. It defaults to 1, giving "evento_castello_1" until
     * getSoggetto reads the stored parameter.
     */
    int livCastello = 1;
    public EvParentiEventiSociali(int idEvento, String _nomeEvento, int _pesoEvento, int _annoMinimo, int _annoMassimo, String _immagine, int _valoreCaratteristica, Context _context) {
        super(idEvento,_nomeEvento,_pesoEvento,_annoMinimo,_annoMassimo,_immagine, _valoreCaratteristica,_context);
    }
    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }
    @Override
    public
    tipoEvento getTipoEvento()
    {
        return tipoEvento.automatico;
    }
    /**
     * Always returns an empty name. It exists for its side effect of loading the castle level from
     * DatiParametri.
     */
    public String getSoggetto()
    {
        String nome = "";

        livCastello = DatiParametri.getValoreParametro(tipoParametro.castello,context);
        return nome;
    }

    public String getTitolo(){
        // Sets state as a side effect of building the title, so generaDescrizioneScena only shows
        // the event text after this call.
        this.descEventi = tipoPar;
        return context.getString(R.string.cst_evs_parenti_eventisociali_titolo);
    }
    public String getDescrizione(){
        return context.getString(R.string.cst_evs_parenti_eventisociali_descrizione);
    }
    public boolean getEventoStorico() {
        return false;
    }
    public String getImmagine()
    {
        return "evento_castello_"+String.valueOf(this.livCastello);
    }
    public String getSoundtrack(){return new Suono(tipoSuono.udienza_corta).url_suono;}

    /**
     * There is no shuffle here. The single main choice always comes first and the back choice
     * second.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> sceltasPossibili = new ArrayList<Scelta>();
        Scelta s = null;
        // This constructor call also passes management changes, but getModificheElementiGestionale
        // returns an empty list, so the choice changes nothing.
        s = new Scelta(1, context.getString(R.string.cst_evs_parenti_eventisociali_scelta_1), "", false,getBenefici(1),getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",getModificheElementiGestionale(1),context);
        sceltasPossibili.add(s);
        //scelta piccola
        sceltasPossibili.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(13),getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltasPossibili,context));
        return scene;
    }

    public String generaDescrizioneSuccesso(int i) {
        return context.getString(R.string.pascolo_semplice_scena_1_successo);
    }
    public String generaImmagine(int i) {
        return "evento_castello_"+String.valueOf(this.livCastello);
    }
    public String generaTitoloScena(int i) {
        return context.getString(R.string.cst_evs_parenti_eventisociali_titolo);
    }

    public String generaDescrizioneScena(int i) {
        String t2 = context.getString(R.string.cst_evs_parenti_eventisociali_scena_1_descrizione_1);

        // The description is the localized template with the title filled, then a line break, then
        // descEventi.
        return t2.replace("_TITOLO_",Generatore.generaTitolo(context))+"\n"+this.descEventi;
    }
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int i) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<InfluenzaElementoGestionale>();

        return lista;
    }
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i) {
        ArrayList<tipoCaratteristica> lista = new ArrayList<tipoCaratteristica>();

        return lista;
    }

    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        return lista;
    }

    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        return lista;
    }

    public String generaDescrizioneFallimento(int i) {
        return "";
    }
}
