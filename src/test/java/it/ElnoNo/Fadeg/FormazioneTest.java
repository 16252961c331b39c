/*
 * Drives the Formazione screen against the stub site: filling and confirming a lineup, an add the
 * site refuses, an unreachable site, an invalid lineup and a passed deadline. Most waits check
 * both the expected state and that pd has closed, because each add ends with a reload under a new
 * dialog.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import it.ElnoNo.Fadeg.oggetti.GiocatoreFormazione;
import it.ElnoNo.Global.Global;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.SitoLega;

public class FormazioneTest extends ProvaFadeg {

	/**
	 * Opens position 1 of the menu grid and returns only after the first load's dialog has closed.
	 */
	static Formazione Apri() throws Exception {
		Formazione f = Apri(1);
		Aspetta(() -> !f.pd.isShowing());
		return f;
	}

	static String Testo(Formazione f, int id) {
		return ((TextView) f.findViewById(id)).getText().toString();
	}

	static long TitolariSulSito() {
		// Counts stub rows whose second field is three digits starting with 1 and whose last field
		// is False; the tests treat these as starters.
		return SitoLega.Tabelle.get("formazioni").stream().filter(r -> r.matches("\\d+\\|1\\d\\d\\|False")).count();
	}

	@Test
	public void CompletaEConfermaLaFormazione() throws Exception {
		Formazione f = Apri();
		assertEquals("Giornata n. 3", Testo(f, R.id.Giornata));
		assertEquals("Avversario : New", Testo(f, R.id.Avversario));
		assertEquals("Modulo Titolari : 4-4-1", Testo(f, R.id.ModuloTit));
		assertEquals("Conferma entro : 16/09/2099 15:00", Testo(f, R.id.ScadConf));
		Spinner spTit = f.findViewById(R.id.SpinnerTit);
		// The roster has 18 players and the lineup 17, so exactly one is free.
		assertEquals(1, spTit.getCount());
		assertEquals("Galli Dario", spTit.getSelectedItem().toString());

		f.findViewById(R.id.AddTit).performClick();
		// The count alone can be reached while the reload's dialog is still up, so the wait also
		// checks that pd has closed.
		Aspetta(() -> Global.SquadraAttiva().formazione.NumeroTitolari() == 11 && !f.pd.isShowing());
		assertEquals("Modulo Titolari : 4-4-2", Testo(f, R.id.ModuloTit));
		assertEquals(11, TitolariSulSito());

		// Via il primo della panchina (dopo gli 11 titolari) e poi di nuovo dentro.
		ListView lista = f.findViewById(R.id.FormList);
		// The 11 titolari are listed first, so index 11 is the first bench player.
		GiocatoreFormazione riserva = (GiocatoreFormazione) lista.getAdapter().getItem(11);
		assertTrue(riserva.panchina);
		lista.getAdapter().getView(11, null, lista).findViewById(R.id.Elimina).performClick();
		// The bench goes from seven to six, and the removed player becomes the spinner's only free
		// choice.
		Aspetta(() -> Global.SquadraAttiva().formazione.NumeroRiserve() == 6 && !f.pd.isShowing());
		Spinner spPan = f.findViewById(R.id.SpinnerPan);
		assertEquals(riserva.nome, spPan.getSelectedItem().toString());
		f.findViewById(R.id.AddPan).performClick();
		Aspetta(() -> Global.SquadraAttiva().formazione.NumeroRiserve() == 7 && !f.pd.isShowing());
		assertEquals("Modulo Panchina : 1-2-2-2", Testo(f, R.id.ModuloPan));

		f.findViewById(R.id.ScadConf).performClick();
		Aspetta(() -> "Formazione Confermata".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[3|1|3]", SitoLega.Confermate.toString());
		// Confirming changes neither count: there are still 11 starters and 18 rows in all.
		assertEquals(11, TitolariSulSito());
		assertEquals(18, SitoLega.Tabelle.get("formazioni").stream().filter(r -> r.matches("\\d+\\|1\\d\\d\\|.*")).count());
	}

	@Test
	public void IlSitoRifiutaUnGiocatoreGiaInFormazione() throws Exception {
		Formazione f = Apri();
		// Il sito cambia tra la lettura e l'inserimento: il giocatore scelto è già dentro.
		SitoLega.Tabelle.get("formazioni").add("99|116|True");
		f.findViewById(R.id.AddTit).performClick();
		Aspetta(() -> "Giocatore presente in formazione".equals(ShadowToast.getTextOfLatestToast()) && !f.pd.isShowing());
		// The site refuses the player after the screen has read the lineup, so the local count
		// stays at 10.
		assertEquals(10, Global.SquadraAttiva().formazione.NumeroTitolari());
	}

	@Test
	public void SitoIrraggiungibileNonDaEsitoPositivo() throws Exception {
		Formazione f = Apri();
		GiocatoreFormazione primo = Global.SquadraAttiva().formazione.Giocatori.get(0);
		SitoLega.Ferma();
		f.findViewById(R.id.AddTit).performClick();
		Aspetta(() -> "Sito non raggiungibile".equals(ShadowToast.getTextOfLatestToast()) && !f.pd.isShowing());
		// La formazione già letta resta, e resta l'ora del sito.
		assertEquals(17, Global.SquadraAttiva().formazione.Giocatori.size());
		assertEquals("Conferma entro : 16/09/2099 15:00", Testo(f, R.id.ScadConf));
		assertEquals("Sito non raggiungibile", Global.SquadraAttiva().formazione.RimuoviGiocatore(primo));

		SitoLega.Avvia();
		f.findViewById(R.id.AddTit).performClick();
		Aspetta(() -> Global.SquadraAttiva().formazione.NumeroTitolari() == 11 && !f.pd.isShowing());
		SitoLega.Ferma();
		// Clears earlier toasts so the wait below cannot match the one left by the failed add.
		ShadowToast.reset();
		f.findViewById(R.id.ScadConf).performClick();
		Aspetta(() -> "Sito non raggiungibile".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(SitoLega.Confermate.isEmpty());
	}

	@Test
	public void InCasaSoloNellaPartitaDellaGiornata() throws Exception {
		// This needs only the data loaded by the menu, not the Formazione screen.
		Menu();
		assertTrue(Global.SquadraAttiva().InCasa(Global.Calendario.Giornate.get(3)));
		assertFalse(Global.SquadraAttiva().InCasa(Global.Calendario.Giornate.get(0)));
	}

	@Test
	public void FormazioneNonValidaNonSiConferma() throws Exception {
		Formazione f = Apri();
		// The check fails locally, so the toast exists at once and no wait is needed.
		f.findViewById(R.id.ScadConf).performClick();
		assertEquals("Formazione non valida! Titolari : 4-4-1 - Panchina : 1-2-2-2", ShadowToast.getTextOfLatestToast());
		assertTrue(SitoLega.Confermate.isEmpty());
	}

	@Test
	public void ScadenzaPassataChiudeLaFormazione() throws Exception {
		// Replaces the third scadenze row, the one for giornata 3, with a deadline already passed,
		// before the screen loads.
		SitoLega.Tabelle.get("scadenze").set(2, "3|01/09/2026 15.00.00");
		Formazione f = Apri();
		assertTrue(f.TempoScaduto);
		assertEquals("Tempo Scaduto : 01/09/2026 15:00", Testo(f, R.id.ScadConf));
		for (int id : new int[] { R.id.ScadConf, R.id.AddTit, R.id.AddPan }) {
			assertFalse(f.findViewById(id).isEnabled());
		}
		ListView lista = f.findViewById(R.id.FormList);
		// Row buttons follow TempoScaduto too; this is checked on a freshly built first row.
		assertFalse(((Button) lista.getAdapter().getView(0, null, lista).findViewById(R.id.Elimina)).isEnabled());
	}
}
