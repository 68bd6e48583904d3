/*
 * The game's SQLite helper. onCreate makes every table the Dati* readers query, seeds
 * TB_Dati_Parametri with the values of a new game and fills the events catalogue (TB_Dati_Evento)
 * from res/raw/eventi.csv. The model reads through getReadableDb() with its own SQL; every write
 * of the model goes through the methods below. closeDB() closes this instance only.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Every write below asks the helper for getWritableDatabase(), and SQLiteOpenHelper keeps one open
 * database per instance and returns it on each call. So when a public method such as
 * aggiornaAttualeIncarico or assegnaSpiaCitta is called from inside accodaProduzione or
 * cancellaEsercito, it works on the same connection and joins the transaction already open there.
 */
public class DataBaseBOT extends SQLiteOpenHelper {

    /**
     * This is the file name in the app's databases directory. A different name makes
     * SQLiteOpenHelper create a new empty file through onCreate, so the games saved under the old
     * name would no longer be read.
     */
    public static final String NOME_DATABASE = "aodottomanempire.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file. A higher number sends
     * an existing file to onUpgrade, which changes nothing, so tables or columns added to onCreate
     * reach only newly created files.
     */
    public static final int VERSIONE_DATABASE = 1;

    //tipi di elemento del castello oltre a tipoElementoCastello.titolo
    public static final String CASTELLO_CIMELIO = "cimelio";
    /**
     * This kind and CASTELLO_CIMELIO are the only tipo_entita values that
     * aggiornaDurataCimeliEdOspiti ages each year.
     */
    public static final String CASTELLO_OSPITE = "ospite";
    public static final String CASTELLO_REWARD = "reward";

    /**
     * The context opens res/raw/eventi.csv in onCreate and builds EsercitoUnita when a recruitment
     * is queued. onCreate only runs on the first database access, after the constructor has stored
     * it.
     */
    private final Context context;

    /**
     * Constructing the helper opens nothing. The file is opened, and created with onCreate if it
     * is missing, by the first getReadableDatabase or getWritableDatabase call.
     */
    public DataBaseBOT(Context context) {
        super(context, NOME_DATABASE, null, VERSIONE_DATABASE);
        this.context = context;
    }

    /**
     * The Dati* readers run their own SQL on this handle. On the helper's usual path it is the
     * same database object the write methods use.
     */
    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }

    //chiude solo la connessione di questa istanza
    public void closeDB() {
        // Closing is not final: the next read or write method calls getWritableDatabase or
        // getReadableDatabase again, and the helper reopens the file.
        close();
    }

    //region .:: CREAZIONE ::.

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tipo is UNIQUE, so each parameter name has at most one row. scriviParametro relies on
        // this when it updates by tipo and inserts only when no row matched. is_caratteristica is
        // 1 only for the sixteen characteristics seeded in inizializzaParametri.
        db.execSQL("CREATE TABLE TB_Dati_Parametri (id INTEGER PRIMARY KEY AUTOINCREMENT, tipo TEXT UNIQUE, valore INTEGER, is_caratteristica INTEGER)");

        // Several methods below filter on these columns. fazione 0 keeps a city out of
        // riparaDifeseCittaFazioniNonAssediate. num_atto is compared with the current act in
        // attivaRibellioneCitta. difese_integrita is held between 0 and a ceiling that depends on
        // difese_livello by the two normalizza methods.
        db.execSQL("CREATE TABLE TB_Dati_Citta (id INTEGER PRIMARY KEY AUTOINCREMENT, num_atto INTEGER, nome TEXT, regione INTEGER, fazione INTEGER, livello INTEGER, " +
                "ordine INTEGER, sindaco INTEGER, tipo_citta TEXT, influenza INTEGER, difese_integrita INTEGER, difese_livello INTEGER, stato INTEGER, piano_accumulo INTEGER, " +
                "storica INTEGER, obiettivo INTEGER, spia INTEGER, danni_assedio_per_turno INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        // Building rows are addressed by the pair (citta, edificio) rather than by id, and
        // edificio holds the building code taken from the queue's id_codice.
        db.execSQL("CREATE TABLE TB_Dati_Citta_Edifici (id INTEGER PRIMARY KEY AUTOINCREMENT, citta INTEGER, edificio INTEGER, livello INTEGER, stato INTEGER, tipo INTEGER, integrita INTEGER)");

        // Queue rows are open while stato is 0 and concluded at 1. turni_completati climbs by one
        // per turn until it reaches turni_totali. id_padre is the city, army or faction that owns
        // the job, and tipo_entita lets the delete methods pick all jobs of one owner.
        db.execSQL("CREATE TABLE TB_Dati_Coda_Produzione (id INTEGER PRIMARY KEY AUTOINCREMENT, tipo_coda TEXT, id_codice INTEGER, id_padre INTEGER, turni_completati INTEGER, " +
                "turni_totali INTEGER, stato INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER, tipo_entita TEXT, titolo TEXT, descrizione TEXT, url_immagine TEXT)");

        // Dynasty rows outlive a game: svuotaPartita does not clear this table.
        db.execSQL("CREATE TABLE TB_Dati_Dinastia (id INTEGER PRIMARY KEY AUTOINCREMENT, nome_dinastia TEXT, durata_dinastia INTEGER, img_araldica INTEGER, sovrano_longevo TEXT, durata_sovrano INTEGER)");

        // generale and spia hold character ids, with 0 for none, and cancellaEsercito reads them
        // back to free those characters. operazione holds the code of the order queued by
        // accodaProduzione.
        db.execSQL("CREATE TABLE TB_Dati_Esercito (id INTEGER PRIMARY KEY AUTOINCREMENT, nome TEXT, dimensione INTEGER, numero INTEGER, livello INTEGER, esperienza INTEGER, " +
                "fazione INTEGER, tipologia INTEGER, generale INTEGER, spia INTEGER, stato INTEGER, operazione INTEGER, regione INTEGER, citta INTEGER, num_vittorie INTEGER, " +
                "num_battaglie INTEGER, morale INTEGER, vigore INTEGER, equipaggiamento INTEGER)");

        // esercito links each unit to its army. salute is scaled down by riduciSaluteEsercito and
        // set back to 100 by reintegraDatiEsercitoUnita.
        db.execSQL("CREATE TABLE TB_Dati_Esercito_Unita (id INTEGER PRIMARY KEY AUTOINCREMENT, esercito INTEGER, fazione INTEGER, unita INTEGER, codice INTEGER, codice_tipo INTEGER, " +
                "livello INTEGER, salute INTEGER, stato INTEGER)");

        // These are the event instances of the running game: stato 0 is open and 1 is closed.
        // rif_parametro is TEXT, and for a simple battle it holds the city id that
        // chiudeEventiPartitaBattagliaCittaGiaCaduta matches.
        db.execSQL("CREATE TABLE TB_Dati_Evento_Partita (id INTEGER PRIMARY KEY AUTOINCREMENT, id_evento INTEGER, id_classe TEXT, timeline INTEGER, titolo TEXT, descrizione TEXT, " +
                "anno INTEGER, trimestre INTEGER, stato INTEGER, priorita INTEGER, rif_parametro TEXT, url_immagine TEXT, stagione TEXT, periodo TEXT, valore_parametro INTEGER)");

        // id has no AUTOINCREMENT: the caller chooses it, and inserisciDatiFazione replaces any
        // row with the same id. politica_estera, temperamento and liv_sfida feed the point formula
        // in ripristinaPuntiConquistaInfluenza.
        db.execSQL("CREATE TABLE TB_Dati_Fazione (id INTEGER PRIMARY KEY, nome TEXT, dinastia TEXT, atto_attivazione INTEGER, atto_disattivazione INTEGER, regioni_attivita TEXT, " +
                "stato INTEGER, liv_sfida INTEGER, presenza_militare INTEGER, dimensione_esercito INTEGER, stemma INTEGER, colore INTEGER, missione INTEGER, ambasciatore INTEGER, " +
                "politica_estera INTEGER, temperamento INTEGER, punti_conquista INTEGER, punti_influenza INTEGER, mod_conquista INTEGER, mod_influenza INTEGER, " +
                "punteggio_intesa INTEGER, num_citta_controllate INTEGER, perc_citta_controllate INTEGER, conversione_culturale INTEGER, " +
                "parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        // Faction relations are only ever appended, by inserisciDatiFazioneRelazioni. Nothing in
        // this class updates or deletes single rows; only svuotaPartita clears the table.
        db.execSQL("CREATE TABLE TB_Dati_Fazione_Relazioni (id INTEGER PRIMARY KEY AUTOINCREMENT, mittente INTEGER, destinatario INTEGER, attivo INTEGER, anno INTEGER, " +
                "trimestre INTEGER, atto INTEGER, azione INTEGER, modificatore INTEGER, stato INTEGER, titolo TEXT, descrizione TEXT, " +
                "parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        // Every update here finds a relative by id_personaggio, not by id. anno_fine stays 0 while
        // the relative lives and is set by aggiornaParenteMorto. linea_successione is overwritten
        // with the sovereign's number by incoronaSovrano.
        db.execSQL("CREATE TABLE TB_Dati_Parente (id INTEGER PRIMARY KEY AUTOINCREMENT, id_personaggio INTEGER, grado_parentela INTEGER, eta_morte INTEGER, eta_max INTEGER, " +
                "causa_morte INTEGER, linea_successione INTEGER, educazione INTEGER, lealta INTEGER, personalita INTEGER, disponibilita INTEGER, forzatura_primo_erede INTEGER, " +
                "padre INTEGER, madre INTEGER, partner INTEGER, anno_inizio INTEGER, anno_fine INTEGER)");

        // id is the character's own id (no AUTOINCREMENT), which is why aggiornaAmanteParente
        // passes a character id to aggiornaCampo.
        db.execSQL("CREATE TABLE TB_Dati_Parente_Caratteristiche (id INTEGER PRIMARY KEY, skill_difesa INTEGER, skill_potere INTEGER, skill_gestione INTEGER, skill_tattica INTEGER, " +
                "skill_intrigo INTEGER, skill_diplomazia INTEGER, tratto_caratteriale INTEGER, tratto_passione INTEGER, tratto_sessuale INTEGER, amante INTEGER, " +
                "parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        db.execSQL("CREATE TABLE TB_Dati_Parente_Relazioni (id INTEGER PRIMARY KEY AUTOINCREMENT, mittente INTEGER, destinatario INTEGER, anno INTEGER, trimestre INTEGER, " +
                "azione INTEGER, soggetto INTEGER, modificatore INTEGER, titolo TEXT, descrizione TEXT, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        // tipo 0 marks the sovereign, whom aggiornaEtaPersonaggiVivi skips. vivo 1 marks the
        // living. nome_completo is rebuilt from nome and cognome by aggiornaNomePersonaggio.
        db.execSQL("CREATE TABLE TB_Dati_Personaggio (id INTEGER PRIMARY KEY AUTOINCREMENT, nome TEXT, cognome TEXT, nome_completo TEXT, soprannome TEXT, tipo INTEGER, eta INTEGER, " +
                "eta_iniziale INTEGER, eta_max INTEGER, sesso INTEGER, num_immagine INTEGER, vivo INTEGER, indice_tratti_sovrano INTEGER, titolo TEXT)");

        // id_elemento and codice_missione form an official's current assignment, with -1 meaning
        // no mission. aggiornaAttualeIncarico writes every row of the character, while
        // aggiornaObbedienzaCompetenzaIncarico narrows the change to one id_tipo.
        db.execSQL("CREATE TABLE TB_Dati_Personaggio_Incarichi (id INTEGER PRIMARY KEY AUTOINCREMENT, id_personaggio INTEGER, id_tipo INTEGER, formazione INTEGER, competenza INTEGER, " +
                "obbedienza INTEGER, altro1 INTEGER, altro2 INTEGER, altro3 INTEGER, altro4 INTEGER, altro5 INTEGER, eta_max INTEGER, parente INTEGER, " +
                "codice_missione INTEGER, id_elemento INTEGER)");

        // Region ids come from the list passed to inserisciDatiRegione. Row 1 is renamed to the
        // player's realm by updateNomeEAttoRegione1.
        db.execSQL("CREATE TABLE TB_Dati_Regione (id INTEGER PRIMARY KEY, nome_regione TEXT, slot_mappa INTEGER, atto INTEGER, area INTEGER, coordinate_x INTEGER, coordinate_y INTEGER)");

        // The event catalogue is filled only from the CSV, whose header must use these column
        // names. id_classe is UNIQUE, so a second row with the same class is refused.
        db.execSQL("CREATE TABLE TB_Dati_Evento (id INTEGER PRIMARY KEY, id_classe TEXT UNIQUE, timeline INTEGER, tipo_evento TEXT, tipo_raggruppo_caratteristiche TEXT, " +
                "tipo_scena TEXT, ricorrenza INTEGER, probabilita INTEGER, titolo TEXT, descrizione TEXT, url_immagine TEXT, requisito_anno INTEGER)");

        //anno e trimestre di registrazione: l'effetto resta attivo per turni trimestri da allora
        db.execSQL("CREATE TABLE TB_Dati_Effetto (id INTEGER PRIMARY KEY AUTOINCREMENT, id_tipo_soggetto TEXT, tipo TEXT, titolo TEXT, descrizione TEXT, turni INTEGER, " +
                "url_immagine TEXT, descrizione_effetti TEXT, anno INTEGER, trimestre INTEGER)");

        // Each modification points through id_effetto at its TB_Dati_Effetto row, and
        // id_caratteristica holds the characteristic's name as text.
        db.execSQL("CREATE TABLE TB_Dati_Effetto_Modifiche (id INTEGER PRIMARY KEY AUTOINCREMENT, id_effetto INTEGER, id_caratteristica TEXT, valore INTEGER)");

        // One table holds titles, heirlooms and guests, told apart by tipo_entita. id_soggetto_1
        // is the holder, with 0 for none, and durata is counted down by
        // aggiornaDurataCimeliEdOspiti.
        db.execSQL("CREATE TABLE TB_Dati_Castello_Elementi (id INTEGER PRIMARY KEY AUTOINCREMENT, tipo_entita TEXT, codice INTEGER, data TEXT, livello INTEGER, nome TEXT, " +
                "durata INTEGER, id_soggetto_1 INTEGER, id_soggetto_2 INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)");

        // codice is UNIQUE and every achievement method addresses rows by it. parametro_1 is the
        // progress counter, and the table survives svuotaPartita.
        db.execSQL("CREATE TABLE TB_Dati_Achievements (id INTEGER PRIMARY KEY AUTOINCREMENT, codice INTEGER UNIQUE, titolo TEXT, dinastia TEXT, data TEXT, " +
                "parametro_1 INTEGER, riferimento INTEGER, parametro_2 INTEGER)");

        // Seeding runs only after every table exists, because the parameter and catalogue inserts
        // need their tables in place.
        inizializzaParametri(db);
        caricaCatalogoEventi(db);
    }

    /**
     * SQLiteOpenHelper requires this override. With an empty body, the helper still records the
     * new version in the file once this method returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //una sola versione dello schema
    }

    //parametri di una nuova partita
    private void inizializzaParametri(SQLiteDatabase db) {
        // The game clock starts at Parametri.ANNO_INIZIALE and quarter 1. inserisciEventoStagione
        // and inserisciDatiEffetto read these two rows to date what they write.
        inserisciParametro(db, String.valueOf(tipoParametro.anno), Parametri.ANNO_INIZIALE(), 0);
        inserisciParametro(db, String.valueOf(tipoParametro.trimestre), 1, 0);
        // The act starts at 0. attivaRibellioneCitta compares each city's num_atto with this row.
        inserisciParametro(db, String.valueOf(tipoParametro.atto), 0, 0);
        // This is the only counter that does not start at 0: it starts at the years-to-build value
        // from Parametri.
        inserisciParametro(db, String.valueOf(tipoParametro.monumento), Parametri.MONUMENTO_ANNI_STATO_DA_COSTRUIRE(), 0);
        inserisciParametro(db, String.valueOf(tipoParametro.motto), 0, 0);
        inserisciParametro(db, String.valueOf(tipoParametro.numero_sovrano), 0, 0);
        inserisciParametro(db, String.valueOf(tipoParametro.score_atti), 0, 0);
        inserisciParametro(db, String.valueOf(tipoParametro.progresso_scientifico), 0, 0);
        inserisciParametro(db, String.valueOf(tipoParametro.castello), 0, 0);
        inserisciParametro(db, String.valueOf(tipoParametro.video), 0, 0);
        //punti dinastici: non è tra le caratteristiche controllate dagli avvisi
        inserisciParametro(db, String.valueOf(tipoParametro.dinastia), 0, 0);

        //le sedici caratteristiche partono a metà tra le soglie di allerta
        int valoreIniziale = (Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() + Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) / 2;
        // The sixteen characteristics are listed by hand rather than taken from values(). Only
        // these rows get is_caratteristica 1, while talents and research below come from each
        // enum's values().
        tipoCaratteristica[] caratteristiche = {tipoCaratteristica.cibo, tipoCaratteristica.ferro, tipoCaratteristica.pietra, tipoCaratteristica.oro,
                tipoCaratteristica.popolo, tipoCaratteristica.nobilta, tipoCaratteristica.esercito, tipoCaratteristica.servi, tipoCaratteristica.scienza,
                tipoCaratteristica.cultura, tipoCaratteristica.commercio, tipoCaratteristica.infrastrutture, tipoCaratteristica.vassalli,
                tipoCaratteristica.fazioni, tipoCaratteristica.chiesa, tipoCaratteristica.barbari};
        for (tipoCaratteristica car : caratteristiche) {
            // Each characteristic starts at the midpoint of the two alert thresholds, using
            // integer division. For example, thresholds of 20 and 80 would give (20+80)/2 = 50,
            // and 20 and 81 would give 50 as well.
            inserisciParametro(db, String.valueOf(car), valoreIniziale, 1);
        }

        // There is one row per talent at 0, named by the enum constant. A constant added later
        // gets its row in new games or after svuotaPartita; in a running game, scriviParametro
        // inserts it on its first write.
        for (tipoTalento talento : tipoTalento.values()) {
            inserisciParametro(db, String.valueOf(talento), 0, 0);
        }
        // Research lines follow the same rule as talents: one zero row per constant of
        // tipoRicerca.
        for (tipoRicerca ricerca : tipoRicerca.values()) {
            inserisciParametro(db, String.valueOf(ricerca), 0, 0);
        }
    }

    /**
     * This is a plain insert. Because tipo is UNIQUE, a name that already exists is refused and
     * SQLiteDatabase.insert returns -1 without writing, so existing rows must be changed through
     * scriviParametro.
     */
    private void inserisciParametro(SQLiteDatabase db, String tipo, int valore, int isCaratteristica) {
        ContentValues cv = new ContentValues();
        cv.put("tipo", tipo);
        cv.put("valore", valore);
        cv.put("is_caratteristica", isCaratteristica);
        db.insert("TB_Dati_Parametri", null, cv);
    }

    //catalogo eventi da res/raw/eventi.csv: intestazione, poi una riga per evento, campi separati da ';'
    private void caricaCatalogoEventi(SQLiteDatabase db) {
        // The reader is opened before the transaction and closed in the finally below whatever
        // happens. It decodes as UTF-8 so accented titles and descriptions load intact.
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.eventi), StandardCharsets.UTF_8));
        // All catalogue rows share one transaction: the whole load commits once. If an IOException
        // skips setTransactionSuccessful, the rows already inserted from the file are dropped.
        db.beginTransaction();
        try {
            // The header line is read first. Its fields are TB_Dati_Evento column names, and the
            // value at the same position on each later line goes into that column.
            String[] colonne = reader.readLine().split(";");
            String riga;
            while ((riga = reader.readLine()) != null) {
                // Blank lines, such as an empty line at the end of the file, are skipped instead
                // of being inserted as a row.
                if (riga.trim().length() == 0) continue;
                // A limit of -1 keeps trailing empty fields. For example, "a;b;;" splits into four
                // values instead of two, so each value still lines up with its header column when
                // the last fields are blank.
                String[] valori = riga.split(";", -1);
                ContentValues cv = new ContentValues();
                for (int i = 0; i < colonne.length; i++) {
                    // Every value goes in as text. SQLite's INTEGER column affinity stores numeric
                    // text such as "3" as the integer 3, while an empty field stays an empty
                    // string.
                    cv.put(colonne[i], valori[i]);
                }
                // insert returns -1 instead of throwing when a constraint refuses the row, such as
                // a repeated id_classe. That row is left out and loading continues with the next
                // line.
                db.insert("TB_Dati_Evento", null, cv);
            }
            // This is reached only once the last line has been read without an IOException, so
            // only a complete read is committed.
            db.setTransactionSuccessful();
        } catch (IOException e) {
            String innerError = e.getMessage();
            if (innerError != null) {
                Log.e("SSS. Error", innerError);
            }
        } finally {
            // The transaction ends here: it commits if it was marked successful and rolls back the
            // inserted rows otherwise.
            db.endTransaction();
            try {
                // Closing the reader also closes the raw resource stream under it.
                reader.close();
            } catch (IOException e) {
                Log.e("SSS. Error", "eventi.csv");
            }
        }
    }

    //endregion

    //region .:: PARAMETRI ::.

    public void aggiornaParametro(tipoParametro tipo, int valore) {
        // The row is found by the enum's string form. For example, tipoParametro.anno reads and
        // writes the row whose tipo is that constant's string.
        scriviParametro(String.valueOf(tipo), valore);
    }

    /**
     * Only valore changes, so an existing characteristic row keeps is_caratteristica 1.
     */
    public void aggiornaParametro(tipoCaratteristica tipo, int valore) {
        scriviParametro(String.valueOf(tipo), valore);
    }

    //aggiorna il valore; se il parametro non esiste ancora lo inserisce
    private void scriviParametro(String tipo, int valore) {
        // The update returns the number of rows it changed. With tipo UNIQUE that is 0 or 1.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("valore", valore);
        // No row matched, so the name is new in this game, as with a talent added after the game
        // began. It is inserted with is_caratteristica 0.
        if (db.update("TB_Dati_Parametri", cv, "tipo=?", new String[]{tipo}) == 0) {
            inserisciParametro(db, tipo, valore, 0);
        }
    }

    //endregion

    //region .:: CITTA ::.

    public void inserisciDatiCitta(ArrayList<DatiCitta> listaCitta) {
        // The whole list is written in one transaction and committed once at the end.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DatiCitta c : listaCitta) {
                ContentValues cv = new ContentValues();
                cv.put("num_atto", c.num_atto);
                cv.put("nome", c.nome);
                cv.put("regione", c.regione);
                cv.put("fazione", c.fazione);
                cv.put("livello", c.livello);
                cv.put("ordine", c.ordine);
                cv.put("sindaco", c.sindaco);
                // The field tipologia is stored in the column tipo_citta, so the two names differ.
                cv.put("tipo_citta", c.tipologia);
                cv.put("influenza", c.influenza);
                cv.put("difese_integrita", c.difese_integrita);
                cv.put("difese_livello", c.difese_livello);
                cv.put("stato", c.stato);
                // pianoaccumulo is stored in piano_accumulo, which aggiornaPianoAccumuloCitta
                // later overwrites.
                cv.put("piano_accumulo", c.pianoaccumulo);
                cv.put("storica", c.storica);
                cv.put("obiettivo", c.obiettivo);
                cv.put("spia", c.spia);
                cv.put("danni_assedio_per_turno", c.danni_assedio_per_turno);
                cv.put("parametro_1", c.parametro_1);
                cv.put("parametro_2", c.parametro_2);
                cv.put("parametro_3", c.parametro_3);
                db.insert("TB_Dati_Citta", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //assegna la città alla fazione
    public void aggiornaFazione(int idCitta, int idFazione) {
        // Only the owning faction changes. State, order and defences stay as they were.
        aggiornaCampo("TB_Dati_Citta", "fazione", idFazione, idCitta);
    }

    public void aggiornaStatoCitta(int idCitta, int stato) {
        aggiornaCampo("TB_Dati_Citta", "stato", stato, idCitta);
    }

    /**
     * aggiornaDanniAssediCitta subtracts this amount each turn while it is above 0, so writing 0
     * stops the siege damage.
     */
    public void aggiornaDannoDifesePerTurno(int idCitta, int danni) {
        aggiornaCampo("TB_Dati_Citta", "danni_assedio_per_turno", danni, idCitta);
    }

    /**
     * The value replaces the current influenza rather than being added to it.
     */
    public void modificaInfluenzaGiocatore(int idCitta, int influenza) {
        aggiornaCampo("TB_Dati_Citta", "influenza", influenza, idCitta);
    }

    /**
     * A city holds one spy id. liberaSpia resets it to 0 wherever that spy appears.
     */
    public void assegnaSpiaCitta(int idCitta, int idSpia) {
        aggiornaCampo("TB_Dati_Citta", "spia", idSpia, idCitta);
    }

    public void assegnaSindacoCitta(int idCitta, int idSindaco) {
        aggiornaCampo("TB_Dati_Citta", "sindaco", idSindaco, idCitta);
    }

    //toglie all'ordine pubblico la percentuale indicata
    public void abbassaOrdinePubblicoPerConquista(int idCitta, int percentuale) {
        // The order drops by a share of itself, with integer division. For example, ordine 80 at
        // 25 gives 80 - 20 = 60, ordine 7 at 25 gives 7 - 1 = 6, and 100 gives 0.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET ordine = ordine - (ordine * ? / 100) WHERE id=?",
                new Object[]{percentuale, idCitta});
    }

    //imposta il livello delle difese
    public void aumentaLivelloDifeseCitta(int idCitta, int livello) {
        aggiornaCampo("TB_Dati_Citta", "difese_livello", livello, idCitta);
    }

    //imposta l'integrità delle difese
    public void modificaDifeseCitta(int idCitta, int integrita) {
        aggiornaCampo("TB_Dati_Citta", "difese_integrita", integrita, idCitta);
    }

    public void aumentaDimensioniCitta(int idCitta) {
        // The level rises by one with no ceiling here. normalizzaMassimoValoreLivelloCitta brings
        // it back down to CITTA_DIMENSIONE_MAX_LIVELLO.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET livello = livello + 1 WHERE id=?", new Object[]{idCitta});
    }

    public void normalizzaMinimoValoreDifeseCitta() {
        // This brings integrity back to zero after aggiornaDanniAssediCitta, which can push it
        // below 0.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET difese_integrita = 0 WHERE difese_integrita < 0");
    }

    //l'integrità massima dipende dal livello delle difese, come in CittaDifese
    public void normalizzaMassimoValoreDifeseCitta() {
        // The ceiling is 100 plus 50 for each defence level above 1: level 1 gives 100 and level 3
        // gives 200. Rows already at or below the ceiling are untouched, so this only lowers
        // values.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET difese_integrita = 100 + (difese_livello - 1) * 50" +
                " WHERE difese_integrita > 100 + (difese_livello - 1) * 50");
    }

    public void normalizzaMassimoValoreLivelloCitta() {
        // The same maximum is bound twice, once as the new level and once as the threshold. For
        // example, if the maximum were 5, a city at level 6 would go to 5.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET livello = ? WHERE livello > ?",
                new Object[]{Parametri.CITTA_DIMENSIONE_MAX_LIVELLO(), Parametri.CITTA_DIMENSIONE_MAX_LIVELLO()});
    }

    //le fazioni riparano ogni turno le difese delle città non assediate
    public void riparaDifeseCittaFazioniNonAssediate(int punti) {
        // Cities with fazione 0 and cities under siege get no repair. Integrity rises here with no
        // ceiling; normalizzaMassimoValoreDifeseCitta is what caps it.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET difese_integrita = difese_integrita + ? WHERE fazione <> 0 AND stato <> ?",
                new Object[]{punti, Parametri.CITTA_STATO_SOTTO_ASSEDIO()});
    }

    //le città dell'atto in corso senza più ordine pubblico si ribellano
    public void attivaRibellioneCitta() {
        // The subquery reads the current act from TB_Dati_Parametri, so only cities of that act
        // can rebel. Cities already rebelled or under siege are excluded, so running this again
        // does not rewrite them.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET stato = ? WHERE ordine <= 0 AND stato <> ? AND stato <> ?" +
                        " AND num_atto = (SELECT valore FROM TB_Dati_Parametri WHERE tipo = ?)",
                new Object[]{Parametri.CITTA_STATO_RIBELLATA(), Parametri.CITTA_STATO_SOTTO_ASSEDIO(), Parametri.CITTA_STATO_RIBELLATA(), String.valueOf(tipoParametro.atto)});
    }

    //ogni turno gli assedi tolgono alle difese il danno per turno
    public void aggiornaDanniAssediCitta() {
        // Each row with a positive damage loses that much per call. For example, 120 with 30
        // damage becomes 90, and 20 with 30 becomes -10 until normalizzaMinimoValoreDifeseCitta
        // sets it to 0.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET difese_integrita = difese_integrita - danni_assedio_per_turno WHERE danni_assedio_per_turno > 0");
    }

    //endregion

    //region .:: EDIFICI CITTA ::.

    public void aggiornaStatoDatiCittaEdificio(int idCitta, int edificio, int stato) {
        // This updates every building row with that city and building code, not a single row id.
        aggiornaEdificio("stato", stato, idCitta, edificio);
    }

    public void aumentaLivelloCittaEdificio(int idCitta, int edificio, int livello) {
        aggiornaEdificio("livello", livello, idCitta, edificio);
    }

    public void riparaCittaEdificio(int idCitta, int edificio) {
        aggiornaEdificio("integrita", 100, idCitta, edificio);
    }

    //la conquista dimezza l'integrità degli edifici
    public void danneggiaCittaEdifici(int idCitta) {
        // Integrity is halved with integer division: 75 becomes 37 and 1 becomes 0.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta_Edifici SET integrita = integrita / 2 WHERE citta=?", new Object[]{idCitta});
    }

    public void riattivaCittaEdifici(int idCitta) {
        // Every building row of the city is set active, whatever state it was in, including rows
        // in construction or upgrade.
        ContentValues cv = new ContentValues();
        cv.put("stato", Parametri.STATO_EDIFICIO_ATTIVO());
        getWritableDatabase().update("TB_Dati_Citta_Edifici", cv, "citta=?", new String[]{String.valueOf(idCitta)});
    }

    /**
     * This is the shared single-column write for buildings, keyed on the (citta, edificio) pair.
     */
    private void aggiornaEdificio(String campo, int valore, int idCitta, int edificio) {
        ContentValues cv = new ContentValues();
        cv.put(campo, valore);
        getWritableDatabase().update("TB_Dati_Citta_Edifici", cv, "citta=? AND edificio=?",
                new String[]{String.valueOf(idCitta), String.valueOf(edificio)});
    }

    //endregion

    //region .:: CODA PRODUZIONE ::.

    //un turno in più alle produzioni attive non ancora completate
    public void avanzaProduzioneAttiva() {
        // Only open rows below their total advance. For example, a job with turni_totali 3 goes 0
        // to 1 to 2 to 3 over three calls and then stops climbing.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Coda_Produzione SET turni_completati = turni_completati + 1 WHERE stato=0 AND turni_completati < turni_totali");
    }

    //le produzioni completate (già trasformate in eventi) diventano concluse
    public void completaProduzioneAttiva() {
        getWritableDatabase().execSQL("UPDATE TB_Dati_Coda_Produzione SET stato=1 WHERE stato=0 AND turni_completati >= turni_totali");
    }

    public void deleteAllDatiCodaProduzioneCitta(int idCitta) {
        // Only rows whose tipo_entita marks a city job are deleted. An army or faction job whose
        // id_padre is the same number stays.
        getWritableDatabase().delete("TB_Dati_Coda_Produzione", "tipo_entita=? AND id_padre=?",
                new String[]{String.valueOf(tipoEntitaCoda.citta), String.valueOf(idCitta)});
    }

    public void deleteDatiCodaProduzioneByID(int id) {
        getWritableDatabase().delete("TB_Dati_Coda_Produzione", "id=?", new String[]{String.valueOf(id)});
    }

    //id è la riga della coda; per le missioni di fazione è la fazione a cui appartiene la missione
    public void deleteTipoDatiCodaProduzione(int id, tipoCodaProduzione tipo) {
        // For example, fazione_missione with id 4 deletes every mission row whose owner is faction
        // 4. Any other type with id 4 deletes row 4, and only if its tipo_coda is that type.
        String campo = (tipo == tipoCodaProduzione.fazione_missione) ? "id_padre" : "id";
        getWritableDatabase().delete("TB_Dati_Coda_Produzione", "tipo_coda=? AND " + campo + "=?",
                new String[]{String.valueOf(tipo), String.valueOf(id)});
    }

    //endregion

    //region .:: ESERCITI ::.

    public long inserisciDatiEsercito(DatiEsercito e) {
        ContentValues cv = new ContentValues();
        cv.put("nome", e.nome);
        cv.put("dimensione", e.dimensione);
        cv.put("numero", e.numero);
        cv.put("livello", e.livello);
        cv.put("esperienza", e.esperienza);
        cv.put("fazione", e.fazione);
        cv.put("tipologia", e.tipologia);
        cv.put("generale", e.generale);
        cv.put("spia", e.spia);
        cv.put("stato", e.stato);
        cv.put("operazione", e.operazione);
        cv.put("regione", e.regione);
        cv.put("citta", e.citta);
        cv.put("num_vittorie", e.num_vittorie);
        cv.put("num_battaglie", e.num_battaglie);
        cv.put("morale", e.morale);
        cv.put("vigore", e.vigore);
        cv.put("equipaggiamento", e.equipaggiamento);
        // This returns the new row id, or -1 if SQLite refused the row.
        return getWritableDatabase().insert("TB_Dati_Esercito", null, cv);
    }

    /**
     * State and operation are written together in one update.
     */
    public void aggiornaStatoEsercito(int idEsercito, int stato, int operazione) {
        ContentValues cv = new ContentValues();
        cv.put("stato", stato);
        cv.put("operazione", operazione);
        getWritableDatabase().update("TB_Dati_Esercito", cv, "id=?", new String[]{String.valueOf(idEsercito)});
    }

    public void aggiornaRegioneEsercito(int idEsercito, int regione) {
        aggiornaCampo("TB_Dati_Esercito", "regione", regione, idEsercito);
    }

    public void aggiornaCittaEsercito(int idEsercito, int citta) {
        aggiornaCampo("TB_Dati_Esercito", "citta", citta, idEsercito);
    }

    public void aggiornaCondizioniEsercito(int idEsercito, int morale, int vigore, int equipaggiamento) {
        ContentValues cv = new ContentValues();
        cv.put("morale", morale);
        cv.put("vigore", vigore);
        cv.put("equipaggiamento", equipaggiamento);
        getWritableDatabase().update("TB_Dati_Esercito", cv, "id=?", new String[]{String.valueOf(idEsercito)});
    }

    /**
     * The level rises by one with no ceiling.
     */
    public void aumentaLivelloEsercito(int idEsercito) {
        getWritableDatabase().execSQL("UPDATE TB_Dati_Esercito SET livello = livello + 1 WHERE id=?", new Object[]{idEsercito});
    }

    public void assegnaGeneraleEsercito(int idEsercito, int idGenerale) {
        aggiornaCampo("TB_Dati_Esercito", "generale", idGenerale, idEsercito);
    }

    public void assegnaSpiaEsercito(int idEsercito, int idSpia) {
        aggiornaCampo("TB_Dati_Esercito", "spia", idSpia, idEsercito);
    }

    //toglie la spia da ogni città e da ogni esercito che la indicano
    public void liberaSpia(int idSpia) {
        // The same single argument is bound to both updates below.
        String[] spia = new String[]{String.valueOf(idSpia)};
        // A spy recorded on a city and on an army is cleared from both, so afterwards the id
        // appears nowhere.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Citta SET spia=0 WHERE spia=?", spia);
        getWritableDatabase().execSQL("UPDATE TB_Dati_Esercito SET spia=0 WHERE spia=?", spia);
    }

    //cancella l'esercito con le sue unità e le sue code; generale e spia tornano liberi
    public void cancellaEsercito(int idEsercito, Context context) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{String.valueOf(idEsercito)};
        int generale = 0;
        int spia = 0;
        // General and spy are read before any delete, because once the army row is gone there is
        // nothing left to read them from.
        Cursor cursor = db.rawQuery("SELECT generale, spia FROM TB_Dati_Esercito WHERE id=?", args);
        // If there is no such army, both stay 0, so no official is freed and the deletes below
        // match nothing.
        if (cursor.moveToFirst()) {
            generale = cursor.getInt(cursor.getColumnIndex("generale"));
            spia = cursor.getInt(cursor.getColumnIndex("spia"));
        }
        cursor.close();

        // Units, queue rows and the army go in one transaction. aggiornaAttualeIncarico reaches
        // the same database through the helper, so the officials are freed inside it too.
        db.beginTransaction();
        try {
            db.delete("TB_Dati_Esercito_Unita", "esercito=?", args);
            // Only queue rows owned by armies and pointing at this army are deleted. A city job
            // with the same id_padre number stays.
            db.delete("TB_Dati_Coda_Produzione", "tipo_entita=? AND id_padre=?", new String[]{String.valueOf(tipoEntitaCoda.eserciti), String.valueOf(idEsercito)});
            db.delete("TB_Dati_Esercito", "id=?", args);
            // Element 0 and mission -1 clear the official's current assignment. A value of 0 means
            // the army had no general or spy.
            if (generale != 0) aggiornaAttualeIncarico(0, -1, generale);
            if (spia != 0) aggiornaAttualeIncarico(0, -1, spia);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A batch of units is written in one transaction and committed together.
     */
    public void inserisciDatiEsercitoUnita(ArrayList<DatiEsercitoUnita> listaUnita) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DatiEsercitoUnita u : listaUnita) {
                inserisciUnita(db, u);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void inserisciDatiEsercitoUnita(DatiEsercitoUnita unita) {
        // A single unit is written outside any transaction of this class and is committed by the
        // insert itself.
        inserisciUnita(getWritableDatabase(), unita);
    }

    //un Id già assegnato (MAX(id)+1...) viene mantenuto, altrimenti lo assegna il database
    private long inserisciUnita(SQLiteDatabase db, DatiEsercitoUnita u) {
        ContentValues cv = new ContentValues();
        // A positive Id is written as the row id. With Id 0 the column is left out and SQLite
        // assigns the next AUTOINCREMENT value.
        if (u.Id > 0) cv.put("id", u.Id);
        cv.put("esercito", u.esercito);
        cv.put("fazione", u.fazione);
        cv.put("unita", u.unita);
        cv.put("codice", u.codice);
        cv.put("codice_tipo", u.codice_tipo);
        cv.put("livello", u.livello);
        cv.put("salute", u.salute);
        cv.put("stato", u.stato);
        // The row id returned here is what iniziaLavoro stores in the order's parametro_1.
        return db.insert("TB_Dati_Esercito_Unita", null, cv);
    }

    public void aggiornaStatoDatiEsercitoUnita(int idUnita, int stato) {
        aggiornaCampo("TB_Dati_Esercito_Unita", "stato", stato, idUnita);
    }

    //nuovo livello e soldati in più per il livello
    public void aumentaLivelloEsercitoUnita(int idUnita, int livello, int bonusUnita) {
        // For example, a unit with 100 soldiers and a bonus of 20 ends with unita 120, while
        // livello is set to the new value.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Esercito_Unita SET livello = ?, unita = unita + ? WHERE id=?",
                new Object[]{livello, bonusUnita, idUnita});
    }

    public void reintegraDatiEsercitoUnita(int idUnita) {
        // Health is restored to 100, the same full value a recruit gets in iniziaLavoro.
        aggiornaCampo("TB_Dati_Esercito_Unita", "salute", 100, idUnita);
    }

    //endregion

    //region .:: FAZIONI ::.

    //id esplicito; una fazione già presente viene sostituita
    public void inserisciDatiFazione(DatiFazione f) {
        ContentValues cv = new ContentValues();
        // The id comes from the caller. CONFLICT_REPLACE removes a row with the same id and writes
        // this one whole in its place.
        cv.put("id", f.Id);
        cv.put("nome", f.nome);
        cv.put("dinastia", f.dinastia);
        cv.put("atto_attivazione", f.atto_attivazione);
        cv.put("atto_disattivazione", f.atto_disattivazione);
        cv.put("regioni_attivita", f.regioni_attivita);
        cv.put("stato", f.stato);
        cv.put("liv_sfida", f.liv_sfida);
        cv.put("presenza_militare", f.presenza_militare);
        cv.put("dimensione_esercito", f.dimensione_esercito);
        cv.put("stemma", f.stemma);
        cv.put("colore", f.colore);
        cv.put("missione", f.missione);
        cv.put("ambasciatore", f.ambasciatore);
        cv.put("politica_estera", f.politica_estera);
        cv.put("temperamento", f.temperamento);
        cv.put("punti_conquista", f.punti_conquista);
        cv.put("punti_influenza", f.punti_influenza);
        cv.put("mod_conquista", f.mod_conquista);
        cv.put("mod_influenza", f.mod_influenza);
        cv.put("punteggio_intesa", f.punteggioIntesa);
        cv.put("num_citta_controllate", f.numCittaControllate);
        cv.put("perc_citta_controllate", f.percCittaControllate);
        cv.put("conversione_culturale", f.conversioneCulturale);
        cv.put("parametro_1", f.parametro1);
        cv.put("parametro_2", f.parametro2);
        cv.put("parametro_3", f.parametro3);
        getWritableDatabase().insertWithOnConflict("TB_Dati_Fazione", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void assegnaAmbasciatoreFazione(int idFazione, int idPersonaggio) {
        aggiornaCampo("TB_Dati_Fazione", "ambasciatore", idPersonaggio, idFazione);
    }

    public void assegnaMissioneFazione(int idFazione, int missione) {
        aggiornaCampo("TB_Dati_Fazione", "missione", missione, idFazione);
    }

    public void aggiornaStatoDiplomatico(int idFazione, int stato) {
        aggiornaCampo("TB_Dati_Fazione", "stato", stato, idFazione);
    }

    //le fazioni attive nell'atto riprendono i punti calcolati come nel costruttore di DatiFazione
    public void ripristinaPuntiConquistaInfluenza(int numAtto, Context context) {
        // This recomputes both scores for the factions active in the act. For example,
        // politica_estera 2, temperamento 1 and liv_sfida 3 give conquista 200+100+300 = 600 and
        // influenza 200+300+300 = 800. A faction is active when atto_attivazione <= n <
        // atto_disattivazione.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Fazione SET" +
                        " punti_conquista = politica_estera * 100 + temperamento * 100 + liv_sfida * 100," +
                        " punti_influenza = (4 - politica_estera) * 100 + (4 - temperamento) * 100 + liv_sfida * 100" +
                        " WHERE atto_attivazione <= ? AND atto_disattivazione > ?",
                new Object[]{numAtto, numAtto});
    }

    /**
     * This returns the new relation's row id, or -1 if it was refused.
     */
    public long inserisciDatiFazioneRelazioni(DatiFazioneRelazioni r) {
        ContentValues cv = new ContentValues();
        cv.put("mittente", r.mittente);
        cv.put("destinatario", r.destinatario);
        cv.put("attivo", r.attivo);
        cv.put("anno", r.anno);
        cv.put("trimestre", r.trimestre);
        cv.put("atto", r.atto);
        cv.put("azione", r.azione);
        cv.put("modificatore", r.modificatore);
        cv.put("stato", r.stato);
        cv.put("titolo", r.titolo);
        cv.put("descrizione", r.descrizione);
        cv.put("parametro_1", r.parametro_1);
        cv.put("parametro_2", r.parametro_2);
        cv.put("parametro_3", r.parametro_3);
        return getWritableDatabase().insert("TB_Dati_Fazione_Relazioni", null, cv);
    }

    //endregion

    //region .:: REGIONI ::.

    public void inserisciDatiRegione(ArrayList<DatiRegione> listaRegioni) {
        // Each region keeps its given Id, so rows can be matched to the map slots by that id.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DatiRegione r : listaRegioni) {
                ContentValues cv = new ContentValues();
                cv.put("id", r.Id);
                cv.put("nome_regione", r.nomeRegione);
                cv.put("slot_mappa", r.slotMappa);
                cv.put("atto", r.atto);
                cv.put("area", r.area);
                cv.put("coordinate_x", r.coordinate_X);
                cv.put("coordinate_y", r.coordinate_Y);
                db.insert("TB_Dati_Regione", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //la regione 1 diventa il regno del giocatore nell'atto indicato; il chiamante ha già raddoppiato gli
    //apostrofi come per un letterale SQL: il nome qui è passato come valore, quindi tornano singoli
    public void updateNomeEAttoRegione1(int atto, String nomeRegno) {
        // The name is bound as an argument, so single quotes need no escaping. For example,
        // "l''Impero" becomes "l'Impero" before it is stored.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Regione SET nome_regione = ?, atto = ? WHERE id = 1",
                new Object[]{nomeRegno.replace("''", "'"), atto});
    }

    //endregion

    //region .:: EVENTI PARTITA ::.

    public void inserisciDatiEventoPartita(DatiEventoPartita e) {
        ContentValues cv = new ContentValues();
        cv.put("id_evento", e.id_evento);
        cv.put("id_classe", e.id_classe);
        cv.put("timeline", e.timeline);
        cv.put("titolo", e.titolo);
        cv.put("descrizione", e.descrizione);
        cv.put("anno", e.anno);
        cv.put("trimestre", e.trimestre);
        cv.put("stato", e.stato);
        cv.put("priorita", e.priorita);
        cv.put("rif_parametro", e.rif_parametro);
        cv.put("url_immagine", e.url_immagine);
        cv.put("stagione", e.stagione);
        cv.put("periodo", e.periodo);
        cv.put("valore_parametro", e.valore_parametro);
        getWritableDatabase().insert("TB_Dati_Evento_Partita", null, cv);
    }

    /**
     * The id comes in as text and the row becomes closed (stato 1); an id that matches nothing
     * changes nothing.
     */
    public void chiudiEvento(String idEvento) {
        ContentValues cv = new ContentValues();
        cv.put("stato", 1);
        getWritableDatabase().update("TB_Dati_Evento_Partita", cv, "id=?", new String[]{idEvento});
    }

    //un evento del catalogo aperto nella stagione corrente, come la stagione apre i suoi (descrizione null: quella del
    //catalogo)
    public void inserisciEventoStagione(tipoClasse classe, String descrizione, String rifParametro, int valoreParametro, Context context) {
        // The class picks the catalogue entry. The date is the current anno and trimestre, the row
        // starts open (stato 0), and its season name is worked out from the quarter.
        DatiEvento dati = DatiEvento.getDatiEvento(classe, context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        inserisciDatiEventoPartita(new DatiEventoPartita(dati.Id, dati.id_classe, dati.timeline, dati.titolo,
                descrizione != null ? descrizione : dati.descrizione, anno, trimestre, 0, dati.priorita, rifParametro,
                dati.url_immagine, Stagione.getNomeStagione(trimestre, context), valoreParametro, context));
    }

    //la cronaca mostra la descrizione della riga: un evento composto vi lascia il suo registro
    public void aggiornaDescrizioneEvento(int idEvento, String descrizione) {
        // The given text replaces the row's description entirely.
        ContentValues cv = new ContentValues();
        cv.put("descrizione", descrizione);
        getWritableDatabase().update("TB_Dati_Evento_Partita", cv, "id=?", new String[]{String.valueOf(idEvento)});
    }

    //le battaglie ancora aperte per una città già caduta si chiudono (rif_parametro = id città)
    public void chiudeEventiPartitaBattagliaCittaGiaCaduta(int idCitta) {
        // Only open simple-battle rows whose rif_parametro equals the city id as text are closed.
        // Closed rows and other classes are untouched.
        ContentValues cv = new ContentValues();
        cv.put("stato", 1);
        getWritableDatabase().update("TB_Dati_Evento_Partita", cv, "id_classe=? AND rif_parametro=? AND stato=0",
                new String[]{String.valueOf(tipoClasse.gestionale_battaglia_semplice), String.valueOf(idCitta)});
    }

    //endregion

    //region .:: PERSONAGGI E PARENTI ::.

    public long inserisciDatiPersonaggio(DatiPersonaggio p) {
        ContentValues cv = new ContentValues();
        cv.put("nome", p.nome);
        cv.put("cognome", p.cognome);
        cv.put("nome_completo", p.nomeCompleto);
        cv.put("soprannome", p.soprannome);
        cv.put("tipo", p.tipo);
        cv.put("eta", p.eta);
        cv.put("eta_iniziale", p.etaIniziale);
        cv.put("eta_max", p.etaMax);
        cv.put("sesso", p.sesso);
        cv.put("num_immagine", p.num_immagine);
        cv.put("vivo", p.vivo);
        cv.put("indice_tratti_sovrano", p.indiceTrattiSovrano);
        cv.put("titolo", p.titolo);
        // This returns the character's new row id, or -1 if the row was refused.
        return getWritableDatabase().insert("TB_Dati_Personaggio", null, cv);
    }

    /**
     * Age and the living flag are written together in one update.
     */
    public void aggiornaPersonaggio(int idPersonaggio, int eta, int vivo) {
        ContentValues cv = new ContentValues();
        cv.put("eta", eta);
        cv.put("vivo", vivo);
        getWritableDatabase().update("TB_Dati_Personaggio", cv, "id=?", new String[]{String.valueOf(idPersonaggio)});
    }

    public void aggiornaImmaginePersonaggio(int idPersonaggio, int numImmagine) {
        aggiornaCampo("TB_Dati_Personaggio", "num_immagine", numImmagine, idPersonaggio);
    }

    //un anno in più ai personaggi vivi; il sovrano (tipo 0) è già aggiornato da aggiornaPersonaggio
    public void aggiornaEtaPersonaggiVivi() {
        // Every living non-sovereign ages by one per call. For example, a relative of 20 becomes
        // 21 while the sovereign keeps his age.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Personaggio SET eta = eta + 1 WHERE vivo = 1 AND tipo <> 0");
    }

    public void inserisciDatiParenti(DatiParente p) {
        ContentValues cv = new ContentValues();
        cv.put("id_personaggio", p.id_personaggio);
        cv.put("grado_parentela", p.grado_parentela);
        cv.put("eta_morte", p.eta_morte);
        cv.put("eta_max", p.eta_max);
        cv.put("causa_morte", p.causa_morte);
        cv.put("linea_successione", p.linea_successione);
        cv.put("educazione", p.educazione);
        cv.put("lealta", p.lealta);
        cv.put("personalita", p.personalita);
        cv.put("disponibilita", p.disponibilita);
        cv.put("forzatura_primo_erede", p.forzatura_primo_erede);
        cv.put("padre", p.padre);
        cv.put("madre", p.madre);
        cv.put("partner", p.partner);
        cv.put("anno_inizio", p.anno_inizio);
        cv.put("anno_fine", p.anno_fine);
        getWritableDatabase().insert("TB_Dati_Parente", null, cv);
    }

    /**
     * The partner is set on the relative row found by id_personaggio.
     */
    public void aggiornaParente_Partner(int idPersonaggio, int idPartner) {
        ContentValues cv = new ContentValues();
        cv.put("partner", idPartner);
        getWritableDatabase().update("TB_Dati_Parente", cv, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //il grado di parentela del parente, contato dal sovrano vivo
    public void aggiornaGradoParente(int idPersonaggio, int grado) {
        ContentValues cv = new ContentValues();
        cv.put("grado_parentela", grado);
        getWritableDatabase().update("TB_Dati_Parente", cv, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //il tipo del personaggio (0 il sovrano, Parametri.TIPO_PERS_* gli altri)
    public void aggiornaTipoPersonaggio(int idPersonaggio, int tipo) {
        aggiornaCampo("TB_Dati_Personaggio", "tipo", tipo, idPersonaggio);
    }

    //registra la morte: causa, età alla morte e anno di fine
    public void aggiornaParenteMorto(int idPersonaggio, int causaMorte, int etaMorte, int annoFine) {
        // A non-zero anno_fine is what takes a relative out of the privy council's count.
        ContentValues cv = new ContentValues();
        cv.put("causa_morte", causaMorte);
        cv.put("eta_morte", etaMorte);
        cv.put("anno_fine", annoFine);
        getWritableDatabase().update("TB_Dati_Parente", cv, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //id esplicito: è l'id del personaggio
    public void inserisciDatiParenteCaratteristiche(DatiParenteCaratteristiche c) {
        ContentValues cv = new ContentValues();
        // The id is the character's own id, so a second insert for the same character is refused
        // and returns -1.
        cv.put("id", c.Id);
        cv.put("skill_difesa", c.skill_difesa);
        cv.put("skill_potere", c.skill_potere);
        cv.put("skill_gestione", c.skill_gestione);
        cv.put("skill_tattica", c.skill_tattica);
        cv.put("skill_intrigo", c.skill_intrigo);
        cv.put("skill_diplomazia", c.skill_diplomazia);
        cv.put("tratto_caratteriale", c.tratto_caratteriale);
        cv.put("tratto_passione", c.tratto_passione);
        cv.put("tratto_sessuale", c.tratto_sessuale);
        cv.put("amante", c.amante);
        cv.put("parametro_1", c.parametro1);
        cv.put("parametro_2", c.parametro2);
        cv.put("parametro_3", c.parametro3);
        getWritableDatabase().insert("TB_Dati_Parente_Caratteristiche", null, cv);
    }

    public void aggiornaAmanteParente(int idPersonaggio, int idAmante) {
        // The table's id is the character id, so the generic id-keyed write reaches the right row.
        aggiornaCampo("TB_Dati_Parente_Caratteristiche", "amante", idAmante, idPersonaggio);
    }

    public void inserisciDatiParenteRelazioni(DatiParenteRelazioni r) {
        ContentValues cv = new ContentValues();
        cv.put("mittente", r.mittente);
        cv.put("destinatario", r.destinatario);
        cv.put("anno", r.anno);
        cv.put("trimestre", r.trimestre);
        cv.put("azione", r.azione);
        cv.put("soggetto", r.soggetto);
        cv.put("modificatore", r.modificatore);
        cv.put("titolo", r.titolo);
        cv.put("descrizione", r.descrizione);
        cv.put("parametro_1", r.parametro_1);
        cv.put("parametro_2", r.parametro_2);
        cv.put("parametro_3", r.parametro_3);
        getWritableDatabase().insert("TB_Dati_Parente_Relazioni", null, cv);
    }

    //endregion

    //region .:: INCARICHI ::.

    public void inserisciDatiPersonaggioIncarichi(DatiPersonaggioIncarichi i) {
        ContentValues cv = new ContentValues();
        cv.put("id_personaggio", i.id_personaggio);
        cv.put("id_tipo", i.id_tipo);
        cv.put("formazione", i.formazione);
        cv.put("competenza", i.competenza);
        cv.put("obbedienza", i.obbedienza);
        cv.put("altro1", i.altro1);
        cv.put("altro2", i.altro2);
        cv.put("altro3", i.altro3);
        cv.put("altro4", i.altro4);
        cv.put("altro5", i.altro5);
        cv.put("eta_max", i.eta_max);
        cv.put("parente", i.parente);
        cv.put("codice_missione", i.codice_missione);
        cv.put("id_elemento", i.id_elemento);
        getWritableDatabase().insert("TB_Dati_Personaggio_Incarichi", null, cv);
    }

    public void deleteAllDatiPersonaggioIncarichi(DatiPersonaggioIncarichi i) {
        // Only the single row whose id is i.Id is deleted, not every assignment of that character.
        getWritableDatabase().delete("TB_Dati_Personaggio_Incarichi", "id=?", new String[]{String.valueOf(i.Id)});
    }

    //elemento a cui il personaggio è assegnato e missione in corso (-1 nessuna)
    public void aggiornaAttualeIncarico(int idElemento, int codiceMissione, int idPersonaggio) {
        // Every assignment row of the character gets the same element and mission.
        ContentValues cv = new ContentValues();
        cv.put("id_elemento", idElemento);
        cv.put("codice_missione", codiceMissione);
        getWritableDatabase().update("TB_Dati_Personaggio_Incarichi", cv, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //endregion

    //region .:: EFFETTI ::.

    //l'effetto è datato all'anno e al trimestre correnti: resta attivo per i suoi turni
    public long inserisciDatiEffetto(DatiEffetto e, Context context) {
        ContentValues cv = new ContentValues();
        cv.put("id_tipo_soggetto", e.id_tipoSoggetto);
        cv.put("tipo", e.tipo);
        cv.put("titolo", e.titolo);
        cv.put("descrizione", e.descrizione);
        cv.put("turni", e.turni);
        cv.put("url_immagine", e.url_immagine);
        cv.put("descrizione_effetti", e.descrizioneEffetti);
        // The date is read when the effect is inserted, not taken from the DatiEffetto passed in.
        cv.put("anno", DatiParametri.getValoreParametro(tipoParametro.anno, context));
        cv.put("trimestre", DatiParametri.getValoreParametro(tipoParametro.trimestre, context));
        return getWritableDatabase().insert("TB_Dati_Effetto", null, cv);
    }

    public void inserisciDatiEffettoModifica(DatiEffettoModifiche m, Context context) {
        ContentValues cv = new ContentValues();
        cv.put("id_effetto", m.id_effetto);
        cv.put("id_caratteristica", m.id_caratteristica);
        cv.put("valore", m.valore);
        getWritableDatabase().insert("TB_Dati_Effetto_Modifiche", null, cv);
    }

    //un Effetto registrato come lo registra la stagione alla chiusura di un atto: la riga dell'effetto, poi una
    //modifica per ogni caratteristica che influenza
    public void inserisciEffetto(Effetto effetto, String descrizioneEffetti, Context context) {
        // The new row id is narrowed to int and becomes id_effetto of each modification below,
        // linking them to this effect.
        int id = (int) inserisciDatiEffetto(new DatiEffetto(effetto.id_soggetto, effetto.tipo, effetto.titolo, effetto.descrizione,
                effetto.numTrimestri, effetto.url_immagine, descrizioneEffetti), context);
        for (InfluenzaCaratteristiche influenza : effetto.listaInfluenzaCaratteristiche) {
            // There is one modification row per influence, with the characteristic's name as text
            // and its modifier as the value.
            inserisciDatiEffettoModifica(new DatiEffettoModifiche(id, String.valueOf(influenza.tipoCar), influenza.modificatore), context);
        }
    }

    //endregion

    //region .:: CASTELLO ::.

    //ogni anno cimeli e ospiti perdono un anno di durata
    public void aggiornaDurataCimeliEdOspiti() {
        // Each call takes one year off. A duration of 1 becomes 0 and then stays there, because
        // rows at 0 are excluded.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Castello_Elementi SET durata = durata - 1 WHERE (tipo_entita=? OR tipo_entita=?) AND durata > 0",
                new Object[]{CASTELLO_CIMELIO, CASTELLO_OSPITE});
    }

    //endregion

    //region .:: ACHIEVEMENTS ::.

    public void inserisciDatiAchievements(DatiAchievements a) {
        // codice is UNIQUE, so inserting an achievement that already exists returns -1 and writes
        // nothing.
        ContentValues cv = new ContentValues();
        cv.put("codice", a.codice);
        cv.put("titolo", a.titolo);
        cv.put("dinastia", a.dinastia);
        cv.put("data", a.data);
        cv.put("parametro_1", a.parametro_1);
        cv.put("riferimento", a.riferimento);
        cv.put("parametro_2", a.parametro_2);
        getWritableDatabase().insert("TB_Dati_Achievements", null, cv);
    }

    //un passo in più verso l'obiettivo
    public void aggiornaQuantitaAchievement(int codice) {
        // Each call adds one step to the counter: 2 becomes 3.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Achievements SET parametro_1 = parametro_1 + 1 WHERE codice=?", new Object[]{codice});
    }

    public void impostaAchievementCompletato(int codice, String dinastia, String data) {
        ContentValues cv = new ContentValues();
        cv.put("dinastia", dinastia);
        cv.put("data", data);
        // Only dynasty and date are written. The progress counter in parametro_1 keeps its value.
        getWritableDatabase().update("TB_Dati_Achievements", cv, "codice=?", new String[]{String.valueOf(codice)});
    }

    //endregion

    private void aggiornaCampo(String tabella, String campo, int valore, int id) {
        // Table and column names come only from literals in this class. Only the value and the id
        // are bound as arguments.
        ContentValues cv = new ContentValues();
        cv.put(campo, valore);
        getWritableDatabase().update(tabella, cv, "id=?", new String[]{String.valueOf(id)});
    }

    //region .:: MODIFICHE GESTIONALI ::.

    public void modificaOrdineCitta(int idCitta, int ordine) {
        // The new order value replaces the old one; it is not added to it.
        aggiornaCampo("TB_Dati_Citta", "ordine", ordine, idCitta);
    }

    //lealta' di un parente, di un leader o di un partner (la felicita' del partner)
    public void aggiornaLealtaParente(int idPersonaggio, int lealta) {
        // Every TB_Dati_Parente row with that id_personaggio gets the new loyalty.
        ContentValues cv = new ContentValues();
        cv.put("lealta", lealta);
        getWritableDatabase().update("TB_Dati_Parente", cv, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //obbedienza e competenza del funzionario nell'incarico indicato
    public void aggiornaObbedienzaCompetenzaIncarico(int idPersonaggio, int idTipo, int obbedienza, int competenza) {
        ContentValues cv = new ContentValues();
        cv.put("obbedienza", obbedienza);
        cv.put("competenza", competenza);
        // Both conditions must match, so only the assignment of that type changes.
        getWritableDatabase().update("TB_Dati_Personaggio_Incarichi", cv, "id_personaggio=? AND id_tipo=?",
                new String[]{String.valueOf(idPersonaggio), String.valueOf(idTipo)});
    }

    public void aggiornaNomePersonaggio(int idPersonaggio, String nome, String cognome) {
        ContentValues cv = new ContentValues();
        cv.put("nome", nome);
        cv.put("cognome", cognome);
        // The full name is always the first name, one space and the surname: "A" and "B" give "A
        // B".
        cv.put("nome_completo", nome + " " + cognome);
        getWritableDatabase().update("TB_Dati_Personaggio", cv, "id=?", new String[]{String.valueOf(idPersonaggio)});
    }

    //endregion

    //region .:: SERVIZI ESTERNI ::.

    //un cimelio comprato nel negozio: entra nel castello senza nessuno che lo indossi
    public void inserisciCimelioAcquistato(DatiCastelloElementi c) {
        // Every field is written as given; id_soggetto_1 is what marks who wears the heirloom.
        ContentValues cv = new ContentValues();
        cv.put("tipo_entita", c.tipo_entita);
        cv.put("codice", c.codice);
        cv.put("data", c.data);
        cv.put("livello", c.livello);
        cv.put("nome", c.nome);
        cv.put("durata", c.durata);
        cv.put("id_soggetto_1", c.id_soggetto_1);
        cv.put("id_soggetto_2", c.id_soggetto_2);
        cv.put("parametro_1", c.parametro_1);
        cv.put("parametro_2", c.parametro_2);
        cv.put("parametro_3", c.parametro_3);
        getWritableDatabase().insert("TB_Dati_Castello_Elementi", null, cv);
    }

    //endregion

    //region .:: SCELTE DEL MODELLO ::.

    //le perdite di una battaglia: la salute di ogni unità scende in proporzione, così la dimensione passa da prima a dopo
    public void riduciSaluteEsercito(int idEsercito, int dopo, int prima) {
        // Each unit's health is scaled by after/before. For example, salute 80 with 300 after and
        // 400 before becomes 80*300/400 = 60. A negative after is raised to 0, so health goes to
        // 0.
        getWritableDatabase().execSQL("UPDATE TB_Dati_Esercito_Unita SET salute = salute * ? / ? WHERE esercito=?",
                new Object[]{Math.max(dopo, 0), prima, idEsercito});
    }

    //chiude le righe ancora aperte di una classe d'evento
    public void chiudiEventiAperti(tipoClasse classe) {
        ContentValues cv = new ContentValues();
        cv.put("stato", 1);
        // Only rows of this class still open (stato 0) are closed.
        getWritableDatabase().update("TB_Dati_Evento_Partita", cv, "id_classe=? AND stato=0", new String[]{String.valueOf(classe)});
    }

    //l'erede sale al trono (tipo 0) con i suoi tratti; il regno comincia ora (età e anno d'inizio) e il suo numero nella
    //dinastia è la sua linea di successione, con cui getUltimoSovranoMorto sceglie il sovrano morto più di recente
    public void incoronaSovrano(int idPersonaggio, String soprannome, int indiceTratti, int eta, int numeroSovrano, int anno) {
        // The character row gets tipo 0, the nickname, the trait index and eta_iniziale; the
        // relative row is updated separately below.
        ContentValues cv = new ContentValues();
        cv.put("tipo", 0);
        cv.put("soprannome", soprannome);
        cv.put("indice_tratti_sovrano", indiceTratti);
        cv.put("eta_iniziale", eta);
        getWritableDatabase().update("TB_Dati_Personaggio", cv, "id=?", new String[]{String.valueOf(idPersonaggio)});
        ContentValues parente = new ContentValues();
        // The sovereign's number goes into linea_successione and the reign's start year into
        // anno_inizio.
        parente.put("linea_successione", numeroSovrano);
        parente.put("anno_inizio", anno);
        getWritableDatabase().update("TB_Dati_Parente", parente, "id_personaggio=?", new String[]{String.valueOf(idPersonaggio)});
    }

    public void inserisciDatiDinastia(DatiDinastia d) {
        ContentValues cv = new ContentValues();
        cv.put("nome_dinastia", d.nomeDinastia);
        cv.put("durata_dinastia", d.durataDinastia);
        cv.put("img_araldica", d.imgAraldica);
        cv.put("sovrano_longevo", d.sovranoLongevo);
        cv.put("durata_sovrano", d.durataSovrano);
        getWritableDatabase().insert("TB_Dati_Dinastia", null, cv);
    }

    //fine della partita: si svuotano le tabelle della partita e si riseminano i parametri; restano le dinastie del
    //salone della fama, le imprese e il catalogo degli eventi
    public void svuotaPartita() {
        SQLiteDatabase db = getWritableDatabase();
        // These 18 tables hold one game. TB_Dati_Dinastia, TB_Dati_Achievements and TB_Dati_Evento
        // are left as they are.
        String[] tabelle = {"TB_Dati_Parametri", "TB_Dati_Citta", "TB_Dati_Citta_Edifici", "TB_Dati_Coda_Produzione", "TB_Dati_Esercito",
                "TB_Dati_Esercito_Unita", "TB_Dati_Evento_Partita", "TB_Dati_Fazione", "TB_Dati_Fazione_Relazioni", "TB_Dati_Parente",
                "TB_Dati_Parente_Caratteristiche", "TB_Dati_Parente_Relazioni", "TB_Dati_Personaggio", "TB_Dati_Personaggio_Incarichi",
                "TB_Dati_Regione", "TB_Dati_Effetto", "TB_Dati_Effetto_Modifiche", "TB_Dati_Castello_Elementi"};
        // Clearing and reseeding share one transaction. The deletes must come first because tipo
        // is UNIQUE in TB_Dati_Parametri. SQLite keeps AUTOINCREMENT counters after a delete, so
        // new ids continue after the old maxima.
        db.beginTransaction();
        try {
            for (String tabella : tabelle) {
                db.delete(tabella, null, null);
            }
            inizializzaParametri(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //endregion

    //region .:: GESTIONE ::.

    /**
     * Queues a production, army order, diplomatic mission or spy mission from the management screens, and gives
     * its element the state that Stagione reads when the row is done: a city producing is CITTA_STATO_PROD_INCORSO
     * (put back to PROD_VUOTA on completion), an army keeps the order's code in operazione (the completion picks
     * the army's new state from it), a faction keeps the mission in missione, and the spy sent on a sabotage
     * leaves any other post for the target's spia slot. The official bound to the work (governor, general,
     * ambassador or spy) takes the element and the code as his current assignment; the completion resets it to -1.
     */
    public void accodaProduzione(DatiCodaProduzione r, int idFunzionario) {
        // The work row, the queue row, the element's state and the official's assignment are
        // written in one transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // This runs before the queue row is built, because a recruitment writes the new unit's
            // id into r.parametro_1, and that value must go into the row inserted below.
            iniziaLavoro(db, r);
            ContentValues cv = new ContentValues();
            cv.put("tipo_coda", r.tipo_coda);
            cv.put("id_codice", r.id_codice);
            cv.put("id_padre", r.id_padre);
            cv.put("turni_completati", r.turni_completati);
            cv.put("turni_totali", r.turni_totali);
            cv.put("stato", r.stato);
            cv.put("parametro_1", r.parametro_1);
            cv.put("parametro_2", r.parametro_2);
            cv.put("parametro_3", r.parametro_3);
            cv.put("tipo_entita", r.tipo_entita);
            cv.put("titolo", r.titolo);
            cv.put("descrizione", r.descrizione);
            cv.put("url_immagine", r.url_immagine);
            db.insert("TB_Dati_Coda_Produzione", null, cv);

            // The type is compared by the enum's string form, which is the form stored in
            // tipo_coda.
            if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_produzione))) {
                aggiornaStatoCitta(r.id_padre, Parametri.CITTA_STATO_PROD_INCORSO());
            } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_operazione))) {
                // Only operazione is set to the order's code; the army's stato is left for the
                // completion to decide.
                aggiornaCampo("TB_Dati_Esercito", "operazione", r.id_codice, r.id_padre);
            } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.fazione_missione))) {
                assegnaMissioneFazione(r.id_padre, r.id_codice);
            } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_sabotaggio))
                    || r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_sabotaggio))) {
                // The spy is freed first so that it ends up on one target only. Doing the
                // assignment first would let this call clear it again. With idFunzionario 0
                // nothing is cleared and the target gets spy 0.
                liberaSpia(idFunzionario);
                if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_sabotaggio))) {
                    assegnaSpiaCitta(r.id_padre, idFunzionario);
                } else {
                    assegnaSpiaEsercito(r.id_padre, idFunzionario);
                }
            }
            // An idFunzionario of 0 means no official is bound to the work, so no assignment is
            // written.
            if (idFunzionario != 0) {
                // The official's element is the job's owner (id_padre) and the mission is the
                // job's code (id_codice).
                aggiornaAttualeIncarico(r.id_padre, r.id_codice, idFunzionario);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //la riga che il lavoro tocca: l'edificio nuovo scritto in costruzione, quello potenziato o riparato in lavori; la recluta
    //scritta in arruolamento (livello 1, salute piena) con il suo id in parametro_1, l'unità addestrata o reintegrata in lavori
    private void iniziaLavoro(SQLiteDatabase db, DatiCodaProduzione r) {
        // A new building starts at level 1, type 0 and integrity 100, in the construction state.
        if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_costruisci_edificio))) {
            ContentValues cv = new ContentValues();
            cv.put("citta", r.id_padre);
            cv.put("edificio", r.id_codice);
            cv.put("livello", 1);
            cv.put("stato", Parametri.STATO_EDIFICIO_COSTRUZIONE());
            cv.put("tipo", 0);
            cv.put("integrita", 100);
            db.insert("TB_Dati_Citta_Edifici", null, cv);
        } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_livello_edificio))
                || r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_ripara_edificio))) {
            // Upgrade and repair both mark the building as under upgrade until the job completes.
            aggiornaStatoDatiCittaEdificio(r.id_padre, r.id_codice, Parametri.STATO_EDIFICIO_POTENZIAMENTO());
        } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_arruola_unita))) {
            // The unit's base size and codes come from EsercitoUnita, built from the queued code.
            EsercitoUnita eu = new EsercitoUnita(r.id_codice, context);
            DatiEsercitoUnita u = new DatiEsercitoUnita(r.id_padre, 0, eu.unitàBase, eu.codice, eu.codiceTipoUnita, 1, 100,
                    Parametri.STATO_EDIFICIO_COSTRUZIONE());
            // The new unit's id is written into the caller's DatiCodaProduzione object, so the
            // caller sees it as well as the queue row.
            r.parametro_1 = (int) inserisciUnita(db, u);
        } else if (r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_livello_unita))
                || r.tipo_coda.equals(String.valueOf(tipoCodaProduzione.esercito_reintegra_unita))) {
            // The unit to train or restore is the one whose id the order carries in parametro_1.
            aggiornaStatoDatiEsercitoUnita(r.parametro_1, Parametri.STATO_EDIFICIO_POTENZIAMENTO());
        }
    }

    //piano di accumulo della città (0-3, come in CittaPianoAccumulo) letto dalla produzione 0
    public void aggiornaPianoAccumuloCitta(int idCitta, int piano) {
        aggiornaCampo("TB_Dati_Citta", "piano_accumulo", piano, idCitta);
    }

    //endregion

    //region .:: CORTE ::.

    //punteggio di un talento o di una linea di ricerca: la sua riga in TB_Dati_Parametri, letta da Talento e Ricerca
    public void aggiornaParametro(tipoTalento tipo, int valore) {
        // A talent's score lives in its own parameter row, found by name and inserted on the first
        // write if missing.
        scriviParametro(String.valueOf(tipo), valore);
    }

    /**
     * Research scores follow the same by-name path through scriviParametro.
     */
    public void aggiornaParametro(tipoRicerca tipo, int valore) {
        scriviParametro(String.valueOf(tipo), valore);
    }

    //endregion
}
