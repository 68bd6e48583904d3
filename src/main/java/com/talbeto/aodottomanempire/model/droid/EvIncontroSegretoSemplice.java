/*
 * Defines an intrigue event with a single simple scene. Its three choices are shuffled into random
 * order and followed by a fixed go-back choice with id 13. getSoggetto picks the first entry of
 * DatiParente.getDatiParentePiuSleale and encodes it as "name (label: NN)|id", falling back to a
 * newly generated noble's name. getNomeSoggetto strips any "|id" from the soggetto field before
 * the name goes into texts. getScene calls getBenefici, getPossibiliCosti and the outcome
 * generators with choice numbers 1–3 and 13, so those methods must accept every one of those
 * numbers.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvIncontroSegretoSemplice extends Evento{
    public EvIncontroSegretoSemplice(int id, String soggetto, int stagione, int livelloSegretezza, int livelloProgetto, Context context) {
        super(id, soggetto, stagione, livelloSegretezza, livelloProgetto, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.intrigo;
    }

    @Override
    public String getSoggetto() {
        // Only the first entry of the returned list is used. The fallback noble is always created,
        // even when a relative later replaces it.
        ArrayList<DatiParente> parentiDaUsare = DatiParente.getDatiParentePiuSleale(context);
        String soggetto = (new Personaggio(tipoPersonaggio.nobile, context)).nomeCompleto;
        // On an empty list the fallback name is returned with no "|id" suffix, so getNomeSoggetto
        // leaves it whole.
        if(parentiDaUsare.size() > 0){
            DatiPersonaggio datiPersonaggio = DatiPersonaggio.getDatiPersonaggio(parentiDaUsare.get(0).id_personaggio, context);
            // Example: a character NAME with Id 42 and 7 percent positive traits gives "NAME
            // (label: 07)|42". %02d pads to at least two digits but never truncates, so 100 stays
            // "100".
            soggetto = datiPersonaggio.nomeCompleto + " (" + context.getString(R.string.albgen_eti_tratti_positivi) + ": " + String.format("%02d", new Parente(parentiDaUsare.get(0), context).percTrattiPositivi) + ")|" + String.valueOf(datiPersonaggio.Id);
        }
        return soggetto;
    }

    public String getNomeSoggetto(){
        // il soggetto può avere la forma "nome|id": si tiene solo il nome
        String nomeSoggetto = soggetto;
        // split takes a regular expression, so the pipe must be escaped; only the part before the
        // first pipe is kept.
        if(soggetto.contains("|")){
            nomeSoggetto = soggetto.split("\\|")[0];
        }
        return nomeSoggetto;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.incontro_segreto_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.incontro_segreto_semplice_evento_descrizione);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {
        return "evento_incontrosegreto_semplice";
    }

    @Override
    public String getSoundtrack() {
        return (new Suono(tipoSuono.misteriosa_corta)).url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();

        Scelta scelta;
        // URnum numbers the choices 1, 2, 3 in creation order, matching the literal numbers passed
        // to the per-choice methods on the same line.
        int URnum = 1;
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();
        // Choices 1 and 2 pass 100 in the numeric slot and choice 3 passes 50. Each also has its
        // own tipoScelta: mostraEsito, morteParente, mostraEsitoMorte.
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_segreto_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_segreto_semplice_scena_1_scelta_2), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.morteParente, "", context);
        sceltePossibili.add(scelta);
        scelta = new Scelta(URnum++, context.getString(R.string.incontro_segreto_semplice_scena_1_scelta_3), "", false, getBenefici(3), getPossibiliCosti(3), 50, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsitoMorte, "", context);
        sceltePossibili.add(scelta);

        ArrayList<Scelta> scelte = new ArrayList<>();
        Scelta sceltaScelta;
        // Random draws are retried until all three distinct choices are taken, which yields a
        // random permutation. The loop needs at least three distinct entries in sceltePossibili,
        // or it never ends.
        while (scelte.size() < 3) {
            sceltaScelta = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if (!scelte.contains(sceltaScelta)) {
                scelte.add(sceltaScelta);
            }
        }
        // Appended after the shuffle, so the go-back choice is always last. Id 13 matches no
        // branch in getBenefici or getPossibiliCosti, so both return empty lists.
        scelta = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelte.add(scelta);

        Scena scena = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context);
        scene.add(scena);
        return scene;
    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {
        // The scelta argument is ignored: every choice shares one success text. Each call inserts
        // a freshly generated title.
        return context.getString(R.string.incontro_segreto_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {
        return context.getString(R.string.incontro_segreto_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaImmagine(int scena) {
        return "evento_incontrosegreto_semplice";
    }

    @Override
    public String generaTitoloScena(int scena) {
        // Only scene 1 has candidate texts; any other number leaves the list empty and the get
        // below throws.
        ArrayList<String> possibilita = new ArrayList<>();
        if(scena == 1) {
            possibilita.add(context.getString(R.string.incontro_segreto_semplice_scena_1_titolo_1));
            possibilita.add(context.getString(R.string.incontro_segreto_semplice_scena_1_titolo_2));
        }
        String titolo = possibilita.get(Utility.getNumero(0, possibilita.size()));
        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> possibilita = new ArrayList<>();
        if(scena == 1) {
            possibilita.add(context.getString(R.string.incontro_segreto_semplice_scena_1_descrizione_1));
            possibilita.add(context.getString(R.string.incontro_segreto_semplice_scena_1_descrizione_2));
        }
        String descrizione = possibilita.get(Utility.getNumero(0, possibilita.size()));
        // _NOME_ receives the subject without its "|id" suffix, via getNomeSoggetto.
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", getNomeSoggetto());
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scelta) {
        // No characteristic is tied to any choice; the list is empty for every input.
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {
        // Defaults are two characteristics at getValore(0). Choice 1 narrows this to one, while a
        // number outside 1–3, such as 13, adds no candidates and so yields no influence.
        int maxCaratteristiche = 2;
        int valore = Generatore.getValore(0);
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheDaProbare = new ArrayList<>();

        if(scelta == 1){
            maxCaratteristiche = 1;
            valore = Generatore.getValore(3);
            caratteristicheDaProbare.add(tipoCaratteristica.nobilta);
        }
        else if (scelta == 2) {
            valore = Generatore.getValore(3);
            caratteristicheDaProbare.add(tipoCaratteristica.oro);
            caratteristicheDaProbare.add(tipoCaratteristica.ferro);
            caratteristicheDaProbare.add(tipoCaratteristica.pietra);
            caratteristicheDaProbare.add(tipoCaratteristica.cibo);
        }
        else if (scelta == 3) {
            valore = Generatore.getValore(2);
            caratteristicheDaProbare.add(tipoCaratteristica.nobilta);
            caratteristicheDaProbare.add(tipoCaratteristica.vassalli);
            caratteristicheDaProbare.add(tipoCaratteristica.chiesa);
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if(caratteristicheDaProbare.size() > 0) {
            // Distinct characteristics are drawn at random until maxCaratteristiche are picked,
            // e.g. choice 2 takes 2 of oro, ferro, pietra, cibo. maxCaratteristiche must not
            // exceed the candidate count, or the loop never stops.
            while (caratteristiche.size() != maxCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheDaProbare.get(Utility.getNumero(0, caratteristicheDaProbare.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int iii = 0; iii < caratteristiche.size(); iii++) {
                // Every picked characteristic gets the same valore, drawn once by the branch
                // above.
                influssi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(iii)));
            }
        }
        return influssi;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {
        ArrayList<InfluenzaCaratteristiche> influssi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristicheDaProbare = new ArrayList<>();
        // Costs always pick a single characteristic: oro for choice 1 and nobilta for choice 2.
        // Choice 3 and the go-back choice 13 have no candidates and therefore no cost.
        int maxCaratteristiche = 1;
        int valore = Generatore.getValore(0);
        if (scelta == 1) {
            valore = Generatore.getValore(-2);
            caratteristicheDaProbare.add(tipoCaratteristica.oro);
        }
        else if(scelta == 2){
            valore = Generatore.getValore(-2);
            caratteristicheDaProbare.add(tipoCaratteristica.nobilta);
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if(caratteristicheDaProbare.size() > 0) {
            while (caratteristiche.size() != maxCaratteristiche) {
                tipoCaratteristica caratteristica = caratteristicheDaProbare.get(Utility.getNumero(0, caratteristicheDaProbare.size()));
                if (!caratteristiche.contains(caratteristica)) {
                    caratteristiche.add(caratteristica);
                }
            }
            for (int iii = 0; iii < caratteristiche.size(); iii++) {
                influssi.add(new InfluenzaCaratteristiche(0, valore, caratteristiche.get(iii)));
            }
        }
        return influssi;
    }
}
