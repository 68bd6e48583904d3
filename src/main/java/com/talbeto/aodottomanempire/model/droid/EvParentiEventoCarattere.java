/*
 * Builds a one-scene automatic game event about a relative of the ruler, shaped by that relative's
 * character trait. getSoggetto does all the setup. It finds the character from valoreCar, or picks
 * a random living relative when none is found, and reads the trait data. It then decides from
 * tipoPar whether the intervention is positive or negative, rolls the bonus or malus values, draws
 * the distinct characteristics they touch and returns the subject line. Every other method reads
 * the fields getSoggetto fills, so it must run before the title, scene, image and influence
 * methods. getScene then combines that shared state into choices carrying benefits, costs and
 * loyalty or attitude changes for this relative.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

/***
 *  Evento legato al tratto caratteriale di un parente del sovrano.
 *  A seconda che l'intervento sia positivo o negativo, le scelte modificano lealtà e
 *  atteggiamento del parente verso il sovrano e alcune caratteristiche del regno.
 *
 *  Tipo Scene evento: SEMPLICE
 *  Numero scene: UNA
 *
 *  SCENA 1:
 *  - modifica atteggiamento verso il sovrano e modifica in parte le caratteristiche
 */
public class EvParentiEventoCarattere extends Evento {

    /**
     * Relative built in getSoggetto from dpPar; generaImmagine checks it for null, but the
     * description and title methods use it directly.
     */
    Parente par;

    /**
     * Stored relative record for the subject, looked up by the character id; its lealta value is
     * shown in the subject line.
     */
    DatiParente dpPar;

    /**
     * Character record of the subject; its Id is the target of every loyalty and attitude change
     * in getModificheElementiGestionale.
     */
    DatiPersonaggio dp;

    // l'intervento può essere positivo o negativo
    boolean interventoPositivo = true;

    // variabili riservate alla scena 1
    int minIndDescrizione = 0;
    /**
     * Bounds given to Utility.getNumero to pick the description variant: getSoggetto sets them to
     * 1 and 2 for a positive intervention, or 3 and 4 for a negative one.
     */
    int maxIndDescrizione = 0;
    /**
     * Chosen description variant; it becomes part of the resource key built in
     * generaDescrizioneScena.
     */
    int indInterventoDescrizione = 0;

    // a seconda che l'intervento sia positivo o negativo, i buff cambiano
    int numCarBonus = 0;
    /**
     * Bonus and malus counts and values come from the trait data; getSoggetto then zeroes the pair
     * that does not match the intervention, so only one side is ever non-zero.
     */
    int valoreBonus = 0;
    int numCarMalus = 0;
    int valoreMalus = 0;
    /**
     * Trait data for the relative's tratto_caratteriale; it supplies the counts, the value ranges,
     * the title and the pool of characteristics to draw from.
     */
    ParenteCarattere datiCarattere;

    // caratteristice che verranno aumentate o decementate
    // (bonus o malus)
    // in base al carattere del parente
    ArrayList<tipoCaratteristica> listaPossibiliCaratteristiche = new ArrayList<tipoCaratteristica>();


    /**
     * costruttore della classe
     */
    public EvParentiEventoCarattere(int tipo_evento, String categoria_evento, int stato_evento, int durata, int durata_partita, String title, int valore, Context context) {
        // Passes every argument unchanged to Evento; the event-specific fields keep their defaults
        // until getSoggetto runs.
        super(tipo_evento, categoria_evento, stato_evento, durata, durata_partita, title, valore, context);
    }

    /**
     * The event has a single simple scene, matching the one Scena built in getScene.
     */
    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    /**
     * Classified as automatic rather than chosen by the player.
     */
    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getSoggetto() {

        // il soggetto (ovvero il personaggio protagonista) è quello indicato dal valore dell'evento
        boolean casuale = false;
        // Assigns dp and tests it in one step; a null result means valoreCar names no known
        // character.
        if ((dp = DatiPersonaggio.getDatiPersonaggio(this.valoreCar, context)) == null) {
            // personaggio non trovato: scelto a caso tra i parenti vivi con il sovrano
            ArrayList<Parente> lista = DatiParente.getDatiParentiViviConSovrano(context);
            // The draw is used directly as a list index, so the fallback relies on at least one
            // living relative being with the ruler.
            int numero = Utility.getNumero(0, lista.size() );
            dp = DatiPersonaggio.getDatiPersonaggio( lista.get(numero).id_personaggio, context );
            // Remembered so the subject line can be marked with " [***]" when the relative was
            // chosen at random.
            casuale = true;
        }
        dpPar = DatiParente.getDatiParente(context, dp.Id);
        par = new Parente(dpPar, context);

        // generazione caratteristica modificata
        listaPossibiliCaratteristiche = new ArrayList<tipoCaratteristica>();
        // Every derived field is reset here, so calling getSoggetto again rebuilds the state from
        // scratch instead of adding to a previous draw.
        interventoPositivo = true;
        this.minIndDescrizione = 0;
        this.maxIndDescrizione = 0;
        this.indInterventoDescrizione = 0;
        this.numCarBonus = 0;
        this.valoreBonus = 0;
        this.numCarMalus = 0;
        this.valoreMalus = 0;
        // Boolean.parseBoolean yields true only for "true" in any letter case; any other text, or
        // null, makes the intervention negative.
        this.interventoPositivo = Boolean.parseBoolean(this.tipoPar);

        datiCarattere = new ParenteCarattere(par.caratteristiche.tratto_caratteriale, this.context);
        this.numCarBonus = datiCarattere.numBonus;
        // Generatore.getValore turns the trait's value setting into the concrete amount applied to
        // each drawn characteristic.
        this.valoreBonus = Generatore.getValore(datiCarattere.valoreBonus);
        this.numCarMalus = datiCarattere.numMalus;
        this.valoreMalus = Generatore.getValore(datiCarattere.valoreMalus);
        if (this.interventoPositivo == false) {
            // intervento con atteggiamento negativo
            // recuperate caratteristiche da sottrarre
            minIndDescrizione = 3;
            maxIndDescrizione = 4;

            // A negative intervention grants no bonus, so getBenefici finds nothing to add.
            this.numCarBonus = 0;
            this.valoreBonus = 0;

            // generazione casuale caratteristiche negative
            while (this.listaPossibiliCaratteristiche.size() < this.numCarMalus) {
                tipoCaratteristica caratt = this.datiCarattere.listaCaratterisstiche.get(Utility.getNumero(0, this.datiCarattere.listaCaratterisstiche.size()));
                boolean giaInsersita = false;
                for (tipoCaratteristica car : this.listaPossibiliCaratteristiche) {
                    // Values are compared by reference, which identifies the same constant.
                    if (caratt == car) {
                        giaInsersita = true;
                    }
                }
                if (giaInsersita == false) {
                    this.listaPossibiliCaratteristiche.add(caratt);
                }
            }
        } else {
            // intervento con atteggiamento positivo
            // recuperate caratteristiche da aumentare
            minIndDescrizione = 1;
            maxIndDescrizione = 2;

            // A positive intervention carries no malus, so only the forced costs of choice 2 could
            // use valoreMalus, and that choice exists only for negative interventions.
            this.numCarMalus = 0;
            this.valoreMalus = 0;

            // generazione casuale caratteristiche positive
            while (this.listaPossibiliCaratteristiche.size() < this.numCarBonus) {
                tipoCaratteristica caratt = this.datiCarattere.listaCaratterisstiche.get(Utility.getNumero(0, this.datiCarattere.listaCaratterisstiche.size()));
                boolean giaInsersita = false;
                for (tipoCaratteristica car : this.listaPossibiliCaratteristiche) {
                    if (caratt == car) {
                        giaInsersita = true;
                    }
                }
                if (giaInsersita == false) {
                    this.listaPossibiliCaratteristiche.add(caratt);
                }
            }
        }
        // Picks the description variant within the range set by the branch above, for example
        // within 3 and 4 for a negative intervention.
        this.indInterventoDescrizione = Utility.getNumero(this.minIndDescrizione, this.maxIndDescrizione);


        // String.format with %02d pads to two digits, so lealta 7 shows as "07", followed by a
        // literal " %; " separator.
        String mess = this.dp.titolo + " " + this.dp.nomeCompleto
                + " (" + this.context.getString( R.string.albgen_eti_lealta ) + ": "
                + String.format(Locale.US, "%02d", this.dpPar.lealta) + " %; ";
        // Adds the attitude score, padded the same way, and its label, closing the parenthesis
        // opened above.
        mess += this.context.getString( R.string.cst_relazioni_atteggiamento_eti ) + ": "
                + String.format(Locale.US, "%02d", this.par.atteggiamento.punteggio) + "% - "
                + this.par.atteggiamento.etichetta_atteggiamento + ")";

        if (casuale) {
            mess += " [***]";
        }

        return mess;
    }

    /**
     * titolo dell'evento
     *
     * @return titolo dell'evento
     */
    @Override
    public String getTitolo() {
        // Needs datiCarattere, so getSoggetto must already have run.
        return this.context.getString( R.string.cst_evs_parenti_carattere_titolo ) + ": " + this.datiCarattere.titolo;
    }

    /**
     * Testo dell'evento, che viene mostrato nella prima schermata.
     *
     * @return testo dell'evento
     */
    @Override
    public String getDescrizione() {
        // Puts the subject text stored in the inherited soggetto field in place of the _NOME_
        // placeholder.
        return this.context.getString( R.string.cst_evs_parenti_carattere_descrizione ).replace("_NOME_", this.soggetto);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    /**
     * Immagine mostrata in evidenza a inizio scenario
     *  @return immagine
     */
    @Override
    public String getImmagine() {
        // Same image name that generaImmagine falls back to when no relative is set.
        return "evento_lealta_semplice";
    }

    /**
     * determina l'audio di sottofondo del dialogo
     *
     * @return mp3 identificativo dell'audio di sottofondo
     */
    @Override
    public String getSoundtrack() {
        // Background audio is the short audience track; only its url is returned.
        Suono s = new Suono(tipoSuono.udienza_corta);
        return s.url_suono;
    }

    /**
     * recupero della scene correlate all'evento
     *
     * @return lista delle scene
     */
    @Override
    public ArrayList<Scena> getScene() {
        // Builds the single scene; its choice list depends on interventoPositivo as set by
        // getSoggetto.
        ArrayList<Scena> listaScene = new ArrayList<Scena>();

        ArrayList<Scelta> listaScelte = new ArrayList<Scelta>();
        // scelta di migliorare l'atteggiamento verso il sovrano
        Scelta scelta = new Scelta(1,
                this.context.getString( R.string.cst_evs_parenti_carattere_scelta_1 ),
                "", false,
                getBenefici(1), getPossibiliCosti(1), 100,
                generaDescrizioneFallimento(1),
                generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,
                "",
                getModificheElementiGestionale(1), this.context);
        // Choice 1 is always offered and improves the relative's attitude through
        // getModificheElementiGestionale(1).
        listaScelte.add(scelta);
        // Choices 2 and 3 appear only when the intervention is negative.
        if (this.interventoPositivo == false) {
            // incorraggiamento ulteriore ad aiutare di più
            scelta = new Scelta(2,
                    this.context.getString( R.string.cst_evs_parenti_carattere_scelta_2 ),
                    "", false,
                    getBenefici(2), getPossibiliCosti(2), 100,
                    generaDescrizioneFallimento(2),
                    generaDescrizioneSuccesso(2),
                    tipoScelta.mostraEsito,
                    "",
                    getModificheElementiGestionale(2), this.context);
            // Choice 2 raises loyalty and attitude; getPossibiliCosti(2) also adds random costs to
            // the kingdom's characteristics.
            listaScelte.add(scelta);
            // tentativo di rimproverarlo
            scelta = new Scelta(3,
                    this.context.getString( R.string.cst_evs_parenti_carattere_scelta_3 ),
                    "", false,
                    getBenefici(3), getPossibiliCosti(3), 100,
                    generaDescrizioneFallimento(3),
                    generaDescrizioneSuccesso(31),
                    tipoScelta.mostraEsito,
                    "",
                    getModificheElementiGestionale(3), this.context);
            // Choice 3 lowers loyalty and attitude; getPossibiliCosti(3) returns an empty list, so
            // it has no characteristic cost.
            listaScelte.add(scelta);
        }

        // scelta per ritornare al gioco senza effetto
        scelta = new Scelta(13,
                this.context.getString( R.string.scelta_torna_indietro ),
                "", false,
                getBenefici(13),
                getPossibiliCosti(13), 100,
                "", "",
                tipoScelta.impegniStagionali,
                this.context.getString( R.string.scelta_torna_indietro_spiegazione ), this.context);
        // Choice 13 leaves the event with no success or failure text;
        // getModificheElementiGestionale returns an empty list for that number.
        listaScelte.add(scelta);

        // recupera imgmagine di impatto visivo
        String immagine = generaImmagine(1);

        // The scene title and description come from the trait data and the chosen description
        // variant.
        Scena scena = new Scena(
                generaTitoloScena(1),
                generaDescrizioneScena(1),
                immagine, "", listaScelte, this.context);
        listaScene.add(scena);

        return listaScene;
    }

    /**
     * Every choice of this event succeeds (100), so none has a failure text.
     */
    @Override
    public String generaDescrizioneFallimento(int numeroScelta) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScelta) {
        // Every choice that uses this shares the same success text; only the _TITOLO_ placeholder
        // varies, drawn fresh by Generatore on each call.
        String risultato = this.context.getString( R.string.cst_evs_parenti_carattere_semplice_scena_1_successo );

        // rimpiazzo segnaposto
        risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));

        return risultato;
    }

    /***
     * Recupera immagine parente
     *
     * @param numeroScelta rappresenta il numero della scelta
     * @return nome dell'immagine
     */
    @Override
    public String generaImmagine(int numeroScelta) {
        // The name is built from age, sex and image number; for example a female relative below
        // the child age threshold with numImg 3 gives "par_child_female_03".
        String url = "";

        if (this.par != null) {
            String base = "par";

            // Relatives younger than Parametri.IMG_PARENTI_ETA_BAMBINI() get the child image set.
            if (this.par.età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
                base += "_child";
            }

            // Only isMaschio equal to 1 counts as male; any other value selects the female image.
            if (this.par.isMaschio == 1) {
                base = base + "_male";
            } else {
                base = base + "_female";
            }
            url = base + "_" + String.format(Locale.US, "%02d", this.par.numImg);
        } else {
            // Without a relative the generic event image is used.
            url = "evento_lealta_semplice";
        }

        return url;
    }

    @Override
    public String generaTitoloScena(int numeroScelta) {
        // Same text as getTitolo, so the scene title and event title always match.
        String titolo = this.context.getString( R.string.cst_evs_parenti_carattere_titolo ) +  ": " + this.datiCarattere.titolo;

        return titolo;
    }

    @Override
    public String generaDescrizioneScena(int numeroScelta) {
        // recupera stringa scena
        String rigaFile = "cst_evs_parenti_carattere_" +  String.valueOf(this.par.caratteristiche.tratto_caratteriale) + "_" + String.valueOf(this.indInterventoDescrizione + "_" + "descrizione");
        // The text is looked up by key name at run time rather than through a compiled R.string
        // id.
        String risultato = Utility.getValoreDaChiaveRisorsaFile(rigaFile, this.context );

        // rimpiazzo segnaposto
        risultato = risultato.replace("_TITOLO_", Generatore.generaTitolo(context));
        risultato = risultato.replace("_NOME_", this.soggetto);
        risultato = risultato.replace("_CITTA_", Generatore.generaNome(tipoNome.città, context));
        risultato = risultato.replace("_PIANURA_", Generatore.generaNome(tipoNome.pianura, context));
        risultato = risultato.replace("_LOCANDA_", Generatore.generaNome(tipoNome.taverna, context));
        risultato = risultato.replace("_REGNO_", Generatore.generaNome(tipoNome.regno, context));

        return risultato;
    }

    /**
     * lista di elementi gestionali che saranno modificati dall'evento per ogni scelta
     * La scelta 1 migliora l'atteggiamento, la scelta 2 migliora lealtà e atteggiamento,
     * la scelta 3 li peggiora
     * Parametri:
     * - int numeroScelta: scelta che genera il cambiamento degli elementi gestionali
     * @return lista di InfluenzaElementoGestionale
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale( int numeroScelta ) {
        // The signed numbers are the change applied to the relative identified by dp.Id: +10
        // attitude for choice 1, +15 loyalty and attitude for choice 2, -15 to both for choice 3.
        ArrayList<InfluenzaElementoGestionale> lista = new ArrayList<InfluenzaElementoGestionale>();
        // Choice numbers other than 1, 2 and 3, such as 13, match no case and return an empty
        // list.
        switch ( numeroScelta ) {
            case 1:
                InfluenzaElementoGestionale elemento = new InfluenzaElementoGestionale(
                        tipoEntitaCoda.parenti,
                        tipoVariabileGestionale.parenti_atteggiamento_sovrano,
                        this.context.getString( R.string.cst_relazioni_atteggiamento_eti ), 10, this.dp.Id );
                // Each choice tags its attitude change with a distinct parametro1 value: 1000,
                // 1001 or 1002.
                elemento.parametro1 = 1000;
                lista.add(elemento);
                break;
            case 2:
                elemento = new InfluenzaElementoGestionale(
                        tipoEntitaCoda.parenti,
                        tipoVariabileGestionale.parenti_lealta,
                        this.context.getString( R.string.albgen_eti_lealta ), 15, this.dp.Id );


                lista.add(elemento);

                elemento = new InfluenzaElementoGestionale(
                        tipoEntitaCoda.parenti,
                        tipoVariabileGestionale.parenti_atteggiamento_sovrano,
                        this.context.getString( R.string.cst_relazioni_atteggiamento_eti ), 15, this.dp.Id );
                elemento.parametro1 = 1001;
                lista.add(elemento);
                break;
            case 3:
                elemento = new InfluenzaElementoGestionale(
                        tipoEntitaCoda.parenti,
                        tipoVariabileGestionale.parenti_lealta,
                        this.context.getString( R.string.albgen_eti_lealta ), -15, this.dp.Id );

                lista.add(elemento);

                elemento = new InfluenzaElementoGestionale(
                        tipoEntitaCoda.parenti,
                        tipoVariabileGestionale.parenti_atteggiamento_sovrano,
                        this.context.getString( R.string.cst_relazioni_atteggiamento_eti ), -15, this.dp.Id );
                elemento.parametro1 = 1002;
                lista.add(elemento);
                break;
        }

        return lista;
    }


    /**
     * lista delle caratteristiche coinvolte dalla scelta.
     * In questo evento è vuota: le influenze sono calcolate in maniera dinamica
     * in getBenefici e getPossibiliCosti
     *
     * @param numeroScelta rappresenta la scelta selezionata
     * @return lista delle caratteristiche da modificare
     */
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta) {
        // Always empty; the real effects come from getBenefici and getPossibiliCosti.
        ArrayList<tipoCaratteristica> lista = new ArrayList<tipoCaratteristica>();
        return lista;
    }

    /**
     * lista dei benefici (o malionformalmente, anche costi) per ogni scelta
     * ATTENZIONE: in questo caso i benefici sono calcolati in maniera dinamica
     *
     * @return lista di InfluenzaCaratteristiche
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {
        // Gives the same list for every choice number, since numeroScelta is never read here.
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        // Only a positive intervention with at least one bonus slot yields benefits: one entry per
        // drawn characteristic, each carrying valoreBonus.
        if (this.interventoPositivo == true) {
            if (this.numCarBonus > 0) {
                // l'atteggiamento è positivo
                for (int i = 0; i < this.listaPossibiliCaratteristiche.size(); i++) {
                    InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0, this.valoreBonus, this.listaPossibiliCaratteristiche.get(i));
                    lista.add(beneficio);
                }
            }
        }

        return lista;
    }

    /**
     * lista dei costi (o malionformalmente, anche benefici) per ogni scelta
     * ATTENZIONE: in questo caso i costi sono calcolati in maniera dinamica
     *
     * @return lista di InfluenzaCaratteristiche
     */
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> lista = new ArrayList<InfluenzaCaratteristiche>();

        // A negative intervention starts every choice's costs with one valoreMalus entry per drawn
        // characteristic.
        if (this.interventoPositivo == false) {
            if (this.numCarMalus > 0) {
                // l'atteggiamento è negativo
                for (int i = 0; i < this.listaPossibiliCaratteristiche.size(); i++) {
                    InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0, this.valoreMalus, this.listaPossibiliCaratteristiche.get(i));
                    lista.add(beneficio);
                }
            }
        }

        // Choice 2 adds further costs drawn from a fixed pool of sixteen kingdom characteristics,
        // all carrying valoreMalus.
        if (numeroScelta == 2) {
            // caratteristiche tra cui scegliere a caso quelle da ridurre
            ArrayList<InfluenzaCaratteristiche> listaScelta = new ArrayList<InfluenzaCaratteristiche>();

            InfluenzaCaratteristiche scelta = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.cibo);
            InfluenzaCaratteristiche scelta2 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.pietra);
            InfluenzaCaratteristiche scelta3 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.ferro);
            InfluenzaCaratteristiche scelta4 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.oro);
            InfluenzaCaratteristiche scelta5 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.popolo);
            InfluenzaCaratteristiche scelta6 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.servi);
            InfluenzaCaratteristiche scelta7 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.nobilta);
            InfluenzaCaratteristiche scelta8 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.esercito);
            InfluenzaCaratteristiche scelta9 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.scienza);
            InfluenzaCaratteristiche scelta10 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.commercio);
            InfluenzaCaratteristiche scelta11 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.infrastrutture);
            InfluenzaCaratteristiche scelta12 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.cultura);
            InfluenzaCaratteristiche scelta13 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.chiesa);
            InfluenzaCaratteristiche scelta14 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.barbari);
            InfluenzaCaratteristiche scelta15 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.fazioni);
            InfluenzaCaratteristiche scelta16 = new InfluenzaCaratteristiche(0, this.valoreMalus, tipoCaratteristica.vassalli);

            listaScelta.add(scelta);
            listaScelta.add(scelta2);
            listaScelta.add(scelta3);
            listaScelta.add(scelta4);
            listaScelta.add(scelta5);
            listaScelta.add(scelta6);
            listaScelta.add(scelta7);
            listaScelta.add(scelta8);
            listaScelta.add(scelta9);
            listaScelta.add(scelta10);
            listaScelta.add(scelta11);
            listaScelta.add(scelta12);
            listaScelta.add(scelta13);
            listaScelta.add(scelta14);
            listaScelta.add(scelta15);
            listaScelta.add(scelta16);

            // scelta casuale sottratte alle caratteristiche che ancora non sono nella lista
            while (lista.size() < this.numCarMalus  + 1) {
                InfluenzaCaratteristiche influenza = listaScelta.get(Utility.getNumero(0, listaScelta.size()));
                boolean trovato = false;
                for (InfluenzaCaratteristiche caratt : lista) {
                    // Duplicates are detected by tipoCar, so a pool entry is never added for a
                    // type already listed as a malus.
                    if (caratt.tipoCar == influenza.tipoCar) {
                        trovato = true;
                    }
                }
                if (trovato == false) {
                    lista.add(influenza);
                }
            }
        }

        // Clearing here overrides everything added above, so choice 3 never carries characteristic
        // costs whatever the intervention.
        if (numeroScelta == 3) {
            // rimprovero: nessun costo sulle caratteristiche
            lista.clear();
        }

        return lista;
    }
}
