/*
 * Holds one fantasy team's account, record and roster, and answers questions about it against the
 * shared calendar in Global. login checks the credentials through Sito and, on success, stores
 * them in Global so that Global.SquadraAttiva can later find this team. Avversario and InCasa scan
 * Global.Calendario for the given round and match teams by codice_carte, so the calendar must be
 * loaded before they are called.
 */
package it.ElnoNo.Fadeg.oggetti;

import it.ElnoNo.Global.Global;

import java.util.ArrayList;

public class Squadra {
	
	public int codice_carte;
	public String presidente;
	public String nome;
	public String username;
	public String password;
	public String email;
	public String immagine;
	public String icona;
	public int privilegi;
	public int crediti;
	public int punti_classifica;
	public int PosMerLib;
	public int vinte;
	public int nulle;
	public int perse;
	public int formazioni_non_fatte;
	public float punti_fatti;
	public float punti_subiti;
	public int gol_fatti;
	public int gol_subiti;
	public int codice_carte_anno_scorso;
	public ArrayList<Giocatore> rosa = new ArrayList<Giocatore>();
	public Formazione formazione = new Formazione();
	
	public boolean login() {
		Sito x = new Sito();
		boolean ok = x.Login(username, password);
        // Credentials are copied only when the site accepts them, so a failed attempt leaves any
        // earlier Global login in place.
        if(ok) {
            Global.username = this.username;
            Global.password =  this.password;
        }
		return ok;
	}
	
	public void LeggiFormazione() {
		Sito x = new Sito();
		x.LeggiFormazione(codice_carte);
	}
	
	/**
	 * Rounds are matched by Numero; with no match it returns a fresh empty Squadra, and if several
	 * matches include this team the last one scanned wins.
	 */
	public Squadra Avversario(Giornata Gio) {
        Squadra sq = new Squadra();
        int ng = 0;
        for (Giornata g : Global.Calendario.Giornate) 
        {
            if (g.Numero == Gio.Numero)
            {
                for (Partita p : Global.Calendario.Giornate.get(ng).Partite)
                {
                	if (p.Squadra1.codice_carte == this.codice_carte) {
                		sq = p.Squadra2;
                	}
                    if (p.Squadra2.codice_carte == this.codice_carte) {
                		sq = p.Squadra1;
                	}
                }
            }
            ng++;
        }
        return sq;
    }
	
	/**
	 * Returns false both when this team plays as Squadra2 and when no match of the round includes
	 * it; the last matching game decides.
	 */
	public boolean InCasa(Giornata Gio) {
        boolean Casa = false;
        int ng = 0;
        for (Giornata g : Global.Calendario.Giornate) 
        {
            if (g.Numero == Gio.Numero)
            {
                for (Partita p : Global.Calendario.Giornate.get(ng).Partite)
                {
                	if (p.Squadra1.codice_carte == this.codice_carte) {
                		Casa = true;
                	}
                    if (p.Squadra2.codice_carte == this.codice_carte) {
                        Casa = false;
                    }
                }
            }
            ng++;
        }
        return Casa;
    }
}
