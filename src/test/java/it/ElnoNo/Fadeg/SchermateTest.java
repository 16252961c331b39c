/*
 * Opens each remaining screen the way a user does and checks what it shows. It covers the roster
 * and player card, card figures and photo loading, results and the tabellino link, the next
 * giornata's lineups, the guestbook page and the result service. The helpers read TextView text
 * and, through Robolectric's shadow, the resource a drawable was made from.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.app.NotificationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.ElnoNo.Global.Global;
import it.ElnoNo.Servizi.ServizioRisultatiSerieA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/** I lavori delle schermate che l'app aveva già, ognuna aperta come la apre l'utente. */
public class SchermateTest extends ProvaFadeg {

	static String Testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String Testo(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * getCreatedFromResId returns the resource id a Drawable was loaded from, so icons can be
	 * compared with R.drawable values.
	 */
	static int Risorsa(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Builds SchedaGiocatore directly with a codice extra, skipping the list. Global must already
	 * be loaded, which is why the callers run Menu() first.
	 */
	static SchedaGiocatore Scheda(String codice) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SchedaGiocatore.class).putExtra("codice", codice);
		return Robolectric.buildActivity(SchedaGiocatore.class, i).setup().get();
	}

	@Test
	public void RosaMostraLaSquadraEApreLaScheda() throws Exception {
		Rosa r = Apri(0);
		ListView lista = r.findViewById(R.id.RosaList);
		// Position 0 opens Rosa with Bite's 18 players; a Gomorra player must not appear.
		assertEquals(18, lista.getAdapter().getCount());
		assertEquals("Rossi Andrea", Colonna(lista, "nome").get(0));
		assertEquals(R.drawable.p, Colonna(lista, "image").get(0));
		assertFalse(Colonna(lista, "nome").contains("Longo Mauro"));
		lista.performItemClick(null, 1, 0);
		SchedaGiocatore s = Avviata();
		assertEquals("Conti Marco", Testo(s, R.id.Nome));
	}

	@Test
	public void SchedaConFigureMedieEFoto() throws Exception {
		Menu();
		SchedaGiocatore s = Scheda("102");
		assertEquals("Napoli", Testo(s, R.id.SquadraSerieA));
		assertEquals("Bite", Testo(s, R.id.SquadraFadeg));
		assertEquals("37 38 9 12", Testo(s, R.id.Crediti) + " " + Testo(s, R.id.CreditiZ) + " "
				+ Testo(s, R.id.Partite) + " " + Testo(s, R.id.PartiteZ));
		// Figures are compared as shown text, so the expected values also check the two-decimal
		// format.
		assertEquals("5.50 6.50 5.61 6.67", Testo(s, R.id.MediaVoto) + " " + Testo(s, R.id.MediaVotoZ) + " "
				+ Testo(s, R.id.MediaPunti) + " " + Testo(s, R.id.MediaPuntiZ));
		assertEquals("3 6 1 0", Testo(s, R.id.GolSubiti) + " " + Testo(s, R.id.GolSubitiZ) + " "
				+ Testo(s, R.id.RigoriParati) + " " + Testo(s, R.id.RigoriParatiZ));

		// Le foto si leggono una dopo l'altra: quando c'è quella di 101, 102 (che non l'ha) è già letta.
		SchedaGiocatore conFoto = Scheda("101");
		ImageView foto = conFoto.findViewById(R.id.immagine);
		// Waits until the ImageView no longer shows nofoto; the photo that loads is 90 pixels
		// wide.
		Aspetta(() -> Risorsa(foto.getDrawable()) != R.drawable.nofoto);
		assertEquals(90, ((BitmapDrawable) foto.getDrawable()).getBitmap().getWidth());
		// Player 102 has no photo, so it keeps the nofoto placeholder.
		assertEquals(R.drawable.nofoto, Risorsa(((ImageView) s.findViewById(R.id.immagine)).getDrawable()));
	}

	@Test
	public void SchedaSenzaPartiteDiUnLibero() throws Exception {
		Menu();
		SchedaGiocatore s = Scheda("903");
		assertEquals("Sala Piero", Testo(s, R.id.Nome));
		assertEquals("Libero", Testo(s, R.id.SquadraFadeg));
		// A free player with no matches shows a plain 0 for all four averages.
		assertEquals("0 0 0 0", Testo(s, R.id.MediaVoto) + " " + Testo(s, R.id.MediaVotoZ) + " "
				+ Testo(s, R.id.MediaPunti) + " " + Testo(s, R.id.MediaPuntiZ));
	}

	@Test
	public void RisultatiFinoAllaProssimaGiornataETabellino() throws Exception {
		Risultati r = Apri(3);
		ExpandableListView lista = r.findViewById(R.id.ExpRis);
		android.widget.ExpandableListAdapter a = lista.getExpandableListAdapter();
		// There are three groups: the two giornate already played, plus the next one.
		assertEquals(3, a.getGroupCount());
		assertEquals("Giornata n. 1 - [06/09/2026 15:00]", Testo(a.getGroupView(0, false, null, lista).findViewById(R.id.TextViewGroup)));
		View partita = a.getChildView(0, 0, false, null, lista);
		assertEquals("Bite 2 - 0 Gomorra", Testo(partita.findViewById(R.id.Sq1)) + " " + Testo(partita.findViewById(R.id.Ris))
				+ " " + Testo(partita.findViewById(R.id.Sq2)));
		assertEquals(R.drawable.bite_ico, Risorsa(((ImageView) partita.findViewById(R.id.IcoSqu1)).getDrawable()));
		assertEquals("1 - 0", Testo(a.getChildView(1, 1, false, null, lista).findViewById(R.id.Ris)));
		View prossima = a.getChildView(2, 0, false, null, lista);
		// The next match has no score, so Ris is empty and the joined text has two spaces.
		assertEquals("Bite  New", Testo(prossima.findViewById(R.id.Sq1)) + " " + Testo(prossima.findViewById(R.id.Ris))
				+ " " + Testo(prossima.findViewById(R.id.Sq2)));

		lista.expandGroup(1);
		// With only group 1 expanded, group 0 is at flat position 0, group 1 at 1 and its children
		// at 2 and 3. Position 3 is therefore its second match, and the tabellino is for Gio=2.
		lista.performItemClick(null, 3, 0);
		Tabellino t = Avviata();
		assertEquals(Global.PathSito + "tabellini.asp?Gio=2", shadowOf((WebView) t.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** Nomi e ruoli di una colonna: le viste con testo e icona, nell'ordine in cui l'app le aggiunge. */
	static List<String> Colonna(RelativeLayout colonna) {
		// Keeps TextViews with non-blank text and ImageViews that have a drawable. The images are
		// reported by resource entry name, giving labels and role letters in child order.
		List<String> voci = new ArrayList<String>();
		for (int i = 0; i < colonna.getChildCount(); i++) {
			View v = colonna.getChildAt(i);
			if (v instanceof TextView && Testo(v).trim().length() > 0) voci.add(Testo(v));
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
				voci.add(v.getResources().getResourceEntryName(Risorsa(((ImageView) v).getDrawable())));
			}
		}
		return voci;
	}

	@Test
	public void FormazioniDellaProssimaGiornata() throws Exception {
		Formazioni f = Apri(4);
		List<String> c1 = Colonna((RelativeLayout) f.findViewById(R.id.lCol1));
		List<String> c2 = Colonna((RelativeLayout) f.findViewById(R.id.lCol2));
		// Column 1 holds Bite, then Gomorra, each as team icon, name, TITOLARI, role and name
		// pairs, then PANCHINA. Team icons appear by entry name, such as bite and neww.
		assertEquals("[bite, Bite, TITOLARI, p, Rossi Andrea, d, Bruno Luca]", c1.subList(0, 7).toString());
		assertEquals("[PANCHINA, p, Conti Marco, d, Lombardi Matteo]", c1.subList(23, 28).toString());
		assertEquals("[gomorra, Gomorra, TITOLARI, p, Longo Mauro, d, Gentile Carlo, c, Martinelli Renato, PANCHINA, a, Vitale Gianni]",
				c1.subList(38, c1.size()).toString());
		assertEquals("[neww, New, TITOLARI, p, Serra Bruno, d, Coppola Ivan, PANCHINA, a, Farina Elia, muratti, Muratti]",
				c2.subList(0, 12).toString());
	}

	@Test
	public void GuestbookCaricaLaSuaPagina() throws Exception {
		Guestbook g = Apri(6);
		// Position 6 of the menu grid opens Guestbook.
		assertEquals(Global.PathSito + "guest.asp", shadowOf((WebView) g.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void ServizioNotificaOSiFerma() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

		// Before background data is enabled, the service stops itself on its first start.
		ServiceController<ServizioRisultatiSerieA> spento = Robolectric.buildService(ServizioRisultatiSerieA.class).create().startCommand(0, 1);
		assertTrue(shadowOf(spento.get()).isStoppedBySelf());

		shadowOf(cm).setBackgroundDataSetting(true);
		ServiceController<ServizioRisultatiSerieA> acceso = Robolectric.buildService(ServizioRisultatiSerieA.class).create().startCommand(0, 2);
		PowerManager.WakeLock primo = ShadowPowerManager.getLatestWakeLock();
		// A second start command releases the wake lock taken by the first.
		acceso.startCommand(0, 3);
		assertFalse(primo.isHeld());
		// After that, the service posts exactly one notification and stops itself.
		Aspetta(() -> shadowOf(nm).size() == 1 && shadowOf(acceso.get()).isStoppedBySelf());
		assertEquals(R.drawable.info, shadowOf(nm).getAllNotifications().get(0).icon);
		acceso.destroy();
		// Once the service is destroyed, no wake lock is left held.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
