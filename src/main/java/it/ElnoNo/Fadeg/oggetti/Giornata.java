/*
 * A numbered matchday with its list of Partita and a Scadenza date that defaults to the moment of
 * construction.
 */
package it.ElnoNo.Fadeg.oggetti;

import java.util.ArrayList;
import java.util.Date;

public class Giornata {

	public int Numero;
	public Date Scadenza;
	public ArrayList<Partita> Partite;
	
	public Giornata()
	{
		Partite = new ArrayList<Partita>();
		Scadenza = new Date();
	}
}
