/*
 * Automatic one-scene event about a relative's passion (ParenteCaratteristiche.tratto_passione,
 * from 1 to Parametri.NUM_TRATTI_PASSIONI), raised in every quarter of the years of the relatives'
 * social events; valoreCar is the relative's character id (tipoPar is empty). getSoggetto does
 * all the setup and must run first (the characteristic constructor calls it before getTitolo): it
 * finds the relative, or a random living one marked " [***]", reads the passion and picks the
 * characteristic the passion serves and the one that pays for it. The passion's name and scene
 * text come from "cst_evs_parenti_passione_<passion>_titolo|_descrizione". Generous patronage and
 * a modest allowance trade the cost for the benefit at two levels and please the relative; a ban
 * costs nothing but lowers the relative's loyalty and attitude.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every text method reads the fields that getSoggetto fills, so getTitolo, getScene and everything
 * they call assume that dp, par, passione and nomePassione are already set.
 */
public class EvParentiEventoPassione extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    DatiPersonaggio dp;
    /**
     * The relative's stored record, looked up by dp.Id; its lealta is shown in the subject line.
     */
    DatiParente dpPar;
    /**
     * Built from dpPar; supplies the passion, the attitude score and label, the age, the sex and
     * the portrait number.
     */
    Parente par;
    /**
     * Any value other than 1 to 9 falls into the default case of the switch in getSoggetto.
     */
    int passione;
    String nomePassione;
    /**
     * Left null until the first compila call draws a city, so every later text of this event names
     * the same city.
     */
    String citta;
    /**
     * What the passion brings to the realm when indulged, and what it costs.
     */
    tipoCaratteristica carBeneficio;
    tipoCaratteristica carCosto;

    /**
     * All arguments go straight to Evento, whose construction calls getSoggetto and then
     * getTitolo, so the fields are filled once this returns.
     */
    public EvParentiEventoPassione(int idEvento, String idClasse, int annoEvento, int trimestreEvento, int idEventoPartita, String parametro, int idPersonaggio, Context context) {
        super(idEvento, idClasse, annoEvento, trimestreEvento, idEventoPartita, parametro, idPersonaggio, context);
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
        // The assignment and the null test share one expression: a null result means valoreCar no
        // longer names a character, and a relative is drawn instead.
        if ((dp = DatiPersonaggio.getDatiPersonaggio(this.valoreCar, context)) == null) {
            // personaggio non trovato: scelto a caso tra i parenti vivi con il sovrano
            ArrayList<Parente> lista = DatiParente.getDatiParentiViviConSovrano(context);
            // An index drawn from 0 with lista.size() as the upper argument picks one relative,
            // whose id_personaggio reloads the full character data into dp.
            dp = DatiPersonaggio.getDatiPersonaggio(lista.get(Utility.getNumero(0, lista.size())).id_personaggio, context);
            casuale = true;
        }
        // Keyed by dp.Id, so this record belongs to whichever relative ended up in dp, found or
        // drawn.
        dpPar = DatiParente.getDatiParente(context, dp.Id);
        par = new Parente(dpPar, context);

        passione = par.caratteristiche.tratto_passione;
        // For example, passion 3 reads the key "cst_evs_parenti_passione_3_titolo"; the same
        // number later picks the description key.
        nomePassione = Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_passione_" + String.valueOf(passione) + "_titolo", context);
        // Gold pays for most passions, but case 3 costs cibo for nobilta and case 5 costs pietra
        // for infrastrutture; the default pairs commercio with ferro.
        switch (passione) {
            case 1: // poesia
                carBeneficio = tipoCaratteristica.cultura;
                carCosto = tipoCaratteristica.oro;
                break;
            case 2: // astronomia
                carBeneficio = tipoCaratteristica.scienza;
                carCosto = tipoCaratteristica.oro;
                break;
            case 3: // falconeria e caccia
                carBeneficio = tipoCaratteristica.nobilta;
                carCosto = tipoCaratteristica.cibo;
                break;
            case 4: // cavalli
                carBeneficio = tipoCaratteristica.esercito;
                carCosto = tipoCaratteristica.cibo;
                break;
            case 5: // architettura
                carBeneficio = tipoCaratteristica.infrastrutture;
                carCosto = tipoCaratteristica.pietra;
                break;
            case 6: // musica
                carBeneficio = tipoCaratteristica.popolo;
                carCosto = tipoCaratteristica.oro;
                break;
            case 7: // misticismo
                carBeneficio = tipoCaratteristica.chiesa;
                carCosto = tipoCaratteristica.oro;
                break;
            case 8: // gioielli e sete
                carBeneficio = tipoCaratteristica.commercio;
                carCosto = tipoCaratteristica.oro;
                break;
            case 9: // medicina
                carBeneficio = tipoCaratteristica.servi;
                carCosto = tipoCaratteristica.oro;
                break;
            default: // carte nautiche e navigazione
                carBeneficio = tipoCaratteristica.commercio;
                carCosto = tipoCaratteristica.ferro;
                break;
        }

        // %02d pads single digits, so a loyalty of 7 shows as "07", while 100 prints all three
        // digits.
        String mess = dp.titolo + " " + dp.nomeCompleto
                + " (" + context.getString(R.string.albgen_eti_lealta) + ": "
                + String.format(Locale.US, "%02d", dpPar.lealta) + " %; ";
        mess += context.getString(R.string.cst_relazioni_atteggiamento_eti) + ": "
                + String.format(Locale.US, "%02d", par.atteggiamento.punteggio) + "% - "
                + par.atteggiamento.etichetta_atteggiamento + ")";
        // The marker tells the player that the relative was drawn at random rather than named by
        // valoreCar.
        if (casuale) {
            mess += " [***]";
        }
        return mess;
    }

    @Override
    public String getTitolo() {
        // Needs nomePassione, which is why getSoggetto must run before this.
        return context.getString(R.string.cst_evs_parenti_passione_titolo) + ": " + nomePassione;
    }

    @Override
    public String getDescrizione() {
        // _NOME_ here takes the whole subject text, loyalty and attitude included, whereas compila
        // inserts only the title and the name.
        return context.getString(R.string.cst_evs_parenti_passione_descrizione).replace("_NOME_", soggetto);
    }

    @Override
    public String getImmagine() {
        return "evento_mecenatismo_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.udienza_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Choices 1 to 3 fill their texts through compila and take their effects from the three
        // methods below, each keyed by the same number.
        scelte.add(new Scelta(1, compila(context.getString(R.string.cst_evs_parenti_passione_scelta_1)), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(2, compila(context.getString(R.string.cst_evs_parenti_passione_scelta_2)), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(3, compila(context.getString(R.string.cst_evs_parenti_passione_scelta_3)), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", getModificheElementiGestionale(3), context));
        // Choice 13 uses the shared go-back strings and tipoScelta.impegniStagionali with empty
        // outcome texts; getBenefici, getPossibiliCosti and getModificheElementiGestionale all
        // give nothing for 13.
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // One scene only, whose title, description and image all come from the generator methods
        // for scene 1.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Fills the relative, the passion, a city and a ruler's title into a text.
     */
    private String compila(String testo) {
        // The lazy draw keeps the city stable across the description, the choices and the
        // outcomes, whichever of them is built first.
        if (citta == null) {
            citta = Generatore.generaNome(tipoNome.città, context);
        }
        // _TITOLO_ is drawn again on every call, so two texts can name different titles; the
        // passion name is lowercased before it is inserted into the text.
        return testo.replace("_NOME_", dp.titolo + " " + dp.nomeCompleto)
                .replace("_PASSIONE_", nomePassione.toLowerCase())
                .replace("_CITTA_", citta)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // Same text as getTitolo; numeroScena is ignored because there is only one scene.
        return context.getString(R.string.cst_evs_parenti_passione_titolo) + ": " + nomePassione;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // For example, passion 6 reads "cst_evs_parenti_passione_6_descrizione" and then fills its
        // placeholders.
        return compila(Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_passione_" + String.valueOf(passione) + "_descrizione", context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // The relative's portrait, e.g. "par_female_02".
        String base = "par";
        // Relatives younger than the Parametri threshold get the child portrait set.
        if (par.età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            base += "_child";
        }
        // Any value other than 1 selects the female set.
        if (par.isMaschio == 1) {
            base += "_male";
        } else {
            base += "_female";
        }
        // numImg is padded to two digits, so 3 becomes "03".
        return base + "_" + String.format(Locale.US, "%02d", par.numImg);
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String s = "";
        // Any number other than 1 to 3 leaves s empty, and compila then returns an empty string.
        switch (numeroScelta) {
            case 1:
                s = context.getString(R.string.cst_evs_parenti_passione_successo_1);
                break;
            case 2:
                s = context.getString(R.string.cst_evs_parenti_passione_successo_2);
                break;
            case 3:
                s = context.getString(R.string.cst_evs_parenti_passione_successo_3);
                break;
        }
        return compila(s);
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        // No choice has a failure text.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // No choice names characteristics here; the effects come from getBenefici and
        // getPossibiliCosti.
        return new ArrayList<>();
    }

    /**
     * Generous patronage raises loyalty and attitude by 10, a modest allowance attitude by 5, a
     * ban lowers both by 10.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        // Every change targets dp.Id; choice 13 and unknown numbers return an empty list.
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), 10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 10, dp.Id));
                break;
            case 2:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 5, dp.Id));
                break;
            case 3:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), -10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), -10, dp.Id));
                break;
        }
        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // Choices 3 and 13 bring no benefit.
        if (numeroScelta == 1 || numeroScelta == 2) {
            // 3 minus the choice gives the level: choice 1 draws Generatore.getValore(2) and
            // choice 2 draws getValore(1), both on carBeneficio.
            lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3 - numeroScelta), carBeneficio));
        }
        return lista;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        // Only the two indulging choices cost anything; the ban's price lies only in the changes
        // from getModificheElementiGestionale.
        if (numeroScelta == 1 || numeroScelta == 2) {
            // The choice minus 3 mirrors the benefit: choice 1 draws getValore(-2) and choice 2
            // draws getValore(-1), both on carCosto.
            lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(numeroScelta - 3), carCosto));
        }
        return lista;
    }
}
