// Replacement for the currency rates service (frankfurter.app) that CurrencyConvertor's
// RateFetchTask asks: an HTTP server on this machine's loopback answering
// GET /latest?amount=A&from=X&to=Y with {"amount":A,"base":X,"rates":{"Y":value}}, where value is
// A times the cross rate from the reference table rates.csv in this folder (units per euro),
// rounded to four decimals. An unknown currency or path is answered 404, an amount that is not a
// number 422. Start by hand from the project root: java stubs/rates/RatesServer.java 8080
package rates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class RatesServer {

    /** The reference table, relative to the project root. */
    public static final String TABLE = "stubs/rates/rates.csv";

    private RatesServer() {
    }

    /**
     * Starts the server on 127.0.0.1 at the port (0 picks a free one) with the rates in table.
     */
    public static HttpServer start(int port, Path table) throws IOException {
        Map<String, Double> perEuro = new HashMap<>();
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",");
            perEuro.put(cells[0].trim(), Double.parseDouble(cells[1].trim()));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, perEuro));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, Double> perEuro) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String from = query.getOrDefault("from", "EUR");
        // With no to given this answers 404, whereas the public service then returns rates for
        // every currency it knows.
        String to = query.get("to");
        if (!"GET".equals(exchange.getRequestMethod()) || !"/latest".equals(exchange.getRequestURI().getPath())
                || !perEuro.containsKey(from) || to == null || !perEuro.containsKey(to)) {
            send(exchange, 404, "{\"message\":\"not found\"}");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(query.getOrDefault("amount", "1"));
        } catch (NumberFormatException e) {
            amount = Double.NaN;
        }
        if (!Double.isFinite(amount)) {
            send(exchange, 422, "{\"message\":\"invalid amount\"}");
            return;
        }
        double value = Math.round(amount * perEuro.get(to) / perEuro.get(from) * 10000.0) / 10000.0;
        // The body has no date field, which the public service includes in its answers.
        send(exchange, 200, "{\"amount\":" + amount + ",\"base\":\"" + from + "\",\"rates\":{\"" + to + "\":" + value + "}}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java stubs/rates/RatesServer.java [port] [table], run from the project root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : TABLE));
        System.out.println("Rates replacement on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
