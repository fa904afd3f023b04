// Stand-in for Glide's entry point: Glide.with(context).load(path).into(imageView) decodes a local
// file into the view at once (images via BitmapFactory, videos via a MediaMetadataRetriever
// frame); a missing or undecodable file leaves the view empty.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * Unlike Glide, there is no main-thread check, no caching and no downsizing: each into() decodes
 * the file at full size on the calling thread.
 */
public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static final class RequestManager {
        public RequestBuilder load(String path) {
            return new RequestBuilder(path);
        }
    }

    public static final class RequestBuilder {
        private final String path;

        RequestBuilder(String path) {
            this.path = path;
        }

        public void into(ImageView view) {
            Bitmap bitmap = decode();
            if (bitmap == null) {
                view.setImageDrawable(null);
            } else {
                view.setImageBitmap(bitmap);
            }
        }

        private Bitmap decode() {
            if (path == null || !new File(path).isFile()) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                return bitmap;
            }
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(path);
                return retriever.getFrameAtTime();
            } catch (RuntimeException | IOException e) {
                return null;
            }
        }
    }
}
