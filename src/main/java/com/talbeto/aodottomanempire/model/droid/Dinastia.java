/*
 * Plain data holder that pairs a dynasty name with an image number; the image URL starts blank.
 */
package com.talbeto.aodottomanempire.model.droid;

public class Dinastia {

    public String nome;
    public int num_img;
    public String url_immagine;

    public Dinastia(String nome, int num_img)
    {
        this.nome=nome;
        this.num_img=num_img;
        this.url_immagine="";
    }
}
