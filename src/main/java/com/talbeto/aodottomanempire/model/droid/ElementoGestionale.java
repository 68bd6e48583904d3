/*
 * Abstract base for management items, holding a title, description, id, image paths, six
 * value/label/help field triples and PageGestioneDettaglio index state. Its constructor stores the
 * context and asks the subclass for its tipoElementoGestionale through setTipo.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

public abstract class ElementoGestionale {

    public String titolo;
    public String descrizione;
    public int ID;
    public tipoElementoGestionale tipo;
    public Context context;
    public String etiSuperiore;
    public String etiInferiore;
    public int PageGestioneDettaglio_indiceTipologia;
    public int PageGestioneDettaglio_indiceOrdina;
    public int PageGestioneDettaglio_regione;
    public int punteggio3;
    /**
     * Six parallel triples follow, numbered 1 to 6, each holding a value, its label and its help
     * text.
     */
    public String valoreCampo1;
    public String etiCampo1;
    public String aiutoCampo1;
    public String valoreCampo2;
    public String etiCampo2;
    public String aiutoCampo2;
    public String valoreCampo3;
    public String etiCampo3;
    public String aiutoCampo3;
    public String valoreCampo4;
    public String etiCampo4;
    public String aiutoCampo4;
    public String valoreCampo5;
    public String etiCampo5;
    public String aiutoCampo5;
    public String valoreCampo6;
    public String etiCampo6;
    public String aiutoCampo6;

    public int aperturaDaPagina;

    public String url_immagine;
    public String url_immagine_small_left;
    public String url_immagine_small_rigth;

    public ElementoGestionale(Context context)
    {
        this.context=context;
        // setTipo is an overridden method called from the base constructor, so it runs before the
        // subclass's own field initializers and constructor body. An override must return its type
        // without reading subclass fields.
        this.tipo =setTipo();
    }

    //il tipo è definito in maniera differente in relazione al tipo di elemento
    public abstract tipoElementoGestionale setTipo();
    /**
     * Subclasses implement this; the base class never calls it.
     */
    public abstract void generaDescrizioniCarta();
}
