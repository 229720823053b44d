/*
 * Stand-in for the app's content server (the real one can't be had here): a JDK-only HTTP server on
 * 127.0.0.1 that serves the titles, episodes and notices of data.tsv, and placeholder.png.
 *   GET /anime                      every title, as a JSON array
 *   GET /anime/{permalink}          {"info": the title, "episodes": [{"name", "mp4"}]}; 404 when unknown
 *   GET /notification?version={v}   {"message": the notice for that app version, "" when none}
 * Image and mp4 addresses in data.tsv that name no host are served as addresses on this server.
 * Start: java stubs/server/contentserver/ContentServer.java [port] [folder holding data.tsv]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContentServer {

    /** The port that the app's content_server_url setting names. */
    public static final int PORT = 8642;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Content server on http://127.0.0.1:" + port + "/");
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(folder.resolve("data.tsv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        byte[] image = Files.readAllBytes(folder.resolve("placeholder.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                if (exchange.getRequestURI().getPath().equals("/placeholder.png")) {
                    send(exchange, 200, "image/png", image);
                } else {
                    String body = answer(exchange, rows);
                    send(exchange, body == null ? 404 : 200, "application/json; charset=utf-8",
                            (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /** The JSON for the request, or null when there is nothing at its path. */
    private static String answer(HttpExchange exchange, List<String[]> rows) {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.equals("/anime")) {
            return rows(rows, "title").map(row -> title(row, base)).collect(Collectors.joining(",", "[", "]"));
        }
        if (path.startsWith("/anime/")) {
            String permalink = path.substring("/anime/".length());
            Optional<String[]> title = rows(rows, "title").filter(row -> row[1].equals(permalink)).findFirst();
            return title.map(row -> "{\"info\":" + title(row, base) + ",\"episodes\":"
                    + rows(rows, "episode").filter(episode -> episode[1].equals(permalink))
                    .map(episode -> object("name", episode[2], "mp4", address(episode[3], base)))
                    .collect(Collectors.joining(",", "[", "]")) + "}").orElse(null);
        }
        if (path.equals("/notification")) {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("version=") ? query.substring("version=".length()) : "";
            return object("message", rows(rows, "notice").filter(row -> row[1].equals(version))
                    .map(row -> row[2]).findFirst().orElse(""));
        }
        return null;
    }

    private static Stream<String[]> rows(List<String[]> rows, String kind) {
        return rows.stream().filter(row -> row[0].equals(kind));
    }

    /** A title row: kind, permalink, name, genres, status, image, description. */
    private static String title(String[] row, String base) {
        return object("permalink", row[1], "name", row[2], "genres", row[3], "status", row[4],
                "image", address(row[5], base), "description", row[6]);
    }

    private static String address(String value, String base) {
        return value.isEmpty() || value.contains("://") ? value : base + value;
    }

    private static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
