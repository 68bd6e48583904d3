/*
 * The start of the program. It opens the game's database (shared by the model through getInstance()
 * and getDb()), starts a new game when no ruler is alive, shows the year and season, the ruler and the
 * season's events, and plays the next quarter through GestoreGame when its button is pressed.
 */
package com.talbeto.aodottomanempire;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.talbeto.aodottomanempire.model.droid.Anno;
import com.talbeto.aodottomanempire.model.droid.Atto;
import com.talbeto.aodottomanempire.model.droid.DataBaseBOT;
import com.talbeto.aodottomanempire.model.droid.DatiParametri;
import com.talbeto.aodottomanempire.model.droid.DatiParente;
import com.talbeto.aodottomanempire.model.droid.DatiPersonaggio;
import com.talbeto.aodottomanempire.model.droid.Evento;
import com.talbeto.aodottomanempire.model.droid.GestoreGame;
import com.talbeto.aodottomanempire.model.droid.Sovrano;
import com.talbeto.aodottomanempire.model.droid.Stagione;
import com.talbeto.aodottomanempire.model.droid.Utility;
import com.talbeto.aodottomanempire.model.droid.tipoParametro;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity {

    private static MainActivity instance = null;
    private DataBaseBOT db;
    private Sovrano sovrano;
    private GestoreGame gestoreGame;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private TextView txtAnno, txtSovrano, txtEventi;
    private Button btnProssimo;

    public static MainActivity getInstance() {
        return instance;
    }

    public DataBaseBOT getDb() {
        return db;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DataBaseBOT(this);
        instance = this;
        setContentView(R.layout.activity_main);
        txtAnno = findViewById(R.id.txtAnnoCorrente);
        txtSovrano = findViewById(R.id.txtSovrano);
        txtEventi = findViewById(R.id.txtEventi);
        btnProssimo = findViewById(R.id.btnProssimoTrimestre);

        boolean nuova = DatiPersonaggio.getDatiPersonaggioSovranoVivo(this) == null;
        if (nuova) {
            nuovaPartita();
        }
        sovrano = new Sovrano(DatiPersonaggio.getDatiPersonaggioSovranoVivo(this).Id, this);
        mostraSovrano();
        txtAnno.setText(etichettaStagione());
        // A new game opens its first season; a game already under way reopens the season's open events.
        mostraEventi(nuova);

        gestoreGame = new GestoreGame(getApplication());
        gestoreGame.init(executor, db, this, this, txtAnno, sovrano);
        gestoreGame.getRetResult().observeForever(this::trimestreConcluso);
        btnProssimo.setOnClickListener(v -> {
            btnProssimo.setEnabled(false);
            gestoreGame.vaiAlProssimoTrimestre();
        });
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        instance = null;
        db.closeDB();
        super.onDestroy();
    }

    /**
     * A new game with the default settings: the parameters are seeded by DataBaseBOT, act 1 lays out
     * its regions, cities and factions, and the dynasty's founder takes the throne.
     */
    private void nuovaPartita() {
        String cognome = appSettings.getset_stringa(this, "Dinastia_Cognome", "", false, "");
        if (cognome.equals("")) {
            cognome = getString(R.string.main_dinastia_predefinita);
            appSettings.getset_stringa(this, "Dinastia_Cognome", "", true, cognome);
        }
        new Atto(1, this).inizializzaAtto();

        Sovrano fondatore = new Sovrano(cognome, 1, this);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(fondatore.nome, fondatore.cognome,
                fondatore.nomeCompleto, fondatore.soprannome, 0, fondatore.età, fondatore.etàMax,
                fondatore.isMaschio, fondatore.numImg, 1, fondatore.indiceTratti, fondatore.titolo));
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this);
        // Education and personality are drawn in the ranges Parente draws a relative's.
        db.inserisciDatiParenti(new DatiParente(id, 0, 0, fondatore.etàMax, 0, Utility.getNumero(0, 20), 1,
                Utility.getNumero(-35, 35), 0, 0, 0, 0, 0, anno - fondatore.età, 0));
    }

    /**
     * GestoreGame's result: 0 while the quarter runs, 102 when it is done, 1 in the final year and 2
     * when the ruler has died of old age.
     */
    private void trimestreConcluso(Integer risultato) {
        if (risultato == 0) {
            return;
        }
        if (risultato == 102) {
            mostraSovrano();
            mostraEventi(true);
            btnProssimo.setEnabled(true);
        } else if (risultato == 1) {
            txtEventi.setText(getString(R.string.main_anno_finale));
        } else if (risultato == 2) {
            txtEventi.setText(getString(R.string.main_morte_sovrano, sovrano.nomeCompleto.trim()));
        }
    }

    private void mostraEventi(boolean stagioneNuova) {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, this);
        Stagione stagione = new Stagione(anno, trimestre, stagioneNuova, this);
        StringBuilder testo = new StringBuilder();
        for (Evento evento : stagione.listaEventi) {
            testo.append("• ").append(evento.titolo).append('\n');
        }
        txtEventi.setText(testo.toString().trim());
    }

    private String etichettaStagione() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, this);
        return new Anno(anno, this).descAnno + " " + Stagione.getNomeStagione(trimestre, this);
    }

    private void mostraSovrano() {
        txtSovrano.setText(getString(R.string.main_sovrano, (sovrano.nomeCompleto + " " + sovrano.soprannome).trim(),
                sovrano.età));
    }
}
