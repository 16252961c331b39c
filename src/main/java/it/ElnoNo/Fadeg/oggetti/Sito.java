/*
 * Fetches text from pages under Global.PathSito through RecuperaHTML and turns it into the shared
 * state held in static fields of Global. Most reads split the body into records on '#' and each
 * record into fields on '|'. The write calls turn an "OK" reply into an empty string and return
 * any other text as a message. Several readers look up objects that earlier readers stored:
 * Stagione and NumeroSquadre come from LeggiImpostazioni, teams must be in Global.Squadre before
 * players, confirmations and the calendar are linked, and LeggiScadenze and LeggiRisultati index
 * into Global.Calendario. LeggiFotoGiocatore probes for a player's image file on
 * Global.PathImmagini and downloads it.
 */
package it.ElnoNo.Fadeg.oggetti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import it.ElnoNo.Global.Global;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Sito {
	
	/**
	 * Expects six '|' fields in the order hour, minute, second, day, month, year, joins them with
	 * no separators and parses them as one string; Global.DataOra gets the result, or null when
	 * parsing fails.
	 */
	public void LeggiOra()
	{
			String oraFadeg=null;
			try {
				oraFadeg=RecuperaHTML(Global.PathSito+"Ora.asp");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			// Null here only when the request threw, so Global.DataOra keeps its earlier value in
			// that case.
			if(oraFadeg==null) return;
				
			int f;
			f=oraFadeg.indexOf("|");
			String[] l = oraFadeg.split("\\|");

			//Dichiaro Stringhe Data Ora Fadeg
			String Ore=null;
			String Minuti=null;
			String Secondi=null;
			String Giorno=null;
			String Mese=null;
			String Anno=null;
			//Fine Dichiarazione Stringhe Data Ora Fadeg
			
			if(f>0){
				Ore = l[0];
				Minuti = l[1];
				Secondi = l[2];
				Giorno = l[3];
				Mese = l[4];
				Anno = l[5];
				
			}
			
			Log.v("Ora",Ore+Minuti+Secondi+Giorno+Mese+Anno);
			
			Date dataora = null;
			// Adjacent numeric fields parse by pattern width, so each part must be zero-padded,
			// e.g. hour "09" and minute "05" give the prefix "0905".
			SimpleDateFormat sdfInput = new SimpleDateFormat("HHmmssddMMyyyy");
			try {
				dataora = sdfInput.parse(Ore+Minuti+Secondi+Giorno+Mese+Anno);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Global.DataOra=dataora;
		
			if(dataora!=null) Log.v("Ora",dataora.toString());
	}
	
	/**
	 * The opponent's code comes from s.Avversario(g); the default text survives only when the
	 * request throws.
	 */
	public String ConfermaFormazione(Giornata g,Squadra s)
	{
		String testo="Sito non raggiungibile";
		try {
			testo=RecuperaHTML(Global.PathSito+"Conferma.asp?Giornata="+
					g.Numero+
					"&CodiceSquadra="+s.codice_carte+
					"&CodiceAvversario="+s.Avversario(g).codice_carte);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// An empty string is the success result for callers; any other text is the server's
		// message.
		if(testo.equals("OK")) testo="";
		return testo;
	}
	
	public String AggiungiGiocatoreFormazione(GiocatoreFormazione g)
	{
		String testo="Sito non raggiungibile";
		try {
			
			//DICHIARO L'URL SECONDO SE E' UNA TITOLARE O PANCHINA
			String URL="";
			
			// A bench player is sent as Panchina with InsPan, a starter as Titolari with InsTit.
			if(g.panchina==false){
				URL=Global.PathSito+"InsGio.asp?"+
					"Titolari="+g.codice+
					"&InsTit=OK";
			}else{
				URL=Global.PathSito+"InsGio.asp?"+
					"Panchina="+g.codice+
					"&InsPan=OK";
			}
			
			testo=RecuperaHTML(URL);
			
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(testo.equals("OK")) testo="";
		return testo;
	}
	
	public String RimuoviGiocatoreFormazione(GiocatoreFormazione g)
	{
		String testo="Sito non raggiungibile";
		try {
			testo=RecuperaHTML(Global.PathSito+"DelGio.asp?"+
					"Codice="+g.codice);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(testo.equals("OK")) testo="";
		return testo;
	}
	
	
	/**
	 * Each '#' record is "key|value". Keys that match no branch are skipped, and a non-numeric
	 * value for a numeric key throws NumberFormatException.
	 */
	public void LeggiImpostazioni(){
		
		String valori="";
			try {
				valori=RecuperaHTML(Global.PathSito+"settings.asp");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		// After a failed request valori is "", which splits into one empty record whose key
		// matches nothing, so no setting changes.
		String[] l = valori.split("#");
		
		for(int i=0;i<l.length;i++){
			String[] v = l[i].split("\\|");
			if(v[0].compareTo("Stagione")==0)
			{
				Global.Stagione=v[1];
			}
			else if(v[0].compareTo("NumeroSquadre")==0)
			{
				Global.NumeroSquadre=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("GiornateCampionato")==0)
			{
				Global.GiornateCampionato=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroSquadre")==0)
			{
				Global.NumeroSquadre=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroGiocatori")==0)
			{
				Global.NumeroGiocatori=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroPanchinari")==0)
			{
				Global.NumeroPanchinari=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroPortieri")==0)
			{
				Global.NumeroPortieri=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroDifensori")==0)
			{
				Global.NumeroDifensori=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroCentrocampisti")==0)
			{
				Global.NumeroCentrocampisti=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("NumeroAttaccanti")==0)
			{
				Global.NumeroAttaccanti=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("Giornata")==0)
			{
				Global.Giornata=Integer.parseInt(v[1]);
			}
			else if(v[0].compareTo("CampionatoAperto")==0)
			{
				// Only the exact lowercase value "aperto" opens it; anything else closes it.
				if(v[1].compareTo("aperto")==0) Global.CampionatoAperto=true;
				else Global.CampionatoAperto=false;
			}
			else if(v[0].compareTo("MercatoLiberoAperto")==0)
			{
				if(v[1].compareTo("aperto")==0) Global.MercatoLiberoAperto=true;
				else Global.MercatoLiberoAperto=false;
			}
		}
	}
	
	/**
	 * Username and password are URL-encoded as UTF-8, but Stagione is inserted as is and should
	 * already be read by LeggiImpostazioni.
	 */
	public boolean Login(String username,String password){
		
		String testo="";
		try {
			testo=RecuperaHTML(Global.PathSito+"login.asp?"+
					"Stagione="+Global.Stagione+
					"&username="+URLEncoder.encode(username,"UTF-8")+
					"&password="+URLEncoder.encode(password,"UTF-8"));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// Only the exact reply "OKOKOK" logs in; a failed request leaves "" and returns false.
		if(testo.compareTo("OKOKOK")==0) return true;
		else return false;
	}
	
	public void LeggiConferme()
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"conferme.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
		
		// f>0 means a '#' exists after the first character, so a reply holding a single record
		// with no '#' yields an empty list.
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		ArrayList<Giocatore> GioConList = new ArrayList<Giocatore>();
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				Giocatore GC = new Giocatore();
				
				GC.codice=Integer.parseInt(v[0]);
				
				int codicecarte_fk=Integer.parseInt(v[1]);
				// The scan does not stop at a match, so the last team with that code wins; with no
				// match the player's squadra stays unset.
				for(final Squadra sq : Global.Squadre){
					if(sq.codice_carte==codicecarte_fk){
						GC.squadra=sq;
					}
				}						
				
				GC.nome=v[2];
				GioConList.add(GC);
			}
		}
		
		// The whole list is replaced, including with an empty one.
		Global.Conferme=GioConList;
		
	}
	
	/**
	 * Each record must carry at least 21 fields (indices 0 to 20); the previous Global.Squadre
	 * list is replaced at the end.
	 */
	public void LeggiSquadre()
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"squadre.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
		
		ArrayList<Squadra> SqList = new ArrayList<Squadra>();
		
		int f;
		f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				Squadra s = new Squadra();
				
				s.codice_carte=Integer.parseInt(v[0]);
				s.nome=v[1];
				s.presidente=v[2];
				
				s.username=v[3];
				s.password=v[4];
				s.email=v[5];
				
				s.crediti=Integer.parseInt(v[6]);
				
				s.punti_classifica=Integer.parseInt(v[7]);
				
				s.vinte=Integer.parseInt(v[8]);
				s.nulle=Integer.parseInt(v[9]);
				s.perse=Integer.parseInt(v[10]);
				// Decimals may arrive with a comma, so "12,5" becomes "12.5" and parses as 12.5f.
				v[11]=v[11].replace(",",".");
				v[12]=v[12].replace(",",".");
				s.punti_fatti=Float.valueOf(v[11].trim());
				s.punti_subiti=Float.valueOf(v[12].trim());
				s.gol_fatti=Integer.parseInt(v[13]);
				s.gol_subiti=Integer.parseInt(v[14]);
				
				// The image name "new" is stored as "neww"; every other value passes unchanged.
				if(v[15].equals("new")) v[15]="neww";
				
				s.immagine=v[15];
				
				s.icona=v[16];
				
				s.PosMerLib=Integer.parseInt(v[17]);
				
				s.privilegi=Integer.parseInt(v[18]);
				
				s.formazioni_non_fatte=Integer.parseInt(v[19]);
				
				s.codice_carte_anno_scorso=Integer.parseInt(v[20]);
				
				SqList.add(s);
			}
		}
		
		Global.Squadre=SqList;
		
	}
	
	/**
	 * Each record needs 33 fields (indices 0 to 32); fields 19 to 30 repeat the statistics into
	 * the fields ending in z.
	 */
	public void LeggiGiocatori()
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"giocatori.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		ArrayList<Giocatore> GioList = new ArrayList<Giocatore>();
		ArrayList<String> SqA = new ArrayList<String>();
		
		ArrayList<String> Ru = new ArrayList<String>();
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				Giocatore lg = new Giocatore();
				
				//aggiungo le proprietà del giocatore
				
				lg.codice=Integer.parseInt(v[0]);
				
				int codicecarte_fk=Integer.parseInt(v[1]);
				// k tracks sq's position so Global.Squadre.get(k) is the same team; rosa lists are
				// only appended to here, not cleared.
				int k=0;
				for(final Squadra sq : Global.Squadre){
					if(sq.codice_carte==codicecarte_fk){
						lg.squadra=sq;
						Global.Squadre.get(k).rosa.add(lg);
					}
					k++;
				}
				lg.nome=v[2];
				lg.ruolo=v[3];
				
				// A linear scan keeps Ru as distinct roles in first-seen order; SqA is built the
				// same way for Serie A teams.
				boolean TrovaRuolo=false;
				
				for(String ru : Ru)
				{
					if(lg.ruolo.compareTo(ru)==0) TrovaRuolo=true;
				}
				if(TrovaRuolo==false) Ru.add(lg.ruolo);
				
				lg.squadra_serie_A=v[4];
				
				boolean TrovaSquadra=false;
				for(String st : SqA)
				{
					if(lg.squadra_serie_A.compareTo(st)==0) TrovaSquadra=true;
				}
				if(TrovaSquadra==false) SqA.add(lg.squadra_serie_A);
				
				lg.crediti=Integer.parseInt(v[5]);
				
				lg.partite=Integer.parseInt(v[6]);
				
				v[7]=v[7].replace(",",".");
				v[8]=v[8].replace(",",".");
				lg.punti_totali=Float.valueOf(v[7].trim());
				lg.voti_totali=Float.valueOf(v[8].trim());
				
				lg.gol_fatti=Integer.parseInt(v[9]);
				
				lg.gol_subiti=Integer.parseInt(v[10]);
				
				lg.rigori_sbagliati=Integer.parseInt(v[11]);
				lg.rigori_parati=Integer.parseInt(v[12]);
				lg.ammonizioni=Integer.parseInt(v[13]);
				lg.espulsioni=Integer.parseInt(v[14]);
				lg.autogol=Integer.parseInt(v[15]);
				lg.partite_penalita=Integer.parseInt(v[16]);
				v[17]=v[17].replace(",",".");
				lg.punti_penalita=Float.valueOf(v[17].trim());
				lg.assist=Integer.parseInt(v[18]);
				
				lg.creditiz=Integer.parseInt(v[19]);
				lg.partitez=Integer.parseInt(v[20]);
				v[21]=v[21].replace(",",".");
				v[22]=v[22].replace(",",".");
				lg.punti_totaliz=Float.valueOf(v[21].trim());
				lg.voti_totaliz=Float.valueOf(v[22].trim());
				lg.gol_fattiz=Integer.parseInt(v[23]);
				lg.gol_subitiz=Integer.parseInt(v[24]);
				lg.rigori_sbagliatiz=Integer.parseInt(v[25]);
				lg.rigori_paratiz=Integer.parseInt(v[26]);
				lg.ammonizioniz=Integer.parseInt(v[27]);
				lg.espulsioniz=Integer.parseInt(v[28]);
				lg.autogolz=Integer.parseInt(v[29]);
				lg.assistz=Integer.parseInt(v[30]);
				
				lg.sostituisce=Integer.parseInt(v[31]);
				
				// The previous-season team is matched on codice_carte_anno_scorso, not
				// codice_carte.
				int codicecarte_fk_annoscorso=Integer.parseInt(v[32]);
				for(final Squadra sq : Global.Squadre){
					if(sq.codice_carte_anno_scorso==codicecarte_fk_annoscorso){
						lg.squadra_anno_scorso=sq;
					}
				}
				
				//fine aggiungi proprietà
				
				GioList.add(lg);
			}
		}
		
		Global.Giocatori=GioList;
		
		//INIZIO ORDINE ALFABETICO 
		
		Collections.sort(SqA);
		
		// Global.Ruoli is the same list object as Ru, so the sort and reverse below still apply to
		// it: roles "A", "C", "D", "P" end up as "P", "D", "C", "A".
		Global.Ruoli=Ru;
		
		Collections.sort(Ru);
		
		Collections.reverse(Ru);
		
		Global.SquadreSerieA=SqA;
		
		//FINE ORDINE ALFABETICO
	}
	
	/**
	 * Day 0 is a placeholder so that list index equals day number; LeggiScadenze and
	 * LeggiRisultati rely on this when calling get with a day number.
	 */
	public void LeggiCalendario()
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"schemacalendario.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		Calendario c = new Calendario();
		
		Giornata g = new Giornata();
		
		g.Numero=0;
		
		c.Giornate.add(g);
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				Giornata g1 = new Giornata();
				
				// Each record holds NumeroSquadre/2 pairs of team codes; with 8 teams match 3
				// reads v[4] and v[5].
				for(int j=1; j<=Global.NumeroSquadre/2; j++){	
					Squadra s1 = new Squadra();
					Squadra s2 = new Squadra();
					Partita p = new Partita();
					
					s1.codice_carte=Integer.parseInt(v[(j-1)*2]);
					s2.codice_carte=Integer.parseInt(v[(j-1)*2+1]);
					
					// A code with no team in Global.Squadre stays a fresh Squadra holding only
					// that code.
					for(Squadra s : Global.Squadre)
					{
						if(s1.codice_carte==s.codice_carte) s1=s;
						if(s2.codice_carte==s.codice_carte) s2=s;
					}

					p.Squadra1=s1;
					p.Squadra2=s2;
					p.progressivopartita=j;
					
					g1.Numero=i+1;
					g1.Partite.add(p);
				}
				c.Giornate.add(g1);
			}
		}
		
		Global.Calendario=c;
	}
	
	/**
	 * Each record is "day|deadline"; the day indexes Global.Calendario.Giornate directly, so the
	 * calendar must be loaded first.
	 */
	public void LeggiScadenze(){
		String valori="";
		try {
			valori=RecuperaHTML(Global.PathSito+"scadenze.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				int g=Integer.parseInt(v[0]);
				
				// The deadline text must look like "dd/MM/yyyy HH.mm.ss"; a parse failure stores a
				// null Scadenza.
				SimpleDateFormat sdfInput = new SimpleDateFormat("dd/MM/yyyy HH.mm.ss");
				Date date = null;
				try {
					date = sdfInput.parse(v[1]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				Log.v(Integer.toString(Global.Calendario.Giornate.get(g).Numero),v[1]);
				
				Global.Calendario.Giornate.get(g).Scadenza=date;
			}
		}	
	}
	
	/**
	 * Field 0 is the day, field 1 the 1-based match number (hence the -1), fields 4 and 5 points
	 * with comma decimals, fields 6 and 7 goals; fields 2 and 3 are not read.
	 */
	public void LeggiRisultati()
	{
		String valori="";
		try {
			valori=RecuperaHTML(Global.PathSito+"risultati.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				int NumeroGio=Integer.parseInt(v[0]);
				int ProPar=Integer.parseInt(v[1]);
				
				v[4]=v[4].replace(",",".");
				v[5]=v[5].replace(",",".");
				
				Global.Calendario.Giornate.get(NumeroGio).Partite.get(ProPar-1).Punti1=Float.valueOf(v[4].trim());
				Global.Calendario.Giornate.get(NumeroGio).Partite.get(ProPar-1).Punti2=Float.valueOf(v[5].trim());
				Global.Calendario.Giornate.get(NumeroGio).Partite.get(ProPar-1).Gol1=Integer.parseInt(v[6]);
				Global.Calendario.Giornate.get(NumeroGio).Partite.get(ProPar-1).Gol2=Integer.parseInt(v[7]);
			}
		}
	}
	
	/**
	 * Field 0 is the id, fields 1 and 2 the codes of the incoming and outgoing players, matched
	 * against Global.Giocatori, which must already be loaded.
	 */
	public void LeggiAcquistiMercatoLibero()
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"wishlist.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
	
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		ArrayList<AcquistoMercatoLibero> ListRA = new ArrayList<AcquistoMercatoLibero>();
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				
				AcquistoMercatoLibero ra = new AcquistoMercatoLibero();
				
				for(Giocatore g : Global.Giocatori){
					if(g.codice==Integer.parseInt(v[1])) ra.GiocatoreIn=g;
					if(g.codice==Integer.parseInt(v[2])) ra.GiocatoreOut=g;
				}
				
				ra.id=Long.parseLong(v[0]);
				
				ListRA.add(ra);
			}
		}
		
		Global.Acquisti=ListRA;
	}
	
	/**
	 * The team's formation is cleared only after the request succeeds; on failure the old one
	 * remains.
	 */
	public void LeggiFormazione(int CodiceSquadra)
	{
		String valori=null;
		try {
			valori=RecuperaHTML(Global.PathSito+"formazioni.asp" +
					"?Stagione="+Global.Stagione+
					"&squadra="+CodiceSquadra);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if(valori==null) return;
		
		//inizio azzeramento formazione
		for(Squadra s : Global.Squadre)
		{
			if(s.codice_carte==CodiceSquadra)
			{
				s.formazione.Giocatori.clear();
			}
		}
		//fine azzeramento formazione
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				GiocatoreFormazione g = new GiocatoreFormazione();
				
				// codice is set before RecuperaDati(), and g.squadra, which this method never
				// assigns, is read only after that call.
				g.codice=Integer.parseInt(v[1]);
				
				g.RecuperaDati();
				
				g.id=Long.parseLong(v[0]);
				
				// Only the exact text "True" marks a bench player.
				if(v[2].compareTo("True")==0) g.panchina=true;
				else g.panchina=false;
				
				// The player goes to the team named by g.squadra, which can differ from
				// CodiceSquadra.
				for(Squadra s : Global.Squadre)
				{
					if(g.squadra.codice_carte==s.codice_carte)
					{
						s.formazione.Giocatori.add(g);
					}
				}
			}
		}	
	}
	
	
	/**
	 * Unlike LeggiFormazione, no formation is cleared first, so records are appended to whatever
	 * each team already holds; a failed request leaves "" and adds nothing.
	 */
	public void LeggiFormazioni()
	{
		String valori="";
		try {
			valori=RecuperaHTML(Global.PathSito+"formazioni.asp" +
					"?Stagione="+Global.Stagione);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		int f=valori.indexOf("#");
		
		String[] l = valori.split("#");
		
		if(f>0){
			for(int i=0;i<l.length;i++){
				String[] v = l[i].split("\\|");
				GiocatoreFormazione g = new GiocatoreFormazione();
				//aggiungo le proprietà del giocatore
				
				g.codice=Integer.parseInt(v[1]);
				
				g.RecuperaDati();
				
				//fine aggiungi proprietà
				
				
				g.id=Long.parseLong(v[0]);
				
				if(v[2].compareTo("True")==0) g.panchina=true;
				else g.panchina=false;
				
				for(Squadra s : Global.Squadre)
				{
					if(g.squadra.codice_carte==s.codice_carte)
					{
						s.formazione.Giocatori.add(g);
					}
				}
			}
		}	
	}
	
	/**
	 * Probes .jpg then .png with HEAD requests; when both answer 200 the .png address wins because
	 * it is checked second. Returns null when neither is found.
	 */
	public Bitmap LeggiFotoGiocatore(Giocatore g){
		
		Bitmap bitmap=null;
        String URLName="";
        Boolean FotoOK=false;
        
		String URLNameTest=Global.PathImmagini+"foto"+Global.Stagione+"/"+g.codice+".jpg";
					
		// setFollowRedirects is static and affects every HttpURLConnection in the process; a
		// redirect reply is not HTTP_OK, so it counts as no photo.
		try {HttpURLConnection.setFollowRedirects(false);
		    HttpURLConnection con = (HttpURLConnection) new URL(URLNameTest).openConnection(); //creo l'oggetto connection
		    con.setRequestMethod("HEAD");
		    if(con.getResponseCode() == HttpURLConnection.HTTP_OK) //verifico se c'è la foto
	            {
		    		URLName=URLNameTest;
		    		FotoOK=true;
	            }
		    con.disconnect();
		}
		catch (Exception e) {
		   e.printStackTrace();
		}
		
		URLNameTest=Global.PathImmagini+"foto"+Global.Stagione+"/"+g.codice+".png";
		
		try {HttpURLConnection.setFollowRedirects(false);
		    HttpURLConnection con = (HttpURLConnection) new URL(URLNameTest).openConnection(); //creo l'oggetto connection
		    con.setRequestMethod("HEAD");
		    if(con.getResponseCode() == HttpURLConnection.HTTP_OK) //verifico se c'è la foto
	            {
		    	URLName=URLNameTest;
		    	FotoOK=true;
	            }
		    con.disconnect();
		}
		catch (Exception e) {
		   e.printStackTrace();
		}
		
		//SCARICO LA FOTO
		
		if(FotoOK==true){
			
  	        URL imgURL=null;
               
            try {
                  imgURL=new URL(URLName);
                  
            } catch (MalformedURLException e) {
                  e.printStackTrace();
            }
               
            try{
                  HttpURLConnection conn=(HttpURLConnection)imgURL.openConnection();
                  conn.setDoInput(true);
                  conn.connect();
                  
                                   
                  InputStream is = conn.getInputStream();
                  
                  // BitmapFactory.decodeStream returns null for data it cannot decode, so a found
                  // file can still give a null result.
                  bitmap = BitmapFactory.decodeStream(is);
                  is.close();
                  
            } catch (IOException e) {
                  e.printStackTrace();
            }      
			return bitmap;  
		}
		else{
			return null;
		}
		}
	
	/**
	 * Opens a new DefaultHttpClient for each call and returns the body without checking the status
	 * code, so an error page comes back as normal text. The URI constructor throws
	 * URISyntaxException on characters such as unencoded spaces.
	 */
	private String RecuperaHTML(String url) throws ClientProtocolException,
	IOException, URISyntaxException {
		StringBuilder resultBuilder = new StringBuilder();

		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet();

		request.setURI(new URI(url));

		HttpResponse response = client.execute(request);

		InputStream is = response.getEntity().getContent();
		// No charset is given, so bytes are decoded with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		String line;

		try {
			while (true) {
				line = reader.readLine();

				if (line == null) {
					break;
				}

				// readLine drops line terminators, so a body "a\nb" is returned as "ab".
				resultBuilder.append(line);
			}
		} finally {
			// Runs even when reading fails, closing the stream and shutting down this call's
			// connection manager.
			is.close();
			client.getConnectionManager().shutdown();
		}

		return resultBuilder.toString();
	}
}
