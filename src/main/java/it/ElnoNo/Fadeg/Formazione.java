/*
 * Lets the user edit the active team's lineup for the Calendario entry at index Global.Giornata +
 * 1. VediFormazione shows a progress dialog and starts LeggiFormazione, and VediFormazionePostLoad
 * fills the labels, buttons and list. Adding a player and confirming run on plain threads and
 * report back through runOnUiThread. Every add ends by calling VediFormazione again, so the screen
 * is redrawn from a new load. The field pd holds whichever progress dialog is current, and
 * TempoScaduto, never assigned in this class, disables every editing control when true.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import it.ElnoNo.Fadeg.oggetti.Giocatore;
import it.ElnoNo.Fadeg.oggetti.GiocatoreFormazione;
import it.ElnoNo.Fadeg.oggetti.Giornata;
import it.ElnoNo.Fadeg.oggetti.Sito;
import it.ElnoNo.Fadeg.oggetti.Squadra;
import it.ElnoNo.Global.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Crea la formazione della squadra attiva per la prossima giornata: aggiunge titolari e
 * panchinari dalla rosa, li rimuove e conferma, finché la scadenza non è passata.
 */
public class Formazione extends Activity {

	Resources res;
	/**
	 * Each operation puts a new dialog here, and the UI-thread callback dismisses it; the tests
	 * wait on pd.isShowing() to know an operation has ended.
	 */
	public ProgressDialog pd;
	/**
	 * When true, VediFormazionePostLoad disables confirm and both add buttons, and the adapter
	 * disables each row's Elimina.
	 */
	public boolean TempoScaduto;

	TextView txtGiornata;
	TextView txtAvversario;
	TextView txtModuloTit;
	TextView txtModuloPan;
	Button btnScadConf;
	Button btnAddTit;
	Button btnAddPan;
	Spinner spTit;
	Spinner spPan;
	ListView lvForm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.formazione);

		res = getResources();

		txtGiornata = (TextView) findViewById(R.id.Giornata);
		txtAvversario = (TextView) findViewById(R.id.Avversario);
		txtModuloTit = (TextView) findViewById(R.id.ModuloTit);
		txtModuloPan = (TextView) findViewById(R.id.ModuloPan);
		btnScadConf = (Button) findViewById(R.id.ScadConf);
		btnAddTit = (Button) findViewById(R.id.AddTit);
		btnAddPan = (Button) findViewById(R.id.AddPan);
		spTit = (Spinner) findViewById(R.id.SpinnerTit);
		spPan = (Spinner) findViewById(R.id.SpinnerPan);
		lvForm = (ListView) findViewById(R.id.FormList);

		btnAddTit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Aggiungi((Giocatore) spTit.getSelectedItem(), false);
			}
		});

		btnAddPan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Aggiungi((Giocatore) spPan.getSelectedItem(), true);
			}
		});

		btnScadConf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Conferma();
			}
		});

		VediFormazione();
	}

	/**
	 * This only changes the text of the dialog currently in pd, so a dialog must already be set
	 * there.
	 */
	public void ImpostaMessaggioPB(String Messaggio) {
		pd.setMessage(Messaggio);
	}

	/**
	 * The dialog is shown before the task starts, so pd is already set by the time LeggiFormazione
	 * runs.
	 */
	public void VediFormazione() {
		pd = ProgressDialog.show(this, res.getString(R.string.app_name), "Caricamento Formazione...", true, false);

		LeggiFormazione asyncTask = new LeggiFormazione(this);
		asyncTask.execute();
	}

	/**
	 * Reads the giornata at index Global.Giornata + 1; the tests see Giornata n. 3 against New.
	 * The deadline uses the pattern dd/MM/yyyy HH:mm whether or not it has passed.
	 */
	public void VediFormazionePostLoad() {
		Squadra sq = Global.SquadraAttiva();
		Giornata Gio = Global.Calendario.Giornate.get(Global.Giornata + 1);

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String scad = dateFormat.format(Gio.Scadenza);

		txtGiornata.setText("Giornata n. " + Gio.Numero);
		txtAvversario.setText("Avversario : " + sq.Avversario(Gio).nome);
		txtModuloTit.setText("Modulo Titolari : " + sq.formazione.ModuloTitolari());
		txtModuloPan.setText("Modulo Panchina : " + sq.formazione.ModuloPanchina());

		if (TempoScaduto) {
			btnScadConf.setText("Tempo Scaduto : " + scad);
		} else {
			btnScadConf.setText("Conferma entro : " + scad);
		}
		// Each row's Elimina button in FormazioneAdapter follows the same flag.
		btnScadConf.setEnabled(!TempoScaduto);
		btnAddTit.setEnabled(!TempoScaduto);
		btnAddPan.setEnabled(!TempoScaduto);

		// Titolari come first and Riserve after them, so with 11 starters the first bench player
		// sits at position 11.
		ArrayList<GiocatoreFormazione> form = sq.formazione.Titolari();
		form.addAll(sq.formazione.Riserve());
		lvForm.setAdapter(new FormazioneAdapter(form));
	}

	/**
	 * Collects the roster players whose codice matches no entry in formazione.Giocatori. Both
	 * spinners share this one adapter, so any free player can be picked as a starter or for the
	 * bench. With 18 in the roster and 17 in the lineup, one player is offered.
	 */
	public void ImpostaSpinner() {
		ArrayList<Giocatore> liberi = new ArrayList<Giocatore>();
		Squadra sq = Global.SquadraAttiva();

		for (Giocatore g : sq.rosa) {
			boolean InFormazione = false;
			for (GiocatoreFormazione gf : sq.formazione.Giocatori) {
				if (gf.codice == g.codice) InFormazione = true;
			}
			if (!InFormazione) liberi.add(g);
		}

		ArrayAdapter<Giocatore> adapter = new ArrayAdapter<Giocatore>(this, android.R.layout.simple_spinner_item, liberi);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTit.setAdapter(adapter);
		spPan.setAdapter(adapter);
	}

	private void Aggiungi(Giocatore g, boolean panchina) {
		// A spinner with no items returns null from getSelectedItem, so pressing Add with no free
		// players does nothing.
		if (g == null) return;

		final GiocatoreFormazione gf = new GiocatoreFormazione();
		gf.codice = g.codice;
		gf.panchina = panchina;

		pd = ProgressDialog.show(this, res.getString(R.string.app_name), "Inserimento In Corso...", true, false);

		Thread thread = new Thread(new Runnable() {
			public void run() {
				// An empty reply means the player was accepted. Any other text is shown as the
				// error, for example "Giocatore presente in formazione".
				final String Risp = Global.SquadraAttiva().formazione.AggiungiGiocatore(gf);

				runOnUiThread(new Runnable() {
					public void run() {
						// Dismissing has to come before VediFormazione, because that call stores a
						// new dialog in pd. The reload also runs after a refusal.
						pd.dismiss();
						if (!Risp.equals("")) Messaggio(Risp);
						VediFormazione();
					}
				});
			}
		});
		thread.start();
	}

	private void Conferma() {
		final Squadra sq = Global.SquadraAttiva();
		final Giornata Gio = Global.Calendario.Giornate.get(Global.Giornata + 1);

		// Both module checks run locally before any network work. With only 10 starters the toast
		// shows "Titolari : 4-4-1" and nothing is sent.
		if (!sq.formazione.ControllaModuloTitolari() || !sq.formazione.ControllaModuloPanchina()) {
			Messaggio("Formazione non valida! Titolari : " + sq.formazione.ModuloTitolari()
					+ " - Panchina : " + sq.formazione.ModuloPanchina());
			return;
		}

		pd = ProgressDialog.show(this, res.getString(R.string.app_name), "Conferma In Corso...", true, false);

		Thread thread = new Thread(new Runnable() {
			public void run() {
				Sito x = new Sito();
				// As with adding a player, an empty reply from ConfermaFormazione means success.
				final String Risp = x.ConfermaFormazione(Gio, sq);

				runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						if (Risp.equals("")) Messaggio("Formazione Confermata");
						else Messaggio(Risp);
					}
				});
			}
		});
		thread.start();
	}

	private void Messaggio(String Testo) {
		Toast toast = Toast.makeText(this, Testo, Toast.LENGTH_LONG);
		toast.show();
	}

	class FormazioneAdapter extends ArrayAdapter<GiocatoreFormazione> {

		public FormazioneAdapter(ArrayList<GiocatoreFormazione> items) {
			super(Formazione.this, R.layout.giocatore_formazione, items);
		}

		/**
		 * convertView is reused when given. The click listener is set again on every call, so a
		 * recycled row's button removes the item now shown in that row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.giocatore_formazione, null);
			}

			final GiocatoreFormazione g = getItem(position);

			ImageView ico = (ImageView) view.findViewById(R.id.IcoGio);
			// The drawable is named by the first letter of ruolo in lower case, so a ruolo
			// starting with D uses drawable d; ruolo must therefore be non-empty.
			ico.setImageResource(res.getIdentifier(g.ruolo.substring(0, 1).toLowerCase(), "drawable", getPackageName()));
			((TextView) view.findViewById(R.id.NomeGio)).setText(g.nome);
			((TextView) view.findViewById(R.id.SqAGio)).setText(g.squadra_serie_A);
			((TextView) view.findViewById(R.id.TitRis)).setText(g.panchina ? "Panchina" : "Titolare");

			Button btnElimina = (Button) view.findViewById(R.id.Elimina);
			btnElimina.setEnabled(!TempoScaduto);
			btnElimina.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Like the other operations, this shows its dialog in pd before starting the
					// task for this row's player g.
					pd = ProgressDialog.show(Formazione.this, res.getString(R.string.app_name), "Rimozione In Corso...", true, false);
					RimuoviGiocatore asyncTask = new RimuoviGiocatore(Formazione.this, g);
					asyncTask.execute();
				}
			});

			return view;
		}
	}
}
