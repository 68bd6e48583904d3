/*
 * Picks one soundtrack name at random for a given kind of scene. The constructor fills a local
 * candidate list according to the tipoSuono value, then stores one entry drawn with
 * Utility.getNumero in url_suono. Names containing "corta" fill the short variants. A kind with no
 * case leaves the list empty, and url_suono becomes an empty string.
 */
package com.talbeto.aodottomanempire.model.droid;

import java.util.ArrayList;

public class Suono {

        /**
         * Kind passed to the constructor, used only as the switch selector.
         */
        tipoSuono ts;
        /**
         * Chosen soundtrack name. The constructor assigns it in both branches, so it is not null
         * right after construction.
         */
        public String url_suono;

    /**
     * All selection happens here, so each new instance makes a fresh random pick, and two objects
     * of the same kind may get different names.
     */
    public Suono(tipoSuono tipo){
          this.ts = tipo;
          ArrayList<String> arr = new ArrayList<String>();
          // Each case only adds names to the local list and then breaks, so one list is built per
          // call. The same name may appear under several kinds; st_islamic_empire, for example, is
          // in the long decision, mysterious and melancholic lists.
          switch(ts) {

              // Battaglie lunghe
              case battaglia_lunga:
                  arr.add("st_light_of_the_battle");
                  arr.add("st_medieval_epic_battle");
                  arr.add("st_majestic_trailer");
                  arr.add("st_ottoman_swords");
                  break;

              // Battaglie corte
              case battaglia_corta:
                  arr.add("st_corta_battle");
                  arr.add("st_corta_medieval_epic_battle");
                  arr.add("st_corta_majestic_trailer");
                  arr.add("st_corta_ottoman_swords");
                  break;

              // Decisioni lunghe
              case decisioni_lunga:
                  arr.add("st_ottoman_palace");
                  arr.add("st_turkish_ramazan");
                  arr.add("st_the_ottoman_empire");
                  arr.add("st_islamic_empire");
                  break;

              // Decisioni corte
              case decisioni_corta:
                  arr.add("st_corta_war_torn");
                  arr.add("st_corta_majestic_trailer");
                  arr.add("st_corta_kings_summit_1");
                  arr.add("st_corta_ottoman_and_anatolia");
                  break;

              // Misteriose lunghe
              case misteriosa_lunga:
                  arr.add("st_duduk_egypt");
                  arr.add("st_elemental");
                  arr.add("st_islamic_empire");
                  arr.add("st_middle_east_arabian_caravan");
                  break;

              // Misteriose corte
              case misteriosa_corta:
                  arr.add("st_corta_egypt_logo");
                  arr.add("st_corta_majestic_trailer");
                  arr.add("st_corta_kings_summit_1");
                  arr.add("st_corta_turkish_ramazan_2");
                  break;

              // Malinconiche corte
              case malinconica_corta:
                  arr.add("st_corta_egypt_hit");
                  arr.add("st_corta_egypt_logo");
                  arr.add("st_corta_turkish_ramazan_2");
                  break;

              // Malinconiche lunghe
              case malinconica_lunga:
                  // Largest long list, with six names for melancholic scenes.
                  arr.add("st_duduk_egypt");
                  arr.add("st_turkish_ramazan");
                  arr.add("st_the_ottoman_empire");
                  arr.add("st_studio_kolomna");
                  arr.add("st_islamic_empire");
                  arr.add("st_middle_east_arabian_caravan");
                  break;

              // Casa reale lunghi
              case famigliareale_lunga:
                  arr.add("st_turkish_delight");
                  break;

              // Casa reale corti
              case famigliareale_corta:
                  arr.add("st_corta_epic_egypt_reward");
                  break;

              // Festa e banchetti lunghi
              case festa_banchetto_lunga:
                  arr.add("st_turkish_delight");
                  arr.add("st_ottoman_palace");
                  arr.add("st_ramadan_in_egypt");
                  break;

              // Festa e banchetti corti
              case festa_banchetto_corta:
                  arr.add("st_corta_turkish_wedding");
                  break;

              // Chiesa e cerimonie religiose lunghi
              case chiesa_cerimonia_lunga:
                  arr.add("st_ottoman_palace");
                  arr.add("st_turkish_delight");
                  break;

              // Chiesa e cerimonie religiose corti
              case chiesa_cerimonia_corta:
                  arr.add("st_corta_arabian_caravan");
                  arr.add("st_corta_arabian_caravan");
                  break;

              // Udienze lunghi
              case udienza_lunga:
                  arr.add("st_turkish");
                  arr.add("st_studio_kolomna");
                  break;

              // Udienze corti
              case udienza_corta:
                  arr.add("st_corta_egypt_hit");
                  arr.add("st_corta_arabian_caravan");
                  break;

              // Cappella di giustizia lungo
              case giustizia_lunga:
                  arr.add("st_epic_egypt_regular");
                  break;

              // Cappella di giustizia corti
              case giustizia_corta:
                  arr.add("st_corta_egypt_hit");
                  arr.add("st_corta_egypt_old_kingdom");
                  break;

              // Avvenimenti corti
              case annuncio_corta:
                  arr.add("st_corta_islamic_empire");
                  arr.add("st_corta_turkish_wedding");
                  break;

              // Conseguenze negative corti
              case negativa_corta:
                  arr.add("st_corta_medieval_game_over");
                  arr.add("st_corta_medieval_game_over_2");
                  arr.add("st_corta_medieval_quest_accepted");
                  break;

              // Conseguenze positive corti
              case positiva_corta:
                  arr.add("st_corta_medieval_quest_completed");
                  arr.add("st_corta_medieval_quest_completed_2");
                  break;

              // Morte sovrano
              case morteSovrano:
                  arr.add("st_corta_egypt_old_kingdom");
                  break;

              // Nuovo sovrano
              case nuovoSovrano:
                  arr.add("st_corta_epic_egypt_reward");
                  break;

              // Caratteristica alta
              case caratteristicaAlta:
                  arr.add("st_corta_medieval_quest_completed");
                  break;

              // Caratteristica Bassa
              case caratteristicaBassa:
                  arr.add("st_corta_medieval_quest_accepted");
                  break;

              // Caratteristica finale
              case caratteristicaZero:
                  arr.add("st_corta_medieval_game_over");
                  break;

              // Pannello dinastia vuoto
              case pannelloDinastia:
                  arr.add("st_turkish");
                  arr.add("st_ottoman_and_anatolia");
                  arr.add("st_the_ottoman_empire");
                  break;

              // Intro del gioco
              case tutorial:
                  arr.add("st_ottoman_and_anatolia");
                  break;

              // Epiche corte
              case epica_corta:
                  arr.add("st_corta_carvinewar");
                  arr.add("st_corta_kings_summit_2");
                  arr.add("st_corta_epic_medieval_trailer_stinger");
                  arr.add("st_corta_egypt_ident_loop");
                  break;

              // Epiche lunghe
              case epica_lunga:
                  arr.add("st_the_ottoman_empire");
                  arr.add("st_kings_summit");
                  break;

              // Generiche corte
              case generica_corta:
                  arr.add("st_corta_medieval_quest_accepted");
                  arr.add("st_corta_medieval_quest_completed_2");
                  arr.add("st_corta_turkish_ramazan_1");
                  arr.add("st_corta_medieval_middle");
                  arr.add("st_corta_islamic_empire");
                  arr.add("st_corta_ottoman_and_anatolia");
                  break;

              // Generiche lunghe
              case generica_lunga:
                  arr.add("st_ottoman_and_anatolia");
                  arr.add("st_turkish_delight");
                  arr.add("st_ottoman_palace");
                  arr.add("st_turkish_ramazan");
                  arr.add("st_ramadan_in_egypt");

                  break;

              // Any kind without a case arrives here with an empty list.
              default:
                  break;


          }
          // This guards the empty-list case, where get would throw. Otherwise the drawn number is
          // used directly as an index, so getNumero(0, size) must return a value from 0 to size-1,
          // for example 0 to 3 for a four-name list.
          if (arr.size()>0) {
              this.url_suono = arr.get(Utility.getNumero(0,arr.size()));
          } else {
              // The caller gets an empty string instead of null when the kind has no list.
              this.url_suono = "";
          }

      }

}
