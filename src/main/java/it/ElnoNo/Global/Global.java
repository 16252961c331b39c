/*
 * Process-wide shared state: league settings, loaded teams, players, confirmations, purchases and
 * calendar sit in static fields that any screen or task reads and writes. Each Leggi method
 * creates a fresh Sito and hands the matching download to it. SquadraAttiva then picks the
 * logged-in team out of Squadre, using the username and password that Squadra.login stored.
 * Calendario stays null until Android builds this Application.
 */
package it.ElnoNo.Global;

import android.app.Application;

import it.ElnoNo.Fadeg.oggetti.AcquistoMercatoLibero;
import it.ElnoNo.Fadeg.oggetti.Calendario;
import it.ElnoNo.Fadeg.oggetti.Giocatore;
import it.ElnoNo.Fadeg.oggetti.Sito;
import it.ElnoNo.Fadeg.oggetti.Squadra;

import java.util.ArrayList;
import java.util.Date;

public class Global extends Application {
	
	/**
	 * Base URL of the site, overridable by a JVM system property of the same name; PathImmagini
	 * works the same way for images.
	 */
	public static final String PathSito = System.getProperty("PathSito", "https://www.lega.example/android/");
    public static final String PathImmagini = System.getProperty("PathImmagini", "https://www.lega.example/images/");

    public static int Giornata;
    public static String Stagione;
    public static Date DataOra;
    public static int GiornateCampionato;
    public static int NumeroSquadre;
    public static int NumeroPortieri;
    public static int NumeroDifensori;
    public static int NumeroCentrocampisti;
	public static int NumeroAttaccanti;	
	public static int NumeroPanchinari;
	public static int NumeroGiocatori;	
	public static boolean CampionatoAperto;
    public static boolean MercatoLiberoAperto;
    /**
     * Allowed formation codes; the three digits of each entry sum to 10.
     */
    public static final String[] Moduli = {"343", "352", "361", "433", "442", "451", "532", "541", "631" };
    private static Squadra SqAttiva;	// Squadra attiva = account utenza con cui si è fatto il login
    public static String username;
    public static String password;
    
    
    public static ArrayList<Squadra> Squadre = new ArrayList<Squadra>();
    public static ArrayList<Giocatore> Giocatori = new ArrayList<Giocatore>();
    public static ArrayList<Giocatore> Conferme = new ArrayList<Giocatore>();
    public static ArrayList<AcquistoMercatoLibero> Acquisti = new ArrayList<AcquistoMercatoLibero>();
    public static Calendario Calendario;
    public static ArrayList<String> SquadreSerieA = new ArrayList<String>();
    public static ArrayList<String> Ruoli = new ArrayList<String>();
	
	/**
	 * Android creates the Application once per process, and each construction replaces the shared
	 * Calendario with an empty one.
	 */
	public Global() {	
        Calendario = new Calendario();	
    }

    public static void LeggiImpostazioni()
    {        
        Sito x = new Sito();
        x.LeggiImpostazioni();
    }   

    public static void LeggiConferme()
    {        
        Sito x = new Sito();
        x.LeggiConferme();
    }  

    public static void LeggiScadenze()
    {        
        Sito x = new Sito();
        x.LeggiScadenze();
    }
      
    public static void LeggiAcquistiMercatoLibero()
    {        
        Sito x = new Sito();
        x.LeggiAcquistiMercatoLibero();
    }
    
    public static void LeggiFormazioni()
    {        
        Sito x = new Sito();
        x.LeggiFormazioni();
    }
    
    public static void LeggiRisultati()
    {        
        Sito x = new Sito();
        x.LeggiRisultati();
    }
    
    public static void LeggiGiocatori()
    {       
        Sito x = new Sito();
        x.LeggiGiocatori();
    }
    
    public static void LeggiCalendario()
    {        
        Sito x = new Sito();
        x.LeggiCalendario();
    }
       
    public static void LeggiSquadre()
    {        
        Sito x = new Sito();
        x.LeggiSquadre();
    }
    
    /**
     * Returns the last team in Squadre whose username and password both equal those stored by
     * login, or an empty Squadra when none match. Each team in Squadre needs a non-null username
     * and password, because equals is called on them.
     */
    public static Squadra SquadraAttiva() {
    	SqAttiva = new Squadra();	//per renderlo vuoto e non riprendere i valori precedenti
    	for(Squadra s : Squadre) {
    		if(s.username.equals(username) && s.password.equals(password)) {
    			SqAttiva = s;
    		}
    	}
    	return SqAttiva;
    }
    
    /**
     * Names come out in the same order as Squadre, with duplicates and nulls kept.
     */
    public static ArrayList<String> NomiSquadre() {
    	ArrayList<String> ArSq = new ArrayList<String>();
    	for(Squadra s : Squadre) {
    		ArSq.add(s.nome);
    	}
    	return ArSq;
    }
}
