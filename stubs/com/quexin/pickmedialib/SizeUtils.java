// Stand-in for the media-pick library's size formatter: bytes as "512 B", "1.5 KB", "2.3 MB", "1.1 GB".
package com.quexin.pickmedialib;

import java.util.Locale;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
