/*
 * Shows the fixture list as an expandable list, with one group per matchday and its matches as
 * children. loadData copies the matchdays numbered up to one past Global.Giornata into giornate
 * and their matches into lists in partite, and the inner adapter reads both by group position.
 * Scores appear only for matchdays already reached. Tapping a match opens Tabellino with the group
 * position plus one.
 */
package it.ElnoNo.Fadeg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import it.ElnoNo.Fadeg.oggetti.Giornata;
import it.ElnoNo.Fadeg.oggetti.Partita;
import it.ElnoNo.Global.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Risultati extends Activity {
	
	/**
	 * Matchdays shown, in calendar order; index i here is group i of the list.
	 */
	private ArrayList<Giornata> giornate;
	/**
	 * Match lists, one per shown matchday.
	 */
	private ArrayList<ArrayList<Partita>> partite;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.risultati);
    	
    	ExpandableListView l = (ExpandableListView) findViewById(R.id.ExpRis);
	        	
		// Must run before the adapter is built, since the adapter keeps these list references.
		loadData();
	        
		myExpandableAdapter adapter = new myExpandableAdapter(this, giornate, partite);
		l.setAdapter(adapter);
		
		l.setOnChildClickListener(
	            new ExpandableListView.OnChildClickListener() {

	                @Override
	                public boolean onChildClick(ExpandableListView parent,
	                        View v, int groupPosition,int childPosition, long id) {
						Intent Tabel = new Intent(getApplicationContext(),Tabellino.class );
						// The extra is the one-based group position as a string, e.g. group 0
						// sends "1", not the matchday's Numero.
						Tabel.putExtra("gio", Integer.toString(groupPosition + 1));
						startActivity(Tabel);
	                    return true;
	                }
	            });
    
    }
    
	private void loadData(){
        
        giornate = new ArrayList<Giornata>();
        partite = new ArrayList<ArrayList<Partita>>();
        
        for (Giornata ggg : Global.Calendario.Giornate) {
        	// Keeps the matchdays up to the next one: with Global.Giornata 5, matchdays 1 through
        	// 6 pass, the sixth still without scores.
        	if (ggg.Numero <= Global.Giornata + 1) {
        		giornate.add(ggg);
        	}
        }
        
        // Drops the first kept matchday; throws IndexOutOfBoundsException if none passed the
        // filter.
        giornate.remove(0);
            
        for (Giornata gg : giornate) { 
        	
            // Each shown matchday gets its own list, appended in the same order as giornate.
            partite.add(new ArrayList<Partita>());

            for (Partita pp : gg.Partite) { 
              // The target list is looked up by the matchday's Numero minus one, e.g. Numero 2
              // adds to partite index 1.
              partite.get((gg.Numero - 1)).add(pp);
            }
        } 
    }   
    
    /**
     * Reads the two lists by position: groups gives the header rows, children the match rows.
     */
    public class myExpandableAdapter extends BaseExpandableListAdapter {
    	
    	private Context context;
    	private ArrayList<Giornata> groups;
    	private ArrayList<ArrayList<Partita>> children;
    	    	
    	public myExpandableAdapter(Context context,
                ArrayList<Giornata> groups,
                ArrayList<ArrayList<Partita>> children) {
    		
    		 this.context = context;
    	        this.groups = groups;
    	        this.children = children;
    						
		}
    	

    	/**
    	 * Returns the group's whole match list; childPosition is not used, so callers index the
    	 * result themselves, as getChildView does.
    	 */
    	public ArrayList<Partita> getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition);
        } 

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        } 

        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
     
            Partita pa = getChild(groupPosition, childPosition).get(childPosition);
            String child1 = pa.Squadra1.nome;
            String child2 = pa.Squadra2.nome;
            String child3 = "";
     
            // A score is filled in only when the matchday's Numero is at most Global.Giornata, so
            // the next matchday shows an empty score.
            if (groups.get(groupPosition).Numero <= Global.Giornata) {
	           	 child3 = pa.Gol1 + " - " + pa.Gol2;
            }
            
            // A recycled row is reused as is; only a null convertView is inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.ris_partita, null);
            }
       
            // The crest is the drawable named like the lower-cased icona; getIdentifier returns 0
            // when no such drawable exists.
            int resIDSq1 = getResources().getIdentifier(pa.Squadra1.icona.toLowerCase(), "drawable", getPackageName());
    
            int resIDSq2 = getResources().getIdentifier(pa.Squadra2.icona.toLowerCase(), "drawable", getPackageName());
            
            TextView childtxt1 =  (TextView) convertView.findViewById(R.id.Sq1);
            childtxt1.setText(child1);
            TextView childtxt2 =  (TextView) convertView.findViewById(R.id.Sq2);
            childtxt2.setText(child2);
            TextView childtxt3 =  (TextView) convertView.findViewById(R.id.Ris);
            childtxt3.setText(child3);

            ImageView IcoSq1 = (ImageView) convertView.findViewById(R.id.IcoSqu1);
            IcoSq1.setImageResource(resIDSq1);

            ImageView IcoSq2 = (ImageView) convertView.findViewById(R.id.IcoSqu2);
            IcoSq2.setImageResource(resIDSq2);
       
            return convertView;       
        } 

        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        } 

        public Giornata getGroup(int groupPosition) {
            return groups.get(groupPosition);
        } 

        public int getGroupCount() {
            return groups.size();
        } 

        public long getGroupId(int groupPosition) {
            return groupPosition;
        } 

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
     
            Giornata gi = getGroup(groupPosition);

            // Formats the deadline Scadenza, so the header reads like "Giornata n. 3 -
            // [day/month/year hour:minute]".
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String scad = dateFormat.format(gi.Scadenza);
        	
            String group = "Giornata n. " + Integer.toString(gi.Numero) + " - [" + scad + "]";
     
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.ris_giornata, null);
            }
       
            TextView grouptxt =  (TextView) convertView.findViewById(R.id.TextViewGroup);
            grouptxt.setText(group);

            return convertView;       
        } 

        /**
         * Ids are plain positions, which stay stable only while the lists are not changed after
         * construction.
         */
        public boolean hasStableIds() {
            return true;
        } 

        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        } 


		public boolean areAllItemsEnabled() {
			return true;
		} 


    }
    
}
