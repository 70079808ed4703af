package cz.dorrador.Annelids;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the report server, which can't be had here: it stores the body of each POSTed
 * report as a file report-N.txt in a folder and answers 200. Point the app at it with the
 * system property annelids.report.url, e.g. http://127.0.0.1:8080/report.php.
 * Run: java -cp target/classes cz.dorrador.Annelids.ReportServer [port] [folder]
 */
public class ReportServer implements HttpHandler {
	private final File folder;
	private int count;

	ReportServer(File folder) {
		this.folder = folder;
	}

	public static HttpServer start(int port, File folder) throws IOException {
		folder.mkdirs();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new ReportServer(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				new File(args.length > 1 ? args[1] : "reports"));
		System.out.println("Storing reports sent to http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			try (InputStream in = exchange.getRequestBody()) {
				synchronized (this) {
					Files.write(new File(folder, "report-" + (++count) + ".txt").toPath(), in.readAllBytes());
				}
			}
			status = 200;
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}
}
