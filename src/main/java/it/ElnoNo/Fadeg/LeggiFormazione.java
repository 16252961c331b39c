/*
 * Loads the active team's line-up in the background for a Formazione screen, then on the UI thread
 * closes its progress dialog, draws the line-up and sets up its spinner.
 */
package it.ElnoNo.Fadeg;

import android.os.AsyncTask;

import it.ElnoNo.Fadeg.oggetti.Sito;
import it.ElnoNo.Global.Global;

class LeggiFormazione extends AsyncTask<Void,String, Void>{
	
	private final Formazione mainActivity;	
    public LeggiFormazione(Formazione mainActivity){	     
        this.mainActivity = mainActivity;	 
    }
		
	@Override  
	protected Void doInBackground(Void...Params){  
   
		publishProgress("Aggiornamento In Corso...");
		
		//TODO: SE NON LA RICEVE???
		Global.SquadraAttiva().LeggiFormazione(); 
		Sito s = new Sito();
		s.LeggiOra();
		mainActivity.TempoScaduto= false;
		// TempoScaduto is reset to false first and becomes true only when Global.DataOra sorts
		// after the Scadenza of the match day after index Global.Giornata; equal values leave it
		// false.
		if (Global.DataOra.compareTo(Global.Calendario.Giornate.get(Global.Giornata+1).Scadenza) >0)
			{mainActivity.TempoScaduto=true;}
		return null;  
	}  
	  
	@Override  
	protected void onPreExecute(){
	 }
		  
	@Override  
	protected void onPostExecute(Void Result){	
		//Chiudi Progress bar
		mainActivity.pd.dismiss();
		mainActivity.VediFormazionePostLoad(); //Scrivi la formazione
		mainActivity.ImpostaSpinner();
	}  
	
	@Override
	protected void onProgressUpdate(String... messaggio) {
   			   mainActivity.ImpostaMessaggioPB(messaggio[0]);
        }	
		 
}
