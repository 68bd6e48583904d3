/*
 * The start of the program. It opens the game's database (shared by the model through getInstance()
 * and getDb()), starts a new game when no ruler is alive, and shows the year and season and the ruler.
 */
package com.talbeto.aodottomanempire;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talbeto.aodottomanempire.model.droid.Anno;
import com.talbeto.aodottomanempire.model.droid.Atto;
import com.talbeto.aodottomanempire.model.droid.DataBaseBOT;
import com.talbeto.aodottomanempire.model.droid.DatiParametri;
import com.talbeto.aodottomanempire.model.droid.DatiParente;
import com.talbeto.aodottomanempire.model.droid.DatiPersonaggio;
import com.talbeto.aodottomanempire.model.droid.Sovrano;
import com.talbeto.aodottomanempire.model.droid.Utility;
import com.talbeto.aodottomanempire.model.droid.tipoParametro;

public class MainActivity extends Activity {

    private static MainActivity instance = null;
    private DataBaseBOT db;
    private Sovrano sovrano;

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

        DatiPersonaggio datiSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(this);
        if (datiSovrano == null) {
            nuovaPartita();
            datiSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(this);
        }
        sovrano = new Sovrano(datiSovrano.Id, this);
        mostraStato();
    }

    @Override
    protected void onDestroy() {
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
        db.inserisciDatiParenti(new DatiParente(id, 0, 0, fondatore.etàMax, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                anno - fondatore.età, 0));
    }

    private void mostraStato() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, this);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, this);
        ((TextView) findViewById(R.id.txtAnnoCorrente)).setText(new Anno(anno, this).descAnno + " "
                + Utility.getValoreDaChiaveRisorsaFile("eti_stagione_" + trimestre, this));
        ((TextView) findViewById(R.id.txtSovrano)).setText(getString(R.string.main_sovrano,
                (sovrano.nomeCompleto + " " + sovrano.soprannome).trim(), sovrano.età));
    }
}
