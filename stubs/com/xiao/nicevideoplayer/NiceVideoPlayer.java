// Stand-in for NiceVideoPlayer: a FrameLayout playing a URL with android.media.MediaPlayer on a TextureView.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private final FrameLayout container;
    private String url;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                surface = new Surface(st);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        container.addView(texture, new LayoutParams(-1, -1));
        addView(container, new LayoutParams(-1, -1));
    }

    /** Playback always uses android.media.MediaPlayer, whatever the type. */
    public void setPlayerType(int type) {
    }

    /** The URL to play; its one caller passes no headers. */
    public void h(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController c) {
        if (controller != null) {
            container.removeView(controller);
        }
        controller = c;
        c.player = this;
        container.addView(c, new LayoutParams(-1, -1));
    }

    /** Prepares the URL asynchronously and starts once prepared; registers with the manager. */
    public void start() {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            f_2.a().setCurrent(this);
        } catch (IOException | RuntimeException e) {
            Log.w("NiceVideoPlayer", "cannot play " + url, e);
            release();
        }
    }

    /** True while full screen. */
    public boolean c() {
        return fullScreen;
    }

    /** Moves the video into the activity's content view. */
    public void enterFullScreen() {
        // Unlike NiceVideoPlayer, this does not turn the activity to landscape, hide the action
        // bar or tell the controller that the mode changed.
        Activity activity = activity();
        if (fullScreen || activity == null) {
            return;
        }
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(-1, -1));
        fullScreen = true;
    }

    /** Leaves full screen; false when it was not full screen. */
    public boolean a() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(-1, -1));
        fullScreen = false;
        return true;
    }

    /**
     * Unlike NiceVideoPlayer's release(), this does not leave full screen or reset the controller.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (f_2.a().getCurrent() == this) {
            f_2.a().setCurrent(null);
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }
}
