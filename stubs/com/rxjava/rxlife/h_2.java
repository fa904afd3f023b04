// Stand-in for RxLife's lifecycle scope: holds the owner (an Activity) a request is bound to.
package com.rxjava.rxlife;

public class h_2 {
    public final Object owner;

    private h_2(Object owner) {
        this.owner = owner;
    }

    public static h_2 c(Object owner) {
        return new h_2(owner);
    }
}
