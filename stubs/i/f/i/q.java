// Stand-in for RxHttp's base request: holds the URL and query parameters; b(type) names the reply class.
package i.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import java.nio.charset.StandardCharsets;

public class q {
    protected final String url;
    protected final StringBuilder params = new StringBuilder();

    protected q(String url) {
        this.url = url;
    }

    /** Typed request; g(owner) binds it to a lifecycle owner. */
    public <T> Call<T> b(Class<T> type) {
        return new Call<>(this, type);
    }

    /** Final URL: relative URLs resolve against o.baseUrl, absolute ones take o.host if set. */
    public String fullUrl() {
        String u = url;
        if (u.startsWith("http://") || u.startsWith("https://")) {
            if (o.host != null && !o.host.isEmpty()) {
                int slash = u.indexOf('/', u.indexOf("//") + 2);
                u = o.host + (slash < 0 ? "" : u.substring(slash));
            }
        } else {
            u = o.baseUrl + u;
        }
        if (params.length() > 0) {
            u += (u.contains("?") ? "&" : "?") + params;
        }
        return escape(u);
    }

    // Percent-encodes spaces and non-ASCII characters left raw in the URL (UTF-8).
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    public static class Call<T> {
        private final q request;
        private final Class<T> type;

        Call(q request, Class<T> type) {
            this.request = request;
            this.type = type;
        }

        public f_2<T> g(h_2 owner) {
            return new f_2<>(request.fullUrl(), type, owner);
        }
    }
}
