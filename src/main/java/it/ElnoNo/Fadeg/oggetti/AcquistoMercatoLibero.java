/*
 * Pairs an incoming and an outgoing player under an id; both start as empty Giocatore objects.
 */
package it.ElnoNo.Fadeg.oggetti;

public class AcquistoMercatoLibero {

	public long id;
	public Giocatore GiocatoreIn;
	public Giocatore GiocatoreOut;
	
	public AcquistoMercatoLibero()
	{
		GiocatoreIn = new Giocatore();
		GiocatoreOut = new Giocatore();
	}
	
}
