/*
 * Picks a chat line for a relative from numbered string resources. The key family depends on
 * whether the relative is alive or the sovereign, whether they are a partner, their relation, and
 * how many interactions have taken place. The constructor settles isPartner first, then builds the
 * wish list, which stays empty for partners. Each phrase method draws a random number up to its
 * NUM_ count and builds a key from it, so each count must match the number of keyed strings.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class ParenteChat {


    Parente parente;

    Context context;
    /**
     * Number of numbered variants per key family; each is the upper bound passed to
     * Utility.getNumero when a key is built.
     */
    public int NUM_SALUTI = 30;
    public int NUM_DIALOGO = 5;
    public int NUM_SCHERZI =  10;

    public int NUM_SOVRANO = 5;
    public int NUM_MORTE = 5;
    public int NUM_SALUTI_PARTNER = 10;
    public int NUM_FLIRT = 10;

    public boolean isPartner;

    ArrayList<String> listaDesideri;

    public ParenteChat(Parente parente, Context contesto) {
        context = contesto;
        isPartner = false;
        this.parente= parente;
        // Partner status comes from the grade, or from descParentela matching one of six localized
        // relation labels, ignoring case; the label match depends on the strings of the device
        // language.
        if (parente.gradoParentela == tipoParente.partner || this.parente.descParentela.toLowerCase().equals(context.getString(R.string.albgen_eti_moglie).toLowerCase()) ||

                this.parente.descParentela.toLowerCase().equals(context.getString(R.string.albgen_eti_marito).toLowerCase())||
                this.parente.descParentela.toLowerCase().equals(context.getString(R.string.cst_amante_eti).toLowerCase())||
                this.parente.descParentela.toLowerCase().equals(context.getString(R.string.harem_sposa_grande_reale).toLowerCase())||
                this.parente.descParentela.toLowerCase().equals(context.getString(R.string.harem_sposa_reale).toLowerCase())||
                this.parente.descParentela.toLowerCase().equals(context.getString(R.string.harem_concubina).toLowerCase())) {
            isPartner = true;
        }

        // Built after isPartner is set, because partners get no wishes.
        listaDesideri= inizializzaFrasiDesideriParente();

    }

    public String getFraseInterazione(int numInterazioni) {

        String frase;
        // A living sovereign and every dead relative ignore the interaction count; a dead
        // sovereign gets the death line.
        if (parente.tipo == tipoPersonaggio.sovrano && parente.isVivo == 1) {

            return getFraseSovrano();
        } else if (parente.isVivo == 0) {
            return getFraseMorte();
        }
        // Count bands: below 2 gives a greeting plus a wish, 2 to 3 a greeting, 4 to 7 a dialogue
        // line, 8 to 11 a joke or flirt, and 12 or more a greeting again; for example, 5 gives a
        // dialogue line.
        if ( numInterazioni <2 ) {
            // Prima visita --> saluto con uno dei desideri
            frase = getFraseSalutoIniziale();
        } else {
            if (numInterazioni>=2 && numInterazioni<4) {
                frase = getFraseSaluto();
            } else {
                if (numInterazioni>=4 && numInterazioni<8) {
                    frase = getFraseDialogo();
                } else {
                    if (numInterazioni>=8 && numInterazioni<12) {
                        frase = getFraseScherzo();
                    } else {
                        frase = getFraseSaluto();
                    }
                }
            }
        }

        return frase;


    }

    public String getFraseSalutoIniziale() {

        String frase = getFraseSaluto();

        // With no wishes, the opening line is just a plain greeting.
        if (listaDesideri.size() > 0) {
            int randomDesideri= Utility.getNumero(0, listaDesideri.size());
            frase += " \n" + listaDesideri.get(randomDesideri);
        }
        return frase;
    }

    public String getFraseSovrano() {
        int random = Utility.getNumero(1, NUM_SOVRANO);
        String chiave = "wof_chat_sovrano_"+random;
        return Utility.getValoreDaChiaveRisorsaFile(chiave, context);
    }
    public String getFraseMorte() {
        int random = Utility.getNumero(1, NUM_MORTE);
        String chiave = "wof_chat_morte_"+random;
        return Utility.getValoreDaChiaveRisorsaFile(chiave, context);
    }
    public String getFraseSaluto() {
        String chiave;
        if (isPartner) {
            int random = Utility.getNumero(1, NUM_SALUTI_PARTNER);

            // Keys join the relative's attitude with the variant, as in
            // wof_chat_saluto_partner_<atteggiamento>_3, so each attitude needs its own numbered
            // set.
            chiave = "wof_chat_saluto_partner_"+ parente.atteggiamento.atteggiamento +"_" + String.valueOf(random);
        } else {
            // Saluto in base all'atteggiamento
            int random = Utility.getNumero(1, NUM_SALUTI);
            chiave = "wof_chat_saluto_"+ parente.atteggiamento.atteggiamento +"_" + String.valueOf(random);
        }

        return Utility.getValoreDaChiaveRisorsaFile(chiave, context);
    }
    public String getFraseScherzo() {

        String chiave;
        if (isPartner) {
            int random = Utility.getNumero(1, NUM_FLIRT);
            chiave = "wof_chat_flirt_"+ String.valueOf(random);
        } else {
            int random = Utility.getNumero(1, NUM_SCHERZI);
            chiave = "wof_chat_scherzo_"+ String.valueOf(random);
        }
        return Utility.getValoreDaChiaveRisorsaFile(chiave, context);
    }
    public String getFraseDialogo() {

        String chiave;
        String tipologia = "parente";
        // Siblings and half-siblings split by isMaschio, with 0 giving sorella. Otherwise children
        // and illegitimate children get figlio, partners get partner, and everyone else gets
        // parente. A half-brother drawing 3 uses wof_chat_dialogo_fratello_3.
        if (parente.gradoParentela != tipoParente.fratellastro && parente.gradoParentela != tipoParente.fratello) {
            if (parente.gradoParentela == tipoParente.figlio || parente.gradoParentela == tipoParente.figlio_illegittimo) {
                tipologia = "figlio";
            } else if (isPartner) {
                tipologia = "partner";
            }
        } else {
            if (parente.isMaschio == 0) {
                tipologia = "sorella";
            } else {
                tipologia = "fratello";
            }
        }

        int random = Utility.getNumero(1, NUM_DIALOGO);
        chiave = "wof_chat_dialogo_"+ tipologia + "_" +String.valueOf(random);

        return Utility.getValoreDaChiaveRisorsaFile(chiave, context);
    }

    private ArrayList<String> inizializzaFrasiDesideriParente() {

        String desiderio = "";
        ArrayList<String> listaDesideri = new ArrayList<>();
        listaDesideri.clear();

        // Relatives whose descParentela is "---", and all partners, get an empty list.
        if (parente.descParentela.equals("---") || isPartner) return listaDesideri;

        //Titolo e Cimelio;
        if (parente.caratteristiche.titoloIndossato == null) {
            desiderio = context.getString(R.string.wof_chat_richiesta_titolo);
            listaDesideri.add(desiderio);
        }
        if (parente.caratteristiche.cimelioIndossato == null) {
            desiderio = context.getString(R.string.wof_chat_richiesta_cimelio);
            listaDesideri.add(desiderio);
        }
        // Each unmet condition adds one wish, so the list ends with zero to five entries.
        if (parente.educazione < 50) {
            desiderio = context.getString(R.string.wof_chat_richiesta_educazione);
            listaDesideri.add(desiderio);
        }

        //Regali vari, se non amichevole
        if (parente.atteggiamento.atteggiamento!= tipoAtteggiamento.amichevole) {

            // A 0 in parametro_1 or parametro_2 adds the gift or honour wish; relatives who are
            // amichevole never get these two.
            if (parente.caratteristiche.parametro_1 == 0) {
                desiderio = context.getString(R.string.wof_chat_richiesta_regalo);
                listaDesideri.add(desiderio);
            }
            if (parente.caratteristiche.parametro_2 == 0) {
                desiderio = context.getString(R.string.wof_chat_richiesta_onoreficienza);
                listaDesideri.add(desiderio);
            }
        }

        return listaDesideri;

    }
}
