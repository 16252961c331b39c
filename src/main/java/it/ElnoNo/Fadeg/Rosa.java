/*
 * Lists the active team's squad. onCreate turns each player of Global.SquadraAttiva().rosa into a
 * map of role icon, name, Serie A club and credits, binds the maps to rows through SpecialAdapter,
 * and opens SchedaGiocatore with the tapped player's codice. Row order matches the roster, which
 * the click handler relies on to map a position back to a player.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import it.ElnoNo.Fadeg.oggetti.Giocatore;
import it.ElnoNo.Global.Global;

import java.util.ArrayList;
import java.util.HashMap;

public class Rosa extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.rosa);
        
        ListView lv = (ListView) findViewById(R.id.RosaList);   	
        
        ArrayList<HashMap<String, Object>> data= new ArrayList<HashMap<String,Object>>();
         
		for (int i=0;i<Global.SquadraAttiva().rosa.size();i++) {
			   
			Giocatore g = Global.SquadraAttiva().rosa.get(i);
		
		   HashMap<String, Object> GioMap = new HashMap<String, Object>();
		   // The role text picks the icon; a role matching none of the four values leaves the
		   // "image" key unset.
		   if (g.ruolo.equals("PORTIERE")){
			   GioMap.put("image", R.drawable.p);
			   }
		   if (g.ruolo.equals("DIFENSORE")){
                GioMap.put("image", R.drawable.d);
            }
		   if (g.ruolo.equals("CENTROCAMPISTA")){
                GioMap.put("image", R.drawable.c);
            }
		   if (g.ruolo.equals("ATTACCANTE")){
                GioMap.put("image", R.drawable.a);
            }
		  
		   GioMap.put("nome", g.nome);
		   GioMap.put("SqA", g.squadra_serie_A);
		   // Kept empty so the SqFadegGio view gets blank text.
		   GioMap.put("SqFadeg", "");
		   GioMap.put("crediti", g.crediti);
		   
		   data.add(GioMap);
		 }
		
		// Crea l'adapter personalizzato.
		SpecialAdapter adapter = new SpecialAdapter(getApplicationContext(), 
				data, R.layout.giocatore, 
				new String[]{"image", "nome", "SqA", "crediti", "SqFadeg"}, 
				new int[]{R.id.IcoGio, R.id.NomeGio, R.id.SqAGio, R.id.CreditiGio, R.id.SqFadegGio});
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 	         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 	        	 Intent schedaG = new Intent(getApplicationContext(),SchedaGiocatore.class );
 	        	 // position indexes rosa directly, which holds because data was built in roster
 	        	 // order; the code is passed as a string extra.
 	        	 schedaG.putExtra("codice", Long.toString(Global.SquadraAttiva().rosa.get(position).codice));
 	             startActivity(schedaG);
 	         }
 	});

	}
    
    class SpecialAdapter extends SimpleAdapter
    {
    public SpecialAdapter(
        Context context,
        ArrayList<java.util.HashMap<String,Object>> items,
        int resource,
        String[] from,
        int[] to)
    {
      super(context, items, resource, from, to);
    }
    
    // Metodo da chiamare per disegnare la riga.
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // SimpleAdapter builds and binds the row; only the background is changed here.
      View view = super.getView(position, convertView, parent);
 
      // Even rows get the stronger tint: the same green with alpha 0x55, against 0x22 for odd
      // rows.
      if (position % 2 == 0){
          // colore riga pari
          view.setBackgroundColor(0x5500FF00);
      } 
      else {
          // colore riga dispari
          view.setBackgroundColor(0x2200FF00);
      }
 
      return view;
    }
  } 
}
