/*
 * Stand-in for the doc-list server that the app downloads its product list from. It is not part
 * of the app: a small HTTP server on 127.0.0.1 that serves one file at the doc-list path and
 * answers 404 elsewhere. Run: java stubs/DocListServer.java PORT FILE
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DocListServer {

	public static final String PATH = "/web/mobile/td/reference/app/epubs.html";

	public static HttpServer start(int port, final Path file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (PATH.equals(exchange.getRequestURI().getPath())) {
					byte[] body = Files.readAllBytes(file);
					exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Serving " + args[1] + " at http://127.0.0.1:"
				+ server.getAddress().getPort() + PATH);
	}
}
