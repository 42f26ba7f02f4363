// Stand-in for the ad backend (it can't be had here): a small HTTP server on this machine.
// POST /adservice/get_SuperToolsAve..php answers success 1 and the config entries of the posted
// packagename from the config file (none when it has none for it);
// /localadservice/get_localads.php answers the promoted apps from the apps file, with icon URLs on
// this server (/icons/NAME from the icons folder beside that file);
// /localadservice/updatedownloadcount.php counts the reports of each package.
// Run: java -cp target/test-classes:target/classes host.AdBackend PORT CONFIG.json APPS.json
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBackend {
    public final HttpServer server;
    public final Map<String, Integer> installs = new HashMap<>();
    public Path configFile;
    public final Path appsFile;

    public AdBackend(int port, Path configFile, Path appsFile) throws IOException {
        this.configFile = configFile;
        this.appsFile = appsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/adservice/get_SuperToolsAve..php", exchange -> answer(exchange, () -> config(form(exchange))));
        server.createContext("/localadservice/get_localads.php", exchange -> answer(exchange, this::apps));
        server.createContext("/localadservice/updatedownloadcount.php", exchange -> {
            String pkg = form(exchange).get("packagename");
            int count;
            synchronized (installs) {
                count = installs.merge(pkg, 1, Integer::sum);
            }
            answer(exchange, () -> "{\"success\": " + count + "}");
        });
        server.createContext("/icons/", exchange -> {
            Path icon = appsFile.resolveSibling("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.isRegularFile(icon) ? 200 : 404, "image/png",
                    Files.isRegularFile(icon) ? Files.readAllBytes(icon) : new byte[0]);
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String config(Map<String, String> form) throws IOException, JSONException {
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8));
        JSONArray matching = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("packagename").equals(form.get("packagename"))) {
                matching.put(entries.getJSONObject(i));
            }
        }
        return new JSONObject().put("success", 1).put("data", matching).toString();
    }

    private String apps() throws IOException, JSONException {
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(appsFile), StandardCharsets.UTF_8));
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            app.put("icon_url", url() + "/icons/" + app.remove("icon"));
        }
        return new JSONObject().put("success", 1).put("data", apps).toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    interface Body {
        String get() throws IOException, JSONException;
    }

    /**
     * A file that can't be read or parsed is the server's fault: it answers 500 with the reason.
     */
    private static void answer(HttpExchange exchange, Body body) throws IOException {
        try {
            send(exchange, 200, "application/json", body.get().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdBackend backend = new AdBackend(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("ad backend at " + backend.url());
    }
}
