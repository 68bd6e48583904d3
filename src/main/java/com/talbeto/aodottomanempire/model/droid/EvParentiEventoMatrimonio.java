/*
 * Automatic one-scene event in which a match is proposed for an unmarried relative, raised in the
 * first quarter of the years of the relatives' marriages; valoreCar is the relative's character
 * id (tipoPar is empty). getSoggetto does all the setup and must run first (the characteristic
 * constructor calls it before getTitolo): it finds the relative, or a random living one marked
 * " [***]", and builds the proposed spouse in memory as a partner of that relative (opposite sex,
 * an age fitted to the relative's, a new surname), with the city of the spouse's family. The
 * sovereign can bless the match with a rich dowry or a modest one (nobility and factions pleased,
 * gold spent, the relative's loyalty and attitude up, and the spouse written as the relative's
 * consort) or refuse it (loyalty and attitude down).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvParentiEventoMatrimonio extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    DatiPersonaggio dp;
    DatiParente dpPar;
    Parente par;
    /**
     * The proposed spouse, built in memory; a blessing writes it (ModificheGestionali, parenti_matrimonio).
     */
    Parente sposo;
    String cittaSposo;

    public EvParentiEventoMatrimonio(int idEv, String classeEv, int annoEv, int trimestreEv, int idPartitaEv, String parametro, int idPersonaggio, Context context) {
        super(idEv, classeEv, annoEv, trimestreEv, idPartitaEv, parametro, idPersonaggio, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        boolean casuale = false;
        if ((dp = DatiPersonaggio.getDatiPersonaggio(this.valoreCar, context)) == null) {
            // personaggio non trovato: scelto a caso tra i parenti vivi con il sovrano
            ArrayList<Parente> lista = DatiParente.getDatiParentiViviConSovrano(context);
            dp = DatiPersonaggio.getDatiPersonaggio(lista.get(Utility.getNumero(0, lista.size())).id_personaggio, context);
            casuale = true;
        }
        dpPar = DatiParente.getDatiParente(context, dp.Id);
        par = new Parente(dpPar, context);

        // A partner built for this relative: the Parente constructor gives it the opposite sex
        // and writes nothing to the database for partners.
        sposo = new Parente(dp.Id, tipoParente.partner, context);
        cittaSposo = Generatore.generaNome(tipoNome.città, context);

        String mess = dp.titolo + " " + dp.nomeCompleto
                + " (" + context.getString(R.string.albgen_eti_lealta) + ": "
                + String.format(Locale.US, "%02d", dpPar.lealta) + " %; ";
        mess += context.getString(R.string.cst_relazioni_atteggiamento_eti) + ": "
                + String.format(Locale.US, "%02d", par.atteggiamento.punteggio) + "% - "
                + par.atteggiamento.etichetta_atteggiamento + ")";
        if (casuale) {
            mess += " [***]";
        }
        return mess;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.cst_evs_parenti_matrimonio_titolo).replace("_NOME_", dp.nomeCompleto);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.cst_evs_parenti_matrimonio_descrizione).replace("_NOME_", soggetto);
    }

    @Override
    public String getImmagine() {
        return "evento_matrimonio_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.festa_banchetto_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, compila(context.getString(R.string.cst_evs_parenti_matrimonio_scelta_1)), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(2, compila(context.getString(R.string.cst_evs_parenti_matrimonio_scelta_2)), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(3, compila(context.getString(R.string.cst_evs_parenti_matrimonio_scelta_3)), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Fills the relative, the proposed spouse, the spouse's city and a ruler's title into a text.
     */
    private String compila(String testo) {
        return testo.replace("_NOME_", dp.titolo + " " + dp.nomeCompleto)
                .replace("_PARTNER_", sposo.nomeCompleto)
                .replace("_NUM_", String.valueOf(sposo.età))
                .replace("_CITTA_", cittaSposo)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.cst_evs_parenti_matrimonio_titolo).replace("_NOME_", dp.nomeCompleto);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        descrizioni.add(context.getString(R.string.cst_evs_parenti_matrimonio_scena_1_descrizione_1));
        descrizioni.add(context.getString(R.string.cst_evs_parenti_matrimonio_scena_1_descrizione_2));
        return compila(descrizioni.get(Utility.getNumero(0, descrizioni.size())));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // The relative's portrait, e.g. "par_male_04".
        String base = "par";
        if (par.età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            base += "_child";
        }
        if (par.isMaschio == 1) {
            base += "_male";
        } else {
            base += "_female";
        }
        return base + "_" + String.format(Locale.US, "%02d", par.numImg);
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String s = "";
        switch (numeroScelta) {
            case 1:
                s = context.getString(R.string.cst_evs_parenti_matrimonio_successo_1);
                break;
            case 2:
                s = context.getString(R.string.cst_evs_parenti_matrimonio_successo_2);
                break;
            case 3:
                s = context.getString(R.string.cst_evs_parenti_matrimonio_successo_3);
                break;
        }
        return compila(s);
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        return new ArrayList<>();
    }

    /**
     * A rich wedding raises loyalty by 10 and attitude by 15, a modest one attitude by 5; both wed
     * the relative to the proposed spouse (ModificheGestionali, parenti_matrimonio). A refusal
     * lowers loyalty by 10 and attitude by 15.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        InfluenzaElementoGestionale nozze = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_matrimonio, "", 0, dp.Id);
        nozze.personaggio = sposo;
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), 10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 15, dp.Id));
                lista.add(nozze);
                break;
            case 2:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 5, dp.Id));
                lista.add(nozze);
                break;
            case 3:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), -10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), -15, dp.Id));
                break;
        }
        return lista;
    }

    /**
     * The alliance of two houses pleases the nobility, and a rich wedding the factions too.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta));
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.fazioni));
                break;
            case 2:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.nobilta));
                break;
        }
        return lista;
    }

    /**
     * The dowry and the wedding feast are paid in gold.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 2:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
        }
        return lista;
    }
}
