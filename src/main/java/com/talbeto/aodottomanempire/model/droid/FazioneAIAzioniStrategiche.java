/*
 * Runs the spy actions of the AI factions against the player for one quarter, inside the
 * constructor. Each faction of the current act that is at war with the player, or hostile to him,
 * sends its spies once a year, in the quarter of its turn. The spies strike a city of the player in
 * the current act (its defences, its public order or the player's influence) or one of his armies
 * (morale, vigour or equipment), harder the higher the faction's challenge level. The player's
 * research on espionage, and a governor in the city or a general in the army, may unmask them first.
 * Every damage is written to the database at once, and rapportoEventi tells each action, one line
 * each, or stays empty when nothing happened.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

//classe che gestisce le azioni delle spie dell'AI delle fazioni
public class FazioneAIAzioniStrategiche {

    //probabilita' base che le spie vengano scoperte, e bonus di un sindaco o di un generale presente
    private static final int PERC_BASE_INTERCETTAZIONE = 20;
    private static final int BONUS_FUNZIONARIO_PRESENTE = 10;

    //missioni delle spie: le prime tre contro una citta', le altre contro un esercito (5 = equipaggiamento)
    private static final int MISSIONE_DIFESE = 0;
    private static final int MISSIONE_ORDINE = 1;
    private static final int MISSIONE_INFLUENZA = 2;
    private static final int MISSIONE_MORALE = 3;
    private static final int MISSIONE_VIGORE = 4;

    Context context;
    DataBaseBOT db;
    /**
     * Current act number, read once in the constructor: only its factions and its cities count.
     */
    int numAtto;
    /**
     * Counter-espionage of the player, from the espionage research, added to every chance of
     * unmasking the spies.
     */
    int bonusControspionaggio;

    //resoconto delle azioni delle spie, una riga per azione
    public String rapportoEventi;

    //costruttore
    public FazioneAIAzioniStrategiche(int numTrimestre, Context context) {
        this.context = context;

        //accedo al db
        MainActivity m = MainActivity.getInstance();
        if (m != null) {
            db = m.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        //inizializzazione
        numAtto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        rapportoEventi = "";

        Ricerca ricerca = new Ricerca(tipoRicerca.ricerca_spionaggio, context);
        bonusControspionaggio = ricerca.punteggio * ricerca.modificatore;

        ArrayList<DatiFazione> listaFazioni = DatiFazione.getListaFazioneByAtto(numAtto, 0, context);
        for (DatiFazione fazione : listaFazioni) {

            //ogni fazione muove le sue spie una volta l'anno, nel trimestre che le tocca
            if ((fazione.Id % 4) + 1 != numTrimestre) {
                continue;
            }

            //spiano il giocatore solo le fazioni in guerra con lui o a lui ostili
            FazioneIntesaDiplomatica intesa = new FazioneIntesaDiplomatica(0, fazione.Id, fazione.stato, context);
            if ((fazione.stato == Parametri.STATO_GUERRA()) || (intesa.atteggiamento == tipoAtteggiamento.ostile)) {
                eseguiMissioneSpie(fazione);
            }
        }
    }


    //una missione delle spie della fazione contro una citta' o un esercito del giocatore
    public void eseguiMissioneSpie(DatiFazione fazione) {

        //citta' del giocatore nell'atto corrente non assediate, eserciti non congedati
        ArrayList<DatiCitta> listaCitta = new ArrayList<>();
        for (DatiCitta citta : DatiCitta.getListaCittaNonAssediateByFazione(0, context)) {
            if (citta.num_atto == numAtto) {
                listaCitta.add(citta);
            }
        }
        ArrayList<DatiEsercito> listaEserciti = new ArrayList<>();
        for (DatiEsercito esercito : DatiEsercito.getDatiEsercitoByFazione(0, context)) {
            if (esercito.stato != Parametri.ES_STATO_CONGEDATO()) {
                listaEserciti.add(esercito);
            }
        }

        //missioni possibili: tre per le citta', tre per gli eserciti
        int numMissioni = 0;
        if (listaCitta.size() > 0) numMissioni += 3;
        if (listaEserciti.size() > 0) numMissioni += 3;
        if (numMissioni == 0) {
            return;
        }
        int missione = Utility.getNumero(0, numMissioni);
        if (listaCitta.size() == 0) {
            missione += 3;
        }

        String nomeFazione = fazione.dinastia.toUpperCase() + " (" + fazione.nome + ")";
        String riga;

        if (missione <= MISSIONE_INFLUENZA) {

            DatiCitta citta = listaCitta.get(Utility.getNumero(0, listaCitta.size()));

            int percIntercettazione = PERC_BASE_INTERCETTAZIONE + bonusControspionaggio;
            if (citta.sindaco != 0) {
                percIntercettazione += BONUS_FUNZIONARIO_PRESENTE;
            }

            if (Utility.getNumero(1, 101) <= percIntercettazione) {
                riga = context.getString(R.string.aifaz_spie_intercettate_citta);
            } else {
                int danno;
                if (missione == MISSIONE_DIFESE) {
                    //le mura perdono integrita'
                    int integrita = Math.max(0, citta.difese_integrita - (10 * fazione.liv_sfida + Utility.getNumero(0, 11)));
                    danno = citta.difese_integrita - integrita;
                    db.modificaDifeseCitta(citta.Id, integrita);
                    riga = context.getString(R.string.aifaz_spie_difese);
                } else if (missione == MISSIONE_ORDINE) {
                    //l'ordine pubblico perde una percentuale
                    danno = 10 * fazione.liv_sfida;
                    db.abbassaOrdinePubblicoPerConquista(citta.Id, danno);
                    riga = context.getString(R.string.aifaz_spie_ordine);
                } else {
                    //cala l'influenza del giocatore: a 0 la citta' defeziona
                    int influenza = Math.max(0, citta.influenza - (5 * fazione.liv_sfida + Utility.getNumero(0, 6)));
                    danno = citta.influenza - influenza;
                    db.modificaInfluenzaGiocatore(citta.Id, influenza);
                    riga = context.getString(R.string.aifaz_spie_influenza);
                }
                riga = riga.replace("_NUM_", String.valueOf(danno));
            }
            riga = riga.replace("_CITTA_", citta.nome.toUpperCase());

        } else {

            DatiEsercito esercito = listaEserciti.get(Utility.getNumero(0, listaEserciti.size()));

            int percIntercettazione = PERC_BASE_INTERCETTAZIONE + bonusControspionaggio;
            if (esercito.generale != 0) {
                percIntercettazione += BONUS_FUNZIONARIO_PRESENTE;
            }

            if (Utility.getNumero(1, 101) <= percIntercettazione) {
                riga = context.getString(R.string.aifaz_spie_intercettate_esercito);
            } else {
                //una delle tre condizioni dell'esercito perde punti, fino a 0
                int danno = 10 * fazione.liv_sfida;
                int morale = esercito.morale;
                int vigore = esercito.vigore;
                int equipaggiamento = esercito.equipaggiamento;
                if (missione == MISSIONE_MORALE) {
                    morale = Math.max(0, morale - danno);
                    danno = esercito.morale - morale;
                    riga = context.getString(R.string.aifaz_spie_morale);
                } else if (missione == MISSIONE_VIGORE) {
                    vigore = Math.max(0, vigore - danno);
                    danno = esercito.vigore - vigore;
                    riga = context.getString(R.string.aifaz_spie_vigore);
                } else {
                    equipaggiamento = Math.max(0, equipaggiamento - danno);
                    danno = esercito.equipaggiamento - equipaggiamento;
                    riga = context.getString(R.string.aifaz_spie_equipaggiamento);
                }
                db.aggiornaCondizioniEsercito(esercito.Id, morale, vigore, equipaggiamento);
                riga = riga.replace("_NUM_", String.valueOf(danno));
            }
            riga = riga.replace("_ESERCITO_", esercito.nome.toUpperCase());
        }

        //riga del resoconto
        if (!rapportoEventi.equals("")) {
            rapportoEventi += "\n";
        }
        rapportoEventi += "• " + riga.replace("_FAZIONE_", nomeFazione);
    }

}
