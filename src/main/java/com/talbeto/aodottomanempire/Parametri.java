/*
 * The fixed parameters of the game: calendar, codes stored in the database (states, operations,
 * missions, character types), thresholds, durations in turns (a turn is a quarter) and costs.
 * Every value is read through a static method. Codes of one family are distinct, and every value
 * used as a divisor or as a period of a recurrence is not zero.
 */
package com.talbeto.aodottomanempire;

public final class Parametri {

    private Parametri() {
    }

    // *****************************************************************************************
    // ** CALENDARIO
    // *****************************************************************************************

    /** Anno di inizio della partita (il beylik ottomano). */
    public static int ANNO_INIZIALE() { return 1300; }

    /** Raggiunto questo anno la partita termina. */
    public static int ANNO_FINALE() { return 1600; }

    /** La fase del castello (atto 0) dura venti anni dall'inizio della partita. */
    public static int ANNO_INIZIO_CASTELLO() { return 1300; }

    public static int ANNO_FINE_CASTELLO() { return 1320; }

    // *****************************************************************************************
    // ** RICORRENZE (in anni, contate da ANNO_INIZIALE)
    // *****************************************************************************************

    public static int CONSIGLIO_RICORRENZA_ANNI() { return 4; }

    public static int CONSIGLI_GESTIONALI_RICORRENZA() { return 2; }

    public static int EVENTO_DINASTICO_RICORRENZA() { return 5; }

    /** Anni di regno tra due avventure del sovrano. */
    public static int EVENTO_AVVENTURA_ANNI_SOVRANO() { return 5; }

    public static int VITTORIA_ATTO_ANNI_RICORRENZA() { return 5; }

    public static int NUM_ANNI_PUNTO_TALENTO() { return 5; }

    /** Anni di regno tra due eventi dei tratti in vita. */
    public static int TRATTI_INVITA_ANNI_EVENTO() { return 5; }

    public static int PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA() { return 2; }

    public static int PARENTI_ANNI_EVENTISOCIALI_RICORRENZA() { return 3; }

    public static int PARENTI_ANNI_EVENTIPOLITICA_RICORRENZA() { return 4; }

    public static int FAZIONI_ANNI_AZIONIVARIE_RICORRENZA() { return 1; }

    /** Anni dall'inizio della partita prima delle azioni di spionaggio delle fazioni (dopo il castello). */
    public static int FAZIONI_ANNI_AZIONISTRATEGICHE_INIZIO() { return 23; }

    public static int FAZIONI_ANNI_AZIONISTRATEGICHE_RICORRENZA() { return 2; }

    /** Anni dall'inizio della partita prima delle azioni diplomatiche delle fazioni (dopo il castello). */
    public static int FAZIONI_ANNI_AZIONIDIPLOMATICHE_INIZIO() { return 22; }

    public static int FAZIONI_ANNI_AZIONIDIPLOMATICHE_RICORRENZA() { return 1; }

    /** Anni considerati nel conteggio degli eventi che modificano l'intesa diplomatica. */
    public static int FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI() { return 5; }

    public static int ESERCITO_SOSTENTAMENTO_RICORRENZA() { return 1; }

    public static int NUM_ANNI_MINIMI_DA_ULTIMA_CATASTROFE() { return 10; }

    // *****************************************************************************************
    // ** EVENTI E CARATTERISTICHE
    // *****************************************************************************************

    /** Divisore del numero di eventi esaminati in una stagione. */
    public static int DIVISORE_NUM_EVENTI_TOTALI() { return 2; }

    public static int MAX_EVENTI_PER_STAGIONE() { return 3; }

    /** Percentuale aggiunta alla probabilita di un evento quando una sua caratteristica e' in allarme. */
    public static int TRIMESTRI_FORZATURA_PROBABILITA() { return 20; }

    public static int MAX_PUNTI_CARATTERISTICA() { return 100; }

    public static int PUNTI_CARATTERISTICA_ALERTNEGATIVO() { return 20; }

    public static int PUNTI_CARATTERISTICA_ALERTPOSITIVO() { return 80; }

    public static int MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() { return 2; }

    public static int MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() { return 6; }

    public static int TRIMESTRI_MINIMI_X_NUOVO_ALERT_CARATTERISTICA() { return 4; }

    public static int SUMMIT_EFFETTO() { return 15; }

    // *****************************************************************************************
    // ** PUNTI DINASTICI E XP
    // *****************************************************************************************

    public static int MIN_PUNTI_DINASTICI_A_TRIMESTRE() { return 1; }

    public static int MAX_PUNTI_DINASTICI_A_TRIMESTRE() { return 5; }

    public static int MIN_PUNTI_XP_OGNI_A_TRIMESTRE() { return 5; }

    public static int MAX_PUNTI_XP_OGNI_A_TRIMESTRE() { return 16; }

    public static int PUNTI_DINASTICI_VIDEO_REWARD() { return 50; }

    public static int PUNTI_XP_VIDEO_REWARD() { return 50; }

    /** Punti dinastici richiesti per ogni parente in piu' necessario alla successione. */
    public static int PUNTI_DINASTICI_X_NUOVO_SOVRANO() { return 100; }

    /** XP ottenuti per ogni punto dinastico a fine partita. */
    public static int PUNTI_XP_SCAMBIO_PUNTI_DINASTICI() { return 2; }

    public static int PREZZO_XP_PRIMO_SOVRANO() { return 100; }

    public static int PREZZO_XP_COMPETENZA_PER_PUNTO() { return 2; }

    public static int CITTA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() { return 10; }

    public static int ESERCITO_OPERAZIONE_ACCELLERATA_COSTOXP_PER_TURNO() { return 10; }

    public static int SPIA_PROD_ACCELLERATA_COSTOXP_PER_TURNO() { return 10; }

    public static int RICERCA_PUNTI_PROGRESSO_PER_TURNO() { return 10; }

    // *****************************************************************************************
    // ** ATTI
    // *****************************************************************************************

    public static int ATTO_CONCLUSIONE_PUNTI_OBIETTIVO_CITTA() { return 100; }

    public static int ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX() { return 500; }

    // *****************************************************************************************
    // ** MONUMENTO (anni di costruzione e stati del parametro monumento)
    // *****************************************************************************************

    /** Anni di costruzione; il parametro monumento conta alla rovescia da questo valore. */
    public static int MONUMENTO_ANNI_COSTRUZIONE() { return 10; }

    /** Stato "da costruire": maggiore di MONUMENTO_ANNI_COSTRUZIONE, fuori dal conto alla rovescia. */
    public static int MONUMENTO_ANNI_STATO_DA_COSTRUIRE() { return 100; }

    /** Stato "costruito": maggiore di MONUMENTO_ANNI_COSTRUZIONE, fuori dal conto alla rovescia. */
    public static int MONUMENTO_ANNI_STATO_COSTRUITO() { return 200; }

    // *****************************************************************************************
    // ** TIPI DI PERSONAGGIO (colonna tipo di TB_Dati_Personaggio; 0 e' il sovrano)
    // *****************************************************************************************

    public static int TIPO_PERS_PARENTE() { return 1; }

    public static int TIPO_PERS_SINDACO() { return 2; }

    public static int TIPO_PERS_GENERALE() { return 3; }

    public static int TIPO_PERS_SPIA() { return 4; }

    public static int TIPO_PERS_AMBASCIATORE() { return 5; }

    public static int TIPO_PERS_FAZIONE() { return 6; }

    public static int TIPO_PERS_PARTNER() { return 10; }

    public static int TIPO_PERS_AMANTE() { return 11; }

    public static int TIPO_PERS_AMANTE_SECONDARIO() { return 12; }

    // *****************************************************************************************
    // ** PARENTI E IMMAGINI
    // *****************************************************************************************

    /** Sotto questa eta' si usano le immagini da bambino. */
    public static int IMG_PARENTI_ETA_BAMBINI() { return 16; }

    public static int NUM_IMG_PARENTI_MASCHI() { return 104; }

    public static int NUM_IMG_PARENTI_FEMMINE() { return 103; }

    public static int NUM_IMG_PARENTI_BAMBINI_MASCHI() { return 20; }

    public static int NUM_IMG_PARENTI_BAMBINI_FEMMINE() { return 20; }

    public static int NUM_IMG_PARTNER_MASCHI() { return 89; }

    public static int NUM_IMG_PARTNER_FEMMINE() { return 83; }

    public static int NUM_TRATTI_CARATTERIALI() { return 12; }

    public static int NUM_TRATTI_PASSIONI() { return 10; }

    public static int PERC_NASCITA_FIGLIO_MATRIMONIO() { return 30; }

    public static int PERC_NASCITA_FIGLIO_AMANTE() { return 10; }

    public static int PERC_NASCITA_FIGLIO_BONUS_SOVRANO() { return 20; }

    /** Oltre questa eta' la probabilita' di avere figli si dimezza. */
    public static int PARENTI_ETA_DIMEZZA_FIGLI() { return 40; }

    public static int RELAZIONI_PAR1_XP() { return 50; }

    public static int RELAZIONI_PAR2_XP() { return 100; }

    public static int RELAZIONI_PAR3_XP() { return 150; }

    public static int RELAZIONI_DIVISORE_XP() { return 10; }

    public static int RELAZIONI_MODIFICATORE_TRATTI() { return 5; }

    // *****************************************************************************************
    // ** FUNZIONARI
    // *****************************************************************************************

    public static int FUNZIONARI_BONUS_SINDACI_PER_LIVELLO() { return 5; }

    public static int FUNZIONARI_BONUS_GENERALI_PER_LIVELLO() { return 5; }

    public static int FUNZIONARI_BONUS_SPIE_PER_LIVELLO() { return 5; }

    public static int FUNZIONARI_BONUS_AMBASCIATORI_PER_LIVELLO() { return 5; }

    public static int FUNZIONARI_PERCENTUALE_AZIONE() { return 30; }

    /** Competenza data da ogni punto dei talenti di amministrazione, arte della guerra, spionaggio e retorica (massimo 10 punti). */
    public static int FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO() { return 10; }

    // *****************************************************************************************
    // ** CITTA'
    // *****************************************************************************************

    /** Stati della citta': da CITTA_STATO_PROD_VUOTA (il piu' basso) a CITTA_STATO_RIBELLATA (il piu' alto). */
    public static int CITTA_STATO_PROD_VUOTA() { return 0; }

    public static int CITTA_STATO_PROD_INCORSO() { return 1; }

    public static int CITTA_STATO_SOTTO_ASSEDIO() { return 2; }

    public static int CITTA_STATO_RIBELLATA() { return 3; }

    public static int CITTA_DIMENSIONE_MAX_LIVELLO() { return 5; }

    public static int CITTA_DIMENSIONE_TURNI_AUMENTO_LIVELLO() { return 10; }

    public static int CITTA_NUM_SLOT_PER_LIVELLO() { return 2; }

    public static int CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO() { return 20; }

    public static int CITTA_INFLUENZA_DOPO_CONQUISTA_DA_GIOCATORE() { return 30; }

    public static int CITTA_CONQUISTATA_PERCENTUALEPERDITA_ORDINEPUBBLICO() { return 50; }

    /** Soglia sotto la quale influenza, ordine pubblico o difese di una citta' fanno scattare un avviso. */
    public static int CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA() { return 30; }

    public static int CITTA_TURNI_STATO_EMERGENZA() { return 4; }

    public static int CITTA_TURNI_RIPRISTINO_ORDINE() { return 6; }

    public static int CITTA_TURNI_RIPRISTINO_INFLUENZA() { return 6; }

    public static int CITTA_TURNI_NUOVO_ESERCITO() { return 8; }

    public static int CITTA_TURNI_SPEDIZIONE_ESPLORATIVA() { return 8; }

    public static int CITTA_TURNI_ROTTACOMMERCIALE() { return 10; }

    public static int CITTA_TURNI_BONUS_RICERCA() { return 8; }

    public static int CITTA_TURNI_INFLUENZA_PROVINCIA() { return 8; }

    public static int CITTA_TURNI_ACCELERA_MONUMENTO() { return 4; }

    /** Turni standard di un piano di accumulo (il monumento 3 ne toglie sette). */
    public static int PIANO_ACCUMULO_TURNI_STANDARD() { return 16; }

    public static int DIFESE_CITTA_TURNI_AUMENTO_PER_LIVELLO() { return 2; }

    public static int DIFESE_CITTA_COSTO_POTENZIAMENTO_PER_TURNO() { return 5; }

    public static int DIFESE_CITTA_PUNTI_RIPRISTINO_A_TURNO() { return 10; }

    public static int DIFESE_CITTA_COSTO_RIPRISTINO_PER_TURNO() { return 5; }

    /** Stati degli edifici di una citta' (3 e' lo stato scritto al termine di una produzione). */
    public static int STATO_EDIFICIO_POTENZIAMENTO() { return 2; }

    /** Edificio in costruzione e unita' in arruolamento: ne' attivi ne' in potenziamento (lo stato 3 li rende attivi). */
    public static int STATO_EDIFICIO_COSTRUZIONE() { return 1; }

    public static int STATO_EDIFICIO_ATTIVO() { return 3; }

    // *****************************************************************************************
    // ** SPIE
    // *****************************************************************************************

    public static int SPIA_MISSIONE_SABOTA_DIFESE() { return 4; }

    public static int SPIA_MISSIONE_CORRUZIONE() { return 6; }

    public static int SPIA_MISSIONE_RIVOLTA() { return 8; }

    // *****************************************************************************************
    // ** ESERCITI
    // *****************************************************************************************

    /** Stati dell'esercito (colonna stato di TB_Dati_Esercito); 4 e 6 riguardano una citta', 7 non costa mantenimento. */
    public static int ES_STATO_INATTESA() { return 0; }

    public static int ES_STATO_ACCAMPATO_INATTESA() { return 2; }

    public static int ES_STATO_DIFESA_CITTA() { return 4; }

    public static int ES_STATO_DIFESA_REGIONE() { return 5; }

    public static int ES_STATO_ASSEDIO_CITTA() { return 6; }

    public static int ES_STATO_CONGEDATO() { return 7; }

    /** Operazioni dell'esercito: gli stessi codici di EsercitoOperazione. */
    public static int ES_OPER_INATTESA() { return 0; }

    public static int ES_OPER_ACCAMPAMENTO() { return 1; }

    public static int ES_OPER_CAMBIA_REGIONE() { return 2; }

    public static int ES_OPER_DIFENDI_CITTA() { return 3; }

    public static int ES_OPER_DIFENDI_TERRITORIO() { return 4; }

    public static int ES_OPER_ATTACCA_CITTA() { return 5; }

    public static int ES_OPER_CONGEDA() { return 6; }

    public static int ES_OPER_RICHIAMA() { return 7; }

    public static int ESERCITO_TURNI_OPERAZIONE_ATTENDI_ORDINI() { return 1; }

    public static int ESERCITO_CREA_ACCAMPAMENTO_MILITARE() { return 2; }

    public static int ESERCITO_TURNI_CAMBIA_PROVINCIA_PER_QUADRANTE() { return 2; }

    public static int ESERCITO_TURNI_OPERAZIONE_DIFENDI_CITTA() { return 2; }

    public static int ESERCITO_TURNI_OPERAZIONE_CONTROLLA_PROVINCIA() { return 3; }

    public static int ESERCITO_TURNI_OPERAZIONE_ASSEDIA_CITTA() { return 4; }

    public static int ESERCITO_TURNI_OPERAZIONE_RICHIAMA() { return 2; }

    /** Codici delle unita' militari, dal primo all'ultimo (1..10). */
    public static int ESERCITO_COD_MIN_UNITA_MILITARI() { return 1; }

    public static int ESERCITO_COD_MAX_UNITA_MILITARI() { return 10; }

    public static int ESERCITO_MAX_LIVELLO() { return 5; }

    public static int ESERCITO_SLOT_UNITA_PER_LIVELLO() { return 4; }

    public static int ESERCITO_NUM_UNITA_NUOVO_ESERCITO_GIOCATORE() { return 4; }

    public static int ESERCITO_ESPERIENZA_VITTORIA() { return 10; }

    public static int ESERCITO_ESPERIENZA_SCONFITTA() { return 2; }

    /** Percentuale di perdite di chi si ritira durante la battaglia. */
    public static int ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INCORSO() { return 30; }

    /** Percentuale di perdite di chi si ritira prima della battaglia. */
    public static int ESERCITO_BATTAGLIA_PERDITE_RITIRATA_INIZIALE() { return 10; }

    /** Sotto questo numero di soldati un esercito e' distrutto. */
    public static int BATTAGLIA_DIMENSIONI_ESERCITO_DISTRUTTO() { return 50; }

    // *****************************************************************************************
    // ** FAZIONI E DIPLOMAZIA
    // *****************************************************************************************

    /** Stati diplomatici (1, il valore in assenza di relazioni, e' la pace). */
    public static int STATO_GUERRA() { return 0; }

    public static int STATO_ALLEANZA() { return 2; }

    public static int STATO_SCONFITTA() { return 4; }

    public static int FAZIONE_INFLUENZA_CITTA_MATRIMONIO() { return 25; }

    /** Codici delle missioni diplomatiche (0 = nessuna missione). */
    public static int MISDIP_INVIA_DONO() { return 1; }

    public static int MISDIP_SCAMBIO_CULTURALE() { return 2; }

    public static int MISDIP_ACCORDO_COMMERCIALE() { return 3; }

    public static int MISDIP_ACCORDO_RICERCA() { return 4; }

    public static int MISDIP_RICHIESTA_TRIBUTO() { return 5; }

    public static int MISDIP_DENUNCIA() { return 6; }

    public static int MISDIP_DICHIARA_GUERRA() { return 7; }

    public static int MISDIP_GUERRA_CONGIUNTA() { return 8; }

    public static int MISDIP_ARMISTIZIO() { return 9; }

    public static int MISDIP_TRATTATO_PACE() { return 10; }

    public static int MISDIP_RESA() { return 11; }

    public static int MISDIP_ALLEANZA() { return 12; }

    public static int MISDIP_MATRIMONIO_REALE() { return 13; }

    public static int MISDIP_ANNESSIONE() { return 14; }
}
