/*
 * Builds an officeholder on top of Personaggio. It loads obedience, competence, training and
 * maximum age from the stored assignment record for an id and role code, then derives a skill
 * score, display strings and an XP cost. Both constructors end in generaInformazioniAggiuntive,
 * which must run after the four stats are set because skill, descriptions and cost are computed
 * from them. The importing constructor also generates and saves the stats when no record exists
 * yet. Static helpers map a skill score to one of six levels (0 to 5) and its label, and sum a
 * relative's ability bonuses for a role.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;
import java.util.Locale;

public class Funzionario extends Personaggio {

    public String descEta;
    public String descCompetenza;
    /**
     * Record read in the constructors; its stats are copied into the public fields and it is not
     * read again afterwards.
     */
    private DatiPersonaggioIncarichi datiIncarichi;
    public int obbedienza;
    public int competenza;
    public int formazione;
    /**
     * For relatives this is overwritten with the relative's own eta_max in
     * generaInformazioniAggiuntive.
     */
    public int etàMax;
    /**
     * Always formazione plus competenza, computed after any relative bonus has been added to
     * competenza.
     */
    public int skill;
    /**
     * Zero for relatives; for others it depends on competenza alone, not on skill.
     */
    public int costoXP;
    public String descSkill;
    public String descrizione;
    public String descParentela;
    public String descCosto;
    /**
     * Role code from the constructor; it picks the talent in the importing constructor and the
     * bonus field in getBonusDaAbilitaParente.
     */
    public int codice_tipo;

    /**
     * Copies the four stored stats straight from the assignment record, then derives the remaining
     * fields.
     */
    public Funzionario(int id, int i_tipo, Context context) {
        super(id, context);
        codice_tipo = i_tipo;
        Context contesto = this.context;
        //recupera i dati dell'incarico, poi del personaggio
        datiIncarichi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(id, i_tipo, contesto);
        obbedienza = datiIncarichi.obbedienza;
        competenza = datiIncarichi.competenza;
        formazione = datiIncarichi.formazione;
        etàMax = datiIncarichi.eta_max;
        // Runs after super, so tipo and età set by Personaggio are already available there.
        generaInformazioniAggiuntive(id);
    }

    /**
     * Importing constructor: if the assignment record is missing, it creates the stats and writes
     * them so later loads take the copy branch instead.
     */
    public Funzionario(int id, int iTipo, boolean isImportazione, Context context) {
        super(id, context);
        Context contesto = this.context;
        codice_tipo = iTipo;
        datiIncarichi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(id, iTipo, contesto);
        // An id_personaggio of -1 marks that no stored record was found for this id and role.
        if (datiIncarichi.id_personaggio==-1) {
            if (tipo == tipoPersonaggio.parente) {
                DatiParente d = DatiParente.getDatiParente(contesto,id);
                // Relatives start at 0 competence, 100 obedience and 0 training; etàMax is still
                // its default 0 when the record is written below.
                competenza=0;
                obbedienza=100;
                formazione=0;
                //la competenza dipende dal talento legato all'incarico
                if (codice_tipo==Parametri.TIPO_PERS_SINDACO()){
                    Talento t=new Talento(tipoTalento.talento_amministrazione,contesto);
                    // Competence is talent score times modifier, e.g. punteggio 3 and modificatore
                    // 10 give 30; role codes outside the four keep 0.
                    competenza=t.punteggio*t.modificatore;
                }
                else if (codice_tipo==Parametri.TIPO_PERS_GENERALE()){
                    Talento t=new Talento(tipoTalento.talento_arteguerra,contesto);
                    competenza=t.punteggio*t.modificatore;
                }
                else if (codice_tipo==Parametri.TIPO_PERS_SPIA()){
                    Talento t=new Talento(tipoTalento.talento_spionaggio,contesto);
                    competenza=t.punteggio*t.modificatore;
                }
                else if (codice_tipo==Parametri.TIPO_PERS_AMBASCIATORE()){
                    Talento t=new Talento(tipoTalento.talento_retorica,contesto);
                    competenza=t.punteggio*t.modificatore;
                }
            }
            else {
                // Non-relatives get random stats within the bounds passed to Utility.getNumero:
                // training 1-30, max age 80-90, competence 20-40, obedience 40-80.
                formazione = Utility.getNumero(1, 30);
                etàMax = Utility.getNumero(80, 90);
                competenza = Utility.getNumero(20, 40);
                obbedienza = Utility.getNumero(40, 80);
            }
            //salva i dati supplementari
            boolean isParente = (tipo==tipoPersonaggio.parente);
            // Uses the running activity's database when there is one, otherwise opens a
            // DataBaseBOT on the context, so this also works with no MainActivity instance.
            MainActivity gameHandler= MainActivity.getInstance();
            DataBaseBOT database=null;
            if (gameHandler!=null)
                database =  gameHandler.getDb();
            else
                database = new DataBaseBOT(contesto);
            // The last field stores 1 for relatives and 0 otherwise; the middle counters start at
            // zero.
            database.inserisciDatiPersonaggioIncarichi(new DatiPersonaggioIncarichi(id, codice_tipo,  etàMax, formazione, competenza, obbedienza, 0, 0,0,0,0,(isParente ? 1 : 0)));
        }
        else{
            // Record found: copy the stored values unchanged.
            obbedienza = datiIncarichi.obbedienza;
            competenza = datiIncarichi.competenza;
            formazione = datiIncarichi.formazione;
            etàMax = datiIncarichi.eta_max;
        }
        generaInformazioniAggiuntive(id);
    }

    /**
     * Order matters here: the relative bonus is added to competenza before skill, level label and
     * cost are derived from it.
     */
    private void generaInformazioniAggiuntive(int id) {
        Context contesto = this.context;
        if (tipo == tipoPersonaggio.parente) {
            DatiParente d = DatiParente.getDatiParente(contesto, id);
            Parente p = new Parente(d, contesto);
            // Extra competence from the relative's four abilities, chosen by codice_tipo.
            int bonusCompetenza = getBonusDaAbilitaParente(p, codice_tipo, contesto);
            competenza += bonusCompetenza;
            etàMax = d.eta_max;
            // The positive-trait percentage is padded to two digits, e.g. 7 becomes "07%".
            descParentela = p.descParentela +" ("+ contesto.getString(R.string.albgen_eti_tratti_positivi) +": "+ String.format(Locale.US, "%02d",p.percTrattiPositivi) + "%)";
        } else {
            descParentela=contesto.getString(R.string.mng_funzionari_parentela_eti);
        }
        // E.g. formazione 15 plus competenza 30 gives 45, which is level 2 in
        // getLivelloAbilitaDaSkill.
        skill = formazione + competenza;
        descSkill = contesto.getString(R.string.mng_funzionari_eti_skill).toUpperCase()+": " + String.format(Locale.US, "%02d",skill) +" %";
        descEta = String.valueOf(età) +" "+ contesto.getString(R.string.eti_anni);
        descCompetenza=getDescCompetenza(skill, contesto);
        descrizione = generaDescrizione();
        if (this.tipo==tipoPersonaggio.parente) {
            costoXP=0;
        }
        else {
            // Cost is competence times the per-point XP price.
            costoXP = (int) (competenza) * Parametri.PREZZO_XP_COMPETENZA_PER_PUNTO();
            //verifica la presenza dell'ospite che riduce il costo in XP
            if (DatiCastelloElementi.verificaEsistenzaOspite(9, contesto)) {
                CastelloOspite f = new CastelloOspite(0, 9, 0, 0, contesto);
                costoXP = costoXP - (int) ((double) costoXP * f.parametro1 / 100.0);
                if (costoXP<0)
                    costoXP=0;
            }
        }
        descCosto = String.valueOf(costoXP) + " XP";
    }

    /**
     * Chooses one of three obedience texts (below 40, 40 to 79, 80 and above) and puts the
     * two-digit obedience in place of _NUM_.
     */
    private String generaDescrizione() {
        String desc = "";
        Context contesto = this.context;
        if (obbedienza < 40) {
            desc = contesto.getString(R.string.mng_funzionari_obbedienza_bassa);
        } else if (obbedienza >= 40 && obbedienza < 80) {
            desc = contesto.getString(R.string.mng_funzionari_obbedienza_media);
        } else {
            desc = contesto.getString(R.string.mng_funzionari_obbedienza_alta);
        }
        desc = desc.replace("_NUM_", String.format(Locale.US, "%02d",obbedienza));
        return desc;
    }

    /**
     * Builds the resource key from the level, e.g. skill 45 gives level 2 and key
     * "mng_funzionari_competenza_eti_2".
     */
    public static String getDescCompetenza(int punteggio, Context context){
        String desc = "";
        int i = getLivelloAbilitaDaSkill(punteggio);
        desc = Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(i), context);
        return desc;
    }

    /**
     * The six bands line up with the levels of getLivelloAbilitaDaSkill: list index equals level,
     * which Generale relies on when it indexes by level.
     */
    public static ArrayList<String> getFascieSkill() {
        ArrayList<String> elenco = new ArrayList<>();
        elenco.add(" [< 20% ]");
        elenco.add(" [ 20% - 39% ]");
        elenco.add(" [ 40% - 59% ]");
        elenco.add(" [ 60% - 79% ]");
        elenco.add(" [ 80% - 99% ]");
        elenco.add(" [ >= 100% ]");
        return  elenco;
    }

    /**
     * Bands of 20 points: negative scores give 0, and any score of 100 or more gives 5, since
     * skill can exceed 100.
     */
    public static int getLivelloAbilitaDaSkill(int punteggio){
        int i = 0;
        if (punteggio<20) {
            i=0;
        }
        else if (punteggio>=20 && punteggio<40) {
            i=1;
        }
        else if (punteggio>=40 && punteggio<60) {
            i=2;
        }
        else if (punteggio>=60 && punteggio<80) {
            i=3;
        }
        else if (punteggio>=80 && punteggio<100) {
            i=4;
        }
        else {
            i=5;
        }
        return  i;
    }

    /**
     * Builds an Abilita for each of the relative's four skills and sums the bonus field for the
     * role; codes other than 2 to 5 return 0.
     */
    public static int getBonusDaAbilitaParente(Parente p, int codice_tipo, Context contesto) {
        int bonus=0;
        Abilita a_gestione = new Abilita(tipoAbilita.gestione, p.caratteristiche.skill_gestione, 0, contesto);
        Abilita a_diplomazia = new Abilita(tipoAbilita.diplomazia, p.caratteristiche.skill_diplomazia, 0, contesto);
        Abilita a_strategia = new Abilita(tipoAbilita.tattica, p.caratteristiche.skill_tattica, 0, contesto);
        Abilita a_intrigo = new Abilita(tipoAbilita.intrigo, p.caratteristiche.skill_intrigo, 0, contesto);
        if (codice_tipo == 2) {
            bonus = a_gestione.bonusCompetenzaSindaco + a_diplomazia.bonusCompetenzaSindaco + a_strategia.bonusCompetenzaSindaco + a_intrigo.bonusCompetenzaSindaco;
        } else if (codice_tipo == 3) {
            bonus = a_gestione.bonusCompetenzaGenerale + a_diplomazia.bonusCompetenzaGenerale + a_strategia.bonusCompetenzaGenerale + a_intrigo.bonusCompetenzaGenerale;
        } else if (codice_tipo == 4) {
            bonus = a_gestione.bonusCompetenzaSpia + a_diplomazia.bonusCompetenzaSpia + a_strategia.bonusCompetenzaSpia + a_intrigo.bonusCompetenzaSpia;
        } else if (codice_tipo == 5) {
            bonus = a_gestione.bonusCompetenzaAmbasciatore + a_diplomazia.bonusCompetenzaAmbasciatore + a_strategia.bonusCompetenzaAmbasciatore + a_intrigo.bonusCompetenzaAmbasciatore;
        }
        return bonus;
    }

}
