/*
 * Checks SocketTalk against a local ServerSocket: its command-line main, a reply cut off by the
 * read timeout, and a write that fails.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SocketTalkTest {

    /**
     * Runs SocketTalk.main with System.out captured, restoring it in finally even if main throws;
     * dropping '\r' lets the expected text use '\n' on any platform.
     */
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
        // Port 0 picks any free port on the loopback address, so tests never clash over a fixed
        // number.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread lineServer = new Thread(() -> {
            try {
                // Serves two connections, one for each kind of get that main tries; each reads one
                // line and answers with two lines.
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
        // Short flags -s, -p and -c are accepted here, and the long forms in the second call
        // below.
        assertEquals("Try normal get.\nreply to status\nbye\n\nTry endpoints for special parser get.\n",
            main("-s", "127.0.0.1", "-p", port, "-c", "status"));
        // Waits for both connections to be served before the socket is closed.
        lineServer.join(5000);
        server.close();
        // With the server closed, the normal get prints null and the error message, and the
        // special-parser get prints the error message too.
        assertEquals("Try normal get.\nnull\nWe got an error somewhere\n"
            + "Try endpoints for special parser get.\nWe got an error somewhere\n",
            main("-server", "localhost", "-port", port, "-command", "status"));
    }

    // the server sends two lines, then stays silent past the read timeout
    @Test
    public void aTimedOutReplyKeepsTheLinesGatheredSoFar() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            for (int utf8 = 0; utf8 < 2; utf8++) {
                // The constructor must open the connection itself: accept below returns only
                // because that connection already waits in the backlog of 5.
                SocketTalk talk = new SocketTalk("127.0.0.1", server.getLocalPort());
                talk.setTimeout(300);
                try (Socket s = server.accept()) {
                    s.getOutputStream().write("one\ntwo\n".getBytes());
                    // The socket stays open and silent after two lines, so the 300 ms timeout ends
                    // the read; the lines already read are returned and the error flag is set.
                    assertEquals("one\ntwo\n", utf8 == 0 ? talk.send("status") : talk.sendUTF8("status"));
                    assertTrue(talk.getError());
                }
                talk.socketClose();
            }
        }
    }

    // the server drops the connection at once, so writing the command fails
    @Test
    public void aFailedWriteGivesNullAndTheErrorFlag() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            for (int utf8 = 0; utf8 < 2; utf8++) {
                SocketTalk talk = new SocketTalk("127.0.0.1", server.getLocalPort());
                try (Socket s = server.accept()) {
                    // A zero linger time makes close reset the connection instead of ending it
                    // normally.
                    s.setSoLinger(true, 0);
                }
                // Gives the reset time to arrive before the command is written.
                Thread.sleep(200);
                assertNull(utf8 == 0 ? talk.send("status") : talk.sendUTF8("status"));
                assertTrue(talk.getError());
            }
        }
    }
}
