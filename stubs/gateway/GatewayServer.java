// Stand-in for the tracking and stats gateways (gateway.php of tracking.example and stats.example):
// a small HTTP server that the JVM's proxy settings point at. It reads each request line itself,
// splits the query at '&' and decodes each value as a web server does, answers acts 104, 303-307
// (a report whose first item, the user or ad id, is empty is refused), keeps each answered
// request in `requests` and prints it. Other hosts get 502. Run: GatewayServer <port> [adId,channel,sub | file]...
package gateway;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GatewayServer {
	private static GatewayServer running;
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String[]> attribution = Collections.synchronizedMap(new HashMap<String, String[]>());
	private final ServerSocket server;

	private GatewayServer(int port) throws Exception {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					new Thread(() -> handle(s)).start();
				} catch (Exception e) {
					return;
				}
			}
		}, "gateway");
		t.setDaemon(true);
		t.start();
	}

	public static synchronized GatewayServer start(int port) {
		if (running == null) {
			try {
				running = new GatewayServer(port);
			} catch (Exception e) {
				throw new IllegalStateException("gateway cannot listen on " + port, e);
			}
		}
		return running;
	}

	public void attribute(String adId, String channel, String subChannel) {
		attribution.put(adId, new String[] {channel, subChannel});
	}

	private void handle(Socket s) {
		try (Socket socket = s) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			String line = in.readLine(), host = "";
			for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
				if (h.toLowerCase().startsWith("host:")) host = h.substring(5).trim();
			}
			// Request line: METHOD target HTTP/1.1; through a proxy the target is the absolute URL.
			String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
			if (target.startsWith("http://")) {
				host = target.substring(7, (target + "/").indexOf('/', 7));
				target = target.substring(7 + host.length());
			}
			host = host.split(":")[0];
			int q = target.indexOf('?');
			String path = q < 0 ? target : target.substring(0, q);
			boolean ok = host.equals("stats.example") && path.equals("/www/wwwroot/gateway.php")
					|| host.equals("tracking.example") && path.equals("/other/www/wwwroot/gateway.php");
			Map<String, String> query = new HashMap<>();
			for (String p : (q < 0 ? "" : target.substring(q + 1)).split("&")) {
				String[] kv = p.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			String act = query.getOrDefault("act", ""), data = query.getOrDefault("data", "");
			String answer = ok ? answer(act, data) : null;
			OutputStream out = socket.getOutputStream();
			byte[] body = (answer == null ? "no route" : answer).getBytes(StandardCharsets.UTF_8);
			out.write(((answer == null ? "HTTP/1.1 502 Bad Gateway" : "HTTP/1.1 200 OK") + "\r\nContent-Type: "
					+ (answer == null ? "text/plain" : "application/json") + "\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(body);
			out.flush();
			if (answer != null) {
				String entry = act + " " + data + " -> " + answer;
				requests.add(entry);
				System.out.println("gateway " + entry);
			}
		} catch (Exception e) {
			// a broken connection: nothing to answer
		}
	}

	private String answer(String act, String data) {
		try {
			if (act.equals("303")) {
				return "{\"status\":1,\"data\":" + System.currentTimeMillis() / 1000 + "}";
			}
			JSONObject report = new JSONArray(data).getJSONObject(0);
			if (act.equals("104")) {
				report.getString("packname");
				report.getJSONObject("info").getString("referrer");
				return "{\"status\":1}";
			}
			JSONArray items = report.getJSONArray("i");
			report.getString("p");
			if (act.equals("306")) {
				String[] ch = attribution.get(items.getString(1));
				return "{\"status\":1,\"data\":" + (ch == null ? "[]" : new JSONArray().put(ch[0]).put(ch[1])) + "}";
			}
			if (act.equals("304") || act.equals("305") || act.equals("307")) {
				return "{\"status\":" + (items.getString(0).isEmpty() ? 0 : 1) + "}";
			}
		} catch (Exception e) {
			// not a report it can read
		}
		return "{\"status\":0}";
	}

	public static void main(String[] args) throws Exception {
		GatewayServer g = start(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			File f = new File(args[i]);
			for (String entry : f.isFile() ? Files.readAllLines(f.toPath()) : List.of(args[i])) {
				String[] a = (entry + ",,").split(",", -1);
				if (!entry.trim().isEmpty()) g.attribute(a[0].trim(), a[1].trim(), a[2].trim());
			}
		}
		System.out.println("gateway listening on 127.0.0.1:" + args[0]);
		Thread.currentThread().join();
	}
}
