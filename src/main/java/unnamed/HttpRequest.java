/*
 * Describes one call to the quiz server and performs it synchronously over HttpURLConnection. The
 * static factories build POST requests for account actions by pairing parameter names with values,
 * addressed through ApiUrls. execute sends the parameters as a form body for POST, or nothing for
 * GET, and wraps the status and body in an HttpResponse. Because execute blocks on the network, it
 * must run off the main thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the quiz server. POST sends the parameters form-encoded.
 */
public class HttpRequest {

    public enum HttpMethod {GET, POST}

    private final String url;
    /**
     * Insertion-ordered, so form fields go out in the order they were given.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    private boolean encoded = true;

    public HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest createLoginRequest(String name, String email, String password, String loginType, String deviceToken) {
        return post("login", "name", name, "email", email, "password", password, "loginType", loginType, "deviceToken", deviceToken);
    }

    public static HttpRequest otpRequest(String email) {
        return post("sendOtp", "email", email);
    }

    public static HttpRequest registrationRequest(String name, String email, String password, String loginType, String otp) {
        return post("register", "name", name, "email", email, "password", password, "loginType", loginType, "otp", otp);
    }

    public static HttpRequest resetPasswordRequest(String email) {
        return post("resetPassword", "email", email);
    }

    /**
     * A POST request of the action with the given names and values, in pairs.
     */
    static HttpRequest post(String action, String... pairs) {
        // Each factory reads the POST path from settings at the moment the request is built.
        HttpRequest request = new HttpRequest(new ApiUrls().getPostUrl(action));
        // pairs must hold an even number of name and value entries, since an odd count throws on
        // the last name; a repeated name keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            request.params.put(pairs[i], pairs[i + 1]);
        }
        return request;
    }

    /**
     * Replaces the whole map and drops any pairs set earlier; a HashMap gives the fields no set
     * order.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * False sends the parameter values as they are, without form encoding.
     */
    public void setEncoded(boolean encoded) {
        this.encoded = encoded;
    }

    public HttpResponse execute(HttpMethod method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Allows 15 s to connect and 30 s to read; either timeout raises an IOException to the
        // caller.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method.name());
        // GET sends no parameters at all; the params travel only as a POST body.
        if (method == HttpMethod.POST) {
            byte[] body = formBody().getBytes(StandardCharsets.UTF_8);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        // Statuses of 400 and above are read from the error stream, so the caller still gets the
        // server's message rather than an exception; that stream may be null, which gives a null
        // body.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        try {
            return new HttpResponse(code, in == null ? null : readAll(in));
        } finally {
            // Disconnects after the body is fully read, whether or not reading succeeded.
            connection.disconnect();
        }
    }

    private String formBody() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            String value = param.getValue() == null ? "" : param.getValue();
            // With encoding on, a value of a b&c becomes a+b%26c; names are never encoded, and a
            // null value is sent as an empty field.
            body.append(param.getKey()).append('=').append(encoded ? URLEncoder.encode(value, "UTF-8") : value);
        }
        return body.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // All bytes are collected first and decoded once, so a multibyte UTF-8 character split
        // across reads is not broken.
        return out.toString("UTF-8");
    }
}
