/*
 * Builds a one-scene automatic event in which a spy can sabotage an army's equipment, vigour or
 * morale, picked by dcpCodaGestione.id_codice (0, 1 or 2), for the army whose ID is id_padre.
 * getSoggetto loads the army, the spy and a formatted army label into fields and returns an empty
 * string. getDescrizione, getScene, generaDescrizioneScena and getModificheElementiGestionale read
 * those fields, so getSoggetto must run first. getScene builds three sabotage choices plus a
 * go-back choice. Each sabotage choice carries a threshold derived from the spy's sabotage
 * percentage, one drawn cost, and one army change scaled by the spy's effect percentage.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvGestionaleEsercitoSabotaggioSemplice extends Evento {
    /**
     * State filled by getSoggetto and null until it runs: de is the targeted army, spia is built
     * from de.spia, and nomeEsercito is the label substituted for _ESERCITO_.
     */
    DatiEsercito de;
    Spia spia;
    EsercitoSabotaggio es;
    String nomeEsercito;

    public EvGestionaleEsercitoSabotaggioSemplice(int _id, String _titolo, int _idCodice, int _idPadre, int _idTipo, int _ordine, Context _context) {
        super( _id,_titolo, _idCodice, _idPadre, _idTipo,_ordine, _context);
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
        // id_padre is used as the army ID. id_codice also builds every resource key below, so keys
        // mng_evs_esercito_sabotaggio_<code>_... must exist for each code in use.
        de = DatiEsercito.getDatiEsercitoByID(dcpCodaGestione.id_padre,context);
        spia=new Spia(de.spia,context);
        es=new EsercitoSabotaggio(dcpCodaGestione.id_codice,dcpCodaGestione.id_padre,context);

        DatiFazione df = DatiFazione.getFazioneByID(de.fazione,context);
        // Example: an army named Guard in region R, of a faction with dynasty Osman and name F,
        // gives "GUARD [R, OSMAN (F)]". The region and faction names keep their case.
        nomeEsercito = de.nome.toUpperCase() + " [" + DatiRegione.getNomeRegione(de .regione,context) + ", " + df.dinastia.toUpperCase() + " (" +  df.nome + ")]";

        // The subject is empty, so this call matters only for loading the fields.
        return "";
    }

    @Override
    public String getTitolo() {
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_titolo", context);
    }

    @Override
    public String getDescrizione() {
        // Relies on nomeEsercito from getSoggetto; if that has not run, String.replace receives
        // null and throws NullPointerException.
        return Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_descrizione", context).replace("_ESERCITO_", nomeEsercito);
    }

    @Override
    public String getSoundtrack() {
        tipoSuono t = tipoSuono.misteriosa_corta;
        Suono s=new Suono(t);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scAL = new ArrayList<>();

        // Thresholds rise by 20 per choice. With percSuccessoSabotaggio 30 they are 55, 75 and 95,
        // and nothing here caps them at 100.
        int tsc1=spia.percSuccessoSabotaggio + 25;
        int tsc2=spia.percSuccessoSabotaggio + 45;
        int tsc3=spia.percSuccessoSabotaggio + 65;


        ArrayList<Scelta> scalSceltaTemp=new ArrayList<>();

        Scelta sc = null;

            // Choice n pairs threshold tscn with cost getValore(-(4-n)) and the effect of case
            // (4-n). So choice 1 has the lowest threshold but the largest effect and cost, and
            // choice 3 the reverse. _NOME_ in each label becomes the spy's full name.
            scalSceltaTemp.add(new Scelta(1,Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + dcpCodaGestione.id_codice + "_scelta_1" ,context).replace("_NOME_",spia.nomeCompleto),"",false, getBenefici(1), getPossibiliCosti(1), tsc1, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),tipoScelta.mostraEsito,"",getModificheElementiGestionale(1),context));
            scalSceltaTemp.add(new Scelta(2,Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + dcpCodaGestione.id_codice + "_scelta_2" ,context).replace("_NOME_",spia.nomeCompleto),"",false, getBenefici(2), getPossibiliCosti(2), tsc2, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),tipoScelta.mostraEsito,"",getModificheElementiGestionale(2),context));
            scalSceltaTemp.add(new Scelta(3,Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + dcpCodaGestione.id_codice + "_scelta_3" ,context).replace("_NOME_",spia.nomeCompleto),"",false, getBenefici(3), getPossibiliCosti(3), tsc3, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",getModificheElementiGestionale(3),context));

        ArrayList<Scelta> scalScelta = new ArrayList<>();

        // Keeps drawing indices from Utility.getNumero and adds only choices not yet taken, so the
        // three choices end up in draw order. The loop ends only once every index has been drawn.
        while (scalScelta.size() < 3) {
            sc = scalSceltaTemp.get(Utility.getNumero(0, scalSceltaTemp.size()));

            if (!scalScelta.contains(sc)) {
                scalScelta.add(sc);
            }
        }

        //aggiungo il torna indietro
        Scelta sc2 = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        // The go-back choice, ID 13, is appended after the draw so it always stays last.
        // getBenefici(13) and getPossibiliCosti(13) match no case and return empty lists.
        scalScelta.add(sc2);

        Scena sce = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scalScelta, context);

        scAL.add(sce);

        return scAL;
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String s="";
        // All choices share one success text, so numeroScelta is ignored. _TITOLO_ gets a fresh
        // value from Generatore.generaTitolo on each call.
        s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + dcpCodaGestione.id_codice + "_scena_1_successo",context).replace("_TITOLO_", Generatore.generaTitolo(context));
        return  s;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        String s="";
        s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + dcpCodaGestione.id_codice + "_scena_1_fallimento",context).replace("_TITOLO_", Generatore.generaTitolo(context));
        return s;
    }

    @Override
    public String generaTitoloScena(int numeroScelta) {
        return  dcpCodaGestione.titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScelta) {
        String s="";
        s = Utility.getValoreDaChiaveRisorsaFile("mng_evs_esercito_sabotaggio_" + String.valueOf(dcpCodaGestione.id_codice) + "_scena_1_descrizione_1",context).replace("_ESERCITO_", nomeEsercito)
                .replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", spia.nomeCompleto);

        // _NUM_ shows the current value of the targeted stat, zero-padded to two digits; Locale.US
        // keeps the digits ASCII, so equipaggiamento 7 becomes "07". Codes other than 0 to 2 leave
        // _NUM_ in the text.
        if (dcpCodaGestione.id_codice==0) {
            s = s.replace("_NUM_", String.format(Locale.US, "%02d", de.equipaggiamento));
        }
        else  if (dcpCodaGestione.id_codice==1) {
            s = s.replace("_NUM_", String.format(Locale.US, "%02d", de.vigore));
        }
        else if (dcpCodaGestione.id_codice==2) {
            s = s.replace("_NUM_", String.format(Locale.US, "%02d", de.morale));
        }

        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        ArrayList<tipoCaratteristica> alC=new ArrayList<>();
        //gestito da modifiche
        return alC;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> alIC=new ArrayList<>();

        //gestite da modifiche
        return alIC;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> alIC=new ArrayList<>();
        ArrayList<tipoCaratteristica> alGenerale = new ArrayList<>();
        ArrayList<tipoCaratteristica> alCostoCaratteristiche = new ArrayList<>();
        // Default cost amount. It is never used when numeroScelta falls outside 1 to 3, because
        // alGenerale then stays empty and no cost is added.
        int costo_caratteristica=Generatore.getValore(0);

        switch (numeroScelta) {
            case 1:
                costo_caratteristica=Generatore.getValore(-3);
                alGenerale.add(tipoCaratteristica.fazioni);
                alGenerale.add(tipoCaratteristica.oro);
                alGenerale.add(tipoCaratteristica.commercio);
                alGenerale.add(tipoCaratteristica.vassalli);
                break;
            case 2:
                costo_caratteristica=Generatore.getValore(-2);
                alGenerale.add(tipoCaratteristica.fazioni);
                alGenerale.add(tipoCaratteristica.oro);
                alGenerale.add(tipoCaratteristica.commercio);
                alGenerale.add(tipoCaratteristica.vassalli);
                break;
            case 3:
                costo_caratteristica=Generatore.getValore(-1);
                alGenerale.add(tipoCaratteristica.fazioni);
                alGenerale.add(tipoCaratteristica.oro);
                alGenerale.add(tipoCaratteristica.commercio);
                alGenerale.add(tipoCaratteristica.vassalli);
                break;
        }

        //se esiste un raggruppo di costo caratteristiche
        if (alGenerale.size()>0) {
            tipoCaratteristica tipo_caratteristica;

            //scelgo le caratteristiche su cui si verificherà il beneficio o danno
            while (alCostoCaratteristiche.size() != 1) {
                tipo_caratteristica = alGenerale.get(Utility.getNumero(0, alGenerale.size()));

                if (!alCostoCaratteristiche.contains(tipo_caratteristica)) {
                    alCostoCaratteristiche.add(tipo_caratteristica);
                }
            }

            //ciclo le caratteristiche
            for (int i=0;i < alCostoCaratteristiche.size();i++) {
                // Each cost entry gets id 0 and the amount chosen above from Generatore.getValore.
                alIC.add(new InfluenzaCaratteristiche(0, costo_caratteristica, alCostoCaratteristiche.get(i)));
            }
        }

        return alIC;
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int numeroScelta) {
        ArrayList<InfluenzaElementoGestionale> alIEG=new ArrayList<>();

        int percentuale = 10;
        // Effects start from a base of 10 plus a share set by the spy's effect percentage. With
        // percSuccessoEffetto 50: caso1 = (int)(10*50/100.0)+10 = 15, caso2 =
        // (int)(50*15/100.0)+20 = 27, and caso3 = (int)(15*50/100.0)+30 = 37. The int casts
        // truncate 7.5 to 7.
        int beneficioEquipaggiamentoCaso1=(int)((double) percentuale * spia.percSuccessoEffetto/100.0) + percentuale;
        // i casi 2 e 3 partono dal valore del caso 1
        int beneficioEquipaggiamentoCaso2=(int)(spia.percSuccessoEffetto * (double) beneficioEquipaggiamentoCaso1 /100.0)  + (percentuale * 2);
        int beneficioEquipaggiamentoCaso3=(int)((double) beneficioEquipaggiamentoCaso1 * spia.percSuccessoEffetto /100.0)  + (percentuale * 3);

            // Codes 0, 1 and 2 pass a negated amount for the army's equipment, vigour or
            // morale. In every case choice 1 gets caso3
            // and choice 3 gets caso1. Other codes or choice numbers such as 13 yield an empty
            // list. Each entry is bound to the army through de.Id.
            if (dcpCodaGestione.id_codice==0) {
                switch (numeroScelta) {
                    case 1:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_equipaggiamento,context.getString(R.string.mng_esercito_eti_equipaggiamento),-beneficioEquipaggiamentoCaso3,de.Id));
                        break;
                    case 2:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_equipaggiamento,context.getString(R.string.mng_esercito_eti_equipaggiamento),-beneficioEquipaggiamentoCaso2,de.Id));
                        break;
                    case 3:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_equipaggiamento,context.getString(R.string.mng_esercito_eti_equipaggiamento),-beneficioEquipaggiamentoCaso1,de.Id));
                        break;
                }

            }
            else if (dcpCodaGestione.id_codice==1) {
                switch (numeroScelta) {
                    case 1:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_vigore,context.getString(R.string.mng_esercito_eti_vigore),-beneficioEquipaggiamentoCaso3,de.Id));
                        break;
                    case 2:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_vigore,context.getString(R.string.mng_esercito_eti_vigore),-beneficioEquipaggiamentoCaso2,de.Id));
                        break;
                    case 3:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_vigore,context.getString(R.string.mng_esercito_eti_vigore),-beneficioEquipaggiamentoCaso1,de.Id));
                        break;
                }

            }
            else if (dcpCodaGestione.id_codice==2) {
                switch (numeroScelta) {
                    case 1:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_morale,context.getString(R.string.mng_esercito_eti_morale),-beneficioEquipaggiamentoCaso3,de.Id));
                        break;
                    case 2:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_morale,context.getString(R.string.mng_esercito_eti_morale),-beneficioEquipaggiamentoCaso2,de.Id));
                        break;
                    case 3:
                        alIEG.add(new InfluenzaElementoGestionale(tipoEntitaCoda.eserciti, tipoVariabileGestionale.esercito_sabotaggio_morale,context.getString(R.string.mng_esercito_eti_morale),-beneficioEquipaggiamentoCaso1,de.Id));
                        break;
                }

            }

        return alIEG;
    }

    @Override
    public String generaImmagine(int numeroScelta) {
        // The scene image and the event image use the same resource name.
        return "evento_sabotaggio_semplice";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_sabotaggio_semplice";
    }

}
