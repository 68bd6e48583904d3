/*
 * Builds and describes one relative of a reference sovereign for the genealogy-tree cards. The
 * first constructor makes a new relative from a sovereign id and a kinship grade: it draws
 * education, personality, loyalty and lifespan, and writes generated parents to the database
 * through generaGenitori. The second constructor rebuilds a relative from a stored DatiParente
 * row. Both end in generaDescrizioniCarta, which fills the succession, trait-percentage and
 * loyalty text; aggiornaInformazioniAlberoGenealogico and aggiornaInformazioniNuovoSovrano later
 * overwrite those same text fields for other screens. Kinship grades become stored integer codes
 * through getCodiceDaTipoParente and getTipoParenteDaCodice, and become succession ranks through
 * getLineaSuccessioneDaTipoParente.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.Locale;

public class Parente extends Personaggio {

    // DEFINIZIONE VARIABILI
    Context context;

    //variabili cartaParentePersonaggio
    public int id_personaggio;
    /**
     * When this is 1, calcolaLineaSuccessione returns rank 1 whatever the grade or the alive flag.
     */
    public int forzatura_primo_erede;
    /**
     * Id of the sovereign this relative was generated against; only the first constructor sets it.
     */
    private int id_sovrano_riferimento;
    public tipoParente gradoParentela;
    public String descParentela;
    /**
     * Age at which this relative is meant to die; the first constructor derives it from the
     * starting age through generaEtaFinale.
     */
    public int etàMax;
    /**
     * Alive flag kept next to the inherited vivo: the first constructor sets both to 1, and the
     * stored constructor copies vivo. calcolaLineaSuccessione and generaDescrizioniCarta branch on
     * it.
     */
    public int isVivo;
    public String descEta;
    /**
     * Succession rank: lower numbers stand closer to the throne, and 0 is given to the dead and to
     * grades with no rank.
     */
    public int linea_successione;
    public int educazione;
    public int lealtà;
    public int personalità;
    public int padre;
    public int madre;
    public int partner;
    /**
     * Sum of education, personality and the command-talent bonus, shown on the card with two-digit
     * padding.
     */
    public int percTrattiPositivi;

    //variabili risultati vari estratti dalle classi public
    public ParenteCaratteristiche caratteristiche;

    //variabili albgen
    public int causaMorte;
    public int etàMorte;
    public int disponibilità;
    public ParenteAtteggiamento atteggiamento;
    public String descrizione;
    /**
     * Holds display text, either the trait percentage, a worn title or "---", not a numeric
     * probability.
     */
    public String probabilita;
    public String successione;

    // atteggiamento parente
    public String url_atteggiamento;

    // COSTRUTTORE
    public Parente(int id_sovrano_riferimento, tipoParente gradoParentela, Context context) {
        // Age, sex, type and title are inherited fields set up by the Personaggio constructor, and
        // the steps below read them.
        super(id_sovrano_riferimento, gradoParentela, context);
        this.context = context;
        // inizializzo i parametri della classe figlia
        id_personaggio = 0;
        forzatura_primo_erede = 0;
        this.id_sovrano_riferimento = id_sovrano_riferimento;
        this.gradoParentela = gradoParentela;
        // Needs gradoParentela, assigned just above, and isMaschio from the superclass to choose
        // the gendered label.
        descParentela = generaDescrizioneParentela();
        // Lifespan grows from the inherited starting age; for example, age 45 falls in the 40–59
        // band and gets 20 to 30 more years, plus any longevity bonus.
        etàMax = generaEtaFinale(età);
        isVivo=1;
        vivo=1;
        // Card age text is the number followed by the localized word for years.
        descEta=String.valueOf(età) + " " + this.context.getString(R.string.eti_anni);
        // Runs after isVivo and forzatura_primo_erede have their values, so a fresh relative gets
        // the plain rank of its grade.
        linea_successione = calcolaLineaSuccessione();
        educazione = getEducazioneBasePersonaggio();
        lealtà = getLealtàParente(gradoParentela);
        personalità = getPersonalitàPersonaggio();
        // Partners get no generated parents; every other grade writes new parent rows to the
        // database through generaGenitori.
        if (gradoParentela != tipoParente.partner) {
            generaGenitori(id_sovrano_riferimento);
        } else{
            padre=0;
            madre=0;
        }
        // This reset comes after generaGenitori, which overwrites partner with the reference's
        // partner, so a non-partner ends with 0 and a partner ends linked to the sovereign.
        partner = 0;
        if (gradoParentela == tipoParente.partner) {
            partner = id_sovrano_riferimento;
        }
        // determino bonus talento
        Talento talento = new Talento(tipoTalento.talento_comando, this.context);
        int bonus = 0;
        if(talento.punteggio>0){
            bonus = talento.punteggio * talento.modificatore;
        }
        percTrattiPositivi = educazione + personalità + bonus;
        // atteggiamento is still null at this point, so the card text carries no attitude label.
        generaDescrizioniCarta();
        if (gradoParentela != tipoParente.partner) {
            // Partners keep caratteristiche null; in this constructor id_personaggio is still 0.
            caratteristiche = new ParenteCaratteristiche(id_personaggio, personalità, false, this.context);
        }
    }

    /**
     * Attitude is measured against the living sovereign when one is stored; otherwise the
     * no-argument ParenteAtteggiamento gives the default attitude and image.
     */
    public void impostaInformazioniAtteggiamento(){
        // assegno l'atteggiamento del parente rispetto al sovrano vivo, se presente
        DatiPersonaggio dpSovranoVivo = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (dpSovranoVivo!= null){
            atteggiamento = new ParenteAtteggiamento(dpSovranoVivo.Id, id_personaggio, context);
            url_atteggiamento = atteggiamento.url_immagine_atteggiamento;

        } else {
            atteggiamento = new ParenteAtteggiamento(context);
            url_atteggiamento = atteggiamento.url_immagine_atteggiamento;
        }
    }

    // metodo costruttore "codificato", partendo da un oggetto di tipo db contenente dei DatiParente
    public Parente(DatiParente dp, Context context) {

        // The superclass loads the stored character by id, which supplies età, vivo, tipo and
        // titolo for the steps below.
        super(dp.id_personaggio, context);
        this.context = context;

        // inizializzo i parametri della classe figlia
        id_personaggio = dp.id_personaggio;
        // A code without a case falls back to parente inside getTipoParenteDaCodice.
        gradoParentela = getTipoParenteDaCodice(dp.grado_parentela);
        descParentela = generaDescrizioneParentela();
        educazione = dp.educazione;
        causaMorte = dp.causa_morte;
        etàMax = dp.eta_max;
        etàMorte = dp.eta_morte;
        // Copies the alive state loaded by the superclass, so dead relatives get rank 0 and the
        // dead-card text.
        isVivo = vivo;
        disponibilità = dp.disponibilita;
        lealtà = dp.lealta;
        personalità = dp.personalita;
        // Same age text as the first constructor, here built from the stored age.
        descEta=String.valueOf(età) + " " + this.context.getString(R.string.eti_anni);
        forzatura_primo_erede = dp.forzatura_primo_erede;
        linea_successione = calcolaLineaSuccessione();
        padre = dp.padre;
        madre = dp.madre;
        partner = dp.partner;

        // determino bonus talento
        Talento talento = new Talento(tipoTalento.talento_comando, this.context);
        int bonus = 0;
        if(talento.punteggio>0){
            bonus = talento.punteggio * talento.modificatore;
        }
        percTrattiPositivi = educazione + personalità + bonus;

        // in base al tipo, genero l'atteggiamento
        if(tipo != tipoPersonaggio.sovrano) {
            impostaInformazioniAtteggiamento();
        } else {
            atteggiamento = new ParenteAtteggiamento(this.context);
            url_atteggiamento = atteggiamento.url_immagine_atteggiamento;
        }

        // genero le descrizioni della carta
        generaDescrizioniCarta();

        // genero le caratteristiche in base alla personalità
        if (gradoParentela != tipoParente.partner) {
            caratteristiche = new ParenteCaratteristiche(id_personaggio, personalità, false, this.context);
        }
    }

    // Metodo per aggiornare i dati della carta dell'albero genealogico
    public void aggiornaInformazioniAlberoGenealogico(Parente parente, DatiPersonaggio dp, DatiParente dparente, Parente sovranoAttuale){
        // richiamo la descrizione del grado di parentela
        descParentela = generaDescrizioneParentela();
        // In the tree view the card image becomes the dynasty heraldry, "araldica_" followed by
        // the stored setting, which defaults to 0.
        url_atteggiamento = "araldica_"+String.valueOf(appSettings.getset_integer(context,
                "Dinastia_Araldica", 0, false, 0));
        // definisco probabiltà e descrizione dello stato
        if(dp!=null && dparente!=null){
            // For a dead character the shown end year is the start year plus the years aged in
            // play; for example, start 1400, age 50 and starting age 30 give 1420. When no ageing
            // happened, the full age is added instead.
            if(dp.vivo==0){
                int anno = dparente.anno_inizio + (dp.eta - dp.etaIniziale);
                if(dp.eta == dp.etaIniziale){
                    anno = dparente.anno_inizio + dp.eta;
                }
                // Both placeholders in the resource text are replaced with the start and end
                // years.
                descrizione = context.getString(R.string.albgen_eti_parente_albero).replace("_NUM1_", String.valueOf(dparente.anno_inizio)).replace("_NUM2_", String.valueOf(anno));
                probabilita = "---";
                descEta = context.getString(R.string.albgen_eti_parente_albero_eta).replace("_NUM_", String.valueOf(età));
            }else{
                successione = "";
                descrizione = context.getString(R.string.albgen_eti_stato_vivo);
                probabilita = "---";
                // probabilita stays "---" unless this relative's caratteristiche hold a worn
                // title, which is then shown.
                if(caratteristiche != null && caratteristiche.titoloIndossato!=null){
                    probabilita = caratteristiche.titoloIndossato.titolo;
                }

                // definisco la presenza di eventuali status
                if(dp.tipo == Parametri.TIPO_PERS_PARTNER() && dparente.partner == parente.id_personaggio){
                    descrizione = descrizione + ", " + context.getString(R.string.albgen_eti_matrimonio);
                    if(dp.sesso == 1){
                        descParentela = context.getString(R.string.albgen_eti_marito);
                    } else {
                        descParentela = context.getString(R.string.albgen_eti_moglie);
                    }
                } else if(dp.tipo == Parametri.TIPO_PERS_AMANTE() && dparente.id_personaggio == parente.caratteristiche.amante){
                    descParentela = context.getString(R.string.cst_amante_eti);
                } else if(dp.tipo == 0){ // sovrano
                    descParentela = "---";
                    descrizione = descrizione + ", " +  context.getString(R.string.albgen_eti_sovrano_attuale);
                } else {
                    descrizione = descrizione + ", " + context.getString(R.string.albgen_grado_parente);
                    // Only rank 1 is flagged as successor in the tree text.
                    if(linea_successione == 1){
                        descrizione = descrizione + ", " + context.getString(R.string.albgen_eti_successore);
                    }
                }
            }
        }else{
            // Without both database rows, every card field is a "---" placeholder.
            descParentela = "---";
            descrizione = "---";
            probabilita = "---";
            descEta = "---";
        }
    }

    // metodo per la descrizione del sovrano
    public void aggiornaInformazioniNuovoSovrano(){
        // Rank 1 takes the throne without an XP cost. Any other rank costs rank times
        // PREZZO_XP_PRIMO_SOVRANO; for example, a price of 100 at rank 4 gives 400, and the
        // monument setting 2 halves it to 200, with integer division dropping any half.
        if(linea_successione==1){
            descrizione = context.getString(R.string.albgen_nuovo_sovrano_descrizione_carta_noxp);
        } else {
            int noxp = linea_successione * Parametri.PREZZO_XP_PRIMO_SOVRANO();
            int scelta_copia_monumento=appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0);
            if(scelta_copia_monumento==2){
                noxp = noxp/2;
            }
            descrizione = context.getString(R.string.albgen_nuovo_sovrano_descrizione_carta).replace("_NUM_", String.valueOf(noxp));
        }
    }

    // Metodo per generare in modo automatico i genitori del personaggio a partire dal personaggio di riferimento,
    // che deve già esistere nel DB.
    public void generaGenitori(int id_personaggio_riferimento){

        // inizializzo a zero
        padre = 0;
        // Both parents start at 0, and stay 0 if either database lookup below returns null.
        madre = 0;

        // cerco i dati del personaggio di riferimento nel DB - se non li trovo esco dal metodo
        // e non genero alcun padre o madre
        DatiPersonaggio dpPersonaggio = DatiPersonaggio.getDatiPersonaggio(id_personaggio_riferimento, context);
        if(dpPersonaggio!=null) {
            // se ho trovato i dati del personaggio, cerco i dati del parente
            DatiParente dpParente = DatiParente.getDatiParente(context, id_personaggio_riferimento);
            if (dpParente != null) {
                // se ho ottenuto egualmente i dati sia del personaggio che del parente, continuo
                // con il recupero o la generazione degli altri parenti
                Personaggio nuovoParente = new Personaggio(dpPersonaggio.Id, context);
                // Writes the reference's partner into this object's partner field; the first
                // constructor resets it afterwards.
                partner = dpParente.partner;

                // Reuses the activity's database when the activity exists, otherwise opens a new
                // DataBaseBOT on the context.
                MainActivity a = MainActivity.getInstance();
                DataBaseBOT db;
                if (a != null) {
                    db = a.getDb();
                } else {
                    db = new DataBaseBOT(context);
                }

                // recupero l'anno attuale
                int anno_attuale_plus = DatiParametri.getValoreParametro(tipoParametro.anno, context);

                // genero padre e madre in base al tipo di parentela dei due personaggi
                if(nuovoParente.isMaschio==1){
                    madre = partner;
                    padre = nuovoParente.id;
                } else {
                    madre = nuovoParente.id;
                    padre = partner;
                }

                switch(gradoParentela){
                    case parente: // genero entrambi i genitori come personaggi generici
                    case zio:
                    case cugino:
                    case nipote:
                    case nonno:
                    case bisnonno:
                    case nipotino:
                    case pronipotino:
                    case prozio:
                    case antenato:
                        // Distant grades get two freshly generated parents, both linked to the
                        // reference's id; passing tipoParente.padre means the surname override in
                        // generaPadre for partners does not apply.
                        padre = generaPadre(anno_attuale_plus, nuovoParente.id, nuovoParente.cognome, tipoParente.padre, db);
                        madre = generaMadre(anno_attuale_plus, nuovoParente.id, db);
                        break;
                    case fratello: // ottengo i genitori del fratello dal db dei parenti
                        // Siblings share the reference's stored parents.
                        madre = dpParente.madre;
                        padre = dpParente.padre;
                        break;
                    case figlio_illegittimo: // genero il genitore che non coincide con il personaggio di riferimento
                        // Only the slot that held the reference's partner is replaced by a
                        // generated parent; the reference stays as the other parent.
                        if(nuovoParente.isMaschio==1){
                            madre = generaMadre(anno_attuale_plus, nuovoParente.id, db);
                        } else {
                            padre = generaPadre(anno_attuale_plus, nuovoParente.id, nuovoParente.cognome, tipoParente.figlio_illegittimo, db);
                        }
                        break;
                    case fratellastro: // genero il genitore che non coincide con il personaggio di riferimento
                        if(nuovoParente.isMaschio==1){
                            madre = generaMadre(anno_attuale_plus, nuovoParente.id, db);
                        } else {
                            padre = generaPadre(anno_attuale_plus, nuovoParente.id, nuovoParente.cognome, tipoParente.fratellastro, db);
                        }
                        break;
                    case partner: // il partner non ha genitori
                        // Unreachable from the first constructor, which skips generaGenitori for
                        // partners, but it applies when the method is called directly.
                        madre = 0;
                        padre = 0;
                        break;
                }
            }
        }
    }

    // Metodo per la generazione del padre.
    public int generaPadre(int anno_attuale_plus, int id_parente, String cognome, tipoParente tp, DataBaseBOT db){
        // il padre avrà stesso cognome, e genererà nome e cognome, sesso in automatico
        int indice_padre = 0;
        // A Personaggio for the padre grade, related to id_parente, supplies the name, ages and
        // image.
        Personaggio nuovoParente = new Personaggio(id_parente, tipoParente.padre, context);
        // The surname passed in is used only when tp is partner.
        if(tp == tipoParente.partner){
            nuovoParente.cognome = cognome;
            nuovoParente.nomeCompleto = nuovoParente.nome + " " + cognome;
        }
        // When the relative is female, the father gets a new uppercase surname from
        // Personaggio.getCognome. This needs a stored row for id_parente, because sesso is read
        // from it directly.
        if(DatiPersonaggio.getDatiPersonaggio(id_parente, context).sesso == 0){
            // parente di sesso femminile
            nuovoParente.cognome = Personaggio.getCognome().toUpperCase();
            nuovoParente.nomeCompleto = nuovoParente.nome + " " + nuovoParente.cognome;
        }
        // The insert writes sex 1 for a father and returns the new row id, cast to int and used as
        // the parent link.
        indice_padre = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(nuovoParente.nome,
                nuovoParente.cognome, nuovoParente.nomeCompleto, "",1, nuovoParente.etàIniziale, nuovoParente.età,
                1, nuovoParente.numImg, 0, 0, ""));
        // The father is dated as having died a few years before the current year, with birth at
        // that year minus his age; for example, current year 1500 and an offset of 4 give death in
        // 1496, and age 60 gives birth in 1436.
        int anno_fine = anno_attuale_plus - Utility.getNumero(1,10);
        int anno = anno_fine - nuovoParente.età;
        // The kinship row stores the padre code, his age as both maximum and current age, and the
        // birth and death years computed above.
        db.inserisciDatiParenti(new DatiParente(indice_padre, getCodiceDaTipoParente(tipoParente.padre),
                nuovoParente.età, nuovoParente.età,0, 0, 0,
                0, 0, 0, 0, 0, 0, anno, anno_fine));
        return indice_padre;
    }

    // Metodo per la generazione della madre - in questo caso i dati della madre verranno generati a partire dal figlio
    // che viene passato in input come id_parente. Viene quindi generata la scheda della madre con i dati di base
    public int generaMadre(int anno_attuale_plus, int id_parente, DataBaseBOT db){
        // la madre ha sesso femminile
        int indice_madre = 0;
        // A Personaggio for the madre grade, related to id_parente, supplies the mother's name,
        // ages and image.
        Personaggio nuovoParente = new Personaggio(id_parente, tipoParente.madre, context);
        // inserisco il nuovo genitore
        indice_madre = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(nuovoParente.nome,
                nuovoParente.cognome, nuovoParente.nomeCompleto, "",1, nuovoParente.etàIniziale, nuovoParente.età,
                0, nuovoParente.numImg, 0, 0, ""));
        // Same dating as the father: death 1 to 10 years before the current year, birth that year
        // minus her age.
        int anno_fine = anno_attuale_plus - Utility.getNumero(1,10);
        int anno = anno_fine - nuovoParente.età;
        db.inserisciDatiParenti(new DatiParente(indice_madre, getCodiceDaTipoParente(tipoParente.madre),
                nuovoParente.età, nuovoParente.età,0, 0, 0,
                0, 0, 0, 0, 0, 0, anno, anno_fine));
        return indice_madre;
    }

    // Metodo per generare il partner del parente
    public int generaPartner(int anno_attuale_plus, int id_parente, int id_mamam, int id_papam, String cognome, DataBaseBOT db){
        // il partner sarà generico. Genero il partner e recupero il suo id
        int indice_partner = 0;
        // A Personaggio for the partner grade, related to id_parente, supplies the partner's data,
        // including its own sex.
        Personaggio nuovoParente = new Personaggio(id_parente, tipoParente.partner, context);
        indice_partner = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(nuovoParente.nome,
                nuovoParente.cognome, nuovoParente.nomeCompleto, "",1, nuovoParente.etàIniziale, nuovoParente.età,
                nuovoParente.isMaschio, nuovoParente.numImg, 0, 0, ""));
        // Unlike the generated parents, the partner's span ends at the current year, so the birth
        // year is the current year minus the partner's age.
        int anno = anno_attuale_plus - nuovoParente.età;
        db.inserisciDatiParenti(new DatiParente(indice_partner, getCodiceDaTipoParente(tipoParente.partner),
                nuovoParente.età, nuovoParente.età,0, 0, 0,
                0, 0, 0, 0, 0, 0, anno, anno_attuale_plus));
        // Links the new partner on the relative's own kinship row as well, so the partnership is
        // recorded on both sides.
        db.aggiornaParente_Partner(id_parente, indice_partner);
        return indice_partner;
    }

    /*
    ** composizione caratteristiche
    */

    public int getEducazioneBasePersonaggio(){
        // Base education is the value Utility.getNumero returns for bounds 0 and 20.
        int educazione_base = Utility.getNumero(0,20);
        return educazione_base;
    }

    // funzione per il computo della personalità del personaggio
    public int getPersonalitàPersonaggio(){
        // Personality is drawn between -35 and 35; the castle guest 15 replaces the minimum with
        // its parametro1.
        int minimo = -35;
        int massimo = 35;
        // se nel castello è presente l'ospite 15, il minimo è dato dal suo parametro
        if(DatiCastelloElementi.verificaEsistenzaOspite(15, context)){
            // creo l'ospite
            CastelloOspite co = new CastelloOspite(0, 15, 0,0, context);
            minimo = co.parametro1;
        }
        int personalità = Utility.getNumero(minimo, massimo);
        // recupero informazioni dinastia - Monumento
        int monumento_app = appSettings.getset_integer(context, "Dinastia_Monumento", 0, false, 0);
        // Monument setting 2 adds 10 and caps the result at 35; for example, a draw of 30 becomes
        // 35, not 40. The minimum is not checked again.
        if(monumento_app==2) {
            int bonus = 10; // aggiungo bonus
            personalità = personalità + bonus;
            if (personalità>35){
                personalità = 35;
            }
        }
        return personalità;
    }

    public int calcolaLineaSuccessione(){
        // Dead relatives get rank 0, but a forced first heir gets rank 1 even when dead, because
        // that check runs last.
        int linea = getLineaSuccessioneDaTipoParente(gradoParentela);
        if(isVivo==0){
            linea=0;
        }
        if(forzatura_primo_erede == 1){
            linea=1;
        }
        return linea;
    }

    // metodo per la generazione della descrizioni da inserire nelle carte
    public void generaDescrizioniCarta(){
        // Living relatives show an unknown succession rank ("?°"), the trait percentage and
        // eligibility. Dead relatives show a skull and their age.
        if(isVivo==1){
            successione = "?° " + context.getString(R.string.albgen_eti_successore);
            // Locale.US with "%02d" pads single digits, so 7 becomes "07"; a negative total such
            // as -5 prints as "-5".
            probabilita = String.format(Locale.US,"%02d", percTrattiPositivi) + " " + context.getString(R.string.albgen_eti_tratti_positivi);
            // Relatives aged 18 or younger are marked eligible with a regent.
            if(età<=18){
                descrizione = context.getString(R.string.albgen_eti_idoneita_idoneo) + " " + context.getString(R.string.albgen_eti_reggente);
            } else {
                descrizione = context.getString(R.string.albgen_eti_idoneita_idoneo);
            }
            // Inherited titolo goes inside the brackets with a trailing comma; when it is null or
            // empty it is left out.
            String titolo_str = titolo+", ";
            if(titolo==null || titolo.equals("")){
                titolo_str = "";
            }
            // The attitude label is added only after an attitude has been set; the first
            // constructor never sets one.
            if(atteggiamento!=null) {
                descrizione = descrizione + " [" + titolo_str + context.getString(R.string.albgen_eti_lealta) + ": " + String.format(Locale.US, "%02d", lealtà) + "%, " + atteggiamento.etichetta_atteggiamento + " ]";
            } else {
                descrizione = descrizione + " [" + titolo_str + context.getString(R.string.albgen_eti_lealta) + ": " + String.format(Locale.US, "%02d", lealtà) + "% ]";
            }
        }else{
            successione = "☠";
            probabilita = "---";
            descrizione = context.getString(R.string.albgen_eti_parente_albero_eta).replace("_NUM_", String.valueOf(età));
        }
    }

    // METODO PER GENERARE IL VALORE DI LEALTà DEL PARENTE
    public int getLealtàParente(tipoParente tp){
        // Default range is 40 to 70 for grades that leave it unchanged: nipotino keeps both
        // bounds, and fratello lowers only the minimum to 20.
        int LealtàMax = 70;
        int LealtaMin = 40;
        switch(tp){
            case padre:
            case madre:
            case antenato:
            case bisnonno:
            case nonno:
                LealtaMin = 100;
                LealtàMax = 100;
                break;
            case figlio:
                LealtaMin = 60;
                LealtàMax = 90;
                break;
            case fratello:
                LealtaMin = 20;
                break;
            case nipotino:
                break;
            case fratellastro:
                LealtaMin = 0;
                LealtàMax = 40;
                break;
            case figlio_illegittimo:
            case parente:
            case nipote:
            case zio:
            case cugino:
            case pronipotino:
            case prozio:
                LealtaMin = 0;
                LealtàMax = 50;
                break;
            // Any other grade, such as partner or discendente, draws from 0 to 100.
            default:
                LealtaMin = 0;
                LealtàMax = 100;
                break;
        }
        // The result averages the drawn value with nobility expressed as a percentage of
        // MAX_PUNTI_CARATTERISTICA, using integer division by 2; for example, a draw of 50 with
        // nobility at 40% of the maximum gives (50 + 40) / 2 = 45.
        return (int) (Utility.getNumero(LealtaMin, LealtàMax) + (double) DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta, context) / Parametri.MAX_PUNTI_CARATTERISTICA() * 100.0) / 2;
    }

    // GESTIONE TIPI PARENTELA
    // Metodo per ottenere la linea di successione in base al grado di parentela
    public int getLineaSuccessioneDaTipoParente(tipoParente tp){
        // Grades without a case, such as partner and discendente, get 0, the same rank a dead
        // relative gets. The ranks run from 1 for a child to 15 for parente.
        int linea = 0;
        switch(tp){
            case figlio:
            case figlio_illegittimo:
                linea=1;
                break;
            case nipotino:
                linea=2;
                break;
            case pronipotino:
                linea=3;
                break;
            case nonno:
                linea=8;
                break;
            case bisnonno:
                linea=9;
                break;
            case madre:
                linea=7;
                break;
            case padre:
                linea=6;
                break;
            case fratello:
                linea=4;
                break;
            case fratellastro:
                linea=5;
                break;
            case zio:
                linea=10;
                break;
            case cugino:
                linea=12;
                break;
            case nipote:
                linea=11;
                break;
            case parente:
                linea=15;
                break;
            case prozio:
                linea=13;
                break;
            case antenato:
                linea=14;
                break;
        }
        return linea;
    }

    // Metodo per ottenere il codice del parente in base alla costante
    public static int getCodiceDaTipoParente(tipoParente tp){
        // These codes are what generaPadre, generaMadre and generaPartner store in the kinship rows.
        // Types without a case, such as antenato, give 0, which getTipoParenteDaCodice reads back as
        // antenato.
        int codice = 0;
        switch(tp){
            case figlio:
                codice=7;
                break;
            case nipotino:
                codice=14;
                break;
            case pronipotino:
                codice=15;
                break;
            case prozio:
                codice=16;
                break;
            case nonno:
                codice=2;
                break;
            case bisnonno:
                codice=1;
                break;
            case madre:
                codice=4;
                break;
            case padre:
                codice=3;
                break;
            case fratello:
                codice=5;
                break;
            case fratellastro:
                codice=6;
                break;
            case zio:
                codice=9;
                break;
            case cugino:
                codice=11;
                break;
            case nipote:
                codice=10;
                break;
            case figlio_illegittimo:
                codice=8;
                break;
            case parente:
                codice=12;
                break;
            case discendente:
                codice=13;
                break;
            case partner:
                codice=17;
                break;
        }
        return codice;
    }

    // Metodo per ottenere il tipo parente dato il codice
    public tipoParente getTipoParenteDaCodice(int codice){
        // Unknown codes fall back to parente; code 0 maps to antenato.
        tipoParente tp = tipoParente.parente;
        switch(codice){
            case 7:
                tp=tipoParente.figlio;
                break;
            case 14:
                tp=tipoParente.nipotino;
                break;
            case 15:
                tp=tipoParente.pronipotino;
                break;
            case 16:
                tp=tipoParente.prozio;
                break;
            case 2:
                tp=tipoParente.nonno;
                break;
            case 1:
                tp=tipoParente.bisnonno;
                break;
            case 4:
                tp=tipoParente.madre;
                break;
            case 3:
                tp=tipoParente.padre;
                break;
            case 5:
                tp=tipoParente.fratello;
                break;
            case 6:
                tp=tipoParente.fratellastro;
                break;
            case 9:
                tp=tipoParente.zio;
                break;
            case 11:
                tp=tipoParente.cugino;
                break;
            case 10:
                tp=tipoParente.nipote;
                break;
            case 8:
                tp=tipoParente.figlio_illegittimo;
                break;
            case 12:
                tp=tipoParente.parente;
                break;
            case 13:
                tp=tipoParente.discendente;
                break;
            case 17:
                tp=tipoParente.partner;
                break;
            case 0:
                tp=tipoParente.antenato;
                break;
        }
        return tp;
    }

    // Metodo per generare la descrizione della parentela in maniera coerente con il genere del parente
    public String generaDescrizioneParentela(){
        // The generic parente label is the fallback for grades without a case. Grades with two
        // forms switch to the feminine label when isMaschio is 0, while madre, padre,
        // figlio_illegittimo, parente and antenato have a single form.
        String descrizione = context.getString(R.string.albgen_grado_parente);
        switch(gradoParentela){
            case figlio:
                descrizione = context.getString(R.string.albgen_grado_figlio);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_figlia);
                }
                break;
            case nipotino:
                descrizione = context.getString(R.string.albgen_grado_nipotino);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_nipotina);
                }
                break;
            case pronipotino:
                descrizione = context.getString(R.string.albgen_grado_pronipotino);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_pronipotina);
                }
                break;
            case prozio:
                descrizione = context.getString(R.string.albgen_grado_prozio);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_prozia);
                }
                break;
            case nonno:
                descrizione = context.getString(R.string.albgen_grado_nonno);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_nonna);
                }
                break;
            case bisnonno:
                descrizione = context.getString(R.string.albgen_grado_bisnonno);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_bisnonna);
                }
                break;
            case madre:
                descrizione = context.getString(R.string.albgen_grado_madre);
                break;
            case padre:
                descrizione = context.getString(R.string.albgen_grado_padre);
                break;
            case fratello:
                descrizione = context.getString(R.string.albgen_grado_fratello);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_sorella);
                }
                break;
            case fratellastro:
                descrizione = context.getString(R.string.albgen_grado_fratellastro);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_sorellastra);
                }
                break;
            case zio:
                descrizione = context.getString(R.string.albgen_grado_zio);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_zia);
                }
                break;
            case cugino:
                descrizione = context.getString(R.string.albgen_grado_cugino);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_cugina);
                }
                break;
            case nipote:
                descrizione = context.getString(R.string.albgen_grado_nipote);
                if(isMaschio==0){
                    descrizione = context.getString(R.string.albgen_grado_nipote_f);
                }
                break;
            case figlio_illegittimo:
                descrizione = context.getString(R.string.albgen_grado_figlio_illegittimo);
                break;
            case parente:
                descrizione = context.getString(R.string.albgen_grado_parente);
                break;
            case antenato:
                descrizione = context.getString(R.string.albgen_grado_antenato);
                break;
        }
        return descrizione;
    }

    public int generaEtaFinale(int eta){
        // Remaining years shrink as starting age rises: under 10 adds 60 to 80 years, and 70 or
        // older adds only 5 to 15.
        int eta_finale = 0;
        if(eta<10){
            eta_finale = eta + Utility.getNumero(60,80);
        }else if(eta>=10 && eta<20){
            eta_finale = eta + Utility.getNumero(50,70);
        }else if(eta>=20 && eta<40){
            eta_finale = eta + Utility.getNumero(40,60);
        }else if(eta>=40 && eta<60){
            eta_finale = eta + Utility.getNumero(20,30);
        }else if(eta>=60 && eta<70){
            eta_finale = eta + Utility.getNumero(10,20);
        }else{
            eta_finale = eta + Utility.getNumero(5,15);
        }
        // ora genero un bonus dato dal talento longevita, nel caso ci sia
        Talento tal = new Talento(tipoTalento.talento_longevita, context);
        if(tal.punteggio>0){
            eta_finale = eta_finale + (tal.punteggio * tal.modificatore);
        }
        return eta_finale;
    }
}
