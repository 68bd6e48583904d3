/*
 * Builds a simple fortune event around a letter from a random noble, whose name fills the _NOME_
 * placeholders in the choices and the description. getScene creates three choices in random order
 * plus a fixed go-back choice. Each choice gets its benefits and costs from getBenefici and
 * getPossibiliCosti at construction. There is no loyalty level, so the values depend only on the
 * choice id. Every choice rewards the same two categories with decreasing values, and only choices
 * 1 and 2 carry costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvLetteraSemplice extends Evento {

    public EvLetteraSemplice(int anno, String immagine, int capillaritàRegionale, int oreGiornaliere, int statoCivile, Context context) {
        super(anno, immagine, capillaritàRegionale, oreGiornaliere, statoCivile, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.fortuna;
    }

    @Override
    public String getSoggetto() {
        // Returns a plain name with no separator, so the other methods use soggetto directly.
        return new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.lettera_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.lettera_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_lettera_semplice";
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.positiva_corta).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        ArrayList<Scelta> scelte = new ArrayList<>();
        // The inherited soggetto fills _NOME_. This Scelta constructor takes no list of state
        // changes.
        scelte.add(new Scelta(1, context.getString(R.string.lettera_semplice_scena_1_scelta_1).replace("_NOME_",soggetto),"", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(2, context.getString(R.string.lettera_semplice_scena_1_scelta_2).replace("_NOME_",soggetto),"", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        scelte.add(new Scelta(3, context.getString(R.string.lettera_semplice_scena_1_scelta_3).replace("_NOME_",soggetto),"", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));

        ArrayList<Scelta> scelteActual = new ArrayList<>();
        // Same draw-until-distinct loop: it places all three choices in random order.
        while(scelteActual.size() < 3){
            Scelta s = scelte.get(Utility.getNumero(0,scelte.size()));
            if(!(scelteActual.contains(s))){
                scelteActual.add(s);
            }
        }

        // Scelta per tornare indietro
        scelteActual.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // Single scene built from id 1, always using the fixed letter image.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteActual, context));

        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta){
        return context.getString(R.string.loc_ui_lettera_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int idScena) {
        return "evento_lettera_semplice";
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String> tmp = new ArrayList<>();
        if(idScena == 1) {
            tmp.add(context.getString(R.string.lettera_semplice_scena_1_titolo_1));
            tmp.add(context.getString(R.string.lettera_semplice_scena_1_titolo_2));
        }
        // Only scene 1 has titles; any other id leaves the list empty, and get throws.
        return tmp.get(Utility.getNumero(0, tmp.size())).replace("_TITOLO",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String> tmp = new ArrayList<>();
        // Ids other than 1 leave the list empty, and the get below then throws.
        if(idScena == 1) {
            tmp.add(context.getString(R.string.lettera_semplice_scena_1_descrizione_1));
            tmp.add(context.getString(R.string.lettera_semplice_scena_1_descrizione_2));
        }
        return tmp.get(Utility.getNumero(0, tmp.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",soggetto);
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        ArrayList<tipoCaratteristica> list = new ArrayList<>();
        return list;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> list = new ArrayList<>();

        ArrayList<tipoCaratteristica> catDisponibili = new ArrayList<>();
        int valoreBenefici = Generatore.getValore(0);
        // Each case offers exactly two candidates, so both are always chosen; the random draw only
        // sets their order.
        int nScelte= 2;

            switch (idScelta){
                case 1:
                    // Choice 1 gives fazioni and nobilta each getValore(3), choice 2 gives
                    // getValore(2), and choice 3 gives getValore(1).
                    valoreBenefici = Generatore.getValore(3);
                    catDisponibili.add(tipoCaratteristica.fazioni);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    break;
                case 2:
                    valoreBenefici = Generatore.getValore(2);
                    catDisponibili.add(tipoCaratteristica.fazioni);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    break;
                case 3:
                    valoreBenefici = Generatore.getValore(1);
                    catDisponibili.add(tipoCaratteristica.fazioni);
                    catDisponibili.add(tipoCaratteristica.nobilta);
                    break;
            }

        ArrayList<tipoCaratteristica> catScelte = new ArrayList<>();
        if(catDisponibili.size() > 0) {
            // Ends because nScelte equals the number of candidates; more required picks than
            // candidates would never finish.
            while (catScelte.size() != nScelte) {
                tipoCaratteristica tmp = catDisponibili.get(Utility.getNumero(0, catDisponibili.size()));
                if (!catScelte.contains(tmp)) {
                    catScelte.add(tmp);
                }
            }

            // Una per ogni scelta
            int count = 0;
            while (count < catScelte.size()) {
                list.add(new InfluenzaCaratteristiche(0, valoreBenefici,catScelte.get(count)));
                count++;
            }
        }

        return list;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> list = new ArrayList<>();

        ArrayList<tipoCaratteristica> catDisponibili = new ArrayList<>();
        int valoreCosti = Generatore.getValore(0);

        // Two distinct categories are charged out of the four candidates.
        int nScelte = 2;

            // Choice 3 and the go-back 13 have no case, so they return an empty cost list.
            switch (idScelta){
                case 1:
                    // Choice 1 costs getValore(-2) on two of oro, cultura, scienza and servi;
                    // choice 2 draws from the same four at getValore(-1).
                    valoreCosti = Generatore.getValore(-2);
                    catDisponibili.add(tipoCaratteristica.oro);
                    catDisponibili.add(tipoCaratteristica.cultura);
                    catDisponibili.add(tipoCaratteristica.scienza);
                    catDisponibili.add(tipoCaratteristica.servi);
                    break;
                case 2:
                    valoreCosti = Generatore.getValore(-1);
                    catDisponibili.add(tipoCaratteristica.oro);
                    catDisponibili.add(tipoCaratteristica.cultura);
                    catDisponibili.add(tipoCaratteristica.scienza);
                    catDisponibili.add(tipoCaratteristica.servi);
                    break;
            }

        ArrayList<tipoCaratteristica> catScelte = new ArrayList<>();
        if(catDisponibili.size() > 0) {
            while (catScelte.size() != nScelte) {
                tipoCaratteristica tmp = catDisponibili.get(Utility.getNumero(0, catDisponibili.size()));
                if (!catScelte.contains(tmp)) {
                    catScelte.add(tmp);
                }
            }

            // Una per ogni scelta
            int count = 0;
            while (count < catScelte.size()) {
                // Both chosen categories carry the same cost value.
                list.add(new InfluenzaCaratteristiche(0, valoreCosti,catScelte.get(count)));
                count++;
            }
        }

        return list;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // No failure text is provided for any choice.
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
