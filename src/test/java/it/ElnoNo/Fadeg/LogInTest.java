/*
 * Checks login against the stub site. A success opens MenuStart, while a wrong password or empty
 * fields show an alert and open nothing. Saved credentials fill the form and log in on their own,
 * and Esci finishes the activity.
 */
package it.ElnoNo.Fadeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LogInTest extends ProvaFadeg {

	@Test
	public void AccessoRiuscitoApreIlMenu() throws Exception {
		Accedi("mario", "rossi");
		assertTrue(Avviata() instanceof MenuStart);
		assertEquals("Accesso Eseguito", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void PasswordErrataOCampiVuotiFalliscono() throws Exception {
		for (String[] dati : new String[][] { { "mario", "verdi" }, { "", "" } }) {
			Accedi(dati[0], dati[1]);
			// The wait is needed because the failure alert appears asynchronously, after the site
			// answers.
			Aspetta(() -> {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d.isShowing() && "Accesso Fallito".equals(shadowOf(d).getMessage().toString());
			});
			assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
			// Without this dismiss, the next round's wait could be met by this dialog, still
			// showing, before the new attempt answers.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
	}

	@Test
	public void RicordaDatiEAccessoAutomatico() throws Exception {
		ActivityController<LogIn> primo = Robolectric.buildActivity(LogIn.class).setup();
		LogIn login = primo.get();
		((EditText) login.findViewById(R.id.txtUserName)).setText("mario");
		((EditText) login.findViewById(R.id.txtPassword)).setText("rossi");
		((CheckBox) login.findViewById(R.id.chkRicordaDati)).setChecked(true);
		((CheckBox) login.findViewById(R.id.chkAutoAccesso)).setChecked(true);
		// Pausing and stopping the first instance runs those lifecycle steps, so whatever LogIn
		// saves in them is visible to the second instance.
		primo.pause().stop();

		ActivityController<LogIn> secondo = Robolectric.buildActivity(LogIn.class).setup();
		login = secondo.get();
		assertEquals("mario", ((EditText) login.findViewById(R.id.txtUserName)).getText().toString());
		assertEquals("rossi", ((EditText) login.findViewById(R.id.txtPassword)).getText().toString());
		assertTrue(((CheckBox) login.findViewById(R.id.chkRicordaDati)).isChecked());
		// With both boxes checked, the second instance logs in by itself and starts MenuStart.
		assertTrue(Avviata() instanceof MenuStart);

		// Tolto "Ricorda dati", la volta dopo non resta nulla e non si entra da soli.
		((CheckBox) login.findViewById(R.id.chkRicordaDati)).setChecked(false);
		secondo.pause().stop();
		LogIn terzo = Robolectric.buildActivity(LogIn.class).setup().get();
		assertFalse(((CheckBox) terzo.findViewById(R.id.chkRicordaDati)).isChecked());
		assertEquals("", ((EditText) terzo.findViewById(R.id.txtPassword)).getText().toString());
		// peekNextStartedActivity leaves the queue unchanged, and null means no automatic login
		// started anything.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void EsciChiude() {
		LogIn login = Robolectric.buildActivity(LogIn.class).setup().get();
		login.findViewById(R.id.btnEsci).performClick();
		// Esci finishes the activity, so isFinishing is true right after the click.
		assertTrue(login.isFinishing());
	}
}
