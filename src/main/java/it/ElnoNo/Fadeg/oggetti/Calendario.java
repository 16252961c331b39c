/*
 * Holds a list of Giornata, empty until a caller fills it.
 */
package it.ElnoNo.Fadeg.oggetti;

import java.util.ArrayList;

public class Calendario {

	public ArrayList<Giornata> Giornate;
	
	public Calendario()
	{
		Giornate = new ArrayList<Giornata>();
	}
}
