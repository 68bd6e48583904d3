/*
 * Decides, inside the constructor, the political moves of the adult relatives for one quarter.
 * The less loyal a relative, and the more ambitious his character, the likelier he moves. A loyal
 * relative offers his service to the realm, in its government or at foreign courts, as his skills
 * suggest; a disloyal one, or one hostile to the sovereign, courts the beys and the janissaries,
 * plots against the throne or deals with a foreign court, by his strongest skill. The sovereign's
 * informers may stop a move against the throne: the dynasty's espionage talent and the sovereign's
 * intrigue against the relative's decide it. Stopped moves are told in rapportoEventiIntercettati,
 * the others become the events of listaEventiPolitica (codes in ParenteEventoAI). Nothing is
 * written here: Stagione stores the results.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

//classe che gestisce gli eventi politici dei parenti
public class ParenteAIEventiPolitici {

    //codici delle mosse politiche (vedi ParenteEventoAI); dalla 3 sono mosse contro il sovrano
    private static final int POLITICA_GOVERNO = 1;
    private static final int POLITICA_INVIATO = 2;
    private static final int POLITICA_SOSTENITORI = 3;
    private static final int POLITICA_CONGIURA = 4;
    private static final int POLITICA_CORTE_STRANIERA = 5;

    //lealta' sotto la quale un parente si muove contro il sovrano
    private static final int LEALTA_MINIMA = 40;
    //probabilita' base che un parente si muova, e che gli informatori lo fermino
    private static final int PERC_BASE_AZIONE = 10;
    private static final int PERC_BASE_INTERCETTAZIONE = 30;
    //tratto caratteriale ambizioso (6) o intrigante (106)
    private static final int TRATTO_AMBIZIOSO = 6;

    Context context;

    public ArrayList<ParenteEventoAI> listaEventiPolitica;

    //resoconto delle mosse fermate dagli informatori del sovrano, una riga per mossa
    public String rapportoEventiIntercettati;

    //costruttore
    public ParenteAIEventiPolitici(int numTrimestre, Context context) {
        this.context = context;

        //inizializzazione
        listaEventiPolitica = new ArrayList<>();
        rapportoEventiIntercettati = "";

        ArrayList<Parente> parenti = DatiParente.getDatiParentiViviConSovrano(context);

        //abilita' negli intrighi del sovrano e talento della dinastia nello spionaggio
        int intrigoSovrano = 0;
        for (Parente parente : parenti) {
            if (parente.tipo == tipoPersonaggio.sovrano) {
                intrigoSovrano = parente.caratteristiche.skill_intrigo;
            }
        }
        Talento talento = new Talento(tipoTalento.talento_spionaggio, context);
        int bonusTalento = talento.punteggio * talento.modificatore / 4;

        //nome della stagione per il resoconto, ad es. "spring"
        String stagione = Stagione.getNomeStagione(numTrimestre, context).toLowerCase();

        for (Parente parente : parenti) {

            //il sovrano e i bambini non fanno politica
            if ((parente.tipo == tipoPersonaggio.sovrano) || (parente.età < Parametri.IMG_PARENTI_ETA_BAMBINI())) {
                continue;
            }

            //i meno leali e gli ambiziosi si muovono piu' spesso
            int percAzione = PERC_BASE_AZIONE + (100 - parente.lealtà) / 4;
            if (parente.caratteristiche.tratto_caratteriale % 100 == TRATTO_AMBIZIOSO) {
                percAzione += 15;
            }
            if (Utility.getNumero(1, 101) > percAzione) {
                continue;
            }

            int codice = scegliMossaPolitica(parente);

            //le mosse contro il sovrano possono essere fermate dagli informatori
            if (codice >= POLITICA_SOSTENITORI) {
                int percIntercettazione = PERC_BASE_INTERCETTAZIONE + bonusTalento + (intrigoSovrano - parente.caratteristiche.skill_intrigo) * 2;
                percIntercettazione = Math.max(5, Math.min(95, percIntercettazione));

                if (Utility.getNumero(1, 101) <= percIntercettazione) {
                    String riga = Utility.getValoreDaChiaveRisorsaFile("aipar_politica_" + String.valueOf(codice) + "_intercettata", context);
                    riga = riga.replace("_STAGIONE_", stagione).replace("_NOME_", parente.nomeCompleto + " (" + parente.descParentela + ")");

                    //riga del resoconto
                    if (!rapportoEventiIntercettati.equals("")) {
                        rapportoEventiIntercettati += "\n";
                    }
                    rapportoEventiIntercettati += "• " + riga;
                    continue;
                }
            }

            listaEventiPolitica.add(new ParenteEventoAI(codice, parente));
        }
    }


    //mossa politica del parente, dalla sua lealta' e dalle sue abilita'
    public int scegliMossaPolitica(Parente parente) {
        ParenteCaratteristiche abilita = parente.caratteristiche;
        boolean ostile = (parente.lealtà < LEALTA_MINIMA) || (parente.atteggiamento.atteggiamento == tipoAtteggiamento.ostile);
        int codice;

        if (!ostile) {
            //un parente leale si offre per il governo o per le ambascerie
            if (abilita.skill_gestione >= abilita.skill_diplomazia) {
                codice = POLITICA_GOVERNO;
            } else {
                codice = POLITICA_INVIATO;
            }
        } else if ((abilita.skill_intrigo >= abilita.skill_potere) && (abilita.skill_intrigo >= abilita.skill_diplomazia)) {
            codice = POLITICA_CONGIURA;
        } else if (abilita.skill_potere >= abilita.skill_diplomazia) {
            codice = POLITICA_SOSTENITORI;
        } else {
            codice = POLITICA_CORTE_STRANIERA;
        }

        return codice;
    }

}
