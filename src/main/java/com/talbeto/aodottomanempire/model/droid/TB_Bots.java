/*
 * Plain record mapped by Gson, with each JSON key matching its field name. Every value, including
 * the xp counters and the sync date, is held as a String and left unparsed here.
 */
package com.talbeto.aodottomanempire.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {

    @SerializedName("id")
    public String id;

    @SerializedName("password")
    public String password;

    @SerializedName("app")
    public String app;

    @SerializedName("xp_comprata")
    public String xp_comprata;

    @SerializedName("xp_utilizzata")
    public String xp_utilizzata;

    @SerializedName("xp_attuale")
    public String xp_attuale;

    @SerializedName("potenziamenti")
    public String potenziamenti;

    @SerializedName("data_sincronizzazione")
    public String data_sincronizzazione;
}
