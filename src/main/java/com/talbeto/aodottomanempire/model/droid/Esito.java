/*
 * The outcome of an event, settled when the player takes a choice of type mostraEsito, scenaCompostaEsito,
 * mostraEsitoMorte, mostraEsitoMorteParente or mostraEsitoCastello: the roll of its odds, the characteristics it
 * changes, the changes it makes to cities, armies, factions, officials and relatives, the closing of the event's
 * row, and the deaths the event's code allows. The constructor does all the work; the fields tell the screen
 * what happened.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class Esito {

    public boolean successo;
    public int percentuale;
    public String testo;
    /**
     * One line for each characteristic or element changed, as the outcome screen shows it.
     */
    public ArrayList<String> modifiche = new ArrayList<>();

    private final Context context;
    private final DataBaseBOT db;

    /**
     * scelte holds the choice taken last, preceded, for a composite event, by the choice kept in each of its
     * earlier scenes.
     */
    public Esito(Evento evento, ArrayList<Scelta> scelte, Context context) {
        this.context = context;
        MainActivity mainActivity = MainActivity.getInstance();
        db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        try {
            Scelta finale = scelte.get(scelte.size() - 1);
            boolean composta = evento.getTipoScena() == tipoScena.composta;
            percentuale = composta ? percentualeComposta(scelte, context) : finale.percSuccesso;
            successo = Utility.getNumero(0, 100) < percentuale;

            // A choice's costs are the price of taking it and are paid whatever the roll: the catastrophes offer
            // one sure choice with costs alone, and the sure choices of the other events carry both lists. Its
            // benefits and its changes to the management elements come only with success.
            for (Scelta scelta : scelte) {
                applicaCaratteristiche(scelta.listaCosti);
            }
            if (successo) {
                for (Scelta scelta : scelte) {
                    applicaCaratteristiche(scelta.listaBenefici);
                    if (scelta.listaModificheElementiGestionale != null) {
                        for (InfluenzaElementoGestionale modifica : scelta.listaModificheElementiGestionale) {
                            String riga = ModificheGestionali.applica(modifica, context);
                            if (!riga.equals("")) {
                                modifiche.add(riga);
                            }
                        }
                    }
                }
            }

            db.chiudiEvento(String.valueOf(evento.id_datieventopartita));
            if (composta) {
                // A composite event keeps its texts in the outcome slot of its first scene's choices: 11 the
                // success, 12 the chronicle's record of it, 13 the failure and 14 its record. The record replaces
                // the row's description, which the chronicle shows.
                testo = testoScenaIniziale(evento, successo ? 11 : 13);
                String registro = testoScenaIniziale(evento, successo ? 12 : 14);
                if (!registro.equals("")) {
                    db.aggiornaDescrizioneEvento(evento.id_datieventopartita, registro);
                }
            } else {
                testo = successo ? finale.descrizioneSuccesso : finale.descrizioneFallimento;
            }
            if (testo == null) {
                testo = "";
            }

            // A failed choice of a death type costs a life: the ruler's on a simple event, on a composite only where
            // the event allows it through possibileMorteSovranoDaScelteEvComposto, and the relative's that the event
            // names in its subject (the events give a choice the type mostraEsitoMorteParente only when their
            // subject is a relative).
            if (!successo && finale.tipo == tipoScelta.mostraEsitoMorte && (!composta || evento.possibileMorteSovranoDaScelteEvComposto)) {
                DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
                if (sovrano != null) {
                    registraMorteSovrano(sovrano, testo, context);
                    modifiche.add(context.getString(R.string.esito_morte_sovrano, sovrano.nomeCompleto));
                }
            }
            if (!successo && finale.tipo == tipoScelta.mostraEsitoMorteParente) {
                DatiPersonaggio parente = personaggioSoggetto(evento.soggetto, true, context);
                if (parente != null) {
                    // vivo 2 marks a character who has died: the season's funeral check picks it up.
                    db.aggiornaPersonaggio(parente.Id, parente.eta, 2);
                    modifiche.add(context.getString(R.string.esito_morte_parente, parente.nomeCompleto));
                }
            }
            // The palace plot's last phase hands the finished palace to the court (castello 0 means not yet built).
            if (successo && finale.tipo == tipoScelta.mostraEsitoCastello) {
                db.aggiornaParametro(tipoParametro.castello, 1);
                modifiche.add(context.getString(R.string.esito_castello));
            }
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }
    }

    /**
     * A composite event's odds: each scene's kept choice adds its own percSuccesso, and the characteristic that
     * choice names (the eighth argument, kept in descrizioneFallimento: "il successo dipende dalla DINASTIA")
     * moves its share by a tenth of how far that characteristic stands from the level a new realm starts at,
     * midway between the alert thresholds (values above the cap count as the cap).
     */
    public static int percentualeComposta(ArrayList<Scelta> scelte, Context context) {
        int neutro = (Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() + Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) / 2;
        int totale = 0;
        for (Scelta scelta : scelte) {
            totale += scelta.percSuccesso;
            tipoCaratteristica car = Caratteristica.getClasseTipoDaStringaTipo(scelta.descrizioneFallimento);
            if (car != tipoCaratteristica.nessuna) {
                int valore = Math.min(DatiParametri.getValoreCaratteristica(car, context), Parametri.MAX_PUNTI_CARATTERISTICA());
                totale += (valore - neutro) / 10;
            }
        }
        return totale;
    }

    /**
     * Adds each signed value to its characteristic (see cambiaCaratteristica) and lists the change.
     */
    private void applicaCaratteristiche(ArrayList<InfluenzaCaratteristiche> lista) {
        if (lista == null) {
            return;
        }
        for (InfluenzaCaratteristiche influenza : lista) {
            if (influenza.valore != 0) {
                modifiche.add(cambiaCaratteristica(influenza.tipoCar, influenza.valore, db, context));
            }
        }
    }

    /**
     * Adds a signed value to a characteristic, capped as EventoStore.aggiorna caps (the dynasty's points have no
     * cap), and returns the line that tells the change.
     */
    public static String cambiaCaratteristica(tipoCaratteristica car, int valore, DataBaseBOT db, Context context) {
        int prima = DatiParametri.getValoreCaratteristica(car, context);
        int dopo = prima + valore;
        if (dopo > Parametri.MAX_PUNTI_CARATTERISTICA() && car != tipoCaratteristica.dinastia) {
            dopo = Parametri.MAX_PUNTI_CARATTERISTICA();
        }
        db.aggiornaParametro(car, dopo);
        return context.getString(R.string.esito_caratteristica, Caratteristica.getTitolo(car, context), prima, dopo);
    }

    private static String testoScenaIniziale(Evento evento, int idScelta) {
        for (Scelta scelta : evento.listaScene.get(0).listaScelte) {
            if (scelta.id == idScelta && scelta.descrizioneSuccesso != null) {
                return scelta.descrizioneSuccesso;
            }
        }
        return "";
    }

    /**
     * The character an event names in its subject: the events write it as fields joined by '|', the character's
     * id among them (name|id|4, name|id, or commoner|name|id); the first field that is the id of a living
     * character (a relative, with a family row, when soloParenti) is taken.
     */
    public static DatiPersonaggio personaggioSoggetto(String soggetto, boolean soloParenti, Context context) {
        if (soggetto == null) {
            return null;
        }
        for (String campo : soggetto.split("\\|")) {
            try {
                int id = Integer.parseInt(campo.trim());
                DatiPersonaggio pers = DatiPersonaggio.getDatiPersonaggio(id, context);
                if (id > 0 && pers != null && pers.vivo == 1 && (!soloParenti || DatiParente.getDatiParente(context, id) != null)) {
                    return pers;
                }
            } catch (NumberFormatException e) {
                // a name, not an id
            }
        }
        return null;
    }

    /**
     * The ruler's death as the model reads it: the ruler's row no longer living (tipo 0, vivo 0, read by
     * DatiPersonaggio.getUltimoSovranoMorto) and an open mortesovrano_semplice row whose description is the
     * cause (read by DatiEventoPartita.getMotivoMorteSovrano), which brings EvMorteSovranoSemplice to the season.
     */
    public static void registraMorteSovrano(DatiPersonaggio sovrano, String causa, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        try {
            db.aggiornaPersonaggio(sovrano.Id, sovrano.eta, 0);
            db.inserisciEventoStagione(tipoClasse.mortesovrano_semplice, causa, "", 0, context);
        } finally {
            if (mainActivity == null) {
                db.closeDB();
            }
        }
    }
}
