/*
 * Stand-in for the problem-diagnosis server that the client talks to over HTTP. The real server
 * directs remote probes; this one answers the same requests from a data folder on this machine:
 *
 *   /central/central.req?configuration_get=true           the configuration, as PDConfig.toXML
 *   /central/central.req?destination=<probe>|<target>      traces/<probe>_<target>.xml
 *   /central/central.req?DESTINATION_REMOVE=<probe>|<dest> removes a destination, then saves
 *   /central/central.req?DESTINATION_ADD=<probe>|<dest>|<frequency>|<dns>|<l2>|<brownout>
 *       |<retries>|<timeoutLimit>|<treatTimeouts>|<traceOptions>   adds or replaces, then saves
 *   QueryDirectorServlet?app=ConfigFileManagerServlet&action=getNetCommandConfig   action.xml
 *   QueryDirectorServlet?app=NetCommandServlet&command=<cmd>[&timeout=<s>]  runs cmd here
 *   /images/<name>                                          images/<name>
 *
 * The data folder holds pdconfig.xml, action.xml, traces/ and images/. It has no licence logic.
 *
 * Usage: java -cp <classes>:<xercesImpl>:<xml-apis> diagserver.DiagnosisServer [port [dataFolder]]
 * The port defaults to 8068 and the data folder to stubs/data. It listens on the loopback address.
 */
package diagserver;

import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDConstants;
import com.hp.ov.cfa.util.PDDestination;
import com.hp.ov.cfa.util.PDProbe;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DiagnosisServer implements Runnable {
    private static final String CENTRAL = "/central/central.req";
    private static final String DIRECTOR = "/zephyr/servlet/com.hp.ov.cfa.server.QueryDirectorServlet";
    private static final String IMAGES = "/images/";
    private static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final String XML = "text/xml; charset=UTF-8";
    private static final String TEXT = "text/plain; charset=UTF-8";
    // seconds a network command may run when the request gives no timeout
    private static final int COMMAND_TIMEOUT = 30;

    private final ServerSocket server;
    private final File dataFolder;
    private final File configFile;
    private final PDConfig config;

    /**
     * Reads the data folder's configuration and binds the port on the loopback address; port 0
     * takes a free port, which getPort then tells.
     */
    public DiagnosisServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "pdconfig.xml");
        this.config = new PDConfig(new StringBuffer(
                new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)));
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    /**
     * Accepts connections until close is called, each answered on its own thread.
     */
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                new Thread(new Runnable() {
                    public void run() {
                        serve(socket);
                    }
                }).start();
            }
            catch (IOException e) {
                if (!server.isClosed())
                    System.err.println("(DiagnosisServer) " + e);
            }
        }
    }

    /**
     * Reads one request, GET or POST alike. Parameters come from the raw query of the request
     * URI, or from the body when the URI has none.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            if (request.length < 2)
                return;
            int length = 0;
            for (String h = readLine(in); h.length() > 0; h = readLine(in)) {
                if (h.toLowerCase().startsWith("content-length:"))
                    length = Integer.parseInt(h.substring(15).trim());
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);

            String target = request[1];
            int q = target.indexOf('?');
            String path = (q < 0) ? target : target.substring(0, q);
            String query = (q < 0) ? "" : target.substring(q + 1);
            if (query.length() == 0)
                query = body;

            OutputStream out = s.getOutputStream();
            int status;
            try {
                status = answer(path, params(query), out);
            }
            catch (Exception e) {
                status = reply(out, 400, "Bad request: " + e, TEXT, null);
            }
            System.out.println(request[0] + " " + target + " -> " + status);
        }
        catch (IOException e) {
            System.err.println("(DiagnosisServer) " + e);
        }
    }

    private int answer(String path, Map<String, String> p, OutputStream out) throws Exception {
        if (path.equals(CENTRAL)) {
            if (p.containsKey("configuration_get")) {
                String xml;
                synchronized (config) {
                    xml = XML_DECL + config.toXML();
                }
                return reply(out, 200, "OK", XML, xml.getBytes(StandardCharsets.UTF_8));
            }
            if (p.containsKey("destination")) {
                String pair = p.get("destination");
                File trace = new File(new File(dataFolder, "traces"), pair.replace('|', '_') + ".xml");
                if (!trace.isFile())
                    return reply(out, 404, "No trace data for " + pair, TEXT, null);
                return reply(out, 200, "OK", XML, Files.readAllBytes(trace.toPath()));
            }
            String result;
            if (p.containsKey("DESTINATION_REMOVE"))
                result = removeDestination(p.get("DESTINATION_REMOVE").split("\\|"));
            else if (p.containsKey("DESTINATION_ADD"))
                result = addDestination(p.get("DESTINATION_ADD").split("\\|", 10));
            else
                return reply(out, 400, "Unknown central request", TEXT, null);
            String xml = XML_DECL + "<RESULT>" + result + "</RESULT>\n";
            return reply(out, 200, "OK", XML, xml.getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals(DIRECTOR) && "ConfigFileManagerServlet".equals(p.get("app"))
                && "getNetCommandConfig".equals(p.get("action")))
            return sendFile(out, new File(dataFolder, "action.xml"), XML);
        if (path.equals(DIRECTOR) && "NetCommandServlet".equals(p.get("app")) && p.containsKey("command"))
            return runCommand(out, p.get("command"), p.get("timeout"));
        if (path.startsWith(IMAGES)) {
            String name = path.substring(IMAGES.length());
            return sendFile(out, new File(new File(dataFolder, "images"), name),
                    name.endsWith(".gif") ? "image/gif" : "image/jpeg");
        }
        return reply(out, 404, "Servlet Not Installed", TEXT, null);
    }

    /**
     * Returns "OK", or an "ERROR code" text for an unknown probe (-1) or destination (-2).
     */
    private String removeDestination(String[] f) throws IOException {
        synchronized (config) {
            PDProbe probe = config.findProbe(f[0]);
            if (probe == null)
                return "ERROR code -1: unknown probe " + f[0];
            if (probe.deleteDestination(f[1]) != 0)
                return "ERROR code -2: unknown destination " + f[1] + " of probe " + f[0];
            save();
            return "OK";
        }
    }

    /**
     * Adds the destination to its probe, replacing one of the same name. The fields come in the
     * order the client sends them; a trace option of "null" means none.
     */
    private String addDestination(String[] f) throws IOException {
        synchronized (config) {
            PDProbe probe = config.findProbe(f[0]);
            if (probe == null)
                return "ERROR code -1: unknown probe " + f[0];
            PDDestination d = new PDDestination();
            d.setHostName(f[1]);
            d.setFrequency(Integer.parseInt(f[2]));
            d.setDnsFlag(Boolean.parseBoolean(f[3]));
            d.setL2Flag(Boolean.parseBoolean(f[4]));
            d.setBrownoutFlag(Boolean.parseBoolean(f[5]));
            d.setRetries(Integer.parseInt(f[6]));
            d.setTimeoutLimit(Integer.parseInt(f[7]));
            d.setTreatTimeouts(Integer.parseInt(f[8]));
            if (!f[9].equals("null"))
                d.setTraceOptions(f[9]);
            probe.addDestination(d);
            save();
            return "OK";
        }
    }

    // Written as PDConfig.writeFile writes its own file.
    private void save() throws IOException {
        Files.write(configFile.toPath(), (XML_DECL + config.toXML()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the command on this machine, split on blanks and with no shell, and replies its output
     * and error output as plain text. A command still running after the timeout is killed.
     */
    private int runCommand(OutputStream out, String command, String timeout) throws Exception {
        int secs = (timeout == null) ? COMMAND_TIMEOUT : Integer.parseInt(timeout.trim());
        File output = File.createTempFile("diagcmd", ".txt");
        try {
            Process proc;
            try {
                proc = new ProcessBuilder(command.trim().split("\\s+"))
                        .redirectErrorStream(true).redirectOutput(output).start();
            }
            catch (IOException e) {
                return reply(out, 500, "Cannot run command: " + e.getMessage(), TEXT, null);
            }
            if (!proc.waitFor(secs, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                return reply(out, 504, "Command timed out after " + secs + " seconds", TEXT, null);
            }
            return reply(out, 200, "OK", TEXT, Files.readAllBytes(output.toPath()));
        }
        finally {
            output.delete();
        }
    }

    private int sendFile(OutputStream out, File file, String type) throws IOException {
        if (!file.isFile())
            return reply(out, 404, file.getName() + " not found", TEXT, null);
        return reply(out, 200, "OK", type, Files.readAllBytes(file.toPath()));
    }

    /**
     * Writes the status line and headers itself, since the client reads only the status line's
     * reason phrase on failure. An error's body repeats the reason. Returns the status.
     */
    private static int reply(OutputStream out, int status, String reason, String type, byte[] body)
            throws IOException {
        reason = reason.replace('\r', ' ').replace('\n', ' ');
        if (body == null)
            body = (reason + "\n").getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.0 " + status + " " + reason + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
        return status;
    }

    // Splits on '&' and URL-decodes each name and value; a name without '=' gets "".
    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<String, String>();
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            String name = (eq < 0) ? part : part.substring(0, eq);
            String value = (eq < 0) ? "" : part.substring(eq + 1);
            p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return p;
    }

    // One header line without its CR LF; "" at the end of the stream.
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r')
                line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    public static void main(String[] args) throws IOException {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : PDConstants.DEFAULT_SERVER_HTTP;
        File data = new File((args.length > 1) ? args[1] : "stubs/data");
        DiagnosisServer ds = new DiagnosisServer(port, data);
        System.out.println("DiagnosisServer listening on port " + ds.getPort() + ", data folder " + data);
        ds.run();
    }
}
