package downloadui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.D_WebApplication;
import com.jallelin.hd_downloader.D_services.D_DownloadService;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import common.MediaFormats;
import app.storage.DownloadDatabase;
import app.download.model.DownloadItem;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import app.util.AppUtils;

/**
 * OK button: checks the extension, rejects names already on disk or in the download table, then
 * starts or refuses the download and plays the done animation.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final DownloadNameDialog dialog;
    public final String url;
    public final String title;

    public DownloadClickListener(DownloadNameDialog downloadNameDialog, String url, String title) {
        this.dialog = downloadNameDialog;
        this.url = url;
        this.title = title;
    }

    public void onClick(View v) {
        String filePath = dialog.nameInput.getText().toString(); // name user entered
        String name = filePath;
        D_DownloadService downloadService = D_WebApplication.getInstance().downloadService;
        // Built from the typed name before validation; file is reused below for the final path.
        String Download_Path = FileDownloadUtils.generateFilePath(FileDownloadUtils.getDefaultSaveRootPath(), filePath);
        File file = new File(Download_Path);

        boolean extension_check = false;

        // Passes if the lowercase name contains any known extension anywhere, so "a.mp4.txt"
        // passes; an empty name always fails.
        if (!name.isEmpty()){
          String  name_in_lowercase = name.toLowerCase();
            for (String ext: MediaFormats.extensions){
                if(name_in_lowercase.contains(ext)){
                    extension_check = true;
                    break;
                }
            }
        }
        if (!extension_check){
            Log.e("aaa", "onClick: same_video_link" );

            Toast.makeText(downloadService,"Please Check File Extension ..",Toast.LENGTH_SHORT).show();
            dialog.nameLayout.setError(D_MainActivity.instance.getErrorMessage(1));

            return;
        }

        downloadService = D_WebApplication.getInstance().downloadService;
        Download_Path = FileDownloadUtils.generateFilePath(FileDownloadUtils.getDefaultSaveRootPath(), name);
        filePath = new File(Download_Path).getAbsolutePath();
        // Disk is checked first, then the table; a hit in either falls through to the "already
        // exists" error at the end.
        boolean save = !new File(filePath).exists();

        if (save) {
            SQLiteDatabase sqLiteDatabase = DownloadDatabase.getInstance(dialog.params.context).getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM downloadFileDetails WHERE key_name=?", new String[]{name});
            boolean db_save = !cursor.moveToFirst();
            cursor.close();
            sqLiteDatabase.close();
            if (db_save) {
                downloadService = D_WebApplication.getInstance().downloadService;
                String link = url;
                filePath = file.getAbsolutePath();
                downloadService.setupDownloadFolders();
                // Folders were just set up, so the file is checked again before creating the item.
                if (! new File(filePath).exists()) {
                    String currentTimeStamp = String.valueOf(System.currentTimeMillis());
                    DownloadItem videoDbItem = new DownloadItem(0, name, "", link, 0, 0.0d, 0.0d, 0, 0, 0, 0, filePath,currentTimeStamp);
                    // With no network, or on mobile data while it is disallowed, a message
                    // replaces the download; the dialog still switches to the done view.
                    if (!AppUtils.isInternetAvailable()) {
                        D_MainActivity.instance.showMessage(downloadService.context.getString(R.string.nointernet));
                    } else if (AppUtils.isMobileNetwork(downloadService.context) && !downloadService.settings.getSettings().mobileDownloadEnabled) {
                        D_MainActivity.instance.showMessage(downloadService.context.getString(R.string.disabled_mobile));
                    } else {
                        downloadService.startDownload(videoDbItem, false);
                    }
                } else {
                    D_MainActivity.instance.showMessage(downloadService.context.getString(R.string.file_exits));
                }
                try {
                    // Only the url host is logged; a malformed url skips logging but nothing else.
                    dialog.logSelectContent(title, name, new URL(url).getHost());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // The keyboard is hidden before the layouts are swapped.
                if (dialog.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) dialog.params.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
                }
                dialog.mainLayout.setVisibility(View.GONE);
                dialog.doneLayout.setVisibility(View.VISIBLE);
                dialog.loadingAnimation.playAnimation();
                // The added listener dismisses the dialog when the animation ends.
                dialog.loadingAnimation.addAnimatorListener(new DialogAnimationListener(dialog));
                return;
            }
        }


        // Reached when the name already exists on disk or in the table.
        dialog.nameLayout.setError(D_MainActivity.instance.getErrorMessage(0));

        Log.e("aaa1", "onClick: same_video_link" );

        Toast.makeText(downloadService,"Video Name Already Exists..",Toast.LENGTH_SHORT).show();
        return;
    }
}
