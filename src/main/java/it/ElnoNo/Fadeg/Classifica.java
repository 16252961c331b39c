/*
 * Builds the standings screen from Global.Squadre. onCreate sorts a copy of the teams, turns each
 * Squadra into a map of display values, and binds those maps to the list through a SimpleAdapter.
 * Nothing is kept after onCreate.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import it.ElnoNo.Fadeg.oggetti.Squadra;
import it.ElnoNo.Global.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Shows the standings: most punti_classifica first, ties broken by the higher punti_fatti.
 */
public class Classifica extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classifica);

		ListView lv = (ListView) findViewById(R.id.Class);

		// Sorts a copy: ListaGiocatori pairs its spinner's positions with Global.Squadre's order.
		ArrayList<Squadra> classifica = new ArrayList<Squadra>(Global.Squadre);
		// Teams with more punti_classifica come first; on a tie, the higher punti_fatti wins, so
		// two 1-point teams are ordered by who scored more. Float.compare is used because
		// subtracting and casting to int would turn a 0.5 gap into 0.
		Collections.sort(classifica, new Comparator<Squadra>() {
			public int compare(Squadra s1, Squadra s2) {
				if (s1.punti_classifica != s2.punti_classifica)
					return s2.punti_classifica - s1.punti_classifica;
				return Float.compare(s2.punti_fatti, s1.punti_fatti);
			}
		});

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

		for (Squadra s : classifica) {
			HashMap<String, Object> SqMap = new HashMap<String, Object>();
			// getIdentifier looks up the drawable named by icona at run time and returns 0 when
			// there is no such drawable.
			SqMap.put("image", getResources().getIdentifier(s.icona, "drawable", getPackageName()));
			SqMap.put("nome", s.nome);
			SqMap.put("presidente", s.presidente);
			SqMap.put("punti", s.punti_classifica);
			SqMap.put("vinte", "V " + s.vinte);
			SqMap.put("nulle", "N " + s.nulle);
			SqMap.put("perse", "P " + s.perse);
			// The labels are prefixed here, so a row reads, for example, V 2 and PF 155.5.
			SqMap.put("pf", "PF " + s.punti_fatti);
			SqMap.put("ps", "PS " + s.punti_subiti);
			SqMap.put("gf", "GF " + s.gol_fatti);
			SqMap.put("gs", "GS " + s.gol_subiti);
			data.add(SqMap);
		}

		// The key array and the view-id array pair up by position, so a new field must go into
		// both at the same index.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.squadra_class,
				new String[] { "image", "nome", "presidente", "punti", "vinte", "nulle", "perse", "pf", "ps", "gf", "gs" },
				new int[] { R.id.IcoSqu, R.id.NomeSqu, R.id.NomePre, R.id.Punti_Cl, R.id.vinte, R.id.nulle,
						R.id.perse, R.id.pf, R.id.ps, R.id.gf, R.id.gs });
		lv.setAdapter(adapter);
	}
}
