/*
 * Builds a simple "fortune" event as a single scene: three main choices, drawn in random order,
 * plus a fixed "go back" choice appended last. Each main choice gets benefits from getBenefici,
 * and getPossibiliCosti always returns an empty list. getBenefici picks two distinct
 * characteristics from a group of four and gives both the same value from Generatore.getValore(3).
 * Scene title and description text are picked at random from two localized variants, with
 * placeholders filled by Generatore and Personaggio.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPapaSemplice extends Evento {
    public EvPapaSemplice(int _idEvento, String _nomeEvento, int _pesoEvento, int _annoMinimo, int _annoMassimo, Context _context) {
        super(_idEvento,_nomeEvento,_pesoEvento,_annoMinimo,_annoMassimo, _context);
    }
    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }
    @Override
    public
    tipoEvento getTipoEvento()
    {
        return tipoEvento.fortuna;
    }
    public String getTitolo(){
        return context.getString(R.string.loc_ui_papa_semplice_evento_titolo);
    }
    public String getDescrizione(){
        return context.getString(R.string.loc_ui_papa_semplice_evento_descrizione);
    }
    public String getSoundtrack(){return new Suono(tipoSuono.chiesa_cerimonia_corta).url_suono;}
    public String getSoggetto()
    {
        return "";
    }
    public String getImmagine()
    {
        return "evento_papa_semplice";
    }
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Builds exactly one scene. The three candidate choices differ only in their text and in the
     * benefit group they pass to getBenefici (1 army and society, 2 resources, 3 science and
     * trade). All three are created before any random ordering happens.
     */
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> sceltasPossibili = new ArrayList<Scelta>();
        Scelta s = null;
        s = new Scelta(1, context.getString(R.string.papa_semplice_scena_1_scelta_1), "", false,getBenefici(1),getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",context);
        sceltasPossibili.add(s);
        s = new Scelta(2, context.getString(R.string.papa_semplice_scena_1_scelta_2), "", false,getBenefici(2),getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "",context);
        sceltasPossibili.add(s);
        s = new Scelta(3, context.getString(R.string.papa_semplice_scena_1_scelta_3), "", false,getBenefici(3),getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "",context);
        sceltasPossibili.add(s);
        ArrayList<Scelta> sceltasDefinitive = new ArrayList<Scelta>();
        int num = 0;
        Scelta sc = null;
        // There are exactly three candidates and duplicates are skipped, so the loop ends only
        // once every candidate has been drawn. The result is the same three choices in a random
        // order, not a subset.
        while (sceltasDefinitive.size()<3) {
            num = Utility.getNumero(0,sceltasPossibili.size());
            sc = sceltasPossibili.get(num);
            if (!sceltasDefinitive.contains(sc))
            {
                sceltasDefinitive.add(sc);
            }
        }
        //scelta piccola
        sceltasDefinitive.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,getBenefici(13),getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));
        // The back choice, id 13, is added after the shuffle so it always stays last. Its
        // getBenefici(13) and getPossibiliCosti(13) calls both return empty lists.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltasDefinitive,context));
        return scene;
    }

    public String generaDescrizioneSuccesso(int i) {
        return context.getString(R.string.loc_ui_papa_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Only i == 1 adds candidate titles, and one of the two is picked at random before the title
     * placeholder is replaced.
     */
    public String generaTitoloScena(int i) {
        String t1;
        ArrayList t = new ArrayList();
        if (i==1)
        {
            t.add(context.getString(R.string.loc_ui_papa_semplice_scena_1_titolo_1));
            t.add(context.getString(R.string.loc_ui_papa_semplice_scena_1_titolo_2));
        }
        int num = Utility.getNumero(0,t.size());
         t1 = (String) t.get(num);
        return t1.replace("_TITOLO",Generatore.generaTitolo(context));
    }

    public String generaDescrizioneScena(int i) {
        String t1;
        ArrayList t = new ArrayList();
        if (i==1)
        {
            t.add(context.getString(R.string.loc_ui_papa_semplice_scena_1_descrizione_1));
            t.add(context.getString(R.string.loc_ui_papa_semplice_scena_1_descrizione_2));
        }
        int num = Utility.getNumero(0,t.size());
        t1 = (String) t.get(num);

        // Both placeholders are filled at the moment the text is generated. The _NOME_ value is a
        // newly generated male first name plus a surname, so it is not a stored character.
        return t1.replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",Personaggio.getNomeMaschile()+" "+Personaggio.getCognome());
    }
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i) {
        ArrayList<tipoCaratteristica> lista = new ArrayList<tipoCaratteristica>();

        return lista;
    }

    /**
     * Returns one InfluenzaCaratteristiche per chosen characteristic, and every entry has the same
     * value num. For example, i = 2 might pick cibo and oro, and both then get the single value
     * produced by Generatore.getValore(3).
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> lista2 = new ArrayList<tipoCaratteristica>();

        // Any i other than 1 to 3, such as 13 for the back choice, leaves lista2 empty. The method
        // then skips the draw and returns an empty list.
        int num = Generatore.getValore(0);
        int caratt = 1;
        if (i==1)
        {
            num = Generatore.getValore(3);
            lista2.add(tipoCaratteristica.esercito);
            lista2.add(tipoCaratteristica.nobilta);
            lista2.add(tipoCaratteristica.servi);
            lista2.add(tipoCaratteristica.popolo);

            caratt = 2;
        } else if (i==2)
        {
            num = Generatore.getValore(3);
            lista2.add(tipoCaratteristica.ferro);
            lista2.add(tipoCaratteristica.cibo);
            lista2.add(tipoCaratteristica.pietra);
            lista2.add(tipoCaratteristica.oro);
            caratt = 2;
        } else if (i==3)
        {
            num = Generatore.getValore(3);
            lista2.add(tipoCaratteristica.scienza);
            lista2.add(tipoCaratteristica.cultura);
            lista2.add(tipoCaratteristica.commercio);
            lista2.add(tipoCaratteristica.infrastrutture);
            caratt = 2;
        }

        InfluenzaCaratteristiche in;
        tipoCaratteristica tc;
        ArrayList<tipoCaratteristica> listaDef = new ArrayList<tipoCaratteristica>();
        if (lista2.size()>0) {
            // The draw needs caratt to be no larger than lista2.size(), which here is 2 of 4. A
            // larger caratt would never reach the target size, because duplicates are rejected.
            while (listaDef.size() != caratt) {

                int val = Utility.getNumero(0, lista2.size());
                tc = lista2.get(val);
                if (!listaDef.contains(tc)) {
                    listaDef.add(tc);
                }
            }

            // num is computed once before the loop, so every selected characteristic shares the
            // same value.
            for (int z = 0; z < listaDef.size(); z++) {
                in = new InfluenzaCaratteristiche(0, num, listaDef.get(z));
                lista.add(in);
            }
        }
        return lista;
    }

    /**
     * Always empty, so none of this event's choices carry a cost.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        return lista;
    }

    public String generaDescrizioneFallimento(int i) {
        return "";
    }

    public String generaImmagine(int i) {
        return "evento_papa_semplice";
    }
}
