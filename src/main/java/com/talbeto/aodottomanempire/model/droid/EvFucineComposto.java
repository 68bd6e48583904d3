/*
 * Builds a construction event of four fixed scenes. Scenes 1–3 carry choices typed
 * scenaCompostaSuccessiva, and scene 4 carries choices typed scenaCompostaEsito. getScene gives
 * each choice an id whose tens digit is its scene (11–14, 21–25, 31–35, 41–45) and passes that id
 * to getBenefici and getPossibiliCosti, so their switch cases must use the same ids; an id with no
 * case gets an empty list. Scene texts come from generaDescrizioneScena, which only accepts scene
 * numbers 1 to 4, while scene titles and images are empty strings. Every text is read from string
 * resources through the inherited context.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvFucineComposto extends Evento {


    public EvFucineComposto(int id, String nome, int livello, int difficolta, int evaso, Context context) {

        super(id, nome, livello, difficolta, evaso, context);
    }


    @Override
    public tipoScena getTipoScena() {
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.costruzione;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }


    @Override
    public String getSoggetto() {
        return "";
    }


    @Override
    public String getTitolo() {
        return context.getString(R.string.fucine_composto_evento_titolo);
    }


    @Override
    public String getDescrizione() {
        return context.getString(R.string.fucine_composto_evento_descrizione);
    }


    @Override
    public String getImmagine() {
        return "evento_fucine_composto";
    }


    @Override
    public String getSoundtrack() {

        /* suono */
        Suono sound = new Suono(tipoSuono.decisioni_lunga);
        // The track comes from a Suono built for the long decision sound type, and only its
        // url_suono is read.
        String url_suono = sound.url_suono;
        /* ************************************************ */

        return url_suono;

    }


    /**
     * The number is ignored, so all nineteen choices built in getScene share this success text,
     * with _TITOLO_ replaced by Generatore.generaTitolo.
     */
    @Override
    public String generaDescrizioneSuccesso(int numeroscena) {

        return context.getString(R.string.fucine_composto_successo).replace("_TITOLO_", Generatore.generaTitolo(context));


    }


    @Override
    public String generaTitoloScena(int numeroscena) {

        // Every scene gets an empty title, whatever its number.
        return "";
    }


    @Override
    public String generaDescrizioneScena(int numeroscena) {

        // Each case adds exactly one resource text, so the random pick below has a single
        // candidate; adding more strings to a case would let the pick vary between them.
        ArrayList<String> imm_descrizioni = new ArrayList<String>();
        switch (numeroscena) {
            case 1:
                imm_descrizioni.add(context.getString(R.string.fucine_composto_scena_1_descrizione_1));
                break;
            case 2:
                imm_descrizioni.add(context.getString(R.string.fucine_composto_scena_2_descrizione_1));
                break;
            case 3:
                imm_descrizioni.add(context.getString(R.string.loc_ui_fucine_composto_scena_3_descrizione_1));
                break;
            case 4:
                imm_descrizioni.add(context.getString(R.string.loc_ui_fucine_composto_scena_4_descrizione_1));
                break;
        }

        int chosen = 0;
        chosen = Utility.getNumero(0, imm_descrizioni.size());

        // For a numeroscena outside 1 to 4 no case matches and the list stays empty, so this get
        // throws IndexOutOfBoundsException; callers must pass 1 to 4.
        return imm_descrizioni.get(chosen).replace("_TITOLO_", Generatore.generaTitolo(context));
    }


    @Override
    public String generaImmagine(int numeroscena) {

        // Scene images are empty for every number; only getImmagine names an image for this event.
        String imm = "";

        return imm;
    }


    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numero) {

        /* creo gli elenchi delle caratteristiche coinvolte  */
        ArrayList<tipoCaratteristica> percentuali_caratteristiche = new ArrayList<tipoCaratteristica>();



        // No characteristics are added, so the result is always empty.
        return percentuali_caratteristiche;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numero) {

        /* creo gli elenchi delle caratteristiche coinvolte  */
        ArrayList<InfluenzaCaratteristiche> effetti_benefici = new ArrayList<InfluenzaCaratteristiche>();


        // Benefits are keyed by choice id. Scene 1 ids raise a different characteristic each,
        // 21–24 all raise esercito at levels 3, 1, 2, 3, and 31–34 raise fazioni at levels 1, 2,
        // 3, 3. Ids 25, 35 and 41–45 have no case and get an empty list.
        switch (numero) {
            case 11:

                // Benefits pass positive levels 1 to 3 to Generatore.getValore, while costs below
                // pass negative ones; the first constructor argument is 0 in every entry.
                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.scienza));
                break;
            case 12:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.commercio));
                break;
            case 13:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.cultura));
                break;
            case 14:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.infrastrutture));
                break;

            case 21:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.esercito));
                break;
            case 22:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.esercito));
                break;
            case 23:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
                break;
            case 24:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.esercito));
                break;

            case 31:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(1), tipoCaratteristica.fazioni));
                break;
            case 32:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.fazioni));
                break;
            case 33:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.fazioni));
                break;
            case 34:

                effetti_benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.fazioni));
                break;

        }

        // Each case adds one item and breaks, so the list holds at most one entry.
        return effetti_benefici;
    }


    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numero) {
        /* creo gli elenchi delle caratteristiche coinvolte  */
        ArrayList<InfluenzaCaratteristiche> effetti_costi = new ArrayList<InfluenzaCaratteristiche>();


        // Costs use the same choice ids, but the cases are not in numeric order, so look a choice
        // up by its id. Ids 11–14, 25 and 35 have no case and cost nothing.
        switch (numero) {

            case 22:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.ferro));
                break;

            case 23:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.ferro));
                break;

            case 24:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.ferro));
                break;

            // Choice 21 costs vassalli at level -3, while 22–24 cost ferro at rising levels -1, -2
            // and -3.
            case 21:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.vassalli));
                break;


            // Scene 3 ids pair a fazioni benefit with a cost: 31 costs ferro, 32 scienza, 33
            // commercio and 34 cultura.
            case 32:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.scienza));
                break;
            case 33:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.commercio));
                break;
            case 34:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cultura));
                break;
            case 31:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.ferro));
                break;

            // Scene 4 ids 41–45 have no benefit case, so these choices only cost. Each charges
            // level -1, except 45 at -2.
            case 41:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.ferro));
                break;


            // The only case adding two entries: 42 costs both ferro and oro, so its list has size
            // 2.
            case 42:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.ferro));
                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;

            case 43:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.cibo));
                break;

            case 44:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.pietra));
                break;

            case 45:

                effetti_costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;


        }

        return effetti_costi;
    }


    @Override
    public ArrayList<Scena> getScene() {


        /* ***************************************************** */
        /* CREO LA struttura di base: LA SCENA E LE SCELTE */
        ArrayList<Scena> elemento_scene = new ArrayList<Scena>();

        /* ***************************************************** */
        /* CREO LE SCELTE: */
        Scelta scelta;

        /* **************************************************** */
          /* scena 1: sempre identica  */

            ArrayList<Scelta> elemento_scelte_1 = new ArrayList<Scelta>();

            // Each choice passes its id to both getBenefici and getPossibiliCosti, so renumbering
            // a choice means renumbering its switch cases too. The argument built as "" +
            // tipoCaratteristica.scienza is the enum constant turned into text by string
            // concatenation through its toString.
            elemento_scelte_1.add(new Scelta(11, context.getString(R.string.fucine_composto_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), 100, "" + tipoCaratteristica.scienza, generaDescrizioneSuccesso(11), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_1.add(new Scelta(12, context.getString(R.string.fucine_composto_scena_1_scelta_2), "", false, getBenefici(12), getPossibiliCosti(12), 100, "" + tipoCaratteristica.commercio, generaDescrizioneSuccesso(12), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_1.add(new Scelta(13, context.getString(R.string.fucine_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), 100, "" + tipoCaratteristica.cultura, generaDescrizioneSuccesso(13), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_1.add(new Scelta(14, context.getString(R.string.fucine_composto_scena_1_scelta_4), "", false, getBenefici(14), getPossibiliCosti(14), 100, "" + tipoCaratteristica.infrastrutture, generaDescrizioneSuccesso(14), tipoScelta.scenaCompostaSuccessiva, "", context));


            // Scene 1 uses number 1 for its title, description and image, and all four scenes pass
            // an empty string as the fourth argument.
            Scena scena1 = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", elemento_scelte_1, context);
            elemento_scene.add(scena1);


        /* **************************************************** */
          /* scena 2: sempre identica */

            ArrayList<Scelta> elemento_scelte_2 = new ArrayList<Scelta>();

            // Ids 21–24 all receive an esercito benefit, while their text arguments name vassalli,
            // esercito, nobilta and barbari respectively.
            elemento_scelte_2.add(scelta = new Scelta(21, context.getString(R.string.fucine_composto_scena_2_scelta_1), "", false, getBenefici(21), getPossibiliCosti(21), 100, "" + tipoCaratteristica.vassalli, generaDescrizioneSuccesso(21), tipoScelta.scenaCompostaSuccessiva, "", context));


            elemento_scelte_2.add(new Scelta(22, context.getString(R.string.loc_ui_fucine_composto_scena_2_scelta_2), "", false, getBenefici(22), getPossibiliCosti(22), 100, "" + tipoCaratteristica.esercito, generaDescrizioneSuccesso(22), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_2.add(new Scelta(23, context.getString(R.string.loc_ui_fucine_composto_scena_2_scelta_3), "", false, getBenefici(23), getPossibiliCosti(23), 100, "" + tipoCaratteristica.nobilta, generaDescrizioneSuccesso(23), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_2.add(new Scelta(24, context.getString(R.string.loc_ui_fucine_composto_scena_2_scelta_4), "", false, getBenefici(24), getPossibiliCosti(24), 100, "" + tipoCaratteristica.barbari, generaDescrizioneSuccesso(24), tipoScelta.scenaCompostaSuccessiva, "", context));


            // Id 25 has no case in either switch, so this choice carries empty benefit and cost
            // lists; the same holds for 35 in scene 3.
            elemento_scelte_2.add(new Scelta(25, context.getString(R.string.fucine_composto_scena_2_scelta_5), "", false, getBenefici(25), getPossibiliCosti(25), 100, "" + tipoCaratteristica.dinastia, generaDescrizioneSuccesso(25), tipoScelta.scenaCompostaSuccessiva, "", context));

            Scena scena2 = new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", elemento_scelte_2, context);
            elemento_scene.add(scena2);


        /* **************************************************** */
          /* scena 3: sempre identica  */

            ArrayList<Scelta> elemento_scelte_3 = new ArrayList<Scelta>();

            elemento_scelte_3.add(new Scelta(31, context.getString(R.string.loc_ui_fucine_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), 100, "" + tipoCaratteristica.ferro, generaDescrizioneSuccesso(31), tipoScelta.scenaCompostaSuccessiva, "", context));


            elemento_scelte_3.add(new Scelta(32, context.getString(R.string.loc_ui_fucine_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), 100, "" + tipoCaratteristica.scienza, generaDescrizioneSuccesso(32), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_3.add(new Scelta(33, context.getString(R.string.loc_ui_fucine_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), 100, "" + tipoCaratteristica.commercio, generaDescrizioneSuccesso(33), tipoScelta.scenaCompostaSuccessiva, "", context));

            elemento_scelte_3.add(new Scelta(34, context.getString(R.string.loc_ui_fucine_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), 100, "" + tipoCaratteristica.cultura, generaDescrizioneSuccesso(34), tipoScelta.scenaCompostaSuccessiva, "", context));


            elemento_scelte_3.add(new Scelta(35, context.getString(R.string.fucine_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), 100, "" + tipoCaratteristica.dinastia, generaDescrizioneSuccesso(35), tipoScelta.scenaCompostaSuccessiva, "", context));

            Scena scena3 = new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", elemento_scelte_3, context);
            elemento_scene.add(scena3);

        /* **************************************************** */
          /* scena 4: sempre identica */

            ArrayList<Scelta> elemento_scelte_4 = new ArrayList<Scelta>();

            // Scene 4 is the only scene whose choices are typed scenaCompostaEsito rather than
            // scenaCompostaSuccessiva.
            elemento_scelte_4.add(new Scelta(41, context.getString(R.string.loc_ui_fucine_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), 100, "" + tipoCaratteristica.ferro, generaDescrizioneSuccesso(41), tipoScelta.scenaCompostaEsito, "", context));


            elemento_scelte_4.add(new Scelta(42, context.getString(R.string.loc_ui_fucine_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), 100, "" + tipoCaratteristica.oro, generaDescrizioneSuccesso(42), tipoScelta.scenaCompostaEsito, "", context));

            elemento_scelte_4.add(new Scelta(43, context.getString(R.string.loc_ui_fucine_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), 100, "" + tipoCaratteristica.cibo, generaDescrizioneSuccesso(43), tipoScelta.scenaCompostaEsito, "", context));

            elemento_scelte_4.add(new Scelta(44, context.getString(R.string.loc_ui_fucine_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), 100, "" + tipoCaratteristica.pietra, generaDescrizioneSuccesso(44), tipoScelta.scenaCompostaEsito, "", context));


            elemento_scelte_4.add(new Scelta(45, context.getString(R.string.loc_ui_fucine_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), 100, "" + tipoCaratteristica.dinastia, generaDescrizioneSuccesso(45), tipoScelta.scenaCompostaEsito, "", context));

            // Added last, so the returned list holds scenes 1 to 4 at indexes 0 to 3.
            Scena scena4 = new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", elemento_scelte_4, context);
            elemento_scene.add(scena4);


        /* ***************************************************** */
        /* restituisco l'elenco di scene (elemento_scene)  dell'evento:   finito */
        return elemento_scene;

    }


    @Override
    public String generaDescrizioneFallimento(int numeroscena) {

        // Returns an empty failure text for every number; getScene here never calls it.
        return "";
    }


}
