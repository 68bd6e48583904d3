/*
 * Builds a request-type audience event with one scene. The petition text and the petitioner depend
 * on the inherited `tipoCar` social group. The three answers are put in random order and followed
 * by the shared "go back" choice. Benefits grow with the answer's generosity and always target
 * `tipoCar`. Costs fall on food and stone for the first two answers, and on the group itself for
 * the third. Amounts come from `Generatore.getValore` at a level set per choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvUdienzeSemplice extends Evento {


    public EvUdienzeSemplice(int id, String titolo, int idje, int mese, int giorno, String titolo_ita, int idpk, Context context) {
        super(id, titolo, idje, mese, giorno, titolo_ita, idpk, context);

    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // Unlike the other simple events, this one is classed as `richieste`.
        return tipoEvento.richieste;
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.udienze_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.udienze_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono tema = new Suono(tipoSuono.udienza_corta);
        return tema.url_suono;
    }

    @Override
    public String getImmagine() {
        return "evento_udienze_semplice";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte;
        Scelta scelta;
        //SCENA 1
        scelte = new ArrayList<>();
        // All three answers go straight to the outcome screen and always succeed (100). They
        // differ only in the benefits and costs built for their id.
        scelta = new Scelta(1,context.getString(R.string.udienze_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),100,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"",context);
        scelte.add(scelta);
        scelta = new Scelta(2,context.getString(R.string.udienze_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),100,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"",context);
        scelte.add(scelta);
        scelta = new Scelta(3,context.getString(R.string.udienze_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"",context);
        scelte.add(scelta);

        // The loop draws random indexes until each of the three answers has been taken once, which
        // gives a random order. It ends only because the three `Scelta` objects are distinct under
        // `equals`.
        ArrayList<Scelta> scelteFinali = new ArrayList<>();
        while (scelteFinali.size()<3) {
            Scelta sceltaEstratta = scelte.get(Utility.getNumero(0, scelte.size()));
            if (!scelteFinali.contains(sceltaEstratta)) {
                scelteFinali.add(sceltaEstratta);
            }
        }

        // The "go back" choice is added after the draw, so it always stays last.
        scelta = new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelteFinali.add(scelta);

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1),"",scelteFinali,context));

        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> titoli = new ArrayList<>();
        if (idScena==1){
            titoli.add(context.getString(R.string.udienze_scena_1_titolo_1));
            titoli.add(context.getString(R.string.udienze_scena_1_titolo_2));
        }

        int num = Utility.getNumero(0, titoli.size());
        return titoli.get(num).replace("_TITOLO", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        if (idScena==1){
            // Keys embed the enum name of `tipoCar`. With `popolo`, the key is
            // "udienze_popolo_scena_1_descrizione_1", so each group needs three descriptions in
            // the resources.
            descrizioni.add(Utility.getValoreDaChiaveRisorsaFile("udienze_" + tipoCar + "_scena_1_descrizione_1", context));
            descrizioni.add(Utility.getValoreDaChiaveRisorsaFile("udienze_" + tipoCar + "_scena_1_descrizione_2", context));
            descrizioni.add(Utility.getValoreDaChiaveRisorsaFile("udienze_" + tipoCar + "_scena_1_descrizione_3", context));
        }

        // The group is mapped to the kind of character who speaks for it. `servi` shares
        // `popolano` with `popolo`, `fazioni` shares `nobile` with `nobilta`, and `vassalli` maps
        // to `cavaliere`. Any other group keeps the `popolano` default.
        tipoPersonaggio tc = tipoPersonaggio.popolano;
        switch (tipoCar){
            case popolo:
                tc = tipoPersonaggio.popolano;
                break;
            case nobilta:
                tc = tipoPersonaggio.nobile;
                break;
            case esercito:
                tc = tipoPersonaggio.esercito;
                break;
            case servi:
                tc = tipoPersonaggio.popolano;
                break;
            case chiesa:
                tc = tipoPersonaggio.chiesa;
                break;
            case vassalli:
                tc = tipoPersonaggio.cavaliere;
                break;
            case fazioni:
                tc = tipoPersonaggio.nobile;
                break;
        }
        // A new character is created on each call, so the name put into `_NOME_` can differ every
        // time the description is built.
        Personaggio pg = new Personaggio(tc,context);

        int num = Utility.getNumero(0, descrizioni.size());
        return descrizioni.get(num).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", pg.nomeCompleto);
    }

    @Override
    public String generaImmagine(int idScena) {
        return "evento_udienze_semplice";
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }

    /**
     * Benefits go only to `tipoCar`. Choice 1 gets a level-2 value, choice 2 a level-1 value, and
     * choice 3 and the "go back" choice 13 get none.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        int valoreCos = Generatore.getValore(0);
        switch (idScelta){
            case 1:
                int valoreBen = Generatore.getValore(2);
                benefici.add(new InfluenzaCaratteristiche(0,valoreBen, tipoCar));
                break;
            case 2:
                valoreBen = Generatore.getValore(1);
                benefici.add(new InfluenzaCaratteristiche(0,valoreBen, tipoCar));
                break;
            case 3:
                valoreBen = Generatore.getValore(0);
                break;

        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<InfluenzaCaratteristiche> costiPossibili = new ArrayList<>();
        // The defaults apply to choice 3, which is level -1 with one cost. Choice 1 is the
        // harshest at level -2 with two costs. Choice 2 has two costs at level -1. Any other id,
        // such as 13, falls to level 0 with two costs.
        int soglia = -1;
        int numCosti=1;
        switch (idScelta){
            case 1:
                soglia = -2;
                numCosti=2;
                break;
            case 2:
                numCosti=2;
                break;
            case 3:
                break;
            default:
                soglia=0;
                numCosti=2;
                break;

        }

        // Four resource candidates are built in a fixed order. With the first-`numCosti` rule
        // below, choices 1 and 2 cost food and stone, and iron and gold are never picked.
        costiPossibili.add(new InfluenzaCaratteristiche(0, Generatore.getValore(soglia), tipoCaratteristica.cibo));
        costiPossibili.add(new InfluenzaCaratteristiche(0, Generatore.getValore(soglia), tipoCaratteristica.pietra));
        costiPossibili.add(new InfluenzaCaratteristiche(0, Generatore.getValore(soglia), tipoCaratteristica.ferro));
        costiPossibili.add(new InfluenzaCaratteristiche(0, Generatore.getValore(soglia), tipoCaratteristica.oro));
        // Choice 3 replaces the resource candidates with a single cost on the petitioning group
        // itself, at level -1.
        if (idScelta==3){
            costiPossibili.clear();
            costiPossibili.add(new InfluenzaCaratteristiche(0, Generatore.getValore(soglia), tipoCar));
        }
        // takes the first numCosti distinct candidates in order
        if (costiPossibili.size()>0) {
            // One pass over the candidates fills the list, because there are always at least
            // `numCosti` distinct candidates: four with two costs, or one with one cost.
            while (costi.size() < numCosti) {
                for (InfluenzaCaratteristiche cp : costiPossibili) {
                    if (!costi.contains(cp)&& costi.size()<numCosti){costi.add(cp);}
                }
            }
        }
        return costi;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        String stringaDefault = context.getString(R.string.udienze_scena_1_successo);
        stringaDefault = stringaDefault.replace("_TITOLO_",Generatore.generaTitolo(context));
        return stringaDefault;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        String stringaDefault = "";
        // The replacement runs on an empty string, so the failure text is always empty.
        stringaDefault = stringaDefault.replace("_TITOLO_",Generatore.generaTitolo(context));
        return stringaDefault;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
