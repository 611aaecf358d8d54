package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the quiz server, which can't be had here. It answers every action the app calls:
 * questions, tables, the quote and the image from its data files; sign-up codes, users, results,
 * purchases and reports from what clients send it, kept in memory. The codes and mails it would
 * send are printed on its console.
 *
 * <p>Run from the project's root: {@code java stubs/server/QuizServer.java [port] [data folder]};
 * port 0 takes a free one. It listens on 127.0.0.1 only.
 */
public class QuizServer {
    private static final String LOGIN_FIRST = "Please Login to see the leaderboard";

    private final HttpServer server;
    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    /** email → {name, password} */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> results = new ConcurrentHashMap<>();
    public final List<Map<String, String>> purchases = new ArrayList<>();
    public final List<Map<String, String>> reports = new ArrayList<>();

    public QuizServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : new String[]{"/comptia_networkplus/comptia_networkplus_get.php",
                "/comptia_networkplus/comptia_networkplus_post.php", "/ccrn/ccrn_get.php"}) {
            server.createContext(path, this::handleAction);
        }
        server.createContext("/images/", this::handleImage);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        QuizServer quizServer = new QuizServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Quiz server stand-in at " + quizServer.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to the email, as a mail would show it. */
    public String codeFor(String email) {
        return codes.get(email);
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleAction(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String email = params.getOrDefault("email", "");
        String answer;
        int status = 200;
        switch (params.getOrDefault("action", "")) {
            case "sendOtp":
                if (users.containsKey(email)) {
                    answer = failure("Email already registered");
                } else {
                    String code = String.format("%06d", random.nextInt(1000000));
                    codes.put(email, code);
                    System.out.println("Mail to " + email + ": your sign-up code is " + code);
                    answer = success("An OTP has been sent to " + email);
                }
                break;
            case "register":
                if (!email.isEmpty() && params.getOrDefault("otp", "").equals(codes.get(email))) {
                    codes.remove(email);
                    users.put(email, new String[]{params.getOrDefault("name", ""), params.getOrDefault("password", "")});
                    answer = success("Registered successfully");
                } else {
                    answer = failure("Invalid OTP");
                }
                break;
            case "login":
                answer = login(email, params);
                break;
            case "resetPassword":
                if (users.containsKey(email)) {
                    System.out.println("Mail to " + email + ": follow the link in this mail to reset your password.");
                    answer = success("A link to reset your password has been sent to " + email);
                } else {
                    answer = failure("Email not registered");
                }
                break;
            case "getQuickTen":
                answer = dataFile("quickten.json");
                break;
            case "getTableData":
                answer = dataFile("tables.json");
                break;
            case "getQuoteOfTheDay":
                List<String> quotes = Files.readAllLines(dataDir.resolve("quotes.txt"), StandardCharsets.UTF_8);
                quotes.removeIf(String::isBlank);
                answer = "{\"quotation\":" + Json.write(quotes.get(LocalDate.now().getDayOfYear() % quotes.size())) + "}";
                break;
            case "syncResults":
                results.put(email, Json.parseArray(params.getOrDefault("results", "[]")));
                answer = success("Results saved");
                break;
            case "getUserResults":
                answer = "{\"status\":\"S\",\"results\":" + Json.write(results.getOrDefault(email, List.of())) + "}";
                break;
            case "getScoreLeaderboard":
            case "getTimeLeaderboard":
                if (!users.containsKey(email)) {
                    status = 401;
                    answer = "{\"status\":\"F\",\"errorMessage\":" + Json.write(LOGIN_FIRST) + "}";
                } else {
                    answer = leaderboard(email, params.get("action").equals("getTimeLeaderboard"));
                }
                break;
            case "purchase":
                purchases.add(params);
                System.out.println("Purchase: " + params);
                answer = success("Purchase saved");
                break;
            case "report":
                reports.add(params);
                System.out.println("Report: " + params);
                answer = success("Report received");
                break;
            default:
                status = 404;
                answer = failure("Unknown action");
        }
        send(exchange, status, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Email logins need the registered password; Google and Facebook create the user on first login. */
    private String login(String email, Map<String, String> params) {
        String[] user = users.get(email);
        if (params.getOrDefault("loginType", "").equals("Email")) {
            if (user == null || user[1].isEmpty() || !user[1].equals(params.getOrDefault("password", ""))) {
                return failure("Invalid email or password");
            }
        } else if (email.isEmpty()) {
            return failure("Invalid email or password");
        } else if (user == null) {
            user = new String[]{params.getOrDefault("name", ""), ""};
            users.put(email, user);
        }
        return "{\"status\":\"S\",\"message\":\"Login successful\",\"name\":" + Json.write(user[0]) + "}";
    }

    /**
     * Users ranked by their best score, or by their shortest simulator time among those with one.
     * The asking user's own row comes with a full top ten.
     */
    private String leaderboard(String email, boolean byTime) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Object>> entry : results.entrySet()) {
            if (!users.containsKey(entry.getKey())) continue;
            Long best = null;
            for (Object result : entry.getValue()) {
                Map<?, ?> row = (Map<?, ?>) result;
                if (byTime && !"Real Time Simulator".equals(row.get("TestName"))) continue;
                long value = Long.parseLong(String.valueOf(row.get(byTime ? "timeTaken" : "Score")));
                if (best == null || (byTime ? value < best : value > best)) best = value;
            }
            if (best == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Score", byTime ? "" : String.valueOf(best));
            row.put("timeTaken", byTime ? String.valueOf(best) : "");
            row.put("username", users.get(entry.getKey())[0]);
            row.put("email", entry.getKey());
            rows.add(row);
        }
        Comparator<Map<String, Object>> order = Comparator.comparing(row -> Long.parseLong((String) row.get(byTime ? "timeTaken" : "Score")));
        rows.sort(byTime ? order : order.reversed());
        List<Object> top = new ArrayList<>();
        List<Object> own = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Rank", String.valueOf(i + 1));
            row.putAll(rows.get(i));
            if (i < 10) top.add(row);
            if (row.get("email").equals(email)) own.add(row);
        }
        return "{\"status\":\"S\",\"top_10\":" + Json.write(top) + (top.size() == 10 ? ",\"user_rank\":" + Json.write(own) : "") + "}";
    }

    private String dataFile(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8).replace("{base}", getBaseUrl());
    }

    private static String success(String message) {
        return "{\"status\":\"S\",\"message\":" + Json.write(message) + "}";
    }

    private static String failure(String message) {
        return "{\"status\":\"F\",\"message\":" + Json.write(message) + "}";
    }

    private static void readParams(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Just enough JSON for the results the app sends: objects, arrays, strings, numbers, literals. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static List<Object> parseArray(String text) {
            Object value = new Json(text).value();
            if (!(value instanceof List)) throw new IllegalArgumentException("not a JSON array");
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) value;
            return list;
        }

        private Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                while (skipSpace() != '}') {
                    String key = (String) value();
                    skipSpace();
                    at++; // ':'
                    map.put(key, value());
                    if (skipSpace() == ',') at++;
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                while (skipSpace() != ']') {
                    list.add(value());
                    if (skipSpace() == ',') at++;
                }
                at++;
                return list;
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    char ch = text.charAt(at);
                    if (ch == '\\') {
                        ch = text.charAt(++at);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
                            at += 4;
                        } else {
                            ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
                        }
                    }
                    out.append(ch);
                }
                at++;
                return out.toString();
            }
            int start = at;
            while (at < text.length() && ",]} \n\r\t".indexOf(text.charAt(at)) < 0) at++;
            String word = text.substring(start, at);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : word;
        }

        private char skipSpace() {
            while (Character.isWhitespace(text.charAt(at))) at++;
            return text.charAt(at);
        }

        static String write(Object value) {
            if (value == null) return "null";
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(String.valueOf(entry.getKey()))).append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof Boolean) return value.toString();
            StringBuilder out = new StringBuilder("\"");
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            return out.append('"').toString();
        }
    }
}
