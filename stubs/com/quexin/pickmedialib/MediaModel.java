// Stand-in for the media-pick library's MediaModel: one local image or video file with its size,
// type (1 image, 2 video, 0 other) and, for videos, duration as "mm:ss".
package com.quexin.pickmedialib;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaModel {
    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    private final String path;
    private final long size;
    private final int type;
    private final String duration;

    public MediaModel(String path) {
        File file = new File(path);
        String name = file.getName();
        this.path = path;
        this.size = file.length();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        this.type = IMAGE_EXT.contains(ext) ? 1 : VIDEO_EXT.contains(ext) ? 2 : 0;
        this.duration = type == 2 ? readDuration(path) : "";
    }

    private static String readDuration(String path) {
        long ms = 0;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                ms = Long.parseLong(value);
            }
        } catch (RuntimeException | IOException e) {
            // unreadable video: duration stays 00:00
        }
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getSizeText() {
        return SizeUtils.formatSize(size);
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }
}
