/*
 * Runs the yearly diplomacy of the AI factions inside the constructor. Each faction active in the
 * current act may send one mission to another AI faction and one to the player. The mission comes
 * from the state and the understanding between the two, the faction's foreign policy and
 * temperament and the balance of their soldiers. A mission between AI factions is answered at once,
 * so it carries the state it leaves behind, and it is told in rapportoEventi. A mission to the
 * player waits for his answer in its own event. Nothing is written here: Stagione stores every
 * mission as a relation row right after construction.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

//classe che gestisce le missioni diplomatiche dell'AI delle fazioni
public class FazioneAIAzioniDiplomache {

    //stato di pace (Parametri: 1, il valore in assenza di relazioni, e' la pace)
    private static final int STATO_PACE = 1;
    //probabilita' che una fazione mandi una missione a un'altra fazione dell'IA e al giocatore
    private static final int PERC_MISSIONE_IA = 50;
    private static final int PERC_MISSIONE_GIOCATORE = 25;
    //anni senza scontri dopo i quali una fazione stanca della guerra chiede la pace
    private static final int ANNI_STANCHEZZA_GUERRA = 2;
    //soglie dell'intesa (come in FazioneIntesaDiplomatica: ostile fino a 35, amichevole da 65)
    private static final int INTESA_OSTILE = 35;
    private static final int INTESA_AMICHEVOLE = 65;
    //quota dei soldati oltre la quale una fazione pretende un tributo
    private static final int FORZA_PER_TRIBUTO = 60;
    //effetto sull'intesa di una proposta respinta
    private static final int EFFETTO_RIFIUTO = -5;

    Context context;
    /**
     * Current act number, read once in the constructor: only the factions of this act take part.
     */
    int numAtto;
    /**
     * Pairs of factions that already exchanged a mission this year, as "minId-maxId", so that the
     * second faction of a pair does not act on a state the first one has just changed.
     */
    ArrayList<String> coppieConMissione;

    //missioni tra fazioni dell'IA
    public ArrayList<FazioneAIMissioniDiplomatiche> listaMissioniVersoIA;

    //missioni delle fazioni dell'IA verso il giocatore
    public ArrayList<FazioneAIMissioniDiplomatiche> listaMissioniVersoGiocatore;

    //resoconto delle missioni tra fazioni dell'IA, una riga per missione
    public String rapportoEventi;

    //costruttore
    public FazioneAIAzioniDiplomache(Context context) {
        this.context = context;

        //inizializzazione
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        listaMissioniVersoIA = new ArrayList<>();
        listaMissioniVersoGiocatore = new ArrayList<>();
        coppieConMissione = new ArrayList<>();
        rapportoEventi = "";

        //fazioni attive e non sconfitte dell'atto, escluso il giocatore
        ArrayList<DatiFazione> listaFazioni = DatiFazione.getListaFazioneByAtto(numAtto, 0, context);
        DatiFazione giocatore = DatiFazione.getFazioneByID(0, context);
        int forzaGiocatore = DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(0, 0, context);

        for (DatiFazione fazione : listaFazioni) {
            int forzaFazione = DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(fazione.Id, 0, context);

            //missione verso un'altra fazione dell'IA scelta a caso
            if ((listaFazioni.size() > 1) && (Utility.getNumero(1, 101) <= PERC_MISSIONE_IA)) {
                DatiFazione altraFazione = fazione;
                while (altraFazione == fazione) {
                    altraFazione = listaFazioni.get(Utility.getNumero(0, listaFazioni.size()));
                }
                missioneVersoIA(fazione, forzaFazione, altraFazione);
            }

            //missione verso il giocatore
            if (Utility.getNumero(1, 101) <= PERC_MISSIONE_GIOCATORE) {
                missioneVersoGiocatore(fazione, forzaFazione, giocatore, forzaGiocatore);
            }
        }
    }


    //missione tra due fazioni dell'IA: la destinataria risponde subito
    public void missioneVersoIA(DatiFazione origine, int forzaOrigine, DatiFazione destinazione) {
        String coppia = Math.min(origine.Id, destinazione.Id) + "-" + Math.max(origine.Id, destinazione.Id);
        if (coppieConMissione.contains(coppia)) {
            return;
        }

        int stato = DatiFazioneRelazioni.getUltimoStatoDiplomatico(origine.Id, destinazione.Id, context);
        int intesa = new FazioneIntesaDiplomatica(origine.Id, destinazione.Id, stato, context).punteggio;
        int rapportoForze = calcolaRapportoForze(forzaOrigine, DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(destinazione.Id, 0, context));

        int codice = scegliMissione(origine, destinazione.Id, stato, intesa, rapportoForze, false);
        if (codice == 0) {
            return;
        }
        coppieConMissione.add(coppia);

        //risposta della fazione destinataria
        boolean accolta = Utility.getNumero(1, 101) <= calcolaPercentualeAccettazione(codice, intesa, rapportoForze);

        FazioneAIMissioniDiplomatiche missione = new FazioneAIMissioniDiplomatiche(origine, destinazione, codice, accolta, calcolaStatoAggiornato(codice, stato, accolta), calcolaEffettoIntesa(codice, accolta), context);
        listaMissioniVersoIA.add(missione);

        //riga del resoconto
        if (!rapportoEventi.equals("")) {
            rapportoEventi += "\n";
        }
        rapportoEventi += "• " + missione.titolo + ": " + missione.descrizione;
    }


    //missione verso il giocatore: la risposta arriva dall'evento che la mostra
    public void missioneVersoGiocatore(DatiFazione fazione, int forzaFazione, DatiFazione giocatore, int forzaGiocatore) {
        //lo stato della fazione e' quello verso il giocatore
        int intesa = new FazioneIntesaDiplomatica(0, fazione.Id, fazione.stato, context).punteggio;
        int rapportoForze = calcolaRapportoForze(forzaFazione, forzaGiocatore);

        int codice = scegliMissione(fazione, 0, fazione.stato, intesa, rapportoForze, true);
        if (codice == 0) {
            return;
        }

        //la guerra comincia con la dichiarazione e la denuncia rompe subito l'alleanza; per le proposte lo stato cambia solo con la risposta
        int stato = fazione.stato;
        if (codice == Parametri.MISDIP_DICHIARA_GUERRA()) {
            stato = Parametri.STATO_GUERRA();
        } else if ((codice == Parametri.MISDIP_DENUNCIA()) && (stato == Parametri.STATO_ALLEANZA())) {
            stato = STATO_PACE;
        }

        //l'effetto sull'intesa lo applica la scelta del giocatore nell'evento, quindi qui e' 0
        listaMissioniVersoGiocatore.add(new FazioneAIMissioniDiplomatiche(fazione, giocatore, codice, false, stato, 0, context));
    }


    //sceglie la missione (0 = nessuna) dallo stato, dall'intesa e dalla natura della fazione
    public int scegliMissione(DatiFazione origine, int idDestinazione, int stato, int intesa, int rapportoForze, boolean versoGiocatore) {
        //politica estera e temperamento vanno da 1 (conciliante, calmo) a 3 (espansionista, bellicoso)
        int aggressivita = origine.politica_estera + origine.temperamento;
        int codice = 0;

        if (stato == Parametri.STATO_GUERRA()) {

            //una fazione stanca della guerra, o conciliante, chiede la tregua se e' la piu' debole, la pace altrimenti
            if ((DatiFazioneRelazioni.calcolaInizioGuerra(origine.Id, idDestinazione, context) >= ANNI_STANCHEZZA_GUERRA) || (aggressivita <= 3)) {
                if (rapportoForze < 50) {
                    codice = Parametri.MISDIP_ARMISTIZIO();
                } else {
                    codice = Parametri.MISDIP_TRATTATO_PACE();
                }
            }

        } else if (stato == Parametri.STATO_ALLEANZA()) {

            //un'alleanza senza piu' intesa viene denunciata, altrimenti si rafforza
            if (intesa <= INTESA_OSTILE) {
                codice = Parametri.MISDIP_DENUNCIA();
            } else {
                ArrayList<Integer> opzioni = new ArrayList<>();
                opzioni.add(Parametri.MISDIP_INVIA_DONO());
                opzioni.add(Parametri.MISDIP_ACCORDO_COMMERCIALE());
                opzioni.add(Parametri.MISDIP_ACCORDO_RICERCA());
                opzioni.add(Parametri.MISDIP_MATRIMONIO_REALE());
                codice = opzioni.get(Utility.getNumero(0, opzioni.size()));
            }

        } else {

            //in pace: le corti aggressive e quelle in cattivi rapporti cercano lo scontro
            int ostilita = aggressivita * 10 - 10 + (50 - intesa);
            if (Utility.getNumero(1, 101) <= ostilita) {
                if ((intesa <= INTESA_OSTILE) && (aggressivita >= 4)) {
                    codice = Parametri.MISDIP_DICHIARA_GUERRA();
                } else if ((rapportoForze >= FORZA_PER_TRIBUTO) && !DatiFazioneRelazioni.verificaPagamentoTributo(origine.Id, idDestinazione, Parametri.FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI(), context)) {
                    codice = Parametri.MISDIP_RICHIESTA_TRIBUTO();
                } else {
                    codice = Parametri.MISDIP_DENUNCIA();
                }
            } else if (intesa >= INTESA_AMICHEVOLE) {
                codice = Parametri.MISDIP_ALLEANZA();
            } else {
                ArrayList<Integer> opzioni = new ArrayList<>();
                opzioni.add(Parametri.MISDIP_INVIA_DONO());
                opzioni.add(Parametri.MISDIP_ACCORDO_COMMERCIALE());
                //lo scambio culturale tra le corti dell'IA, l'accordo di ricerca con il giocatore
                if (versoGiocatore) {
                    opzioni.add(Parametri.MISDIP_ACCORDO_RICERCA());
                } else {
                    opzioni.add(Parametri.MISDIP_SCAMBIO_CULTURALE());
                }
                codice = opzioni.get(Utility.getNumero(0, opzioni.size()));
            }
        }

        return codice;
    }


    //quota percentuale dei soldati della prima fazione sul totale delle due (50 senza soldati)
    public int calcolaRapportoForze(int forza1, int forza2) {
        if ((forza1 + forza2) == 0) {
            return 50;
        }
        return (int) ((double) forza1 / (forza1 + forza2) * 100.0);
    }


    //probabilita' che la destinataria accolga la proposta (come in FazioneMissioneDiplomatica)
    public int calcolaPercentualeAccettazione(int codice, int intesa, int rapportoForze) {
        int percentuale;

        if ((codice == Parametri.MISDIP_INVIA_DONO()) || (codice == Parametri.MISDIP_DENUNCIA()) || (codice == Parametri.MISDIP_DICHIARA_GUERRA())) {
            //atti che non chiedono risposta
            return 100;
        } else if ((codice == Parametri.MISDIP_SCAMBIO_CULTURALE()) || (codice == Parametri.MISDIP_ACCORDO_COMMERCIALE())) {
            percentuale = 30 + intesa / 2;
        } else if ((codice == Parametri.MISDIP_ACCORDO_RICERCA()) || (codice == Parametri.MISDIP_MATRIMONIO_REALE())) {
            percentuale = 20 + intesa / 2;
        } else if (codice == Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
            //paga chi e' piu' debole
            percentuale = rapportoForze - 20;
        } else if (codice == Parametri.MISDIP_ARMISTIZIO()) {
            percentuale = 20 + rapportoForze / 2;
        } else if (codice == Parametri.MISDIP_TRATTATO_PACE()) {
            percentuale = 10 + (intesa + rapportoForze) / 3;
        } else {
            //alleanza
            percentuale = 10 + intesa / 2;
        }

        return Math.max(5, Math.min(95, percentuale));
    }


    //stato tra le due fazioni dopo la missione
    public int calcolaStatoAggiornato(int codice, int stato, boolean accolta) {
        int nuovoStato = stato;

        if (codice == Parametri.MISDIP_DICHIARA_GUERRA()) {
            nuovoStato = Parametri.STATO_GUERRA();
        } else if ((codice == Parametri.MISDIP_DENUNCIA()) && (stato == Parametri.STATO_ALLEANZA())) {
            //la denuncia rompe l'alleanza
            nuovoStato = STATO_PACE;
        } else if (((codice == Parametri.MISDIP_ARMISTIZIO()) || (codice == Parametri.MISDIP_TRATTATO_PACE())) && accolta) {
            nuovoStato = STATO_PACE;
        } else if ((codice == Parametri.MISDIP_ALLEANZA()) && accolta) {
            nuovoStato = Parametri.STATO_ALLEANZA();
        }

        return nuovoStato;
    }


    //effetto della missione sull'intesa tra le due fazioni (come in FazioneMissioneDiplomatica)
    public int calcolaEffettoIntesa(int codice, boolean accolta) {
        if (!accolta) {
            return EFFETTO_RIFIUTO;
        }

        int effetto;
        if (codice == Parametri.MISDIP_INVIA_DONO()) {
            effetto = 10;
        } else if ((codice == Parametri.MISDIP_SCAMBIO_CULTURALE()) || (codice == Parametri.MISDIP_ACCORDO_COMMERCIALE()) || (codice == Parametri.MISDIP_ACCORDO_RICERCA())) {
            effetto = 5;
        } else if (codice == Parametri.MISDIP_RICHIESTA_TRIBUTO()) {
            effetto = -10;
        } else if (codice == Parametri.MISDIP_DENUNCIA()) {
            effetto = -15;
        } else if (codice == Parametri.MISDIP_DICHIARA_GUERRA()) {
            effetto = -20;
        } else if (codice == Parametri.MISDIP_ARMISTIZIO()) {
            effetto = 10;
        } else if ((codice == Parametri.MISDIP_TRATTATO_PACE()) || (codice == Parametri.MISDIP_MATRIMONIO_REALE())) {
            effetto = 15;
        } else {
            //alleanza
            effetto = 20;
        }

        return effetto;
    }

}
