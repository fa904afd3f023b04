// Stand-in for zxing-lite's camera scan base: holds the result callback.
package com.king.zxing;

import com.google.zxing.Result;

public abstract class j implements n {
    protected a callback;

    public j f(a callback) {
        this.callback = callback;
        return this;
    }

    public interface a {
        boolean e(Result result);
    }
}
