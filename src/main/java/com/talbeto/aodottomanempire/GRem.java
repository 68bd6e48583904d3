/*
 * Remote game configuration. This is a plain stand-in for a remote-configuration service: it holds
 * the default configuration locally, in a single instance, and nothing ever overwrites it.
 * CARCRITICA_INCIDENZA_CESTA_1..4 are the percentages with which each chest draws a critical
 * characteristic; GPT_ON_OFF = 1 enables the dialogue events, whose periods in years (never 0)
 * are the GPT_CHAT_*_ANNI_RICORRENZA values.
 */
package com.talbeto.aodottomanempire;

public class GRem {

    private static GRem instance;

    public int CARCRITICA_INCIDENZA_CESTA_1;
    public int CARCRITICA_INCIDENZA_CESTA_2;
    public int CARCRITICA_INCIDENZA_CESTA_3;
    public int CARCRITICA_INCIDENZA_CESTA_4;

    public int GPT_ON_OFF;
    public int GPT_CHAT_PARENTI_ANNI_RICORRENZA;
    public int GPT_CHAT_PARTNER_ANNI_RICORRENZA;
    public int GPT_CHAT_LEADER_ANNI_RICORRENZA;

    private GRem() {
        // Configurazione predefinita: le ceste piu' preziose pescano piu' spesso una
        // caratteristica critica.
        CARCRITICA_INCIDENZA_CESTA_1 = 25;
        CARCRITICA_INCIDENZA_CESTA_2 = 40;
        CARCRITICA_INCIDENZA_CESTA_3 = 60;
        CARCRITICA_INCIDENZA_CESTA_4 = 80;

        GPT_ON_OFF = 1;
        GPT_CHAT_PARENTI_ANNI_RICORRENZA = 5;
        GPT_CHAT_PARTNER_ANNI_RICORRENZA = 3;
        GPT_CHAT_LEADER_ANNI_RICORRENZA = 4;
    }

    public static synchronized GRem getInstance() {
        if (instance == null) {
            instance = new GRem();
        }
        return instance;
    }
}
