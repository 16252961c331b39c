package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SitoLega;

/** Base delle prove: avvia il sito della lega (stubs/) con i suoi dati e fa entrare l'utente come l'app. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProvaFadeg {

	@Before
	public void AvviaSito() throws Exception {
		// The stub restarts before every test, so each test begins from the same data.
		SitoLega.Avvia();
	}

	/** Fa girare il ciclo principale finché la condizione vale; al più dieci secondi. */
	static void Aspetta(BooleanSupplier condizione) throws InterruptedException {
		// The wait is at most 10000 ms, then the assertion fails with "attesa scaduta".
		long fine = System.currentTimeMillis() + 10000;
		while (!condizione.getAsBoolean()) {
			assertTrue("attesa scaduta", System.currentTimeMillis() < fine);
			// Idling runs the main-thread work posted with runOnUiThread. The sleep gives
			// background threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	static LogIn Accedi(String utente, String password) {
		LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
		((EditText) login.findViewById(R.id.txtUserName)).setText(utente);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnAccedi).performClick();
		return login;
	}

	/** Aspetta l'activity che l'app avvia e la crea con il suo intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T Avviata() throws Exception {
		// peek leaves the intent queued. The get below takes it off.
		Aspetta(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<T> classe = (Class<T>) Class.forName(i.getComponent().getClassName());
		// The activity is built with the app's intent, so extras such as codice reach it.
		return Robolectric.buildActivity(classe, i).setup().get();
	}

	/** Entra come mario e aspetta che il menu abbia caricato i dati del sito. */
	static MenuStart Menu() throws Exception {
		Accedi("mario", "rossi");
		MenuStart menu = Avviata();
		Aspetta(() -> !menu.pd.isShowing());
		return menu;
	}

	/** Apre dal menu la voce della griglia in quella posizione. */
	static <T extends Activity> T Apri(int posizione) throws Exception {
		AdapterView<?> griglia = Menu().findViewById(R.id.GridMenu);
		griglia.performItemClick(null, posizione, 0);
		return Avviata();
	}

	/** I valori di una chiave nelle righe di una lista fatta con SimpleAdapter. */
	@SuppressWarnings("unchecked")
	static ArrayList<Object> Colonna(AdapterView<?> lista, String chiave) {
		ArrayList<Object> valori = new ArrayList<Object>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			// The cast holds only for lists backed by SimpleAdapter rows of HashMap.
			valori.add(((HashMap<String, Object>) lista.getAdapter().getItem(i)).get(chiave));
		}
		return valori;
	}
}
