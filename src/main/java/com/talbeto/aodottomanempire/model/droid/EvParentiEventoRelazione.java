/*
 * Automatic one-scene event about a relative's love affair, built from the relation code the
 * generator stores in tipoPar (1 a new suitor, 2 a match within the family, 3 a lover beside the
 * spouse, 4 a tryst with the lover, 5 a betrayed spouse) and the relative's character id in
 * valoreCar. getSoggetto does all the setup and must run first (the characteristic constructor
 * calls it before getTitolo): it finds the relative, or a random living one marked " [***]", and
 * builds the ParenteRelazione that supplies the title, the image, the other party, the cost and
 * benefit categories with their levels, and whether the sovereign can only take note (codes 4
 * and 5). Codes 1 to 3 offer approving (benefits and costs, loyalty and attitude up, the union
 * kept) or forbidding (loyalty and attitude down); codes 4 and 5 offer taking note, with the
 * code's costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvParentiEventoRelazione extends Evento {

    /**
     * Filled by getSoggetto; no initializers, because getSoggetto runs inside the Evento
     * constructor.
     */
    DatiPersonaggio dp;
    DatiParente dpPar;
    Parente par;
    ParenteRelazione relazione;
    /**
     * City named in the texts, drawn once so that the scene and its outcome name the same.
     */
    String nomeCitta;
    /**
     * Description variant, from 1 to relazione.numDescrizioniScena.
     */
    int indDescrizione;

    public EvParentiEventoRelazione(int tipo_evento, String categoria, int anno_evento, int trimestre_evento, int id_partita, String codiceRelazione, int idPersonaggio, Context context) {
        super(tipo_evento, categoria, anno_evento, trimestre_evento, id_partita, codiceRelazione, idPersonaggio, context);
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

        // The code-taking constructor also resolves the other party (created in memory for
        // codes 1 and 3).
        relazione = new ParenteRelazione(Integer.parseInt(this.tipoPar), par, context);
        indDescrizione = Utility.getNumero(1, relazione.numDescrizioniScena + 1);
        nomeCitta = Generatore.generaNome(tipoNome.città, context);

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
        return context.getString(R.string.cst_evs_parenti_relazione_titolo) + ": " + relazione.titolo;
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.cst_evs_parenti_relazione_descrizione).replace("_NOME_", soggetto);
    }

    @Override
    public String getImmagine() {
        return relazione.url_img;
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.famigliareale_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();
        if (relazione.soloApprova) {
            // Codes 4 and 5: the affair is a fact, the sovereign can only take note.
            scelte.add(new Scelta(1, context.getString(R.string.cst_evs_parenti_relazione_scelta_prendinota), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
        } else {
            scelte.add(new Scelta(1, context.getString(R.string.cst_evs_parenti_relazione_scelta_approva), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", getModificheElementiGestionale(1), context));
            scelte.add(new Scelta(2, context.getString(R.string.cst_evs_parenti_relazione_scelta_vieta), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", getModificheElementiGestionale(2), context));
        }
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    /**
     * Fills the relative, the other party, a city and a ruler's title into a text.
     */
    private String compila(String testo) {
        // Code 2 finds the partner among the living relatives again; if none matches any more,
        // the text names an unknown suitor.
        String nomePartner = context.getString(R.string.cst_evs_parenti_relazione_partner_ignoto);
        if (relazione.datiPartner != null) {
            nomePartner = relazione.datiPartner.nomeCompleto;
        }
        return testo.replace("_NOME_", dp.titolo + " " + dp.nomeCompleto)
                .replace("_PARTNER_", nomePartner)
                .replace("_CITTA_", nomeCitta)
                .replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return context.getString(R.string.cst_evs_parenti_relazione_titolo) + ": " + relazione.titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // e.g. "cst_evs_parenti_relazione_3_2_descrizione" for the second variant of code 3.
        return compila(Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_relazione_" + String.valueOf(relazione.codice) + "_" + String.valueOf(indDescrizione) + "_descrizione", context));
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // The relative's portrait, e.g. "par_child_female_03" below the child age threshold.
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
        // Approving (or taking note) and forbidding have their own outcome per code.
        String esito = (numeroScelta == 2) ? "vieta" : "approva";
        return compila(Utility.getValoreDaChiaveRisorsaFile("cst_evs_parenti_relazione_" + String.valueOf(relazione.codice) + "_successo_" + esito, context));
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
     * Approving raises loyalty and attitude by 10 and joins the relative to the other party
     * (ModificheGestionali: the drawn suitor of code 1 wed as a match is, parenti_matrimonio; the
     * relative of code 2 and the drawn lover of code 3, parenti_relazione); forbidding lowers
     * loyalty by 10 and attitude by 15; taking note of codes 4 and 5 changes nothing.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<>();
        if (relazione.soloApprova) {
            return lista;
        }
        switch (numeroScelta) {
            case 1:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), 10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), 10, dp.Id));
                if (relazione.datiPartner != null) {
                    InfluenzaElementoGestionale unione = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, relazione.codice == 1 ? tipoVariabileGestionale.parenti_matrimonio : tipoVariabileGestionale.parenti_relazione, "", 0, dp.Id, relazione.datiPartner.id_personaggio);
                    unione.parametro1 = relazione.codice;
                    unione.personaggio = relazione.datiPartner;
                    lista.add(unione);
                }
                break;
            case 2:
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta, context.getString(R.string.albgen_eti_lealta), -10, dp.Id));
                lista.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano, context.getString(R.string.cst_relazioni_atteggiamento_eti), -15, dp.Id));
                break;
        }
        return lista;
    }

    /**
     * Choice 1 brings the code's benefit categories, all at one value drawn at valoreBonus.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        if (numeroScelta == 1 && relazione.numBonus > 0) {
            int valore = Generatore.getValore(relazione.valoreBonus);
            for (tipoCaratteristica car : relazione.listaBenefici) {
                lista.add(new InfluenzaCaratteristiche(0, valore, car));
            }
        }
        return lista;
    }

    /**
     * Choice 1 costs the code's cost categories, all at one value drawn at valoreMalus.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<>();
        if (numeroScelta == 1 && relazione.numMalus > 0) {
            int valore = Generatore.getValore(relazione.valoreMalus);
            for (tipoCaratteristica car : relazione.listaCosti) {
                lista.add(new InfluenzaCaratteristiche(0, valore, car));
            }
        }
        return lista;
    }
}
