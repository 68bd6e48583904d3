/*
 * Builds game characters, either from stored data through DatiPersonaggio or by rolling sex, name,
 * surname, title and age with Utility.getNumero. The characters are rulers, relatives, officials,
 * partners, and generic figures such as nobles, soldiers or commoners. Each constructor fills the
 * public fields in a set order. Sex comes first, because the name lists, titles and image pools
 * all read isMaschio. Age comes next, because it decides between child and adult portraits. Last,
 * an image name such as par_male_07 goes into url_immagine, and some constructors then parse
 * numImg back out of that string. The static name and surname pickers rebuild their lists on every
 * call.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

/**
 * Holds one character as plain public fields. The constructors fill them, and the image and title
 * helpers below read them, so isMaschio and età must be set before those helpers run.
 */
public class Personaggio {
    /**
     * Image name built by the helpers below, for example par_male_07, noble_female_12,
     * soldier_male_03 or araldica_ followed by a number. It stays empty when a pool has no
     * entries.
     */
    public String url_immagine;
    /**
     * Used for localized title strings in getTitolo and for the dynasty settings read in the
     * partner branch and in getImmagineParente.
     */
    Context context;

    /**
     * Role of the character. The id constructor maps it from the stored numeric type; the random
     * constructors take it from their argument only to choose title and image.
     */
    public tipoPersonaggio tipo;
    public int id;
    public String nomeCompleto;
    public String nome;
    public String cognome;
    public String titolo;
    /**
     * 1 means male and any other value female. Every image and name helper tests only isMaschio ==
     * 1.
     */
    public int isMaschio;
    /**
     * Age when the character was created. età is the current age; the relative constructor derives
     * it by adding the base character's elapsed years.
     */
    public int etàIniziale;
    public int età;
    /**
     * Portrait number. The random constructors overwrite it with the digits parsed from
     * url_immagine, so the two stay in step there.
     */
    public int numImg;
    /**
     * 1 for a living character. The default constructor leaves 0 and the parent cases of the
     * relative constructor set 0.
     */
    public int vivo;

    //region Public Methods
    public Personaggio(Context context)
    {
        // The context is stored first even though this path never reads it. getImmagineParente
        // only reads it when the image number is 0.
        this.context = context;

        id = 0;
        nomeCompleto = "";
        nome = "";
        cognome = "";
        isMaschio = 1;
        etàIniziale = 30;
        età = 30;
        numImg = 1;
        titolo = "";
        tipo = tipoPersonaggio.sovrano;
        // With numImg 1 and isMaschio 1 the result is par_, then child_ if 30 is below
        // Parametri.IMG_PARENTI_ETA_BAMBINI(), then male_01_re. The _re suffix comes from passing
        // true for the royal family.
        url_immagine = getImmagineParente(numImg, isMaschio, età, true);
        vivo = 0;
    }

    /**
     * Inizializza il parente
     * @param id_Personaggio: id del personaggio di partenza
     */
    public Personaggio(int id_Personaggio, Context context)
    {
        // The context must be set before the image helpers run, because both the partner branch
        // and getImmagineParente can read settings through it.
        this.context = context;

        // Id 0 means there is no stored record. A random male commoner is generated instead of
        // querying DatiPersonaggio.
        if (id_Personaggio == 0) {
            id = 0;

            // Nome
            nome = getNomeMaschile();

            // cognome
            cognome = getCognome();

            // Nome completo
            nomeCompleto = nome + " " + cognome;

            // Sesso
            isMaschio = 1;

            // etàIniziale
            etàIniziale = 30;
            età = 30;

            // immagine
            numImg = 1;

            //titolo
            titolo = "";

            //tipo
            tipo = tipoPersonaggio.popolano;

            // Immagine
            url_immagine = getImmagine(tipoPersonaggio.popolano);

            // Vivo/morto
            vivo = 1;
        } else {
            // Every field below is copied from the loaded record before any image helper runs,
            // because those helpers read isMaschio, età and numImg.
            DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(id_Personaggio, context);

            id = dp.Id;
            nomeCompleto = dp.nomeCompleto;
            nome = dp.nome;
            cognome = dp.cognome;
            isMaschio = dp.sesso;
            etàIniziale = dp.etaIniziale;
            età = dp.eta;
            numImg = dp.num_immagine;

            //Titolo
            titolo = "";
            // The title stays an empty string when the stored one is null, so later string joins
            // never see null.
            if (dp.titolo != null) {
                titolo = dp.titolo;
            }

            // Stored type 0 is the sovereign and gets a royal portrait, for example par_male_04_re
            // for numImg 4. The other branches compare against the type codes from Parametri.
            if (dp.tipo == 0) {
                tipo = tipoPersonaggio.sovrano;
                url_immagine = getImmagineParente(numImg, isMaschio, età, true);
            } else if (dp.tipo == Parametri.TIPO_PERS_PARENTE()) {
                tipo = tipoPersonaggio.parente;
                url_immagine = getImmagineParente(numImg, isMaschio, età, false);
            } else if (dp.tipo == Parametri.TIPO_PERS_SINDACO()) {
                tipo = tipoPersonaggio.f_sindaco;
                // numImg is used as a zero-based index into the official pool, so a stored 5 for a
                // male mayor gives noble_male_06. An index of 0 or one past the pool size falls
                // back to a random pick.
                url_immagine = getImmagineFunzionario(numImg, Parametri.TIPO_PERS_SINDACO());
            } else if (dp.tipo == Parametri.TIPO_PERS_GENERALE()) {
                tipo = tipoPersonaggio.f_generale;
                url_immagine = getImmagineFunzionario(numImg, Parametri.TIPO_PERS_GENERALE());
            } else if (dp.tipo == Parametri.TIPO_PERS_SPIA()) {
                tipo = tipoPersonaggio.f_spia;
                url_immagine = getImmagineFunzionario(numImg, Parametri.TIPO_PERS_SPIA());
            } else if (dp.tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
                tipo = tipoPersonaggio.f_ambasciatore;
                url_immagine = getImmagineFunzionario(numImg, Parametri.TIPO_PERS_AMBASCIATORE());
            } else if (dp.tipo == 10 || dp.tipo == 11  || dp.tipo == Parametri.TIPO_PERS_AMANTE_SECONDARIO()) {
                // Partner
                boolean stessoCognome = false;
                // The comparison ignores case on both sides, so the surname Kaya matches a stored
                // dynasty surname KAYA. This needs cognome to be assigned already, which happens
                // above.
                if (cognome.toLowerCase().equals(appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "").toLowerCase())) {
                    stessoCognome = true;
                }
                // A matching surname gives the family prefix par_ and any other gives noble_. For
                // example, numImg 3 with a male partner of another house becomes noble_male_03.
                url_immagine = getImmaginePartner(numImg, stessoCognome);
            } else if (dp.tipo == Parametri.TIPO_PERS_FAZIONE()) {
                // Faction leaders get the re type and a plain relative portrait, without the _re
                // suffix.
                tipo = tipoPersonaggio.re;
                url_immagine = getImmagineParente(numImg, isMaschio, età, false);
            }

            // Vivo/morto
            vivo = dp.vivo;
        }
    }

    /**
     * Inizializza il parente
     * @param parente : tipo del parente
     * @param età : età base del parente
     * @param sesso : 1 = femmina, altrimenti maschio
     */
    public Personaggio(tipoPersonaggio parente, int età, int sesso, Context context)
    {
        id = 0;
        int etàMin;
        int etàMax;
        this.context = context;

        // Sesso
        isMaschio = 1;
        // In this constructor sesso 1 means female, the reverse of isMaschio, so 1 gives isMaschio
        // 0 and any other value gives isMaschio 1.
        if (sesso == 1) {
            isMaschio = 0;
        }
        // Knights and army characters are forced male whatever sesso says. Their title and image
        // pools rely on that.
        if (parente == tipoPersonaggio.cavaliere || parente == tipoPersonaggio.esercito)
        {
            isMaschio = 1;
        }

        // Nome
        if (isMaschio == 1)
            nome = getNomeMaschile();
        else
            nome = getNomeFemminile();

        // Titolo
        titolo = getTitolo(parente);

        // cognome
        cognome = getCognome();

        // Età
        etàMin = età - 5;
        // The age is drawn within 5 years either side of the given age. For età 30 that is 25 to
        // 35. For età 3, etàMin is -2 and is raised to 1, giving 1 to 8.
        etàMax = età + 5;
        if (etàMin < 0)
            etàMin = 1;
        // This only applies when età is below -4. For example, età -10 gives min 1 and max -5,
        // which is reset to 6, so the roll still has a non-inverted range.
        if (etàMax < etàMin)
            etàMax = etàMin + 5;
        etàIniziale = Utility.getNumero(etàMin, etàMax);
        // età is copied here, so the official re-roll further down changes only etàIniziale and
        // leaves età at this value.
        this.età = etàIniziale;

        // Vivo/morto
        vivo = 1;

        // Immagine
        if (parente == tipoPersonaggio.f_sindaco || parente == tipoPersonaggio.f_generale  || parente == tipoPersonaggio.f_spia || parente == tipoPersonaggio.f_ambasciatore) {
            //hanno età giovane
            etàIniziale = Utility.getNumero(18, 35);
            // General is the default code; the branches below replace it for mayor, spy and
            // ambassador.
            int tipo = Parametri.TIPO_PERS_GENERALE();
            if (parente == tipoPersonaggio.f_sindaco) {
                tipo = Parametri.TIPO_PERS_SINDACO();
            } else if (parente == tipoPersonaggio.f_spia) {
                tipo = Parametri.TIPO_PERS_SPIA();
            } else if (parente == tipoPersonaggio.f_ambasciatore) {
                tipo = Parametri.TIPO_PERS_AMBASCIATORE();
            }

            // Passing 0 as the image number keeps the random pick made inside
            // getImmagineFunzionario.
            url_immagine = getImmagineFunzionario(0, tipo);
        } else {
            url_immagine = getImmagine(parente);
        }

        // Nome completo
        inizializzaNomeCompleto();

        //recupero il numero dell'immagine
        numImg = getNumImmagineDaUrlImmagine(url_immagine);
    }

    /**
     * Inizializza il funzionario
     *              Sindaco, Generale, Capo spie
     */
    public Personaggio(tipoPersonaggio parente, Context context)
    {
        id = 0;
        int etàMin;
        int etàMax;
        this.context = context;

        // Sesso
        isMaschio = 1;
        // The roll decides the sex, with 6 and above giving a female. Knights and army types are
        // then forced back to male.
        int i_percentuale = Utility.getNumero(0, 10);
        if (i_percentuale >= 6) {
            isMaschio = 0;
        }
        if (parente == tipoPersonaggio.cavaliere || parente == tipoPersonaggio.esercito)
        {
            isMaschio = 1;
        }

        // Nome
        if (isMaschio == 1)
            nome = getNomeMaschile();
        else
            nome = getNomeFemminile();

        // Titolo
        titolo = getTitolo(parente);

        // cognome
        cognome = getCognome();

        // Età
        etàMin = 15;
        // Non-official characters get an age drawn between 15 and 75, and età is copied from it
        // before the official re-roll below.
        etàMax = 75;

        etàIniziale = Utility.getNumero(etàMin, etàMax);
        età = etàIniziale;

        // Vivo/morto
        vivo = 1;

        //immagine
        if (parente == tipoPersonaggio.f_sindaco || parente == tipoPersonaggio.f_generale  || parente == tipoPersonaggio.f_spia || parente == tipoPersonaggio.f_ambasciatore) {
            //hanno età giovane
            etàIniziale = Utility.getNumero(18, 35);
            int tipo = Parametri.TIPO_PERS_GENERALE();
            if (parente == tipoPersonaggio.f_sindaco) {
                tipo = Parametri.TIPO_PERS_SINDACO();
            } else if (parente == tipoPersonaggio.f_spia) {
                tipo = Parametri.TIPO_PERS_SPIA();
            } else if (parente == tipoPersonaggio.f_ambasciatore) {
                tipo = Parametri.TIPO_PERS_AMBASCIATORE();
            }

            url_immagine = getImmagineFunzionario(0, tipo);
        } else {
            url_immagine = getImmagine(parente);
        }

        // Nome completo
        inizializzaNomeCompleto();
    }

    public Personaggio(int id_Parente, tipoParente tipo, Context context)
    {
        int etàMin;
        int etàMax;

        this.context = context;
        // The base character is loaded first, because most cases take its surname, its sex or its
        // initial age as the reference point.
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(id_Parente, context);
        // Years the base character has lived since creation. Living relatives add these years to
        // their own initial age further down.
        int differenzaEta = dp.eta - dp.etaIniziale;
        // Vivo/morto
        vivo = 1;
        switch (tipo) {
            // The mother gets her own random surname, while the father and most others inherit the
            // base character's surname.
            case madre:
                // Sesso
                isMaschio = 0;
                // cognome
                cognome = getCognome();
                // Età
                etàIniziale = Utility.getNumero(dp.etaIniziale + 15, dp.etaIniziale + 50);
                vivo = 0;
                break;
            case padre:
                // Sesso
                isMaschio = 1;
                // cognome
                cognome = dp.cognome;
                // Età
                etàIniziale = Utility.getNumero(dp.etaIniziale + 15, dp.etaIniziale + 50);
                vivo = 0;
                break;
            case fratello:
                // Sesso
                isMaschio = 1;
                // From here on, a roll of 60 or more between 0 and 100 turns the relative female;
                // otherwise they stay male.
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàMin = dp.etaIniziale - Utility.getNumero(1, 30);
                if (etàMin < 0)
                    etàMin = dp.etaIniziale - Utility.getNumero(1, 5);
                if (etàMin < 0)
                    etàMin = dp.etaIniziale - 1;
                // The upper bound is the base character's own initial age, so a sibling is never
                // drawn older than them.
                etàMax = dp.etaIniziale;
                etàIniziale = Utility.getNumero(etàMin, etàMax);
                break;
            // Half-siblings use the same sex roll and age rules as siblings.
            case fratellastro:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàMin = dp.etaIniziale - Utility.getNumero(1, 30);
                if (etàMin < 0)
                    etàMin = dp.etaIniziale - Utility.getNumero(1, 5);
                if (etàMin < 0)
                    etàMin = dp.etaIniziale - 1;
                etàMax = dp.etaIniziale;
                etàIniziale = Utility.getNumero(etàMin, etàMax);
                break;
            case partner:
                // Sesso
                if (dp.sesso == 1) {
                    //femmina
                    isMaschio = 0;

                    // Età
                    etàMin = dp.etaIniziale - 2;
                    if (etàMin < 15)
                        etàMin = 16;
                    etàMax = etàMin;
                    etàIniziale = Utility.getNumero(15, etàMax);
                } else {
                    // Maschio
                    isMaschio = 1;

                    // Età
                    etàMin = dp.etaIniziale;
                    etàMax = dp.etaIniziale + 20;
                   etàIniziale = Utility.getNumero(etàMin, etàMax);
                }

                // cognome
                cognome = getCognome();
                break;
            case figlio:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàMin = Utility.getNumero(1, 3);
                etàMax = dp.etaIniziale - 15;
                if (etàMax < etàMin)
                    etàMax =  etàMin + 1;
                // The nested roll first picks an upper bound between min and max and then rolls
                // below it, so younger children are more likely. For a base of 40 with min 2, the
                // bound is up to 25; if the inner roll gives 10, the age is drawn from 2 to 10.
                etàIniziale = Utility.getNumero(etàMin, Utility.getNumero(etàMin, etàMax));
                break;
            // Illegitimate children use the same sex roll, surname and skewed age rule as
            // legitimate ones.
            case figlio_illegittimo:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàMin = Utility.getNumero(1, 3);
                etàMax = dp.etaIniziale - 15;
                if (etàMax < etàMin)
                    etàMax =  etàMin + 1;
                etàIniziale = Utility.getNumero(etàMin, Utility.getNumero(etàMin, etàMax));
                break;
            case parente:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(1, 30);
                break;
            case nipote:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(1, 30);
                break;
            case cugino:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(15, 40);
                break;
            case zio:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(dp.etaIniziale + 10, dp.etaIniziale + 25);
                break;
            case nipotino:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(1, 20);
                break;
            case pronipotino:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(1, 10);
                break;
            case prozio:
                // Sesso
                isMaschio = 1;
                if (Utility.getNumero(0, 100) >= 60)
                    isMaschio = 0;

                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(dp.etaIniziale + 20, dp.etaIniziale + 35);
                break;
            // The leader case never assigns isMaschio, so it keeps the int field default of 0 and
            // a female name is chosen below.
            case leader:
                // cognome
                cognome = dp.cognome;

                // Età
                etàIniziale = Utility.getNumero(1, 30);
                break;
        }

        // Nome
        if (isMaschio == 1)
            nome = getNomeMaschile();
        else
            nome = getNomeFemminile();

        // Età attuale: ai vivi si aggiunge il tempo trascorso per il personaggio di partenza
        if (vivo == 1) {
            età = etàIniziale + differenzaEta;
        } else {
            età = etàIniziale;
        }

        // Nome completo
        nomeCompleto =  nome + " " + cognome.toUpperCase();

        // Immagine
        url_immagine = getImmagine(tipo);

        //recupero il numero dell'immagine
        numImg = getNumImmagineDaUrlImmagine(url_immagine);
    }

    /**
     * Callers must set titolo, nome and cognome first. Each part is joined with a single space, so
     * a title Lord, name Ali and surname Kaya give Lord Ali Kaya.
     */
    public void inizializzaNomeCompleto() {
        nomeCompleto =  titolo +" " + nome + " " + cognome;
    }

    /**
     * Builds the partner portrait name from the prefix, the sex and a two-digit number. For
     * example, 7 with a matching surname for a female gives par_female_07. Numbers of 100 or more
     * keep all their digits.
     */
    public String getImmaginePartner(int immagine, boolean stessoCognome) {
        //Antepongo "par_" se ha il cognome della dinastia
        //Antepongo "noble_" altrimenti
        String suffisso_img = "noble_";
        if (stessoCognome) {
            suffisso_img = "par_";
        }

        suffisso_img += (isMaschio == 1 ? "male_" : "female_");
        suffisso_img += String.format(java.util.Locale.US,"%02d", immagine);

        return  suffisso_img;
    }

    /**
     * Picks a random entry from the official pool for this type and sex, then replaces it with a
     * chosen entry when immagine is a valid non-zero index. If the pool is empty, the result is an
     * empty string.
     */
    public String getImmagineFunzionario(int immagine, int tipo) {
        //recupero le possibili immagini
        ArrayList<String> possibiliImmagini = getPossibiliImmaginiFunzionario(tipo, isMaschio);
        String suffisso_img = "";
        if (possibiliImmagini.size() > 0) {
            // The pool size is passed to Utility.getNumero as the upper bound for the index. The
            // random pick is made even when a specific image is requested below.
            suffisso_img = possibiliImmagini.get(Utility.getNumero(0, possibiliImmagini.size()));

            if (immagine != 0) {
                // The list is zero-based while its names start at 01, so immagine 5 selects the
                // entry ending _06. An index equal to or above the size keeps the random pick.
                if (immagine < possibiliImmagini.size()) {
                    suffisso_img = possibiliImmagini.get(immagine);
                }
            }
        }

        return  suffisso_img;
    }

    /**
     * Static, so callers outside a character can enumerate an official pool for a given type and
     * sex. An unknown type returns an empty list.
     */
    public static ArrayList<String> getPossibiliImmaginiFunzionario(int tipo, int isMaschio) {
        ArrayList<String> possibiliImmagini = new ArrayList<>();
        if (tipo == Parametri.TIPO_PERS_SINDACO()) { /*sindaco*/
            if (isMaschio == 1) {
                //sindaco maschio
                int i = 1;
                // The loop runs while i < 90, giving noble_male_01 through noble_male_89, which is
                // 89 entries. The female loop below, ending before 84, gives 83.
                while (i < 90) {
                    possibiliImmagini.add("noble_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //sindaco female
                int i = 1;
                while (i < 84) {
                    possibiliImmagini.add("noble_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }


        }
        //Generale
        else if (tipo == Parametri.TIPO_PERS_GENERALE()) {
            // Male generals draw from soldier portraits 01 to 51. Female generals draw from
            // spy_female portraits 01 to 39, a shorter range than the female spy pool further
            // down.
            if (isMaschio == 1) {
                //soldier_male
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("soldier_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //spy_female
                int i = 1;
                while (i < 40) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        }
        //spy
        else if (tipo == Parametri.TIPO_PERS_SPIA()) {
            // Spies of either sex use 51 portraits, from 01 to 51.
            if (isMaschio == 1) {
                //basi_spy
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //basi_spy_female
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
            if (isMaschio == 1) {
                //noble_male
                int i = 1;
                while (i < 90) {
                    possibiliImmagini.add("noble_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //noble_female
                int i = 1;
                while (i < 84) {
                    possibiliImmagini.add("noble_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        }

        return possibiliImmagini;
    }

    /**
     * Chooses a random relative portrait. The result is par_, then child_ for young characters,
     * then the sex, then a number from 1 up to a count in Parametri. Partners instead get the
     * noble_ prefix with their own count. The local numImg shadows the field, so the field is left
     * untouched.
     */
    public String getImmagine(tipoParente tipo)
    {
        int numImg = 50;
        String suffisso_img = "par_";
        ArrayList<String> possibiliImmagini = new ArrayList<>();

        // This compares the current età, so constructors must have set età before calling. For
        // example, a character below the child age threshold gets par_child_male_NN.
        if (età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            // bambini
            suffisso_img = suffisso_img + "child_";
            if (isMaschio == 1)
                numImg = Parametri.NUM_IMG_PARENTI_BAMBINI_MASCHI();
            else
                numImg = Parametri.NUM_IMG_PARENTI_BAMBINI_FEMMINE();
        } else {
            // adulti
            if (isMaschio == 1)
                numImg = Parametri.NUM_IMG_PARENTI_MASCHI();
            else
                numImg = Parametri.NUM_IMG_PARENTI_FEMMINE();
        }

        // For partners the count and prefix are replaced after the age test. This drops any child_
        // part, so even a young partner gets an adult noble_ portrait name.
        if (tipo == tipoParente.partner) {
            //Partner
            if (isMaschio == 1)
                numImg = Parametri.NUM_IMG_PARTNER_MASCHI();
            else
                numImg = Parametri.NUM_IMG_PARTNER_FEMMINE();

            //Antepongo "noble_"
            suffisso_img = "noble_";
        }

        suffisso_img += (isMaschio == 1 ? "male_" : "female_");
        // The number is drawn from 1 up to the chosen count and padded to two digits, so a roll of
        // 4 becomes 04.
        suffisso_img += String.format(java.util.Locale.US,"%02d", Utility.getNumero(1, numImg));

        return  suffisso_img;
    }

    /**
     * Keeps only the digits of the image name and reads them as an int. For example,
     * par_child_female_03_re gives 3. A name without digits, or with too many digits to fit an
     * int, throws inside the try, and the method then returns 0.
     */
    public int getNumImmagineDaUrlImmagine(String url) {
        int num = 0;
        try {
            String num_str = url.replaceAll("[^0-9]", "");
            num = Integer.parseInt(num_str);
        } catch (Exception e) {

        }
        return num;
    }

    /**
     * Builds a relative portrait name. Here sesso 1 means male, which matches isMaschio, and
     * famiglia_reale adds _re. For example, 12 for a male adult of the royal family gives
     * par_male_12_re.
     */
    public String getImmagineParente(int immagine, int sesso, int eta, boolean famiglia_reale)
    {
        // Image number 0 selects the dynasty's heraldry instead of a portrait: araldica_ followed
        // by the integer stored under Dinastia_Araldica.
        if (immagine == 0) {
            return  "araldica_" + String.valueOf(appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0));
        } else {
            String suffisso_img = "par_";

            // Child portraits depend only on the eta argument compared with the Parametri
            // threshold, not on the field età.
            if (eta < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
                // bambini
                suffisso_img = suffisso_img + "child_";
            }

            //Sesso
            suffisso_img += (sesso == 1 ? "male_" : "female_");
            suffisso_img += String.format(java.util.Locale.US,"%02d", immagine);
            if (famiglia_reale)
                suffisso_img += "_re";

            return  suffisso_img;
        }
    }

    /**
     * Chooses a random portrait for generic character kinds. Kinds with no branch here, such as
     * vassallo, re or the officials, leave the pool empty and get an empty string.
     */
    public String getImmagine(tipoPersonaggio parente)
    {
        ArrayList<String> possibiliImmagini = new ArrayList<>();

        // Barbarians, knights and army characters share the same pools: soldier_male 01 to 51 for
        // men and spy_female 01 to 51 for women.
        if (parente == tipoPersonaggio.barbaro) {
            if (isMaschio == 1) {
                //basi_soldier
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("soldier_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //basi_spy_female
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.cavaliere) {
            if (isMaschio == 1) {
                //basi_soldier
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("soldier_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //basi_spy_female
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.chiesa) {
            if (isMaschio == 1) {
                //noble_male
                int i = 1;
                while (i < 90) {
                    possibiliImmagini.add("noble_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //noble_female
                int i = 1;
                while (i < 84) {
                    possibiliImmagini.add("noble_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.esercito) {
            if (isMaschio == 1) {
                //basi_soldier
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("soldier_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //basi_spy_female
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.mercante) {
            if (isMaschio == 1) {
                //villager_male
                int i = 1;
                while (i < 60) {
                    possibiliImmagini.add("villager_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //villager_female
                int i = 1;
                while (i < 48) {
                    possibiliImmagini.add("villager_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.nobile) {
            if (isMaschio == 1) {
                //noble_male
                int i = 1;
                while (i < 90) {
                    possibiliImmagini.add("noble_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //noble_female
                int i = 1;
                while (i < 84) {
                    possibiliImmagini.add("noble_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.popolano) {
            if (isMaschio == 1) {
                //villager_male
                int i = 1;
                while (i < 60) {
                    possibiliImmagini.add("villager_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //villager_female
                int i = 1;
                while (i < 48) {
                    possibiliImmagini.add("villager_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        } else if (parente == tipoPersonaggio.spia) {
            if (isMaschio == 1) {
                //basi_spy
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_male_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            } else {
                //basi_spy_female
                int i = 1;
                while (i < 52) {
                    possibiliImmagini.add("spy_female_" + String.format(java.util.Locale.US,"%02d", i));
                    i++;
                }
            }
        }

        String suffisso_img = "";
        // The pool size is the upper bound for the random index passed to Utility.getNumero. When
        // no branch matched, the empty string is returned.
        if (possibiliImmagini.size() > 0) {
            suffisso_img = "";
            suffisso_img += possibiliImmagini.get(Utility.getNumero(0, possibiliImmagini.size()));
        }
        return  suffisso_img;
    }

    /**
     * Returns the localized title for the character kind, chosen by sex and by random rolls. It
     * also sets the field numImg to a random 1 to 30 as a side effect, so call it after isMaschio
     * is set. Any value that must survive has to be reassigned after this call.
     */
    public String getTitolo(tipoPersonaggio parente)
    {
        String temp;

        //Recupero a random un immagine
        numImg = Utility.getNumero(1, 30);

        switch (parente) {
            case cavaliere:
                temp =  context.getString(R.string.loc_ui_personaggio_cavaliere) ;
                break;
            case vassallo:
                temp =  context.getString(R.string.personaggio_vassallo) ;
                break;
            case re:
                if (isMaschio == 1)
                    temp =  context.getString(R.string.personaggio_re) ;
                else
                    temp =  context.getString(R.string.personaggio_regina) ;
                break;
            case esercito:
                // Army characters become captain on a roll below 5 and general otherwise. Sex
                // plays no part, since the constructors force army characters to be male.
                if (Utility.getNumero(0, 10) < 5) {
                    temp =  context.getString(R.string.personaggio_capitano) ;
                } else {
                    temp =  context.getString(R.string.personaggio_generale) ;
                }
                break;
            case chiesa:
                // A roll below 5 gives the first title of each pair: vescovo or suora. A higher
                // roll gives abate or badessa.
                int percentuale = Utility.getNumero(0, 10);
                if (isMaschio == 1) {
                    if (percentuale < 5)
                        temp =  context.getString(R.string.loc_ui_personaggio_vescovo) ;
                    else
                        temp =  context.getString(R.string.loc_ui_personaggio_abate) ;
                } else {
                    if (percentuale < 5) {
                        temp =  context.getString(R.string.loc_ui_personaggio_suora) ;
                    } else {
                        temp =  context.getString(R.string.loc_ui_personaggio_badessa) ;
                    }
                }
                break;
            case nobile:
                // Noble rank bands over a 0 to 12 roll: below 3 gives duke or duchess, 3 to 5
                // gives lord or lady, 6 to 8 gives count or countess, and higher gives baron or
                // baroness.
                percentuale = Utility.getNumero(0, 12);
                if (percentuale < 3) {
                    if (isMaschio == 1) {
                        // maschio
                        temp =  context.getString(R.string.loc_ui_personaggio_duca) ;
                    } else {
                        // femmina
                        temp =  context.getString(R.string.loc_ui_personaggio_duchessa) ;
                    }
                } else if (percentuale >= 3 && percentuale < 6) {
                    if (isMaschio == 1) {
                        // maschio
                        temp =  context.getString(R.string.loc_ui_personaggio_lord) ;
                    } else {
                        // femmina
                        temp =  context.getString(R.string.loc_ui_personaggio_lady) ;
                    }
                } else if (percentuale >= 6 && percentuale < 9) {
                    if (isMaschio == 1) {
                        // maschio
                        temp =  context.getString(R.string.loc_ui_personaggio_conte) ;
                    } else {
                        // femmina
                        temp =  context.getString(R.string.loc_ui_personaggio_contessa) ;
                    }
                } else {
                    if (isMaschio == 1) {
                        // maschio
                        temp =  context.getString(R.string.loc_ui_personaggio_barone) ;
                    } else {
                        // femmina
                        temp =  context.getString(R.string.loc_ui_personaggio_baronessa) ;
                    }

                }
                break;
            // Kinds without a title, such as popolano, barbaro, mercante or the officials, get an
            // empty string. The full name then begins with a space.
            default:
                temp =  "" ;
                break;
        }

        return temp;
    }

    /*
     * Ritorna un cognome a random
     */
    public static String getCognome2()
    {
        ArrayList<String> mia_lista = new ArrayList<>();
        mia_lista.add("Akarsu");
        mia_lista.add("Akıncı");
        mia_lista.add("Albayrak");
        mia_lista.add("Alkan");
        mia_lista.add("Altıntaş");
        mia_lista.add("Arslan");
        mia_lista.add("Aslan");
        mia_lista.add("Aydın");
        mia_lista.add("Aydoğdu");
        mia_lista.add("Ayvaz");
        mia_lista.add("Balcı");
        mia_lista.add("Balkan");
        mia_lista.add("Başaran");
        mia_lista.add("Bayraktar");
        mia_lista.add("Bektaş");
        mia_lista.add("Bozkurt");
        mia_lista.add("Çağlayan");
        mia_lista.add("Çakır");
        mia_lista.add("Çelebi");
        mia_lista.add("Çetin");
        mia_lista.add("Demir");
        mia_lista.add("Demirci");
        mia_lista.add("Derviş");
        mia_lista.add("Dilaver");
        mia_lista.add("Doğan");
        mia_lista.add("Emir");
        mia_lista.add("Erbay");
        mia_lista.add("Erdem");
        mia_lista.add("Ergün");
        mia_lista.add("Erkan");
        mia_lista.add("Eroğlu");
        mia_lista.add("Evren");
        mia_lista.add("Fatih");
        mia_lista.add("Ferhat");
        mia_lista.add("Gazanfer");
        mia_lista.add("Gökçe");
        mia_lista.add("Gültekin");
        mia_lista.add("Güvenç");
        mia_lista.add("Hacıoğlu");
        mia_lista.add("Halıcı");
        mia_lista.add("Hançer");
        mia_lista.add("Hekimoğlu");
        mia_lista.add("Hüseyinoğlu");
        mia_lista.add("Ilgaz");
        mia_lista.add("İnal");
        mia_lista.add("İpek");
        mia_lista.add("İsmailoğlu");
        mia_lista.add("İzzet");
        mia_lista.add("Kadir");
        mia_lista.add("Kahraman");
        mia_lista.add("Kaplan");
        mia_lista.add("Kara");
        mia_lista.add("Karaca");
        mia_lista.add("Karahan");
        mia_lista.add("Karakuş");
        mia_lista.add("Karaman");
        mia_lista.add("Kasapoğlu");
        mia_lista.add("Kaya");
        mia_lista.add("Kayalı");
        mia_lista.add("Kayıhan");
        mia_lista.add("Kılıç");
        mia_lista.add("Kıratlı");
        mia_lista.add("Köse");
        mia_lista.add("Köseoğlu");
        mia_lista.add("Kurt");
        mia_lista.add("Kurtuluş");
        mia_lista.add("Mahir");
        mia_lista.add("Manav");
        mia_lista.add("Mansur");
        mia_lista.add("Mehmetoğlu");
        mia_lista.add("Melik");
        mia_lista.add("Mirza");
        mia_lista.add("Muhtar");
        mia_lista.add("Muratoğlu");
        mia_lista.add("Naci");
        mia_lista.add("Namık");
        mia_lista.add("Numan");
        mia_lista.add("Odabaşı");
        mia_lista.add("Onur");
        mia_lista.add("Orhan");
        mia_lista.add("Osmanlı");
        mia_lista.add("Özbek");
        mia_lista.add("Özdemir");
        mia_lista.add("Özer");
        mia_lista.add("Paşa");
        mia_lista.add("Pehlivan");
        mia_lista.add("Polat");
        mia_lista.add("Ramazan");
        mia_lista.add("Rıza");
        mia_lista.add("Sabri");
        mia_lista.add("Sadık");
        mia_lista.add("Sağıroğlu");
        mia_lista.add("Şahin");
        mia_lista.add("Şehitoğlu");
        mia_lista.add("Selim");
        mia_lista.add("Selmanoğlu");
        mia_lista.add("Serhat");
        mia_lista.add("Sezgin");
        mia_lista.add("Sinan");
        mia_lista.add("Sultanoğlu");
        mia_lista.add("Süleyman");
        mia_lista.add("Şükrü");
        mia_lista.add("Taşkın");
        mia_lista.add("Temur");
        mia_lista.add("Topal");
        mia_lista.add("Turgut");
        mia_lista.add("Tüfekçi");
        mia_lista.add("Turhan");
        mia_lista.add("Uçar");
        mia_lista.add("Uğur");
        mia_lista.add("Ulusoy");
        mia_lista.add("Ünal");
        mia_lista.add("Ünsal");
        mia_lista.add("Vural");
        mia_lista.add("Yağız");
        mia_lista.add("Yakupoğlu");
        mia_lista.add("Yaman");
        mia_lista.add("Yasin");
        mia_lista.add("Yavuz");
        mia_lista.add("Yiğit");
        mia_lista.add("Yıldırım");
        mia_lista.add("Yıldız");
        mia_lista.add("Yusuf");
        mia_lista.add("Zeki");
        mia_lista.add("Zeynel");
        mia_lista.add("Abdurrahman");
        mia_lista.add("Abdülkadir");
        mia_lista.add("Abdülaziz");
        mia_lista.add("Abdullah");
        mia_lista.add("Abdülhamid");
        mia_lista.add("Akçay");
        mia_lista.add("Akdağ");
        mia_lista.add("Alper");
        mia_lista.add("Asaf");
        mia_lista.add("Azizoğlu");
        mia_lista.add("Bahadır");
        mia_lista.add("Barlas");
        mia_lista.add("Barış");
        mia_lista.add("Barut");
        mia_lista.add("Batur");
        mia_lista.add("Bayazıt");
        mia_lista.add("Baysal");
        mia_lista.add("Bekiroğlu");
        mia_lista.add("Bilal");
        mia_lista.add("Bozok");
        mia_lista.add("Burhan");
        mia_lista.add("Bülent");
        mia_lista.add("Cengiz");
        mia_lista.add("Cemal");
        mia_lista.add("Celal");
        mia_lista.add("Çolak");
        mia_lista.add("Dağlı");
        mia_lista.add("Demirtaş");
        mia_lista.add("Derya");
        mia_lista.add("Dilşad");
        mia_lista.add("Doğru");
        mia_lista.add("Durmuş");
        mia_lista.add("Dündar");
        mia_lista.add("Efendi");
        mia_lista.add("Elmas");
        mia_lista.add("Emre");
        mia_lista.add("Erdal");
        mia_lista.add("Eren");
        mia_lista.add("Ethem");
        mia_lista.add("Fahri");
        mia_lista.add("Feridun");
        mia_lista.add("Fikret");
        mia_lista.add("Fuat");
        mia_lista.add("Furkan");
        mia_lista.add("Galip");
        mia_lista.add("Gazan");
        mia_lista.add("Genç");
        mia_lista.add("Gümüş");
        mia_lista.add("Günaydın");
        mia_lista.add("Gündüz");
        mia_lista.add("Güzel");
        mia_lista.add("Halit");
        mia_lista.add("Hamit");
        mia_lista.add("Hüsamettin");
        mia_lista.add("İbrahim");
        mia_lista.add("İhsan");
        mia_lista.add("İlyas");
        mia_lista.add("İsmail");
        mia_lista.add("Kazım");
        mia_lista.add("Kemal");
        mia_lista.add("Kerim");
        mia_lista.add("Koray");
        mia_lista.add("Kubilay");
        mia_lista.add("Kürşat");
        mia_lista.add("Latif");
        mia_lista.add("Lütfi");
        mia_lista.add("Mahmud");
        mia_lista.add("Mehmed");
        mia_lista.add("Melih");
        mia_lista.add("Mete");
        mia_lista.add("Muharrem");
        mia_lista.add("Musa");
        mia_lista.add("Mustafa");
        mia_lista.add("Muzaffer");
        mia_lista.add("Necati");
        mia_lista.add("Nihat");
        mia_lista.add("Oktay");
        mia_lista.add("Onat");
        mia_lista.add("Orkun");
        mia_lista.add("Özgür");
        mia_lista.add("Özerk");
        mia_lista.add("Rahmi");
        mia_lista.add("Rauf");
        mia_lista.add("Recep");
        mia_lista.add("Refik");
        mia_lista.add("Reşat");
        mia_lista.add("Sadullah");
        mia_lista.add("Sami");
        mia_lista.add("Selçuk");
        mia_lista.add("Selçukoğlu");
        mia_lista.add("Şener");
        mia_lista.add("Şevket");
        mia_lista.add("Süreyya");
        mia_lista.add("Tamer");
        mia_lista.add("Taner");
        mia_lista.add("Tayfun");
        mia_lista.add("Tekin");
        mia_lista.add("Temuçin");
        mia_lista.add("Timur");
        mia_lista.add("Turgay");
        mia_lista.add("Turul");
        mia_lista.add("Ufuk");
        mia_lista.add("Uğurlu");
        mia_lista.add("Vahap");
        mia_lista.add("Vedat");
        mia_lista.add("Veysel");
        mia_lista.add("Volkan");
        mia_lista.add("Yakut");
        mia_lista.add("Yaşar");
        mia_lista.add("Yekta");
        mia_lista.add("Zafir");
        mia_lista.add("Zekeriya");
        mia_lista.add("Ziya");
        mia_lista.add("Zülfiqar");
        mia_lista.add("Zümrüt");
        mia_lista.add("Abdülkerim");
        mia_lista.add("Ali");
        mia_lista.add("Davut");
        mia_lista.add("Hasan");
        mia_lista.add("Hüseyin");
        mia_lista.add("İshak");
        mia_lista.add("Mahmut");
        mia_lista.add("Osman");
        mia_lista.add("Selim");
        mia_lista.add("Yahya");

        // The list size is the upper bound for the random index passed to Utility.getNumero.
        // Adding or removing entries needs no other change.
        int casual = Utility.getNumero(0, mia_lista.size());
        return mia_lista.get(casual);
    }

    /**
     * Every surname in this class comes through here; it simply delegates to getCognome2.
     */
    public static String getCognome()
    {
        return getCognome2();
    }

    /*
     * Ritorna un nome maschile a random
     */
    public static String getNomeMaschile()
    {
        ArrayList<String> mia_lista = new ArrayList<>();
        mia_lista.add("Abdurrahman");
        mia_lista.add("Abdülaziz");
        mia_lista.add("Abdülkadir");
        mia_lista.add("Abdülhamid");
        mia_lista.add("Abdullah");
        mia_lista.add("Abdüllatif");
        mia_lista.add("Abdülmecid");
        mia_lista.add("Abdülnasir");
        mia_lista.add("Abdülvahap");
        mia_lista.add("Adil");
        mia_lista.add("Ahmet");
        mia_lista.add("Alaeddin");
        mia_lista.add("Ali");
        mia_lista.add("Alim");
        mia_lista.add("Altan");
        mia_lista.add("Arif");
        mia_lista.add("Asaf");
        mia_lista.add("Ataullah");
        mia_lista.add("Aziz");
        mia_lista.add("Bahadır");
        mia_lista.add("Bahaeddin");
        mia_lista.add("Baki");
        mia_lista.add("Balaban");
        mia_lista.add("Barbaros");
        mia_lista.add("Barış");
        mia_lista.add("Bayezid");
        mia_lista.add("Bayram");
        mia_lista.add("Behlül");
        mia_lista.add("Bekir");
        mia_lista.add("Bilal");
        mia_lista.add("Burak");
        mia_lista.add("Burhan");
        mia_lista.add("Cem");
        mia_lista.add("Cemal");
        mia_lista.add("Celal");
        mia_lista.add("Celaleddin");
        mia_lista.add("Cevat");
        mia_lista.add("Cihan");
        mia_lista.add("Davut");
        mia_lista.add("Derviş");
        mia_lista.add("Dursun");
        mia_lista.add("Ekrem");
        mia_lista.add("Emir");
        mia_lista.add("Emin");
        mia_lista.add("Enes");
        mia_lista.add("Erdal");
        mia_lista.add("Eren");
        mia_lista.add("Erhan");
        mia_lista.add("Erol");
        mia_lista.add("Esad");
        mia_lista.add("Evren");
        mia_lista.add("Fahir");
        mia_lista.add("Fahreddin");
        mia_lista.add("Fatin");
        mia_lista.add("Fatih");
        mia_lista.add("Faysal");
        mia_lista.add("Fikret");
        mia_lista.add("Fuat");
        mia_lista.add("Furkan");
        mia_lista.add("Galip");
        mia_lista.add("Gazanfer");
        mia_lista.add("Gökhan");
        mia_lista.add("Gültekin");
        mia_lista.add("Güvenç");
        mia_lista.add("Hacı");
        mia_lista.add("Halil");
        mia_lista.add("Hamdi");
        mia_lista.add("Hamid");
        mia_lista.add("Hamza");
        mia_lista.add("Hasan");
        mia_lista.add("Haydar");
        mia_lista.add("Hekimoğlu");
        mia_lista.add("Hikmet");
        mia_lista.add("Hızır");
        mia_lista.add("Hüseyin");
        mia_lista.add("İbrahim");
        mia_lista.add("İhsan");
        mia_lista.add("İlyas");
        mia_lista.add("İrfan");
        mia_lista.add("İsa");
        mia_lista.add("İshak");
        mia_lista.add("İsmail");
        mia_lista.add("İzzet");
        mia_lista.add("Kadir");
        mia_lista.add("Kahraman");
        mia_lista.add("Kasım");
        mia_lista.add("Kazım");
        mia_lista.add("Kemal");
        mia_lista.add("Kerem");
        mia_lista.add("Kılıç");
        mia_lista.add("Korkut");
        mia_lista.add("Kubilay");
        mia_lista.add("Kürşat");
        mia_lista.add("Lütfi");
        mia_lista.add("Mahir");
        mia_lista.add("Mahmud");
        mia_lista.add("Maksut");
        mia_lista.add("Malik");
        mia_lista.add("Mansur");
        mia_lista.add("Maruf");
        mia_lista.add("Mehmet");
        mia_lista.add("Melih");
        mia_lista.add("Mesut");
        mia_lista.add("Mete");
        mia_lista.add("Mirza");
        mia_lista.add("Muhammed");
        mia_lista.add("Muharrem");
        mia_lista.add("Muhittin");
        mia_lista.add("Muhtar");
        mia_lista.add("Musa");
        mia_lista.add("Mustafa");
        mia_lista.add("Muzaffer");
        mia_lista.add("Naci");
        mia_lista.add("Naim");
        mia_lista.add("Namık");
        mia_lista.add("Nasır");
        mia_lista.add("Necati");
        mia_lista.add("Necdet");
        mia_lista.add("Numan");
        mia_lista.add("Nureddin");
        mia_lista.add("Oktay");
        mia_lista.add("Onur");
        mia_lista.add("Orhan");
        mia_lista.add("Osman");
        mia_lista.add("Ömer");
        mia_lista.add("Özgür");
        mia_lista.add("Öztürk");
        mia_lista.add("Raci");
        mia_lista.add("Rahmi");
        mia_lista.add("Ramazan");
        mia_lista.add("Recep");
        mia_lista.add("Refik");
        mia_lista.add("Reşat");
        mia_lista.add("Rıdvan");
        mia_lista.add("Rıza");
        mia_lista.add("Sabri");
        mia_lista.add("Sadettin");
        mia_lista.add("Sadık");
        mia_lista.add("Salih");
        mia_lista.add("Sami");
        mia_lista.add("Selahattin");
        mia_lista.add("Selçuk");
        mia_lista.add("Selim");
        mia_lista.add("Sencer");
        mia_lista.add("Şaban");
        mia_lista.add("Şehzade");
        mia_lista.add("Şerafettin");
        mia_lista.add("Şükrü");
        mia_lista.add("Süleyman");
        mia_lista.add("Talat");
        mia_lista.add("Tamer");
        mia_lista.add("Taner");
        mia_lista.add("Tarık");
        mia_lista.add("Timur");
        mia_lista.add("Topal");
        mia_lista.add("Tufan");
        mia_lista.add("Turan");
        mia_lista.add("Turhan");
        mia_lista.add("Ufuk");
        mia_lista.add("Uğur");
        mia_lista.add("Ümit");
        mia_lista.add("Ünal");
        mia_lista.add("Vahap");
        mia_lista.add("Veli");
        mia_lista.add("Vedat");
        mia_lista.add("Veysel");
        mia_lista.add("Volkan");
        mia_lista.add("Yağız");
        mia_lista.add("Yakup");
        mia_lista.add("Yasin");
        mia_lista.add("Yavuz");
        mia_lista.add("Yahya");
        mia_lista.add("Yusuf");
        mia_lista.add("Zafer");
        mia_lista.add("Zeki");

        int casual = Utility.getNumero(0, mia_lista.size());
        return mia_lista.get(casual);
    }

    /**
     * Returns one female given name from a fixed list rebuilt on each call. Nigar and Nigâr are
     * different strings, so both can be chosen separately.
     */
    public static String getNomeFemminile()
    {
        ArrayList<String> mia_lista = new ArrayList<>();
        mia_lista.add("Afife");
        mia_lista.add("Ahu");
        mia_lista.add("Ajda");
        mia_lista.add("Aişe");
        mia_lista.add("Alime");
        mia_lista.add("Arzu");
        mia_lista.add("Asiye");
        mia_lista.add("Atiye");
        mia_lista.add("Aybike");
        mia_lista.add("Ayfer");
        mia_lista.add("Ayla");
        mia_lista.add("Aylin");
        mia_lista.add("Ayşe");
        mia_lista.add("Azize");
        mia_lista.add("Bade");
        mia_lista.add("Bahar");
        mia_lista.add("Bahriye");
        mia_lista.add("Banu");
        mia_lista.add("Basire");
        mia_lista.add("Bedia");
        mia_lista.add("Behiye");
        mia_lista.add("Berrin");
        mia_lista.add("Beste");
        mia_lista.add("Beyza");
        mia_lista.add("Candan");
        mia_lista.add("Cemile");
        mia_lista.add("Cennet");
        mia_lista.add("Cevriye");
        mia_lista.add("Çiçek");
        mia_lista.add("Dilara");
        mia_lista.add("Dilan");
        mia_lista.add("Dilber");
        mia_lista.add("Dilşad");
        mia_lista.add("Dudu");
        mia_lista.add("Dürrü");
        mia_lista.add("Efsun");
        mia_lista.add("Emine");
        mia_lista.add("Esma");
        mia_lista.add("Esin");
        mia_lista.add("Esra");
        mia_lista.add("Eylül");
        mia_lista.add("Fatıma");
        mia_lista.add("Fatma");
        mia_lista.add("Fatmagül");
        mia_lista.add("Feyza");
        mia_lista.add("Fidan");
        mia_lista.add("Firuze");
        mia_lista.add("Fikriye");
        mia_lista.add("Füsun");
        mia_lista.add("Gamze");
        mia_lista.add("Gaye");
        mia_lista.add("Gönül");
        mia_lista.add("Güher");
        mia_lista.add("Gül");
        mia_lista.add("Gülbahar");
        mia_lista.add("Gülben");
        mia_lista.add("Gülcan");
        mia_lista.add("Gülçin");
        mia_lista.add("Gülden");
        mia_lista.add("Güler");
        mia_lista.add("Gülizar");
        mia_lista.add("Gülperi");
        mia_lista.add("Gülşen");
        mia_lista.add("Gülten");
        mia_lista.add("Güneş");
        mia_lista.add("Güzin");
        mia_lista.add("Habibe");
        mia_lista.add("Hafize");
        mia_lista.add("Hacer");
        mia_lista.add("Halime");
        mia_lista.add("Hande");
        mia_lista.add("Hanife");
        mia_lista.add("Harika");
        mia_lista.add("Hasibe");
        mia_lista.add("Hatice");
        mia_lista.add("Havva");
        mia_lista.add("Hediye");
        mia_lista.add("Hümeyra");
        mia_lista.add("Hülya");
        mia_lista.add("Hüsnüye");
        mia_lista.add("Işık");
        mia_lista.add("Işıl");
        mia_lista.add("İnci");
        mia_lista.add("İpek");
        mia_lista.add("Jale");
        mia_lista.add("Kamile");
        mia_lista.add("Kamer");
        mia_lista.add("Kamuran");
        mia_lista.add("Kardelen");
        mia_lista.add("Kevser");
        mia_lista.add("Kiraz");
        mia_lista.add("Kudret");
        mia_lista.add("Kübra");
        mia_lista.add("Lale");
        mia_lista.add("Leman");
        mia_lista.add("Leyla");
        mia_lista.add("Lütfiye");
        mia_lista.add("Mahbube");
        mia_lista.add("Makbule");
        mia_lista.add("Maksude");
        mia_lista.add("Meliha");
        mia_lista.add("Melike");
        mia_lista.add("Merve");
        mia_lista.add("Melek");
        mia_lista.add("Meryem");
        mia_lista.add("Mihriban");
        mia_lista.add("Mihrimah");
        mia_lista.add("Münire");
        mia_lista.add("Mukaddes");
        mia_lista.add("Mukadder");
        mia_lista.add("Mualla");
        mia_lista.add("Nadire");
        mia_lista.add("Nazlı");
        mia_lista.add("Nermin");
        mia_lista.add("Neslihan");
        mia_lista.add("Neşe");
        mia_lista.add("Nevin");
        mia_lista.add("Nihal");
        mia_lista.add("Nigar");
        mia_lista.add("Nigâr");
        mia_lista.add("Nil");
        mia_lista.add("Nilay");
        mia_lista.add("Nimet");
        mia_lista.add("Nur");
        mia_lista.add("Nurbanu");
        mia_lista.add("Nurcan");
        mia_lista.add("Nurgül");
        mia_lista.add("Nurhan");
        mia_lista.add("Nuriye");
        mia_lista.add("Pakize");
        mia_lista.add("Pembe");
        mia_lista.add("Perihan");
        mia_lista.add("Perizat");
        mia_lista.add("Rabia");
        mia_lista.add("Reyhan");
        mia_lista.add("Rukiye");
        mia_lista.add("Rüveyda");
        mia_lista.add("Safiye");
        mia_lista.add("Saime");
        mia_lista.add("Sakine");
        mia_lista.add("Selda");
        mia_lista.add("Selen");
        mia_lista.add("Selime");
        mia_lista.add("Selin");
        mia_lista.add("Selma");
        mia_lista.add("Semra");
        mia_lista.add("Serap");
        mia_lista.add("Sevda");
        mia_lista.add("Sevgi");
        mia_lista.add("Sevim");
        mia_lista.add("Sevil");
        mia_lista.add("Sevinc");
        mia_lista.add("Sevla");
        mia_lista.add("Sibel");
        mia_lista.add("Sıdıka");
        mia_lista.add("Şahende");
        mia_lista.add("Şaziye");
        mia_lista.add("Şefika");
        mia_lista.add("Şehrazat");
        mia_lista.add("Şerife");
        mia_lista.add("Şirin");
        mia_lista.add("Songül");
        mia_lista.add("Suzan");
        mia_lista.add("Sümbül");
        mia_lista.add("Sultan");
        mia_lista.add("Suna");
        mia_lista.add("Şükran");
        mia_lista.add("Şule");
        mia_lista.add("Talia");
        mia_lista.add("Türkan");
        mia_lista.add("Umay");
        mia_lista.add("Ülkü");
        mia_lista.add("Vuslat");
        mia_lista.add("Yaren");
        mia_lista.add("Zehra");

        // Uses the same random index rule as the other pickers, with the list size as the upper
        // bound.
        int casual = Utility.getNumero(0, mia_lista.size());
        return mia_lista.get(casual);
    }
    //endregion

}
