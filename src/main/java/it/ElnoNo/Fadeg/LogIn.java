/*
 * Login screen that can restore saved credentials from SharedPreferences and log in on its own.
 * onCreate restores the fields when RicordaDati is set and calls Accesso if auto-access is ticked.
 * onStop saves the fields, or wipes the preferences when remembering is off. Accesso resets the
 * shared Global data, runs Squadra.login on a worker thread and passes the result to PostLogin on
 * the UI thread, which opens MenuStart or shows a failure dialog.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import it.ElnoNo.Fadeg.oggetti.Squadra;
import it.ElnoNo.Global.Global;

/*
         TODO: Criptare UserName & Password in memoria, al prossimo avvio decriptarli e usarli 
 */

public class LogIn extends Activity {
	
	/**
	 * Preferences file that holds the keys UserName, Password, AutoAccedi and RicordaDati.
	 */
	public static final String NOME_PREF = "MyFadegPref";
	
	Resources res;

	EditText txtUserName;
	EditText txtPassword;

	CheckBox chkAutoAccedi;
	CheckBox chkRicorda;
	
	ProgressDialog pd;

	private View.OnClickListener btnAccediClick = new View.OnClickListener() {
	    public void onClick(View view) {
	    	Accesso();
        }
	};
	
	private View.OnClickListener btnEsciClick = new View.OnClickListener() {
		public void onClick(View view) {
			finish();
		}
	};    
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		res = getResources();

		txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtPassword = (EditText) findViewById(R.id.txtPassword);

		Button btnAccedi = (Button) findViewById(R.id.btnAccedi);
		btnAccedi.setOnClickListener(btnAccediClick);

		Button btnEsci = (Button) findViewById(R.id.btnEsci);
		btnEsci.setOnClickListener(btnEsciClick);

		chkRicorda = (CheckBox) findViewById(R.id.chkRicordaDati);
		chkAutoAccedi = (CheckBox) findViewById(R.id.chkAutoAccesso);

		SharedPreferences Impostazioni = getSharedPreferences(NOME_PREF, MODE_PRIVATE);

		// Defaults to false, so on a first run nothing is restored and the fields stay empty.
		chkRicorda.setChecked(Impostazioni.getBoolean("RicordaDati", false));

		if (chkRicorda.isChecked()) {
			
			pd = ProgressDialog.show(this, "Fadeg", "Caricamento Dati...", true, false);
			
			String strUserName, strPassword;
			boolean blnAutoAccedi;

			strUserName = Impostazioni.getString("UserName", "");
			strPassword = Impostazioni.getString("Password", "");
			blnAutoAccedi = Impostazioni.getBoolean("AutoAccedi", false);

			if (strUserName != "")
				txtUserName.setText(strUserName);

			if (strPassword != "")
				txtPassword.setText(strPassword);

			chkAutoAccedi.setChecked(blnAutoAccedi);
			
			pd.dismiss();
			
		}

		// Auto-login only takes effect when the saved value was restored above; otherwise the
		// checkbox keeps its layout state.
		if (chkAutoAccedi.isChecked()) {
			Accesso();
		}
	}

	protected void onStop() {
		super.onStop();
		// Stiamo abbandonando l' applicazione, salviamo le ultime modifiche
		if (chkRicorda.isChecked()) {
			SharedPreferences Impostazioni = getSharedPreferences(NOME_PREF, MODE_PRIVATE);
			SharedPreferences.Editor editor = Impostazioni.edit();

			editor.putString("UserName", txtUserName.getText().toString());
			editor.putString("Password", txtPassword.getText().toString());
			editor.putBoolean("AutoAccedi", chkAutoAccedi.isChecked());
			editor.putBoolean("RicordaDati", chkRicorda.isChecked());

			editor.commit();
		} else {
			// Clearing removes RicordaDati too, so the next start restores nothing.
			getSharedPreferences(NOME_PREF, MODE_PRIVATE).edit().clear().commit();
		}
	}
	
	private void Accesso(){
		
		// Data from a previous session is dropped before logging in, so a new login reloads the
		// shared lists from scratch.
		Global.Conferme.clear();
		Global.Squadre.clear();
		Global.Giocatori.clear();
		Global.Acquisti.clear();
		Global.SquadreSerieA.clear();
		Global.Ruoli.clear();
		Global.Calendario=null;				
		
		pd = ProgressDialog.show(this, res.getString(R.string.app_name), "Accesso in Corso...", true, false);
		
		// Login runs off the UI thread; only the result comes back through runOnUiThread.
		Thread thread = new Thread(new Runnable() {
			public void run() {

				Global.LeggiImpostazioni();
				Squadra sq = new Squadra();
				sq.username = txtUserName.getText().toString();
				sq.password = txtPassword.getText().toString();
				final boolean esito = sq.login();

				//Qualsiasi notifica riguardante lo user interface andrà fatta dentro un runOnUiThread
				runOnUiThread(new Runnable() {
					public void run() {
						//Notifiche col MainThread
						if(pd.isShowing())
							pd.dismiss();
						// PostLogin touches views and dialogs, so it must run on the UI thread.
						PostLogin(esito);
					}
				});
			}
		});
		thread.start();
	}
	
	private void PostLogin(boolean esito){
		if (esito) {
			Toast toast = Toast.makeText(this, "Accesso Eseguito", Toast.LENGTH_SHORT);
			toast.show();

			Intent mm = new Intent(getApplicationContext(), MenuStart.class);
			// LogIn is not finished, so it stays below MenuStart in the back stack.
			startActivity(mm);

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			// The empty listener only gives the dialog an OK button, which closes it.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertDialog.setTitle(res.getString(R.string.app_name));
			alertDialog.setMessage("Accesso Fallito");
			alertDialog.show();
		}
	}

}
