/*
 * Checks that the menu loads the league data into Global and keeps it when the site is down. It
 * also checks that each grid icon starts its own screen.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.TextView;

import it.ElnoNo.Global.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.SitoLega;

public class MenuStartTest extends ProvaFadeg {

	@Test
	public void CaricaIDatiESalutaLaSquadra() throws Exception {
		MenuStart menu = Menu();
		assertEquals("Benvenuto : Bite", ((TextView) menu.findViewById(R.id.txtNomeSquadra)).getText().toString());
		// These counts come from the stub data: 4 teams, 31 players, 18 in Bite's roster, 7
		// giornate, 17 in its lineup and 1 purchase.
		assertEquals(4, Global.Squadre.size());
		assertEquals(31, Global.Giocatori.size());
		assertEquals(18, Global.SquadraAttiva().rosa.size());
		assertEquals(7, Global.Calendario.Giornate.size());
		assertEquals(17, Global.SquadraAttiva().formazione.Giocatori.size());
		assertEquals(1, Global.Acquisti.size());
	}

	@Test
	public void SenzaSitoIDatiGiaLettiRestano() throws Exception {
		Menu();
		SitoLega.Ferma();
		// This reload cannot reach the site, yet the welcome text and every count must stay as
		// before.
		MenuStart menu = Robolectric.buildActivity(MenuStart.class).setup().get();
		Aspetta(() -> !menu.pd.isShowing());
		assertEquals("Benvenuto : Bite", ((TextView) menu.findViewById(R.id.txtNomeSquadra)).getText().toString());
		assertEquals(4, Global.Squadre.size());
		assertEquals(31, Global.Giocatori.size());
		assertEquals(7, Global.Calendario.Giornate.size());
		assertEquals(17, Global.SquadraAttiva().formazione.Giocatori.size());
		assertEquals(1, Global.Acquisti.size());
	}

	@Test
	public void OgniIconaApreLaSuaSchermata() throws Exception {
		// This is the grid order; the positions passed to Apri in the other tests follow these
		// indexes.
		Class<?>[] schermate = { Rosa.class, Formazione.class, Classifica.class, Risultati.class, Formazioni.class,
				ListaGiocatori.class, Guestbook.class, Blog.class };
		AdapterView<?> griglia = Menu().findViewById(R.id.GridMenu);
		assertEquals(8, griglia.getAdapter().getCount());
		for (int i = 0; i < schermate.length; i++) {
			// getNextStartedActivity also removes the intent it returns, so each iteration sees
			// only the screen its own click started.
			griglia.performItemClick(null, i, 0);
			assertEquals(schermate[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
					.getComponent().getClassName());
		}
	}
}
