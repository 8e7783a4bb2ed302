package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SocketTalkTest {

    private static String main(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            SocketTalk.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString().replace("\r", "");
    }

    @Test
    public void mainSendsTheCommandAndPrintsTheReply() throws Exception {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread lineServer = new Thread(() -> {
            try {
                for (int i = 0; i < 2; i++) {
                    try (Socket s = server.accept()) {
                        String line = new BufferedReader(
                            new InputStreamReader(s.getInputStream())).readLine();
                        s.getOutputStream().write(("reply to " + line + "\nbye\n").getBytes());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        lineServer.start();
        String port = String.valueOf(server.getLocalPort());
        assertEquals("Try normal get.\nreply to status\nbye\n\nTry endpoints for special parser get.\n",
            main("-s", "127.0.0.1", "-p", port, "-c", "status"));
        lineServer.join(5000);
        server.close();
        assertEquals("Try normal get.\nnull\nWe got an error somewhere\n"
            + "Try endpoints for special parser get.\nWe got an error somewhere\n",
            main("-server", "localhost", "-port", port, "-command", "status"));
    }
}
