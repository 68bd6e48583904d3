/*
 * Holds one castle element row and offers static lookups that all delegate to SingletonDati. The
 * constructors differ only in whether Id, data and livello are supplied. When data is not
 * supplied, it is built from today's date. The single-result lookups reduce the returned list to
 * its first entry, or to null when the list is empty. The existence check reduces the list to a
 * boolean.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DatiCastelloElementi {

    /**
     * Starts at 0, so the constructors without an Id parameter leave it at 0.
     */
    public int Id = 0;
    public String tipo_entita;
    public int codice;
    /**
     * Date as digits with no separators or zero padding: month 1 with day 12 gives the same digits
     * as month 11 with day 2, so this text does not sort or compare reliably as a date.
     */
    public String data;
    public int livello;
    public String nome;
    public int durata;   //È il numero di turni
    public int id_soggetto_1;
    public int id_soggetto_2;
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;


    /**
     * Builds an element without an Id, so Id stays 0, and stamps data with the current date.
     */
    public DatiCastelloElementi(String tipo_entita, int codice, int livello, String nome, int durata, int id_soggetto_1,
                                int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;

        // The leading empty string makes every + a string concatenation, so year, month and day
        // are appended as text rather than summed.
        this.data = "" + DateTime.now().getYear() +
                DateTime.now().getMonthOfYear() +
                DateTime.now().getDayOfMonth();
    }


    /**
     * Same as the first constructor but also takes the Id, and still stamps data with today's date
     * instead of taking it as an argument.
     */
    public DatiCastelloElementi(int Id, String tipo_entita, int codice, int livello, String nome, int durata,
                                int id_soggetto_1, int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {

        this.Id = Id;
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;

        this.data = "" + DateTime.now().getYear() +
                DateTime.now().getMonthOfYear() +
                DateTime.now().getDayOfMonth();
    }


    /**
     * Full form that keeps a supplied data string and computes no date.
     */
    public DatiCastelloElementi(int Id, String tipo_entita, int codice, String data, int livello, String nome,
                                int durata, int id_soggetto_1,
                                int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {

        this.Id = Id;
        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.livello = livello;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;

        this.data = data;
    }

    /**
     * Takes no Id and no livello, so both keep their int default of 0.
     */
    public DatiCastelloElementi(String tipo_entita, int codice, String data,
                                String nome, int durata, int id_soggetto_1,
                                int id_soggetto_2, int parametro_1, int parametro_2, int parametro_3) {

        this.tipo_entita = tipo_entita;
        this.codice = codice;
        this.nome = nome;
        this.id_soggetto_1 = id_soggetto_1;
        this.id_soggetto_2 = id_soggetto_2;
        this.durata = durata;
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;

        this.data = data;
    }



    //region .:: QUERY ::.


    public static ArrayList<DatiCastelloElementi> getListaElementi(Context contesto, tipoElementoCastello tipo){
        // Passes the text form of the tipo enum value, not the enum itself, to the singleton's
        // lookup.
        return SingletonDati.getInstance().getListaElementi(contesto, String.valueOf(tipo));
    }



    public static ArrayList<DatiCastelloElementi> getTitoliAssegnati(Context contesto, int ID_personaggio){
        return SingletonDati.getInstance().getTitoliAssegnati(contesto,ID_personaggio);
    }

    public static ArrayList<DatiCastelloElementi> getTitoliNonAssegnati(Context contesto){
        return SingletonDati.getInstance().getTitoliNonAssegnati(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getCimeliAssegnati(Context contesto, int ID_personaggio){
        return SingletonDati.getInstance().getCimeliAssegnati(contesto,ID_personaggio);
    }

    public static ArrayList<DatiCastelloElementi> getCimeliNonAssegnati(Context contesto){
        return SingletonDati.getInstance().getCimeliNonAssegnati(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getCimeliDanneggiati(Context contesto){
        return SingletonDati.getInstance().getCimeliDanneggiati(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getOspitiScaduti(Context contesto){
        return SingletonDati.getInstance().getOspitiScaduti(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getRewardsDaCompletare(Context contesto){
        return SingletonDati.getInstance().getRewardsDaCompletare(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getRewardsDaRiscuotere(Context contesto){
        return SingletonDati.getInstance().getRewardsDaRiscuotere(contesto);
    }

    public static ArrayList<DatiCastelloElementi> getRewardsCompletate(Context contesto){
        return SingletonDati.getInstance().getRewardsCompletate(contesto);
    }

    /**
     * Returns the first matching element, or null when the singleton finds none; callers must
     * check for null.
     */
    public static DatiCastelloElementi getElemntoCastelloByID(int ID_Elemento, Context contesto){
        ArrayList<DatiCastelloElementi> elementiCastello = SingletonDati.getInstance().getElemntoCastelloByID(ID_Elemento,contesto);

        if (elementiCastello.size()>0){
            return elementiCastello.get(0);
        }

        return null;
    }

    /**
     * Only the first row is returned even if several match; which row comes first is decided by
     * the singleton's lookup.
     */
    public static DatiCastelloElementi getCimelioByIDPersonaggio(int ID_Personaggio, Context contesto){
        ArrayList<DatiCastelloElementi> cimeli = SingletonDati.getInstance().getCimelioByIDPersonaggio(ID_Personaggio,contesto);

        if (cimeli.size()>0){
            return cimeli.get(0);
        }

        return null;
    }


    /**
     * Same first-or-null rule as the other single-element lookups.
     */
    public static DatiCastelloElementi getTitoloByIDPersonaggio(int ID_Personaggio, Context contesto){
        ArrayList<DatiCastelloElementi> titoli = SingletonDati.getInstance().getTitoloByIDPersonaggio(ID_Personaggio,contesto);

        if (titoli.size()>0){
            return titoli.get(0);
        }

        return null;
    }




    /**
     * True as soon as the singleton returns at least one row; the rows themselves are discarded.
     */
    public static boolean verificaEsistenzaOspite(int ID_ospite, Context contesto){
        ArrayList<DatiCastelloElementi> ospiti =
                SingletonDati.getInstance().verificaEsistenzaOspite(ID_ospite,contesto);

        return (ospiti.size()>0);

    }


    //endregion

}
