// Stand-in for RxLife's bound observable: a(observer) runs a real HTTP GET and parses the reply with Gson.
package com.rxjava.rxlife;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DefaultObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class f_2<T> {
    private final String url;
    private final Class<T> type;
    private final h_2 scope;

    public f_2(String url, Class<T> type, h_2 scope) {
        this.url = url;
        this.type = type;
        this.scope = scope;
    }

    /**
     * GET on a background thread; on the main thread onNext(value) then onComplete(), or
     * onError(error).
     */
    public void a(DefaultObserver<T> observer) {
        Thread t = new Thread(() -> {
            T value = null;
            Throwable error = null;
            try {
                value = fetch();
            } catch (Throwable e) {
                error = e;
            }
            T v = value;
            Throwable err = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                // RxLife disposes the subscription when the owner's lifecycle ends. This stub lets
                // the request run to the end and only drops the reply when the owner Activity is
                // destroyed or finishing.
                if (!alive()) {
                    return;
                }
                if (err != null) {
                    observer.onError(err);
                } else {
                    observer.onNext(v);
                    observer.onComplete();
                }
            });
        }, "f_2-http");
        t.setDaemon(true);
        t.start();
    }

    private T fetch() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try {
            int code = c.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(out);
            }
            T value = new Gson().fromJson(out.toString(StandardCharsets.UTF_8), type);
            if (value == null) {
                throw new IOException("empty body from " + url);
            }
            return value;
        } finally {
            c.disconnect();
        }
    }

    private boolean alive() {
        Object owner = scope == null ? null : scope.owner;
        return !(owner instanceof Activity) || !(((Activity) owner).isDestroyed() || ((Activity) owner).isFinishing());
    }
}
