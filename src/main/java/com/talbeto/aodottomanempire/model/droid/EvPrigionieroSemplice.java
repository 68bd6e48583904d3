/*
 * Builds a one-scene intrigue event about a prisoner. getSoggetto rolls who the prisoner is and
 * returns a pipe-separated string "name|id|type": types 1, 2 and 3 are a commoner, a soldier and a
 * churchman, and type 4 is a court member taken from the succession list. getTipoPrigioniero and
 * getNomeSoggetto split the inherited soggetto field back into those parts. getScene uses the type
 * to decide how the first two choices resolve. getBenefici and getPossibiliCosti run while each
 * choice is built and read the type again to pick the groups that gain or lose, so soggetto must
 * be set before getScene runs.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class EvPrigionieroSemplice extends Evento{

    public EvPrigionieroSemplice(int id, String titolo, int attributoMinimo, int attributoMassimo, int peso, Context context){
        super(id, titolo, attributoMinimo, attributoMassimo, peso, context);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.intrigo;
    }
    @Override
    public boolean getEventoStorico(){
        return false;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.prigioniero_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.prigioniero_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_prigioniero_semplice";
    }

    @Override
    public String getSoundtrack() {
        Suono s = new Suono(tipoSuono.misteriosa_corta);
        return s.url_suono;
    }

    @Override
    public String getSoggetto() {
        String risultato="";
        // A roll above 3 picks a court member, and 1, 2 and 3 each map to one kind of ordinary
        // prisoner. The last field of the result is the type code that getTipoPrigioniero reads
        // later.
        int testa = Utility.getNumero(1,6);
        if(testa>3){
            ArrayList<DatiParente> p = DatiParente.getDatiParentePerSuccessione(context);

            //Seleziona un componente della corte a caso
            if(p.size()>0) {
                // The roll is used directly as an index into p, and the same entry supplies both
                // the character data and the Parente that gives the traits percentage.
                int i = Utility.getNumero(0, p.size());
                DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(p.get(i).id_personaggio,context);
                Parente par = new Parente(p.get(i), context);
                // A court prisoner's name is followed by the positive-traits percentage padded to
                // two digits, so 7 shows as "07". The character's Id and type 4 come after it,
                // while ordinary prisoners put 0 in the id field.
                risultato = dp.nomeCompleto + " ("+context.getString(R.string.albgen_eti_tratti_positivi)+": "+ String.format("%02d",par.percTrattiPositivi)+")|"+ String.valueOf(dp.Id)+"|4";
            }
        }
        else{
            //Popolano
            if(testa==1){
                Personaggio presa = new Personaggio(tipoPersonaggio.popolano, context);
                risultato = presa.nomeCompleto+"|0|"+"1";
            }

            //Esercito
            if(testa==2){
                Personaggio presa = new Personaggio(tipoPersonaggio.esercito, context);
                risultato = presa.nomeCompleto+"|0|"+"2";
            }

            //Chiesa
            if(testa==3){
                Personaggio presa = new Personaggio(tipoPersonaggio.chiesa, context);
                risultato = presa.nomeCompleto+"|0|"+"3";
            }

        }
        return risultato;
    }

    public String getTipoPrigioniero(){
        String risultato = soggetto;
        if(soggetto.contains("|")){
            String sep[] = new String[1]; sep[0]="|";
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // would split between every character. For example, "Name|0|2" yields "2". A soggetto
            // without "|" is returned whole.
            risultato = soggetto.split("\\|")[2];
        }
        return risultato;
    }
    public String getNomeSoggetto(){
        String risultato = soggetto;
        if(soggetto.contains("|")){
            String sep[] = new String[1]; sep[0]="|";
            // The first field is the display name, and for a court member it still carries the
            // traits suffix in parentheses.
            risultato = soggetto.split("\\|")[0];
        }
        return risultato;
    }
    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<Scena>();

        // The type is read once here. Type "4" switches the first two choices to the variants for
        // a relative's death, so a court prisoner's outcome is handled differently.
        String tipo = this.getTipoPrigioniero();

        //Selezione casuale di 3 scelte
        ArrayList<Scelta> sceltePossibili = new ArrayList<Scelta>();

        Scelta sceltaUno     = new Scelta(1, context.getString(R.string.prigioniero_semplice_scena_1_scelta_1),"", false, getBenefici(1), getPossibiliCosti(1), 0, this.generaDescrizioneFallimento(1), this.generaDescrizioneSuccesso(1), tipoScelta.mostraEsito,"", context);
        if(tipo.equals("4")){
            sceltaUno.tipo = tipoScelta.morteParente;
        }
        sceltePossibili.add(sceltaUno);
        Scelta sceltaDue     = new Scelta(2, context.getString(R.string.prigioniero_semplice_scena_1_scelta_2),"", false, getBenefici(2), getPossibiliCosti(2), 40, this.generaDescrizioneFallimento(2), this.generaDescrizioneSuccesso(2), tipoScelta.mostraEsito,"", context);
        if(tipo.equals("4")){
            sceltaDue.tipo = tipoScelta.mostraEsitoMorteParente;
        }
        sceltePossibili.add(sceltaDue);
        sceltePossibili.add(new Scelta(3, context.getString(R.string.prigioniero_semplice_scena_1_scelta_3),"", false, getBenefici(3), getPossibiliCosti(3), 80, this.generaDescrizioneFallimento(3), this.generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"", context));

        ArrayList<Scelta> sceltePresentate = new ArrayList<Scelta>();
        // The loop draws without repeats from exactly three candidates and stops at three, so
        // every choice is kept and only their order becomes random.
        while(sceltePresentate.size()<3){
            Scelta s = sceltePossibili.get(Utility.getNumero(0, sceltePossibili.size()));
            if(!sceltePresentate.contains(s)){
                sceltePresentate.add(s);
            }
        }

        // The go-back choice, id 13, is always added last and outside the shuffle. No branch of
        // getBenefici or getPossibiliCosti matches id 13, so it has no benefits or costs.
        sceltePresentate.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"",sceltePresentate, context));

        return scene;

    }

    @Override
    public String generaDescrizioneSuccesso(int numeroScena){
        // numeroScena is ignored, so every choice gets the same success text, with a freshly
        // generated title on each call.
        String dess = context.getString(R.string.prigioniero_semplice_scena_1_successo);
        dess = dess.replace("_TITOLO_", Generatore.generaTitolo(context));
        return dess;
    }


    @Override
    public String generaDescrizioneFallimento(int numeroScena){
        // The failure text works the same way as the success text: one fixed string with a newly
        // generated title.
        String dess = context.getString(R.string.prigioniero_semplice_scena_1_fallimento);
        dess = dess.replace("_TITOLO_", Generatore.generaTitolo(context));
        return dess;
    }
    @Override
    public String generaTitoloScena(int idScena) {

        ArrayList<String> titoli = new ArrayList<String>();

        // Only scene 1 has candidate titles; one of the two is picked at random before _TITOLO_ is
        // filled in.
        if(idScena==1){

            titoli.add(context.getString(R.string.prigioniero_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.prigioniero_semplice_scena_1_titolo_2));

        }

        String titolo = titoli.get(Utility.getNumero(0, titoli.size()));
        titolo = titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
        return titolo;
    }
    @Override
    public String generaDescrizioneScena(int idScena) {

        ArrayList<String> descrizioni = new ArrayList<String>();

        if(idScena==1){

            descrizioni.add(context.getString(R.string.prigioniero_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.prigioniero_semplice_scena_1_descrizione_2));

        }

        String desc = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
        desc = desc.replace("_TITOLO_", Generatore.generaTitolo(context));

        String reg = Generatore.generaNome(tipoNome.regno,context);
        // _NOME_ takes the prisoner's name from soggetto, and _REGNO_ takes a newly generated
        // kingdom name.
        desc = desc.replace("_NOME_", this.getNomeSoggetto()); //Quello con nome
        desc = desc.replace("_REGNO_", reg);


        return desc;
    }
    @Override
    public String generaImmagine(int idScena) {
        return "evento_prigioniero_semplice";
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta){
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();

        return caratteristiche;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta){
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<InfluenzaCaratteristiche>();

        ArrayList<tipoCaratteristica> possibilita = new ArrayList<tipoCaratteristica>();
        String priogioniero = getTipoPrigioniero();
        // This default is used only when the id matches no branch below, and then possibilita
        // stays empty, so it is never applied.
        int valore = Generatore.getValore(0);
        int numeroBeneficiate=1;

        // Choice 1 grants nothing: numeroBeneficiate is 0 and possibilita stays empty, so the
        // drawing step below is skipped.
        if(idScelta==1){
            valore = Generatore.getValore(0);
            numeroBeneficiate=0;
        }
        // Choices 2 and 3 pick the two groups linked to the prisoner's type. Any type other than
        // 1, 2 or 3, including court member 4, falls through to nobilta and vassalli. Choice 3
        // differs only in the level passed to Generatore.getValore.
        if(idScelta==2){
            valore = Generatore.getValore(2);
            if(priogioniero.equals("1")){
                possibilita.add(tipoCaratteristica.popolo);
                possibilita.add(tipoCaratteristica.servi);
            }
            else if(priogioniero.equals("2")){
                possibilita.add(tipoCaratteristica.esercito);
                possibilita.add(tipoCaratteristica.barbari);
            }
            else if(priogioniero.equals("3")){
                possibilita.add(tipoCaratteristica.chiesa);
                possibilita.add(tipoCaratteristica.fazioni);
            }
            else{
                possibilita.add(tipoCaratteristica.nobilta);
                possibilita.add(tipoCaratteristica.vassalli);
            }
            numeroBeneficiate=2;
        }
        if(idScelta==3){
            valore = Generatore.getValore(3);
            if(priogioniero.equals("1")){
                possibilita.add(tipoCaratteristica.popolo);
                possibilita.add(tipoCaratteristica.servi);
            }
            else if(priogioniero.equals("2")){
                possibilita.add(tipoCaratteristica.esercito);
                possibilita.add(tipoCaratteristica.barbari);
            }
            else if(priogioniero.equals("3")){
                possibilita.add(tipoCaratteristica.chiesa);
                possibilita.add(tipoCaratteristica.fazioni);
            }
            else{
                possibilita.add(tipoCaratteristica.nobilta);
                possibilita.add(tipoCaratteristica.vassalli);
            }
            numeroBeneficiate=2;
        }

        ArrayList<tipoCaratteristica> bca = new ArrayList<tipoCaratteristica>();
        if(possibilita.size()>0){
            // Because numeroBeneficiate equals the size of the pair, the random draw without
            // repeats always ends with both groups, each getting the same valore. For example,
            // type 2 with choice 3 gives esercito and barbari, both at getValore(3).
            while(bca.size()!=numeroBeneficiate){
                tipoCaratteristica tc = possibilita.get(Utility.getNumero(0, possibilita.size()));
                if(!bca.contains(tc)){
                    bca.add(tc);
                }
            }

            for(int i=0;(i < bca.size());i++){
                influenze.add(new InfluenzaCaratteristiche(0, valore, bca.get(i)));
            }

        }

        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<InfluenzaCaratteristiche>();

        ArrayList<tipoCaratteristica> possibilita = new ArrayList<tipoCaratteristica>();
        String priogioniero = getTipoPrigioniero();

        int valore = Generatore.getValore(0);
        int numeroBeneficiate=1;
        if(idScelta==1){
            // Choice 1 costs the same groups that choice 2 rewards. The level is -2, or -3 for a
            // court member, whose else branch replaces the value.
            valore = Generatore.getValore(-2);
            if(priogioniero.equals("1")){
                possibilita.add(tipoCaratteristica.popolo);
                possibilita.add(tipoCaratteristica.servi);
            }
            else if(priogioniero.equals("2")){
                possibilita.add(tipoCaratteristica.esercito);
                possibilita.add(tipoCaratteristica.barbari);
            }
            else if(priogioniero.equals("3")){
                possibilita.add(tipoCaratteristica.chiesa);
                possibilita.add(tipoCaratteristica.fazioni);
            }
            else{
                valore = Generatore.getValore(-3);
                possibilita.add(tipoCaratteristica.nobilta);
                possibilita.add(tipoCaratteristica.vassalli);
            }
            numeroBeneficiate=2;
        }
        if(idScelta==2){
            // Choices 2 and 3 cost gold plus one resource tied to the prisoner's type. A court
            // member has three candidates, so two of cultura, scienza and oro are drawn at random,
            // for example scienza and oro, each at getValore(-2) for choice 2.
            valore = Generatore.getValore(-1);
            if(priogioniero.equals("1")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.cibo);
            }
            else if(priogioniero.equals("2")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.scienza);
            }
            else if(priogioniero.equals("3")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.cultura);
            }
            else{
                valore = Generatore.getValore(-2);
                possibilita.add(tipoCaratteristica.cultura);
                possibilita.add(tipoCaratteristica.scienza);
                possibilita.add(tipoCaratteristica.oro);
            }
            numeroBeneficiate=2;
        }
        if(idScelta==3){
            valore = Generatore.getValore(-2);
            if(priogioniero.equals("1")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.cibo);
            }
            else if(priogioniero.equals("2")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.scienza);
            }
            else if(priogioniero.equals("3")){
                possibilita.add(tipoCaratteristica.oro);
                possibilita.add(tipoCaratteristica.cultura);
            }
            else{
                valore = Generatore.getValore(-3);
                possibilita.add(tipoCaratteristica.cultura);
                possibilita.add(tipoCaratteristica.scienza);
                possibilita.add(tipoCaratteristica.oro);
            }
            numeroBeneficiate=2;
        }

        ArrayList<tipoCaratteristica> bca = new ArrayList<tipoCaratteristica>();
        if(possibilita.size()>0){
            // Exactly two distinct groups are drawn. With a pair that means both; with the court
            // member's three candidates, one is left out at random.
            while(bca.size()!=numeroBeneficiate){
                tipoCaratteristica tc = possibilita.get(Utility.getNumero(0, possibilita.size()));
                if(!bca.contains(tc)){
                    bca.add(tc);
                }
            }

            for(int i=0;(i < bca.size());i++){
                costi.add(new InfluenzaCaratteristiche(0, valore, bca.get(i)));
            }

        }

        return costi;

    }
}
