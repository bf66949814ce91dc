/*
 * Serves the version 9.9.9 from a throwaway loopback HTTP server and points the pcbank.updateUrl
 * system property at it. It then checks that both the enable output and an operator's join carry
 * the update notice followed by LINK.
 */
package net.mivania.pcbank;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

/**
 * J5: an update API on this machine that names another version.
 */
public class UpdateAvailableTest extends ServerTest {

    private static final String LINK = "https://www.spigotmc.org/resources/bank-plugin-pcbank.101742/";

    @Test
    public void enableAndOpJoinTellOfUpdate() throws IOException {
        // Port 0 lets the OS pick a free port, which getAddress() reads back later. A backlog of 0
        // means the system default.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            byte[] body = "9.9.9".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        try {
            // Set before start(null) so the property is already in place when the enable output is
            // produced.
            System.setProperty("pcbank.updateUrl", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
            String enable = start(null);
            assertTrue(enable.contains("[console] PCbank update is available!\n[console] " + LINK));
            String join = run("join Admin op");
            assertTrue(join.contains("[Admin] PCbank update is available!\n[Admin] " + LINK));
        } finally {
            api.stop(0);
        }
    }
}
