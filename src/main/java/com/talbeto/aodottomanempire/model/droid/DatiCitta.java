/*
 * Stores one row of the TB_Dati_Citta city table and groups the static helpers that seed, read and
 * summarise that table. generaCittaRegioni builds the fixed city list for one act and passes it in
 * one call to DataBaseBOT.inserisciDatiCitta. Most getters run one raw SQL query, map each row
 * through the 21-argument constructor, and then filter, deduplicate or reduce the result in Java.
 * Every database method takes the shared DataBaseBOT from MainActivity.getInstance() when one
 * exists; otherwise it opens its own from the Context, and the query methods close that one in
 * their finally block. Query errors are logged and swallowed, so callers get whatever was
 * collected before the failure: an empty or partial list, zeros or null.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Plain record with public, non-final fields. Instances come either from seed values without an id
 * or from a full table row, and any holder can change the fields directly.
 */
public class DatiCitta {
	
	
	/**
	 * Table id of the row. Only the 21-argument constructor sets it, so seed objects keep the
	 * default 0. getCittaSenzaDifesaEsercitoByFazione matches it against an army's citta field to
	 * decide whether the city is defended.
	 */
	public int Id;
	
	/**
	 * A value above 0 makes getListaCittaSottoAssedio return the city even when stato is not the
	 * siege state. The seed constructor leaves it at this initial 0.
	 */
	public int danni_assedio_per_turno=0;
	/**
	 * parametro_1 to parametro_3 are copied to and from same-named columns. No method shown here
	 * reads or tests them, and seed objects keep 0.
	 */
	public int parametro_1=0;
	public int parametro_2=0;
	public int parametro_3=0;
	
	/**
	 * Act number, 1 to 5 in the seed data. Queries that take num_Atto compare it with this column
	 * to limit rows to one act.
	 */
	public int num_atto;
	public String nome;
	/**
	 * Region id. Seed regions are numbered across acts without overlap: act 1 uses 1-5, act 2
	 * 6-12, act 3 13-22, act 4 23-34 and act 5 35-47. For that reason getNumCittaByRegione can
	 * count a region without also filtering by act.
	 */
	public int regione;
	/**
	 * Owning faction id. Several queries treat 0 as a group of its own: sindaco lookups select
	 * fazione=0, spy lookups select fazione<>0, and getListaCittaByRelazioneConFazione keeps
	 * faction Id 0 in its non-war list.
	 */
	public int fazione;
	/**
	 * Summed by getTotaleLivelliCittaByFazione and used as the default descending sort key in most
	 * list queries, so higher-level cities come first.
	 */
	public int livello;
	/**
	 * Compared with the low-value threshold in getListaCittaOrdineBasso and used as an ascending
	 * sort option in getListaCittaByRegione. Every seed city starts at 100.
	 */
	public int ordine;
	/**
	 * Id of the assigned sindaco, with 0 meaning none. getListaCittaGiocatoreSenzaSindaco selects
	 * rows with sindaco=0, and getListaIDSindaciAttuali skips 0 when it collects ids.
	 */
	public int sindaco;
	/**
	 * Written to and read from the tipo_citta column, so the field name and the column name
	 * differ. The seed code fills it with String.valueOf of a tipoCitta value.
	 */
	public String tipologia;
	/**
	 * Summed and averaged by getDatiCittaByFazione and compared with a threshold in
	 * getListaCittaInfluenzaBassa. getListaCittaNonAssediateCheDefezionano tests it against the
	 * fixed bounds 0 and 100.
	 */
	public int influenza;	
	/**
	 * Seeded at 100. getListaCittaDifeseBasse compares it, inclusive, with the same low-value
	 * threshold used for influenza and ordine.
	 */
	public int difese_integrita;
	public int difese_livello;
	/**
	 * Compared with the Parametri city-state constants for siege, rebellion and empty production.
	 * Seed cities start at 0.
	 */
	public int stato;
	/**
	 * Carried in the piano_accumulo column; the column name has an underscore that this field name
	 * lacks.
	 */
	public int pianoaccumulo;
	/**
	 * Flag. Rows with 1 are returned by getListaCittaStoriche and sort first in
	 * getListaCittaGiocatoreSenzaSindaco, which orders by storica DESC.
	 */
	public int storica;
	/**
	 * Flag matched with =1 by getListaCittaObiettivo and
	 * getListaCittaAvversariePerObiettivoEInfluenzaAlta, and used as the first descending sort key
	 * in getRegioneSenzaDifesaEsercitoByFazione.
	 */
	public int obiettivo;
	/**
	 * Id of a spy in the city, 0 for none. getListaIDSpieAttuali collects the distinct non-zero
	 * values.
	 */
	public int spia;
	
	/**
	 * Seed constructor for rows that are not yet stored. It takes fifteen values in column order,
	 * leaving out id, spia, danni_assedio_per_turno and the three parametro fields. Id and the
	 * four counters stay at 0.
	 */
	public DatiCitta(int num_atto,
					  String nome,
					  	int regione,
					  	int fazione,
					  	int livello,
					  	int ordine,
					  	int sindaco,
					  	String tipologia,
					  	int influenza,
					  	int difese_integrita,
					  	int difese_livello,
					  	int stato,
					  	int pianoaccumulo,
					  	int storica,
					  	int obiettivo){
		
		this.num_atto=num_atto;      
        this.nome=nome;
        this.regione=regione;  
        this.fazione=fazione;                
        this.livello=livello;                
        this.ordine=ordine;          
        this.sindaco=sindaco;        
        this.tipologia=tipologia;      
        this.influenza=influenza;        
        this.difese_integrita=difese_integrita; 
        this.difese_livello=difese_livello;  
        this.stato=stato;               
        this.pianoaccumulo=pianoaccumulo;   
        this.storica=storica;
        this.obiettivo=obiettivo;
        // There is no spia parameter here, so every city built by generaCittaRegioni starts
        // without a spy.
        spia=0;
        
		
	}
	
	/**
	 * Full-row constructor used by every query that maps rows. The parameter order matches the
	 * column reads in those loops. Adding or removing a column means changing this signature and
	 * each call site in the class together.
	 */
	public DatiCitta(int id, 
					  int num_atto,
			 		  String nome,
			 			int regione,
			 			int fazione,
			 			int livello,
			 			int ordine,
			 			int sindaco,
			 			String tipologia,
			 			int influenza,	
			 			int difese_integrita,
			 			int difese_livello,
			 			int stato,
			 			int pianoaccumulo,
			 			int storica,
			 			int obiettivo,
			 			int spia,
			 			int danni_assedio_per_turno,
						int parametro_1,
					 	int parametro_2, 
					 	int parametro_3){
		
		  this.Id=id;
		  this.danni_assedio_per_turno=danni_assedio_per_turno;
		  this.parametro_1=parametro_1;
		  this.parametro_2=parametro_2;
		  this.parametro_3=parametro_3;
		  this.num_atto=num_atto;      
          this.nome=nome;
          this.regione=regione;  
          this.fazione=fazione;                
          this.livello=livello;                
          this.ordine=ordine;          
          this.sindaco=sindaco;        
          this.tipologia=tipologia;      
          this.influenza=influenza;        
          this.difese_integrita=difese_integrita; 
          this.difese_livello=difese_livello;  
          this.stato=stato;               
          this.pianoaccumulo=pianoaccumulo;   
          this.storica=storica;
          this.obiettivo=obiettivo;
          this.spia=spia;
        
	}
	
	
	/**
	 * Builds the fixed city list for one act and inserts it with a single inserisciDatiCitta call.
	 * Any num_Atto outside 1-5 matches no case, so an empty list is still passed on. The method
	 * checks nothing against existing rows, so calling it twice for one act hands the same cities
	 * to the insert twice. A DataBaseBOT created here from the Context is not closed by this
	 * method.
	 */
	public static void generaCittaRegioni(int num_Atto, Context context){
		
		// getInstance can return null when no MainActivity instance is available. The Context
		// fallback then builds a separate DataBaseBOT.
		MainActivity mAct = MainActivity.getInstance();  
		DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);			
				
		// Filled by exactly one case below, in source order, which is the order the database
		// receives the cities in.
		ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
		
		
		// Each case appends only the cities of that act and then breaks, so the list never mixes
		// acts.
		switch (num_Atto){
		
		case 1:{
			
			
			// Argument order: act, name, region, faction, level, ordine, sindaco, type, influenza,
			// difese_integrita, difese_livello, stato, pianoaccumulo, storica, obiettivo. This
			// city is the only seed entry with faction 0, with storica=1 and with influenza 100.
			// On fresh seed data, the faction-0 and storica queries therefore return just this
			// row.
			cLista.add(new DatiCitta(1,
									"Lampsacus",
									1,
									0,
									1,
									100,
									0,
									String.valueOf(tipoCitta.costiera),
									100,
									100,
									1,
									0,
									0,
									1,
									0
									));
			
			// Same layout as above. Only name, region, faction, level and type change between
			// entries; ordine 100, difese_integrita 100 and difese_livello 1 are shared by every
			// seed city.
			cLista.add(new DatiCitta(1,
					"Aenus",
					1,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Troy",
					1,
					1,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 2 starts here. In every act, the cities of one region are added as one
			// consecutive run.
			cLista.add(new DatiCitta(1,
					"Nicaea",
					2,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Nicomedia",
					2,
					3,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			
			cLista.add(new DatiCitta(1,
					"Chalcedon",
					2,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Prusa",
					2,
					2,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			// Region 3 of act 1. Its cities belong to two different factions, so faction ownership
			// does not follow region boundaries.
			cLista.add(new DatiCitta(1,
					"Pergamum",
					3,
					1,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(1,
					"Cyzicus",
					3,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(1,
					"Assos",
					3,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 4 entries. Every act-1 city from here on is typed coastal.
			cLista.add(new DatiCitta(1,
					"Sinope",
					4,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Amasya",
					4,
					4,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(1,
					"Gangra",
					4,
					4,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Sebaste",
					4,
					4,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			// Region 5, the last region of act 1.
			cLista.add(new DatiCitta(1,
					"Cyme",
					5,
					6,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(1,
					"Smyrna",
					5,
					6,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(1,
					"Larissa",
					5,
					5,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Without this break, act 1 would fall through and also append every act 2 city.
			break;
		}
		
		
		// Act 2 covers regions 6 to 12 and, like the other acts, takes num_atto from the case
		// label value.
		case 2:{
			
			
			cLista.add(new DatiCitta(2,
									"Ancyra",
									6,
									2,
									2,
									100,
									0,
									String.valueOf(tipoCitta.entroterra),
									0,
									100,
									1,
									0,
									0,
									0,
									0
									));
			
			// The name contains a Unicode escape. The Java compiler replaces it with the single
			// character before compiling, so the stored string holds that character.
			cLista.add(new DatiCitta(2,
					"Coty\u00e6um",
					6,
					8,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Afyon",
					6,
					8,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Sardis",
					7,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Ephesus",
					7,
					8,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(2,
					"Halicarnassus",
					8,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Miletus",
					8,
					6,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 9 begins. It holds four cities, more than the three that most regions have.
			cLista.add(new DatiCitta(2,
					"Selymbria",
					9,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Rhodopolis",
					9,
					2,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Philippopolis",
					9,
					2,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(2,
					"Adrianople",
					9,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			// Region 10 mixes coastal and inland cities and two factions.
			cLista.add(new DatiCitta(2,
					"Thessaloniki",
					10,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			cLista.add(new DatiCitta(2,
					"Plovdiv",
					10,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			cLista.add(new DatiCitta(2,
					"Sofia",
					10,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			// Region 11 begins. It has four entries, each with faction 2 or 10.
			cLista.add(new DatiCitta(2,
					"Sarajevo",
					11,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(2,
					"Skopje",
					11,
					2,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			
			cLista.add(new DatiCitta(2,
					"Ioannina",
					11,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(2,
					"Belgrado",
					11,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			// Region 12 closes act 2. Its first city is level 3, the highest level in this act.
			cLista.add(new DatiCitta(2,
					"Athens",
					12,
					7,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(2,
					"Sparta",
					12,
					7,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(2,
					"Thebes",
					12,
					7,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			
			// Ends act 2. The next case uses a new set of region ids so that region queries stay
			// unambiguous.
			break;
			
		}
		
		// Act 3 covers regions 13 to 22.
		case 3:{
			
			cLista.add(new DatiCitta(3,
									"Attalia",
									13,
									2,
									2,
									100,
									0,
									String.valueOf(tipoCitta.entroterra),
									0,
									100,
									1,
									0,
									0,
									0,
									0
									));
			
			cLista.add(new DatiCitta(3,
					"Alanya",
					13,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Kemer",
					13,
					2,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Adana",
					14,
					3,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Mersin",
					14,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Tarsus",
					14,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Like the next and the Urfa entry, this name string ends with a space, and that space
			// is stored and compared as part of the name.
			cLista.add(new DatiCitta(3,
					"Amasya ",
					15,
					3,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Kayseri ",
					15,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Niksar",
					15,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Tokat",
					15,
					3,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Trabzon",
					16,
					10,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Samsun",
					16,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Ordu",
					16,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Giresun",
					16,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 17. All three of its cities are coastal, and the first is level 3.
			cLista.add(new DatiCitta(3,
					"Bakhchisarai",
					17,
					10,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Sevastopol",
					17,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Simferopol",
					17,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Urfa ",
					18,
					10,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Harran",
					18,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Nusaybin",
					18,
					10,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// The name uses Unicode escapes, which the compiler turns into characters before the
			// string is stored.
			cLista.add(new DatiCitta(3,
					"T\u00e2rgovi\u0219te",
					19,
					9,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Giurgiu",
					19,
					9,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Craiova",
					19,
					9,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Pite\u0219ti",
					19,
					9,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Buda",
					20,
					11,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Szeged",
					20,
					11,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Eger",
					20,
					11,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Knin",
					21,
					11,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(3,
					"Biograd",
					21,
					11,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(3,
					"Skradin",
					21,
					11,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 22 closes act 3 and mixes two coastal and two inland cities.
			cLista.add(new DatiCitta(3,
					"Algiers",
					22,
					12,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Oran",
					22,
					12,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(3,
					"Tlemcen",
					22,
					12,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(3,
					"Beja\u00efa",
					22,
					12,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			

			
			// Ends act 3.
			break;
			
		}
		
		// Act 4 covers regions 23 to 34. Its last four entries are the only seed cities typed as
		// island.
		case 4:{
			
			cLista.add(new DatiCitta(4,
									"Damascus",
									23,
									13,
									3,
									100,
									0,
									String.valueOf(tipoCitta.entroterra),
									0,
									100,
									1,
									0,
									0,
									0,
									0
									));
			
			cLista.add(new DatiCitta(4,
					"Aleppo",
					23,
					13,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Hama",
					23,
					13,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Tunis",
					24,
					14,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Sfax",
					24,
					14,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Sousse",
					24,
					14,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			// Region 25 has four cities of faction 15, all inland.
			cLista.add(new DatiCitta(4,
					"Tripoli",
					25,
					15,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(4,
					"Misrata",
					25,
					15,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(4,
					"Zuwara",
					25,
					15,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Sabratha",
					25,
					15,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Murzuq",
					26,
					16,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Sebha",
					26,
					16,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Ghat",
					26,
					16,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Ajdabiya",
					27,
					17,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Derna",
					27,
					17,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 28 starts here, one region id higher than the entry above.
			cLista.add(new DatiCitta(4,
					"Derna",
					28,
					17,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Apollonia",
					28,
					17,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Herculia",
					28,
					17,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 29 goes back to faction 13, which also holds region 23. A faction can own
			// regions that are not numbered consecutively.
			cLista.add(new DatiCitta(4,
					"Alexandria",
					29,
					13,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Damietta",
					29,
					13,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Rosetta",
					29,
					13,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Aswan",
					30,
					13,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Luxor",
					30,
					13,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Edfu",
					30,
					13,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Mecca",
					31,
					17,
					3,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Medina",
					31,
					17,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Jeddah",
					31,
					17,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Najran",
					32,
					17,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Jizan",
					32,
					17,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// The island-typed entries begin here. All four belong to faction 20 and are split
			// over regions 33 and 34.
			cLista.add(new DatiCitta(4,
					"Nicosia",
					33,
					20,
					3,
					100,
					0,
					String.valueOf(tipoCitta.isola),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Famagusta",
					33,
					20,
					2,
					100,
					0,
					String.valueOf(tipoCitta.isola),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(4,
					"Heraklion",
					34,
					20,
					3,
					100,
					0,
					String.valueOf(tipoCitta.isola),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(4,
					"Chania",
					34,
					20,
					2,
					100,
					0,
					String.valueOf(tipoCitta.isola),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));

			
			// Ends act 4.
			break;
			
		}
		
		
		// Act 5 covers regions 35 to 47, the highest region ids in the seed data.
		case 5:{
			
			cLista.add(new DatiCitta(5,
									"Kayseri",
									35,
									21,
									2,
									100,
									0,
									String.valueOf(tipoCitta.costiera),
									0,
									100,
									1,
									0,
									0,
									0,
									0
									));
			
			cLista.add(new DatiCitta(5,
					"Nev\u015fehir",
					35,
					21,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Avanos",
					35,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Gulsehir",
					35,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 36 switches to faction 18, which also holds regions 37 and 39 in this act.
			cLista.add(new DatiCitta(5,
					"Mosul",
					36,
					18,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Erbil",
					36,
					18,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			
			cLista.add(new DatiCitta(5,
					"Samarra",
					36,
					18,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Basra",
					37,
					18,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Nasiriyah",
					37,
					18,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Karbala",
					37,
					18,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Lar",
					38,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Shiraz",
					38,
					21,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Yazd",
					38,
					21,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Hofuf",
					39,
					18,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Qatif",
					39,
					18,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Region 40 has four cities of faction 21, like region 35.
			cLista.add(new DatiCitta(5,
					"Baku",
					40,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Shamakhi",
					40,
					21,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Ganja",
					40,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Nakhchivan",
					40,
					21,
					1,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Tbilisi",
					41,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Batumi",
					41,
					21,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Kutaisi",
					41,
					21,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Faction 22 starts here and holds regions 42 to 44.
			cLista.add(new DatiCitta(5,
					"Shusha",
					42,
					22,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Agdam",
					42,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Khankendi",
					42,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.entroterra),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Sochi",
					43,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Sukhumi",
					43,
					22,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Uchkeken",
					43,
					22,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Kropyvnytskyi",
					44,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Vinnytsia",
					44,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Khmelnytskyi",
					44,
					22,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Chisinau",
					45,
					23,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// The name uses Unicode escapes, which the compiler resolves before the string is
			// stored.
			cLista.add(new DatiCitta(5,
					"B\u0103l\u021bi",
					45,
					23,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Tiraspol",
					45,
					23,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Regions 46 and 47 both belong to faction 24 and close the seed data.
			cLista.add(new DatiCitta(5,
					"Cluj-Napoca",
					46,
					24,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Sibiu",
					46,
					24,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Bra\u0219ov",
					46,
					24,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Timi\u0219oara",
					47,
					24,
					2,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Arad",
					47,
					24,
					3,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			cLista.add(new DatiCitta(5,
					"Oradea",
					47,
					24,
					1,
					100,
					0,
					String.valueOf(tipoCitta.costiera),
					0,
					100,
					1,
					0,
					0,
					0,
					0
					));
			
			// Ends act 5; no default case follows, so other act numbers add nothing.
			break;
			
			
		}
		
		}
		
		// One call inserts the whole act. The list is empty when num_Atto matched no case.
		db.inserisciDatiCitta(cLista);
        
		
		
	}
	
	
	
	/**
	 * Returns every city flagged storica=1, across all acts, in whatever order SQLite returns the
	 * rows, because the query has no ORDER BY. On fresh seed data only one city has this flag.
	 */
	public static ArrayList<DatiCitta> getListaCittaStoriche(Context context){		
		
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    // Runs before the try block, so a failure to open the readable database reaches the caller
	    // instead of being logged.
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE storica=1";	    	
	    	
	    	// Each call logs the full query text at error level under the DATABASEBOT_LOG tag.
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        // moveToFirst returns false on an empty result. The do-while is then skipped and an
	        // empty list is returned.
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           // Columns are looked up by name, so this mapping still works if SELECT *
		           // returns the columns in a different order.
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           // The four extra columns are read by the same name-based lookup as the core
		           // ones.
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           // Rows are appended in cursor order, so the returned list keeps the SQL order.
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        // Reached only when the loop finishes without an exception.
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	// Only a non-null message is logged. Whatever the list holds at that point, possibly a
	    	// partial result, is still returned.
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // Returned even after an error. Only a privately opened DataBaseBOT is closed in the
	    // finally block, so the shared one stays usable.
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns every city flagged obiettivo=1 in all acts, unsorted. The row mapping is identical
	 * to getListaCittaStoriche. Seed data sets this flag on no city, so the list stays empty until
	 * some other code sets it.
	 */
	public static ArrayList<DatiCitta> getListaCittaObiettivo(Context context){		
		
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The flag is tested with =1, so any other non-zero value is not treated as an
	    	// objective.
	    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE obiettivo=1";	    	
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // An empty list means either no flagged city or a failed query; the caller cannot tell the
	    // two apart.
	    return cLista;
	    
	}
	
	
	
	
	/**
	 * Returns the distinct non-zero sindaco ids of faction 0's cities. Each id appears at the
	 * position of its highest-level city.
	 */
	public static ArrayList<Integer> getListaIDSindaciAttuali(Context context){
		
		// Result list. It stays empty when the faction has no city with a sindaco or when the
		// query fails.
		ArrayList<Integer> ris = new ArrayList<Integer>();
		
		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	// Holds full city rows only until their sindaco ids are extracted below.
			 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
			 	
			    try{	    	
			    	// fazione=0 picks the faction, and ORDER BY livello DESC sets the order in
			    	// which ids are first seen.
			    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione=0 AND sindaco<>0 ORDER BY livello DESC";	    	
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           int id  = cursor.getInt(cursor.getColumnIndex("id"));
				           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
				           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
				           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
				           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
				           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
				           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
				           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
				           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
				           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
				           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
				           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
				           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
				           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
				           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
				           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
				           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
				           
				           
				           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
				           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
				           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
				           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
				           
				        	DatiCitta cd = new DatiCitta(id, 
				        								  num_atto,
											        		nome,
											        		regione,
											        		fazione,
											        		livello,
											        		ordine,
											        		sindaco,
											        		tipo_citta,
											        		influenza,
											        		difese_integrita,
											        		difese_livello,
											        		stato,
											        		piano_accumulo,
											        		storica,
											        		obiettivo,
											        		spia,
											        		danni_assedio_per_turno,
											        		parametro_1,
											        		parametro_2,
											        		parametro_3
											        		);
											  
				           
				           
				           
				           cLista.add(cd);
				           
				           
				        } while (cursor.moveToNext());
			        
			        }      
			        
			        cursor.close();    	
			    	
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
		
		// Runs after the finally block, so it works on whatever rows were collected even if the
		// query failed partway.
		for(DatiCitta citta:cLista){
			
			// The non-zero check repeats the SQL filter. contains compares boxed values, so the
			// first occurrence wins. Example: cities of level 3, 2 and 1 with sindaco 7, 4 and 7
			// give [7, 4].
			if(citta.sindaco!=0 && !ris.contains(citta.sindaco))ris.add(citta.sindaco);
			
		}
		
		return ris;
		
	}
	
	/**
	 * Returns the distinct spy ids placed in cities of any faction other than 0. The ids are
	 * ordered by the level of the first, highest-level city each spy was found in.
	 */
	public static ArrayList<Integer> getListaIDSpieAttuali(Context context){
		
		ArrayList<Integer> ris = new ArrayList<Integer>();
		
		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
			 	
			    try{	    	
			    	// fazione<>0 is the reverse of the sindaco query's filter. spia<>0 drops
			    	// cities without a spy before the Java loop sees them.
			    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione<>0 AND spia<>0 ORDER BY livello DESC";	    	
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           int id  = cursor.getInt(cursor.getColumnIndex("id"));
				           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
				           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
				           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
				           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
				           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
				           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
				           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
				           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
				           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
				           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
				           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
				           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
				           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
				           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
				           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
				           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
				           
				           
				           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
				           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
				           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
				           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
				           
				        	DatiCitta cd = new DatiCitta(id, 
				        								  num_atto,
											        		nome,
											        		regione,
											        		fazione,
											        		livello,
											        		ordine,
											        		sindaco,
											        		tipo_citta,
											        		influenza,
											        		difese_integrita,
											        		difese_livello,
											        		stato,
											        		piano_accumulo,
											        		storica,
											        		obiettivo,
											        		spia,
											        		danni_assedio_per_turno,
											        		parametro_1,
											        		parametro_2,
											        		parametro_3
											        		);
											  
				           
				           
				           
				           cLista.add(cd);
				           
				           
				        } while (cursor.moveToNext());
			        
			        }      
			        
			        cursor.close();    	
			    	
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
		
		for(DatiCitta citta:cLista){
			
			// Deduplicates in the same way as the sindaco variant. A spy listed in two cities is
			// returned once, at its first position.
			if(citta.spia!=0 && !ris.contains(citta.spia))ris.add(citta.spia);
			
		}
		
		return ris;
		
	}
	
	
	
	
	
	
	/**
	 * Returns the city whose id equals ID_Citta. It returns null when no row matches or when the
	 * query throws.
	 */
	public static DatiCitta getCittaByID(int ID_Citta, Context context){		
		
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The id is appended into the SQL text as a decimal number; there is no bound
	    	// argument.
	    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE id="+String.valueOf(ID_Citta);	    	
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // If several rows match, only the first collected one is returned.
	    if(cLista.size()>0)return cLista.get(0);
	    
	    else return null;
	    
	}

	
	//ottiene una regione della fazione senza esercito in difesa (se sono tutte difese, una regione a caso)
	public static int getRegioneSenzaDifesaEsercitoByFazione(int idFazione, int num_Atto, Context context){
		
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    // From here the method reads the faction's cities for one act, loads the faction's armies,
	    // and picks a region with no defending army. For a faction with no city in the act it
	    // returns 0.
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The ORDER BY only affects the order in which regions are first collected, and the
	    	// shuffle below replaces that order.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+" AND num_atto="+String.valueOf(num_Atto)+" ORDER BY obiettivo DESC, livello DESC";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
													parametro_1,
													parametro_2,
													parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // All armies of the faction are read once, and the same list is checked for every
	    // candidate region.
	    ArrayList<DatiEsercito> esercito = DatiEsercito.getDatiEsercitoByFazione(idFazione, context);
	    
	    //estraggo le regioni della fazione, senza ripetizioni
		ArrayList<Integer> regioni = new ArrayList<Integer>();
		// contains compares boxed Integers by value, so a region seen through several cities is
		// added only once.
		for(DatiCitta citta:cLista){
			if(!regioni.contains(citta.regione)) regioni.add(citta.regione);
		}
		
		//mescolo l'ordine delle regioni
		regioni=ShuffleList(regioni);
		
		// 0 means no undefended region has been found yet. It is also the result when the faction
		// holds no city in this act.
		int regSenzaEsercito=0;
		// Regions are tried in shuffled order, so when several are undefended, any one of them can
		// be returned. Example: with regions [3, 5] and an army defending region 3, region 5 is
		// returned whatever the shuffle.
		for(int x=0; x<regioni.size(); x++){
			boolean ok=true;
			for(DatiEsercito esFazione:esercito){
				// Only armies in the region-defence state count. An army that is in the region but
				// in another state leaves the region undefended.
				if(esFazione.stato==Parametri.ES_STATO_DIFESA_REGIONE()){
					if(esFazione.regione==regioni.get(x)) ok=false;
				}
			}
			// The first region in shuffled order that no defending army matched ends the search.
			if(ok){
				regSenzaEsercito=regioni.get(x);
				break;
			}
			
		}
		
		// Fallback when every region is defended: the region at the index from
		// Utility.getNumero(0, regioni.size()) is returned. The size check keeps the result at 0
		// when the faction has no regions.
		if(regSenzaEsercito==0 && regioni.size()>0)
			regSenzaEsercito=regioni.get(Utility.getNumero(0, regioni.size()));
		
		
		
	    
	    return regSenzaEsercito;
	    
	}
	
	
	/**
	 * Shuffles the list in place and returns the same list object. It walks from the end: each
	 * step draws k below the current size n, reduces n, and swaps positions k and n. For three
	 * items, n=3 swaps a random index with index 2, n=2 swaps a random index with index 1, and the
	 * loop stops at n=1. Lists of size 0 or 1 are returned unchanged.
	 */
	public static ArrayList<DatiCitta> ShuffleListCitta(ArrayList<DatiCitta> ListaDatiCitta){
		
		    int n = ListaDatiCitta.size();
		    
		    // A new Random is created on each call, so the results differ from call to call.
		    Random random = new Random();
		 
		    // Stops at n=1 because the single remaining front element has no other position left
		    // to swap into.
		    while (n > 1) {
		    	 
		    	int k = (random.nextInt(n) % n);
		        // n is reduced after k is drawn, so k can equal the new n and an element may stay
		        // where it is, as the algorithm requires.
		        n= n-1;
		        DatiCitta temp = ListaDatiCitta.get(k);
		        ListaDatiCitta.set(k, ListaDatiCitta.get(n));
		        ListaDatiCitta.set(n, temp);
		    }
		    
		    return ListaDatiCitta;
		
	}
	
	
	
	/**
	 * Integer version of ShuffleListCitta, used by getRegioneSenzaDifesaEsercitoByFazione to
	 * randomise the order in which regions are tried. It uses the same in-place backward swap and
	 * returns the list it was given.
	 */
	public static ArrayList<Integer> ShuffleList(ArrayList<Integer> ListaID){
		
	    int n = ListaID.size();
	    
	    Random random = new Random();
	 
	    while (n > 1) {
	    	 
	    	// random.nextInt(n) is always in 0..n-1, so k is a valid index of the part not yet
	    	// fixed.
	    	int k = (random.nextInt(n) % n);
	        n= n-1;
	        Integer temp = ListaID.get(k);
	        ListaID.set(k, ListaID.get(n));
	        ListaID.set(n, temp);
	    }
	    
	    return ListaID;
	
}
	
	
	
	
	/**
	 * Returns the first city of the faction in this act that has no army in the city-defence
	 * state. It returns null when every such city is defended, when the faction has no city there,
	 * or when the query fails. The query has no ORDER BY, so 'first' means SQLite's row order.
	 */
	public static DatiCitta getCittaSenzaDifesaEsercitoByFazione(int idFazione, int num_Atto, Context context){
		
		// Holds all of the faction's cities in the act; cListaSenzaEsercito keeps the subset that
		// passes the army check.
		ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
		ArrayList<DatiCitta> cListaSenzaEsercito = new ArrayList<DatiCitta>();
		
		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	
			 	
			    try{	    	
			    	// Filters by faction and act only. Siege and rebellion states do not exclude a
			    	// city here.
			    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+" AND num_atto="+String.valueOf(num_Atto);	    	
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           int id  = cursor.getInt(cursor.getColumnIndex("id"));
				           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
				           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
				           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
				           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
				           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
				           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
				           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
				           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
				           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
				           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
				           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
				           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
				           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
				           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
				           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
				           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
				           
				           
				           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
				           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
				           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
				           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
				           
				        	DatiCitta cd = new DatiCitta(id, 
				        								  num_atto,
											        		nome,
											        		regione,
											        		fazione,
											        		livello,
											        		ordine,
											        		sindaco,
											        		tipo_citta,
											        		influenza,
											        		difese_integrita,
											        		difese_livello,
											        		stato,
											        		piano_accumulo,
											        		storica,
											        		obiettivo,
											        		spia,
											        		danni_assedio_per_turno,
											        		parametro_1,
											        		parametro_2,
											        		parametro_3
											        		);
											  
				           
				           
				           
				           cLista.add(cd);
				           
				           
				        } while (cursor.moveToNext());
			        
			        }      
			        
			        cursor.close();    	
			    	
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
			    
		    
		    // The armies are read through the Context, separately from the city query above.
		    ArrayList<DatiEsercito> esercito = DatiEsercito.getDatiEsercitoByFazione(idFazione, context);
		    
		    //estraggo le città della fazione senza esercito di difesa
			
			
			for(DatiCitta citta:cLista){
				
							
				// A city stays a candidate until some army of the faction is found defending it.
				boolean ok=true;
				for(DatiEsercito esFazione:esercito){
					// Only armies in the city-defence state count, and they are matched on their
					// citta field against the row Id.
					if(esFazione.stato==Parametri.ES_STATO_DIFESA_CITTA()){
						if(esFazione.citta==citta.Id) ok=false;
					}
				}
				if(ok){
					cListaSenzaEsercito.add(citta);
				}
				
				
			}
			
			// The list is built in full, but only its first entry is returned.
			if(cListaSenzaEsercito.size()>0)return cListaSenzaEsercito.get(0);
			
			else return null;
		    
		}
	
	
	
	/**
	 * Returns every city of the faction across all acts, highest influenza first. The same faction
	 * filter, without the sort, feeds getDatiCittaByFazione's average.
	 */
	public static ArrayList<DatiCitta> getListaCittaPerInfluenza(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
			 	
			    try{	    	
			    	// There is no act filter, so cities of other acts held by the faction are
			    	// included.
			    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+" ORDER BY influenza DESC";
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           int id  = cursor.getInt(cursor.getColumnIndex("id"));
				           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
				           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
				           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
				           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
				           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
				           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
				           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
				           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
				           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
				           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
				           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
				           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
				           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
				           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
				           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
				           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
				           
				           
				           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
				           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
				           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
				           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
				           
				        	DatiCitta cd = new DatiCitta(id, 
				        								  num_atto,
											        		nome,
											        		regione,
											        		fazione,
											        		livello,
											        		ordine,
											        		sindaco,
											        		tipo_citta,
											        		influenza,
											        		difese_integrita,
											        		difese_livello,
											        		stato,
											        		piano_accumulo,
											        		storica,
											        		obiettivo,
											        		spia,
											        		danni_assedio_per_turno,
											        		parametro_1,
											        		parametro_2,
											        		parametro_3
											        		);
											  
				           
				           
				           
				           cLista.add(cd);
				           
				           
				        } while (cursor.moveToNext());
			        
			        }      
			        
			        cursor.close();    	
			    	
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
			    
		    
		    return cLista;
		
		
	}
	
	
	/**
	 * Returns the SQL SUM of livello over the faction's cities in all acts. Example: levels 3, 2
	 * and 1 give 6.
	 */
	public static int getTotaleLivelliCittaByFazione(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
			 	
			    // Starts at 0 and stays 0 when the query throws before the read.
			    int somma=0;
			    try{	    	
			    	// The sum is aliased as somma so the column can be looked up by name below.
			    	String ssql= " SELECT SUM(livello) as somma FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione);
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           // An aggregate without GROUP BY returns one row, so this assignment
				           // runs once.
				           somma  = cursor.getInt(cursor.getColumnIndex("somma"));
				           
				        			   			           			           
				           
				        } while (cursor.moveToNext());
			        
			        }
			        
			        cursor.close();
			    
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
	  
			    return somma;
		
	}
	
	
	/**
	 * Returns region ids of the faction's cities, ordered by how many joined rows each region
	 * produces, smallest count first. Only regions with at least one matching army appear, because
	 * the join is an INNER JOIN.
	 */
	public static ArrayList<Integer> getlistaIDRegioniConMenoEserciti(int fazione, Context context){
		
		ArrayList<Integer> Lista = new ArrayList<Integer>();
		
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	  	 
	    
	    try{	    	
	    	
	    	
	    	// The join pairs each city of the region with each of the faction's armies that stand
	    	// in the region with citta 0. COUNT(*) therefore counts city-army pairs. Example:
	    	// region A with 2 cities and 1 army counts 2, region B with 1 city and 3 armies counts
	    	// 3, and the result is [A, B].
	    	String ssql= " SELECT cit.regione, COUNT(*) as num_eserciti FROM TB_Dati_Citta as cit "+
					    	"INNER JOIN TB_Dati_Esercito as ese ON cit.regione = ese.regione "+
					    	"AND ese.citta = 0 AND ese.fazione = "+String.valueOf(fazione)+" "+
					    	"WHERE cit.fazione = "+String.valueOf(fazione)+" GROUP BY cit.regione ORDER BY num_eserciti ASC";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
     	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           // Only the region id is kept; the count is used solely to order the rows.
		           int idRegione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           Lista.add(idRegione);
		           			           
		           
		        } while (cursor.moveToNext());
	        
	        }
	        
	        cursor.close(); 
	            
	    
	    
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // Empty when no city of the faction has a matching army in its region, or when the query
	    // fails.
	    return Lista;
		

		
	}
	
	 
	/**
	 * Returns region ids of the faction's cities for which no army of that faction is stationed in
	 * the region with citta 0. Cities of every act are included because nothing filters by
	 * num_atto.
	 */
	public static ArrayList<Integer> getlistaIDRegioniIndifeseFazione(int fazione, Context context){
		
		ArrayList<Integer> Lista = new ArrayList<Integer>();
		
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	  	 
	    
	    try{	    	
	    	
	    	
	    	// The LEFT JOIN keeps only cities of the faction whose region has no matching army.
	    	// One region id is added per joined row, so a region can appear once per city.
	    	String ssql= " SELECT cit.regione, ese.id as esercito FROM TB_Dati_Citta as cit "+
					    	"LEFT JOIN TB_Dati_Esercito as ese ON cit.regione = ese.regione "+
					    	"AND ese.citta = 0 AND ese.fazione = "+String.valueOf(fazione)+" "+
					    	"WHERE ese.id IS NULL AND cit.fazione = "+String.valueOf(fazione);
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	// The SQL builds the filter into the join condition. Moving the army conditions into
	    	// WHERE would turn the outer join into an inner one and return nothing.
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
     	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int idRegione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           Lista.add(idRegione);
		           			           
		           
		        } while (cursor.moveToNext());
	        
	        }
	        
	        cursor.close(); 
	            
	    
	    
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    // The ids come back in SQLite's row order, since the query has no ORDER BY.
	    return Lista;
		

		
	}

	
	
	/**
	 * Returns the ids of the faction's cities that have no army of the same faction assigned to
	 * them, whatever that army's state is.
	 */
	public static ArrayList<Integer> getlistaCittaIndifeseFazione(int fazione, Context context){
		
		ArrayList<Integer> Lista = new ArrayList<Integer>();
		
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	  	 
	    
	    try{	    	
	    	
	    	
	    	// The left join matches armies on citta = cit.id. A city with no army produces exactly
	    	// one row with a NULL ese.id, so each undefended city id appears once, unlike the
	    	// region variant.
	    	String ssql= " SELECT cit.id as citta, ese.id as esercito FROM TB_Dati_Citta as cit "+
					    	"LEFT JOIN TB_Dati_Esercito as ese ON cit.id = ese.citta "+
					    	"AND ese.fazione = "+String.valueOf(fazione)+" "+
					    	"WHERE ese.id IS NULL AND cit.fazione = "+String.valueOf(fazione);
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
     	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           // The city id is read through the citta alias given in the SELECT.
		           int idCitta  = cursor.getInt(cursor.getColumnIndex("citta"));
		           Lista.add(idCitta);
		           			           
		           
		        } while (cursor.moveToNext());
	        
	        }
	        
	        cursor.close(); 
	            
	    
	    
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return Lista;
		

		
	}

	/**
	 * Returns every city of the faction in all acts, ordered by level from highest to lowest.
	 */
	public static ArrayList<DatiCitta> getListaCittaByFazione(int idFazione, Context context){
		

		//ottiene l'istanza della main activity
				MainActivity mAct = MainActivity.getInstance();  
				
			    
			    DataBaseBOT db=null;
				if(mAct!=null)
					db=mAct.getDb();
				else db = new DataBaseBOT(context);		
				        
			    SQLiteDatabase sqlDBr=db.getReadableDb();		    
			 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
			 	
			    try{	    	
			    	// Unlike most per-faction queries here, this one filters on nothing but the
			    	// faction.
			    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+" ORDER BY livello DESC";
			    	
			    	Log.e("DATABASEBOT_LOG",ssql);
			    	
			    	
			    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
			    	
			    	
			        if (cursor.moveToFirst()) { 
				        do {
				        			

				        	
				           int id  = cursor.getInt(cursor.getColumnIndex("id"));
				           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
				           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
				           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
				           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
				           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
				           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
				           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
				           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
				           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
				           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
				           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
				           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
				           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
				           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
				           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
				           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
				           
				           
				           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
				           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
				           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
				           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
				           
				        	DatiCitta cd = new DatiCitta(id, 
				        								  num_atto,
											        		nome,
											        		regione,
											        		fazione,
											        		livello,
											        		ordine,
											        		sindaco,
											        		tipo_citta,
											        		influenza,
											        		difese_integrita,
											        		difese_livello,
											        		stato,
											        		piano_accumulo,
											        		storica,
											        		obiettivo,
											        		spia,
											        		danni_assedio_per_turno,
											        		parametro_1,
											        		parametro_2,
											        		parametro_3
											        		);
											  
				           
				           
				           
				           cLista.add(cd);
				           
				           
				        } while (cursor.moveToNext());
			        
			        }      
			        
			        cursor.close();    	
			    	
			    }
			    catch(Exception ex){
			    	String err=ex.getMessage();
			    	if(err!=null)Log.e("SSS. Error", err);
			    }
				finally
				{
				// Disconnect from database
					if(mAct==null)db.closeDB();
				}
			    
		    
		    return cLista;
		
		
	}
	
	/**
	 * Returns the faction's cities in all acts whose stato differs from the siege constant.
	 * Rebelled cities are still included.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonAssediateByFazione(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The siege constant is read from Parametri at each call and written into the SQL as a
	    	// number.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO());
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	/**
	 * Returns the faction's cities, in all acts, whose stato equals the empty-production constant.
	 * The list is unsorted.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonProduttive(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// Matches one state exactly, so a city under siege or in revolt is not returned even
	    	// if it also produces nothing.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+
	    					" AND stato = "+String.valueOf(Parametri.CITTA_STATO_PROD_VUOTA());
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns the faction's cities whose influenza is at or below the shared low-value threshold,
	 * leaving out cities that are besieged or have rebelled.
	 */
	public static ArrayList<DatiCitta> getListaCittaInfluenzaBassa(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The test is <=, so a city exactly at the threshold is included. The same Parametri
	    	// threshold is used for ordine and difese_integrita in the sibling queries.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+
	    															" AND influenza <= "+String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_RIBELLATA());
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns every objective city (obiettivo=1) in the act that belongs to a faction other than
	 * 0, highest influenza first. There is no minimum influence, so a low-influence city still
	 * appears, just later in the list.
	 */
	public static ArrayList<DatiCitta> getListaCittaAvversariePerObiettivoEInfluenzaAlta(int num_Atto, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// fazione <>0 drops faction 0's own objectives, and ORDER BY influenza DESC puts the
	    	// highest values at the front.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE num_atto="+String.valueOf(num_Atto)+
	    															" AND fazione <>0"+
	    															" AND  obiettivo=1 ORDER BY influenza DESC";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns the faction's cities whose ordine is at or below the shared low-value threshold,
	 * excluding besieged and rebelled cities.
	 */
	public static ArrayList<DatiCitta> getListaCittaOrdineBasso(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// Uses the same threshold constant as the influence and defence checks, so changing it
	    	// in Parametri moves all three lists together.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+
	    															" AND ordine <= "+String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_RIBELLATA());
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns faction 0's cities that have no sindaco, in all acts, with storica cities first. On
	 * fresh seed data this is the single faction-0 city.
	 */
	public static ArrayList<DatiCitta> getListaCittaGiocatoreSenzaSindaco(Context context){
		
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The query has no secondary sort key, so cities with equal storica come back in
	    	// SQLite's order.
	    	String  ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione=0 AND sindaco =0 ORDER BY storica DESC";	    	
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	   
		
	}
	
	
	/**
	 * Returns the faction's cities whose difese_integrita is at or below the shared low-value
	 * threshold, excluding besieged and rebelled cities.
	 */
	public static ArrayList<DatiCitta> getListaCittaDifeseBasse(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// Seed cities start at 100 defence integrity, so they appear here only once the value
	    	// has dropped to the threshold.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+
	    															" AND difese_integrita <= "+String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+
	    															" AND stato <> "+String.valueOf(Parametri.CITTA_STATO_RIBELLATA());
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
		
		
	}
	
	
	/**
	 * Returns cities under siege or taking siege damage, highest level first. idFazione -1 widens
	 * the search to every faction.
	 */
	public static ArrayList<DatiCitta> getListaCittaSottoAssedio(int idFazione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The parentheses make the faction filter apply to both alternatives. Without them,
	    	// any city with siege damage would match regardless of faction.
	    	String ssql= " SELECT * FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione)+
	    															" AND (stato = "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+" OR danni_assedio_per_turno>0 ) ORDER BY livello DESC ";
	    	
	    	// -1 replaces the query with one that has no faction condition. Any other value,
	    	// including 0, filters by faction.
	    	if(idFazione==-1)
	    		ssql= " SELECT * FROM TB_Dati_Citta WHERE stato = "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+" OR danni_assedio_per_turno>0  ORDER BY livello DESC ";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	
	/**
	 * Returns the cities of one region, or of the whole act when IdRegione is 0, whose owner
	 * matches the requested relation, sorted by name. With guerra true it keeps cities of factions
	 * in the war state. Otherwise it keeps cities of defeated factions and of faction Id 0.
	 */
	public static ArrayList<DatiCitta> getListaCittaByRelazioneConFazione(int IdRegione, int num_Atto, boolean guerra, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	// cListaTotale holds every city read from SQL, and cLista the subset that passes the
	 	// faction-state test.
	 	ArrayList<DatiCitta> cListaTotale = new ArrayList<DatiCitta>();
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	String ssql= " SELECT * FROM TB_Dati_Citta WHERE regione="+String.valueOf(IdRegione)+" AND num_atto = "+String.valueOf(num_Atto)+" ORDER BY livello DESC ";
	    	
	    	// Region 0 acts as 'all regions' and drops the region condition but keeps the act
	    	// condition.
	    	if(IdRegione==0)
	    		  ssql= " SELECT * FROM TB_Dati_Citta WHERE num_atto = "+String.valueOf(num_Atto)+" ORDER BY livello DESC ";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cListaTotale.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    
	    // Filtering happens after the finally block, with one DatiFazione lookup per city. A
	    // region of four cities costs four faction reads.
	    for(DatiCitta citta:cListaTotale){
	    	DatiFazione fazione = DatiFazione.getFazioneByID(citta.fazione, context);
	    	
	    	// Cities of a faction in neither state are dropped in both modes. A faction with Id 0
	    	// passes only when guerra is false, unless its stato is the war state.
	    	if((guerra && fazione.stato==Parametri.STATO_GUERRA()) || (!guerra && (fazione.stato==Parametri.STATO_SCONFITTA() ||fazione.Id ==0)) )
	    		cLista.add(citta);  	
	    	
	    }
	    
	    // Sorting by name replaces the livello order produced by the SQL.
	    Collections.sort(cLista,new cittaComparator_NOME());
	    
	    return cLista;
	    
	}
	
	
	/**
	 * Counts the cities of one region, or of the whole table when IdRegione is 0. The whole-table
	 * count covers every act, because there is no act filter.
	 */
	public static int getNumCittaByRegione(int IdRegione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		   
	    
	    // Stays 0 when the query fails, which is indistinguishable from an empty region.
	    int ris=0;
	    
	    try{	    	
	    	String ssql= " SELECT COUNT(*) as numCitta FROM TB_Dati_Citta";
	    	
	    	if(IdRegione!=0)
	    		  ssql= " SELECT COUNT(*) as numCitta FROM TB_Dati_Citta WHERE regione="+String.valueOf(IdRegione);
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           // COUNT(*) always yields one row, so ris is assigned exactly once.
		           int numCitta  = cursor.getInt(cursor.getColumnIndex("numCitta"));
		           ris=numCitta;
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	   
	    
	    return ris;
	    
	}
	
	
	/**
	 * Returns a two-element array for the faction, across all acts and optionally limited to one
	 * region: index 0 holds the number of cities, and index 1 holds their average influenza
	 * truncated to an int.
	 */
	public static int[] getDatiCittaByFazione(int idFazione, int IdRegione, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	// Both entries stay 0 if the query throws before the row is read.
	 	int[] ris = new int[2];
	 	
	    try{	    	
	    	String ssql= " SELECT COUNT(*) as numCittaControllate, SUM(influenza) as conversioneCulturale FROM TB_Dati_Citta WHERE fazione="+String.valueOf(idFazione);
	    	
	    	
	    	// Region 0 means no region filter, so the figures cover all of the faction's cities.
	    	if(IdRegione!=0)
	    		ssql=ssql+" AND regione="+String.valueOf(IdRegione);
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int numCittaControllate  = cursor.getInt(cursor.getColumnIndex("numCittaControllate"));
		           
		           int conversioneCulturale  = cursor.getInt(cursor.getColumnIndex("conversioneCulturale"));
		           
	        	   ris[0]=numCittaControllate;
	        	   
	        	   
	        	   // Dividing as doubles means a zero city count gives a 0.0 divisor instead of an
	        	   // ArithmeticException. The cast then truncates toward zero. Example: 3 cities
	        	   // with influenza summing to 250 give 83.33, stored as 83.
	        	   double somma= conversioneCulturale;
	        	   double numCitta = numCittaControllate;
	        	   ris[1]=(int) (somma/numCitta);
	        	  
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return ris;
	    
		
	}
	
	
	
	/**
	 * Returns the cities of one region, or of the whole act when IdRegione is 0, in the order
	 * chosen by tipo_ordinamento: 1 by name, 2 by influenza descending, 3 by ordine ascending, 4
	 * by defence integrity ascending, 5 by faction. Any other value, including 0, sorts by level
	 * descending.
	 */
	public static ArrayList<DatiCitta> getListaCittaByRegione(int IdRegione, int num_Atto, int tipo_ordinamento, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	String ssql= " SELECT * FROM TB_Dati_Citta WHERE regione="+String.valueOf(IdRegione)+" AND num_atto = "+String.valueOf(num_Atto);
	    	
	    	if(IdRegione==0)
	    		  ssql= " SELECT * FROM TB_Dati_Citta WHERE num_atto = "+String.valueOf(num_Atto);
	    	
	    	// The default ORDER BY is set first, so an unknown sort code falls back to level
	    	// order.
	    	String ordinamento = " ORDER BY livello DESC ";
	    	if(tipo_ordinamento==1)ordinamento = " ORDER BY nome ASC ";
	    	else if(tipo_ordinamento==2)ordinamento = " ORDER BY influenza DESC ";
	    	else if(tipo_ordinamento==3)ordinamento = " ORDER BY ordine ASC ";
	    	else if(tipo_ordinamento==4)ordinamento = " ORDER BY difese_integrita ASC ";
	    	else if(tipo_ordinamento==5)ordinamento = " ORDER BY fazione ASC ";
	    	
	    	// The chosen ORDER BY clause is appended after the region/act filter, so it applies in
	    	// both the single-region and whole-act queries.
	    	ssql=ssql+ordinamento;
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    
	    
	    
	    return cLista;
	    
	}
	
	
	/**
	 * Picks, for one act, the cities that are not under siege and sit at an influence bound. With
	 * defezionano false it returns faction-0 cities whose influenza is 0 or lower. With true it
	 * returns cities of other factions whose influenza is 100 or higher. Both lists put the
	 * highest level first.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonAssediateCheDefezionano(boolean defezionano, int num_Atto, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// The false-mode query is built first and replaced only when defezionano is true. Both
	    	// bounds are inclusive, so exactly 0 and exactly 100 match.
	    	String ssql= " SELECT * FROM TB_Dati_Citta WHERE influenza<=0  AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+" AND num_atto = "+String.valueOf(num_Atto)+" AND fazione = 0 ORDER BY livello DESC";
	    	
	    	if(defezionano)
	    		ssql= " SELECT * FROM TB_Dati_Citta WHERE influenza>=100  AND stato <> "+String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO())+" AND num_atto = "+String.valueOf(num_Atto)+" AND fazione <> 0 ORDER BY livello DESC";
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	   
	    return cLista;
	    
	}
	
	
	/**
	 * Returns the act's cities whose stato equals the rebelled constant, highest level first,
	 * across all factions.
	 */
	public static ArrayList<DatiCitta> getListaCittaRibellate(int num_Atto, Context context){
		
		//ottiene l'istanza della main activity
		MainActivity mAct = MainActivity.getInstance();  
		
	    
	    DataBaseBOT db=null;
		if(mAct!=null)
			db=mAct.getDb();
		else db = new DataBaseBOT(context);		
		        
	    SQLiteDatabase sqlDBr=db.getReadableDb();		    
	 	ArrayList<DatiCitta> cLista = new ArrayList<DatiCitta>();
	 	
	    try{	    	
	    	// There is no faction filter, so rebelled cities of every owner are returned together.
	    	String ssql= " SELECT *  FROM TB_Dati_Citta WHERE stato="+String.valueOf(Parametri.CITTA_STATO_RIBELLATA())+" AND num_atto = "+String.valueOf(num_Atto) +" ORDER BY livello DESC";
	    	
	    	
	    	Log.e("DATABASEBOT_LOG",ssql);
	    	
	    	
	    	Cursor cursor = sqlDBr.rawQuery(ssql, null);
	    	
	    	
	        if (cursor.moveToFirst()) { 
		        do {
		        			

		        	
		           int id  = cursor.getInt(cursor.getColumnIndex("id"));
		           int num_atto  = cursor.getInt(cursor.getColumnIndex("num_atto"));
		           String nome  = cursor.getString(cursor.getColumnIndex("nome"));
		           int regione  = cursor.getInt(cursor.getColumnIndex("regione"));
		           int fazione  = cursor.getInt(cursor.getColumnIndex("fazione"));
		           int livello  = cursor.getInt(cursor.getColumnIndex("livello"));
		           int ordine  = cursor.getInt(cursor.getColumnIndex("ordine"));
		           int sindaco  = cursor.getInt(cursor.getColumnIndex("sindaco"));
		           String tipo_citta  = cursor.getString(cursor.getColumnIndex("tipo_citta"));
		           int influenza  = cursor.getInt(cursor.getColumnIndex("influenza"));
		           int difese_integrita  = cursor.getInt(cursor.getColumnIndex("difese_integrita"));
		           int difese_livello  = cursor.getInt(cursor.getColumnIndex("difese_livello"));
		           int stato  = cursor.getInt(cursor.getColumnIndex("stato"));
		           int piano_accumulo  = cursor.getInt(cursor.getColumnIndex("piano_accumulo"));
		           int storica  = cursor.getInt(cursor.getColumnIndex("storica"));
		           int obiettivo  = cursor.getInt(cursor.getColumnIndex("obiettivo"));
		           int spia  = cursor.getInt(cursor.getColumnIndex("spia"));
		           
		           
		           int danni_assedio_per_turno=cursor.getInt(cursor.getColumnIndex("danni_assedio_per_turno"));
		           int parametro_1=cursor.getInt(cursor.getColumnIndex("parametro_1"));
		           int parametro_2=cursor.getInt(cursor.getColumnIndex("parametro_2"));
		           int parametro_3=cursor.getInt(cursor.getColumnIndex("parametro_3"));
		           
		        	DatiCitta cd = new DatiCitta(id, 
		        								  num_atto,
									        		nome,
									        		regione,
									        		fazione,
									        		livello,
									        		ordine,
									        		sindaco,
									        		tipo_citta,
									        		influenza,
									        		difese_integrita,
									        		difese_livello,
									        		stato,
									        		piano_accumulo,
									        		storica,
									        		obiettivo,
									        		spia,
									        		danni_assedio_per_turno,
									        		parametro_1,
									        		parametro_2,
									        		parametro_3
									        		);
									  
		           
		           
		           
		           cLista.add(cd);
		           
		           
		        } while (cursor.moveToNext());
	        
	        }      
	        
	        cursor.close();    	
	    	
	    }
	    catch(Exception ex){
	    	String err=ex.getMessage();
	    	if(err!=null)Log.e("SSS. Error", err);
	    }
		finally
		{
		// Disconnect from database
			if(mAct==null)db.closeDB();
		}
	    
	    return cLista;
	    
	}
	
	
	/**
	 * Orders cities by name using String.compareTo. The comparison is case-sensitive and follows
	 * UTF-16 code units, so uppercase letters sort before lowercase and accented letters after
	 * plain ASCII. Example: "Chania" comes before "Damascus", and "Zuwara" before "aenus".
	 */
	public static class cittaComparator_NOME implements Comparator<DatiCitta> {   
	    
		@Override
		public int compare(DatiCitta citta1, DatiCitta citta2) {
	       	    
	              
			// String.valueOf turns a null name into the text "null", so compare does not throw on
			// a city without a name.
			String s1=String.valueOf(citta1.nome);
			String s2=String.valueOf(citta2.nome);
	        return s1.compareTo(s2);
	        
	    }
	}
	

}
