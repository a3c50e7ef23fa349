/*
 * Every request path on loopback goes to handle, which parses the posted SOAP envelope, passes the
 * first element under Body to answer, and wraps the result in a new envelope. Any exception
 * instead becomes a soap:Client fault with status 500. At start, each data line that is neither
 * blank nor starting with # is split on | into WordID, Level, Word, Meaning, Synonyms and
 * Antonyms. Players are kept only in memory, and answer is synchronized over the word list and the
 * player map.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the game's SOAP server (not available here), on loopback. DownloadWords answers
 * the words of its data file whose WordID is larger than the one asked; InsertPlayerDetails keeps
 * the player (best score per GoogleID) and answers 1; GetTopPlayers answers the kept players, best
 * score first, ranked, at most 50.
 * Run: java -cp target/test-classes gameserver.GameServer PORT [DATA_FILE]
 */
public final class GameServer {
	static final String NS = "http://service.example/";

	final List<String[]> words = new ArrayList<String[]>();
	final Map<String, String[]> players = new LinkedHashMap<String, String[]>();

	GameServer(File data) throws IOException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.trim().length() > 0) {
				words.add(line.split("\\|", -1));
			}
		}
	}

	public static HttpServer start(int port, File data) throws IOException {
		final GameServer game = new GameServer(data);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> game.handle(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/words.txt"));
		System.out.println("game server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	void handle(HttpExchange exchange) throws IOException {
		String body;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			Element operation = firstElement((Element) request.getElementsByTagNameNS("*", "Body").item(0));
			body = answer(operation);
		} catch (Exception ex) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(ex.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] response = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, response.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response);
		out.close();
	}

	synchronized String answer(Element operation) {
		String name = operation.getLocalName();
		StringBuilder xml = new StringBuilder();
		if (name.equals("DownloadWords")) {
			int after = Integer.parseInt(childText(operation, "wordID"));
			for (String[] word : words) {
				if (Integer.parseInt(word[0]) > after) {
					xml.append("<Words>").append(element("WordID", word[0])).append(element("Word", word[2]))
							.append(element("Level", word[1])).append(element("Meaning", word[3]))
							.append(element("Synonyms", word[4])).append(element("Antonyms", word[5])).append("</Words>");
				}
			}
		} else if (name.equals("InsertPlayerDetails")) {
			Element player = firstElement(operation);
			String id = childText(player, "GoogleID");
			int score = Integer.parseInt(childText(player, "Score"));
			String[] kept = players.get(id);
			if (kept == null || Integer.parseInt(kept[1]) <= score) {
				SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
				iso.setTimeZone(TimeZone.getTimeZone("UTC"));
				players.put(id, new String[] { childText(player, "PlayerName"), String.valueOf(score),
						childText(player, "Country"), iso.format(new Date()) });
			}
			xml.append("1");
		} else if (name.equals("GetTopPlayers")) {
			List<String[]> ranked = new ArrayList<String[]>(players.values());
			ranked.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
			for (int i = 0; i < ranked.size() && i < 50; i++) {
				String[] player = ranked.get(i);
				xml.append("<Top50Players>").append(element("Rank", String.valueOf(i + 1)))
						.append(element("PlayerName", player[0])).append(element("Score", player[1]))
						.append(element("Country", player[2])).append(element("LastPlyedDateTime", player[3]))
						.append("</Top50Players>");
			}
		} else {
			throw new IllegalArgumentException("unknown operation " + name);
		}
		return "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + xml + "</" + name + "Result></"
				+ name + "Response>";
	}

	static Element firstElement(Element parent) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				return (Element) node;
			}
		}
		throw new IllegalArgumentException("empty " + parent.getLocalName());
	}

	static String childText(Element parent, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && name.equals(node.getLocalName())) {
				return node.getTextContent();
			}
		}
		throw new IllegalArgumentException("no " + name + " in " + parent.getLocalName());
	}

	static String element(String name, String text) {
		return "<" + name + ">" + escape(text) + "</" + name + ">";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
