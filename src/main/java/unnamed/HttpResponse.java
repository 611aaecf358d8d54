package unnamed;

/**
 * Status code and body of an answered request.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getStatusCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
