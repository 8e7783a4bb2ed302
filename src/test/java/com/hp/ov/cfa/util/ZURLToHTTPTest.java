package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

public class ZURLToHTTPTest {

    @Test
    public void mainPostsTheQueryAndPrintsTheXmlAndTextParts() throws Exception {
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StringBuilder seen = new StringBuilder();
        server.createContext("/", x -> {
            seen.append(x.getRequestMethod() + " " + x.getRequestURI() + " "
                + new String(x.getRequestBody().readAllBytes()));
            boolean ok = x.getRequestURI().getPath().equals("/qz/session.do");
            byte[] body = (ok ? "status ok\n<?xml version=\"1.0\"?>\n<R>1</R>\n"
                : "<h2>Error</h2>\n").getBytes();
            x.sendResponseHeaders(ok ? 200 : 500, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ZURLToHTTP.main(new String[] {url + "/qz/session.do?comm=2&x=y"});
            assertEquals("POST /qz/session.do comm=2&x=y", seen.toString());
            String printed = buffer.toString();
            assertEquals("sendRequest succeed: xmlbody =\n <?xml version=\"1.0\"?>\n<R>1</R>\n\n"
                + "sendRequest succeed: textbody =\n status ok\n\n",
                printed.substring(printed.indexOf("sendRequest")));
            buffer.reset();
            ZURLToHTTP.main(new String[] {url + "/bad"});
            printed = buffer.toString();
            assertEquals("sendRequest failed: errMsg =\n Server returned HTTP response code: 500"
                + " for URL: " + url + "/bad\n\n",
                printed.substring(printed.indexOf("sendRequest")));
        } finally {
            System.setOut(out);
            server.stop(0);
        }
    }
}
