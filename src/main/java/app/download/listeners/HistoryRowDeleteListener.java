/*
 * Deletes a home-screen shortcut from the Historytable table of MainDatabase, using the id of the
 * HomeFragment shortcut at the captured position. It then refreshes the static icon adapter and
 * the fragment's shortcut adapter.
 */
package app.download.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.browser.HomeFragment;
import app.download.models.ShortcutItem;
import app.storage.MainDatabase;

public class HistoryRowDeleteListener implements View.OnClickListener {
    public final int position;

    public HistoryRowDeleteListener(MainIconAdapter adapter, int pos) {
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The static adapter listener must be the HomeFragment, otherwise this cast fails.
        HomeFragment homeFragment = (HomeFragment) MainIconAdapter.listener;
        ShortcutItem model = homeFragment.shortcuts.get(position);
        SQLiteOpenHelper db = MainDatabase.getInstance(homeFragment.context);
        int id = homeFragment.shortcuts.get(position).id;
        SQLiteDatabase database = db.getWritableDatabase();
        // The database is closed on both the success path and the exception path before the views
        // are refreshed.
        try {
            database.delete("Historytable", "_id=?", new String[]{"" + id});
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            database.close();
        }
        HomeFragment.iconAdapter.notifyDataSetChanged();
        homeFragment.refreshShortcutAdapter();
    }
}
