/*
 * Runs an in-process HTTP server on a free loopback port, points ApiClient at it, and lets tests
 * script answers by path and inspect what was sent. The constructor must run before the code under
 * test makes its first request. The waits poll in real time while idling Robolectric's main
 * looper, so callbacks posted from network threads get delivered.
 */
package com.norranor.tile.master.blast.free.match;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.statistics.StatisticsManager;
import app.statistics.net.ApiClient;

/**
 * The backend played by a local server: records each request as "path?query body" and answers
 * success unless a test set another answer for the path.
 */
public class LocalBackend {
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public LocalBackend() throws IOException {
        // Port 0 asks the OS for any free port; the chosen port is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A request without a query is recorded with the text null after the question mark.
            requests.add(path + "?" + exchange.getRequestURI().getQuery() + " " + body);
            byte[] answer = answers.getOrDefault(path, "{\"code\":20000,\"content\":\"\"}").getBytes(StandardCharsets.UTF_8);
            // The exact body length is declared, so the client reads just the answer bytes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Clearing the singleton keeps a manager built in an earlier test from being reused.
        StatisticsManager.instance = null;
    }

    public void answer(String path, String json) {
        answers.put(path, json);
    }

    public List<String> requests(String text) {
        return requests.stream().filter(r -> r.contains(text)).collect(Collectors.toList());
    }

    /**
     * Waits until count requests hold the text.
     */
    public List<String> await(String text, int count) throws InterruptedException {
        // After the five-second limit the list is returned anyway, so it may hold fewer than count
        // entries and a get(0) on it can fail.
        waitFor(() -> requests(text).size() >= count);
        return requests(text);
    }

    /**
     * Waits up to 5 s of real time, running the main looper, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // Each pass sleeps so network threads can progress, then runs whatever they posted to
            // the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Advances the clock by the given time in 100 ms steps, letting network answers land between steps.
     */
    public static void advance(Duration duration) throws InterruptedException {
        // One second of virtual time takes ten steps and about 50 ms of real sleep.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public void stop() {
        server.stop(0);
    }
}
