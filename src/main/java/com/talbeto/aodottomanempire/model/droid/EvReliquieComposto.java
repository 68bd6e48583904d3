/*
 * Builds a four-stage composite event whose choices are created afresh on each getScene call.
 * getScene adds four Scena objects in order, and each choice id encodes scene and position (11–14,
 * 21–25, 31–35, 41–45). Each Scelta takes its text from string resources, with placeholders filled
 * by newly generated names, and passes the same id to getBenefici, getPossibiliCosti and
 * generaDescrizioneSuccesso, so those switches must keep matching the ids used here. Choices in
 * scenes 1–3 are marked tipoScelta.scenaCompostaSuccessiva and those in scene 4
 * tipoScelta.scenaCompostaEsito. Per-scene titles and images come back empty; only the
 * descriptions vary.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;
import com.talbeto.aodottomanempire.appSettings;

import java.util.ArrayList;

public class EvReliquieComposto extends Evento {
    /**
     * Passes every argument unchanged to the Evento constructor; the inherited context is what all
     * resource lookups below read from.
     */
    public EvReliquieComposto(
            int id_scena_iniziale,
            String titolo_scena_iniziale ,
            int cultura,
            int relazioni_diplomatiche,
            int popolarità,
    Context context) {
        super(id_scena_iniziale, titolo_scena_iniziale, cultura, relazioni_diplomatiche,popolarità ,context);
    }

    @Override
    public tipoScena getTipoScena() {
        // Composite type, matching the four scenes that getScene returns.
        return tipoScena.composta;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.investimenti;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.loc_ui_reliquie_composto_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_reliquie_composto_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.misteriosa_lunga).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        // The order of the adds below sets the scene order: the list holds scene 1 at index 0
        // through scene 4 at index 3.
        ArrayList<Scena> scene = new ArrayList<>();
        //costruisco la prima scena
        ArrayList<Scelta> scelte_1 = new ArrayList<>();
        // Scene 1: each choice gets a value from Utility.getNumero(10,25) on every build. Its
        // characteristic string matches the characteristic that getBenefici raises for the same id
        // (cultura 11, esercito 12, nobilta 13, chiesa 14). A new Personaggio is built only to
        // read its nomeCompleto for _NOME_.
        scelte_1.add(new Scelta(11, context.getString(R.string.loc_ui_reliquie_composto_scena_1_scelta_1).replace("_NOME_", new Personaggio(tipoPersonaggio.popolano, context).nomeCompleto), "", false, getBenefici(11), getPossibiliCosti(11), Utility.getNumero(10,25), String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(11),  tipoScelta.scenaCompostaSuccessiva, "",context));
        scelte_1.add(new Scelta(12, context.getString(R.string.loc_ui_reliquie_composto_scena_1_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.cavaliere, context).nomeCompleto), "", false, getBenefici(12), getPossibiliCosti(12), Utility.getNumero(10,25), String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(12),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scelte_1.add(new Scelta(13, context.getString(R.string.loc_ui_reliquie_composto_scena_1_scelta_3), "", false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(10,25), String.valueOf(tipoCaratteristica.nobilta), generaDescrizioneSuccesso(13),  tipoScelta.scenaCompostaSuccessiva, "",context));
        // _CITTA_ takes a city name generated on this call, so rebuilding the scenes can give a
        // different city.
        scelte_1.add(new Scelta(14, context.getString(R.string.loc_ui_reliquie_composto_scena_1_scelta_4).replace("_CITTA_", Generatore.generaNome(tipoNome.città, context)), "", false, getBenefici(14), getPossibiliCosti(14), Utility.getNumero(10,25), String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(14),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte_1, context));

        //costruisco la seconda scena
        ArrayList<Scelta> scelte_2 = new ArrayList<>();
        // Scene 2 draws its value from Utility.getNumero(5,10). Here the characteristic string
        // does not always match the benefit: 21 names cultura while getBenefici(21) raises chiesa,
        // and 23 names dinastia while getBenefici(23) raises nobilta.
        scelte_2.add(new Scelta(21, context.getString(R.string.loc_ui_reliquie_composto_scena_2_scelta_1).replace("_NOME_", new Personaggio(tipoPersonaggio.chiesa, context).nomeCompleto), "", false, getBenefici(21), getPossibiliCosti(21), Utility.getNumero(5,10),  String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(21),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scelte_2.add(new Scelta(22, context.getString(R.string.reliquie_composto_scena_2_scelta_2).replace("_NOME_", new Personaggio(tipoPersonaggio.esercito, context).nomeCompleto), "", false, getBenefici(22), getPossibiliCosti(22), Utility.getNumero(5,10), String.valueOf(tipoCaratteristica.commercio), generaDescrizioneSuccesso(22),  tipoScelta.scenaCompostaSuccessiva, "",context));
        // Choice 23 names a real family member when one exists. The candidates come from
        // DatiParente.getDatiParentePerSuccessione.
        ArrayList<DatiParente> dp = DatiParente.getDatiParentePerSuccessione(context);
        // Fallback name in case the list is empty: a male first name plus the dynasty surname
        // stored under the "Dinastia_Cognome" setting.
        String cognome = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");
        String nome = Personaggio.getNomeMaschile() + " " + cognome;
        // Drawing an index only when the list has entries avoids indexing an empty list.
        if(dp.size()>0) {
            // Relies on getNumero(0, size) giving a usable index; with three relatives the index
            // must fall in 0..2.
            int indice = Utility.getNumero(0, dp.size());
            int id_personaggio = dp.get(indice).id_personaggio;
            // Only the id is stored in DatiParente, so the full character record is looked up to
            // get the display name.
            DatiPersonaggio dati_char = DatiPersonaggio.getDatiPersonaggio(id_personaggio, context);
            nome = dati_char.nomeCompleto;
        }
        scelte_2.add(new Scelta(23, context.getString(R.string.reliquie_composto_scena_2_scelta_3).replace("_NOME_", nome), "", false, getBenefici(23), getPossibiliCosti(23), Utility.getNumero(5,10), String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(23),  tipoScelta.scenaCompostaSuccessiva, "",context));
        scelte_2.add(new Scelta(24, context.getString(R.string.reliquie_composto_scena_2_scelta_4).replace("_NOME_", new Personaggio(tipoPersonaggio.cavaliere, context).nomeCompleto), "", false, getBenefici(24), getPossibiliCosti(24), Utility.getNumero(5,10), String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(24),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scelte_2.add(new Scelta(25, context.getString(R.string.reliquie_composto_scena_2_scelta_5).replace("_NOME_", new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto), "", false, getBenefici(25), getPossibiliCosti(25), Utility.getNumero(5,10), String.valueOf(tipoCaratteristica.fazioni), generaDescrizioneSuccesso(25),  tipoScelta.scenaCompostaSuccessiva, "",context));
        scene.add(new Scena(generaTitoloScena(2), generaDescrizioneScena(2), generaImmagine(2), "", scelte_2, context));

        //costruisco la terza scena
        ArrayList<Scelta> scelte_3 = new ArrayList<>();
        // Scene 3 uses fixed values (25, 35, 20, 10, 0) and gives no benefits. Its costs come from
        // getPossibiliCosti: 31 lowers cultura by getValore(-3), 32–34 lower oro by getValore(-3),
        // (-2) and (-1), and 35 has neither cost nor benefit.
        scelte_3.add(new Scelta(31, context.getString(R.string.reliquie_composto_scena_3_scelta_1), "", false, getBenefici(31), getPossibiliCosti(31), 25, String.valueOf(tipoCaratteristica.cultura), generaDescrizioneSuccesso(31),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scelte_3.add(new Scelta(32, context.getString(R.string.reliquie_composto_scena_3_scelta_2), "", false, getBenefici(32), getPossibiliCosti(32), 35, String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(32),  tipoScelta.scenaCompostaSuccessiva, "",context));
        scelte_3.add(new Scelta(33, context.getString(R.string.reliquie_composto_scena_3_scelta_3), "", false, getBenefici(33), getPossibiliCosti(33), 20, String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(33),  tipoScelta.scenaCompostaSuccessiva, "",context));
        scelte_3.add(new Scelta(34, context.getString(R.string.reliquie_composto_scena_3_scelta_4), "", false, getBenefici(34), getPossibiliCosti(34), 10, String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(34),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scelte_3.add(new Scelta(35, context.getString(R.string.reliquie_composto_scena_3_scelta_5), "", false, getBenefici(35), getPossibiliCosti(35), 0, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(35),  tipoScelta.scenaCompostaSuccessiva,"", context));
        scene.add(new Scena(generaTitoloScena(3), generaDescrizioneScena(3), generaImmagine(3), "", scelte_3, context));
        //costruisco la quarta scena
        ArrayList<Scelta> scelte_4 = new ArrayList<>();
        // Scene 4 choices are marked scenaCompostaEsito, which sets them apart from the earlier
        // scenes. Costs: 41 esercito getValore(-2), 42 esercito getValore(-1), 43 chiesa
        // getValore(-2), 44 oro getValore(-2); 45 has none.
        Scelta scelta_4_1 = new Scelta(41, context.getString(R.string.loc_ui_reliquie_composto_scena_4_scelta_1), "", false, getBenefici(41), getPossibiliCosti(41), 25, String.valueOf(tipoCaratteristica.esercito), generaDescrizioneSuccesso(41),  tipoScelta.scenaCompostaEsito, "",context);
        scelte_4.add(scelta_4_1);
        scelte_4.add(new Scelta(42, context.getString(R.string.loc_ui_reliquie_composto_scena_4_scelta_2), "", false, getBenefici(42), getPossibiliCosti(42), 12, String.valueOf(tipoCaratteristica.vassalli), generaDescrizioneSuccesso(42),  tipoScelta.scenaCompostaEsito, "", context));
        scelte_4.add(new Scelta(43, context.getString(R.string.loc_ui_reliquie_composto_scena_4_scelta_3), "", false, getBenefici(43), getPossibiliCosti(43), 25, String.valueOf(tipoCaratteristica.chiesa), generaDescrizioneSuccesso(43),  tipoScelta.scenaCompostaEsito, "",context));
        scelte_4.add(new Scelta(44, context.getString(R.string.reliquie_composto_scena_4_scelta_4), "", false, getBenefici(44), getPossibiliCosti(44), 25, String.valueOf(tipoCaratteristica.oro), generaDescrizioneSuccesso(44),  tipoScelta.scenaCompostaEsito, "",context));
        scelte_4.add(new Scelta(45, context.getString(R.string.reliquie_composto_scena_4_scelta_5), "", false, getBenefici(45), getPossibiliCosti(45), 0, String.valueOf(tipoCaratteristica.dinastia), generaDescrizioneSuccesso(45),  tipoScelta.scenaCompostaEsito, "", context));
        scene.add(new Scena(generaTitoloScena(4), generaDescrizioneScena(4), generaImmagine(4), "", scelte_4, context));
        return scene;
    }

    @Override
    public String generaImmagine(int id_scena) {
        // Scenes have no image of their own; the event-level image comes from getImmagine.
        return "";
    }

    @Override
    public String generaTitoloScena(int id_scena) {
        // Scenes have no title of their own; every id gives an empty string.
        return "";
    }

    @Override
    public String generaDescrizioneScena(int id_scena) {
        // Each case adds a single candidate, so the random pick at the end has only one valid
        // index.
        ArrayList<String> stringhe_descrizioni = new ArrayList<>();
        // id_scena must be 1 to 4. Any other value leaves the list empty before the indexed get at
        // the end.
        switch (id_scena){
            case 1:
                stringhe_descrizioni.add(context.getString(R.string.loc_ui_reliquie_composto_scena_1_descrizione_1));
                break;
            case 2:
                stringhe_descrizioni.add(context.getString(R.string.reliquie_composto_scena_2_descrizione_1));
                 break;

            case 3:
                stringhe_descrizioni.add(context.getString(R.string.reliquie_composto_scena_3_descrizione_1));
                break;

            case 4:
                stringhe_descrizioni.add(context.getString(R.string.reliquie_composto_scena_4_descrizione_1));
                break;

        }
        // _TITOLO_ gets a newly generated title and _MONTAGNA_ the inherited soggetto field.
        return stringhe_descrizioni.get(Utility.getNumero(0, stringhe_descrizioni.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_MONTAGNA_", soggetto);

    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int id_scelta) {
        ArrayList<tipoCaratteristica> carat = new ArrayList<>();
        // Always empty, whatever the id.
        return carat;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        // Benefits exist only in scenes 1 and 2. Scene 1 ids pass 3 to Generatore.getValore and
        // scene 2 ids pass 2. Each choice raises exactly one characteristic, and the first
        // constructor argument is always 0.
        switch(id_scelta){
            case 11:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.cultura));
                break;

            case 12:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.esercito));
                break;

            case 13:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.nobilta));
                break;

            case 14:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCaratteristica.chiesa));
                break;

            case 21:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.chiesa));
                break;

            case 22:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.esercito));
                break;

            case 23:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.nobilta));
                break;

            case 24:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.vassalli));
                break;

            case 25:
                benefici.add(new InfluenzaCaratteristiche(0, Generatore.getValore(2), tipoCaratteristica.fazioni));
                break;

            // Ids 31–35 and 41–45 land here and get an empty list.
            default:
                break;
        }
        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        // Costs exist only in scenes 3 and 4, and each costed id lowers exactly one characteristic
        // through a negative getValore argument.
        switch(id_scelta) {
            case 31:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.cultura));
                break;

            case 32:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-3), tipoCaratteristica.oro));
                break;

            case 33:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                 break;

            case 34:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.oro));
                break;

            case 41:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.esercito));
                break;

            case 42:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.esercito));
                break;

            case 43:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.chiesa));
                break;

            case 44:
                costi.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-2), tipoCaratteristica.oro));
                break;

            // Ids 11–25, 35 and 45 get no costs.
            default:
                break;

        }

        return costi;
    }

    @Override
    public String generaDescrizioneFallimento(int id_scena) {
        // Failure text is empty for every id.
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int id_scena) {
        // Only ids 11 and 13 get a resource string; every other id keeps the empty default.
        String descrizione_successo = "";
        switch (id_scena) {
            case 11:
                descrizione_successo = context.getString(R.string.reliquie_composto_successo);
                break;

            case 13:
                descrizione_successo = context.getString(R.string.reliquie_composto_fallimento);
                break;

            default:
                break;
        }
        // On the empty default the replace has nothing to substitute, so the result stays empty.
        return  descrizione_successo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String getSoggetto() {
        // A new mountain name is generated on each call.
        return Generatore.generaNome(tipoNome.montagna, context);
    }

    @Override
    public boolean getEventoStorico() {
        // Marks the event as not historical.
        return  false;
    }

    @Override
    public String getImmagine() {
        // Event-level image name, used instead of the per-scene images, which are empty.
        return "evento_reliquie_composto";
    }


}
