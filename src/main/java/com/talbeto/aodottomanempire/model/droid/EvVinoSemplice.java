/*
 * Builds a single-scene economy event. The scene has three answers, shown in random order, which
 * trade a rise in nobilta (and, for the first answer, also popolo and vassalli) against losses in
 * infrastrutture and cibo, followed by a fixed go-back choice. Every getter here is called by the
 * Evento constructor through super(...), so the title, sound, image and the whole scene list are
 * fixed once, when the object is built. That includes the randomly drawn benefits and costs. The
 * choice number links getScene to getBenefici, getPossibiliCosti and the description methods, and
 * a number without a case in those switches gets no effects.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvVinoSemplice extends Evento
{
    /**
     * Passes every argument straight to the Evento constructor, which sets context and then calls
     * the overrides below, so none of them may rely on state this class would set after super
     * returns.
     */
    public EvVinoSemplice(int sequenza, String idClasse, int anno, int trimestre, int id_datieventopartita, Context c)
    {
        super(sequenza, idClasse, anno, trimestre, id_datieventopartita, c);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.economia;
    }

    @Override
    public String getTitolo()
    {
        return context.getString(R.string.loc_ui_vino_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione()
    {
        return context.getString(R.string.loc_ui_vino_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack(){
        // Resolves the sound through a Suono built for tipoSuono.festa_banchetto_corta and returns
        // only its url_suono, which Evento stores in url_soundtrack.
        Suono s = new Suono(tipoSuono.festa_banchetto_corta);
        return s.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene()
    {
        // Returns a list holding exactly one scene, built from the choices below.
        ArrayList<Scena> l = new ArrayList<>();
        Scena scena;

        Scelta sc;
        ArrayList<Scelta> listaPossibili = new ArrayList<>();
        ArrayList<Scelta> listaDaMostrare = new ArrayList<>();

        // Choices 1 to 3 differ only in text key and number; the number is passed to getBenefici,
        // getPossibiliCosti and the description methods, so each choice gets its own effects,
        // drawn now and kept in the Scelta.
        sc = new Scelta(
                1,
                this.context.getString(R.string.loc_ui_vino_semplice_scena_1_scelta_1),
                "",
                false,
                this.getBenefici(1),
                this.getPossibiliCosti(1),
                100,
                this.generaDescrizioneFallimento(1),
                this.generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                this.context);
        listaPossibili.add(sc);

        sc = new Scelta(
                2,
                this.context.getString(R.string.loc_ui_vino_semplice_scena_1_scelta_2),
                "",
                false,
                this.getBenefici(2),
                this.getPossibiliCosti(2),
                100,
                this.generaDescrizioneFallimento(2),
                this.generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,
                "",
                this.context);
        listaPossibili.add(sc);

        sc = new Scelta(
                3,
                this.context.getString(R.string.loc_ui_vino_semplice_scena_1_scelta_3),
                "",
                false,
                this.getBenefici(3),
                this.getPossibiliCosti(3),
                100,
                this.generaDescrizioneFallimento(3),
                this.generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,
                "",
                this.context);
        listaPossibili.add(sc);


        // Draws random indexes until all three choices are placed, so the result is the three
        // options in shuffled order; the loop only ends if listaPossibili holds at least three
        // distinct entries, so that count must never drop below the target of 3.
        while (listaDaMostrare.size() < 3) {
            int n = Utility.getNumero(0, listaPossibili.size());
            Scelta s = listaPossibili.get(n);
            if (!listaDaMostrare.contains(s)){
                listaDaMostrare.add(s);
            }

        }

        // Choice 13 is added after the shuffle, so it is always last; it has no case in
        // getBenefici or getPossibiliCosti, so both of its lists come back empty, and it carries
        // its own explanation string instead of outcome texts.
        Scelta scen1 = new Scelta(
                13,
                this.context.getString(R.string.scelta_torna_indietro),
                "",
                false,
                this.getBenefici(13),
                this.getPossibiliCosti(13),
                100,
                "",
                "",
                tipoScelta.impegniStagionali,
                this.context.getString(R.string.scelta_torna_indietro_spiegazione),
                this.context);

        listaDaMostrare.add(scen1);

        // generaTitoloScena and generaDescrizioneScena each pick one of two variants, so the scene
        // text can differ between builds.
        scena = new Scena(
                this.generaTitoloScena(1),
                this.generaDescrizioneScena(1),
                this.generaImmagine(1),
                "",
                listaDaMostrare,
                this.context
        );

        l.add(scena);


        return l;
    }


    @Override
    public String generaDescrizioneSuccesso(int numeroScelta)
    {
        String s = "";

        switch (numeroScelta)
        {
            default:
                // Every choice number falls to default and gets the same success text, with the
                // _TITOLO_ placeholder replaced by a freshly generated value.
                s = this.context.getString(R.string.loc_ui_vino_semplice_scena_1_successo);
                s = s.replace("_TITOLO_", Generatore.generaTitolo(this.context));
                break;
        }
        return s;
    }

    @Override
    public String generaTitoloScena(int numeroScena)
    {
        String s;
        int num;
        ArrayList<String> vet = new ArrayList<String>();
        // Only scene 1 fills vet; for any other number the list stays empty and vet.get throws, so
        // callers must pass 1.
        switch (numeroScena) {
            case 1:
                vet.add(this.context.getString(R.string.loc_ui_vino_semplice_scena_1_titolo_1));
                vet.add(this.context.getString(R.string.loc_ui_vino_semplice_scena_1_titolo_2));
                break;
        }
        // Picks one of the two variants by index; generaDescrizioneScena uses the same
        // draw-and-replace pattern.
        num = Utility.getNumero(0, vet.size());
        s = vet.get(num);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return s;
    }

    @Override
    public String generaDescrizioneScena(int numeroScena)
    {
        String s;
        int num;
        ArrayList<String> vet = new ArrayList<String>();
        switch (numeroScena)
        {
            case 1:
                vet.add(this.context.getString(R.string.loc_ui_vino_semplice_scena_1_descrizione_1));
                vet.add(this.context.getString(R.string.loc_ui_vino_semplice_scena_1_descrizione_2));
                break;
        }
        num = Utility.getNumero(0, vet.size());
        s = vet.get(num);
        s = s.replace("_TITOLO_", Generatore.generaTitolo(this.context));
        return s;
    }

    @Override
    public String generaImmagine(int numeroScena)
    {
        // Same key as getImmagine, so the scene and the event share one image.
        String s = "evento_vino_semplice";
        return s;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta)
    {
        // No choice lists any characteristic, so the result is always empty.
        ArrayList<tipoCaratteristica> l = new ArrayList<tipoCaratteristica>();
        switch (numeroScelta)
        {
            case 0:
                break;
        }
        return l;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta)
    {
        ArrayList<InfluenzaCaratteristiche> listaBenefici = new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<tipoCaratteristica> listaParametriAumentati = new ArrayList<tipoCaratteristica>();
        // valore is drawn once per call and shared by every characteristic picked below; each case
        // redraws it at its own level: 2 for choices 1 and 2, 1 for choice 3.
        int valore = Generatore.getValore(0);
        int quantiBenefici = 3;
        int i;

        switch (numeroScelta)
        {
            case 1:
                valore = Generatore.getValore(2);
                // Choice 1 keeps quantiBenefici at 3 with exactly three candidates, so popolo,
                // nobilta and vassalli are all raised and only their order is random.
                listaParametriAumentati.add(tipoCaratteristica.popolo);
                listaParametriAumentati.add(tipoCaratteristica.nobilta);
                listaParametriAumentati.add(tipoCaratteristica.vassalli);
                break;
            case 2:
                valore = Generatore.getValore(2);
                listaParametriAumentati.add(tipoCaratteristica.nobilta);
                quantiBenefici = 1;
                break;
            case 3:
                valore = Generatore.getValore(1);
                listaParametriAumentati.add(tipoCaratteristica.nobilta);
                quantiBenefici = 1;
                break;
            default:
                // Other numbers, such as the go-back choice 13, leave the candidate list empty, so
                // the guard below skips selection and no benefit is returned.
                quantiBenefici = 1;
                break;
        }


        ArrayList<tipoCaratteristica> listaScelti = new ArrayList<>();
        if (listaParametriAumentati.size() > 0){
            // Picks distinct candidates at random until quantiBenefici are chosen; that count must
            // not exceed the number of distinct candidates, or the loop never ends.
            while (listaScelti.size() != quantiBenefici) {
                int n = Utility.getNumero(0, listaParametriAumentati.size());
                tipoCaratteristica val = listaParametriAumentati.get(n);
                if (!listaScelti.contains(val)){
                    listaScelti.add(val);
                }
            }

            for (i = 0; i < listaScelti.size(); i++) {
                // Each benefit is an InfluenzaCaratteristiche with 0 as first argument, the shared
                // valore and one chosen characteristic.
                listaBenefici.add(new InfluenzaCaratteristiche(0, valore, listaScelti.get(i)));
            }


        }

        return listaBenefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta)
    {
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<>();
        ArrayList<tipoCaratteristica> listaParametriRidotti = new ArrayList<>();
        // Costs follow the getBenefici pattern with negative levels: choice 1 lowers both
        // infrastrutture and cibo at level -2, choice 2 lowers both at -1, and choice 3 lowers
        // only infrastrutture at -1.
        int valore = Generatore.getValore(0);
        int numCosti = 2;
        int i;

        switch (numeroScelta) {
            case 1:
                valore = Generatore.getValore(-2);
                listaParametriRidotti.add(tipoCaratteristica.infrastrutture);
                listaParametriRidotti.add(tipoCaratteristica.cibo);
                break;
            case 2:
                valore = Generatore.getValore(-1);
                listaParametriRidotti.add(tipoCaratteristica.infrastrutture);
                listaParametriRidotti.add(tipoCaratteristica.cibo);
                break;
            case 3:
                valore = Generatore.getValore(-1);
                listaParametriRidotti.add(tipoCaratteristica.infrastrutture);
                numCosti = 1;
                break;
            default:
                // Other numbers get an empty candidate list and therefore no cost.
                numCosti = 1;
                break;
        }


        ArrayList<tipoCaratteristica> listaScelti = new ArrayList<>();
        if (listaParametriRidotti.size() > 0){
            // With numCosti 2 and two candidates, both are taken and only their order is random;
            // numCosti must stay within the candidate count for the loop to end.
            while (listaScelti.size() != numCosti) {
                int n = Utility.getNumero(0, listaParametriRidotti.size());
                tipoCaratteristica val = listaParametriRidotti.get(n);
                if (!listaScelti.contains(val)){
                    listaScelti.add(val);
                }
            }

            for (i = 0; i < listaScelti.size(); i++) {
                listaCosti.add(new InfluenzaCaratteristiche(0, valore, listaScelti.get(i)));
            }
        }


        return listaCosti;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta)
    {
        // No choice has a failure text, so every Scelta receives an empty string.
        String s = "";

        return s;
    }

    @Override
    public boolean getEventoStorico()
    {
        return false;
    }

    @Override
    public String getImmagine()
    {
        return "evento_vino_semplice";
    }

    @Override
    public String getSoggetto()
    {
        // No subject is set for this event.
        return "";
    }
}
