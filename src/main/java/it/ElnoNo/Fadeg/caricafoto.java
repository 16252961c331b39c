/*
 * Downloads a player's photo through Sito on a background thread, then, back on the UI thread,
 * puts it into the img view of the SchedaGiocatore that started the task.
 */
package it.ElnoNo.Fadeg;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import it.ElnoNo.Fadeg.oggetti.Giocatore;
import it.ElnoNo.Fadeg.oggetti.Sito;

class caricafoto extends AsyncTask<Void, String, Void>
{
    private final SchedaGiocatore mainActivity;
    private Bitmap bmp;
    private Giocatore Gio;

    public caricafoto(SchedaGiocatore mainActivity, Giocatore G)
    {
        this.mainActivity = mainActivity;
        Gio = G;
    }

	@Override
	protected Void doInBackground(Void... p) 
	{
        // The message reaches onProgressUpdate, which ignores it, so nothing is shown while
        // loading.
        publishProgress("Caricamento Foto In Corso...");

		Sito x = new Sito();
		bmp=x.LeggiFotoGiocatore(Gio);
		
		return null;
	}

	protected void onPreExecute() 
	{
    }

	@Override
	protected void onPostExecute(Void Result) 
	{
		if(bmp!=null)
		{
			mainActivity.img.setImageBitmap(bmp);
		}
	}

	@Override
	protected void onProgressUpdate(String... messaggio) {
	}    
}
