/*
 * Decides, inside the constructor, the events of the family's life for one quarter, among the
 * relatives alive with the sovereign. With relazioniMatrimoni true it chooses the unmarried adults
 * whose marriage is to be arranged (listaIdSoggettiEvMatrimoni) and rolls a love affair for each
 * other adult relative through ParenteRelazione (listaEventiRelazione). With false it chooses the
 * social events between two adults of the family (listaEventiSociali, told in rapportoEventi), the
 * deeds of a relative's character, good or bad (listaEventiCarattere), and the relatives taken by
 * their passion (listaIdSoggettiEvPassioni). In that case every member takes the initiative once a
 * year, in the quarter of his turn. Nothing is written here: Stagione stores the results.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//classe che gestisce gli eventi sociali dei parenti
public class ParenteAIEventiSociali {

    //probabilita' dei singoli eventi per ogni parente
    private static final int PERC_MATRIMONIO = 25;
    private static final int PERC_EVENTO_SOCIALE = 40;
    private static final int PERC_EVENTO_CARATTERE = 15;
    private static final int PERC_EVENTO_PASSIONE = 15;

    //codici degli eventi sociali (azione della relazione tra parenti)
    private static final int SOCIALE_PASSIONE_CONDIVISA = 1;
    private static final int SOCIALE_AMICIZIA = 2;
    private static final int SOCIALE_RICONCILIAZIONE = 3;
    private static final int SOCIALE_LITE = 4;
    private static final int SOCIALE_OFFESA = 5;

    Context context;
    int numTrimestre;

    public ArrayList<Integer> listaIdSoggettiEvMatrimoni;
    public ArrayList<ParenteRelazione> listaEventiRelazione;
    public ArrayList<ParenteEventoSociale> listaEventiSociali;
    public ArrayList<ParenteEventoCarattere> listaEventiCarattere;
    public ArrayList<Integer> listaIdSoggettiEvPassioni;

    //resoconto degli eventi sociali, una riga per evento
    public String rapportoEventi;

    //costruttore
    public ParenteAIEventiSociali(int numTrimestre, boolean relazioniMatrimoni, Context context) {
        this.context = context;
        this.numTrimestre = numTrimestre;

        //inizializzazione
        listaIdSoggettiEvMatrimoni = new ArrayList<>();
        listaEventiRelazione = new ArrayList<>();
        listaEventiSociali = new ArrayList<>();
        listaEventiCarattere = new ArrayList<>();
        listaIdSoggettiEvPassioni = new ArrayList<>();
        rapportoEventi = "";

        //parenti vivi, sovrano compreso
        ArrayList<Parente> parenti = DatiParente.getDatiParentiViviConSovrano(context);

        if (relazioniMatrimoni) {
            generaEventiRelazioniMatrimoni(parenti);
        } else {
            generaEventiSociali(parenti);
        }
    }


    //matrimoni da combinare e relazioni sentimentali dei parenti adulti
    public void generaEventiRelazioniMatrimoni(ArrayList<Parente> parenti) {
        for (Parente parente : parenti) {

            //il sovrano ha i suoi eventi dell'harem, i bambini non si sposano
            if ((parente.tipo == tipoPersonaggio.sovrano) || (parente.età < Parametri.IMG_PARENTI_ETA_BAMBINI())) {
                continue;
            }

            if ((parente.partner == 0) && (parente.caratteristiche.amante == 0) && (Utility.getNumero(1, 101) <= PERC_MATRIMONIO)) {
                listaIdSoggettiEvMatrimoni.add(parente.id_personaggio);
            } else {
                //codice 0: nessuna relazione
                ParenteRelazione relazione = new ParenteRelazione(parente, context);
                if (relazione.codice != 0) {
                    listaEventiRelazione.add(relazione);
                }
            }
        }
    }


    //eventi sociali tra adulti, eventi del carattere e delle passioni dei parenti
    public void generaEventiSociali(ArrayList<Parente> parenti) {
        ArrayList<Parente> adulti = new ArrayList<>();
        for (Parente parente : parenti) {
            if (parente.età >= Parametri.IMG_PARENTI_ETA_BAMBINI()) {
                adulti.add(parente);
            }
        }

        for (Parente parente : parenti) {

            //ognuno prende l'iniziativa una volta l'anno, nel trimestre che gli tocca
            if ((parente.id_personaggio % 4) + 1 != numTrimestre) {
                continue;
            }

            //evento sociale con un altro adulto della famiglia
            if ((parente.età >= Parametri.IMG_PARENTI_ETA_BAMBINI()) && (adulti.size() > 1) && (Utility.getNumero(1, 101) <= PERC_EVENTO_SOCIALE)) {
                Parente altro = parente;
                while (altro == parente) {
                    altro = adulti.get(Utility.getNumero(0, adulti.size()));
                }
                ParenteEventoSociale evento = creaEventoSociale(parente, altro);
                listaEventiSociali.add(evento);

                //riga del resoconto
                if (!rapportoEventi.equals("")) {
                    rapportoEventi += "\n";
                }
                rapportoEventi += "• " + evento.titolo + ": " + evento.descrizione;
            }

            //carattere e passioni sono eventi dei parenti, non del sovrano
            if (parente.tipo == tipoPersonaggio.sovrano) {
                continue;
            }

            int d100 = Utility.getNumero(1, 101);
            if (d100 <= PERC_EVENTO_CARATTERE) {
                //l'intervento e' positivo tanto piu' il parente e' leale, e piu' spesso se il suo tratto e' una virtu' (sotto 100)
                int percPositivo = parente.lealtà;
                if (parente.caratteristiche.tratto_caratteriale < 100) {
                    percPositivo += 20;
                } else {
                    percPositivo -= 20;
                }
                listaEventiCarattere.add(new ParenteEventoCarattere(parente.id_personaggio, Utility.getNumero(1, 101) <= percPositivo));
            } else if (d100 <= PERC_EVENTO_CARATTERE + PERC_EVENTO_PASSIONE) {
                listaIdSoggettiEvPassioni.add(parente.id_personaggio);
            }
        }
    }


    //evento sociale tra due adulti, dai loro tratti e dalla loro intesa
    public ParenteEventoSociale creaEventoSociale(Parente par1, Parente par2) {
        int m = Parametri.RELAZIONI_MODIFICATORE_TRATTI();
        boolean virtuoso1 = par1.caratteristiche.tratto_caratteriale < 100;
        boolean virtuoso2 = par2.caratteristiche.tratto_caratteriale < 100;
        int codice;
        int modificatore;

        if (par1.caratteristiche.tratto_passione == par2.caratteristiche.tratto_passione) {
            codice = SOCIALE_PASSIONE_CONDIVISA;
            modificatore = 2 * m;
        } else if (virtuoso1 && virtuoso2) {
            //due virtuosi fanno amicizia, o fanno pace se erano in cattivi rapporti
            if (DatiParenteRelazioni.calcolaIntesaEventiConParente(par1.id_personaggio, par2.id_personaggio, context) < 0) {
                codice = SOCIALE_RICONCILIAZIONE;
            } else {
                codice = SOCIALE_AMICIZIA;
            }
            modificatore = m;
        } else if (!virtuoso1 && !virtuoso2) {
            codice = SOCIALE_LITE;
            modificatore = -m;
        } else {
            //tra un virtuoso e un vizioso: una lite, oppure l'offesa del vizioso
            if (Utility.getNumero(1, 101) <= 50) {
                codice = SOCIALE_LITE;
                modificatore = -m;
            } else {
                codice = SOCIALE_OFFESA;
                modificatore = -2 * m;
                //chi offende prende l'iniziativa
                if (virtuoso1) {
                    Parente offensore = par2;
                    par2 = par1;
                    par1 = offensore;
                }
            }
        }

        String titolo = Utility.getValoreDaChiaveRisorsaFile("aipar_sociale_" + String.valueOf(codice) + "_titolo", context);
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("aipar_sociale_" + String.valueOf(codice) + "_descrizione", context);
        descrizione = descrizione.replace("_NOME1_", getNomeParente(par1)).replace("_NOME2_", getNomeParente(par2));

        return new ParenteEventoSociale(par1, par2, codice, par1.id_personaggio, modificatore, titolo, descrizione);
    }


    //nome con il grado di parentela, ad es. "Selim Bey (Brother)"
    public String getNomeParente(Parente parente) {
        String grado = parente.descParentela;
        if (parente.tipo == tipoPersonaggio.sovrano) {
            grado = context.getString(R.string.eti_sovrano);
        }
        return parente.nomeCompleto.trim() + " (" + grado + ")";
    }

}
