/*
 * Sostituto del sito della lega, che qui non si può raggiungere: un piccolo server HTTP su
 * 127.0.0.1 che risponde alle pagine lette da Sito (ogni record seguito da '#', campi da '|') con i
 * dati dei file in stubs/dati. Controlla il login, tiene le formazioni come InsGio e DelGio le
 * cambiano, registra le conferme e dice la propria ora. Non è il sito vero.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import it.ElnoNo.Global.Global;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SitoLega {

	static final File DATI = new File("stubs/dati");
	static final String[] TABELLE = { "settings", "squadre", "giocatori", "schemacalendario", "scadenze", "risultati",
			"wishlist", "conferme", "formazioni" };

	private static HttpServer server;

	/** Le righe di ogni file di dati, per nome; un test può cambiarle prima di leggerle. */
	public static Map<String, List<String>> Tabelle = new HashMap<String, List<String>>();
	/** Le conferme ricevute: Giornata|CodiceSquadra|CodiceAvversario. */
	public static List<String> Confermate = new ArrayList<String>();

	/** Avvia il server sulla porta di Global.PathSito, una volta sola, e ricarica i dati. */
	public static synchronized void Avvia() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Global.PathSito).getPort()), 0);
			server.createContext("/android/", SitoLega::Pagina);
			server.createContext("/images/", SitoLega::Immagine);
			server.start();
		}
		for (String t : TABELLE) {
			Tabelle.put(t, new ArrayList<String>(Files.readAllLines(new File(DATI, t + ".txt").toPath())));
		}
		Confermate.clear();
	}

	/** Ferma il server, come un sito che non risponde; Avvia lo riapre. */
	public static synchronized void Ferma() {
		server.stop(0);
		server = null;
	}

	public static synchronized void Imposta(String Nome, String Valore) {
		List<String> righe = Tabelle.get("settings");
		righe.removeIf(r -> r.startsWith(Nome + "|"));
		righe.add(Nome + "|" + Valore);
	}

	static String Impostazione(String Nome) {
		for (String r : Tabelle.get("settings")) {
			if (r.startsWith(Nome + "|")) return r.substring(Nome.length() + 1);
		}
		return "";
	}

	static String[] Riga(String Tabella, int Campo, String Valore) {
		for (String r : Tabelle.get(Tabella)) {
			String[] v = r.split("\\|");
			if (v[Campo].equals(Valore)) return v;
		}
		return null;
	}

	private static void Pagina(HttpExchange ex) throws IOException {
		String pagina = ex.getRequestURI().getPath().substring("/android/".length());
		Map<String, String> q = new LinkedHashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String p : query.split("&")) {
				String[] kv = p.split("=", 2);
				q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		String risposta;
		synchronized (SitoLega.class) {
			risposta = Rispondi(pagina.replace(".asp", ""), q);
		}
		if (risposta == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			Invia(ex, risposta.getBytes(StandardCharsets.UTF_8));
		}
		ex.close();
	}

	static String Rispondi(String pagina, Map<String, String> q) {
		boolean stagione = Impostazione("Stagione").equals(q.get("Stagione"));
		switch (pagina) {
		case "settings":
			return Elenco(Tabelle.get("settings"));
		case "Ora":
			return new SimpleDateFormat("HH|mm|ss|dd|MM|yyyy").format(new Date());
		case "login":
			for (String r : Tabelle.get("squadre")) {
				String[] v = r.split("\\|");
				if (stagione && v[3].equals(q.get("username")) && v[4].equals(q.get("password"))) return "OKOKOK";
			}
			return "Utente o password errati";
		case "squadre":
		case "giocatori":
		case "schemacalendario":
		case "scadenze":
		case "risultati":
		case "wishlist":
		case "conferme":
			return stagione ? Elenco(Tabelle.get(pagina)) : "";
		case "formazioni":
			List<String> righe = new ArrayList<String>();
			for (String r : Tabelle.get("formazioni")) {
				String[] g = Riga("giocatori", 0, r.split("\\|")[1]);
				if (stagione && (!q.containsKey("squadra") || g[1].equals(q.get("squadra")))) righe.add(r);
			}
			return Elenco(righe);
		case "InsGio":
			boolean panchina = !q.containsKey("Titolari");
			String codice = panchina ? q.get("Panchina") : q.get("Titolari");
			String[] g = Riga("giocatori", 0, codice);
			if (g == null || Riga("squadre", 0, g[1]) == null) return "Giocatore non in una rosa";
			if (Riga("formazioni", 1, codice) != null) return "Giocatore presente in formazione";
			int id = 0;
			for (String r : Tabelle.get("formazioni")) id = Math.max(id, Integer.parseInt(r.split("\\|")[0]));
			Tabelle.get("formazioni").add((id + 1) + "|" + codice + "|" + (panchina ? "True" : "False"));
			return "OK";
		case "DelGio":
			String[] f = Riga("formazioni", 1, q.get("Codice"));
			if (f == null) return "Giocatore non in formazione";
			Tabelle.get("formazioni").remove(String.join("|", f));
			return "OK";
		case "Conferma":
			if (Riga("squadre", 0, q.get("CodiceSquadra")) == null) return "Squadra sconosciuta";
			Confermate.add(q.get("Giornata") + "|" + q.get("CodiceSquadra") + "|" + q.get("CodiceAvversario"));
			return "OK";
		default:
			return null;
		}
	}

	/** Ogni record seguito da '#', perché Sito legge un elenco solo se la risposta ne contiene uno. */
	static String Elenco(List<String> righe) {
		StringBuilder sb = new StringBuilder();
		for (String r : righe) sb.append(r).append('#');
		return sb.toString();
	}

	private static void Immagine(HttpExchange ex) throws IOException {
		File file = new File(DATI, ex.getRequestURI().getPath().substring(1));
		if (!file.isFile()) {
			ex.sendResponseHeaders(404, -1);
		} else if (ex.getRequestMethod().equals("HEAD")) {
			ex.sendResponseHeaders(200, -1);
		} else {
			Invia(ex, Files.readAllBytes(file.toPath()));
		}
		ex.close();
	}

	private static void Invia(HttpExchange ex, byte[] corpo) throws IOException {
		ex.sendResponseHeaders(200, corpo.length);
		OutputStream os = ex.getResponseBody();
		os.write(corpo);
		os.close();
	}
}
