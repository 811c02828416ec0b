package app.browser;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jallelin.hd_downloader.D_WebApplication;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.download.listeners.DownloadAdapter;
import app.download.model.DownloadItem;
import app.storage.DownloadDatabase;
import na.co2;
import na.em2;
import na.o5_2;
import na.pk2;
import na.ql2;
import na.tl2;
import na.vk2;
import na.ya_2;
import na.zn2;

/**
 * The running, paused and queued downloads with their live progress; selected rows can be removed.
 */
public class ActiveDownloadsFragment extends Fragment {
    public static ActionMode actionMode;
    public final List<DownloadItem> downloadItems = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionModeCallback actionCallback = new ActionModeCallback();
    public DownloadAdapter adapter;
    public View emptyView;
    /** The native ad's loader, as the home page asks for its own. */
    public AdLoader adLoader;
    public final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            reload();
            handler.postDelayed(this, 1000);
        }
    };

    /** Shows a loaded native ad's headline in its view. */
    public static void bindNativeAd(ActiveDownloadsFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        VideoController mediaContent = nativeAd.getVideoController();
        if (mediaContent.hasVideoContent()) {
            mediaContent.setVideoLifecycleCallbacks(new EmptyAdCallback(fragment));
        }
        adView.setNativeAd(nativeAd);
    }

    /** Asks for the native ad shown under the list; none shows until one loads. */
    public void loadNativeAd(LinearLayout container) {
        FragmentActivity activity = getActivity();
        em2 loader = (em2) new ql2(tl2.j.b, activity, getString(R.string.admob_native), new ya_2()).b(activity, false);
        try {
            loader.v6(new o5_2(new NativeAdLoadCallback(this, container)));
            loader.c6(new pk2(new DefaultAdListener()));
            adLoader = new AdLoader(activity, loader.E1());
            co2 requestData = new co2();
            requestData.d.add("YOUR_TEST_DEVICE_ID");
            adLoader.loader.s1(vk2.a(adLoader.context, new zn2(requestData)));
        } catch (RemoteException e) {
            r9.a.f2("Failed to load ad.", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.t_fragment_downloads, container, false);
        RecyclerView list = root.findViewById(R.id.download_list);
        emptyView = root.findViewById(R.id.download_empty);
        adapter = new DownloadAdapter(this, inflater.getContext(), downloadItems);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        loadNativeAd(root.findViewById(R.id.native_ad_container));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(refresh);
        super.onPause();
    }

    /** Reads the downloads again, unless rows are selected. */
    public void reload() {
        if (adapter == null || adapter.selectedItems.size() > 0) {
            return;
        }
        downloadItems.clear();
        downloadItems.addAll(DownloadDatabase.getInstance(getContext()).getActiveDownloads());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(downloadItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void toggleSelection(int position) {
        toggleSelection(adapter, adapter.selectedItems, actionMode, position);
    }

    /** Flips one row's selection; the action mode shows the count and ends when none is left. */
    static void toggleSelection(RecyclerView.Adapter<?> adapter, SparseBooleanArray selectedItems, ActionMode actionMode, int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        adapter.notifyItemChanged(position);
        if (selectedItems.size() == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedItems.size()));
        }
    }

    /** Removes the selected downloads: each is paused and its record deleted. */
    public class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() != R.id.action_delete) {
                return false;
            }
            for (int i = adapter.selectedItems.size() - 1; i >= 0; i--) {
                DownloadItem download = downloadItems.get(adapter.selectedItems.keyAt(i));
                D_WebApplication.getInstance().downloadService.pauseDownload(download);
                DownloadDatabase.getInstance(getContext()).deleteByUrl(download.url);
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.selectedItems.clear();
            actionMode = null;
            reload();
        }
    }
}
