/*
 * Exercises the player list's options menu: sorting, filtering through spinners, the free-player
 * view and opening a player's card, with the championship both open and closed.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.SitoLega;

public class ListaGiocatoriTest extends ProvaFadeg {

	ListaGiocatori l;
	ListView lista;

	/**
	 * Position 5 of the menu grid opens ListaGiocatori.
	 */
	void Lista() throws Exception {
		l = Apri(5);
		lista = l.findViewById(R.id.GioList);
	}

	List<String> Campo(String chiave) {
		List<String> valori = new ArrayList<String>();
		for (Object o : Colonna(lista, chiave)) valori.add(String.valueOf(o));
		return valori;
	}

	/**
	 * Clicks the menu item and checks that it revealed the spinner. It then calls the spinner's
	 * listener directly, as a user's selection would.
	 */
	void Scegli(int voce, int spinner, int posizione) {
		shadowOf(l).clickMenuItem(voce);
		Spinner sp = l.findViewById(spinner);
		assertEquals(View.VISIBLE, sp.getVisibility());
		sp.getOnItemSelectedListener().onItemSelected(sp, null, posizione, posizione);
	}

	@Test
	public void OrdinaFiltraEApreLaScheda() throws Exception {
		Lista();
		// There are 31 rows, as many as Global.Giocatori holds.
		assertEquals(31, lista.getAdapter().getCount());

		shadowOf(l).clickMenuItem(1);
		List<String> nomi = Campo("nome");
		assertEquals("Barbieri Fabio", nomi.get(0));
		assertEquals("Vitale Gianni", nomi.get(30));

		shadowOf(l).clickMenuItem(2);
		assertEquals("Barbieri Fabio", Campo("nome").get(0));
		// Item 2 groups players by Serie A team: Genoa's block ends at index 14 and the next team
		// starts at 15.
		assertEquals(14, Campo("SqA").lastIndexOf("Genoa"));
		assertEquals("Bruno Luca", Campo("nome").get(15));

		shadowOf(l).clickMenuItem(3);
		// Item 3 groups players by role, with drawable p first and a last. The ids are replaced by
		// letters so the expected string stays readable.
		assertEquals("[p, p, p, p, p]", Campo("image").subList(0, 5).toString().replace(String.valueOf(R.drawable.p), "p"));
		assertEquals("Conti Marco", Campo("nome").get(0));
		assertEquals(String.valueOf(R.drawable.a), Campo("image").get(30));

		Scegli(4, R.id.SpinnerSq, 1);
		assertEquals(16, lista.getAdapter().getCount());
		assertTrue(Campo("SqA").stream().allMatch("Napoli"::equals));

		Scegli(5, R.id.SpinnerSqFa, 1);
		assertEquals("[Gomorra, Gomorra, Gomorra, Gomorra]", Campo("SqFadeg").toString());

		Scegli(6, R.id.SpinnerRu, 3);
		assertEquals("[Bellini Lorenzo, Farina Elia, Ferrara Sergio, Galli Dario, Leone Pietro, Martini Nicola, Sala Piero, Vitale Gianni]",
				Campo("nome").toString());

		shadowOf(l).clickMenuItem(7);
		// Item 7 keeps only free players, whose Fadeg team is empty.
		assertEquals("[Neri Vito, Gallo Ugo, Sala Piero]", Campo("nome").toString());
		assertEquals("[, , ]", Campo("SqFadeg").toString());

		shadowOf(l).clickMenuItem(8);
		// Item 8 brings back all 31 players.
		assertEquals(31, lista.getAdapter().getCount());

		// The card that opens must show the name found at row 2 of the list.
		lista.performItemClick(null, 2, 0);
		SchedaGiocatore s = Avviata();
		assertEquals(Campo("nome").get(2), SchermateTest.Testo(s, R.id.Nome));
	}

	@Test
	public void ACampionatoChiusoILiberiConfermati() throws Exception {
		SitoLega.Imposta("CampionatoAperto", "chiuso");
		Lista();
		shadowOf(l).clickMenuItem(7);
		// With the championship closed, free players show the team that confirmed them and their
		// credits. The one with no buyer stays blank.
		assertEquals("[Conf. Gomorra, Conf. New, ]", Campo("SqFadeg").toString());
		assertEquals("[7, 6, 40]", Campo("crediti").toString());
	}
}
