/*
 * Removes a lineup player off the UI thread: doInBackground deletes the player from the active
 * team's formation, then onPostExecute, back on the UI thread, dismisses the activity's pd and
 * redraws the lineup with VediFormazione.
 */
package it.ElnoNo.Fadeg;

import android.os.AsyncTask;

import it.ElnoNo.Fadeg.oggetti.GiocatoreFormazione;
import it.ElnoNo.Global.Global;

class RimuoviGiocatore extends AsyncTask<Void, String, Void>{
	private GiocatoreFormazione giocatore;
	private final Formazione mainActivity;
    public RimuoviGiocatore(Formazione mainActivity, GiocatoreFormazione gc) {

        this.mainActivity = mainActivity;
        giocatore = gc;
        
    }    
	@Override
	protected Void doInBackground(Void... Params) {
		publishProgress("Aggiornamento In Corso...");
		// Runs on a worker thread, and onPostExecute runs only after it returns, so the redraw
		// sees the removal.
		Global.SquadraAttiva().formazione.RimuoviGiocatore(giocatore);
		return null;
	}
	@Override
    protected void onPreExecute() {
    }
    @Override
    protected void onPostExecute(Void Result) {
        mainActivity.pd.dismiss();
        mainActivity.VediFormazione();
    }
    @Override
    protected void onProgressUpdate(String... messaggio) {
    }
}
