// Test-side stand-in for the remote PDF compression web service (https://filetools1.pdf24.org) the app talks to:
// a JDK HttpServer on 127.0.0.1 that takes an upload, compresses it for real with Apache PDFBox in the background
// (each page rendered at the asked dpi, grey or colour, stored as JPEG) and serves the result.
package pdfhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public final class CompressServer {
    private static final class Job {
        volatile String status = "working";
        volatile byte[] result;
    }

    private final HttpServer server;
    private final ExecutorService http = Executors.newCachedThreadPool(CompressServer::daemon);
    private final ExecutorService workers = Executors.newFixedThreadPool(2, CompressServer::daemon);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);

    private CompressServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setExecutor(http);
        server.createContext("/", this::handle);
    }

    public static CompressServer start() throws IOException {
        CompressServer s = new CompressServer();
        // HttpServer's dispatcher thread inherits daemon status from the thread that starts it.
        Thread t = daemon(s.server::start);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        http.shutdownNow();
        workers.shutdownNow();
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "CompressServer");
        t.setDaemon(true);
        return t;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String action = q.getOrDefault("action", "");
            boolean post = "POST".equals(ex.getRequestMethod());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/client.php") && post && action.equals("upload")) {
                upload(ex, body);
            } else if (path.equals("/client.php") && post && action.isEmpty()) {
                compress(ex, new String(body, StandardCharsets.UTF_8));
            } else if (path.equals("/client.php") && action.equals("getStatus")) {
                String id = q.getOrDefault("jobId", "");
                Job job = jobs.get(id);
                String status = job == null ? "failed" : job.status;
                send(ex, 200, "application/json", "{\"status\":\"" + status + "\",\"jobId\":\"" + esc(id) + "\"}");
            } else if (path.equals("/download.php")) {
                Job job = jobs.get(q.getOrDefault("jobId", ""));
                if (job != null && "done".equals(job.status)) {
                    send(ex, 200, "application/pdf", job.result);
                } else {
                    send(ex, 404, "text/plain", "not found");
                }
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))")
                .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!m.find()) {
            send(ex, 400, "text/plain", "no multipart boundary");
            return;
        }
        byte[] delim = ("--" + (m.group(1) != null ? m.group(1) : m.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelim = ("\r\n" + new String(delim, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd < 0) break;
            int next = indexOf(body, nextDelim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*[;\\s]name=\"([^\"]*)\"").matcher(head);
            Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (name.find() && name.group(1).equals("file") && fn.find()) {
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
                String id = "f" + ids.getAndIncrement();
                files.put(id, data);
                send(ex, 200, "application/json", "[{\"file\":\"" + id + "\",\"name\":\"" + esc(fn.group(1))
                        + "\",\"size\":" + data.length + "}]");
                return;
            }
            at = next + 2;
        }
        send(ex, 400, "text/plain", "no part named file");
    }

    private void compress(HttpExchange ex, String json) throws IOException {
        String filesPart = json.contains("\"files\"") ? json.substring(json.indexOf("\"files\"")) : "";
        String fileId = find(filesPart, "\"file\"\\s*:\\s*\"([^\"]*)\"", "");
        int dpi = Integer.parseInt(find(json, "\"dpi\"\\s*:\\s*\"?(\\d+)", "144"));
        int quality = Integer.parseInt(find(json, "\"imageQuality\"\\s*:\\s*\"?(\\d+)", "75"));
        boolean gray = find(json, "\"colorModel\"\\s*:\\s*\"([^\"]*)\"", "").equalsIgnoreCase("gray");
        String jobId = "j" + ids.getAndIncrement();
        Job job = new Job();
        jobs.put(jobId, job);
        workers.execute(() -> {
            try {
                byte[] in = files.get(fileId);
                if (in == null) throw new IOException("unknown file " + fileId);
                job.result = compressPdf(in, dpi, Math.max(1, Math.min(100, quality)) / 100f, gray);
                job.status = "done";
            } catch (Throwable t) {
                job.status = "failed";
            }
        });
        send(ex, 200, "application/json", "{\"jobId\":\"" + jobId + "\"}");
    }

    static byte[] compressPdf(byte[] pdf, int dpi, float quality, boolean gray) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (PDDocument src = Loader.loadPDF(pdf); PDDocument out = new PDDocument()) {
            PDFRenderer renderer = new PDFRenderer(src);
            for (int i = 0; i < src.getNumberOfPages(); i++) {
                // The renderer draws the crop box as displayed (rotation applied); for a plain page that is the MediaBox.
                PDPage srcPage = src.getPage(i);
                PDRectangle crop = srcPage.getCropBox();
                boolean turned = srcPage.getRotation() % 180 != 0;
                float w = turned ? crop.getHeight() : crop.getWidth(), h = turned ? crop.getWidth() : crop.getHeight();
                BufferedImage image = renderer.renderImageWithDPI(i, dpi, gray ? ImageType.GRAY : ImageType.RGB);
                PDImageXObject jpeg = JPEGFactory.createFromImage(out, image, quality);
                PDPage page = new PDPage(new PDRectangle(w, h));
                out.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(out, page)) {
                    cs.drawImage(jpeg, 0, 0, w, h);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out.save(bytes);
            return bytes.toByteArray();
        }
    }

    private static String find(String s, String regex, String dflt) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : dflt;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
