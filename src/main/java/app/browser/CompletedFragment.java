package app.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.download.listeners.CompletedAdapter;
import app.download.model.DownloadItem;
import app.storage.DownloadDatabase;

/**
 * The finished downloads: a tap opens or plays one, selected rows can be deleted.
 */
public class CompletedFragment extends Fragment {
    public static ActionMode actionMode;
    public final List<DownloadItem> downloadItems = new ArrayList<>();
    public final ActionModeCallback actionCallback = new ActionModeCallback();
    public CompletedAdapter adapter;
    public Activity activity;
    public Context context;
    public View rootView;
    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = inflater.getContext();
        rootView = inflater.inflate(R.layout.t_fragment_downloads, container, false);
        RecyclerView list = rootView.findViewById(R.id.download_list);
        emptyView = rootView.findViewById(R.id.download_empty);
        adapter = new CompletedAdapter(this, downloadItems);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    public void reload() {
        downloadItems.clear();
        downloadItems.addAll(DownloadDatabase.getInstance(context).getCompletedDownloads());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(downloadItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void toggleSelection(int position) {
        CompletedAdapter.currentSelectedIndex = position;
        ActiveDownloadsFragment.toggleSelection(adapter, adapter.selectedItems, actionMode, position);
    }

    /** Delete asks first; DeleteDialogShowListener removes the records on yes. */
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
            AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.delete_item)
                    .setPositiveButton(R.string.delete, null).setNegativeButton(R.string.cancel, null).create();
            dialog.setOnShowListener(new DeleteDialogShowListener(CompletedFragment.this, dialog));
            dialog.show();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            actionMode = null;
        }
    }
}
