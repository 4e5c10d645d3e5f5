// Stands in for the two outside servers the app posts to (plain stand-in, not rebuilt), for runs on this machine:
// the FCM legacy send endpoint (app.utils.ExtensionsKt, URL setting: System property "fcm.send.url") and the
// Sendinblue API (WelcomeEmailTask, base path setting: System property "sendinblue.base.url").
// A small HTTP server on 127.0.0.1 (ephemeral port) that keeps every request and answers as the real server
// answers a valid request: POST .../fcm/send -> the FCM legacy JSON result for one delivered message;
// POST .../contacts -> 201 {"id":N} (Sendinblue create contact); anything else -> 200 {}.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class LocalHttpReceiver {
    private final List<Received> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong nextId = new AtomicLong(1);
    private HttpServer server;

    public synchronized LocalHttpReceiver start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(exchange.getRequestHeaders());
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(new Received(method, path, headers, body.toString(StandardCharsets.UTF_8.name())));

        int status = 200;
        String answer = "{}";
        if ("POST".equals(method) && path.endsWith("/fcm/send")) {
            long id = nextId.getAndIncrement();
            answer = "{\"multicast_id\":" + (System.nanoTime() & Long.MAX_VALUE) + ",\"success\":1,\"failure\":0,"
                    + "\"canonical_ids\":0,\"results\":[{\"message_id\":\"0:" + System.currentTimeMillis() + "%" + id + "\"}]}";
        } else if ("POST".equals(method) && path.endsWith("/contacts")) {
            status = 201;
            answer = "{\"id\":" + nextId.getAndIncrement() + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;

        Received(String method, String path, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }
}
