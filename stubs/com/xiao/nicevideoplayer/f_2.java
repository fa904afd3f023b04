// Stand-in for NiceVideoPlayer's manager: remembers the playing player; b() releases it.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    NiceVideoPlayer getCurrent() {
        return current;
    }

    public void b() {
        if (current != null) {
            current.release();
        }
        current = null;
    }

    void setCurrent(NiceVideoPlayer player) {
        current = player;
    }
}
