/*
 * Checks the standings order and the row labels, and checks that the Blog screen loads its page.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import it.ElnoNo.Global.Global;

import org.junit.Test;

public class ClassificaTest extends ProvaFadeg {

	@Test
	public void OrdinePerPuntiPoiPerPuntiFatti() throws Exception {
		// Position 2 of the menu grid opens Classifica, and position 7 opens Blog.
		Classifica c = Apri(2);
		ListView lista = c.findViewById(R.id.Class);
		// New e Muratti hanno 1 punto; Muratti ha fatto più punti. Il sito le dà in ordine inverso.
		assertEquals("[Bite, Gomorra, Muratti, New]", Colonna(lista, "nome").toString());
		// Global.Squadre itself must keep the site's order after the screen has sorted.
		assertEquals("[Bite, Gomorra, New, Muratti]", Global.NomiSquadre().toString());

		// The first row is built through the adapter, so the texts actually bound to the TextViews
		// are checked rather than the maps.
		View riga = lista.getAdapter().getView(0, null, lista);
		String figure = "";
		for (int id : new int[] { R.id.NomeSqu, R.id.NomePre, R.id.Punti_Cl, R.id.vinte, R.id.nulle, R.id.perse, R.id.pf,
				R.id.ps, R.id.gf, R.id.gs }) {
			figure += ((TextView) riga.findViewById(id)).getText() + ";";
		}
		assertEquals("Bite;Mario Rossi;6;V 2;N 0;P 0;PF 155.5;PS 134.0;GF 5;GS 1;", figure);
	}

	@Test
	public void BlogCaricaLaSuaPagina() throws Exception {
		Blog b = Apri(7);
		assertEquals(Global.PathSito + "blog.asp", shadowOf((WebView) b.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
