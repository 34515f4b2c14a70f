/*
 * Stand-in for the vendor's firmware download server, which cannot be had here: a small HTTPS
 * server for https://api.vendor.example/server/server/downloadFile. It answers a POST of
 * {"fileName": name} with {"status":200,"result":"<the file's bytes as hex>"} for a file in
 * stubs/server/firmware, and with status 404 for any other name. Its certificate (server.p12,
 * self-signed for api.vendor.example) is trusted through truststore.p12, and the hosts file beside
 * it points api.vendor.example at this machine; Surefire's argLine sets both for the tests.
 * Run on its own (as root, for port 443): java stubs/server/com/belvonex/ambientlight/stubs/FirmwareServer.java
 */
package com.belvonex.ambientlight.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FirmwareServer {
    private static final File FOLDER = new File("stubs/server");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern FILE_NAME = Pattern.compile("\"fileName\"\\s*:\\s*\"([^\"]*)\"");
    private static HttpsServer running;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("firmware server on port " + running.getAddress().getPort() + ", serving " + new File(FOLDER, "firmware"));
    }

    /** Starts the server once on the given port; later calls leave it running. */
    public static synchronized void start(int port) throws Exception {
        if (running != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(FOLDER, "server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/server/server/downloadFile", FirmwareServer::download);
        server.start();
        running = server;
    }

    private static void download(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher name = FILE_NAME.matcher(request);
        File file = name.find() ? new File(new File(FOLDER, "firmware"), new File(name.group(1)).getName()) : null;
        int status;
        String body;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "{\"status\":405,\"message\":\"POST only\"}";
        } else if (file == null || !file.isFile()) {
            status = 404;
            body = "{\"status\":404,\"message\":\"no such file\"}";
        } else {
            status = 200;
            StringBuilder hex = new StringBuilder();
            for (byte b : Files.readAllBytes(file.toPath())) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            body = "{\"status\":200,\"result\":\"" + hex + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
