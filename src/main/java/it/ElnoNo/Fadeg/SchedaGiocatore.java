/*
 * Shows one player's card. The player code arrives as a string extra named "codice". A Giocatore
 * with that code is filled from Global.Giocatori, and its fields are written into the TextViews of
 * the schedagiocatore layout. Each statistic is shown twice, once from the plain field and once
 * from its counterpart ending in z. The photo is fetched afterwards by a caricafoto task, so the
 * text appears before the picture.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import it.ElnoNo.Fadeg.oggetti.Giocatore;

public class SchedaGiocatore extends Activity{

	/**
	 * onCreate only looks this view up; caricafoto sets its bitmap directly from onPostExecute, so
	 * it must stay visible in the package and be assigned before the task starts.
	 */
	ImageView img;
	TextView nome;
	/**
	 * From here on the views come in pairs: the plain one shows a Giocatore field and the one
	 * ending in Z shows the matching field ending in z.
	 */
	TextView SquadraSerieA;
	TextView SquadraFadeg;
	TextView Crediti;
	TextView CreditiZ;
	TextView Partite;
	TextView PartiteZ;
	TextView MediaVoto;
	TextView MediaVotoZ;
	TextView MediaPunti;
	TextView MediaPuntiZ;
	TextView GolFatti;
	TextView GolFattiZ;
	TextView GolSubiti;
	TextView GolSubitiZ;
	TextView Ammonizioni;
	TextView AmmonizioniZ;
	TextView Espulsioni;
	TextView EspulsioniZ;
	TextView Assist;
	TextView AssistZ;
	TextView Autogol;
	TextView AutogolZ;
	TextView RigoriSbagliati;
	TextView RigoriSbagliatiZ;
	TextView RigoriParati;
	TextView RigoriParatiZ;
	Resources res;
		
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.schedagiocatore);
        
        res = getResources();
        
        img = (ImageView)findViewById(R.id.immagine);
        nome = (TextView)findViewById(R.id.Nome);
        SquadraSerieA = (TextView)findViewById(R.id.SquadraSerieA);
        SquadraFadeg = (TextView)findViewById(R.id.SquadraFadeg);
        Crediti = (TextView)findViewById(R.id.Crediti);
        CreditiZ = (TextView)findViewById(R.id.CreditiZ);
        Partite = (TextView)findViewById(R.id.Partite);
        PartiteZ = (TextView)findViewById(R.id.PartiteZ);
        MediaVoto = (TextView)findViewById(R.id.MediaVoto);
        MediaVotoZ = (TextView)findViewById(R.id.MediaVotoZ);
        MediaPunti = (TextView)findViewById(R.id.MediaPunti);
        MediaPuntiZ = (TextView)findViewById(R.id.MediaPuntiZ);
        GolFatti = (TextView)findViewById(R.id.GolFatti);
        GolFattiZ = (TextView)findViewById(R.id.GolFattiZ);
        GolSubiti = (TextView)findViewById(R.id.GolSubiti);
        GolSubitiZ = (TextView)findViewById(R.id.GolSubitiZ);
        Ammonizioni = (TextView)findViewById(R.id.Ammonizioni);
        AmmonizioniZ = (TextView)findViewById(R.id.AmmonizioniZ);
        Espulsioni = (TextView)findViewById(R.id.Espulsioni);
        EspulsioniZ = (TextView)findViewById(R.id.EspulsioniZ);
        Assist = (TextView)findViewById(R.id.Assist);
        AssistZ = (TextView)findViewById(R.id.AssistZ);
        Autogol = (TextView)findViewById(R.id.Autogol);
        AutogolZ = (TextView)findViewById(R.id.AutogolZ);
        RigoriSbagliati = (TextView)findViewById(R.id.RigoriSbagliati);
        RigoriSbagliatiZ = (TextView)findViewById(R.id.RigoriSbagliatiZ);
        RigoriParati = (TextView)findViewById(R.id.RigoriParati);
        RigoriParatiZ = (TextView)findViewById(R.id.RigoriParatiZ);
        
	    long codice;
	    // The extra must be present and hold a decimal number, or this throws. Missing extras give
	    // NullPointerException and text such as "12a" gives NumberFormatException, so callers must
	    // put the code in as a String.
	    codice = Long.parseLong(this.getIntent().getExtras().getString("codice"));
        
    	// RecuperaDati needs codice set first. With codice 0, or a code not found in
    	// Global.Giocatori, the fields keep their defaults: nome stays null and every count is 0.
    	Giocatore Gio = new Giocatore();
    	Gio.codice = codice;
	    Gio.RecuperaDati();
    	
    	nome.setText(Gio.nome);
    	SquadraSerieA.setText(Gio.squadra_serie_A);
    	// squadra is null for a player held by no Fadeg team, and the card then shows the literal
    	// "Libero" instead of dereferencing it.
    	if(Gio.squadra!=null)
    	{
    		SquadraFadeg.setText(Gio.squadra.nome);
    	}
    	else
    	{
    		SquadraFadeg.setText("Libero");
    	}
    	Crediti.setText(Integer.toString(Gio.crediti));
    	CreditiZ.setText(Integer.toString(Gio.creditiz));
    	Partite.setText(Integer.toString(Gio.partite));
    	PartiteZ.setText(Integer.toString(Gio.partitez));
    	// The averages divide float totals by the match count, so 0 matches would yield NaN or
    	// Infinity; the guard shows "0" instead. With voti_totali 62.5 over 10 matches, "%.2f"
    	// prints 6.25, and the default locale decides the decimal separator.
    	if(Gio.partite>0)
    	{
    		MediaVoto.setText(String.format("%.2f", Gio.MediaVoto()));
    		MediaPunti.setText(String.format("%.2f", Gio.MediaPunti()));
    	}
    	else
    	{
    		MediaVoto.setText("0");
    		MediaPunti.setText("0");
    	}
    	// The same guard for the z set is keyed on partitez, not partite, since the two counts are
    	// separate fields.
    	if(Gio.partitez>0)
    	{
    		MediaVotoZ.setText(String.format("%.2f", Gio.MediaVotoZ()));
    		MediaPuntiZ.setText(String.format("%.2f", Gio.MediaPuntiZ()));
    	}
    	else
    	{
    		MediaVotoZ.setText("0");
    		MediaPuntiZ.setText("0");
    	}
    	GolFatti.setText(Integer.toString(Gio.gol_fatti));
    	GolFattiZ.setText(Integer.toString(Gio.gol_fattiz));
    	GolSubiti.setText(Integer.toString(Gio.gol_subiti));
    	GolSubitiZ.setText(Integer.toString(Gio.gol_subitiz));
    	Ammonizioni.setText(Integer.toString(Gio.ammonizioni));
    	AmmonizioniZ.setText(Integer.toString(Gio.ammonizioniz));
    	Espulsioni.setText(Integer.toString(Gio.espulsioni));
    	EspulsioniZ.setText(Integer.toString(Gio.espulsioniz));
    	Assist.setText(Integer.toString(Gio.assist));
    	AssistZ.setText(Integer.toString(Gio.assistz));
    	Autogol.setText(Integer.toString(Gio.autogol));
    	AutogolZ.setText(Integer.toString(Gio.autogolz));
    	RigoriSbagliati.setText(Integer.toString(Gio.rigori_sbagliati));
    	RigoriSbagliatiZ.setText(Integer.toString(Gio.rigori_sbagliatiz));
    	RigoriParati.setText(Integer.toString(Gio.rigori_parati));
    	RigoriParatiZ.setText(Integer.toString(Gio.rigori_paratiz));
	    
    	
    	// Started last so Gio already holds the data RecuperaDati copied. The download runs off
    	// the UI thread, and the image is set only if a bitmap comes back.
    	caricafoto asyncTask = new caricafoto(this, Gio);
    	asyncTask.execute();
        
    }

}
