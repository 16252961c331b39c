/*
 * Keeps a lineup as one list of GiocatoreFormazione, where panchina separates reserves from
 * starters. The query methods scan that list on every call. They count or filter by panchina and
 * by the role strings PORTIERE, DIFENSORE, CENTROCAMPISTA and ATTACCANTE, which must match
 * exactly. Adding and removing players is passed to Sito, and those calls leave the local list
 * unchanged.
 */
package it.ElnoNo.Fadeg.oggetti;

import it.ElnoNo.Global.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Formazione {

	public ArrayList<GiocatoreFormazione> Giocatori;
	
	public Formazione()
	{
		Giocatori = new ArrayList<GiocatoreFormazione>();
	}
	
	/**
	 * Returns a new sorted list of starters while Giocatori keeps its own order; Riserve does the
	 * same for reserves.
	 */
	public ArrayList<GiocatoreFormazione> Titolari()
	{
		ArrayList<GiocatoreFormazione> T = new ArrayList<GiocatoreFormazione>();
		
		for(GiocatoreFormazione g: Giocatori)
		{
			if(!g.panchina)
			{
				T.add(g);
			}
		}
		
		giocatorecomparator gc = new giocatorecomparator();
		Collections.sort(T, gc);
		
		return T;
	}
	
	public ArrayList<GiocatoreFormazione> Riserve()
	{
		ArrayList<GiocatoreFormazione> R = new ArrayList<GiocatoreFormazione>();
		
		for(GiocatoreFormazione g: Giocatori)
		{
			if(g.panchina)
			{
				R.add(g);
			}
		}
		
		giocatorecomparator gc = new giocatorecomparator();
		Collections.sort(R, gc);
		
		return R;
	}
	
	public int NumeroTitolari()
	{
		int nTit=0;
		for(GiocatoreFormazione g: Giocatori)
		{
			if(!g.panchina)
			{
				nTit++;
			}
		}
		
		return nTit;
	}
	
	public int NumeroRiserve()
	{
		int nRis=0;
		for(GiocatoreFormazione g: Giocatori)
		{
			if(g.panchina)
			{
				nRis++;
			}
		}
		
		return nRis;
	}
	
	/**
	 * The Boolean argument is unboxed for the comparison, so passing null throws; a player with a
	 * null ruolo also throws.
	 */
	public int NumeroPortieri(Boolean Panchina)
	{
		int n=0;
		for(GiocatoreFormazione gf : Giocatori)
		{
			if(gf.panchina==Panchina && gf.ruolo.equals("PORTIERE")){n++;}
		}
		return n;
	}
	
	public int NumeroDifensori(Boolean Panchina)
	{
		int n=0;
		for(GiocatoreFormazione gf : Giocatori)
		{
			if(gf.panchina==Panchina && gf.ruolo.equals("DIFENSORE")){n++;}
		}
		return n;
	}
	
	public int NumeroCentrocampisti(Boolean Panchina)
	{
		int n=0;
		for(GiocatoreFormazione gf : Giocatori)
		{
			if(gf.panchina==Panchina && gf.ruolo.equals("CENTROCAMPISTA")){n++;}
		}
		return n;
	}
	
	public int NumeroAttaccanti(Boolean Panchina)
	{
		int n=0;
		for(GiocatoreFormazione gf : Giocatori)
		{
			if(gf.panchina==Panchina && gf.ruolo.equals("ATTACCANTE")){n++;}
		}
		return n;
	}
	
	public String AggiungiGiocatore(GiocatoreFormazione g)
	{
		Sito x = new Sito();
		String Risp = x.AggiungiGiocatoreFormazione(g);
		
		return Risp;
	}
	
	public String RimuoviGiocatore(GiocatoreFormazione g)
	{
		Sito x = new Sito();
		String Risp = x.RimuoviGiocatoreFormazione(g);
		
		return Risp;
	}
	
	public String ModuloTitolari()
	{
		// Covers starters only, e.g. "4-4-2"; ModuloPanchina puts goalkeepers first, e.g.
		// "1-2-2-2".
		return NumeroDifensori(false) + "-" + NumeroCentrocampisti(false) + "-" + NumeroAttaccanti(false);
	}
	
	public boolean ControllaModuloTitolari()
	{
		Boolean ret=false;
		// Counts are joined without separators, so 4 defenders, 4 midfielders and 2 forwards give
		// "442". That string must equal one entry of Global.Moduli, and goalkeepers are not part
		// of it.
		String modu = "" + NumeroDifensori(false) + NumeroCentrocampisti(false) + NumeroAttaccanti(false);
		for(int i=0; i<Global.Moduli.length; i++)
		{
			if(modu.equals(Global.Moduli[i]))
			{
				ret=true;
			}
		}
		// Even a listed module fails unless there are exactly 11 starters.
		if(NumeroTitolari()!=11)
		{
			ret=false;
		}
		return ret;
	}
	
	public String ModuloPanchina()
	{
		return NumeroPortieri(true) + "-" + NumeroDifensori(true) + "-" + NumeroCentrocampisti(true) + "-" + NumeroAttaccanti(true);
	}
	
	
	public boolean ControllaModuloPanchina()
	{
		Boolean ret=false;
		// The bench must hold exactly Global.NumeroPanchinari players, with 2 defenders, 2
		// midfielders and 2 forwards. The roles of the remaining places are not checked.
		if(NumeroRiserve()==Global.NumeroPanchinari)
		{
			if(NumeroDifensori(true)==2 && NumeroCentrocampisti(true)==2 && NumeroAttaccanti(true)==2)
			{
				ret=true;
			}
		}
		return ret;
	}
	
	class giocatorecomparator implements Comparator<GiocatoreFormazione>
	{
		@Override
		public int compare(GiocatoreFormazione g1, GiocatoreFormazione g2) 
		{
			int i=-1;
			if(g1.panchina==g2.panchina)
			{
				if(g1.ruolo.compareTo(g2.ruolo)==0)
				{
					i = g1.nome.compareToIgnoreCase(g2.nome);
				}
				else if(g1.ruolo.compareTo(g2.ruolo)<0)
				{
					i=1;
				}
			}
			else
			{
				if(g1.panchina==true)
				{
					i=0;
				}
			}
			
			return i;
		}
		
	}
	
}
