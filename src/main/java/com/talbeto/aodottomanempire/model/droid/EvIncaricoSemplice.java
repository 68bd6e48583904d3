/*
 * Defines a one-scene event of type intrigo built around a successor from the family data.
 * getSoggetto packs the first successor's name, a trait percentage and the character id into one
 * string separated by "|". getNomeSoggetto later takes back only the part before the "|" so the
 * name can appear in choice text. getScene builds three choices, shows them in random order and
 * adds a back choice at the end. getBenefici and getPossibiliCosti turn a choice id into at most
 * one characteristic change.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvIncaricoSemplice extends Evento {

    public EvIncaricoSemplice(int id, String soggetto, int durata, int importanza, int dinastia, Context context) {
        super(id, soggetto, durata, importanza, dinastia, context);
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
    public String getTitolo() {
        return context.getString(R.string.incaricodelicato_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.incaricodelicato_semplice_evento_descrizione);
    }

    @Override
    public String getSoggetto() {
        // Falls back to a freshly generated noble's name when DatiParente has no successor.
        // Otherwise it takes the first entry of the list.
        ArrayList<DatiParente> parenti = DatiParente.getDatiParentePerSuccessione(context);
        String soggetto = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
        if (parenti.size() > 0) {
            DatiPersonaggio pers = DatiPersonaggio.getDatiPersonaggio(parenti.get(0).id_personaggio, context);
            soggetto = pers.nomeCompleto;
            Parente parente = new Parente(parenti.get(0), context);
            // The percentage is padded to two digits, so a value of 7 becomes "07". The text after
            // the "|" is the character id, so the result looks like "Name (label: 07)|42".
            soggetto += " (" + context.getString(R.string.albgen_eti_tratti_positivi) + ": " + String.format("%02d", parente.percTrattiPositivi) + ")|" + String.valueOf(pers.Id);
        }

        return soggetto;
    }

    public String getNomeSoggetto() {
        // Reads the stored soggetto field, not getSoggetto, and keeps only the text before the
        // first "|". A fallback noble name without the separator is returned whole.
        String soggetto = this.soggetto;

        if (this.soggetto.contains("|"))
            soggetto = this.soggetto.split("\\|")[0];

        return soggetto;
    }

    @Override
    public String getImmagine() {
        return "evento_incaricodelicato_semplice";
    }

    @Override
    public String getSoundtrack() {
        Suono suono = new Suono(tipoSuono.misteriosa_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> scelte;
        // scena 1
        scelte = new ArrayList<Scelta>();
        // The fixed values 70, 60 and 40 sit in the same position where the compound event draws a
        // random number. Choice 1 passes its own failure and success texts through
        // generaDescrizioneFallimento and generaDescrizioneSuccesso.
        Scelta scelta = new Scelta(1, context.getString(R.string.incaricodelicato_semplice_scena_1_scelta_1), "", false, getBenefici(1), getPossibiliCosti(1), 70, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsitoMorte, "", context);
        scelte.add(scelta);

        // Choice 2 names the stored successor through getNomeSoggetto and uses
        // mostraEsitoMorteParente, so its outcome is tied to that relative.
        scelta = new Scelta(2, context.getString(R.string.incaricodelicato_semplice_scena_1_scelta_2).replace("_NOME_", getNomeSoggetto()), "", false, getBenefici(2), getPossibiliCosti(2), 60, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsitoMorteParente, "", context);
        scelte.add(scelta);

        // A new noble is generated just for the text of choice 3. This name is separate from the
        // event's soggetto.
        String nomePersonaggio = new Personaggio(tipoPersonaggio.nobile, context).nomeCompleto;
        scelta = new Scelta(3, context.getString(R.string.incaricodelicato_semplice_scena_1_scelta_3).replace("_NOME_", nomePersonaggio), "", false, getBenefici(3), getPossibiliCosti(3), 40, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context);
        scelte.add(scelta);

        ArrayList<Scelta> scelteDaVisualizzare = new ArrayList<Scelta>();
        // The loop keeps drawing random indices and skips any choice already taken. With exactly
        // three candidates, it ends once all three are listed in random order. Fewer than three
        // distinct choices would keep it from ever finishing.
        while (scelteDaVisualizzare.size() < 3) {
            Scelta sceltaCorrente = scelte.get(Utility.getNumero(0, scelte.size()));
            if (!scelteDaVisualizzare.contains(sceltaCorrente))
                scelteDaVisualizzare.add(sceltaCorrente);
        }
        // The back choice uses id 13, which has no case in getBenefici or getPossibiliCosti, so
        // both of its lists are empty. It is added after the shuffle, so it always appears last.
        Scelta scelta_indietro = new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context);
        scelteDaVisualizzare.add(scelta_indietro);

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelteDaVisualizzare, context));

        return scene;
    }

    @Override
    public String generaTitoloScena(int numeroScena) {
        // Any scene number other than 1 leaves the list empty, and the get call below then throws.
        ArrayList<String> possibilita = new ArrayList<String>();

        if (numeroScena == 1) {
            possibilita.add(context.getString(R.string.incaricodelicato_semplice_scena_1_titolo_1));
            possibilita.add(context.getString(R.string.incaricodelicato_semplice_scena_1_titolo_2));
        } // if

        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {
        ArrayList<String> possibilita = new ArrayList<String>();

        if (numeroScena == 1) {
            possibilita.add(context.getString(R.string.incaricodelicato_semplice_scena_1_descrizione_1));
            possibilita.add(context.getString(R.string.incaricodelicato_semplice_scena_1_descrizione_2));
        } // if

        // Here _NOME_ becomes a kingdom name from Generatore, unlike the choice texts, where it
        // means the successor or a generated noble.
        return possibilita.get(Utility.getNumero(0, possibilita.size())).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_NOME_", Generatore.generaNome(tipoNome.regno, context));
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        // The same success text is used for every choice id. Only the _TITOLO_ value changes from
        // call to call.
        return context.getString(R.string.incaricodelicato_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        return context.getString(R.string.incaricodelicato_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();
        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<InfluenzaCaratteristiche>();
        // modificatore starts at Generatore.getValore(0) and is replaced only by a matching case,
        // so an unmatched id ends with an empty list.
        int modificatore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche_possibili = new ArrayList<tipoCaratteristica>();
        switch (idScelta) {
            case 1: modificatore = Generatore.getValore(3);
                    caratteristiche_possibili.add(tipoCaratteristica.vassalli);
                    break;
            case 2: modificatore = Generatore.getValore(3);
                    caratteristiche_possibili.add(tipoCaratteristica.vassalli);
                    break;
            case 3: modificatore = Generatore.getValore(3);
                    caratteristiche_possibili.add(tipoCaratteristica.vassalli);
                    break;
        } // switch

        ArrayList<tipoCaratteristica> caratteristiche_da_modificare = new ArrayList<tipoCaratteristica>();

        if (caratteristiche_possibili.size() > 0) {
            // With a single candidate, the loop runs until that one characteristic is picked. The
            // result is always a single beneficio of vassalli at getValore(3) for choices 1 to 3.
            while (caratteristiche_da_modificare.size() != 1) {
                tipoCaratteristica caratteristica = caratteristiche_possibili.get(Utility.getNumero(0, caratteristiche_possibili.size()));
                if (!caratteristiche_da_modificare.contains(caratteristica))
                    caratteristiche_da_modificare.add(caratteristica);
            }
            for (int i = 0; i < caratteristiche_da_modificare.size(); i++){
                InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0, modificatore, caratteristiche_da_modificare.get(i));
                benefici.add(beneficio);
            } // for
        }

        return benefici;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();
        int modificatore = Generatore.getValore(0);
        ArrayList<tipoCaratteristica> caratteristiche_possibili = new ArrayList<tipoCaratteristica>();
        // Only choice 3 has a cost: nobilta at getValore(-2). Choices 1 and 2, and the back choice
        // 13, get an empty list.
        switch (idScelta) {
            case 3: modificatore = Generatore.getValore(-2);
                    caratteristiche_possibili.add(tipoCaratteristica.nobilta);
                    break;
        } // switch

        ArrayList<tipoCaratteristica> caratteristiche_da_modificare = new ArrayList<tipoCaratteristica>();

        if (caratteristiche_possibili.size() > 0) {
            // This is the same single-pick loop as in getBenefici. It needs
            // caratteristiche_possibili to be non-empty, which the surrounding if guarantees.
            while (caratteristiche_da_modificare.size() != 1) {
                tipoCaratteristica caratteristica = caratteristiche_possibili.get(Utility.getNumero(0, caratteristiche_possibili.size()));
                if (!caratteristiche_da_modificare.contains(caratteristica))
                    caratteristiche_da_modificare.add(caratteristica);
            }
            for (int i = 0; i < caratteristiche_da_modificare.size(); i++){
                InfluenzaCaratteristiche costo = new InfluenzaCaratteristiche(0, modificatore, caratteristiche_da_modificare.get(i));
                costi.add(costo);
            } // for
        }

        return costi;
    }

    @Override
    public String generaImmagine(int numeroScena) {
        String immagine = "evento_incaricodelicato_semplice";

        return immagine;
    }

}// evento incarico_semplice
