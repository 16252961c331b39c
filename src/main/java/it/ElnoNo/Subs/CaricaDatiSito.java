/*
 * Loads the league data off the UI thread in a fixed order. It reports each step to MenuStart's
 * progress dialog, then closes the dialog and greets the active team.
 */
package it.ElnoNo.Subs;

import android.os.AsyncTask;

import it.ElnoNo.Fadeg.MenuStart;
import it.ElnoNo.Global.Global;

public class CaricaDatiSito extends AsyncTask<Void, String, Void> {
    
	private final MenuStart mainActivity;
    
    public CaricaDatiSito(MenuStart MenuStart) {
        this.mainActivity = MenuStart;
    }

    @Override
    protected Void doInBackground(Void... Params) {
        publishProgress("Lettura Squadre In Corso...");
        Global.LeggiSquadre();
        
        publishProgress("Lettura Giocatori In Corso...");
        Global.LeggiGiocatori();
        
        publishProgress("Lettura Calendario In Corso...");
        Global.LeggiCalendario();
              
        publishProgress("Lettura Risultati In Corso...");
        Global.LeggiRisultati();
        
        // The flags are read from Global at this point. An open championship loads deadlines,
        // lineups and, while the free market is open, its purchases; otherwise only confirmations
        // are loaded.
        if (Global.CampionatoAperto)
        {            
            publishProgress("Lettura Scadenze In Corso...");
            Global.LeggiScadenze();            
            
            publishProgress("Lettura Formazioni In Corso...");
            Global.LeggiFormazioni();
            
            if (Global.MercatoLiberoAperto)
            {
                publishProgress("Lettura Mercato Libero...");
                Global.LeggiAcquistiMercatoLibero();
            }            
        }
        else
        {
            publishProgress("Lettura Conferme In Corso...");
            Global.LeggiConferme();
        }
        return null;
    }
        
    @Override
    protected void onPreExecute() {
    }    
    
    @Override
    protected void onPostExecute(Void result) {
    	 mainActivity.pd.dismiss();
         // Relies on credentials from a successful login; with no matching team, the empty
         // Squadra's null nome is concatenated into the text.
         mainActivity.txtNomeSq.setText("Benvenuto : "+Global.SquadraAttiva().nome);
    }

    @Override
    protected void onProgressUpdate(String... messaggio) {
    	// Runs on the UI thread and shows only the first message of each publishProgress call.
    	mainActivity.ImpostaMessaggioPB(messaggio[0]);
    }
}
