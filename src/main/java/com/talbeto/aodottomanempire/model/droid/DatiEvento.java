/*
 * Models a game event and decides which events fire in a given season. Event rows come from
 * SingletonDati, either for a season or looked up by class or id. getEventiStagione shuffles the
 * season's events and examines only a fraction of them. For each, it computes a probability in two
 * passes: first adeguaProbabilitaEventoATempo adjusts it by current year and guests, then
 * adeguaRicorrenzaEProbabilitaAValoreCaratteristiche adjusts it by characteristic alerts. The
 * event is then filtered by recurrence, year requirement, the per-season cap, a random roll and
 * catastrophe spacing. The adjusted values are written back onto the event objects before
 * filtering.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;

import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;

//TabellaDatiEventi 
public class DatiEvento {

    public int Id; //IDENTIFICATIVO PROGRESSIVO
    public String id_classe; //CHIAVE UNIVOCA DELLA CLASSE
    public String tipo_evento;
    public String tipo_raggruppo_caratteristiche;
    public String tipo_scena;
    /**
     * Copied from RicorrenzaEvento.trimestri. getEventiStagione compares it with the number of
     * quarters since the event last happened.
     */
    public int ricorrenzaTrimestri; //RICORRENZA
    public int requisitoAnno; //REQUISITO ANNO
    /**
     * A percentage compared against a random roll in getEventiStagione; recomputed there for each
     * season.
     */
    public int probabilita; //PROBABILITA'
    public String titolo; //TITOLO DEL'EVENTO
    public int timeline; //ANNO
    public String descrizione;
    public String url_immagine; //URL IMMAGINE
    /**
     * Both constructors set this equal to the base probability of the event type.
     */
    public int priorita; //PRIORITA 

    //COSTRUTTORE PER INSERIMENTO A DB
    public DatiEvento(tipoClasse id_classe, int timeline, tipoEvento tipo_evento, tipoRaggruppoCaratteristica tipo_raggruppocaratteristiche, 
            tipoScena tipo_scena, RicorrenzaEvento ricorrenzaEvento, int probabilita, String titolo, String descrizione, 
            String url_immagine, int requisitoAnno) {
        // The enums are stored through String.valueOf. The rest of the class compares against
        // String.valueOf(tipoEvento.x) in the same form, so the two must keep matching.
        this.id_classe = String.valueOf(id_classe);
        this.timeline = timeline;
        this.tipo_evento = String.valueOf(tipo_evento);
        this.tipo_raggruppo_caratteristiche = String.valueOf(tipo_raggruppocaratteristiche);
        this.tipo_scena = String.valueOf(tipo_scena);
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.requisitoAnno = requisitoAnno;
        this.ricorrenzaTrimestri = ricorrenzaEvento.trimestri;
        // The probabilita argument is not used: the stored value always comes from the event type.
        // For example, militare gives 20.
        this.probabilita = getPercentualeBase(tipo_evento);
        this.priorita = probabilita;
    }

    //COSTRUTTORE PER LETTURA DA DB
    public DatiEvento(int Id, tipoClasse id_classe, int timeline, tipoEvento tipo_evento, tipoRaggruppoCaratteristica tipo_raggruppo_caratteristiche, 
            tipoScena tipo_scena, RicorrenzaEvento ricorrenzaEvento, int probabilita, String titolo, String descrizione, 
            String url_immagine, int requisitoAnno) {
        // Same as the insert constructor, plus the Id; the probabilita argument is likewise
        // ignored in favour of getPercentualeBase.
        this.Id = Id;
        this.id_classe = String.valueOf(id_classe);
        this.timeline = timeline;
        this.tipo_evento = String.valueOf(tipo_evento);
        this.tipo_raggruppo_caratteristiche = String.valueOf(tipo_raggruppo_caratteristiche);
        this.tipo_scena = String.valueOf(tipo_scena);
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.requisitoAnno = requisitoAnno;
        this.ricorrenzaTrimestri = ricorrenzaEvento.trimestri;
        this.probabilita = getPercentualeBase(tipo_evento);
        this.priorita = probabilita;
    }

    /**
     * Maps an event type to its base percentage. Any type not listed in the switch gets 30.
     */
    public static int getPercentualeBase(tipoEvento tipo_evento)
    {
        int risultato=0;
        // A null tipo_evento throws NullPointerException at this switch.
        switch(tipo_evento)
        {
            case automatico:
                risultato = 100;
                break;                      
            case militare:
            case economia:
            case intrigo:
            case feste:
            case richieste:
            case giustizia:
                risultato = 20;
                break;  
            case diplomatico:
            case cerimonie:
            case investimenti:
            case miglioramenti:
                risultato = 15;
                break;
            case catastrofe:
                risultato = 5;
                break; 
            case fortuna:
            case sfortuna:
            case rivolta:
            case criminalita:
                risultato = 10;
                break; 
            case pubblicita:
                risultato = 50;
                break;                    
            default:
                risultato = 30;
                break;
        }
        return risultato;
    }

    //GESTIONE DATABASE
    public static ArrayList<DatiEvento> getEventiStagione(int anno, int numStagione, Context context) 
    {
        ArrayList<DatiEvento> result = new ArrayList<DatiEvento>();
        ArrayList<DatiEvento> eventi = new ArrayList<DatiEvento>();
        
        // The list is shuffled in place, so each call examines a different subset of the season's
        // events.
        eventi = SingletonDati.getInstance().getEventiStagione(context);
        Utility.ShuffleListDatiEvento(eventi);
        
        //LIMITE MINORE DEL NUMERO DI EVENTI CALCOLATO IN BASE A DIVISORE
        for(int i=0;i<eventi.size()/Parametri.DIVISORE_NUM_EVENTI_TOTALI(); i++) //PER OGNI EVENTO
        {
            DatiEvento dato = eventi.get(i);
            // Order matters: the year adjustment produces the base that the characteristic
            // adjustment then adds to. Both results are written onto the event itself.
            dato.probabilita = adeguaProbabilitaEventoATempo(dato, context); //ADEGUAMENTO PROBABILITA
            ArrayList<Integer> dati = adeguaRicorrenzaEProbabilitaAValoreCaratteristiche(dato, dato.probabilita, context); //ADEGUAMENTO RICORRENZA E PROBABILITA
            dato.ricorrenzaTrimestri = dati.get(0);
            dato.probabilita = dati.get(1);
            boolean aggiungi = true;
            
            // Drawn before any check, even for events that an earlier check will reject.
            int numRandom=Utility.getNumero(0,100);
            
            int trimestriUltimoAccadimento = DatiEventoPartita.calcolaTrimestriUltimoAccadimento(dato.id_classe,anno, numStagione, context); //QUANDO E' SUCCESSO L'EVENTO L'ULTIMA VOLTA
            int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
            
            //REQUISITO RICORRENZA
            if(dato.ricorrenzaTrimestri >= trimestriUltimoAccadimento) //VERIFICA RICORRENZA
            {
                aggiungi = false;
            }
            
            //REQUISITO ANNO
            if(aggiungi==true)
            {
                // The current year must be strictly greater than requisitoAnno. With a requirement
                // of 800, year 800 is rejected and year 801 passes.
                if(dato.requisitoAnno >= annoCorrente) //VERIFICA REQUISITO ANNO
                {
                    aggiungi = false;
                }
            }
            
            //LIMITE MASSIMO DI EVENTI PER STAGIONE
            if(aggiungi==true)
            {
                // Counts only events already accepted in this call. Once the cap is reached, every
                // remaining candidate is rejected.
                if(result.size()>=Parametri.MAX_EVENTI_PER_STAGIONE()) //VERIFICA MASSIMO NUMERO DI EVENTI
                {
                    aggiungi = false;
                }
            }
            
            //ESTRAZIONE RANDOMICA
            if(aggiungi==true)
            {
                // Kept when the roll is at or below the probability. With a probability of 35, a
                // roll of 35 keeps the event and a roll of 36 drops it.
                if(numRandom > dato.probabilita) 
                {
                    aggiungi = false;
                }
            }
            
            //VERIFICA ANNI DA ULTIMA CATASTROFE
            if(aggiungi==true)
            {
                if(dato.tipo_evento.equals("catastrofe")) //CATASTROFE
                {
                    int annidaultimacatastrofe = DatiEventoPartita.contaAnniDaUltimaCatastrofe(context);
                    // A catastrophe is rejected only if contaAnniDaUltimaCatastrofe returns something
                    // other than -1 and annoCorrente minus that value is at most
                    // NUM_ANNI_MINIMI_DA_ULTIMA_CATASTROFE. For example, 1205 minus 1200 is 5,
                    // which is rejected with a limit of 10. A value of -1 always passes.
                    if(annidaultimacatastrofe!=-1 && annoCorrente-annidaultimacatastrofe <= Parametri.NUM_ANNI_MINIMI_DA_ULTIMA_CATASTROFE())//ANNI MINIMI DA ULTIMA CATASTROFE
                    {
                        aggiungi=false;
                    }
                }                
            }
            
            //AL MASSIMO UNA CATASTROFE PER STAGIONE
            if(aggiungi==true)
            {
                // Counts catastrophes already in result only when the candidate is itself a
                // catastrophe. A single earlier one blocks it, so a season holds at most one.
                int t=0;
                for (DatiEvento d : result) {  
                    if(dato.tipo_evento.equals("catastrofe")) //CATASTROFE
                    {
                        if(d.tipo_evento.equals("catastrofe")) //CATASTROFE
                        {
                            t++;
                        }
                    }
                }  
                
                if(t>0)
                {
                    aggiungi=false;
                }
                
            }
            
            if(aggiungi==true)
            {
                result.add(dato); //AGGIUNGE EVENTO
            }    
            
        }     

        return result;
    }

    /**
     * Returns a two-element list. Index 0 is the recurrence, returned unchanged; index 1 is the
     * probability. The tipo_evento string selects at most one branch, and each branch adds
     * TRIMESTRI_FORZATURA_PROBABILITA once when its condition holds. Types with no branch come
     * back with the probability as passed in.
     */
    public static ArrayList<Integer> adeguaRicorrenzaEProbabilitaAValoreCaratteristiche(DatiEvento evento, int probabilita, Context context)
    {
        ArrayList<Integer> risultato = new ArrayList<Integer>();
        int ricorrenza = evento.ricorrenzaTrimestri;
        int soglia;
        //SE LE CARATTERISTICHE RAGGIUNGONO LE SOGLIE DI ALLERTA AUMENTA LA PROBABILITA
        if(evento.tipo_evento.equals(String.valueOf(tipoEvento.criminalita))) //CRIMINALITA
        {
            int p1,p2,p3;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.esercito,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta,context);
            p3=DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta,context);
            // One characteristic at or below the negative alert threshold is enough; the bonus is
            // added once however many are low.
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p2<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p3<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.militare))) //MILITARE
        {
            int p1,p2,p3;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.barbari,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.fazioni,context);
            p3=DatiParametri.getValoreCaratteristica(tipoCaratteristica.chiesa,context);
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p2<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p3<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.rivolta))) //RIVOLTA
        {
            int p1,p2,p3;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.popolo,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.servi,context);
            p3=DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo,context);
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p2<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p3<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }         
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.intrigo))) //INTRIGO
        {
            int p1;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta,context);
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }        
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.diplomatico))) //DIPLOMATICO
        {
            int p1,p2;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.fazioni,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.vassalli,context);
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p2<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }    
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.giustizia))) //GIUSTIZIA
        {
            int p1,p2;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.oro,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta,context);
            if(p1<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() || p2<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }     
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.richieste))) //RICHIESTE
        {
            int p1,p2,p3;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.popolo,context);
            p2=DatiParametri.getValoreCaratteristica(tipoCaratteristica.nobilta,context);
            p3=DatiParametri.getValoreCaratteristica(tipoCaratteristica.vassalli,context);
            
            // Unlike the branches above, richieste triggers on high values, at or above the
            // positive alert threshold, as sfortuna does below.
            if(p1>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO() || p2>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO() || p3>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }     
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.sfortuna))) //SFORTUNA
        {
            int p1;
            p1=DatiParametri.getValoreCaratteristica(tipoCaratteristica.dinastia,context);
            if(p1>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            {
                soglia=Parametri.TRIMESTRI_FORZATURA_PROBABILITA();
                probabilita+=soglia;
            }
        }        
        
        // getEventiStagione reads these back by position, so the order must stay recurrence then
        // probability.
        risultato.add(ricorrenza);
        risultato.add(probabilita);
        return risultato;
    }
    
    /**
     * Starts from the event's stored probability. For sfortuna, catastrofe and fortuna it replaces
     * that value with a fixed value for the year band; for every other type it adds a year-band
     * bonus. Intrigo and rivolta can then be reduced by a guest.
     */
    public static int adeguaProbabilitaEventoATempo(DatiEvento evento, Context context)
    {
        int risultato=0;
        
        risultato=evento.probabilita;

        //GESTIONE IN BASE AL TEMPO ALTERNATO
        int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        if(evento.tipo_evento.equals(String.valueOf(tipoEvento.sfortuna))) //SFORTUNA
        {
            // The bands are below 500, 500 to 749, 750 to 999, and everything else. A year of
            // exactly 500 or 750 starts the second or third band respectively.
            if(annoCorrente<500)
            {
                risultato=5;
            }
            else if(annoCorrente>=500 && annoCorrente<750)
            {
                risultato=10;
            }
            else if(annoCorrente>=750 && annoCorrente<1000)
            {
                risultato=20;
            }
            else
            {
                risultato=40;
            }      
        }          
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.catastrofe))) //CATASTROFE
        {
            if(annoCorrente<500)
            {
                risultato=5;
            }
            else if(annoCorrente>=500 && annoCorrente<750)
            {
                risultato=40;
            }
            else if(annoCorrente>=750 && annoCorrente<1000)
            {
                risultato=70;
            }
            else
            {
                risultato=90;
            }      
            
            //PASSIVABILE TRAMITE APPOSITO OSPITE
            if(DatiCastelloElementi.verificaEsistenzaOspite(14, context))
            {
                CastelloOspite p = new CastelloOspite(0, 14, 0, 0, context);

                int probabilita_sfortuna = (int)((double)risultato * p.parametro1/100.0);
                risultato = risultato - probabilita_sfortuna; 
            }            
        }         
        else if(evento.tipo_evento.equals(String.valueOf(tipoEvento.fortuna)))  //FORTUNA
        {
            if(annoCorrente<500)
            {
                risultato = 40;
            }
            else if(annoCorrente>=500 && annoCorrente<750)
            {
                risultato = 20;
            }
            else if(annoCorrente>=750 && annoCorrente<1000)
            {
                risultato = 10;
            }
            else
            {
                risultato = 5;
            }    
            
            //MODIFICATORE TALENTO
            Talento t = new Talento(tipoTalento.talento_fortuna, context);
            if(t.punteggio > 0)
            {
                risultato += t.punteggio*t.modificatore;
            }
        }         
        else
        {
            if(annoCorrente<500)
            {
                // Keeps the incoming probability and adds a bonus for the year band; for example,
                // 20 in year 800 becomes 40.
                risultato+=1;
            }
            else if(annoCorrente>=500 && annoCorrente<750)
            {
                risultato+=10;
            }
            else if(annoCorrente>=750 && annoCorrente<1000)
            {
                risultato+=20;
            }
            else
            {
                risultato+=30;
            }      
        }
        
        // Applied after the year adjustment. Guest 11 reduces intrigo and rivolta by parametro1
        // percent of the already-adjusted value.
        if(evento.tipo_evento.equals(String.valueOf(tipoEvento.intrigo)) || evento.tipo_evento.equals(String.valueOf(tipoEvento.rivolta))) //ATTACCO A PERSONAGGIO
        {
            if(DatiCastelloElementi.verificaEsistenzaOspite(11, context))
            {
                CastelloOspite p = new CastelloOspite(0, 11, 0, 0, context);

                int probabilita_attacco = (int)((double)risultato * p.parametro1/100.0);
                risultato = risultato - probabilita_attacco; 
            }
        }
        
        
        return risultato;
    }

    /**
     * Returns the first event SingletonDati lists for the class name, or null when it lists none.
     */
    public static DatiEvento getDatiEvento(String classe,Context context) {
        DatiEvento result = null;
        ArrayList<DatiEvento> dati = new ArrayList<DatiEvento>();
        dati = SingletonDati.getInstance().getEventiClasse(classe, context);
        if (dati.size() > 0) {
            result = dati.get(0);
        }
        return result;
    }
    
    /**
     * Converts the enum with String.valueOf, the same form the insert constructor stores in
     * id_classe, and delegates to the String lookup.
     */
    public static DatiEvento getDatiEvento(tipoClasse classe,Context context) {
        String nomeClasse = String.valueOf(classe);
        return getDatiEvento(nomeClasse, context);
    } 

    /**
     * Looks up by a numeric id through getEventiEvento. Returns the first result, or null when the
     * list is empty.
     */
    public static DatiEvento getDatiEvento(int idClasse,Context context) {
        DatiEvento result = null;
        ArrayList<DatiEvento> dati = new ArrayList<DatiEvento>();
        dati = SingletonDati.getInstance().getEventiEvento(idClasse, context);
        if (dati.size() > 0) {
            result = dati.get(0);
        }
        return result;
    }

    //FINE GESTIONE DATABASE

}
