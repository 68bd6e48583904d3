/*
 * Builds a one-scene automatic event that reports on the army whose ID is id_padre and offers it a
 * new order, with the text picked by dcpCodaGestione.id_codice. getTitolo loads the army and the
 * commanding officer's name into fields, so it must run before getDescrizione and getScene, which
 * read them. getScene makes two choices plus a go-back choice. Codes 6 and 7 swap in per-code
 * labels and attach a characteristic bonus or cost. getBenefici and getPossibiliCosti derive that
 * bonus or cost by sorting all characteristics by score.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EvGestionaleEsercitoSemplice extends Evento {
    /**
     * Filled by getTitolo: de is the army, ufficialeComando is the text substituted for
     * _GENERALE_, and esOp is built only for code 0.
     */
    DatiEsercito de;
    EsercitoOperazione esOp;
    String ufficialeComando;

    public EvGestionaleEsercitoSemplice(int _id, String _titolo, int _idCodice, int _idPadre, int _idTipo, int _ordine, Context _context) {
        super(_id, _titolo, _idCodice, _idPadre, _idTipo, _ordine, _context);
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
        return "";
    }

    @Override
    public String getTitolo() {
        de = DatiEsercito.getDatiEsercitoByID(dcpCodaGestione.id_padre, context);

        ufficialeComando = context.getString(R.string.mng_evs_esercito_eti_ufficiale);

        // A generale of 0 keeps the generic officer label from resources; any other value is
        // looked up and its character's name replaces the label.
        if (de.generale!=0) {
            DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(de.generale, context);
            ufficialeComando=dp.nome;
        }

        if (dcpCodaGestione.id_codice==0) {
            esOp = new EsercitoOperazione(de.operazione, de.Id, de.citta, de.regione,context);
        }

        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_" + dcpCodaGestione.id_codice + "_titolo",context);
    }

    @Override
    public String getDescrizione() {
        String tmp = "";
        tmp = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_" + String.valueOf(dcpCodaGestione.id_codice) + "_descrizione", context);

        // _CITTA_ is replaced only when the army has a city; with citta 0 the placeholder stays in
        // the text.
        if (de.citta!=0){
            tmp=tmp.replace("_CITTA_",DatiCitta.getCittaByID(de.citta, context).nome.toUpperCase());
        }

        tmp=tmp.replace("_REGIONE_",DatiRegione.getNomeRegione(de.regione, context).toUpperCase());
        tmp=tmp.replace("_NOME_",de.nome.toUpperCase());

        return tmp;
    }

    @Override
    public String getSoundtrack() {
        tipoSuono t = tipoSuono.epica_corta;
        Suono s = new Suono(t);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scAL = new ArrayList<>();

        String desc_scelta_1= "";
        String desc_scelta_2= "";

        String scelta1_spiegazione= "";
        String scelta2_continua= "";

        desc_scelta_1 = context.getString(R.string.mng_evs_esercito_scelta_1);
        desc_scelta_2 = context.getString(R.string.mng_evs_esercito_scelta_2);
        scelta1_spiegazione = context.getString(R.string.mng_evs_esercito_scelta_1_spiegazione_generica);
        scelta2_continua = context.getString(R.string.mng_evs_continua);

        tipoScelta scelta1_pannello=tipoScelta.gestionalePannelloEsercito;
        tipoScelta scelta2_pannello=tipoScelta.mostraEsito;

        // By default choice 1 opens the army panel and choice 2 just shows the outcome. Code 1
        // only changes choice 1's explanation. Codes 6 and 7 load both labels from per-code keys
        // and show outcomes. Code 7 then switches both choices to the army panel with the same
        // explanation.
        if (dcpCodaGestione.id_codice==1) {
            scelta1_spiegazione = context.getString(R.string.mng_evs_esercito_1_scelta_1_spiegazione);
        }
        else if (dcpCodaGestione.id_codice==6 || dcpCodaGestione.id_codice==7) {
            desc_scelta_1= Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_" + dcpCodaGestione.id_codice + "_descrizione_scelta_1" ,context);
            desc_scelta_2= Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_" + dcpCodaGestione.id_codice + "_descrizione_scelta_2" ,context);
            scelta1_spiegazione = context.getString(R.string.mng_evs_continua);
            scelta1_pannello=tipoScelta.mostraEsito;
            scelta2_pannello=tipoScelta.mostraEsito;

            if (dcpCodaGestione.id_codice==7) {
                scelta1_pannello=tipoScelta.gestionalePannelloEsercito;
                scelta1_spiegazione = context.getString(R.string.mng_evs_esercito_1_scelta_1_spiegazione);
                scelta2_continua=context.getString(R.string.mng_evs_esercito_1_scelta_1_spiegazione);
                scelta2_pannello=tipoScelta.gestionalePannelloEsercito;
            }
        }

        Scelta sc = null;

        ArrayList<Scelta> scalScelta = new ArrayList<>();

        ArrayList<Scelta> scalSceltaTemp=new ArrayList<>();

        // Both choices use 100 as the threshold. Benefits and costs are non-empty only for codes 6
        // and 7.
        scalSceltaTemp.add(new Scelta(1 , desc_scelta_1, "", false,getBenefici(1),getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),scelta1_pannello,scelta1_spiegazione,getModificheElementiGestionale(1),context));

        scalSceltaTemp.add(new Scelta(2 , desc_scelta_2, "", false,getBenefici(2),getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),scelta2_pannello,scelta2_continua,getModificheElementiGestionale(2),context));

        // Takes both choices in the order drawn through Utility.getNumero, skipping repeats, and
        // ends once each has been drawn.
        while (scalScelta.size() < 2) {
            sc = scalSceltaTemp.get(Utility.getNumero(0, scalSceltaTemp.size()));

            if (!scalScelta.contains(sc)) {
                scalScelta.add(sc);
            }
        }

        //aggiungo il torna indietro
        Scelta sc2 = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // The go-back choice is appended after the draw so it always stays last.
        scalScelta.add(sc2);

        Scena sce = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scalScelta, context);

        scAL.add(sce);

        return scAL;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String s="";
        // All choices share one success text from string resources, with _TITOLO_ filled by
        // Generatore.generaTitolo.
        s = context.getString(R.string.mng_evs_esercito_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
        return  s;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        String s="";
        // No choice has a failure text.
        return s;
    }

    @Override
    public String generaTitoloScena(int numeroScelta) {
        return  dcpCodaGestione.titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScelta) {
        String s="";
        // The scene text is the opening line with the officer's name, then the per-code
        // description, then the new-order line. Placeholders are replaced before the last line is
        // appended, so only the first two parts get them filled.
        s=context.getString(R.string.mng_evs_esercito_descrizione_apertura).replace("_GENERALE_",ufficialeComando) + " ";
        s+= Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_" + dcpCodaGestione.id_codice + "_scena_1_descrizione_1" ,context);

        if (de.citta!=0){
            s=s.replace("_CITTA_",DatiCitta.getCittaByID(de.citta, context).nome.toUpperCase());
        }

        s=s.replace("_NOME_",de.nome.toUpperCase());
        s=s.replace("_TITOLO_",Generatore.generaTitolo(context));
        s=s.replace("_REGIONE_",DatiRegione.getNomeRegione(de.regione, context).toUpperCase());

        // _NUM_ becomes the siege turn count of the army's city only for code 5 of the
        // esercito_operazione queue; otherwise it is left in place.
        if (dcpCodaGestione.tipo_coda.equals("esercito_operazione")) {
            if (dcpCodaGestione.id_codice==5) {
                BattagliaAssedioCitta baa = new BattagliaAssedioCitta(de.citta, de.regione, context);
                s=s.replace("_NUM_",String.valueOf(baa.turniAssedio));
            }
        }

        s+=context.getString(R.string.mng_evs_esercito_descrizione_nuovoordine);

        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        ArrayList<tipoCaratteristica> alC=new ArrayList<>();

        return alC;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> alIC=new ArrayList<>();
        ArrayList<tipoCaratteristica> alC=new ArrayList<>();

        // Only choices 1 and 2 get a benefit, and only for code 6. All characteristics are sorted
        // by score ascending. Choice 1 then raises the lowest and choice 2 the second lowest by
        // Generatore.getValore(2). This needs at least two characteristics, or get(1) throws.
        if (numeroScelta<=2) {
            if (dcpCodaGestione.id_codice==6) {
                alC = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);

                ArrayList<Caratteristica> alCT = new ArrayList<>();

                for (tipoCaratteristica tc : alC) {
                    alCT.add(new Caratteristica(tc, true, context));
                }

                Collections.sort(alCT, new caratteristicaComparator_PUNTEGGIO());

                switch (numeroScelta) {
                    case 1:
                        alIC.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2),alCT.get(0).tipo));
                        break;
                    case 2:
                        alIC.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2),alCT.get(1).tipo));
                        break;
                }
            }
        }

        return alIC;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> alIC=new ArrayList<>();
        ArrayList<tipoCaratteristica> alC=new ArrayList<>();

        if (numeroScelta<=2) {
            // For code 7 the sort is descending, so choice 1 costs the highest-scored
            // characteristic and choice 2 the second highest, each by Generatore.getValore(-3).
            if (dcpCodaGestione.id_codice==7) {
                alC = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);

                ArrayList<Caratteristica> alCT = new ArrayList<>();

                for (tipoCaratteristica tc : alC) {
                    alCT.add(new Caratteristica(tc, true, context));
                }

                Collections.sort(alCT, new caratteristicaComparator_PUNTEGGIO_DESC());

                switch (numeroScelta) {
                    case 1:
                        alIC.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3),alCT.get(0).tipo));
                        break;
                    case 2:
                        alIC.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3),alCT.get(1).tipo));
                        break;
                }
            }
        }

        return alIC;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> alIEG=new ArrayList<>();
        return alIEG;
    }

    @Override
    public String generaImmagine(int numeroScelta) {
        return "evento_esercito_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_esercito_semplice";
    }

    // CONFRONTATOR

    public class caratteristicaComparator_PUNTEGGIO implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica t1,Caratteristica t2) {
            // Sorts ascending by punteggio. Integer.compareTo avoids the overflow that subtracting
            // the scores could cause.
            return Integer.valueOf(t1.punteggio).compareTo(Integer.valueOf(t2.punteggio));
        }
    }

    /**
     * Swaps the operands to sort in descending order, so the highest score comes first.
     */
    public class caratteristicaComparator_PUNTEGGIO_DESC implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica t1,Caratteristica t2) {
            return Integer.valueOf(t2.punteggio).compareTo(Integer.valueOf(t1.punteggio));
        }
    }

}
