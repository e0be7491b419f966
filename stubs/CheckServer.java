/*
 * Stand-in for the publisher's check server that HTTPPost posts to: listens on localhost, prints
 * each POST body it receives and answers each with the ANSWER given at its start (Yes, No, or
 * nothing for an empty answer).
 * Run: java stubs/CheckServer.java PORT [ANSWER]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;

public class CheckServer {
	public static void main(String[] args) throws IOException {
		final byte[] answer = (args.length > 1 ? args[1] : "").getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				System.out.println(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		System.out.println("listening on " + args[0]);
	}
}
