/*
 * Decides what a tap on a completed item does: while any item is selected the tap toggles
 * selection, otherwise it opens the downloaded file. A path that no longer exists only produces a
 * message. Names that AppUtils.isVideoUrl accepts open in the in-app video player, and every other
 * file goes to a system chooser as an audio/mpeg3 send.
 */
package app.download.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.D_VideoPlayer;

import app.browser.CompletedFragment;
import app.util.AppUtils;

import java.io.File;

public class MediaItemClickListener implements View.OnClickListener {


    public final int position;
    public final CompletedAdapter adapter;

    public MediaItemClickListener(CompletedAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CompletedFragment fragment = (CompletedFragment) adapter.fragment;
        // Checking the selection size first lets a tap extend an existing selection instead of
        // opening a file in the middle of selecting.
        if (fragment.adapter.selectedItems.size() > 0) {
            if (CompletedFragment.actionMode == null) {
                CompletedFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
            }
            fragment.toggleSelection(position);
        } else {
            String name = fragment.downloadItems.get(position).fileName;

            if (!new File(fragment.downloadItems.get(position).filePath).exists()) {
                D_MainActivity.instance.showMessage(fragment.getString(R.string.flnot));
            } else {
                if (AppUtils.isVideoUrl(name)) {
                    // The player receives the item's name and path as the VIDEO_NAME and
                    // VIDEO_PATH extras.
                    Intent intent = new Intent(fragment.getContext(), D_VideoPlayer.class);
                    intent.putExtra("VIDEO_NAME", fragment.downloadItems.get(position).fileName);
                    intent.putExtra("VIDEO_PATH", fragment.downloadItems.get(position).filePath);
                    fragment.startActivity(intent);
                } else {
                    // Non-video files are offered as an audio/mpeg3 stream whose Uri is parsed
                    // from the raw file path, through a chooser titled Play Using.
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setDataAndType(Uri.parse(fragment.downloadItems.get(position).filePath), "audio/mpeg3");
                    share.setType("audio/mpeg3");
                    share.putExtra("android.intent.extra.STREAM", Uri.parse(fragment.downloadItems.get(position).filePath));
                    fragment.activity.startActivity(Intent.createChooser(share, "Play Using"));
                }
            }
        }

    }


}
