/*
 * Four-scene composite event raised by the siege resolution of Stagione when the last city still
 * held by the player is stormed by another faction and sacked rather than taken. The record carries
 * rif_parametro "<id of the attacking army>|0" and valore_parametro = the city Id, so this class uses
 * the Evento constructor with tipoPar and valoreCar: getSoggetto, which that constructor calls before
 * every other getter, loads the city, the attacking army and its faction, and returns the city name
 * that fills _CITTA_; the faction label fills _FAZIONE_. The scenes follow the sack: the breach, what
 * to save, the enemy's terms and the enemy's retreat. The fourth scene ends with mostraEsitoMorte,
 * since the sultan fights in person.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

/**
 * Unlike EvArringaComposto, this event keeps state loaded from its record. getSoggetto fills the
 * three fields, and generaDescrizioneScena and generaDescrizioneSuccesso read
 * nomeFazioneAttaccante, so both need getSoggetto to have run first or their _FAZIONE_ replace
 * throws NullPointerException. datiCitta and datiEsercitoAttaccante are read only inside
 * getSoggetto.
 */
public class EvAssedioComposto extends Evento {

    /**
     * The sacked city, loaded in getSoggetto from valoreCar (the city Id stored by the siege
     * generator). Declared without initializers: they are filled while super() is running.
     */
    DatiCitta datiCitta;
    /**
     * The besieging army, from the first field of tipoPar. A rebel army (faction 99) is deleted
     * before the event exists; getDatiEsercitoByID then returns its placeholder of faction 99.
     */
    DatiEsercito datiEsercitoAttaccante;
    /**
     * Label of the attacking faction, "DYNASTY (name)" as in the siege reports; fills _FAZIONE_.
     */
    String nomeFazioneAttaccante;

    /**
     * parametro and idCitta go to the eight-argument Evento constructor, and getSoggetto reads
     * tipoPar and valoreCar. Java runs field initializers only after super() returns. If
     * getSoggetto runs during super(), any initializer on the three fields, even "= null", would
     * overwrite what it loaded.
     */
    public EvAssedioComposto(int sequenza, String idClasse, int anno, int trimestre, int idPartita, String parametro, int idCitta, Context context) {
        super(sequenza, idClasse, anno, trimestre, idPartita, parametro, idCitta, context);
    }

    @Override
    public tipoScena getTipoScena() {
        // This is the same scene-chain type as the crowd event, with four scenes built in
        // getScene.
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        // automatico sets this apart from the crowd event, which returns giustizia.
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {
        // The tipoPar constructor calls getSoggetto before getTitolo and every other text getter,
        // so the city, the army and its faction are loaded here. tipoPar is
        // "<idEsercitoAttacco>|0": the second field is always the player's faction.
        String[] parti = tipoPar.split("\\|");
        // The split pattern is escaped because split takes a regular expression, where a bare |
        // matches the empty string and would cut between every character. For example, tipoPar
        // "37|0" gives {"37", "0"}; only parti[0] is read, so 37 is the army Id.
        datiCitta = DatiCitta.getCittaByID(this.valoreCar, context);
        // Integer.parseInt throws NumberFormatException if the first field is not a whole number.
        // An empty tipoPar splits into one empty field and throws the same way.
        datiEsercitoAttaccante = DatiEsercito.getDatiEsercitoByID(Integer.parseInt(parti[0]), context);
        // The faction is looked up from the army's fazione field, so the army has to be loaded
        // before this line.
        DatiFazione fazioneAttaccante = DatiFazione.getFazioneByID(datiEsercitoAttaccante.fazione, context);
        // With dinastia "abc" and nome "Def", the label is "ABC (Def)". toUpperCase follows the
        // default locale.
        nomeFazioneAttaccante = fazioneAttaccante.dinastia.toUpperCase() + " (" + fazioneAttaccante.nome + ")";
        // Only the city name is returned; the army and the faction label stay in the fields for
        // the later text getters.
        return datiCitta.nome;
    }

    @Override
    public String getTitolo() {
        // Title and description fill only _CITTA_. _FAZIONE_ is filled only in the scene and
        // success texts.
        return context.getString(R.string.assedio_composto_evento_titolo).replace("_CITTA_", soggetto);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.assedio_composto_evento_descrizione).replace("_CITTA_", soggetto);
    }

    @Override
    public String getImmagine() {
        // This is the only image key of the event, since generaImmagine returns "" for every
        // scene.
        return "evento_assedio_composto";
    }

    @Override
    public String getSoundtrack() {
        // A Suono is built only to read its url_suono for the battaglia_lunga track.
        return new Suono(tipoSuono.battaglia_lunga).url_suono;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // Four scenes in order, each with its own list of choices; no shuffle and no back choice.
        ArrayList<Scena> scene = new ArrayList<Scena>();
        // scelte gets a fresh list before each scene, so no two Scena objects share a list object.
        ArrayList<Scelta> scelte;

        // scena 1
        scelte = new ArrayList<Scelta>();
        // Every choice in scenes one to three has at least one cost, and none has a benefit, since
        // getBenefici covers only 41 to 45. Here choice 11 costs esercito -2, 12 costs popolo -2
        // and 13 costs oro -2.
        scelte.add(new Scelta(11, context.getString(R.string.assedio_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(12, context.getString(R.string.assedio_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(13, context.getString(R.string.assedio_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 14 is the only first-scene choice with two costs, one level each of nobilta and
        // oro.
        scelte.add(new Scelta(14, context.getString(R.string.assedio_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Title and image are "" for every scene, because generaTitoloScena and generaImmagine
        // ignore the number.
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));

        // scena 2
        scelte = new ArrayList<Scelta>();
        // Choice 21 names chiesa but costs two levels of cibo. Choice 22 costs one level each of
        // chiesa and popolo.
        scelte.add(new Scelta(21, context.getString(R.string.assedio_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(22, context.getString(R.string.assedio_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.cibo), generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 23 costs esercito -1, 24 costs popolo -1 and commercio -1, and 25 costs popolo
        // -2.
        scelte.add(new Scelta(23, context.getString(R.string.assedio_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(24, context.getString(R.string.assedio_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.ferro), generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(25, context.getString(R.string.assedio_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte, context));

        // scena 3
        scelte = new ArrayList<Scelta>();
        // Choice 31 has the highest range of the scene, 20 to 30, and the largest single cost of
        // the event, three levels of oro.
        scelte.add(new Scelta(31, context.getString(R.string.assedio_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));
        scelte.add(new Scelta(32, context.getString(R.string.assedio_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 33 has the narrowest range, 5 to 10, and costs two levels of fazioni while naming
        // esercito.
        scelte.add(new Scelta(33, context.getString(R.string.assedio_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), Utility.getNumero(5, 10), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 34 costs one level each of vassalli and cibo.
        scelte.add(new Scelta(34, context.getString(R.string.assedio_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));
        // Choice 35 costs one level of fazioni, with a range of 10 to 15.
        scelte.add(new Scelta(35, context.getString(R.string.assedio_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), Utility.getNumero(10, 15), String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte, context));

        // scena 4
        scelte = new ArrayList<Scelta>();
        // The last scene closes the event with mostraEsitoMorte: the sultan's life is at stake.
        scelte.add(new Scelta(41, context.getString(R.string.assedio_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), Utility.getNumero(15, 25), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(41), tipoScelta.mostraEsitoMorte, "", context));
        // Like choice 41 (popolo +2, dinastia +1, no cost), choice 42 ends with mostraEsitoMorte.
        // It gains two levels of infrastrutture and costs one of oro.
        scelte.add(new Scelta(42, context.getString(R.string.assedio_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), Utility.getNumero(20, 30), String.valueOf(tipoCaratteristica.infrastrutture), generaDescrizioneSuccesso(42), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 43 is the only one naming barbari. It gains one level each of esercito and
        // barbari and costs nothing.
        scelte.add(new Scelta(43, context.getString(R.string.assedio_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.barbari), generaDescrizioneSuccesso(43), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 44 gains esercito +1 and costs nobilta -1, with the lowest range of the scene, 5
        // to 15.
        scelte.add(new Scelta(44, context.getString(R.string.assedio_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), Utility.getNumero(5, 15), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(44), tipoScelta.mostraEsitoMorte, "", context));
        // Choice 45 gains two levels of popolo and costs one of cibo.
        scelte.add(new Scelta(45, context.getString(R.string.assedio_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), Utility.getNumero(10, 20), String.valueOf(tipoCaratteristica.popolo), generaDescrizioneSuccesso(45), tipoScelta.mostraEsitoMorte, "", context));
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte, context));

        // Scenes are added in order one to four, so index 0 holds scene one.
        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        return "";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        // One text per scene; numeroScena outside 1 to 4 leaves the list empty and the get fails.
        ArrayList<String> possibilita = new ArrayList<String>();

        switch (numeroScena) {
            case 1:
                possibilita.add(context.getString(R.string.assedio_composto_scena_1_descrizione_1));
                break;
            case 2:
                possibilita.add(context.getString(R.string.assedio_composto_scena_2_descrizione_1));
                break;
            case 3:
                possibilita.add(context.getString(R.string.assedio_composto_scena_3_descrizione_1));
                break;
            case 4:
                possibilita.add(context.getString(R.string.assedio_composto_scena_4_descrizione_1));
                break;
        }

        // Utility.getNumero(0, possibilita.size()) picks the index, and each scene adds one text.
        // The replacements run in sequence: _TITOLO_ from a generaTitolo call made each time,
        // _CITTA_ from soggetto, and _FAZIONE_ from the field set in getSoggetto.
        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", soggetto).replace("_FAZIONE_", nomeFazioneAttaccante);
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // Only the four choices of the first scene carry a text; every other id gets "".
        String descrizione = "";

        // getScene calls this for all nineteen choices. Ids 21 to 45 fall through with "", so only
        // scene one shows a text.
        switch (idScelta) {
            case 11:
                descrizione = context.getString(R.string.assedio_composto_successo);
                break;
            case 12:
                descrizione = context.getString(R.string.assedio_composto_registro_successo);
                break;
            case 13:
                descrizione = context.getString(R.string.assedio_composto_fallimento);
                break;
            case 14:
                descrizione = context.getString(R.string.assedio_composto_registro_fallimento);
                break;
        }

        // The three replacements run even on "", so nomeFazioneAttaccante and soggetto must be
        // non-null for every id, not only for 11 to 14.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_CITTA_", soggetto).replace("_FAZIONE_", nomeFazioneAttaccante);
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        // No choice has a failure text.
        return "";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // This returns a new empty list on every call.
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Ids without a case get an empty list.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();

        // Every scene-four id has a case. Choices 41 and 43 add two entries each, and the others
        // add one, each with 0 as the first argument.
        switch (idScelta) {
            case 41:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.dinastia));
                break;
            case 42:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.infrastrutture));
                break;
            case 43:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.barbari));
                break;
            case 44:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            case 45:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.popolo));
                break;
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        // Costs use negative levels; ids without a case cost nothing.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        // Seventeen of the nineteen ids have a case, at levels -1 to -3. Only 41 and 43 cost
        // nothing.
        switch (idScelta) {
            case 11:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.esercito));
                break;
            case 12:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.popolo));
                break;
            case 13:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 14:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 21:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.cibo));
                break;
            case 22:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.chiesa));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                break;
            case 23:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;
            case 24:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.popolo));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.commercio));
                break;
            case 25:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.popolo));
                break;
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
                break;
            case 32:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.nobilta));
                break;
            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.fazioni));
                break;
            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.vassalli));
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
            case 35:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.fazioni));
                break;
            case 42:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 44:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.nobilta));
                break;
            case 45:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;
        }

        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        // No scene has its own image; the event relies on the key from getImmagine.
        return "";
    }

}// evento assedio_composto
