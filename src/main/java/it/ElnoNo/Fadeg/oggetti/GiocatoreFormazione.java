/*
 * A Giocatore in a Formazione, with an id and panchina set true for reserves.
 */
package it.ElnoNo.Fadeg.oggetti;

public class GiocatoreFormazione extends Giocatore{

	public long id;
	public boolean panchina;
	
}
