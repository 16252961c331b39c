/*
 * Shows the player list from Global.Giocatori as rows with a role icon, name, Serie A team,
 * credits and Fadeg team, and lets the options menu sort or filter it. onCreate fills three hidden
 * spinners (Serie A teams, Fadeg teams, roles) from the global lists. Menu entries 4 to 6 only
 * show a spinner, and the spinner's selection listener then calls VediLista with one filter.
 * Sorting reorders Global.Giocatori in place with giocatorecomparator, and VediLista rebuilds
 * ListaG through filtrogiocatori, so a later filter keeps the sorted order. Tapping a row opens
 * SchedaGiocatore for the ListaG entry at that row.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import it.ElnoNo.Fadeg.oggetti.Giocatore;
import it.ElnoNo.Fadeg.oggetti.Squadra;
import it.ElnoNo.Global.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ListaGiocatori extends Activity {

	Resources res;
	ListView lv;

	Spinner spSq;
	Spinner spSqFa;
	Spinner spRu;

	/**
	 * Players currently on screen, in row order, so a row position indexes this list directly. It
	 * is either Global.Giocatori itself or a new filtered list built by filtrogiocatori.
	 */
	ArrayList<Giocatore> ListaG = new ArrayList<Giocatore>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listagiocatori);

		lv = (ListView) findViewById(R.id.GioList);

		spSq = (Spinner) findViewById(R.id.SpinnerSq);
		spRu = (Spinner) findViewById(R.id.SpinnerRu);
		spSqFa = (Spinner) findViewById(R.id.SpinnerSqFa);

		ArrayList<HashMap<String, Object>> HashSqA = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> HashRuoli = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> HashSqFa = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> MapSqA;
		HashMap<String, Object> MapRu;
		HashMap<String, Object> MapSqFa;
		String s;
		int i;
		// Each Serie A team gets a spinner entry whose drawable is named after the team name in
		// lower case; getIdentifier yields 0 when no such drawable exists.
		for (i = 0; i < Global.SquadreSerieA.size(); i++) {
			s = Global.SquadreSerieA.get(i);
			MapSqA = new HashMap<String, Object>();
			MapSqA.put("image", getResources().getIdentifier(s.toLowerCase(), "drawable",
					getPackageName()));
			MapSqA.put("name", s);
			HashSqA.add(MapSqA);
		}

		for (i = 0; i < Global.Ruoli.size(); i++) {
			s = Global.Ruoli.get(i);
			MapRu = new HashMap<String, Object>();
			// The role icon is the drawable named by the role's first letter in lower case, so
			// PORTIERE looks up "p", matching the icons used in VediLista.
			s = s.substring(0, 1).toLowerCase();
			MapRu.put("image", getResources().getIdentifier(s, "drawable", getPackageName()));
			MapRu.put("name", Global.Ruoli.get(i));
			HashRuoli.add(MapRu);
		}

		// The name comes from NomiSquadre() but the icon from Global.Squadre at the same index, so
		// both lists must be in the same order; the spSqFa listener relies on that too.
		for (i = 0; i < Global.NomiSquadre().size(); i++) {
			String sfNome = Global.NomiSquadre().get(i);
			String sf = Global.Squadre.get(i).icona;
			MapSqFa = new HashMap<String, Object>();
			MapSqFa.put("image", getResources().getIdentifier(sf, "drawable", getPackageName()));
			MapSqFa.put("name", sfNome);
			HashSqFa.add(MapSqFa);
		}

		// Map keys bound to the icon and Voce views of the spinner row layout.
		String[] from = { "image", "name" };

		SimpleAdapter adapterSqA = new SimpleAdapter(getApplicationContext(), HashSqA,
				R.layout.spinner, from, new int[] { R.id.icon, R.id.Voce });
		spSq.setAdapter(adapterSqA);

		from = new String[] { "image", "name" };
		SimpleAdapter adapterRu = new SimpleAdapter(getApplicationContext(), HashRuoli,
				R.layout.spinner, from, new int[] { R.id.icon, R.id.Voce });
		spRu.setAdapter(adapterRu);
		
		from = new String[] { "image", "name" };
		SimpleAdapter adapterSqFa = new SimpleAdapter(getApplicationContext(), HashSqFa,
				R.layout.spinner, from, new int[] { R.id.icon, R.id.Voce });
		spSqFa.setAdapter(adapterSqFa);

		// The spinners stay hidden until one of the filter menu entries shows it.
		spSq.setVisibility(View.GONE);
		spRu.setVisibility(View.GONE);
		spSqFa.setVisibility(View.GONE);

		// First display: no filter, in the current order of Global.Giocatori.
		VediLista(false, false, "", "", false, false, "");

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				Intent schedaG = new Intent(getApplicationContext(), SchedaGiocatore.class);
				// The row position indexes ListaG because VediLista builds the adapter rows from
				// ListaG in the same order; the code travels as a string extra named "codice".
				schedaG.putExtra("codice", Long.toString(ListaG.get(position).codice));
				startActivity(schedaG);
			}
		});

		spSq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// The adapter was built by walking Global.SquadreSerieA in order, so the spinner
				// position is an index into that list.
				VediLista(true, false, Global.SquadreSerieA.get(position), "", false,false, "");
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		spSqFa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// Fadeg team filter matches on Global.Squadre.get(position).nome, which only lines
				// up if Global.Squadre has the order of NomiSquadre().
				VediLista(false, false, "", "",false,true,Global.Squadre.get(position).nome);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spRu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				VediLista(false, true, "", Global.Ruoli.get(position),false,false,"");

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * Item ids 1 to 8 are the cases handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, 1, 1, "Ordina Per Nome");
		menu.add(1, 2, 2, "Ordina Per Squadra");
		menu.add(1, 3, 3, "Ordina Per Ruolo");
		menu.add(1, 4, 4, "Filtra Per Squadra Serie A");
		menu.add(1, 5, 5, "Filtra Per Squadra Fadeg");
		menu.add(1, 6, 6, "Filtra Per Ruolo");
		menu.add(1, 7, 7, "Giocatori Liberi");
		menu.add(1, 8, 8, "Rimuovi Filtri");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean esito;
		// A fresh comparator starts with all three flags false; each sort case sets exactly one.
		giocatorecomparator gc = new giocatorecomparator();

		switch (item.getItemId()) {
		case 1: {
			gc.OrdinaPerNome = true;
			spSq.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			// Collections.sort reorders the global list in place, so the new order stays for later
			// calls to VediLista, and filters, which copy in iteration order, keep it.
			Collections.sort(Global.Giocatori, gc);
			VediLista(false, false, "", "",false,false,"");
			esito = true;
			break;
		}
		case 2: {
			spSq.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			gc.OrdinaPerSquadra = true;
			Collections.sort(Global.Giocatori, gc);
			VediLista(false, false, "", "",false,false,"");
			esito = true;
			break;
		}
		case 3: {
			spSq.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			gc.OrdinaPerRuolo = true;
			Collections.sort(Global.Giocatori, gc);
			VediLista(false, false, "", "",false,false,"");
			esito = true;
			break;
		}
		case 4: {
			// Only reveals the spinner; the list changes when the spinner reports a selection.
			spSq.setVisibility(View.VISIBLE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			esito = true;
			break;
		}
		case 5: {
			spSq.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.VISIBLE);
			esito = true;
			break;
		}
		case 6: {
			spSq.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			spRu.setVisibility(View.VISIBLE);
			esito = true;
			break;
		}
		case 7: {
			spSq.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			VediLista(false, false, "", "",true,false,"");
			esito = true;
			break;
		}
		case 8: {
			spSq.setVisibility(View.GONE);
			spRu.setVisibility(View.GONE);
			spSqFa.setVisibility(View.GONE);
			VediLista(false, false, "", "",false,false,"");
			esito = true;
			break;
		}
		default:
			esito = super.onOptionsItemSelected(item);
		}

		return esito;

	}

	/**
	 * Chooses at most one filter, with priority Serie A team, then Fadeg team, then role, then
	 * free players; with no flag set the full list is shown. It then maps each player of ListaG to
	 * a row map and binds it through SpecialAdapter.
	 */
	private void VediLista(boolean FiltroSquadra, boolean FiltroRuolo, String Squadra, String Ruolo,boolean Liberi,boolean FiltroSquadraFa,String SquadraFa) {

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		filtrogiocatori fg = new filtrogiocatori();

		if (FiltroSquadra) {
			fg.PerSquadra = true;
			fg.Squadra = Squadra;
			ListaG = fg.ApplicaFiltro(Global.Giocatori);
		} else {
			if (FiltroSquadraFa){
				fg.PerSquadraFa = true;
				fg.SquadraFa = SquadraFa;
				ListaG = fg.ApplicaFiltro(Global.Giocatori);
			}
			else{
				if (FiltroRuolo) {
					fg.PerRuolo = true;
					fg.Ruolo = Ruolo;
					ListaG = fg.ApplicaFiltro(Global.Giocatori);
				}
				else{
					if(Liberi){
						fg.Liberi = true;
						ListaG=fg.ApplicaFiltro(Global.Giocatori);
					}
					else{
						// No copy: ListaG shares the global list, so a later sort also reorders
						// it.
						ListaG = Global.Giocatori;
					}}}}

		HashMap<String, Object> GioMap;
		// Holds the team of a matching confirmation; it is only read when TrovaConferma is true.
		Squadra SqCon = new Squadra();
		
		String[] from = { "image", "nome", "SqA", "crediti" , "SqFadeg" };

		for (Giocatore g : ListaG) {
			GioMap = new HashMap<String, Object>();

			// A role other than the four checked here leaves the row without an "image" key.
			if (g.ruolo.equals("PORTIERE"))
				GioMap.put("image", R.drawable.p);
			if (g.ruolo.equals("DIFENSORE"))
				GioMap.put("image", R.drawable.d);
			if (g.ruolo.equals("CENTROCAMPISTA"))
				GioMap.put("image", R.drawable.c);
			if (g.ruolo.equals("ATTACCANTE"))
				GioMap.put("image", R.drawable.a);
			
			GioMap.put("nome", g.nome);

			GioMap.put("SqA", g.squadra_serie_A);
			
			// A player without a Fadeg team is looked up in Global.Conferme by codice to show the
			// team that confirmed him.
			if (g.squadra == null){
				boolean TrovaConferma=false;
				
				// No break, so if a code appears more than once the last match decides SqCon.
				for (Giocatore gc : Global.Conferme){
					if (g.codice==gc.codice){
						TrovaConferma=true;
						SqCon = gc.squadra;
					}
				}
				if (TrovaConferma)
				{
					GioMap.put("SqFadeg", "Conf. "+SqCon.nome);
					// Players without a team show creditiz, while owned players below show
					// crediti.
					GioMap.put("crediti", g.creditiz);
				}
				else
				{
					GioMap.put("SqFadeg", "");
					GioMap.put("crediti", g.creditiz);
				}
			}
			else{
				GioMap.put("SqFadeg", g.squadra.nome);
				GioMap.put("crediti", g.crediti);
			}
			data.add(GioMap);
		}

		// The from keys and the view ids pair up by index, e.g. "crediti" goes to CreditiGio.
		SpecialAdapter adapter = new SpecialAdapter(this, data, R.layout.giocatore, from,
				new int[] { R.id.IcoGio, R.id.NomeGio, R.id.SqAGio, R.id.CreditiGio , R.id.SqFadegGio });
		lv.setAdapter(adapter);

	}
	
	/**
	 * SimpleAdapter that keeps its own reference to the row maps so getView can colour a row from
	 * its "SqFadeg" value.
	 */
	class SpecialAdapter extends SimpleAdapter
	{
		private ArrayList<HashMap<String, Object>> AL;
		
	    public SpecialAdapter(Context context,ArrayList<HashMap<String, Object>> items, int resource, String[] from, int[] to) {
	    	super(context, items, resource, from, to);
	    	AL = items;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	    	View view = super.getView(position, convertView, parent);
	    	// Rows whose SqFadeg value is not the empty label put there by VediLista, so owned or
	    	// confirmed players, get a translucent red background.
	    	if (AL.get(position).get("SqFadeg")!="") {
	    	    view.setBackgroundColor(0x22FF0000);
	    	}
	    	else
	    	{
	    		// Other rows alternate green shades: position 0 gets alpha 0x55, position 1 gets
	    		// 0x22, and so on.
	    		if (position%2==0)
	    			view.setBackgroundColor(0x5500FF00);
	    		else
	    			view.setBackgroundColor(0x2200FF00);
	    	}
	    	return view;
	    }
	}

	/**
	 * Sorts by whichever single flag is set; the flags are checked in the order name, Serie A
	 * team, role.
	 */
	class giocatorecomparator implements Comparator<Giocatore> {

		public boolean OrdinaPerNome;
		public boolean OrdinaPerSquadra;
		public boolean OrdinaPerRuolo;

		public int compare(Giocatore g1, Giocatore g2) {
			if (OrdinaPerNome)
				return g1.nome.compareToIgnoreCase(g2.nome);
			else {
				if (OrdinaPerSquadra) {
					// Same Serie A team: ties are broken by name, ignoring case.
					if (g1.squadra_serie_A.compareTo(g2.squadra_serie_A) == 0)
						return g1.nome.compareToIgnoreCase(g2.nome);
					else
						return (g1.squadra_serie_A.compareTo(g2.squadra_serie_A) >= 0) ? 1 : -1;
				} else {
					if (OrdinaPerRuolo) {
						if (g1.ruolo.compareTo(g2.ruolo) == 0)
							return g1.nome.compareToIgnoreCase(g2.nome);
						else
							return (g1.ruolo.compareTo(g2.ruolo) < 0) ? 1 : -1;
					}
					else{
						// With no flag every pair is equal, and since Collections.sort is stable
						// the list keeps its order.
						return 0;
					}
				}
			}
		}

	}

	/**
	 * One-shot filter: the caller sets a single flag with its value, then calls ApplicaFiltro on
	 * the full list.
	 */
	class filtrogiocatori {

		public boolean PerSquadra;
		public String Squadra;
		public boolean PerRuolo;
		public String Ruolo;
		public boolean PerSquadraFa;
		public String SquadraFa;
		public boolean Liberi;
		
		/**
		 * Returns a new list in the input order, leaving the input untouched; with no flag set the
		 * result is empty.
		 */
		public ArrayList<Giocatore> ApplicaFiltro(ArrayList<Giocatore> ListaGio) {
			ArrayList<Giocatore> LG = new ArrayList<Giocatore>();

			for (Giocatore g : ListaGio) {
				// This test is separate from the chain below, but with only PerSquadra set the
				// chain adds nothing, so no player is added twice.
				if ((this.PerSquadra) && (g.squadra_serie_A.compareTo(Squadra) == 0))
					LG.add(g);
				if ((this.PerSquadraFa)){
					// Players without a Fadeg team are skipped before reading the team name.
					if(g.squadra!=null && g.squadra.nome.compareTo(SquadraFa) == 0)
						LG.add(g);
				}
				else{
					if (this.PerRuolo) {
						if (g.ruolo.compareTo(Ruolo) == 0)
							LG.add(g);
					}
					else{
						// Free players are those with no Fadeg team.
						if(this.Liberi && g.squadra==null)
							LG.add(g);
					}}
			}

			return LG;

		}

	}

}
