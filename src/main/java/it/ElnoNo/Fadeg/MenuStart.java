/*
 * Main menu showing a grid of eight icons, where a tapped position opens the matching screen.
 * onCreate shows a progress dialog and starts CaricaDatiSito with this activity, and
 * ImpostaMessaggioPB lets the caller change the dialog text. ImageAdapter draws each cell from two
 * parallel arrays indexed by grid position. The greeting is filled from Global.SquadraAttiva() at
 * once, without waiting for the task.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import it.ElnoNo.Global.Global;
import it.ElnoNo.Subs.CaricaDatiSito;

public class MenuStart extends Activity {
	
	GridView GridMenu;
	Resources res;
	public TextView txtNomeSq;
	/**
	 * Public so the loading task given this activity can reach the dialog and the team name view.
	 */
	public ProgressDialog pd;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menustart);
		
		GridMenu = (GridView) findViewById(R.id.GridMenu);
		txtNomeSq = (TextView) findViewById(R.id.txtNomeSquadra);
		
		GridMenu.setAdapter(new ImageAdapter(this));
		GridMenu.setOnItemClickListener( new AdapterView.OnItemClickListener() {                    
		    public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
		    	
		        /* 0 = Rosa
		         * 1 = Formazione
		         * 2 = Classifica
		         * 3 = Risultati
		         * 4 = Formazioni
		         * 5 = Lista Giocatori
		         * 6 = Guestbook
		         * 7 = Blog */
		    	
		    	if (position==0){
		    		// Positions follow the order of VetImg and VetStri in ImageAdapter; each test
		    		// is independent, and only one can match a tap.
		    		Intent IntRosa = new Intent(getApplicationContext(), Rosa.class);
		    		startActivity(IntRosa);
		    	}
		    	
		    	if (position==1){
		    		Intent IntFor = new Intent(getApplicationContext(), Formazione.class);
		    		startActivity(IntFor);
		    	}
		    	
		    	if (position==2){
		    		Intent IntCla = new Intent(getApplicationContext(), Classifica.class);
		    		startActivity(IntCla);
		    	}
		    	
		    	if (position==3){
		    		Intent IntRis = new Intent(getApplicationContext(), Risultati.class);
		    		startActivity(IntRis);
		    	}
		    	
		    	if (position==4){
		    		Intent IntForm = new Intent(getApplicationContext(), Formazioni.class);
		    		startActivity(IntForm);
		    	}
		    	
		    	if (position==5){
		    		Intent IntListaGio = new Intent(getApplicationContext(), ListaGiocatori.class);
		    		startActivity(IntListaGio);
		    	}
		    	
		    	if (position==6){
		    		Intent IntGuest = new Intent(getApplicationContext(), Guestbook.class);
		    		startActivity(IntGuest);
		    	}
		    	
		    	if (position==7){
		    		Intent IntBlog = new Intent(getApplicationContext(), Blog.class);
		    		startActivity(IntBlog);
		    	}
		    	
		    }
		});
		
		res = getResources();

		pd = ProgressDialog.show(this, res.getString(R.string.app_name), "Caricamento Dati in Corso...", true, false);
				
		// The task receives this activity, which is how it can reach pd and ImpostaMessaggioPB.
		CaricaDatiSito asyncTask = new CaricaDatiSito(this);
		asyncTask.execute();

		// Runs right after execute, so it reads the active team as Global holds it now, from data
		// loaded at login.
		txtNomeSq.setText("Benvenuto : " + Global.SquadraAttiva().nome);
		
	}
	
	/**
	 * Changes the text of the loading dialog; pd is only set in onCreate, so this must be called
	 * after it.
	 */
	public void ImpostaMessaggioPB(String Messaggio){
		pd.setMessage(Messaggio);
	}
	
    public class ImageAdapter extends BaseAdapter{
    	
    	Context MyContext;
    	
    	public ImageAdapter(Context _MyContext){
    		MyContext = _MyContext;
    	}
    	
        /**
         * Parallel to VetStri: index 5 is the list-of-players icon and its label, matching
         * position 5 in the click handler.
         */
        private Integer[] VetImg = { 
                R.drawable.rosa, R.drawable.formazione,
                R.drawable.classifica, R.drawable.risultati, 
                R.drawable.formazioni, R.drawable.listagiocatori,
                R.drawable.guestbook, R.drawable.blog };

        private String[] VetStri = {"La Mia Rosa", "Crea Formazione",
        		"Classifica", "Risultati", "Formazioni", "Lista Giocatori",
        		"Guestbook", "Blog"};
    	
    	/**
    	 * The cell count comes from VetImg, so VetStri needs at least as many entries.
    	 */
    	public int getCount() {
			return VetImg.length;
		}

		public Object getItem(int position) {
			// No item object or id is provided; the click handler uses only the position.
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View MyView = convertView;
			
			if (convertView == null) {
				// Inflated without a parent, so the grid lays the cell out with its own
				// parameters.
				MyView = getLayoutInflater().inflate(R.layout.icone_menu, null);
			}

			// A recycled view must be rebound to the current position
			TextView tv = (TextView)MyView.findViewById(R.id.grid_item_text);
			tv.setText(VetStri[position]);
			
			ImageView iv = (ImageView)MyView.findViewById(R.id.grid_item_image);
			iv.setImageResource(VetImg[position]);
			
			return MyView;
		}
    }
}
