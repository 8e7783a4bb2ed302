package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class ZMessageSubscriberInterfaceTest {

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Connects to the port and returns once a ping sent through the watcher has arrived. */
    private static InputStream subscribe(int port, Runnable ping) throws Exception {
        Socket s = null;
        for (int i = 0; s == null; i++) {
            try {
                s = new Socket("127.0.0.1", port);
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
        s.setSoTimeout(200);
        InputStream in = s.getInputStream();
        for (int i = 0; ; i++) {
            ping.run();
            try {
                assertEquals('!', in.read());
                break;
            } catch (SocketTimeoutException e) {
                if (i == 100) throw e;
            }
        }
        s.setSoTimeout(5000);
        return in;
    }

    @Test
    public void eventAndPerformanceClientsGetTheirOwnMessagesAndSendAll() throws Exception {
        ZMessageSubscriberInterface z = new ZMessageSubscriberInterface();
        int eventPort = freePort();
        int perfPort = freePort();
        z.init(eventPort, perfPort);
        InputStream event = subscribe(eventPort, () -> z.send_event("!"));
        InputStream perf = subscribe(perfPort, () -> z.send_perf("!"));
        z.send_event("event;");
        z.send_perf("perf;");
        z.send_all("all;");
        assertEquals("event;all;", new String(event.readNBytes(10)));
        assertEquals("perf;all;", new String(perf.readNBytes(9)));
    }
}
