/*
 * Serves the app's form POSTs from static in-memory state. start() reloads seed.tsv on every call
 * but creates and starts the HttpServer only on the first, so a test can reset the data while the
 * port stays bound. For paths under /adminpanel/API/, handle() decodes the form with parse() and,
 * holding the Backend class lock, lets answer() choose the script by its name; answer() reads or
 * changes users, history and developers, and reply() wraps the result as
 * {"response":{error,message,data}}. Any other path returns a file only if it lies inside images.
 * An unknown script gets 404, and any exception gets 500 with the exception's text. coins() and
 * developers() read the same state under the same lock.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's PHP backend (the adminpanel API that apihelper/Constants names): a small
 * HTTP server on 127.0.0.1 at the port of -Dfoxnetwork.server. It answers the app's form POSTs
 * from state in memory, seeded from stubs/server/seed.tsv, and serves the news images of
 * stubs/server/images under adminpanel/images/.
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test
 */
public class Backend {
    static final Path HOME = Paths.get("stubs/server");
    static final String REWARD_TITLE = "Daily reward";
    private static HttpServer server;

    static class User {
        double coins;
        String minningcoins, refral, invitedBy;
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final List<String[]> news = new ArrayList<>();       // title, des, image, date
    static final List<String[]> history = new ArrayList<>();    // ding_id, title, amount, date
    static final List<Map<String, String>> developers = new ArrayList<>();
    static double reward;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on " + address());
    }

    static String address() {
        return System.getProperty("foxnetwork.server", "http://127.0.0.1:18089/");
    }

    /** Starts the server once, and (again on every call) loads the seed: state as seeded. */
    public static synchronized void start() throws IOException {
        seed();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address()).getPort()), 0);
            server.createContext("/adminpanel/", Backend::handle);
            server.start();
        }
    }

    static void seed() throws IOException {
        users.clear();
        news.clear();
        history.clear();
        developers.clear();
        for (String line : Files.readAllLines(HOME.resolve("seed.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "reward":
                    reward = Double.parseDouble(f[1]);
                    break;
                case "user":
                    User user = new User();
                    user.coins = Double.parseDouble(f[2]);
                    user.minningcoins = f[3];
                    user.refral = f[4];
                    user.invitedBy = f[5];
                    users.put(f[1], user);
                    break;
                case "news":
                case "history":
                    (f[0].equals("news") ? news : history).add(new String[]{f[1], f[2], f[3], f[4]});
                    break;
                default:
                    break;
            }
        }
    }

    public static synchronized double coins(String dingId) {
        return users.get(dingId).coins;
    }

    public static synchronized List<Map<String, String>> developers() {
        return new ArrayList<>(developers);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json";
        try {
            if (path.startsWith("/adminpanel/API/")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer;
                synchronized (Backend.class) {
                    answer = answer(path.substring("/adminpanel/API/".length()), parse(form));
                }
                if (answer == null) {
                    status = 404;
                    answer = "";
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = HOME.resolve(path.substring("/adminpanel/".length())).normalize();
                if (file.startsWith(HOME.resolve("images")) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = "image/png";
                } else {
                    status = 404;
                    body = new byte[0];
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The answer to one API call, or null for an unknown one. */
    static String answer(String api, Map<String, String> p) throws JSONException {
        String dingId = p.getOrDefault("ding_id", "");
        User user = users.get(dingId);
        String date = p.getOrDefault("date", "");
        switch (api) {
            case "get_coins.php":
                if (user == null) return reply(true, "User not found", null);
                return reply(false, "Success", row("coins", number(user.coins), "minningcoins", user.minningcoins));
            case "update_coins.php":
                if (user == null) return reply(true, "User not found", null);
                user.coins = Double.parseDouble(p.getOrDefault("coins", ""));
                return reply(false, "Coins updated", row("coins", number(user.coins)));
            case "check_daily_reward.php": {
                boolean taken = user == null || rewardTaken(dingId, date);
                return reply(taken, taken ? "Reward not available" : "Reward available", null);
            }
            case "daily_reward.php":
                if (user == null) return reply(true, "User not found", null);
                if (rewardTaken(dingId, date)) return reply(false, "Reward already taken today", null);
                user.coins += reward;
                history.add(new String[]{dingId, REWARD_TITLE, number(reward), date});
                return reply(false, "Reward Successfully added", row("coins", number(user.coins)));
            case "get_invite_count.php": {
                int count = 0;
                for (User u : users.values()) {
                    if (u.invitedBy.equals(p.get("refral"))) count++;
                }
                return reply(false, "Success", row("refral_count", String.valueOf(count)));
            }
            case "developer.php": {
                for (String field : new String[]{"name", "email", "phone", "language"}) {
                    if (p.getOrDefault(field, "").isEmpty()) {
                        return reply(true, "Missing field", field + " is required");
                    }
                }
                if (user == null) return reply(true, "User not found", "Unknown ding_id");
                developers.add(p);
                return reply(false, "Success", "Inserted");
            }
            case "getNews.php": {
                JSONArray rows = new JSONArray();
                for (String[] n : news) {
                    rows.put(new JSONObject().put("title", n[0]).put("des", n[1]).put("image", n[2]).put("date", n[3]));
                }
                return reply(false, "Success", rows);
            }
            case "history.php": {
                if (user == null) return reply(true, "User not found", null);
                JSONArray rows = new JSONArray();
                for (String[] h : history) {
                    if (h[0].equals(dingId)) {
                        rows.put(new JSONObject().put("title", h[1]).put("amount", h[2]).put("date", h[3]));
                    }
                }
                return reply(false, "Success", rows);
            }
            default:
                return null;
        }
    }

    static boolean rewardTaken(String dingId, String date) {
        for (String[] h : history) {
            if (h[0].equals(dingId) && h[1].equals(REWARD_TITLE) && h[3].equals(date)) return true;
        }
        return false;
    }

    static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    static JSONArray row(String... keysAndValues) throws JSONException {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            obj.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONArray().put(obj);
    }

    static String reply(boolean error, String message, Object data) throws JSONException {
        JSONObject response = new JSONObject().put("error", error).put("message", message);
        if (data != null) response.put("data", data);
        return new JSONObject().put("response", response).toString();
    }
}
