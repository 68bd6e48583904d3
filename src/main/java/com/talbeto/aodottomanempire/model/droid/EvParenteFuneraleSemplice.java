/*
 * Builds the automatic funeral event for a relative, with side effects in the database.
 * getSoggetto loads the deceased's record by valoreCar, clears the partner or lover link held by
 * their counterpart, and marks the character as dead in the current year. It also fills the fields
 * dp and nomeParentePartner, which generaDescrizioneScena reads later. So getSoggetto must run
 * first, and only once, because every call repeats the database writes. getScene returns one scene
 * with the three funeral choices in random order, followed by a fixed back choice.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvParenteFuneraleSemplice extends Evento {
    /**
     * The record of the deceased. It is set in getSoggetto and dereferenced in
     * generaDescrizioneScena to decide whether to add the spouse phrase.
     */
    DatiPersonaggio dp;
    /**
     * The counterpart's full name, shown in the description. It is set to "---" when a partner or
     * lover has no linked counterpart, and stays empty for other relative types.
     */
    String nomeParentePartner="";
    public EvParenteFuneraleSemplice(int idEvento, String _nomeEvento, int _pesoEvento, int _annoMinimo, int _annoMassimo, String _immagine, int _valoreCaratteristica, Context _context) {
        super(idEvento,_nomeEvento,_pesoEvento,_annoMinimo,_annoMassimo,_immagine, _valoreCaratteristica,_context);
    }
    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }
    @Override
    public
    tipoEvento getTipoEvento()
    {
        return tipoEvento.automatico;
    }
    /**
     * Returns the display name of the deceased. If no record is found for valoreCar, it returns
     * the name of a newly generated noble and makes no database writes apart from the connection
     * handling.
     */
    public String getSoggetto()
    {
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = null;
        // Reuses the activity's shared database when the activity instance exists. Otherwise it
        // opens its own DataBaseBOT, which must be closed at the end of this method.
        if (m!=null) {
            db = m.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        this.dp = DatiPersonaggio.getDatiPersonaggio(valoreCar,context);
        // Fallback name, used only when DatiPersonaggio finds no record. It is overwritten by the
        // real name otherwise.
        String nome = new Personaggio(tipoPersonaggio.nobile,context).nomeCompleto;
        if(this.dp!=null) {
            DatiParente dpa;
            DatiPersonaggio dp1;
            // Only partners and lovers have a counterpart whose link must be cleared. Other
            // relative types go straight to the death update.
            if(this.dp.tipo== Parametri.TIPO_PERS_PARTNER()||this.dp.tipo==Parametri.TIPO_PERS_AMANTE())
            {
                dpa = DatiParente.getDatiParente(context,dp.Id);
                if (dpa!=null && dpa.partner!=0)
                {
                    dp1 = DatiPersonaggio.getDatiPersonaggio(dpa.partner,context);
                    if (dp1!=null) {
                        this.nomeParentePartner = dp1.nomeCompleto;
                        // The deceased's own type decides which link is reset on the counterpart's
                        // record. A partner clears the partner field, a lover clears the lover
                        // field, and both are set to 0.
                        if (this.dp.tipo==Parametri.TIPO_PERS_PARTNER())
                        {
                            db.aggiornaParente_Partner(dp1.Id, 0);
                        } else
                        {
                            db.aggiornaAmanteParente(dp1.Id, 0);
                        }
                    }
                }
                else
                {
                    // This branch covers both a missing DatiParente record and a partner id of 0,
                    // so the description still has something to show.
                    this.nomeParentePartner = "---";
                }
            }
            nome = this.dp.nomeCompleto;
            // Runs for every found record, whatever its type. It updates the character's row with
            // the current age and 0, and then the relative's row with 0, 0 and the event year
            // anno.
            db.aggiornaPersonaggio(dp.Id, dp.eta, 0);
            db.aggiornaParenteMorto(dp.Id, 0, 0, anno);
        }
        // Closes the connection only when this method opened it. The activity's shared database
        // must stay open for other users.
        if (m==null)
        {
            db.closeDB();
        }
        return nome;
    }

    public String getTitolo(){
        return context.getString(R.string.ag_funerale_semplice_evento_titolo);
    }
    public String getDescrizione(){
        return context.getString(R.string.ag_funerale_semplice_evento_descrizione);
    }
    public boolean getEventoStorico() {
        return false;
    }
    public String getImmagine()
    {
        return "evento_funerale_semplice";
    }
    public String getSoundtrack(){return new Suono(tipoSuono.chiesa_cerimonia_corta).url_suono;}

    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> sceltasPossibili = new ArrayList<Scelta>();
        Scelta s = null;
        // The choice texts come from the new-sovereign string set, and _NOME_ in the first two is
        // replaced by a generated city name. All three use tipoScelta.disattivaParente.
        s = new Scelta(1, context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_1).replace("_NOME_", Generatore.generaNome(tipoNome.città,context)), "", false,getBenefici(1),getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.disattivaParente, "",context);
        sceltasPossibili.add(s);
        s = new Scelta(2, context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_2).replace("_NOME_", Generatore.generaNome(tipoNome.città,context)), "", false,getBenefici(2),getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.disattivaParente, "",context);
        sceltasPossibili.add(s);
        s = new Scelta(3, context.getString(R.string.loc_ui_nuovosovrano_semplice_scena_1_scelta_3), "", false,getBenefici(3),getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.disattivaParente, "",context);
        sceltasPossibili.add(s);
        ArrayList<Scelta> sceltasDefinitive = new ArrayList<Scelta>();
        int num = 0;
        Scelta sc = null;
        // The loop runs until each of the three candidates has been drawn once, so all three are
        // kept and only their order is random.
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
        // The back choice is added last, after the shuffle. Both of its benefit and cost lists
        // come back empty.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltasDefinitive,context));
        return scene;
    }

    public String generaDescrizioneSuccesso(int i) {
        return context.getString(R.string.ag_funerale_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    public String generaTitoloScena(int i) {
        String t1;
        ArrayList t = new ArrayList();
        if (i==1)
        {
            t.add(context.getString(R.string.ag_funerale_semplice_scena_1_titolo_1));
            t.add(context.getString(R.string.ag_funerale_semplice_scena_1_titolo_2));
        }
        int num = Utility.getNumero(0,t.size());
         t1 = (String) t.get(num);
        return t1.replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    /**
     * It relies on dp and nomeParentePartner, which getSoggetto fills. It also uses soggetto, an
     * inherited field that this class does not set.
     */
    public String generaDescrizioneScena(int i) {
        String t2="";
        ArrayList t = new ArrayList();
        if (i==1)
        {
            t.add(context.getString(R.string.loc_ui_ag_funerale_semplice_scena_1_descrizione_1));
            t.add(context.getString(R.string.loc_ui_ag_funerale_semplice_scena_1_descrizione_2));
        }
        int num = Utility.getNumero(0,t.size());
        t2 = (String) t.get(num);

        String t1 = t2.replace("_TITOLO_",Generatore.generaTitolo(context));
        // Only the partner type gets the "married to" phrase, with _NOME2_ replaced by the
        // counterpart's name. A lover gets just the plain name, even though nomeParentePartner was
        // computed for them.
        if(this.dp!=null && this.dp.tipo== Parametri.TIPO_PERS_PARTNER()) {
            t1 = t1.replace("_NOME_", soggetto+" "+context.getString(R.string.mng_parente_sposato_con).replace("_NOME2_",this.nomeParentePartner));
        } else
        {
            t1 = t1.replace("_NOME_", soggetto);
        }
        return t1.replace("_NOME_",soggetto);
    }
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i) {
        ArrayList<tipoCaratteristica> lista = new ArrayList<tipoCaratteristica>();

        return lista;
    }

    /**
     * The choices get smaller benefits as i rises. For i = 1, three of five characteristics get
     * getValore(2). For i = 2, two of the same five get getValore(1). For i = 3, one of chiesa or
     * nobilta gets getValore(1).
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> lista2 = new ArrayList<tipoCaratteristica>();

        int num = Generatore.getValore(0);
        // The default caratt of 3 is only kept for i = 1. For i = 13 it is never used, because
        // lista2 stays empty and the method returns an empty list.
        int caratt = 3;
        if (i==1)
        {
            num = Generatore.getValore(2);
            lista2.add(tipoCaratteristica.chiesa);
            lista2.add(tipoCaratteristica.nobilta);
            lista2.add(tipoCaratteristica.vassalli);
            lista2.add(tipoCaratteristica.popolo);
            lista2.add(tipoCaratteristica.fazioni);
        } else if (i==2)
        {
            num = Generatore.getValore(1);
            lista2.add(tipoCaratteristica.chiesa);
            lista2.add(tipoCaratteristica.nobilta);
            lista2.add(tipoCaratteristica.vassalli);
            lista2.add(tipoCaratteristica.popolo);
            lista2.add(tipoCaratteristica.fazioni);
            caratt = 2;
        } else if (i==3)
        {
            num = Generatore.getValore(1);
            lista2.add(tipoCaratteristica.chiesa);
            lista2.add(tipoCaratteristica.nobilta);
            caratt = 1;
        }

        InfluenzaCaratteristiche in;
        tipoCaratteristica tc;
        ArrayList<tipoCaratteristica> listaDef = new ArrayList<tipoCaratteristica>();
        if (lista2.size()>0) {
            // The loop terminates only while caratt is no larger than the pool size: 3 of 5, 2 of
            // 5 and 1 of 2 here.
            while (listaDef.size() != caratt) {

                int val = Utility.getNumero(0, lista2.size());
                tc = lista2.get(val);
                if (!listaDef.contains(tc)) {
                    listaDef.add(tc);
                }
            }

            for (int z = 0; z < listaDef.size(); z++) {
                in = new InfluenzaCaratteristiche(0, num, listaDef.get(z));
                lista.add(in);
            }
        }
        return lista;
    }

    /**
     * The costs mirror the benefits. i = 1 costs two of oro, cibo and cultura at getValore(-2), i
     * = 2 costs one of them at getValore(-1), and i = 3 costs nothing.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> lista2 = new ArrayList<tipoCaratteristica>();

        int c = Generatore.getValore(0);
        int num = 2;
        if (i==1)
        {
            c = Generatore.getValore(-2);
            lista2.add(tipoCaratteristica.oro);
            lista2.add(tipoCaratteristica.cibo);
            lista2.add(tipoCaratteristica.cultura);
            num = 2;
        } else if (i==2)
        {
            c = Generatore.getValore(-1);
            lista2.add(tipoCaratteristica.oro);
            lista2.add(tipoCaratteristica.cibo);
            lista2.add(tipoCaratteristica.cultura);
            num = 1;
        } else if (i==3)
        {
            c = Generatore.getValore(0);
            // With num = 0 and an empty lista2 the draw is skipped, so choice 3 and the back
            // choice (i = 13) return no costs.
            num = 0;
        }
        ArrayList<tipoCaratteristica> lista3 = new ArrayList<tipoCaratteristica>();
        InfluenzaCaratteristiche in;
        tipoCaratteristica tc;
        if (lista2.size()>0) {
            while (lista3.size() != num) {
                int val = Utility.getNumero(0, lista2.size());
                tc = lista2.get(val);
                if (!lista3.contains(tc)) {
                    lista3.add(tc);
                }
            }

            // Every selected cost shares the single value c computed before the draw.
            for (int z = 0; z < lista3.size(); z++) {
                in = new InfluenzaCaratteristiche(0, c, lista3.get(z));
                lista.add(in);
            }
        }
        return lista;
    }

    public String generaDescrizioneFallimento(int i) {
        return "";
    }

    public String generaImmagine(int i) {
        return "evento_funerale_semplice";
    }
}
