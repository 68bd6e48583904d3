/*
 * Records faction and city outcomes and queues seasonal and act-victory events for the current
 * turn through the shared DataBaseBOT. Each registro method reads the year and quarter from stored
 * parameters, fills a localized template's placeholders and inserts one DatiFazioneRelazioni row.
 * The verifica methods decide whether events are due, then either insert them directly or return
 * them to the caller. None of them assigns db or context, so both must be set before any call, and
 * annoCorrente and numTrimestre must already hold the current turn.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Stagione {

    /**
     * Starts null; every insert and chiudiEvento call goes through it, so using any method before
     * assigning it throws a NullPointerException.
     */
    DataBaseBOT db = null;
    Context context;

    /**
     * Used only by the event-creation methods, while the registro methods read year and quarter
     * from DatiParametri, so the two sources must be kept in step.
     */
    public int annoCorrente;
    public int numTrimestre;

    /**
     * Se la coda di produzione non esiste più chiude l'evento collegato
     */
    private boolean verificaEsistenzaCodaProduzione(String evento, int idCoda) {
        // Returns true when the queue row exists; when getDatiCoda gives null, the named event is
        // closed and false is returned so the caller can drop it.
        boolean res = true;

        DatiCodaProduzione dati = DatiCodaProduzione.getDatiCoda(idCoda, context);
        if (dati == null) {
            res = false;
            db.chiudiEvento(evento);
        }
        return res;
    }


    private void registroSottomissioneFazione(DatiFazione datiFazioneSConfitta) {
        String valReg = context.getString(R.string.mng_evs_fazione_sconfitta_registro_successo);
        // The placeholder becomes the upper-cased dynasty plus the name in parentheses, e.g.
        // dinastia "osman" and nome "Ali" give "OSMAN (Ali)".
        valReg = valReg.replace("_FAZIONE_", datiFazioneSConfitta.dinastia.toUpperCase() + " (" + datiFazioneSConfitta.nome + ")");

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        // The first faction id is 0, and the defeated faction's own stato is stored as the
        // relation state.
        DatiFazioneRelazioni datiRegistro = new DatiFazioneRelazioni(0, datiFazioneSConfitta.Id, anno, trimestre, 99, datiFazioneSConfitta.stato, 0, context.getString(R.string.mng_evs_fazione_sconfitta_titolo), valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);
    }

    private void registroConquistaDefezioneCitta(String nomeCitta, int idFazioneBase1, int idFazioneBase2) {
        DatiFazione datiFazioneBase1 = DatiFazione.getFazioneByID(idFazioneBase1, context);
        DatiFazione datiFazioneBase2 = DatiFazione.getFazioneByID(idFazioneBase2, context);
        String valReg = context.getString(R.string.mng_fazione_defezionecitta_registro);
        // Both factions must exist, since their fields are read without checks; the three
        // placeholders are replaced in turn.
        valReg = valReg.replace("_NOME1_", datiFazioneBase1.dinastia.toUpperCase() + " (" + datiFazioneBase1.nome + ")").replace("_NOME2_", datiFazioneBase2.dinastia.toUpperCase() + " (" + datiFazioneBase2.nome + ")").replace("_CITTA_", nomeCitta);

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        // The last recorded diplomatic state between the two factions is kept as it is, whereas
        // conquest and sack always record war.
        int idStatoFazioneGiocatore = DatiFazioneRelazioni.getUltimoStatoDiplomatico(idFazioneBase1, idFazioneBase2, context);
        DatiFazioneRelazioni datiRegistro;
        datiRegistro = new DatiFazioneRelazioni(idFazioneBase1, idFazioneBase2, anno, trimestre, 99, idStatoFazioneGiocatore, -5, nomeCitta, valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);

    }

    private void registroConquistaSaccheggioCitta(boolean esConquista, String nomeCitta, int idFazioneBase1, int idFazioneBase2) {
        // An id of -1 on either side means nothing is recorded at all.
        if ((idFazioneBase1 == -1) || (idFazioneBase2 == -1)) {
            return;
        }

        DatiFazione datiFazioneBase1 = DatiFazione.getFazioneByID(idFazioneBase1, context);
        DatiFazione datiFazioneBase2 = DatiFazione.getFazioneByID(idFazioneBase2, context);
        String valReg = "";
        if (esConquista) {
            valReg = context.getString(R.string.mng_fazione_conquista_registro);
        } else {
            valReg = context.getString(R.string.mng_fazione_saccheggio_registro);
        }
        valReg = valReg.replace("_NOME1_", datiFazioneBase1.dinastia.toUpperCase() + " (" + datiFazioneBase1.nome + ")").replace("_NOME2_", datiFazioneBase2.dinastia.toUpperCase() + " (" + datiFazioneBase2.nome + ")").replace("_CITTA_", nomeCitta);

        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        DatiFazioneRelazioni datiRegistro;
        // The state is always Parametri.STATO_GUERRA(), whether the city was conquered or sacked.
        datiRegistro = new DatiFazioneRelazioni(idFazioneBase1, idFazioneBase2, anno, trimestre, 99, Parametri.STATO_GUERRA(), -5, nomeCitta, valReg, 0, 0, 0, context);
        db.inserisciDatiFazioneRelazioni(datiRegistro);
    }

    private void verificaEventiRelazioniMatrimoni() {

        // Any exception ends the pass silently so the turn goes on; events inserted before the
        // failure stay in the database.
        try {

            // Runs only in quarter 1 of years whose distance from ANNO_INIZIALE is a multiple of
            // the recurrence, e.g. with recurrence 5 and start 1300 it runs in 1300, 1305, 1310
            // and so on.
            if (((annoCorrente - Parametri.ANNO_INIZIALE()) % Parametri.PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA() == 0) && (numTrimestre == 1)) {
                // Building this object fills both the marriage and the relation lists, and each
                // entry becomes one stored event.
                ParenteAIEventiSociali par = new ParenteAIEventiSociali(numTrimestre, true, context);

                // Creo eventuali eventi di matrimonio
                if (par.listaIdSoggettiEvMatrimoni.size() > 0) {

                    for (int i = 0; i < par.listaIdSoggettiEvMatrimoni.size(); i++) {
                        // dati d'evento della classe
                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.parenti_matrimonio_semplice, context);
                        // dati evento partita
                        DatiEventoPartita datiEvPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita, "", datiEv.url_immagine, getNomeStagione(numTrimestre, context), par.listaIdSoggettiEvMatrimoni.get(i), context);
                        // Marriage events use an empty string for the extra field and pass the
                        // subject id as the target.
                        db.inserisciDatiEventoPartita(datiEvPartita);
                    }
                }

                // Creo eventuali eventi di relazione
                if (par.listaEventiRelazione.size() > 0) {

                    for (int i = 0; i < par.listaEventiRelazione.size(); i++) {
                        // dati d'evento della classe
                        DatiEvento datiEv = DatiEvento.getDatiEvento(tipoClasse.parenti_relazione_semplice, context);
                        // dati evento partita
                        DatiEventoPartita datiEvPartita = new DatiEventoPartita(datiEv.Id, datiEv.id_classe, 0, datiEv.titolo, datiEv.descrizione, annoCorrente, numTrimestre, 0, datiEv.priorita, String.valueOf(par.listaEventiRelazione.get(i).codice), datiEv.url_immagine, getNomeStagione(numTrimestre, context), par.listaEventiRelazione.get(i).datiParente.id_personaggio, context);
                        // Relation events store the relation codice as text and target the
                        // relative's id_personaggio.
                        db.inserisciDatiEventoPartita(datiEvPartita);
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Builds the events without inserting them and returns an empty list when no act is active or
     * its goal is not yet met.
     */
    private ArrayList<DatiEventoPartita> verificaEventoVittoriaAtto() {
        ArrayList<DatiEventoPartita> lista = new ArrayList<>();

        // recupero l'id attuale dell'atto per vedere se la vittoria di questo atto è stata raggiunta
        int idAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // An act id of 0 means no act is running, so no progress is computed.
        if (idAtto != 0) {
            Atto atto = new Atto(idAtto, context);
            // richiedo il progresso di questo Atto
            atto.calcolaProgressoAtto();
            // se il numero di città conquistate raggiunge il numero di città da conquistare allora raggiungi la vittoria di questo Atto
            if (atto.numTotaliCittaConquistate >= atto.numTotaliCittaDaConquistare) {

                // dati d'evento della classe
                DatiEvento datiEvento = DatiEvento.getDatiEvento(tipoClasse.atto_vittoria, context);
                // Unlike the seasonal events, this passes the class's tipo_evento in the extra
                // field and uses 0 as the target.
                DatiEventoPartita mess = new DatiEventoPartita(datiEvento.Id, datiEvento.id_classe, 0, datiEvento.titolo, datiEvento.descrizione, annoCorrente, numTrimestre, 0, datiEvento.priorita, datiEvento.tipo_evento, datiEvento.url_immagine, getNomeStagione(numTrimestre, context), 0, context);
                lista.add(mess);
            }
        }
        return lista;
    }

}
