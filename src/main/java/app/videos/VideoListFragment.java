/*
 * Lists the videos that sit directly in a fixed download folder, newest first, and lets the user
 * play them, view their details or delete them. onCreateView queries MediaStore into the videos
 * list, hands that list to a VideoAdapter and toggles between the list and an empty view. Touches
 * on the RecyclerView go through a gesture detector: a single tap plays a row, and a long press
 * starts a contextual action mode whose menu this fragment handles. Deletion removes the files and
 * adapter rows on the UI thread, then removes the MediaStore records in a background task.
 */
package app.videos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.ultrasolution.videoplayer.P_Utils.P_MyRecyclerView;
import com.ultrasolution.videoplayer.P_activities.P_VideoPlayerActivity;

import app.downloads.VideoAdapter;
import app.media.VideoStore;
import app.model.VideoItem;
import app.util.FormatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment
        implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {

    public VideoAdapter adapter;
    /**
     * Replaced in onCreateView by the freshly queried list. playVideo serializes it and indexes
     * into it by adapter position.
     */
    public List<VideoItem> videos = new ArrayList<>();
    /**
     * Set from getActivity() in onCreateView, so it is null before the view is created.
     */
    public Context context;

    public P_MyRecyclerView recyclerView;
    public View emptyView;
    public View rootView;
    public GestureDetectorCompat gestureDetector;
    public TextView emptyText;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        context = getActivity();

        rootView = inflater.inflate(R.layout.p_fragment_videos_list, container, false);

        emptyView = rootView.findViewById(R.id.history_empty_view_container);
        emptyText = rootView.findViewById(R.id.nodata);
        emptyText.setText("No Video Found..!");

        // Only the projection and context of VideoStore are used here; the query itself is built
        // and run inline below.
        VideoStore vs = new VideoStore(getActivity());
        ArrayList videoList = new ArrayList<VideoItem>();

        String[] projection = vs.projection;
        String selection = MediaStore.Video.Media.DATA + " Like ?";
        // The trailing % makes the SQL LIKE a prefix match. It also matches subfolders and any
        // sibling folder whose name begins with the same text, which is why the parent check in
        // the loop is needed.
        String pathPattern = "/storage/emulated/0/Speed VPN Downloader" + "%";
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        ContentResolver contentResolver = vs.context.getContentResolver();
        // The query returns rows by DATE_ADDED descending, so the list shows the most recently
        // added videos first.
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, new String[]{pathPattern}, sortOrder);
        try {
            while (cursor.moveToNext()) {
                // Reads the _data column as the absolute file path and uses its parent folder to
                // filter the row.
                File tFile = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                // Only videos lying directly in the download folder, not in its subfolders
                if (!tFile.getParent().equalsIgnoreCase("/storage/emulated/0/Speed VPN Downloader")) {
                    continue;
                }
                VideoItem v = new VideoItem();
                v.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                v.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                v.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                // MediaStore stores date_added in seconds, so it is multiplied by 1000 to get
                // milliseconds for formatting; 60 seconds becomes 60000 ms.
                v.dateAdded = FormatUtils.formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added")))*1000);
                v.duration = FormatUtils.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                v.resolution = cursor.getString(cursor.getColumnIndexOrThrow("resolution"));
                // The raw byte count is kept so that the multi-item details dialog can sum sizes;
                // sizeText holds the same value formatted for display.
                v.size = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                v.sizeText = FormatUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))), false);
                v.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                v.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                videoList.add(v);
            }
        } finally {
            // The cursor is closed however the loop ends.
            cursor.close();
        }

        videos = videoList;

        Log.e("p_folder_video", new StringBuilder("onCreateView: ").append(videos).append("------").append(videos.size()).toString());

        // Creates the download and thumbnail directories if they are missing. This happens after
        // the query, so it has no effect on the list just loaded.
        File file = new File(StoragePaths.downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        File file2 = new File(StoragePaths.thumbsDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        adapter = new VideoAdapter(context, videos);
        recyclerView = rootView.findViewById(R.id.rv_videos);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Register this fragment as an item touch listener of the list
        recyclerView.addOnItemTouchListener(this);

        // onInterceptTouchEvent feeds this detector, and the detector turns raw touches into tap
        // and long-press callbacks on GestureListener.
        gestureDetector = new GestureDetectorCompat(context,
                new GestureListener(this));

        // With no matching videos, the empty view replaces the list.
        if(videos.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // Every touch on the list is passed to the gesture detector. Returning false leaves the
        // event to the RecyclerView, so scrolling still works.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static nested class that reaches the fragment only through the reference it is given,
     * translating gestures on the list into fragment actions.
     */
    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public final VideoListFragment fragment;

        public GestureListener(VideoListFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // findChildViewUnder returns null when the tap falls outside any row. onClick treats
            // null as "no row" and returns early.
            fragment.onClick(fragment.recyclerView.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press on a row selects it and opens the play / details / delete mode.
            View child = fragment.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // The fragment is the ActionMode callback, so starting the mode calls
                // onCreateActionMode. The row is marked selected afterwards, and invalidate then
                // re-runs onPrepareActionMode so it sees the new selection count.
                ActionMode mode = fragment.getActivity().startActionMode(fragment);
                fragment.adapter.selected.put(fragment.recyclerView.getChildAdapterPosition(child), true);
                mode.invalidate();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same empty/non-empty toggle as in onCreateView, run again here.
        if(videos.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        // Read once when the item is clicked. The dialog listeners below use this snapshot rather
        // than reading the selection again.
        final List<Integer> selectedItems = adapter.getSelectedItems();

        switch (item.getItemId()) {
            case R.id.menu_delete:
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_delete, null);

                TextView message = view.findViewById(R.id.message);
                TextView textView = view.findViewById(R.id.title_text);
                textView.setText(getResources().getString(R.string.delete_item));
                message.setText(getResources().getString(R.string.this_will_delete_video));

                TextView ok = view.findViewById(R.id.btn_ok);
                TextView cancel = view.findViewById(R.id.btn_cancel);

                final Dialog deleteDialog = new Dialog(getActivity());
                deleteDialog.setContentView(view);
                deleteDialog.setCancelable(false);
                deleteDialog.show();
                deleteDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Long> videoId = new ArrayList<>();
                        // If getSelectedItems returns positions in ascending order, walking
                        // backwards removes higher positions first, so the lower positions still
                        // to be processed keep pointing at the same rows.
                        for (int i = selectedItems.size() - 1; i >= 0; i--) {
                            int idx = selectedItems.get(i);
                            // The file is deleted and its id collected before the row is removed,
                            // because both read the entry at idx.
                            new File(videos.get(idx).path).delete();
                            videoId.add(videos.get(idx).id);
                            adapter.videos.remove(idx);
                            adapter.notifyItemRangeRemoved(idx, 1);
                        }
                        // The MediaStore records are removed off the UI thread, using the ids
                        // gathered in the loop.
                        new DeleteVideosTask().execute(videoId);
                        deleteDialog.dismiss();
                        // Finishing the mode calls onDestroyActionMode, which clears the selection
                        // and refreshes the adapter.
                        mode.finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        mode.finish();
                    }
                });
                return true;
            case R.id.menu_details:
                View detailsView;
                final TextView okButton;
                // A single selection gets the full per-video details layout; two or more get a
                // summary with the count and the combined size.
                if (adapter.getSelectedCount() == 1) {
                    detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_details_video, null);
                    TextView video_title = detailsView.findViewById(R.id.video_title);
                    TextView video_name = detailsView.findViewById(R.id.video_name);
                    TextView video_path = detailsView.findViewById(R.id.video_path);
                    TextView video_date_added = detailsView.findViewById(R.id.video_date_added);
                    TextView video_mime = detailsView.findViewById(R.id.video_mime);
                    TextView video_resolution = detailsView.findViewById(R.id.video_resolution);
                    TextView video_duration = detailsView.findViewById(R.id.video_duration);
                    TextView video_size = detailsView.findViewById(R.id.video_size);
                    okButton = detailsView.findViewById(R.id.btn_ok);
                    // With exactly one selected item this loop runs once and fills the fields from
                    // that video.
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        int j = selectedItems.get(i);
                        video_title.setText(videos.get(j).title);
                        video_name.setText(videos.get(j).displayName);
                        video_path.setText(videos.get(j).path);
                        video_date_added.setText(videos.get(j).dateAdded);
                        video_mime.setText(videos.get(j).mimeType);
                        video_resolution.setText(videos.get(j).resolution);
                        video_duration.setText(videos.get(j).duration);
                        video_size.setText(videos.get(j).sizeText);
                    }
                } else {
                    detailsView = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_details_multiple_video, null);
                    TextView totalSizeText = detailsView.findViewById(R.id.video_size);
                    okButton = detailsView.findViewById(R.id.btn_ok);
                    TextView totalSelected = detailsView.findViewById(R.id.total_selected);
                    totalSelected.setText("" + adapter.getSelectedCount());
                    long totalSize = 0;
                    // Sums the raw byte sizes before formatting. For example, selections of
                    // 1048576 and 524288 bytes give 1572864, which is then passed to formatSize.
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        int j = selectedItems.get(i);
                        totalSize += videos.get(j).size;
                    }
                    String sizeInString = FormatUtils.formatSize(totalSize, false);
                    totalSizeText.setText(sizeInString);
                }
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(detailsView);
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                // Closing the details dialog also ends the action mode, which clears the
                // selection.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mode.finish();
                    }
                });
                return false;
            case R.id.menu_play:
                // Plays the first position from the selection snapshot.
                playVideo(selectedItems.get(0));
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, including through the dialog buttons. Clearing the map and
        // redrawing every row removes the selected highlighting.
        adapter.selected.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // With more than one selection, the first item of the contextual menu is hidden. Because
        // onLongPress invalidates the mode, this is checked again after the selection changes.
        if (adapter.getSelectedCount() > 1) {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    /**
     * Inner class, so it calls the fragment's getActivity() at the time it runs in the background.
     */
    public class DeleteVideosTask extends AsyncTask<List<Long>, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(List<Long>... lists) {
            try {
                VideoStore videoStore = new VideoStore(getActivity());
                // Deletes the records whose ids were passed as the single list argument. Any
                // exception is printed and the task simply ends, leaving the UI already updated.
                videoStore.deleteVideos(lists[0]);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Fills the contextual menu. Returning true lets the action mode start.
        mode.getMenuInflater().inflate(R.menu.p_menu_cab_videos, menu);
        return true;
    }

    public void onClick(View v) {
        // On API 23 and later, playback requires permission to write system settings. Without it,
        // the tap opens the settings screen for this package and returns without playing, so the
        // user has to tap again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                i.setData(Uri.parse("package:" + context.getPackageName()));
                startActivity(i);
                return;
            } else if (v == null || v.getId() != R.id.video_item) {
                return;
            }
        } else if (v == null || v.getId() != R.id.video_item) {
            return;
        }
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that has no
        // position; playVideo ignores that because it only accepts position >= 0.
        playVideo(recyclerView.getChildAdapterPosition(v));
    }

    public final void playVideo(int position) {
        // startActivity needs the fragment to be attached; a tap delivered after it is detached
        // does nothing.
        if (isAdded()) {
            if (position >= 0) {
                Intent i = new Intent(getActivity(), P_VideoPlayerActivity.class);
                // A video without a path is not opened, and nothing else happens.
                if (videos.get(position).path != null) {
                    Bundle args = new Bundle();
                    // The player receives a Bundle under "video_info" that holds the tapped index
                    // and the whole list, so it can move between videos.
                    args.putInt("video_index", position);
                    // The cast works because videos holds the ArrayList built in onCreateView. A list type
                    // that is not Serializable would fail here.
                    args.putSerializable("video_list", (Serializable) videos);
                    i.putExtra("video_info", args);
                    startActivity(i);
                }
            }
        }
    }

}
