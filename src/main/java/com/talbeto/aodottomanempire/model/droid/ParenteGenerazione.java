/*
 * Builds candidate relatives for the dynasty screens: newborns, siblings and uncles as heir
 * choices, lover candidates, and faction-leader candidates. Each candidate is a ParenteGenerazione
 * whose constructor fills its display fields (title, image name, description, sex, cost and
 * benefit texts). The constructor also rolls age-based benefits through generaBeneficiPerEta and
 * getBenefici. The static generaScelta methods read stored character and relative data, roll
 * chances with Utility.getNumero and call the constructors; verificaNascitaFigli supplies the
 * per-parent births that generaSceltaNuoviEredi merges. generaBeneficiPerEta reads string
 * resources through the stored Context, so it relies on a Context already set by a constructor.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;
import java.util.Locale;

public class ParenteGenerazione {


    public tipoParente tipo;
    public String titolo;
    /**
     * Character ids of the parents. For a leader candidate padre holds the faction id and madre is
     * 0; for a partner candidate both are 0.
     */
    public int madre;
    public int padre;
    /**
     * Index chosen by recuperaNumeroImmagine, or by the partner override, and formatted into
     * url_immagine.
     */
    public int num_immagine;
    public String url_immagine;
    public String descrizione;
    /**
     * Cost passed in by the caller; every caller in this class passes 0, and leader candidates set
     * it to 0 themselves.
     */
    public int costo;
    public boolean isMaschio;
    public String desc_fascia;
    public String desc_tipo;
    /**
     * Holds different things by candidate kind: the leader's name, the value of the
     * Dinastia_Cognome setting, or a heart symbol for partners.
     */
    public String desc_costo;
    /**
     * Text listing the rolled benefits, kept in step with listaBenefici by generaBeneficiPerEta.
     */
    public String desc_omaggio;
    public tipoFasciaEta fascia_eta;
    /**
     * Benefits rolled for this candidate; rebuilt on every generaBeneficiPerEta call.
     */
    public ArrayList<InfluenzaCaratteristiche> listaBenefici;

    //per personaggi generati per Leader della fazione

    Context context;

    /**
     * Builds a faction-leader candidate from mioleader. The title is the king or queen string plus
     * the uppercased dynasty name, and the image name always ends in "_re" with no child segment.
     * For example, a male with image 5 gives "par_male_05_re". Description, attitude label and
     * name are copied straight from the faction, and the benefits are rolled last, once context
     * and fascia_eta are set.
     */
    public ParenteGenerazione (tipoParente grado, Fazione mioleader, tipoFasciaEta tipo_fascia_eta, boolean maschio, Context ctx){
        // The context must be set before any resource lookup, including the one inside
        // generaBeneficiPerEta.
        context = ctx;
        costo = 0;
        isMaschio = maschio;
        String titolo_re = context.getString(R.string.personaggio_re);
        if (!isMaschio)
            titolo_re = context.getString(R.string.personaggio_regina);
        titolo = titolo_re+" "+mioleader.dinastia.toUpperCase();
        tipo = grado;
        madre = 0;
        // The faction id goes into padre, so for leaders this field holds a faction id rather than
        // a parent character id.
        padre = mioleader.Id_fazione;
        fascia_eta = tipo_fascia_eta;
        num_immagine = ParenteGenerazione.recuperaNumeroImmagine(fascia_eta,isMaschio,tipo);
        url_immagine = "par_";
        if (isMaschio) url_immagine= url_immagine+"male_";
        else url_immagine= url_immagine+"female_";
        url_immagine= url_immagine+ String.format(Locale.US,"%02d",num_immagine)+"_re";
        desc_fascia = Utility.getValoreDaChiaveRisorsaFile("cst_nascita_semplice_"+fascia_eta.toString(),context);
        descrizione = mioleader.descrizione;
        desc_tipo = mioleader.intesa.etichetta_atteggiamento;
        desc_costo = mioleader.nome;
        desc_omaggio = generaBeneficiPerEta();
    }

    /**
     * Builds a relative or partner candidate. The title comes from the albgen_grado_<grado>
     * resource, the image from the age band and sex, and the description from the parents' names.
     * The benefits text is rolled from the age band. Partners then get several fields overwritten
     * with a heart symbol and a random chat line.
     */
    public ParenteGenerazione(tipoParente grado, int Id_madre, int id_padre, tipoFasciaEta tipo_fascia_eta, boolean maschio, int costo_bambino, Context ctx) {
        context = ctx;
        costo = costo_bambino;
        // Only the grades listed below have a female form; any other grade keeps the resource
        // title whatever the sex.
        titolo = Utility.getValoreDaChiaveRisorsaFile("albgen_grado_"+grado.toString(),context);
        if (grado==tipoParente.fratellastro && !maschio) titolo = context.getString(R.string.albgen_grado_sorellastra);
        else if (grado==tipoParente.fratello && !maschio) titolo = context.getString(R.string.albgen_grado_sorella);
        else if (grado==tipoParente.figlio && !maschio) titolo = context.getString(R.string.albgen_grado_figlia);
        else if (grado==tipoParente.zio && !maschio) titolo = context.getString(R.string.albgen_grado_zia);
        else if (grado==tipoParente.cugino && !maschio) titolo = context.getString(R.string.albgen_grado_cugina);
        else if (grado==tipoParente.nonno && !maschio) titolo = context.getString(R.string.albgen_grado_nonna);
        else if (grado==tipoParente.pronipotino && !maschio) titolo = context.getString(R.string.albgen_grado_pronipotina);
        else if (grado==tipoParente.nipote && !maschio) titolo = context.getString(R.string.albgen_grado_nipote_f);
        else if (grado==tipoParente.nipotino && !maschio) titolo = context.getString(R.string.albgen_grado_nipotina);
        else if (grado==tipoParente.prozio && !maschio) titolo = context.getString(R.string.albgen_grado_prozia);
        else if (grado==tipoParente.bisnonno && !maschio) titolo = context.getString(R.string.albgen_grado_bisnonna);
        tipo = grado;
        madre = Id_madre;
        padre = id_padre;
        fascia_eta = tipo_fascia_eta;
        isMaschio = maschio;
        // Picked before the partner check; for partners this number is replaced just below.
        num_immagine = ParenteGenerazione.recuperaNumeroImmagine(fascia_eta,isMaschio,tipo);
        url_immagine = "par_";
        if (tipo==tipoParente.partner){
            url_immagine = "villager_";
            // Partners draw from their own image pool and use the "villager_" prefix, so a male
            // adult partner with image 7 becomes "villager_male_07".
            num_immagine = Utility.getNumero(1,Parametri.NUM_IMG_PARTNER_FEMMINE());
            if (isMaschio) num_immagine=Utility.getNumero(1,Parametri.NUM_IMG_PARTNER_MASCHI());
        }
        // Newborns and children get the "child_" segment, giving names such as
        // "par_child_female_03".
        if (fascia_eta == tipoFasciaEta.neonato || fascia_eta == tipoFasciaEta.bambino) url_immagine = url_immagine+"child_";
        if (isMaschio) url_immagine= url_immagine+"male_";
        else url_immagine= url_immagine+"female_";
        url_immagine= url_immagine+ String.format(Locale.US,"%02d",num_immagine);
        desc_fascia = Utility.getValoreDaChiaveRisorsaFile("cst_nascita_semplice_"+fascia_eta.toString(),context);
        descrizione = context.getString(R.string.albgen_eti_genitori).toUpperCase()+": ";
        // A padre of 0 means unknown parents, which is the case for partners, whose description is
        // replaced later anyway.
        if (padre!=0){
            String padre_v = "?";
            String madre_v ="?";
            // Each lookup is wrapped separately, so a failed or missing record leaves "?" for that
            // parent only and does not abort construction.
            try{
                DatiPersonaggio padre_p = DatiPersonaggio.getDatiPersonaggio(padre,context);
                if (padre_p!=null) padre_v = padre_p.nomeCompleto;
            }catch (Exception errore){
                //NONE
            }
            try {
                DatiPersonaggio madre_p = DatiPersonaggio.getDatiPersonaggio(madre,context);
                if (madre_p!=null) madre_v = madre_p.nomeCompleto;
            }catch  (Exception errore){
                //NONE
            }
            descrizione+=padre_v+", "+madre_v;
        }else descrizione += " ???";

        desc_tipo = context.getString(R.string.eti_dinastia_sesso_maschio);
        if (!isMaschio)desc_tipo = context.getString(R.string.eti_dinastia_sesso_femmina);
        costo=costo_bambino;
        desc_costo = appSettings.getset_stringa(context,"Dinastia_Cognome","",false,"");
        // Needs fascia_eta and context, both set above.
        desc_omaggio = generaBeneficiPerEta();
        // For partners the description, cost label and title are overwritten, and the benefits are
        // rolled a second time. The second call replaces both listaBenefici and desc_omaggio with
        // a fresh roll.
        if (tipo==tipoParente.partner){
            descrizione= Utility.getValoreDaChiaveRisorsaFile("wof_chat_amante_scelta_"+ Utility.getNumero(1,20),ctx);
            desc_costo = "\uD83D\uDC99";
            desc_omaggio = generaBeneficiPerEta();
            titolo = "\uD83D\uDC99";
        }

    }


    /**
     * Sets the benefit count and dice points from the age band, asks getBenefici for that many
     * distinct traits, and formats them. Adolescents get 1 trait with 1 point, adults 2 with 1,
     * middle-aged 3 with 1, and elderly 3 with 2. Newborns and children get 0 traits plus a "no
     * gift" notice, so the returned text is that notice alone. The result is the notice, if any,
     * followed by a labelled list.
     */
    public String generaBeneficiPerEta(){
        listaBenefici = new ArrayList<>();
        int potenza = 0;
        int durata = 0;
        String testo = "";
        String introduzione = "";
        if (fascia_eta == tipoFasciaEta.neonato || fascia_eta == tipoFasciaEta.bambino){
            durata = 0;
            potenza= 0;
            //Avviso di nessun bonus
            introduzione = context.getString(R.string.cst_omaggio_nessuno_eti);
        }else if (fascia_eta == tipoFasciaEta.adolescente){
            durata = 1;
            potenza= 1;
        }else if (fascia_eta == tipoFasciaEta.adulto){
            durata = 2;
            potenza = 1;
        }else if (fascia_eta == tipoFasciaEta.mezzaeta){
            durata = 3;
            potenza = 1;
        }else if (fascia_eta == tipoFasciaEta.anziano){
            durata = 3;
            potenza = 2;
        }
        listaBenefici = getBenefici(potenza,durata);
        if (listaBenefici!=null && listaBenefici.size()>0){
            testo = "\n"+context.getString(R.string.eti_benefici).toUpperCase()+": ";
            for (InfluenzaCaratteristiche mioBonus : listaBenefici) {
                // xp entries are written as title, sign and value, for example "title +2; "; all
                // other traits use the shared graphical text of InfluenzaCaratteristiche.
                if (mioBonus.tipoCar==tipoCaratteristica.xp){
                    String prefisso = "";
                    if (mioBonus.valore > 0) prefisso="+";
                    testo += Caratteristica.getTitolo(mioBonus.tipoCar, context)+" "+prefisso+String.valueOf(mioBonus.valore)+"; ";
                }else {
                    testo += InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(mioBonus,context);
                }
            }
        }
        return introduzione+testo;
    }

    /**
     * Picks durata distinct traits at random from the sixteen listed below, and gives each the
     * same potenza, rolled once from punti_dadi. Despite its name, durata is used here as the
     * number of traits.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int punti_dadi, int durata){
        ArrayList<InfluenzaCaratteristiche> listaBenefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> listaPossibili = new ArrayList<>();
        int potenza = Generatore.getValore(punti_dadi);

        listaPossibili.add(tipoCaratteristica.cibo);
        listaPossibili.add(tipoCaratteristica.ferro);
        listaPossibili.add(tipoCaratteristica.oro);
        listaPossibili.add(tipoCaratteristica.pietra);

        listaPossibili.add(tipoCaratteristica.nobilta);
        listaPossibili.add(tipoCaratteristica.popolo);
        listaPossibili.add(tipoCaratteristica.servi);
        listaPossibili.add(tipoCaratteristica.esercito);
        listaPossibili.add(tipoCaratteristica.scienza);
        listaPossibili.add(tipoCaratteristica.commercio);
        listaPossibili.add(tipoCaratteristica.infrastrutture);
        listaPossibili.add(tipoCaratteristica.cultura);
        listaPossibili.add(tipoCaratteristica.chiesa);
        listaPossibili.add(tipoCaratteristica.vassalli);
        listaPossibili.add(tipoCaratteristica.barbari);
        listaPossibili.add(tipoCaratteristica.fazioni);

        ArrayList<tipoCaratteristica> alleGiaUsate = new ArrayList<>();
        if (listaPossibili.size()>0){
            // Draws repeat until durata distinct traits are collected, so the loop ends only while
            // durata is at most the 16 candidates; callers pass 0 to 3. Duplicate draws are
            // ignored, and a durata of 0 skips the loop.
            while (alleGiaUsate.size()!=durata){
                tipoCaratteristica t_mio = (listaPossibili.get(Utility.getNumero(0,listaPossibili.size())));
                if (!alleGiaUsate.contains(t_mio))alleGiaUsate.add(t_mio);
            }
            for (int t=0;t<alleGiaUsate.size();t++){
                // The first argument is always 0 here; the rolled potenza is the shared strength
                // of every benefit.
                InfluenzaCaratteristiche mio= new InfluenzaCaratteristiche(0,potenza,alleGiaUsate.get(t));
                listaBenefici.add(mio);
            }
        }
        return listaBenefici;
    }


    /**
     * Collects heir choices in three stages. First come births rolled for the sovereign and then
     * for every relative returned by DatiParente.getDatiParenti(ctx, true). Next come extra
     * siblings who share the sovereign's parents. Last come up to a few uncles from the paternal
     * grandparents. The order of the returned list follows these stages.
     */
    public static ArrayList<ParenteGenerazione> generaSceltaNuoviEredi (Sovrano mioSovrano, Context ctx){
        ArrayList<ParenteGenerazione> sceltaGenerata = new ArrayList<>();
        ArrayList<ParenteGenerazione> piccoloGenerato;
        DatiParente parenteDelSovrano = DatiParente.getDatiParente(ctx,mioSovrano.id);
        Parente miosovrano = new Parente(parenteDelSovrano,ctx);
        piccoloGenerato = verificaNascitaFigli(miosovrano,ctx);
        for (ParenteGenerazione promosso : piccoloGenerato){
            sceltaGenerata.add(promosso);
        }
        ArrayList<Parente> altriCandidati = DatiParente.getDatiParenti(ctx,true);
        if (altriCandidati.size() > 0){
            for (Parente mioFiglio : altriCandidati){
                piccoloGenerato = verificaNascitaFigli(mioFiglio,ctx);
                for (ParenteGenerazione promosso : piccoloGenerato){
                    sceltaGenerata.add(promosso);
                }
            }
        }
        // When no birth was rolled, a larger sibling count is drawn so the choice list is less
        // likely to be empty.
        int numFigli = Utility.getNumero(1,3);
        if(sceltaGenerata.size()==0){
            numFigli = Utility.getNumero(2,6);
        }
        // Siblings are created only if both of the sovereign's parents are known (non-zero ids).
        if (parenteDelSovrano.padre!=0 && parenteDelSovrano.madre!=0){
            for (int i=0;i<numFigli;i++){
                int padre = parenteDelSovrano.padre;
                int madre = parenteDelSovrano.madre;
                tipoParente tipoFiglio= tipoParente.fratello;
                boolean isMaschio = false;
                // A roll above 50 gives a male.
                int vaFemmina = Utility.getNumero(1,100);
                if (vaFemmina>50) isMaschio = true;
                //fascia di eta
                ArrayList<tipoFasciaEta> listaET = new ArrayList<>();
                // Sibling age bands follow the sovereign's age. At 45 or over: elderly,
                // middle-aged or adult. From 25 to 44: middle-aged, adult or adolescent. From 10
                // to 24: adult, adolescent or child. Under 10: adolescent or child only.
                if (mioSovrano.età>=45){
                    listaET.add(tipoFasciaEta.anziano);
                    listaET.add(tipoFasciaEta.mezzaeta);
                    listaET.add(tipoFasciaEta.adulto);
                }else if (mioSovrano.età>=25 && mioSovrano.età<45){
                    listaET.add(tipoFasciaEta.mezzaeta);
                    listaET.add(tipoFasciaEta.adulto);
                    listaET.add(tipoFasciaEta.adolescente);
                }else if (mioSovrano.età>=10 && mioSovrano.età<25){
                    listaET.add(tipoFasciaEta.adulto);
                    listaET.add(tipoFasciaEta.adolescente);
                    listaET.add(tipoFasciaEta.bambino);
                }else{
                    listaET.add(tipoFasciaEta.adolescente);
                    listaET.add(tipoFasciaEta.bambino);
                }
                ParenteGenerazione figlioGenerato = new ParenteGenerazione(tipoFiglio,madre,padre,listaET.get(Utility.getNumero(0,listaET.size())),isMaschio,0,ctx);
                sceltaGenerata.add(figlioGenerato);
            }
        }
        int numZii = Utility.getNumero(0,2);
        for (int i=0;i<numZii;i++){
            //cerco il fratello di mio padre
            DatiPersonaggio padre = DatiPersonaggio.getDatiPersonaggio(parenteDelSovrano.padre,ctx);
            if (padre!=null){
                DatiParente parenteDelPadre = DatiParente.getDatiParente(ctx,padre.Id);
                // An uncle is added only when the father's relative record exists and both
                // grandparents are known.
                if (parenteDelPadre!=null && parenteDelPadre.madre!=0 && parenteDelPadre.padre!=0){
                    tipoParente tipoFiglio= tipoParente.zio;
                    boolean isMaschio = false;
                    int vaFemmina = Utility.getNumero(1,100);
                    if (vaFemmina>50) isMaschio = true;
                    //fascia di eta
                    tipoFasciaEta eta = tipoFasciaEta.anziano;
                    // Uncles are elderly unless the sovereign is under 30, in which case they are
                    // middle-aged.
                    if (mioSovrano.età<30) eta = tipoFasciaEta.mezzaeta;
                    ParenteGenerazione mioZio = new ParenteGenerazione(tipoFiglio,parenteDelPadre.madre,parenteDelPadre.padre,eta,isMaschio,0,ctx);
                    sceltaGenerata.add(mioZio);
                }
            }
        }
        return sceltaGenerata;
    }


    /**
     * Rolls possible births for one parent: at most one legitimate child with the partner, at most
     * one illegitimate child with the main lover, and for a sovereign possibly one per secondary
     * lover. The kinship grade of the newborn comes from the parent's own grade. Every child
     * returned is a newborn with cost 0.
     */
    public static ArrayList<ParenteGenerazione> verificaNascitaFigli(Parente mioGenitore, Context ctx) {
        ArrayList<ParenteGenerazione> sceltaGenerata = new ArrayList<>();
        // A parent younger than the child-age threshold returns an empty list.
        if (mioGenitore.età<Parametri.IMG_PARENTI_ETA_BAMBINI())return sceltaGenerata;
        tipoParente tipoFiglio = tipoParente.figlio;
        tipoParente tipoFiglioillegittimo = tipoParente.figlio_illegittimo;
        // Maps the parent's grade to the child's grade: siblings give nipote, children give
        // nipotino, nipotino and pronipotino give pronipotino, zio and cugino give cugino, and
        // everything else gives parente. Outside the sovereign case, legitimate and illegitimate
        // children get the same grade.
        if (mioGenitore.tipo == tipoPersonaggio.sovrano) {
            //con il sovrano i figli legittimi nascono col partner.
            tipoFiglio = tipoParente.figlio;
            tipoFiglioillegittimo = tipoParente.figlio_illegittimo;
        }else if (mioGenitore.gradoParentela==tipoParente.fratello || mioGenitore.gradoParentela==tipoParente.fratellastro) {
            tipoFiglio = tipoParente.nipote;
            tipoFiglioillegittimo = tipoParente.nipote;
        } else if (mioGenitore.gradoParentela==tipoParente.figlio || mioGenitore.gradoParentela==tipoParente.figlio_illegittimo) {
            tipoFiglio = tipoParente.nipotino;
            tipoFiglioillegittimo = tipoParente.nipotino;
        } else if (mioGenitore.gradoParentela==tipoParente.nipotino) {
            tipoFiglio = tipoParente.pronipotino;
            tipoFiglioillegittimo = tipoParente.pronipotino;
        } else if (mioGenitore.gradoParentela==tipoParente.pronipotino) {
            tipoFiglio = tipoParente.pronipotino;
            tipoFiglioillegittimo = tipoParente.pronipotino;
        } else if (mioGenitore.gradoParentela==tipoParente.parente) {
            tipoFiglio = tipoParente.parente;
            tipoFiglioillegittimo = tipoParente.parente;
        } else if (mioGenitore.gradoParentela==tipoParente.zio) {
            tipoFiglio = tipoParente.cugino;
            tipoFiglioillegittimo = tipoParente.cugino;
        } else if (mioGenitore.gradoParentela==tipoParente.nipote) {
            tipoFiglio = tipoParente.parente;
            tipoFiglioillegittimo = tipoParente.parente;
        } else if (mioGenitore.gradoParentela==tipoParente.cugino) {
            tipoFiglio = tipoParente.cugino;
            tipoFiglioillegittimo = tipoParente.cugino;
        } else {
            tipoFiglio = tipoParente.parente;
            tipoFiglioillegittimo = tipoParente.parente;
        }
        int possibilita = Utility.getNumero(1,100);
        //mi setto la possibilità della casistica matrimonio
        int limiteSoglia = Parametri.PERC_NASCITA_FIGLIO_MATRIMONIO();
        if (mioGenitore.tipo == tipoPersonaggio.sovrano) limiteSoglia += Parametri.PERC_NASCITA_FIGLIO_BONUS_SOVRANO();
        if (mioGenitore.età > Parametri.PARENTI_ETA_DIMEZZA_FIGLI()) limiteSoglia = limiteSoglia/2;

        if (mioGenitore.partner!=0 && possibilita <= limiteSoglia){
            int idPadre = mioGenitore.id_personaggio;
            int idMadre = mioGenitore.partner;
            // Which id goes into which parent slot depends on the isMaschio flag of this parent.
            if (mioGenitore.isMaschio == 1){
                idPadre = mioGenitore.partner;
                idMadre = mioGenitore.id_personaggio;
            }
            boolean isMaschio = false;
            int vaFemmina = Utility.getNumero(1,10);
            // A roll below 7 gives a male.
            if (vaFemmina<7) isMaschio = true;
            ParenteGenerazione hoAvutoUnBebe = new ParenteGenerazione(tipoFiglio,idPadre,idMadre,tipoFasciaEta.neonato,isMaschio,0,ctx);
            sceltaGenerata.add(hoAvutoUnBebe);
        }

        possibilita = Utility.getNumero(1,100);
        //mi setto la possibilità della casistica amante
        limiteSoglia = Parametri.PERC_NASCITA_FIGLIO_AMANTE();
        // The lover chance gets only half the sovereign bonus, and it is halved again for parents
        // past the age threshold.
        if (mioGenitore.tipo == tipoPersonaggio.sovrano) limiteSoglia += Parametri.PERC_NASCITA_FIGLIO_BONUS_SOVRANO()/2;
        if (mioGenitore.età > Parametri.PARENTI_ETA_DIMEZZA_FIGLI()) limiteSoglia = limiteSoglia/2;

        // No lover child is rolled for tratto_sessuale 2, the value that generaSceltaNuoviAmanti
        // treats as seeking lovers of the same sex.
        if (mioGenitore.caratteristiche.amante!=0 && mioGenitore.caratteristiche.tratto_sessuale!=2 && possibilita <= limiteSoglia){
            int idPadre = mioGenitore.id_personaggio;
            int idMadre = mioGenitore.caratteristiche.amante;
            DatiPersonaggio mioamante = DatiPersonaggio.getDatiPersonaggio(mioGenitore.caratteristiche.amante,ctx);
            // A missing lover record still allows the birth; a lover of the same sex blocks it.
            if (mioamante==null || mioamante.sesso != mioGenitore.isMaschio){
                if (mioGenitore.isMaschio == 1){
                    idPadre = mioGenitore.caratteristiche.amante;
                    idMadre = mioGenitore.id_personaggio;
                }
                boolean isMaschio = false;
                int vaFemmina = Utility.getNumero(1,10);
                if (vaFemmina<7) isMaschio = true;
                ParenteGenerazione hoAvutoUnBebe = new ParenteGenerazione(tipoFiglioillegittimo,idPadre,idMadre,tipoFasciaEta.neonato,isMaschio,0,ctx);
                sceltaGenerata.add(hoAvutoUnBebe);
            }
        }

        // se è sovrano cerco anche gli amanti secondari

        if (mioGenitore.tipo == tipoPersonaggio.sovrano){
            ArrayList<DatiPersonaggio> amanti = DatiPersonaggio.getAmantiSecondariSovrano(mioGenitore.id_personaggio,ctx);
            for (DatiPersonaggio amante : amanti){
                if (amante.sesso!=mioGenitore.isMaschio) {
                    limiteSoglia = Parametri.PERC_NASCITA_FIGLIO_AMANTE() + Parametri.PERC_NASCITA_FIGLIO_BONUS_SOVRANO()/2;
                    if (mioGenitore.età > Parametri.PARENTI_ETA_DIMEZZA_FIGLI()) limiteSoglia = limiteSoglia / 2;
                    if (Utility.getNumero(1,100) <= limiteSoglia) {
                        int idPadre = mioGenitore.id_personaggio;
                        int idMadre = amante.Id;
                        DatiPersonaggio mioamante = amante;
                        if (mioamante == null || mioamante!=null && mioamante.sesso == mioGenitore.isMaschio) mioamante = null;
                        if (mioamante != null) {
                            if (mioGenitore.isMaschio == 1) {
                                idPadre = amante.Id;
                                idMadre = mioGenitore.id_personaggio;
                            }
                            boolean isMaschio = false;
                            int vaFemmina = Utility.getNumero(1, 10);
                            if (vaFemmina < 7) isMaschio = true;
                            ParenteGenerazione hoAvutoUnBebe = new ParenteGenerazione(tipoFiglioillegittimo, idPadre, idMadre, tipoFasciaEta.neonato, isMaschio, 0, ctx);
                            sceltaGenerata.add(hoAvutoUnBebe);
                        }
                    }
                }
            }
        }

        return sceltaGenerata;
    }

    /**
     * Picks one image number from the pool for this age band, sex and grade, falling back to 16
     * when the pool is empty.
     */
    public static int recuperaNumeroImmagine (tipoFasciaEta tipo_fascia, boolean isMaschio, tipoParente tipo_parente){
        int risposta = 16;
        ArrayList<Integer> disponibili = recuperaPossibiliImmagini(tipo_fascia,isMaschio,tipo_parente);
        if (disponibili.size()>0) risposta = disponibili.get(Utility.getNumero(0,disponibili.size()-1));
        return risposta;
    }

    /**
     * Image pools by age band, with loop bounds exclusive unless noted. Newborns and children use
     * 1 up to the configured count minus one. Adolescents, adults and middle-aged use 1–71 for
     * males and 1–73 for females. Everything else, including elderly, uses 73–103 for males and
     * 75–102 for females. Partners replace the pool with 1 to the partner count inclusive.
     */
    public static ArrayList<Integer> recuperaPossibiliImmagini(tipoFasciaEta tipo_fascia, boolean isMaschio, tipoParente tipo_parente){
        ArrayList<Integer> lista_possibili = new ArrayList<>();
        if (tipo_fascia == tipoFasciaEta.neonato || tipo_fascia == tipoFasciaEta.bambino){
            if (isMaschio){
                for (int i=1;i<Parametri.NUM_IMG_PARENTI_BAMBINI_MASCHI();i++)lista_possibili.add(i);
            }else {
                for (int i=1;i<Parametri.NUM_IMG_PARENTI_BAMBINI_FEMMINE();i++)lista_possibili.add(i);
            }
        } else if (tipo_fascia == tipoFasciaEta.adulto || tipo_fascia == tipoFasciaEta.mezzaeta || tipo_fascia == tipoFasciaEta.adolescente){
            if (isMaschio){
                for (int i=1;i<72;i++)lista_possibili.add(i);
            }else {
                for (int i=1;i<74;i++)lista_possibili.add(i);
            }
        } else {
            if (isMaschio){
                for (int i=73;i<104;i++)lista_possibili.add(i);
            }else {
                for (int i=75;i<103;i++)lista_possibili.add(i);
            }
        }
        if (tipo_parente==tipoParente.partner){
            lista_possibili.clear();
            int area_partner = Parametri.NUM_IMG_PARTNER_FEMMINE();
            if (isMaschio) area_partner = Parametri.NUM_IMG_PARTNER_MASCHI();
            for (int i=1;i<=area_partner;i++)lista_possibili.add(i);
        }
        return lista_possibili;
    }

    /**
     * Builds five lover candidates for the sovereign, with no parents and cost 0. It returns an
     * empty list when the sovereign has no relative record.
     */
    public static ArrayList<ParenteGenerazione> generaSceltaNuoviAmanti (Sovrano mioSovrano,Context ctx) {
        ArrayList<ParenteGenerazione> sceltaGenerata = new ArrayList<>();
        //devo recuperare il parente del sovrano
        DatiParente propriogenitore = DatiParente.getDatiParente(ctx, mioSovrano.id);
        if (propriogenitore != null) {
            Parente miosovrano = new Parente(propriogenitore, ctx);
            boolean cercoMaschioGenerico = miosovrano.isMaschio == 0?false:true;
            // Lovers are of the opposite sex by default; tratto_sessuale 2 switches them to the
            // same sex.
            boolean mioSessoAmanti = !cercoMaschioGenerico;
            if (miosovrano.caratteristiche.tratto_sessuale == 2) mioSessoAmanti=cercoMaschioGenerico;
            // Adults are always possible; adolescents join at age 30 or below, middle-aged above
            // 30, and elderly above 40.
            ArrayList<tipoFasciaEta> listaFasce = new ArrayList<>();
            listaFasce.add(tipoFasciaEta.adulto);
            if (miosovrano.età <= 30) listaFasce.add(tipoFasciaEta.adolescente);
            if (miosovrano.età > 30) listaFasce.add(tipoFasciaEta.mezzaeta);
            if (miosovrano.età > 40) listaFasce.add(tipoFasciaEta.anziano);
            for (int i = 0; i < 5; i++) {
                if (miosovrano.caratteristiche.tratto_sessuale == 3) { //bi
                    // For trait 3 each candidate has a chance to switch to the same sex. Once
                    // switched the flag is not reset, so all later candidates stay of the same
                    // sex.
                    if (Utility.getNumero(1, 10) <= 5) mioSessoAmanti = cercoMaschioGenerico;
                }
                ParenteGenerazione candidatoAmante = new ParenteGenerazione(tipoParente.partner,0,0, listaFasce.get(Utility.getNumero(0, listaFasce.size())), mioSessoAmanti, 0, ctx);
                sceltaGenerata.add(candidatoAmante);
            }
        }
        return sceltaGenerata;
    }

    //prende n leaders dalle fazioni coerenti

    public static ArrayList<ParenteGenerazione> generaSceltaLeaders(Context ctx){
        // Offers one leader candidate per faction of the current act. Faction id 99 is skipped,
        // and so is any faction whose id is already among the indiceTrattiSovrano values of
        // existing faction leaders. Nothing is generated while the act parameter is 0.
        ArrayList<ParenteGenerazione> sceltaGenerata = new ArrayList<>();
        ArrayList<DatiPersonaggio> trattiSovraniGiàUsati = DatiPersonaggio.getLeadersFazioni(ctx);
        ArrayList<Integer> iDgiàUsati = new ArrayList<>();
        for (DatiPersonaggio mioleader : trattiSovraniGiàUsati){
            // Duplicates are skipped so each used index is stored once.
            if (!iDgiàUsati.contains(mioleader.indiceTrattiSovrano))iDgiàUsati.add(mioleader.indiceTrattiSovrano);
        }
        int temp_att = DatiParametri.getValoreParametro(tipoParametro.atto, ctx);
        Atto temp_atto = new Atto(temp_att, ctx);
        int temp_reg = 0;
        if (temp_att != 0) {
            // Region is always 0 here; the other arguments are fixed as passed to
            // DatiFazione.getFazioneByRegione.
            ArrayList<DatiFazione> fazioni = DatiFazione.getFazioneByRegione(temp_atto, temp_reg, 2, false, false, ctx);
            for (DatiFazione mia_fazione : fazioni) {
                if (mia_fazione.Id!=99 && !iDgiàUsati.contains(mia_fazione.Id)){
                    // This roll picks the age, not the sex. Values up to 30 give adolescent, 60 to
                    // 79 give middle-aged, 80 and above give elderly, and the rest adult.
                    int cercoFemmina = Utility.getNumero(1,100);
                    tipoFasciaEta eta = tipoFasciaEta.adulto;
                    if (cercoFemmina<=30) eta=tipoFasciaEta.adolescente;
                    else if (cercoFemmina>=60 && cercoFemmina<80) eta=tipoFasciaEta.mezzaeta;
                    else if (cercoFemmina>=80) eta = tipoFasciaEta.anziano;
                    boolean mioSessoRe = false;
                    // A second, separate roll above 40 makes the leader male.
                    if (Utility.getNumero(1,100)>40) mioSessoRe = true;
                    Fazione mioFolder = new Fazione(mia_fazione,ctx);
                    ParenteGenerazione candLeader = new ParenteGenerazione(tipoParente.leader,mioFolder,eta,mioSessoRe,ctx);
                    sceltaGenerata.add(candLeader);
                }
            }
        }
        return sceltaGenerata;
    }

}
