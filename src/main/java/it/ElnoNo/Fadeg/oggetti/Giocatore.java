/*
 * Holds one player's data and two parallel sets of statistics, plain and ending in z. Averages are
 * derived by dividing totals by match counts. RecuperaDati fills an instance from the shared
 * Global.Giocatori list by codice, and Foto fetches the picture through Sito.
 */
package it.ElnoNo.Fadeg.oggetti;

import android.graphics.Bitmap;

import it.ElnoNo.Global.Global;

public class Giocatore {

	public long codice;
	public String nome;
	private Bitmap foto;
	public String ruolo;
	public String squadra_serie_A;
	public int crediti;
	public int partite;
	public float punti_totali;
	public float voti_totali;
	public int gol_fatti;
	public int gol_subiti;
	public int rigori_sbagliati;
	public int rigori_parati;
	public int ammonizioni;
	public int espulsioni;
	public int autogol;
	public int partite_penalita;
	public float punti_penalita;
	public int assist;
	public int creditiz;
	public int partitez;
	public float punti_totaliz;
	public float voti_totaliz;
	public int gol_fattiz;
	public int gol_subitiz;
	public int rigori_sbagliatiz;
	public int rigori_paratiz;
	public int ammonizioniz;
	public int espulsioniz;
	public int autogolz;
	public int assistz;
	public long sostituisce;
	public Squadra squadra;
	public Squadra squadra_anno_scorso; 
	
	/**
	 * Float division: with partite 0 this gives NaN or Infinity, so callers check the count first.
	 * For example, 62.5 over 10 gives 6.25. The next three methods work the same way on their own
	 * fields.
	 */
	public float MediaVoto()
	{
		return voti_totali/partite;
	}
	
	public float MediaVotoZ()
	{
		return voti_totaliz/partitez;
	}
	
	public float MediaPunti()
	{
		return punti_totali/partite;
	}
	
	public float MediaPuntiZ()
	{
		return punti_totaliz/partitez;
	}
	
	@Override
	public String toString()
	{
		return nome;
	}
	
	/**
	 * Each call fetches the picture again through Sito and stores the result in foto before
	 * returning it.
	 */
	public Bitmap Foto()
	{
		Sito x = new Sito();
		foto = x.LeggiFotoGiocatore(this);
		
		return foto;
	}
	
	/**
	 * Copies the statistics and squadra from the list entry whose codice matches; codice, foto and
	 * squadra_anno_scorso are not copied. The loop does not stop at the first match, so if codes
	 * repeat, the last entry wins. With codice 0 or no match, nothing changes.
	 */
	public void RecuperaDati()
	{
		if(codice!=0)
		{
			for(Giocatore g: Global.Giocatori)
			{
				if(g.codice==codice)
				{
					nome = g.nome;
					ruolo = g.ruolo;
					squadra_serie_A = g.squadra_serie_A;
					crediti = g.crediti;
					partite = g.partite;
					punti_totali = g.punti_totali;
					voti_totali = g.voti_totali;
					gol_fatti = g.gol_fatti;
					gol_subiti = g.gol_subiti;
					rigori_sbagliati = g.rigori_sbagliati;
					rigori_parati = g.rigori_parati;
					ammonizioni = g.ammonizioni;
					espulsioni = g.espulsioni;
					autogol = g.autogol;
					partite_penalita = g.partite_penalita;
					punti_penalita = g.punti_penalita;
					assist = g.assist;
					creditiz = g.creditiz;
					partitez = g.partitez;
					punti_totaliz = g.punti_totaliz;
					voti_totaliz = g.voti_totaliz;
					gol_fattiz = g.gol_fattiz;
					gol_subitiz = g.gol_subitiz;
					rigori_sbagliatiz = g.rigori_sbagliatiz;
					rigori_paratiz = g.rigori_paratiz;
					ammonizioniz = g.ammonizioniz;
					espulsioniz = g.espulsioniz;
					autogolz = g.autogolz;
					assistz = g.assistz;
					sostituisce = g.sostituisce;
					squadra = g.squadra;
				}
			}
		}
	}
	
}
