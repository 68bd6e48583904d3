/*
 * Automatic one-scene event about the trend of one characteristic: the quarterly change summed
 * from the active effects, shown by the growth, decline or steady indicator of Caratteristica.
 * getSoggetto must run first (the characteristic constructor calls it before getTitolo): the
 * characteristic is the one tipoPar names (dinastia included); when tipoPar names none, the
 * characteristic whose quarterly change is largest is taken. The value shown is valoreCar when the
 * record carries one for that characteristic, otherwise its current score. The trend picks the
 * scene texts ("indicatore_semplice_<crescita|calo|stabile>_..."). Choice 1 opens the list of
 * characteristics; choice 2 checks a decline at a small cost to another characteristic, or just
 * takes note; 13 goes back.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvIndicatoreSemplice extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    Caratteristica caratteristica;
    int valoreIndicatore;
    String andamento;

    public EvIndicatoreSemplice(int idEvento, String idClasse, int anno, int trimestre, int idDatiPartita, String parametro, int valoreParametro, Context context) {
        super(idEvento, idClasse, anno, trimestre, idDatiPartita, parametro, valoreParametro, context);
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
        tipoCaratteristica tipo = Caratteristica.getClasseTipoDaStringaTipo(tipoPar);
        ArrayList<tipoCaratteristica> tutte = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
        if (tipo == tipoCaratteristica.dinastia || tutte.contains(tipo)) {
            caratteristica = new Caratteristica(tipo, true, context);
            valoreIndicatore = (valoreCar != 0) ? valoreCar : caratteristica.punteggio;
        } else {
            // tipoPar names no characteristic (e.g. "nessuna"): the one changing most this
            // quarter, up or down, is reported.
            for (tipoCaratteristica t : tutte) {
                Caratteristica c = new Caratteristica(t, true, context);
                if (caratteristica == null || Math.abs(c.modificatoreTrimestrale) > Math.abs(caratteristica.modificatoreTrimestrale)) {
                    caratteristica = c;
                }
            }
            valoreIndicatore = caratteristica.punteggio;
        }

        if (caratteristica.modificatoreTrimestrale > 0) {
            andamento = "crescita";
        } else if (caratteristica.modificatoreTrimestrale < 0) {
            andamento = "calo";
        } else {
            andamento = "stabile";
        }
        return caratteristica.titolo + " " + caratteristica.indicatore;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.indicatore_semplice_evento_titolo).replace("_NOME_", soggetto);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.indicatore_semplice_evento_descrizione).replace("_NOME_", caratteristica.titolo);
    }

    @Override
    public String getImmagine() {
        return "evento_evento_indicatore";
    }

    @Override
    public String getSoundtrack() {
        tipoSuono tipo = tipoSuono.generica_corta;
        if (andamento.equals("crescita")) {
            tipo = tipoSuono.caratteristicaAlta;
        } else if (andamento.equals("calo")) {
            tipo = tipoSuono.caratteristicaBassa;
        }
        return new Suono(tipo).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(new Scelta(1, context.getString(R.string.indicatore_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.listaCaratteristiche, context.getString(R.string.indicatore_semplice_scena_1_scelta_1_spiegazione), context));
        scelte.add(new Scelta(2, testoAndamento("scena_1_scelta_2"), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Text of the current trend, with the characteristic's name in _NOME_, its value in _NUM_,
     * the size of the quarterly change in _NUM1_ and a ruler's title in _TITOLO_.
     */
    private String testoAndamento(String parte) {
        return Utility.getValoreDaChiaveRisorsaFile("indicatore_semplice_" + andamento + "_" + parte, context)
                .replace("_NOME_", caratteristica.titolo)
                .replace("_NUM_", String.valueOf(valoreIndicatore))
                .replace("_NUM1_", String.valueOf(Math.abs(caratteristica.modificatoreTrimestrale)))
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.indicatore_semplice_evento_titolo).replace("_NOME_", soggetto);
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        return testoAndamento("scena_1_descrizione_1");
    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_evento_indicatore";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        return testoAndamento("scena_1_successo");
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
     * Only choice 2 on a declining characteristic of the realm (not the dynasty) has effects:
     * the characteristic gains at level 1.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        if (numeroScelta == 2 && andamento.equals("calo") && caratteristica.tipo != tipoCaratteristica.dinastia) {
            benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), caratteristica.tipo));
        }
        return benefici;
    }

    /**
     * The same remedy costs one other characteristic, drawn at random, at level -1.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        if (numeroScelta == 2 && andamento.equals("calo") && caratteristica.tipo != tipoCaratteristica.dinastia) {
            ArrayList<tipoCaratteristica> altre = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
            altre.remove(caratteristica.tipo);
            costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), altre.get(Utility.getNumero(0, altre.size()))));
        }
        return costi;
    }
}
