/*
 * Runs a four-scene composed rebellion event. getSoggetto packs a popolano rebel and either a
 * relative returned by DatiParente.getDatiParentePerSuccessione or, when none is returned, a
 * nobile into one pipe-separated string. getNomeRibelle and getNomeParente later split that string
 * back apart. getScene builds every choice up front using two-digit ids: the tens digit is the
 * scene and the units digit the position. getBenefici, getPossibiliCosti and
 * generaDescrizioneSuccesso switch on those same ids. Scene 1 and scene 4 choices bring benefits,
 * while scene 2 and scene 3 choices bring costs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvEroeRibelleComposto extends Evento {

    public EvEroeRibelleComposto(int id_evento, String immagine, int anno_minimo, int anno_massimo, int probabilita, Context context){
        super(id_evento, immagine, anno_minimo, anno_massimo, probabilita, context);
    }

    /**
     * Scenes are added in order 1 to 4, so a scene's list index plus one equals the number passed
     * to generaTitoloScena, generaDescrizioneScena and generaImmagine.
     */
    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();
        Scena scena;

        //SCENA 1
        ArrayList<Scelta> scelte1 = new ArrayList<>();

        Scelta scelta;

        // The argument slot where EvEreticoSemplice passes a failure text carries String.valueOf
        // of a tipoCaratteristica here. In scene 1 the seventh argument is drawn per choice with
        // Utility.getNumero(5,15); later scenes use fixed numbers.
        scelta = new Scelta(11, context.getString(R.string.loc_ui_eroeribelle_composto_scena_1_scelta_1), "",false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.oro),generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte1.add(scelta);

        scelta = new Scelta(12, context.getString(R.string.loc_ui_eroeribelle_composto_scena_1_scelta_2), "",false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.servi),generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte1.add(scelta);

        // generaDescrizioneSuccesso gives choice 13 the failure text and choice 11 the success
        // text. Choices 12 and 14 get an empty one.
        scelta = new Scelta(13, context.getString(R.string.loc_ui_eroeribelle_composto_scena_1_scelta_3), "",false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.cibo), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte1.add(scelta);

        scelta = new Scelta(14, context.getString(R.string.loc_ui_eroeribelle_composto_scena_1_scelta_4), "",false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(5,15), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte1.add(scelta);

        scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte1, context);
        scene.add(scena);

        //SCENA 2
        ArrayList<Scelta> scelte2 = new ArrayList<>();

        // The scene 2 choices cost esercito for 21 to 24 (24 also costs vassalli) and oro for 25.
        // getBenefici has no case for any of them.
        scelta = new Scelta(21, context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_scelta_1), "",false, getBenefici(21), getPossibiliCosti(21), 5, String.valueOf(tipoCaratteristica.vassalli),generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte2.add(scelta);

        scelta = new Scelta(22, context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_scelta_2), "",false, getBenefici(22), getPossibiliCosti(22), 10, String.valueOf(tipoCaratteristica.fazioni),generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte2.add(scelta);

        scelta = new Scelta(23, context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_scelta_3), "",false, getBenefici(23), getPossibiliCosti(23), 15, String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte2.add(scelta);

        scelta = new Scelta(24, context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_scelta_4), "",false, getBenefici(24), getPossibiliCosti(24), 25, String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte2.add(scelta);

        scelta = new Scelta(25, context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_scelta_5), "",false, getBenefici(25), getPossibiliCosti(25), 10, String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte2.add(scelta);

        scena = new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte2, context);
        scene.add(scena);

        //SCENA 3
        ArrayList<Scelta> scelte3 = new ArrayList<>();

        // The scene 3 costs are ferro for 31 to 33 and oro for 34 and 35.
        scelta = new Scelta(31, context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_scelta_1), "",false, getBenefici(31), getPossibiliCosti(31), 5, String.valueOf(tipoCaratteristica.nobilta),generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte3.add(scelta);

        scelta = new Scelta(32, context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_scelta_2), "",false, getBenefici(32), getPossibiliCosti(32), 10, String.valueOf(tipoCaratteristica.esercito),generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte3.add(scelta);

        scelta = new Scelta(33, context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_scelta_3), "",false, getBenefici(33), getPossibiliCosti(33), 20, String.valueOf(tipoCaratteristica.vassalli),generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte3.add(scelta);

        scelta = new Scelta(34, context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_scelta_4), "",false, getBenefici(34), getPossibiliCosti(34), 10, String.valueOf(tipoCaratteristica.fazioni),generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte3.add(scelta);

        scelta = new Scelta(35, context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_scelta_5), "",false, getBenefici(35), getPossibiliCosti(35), 20, String.valueOf(tipoCaratteristica.dinastia),generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva,"",context);
        scelte3.add(scelta);

        scena = new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte3, context);
        scene.add(scena);

        //SCENA 4
        ArrayList<Scelta> scelte4 = new ArrayList<>();

        // This is the only choice typed mostraEsitoMorteParente. Its label takes field 1 of
        // soggetto through getNomeParente.
        scelta = new Scelta(41, context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_scelta_1).replace("_NOME_",getNomeParente()), "", false, getBenefici(41), getPossibiliCosti(41), 20, String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(41), tipoScelta.mostraEsitoMorteParente,"",context);
        scelte4.add(scelta);

        // Choices 42 to 44 each create a new Personaggio of the listed type only to fill _NOME_ in
        // the label.
        scelta = new Scelta(42, context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_scelta_2).replace("_NOME_",new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto), "", false, getBenefici(42), getPossibiliCosti(42), 10, String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito,"",context);
        scelte4.add(scelta);

        scelta = new Scelta(43, context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_scelta_3).replace("_NOME_",new Personaggio(tipoPersonaggio.vassallo, context).nomeCompleto), "", false, getBenefici(43), getPossibiliCosti(43), 10, String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito,"",context);
        scelte4.add(scelta);

        scelta = new Scelta(44, context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_scelta_4).replace("_NOME_",new Personaggio(tipoPersonaggio.chiesa, context).nomeCompleto), "", false, getBenefici(44), getPossibiliCosti(44), 10, String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito,"",context);
        scelte4.add(scelta);

        scelta = new Scelta(45, context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), 30, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito,"",context);
        scelte4.add(scelta);

        scena = new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte4, context);
        scene.add(scena);

        return scene;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_eroeribelle_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_eroeribelle_composto_evento_descrizione);
    }

    // "rebel name|relative name (traits)|relative id"
    @Override
    public String getSoggetto() {
        // Builds "rebel|second", where second is the nobile name when no relatives are returned.
        // Otherwise it is "relative name (label: NN)|id", and percTrattiPositivi is zero-padded to
        // two digits, so 7 gives 07.
        ArrayList<DatiParente> parenti_per_successione = DatiParente.getDatiParentePerSuccessione(context);

        Personaggio p = new Personaggio(tipoPersonaggio.nobile, context);
        String soggetto = p.nomeCompleto;

        if (parenti_per_successione.size()>0)
        {
            // The same index picks both the DatiPersonaggio, which supplies the name and id, and
            // the Parente, which supplies the traits percentage, so all three values come from one
            // relative.
            int indParente = Utility.getNumero(0, parenti_per_successione.size());
            DatiPersonaggio datiPersonaggioParente = DatiPersonaggio.getDatiPersonaggio(parenti_per_successione.get(indParente).id_personaggio,context);
            String nomeParente = datiPersonaggioParente.nomeCompleto;
            Parente parente = new Parente(parenti_per_successione.get(indParente), context);

            soggetto = nomeParente + " (" + context.getString(R.string.albgen_eti_tratti_positivi) + ": " + String.format("%02d",parente.percTrattiPositivi) + ")|" + datiPersonaggioParente.Id;
        }

        // p is reused for the popolano rebel, which always goes in field 0, the field
        // getNomeRibelle reads.
        p = new Personaggio(tipoPersonaggio.popolano, context);
        return p.nomeCompleto + "|" + soggetto;
    }

    /**
     * Returns field 0 of soggetto, or the whole string when there is no pipe.
     */
    public String getNomeRibelle()
    {
        String nomeRibelle = soggetto;
        if (soggetto.contains("|"))
        {
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // matches the empty string and would split between every character.
            String[] soggetto_array = soggetto.split("\\|");
            nomeRibelle = soggetto_array[0];
        }

        return nomeRibelle;
    }

    /**
     * Returns field 1: either the relative's name with its traits label or the nobile name. The
     * trailing id field is dropped. With no pipe the whole soggetto is returned.
     */
    public String getNomeParente()
    {
        String nomeParente = soggetto;
        if (soggetto.contains("|"))
        {
            String[] soggetto_array = soggetto.split("\\|");
            nomeParente = soggetto_array[1];
        }

        return nomeParente;
    }


    @Override
    public String getSoundtrack() {
        Suono s = new Suono(tipoSuono.battaglia_lunga);
        return s.url_suono;
    }


    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.rivolta;
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    /**
     * Scenes have no image or title of their own.
     */
    @Override
    public String generaImmagine(int numeroScena) { return ""; }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> descrizioni = new ArrayList<>();
        // Each scene adds one description, so the random pick below always returns it, while
        // numbers outside 1 to 4 leave the list empty. Scene 2 also fills _PIANURA_ with a name
        // generated for tipoNome.pianura.
        switch (numeroScena) {
            case 1:
                descrizioni.add(context.getString(R.string.loc_ui_eroeribelle_composto_scena_1_descrizione_1).replace("_NOME_", getNomeRibelle()));
                break;
            case 2:
                descrizioni.add(context.getString(R.string.loc_ui_eroeribelle_composto_scena_2_descrizione_1).replace("_NOME_", getNomeRibelle()).replace("_PIANURA_", Generatore.generaNome(tipoNome.pianura, context)));
                break;
            case 3:
                descrizioni.add(context.getString(R.string.loc_ui_eroeribelle_composto_scena_3_descrizione_1));
                break;
            case 4:
                descrizioni.add(context.getString(R.string.loc_ui_eroeribelle_composto_scena_4_descrizione_1).replace("_NOME_", getNomeRibelle()));
                break;
        }

        // _TITOLO_ is filled for every scene, after that scene's own replacements.
        return descrizioni.get(Utility.getNumero(0,descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Returns an empty list for every scene.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScena) {

        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

        return caratteristiche;
    }

    /**
     * Only ids 11 to 14 and 41 to 45 get an entry, and every other id returns an empty list.
     * Choice 45 is the only one that uses Generatore.getValore(1) instead of 2.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();



        switch (numeroScelta)
        {
            case 11:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.oro));
                break;
            case 12:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.servi));
                break;
            case 13:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.popolo));
                break;
            case 14:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.fazioni));
                break;
            case 41:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.nobilta));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.fazioni));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.vassalli));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(2),tipoCaratteristica.chiesa));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0,Generatore.getValore(1),tipoCaratteristica.dinastia));
                break;
        }

        return benefici;
    }

    /**
     * Only ids 21 to 25 and 31 to 35 get entries. Along the first three choices of each scene the
     * getValore argument goes from -1 to -3. Choice 24 is the only one with two costs.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();


        switch (numeroScelta)
        {
            case 21:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1),tipoCaratteristica.esercito));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2),tipoCaratteristica.esercito));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3),tipoCaratteristica.esercito));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2),tipoCaratteristica.esercito));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1),tipoCaratteristica.vassalli));
                break;
            case 25:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2),tipoCaratteristica.oro));
                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1),tipoCaratteristica.ferro));
                break;
            case 32:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2),tipoCaratteristica.ferro));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3),tipoCaratteristica.ferro));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1),tipoCaratteristica.oro));
                break;
            case 35:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2),tipoCaratteristica.oro));
                break;
        }



        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int numeroScelta) { return ""; }

    /**
     * Only ids 13 and 11 select a text. Every other id keeps the empty string, which the replace
     * calls leave empty. _NOME_ takes the rebel name from getNomeRibelle.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        String descrizione = "";


        switch (numeroScelta)
        {
            case 13:
                descrizione = context.getString(R.string.loc_ui_eroeribelle_composto_fallimento);
                break;
            case 11:
                descrizione = context.getString(R.string.loc_ui_eroeribelle_composto_successo);
                break;
        }

        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", getNomeRibelle());
    }

    @Override
    public String getImmagine() {
        return "evento_eroeribelle_composto";
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }
}
