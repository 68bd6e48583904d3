/*
 * Carries out the choices that run the model's own classes: a battle fought round by round through Battaglia,
 * the relatives, lovers and faction leaders ParenteGenerazione offers, the succession to the throne through
 * Sovrano, a trait earned in life, the deaths of officials and relatives, the close of an act and the next one
 * laid out through Atto, and the end of the game with the dynasty's record and the hall of fame. GestoreScelte
 * hands it those choices; the page to show is left in the GestoreScelte's scena (its evento is null meanwhile).
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SceltaModello {

    private final GestoreScelte gestore;
    private final DataBaseBOT db;
    private final Context context;
    /**
     * The event whose choice opened the pages shown: a battle, a list of candidates.
     */
    private Evento evento;
    private String testoSuccesso = "";
    /**
     * The battle being fought, its armies' sizes when it began, and the fronts G1 won in the last round (their
     * men may reinforce an open front, as Battaglia.generaRapportoBattaglia reports them).
     */
    private Battaglia battaglia;
    private int dimensione1, dimensione2;
    private final ArrayList<Integer> frontiVinti = new ArrayList<>();
    private ArrayList<ParenteGenerazione> candidati = new ArrayList<>();
    /**
     * The hall of fame of the game just ended, read before its tables were emptied.
     */
    private Scena saloneFama;

    public SceltaModello(GestoreScelte gestore, DataBaseBOT db, Context context) {
        this.gestore = gestore;
        this.db = db;
        this.context = context;
    }

    /**
     * The choice taken: ev is the event whose scene offered it, or null when a page of this class offered it.
     */
    public void scegli(Scelta scelta, Evento ev) {
        if (ev != null) {
            evento = ev;
            testoSuccesso = scelta.descrizioneSuccesso;
        }
        switch (scelta.tipo) {
            case gestionaleAvviaBattaglia:
                battaglia(scelta.id, ev != null);
                break;
            case creazioneDiscendente:
            case creazioneAmante:
            case creazioneLeader:
                if (ev != null) {
                    mostraCandidati(scelta.tipo);
                } else {
                    creaCandidato(candidati.get(scelta.id - 1));
                }
                break;
            case nuovoSovrano:
                nuovoSovrano();
                break;
            case creaTrattoInVita:
            case disattivaFunzionario:
            case disattivaParente:
            case gestionaleMorteFunzionario:
            case morteParente:
            case chiudiAtto:
            case forzaChiusuraAtto:
                esito(scelta);
                break;
            case inizioAttoMappaStrategica:
                db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
                mostra(Schermate.mappaAtto(new Atto(DatiParametri.getValoreParametro(tipoParametro.atto, context), context), context));
                break;
            case finePartita:
                if (ev == null && scelta.id == 1) {
                    mostra(saloneFama);
                } else if (ev == null) {
                    nuovaPartita();
                } else if (Utility.getNumero(0, 100) < scelta.percSuccesso) {
                    db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
                    finePartita(scelta.descrizioneSuccesso);
                } else {
                    // The court could not close the matter: the event stays open in the season.
                    mostra(Schermate.avviso(evento.titolo, scelta.descrizioneFallimento, context));
                }
                break;
            case finePartitaXP:
                finePartitaXP(scelta);
                break;
            default:
                break;
        }
    }

    private void mostra(Scena scena) {
        gestore.scena = scena;
        gestore.evento = null;
    }

    // ---- Battle ----

    /**
     * The battle between the event's armies, in the order Battaglia's code implies: the units compared, then
     * either the armies deployed on the five fronts (with the win odds) and fought round by round until
     * verificaSeBattagliaConclusa, or the automatic result, or the retreat; then the final report, which draws
     * the outcome and writes the history row. Codes of the pages' entries: 1 deploy / next round, 2 automatic
     * result, 3 retreat, 10 + n the men of the fronts just won sent to front n.
     */
    private void battaglia(int codice, boolean daEvento) {
        if (daEvento) {
            EvGestionaleBattagliaSemplice ev = (EvGestionaleBattagliaSemplice) evento;
            // The player's army is G1, the side whose retreat Battaglia rules; between two other factions the
            // defender is.
            boolean attacca = ev.deAttaccante.fazione == 0;
            battaglia = new Battaglia(attacca ? ev.deAttaccante.Id : ev.deDifensore.Id, attacca ? ev.deDifensore.Id : ev.deAttaccante.Id, context);
            dimensione1 = battaglia.de1.dimensione;
            dimensione2 = battaglia.de2.dimensione;
            frontiVinti.clear();
            mostra(Schermate.battagliaInizio(battaglia, battaglia.confrontaUnitaEserciti(), context));
            return;
        }
        boolean schierati = !battaglia.listaIndicatori.isEmpty();
        String rapporto = "";
        if (codice == 1 && !schierati) {
            // The only formation the model knows.
            battaglia.schieraEserciti(tipoFormazione.attacco_bilanciato, tipoFormazione.attacco_bilanciato);
        } else if (codice == 1) {
            String[] turno = battaglia.generaRapportoBattaglia();
            battaglia.turniDurata++;
            rapporto = turno[1];
            frontiVinti.clear();
            for (String indice : turno[2].split(";")) {
                if (!indice.isEmpty()) frontiVinti.add(Integer.parseInt(indice));
            }
        } else if (codice == 2) {
            if (schierati) battaglia.risoluzioneAutomatica = true;
            else battaglia.risoluzioneAutomaticaIniziale = true;
        } else if (codice == 3) {
            if (schierati) battaglia.ritirata = true;
            else battaglia.ritirataIniziale = true;
        } else if (codice >= 10) {
            battaglia.distribuisciRinforzi(codice - 10, frontiVinti);
            frontiVinti.clear();
        }
        if (codice > 1 && codice < 10 || schierati && battaglia.verificaSeBattagliaConclusa()) {
            fineBattaglia();
        } else {
            battaglia.aggiornaLegendaBattaglia();
            mostra(Schermate.battagliaTurno(battaglia, rapporto, battaglia.calcolaProbabilitaVittoria().get(2), frontiVinti, context));
        }
    }

    private void fineBattaglia() {
        String rapporto = battaglia.generaRapportoFinaleBattaglia();
        registraPerdite(battaglia.de1, dimensione1, battaglia.ritirata || battaglia.ritirataIniziale);
        registraPerdite(battaglia.de2, dimensione2, false);
        db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
        mostra(Schermate.battagliaFine(battaglia, rapporto, context));
        battaglia = null;
    }

    /**
     * An army's size is its soldiers weighted by their health, so the losses lower the health of each of its
     * units in proportion. An army left below Battaglia's destroyed size is disbanded; one that retreated
     * leaves the field and waits for orders.
     */
    private void registraPerdite(DatiEsercito esercito, int prima, boolean ritirata) {
        if (esercito.dimensione < Parametri.BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO()) {
            db.cancellaEsercito(esercito.Id, context);
            return;
        }
        if (prima > 0) db.riduciSaluteEsercito(esercito.Id, esercito.dimensione, prima);
        if (ritirata) db.aggiornaStatoEsercito(esercito.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
    }

    // ---- New relatives, lovers and leaders ----

    private void mostraCandidati(tipoScelta tipo) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) {
            // The throne is empty: no one comes to court until the heir is crowned.
            candidati = new ArrayList<>();
        } else if (tipo == tipoScelta.creazioneLeader) {
            candidati = ParenteGenerazione.generaSceltaLeaders(context);
        } else if (tipo == tipoScelta.creazioneAmante) {
            candidati = ParenteGenerazione.generaSceltaNuoviAmanti(new Sovrano(sovrano.Id, context), context);
        } else {
            candidati = ParenteGenerazione.generaSceltaNuoviEredi(new Sovrano(sovrano.Id, context), context);
        }
        if (candidati.isEmpty()) {
            // No one to welcome this time: the event is over.
            db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
        }
        mostra(Schermate.candidati(evento.titolo, candidati, tipo, context));
    }

    /**
     * The candidate taken joins the game as its readers expect: a character with its family row (children,
     * siblings and uncles as relatives, a lover as the ruler's main lover or, when he has one, a secondary
     * one), or a faction's leader, who carries the faction's id in indice_tratti_sovrano. The age is drawn in
     * the candidate's age band; education, personality, loyalty and lifespan follow the rules Parente draws a
     * relative's by. The gifts the candidate brings are added to the characteristics.
     */
    private void creaCandidato(ParenteGenerazione c) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        Parente regola = new Parente(DatiParente.getDatiParente(context, sovrano.Id), context);
        int eta = etaDaFascia(c.fascia_eta);
        int etaMax = regola.generaEtaFinale(eta);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        String nome = c.isMaschio ? Personaggio.getNomeMaschile() : Personaggio.getNomeFemminile();
        int tipo = Parametri.TIPO_PERS_PARENTE();
        String titolo = "";
        String cognome;
        int indice = 0;
        int lealta = regola.getLealtàParente(c.tipo);
        if (c.tipo == tipoParente.leader) {
            DatiFazione fazione = DatiFazione.getFazioneByID(c.padre, context);
            tipo = Parametri.TIPO_PERS_FAZIONE();
            titolo = context.getString(c.isMaschio ? R.string.personaggio_re : R.string.personaggio_regina);
            cognome = fazione.dinastia;
            indice = fazione.Id;
            lealta = fazione.punteggioIntesa;
        } else if (c.tipo == tipoParente.partner) {
            tipo = regola.caratteristiche.amante == 0 ? Parametri.TIPO_PERS_AMANTE() : Parametri.TIPO_PERS_AMANTE_SECONDARIO();
            cognome = Personaggio.getCognome();
        } else {
            DatiPersonaggio padre = DatiPersonaggio.getDatiPersonaggio(c.padre, context);
            cognome = padre != null ? padre.cognome : appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");
        }
        String nomeCompleto = (titolo + " " + nome + " " + cognome).trim();
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(nome, cognome, nomeCompleto, "", tipo, eta, etaMax,
                c.isMaschio ? 1 : 0, c.num_immagine, 1, indice, titolo));
        // Lovers keep the ruler as their partner and are graded partners; a leader's padre is his faction, no
        // parent. The first year is the one he enters the chronicle: the family tree
        // (Parente.aggiornaInformazioniAlberoGenealogico) adds to it the years he ages in play.
        boolean amante = c.tipo == tipoParente.partner;
        boolean genitori = !amante && c.tipo != tipoParente.leader;
        db.inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(c.tipo), 0, etaMax, 0,
                regola.getEducazioneBasePersonaggio(), regola.getLineaSuccessioneDaTipoParente(c.tipo), regola.getPersonalitàPersonaggio(),
                lealta, 0, genitori ? c.padre : 0, genitori ? c.madre : 0, amante ? sovrano.Id : 0, anno, 0));
        if (tipo == Parametri.TIPO_PERS_AMANTE()) db.aggiornaAmanteParente(sovrano.Id, id);
        db.chiudiEvento(String.valueOf(evento.id_datieventopartita));

        ArrayList<String> righe = new ArrayList<>();
        righe.add(context.getString(R.string.modello_benvenuto, nomeCompleto, c.titolo, eta));
        for (InfluenzaCaratteristiche influenza : c.listaBenefici) {
            righe.add(Esito.cambiaCaratteristica(influenza.tipoCar, influenza.valore, db, context));
        }
        mostra(Schermate.avviso(evento.titolo, testoSuccesso, righe, context));
    }

    /**
     * Age in each band, in years: the child portraits go up to Parametri.IMG_PARENTI_ETA_BAMBINI.
     */
    private static int etaDaFascia(tipoFasciaEta fascia) {
        switch (fascia) {
            case bambino:
                return Utility.getNumero(1, Parametri.IMG_PARENTI_ETA_BAMBINI());
            case adolescente:
                return Utility.getNumero(Parametri.IMG_PARENTI_ETA_BAMBINI(), 20);
            case adulto:
                return Utility.getNumero(20, 40);
            case mezzaeta:
                return Utility.getNumero(40, 60);
            case anziano:
                return Utility.getNumero(60, 76);
            default:
                return 0;
        }
    }

    // ---- Succession ----

    /**
     * The succession after the ruler's death (or abdication: the ruler must already be off the throne, as
     * Esito.registraMorteSovrano leaves him). The living relative first in the line of succession (the lowest
     * rank Parente gives; among equals the eldest) is crowned through Sovrano's successor constructor, with the
     * age of the late ruler as the father's age. With no heir the dynasty's points buy a new sovereign
     * (Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO); without them the end of the game (EvFinePartitaSemplice)
     * opens in the season. The new reign is announced by EvNuovoSovranoSemplice in the season.
     */
    public void nuovoSovrano() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        db.chiudiEventiAperti(tipoClasse.mortesovrano_semplice);
        DatiPersonaggio morto = DatiPersonaggio.getUltimoSovranoMorto(context);
        if (morto != null) db.aggiornaParenteMorto(morto.Id, 0, morto.eta, anno);

        Parente erede = null;
        for (Parente p : DatiParente.getDatiParenti(context, true)) {
            if (p.linea_successione > 0 && (erede == null || p.linea_successione < erede.linea_successione
                    || p.linea_successione == erede.linea_successione && p.età > erede.età)) {
                erede = p;
            }
        }
        int punti = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
        Sovrano sovrano;
        String testo;
        if (erede != null) {
            sovrano = new Sovrano(DatiPersonaggio.getDatiPersonaggio(erede.id_personaggio, context), morto != null ? morto.eta : 0, context);
            DatiPersonaggioIncarichi.cancellaIncarichiECodeProduzione_Personaggio(sovrano.id, context);
            db.incoronaSovrano(sovrano.id, sovrano.soprannome, sovrano.indiceTratti, sovrano.età,
                    DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context), anno);
            testo = context.getString(R.string.modello_erede, erede.descParentela);
        } else if (punti >= Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO()) {
            db.aggiornaParametro(tipoParametro.dinastia, punti - Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO());
            insediaNuovaLinea(db, context);
            testo = context.getString(R.string.modello_nuova_linea, Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO());
        } else {
            db.inserisciEventoStagione(tipoClasse.fine_partita, null, "", 0, context);
            aggiornaSchermo();
            gestore.apriStagione(false);
            return;
        }
        contaParentela(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id);
        db.inserisciEventoStagione(tipoClasse.nuovosovrano_semplice, null, "", 0, context);
        aggiornaSchermo();
        mostra(Schermate.nuovoSovrano(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context), testo, context));
    }

    /**
     * The family's kinship counted again from the new sovereign, as Parente reads each row's grade as the living
     * sovereign's (its line of succession, its newborns' grade): for each relative and former sovereign, the
     * nearest ancestor he shares with the sovereign through the rows' padre and madre, a generations above the
     * sovereign and b above him, gives the grade, the deeper ones as ParenteGenerazione grades a newborn (a
     * sibling's grandchild a parente, a cousin's child a cousin). A child born of a lover is illegitimate, a
     * sibling sharing one parent a half-sibling; with no ancestor in common he is a parente. The consorts are
     * counted too: the mother of her own child, the sovereign's consort as a partner, otherwise a parente.
     */
    private void contaParentela(int idSovrano) {
        HashMap<Integer, Integer> suoi = antenati(idSovrano);
        DatiParente sovrano = DatiParente.getDatiParente(context, idSovrano);
        ArrayList<Integer> membri = new ArrayList<>();
        for (Parente p : DatiParente.getDatiParenti(context, false)) membri.add(p.id_personaggio);
        for (DatiPersonaggio d : DatiPersonaggio.getDatiSovrani(context)) if (d.Id != idSovrano) membri.add(d.Id);
        // and the consorts of the family and of the sovereign, each an ancestor of her own children only
        ArrayList<Integer> coniugi = new ArrayList<>(membri);
        coniugi.add(idSovrano);
        for (int id : coniugi) {
            DatiPersonaggio consorte = DatiPersonaggio.getDatiPersonaggio(DatiParente.getDatiParente(context, id).partner, context);
            if (consorte != null && consorte.tipo == Parametri.TIPO_PERS_PARTNER() && !membri.contains(consorte.Id)) membri.add(consorte.Id);
        }
        for (int id : membri) {
            int a = -1, b = -1;
            for (Map.Entry<Integer, Integer> e : antenati(id).entrySet()) {
                Integer su = suoi.get(e.getKey());
                if (su != null && (a < 0 || su + e.getValue() < a + b)) {
                    a = su;
                    b = e.getValue();
                }
            }
            DatiParente d = DatiParente.getDatiParente(context, id);
            DatiPersonaggio altro = DatiPersonaggio.getDatiPersonaggio(d.padre == idSovrano ? d.madre : d.padre, context);
            boolean amante = altro != null && (altro.tipo == Parametri.TIPO_PERS_AMANTE() || altro.tipo == Parametri.TIPO_PERS_AMANTE_SECONDARIO());
            tipoParente grado = tipoParente.parente;
            if (a == 0) {
                grado = b > 2 ? tipoParente.pronipotino : b == 2 ? tipoParente.nipotino : amante ? tipoParente.figlio_illegittimo : tipoParente.figlio;
            } else if (b == 0) {
                grado = a > 3 ? tipoParente.antenato : a == 3 ? tipoParente.bisnonno : a == 2 ? tipoParente.nonno
                        : DatiPersonaggio.getDatiPersonaggio(id, context).sesso == 1 ? tipoParente.padre : tipoParente.madre;
            } else if (a == 1 && b < 3) {
                grado = b == 2 ? tipoParente.nipote : d.padre == sovrano.padre && d.madre == sovrano.madre ? tipoParente.fratello : tipoParente.fratellastro;
            } else if (a == 2) {
                grado = b == 1 ? tipoParente.zio : tipoParente.cugino;
            } else if (a == 3 && b == 1) {
                grado = tipoParente.prozio;
            }
            // the sovereign's own consort is graded a partner
            db.aggiornaGradoParente(id, Parente.getCodiceDaTipoParente(d.partner == idSovrano ? tipoParente.partner : grado));
        }
        // The sovereign's own row reads grade 0, as the founder's, so he is no longer among his heirs
        // (DatiParente.getDatiParentePerSuccessione).
        db.aggiornaGradoParente(idSovrano, 0);
    }

    /**
     * The character and his ancestors through the family rows' padre and madre, each with the generations between.
     */
    private HashMap<Integer, Integer> antenati(int id) {
        HashMap<Integer, Integer> distanze = new HashMap<>();
        ArrayList<Integer> coda = new ArrayList<>();
        distanze.put(id, 0);
        coda.add(id);
        for (int i = 0; i < coda.size(); i++) {
            DatiParente d = DatiParente.getDatiParente(context, coda.get(i));
            for (int genitore : d == null ? new int[0] : new int[]{d.padre, d.madre}) {
                if (genitore != 0 && !distanze.containsKey(genitore)) {
                    distanze.put(genitore, distanze.get(coda.get(i)) + 1);
                    coda.add(genitore);
                }
            }
        }
        return distanze;
    }

    /**
     * A sovereign of a new line, drawn by Sovrano (a man of the dynasty's surname): the founder of a new game, or
     * one the dynasty's points buy. His rows are written as a reigning sovereign's are read: tipo 0 and living, a
     * family row whose line of succession is his number in the dynasty, and his reign starting this year
     * (EvTrattiInVitaSemplice counts his years in office from it, ParenteCaratteristiche shows it). His parents
     * are written as Parente writes a relative's (generaPadre, generaMadre), and his education, personality and
     * loyalty are drawn by Parente's rules, the loyalty for the grade his row reads back as (code 0, antenato). The
     * rules' holder is a row of no character (id 0), so no traits are stored for him before his personality.
     */
    public static void insediaNuovaLinea(DataBaseBOT db, Context context) {
        Sovrano sovrano = new Sovrano(appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, ""), 1, context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(sovrano.nome, sovrano.cognome, sovrano.nomeCompleto.trim(),
                sovrano.soprannome, 0, sovrano.età, sovrano.etàMax, sovrano.isMaschio, sovrano.numImg, 1, sovrano.indiceTratti, sovrano.titolo));
        Parente regola = new Parente(new DatiParente(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), context);
        db.inserisciDatiParenti(new DatiParente(id, 0, 0, sovrano.etàMax, 0, regola.getEducazioneBasePersonaggio(),
                DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context), regola.getPersonalitàPersonaggio(),
                regola.getLealtàParente(regola.gradoParentela), 0, regola.generaPadre(anno, id, sovrano.cognome, tipoParente.padre, db),
                regola.generaMadre(anno, id, db), 0, anno, 0));
    }

    // ---- Traits, deaths and acts: settled as an event's outcome, then the model's own step ----

    private void esito(Scelta scelta) {
        ArrayList<Scelta> scelte = new ArrayList<>();
        scelte.add(scelta);
        Esito esito = new Esito(evento, scelte, context);
        switch (scelta.tipo) {
            case creaTrattoInVita:
                trattoInVita(esito.modifiche);
                break;
            case disattivaFunzionario:
            case disattivaParente:
                // The funeral has marked the death; the offices the character held are left empty.
                DatiPersonaggioIncarichi.cancellaIncarichiECodeProduzione_Personaggio(evento.valoreCar, context);
                break;
            case gestionaleMorteFunzionario:
            case morteParente:
                // vivo 2 marks the death: the season's funeral check raises the funeral of the official (who
                // then leaves his offices) or of the relative.
                DatiPersonaggio morto = Esito.personaggioSoggetto(evento.soggetto, scelta.tipo == tipoScelta.morteParente, context);
                if (morto != null) {
                    db.aggiornaPersonaggio(morto.Id, morto.eta, 2);
                    esito.modifiche.add(context.getString(R.string.modello_morte, morto.nomeCompleto.trim()));
                }
                break;
            case forzaChiusuraAtto:
            case chiudiAtto:
                chiudiAtto(scelta.tipo == tipoScelta.forzaChiusuraAtto, esito.modifiche);
                break;
            default:
                break;
        }
        mostra(Schermate.esito(esito, context));
    }

    /**
     * The trait the event names (its number in valoreCar) stays with the ruler for the rest of his reign, as
     * an effect on the dynasty.
     */
    private void trattoInVita(ArrayList<String> righe) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) {
            return;
        }
        TrattoInVita tratto = new TrattoInVita(TrattoInVita.getTrattoDaNumero(evento.valoreCar), sovrano.sesso == 1, context);
        db.inserisciDatiEffetto(new DatiEffetto("trattoinvita_" + evento.valoreCar, tipoEffetto.aturni, tratto.titolo, tratto.descrizione,
                Math.max(1, (sovrano.etaMax - sovrano.eta) * 4), "evento_tratti_vita", ""), context);
        righe.add(context.getString(R.string.modello_tratto, tratto.titolo, tratto.descrizione));
    }

    /**
     * The act closes and the next one is laid out (Atto.inizializzaAtto) and opened in the season
     * (EvGestionaleAttoInizio); the final act is opened by the season itself when its first year comes. Acts
     * follow the years, so an act closed before its last season (the victory claimed early) first records its
     * score and effect as the season does at an act's end, and the calendar moves on to the act's last season.
     */
    private void chiudiAtto(boolean anticipata, ArrayList<String> righe) {
        Atto atto = new Atto(DatiParametri.getValoreParametro(tipoParametro.atto, context), context);
        if (anticipata) {
            // The effect lasts from the act's last season.
            db.aggiornaParametro(tipoParametro.anno, atto.annoFine);
            db.aggiornaParametro(tipoParametro.trimestre, 4);
            Effetto effetto = atto.calcolaEffettoChiusuraAtto();
            atto.calcolaPunteggioScoreChiusuraAtto(atto.punteggioProgresso);
            db.aggiornaParametro(tipoParametro.score_atti, DatiParametri.getValoreParametro(tipoParametro.score_atti, context) + atto.scoreChiusuraAtto);
            db.inserisciEffetto(effetto, atto.descEffettiAtto, context);
            righe.add(atto.descEffettiAtto);
        }
        Atto prossimo = new Atto(atto.num_atto + 1, context);
        // Acts with a map to conquer have a tutorial year; the final act has none.
        if (prossimo.annoAttivazioneTutorial != 0) {
            prossimo.inizializzaAtto();
            db.inserisciEventoStagione(tipoClasse.gestionale_atto_inizio, null, "", 0, context);
        }
        righe.add(context.getString(R.string.modello_prossimo_atto, prossimo.titolo, prossimo.annoInizio));
        aggiornaSchermo();
    }

    // ---- The end of the game ----

    /**
     * The end of the game: the dynasty's record (its name and arms from the settings, its years, its
     * longest-lived sovereign and his age) joins TB_Dati_Dinastia and the game's tables are emptied. The page
     * tells the end; its entry shows the hall of fame, whose entry starts a new game.
     */
    public void finePartita(String testo) {
        DatiPersonaggio longevo = DatiPersonaggio.getSovranoLongevo(context);
        int anni = DatiParametri.getValoreParametro(tipoParametro.anno, context) - Parametri.ANNO_INIZIALE();
        db.inserisciDatiDinastia(new DatiDinastia(appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, ""), anni,
                appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0),
                longevo == null ? "" : (longevo.nomeCompleto + " " + longevo.soprannome).trim(), longevo == null ? 0 : longevo.eta, context));
        saloneFama = Schermate.saloneFama(DatiPersonaggio.getDatiSovrani(context), context);
        mostra(Schermate.finePartita(testo, context));
        // The header shows the final year and the last ruler before the tables are emptied, and keeps them.
        aggiornaSchermo();
        db.svuotaPartita();
        // The monument the dynasty chose goes with it.
        appSettings.getset_integer(context, "Dinastia_Monumento", 0, true, 0);
        aggiornaSchermo();
    }

    /**
     * The year and the ruler above the page follow the changes.
     */
    private void aggiornaSchermo() {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) activity.aggiornaSovrano(false);
    }

    private void nuovaPartita() {
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) activity.aggiornaSovrano(true);
        gestore.apriStagione(true);
    }

    /**
     * The dynasty buys the points a new sovereign needs with experience points, then crowns him.
     */
    private void finePartitaXP(Scelta scelta) {
        int costo = Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO() * Parametri.PUNTI_XP_SCAMBIO_PUNTI_DINASTICI();
        int xp = Negozio.getXp(context);
        if (xp < costo) {
            mostra(Schermate.avviso(evento.titolo, context.getString(R.string.modello_xp_insufficienti, costo, xp), context));
        } else if (Utility.getNumero(0, 100) >= scelta.percSuccesso) {
            mostra(Schermate.avviso(evento.titolo, scelta.descrizioneFallimento, context));
        } else {
            Negozio.aggiungiXp(-costo, context);
            db.aggiornaParametro(tipoParametro.dinastia, DatiParametri.getValoreParametro(tipoParametro.dinastia, context) + Parametri.PUNTI_DINASTICI_X_NUOVO_SOVRANO());
            db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
            nuovoSovrano();
        }
    }
}
