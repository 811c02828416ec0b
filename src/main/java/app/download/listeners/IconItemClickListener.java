/*
 * Handles taps on home-screen shortcut tiles in two modes. While any tile is selected, a tap
 * toggles that tile in the icon adapter's selectedItems and flippedItems and starts the action
 * mode if none is running. It then titles the action mode with the selection count, or finishes it
 * once the count reaches zero. Otherwise the tap opens the tile: the last tile starts
 * AllSiteActivity, and a type 0 tile is recorded in history and loaded in HomeFragment. A type 0
 * tile with the reserved title starts the status saver screen instead.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.browser.HomeFragment;
import app.download.models.HistoryEntry;
import app.download.models.ShortcutItem;
import app.network.NetworkUtils;
import app.storage.HistoryDatabase;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.Status_Saver.T_S_StatusSaverMainActivity;
import com.jallelin.hd_downloader.ui.D_activities.AllSiteActivity;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class IconItemClickListener implements View.OnClickListener {
    public final int position;

    public IconItemClickListener(MainIconAdapter adapter, int pos) {
        position = pos;
    }

    @Override
    public void onClick(View v) {
        HomeFragment homeFragment = (HomeFragment) MainIconAdapter.listener;
        if (HomeFragment.iconAdapter.selectedItems.size() > 0) {
            if (HomeFragment.actionMode == null) {
                HomeFragment.actionMode = D_MainActivity.instance.startSupportActionMode(homeFragment.actionModeCallback);
            }

            MainIconAdapter adapter = HomeFragment.iconAdapter;
            // Recorded so that the rebind triggered below plays the flip animation for this tile
            // only.
            MainIconAdapter.lastSelectedPosition = position;
            if (adapter.selectedItems.get(position, false)) {
                adapter.selectedItems.delete(position);
                adapter.flippedItems.delete(position);
            } else {
                adapter.selectedItems.put(position, true);
                adapter.flippedItems.put(position, true);
            }

            // Rebinds just this one tile so its front or back face updates.
            adapter.notifyItemRangeChanged(position, 1, null);

            // Example: with two tiles selected, tapping one of them removes it and leaves a count
            // of 1, so the title becomes "1". Tapping the last one leaves 0 and ends the action
            // mode.
            int count = HomeFragment.iconAdapter.selectedItems.size();
            if (count == 0) {
                HomeFragment.actionMode.finish();
            } else {
                HomeFragment.actionMode.setTitle(String.valueOf(count));
                HomeFragment.actionMode.invalidate();
            }
        } else {
            // This is the plain-tap mode. The last-tile check comes before the type check, so with
            // 8 shortcuts, position 7 opens AllSiteActivity whatever its type.
            ShortcutItem model = homeFragment.shortcuts.get(position);
            int type = model.type;
            String url = model.url;

            // the last tile opens the full site list
            if (homeFragment.shortcuts.size() - 1 == position) {
                Intent intent = new Intent(homeFragment.context, AllSiteActivity.class);
                homeFragment.context.startActivity(intent);
            } else {
                // Tiles of any other type do nothing on a plain tap.
                if (type == 0) {
                    // Set for every type 0 tile, including the reserved one that opens the status
                    // saver instead of a URL.
                    HomeFragment.launchingFromHome = true;

                    if (!model.title.equals("Whatsapp")) {
                        if (NetworkUtils.isNetworkConnected(homeFragment.getActivity())) {
                            // An existing row with this URL is deleted before the insert below;
                            // both branches build the same entry.
                            HistoryEntry entry;
                            if (HistoryDatabase.getInstance(homeFragment.context).containsUrl(model.url)) {
                                HistoryDatabase.getInstance(homeFragment.context).deleteByUrl(model.url);
                                entry = new HistoryEntry(0, model.title, model.url, model.thumb, 0, 1);
                            } else {
                                entry = new HistoryEntry(0, model.title, model.url, model.thumb, 0, 1);
                            }

                            homeFragment.historyEntry = entry;
                            HistoryDatabase.getInstance(homeFragment.context).insertEntry(homeFragment.historyEntry);

                            // This reserved title is stored in lastQuery before loading; every
                            // other tile clears lastQuery.
                            if (model.title.equals("YouTube")) {
                                HomeFragment.lastQuery = "YouTube";
                                homeFragment.openUrl(url);
                            } else {
                                try {
                                    HomeFragment.lastQuery = "";
                                    homeFragment.openUrl(url);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            Toast.makeText(homeFragment.context, "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        homeFragment.startActivity(new Intent(homeFragment.getContext(), T_S_StatusSaverMainActivity.class));
                    }
                }
            }
        }
    }
}
