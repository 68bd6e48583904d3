/*
 * The start of the program. It opens the game's database (shared by the model through getInstance()
 * and getDb()), starts a new game when no ruler is alive, and shows one scene at a time: the year and
 * season and the ruler above, then the scene's title, text and one button per choice. A choice is
 * carried out by GestoreScelte; the next quarter, from its button or from the closing event's choice,
 * runs through GestoreGame on an executor.
 */
package com.talbeto.aodottomanempire;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.aodottomanempire.model.droid.Anno;
import com.talbeto.aodottomanempire.model.droid.Atto;
import com.talbeto.aodottomanempire.model.droid.DataBaseBOT;
import com.talbeto.aodottomanempire.model.droid.DatiParametri;
import com.talbeto.aodottomanempire.model.droid.DatiPersonaggio;
import com.talbeto.aodottomanempire.model.droid.Esito;
import com.talbeto.aodottomanempire.model.droid.Evento;
import com.talbeto.aodottomanempire.model.droid.GestoreGame;
import com.talbeto.aodottomanempire.model.droid.GestoreScelte;
import com.talbeto.aodottomanempire.model.droid.Negozio;
import com.talbeto.aodottomanempire.model.droid.PotenziamentiViewModel;
import com.talbeto.aodottomanempire.model.droid.Scelta;
import com.talbeto.aodottomanempire.model.droid.SceltaModello;
import com.talbeto.aodottomanempire.model.droid.Schermate;
import com.talbeto.aodottomanempire.model.droid.Sovrano;
import com.talbeto.aodottomanempire.model.droid.Stagione;
import com.talbeto.aodottomanempire.model.droid.tipoParametro;
import com.talbeto.aodottomanempire.model.droid.tipoScelta;
import com.talbeto.aodottomanempire.model.droid.tipoScena;

import java.util.ArrayList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends Activity {

    private static MainActivity instance = null;
    private DataBaseBOT db;
    private Sovrano sovrano;
    private GestoreGame gestoreGame;
    private GestoreScelte gestoreScelte;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private TextView txtAnno, txtSovrano, txtTitolo, txtTesto;
    private LinearLayout listaScelte;
    private Button btnProssimo;
    private TextView txtXp;
    private EditText txtRigaChat;
    private PotenziamentiViewModel potenziamenti;

    public static MainActivity getInstance() {
        return instance;
    }

    public DataBaseBOT getDb() {
        return db;
    }

    public GestoreScelte getGestoreScelte() {
        return gestoreScelte;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DataBaseBOT(this);
        instance = this;
        setContentView(R.layout.activity_main);
        txtAnno = findViewById(R.id.txtAnnoCorrente);
        txtSovrano = findViewById(R.id.txtSovrano);
        txtTitolo = findViewById(R.id.txtTitolo);
        txtTesto = findViewById(R.id.txtTesto);
        listaScelte = findViewById(R.id.listaScelte);
        btnProssimo = findViewById(R.id.btnProssimoTrimestre);
        // The XP total is shown through PotenziamentiViewModel; the chat's text field hands its line to GestoreScelte.
        txtXp = findViewById(R.id.txtPuntiXP);
        potenziamenti = new PotenziamentiViewModel(getApplication());
        potenziamenti.getXpTotali().observeForever(xp -> txtXp.setText(getString(R.string.servizi_xp, xp)));
        txtRigaChat = findViewById(R.id.txtRigaChat);
        txtRigaChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                gestoreScelte.rigaChat = s.toString();
            }
        });

        // No sovereign ever crowned: the first start. A game whose throne is empty (a ruler dead, the heir not
        // yet proclaimed) is a game under way.
        boolean nuova = DatiPersonaggio.contaSovrani(this) == 0;
        if (nuova) {
            nuovaPartita();
        }
        gestoreGame = new GestoreGame(getApplication());
        gestoreGame.getRetResult().observeForever(this::trimestreConcluso);
        btnProssimo.setOnClickListener(v -> prossimoTrimestre());
        aggiornaSovrano(false);
        // A new game opens its first season; a game already under way reopens the season's open events.
        gestoreScelte = new GestoreScelte(db, this);
        gestoreScelte.apriStagione(nuova);
        mostraScena();
    }

    @Override
    protected void onDestroy() {
        executor.execute(db::closeDB);
        executor.shutdown();
        instance = null;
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
        SceltaModello.insediaNuovaLinea(db, this);
    }

    /**
     * Takes the choice with this id on the screen shown; false, and nothing changes, when it shows none.
     */
    public boolean scegli(int id) {
        Scelta scelta = gestoreScelte.trovaScelta(id);
        if (scelta == null) {
            return false;
        }
        prendi(scelta);
        return true;
    }

    private void prendi(Scelta scelta) {
        if (scelta.tipo == tipoScelta.prossimoTrimestre) {
            prossimoTrimestre();
            return;
        }
        gestoreScelte.scegli(scelta);
        // A choice may end a reign (a death in an event, a succession): the header and the next quarter follow.
        DatiPersonaggio vivo = DatiPersonaggio.getDatiPersonaggioSovranoVivo(this);
        if (vivo == null || sovrano == null || vivo.Id != sovrano.id) {
            aggiornaSovrano(false);
        }
        mostraScena();
    }

    private void prossimoTrimestre() {
        btnProssimo.setEnabled(false);
        gestoreGame.vaiAlProssimoTrimestre();
    }

    /**
     * GestoreGame's result: 0 while the quarter runs, 102 when it is done, 1 in the final year (the game ends with
     * the dynasty's record and the hall of fame) and 2 when the ruler has died of old age (his death opens the
     * season, where the heir is proclaimed; the next quarter waits for him).
     */
    private void trimestreConcluso(Integer risultato) {
        if (risultato == 0) {
            return;
        }
        if (risultato == 102) {
            mostraSovrano();
            gestoreScelte.apriStagione(true);
            mostraScena();
            btnProssimo.setEnabled(true);
        } else if (risultato == 1) {
            gestoreScelte.modello().finePartita(getString(R.string.main_anno_finale));
            mostraScena();
        } else if (risultato == 2) {
            Esito.registraMorteSovrano(DatiPersonaggio.getDatiPersonaggio(sovrano.id, this),
                    getString(R.string.main_morte_sovrano, sovrano.nomeCompleto.trim()), this);
            gestoreScelte.apriStagione(true);
            aggiornaSovrano(false);
            mostraScena();
        }
    }

    /**
     * After a succession, an act's close, the end of the game or, with nuova, for a new game (started first):
     * shows the year and the living ruler and hands him to GestoreGame. With no ruler on the throne the next
     * quarter waits.
     */
    public void aggiornaSovrano(boolean nuova) {
        if (nuova) {
            nuovaPartita();
        }
        DatiPersonaggio vivo = DatiPersonaggio.getDatiPersonaggioSovranoVivo(this);
        btnProssimo.setEnabled(vivo != null);
        // A game over (its tables emptied, no sovereign left) keeps the final year and the last ruler above.
        if (vivo == null && DatiPersonaggio.contaSovrani(this) == 0) {
            return;
        }
        txtAnno.setText(etichettaStagione());
        if (vivo == null) {
            txtSovrano.setText(R.string.modello_trono_vuoto);
            return;
        }
        sovrano = new Sovrano(vivo.Id, this);
        gestoreGame.init(executor, db, this, this, txtAnno, sovrano);
        mostraSovrano();
    }

    private void mostraScena() {
        txtRigaChat.setText("");
        txtRigaChat.setVisibility(gestoreScelte.scena == gestoreScelte.paginaChat ? View.VISIBLE : View.GONE);
        potenziamenti.setXpTotali(Negozio.getXp(this));
        // A composite's scenes have no title of their own: the event's title stands in. Their choices count the
        // choices kept in the earlier scenes.
        Evento evento = gestoreScelte.evento;
        String titolo = gestoreScelte.scena.titolo;
        txtTitolo.setText(evento != null && (titolo == null || titolo.isEmpty()) ? evento.titolo : titolo);
        ArrayList<Scelta> composte = evento != null && evento.getTipoScena() == tipoScena.composta ? gestoreScelte.scelteComposte : null;
        txtTesto.setText(gestoreScelte.scena.descrizione);
        listaScelte.removeAllViews();
        for (Scelta scelta : gestoreScelte.scena.listaScelte) {
            Button pulsante = new Button(this);
            pulsante.setText(Schermate.testoScelta(scelta, composte, this));
            pulsante.setTag(scelta.id);
            // The button takes its own choice: two choices of a scene may share an id.
            pulsante.setOnClickListener(v -> prendi(scelta));
            listaScelte.addView(pulsante);
        }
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
