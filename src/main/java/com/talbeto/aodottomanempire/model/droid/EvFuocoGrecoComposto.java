/*
 * Builds a four-scene composite military event, creating every scene at once in getScene. Each
 * choice id puts the scene number in its tens digit and the choice position in its units digit.
 * getPossibiliCosti, getBenefici and generaDescrizioneSuccesso all switch on that same id. They
 * run while each Scelta is constructed, so costs, benefits and result text are fixed when the
 * scene list is built. Costs exist only for scenes one to three and benefits only for scene four.
 * Placeholders in the texts are filled with Generatore names and the inherited soggetto field.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Scena di tipo composta.
 * Titolo: Fuoco Greco.
 * Tipo: evento militare.
 */
public class EvFuocoGrecoComposto extends Evento {

    public EvFuocoGrecoComposto(int id, String nome, int anno, int durata, int priorita, Context context) {
        super(id, nome, anno, durata, priorita, context);
    }

    /**
     * Indica se l'evento è storico o inventato
     *
     * @return vero se è storico.
     */
    @Override
    public boolean getEventoStorico() {
        // Marks the event as historical, whereas EvFuocoGrecoSemplice reports false for the same
        // story.
        return true;
    }

    /**
     * Il tipo Scena può essere: semplice, composta, scelta, discussione
     *
     * @return tipo di evento.
     */
    @Override
    public tipoScena getTipoScena() {
        // Reports the composite type, consistent with getScene returning four scenes rather than
        // one.
        return tipoScena.composta;
    }

    /**
     * Il tipo evento può essere: personale, militare, economico, religioso, diplomatico
     *
     * @return tipo di evento.
     */
    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.militare;
    }

    /**
     * Ritorna il soggetto dell'evento, tipicamente una città.
     *
     * @return soggetto dell'evento.
     */
    @Override
    public String getSoggetto() {
        // Delegates to Generatore.generaNome with the city category; the texts below read the
        // inherited soggetto field and never call this method themselves.
        return Generatore.generaNome(tipoNome.città, context);
    }

    /**
     * Titolo dell'evento.
     *
     * @return titolo dell'evento.
     */
    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_fuocogreco_composto_evento_titolo);
    }

    /**
     * Descrizione dell'evento.
     *
     * @return descrizione dell'evento.
     */
    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_fuocogreco_composto_evento_descrizione);
    }

    /**
     * Immagine rappresentativa della scena.
     *
     * @return nome del file dell'immagine.
     */
    @Override
    public String getImmagine() {
        return "evento_fuocogreco_composto";
    }

    /**
     * Soundtrack della scena.
     *
     * @return url della soundtrack.
     */
    @Override
    public String getSoundtrack() {
        // A new Suono is built on every call only to read its url_suono for
        // tipoSuono.battaglia_lunga.
        return new Suono(tipoSuono.battaglia_lunga).url_suono;
    }

    /**
     * Ritorna una scena associata all'evento corrente.
     *
     * @return scene associate all'evento
     */
    @Override
    public ArrayList<Scena> getScene() {
        // Builds all four scenes in order, so list index plus one equals the tens digit of the
        // choice ids inside that scene, which is the key the cost, benefit and success methods
        // switch on.
        ArrayList<Scena> scene = new ArrayList<>();
        // sceltePossibili is reassigned to a fresh list before each scene, so no two Scena objects
        // share a choice list.
        ArrayList<Scelta> sceltePossibili;
        Scelta scelta;

        // Prima scena
        sceltePossibili = new ArrayList<>();
        // Every choice in the first three scenes uses tipoScelta.scenaCompostaSuccessiva, and only
        // scene four uses scenaCompostaEsito. getBenefici returns an empty list for ids 11 to 14,
        // so these choices carry only a cost.
        scelta = new Scelta(11, context.getString(R.string.loc_ui_fuocogreco_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), 30, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(12, context.getString(R.string.loc_ui_fuocogreco_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), 20, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(13, context.getString(R.string.loc_ui_fuocogreco_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(14, context.getString(R.string.loc_ui_fuocogreco_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        // generaTitoloScena and generaImmagine both return an empty string here, so every scene
        // has an empty title and image and only the description differs from scene to scene.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", sceltePossibili, context));

        // Seconda scena
        sceltePossibili = new ArrayList<>();
        // Scene two offers five choices, ids 21 to 25. generaDescrizioneSuccesso has no case for
        // them and returns an empty string, so they differ only in text, cost and their fixed
        // numeric argument.
        scelta = new Scelta(21, context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), 25, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(22, context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), 20, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(23, context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), 15, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(24, context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(25, context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), 5, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", sceltePossibili, context));

        // Terza scena
        sceltePossibili = new ArrayList<>();
        scelta = new Scelta(31, context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), 20, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(32, context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(33, context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(34, context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), 10, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        // This Personaggio is created only to put its nomeCompleto into the text of choice 35
        // through the _NOME_ placeholder; no other reference to it is kept here.
        Personaggio nuovoPersonaggio = new Personaggio(tipoPersonaggio.cavaliere, context);
        // The other choices in this scene pass fixed numbers, but this argument is drawn from
        // Utility.getNumero(5, 15) on every run of getScene, so it can change between builds.
        scelta = new Scelta(35, context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_scelta_5).replace("_NOME_", nuovoPersonaggio.nomeCompleto), "", false, getBenefici(35), getPossibiliCosti(35), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context);
        sceltePossibili.add(scelta);
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", sceltePossibili, context));

        // Quarta scena
        sceltePossibili = new ArrayList<>();
        // Scene four is the only scene whose ids, 41 to 45, have benefits and no costs. Every
        // choice here draws its numeric argument from Utility.getNumero(5, 15) rather than using a
        // fixed value.
        scelta = new Scelta(41, context.getString(R.string.fuocogreco_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(42, context.getString(R.string.fuocogreco_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(43, context.getString(R.string.fuocogreco_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(44, context.getString(R.string.fuocogreco_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(45, context.getString(R.string.fuocogreco_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "", context);
        sceltePossibili.add(scelta);
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", sceltePossibili, context));

        // The list always holds exactly four scenes, in scene-number order.
        return scene;
    }

    /**
     * Titolo della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return titolo della scena.
     */
    @Override
    public String generaTitoloScena(int numeroScena) {
        // Non utilizzato in questa tipologia di scena.
        return "";
    }

    /**
     * Descrizione della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return descrizione della scena.
     */
    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();

        // Each case adds a single candidate, so the random pick below always returns that one.
        // numeroScena must be 1 to 4: the default leaves the list empty, and ArrayList.get on an
        // empty list throws IndexOutOfBoundsException.
        switch (numeroScena) {
            case 1:
                // Only scene one also fills _REGNO_ with a kingdom name from Generatore, and it
                // does so before the shared replacements below.
                possibiliDescrizioni.add(context.getString(R.string.loc_ui_fuocogreco_composto_scena_1_descrizione_1).replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context)));
                break;
            case 2:
                possibiliDescrizioni.add(context.getString(R.string.loc_ui_fuocogreco_composto_scena_2_descrizione_1));
                break;
            case 3:
                possibiliDescrizioni.add(context.getString(R.string.loc_ui_fuocogreco_composto_scena_3_descrizione_1));
                break;
            case 4:
                possibiliDescrizioni.add(context.getString(R.string.fuocogreco_composto_scena_4_descrizione_1));
                break;
            default:
                break;
        }

        // _TITOLO_ is replaced with a Generatore title and _CITTA_ with the inherited soggetto
        // field, which this class reads but never assigns.
        return possibiliDescrizioni.get(Utility.getNumero(0, possibiliDescrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", soggetto);
    }

    /**
     * Immagine rappresentativa della scena <em>i</em>-esima.
     *
     * @param numeroScena numero della scena
     * @return nome del file dell'immagine.
     */
    @Override
    public String generaImmagine(int numeroScena) {
        // Non utilizzato in questa tipologia di scena.
        return "";
    }

    /**
     * Ritorna le caratteristiche che sono influenzate dalla scena.
     *
     * @param idScelta permette di filtrare la caratteristica in base alla scelta fatta.
     * @return caratteristica influenzata.
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // Non utilizzato in questa tipologia di scena.
        return new ArrayList<>();
    }

    /**
     * Testo di successo della scena.
     *
     * @param idScelta filtra i benefici in base alla scelta fatta.
     * @return testo contenente il messaggio di successo in base alla scelta dell'utente.
     */
    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // Valore di default del risultato
        String tmpSuccesso = "";

        // Only ids 11 to 14 have text. Every other id that getScene passes falls to the default
        // and yields an empty string, and the replacements below leave it empty.
        switch (idScelta) {
            case 11:
                tmpSuccesso = context.getString(R.string.fuocogreco_composto_successo);
                break;
            case 12:
                tmpSuccesso = context.getString(R.string.fuocogreco_composto_registro_successo);
                break;
            case 13:
                tmpSuccesso = context.getString(R.string.fuocogreco_composto_fallimento);
                break;
            case 14:
                tmpSuccesso = context.getString(R.string.fuocogreco_composto_registro_fallimento);
                break;
            default:
                break;
        }

        // _CITTA_ is filled from soggetto first and _TITOLO_ second; a text that contains neither
        // placeholder is returned exactly as fetched.
        tmpSuccesso = tmpSuccesso.replace("_CITTA_", soggetto);
        tmpSuccesso = tmpSuccesso.replace("_TITOLO_", Generatore.generaTitolo(context));

        // Ritorno il messaggio di successo
        return tmpSuccesso;
    }

    /**
     * Testo di fallimento della scena.
     *
     * @param idScelta filtra i costi in base alla scelta fatta.
     * @return testo contenente il testo di fallimento.
     */
    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // Non  utilizzato in questa tipologia di scena.
        return "";
    }

    /**
     * Possibili costi della scena.
     *
     * @param idScelta filtra i costi in base alla scelta fatta.
     * @return lista di costi per l'utente.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // Each id from 11 to 35 yields exactly one cost entry on a single characteristic, and the
        // first constructor argument is always 0.
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();

        // The number passed to Generatore.getValore matches the amount in each case comment: id 21
        // gives getValore(-3) on fazioni, and id 23 gives getValore(-1) on fazioni. Ids 41 to 45
        // reach the default and get an empty list, which is why the last scene has no cost.
        switch (idScelta) {
            case 11:
                // Perdiamo 3 popolo
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.popolo));
                break;
            case 12:
                // Perdiamo 2 fazioni
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 13:
                // Perdiamo 1 esercito
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 14:
                // Perdiamo 1 nobilta'
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 21:
                // Perdiamo 3 fazioni
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.fazioni));
                break;
            case 22:
                // Perdiamo 2 fazioni
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 23:
                // Perdiamo 1 fazione
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 24:
                // Perdiamo 1 esercito
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 25:
                // Perdiamo 1 nobilta'
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 31:
                // Perdiamo 3 fazioni
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.fazioni));
                break;
            case 32:
                // Perdiamo 2 fazioni
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 33:
                // Perdiamo 1 popolo
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                break;
            case 34:
                // Perdiamo 1 esercito
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 35:
                // Perdiamo 1 nobilta'
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            default:
                break;
        }

        return risultato;
    }

    /**
     * Benefici della scena.
     *
     * @param idScelta filtra i benefici in base alla scelta fatta.
     * @return lista di benefici ottenibili con la scelta effettuata.
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Only the final scene has benefits. Ids 11 to 35 fall to the default and return an empty
        // list.
        ArrayList<InfluenzaCaratteristiche> risultato = new ArrayList<>();

        switch (idScelta) {
            // Each final choice adds two separate entries, both built from
            // Generatore.getValore(3), on two different characteristics in the order shown.
            case 41:
                // Acquisiamo +3 scienza e +3 cultura
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.scienza));
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.cultura));
                break;
            case 42:
                // Acquisiamo +3 commercio e +3 infrastrutture
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.commercio));
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.infrastrutture));
                break;
            case 43:
                // Acquisiamo +3 chiesa e +3 popolo
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.chiesa));
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.popolo));
                break;
            case 44:
                // Acquisiamo +3 ferro e +3 pietra
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.ferro));
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.pietra));
                break;
            case 45:
                // Acquisiamo +3 barbari e +3 vassalli
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.barbari));
                risultato.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.vassalli));
                break;
            default:
                break;
        }

        return risultato;
    }
}
