/*
 * One match between two Squadra with goals and points per side; both teams start as empty objects
 * ready to fill.
 */
package it.ElnoNo.Fadeg.oggetti;

public class Partita {

	public Squadra Squadra1;
	public Squadra Squadra2;
	public int progressivopartita;
	public int Gol1;
	public int Gol2;
	public float Punti1;
	public float Punti2;
	
	public Partita()
	{
		Squadra1 = new Squadra();
		Squadra2 = new Squadra();
	}
}
