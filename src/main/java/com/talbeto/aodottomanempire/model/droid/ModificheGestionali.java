/*
 * Writes the management changes of a settled choice (Scelta.listaModificheElementiGestionale) to
 * the city, army, faction, official, relative or partner they name, and gives back the line the
 * outcome screen shows for each. The rule of every variable is read off the event that builds it
 * and off the readers of the value it changes; each case says where it comes from.
 */
package com.talbeto.aodottomanempire.model.droid;

import android.content.Context;
import android.util.Log;

import com.talbeto.aodottomanempire.MainActivity;
import com.talbeto.aodottomanempire.Parametri;
import com.talbeto.aodottomanempire.R;

import java.util.ArrayList;

public class ModificheGestionali {

    //stato di pace (Parametri: 1, il valore in assenza di relazioni, e' la pace)
    private static final int STATO_PACE = 1;
    //azione dei registri che non sono missioni (come in Stagione e Battaglia)
    private static final int AZIONE_REGISTRO = 99;

    //valori della citta' che una modifica cambia
    private static final int ORDINE = 0;
    private static final int INFLUENZA = 1;
    private static final int DIFESE = 2;

    /**
     * Writes one change to the city, army, faction, official, relative or partner it names and
     * returns the line the outcome screen shows (the caption and the value before and after, e.g.
     * "Public order (Lampsacus): 40 → 50"), or "" when the change writes nothing visible. A change that writes
     * several values gives one line for each, separated by a line break.
     */
    public static String applica(InfluenzaElementoGestionale modifica, Context context) {
        MainActivity ma = MainActivity.getInstance();
        DataBaseBOT db = (ma != null) ? ma.getDb() : new DataBaseBOT(context);
        try {
            return scrivi(modifica, db, context);
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (ma == null) db.closeDB();
        }
        return "";
    }

    private static String scrivi(InfluenzaElementoGestionale m, DataBaseBOT db, Context c) {
        switch (m.tipoVariabile) {

            //region città

            // EvGestionaleCittaSemplice code 4 ("restore influence", +100) and code 2 (state of
            // emergency, -10/-20/-40); EvGestionaleCittaSabotaggioSemplice code 2 (the spy spreads
            // our influence, +perc). The player's influence in the city is 0-100: CittaProduzione
            // and CittaSabotaggio offer nothing more from 100 up, FazioneAIAzioniStrategiche keeps
            // it from going below 0.
            case citta_influenzaculturale:
            case citta_sabotaggio_influenzaculturale:
                return cambiaCitta(cittaSola(m.idElemento, c), INFLUENZA, m.valore, m.etichetta, db, c);

            // EvGestionaleCittaSemplice code 3 ("restore public order", +100) and code 2;
            // EvGestionaleCittaSabotaggioSemplice code 1 (-perc). Public order is 0-100:
            // CittaProduzione stops at 100, CittaSabotaggio needs it above 0, and at 0 the city
            // rebels (DataBaseBOT.attivaRibellioneCitta).
            case citta_ordinepubblico:
            case citta_sabotaggio_ordinepubblico:
                return cambiaCitta(cittaSola(m.idElemento, c), ORDINE, m.valore, m.etichetta, db, c);

            // EvGestionaleCittaSabotaggioSemplice code 0 (-perc on the defences' integrity), from
            // 0 (normalizzaMinimoValoreDifeseCitta) up to 100 + 50 per defence level beyond the
            // first (normalizzaMassimoValoreDifeseCitta, CittaDifese).
            case citta_sabotaggio_difese:
                return cambiaCitta(cittaSola(m.idElemento, c), DIFESE, m.valore, m.etichetta, db, c);

            // EvGestionaleCittaSemplice code 9, "spread influence in the province" (CittaProduzione
            // code 9, CITTA_TURNI_INFLUENZA_PROVINCIA): +20/+10/+5 to our influence in every city
            // of the city's region in its act, as Regione sums them.
            case citta_spettacoli: {
                DatiCitta dc = DatiCitta.getCittaByID(m.idElemento, c);
                if (dc == null) return "";
                return cambiaCitta(DatiCitta.getListaCittaByRegione(dc.regione, dc.num_atto, 0, c), INFLUENZA, m.valore, m.etichetta, db, c);
            }

            // EvGestionaleCittaSemplice code 8 ("support research"): +5/+5/+10 to the
            // progresso_scientifico parameter, which the season raises by
            // RICERCA_PUNTI_PROGRESSO_PER_TURNO each quarter and spends 100 points at a time
            // (Stagione, EvGestionaleRicercaSemplice); the event shows it modulo 100 as a percentage.
            case citta_ricerca:
                return aggiungiProgresso(m.valore, m.etichetta, db, c);

            // EvGestionaleCittaSemplice code 5 ("raise an army", CITTA_TURNI_NUOVO_ESERCITO):
            // veterans 100, mercenaries 80, peasants 60. Esercito.creaEsercito raises it for the
            // city's faction in the city, waiting for orders, with that value as its morale,
            // vigour and equipment and the player's new-army unit count (as
            // EvGestionaleBattagliaSemplice raises a defending army).
            case citta_creaesercito: {
                DatiCitta dc = DatiCitta.getCittaByID(m.idElemento, c);
                if (dc == null) return "";
                int id = Esercito.creaEsercito(DatiFazione.getFazioneByID(dc.fazione, c), dc, 1, m.valore,
                        Parametri.ESERCITO_NUM_UNITA_NUOVO_ESERCITO_GIOCATORE(), c);
                return c.getString(R.string.mod_esercito_nuovo, DatiEsercito.getDatiEsercitoByID(id, c).nome, dc.nome, m.etichetta, m.valore);
            }

            // EvGestionaleSpiaFugaFallitaSemplice: the spy caught after a sabotage costs -15/-30
            // of the diplomatic accord (the caption) with the faction that owns the city or the
            // army; the accord is the sum of the relation records (FazioneIntesaDiplomatica).
            case citta_sabotaggio_fallimento: {
                DatiCitta dc = DatiCitta.getCittaByID(m.idElemento, c);
                if (dc == null || dc.fazione == 0) return "";
                return cambiaIntesa(dc.fazione, 0, dc.fazione, AZIONE_REGISTRO, -1, m.valore, m.etichetta, db, c);
            }
            case esercito_sabotaggio_fallimento: {
                DatiEsercito de = DatiEsercito.getDatiEsercitoByID(m.idElemento, c);
                if (de.Id == -1 || de.fazione == 0) return "";
                return cambiaIntesa(de.fazione, 0, de.fazione, AZIONE_REGISTRO, -1, m.valore, m.etichetta, db, c);
            }

            //endregion

            //region eserciti

            // EvGestionaleEsercitoSabotaggioSemplice codes 0, 1, 2: equipment, vigour or morale
            // of the army lose the amount (the event passes equipment and vigour negative and
            // morale positive, but all three are sabotage: "break the spirit"), down to 0 as the
            // AI's own sabotage does (FazioneAIAzioniStrategiche); conditions are 0-100.
            case esercito_sabotaggio_equipaggiamento:
            case esercito_sabotaggio_vigore:
            case esercito_sabotaggio_morale: {
                DatiEsercito de = DatiEsercito.getDatiEsercitoByID(m.idElemento, c);
                if (de.Id == -1) return "";
                int danno = -Math.abs(m.valore);
                int morale = de.morale, vigore = de.vigore, equipaggiamento = de.equipaggiamento;
                int prima;
                int dopo;
                if (m.tipoVariabile == tipoVariabileGestionale.esercito_sabotaggio_equipaggiamento) {
                    prima = equipaggiamento;
                    equipaggiamento = dopo = limita(equipaggiamento + danno, 0, 100);
                } else if (m.tipoVariabile == tipoVariabileGestionale.esercito_sabotaggio_vigore) {
                    prima = vigore;
                    vigore = dopo = limita(vigore + danno, 0, 100);
                } else {
                    prima = morale;
                    morale = dopo = limita(morale + danno, 0, 100);
                }
                db.aggiornaCondizioniEsercito(de.Id, morale, vigore, equipaggiamento);
                return riga(m.etichetta, de.nome, prima, dopo, c);
            }

            // EvGestionaleEsercitoCostoSemplice: paying half (-15) or a third (-30) of the upkeep
            // wears down the equipment and the morale (the caption) of every army of the faction
            // idElemento (0, the player, whose armies EsercitoMantenimento costs), down to 0.
            case esercito_logoramento_costo: {
                ArrayList<DatiEsercito> lista = DatiEsercito.getDatiEsercitoByFazione(m.idElemento, c);
                if (lista.isEmpty()) return "";
                int equiPrima = 0, equiDopo = 0, moralePrima = 0, moraleDopo = 0;
                for (DatiEsercito de : lista) {
                    int equi = limita(de.equipaggiamento + m.valore, 0, 100);
                    int morale = limita(de.morale + m.valore, 0, 100);
                    db.aggiornaCondizioniEsercito(de.Id, morale, de.vigore, equi);
                    equiPrima += de.equipaggiamento;
                    equiDopo += equi;
                    moralePrima += de.morale;
                    moraleDopo += morale;
                }
                int n = lista.size();
                return c.getString(R.string.mod_riga_eserciti, c.getString(R.string.mng_esercito_eti_equipaggiamento), n, equiPrima / n, equiDopo / n)
                        + "\n" + c.getString(R.string.mod_riga_eserciti, c.getString(R.string.mng_esercito_eti_morale), n, moralePrima / n, moraleDopo / n);
            }

            //endregion

            //region fazioni

            // The diplomatic missions. EvGestionaleFazioneSemplice (the player's mission) names the
            // faction in idElemento; EvGestionalePoliticheEstereGiocatore (the player's answer to
            // the faction's mission) names the player (0) in idElemento and the faction in
            // idElementoSecondario. Either way the faction is the one that is not the player, the
            // record goes from the side that acted (idElementoSecondario) to the other, as the
            // tribute check reads it (DatiFazioneRelazioni.verificaPagamentoTributo), and its
            // azione is the mission code. valore is the change of the accord
            // (FazioneMissioneDiplomatica.effettoIntesaDiplomatica); the new state follows
            // FazioneAIAzioniDiplomache.calcolaStatoAggiornato for an accepted mission.

            // Gift, trade agreement, tribute: the accord only.
            case fazione_dono:
                return missione(m, Parametri.MISDIP_INVIA_DONO(), -1, db, c);
            case fazione_accordocommerciale:
                return missione(m, Parametri.MISDIP_ACCORDO_COMMERCIALE(), -1, db, c);
            case fazione_tributo:
                return missione(m, Parametri.MISDIP_RICHIESTA_TRIBUTO(), -1, db, c);

            // War: the state becomes war.
            case fazione_guerra:
                return missione(m, Parametri.MISDIP_DICHIARA_GUERRA(), Parametri.STATO_GUERRA(), db, c);

            // Denunciation: it breaks an alliance, back to peace; any other state stays.
            case fazione_denuncia: {
                int stato = DatiFazione.getFazioneByID(fazioneDi(m), c).stato;
                return missione(m, Parametri.MISDIP_DENUNCIA(), stato == Parametri.STATO_ALLEANZA() ? STATO_PACE : -1, db, c);
            }

            // Armistice and peace treaty: peace.
            case fazione_armistizio:
                return missione(m, Parametri.MISDIP_ARMISTIZIO(), STATO_PACE, db, c);
            case fazione_pace:
                return missione(m, Parametri.MISDIP_TRATTATO_PACE(), STATO_PACE, db, c);

            // Alliance: allied.
            case fazione_alleanza:
                return missione(m, Parametri.MISDIP_ALLEANZA(), Parametri.STATO_ALLEANZA(), db, c);

            // Surrender and annexation ("submitted to your throne", "the lands of the faction are
            // now part of your realm"): the accord is recorded with the defeated state, then
            // DatiFazione.soggiogaFazione gives its cities to the player, disbands its armies and
            // marks it defeated, as the season does for a defeated faction (Stagione).
            case fazione_sottomissione:
            case fazione_annessione: {
                int idFazione = fazioneDi(m);
                int citta = DatiCitta.getListaCittaByFazione(idFazione, c).size();
                String nome = DatiFazione.getFazioneByID(idFazione, c).nome;
                int codice = m.tipoVariabile == tipoVariabileGestionale.fazione_annessione ? Parametri.MISDIP_ANNESSIONE() : Parametri.MISDIP_RESA();
                String esito = missione(m, codice, Parametri.STATO_SCONFITTA(), db, c);
                DatiFazione.soggiogaFazione(idFazione, c);
                return esito + "\n" + c.getString(R.string.mod_fazione_soggiogata, nome, citta);
            }

            // Cultural exchange (EvGestionaleFazioneSemplice code 2): as its explanation shows,
            // our influence changes by FazioneMissioneDiplomatica.effettoInfluenzaCulturaleG1 in
            // our city of highest influence and by G2 in the faction's city of highest influence.
            case fazione_scambioculturale: {
                DatiFazione df = DatiFazione.getFazioneByID(fazioneDi(m), c);
                FazioneMissioneDiplomatica md = new FazioneMissioneDiplomatica(Parametri.MISDIP_SCAMBIO_CULTURALE(), df, new Fazione(df, c), c);
                String esito = missione(m, Parametri.MISDIP_SCAMBIO_CULTURALE(), -1, db, c);
                String influenza = c.getString(R.string.mng_citta_eti_influenza);
                ArrayList<DatiCitta> nostre = DatiCitta.getListaCittaPerInfluenza(0, c);
                ArrayList<DatiCitta> loro = DatiCitta.getListaCittaPerInfluenza(df.Id, c);
                if (!nostre.isEmpty()) esito += "\n" + cambiaCitta(primaCitta(nostre), INFLUENZA, md.effettoInfluenzaCulturaleG1, influenza, db, c);
                if (!loro.isEmpty()) esito += "\n" + cambiaCitta(primaCitta(loro), INFLUENZA, md.effettoInfluenzaCulturaleG2, influenza, db, c);
                return esito;
            }

            // Research agreement: scientific progress rises by FazioneMissioneDiplomatica.bonusRicerca,
            // the _NUM2_ of both events' explanations.
            case fazione_accordoricerca: {
                DatiFazione df = DatiFazione.getFazioneByID(fazioneDi(m), c);
                FazioneMissioneDiplomatica md = new FazioneMissioneDiplomatica(Parametri.MISDIP_ACCORDO_RICERCA(), df, new Fazione(df, c), c);
                return missione(m, Parametri.MISDIP_ACCORDO_RICERCA(), -1, db, c)
                        + "\n" + aggiungiProgresso(md.bonusRicerca, c.getString(R.string.mng_loc_ricerca_progresso_scientifico), db, c);
            }

            // Joint war (EvGestionaleFazioneSemplice code 8; parametro1 is the enemy): the faction
            // takes the field at our side, so a record puts it at war with the enemy
            // (getUltimoStatoDiplomatico reads the newest record between two factions).
            case fazione_guerracongiunta: {
                int idFazione = fazioneDi(m);
                String esito = missione(m, Parametri.MISDIP_GUERRA_CONGIUNTA(), -1, db, c);
                if (m.parametro1 != 0 && m.parametro1 != idFazione) {
                    String guerra = c.getString(R.string.mod_guerra_congiunta, DatiFazione.getFazioneByID(idFazione, c).nome,
                            DatiFazione.getFazioneByID(m.parametro1, c).nome);
                    db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(idFazione, m.parametro1, anno(c), trimestre(c),
                            Parametri.MISDIP_DICHIARA_GUERRA(), Parametri.STATO_GUERRA(), 0, m.etichetta, guerra, 0, 0, 0, c));
                    esito += "\n" + guerra;
                }
                return esito;
            }

            // Royal marriage: the accord, then, as both explanations say, our influence rises by
            // Parametri.FAZIONE_INFLUENZA_CITTA_MATRIMONIO in every city of the faction, and the
            // relative weds a living consort of that house (named as the answer event proposed in
            // parametro2). The relative is the
            // queue row's parametro_3 when the mission is ours (parametro1 is the row,
            // EvGestionaleFazioneSemplice), or the first unmarried one that
            // DatiPersonaggio.getDatiPersonaggiPerMatrimonio finds when we answer the faction
            // (EvGestionalePoliticheEstereGiocatore, which names the partner in parametro2).
            case fazione_matrimonio: {
                DatiFazione df = DatiFazione.getFazioneByID(fazioneDi(m), c);
                String esito = missione(m, Parametri.MISDIP_MATRIMONIO_REALE(), -1, db, c);
                ArrayList<DatiCitta> lista = DatiCitta.getListaCittaByFazione(df.Id, c);
                if (!lista.isEmpty()) {
                    esito += "\n" + cambiaCitta(lista, INFLUENZA, Parametri.FAZIONE_INFLUENZA_CITTA_MATRIMONIO(), c.getString(R.string.mng_citta_eti_influenza), db, c);
                }
                int idParente;
                if (m.idElemento != 0) {
                    DatiCodaProduzione riga = DatiCodaProduzione.getDatiCoda(m.parametro1, c);
                    idParente = (riga != null) ? riga.parametro_3 : 0;
                } else {
                    idParente = DatiPersonaggio.getDatiPersonaggiPerMatrimonio(c);
                }
                DatiParente dp = (idParente != 0) ? DatiParente.getDatiParente(c, idParente) : null;
                if (dp != null && dp.partner == 0) {
                    int idPartner = creaConsorte(new Parente(dp, c), new Personaggio(dp.id_personaggio, tipoParente.partner, c), df.dinastia, Parametri.TIPO_PERS_PARTNER(), db, c);
                    if (m.parametro2 != null && !m.parametro2.equals("")) {
                        db.aggiornaNomePersonaggio(idPartner, m.parametro2, DatiPersonaggio.getDatiPersonaggio(idPartner, c).cognome);
                    }
                    esito += "\n" + c.getString(R.string.mod_matrimonio, DatiPersonaggio.getDatiPersonaggio(idParente, c).nomeCompleto.trim(),
                            DatiPersonaggio.getDatiPersonaggio(idPartner, c).nomeCompleto.trim(), df.dinastia);
                }
                return esito;
            }

            // EvLeaderFuneraleSemplice: the answer to a leader's funeral changes the accord with
            // his faction (parametro1) by +30/+15/-20, the caption; the state stays.
            case leader_funerale:
                if (m.parametro1 == 0) return "";
                return cambiaIntesa(m.parametro1, 0, m.parametro1, AZIONE_REGISTRO, -1, m.valore, m.etichetta, db, c);

            // EvLeaderOffertaSemplice (+15), EvLeaderRichiestaSemplice (+25/-100),
            // EvLeaderEventoDialogo (+15/-15): a leader's attitude toward the sovereign is his
            // loyalty, the lealta of his family row (LeaderAmicizia: hostile up to 35, friendly
            // from 65; ConsiglioSummit: his vote), 0-100 as for every relative.
            case leader_atteggiamento:
                return cambiaLealta(m.idElemento, m.valore, m.etichetta, db, c);

            // EvSummitSemplice, accord idElemento 1 (culture), 2 (order) or 3 (defences): the
            // choices' explanations give the effect Parametri.SUMMIT_EFFETTO (valore, 100, is its
            // share in percent) on our cities' influence, public order or defences; the culture
            // accord also gives half of it to our influence in the cities of the factions that sit
            // at the summit (ConsiglioSummit: not at war with us, not defeated).
            case leader_summit: {
                int effetto = Parametri.SUMMIT_EFFETTO() * m.valore / 100;
                ArrayList<DatiCitta> nostre = DatiCitta.getListaCittaByFazione(0, c);
                if (m.idElemento == 2) {
                    return cambiaCitta(nostre, ORDINE, effetto, c.getString(R.string.mng_citta_eti_ordine_pubblico), db, c);
                } else if (m.idElemento == 3) {
                    return cambiaCitta(nostre, DIFESE, effetto, c.getString(R.string.mng_citta_ag_difese_integrita_eti), db, c);
                } else if (m.idElemento == 1) {
                    String influenza = c.getString(R.string.mng_citta_eti_influenza);
                    ArrayList<DatiCitta> altre = new ArrayList<>();
                    ArrayList<Integer> fazioni = new ArrayList<>();
                    for (DatiPersonaggio leader : DatiPersonaggio.getLeadersFazioni(c)) {
                        DatiFazione f = DatiFazione.getFazioneByID(leader.indiceTrattiSovrano, c);
                        if (f.Id == 0 || fazioni.contains(f.Id) || f.stato == Parametri.STATO_GUERRA() || f.stato == Parametri.STATO_SCONFITTA()) continue;
                        fazioni.add(f.Id);
                        altre.addAll(DatiCitta.getListaCittaByFazione(f.Id, c));
                    }
                    String esito = cambiaCitta(nostre, INFLUENZA, effetto, influenza, db, c);
                    if (!altre.isEmpty()) esito += "\n" + cambiaCitta(altre, INFLUENZA, effetto / 2, influenza, db, c);
                    return esito;
                }
                return "";
            }

            //endregion

            //region funzionari

            // EvGestionaleFunzionarioRichiesta (+30/+15/-30 obedience) and
            // EvGestionaleFunzionarioCarriera (+5 competence) name the official by character
            // (parametro1) and office (parametro2) of his TB_Dati_Personaggio_Incarichi row.
            // Funzionario reads obedience as a percentage in three bands (below 40, 40-79, 80 up;
            // relatives start at 100) and competence as a percentage too: both stay in 0-100.
            case funzionario_obbedienza:
            case funzionario_competenza: {
                int tipo = Integer.parseInt(m.parametro2);
                DatiPersonaggioIncarichi dpi = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(m.parametro1, tipo, c);
                if (dpi.id_personaggio == -1) return "";
                int obbedienza = dpi.obbedienza, competenza = dpi.competenza;
                int prima;
                int dopo;
                if (m.tipoVariabile == tipoVariabileGestionale.funzionario_obbedienza) {
                    prima = obbedienza;
                    obbedienza = dopo = limita(obbedienza + m.valore, 0, 100);
                } else {
                    prima = competenza;
                    competenza = dopo = limita(competenza + m.valore, 0, 100);
                }
                db.aggiornaObbedienzaCompetenzaIncarico(dpi.id_personaggio, tipo, obbedienza, competenza);
                return riga(m.etichetta, DatiPersonaggio.getDatiPersonaggio(dpi.id_personaggio, c).nomeCompleto, prima, dopo, c);
            }

            //endregion

            //region parenti e partner

            // EvParentiEvento*, EvLealtaSemplice: the relative's loyalty, the lealta of his family
            // row, 0-100 (relatives of the older generations start at 100, Parente.getLealtàParente;
            // DatiParente.getDatiParentePiuSleale looks below 30).
            case parenti_lealta:
                return cambiaLealta(m.idElemento, m.valore, m.etichetta, db, c);

            // EvPartnerAnniversarioSemplice, EvPartnerAppuntamentoSemplice, EvPartnerEventoDialogo,
            // EvPartnerIncidenteSemplice: the partner's happiness (the caption) is his lealta
            // (PartnerFelicita is built from it: unhappy below 50).
            case partner_anniversario:
                return cambiaLealta(m.idElemento, m.valore, m.etichetta, db, c);

            // EvParentiEvento*, EvLealtaSemplice: the attitude toward the living sovereign is 50
            // plus the modifiers of the relation records between the two, within 0-100
            // (ParenteAtteggiamento, DatiParenteRelazioni.calcolaIntesaEventiConParente); the
            // change is one more record, whose azione is the code the event puts in parametro1.
            case parenti_atteggiamento_sovrano: {
                DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c);
                DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(m.idElemento, c);
                if (sovrano == null || dp == null || sovrano.Id == dp.Id) return "";
                int prima = new ParenteAtteggiamento(sovrano.Id, dp.Id, c).punteggio;
                db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(sovrano.Id, dp.Id, anno(c), trimestre(c), m.parametro1,
                        sovrano.Id, m.valore, m.etichetta, c.getString(R.string.mod_registro, dp.nomeCompleto.trim(), m.valore), 0, 0, 0));
                return riga(m.etichetta, dp.nomeCompleto, prima, new ParenteAtteggiamento(sovrano.Id, dp.Id, c).punteggio, c);
            }

            // EvParentiEventoMatrimonio, choices 1 and 2, and EvParentiEventoRelazione's new suitor (code 1) approved:
            // the relative (idElemento) weds the spouse the event drew (personaggio), written as the royal marriage
            // writes a consort, of the spouse's own family. A relative already wed is left as he is.
            case parenti_matrimonio: {
                DatiParente dp = DatiParente.getDatiParente(c, m.idElemento);
                if (dp == null || dp.partner != 0) return "";
                Parente parente = new Parente(dp, c);
                int idSposo = creaConsorte(parente, m.personaggio, m.personaggio.cognome, Parametri.TIPO_PERS_PARTNER(), db, c);
                return c.getString(R.string.mod_nozze, parente.nomeCompleto.trim(), DatiPersonaggio.getDatiPersonaggio(idSposo, c).nomeCompleto.trim());
            }

            // EvParentiEventoRelazione approved, the other codes (parametro1): the relative (idElemento) weds the
            // relative idElementoSecondario on both rows (2), or takes the lover the event drew (personaggio) as
            // his lover (3). One wed meanwhile takes no new spouse, nor one with a lover a new lover.
            case parenti_relazione: {
                DatiParente dp = DatiParente.getDatiParente(c, m.idElemento);
                if (dp == null) return "";
                Parente parente = new Parente(dp, c);
                if (m.parametro1 == 2) {
                    DatiParente altro = DatiParente.getDatiParente(c, m.idElementoSecondario);
                    if (dp.partner != 0 || altro == null || altro.partner != 0) return "";
                    db.aggiornaParente_Partner(dp.id_personaggio, altro.id_personaggio);
                    db.aggiornaParente_Partner(altro.id_personaggio, dp.id_personaggio);
                    return c.getString(R.string.mod_nozze, parente.nomeCompleto.trim(), DatiPersonaggio.getDatiPersonaggio(altro.id_personaggio, c).nomeCompleto.trim());
                }
                if (parente.caratteristiche.amante != 0) return "";
                int id = creaConsorte(parente, m.personaggio, m.personaggio.cognome, Parametri.TIPO_PERS_AMANTE(), db, c);
                return c.getString(R.string.mod_amante, parente.nomeCompleto.trim(), DatiPersonaggio.getDatiPersonaggio(id, c).nomeCompleto.trim());
            }

            //endregion

            //region dinastia

            // EvMottoSemplice: the chosen motto (1-6, in valore) becomes the motto parameter, which
            // starts the monument (Stagione) and becomes Dinastia_Monumento when it is built
            // (GestoreGame.completaCostruzioneMonumento).
            case motto:
                db.aggiornaParametro(tipoParametro.motto, m.valore);
                return c.getString(R.string.mod_motto, new Motto(m.valore, c).titolo);

            // The monumento parameter is a countdown of years (GestoreGame lowers it each year
            // while it is at most MONUMENTO_ANNI_COSTRUZIONE and completes the monument at 0) or a
            // state (MONUMENTO_ANNI_STATO_DA_COSTRUIRE, MONUMENTO_ANNI_STATO_COSTRUITO).
            // EvMonumentoFineSemplice sets the built state; EvGestionaleCittaSemplice code 10
            // passes the shortened countdown, written only while a countdown runs
            // (CittaProduzione offers the production for any positive value) and not below 0.
            case monumento: {
                int prima = DatiParametri.getValoreParametro(tipoParametro.monumento, c);
                if (m.valore == Parametri.MONUMENTO_ANNI_STATO_COSTRUITO() || m.valore == Parametri.MONUMENTO_ANNI_STATO_DA_COSTRUIRE()) {
                    db.aggiornaParametro(tipoParametro.monumento, m.valore);
                    return (m.valore == Parametri.MONUMENTO_ANNI_STATO_COSTRUITO() && prima != m.valore) ? c.getString(R.string.mod_monumento_costruito) : "";
                }
                if (prima > Parametri.MONUMENTO_ANNI_COSTRUZIONE()) return "";
                int dopo = Math.max(0, m.valore);
                db.aggiornaParametro(tipoParametro.monumento, dopo);
                return c.getString(R.string.mod_riga, c.getString(R.string.mod_monumento_anni), prima, dopo);
            }

            //endregion

            default:
                // fazione_nessuna: the mission's choice that changes nothing (EvGestionaleFazioneSemplice).
                return "";
        }
    }

    //region aiuti

    private static int limita(int valore, int minimo, int massimo) {
        return Math.max(minimo, Math.min(massimo, valore));
    }

    private static String riga(String etichetta, String nome, int prima, int dopo, Context c) {
        return c.getString(R.string.mod_riga_elemento, etichetta, nome.trim(), prima, dopo);
    }

    private static int anno(Context c) {
        return DatiParametri.getValoreParametro(tipoParametro.anno, c);
    }

    private static int trimestre(Context c) {
        return DatiParametri.getValoreParametro(tipoParametro.trimestre, c);
    }

    private static ArrayList<DatiCitta> cittaSola(int idCitta, Context c) {
        ArrayList<DatiCitta> lista = new ArrayList<>();
        DatiCitta dc = DatiCitta.getCittaByID(idCitta, c);
        if (dc != null) lista.add(dc);
        return lista;
    }

    private static ArrayList<DatiCitta> primaCitta(ArrayList<DatiCitta> lista) {
        ArrayList<DatiCitta> prima = new ArrayList<>();
        prima.add(lista.get(0));
        return prima;
    }

    /**
     * Adds delta to public order, influence or defences of each city, within the range given in
     * the cases above. One city gives its own line, several cities the average before and after.
     */
    private static String cambiaCitta(ArrayList<DatiCitta> lista, int campo, int delta, String etichetta, DataBaseBOT db, Context c) {
        if (lista.isEmpty()) return "";
        int prima = 0;
        int dopo = 0;
        for (DatiCitta dc : lista) {
            int attuale;
            int nuovo;
            if (campo == ORDINE) {
                attuale = dc.ordine;
                nuovo = limita(attuale + delta, 0, 100);
                db.modificaOrdineCitta(dc.Id, nuovo);
            } else if (campo == INFLUENZA) {
                attuale = dc.influenza;
                nuovo = limita(attuale + delta, 0, 100);
                db.modificaInfluenzaGiocatore(dc.Id, nuovo);
            } else {
                attuale = dc.difese_integrita;
                nuovo = limita(attuale + delta, 0, 100 + (dc.difese_livello - 1) * 50);
                db.modificaDifeseCitta(dc.Id, nuovo);
            }
            prima += attuale;
            dopo += nuovo;
        }
        if (lista.size() == 1) return riga(etichetta, lista.get(0).nome, prima, dopo, c);
        return c.getString(R.string.mod_riga_citta, etichetta, lista.size(), prima / lista.size(), dopo / lista.size());
    }

    private static String aggiungiProgresso(int punti, String etichetta, DataBaseBOT db, Context c) {
        int prima = DatiParametri.getValoreParametro(tipoParametro.progresso_scientifico, c);
        db.aggiornaParametro(tipoParametro.progresso_scientifico, prima + punti);
        return c.getString(R.string.mod_riga, etichetta, prima, prima + punti);
    }

    private static String cambiaLealta(int idPersonaggio, int delta, String etichetta, DataBaseBOT db, Context c) {
        DatiParente dp = DatiParente.getDatiParente(c, idPersonaggio);
        DatiPersonaggio p = DatiPersonaggio.getDatiPersonaggio(idPersonaggio, c);
        if (dp == null || p == null) return "";
        int dopo = limita(dp.lealta + delta, 0, 100);
        db.aggiornaLealtaParente(idPersonaggio, dopo);
        return riga(etichetta, p.nomeCompleto, dp.lealta, dopo, c);
    }

    //la fazione della missione: quella delle due che non e' il giocatore
    private static int fazioneDi(InfluenzaElementoGestionale m) {
        return (m.idElemento != 0) ? m.idElemento : m.idElementoSecondario;
    }

    private static String missione(InfluenzaElementoGestionale m, int codice, int nuovoStato, DataBaseBOT db, Context c) {
        int idFazione = fazioneDi(m);
        int mittente = m.idElementoSecondario;
        int destinatario = (mittente == idFazione) ? 0 : idFazione;
        return cambiaIntesa(idFazione, mittente, destinatario, codice, nuovoStato, m.valore, m.etichetta, db, c);
    }

    /**
     * Records the change of the accord between the player and the faction as a relation record
     * (FazioneIntesaDiplomatica sums them); a new state (-1: unchanged) is stored on the faction,
     * which FazioneIntesaDiplomatica and the AI read, and on the record, which
     * getUltimoStatoDiplomatico reads.
     */
    private static String cambiaIntesa(int idFazione, int mittente, int destinatario, int azione, int nuovoStato, int modificatore,
                                       String etichetta, DataBaseBOT db, Context c) {
        DatiFazione df = DatiFazione.getFazioneByID(idFazione, c);
        if (df.Id != idFazione) return "";
        int prima = df.punteggioIntesa;
        String statoPrima = new FazioneIntesaDiplomatica(0, idFazione, df.stato, c).etichetta_stato;
        int stato = (nuovoStato == -1) ? df.stato : nuovoStato;
        if (stato != df.stato) db.aggiornaStatoDiplomatico(idFazione, stato);
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(mittente, destinatario, anno(c), trimestre(c), azione, stato,
                modificatore, etichetta, c.getString(R.string.mod_registro, df.nome, modificatore), 0, 0, 0, c));
        FazioneIntesaDiplomatica dopo = new FazioneIntesaDiplomatica(0, idFazione, stato, c);
        String esito = riga(etichetta, df.nome, prima, dopo.punteggio, c);
        if (stato != df.stato) {
            esito += "\n" + c.getString(R.string.mod_riga_stato, df.nome, statoPrima, dopo.etichetta_stato);
        }
        return esito;
    }

    /**
     * A living consort (tipo TIPO_PERS_PARTNER) or lover (TIPO_PERS_AMANTE) of the given house for the relative, as the
     * family tree reads a marriage: the relative as partner on both family rows, or, for a lover, on the lover's row
     * with the lover as the relative's amante, as the sovereign's is. Named and aged as p, the partner Personaggio
     * draws for the relative, and given a lifespan as Parente draws a partner's (Parente.generaPartner makes the dead
     * consort of a generated ancestor instead). Its first year is the one it enters the chronicle, as the family tree
     * reads it. It is graded from the reigning sovereign as SceltaModello.contaParentela grades consorts: his own as a
     * partner, one new to the family otherwise a parente.
     */
    private static int creaConsorte(Parente parente, Personaggio p, String casata, int tipo, DataBaseBOT db, Context c) {
        int etaMax = parente.generaEtaFinale(p.età);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, casata, (p.nome + " " + casata).trim(), "",
                tipo, p.età, etaMax, p.isMaschio, p.numImg, 1, 0, ""));
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(c);
        int grado = Parente.getCodiceDaTipoParente((sovrano != null && sovrano.Id == parente.id_personaggio) ? tipoParente.partner : tipoParente.parente);
        db.inserisciDatiParenti(new DatiParente(id, grado, 0, etaMax, 0, parente.getEducazioneBasePersonaggio(), 0,
                parente.getPersonalitàPersonaggio(), parente.getLealtàParente(tipoParente.partner), 0, 0, 0,
                parente.id_personaggio, anno(c), 0));
        if (tipo == Parametri.TIPO_PERS_AMANTE()) {
            db.aggiornaAmanteParente(parente.id_personaggio, id);
        } else {
            db.aggiornaParente_Partner(parente.id_personaggio, id);
        }
        return id;
    }

    //endregion
}
