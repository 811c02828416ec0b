package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.model.VideoItem;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos as MediaStore lists them, newest first, and their deletion by id.
 */
public class VideoStore {
    public final Context context;
    public final String[] projection = {"_id", "_display_name", "title", "date_added", "duration",
            "resolution", "_size", "_data", "mime_type"};

    public VideoStore(Context context) {
        this.context = context;
    }

    public List<VideoItem> getVideos() {
        List<VideoItem> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, "date_added DESC");
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoItem v = new VideoItem();
            v.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            v.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            v.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            v.dateAdded = FormatUtils.formatDate(cursor.getLong(cursor.getColumnIndexOrThrow("date_added")) * 1000);
            v.duration = FormatUtils.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
            v.resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
            v.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            v.sizeText = FormatUtils.formatSize(v.size, false);
            v.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            v.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            v.thumbnail = v.path;
            videos.add(v);
        }
        cursor.close();
        return videos;
    }

    public void deleteVideos(List<Long> ids) {
        for (Long id : ids) {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?",
                    new String[]{String.valueOf(id)});
        }
    }
}
