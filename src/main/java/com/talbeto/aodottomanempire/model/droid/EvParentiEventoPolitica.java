/*
 * Automatic one-scene event about a political move of a relative that the sovereign's informers
 * did not stop, raised in the second quarter of the years of the relatives' politics. tipoPar is
 * the move's code (see ParenteEventoAI) and valoreCar the relative's character id: 1 offers his
 * service in the government of the realm, 2 asks to serve as envoy to a foreign court, 3 courts
 * the beys and the janissaries, 4 plots against the throne, 5 deals in secret with a foreign court.
 * getSoggetto does all the setup and must run first (the characteristic constructor calls it
 * before getTitolo): it finds the relative, or a random living one marked " [***]", and picks the
 * characteristic the move courts and the one that pays for indulging it. The code picks every text
 * ("cst_evs_parenti_politica_<code>_..."). Choice 1 indulges the relative (trading the cost for the
 * benefit, loyalty and attitude up); choice 2 stops him, which offends the party he courted and
 * lowers his loyalty and attitude.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvParentiEventoPolitica extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    DatiPersonaggio dp;
    DatiParente dpPar;
    Parente par;
    int codice;
    /**
     * The party the move courts, and what backing it costs the realm.
     */
    tipoCaratteristica carCorteggiata;
    tipoCaratteristica carCosto;
    /**
     * City and foreign kingdom named in the texts, drawn once so that every text names the same.
     */
    String nomeCitta;
    String nomeRegno;

    public EvParentiEventoPolitica(int ordineEvento, String classeEvento, int annoEvento, int stagioneEvento, int idRecordEvento, String codiceMossa, int idPersonaggio, Context context) {
        super(ordineEvento, classeEvento, annoEvento, stagioneEvento, idRecordEvento, codiceMossa, idPersonaggio, context);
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

        codice = Integer.parseInt(this.tipoPar);
        nomeCitta = Generatore.generaNome(tipoNome.città, context);
        nomeRegno = Generatore.generaNome(tipoNome.regno, context);
        switch (codice) {
            case 1: // servizio nel governo del regno
                carCorteggiata = tipoCaratteristica.vassalli;
                carCosto = tipoCaratteristica.oro;
                break;
            case 2: // inviato presso una corte straniera
                carCorteggiata = tipoCaratteristica.fazioni;
                carCosto = tipoCaratteristica.oro;
                break;
            case 3: // bey e giannizzeri corteggiati
                carCorteggiata = tipoCaratteristica.esercito;
                carCosto = tipoCaratteristica.nobilta;
                break;
            case 4: // congiura contro il trono
                carCorteggiata = tipoCaratteristica.nobilta;
                carCosto = tipoCaratteristica.oro;
                break;
            default: // trattative segrete con una corte straniera
                carCorteggiata = tipoCaratteristica.fazioni;
                carCosto = tipoCaratteristica.vassalli;
                break;
        }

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
        return context.getString(R.string.cst_evs_parenti_politica_titolo) + ": " + testoCodice("titolo");
    }

    /**
     * Text of the move's code for the given key part, e.g. "cst_evs_parenti_politica_4_scelta_2".
     */
    private String testoCodice(String parte) {
        return Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_politica_" + String.valueOf(codice) + "_" + parte, context);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.cst_evs_parenti_politica_descrizione).replace("_NOME_", soggetto);
    }

    @Override
    public String getImmagine() {
        return "evento_intrigo_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.decisioni_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, compila(testoCodice("scelta_1")), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        scelte.add(new Scelta(2, compila(testoCodice("scelta_2")), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Fills the relative, a city, a foreign kingdom and a ruler's title into a text.
     */
    private String compila(String testo) {
        return testo.replace("_NOME_", dp.titolo + " " + dp.nomeCompleto)
                .replace("_CITTA_", nomeCitta)
                .replace("_REGNO_", nomeRegno)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return getTitolo();
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return compila(testoCodice("descrizione"));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // The relative's portrait, e.g. "par_male_02".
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
        return compila(testoCodice("successo_" + String.valueOf(numeroScelta)));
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
     * Indulging the relative raises loyalty and attitude by 10; stopping him lowers loyalty by 10
     * and attitude by 15.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), 10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 10, dp.Id));
                break;
            case 2:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), -10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), -15, dp.Id));
                break;
        }
        return lista;
    }

    /**
     * Indulging the move wins the courted party at level 2.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        if (numeroScelta == 1) {
            lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), carCorteggiata));
        }
        return lista;
    }

    /**
     * Indulging the move costs the other characteristic at level -2; stopping it offends the
     * courted party at level -1.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), carCosto));
                break;
            case 2:
                lista.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), carCorteggiata));
                break;
        }
        return lista;
    }
}
