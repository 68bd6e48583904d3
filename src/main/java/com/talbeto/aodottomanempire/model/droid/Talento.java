/*
 * Describes one talent: its points cap, its per-point effect, the current score read from stored
 * parameters, and localized texts built from resource keys derived from the talent type. The
 * constructor must call inizializzaParametri first, because the title and effect text use
 * max_punti and modificatore. getTalenti supplies the fixed list of fourteen talent types from
 * which these objects are built.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

public class Talento {

    /**
     * The type's string form is the base of every resource key and of the image name.
     */
    public tipoTalento tipo;
    public int punti_disponibili;
    public int punteggio;
    public String titolo;
    public String descrizione;
    public String descrizioneEffetti;
    public String url_immagine;
    public String etichetta;
    /**
     * Cap and per-point effect come from inizializzaParametri, and a type without a case there
     * leaves both at 0.
     */
    public int max_punti;
    public int modificatore;

    Context context;

    public Talento(tipoTalento tipo, Context mContext) {
        this.context = mContext;
        this.tipo = tipo;
        inizializzaParametri();
        this.url_immagine = this.tipo.toString();
        // The score is read from stored parameters, not computed here.
        this.punteggio = DatiParametri.getValoreParametro(this.tipo,this.context);
        // The title shows the score over the cap, for example "Title [2/5]" for a score of 2 on a
        // five-point talent.
        this.titolo = Utility.getValoreDaChiaveRisorsaFile(tipo+"_titolo",this.context)+" ["+String.valueOf(this.punteggio)+"/"+String.valueOf(this.max_punti)+"]";
        this.etichetta = Utility.getValoreDaChiaveRisorsaFile(this.tipo+"_titolo",this.context).toUpperCase();
        this.descrizione = Utility.getValoreDaChiaveRisorsaFile(tipo+"_descrizione",this.context);
        this.descrizioneEffetti = Utility.getValoreDaChiaveRisorsaFile(tipo+"_effetto",this.context);
        // _NUM1_ is the effect of one point and _NUM2_ is the effect at the cap, so
        // talento_longevita shows 5 and 5*5 = 25.
        this.descrizioneEffetti = this.descrizioneEffetti.replace("_NUM1_", String.valueOf(this.modificatore));
        this.descrizioneEffetti = this.descrizioneEffetti.replace("_NUM2_", String.valueOf(this.max_punti * this.modificatore));
    }

    private void inizializzaParametri() {
        // Ten basic talents cap at 5 points with a fixed modifier between 1 and 5. The four
        // competence talents below cap at 10 and share one modifier from Parametri.
        switch (this.tipo) {
            case talento_comando:
                this.max_punti = 5;
                this.modificatore = 3;
                break;
            case talento_diplomazia:
                this.max_punti = 5;
                this.modificatore = 3;
                break;
            case talento_discendenza:
                this.max_punti = 5;
                this.modificatore = 2;
                break;
            case talento_fortuna:
                this.max_punti = 5;
                this.modificatore = 3;
                break;
            case talento_geometria:
                this.max_punti = 5;
                this.modificatore = 3;
                break;
            case talento_longevita:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case talento_negoziazione:
                this.max_punti = 5;
                this.modificatore = 2;
                break;
            case talento_logistica:
                this.max_punti = 5;
                this.modificatore = 1;
                break;
            case talento_resistenza:
                this.max_punti = 5;
                this.modificatore = 5;
                break;
            case talento_strategia:
                this.max_punti = 5;
                this.modificatore = 3;
                break;
            case talento_retorica:
                // With a Parametri value of 4, for example, the effect text would show 4 per point
                // and 40 at the cap.
                this.max_punti = 10;
                this.modificatore = Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_arteguerra:
                this.max_punti = 10;
                this.modificatore = Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_spionaggio:
                this.max_punti = 10;
                this.modificatore = Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_amministrazione:
                this.max_punti = 10;
                this.modificatore = Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
        }
    }

    /**
     * Returns a new list on each call, in a fixed order that differs from the switch order
     * (logistica comes before longevita). The caller can change the list without affecting later
     * calls.
     */
    public static ArrayList<tipoTalento> getTalenti () {
        ArrayList<tipoTalento> result = new ArrayList<tipoTalento>();

        result.add(tipoTalento.talento_comando);
        result.add(tipoTalento.talento_diplomazia);
        result.add(tipoTalento.talento_discendenza);
        result.add(tipoTalento.talento_fortuna);
        result.add(tipoTalento.talento_geometria);
        result.add(tipoTalento.talento_logistica);
        result.add(tipoTalento.talento_longevita);
        result.add(tipoTalento.talento_negoziazione);
        result.add(tipoTalento.talento_resistenza);
        result.add(tipoTalento.talento_strategia);
        result.add(tipoTalento.talento_retorica);
        result.add(tipoTalento.talento_arteguerra);
        result.add(tipoTalento.talento_spionaggio);
        result.add(tipoTalento.talento_amministrazione);

        return result;
    }

}
