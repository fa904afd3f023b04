// Stand-in for RxHttp's GET request: o.n(url) starts it, d(key, value) adds a query parameter.
package i.f.i;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class o extends q {
    /** Relative URLs resolve against this (the app sets it at start). */
    public static String baseUrl = "";
    /** When non-empty (e.g. "http://127.0.0.1:18081"), replaces scheme://authority of absolute URLs. */
    public static String host = "";

    private o(String url) {
        super(url);
    }

    public static o n(String url) {
        return new o(url);
    }

    public o d(String key, Object value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }
}
