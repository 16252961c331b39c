/*
 * Builds, for one match day, a side-by-side view of every match's line-ups: the left column C1
 * receives the first team of each match and the right column C2 the second. onCreate inflates the
 * layout, looks up both columns and then calls VediForm, which adds views to them and so needs
 * them set first. VediForm creates every view in code and chains them vertically in each
 * RelativeLayout by giving each view a numeric id from a running counter and placing it BELOW the
 * id just before it. The data come from the shared Global calendar, the Giornata index and the
 * bench size NumeroPanchinari.
 */
package it.ElnoNo.Fadeg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import it.ElnoNo.Fadeg.oggetti.Giornata;
import it.ElnoNo.Fadeg.oggetti.Partita;
import it.ElnoNo.Global.Global;

@SuppressLint("DefaultLocale")
public class Formazioni extends Activity {
		   
	/**
	 * Left column, filled with each match's first team; C2 is the right column for the second
	 * team, and both are looked up in onCreate before VediForm runs.
	 */
	RelativeLayout C1;
	RelativeLayout C2;
    	
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.formazioni);       
	        C1 = (RelativeLayout) findViewById(R.id.lCol1);
	        C2 = (RelativeLayout) findViewById(R.id.lCol2);
	        VediForm();
	}
	
	@SuppressLint("DefaultLocale")
	public void VediForm(){
		
		C1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		C2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		
		// ip1 and ip2 hold the last id given in C1 and C2; every match adds the same number of
		// views to each column, so the two counters stay equal, which is what lets the logo params
		// built from ip1 serve the C2 logo too.
		int ip1= 0;
		int ip2= 0;
		// np counts matches, so only the first match's logo is pinned to the top of its column.
		int np= 0;
		int resIDSqFa1;
		int resIDSqFa2;
			
			// The match day read is the entry after index Global.Giornata; an index past the end
			// of the list makes get throw before anything is drawn.
			Giornata Gio = Global.Calendario.Giornate.get(Global.Giornata+1);
			for (Partita p : Gio.Partite) { //1 per 1 le partite della giornata
				
				np++;

				//LOAD IMMAGINI E NOME SQUADRE
				ImageView i1 = new ImageView(this);
				ImageView i2 = new ImageView(this);
				String sf1 = p.Squadra1.immagine;
				String sf2 = p.Squadra2.immagine;
				// getIdentifier resolves the team's immagine string to a drawable id at run time;
				// a name with no matching drawable yields 0.
				resIDSqFa1 = this.getResources().getIdentifier(sf1, "drawable",this.getPackageName());
				resIDSqFa2 = this.getResources().getIdentifier(sf2, "drawable",this.getPackageName());
				i1.setImageResource(resIDSqFa1);
				i2.setImageResource(resIDSqFa2);
				ip1++;i1.setId(ip1);
				ip2++;i2.setId(ip2);
				LayoutParams imageviewparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Worked numbers with NumeroPanchinari of 7: the first match uses ids 1 (logo), 2
				// (name), 3 (TITOLARI), 4 to 25 (eleven icon-name pairs), 26 (PANCHINA), 27 to 40
				// (seven pairs) and 41 (spacer), so the second match's logo gets id 42 and goes
				// BELOW 41.
				if (np==1){
					imageviewparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else{
					// Later logos go under the last view of the previous match, whose id is one
					// less than the logo's own.
					imageviewparams.addRule(RelativeLayout.BELOW, ip1-1);
				}
				imageviewparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				C1.addView(i1,imageviewparams);
				C2.addView(i2,imageviewparams);
				
				TextView t1 = new TextView(this);
				TextView t2 = new TextView(this);
				t1.setText(p.Squadra1.nome);
				t2.setText(p.Squadra2.nome);
				t1.setTextSize(9);
				t2.setTextSize(9);
				t1.setTextColor(Color.parseColor("#FFFFFF"));
				t2.setTextColor(Color.parseColor("#FFFFFF"));
				ip1++;t1.setId(ip1);
				ip2++;t2.setId(ip2);
				LayoutParams textviewNOMI1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LayoutParams textviewNOMI2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Each name and header sits under the view whose id is one less, that is the view
				// added just before it in the same column.
				textviewNOMI1params.addRule(RelativeLayout.BELOW, ip1-1);
				textviewNOMI1params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				textviewNOMI2params.addRule(RelativeLayout.BELOW, ip2-1);
				textviewNOMI2params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				C1.addView(t1,textviewNOMI1params);
				C2.addView(t2,textviewNOMI2params);
				
				TextView ti1 = new TextView(this);
				TextView ti2 = new TextView(this);
				ti1.setText("TITOLARI");
				ti2.setText("TITOLARI");
				ip1++;ti1.setId(ip1);
				ip2++;ti2.setId(ip2);
				LayoutParams textviewTIT1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LayoutParams textviewTIT2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textviewTIT1params.addRule(RelativeLayout.BELOW, ip1-1);
				textviewTIT1params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				textviewTIT2params.addRule(RelativeLayout.BELOW, ip2-1);
				textviewTIT2params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				ti1.setTextSize(9);
				ti2.setTextSize(9);
				ti1.setTextColor(Color.parseColor("#FFFFFF"));
				ti2.setTextColor(Color.parseColor("#FFFFFF"));
				C1.addView(ti1,textviewTIT1params);
				C2.addView(ti2,textviewTIT2params);							
				
				//TITOLARI 
				for (int i=0;i<11;i++){
					//ruolo
					ImageView ru1 = new ImageView(this);
					TextView  no1 = new TextView(this);
					if (i<p.Squadra1.formazione.NumeroTitolari()) {
						// The role's first letter, lowercased, names the role icon drawable; an
						// empty ruolo string would make substring throw.
						String r1 = p.Squadra1.formazione.Titolari().get(i).ruolo.substring(0,1).toLowerCase();
						int resIDRuolo1 = this.getResources().getIdentifier(r1, "drawable",this.getPackageName());
						ru1.setImageResource(resIDRuolo1);
						no1.setText(p.Squadra1.formazione.Titolari().get(i).nome);					
					}
					no1.setTextSize(11);
					no1.setTextColor(Color.parseColor("#FFFFFF"));
					// The icon takes id k and the name k+1; both go under k-1, the previous row's
					// name or the header, and the name is placed RIGHT_OF its icon k, so each row
					// reads icon then name.
					ip1++;ru1.setId(ip1);										
					ip1++;no1.setId(ip1);					
					LayoutParams textviewR1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LayoutParams textviewG1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textviewR1params.addRule(RelativeLayout.BELOW, ip1-2);
					textviewR1params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					textviewG1params.addRule(RelativeLayout.BELOW, ip1-2);
					textviewG1params.addRule(RelativeLayout.RIGHT_OF, ip1-1);
					C1.addView(ru1,textviewR1params);
					C1.addView(no1,textviewG1params);
					
					// Same row for the second team, in C2 with its own counter ip2.
					ImageView ru2 = new ImageView(this);
					TextView  no2 = new TextView(this);
					if (i<p.Squadra2.formazione.NumeroTitolari()) {
						String r2 = p.Squadra2.formazione.Titolari().get(i).ruolo.substring(0,1).toLowerCase();
						int resIDRuolo2 = this.getResources().getIdentifier(r2, "drawable",this.getPackageName());
						ru2.setImageResource(resIDRuolo2);
						no2.setText(p.Squadra2.formazione.Titolari().get(i).nome);	
					}
					no2.setTextSize(11);
					no2.setTextColor(Color.parseColor("#FFFFFF"));
					ip2++;ru2.setId(ip2);										
					ip2++;no2.setId(ip2);					
					LayoutParams textviewR2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LayoutParams textviewG2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textviewR2params.addRule(RelativeLayout.BELOW, ip2-2);
					textviewR2params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					textviewG2params.addRule(RelativeLayout.BELOW, ip2-2);
					textviewG2params.addRule(RelativeLayout.RIGHT_OF, ip2-1);
					C2.addView(ru2,textviewR2params);
					C2.addView(no2,textviewG2params);

				}
										
				//TITOLARI FINE********************************************						
				
				//PANCHINA
				
				TextView pa1 = new TextView(this);
				TextView pa2 = new TextView(this);
				pa1.setText("PANCHINA");
				pa2.setText("PANCHINA");
				ip1++;pa1.setId(ip1);
				ip2++;pa2.setId(ip2);
				LayoutParams textviewPAN1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LayoutParams textviewPAN2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textviewPAN1params.addRule(RelativeLayout.BELOW, ip1-1);
				textviewPAN1params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				textviewPAN2params.addRule(RelativeLayout.BELOW, ip2-1);
				textviewPAN2params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				pa1.setTextSize(9);
				pa2.setTextSize(9);
				pa1.setTextColor(Color.parseColor("#FFFFFF"));
				pa2.setTextColor(Color.parseColor("#FFFFFF"));
				C1.addView(pa1,textviewPAN1params);
				C2.addView(pa2,textviewPAN2params);
											
				
				//RISERVE 
				for (int i=0;i<Global.NumeroPanchinari;i++){
					//ruolo
					ImageView ruP1 = new ImageView(this);
					TextView  noP1 = new TextView(this);
					if (i<p.Squadra1.formazione.NumeroRiserve()) {
						String rP1 = p.Squadra1.formazione.Riserve().get(i).ruolo.substring(0,1).toLowerCase();
						int resIDRuoloP1 = this.getResources().getIdentifier(rP1, "drawable",this.getPackageName());
						ruP1.setImageResource(resIDRuoloP1);
						noP1.setText(p.Squadra1.formazione.Riserve().get(i).nome);					
					}
					noP1.setTextSize(11);
					noP1.setTextColor(Color.parseColor("#FFFFFF"));
					ip1++;ruP1.setId(ip1);										
					ip1++;noP1.setId(ip1);					
					LayoutParams textviewRP1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LayoutParams textviewGP1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textviewRP1params.addRule(RelativeLayout.BELOW, ip1-2);
					textviewRP1params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					textviewGP1params.addRule(RelativeLayout.BELOW, ip1-2);
					textviewGP1params.addRule(RelativeLayout.RIGHT_OF, ip1-1);
					C1.addView(ruP1,textviewRP1params);
					C1.addView(noP1,textviewGP1params);
					
					ImageView ruP2 = new ImageView(this);
					TextView  noP2 = new TextView(this);
					if (i<p.Squadra2.formazione.NumeroRiserve()) {
						String rP2 = p.Squadra2.formazione.Riserve().get(i).ruolo.substring(0,1).toLowerCase();
						int resIDRuoloP2 = this.getResources().getIdentifier(rP2, "drawable",this.getPackageName());
						ruP2.setImageResource(resIDRuoloP2);
						noP2.setText(p.Squadra2.formazione.Riserve().get(i).nome);	
					}
					noP2.setTextSize(11);
					noP2.setTextColor(Color.parseColor("#FFFFFF"));
					ip2++;ruP2.setId(ip2);										
					ip2++;noP2.setId(ip2);					
					LayoutParams textviewRP2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					LayoutParams textviewGP2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					textviewRP2params.addRule(RelativeLayout.BELOW, ip2-2);
					textviewRP2params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					textviewGP2params.addRule(RelativeLayout.BELOW, ip2-2);
					textviewGP2params.addRule(RelativeLayout.RIGHT_OF, ip2-1);
					C2.addView(ruP2,textviewRP2params);
					C2.addView(noP2,textviewGP2params);

				}
										
				//PANCHINA FINE********************************************

						TextView sp1 = new TextView(this);
						TextView sp2 = new TextView(this);
						sp1.setText("    ");
						sp2.setText("    ");
						ip1++;sp1.setId(ip1);
						ip2++;sp2.setId(ip2);
						LayoutParams textviewSP1params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						LayoutParams textviewSP2params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						textviewSP1params.addRule(RelativeLayout.BELOW, ip1-1);
						textviewSP2params.addRule(RelativeLayout.BELOW, ip2-1);
						sp1.setTextSize(9);
						sp2.setTextSize(9);
						C1.addView(sp1,textviewSP1params);
						C2.addView(sp2,textviewSP2params);

			}

	}
}
