// Stand-in for the media-pick library's contract: opens the system picker for images and videos
// (several at once) and turns the returned file:// Uris into MediaModels.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class PickMediaContract extends ActivityResultContract<Void, PickMediaContract.Result> {
    @Override
    public Intent createIntent(Context context, Void input) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    // Only file:// Uris (or bare paths) are taken; others have no local path to read.
    @Override
    public Result parseResult(int resultCode, Intent intent) {
        List<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    add(list, clip.getItemAt(i).getUri());
                }
            } else {
                add(list, intent.getData());
            }
        }
        return new Result(list);
    }

    private static void add(List<MediaModel> list, Uri uri) {
        if (uri != null && uri.getPath() != null && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            list.add(new MediaModel(uri.getPath()));
        }
    }

    public static class Result {
        private final List<MediaModel> data;

        public Result(List<MediaModel> data) {
            this.data = data;
        }

        public List<MediaModel> getData() {
            return data;
        }
    }
}
