/*
 * Stand-in for the news app's backend, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) for the app's tests and the start command. It routes by path alone, whatever the
 * Host header names, so every host the app writes reaches it; it answers the app's API paths from the data
 * file (stubs/server/data.json) plus what users do, kept in memory (NewsStore), serves the article and static
 * pages (NewsPages), the files of stubs/server/static under /static/ and uploaded files under /uploads/.
 * Every URL it hands out points back at itself (built from the request's Host header).
 *
 * Start: java -cp <classes>:<fastjson jar> newsserver.NewsServer [port, 0 = any free] [data file,
 * default stubs/server/data.json]. Tests: NewsServer.start(port, dataFile), baseUrl(), stop().
 */
package newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsServer {
    private static final Pattern ARTICLE = Pattern.compile("/(news|share)/(\\d+)\\.html");
    private static final Pattern PAGE = Pattern.compile("/pages/([A-Za-z0-9_-]+)\\.html");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final NewsStore mStore;
    private final NewsPages mPages;
    private final String mBaseUrl;

    private NewsServer(int port, File dataFile) throws IOException {
        File uploads = Files.createTempDirectory("newsserver-uploads").toFile();
        mStore = new NewsStore(dataFile, uploads);
        mPages = new NewsPages(mStore);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "newsserver");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** Starts a server on the port (0 = any free one) with the content of the data file. */
    public static NewsServer start(int port, File dataFile) throws IOException {
        NewsServer server = new NewsServer(port, dataFile);
        server.mServer.start();
        return server;
    }

    /** "http://127.0.0.1:<port>" */
    public String baseUrl() {
        return mBaseUrl;
    }

    /** Stops the server and deletes the uploaded files. */
    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        File[] files = mStore.uploadDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        mStore.uploadDir().delete();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        NewsServer server = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("news server at " + server.baseUrl() + " (data " + dataFile.getAbsolutePath() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            NewsRequest req = new NewsRequest(exchange, mBaseUrl);
            String path = req.path;
            if (path.startsWith("/api/")) {
                NewsStore.Result result = mStore.api(req);
                if (result == null) {
                    result = NewsStore.fail("接口不存在");
                }
                String json = JSON.toJSONString(result.toJson(), SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect);
                send(exchange, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8",
                        json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher article = ARTICLE.matcher(path);
            Matcher page = PAGE.matcher(path);
            String html = null;
            if (article.matches()) {
                boolean shareView = "share".equals(article.group(1)) || "1".equals(req.param("share"));
                html = mPages.article(req, Long.parseLong(article.group(2)), shareView);
            } else if (page.matches()) {
                html = mPages.page(page.group(1));
            } else if (path.startsWith("/static/")) {
                sendFile(exchange, mStore.staticDir(), path.substring("/static/".length()));
                return;
            } else if (path.startsWith("/uploads/")) {
                sendFile(exchange, mStore.uploadDir(), path.substring("/uploads/".length()));
                return;
            }
            if (html == null) {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8",
                        "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8",
                        html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=utf-8",
                    String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void sendFile(HttpExchange exchange, File dir, String name) throws IOException {
        File f = new File(dir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8",
                    "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, HttpURLConnection.HTTP_OK, contentType(name), Files.readAllBytes(f.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".m4a")) return "audio/mp4";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
