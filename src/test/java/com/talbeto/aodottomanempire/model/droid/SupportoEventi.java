/*
 * Shared set-up for the event tests: the rows the missing screens would write (relatives, officials,
 * faction leaders, production-queue rows, palace titles) and the check that every text of an event
 * is real.
 */
package com.talbeto.aodottomanempire.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

final class SupportoEventi {

    private SupportoEventi() {
    }

    static DataBaseBOT db() {
        return MainActivity.getInstance().getDb();
    }

    /** Event title, description, scene texts and choice texts are real; outcome texts keep no token. */
    static void verificaTesti(Evento ev, boolean conTitoliScena) {
        String nome = ev.getClass().getSimpleName();
        EventiStagionaliTest.verificaTesto(nome + " title", ev.titolo);
        EventiStagionaliTest.verificaTesto(nome + " description", ev.descrizione_breve);
        verificaScene(ev, conTitoliScena);
    }

    static void verificaScene(Evento ev, boolean conTitoliScena) {
        String nome = ev.getClass().getSimpleName();
        int n = 1;
        for (Scena scena : ev.listaScene) {
            if (conTitoliScena) {
                EventiStagionaliTest.verificaTesto(nome + " scene " + n + " title", scena.titolo);
            }
            EventiStagionaliTest.verificaTesto(nome + " scene " + n + " description", scena.descrizione);
            assertFalse(nome + " scene " + n + " has no choice", scena.listaScelte.isEmpty());
            for (Scelta s : scena.listaScelte) {
                String dove = nome + " scene " + n + " choice " + s.id;
                EventiStagionaliTest.verificaTesto(dove, s.testo);
                verificaEsito(dove + " success", s.descrizioneSuccesso);
                verificaEsito(dove + " failure", s.descrizioneFallimento);
                verificaEsito(dove + " explanation", s.spiegazione);
            }
            n++;
        }
    }

    static final List<tipoScelta> CHIUSURE_COMPOSTE = Arrays.asList(tipoScelta.scenaCompostaEsito,
            tipoScelta.mostraEsitoMorte, tipoScelta.mostraEsitoMorteParente);

    /**
     * A composite event: four scenes with real texts (their titles are empty by design), choice ids
     * scene*10+position, scenes 1-3 leading on and scene 4 closing the story.
     */
    static void verificaComposto(Evento ev) {
        String nome = ev.getClass().getSimpleName();
        assertEquals(nome, tipoScena.composta, ev.getTipoScena());
        verificaTesti(ev, false);
        assertEquals(nome, 4, ev.listaScene.size());
        for (int n = 1; n <= 4; n++) {
            List<Scelta> scelte = ev.listaScene.get(n - 1).listaScelte;
            for (int i = 0; i < scelte.size(); i++) {
                Scelta s = scelte.get(i);
                assertEquals(nome + " scene " + n, n * 10 + i + 1, s.id);
                if (n < 4) {
                    assertEquals(nome + " choice " + s.id, tipoScelta.scenaCompostaSuccessiva, s.tipo);
                } else {
                    assertTrue(nome + " choice " + s.id + " " + s.tipo, CHIUSURE_COMPOSTE.contains(s.tipo));
                }
            }
        }
    }

    /** Some events keep an image name (lower case) in an outcome slot; tokens are upper case. */
    static final Pattern SEGNAPOSTO_ESITO = Pattern.compile("_[A-Z][A-Z0-9]*_");

    static void verificaEsito(String dove, String testo) {
        if (testo != null) {
            assertFalse(dove + " keeps a token: " + testo, SEGNAPOSTO_ESITO.matcher(testo).find());
        }
    }

    static boolean haTipo(Scena scena, tipoScelta tipo) {
        for (Scelta s : scena.listaScelte) {
            if (s.tipo == tipo) return true;
        }
        return false;
    }

    /** A living character of the given type with its family row, as the creation screens store it. */
    static int creaParente(Context c, int idRiferimento, tipoParente grado, int tipoPersonaggio) {
        Parente p = new Parente(idRiferimento, grado, c);
        int id = (int) db().inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                tipoPersonaggio, p.età, p.etàMax, p.isMaschio, p.numImg, 1, 0, ""));
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, c);
        int codice = Parente.getCodiceDaTipoParente(grado);
        db().inserisciDatiParenti(new DatiParente(id, codice, 0, p.etàMax, 0,
                p.educazione, p.linea_successione, p.personalità, p.lealtà, 0, p.padre, p.madre, p.partner,
                anno - p.età, 0));
        return id;
    }

    /** No army in the field: the armies the act raised for the other factions are disbanded. */
    static void senzaEserciti() {
        db().getWritableDatabase().delete("TB_Dati_Esercito_Unita", null, null);
        db().getWritableDatabase().delete("TB_Dati_Esercito", null, null);
    }

    /** An official hired for an office (code Parametri.TIPO_PERS_*), with the office stats saved. */
    static int creaFunzionario(Context c, tipoPersonaggio tipo, int codiceTipo) {
        Personaggio p = new Personaggio(tipo, c);
        int id = (int) db().inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                codiceTipo, p.etàIniziale, 80, p.isMaschio, p.numImg, 1, 0, p.titolo));
        new Funzionario(id, codiceTipo, true, c);
        return id;
    }

    /** One leader for every faction the act offers, as the leader-creation screen stores them. */
    static void creaLeaders(Context c) {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, c);
        for (ParenteGenerazione candidato : ParenteGenerazione.generaSceltaLeaders(c)) {
            Personaggio p = new Personaggio(tipoPersonaggio.re, c);
            int id = (int) db().inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "",
                    Parametri.TIPO_PERS_FAZIONE(), p.età, p.età + 20,
                    candidato.isMaschio ? 1 : 0, candidato.num_immagine, 1, candidato.padre, candidato.titolo));
            db().inserisciDatiParenti(new DatiParente(id, Parente.getCodiceDaTipoParente(tipoParente.leader), 0,
                    p.età + 20, 0, 0, 0, 50, 60, 0, 0, 0, 0, anno - p.età, 0));
        }
    }

    /** A finished production-queue row, as the season finds it when it raises the event. */
    static int inserisciCoda(tipoCodaProduzione tipo, int codice, int padre, int p1, int p2, int p3,
                             tipoEntitaCoda entita, String titolo, String descrizione) {
        ContentValues cv = new ContentValues();
        cv.put("tipo_coda", String.valueOf(tipo));
        cv.put("id_codice", codice);
        cv.put("id_padre", padre);
        cv.put("turni_completati", 2);
        cv.put("turni_totali", 2);
        cv.put("stato", 1);
        cv.put("parametro_1", p1);
        cv.put("parametro_2", p2);
        cv.put("parametro_3", p3);
        cv.put("tipo_entita", String.valueOf(entita));
        cv.put("titolo", titolo);
        cv.put("descrizione", descrizione);
        cv.put("url_immagine", "");
        return (int) db().getWritableDatabase().insert("TB_Dati_Coda_Produzione", null, cv);
    }

    /** A palace title granted to a character, as the castle screen stores it. */
    static void assegnaTitolo(int codice, int idPersonaggio) {
        ContentValues cv = new ContentValues();
        cv.put("tipo_entita", String.valueOf(tipoElementoCastello.titolo));
        cv.put("codice", codice);
        cv.put("data", "");
        cv.put("livello", 1);
        cv.put("nome", "");
        cv.put("durata", 0);
        cv.put("id_soggetto_1", idPersonaggio);
        cv.put("id_soggetto_2", 0);
        cv.put("parametro_1", 0);
        cv.put("parametro_2", 0);
        cv.put("parametro_3", 0);
        db().getWritableDatabase().insert("TB_Dati_Castello_Elementi", null, cv);
    }

    /**
     * Leaves only this catalogue event open in the current season (with the given rif_parametro and
     * valore_parametro, as the season writes them), reopens the season and opens the event from its menu.
     */
    static Evento apriEvento(MainActivity activity, tipoClasse classe, String rifParametro, int valoreParametro) {
        db().getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1");
        DatiEvento d = DatiEvento.getDatiEvento(classe, activity);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, activity);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, activity);
        db().inserisciDatiEventoPartita(new DatiEventoPartita(d.Id, d.id_classe, d.timeline, d.titolo, d.descrizione,
                anno, trimestre, 0, d.priorita, rifParametro, d.url_immagine, Stagione.getNomeStagione(trimestre, activity),
                valoreParametro, activity));
        activity.getGestoreScelte().apriStagione(false);
        assertTrue(activity.scegli(0));
        return activity.getGestoreScelte().evento;
    }

    /** The text of the page the screen shows. */
    static String testo(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTesto)).getText().toString();
    }

    /** Every event of the season settled, the closing event's second scene: the menu of the realm's affairs. */
    static void apriAltreFaccende(MainActivity activity) {
        db().getWritableDatabase().execSQL("UPDATE TB_Dati_Evento_Partita SET stato = 1");
        activity.getGestoreScelte().apriStagione(false);
        assertTrue(activity.getGestoreScelte().evento instanceof EvChiusura);
        assertTrue(activity.scegli(2));
    }
}
