/*
 * Loads the device's videos from VideoStore into a RecyclerView, showing an empty-state view
 * instead when there are none, and lets the user play, inspect or delete them. Every touch on the
 * list passes through a GestureDetectorCompat: a confirmed single tap reaches onClick, which
 * starts the player with the list and the tapped index, and a long press starts a contextual
 * action mode with that row selected. The action-mode callbacks read the adapter's selection.
 * Deletion removes files and adapter rows on the main thread, then a background task deletes the
 * store entries by id.
 */
package app.videos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.VideoAdapter;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.ultrasolution.videoplayer.P_Utils.P_MyRecyclerView;
import com.ultrasolution.videoplayer.P_activities.P_VideoPlayerActivity;
import app.util.FormatUtils;
import app.media.VideoStore;
import app.model.VideoItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceVideoListFragment extends Fragment implements RecyclerView.OnItemTouchListener, ActionMode.Callback, View.OnClickListener {

    public P_MyRecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Replaced in onCreateView by the VideoStore result; playVideo and the action items index it
     * with adapter positions.
     */
    public List<VideoItem> videoList = new ArrayList<>();
    public Context context;
    /**
     * Built at the end of onCreateView; onInterceptTouchEvent feeds it every list touch, so it
     * must exist before the first touch arrives.
     */
    public GestureDetectorCompat gestureDetector;
    public View rootView;
    public TextView noDataText;
    public View emptyViewContainer;

    /**
     * Loads the videos, makes sure the download and thumbnail folders exist, wires the adapter and
     * touch listener, and picks between list and empty view. The gesture detector is created last,
     * once the recyclerView field it relies on is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.p_fragment_videos_list, container, false);
        final VideoStore videoStore = new VideoStore(getActivity());
        videoList = videoStore.getVideos();
        emptyViewContainer = rootView.findViewById(R.id.history_empty_view_container);
        noDataText = rootView.findViewById(R.id.nodata);
        noDataText.setText("No Video Found..!");
        Log.e("popopo_1_", "onCreateView: "+videoList );
        // mkdirs results are not checked, so a folder that cannot be created goes unnoticed here.
        File folder = new File(StoragePaths.downloadDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File folder_fake = new File(StoragePaths.thumbsDir);
        if (!folder_fake.exists()) {
            folder_fake.mkdirs();
        }

        adapter = new VideoAdapter(context, videoList);
        recyclerView = rootView.findViewById(R.id.rv_videos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // This replaces the manager configured above with a default LinearLayoutManager, which is
        // also vertical, so the layout stays the same.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(this);
        // An empty list hides the RecyclerView and shows the "No Video Found..!" container;
        // otherwise the reverse.
        if (videoList.size() == 0) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewContainer.setVisibility(View.GONE);
        }
        gestureDetector = new GestureDetectorCompat(context, new VideoGestureListener(this));
        return rootView;
    }

    /**
     * Does nothing once the fragment is detached. It also does nothing for a negative position,
     * such as the -1 getChildAdapterPosition gives for a view with no adapter position, and for a
     * row whose path is null.
     */
    public final void playVideo(int position) {
        if (!isAdded()) {
            return;
        }
        if (position >= 0) {
            Intent intent = new Intent(getActivity(), P_VideoPlayerActivity.class);
            if (videoList.get(position).path != null) {
                // The player gets a bundle nested under "video_info" holding the index and the
                // whole list; the cast needs the list's runtime class to be Serializable.
                Bundle bundle = new Bundle();
                bundle.putInt("video_index", position);
                Log.e("pppp_video", "playVideo: "+videoList );
                bundle.putSerializable("video_list", (Serializable) videoList);
                Log.e("pppp_bundle", "playVideo: "+bundle );

                intent.putExtra("video_info", bundle);
                startActivity(intent);
            }
        }
    }

    // Lifecycle callback that only marks the super call as made.
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The detector only observes events; returning false leaves scrolling and child clicks to the
     * RecyclerView itself.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Repeats the empty-state choice from onCreateView; the list is not reloaded here, so the
     * check uses whatever list the field holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoList.size() == 0) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * v is the row under a confirmed tap and can be null when the tap lands between rows. Only a
     * view with id video_item plays. On API 23 and later, a missing write-settings permission
     * sends the user to the system screen and this tap does not play.
     */
    public void onClick(View v) {

        // Playback needs the permission to write system settings first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                startActivity(intent);
            } else {
                if (v != null &&
                        v.getId() == R.id.video_item) {
                    playVideo(recyclerView.getChildAdapterPosition(v));
                }
            }
        } else {
            if (v != null &&
                    v.getId() == R.id.video_item) {

                playVideo(recyclerView.getChildAdapterPosition(v));
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.p_menu_cab_videos, menu);
        return true;
    }

    /**
     * Runs when the mode is created and again after each invalidate; with more than one row
     * selected it hides the menu's first item, and nothing here makes it visible again.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int selectedCount = adapter.getSelectedCount();
        if (selectedCount > 1) {
            MenuItem item = menu.getItem(0);
            item.setVisible(false);
        }
        return true;
    }

    /**
     * selectedItems is captured once, so the dialog listeners below act on the selection as it was
     * when the item was tapped.
     */
    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        final List<Integer> selectedItems = adapter.getSelectedItems();
        switch (item.getItemId()) {
            case R.id.menu_play:
                // Plays the first entry of the selection.
                playVideo(selectedItems.get(0));
                return true;
            case R.id.menu_details:
                View dialogView;
                final TextView btn_ok;
                // A single selection fills the full details layout; the reverse loop then runs
                // once, for that one position.
                if (adapter.getSelectedCount() == 1) {

                    dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_details_video, null);

                    TextView videoTitleText = dialogView.findViewById(R.id.video_title);
                    TextView videoNameText = dialogView.findViewById(R.id.video_name);
                    TextView videoPathText = dialogView.findViewById(R.id.video_path);
                    TextView videoDateText = dialogView.findViewById(R.id.video_date_added);
                    TextView videoMimeText = dialogView.findViewById(R.id.video_mime);
                    TextView videoResolutionText = dialogView.findViewById(R.id.video_resolution);
                    TextView videoDurationText = dialogView.findViewById(R.id.video_duration);
                    TextView videoSizeText = dialogView.findViewById(R.id.video_size);
                    btn_ok = dialogView.findViewById(R.id.btn_ok);
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        final int pos = selectedItems.get(i);
                        videoTitleText.setText(videoList.get(pos).title);
                        videoNameText.setText(videoList.get(pos).displayName);
                        videoPathText.setText(videoList.get(pos).path);
                        videoDateText.setText(videoList.get(pos).dateAdded);
                        videoMimeText.setText(videoList.get(pos).mimeType);
                        videoResolutionText.setText(videoList.get(pos).resolution);
                        videoDurationText.setText(videoList.get(pos).duration);
                        videoSizeText.setText(videoList.get(pos).sizeText);
                    }

                } else {

                    // For several rows only the count and summed size are shown. For example,
                    // sizes 1048576 and 2097152 give totalSize 3145728 before
                    // FormatUtils.formatSize turns it into text.
                    dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_details_multiple_video, null);
                    TextView videoSizeText = dialogView.findViewById(R.id.video_size);
                    btn_ok = dialogView.findViewById(R.id.btn_ok);
                    TextView total_selected = dialogView.findViewById(R.id.total_selected);

                    long totalSize = 0;
                    total_selected.setText("" + adapter.getSelectedCount());

                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        final int pos = selectedItems.get(i);
                        totalSize = videoList.get(pos).size + totalSize;
                    }
                    videoSizeText.setText(FormatUtils.formatSize(totalSize, false));
                }

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(dialogView);
                // Not cancelable, so OK is the only way out; it dismisses the dialog and finishes
                // the mode, which lets onDestroyActionMode clear the selection.
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mode.finish();
                    }
                });

                // Leaves the switch after the dialog is shown, so this case reaches the final
                // return false.
                break;
            case R.id.menu_delete:
                // The delete dialog is also not cancelable; both buttons end the action mode.
                dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.p_dialog_box_delete, null);
                TextView textView_message = dialogView.findViewById(R.id.message);
                TextView textView_title = dialogView.findViewById(R.id.title_text);
                TextView btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                TextView btn_delete = dialogView.findViewById(R.id.btn_ok);

                textView_title.setText(getResources().getString(R.string.delete_item));
                textView_message.setText(getResources().getString(R.string.this_will_delete_video));
                final Dialog dialog1 = new Dialog(getActivity());
                dialog1.setContentView(dialogView);
                dialog1.setCancelable(false);
                dialog1.show();
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<Long> videoIds = new ArrayList<>();
                        // Walking the selection backwards removes later positions first, so when
                        // the selection is in ascending order, the earlier indices still point at
                        // the rows they named. Each row's path and id are read from videoList
                        // before its adapter row is removed.
                        for (int i = selectedItems.size() - 1; i >= 0; i--) {
                            final int pos = selectedItems.get(i);
                            new File(videoList.get(pos).path).delete();
                            videoIds.add(videoList.get(pos).id);
                            adapter.videos.remove(pos);
                            adapter.notifyItemRangeRemoved(pos, 1);
                        }
                        // Only the store entries are deleted off the main thread; the files and
                        // adapter rows are already gone when this starts.
                        new DeleteVideosTask().execute(videoIds);
                        dialog1.dismiss();
                        mode.finish();

                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                        mode.finish();
                    }
                });
                return true;
        }
        return false;

    }


    /**
     * Runs however the mode ends; clearing the selection map and redrawing every row removes the
     * selection highlight.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.selected.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs VideoStore.deleteVideos on a background thread with the ids gathered by the delete
     * button; the pre- and post-execute hooks do nothing.
     */
    public class DeleteVideosTask extends AsyncTask<List<Long>, Void, Void> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(List<Long>... params) {
            // Any exception is printed and swallowed, so a failed store deletion leaves the screen
            // unchanged and reports nothing to the user.
            try {
                VideoStore videoStorage = new VideoStore(getActivity());
                videoStorage.deleteVideos(params[0]);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }

    }

    /**
     * Turns raw gestures from the fragment's detector into the fragment's tap and selection
     * handling, through the fragment reference it is given.
     */
    public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        public final DeviceVideoListFragment fragment;

        public VideoGestureListener(DeviceVideoListFragment videosFragment) {
            this.fragment = videosFragment;
        }

        /**
         * Fires only after the double-tap timeout passes; the child under the touch point,
         * possibly null, goes straight to the fragment's onClick.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            DeviceVideoListFragment videoListFragment = fragment;
            videoListFragment.onClick(videoListFragment.recyclerView.findChildViewUnder(e.getX(), e.getY()));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press on a row selects it and opens the play / details / delete mode.
            View child = fragment.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // startActionMode calls onCreateActionMode and onPrepareActionMode before the row
                // is added to the selection. The invalidate below re-runs onPrepareActionMode, so
                // it sees the new count.
                ActionMode mode = fragment.getActivity().startActionMode(fragment);
                fragment.adapter.selected.put(fragment.recyclerView.getChildAdapterPosition(child), true);
                mode.invalidate();
            }
        }
    }
}
