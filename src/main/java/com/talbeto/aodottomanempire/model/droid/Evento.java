/*
 * Base type for game events: each constructor stores the turn data and then fills the public
 * fields (title, subject, description, image, soundtrack and scene list) by calling the abstract
 * getters that a subclass supplies. Because those getters run inside the superclass constructor,
 * context must be assigned first, which every constructor does on its first line, and subclass
 * field initializers have not yet run at that point. The four constructors differ only in the
 * setup they do before calling the getters: loading a production-queue record, creating a Trama,
 * or mapping a parameter name to a characteristic and reading its value. The sequenza argument is
 * accepted but never stored.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import java.util.ArrayList;

public abstract class Evento
{
    /**
     * Package-private so subclasses can resolve strings; it is set before any abstract getter is
     * called.
     */
    Context context;
    public String id_classe;
    public int priorità;
    public int probabilità;
    public boolean eventoStorico;
    public String titolo;
    public String soggetto;
    public String descrizione_breve;
    public String url_immagine;
    public String url_soundtrack;
    public ArrayList<Scena> listaScene;
    public int anno;
    public int trimestre;
    public int id_datieventopartita;
    public int IDdodaGestione;
    /**
     * Only the constructor taking idDodaGestione fills this field; the others leave it null.
     */
    public DatiCodaProduzione dcpCodaGestione;
    public String tipoPar;
    public tipoCaratteristica tipoCar;
    public int valoreCar;
    public boolean isTrama;
    /**
     * Created only by the constructor taking isTrama; null otherwise.
     */
    public Trama trama;
    public ArrayList<String> idEventiCollegati;
    /**
     * Both flags start false and are not changed in this class.
     */
    public boolean possibileMorteSovranoDaScelteEvComposto = false;
    public boolean possibileMorteParenteScelteEvComposto = false;

    /**
     * By default this returns a fresh empty list; every constructor stores its result in
     * idEventiCollegati, so an override is read during construction.
     */
    public ArrayList<String> getIdEventiCollegati() { return new ArrayList<>(); }

    /**
     * The constructors call the plain getters directly; the genera* methods, getCaratteristiche,
     * getBenefici and getPossibiliCosti are not called here and are left for subclasses, for
     * instance from inside getScene.
     */
    public abstract String generaImmagine(int numeroScena);
    public abstract String generaTitoloScena(int numeroScena);
    public abstract String generaDescrizioneScena(int numeroScena);
    public abstract tipoEvento getTipoEvento();
    public abstract tipoScena getTipoScena();
    public abstract ArrayList<tipoCaratteristica> getCaratteristiche(int numeroScelta);
    public abstract ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta);
    public abstract ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta);
    public abstract String generaDescrizioneSuccesso(int numeroScelta);
    public abstract String generaDescrizioneFallimento(int numeroScelta);
    public abstract String getTitolo();
    public abstract String getDescrizione();
    public abstract String getImmagine();
    public abstract String getSoundtrack();
    public abstract boolean getEventoStorico();
    public abstract ArrayList<Scena> getScene();
    public abstract String getSoggetto();

    /**
     * Looks up the production-queue record for idDodaGestione; when getDatiCoda returns null, an
     * empty DatiCodaProduzione is used instead, so dcpCodaGestione is never null after this
     * constructor.
     */
    public Evento(int sequenza, String idClasse, int anno, int trimestre, int id_datieventopartita, int idDodaGestione, Context c)
    {
        this.context = c;
        this.id_classe = idClasse;
        this.id_datieventopartita = id_datieventopartita;
        this.idEventiCollegati = this.getIdEventiCollegati();
        this.isTrama = false;
        this.anno = anno;
        this.trimestre = trimestre;

        this.IDdodaGestione = idDodaGestione;
        this.dcpCodaGestione = DatiCodaProduzione.getDatiCoda(this.IDdodaGestione, this.context);
        if (this.dcpCodaGestione == null){
            this.dcpCodaGestione = new DatiCodaProduzione();
        }

        // The getters run only after every field they could read is set, and getScene runs last,
        // when all other public fields are already filled.
        this.eventoStorico = this.getEventoStorico();
        this.titolo = this.getTitolo();
        this.soggetto = this.getSoggetto();
        this.descrizione_breve = this.getDescrizione();
        this.url_immagine = this.getImmagine();
        this.url_soundtrack = this.getSoundtrack();
        this.listaScene = this.getScene();
    }

    /**
     * Plain form with no queue record, no Trama and no characteristic; those fields stay at their
     * defaults.
     */
    public Evento(int sequenza, String idClasse, int anno, int trimestre, int id_datieventopartita, Context c)
    {
        this.context = c;
        this.id_classe = idClasse;
        this.id_datieventopartita = id_datieventopartita;
        this.idEventiCollegati = this.getIdEventiCollegati();
        this.isTrama = false;
        this.anno = anno;
        this.trimestre = trimestre;
        this.eventoStorico = this.getEventoStorico();
        this.titolo = this.getTitolo();
        this.soggetto = this.getSoggetto();
        this.descrizione_breve = this.getDescrizione();
        this.url_immagine = this.getImmagine();
        this.url_soundtrack = this.getSoundtrack();
        this.listaScene = this.getScene();
    }

    public Evento(int sequenza, String idClasse, int anno, int trimestre, int id_datieventopartita, Context c, boolean isTrama)
    {
        this.context = c;
        this.id_classe = idClasse;
        this.id_datieventopartita = id_datieventopartita;
        this.idEventiCollegati = this.getIdEventiCollegati();
        this.isTrama = isTrama;
        this.anno = anno;
        this.trimestre = trimestre;
        // Trama is built from the year before the getters run, so it is already available to them.
        trama = new Trama(anno, this.context);
        this.eventoStorico = this.getEventoStorico();
        this.titolo = this.getTitolo();
        this.soggetto = this.getSoggetto();
        this.descrizione_breve = this.getDescrizione();
        this.url_immagine = this.getImmagine();
        this.url_soundtrack = this.getSoundtrack();
        this.listaScene = this.getScene();
    }

    /**
     * tipoPar must be non-null because equals is called on it; it is compared with the string form
     * of each tipoParametro constant, and the tipoCaratteristica of the same name is stored, while
     * a string with no match leaves tipoCar null.
     */
    public Evento(int sequenza, String idClasse, int anno, int trimestre, int id_datieventopartita, String tipoPar, int valoreCar, Context c)
    {
        this.context = c;
        this.id_classe = idClasse;
        this.id_datieventopartita = id_datieventopartita;
        this.idEventiCollegati = this.getIdEventiCollegati();
        this.isTrama = false;
        this.anno = anno;
        this.trimestre = trimestre;
        this.tipoPar = tipoPar;
        if (this.tipoPar.equals(String.valueOf(tipoParametro.barbari))) {
            this.tipoCar = tipoCaratteristica.barbari;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.chiesa))) {
            this.tipoCar = tipoCaratteristica.chiesa;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.cibo))) {
            this.tipoCar = tipoCaratteristica.cibo;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.commercio))) {
            this.tipoCar = tipoCaratteristica.commercio;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.cultura))) {
            this.tipoCar = tipoCaratteristica.cultura;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.esercito))) {
            this.tipoCar = tipoCaratteristica.esercito;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.fazioni))) {
            this.tipoCar = tipoCaratteristica.fazioni;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.ferro))) {
            this.tipoCar = tipoCaratteristica.ferro;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.infrastrutture))) {
            this.tipoCar = tipoCaratteristica.infrastrutture;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.nobilta))) {
            this.tipoCar = tipoCaratteristica.nobilta;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.oro))) {
            this.tipoCar = tipoCaratteristica.oro;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.pietra))) {
            this.tipoCar = tipoCaratteristica.pietra;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.popolo))) {
            this.tipoCar = tipoCaratteristica.popolo;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.scienza))) {
            this.tipoCar = tipoCaratteristica.scienza;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.servi))) {
            this.tipoCar = tipoCaratteristica.servi;
        }
        else if (this.tipoPar.equals(String.valueOf(tipoParametro.vassalli))) {
            this.tipoCar = tipoCaratteristica.vassalli;
        }

        // A non-zero valoreCar is kept as given; zero means the current stored value of tipoCar is
        // loaded, so passing 0 with the string of tipoParametro.cibo reads the saved cibo value.
        if (valoreCar != 0) {
            this.valoreCar = valoreCar;
        }
        else {
            this.valoreCar = DatiParametri.getValoreCaratteristica(this.tipoCar, this.context);
        }
        // Here soggetto is read before titolo, unlike in the other constructors.
        this.eventoStorico = this.getEventoStorico();
        this.soggetto = this.getSoggetto();
        this.titolo = this.getTitolo();
        this.descrizione_breve = this.getDescrizione();
        this.url_immagine = this.getImmagine();
        this.url_soundtrack = this.getSoundtrack();
        this.listaScene = this.getScene();
    }
}
