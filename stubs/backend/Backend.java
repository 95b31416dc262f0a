import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game's backend, which is not rebuilt here: a JDK-only server on 127.0.0.1.
 * Run from the project root: java stubs/backend/Backend.java [port] (8866 by default).
 *
 * POST rest/v1/stat      appends each event's Stat JSON as one line to stubs/backend/records/events.jsonl
 * POST rest/v1/feedback  appends each feedback JSON as one line to stubs/backend/records/feedback.jsonl
 * GET  rest/v1/config    serves stubs/backend/config.json with the server's current time added as timestamp
 * GET  rest/v1/tenjin/match?mobile=&advertising_id=
 *                        serves the line of stubs/backend/installs.jsonl whose developer_device_id is the
 *                        mobile id or whose advertising_id is the advertising id; code 40400 when none is
 */
public class Backend {
    private static final Path DIR = Path.of("stubs/backend");
    private static final Path RECORDS = DIR.resolve("records");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        Files.createDirectories(RECORDS);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rest/v1/stat", exchange -> record(exchange, "events.jsonl"));
        server.createContext("/rest/v1/feedback", exchange -> record(exchange, "feedback.jsonl"));
        server.createContext("/rest/v1/config", exchange -> {
            String config = Files.readString(DIR.resolve("config.json")).trim();
            String content = config.substring(0, config.lastIndexOf('}')) + ",\"timestamp\":" + System.currentTimeMillis() + "}";
            answer(exchange, 20000, content);
        });
        server.createContext("/rest/v1/tenjin/match", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            for (String install : Files.readAllLines(DIR.resolve("installs.jsonl"))) {
                if (matches(install, "developer_device_id", query.get("mobile"))
                        || matches(install, "advertising_id", query.get("advertising_id"))) {
                    answer(exchange, 20000, install.trim());
                    return;
                }
            }
            answer(exchange, 40400, "");
        });
        server.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private static void record(HttpExchange exchange, String file) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (Backend.class) {
            Files.writeString(RECORDS.resolve(file), body.replace('\n', ' ') + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        System.out.println(exchange.getRequestURI().getPath() + " " + body);
        answer(exchange, 20000, "");
    }

    private static boolean matches(String json, String key, String value) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return value != null && !value.isEmpty() && m.find() && m.group(1).equals(value);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int code, String content) throws IOException {
        String escaped = content.replace("\\", "\\\\").replace("\"", "\\\"");
        byte[] body = ("{\"code\":" + code + ",\"content\":\"" + escaped + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
