/*
 * Runs downloads through FileDownloader and mirrors each one into DownloadDatabase and the
 * notification shade. startDownload starts a task when the active count is below maxDownloads and
 * otherwise saves it as queued. The listener built in onStartCommand turns each progress callback
 * into a ProgressUpdateTask, which saves the item and refreshes its notification. It turns each
 * completed callback into a CompletionTask, which saves the finished item, swaps in a completion
 * notification, starts a queued download and leaves the foreground once nothing is active.
 * Activities reach these methods through LocalBinder, and progress and completion notifications
 * each use their own builder and channel.
 */
package com.jallelin.hd_downloader.D_services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import constants.AppConstants;

import androidx.core.app.NotificationCompat;

import app.util.ConfigManager;
import helpers.ScanCompletedListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;

import app.download.model.DownloadItem;

import app.storage.DownloadDatabase;

import app.util.AppUtils;

/**
 * context, settings and downloadListener are assigned only in onStartCommand, so pause, resume and start need
 * the service to have been started, not just bound. Status codes used here are 0 for downloading
 * and 4 for queued. Every non-zero status is shown as paused in the progress notification.
 */
public class D_DownloadService extends Service {

    public static final int DEFAULT_ID = 0;

    public Context context;
    /**
     * Fetched lazily by getProgressBuilder and updateProgressNotification; progress notifications
     * and CompletionTask's cancel call go through it.
     */
    public NotificationManager notificationManager;
    /**
     * Fetched lazily by showDownloadComplete and used only for completion notifications.
     */
    public NotificationManager completionNotificationManager;
    public FileDownloadListener downloadListener;

    /**
     * Each builder is created once and reused for every download. Values set for one notification
     * id, such as a title, large icon or progress bar, carry over to the next until overwritten.
     */
    public NotificationCompat.Builder progressBuilder, completionBuilder;

    public ConfigManager settings;

    /**
     * Creates the shared progress builder on the first call, and on Android O and later its
     * channel too. Later calls return the same builder with whatever content the last update left
     * on it.
     */
    @SuppressLint("WrongConstant")
    public final NotificationCompat.Builder getProgressBuilder() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        }

        if (progressBuilder == null) {
            Intent intent = new Intent(getApplicationContext(), D_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String CHANNEL_ID = "com.mt.player-001";// The id of the channel.
            NotificationCompat.Builder progressNotification = new NotificationCompat.Builder(this, CHANNEL_ID);
            // small icon, priority, content intent, no auto cancel
            progressNotification.setSmallIcon(R.drawable.a_bg_circlew);
            progressNotification.setPriority(NotificationCompat.PRIORITY_LOW);
            // The completion notification also uses request code 0 and an intent for the same
            // activity, so both tap actions resolve to one PendingIntent.
            progressNotification.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
            progressNotification.setAutoCancel(false);

            progressBuilder = progressNotification;
            // Below Android O there is no channel, and the builder's priority alone sets how the
            // notification is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The completion builder has a channel of its own, so this low importance leaves
                // its alert as it is.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "HD Video Downloader", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);
                progressBuilder.setChannelId(CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return progressBuilder;

    }


    /**
     * Runs on every onStartCommand and reads this.context, so it must follow that assignment.
     * rootPath becomes the downloader's default folder before the subfolders are resolved against it.
     */
    public final void setupDownloadFolders() {
        // For example, an external storage root of /storage/emulated/0 and an app name of
        // Downloader give /storage/emulated/0/Downloader.
        String rootPath = FileDownloadUtils.generateFilePath(Environment.getExternalStorageDirectory().getAbsolutePath(), this.context.getResources().getString(R.string.app_name));
        FileDownloadUtils.setDefaultSaveRootPath(rootPath);
        FileDownloadUtils.generateFilePath(rootPath, "Musics");
        FileDownloadUtils.generateFilePath(rootPath, "Videos");
        FileDownloadUtils.generateFilePath(rootPath, "Status");
        FileDownloadUtils.generateFilePath(rootPath, ".Thumbs");
        int baseId = AppConstants.BASE_ID;
    }

    /**
     * Returns the service object itself, so a binding client calls its methods directly; this
     * works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public D_DownloadService getService() {
            return D_DownloadService.this;
        }
    }

    /**
     * One binder instance serves every bind call.
     */
    public final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The default returns false, so onRebind is not called when a client binds again.
        return super.onUnbind(intent);
    }

    /**
     * Saves the item exactly as passed, then pauses the task half a second later. Because any
     * non-zero downloadStatus shows as paused, the stored row and the notification show paused
     * only if the caller has already set a non-zero status. An exception at any step is printed
     * and ends the method.
     */
    public void pauseDownload(DownloadItem item) {

        try {
            DownloadDatabase.getInstance(this.context).saveDownload(item.downloadId, item, true);

            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // item.downloadId holds the FileDownloader task id that startDownload stored.
                    FileDownloader.getImpl().pause(item.downloadId);
                }
            }, 500);

            if (this.settings.getSettings().notificationsEnabled) {
                String strippedTitle = new File(item.filePath).getName();
                updateProgressNotification(strippedTitle, item.downloadId, item.downloadedBytes, item.totalBytes, item.downloadStatus);
            }

            // With no active downloads left, the service leaves the foreground and its foreground
            // notification is removed (true).
            if (DownloadDatabase.getInstance(this.context).getActiveCount() == 0) {
                this.stopForeground(true);
            } else {
                this.settings.getSettings();
            }

            D_MainActivity.instance.showMessage(this.context.getString(R.string.sdownload_paused));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Resumes only when there is a free slot below maxDownloads; otherwise it shows the
     * queue-limit message and saves nothing. With a free slot, the item is saved as downloading
     * and a new task is started for its url and path. The exceptions are no connection, or a
     * mobile connection with mobile downloads turned off; then only a message is shown.
     */
    public void resumeDownload(DownloadItem item) {
        progressBuilder = this.getProgressBuilder();
        try {
            if (DownloadDatabase.getInstance(this.context).getActiveCount() < this.settings.getSettings().maxDownloads) {

                // status 0: downloading
                item.downloadStatus = 0;
                item.timestamp = String.valueOf(System.currentTimeMillis());
                item.progress = (int) ((item.downloadedBytes / item.totalBytes) * 100.0D);


                if (!AppUtils.isInternetAvailable()) {
                    D_MainActivity.instance.showMessage(this.context.getString(R.string.nointernet));
                } else if (!AppUtils.isMobileNetwork(context)) {
                    DownloadDatabase.getInstance(this.context).saveDownload(item.downloadId, item, true);
                    BaseDownloadTask task = FileDownloader.getImpl().create(item.url);
                    // false means filePath names the target file itself, not a directory to save
                    // into.
                    task.setPath(item.filePath, false);
                    // Progress callbacks come at least 600 ms apart and at most 2000 times per
                    // task, and the speed is recalculated at most once a second.
                    task.setCallbackProgressMinInterval(600);
                    task.setMinIntervalUpdateSpeed(1000);
                    task.setCallbackProgressTimes(2000);
                    // The listener comes from the latest onStartCommand; before the service is
                    // started it is null, and the task reports nothing back.
                    task.setListener(this.downloadListener);
                    task.start();


                    if (this.settings.getSettings().notificationsEnabled) {
                        String strippedTitle = new File(item.filePath).getName();
                        updateProgressNotification(strippedTitle, item.downloadId, item.downloadedBytes, item.totalBytes, item.downloadStatus);
                        // Using this download's id makes its progress notification the foreground
                        // one.
                        this.startForeground(item.downloadId, this.progressBuilder.build());
                    }
                    D_MainActivity.instance.showMessage(this.context.getString(R.string.download_resume));


                } else if (!settings.getSettings().mobileDownloadEnabled) {
                    D_MainActivity.instance.showMessage(this.context.getString(R.string.disabled_mobile));
                } else {

                    // Same start sequence as the non-mobile branch above.
                    DownloadDatabase.getInstance(this.context).saveDownload(item.downloadId, item, true);
                    BaseDownloadTask task = FileDownloader.getImpl().create(item.url);
                    task.setPath(item.filePath, false);
                    task.setCallbackProgressMinInterval(600);
                    task.setMinIntervalUpdateSpeed(1000);
                    task.setCallbackProgressTimes(2000);
                    task.setListener(this.downloadListener);
                    task.start();

                    if (this.settings.getSettings().notificationsEnabled) {
                        String strippedTitle = new File(item.filePath).getName();
                        updateProgressNotification(strippedTitle, item.downloadId, item.downloadedBytes, item.totalBytes, item.downloadStatus);
                        this.startForeground(item.downloadId, this.progressBuilder.build());

                    }
                    D_MainActivity.instance.showMessage(this.context.getString(R.string.download_resume));
                }

            } else {
                D_MainActivity.instance.showMessage(this.context.getString(R.string.queuelimit));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the completion builder and its channel on first use. It then fills the builder from
     * the file at filePath and posts it under id, the same id the progress notification used.
     */
    public void showDownloadComplete(int id, String filePath) {

        if (completionNotificationManager == null) {
            completionNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        }

        if (completionBuilder == null) {
            Intent intent = new Intent(getApplicationContext(), D_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String CHANNEL_ID = "com.mt.player-002";// The id of the completion channel.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID);
            // small icon, priority, content intent, no auto cancel
            notification.setSmallIcon(R.drawable.a_bg_circlew);
            notification.setPriority(NotificationCompat.PRIORITY_HIGH);
            notification.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
            notification.setAutoCancel(false);
            completionBuilder = notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A channel apart from the progress builder's low one, since an existing channel's
                // importance cannot be raised, and the vibration pattern is not applied
                // to an existing channel.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "HD Video Downloader", importance);
                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);

                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


                completionBuilder.setChannelId(CHANNEL_ID);

                completionNotificationManager.createNotificationChannel(notificationChannel);
            }

        }

        if (completionNotificationManager == null) {
            completionNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        }


        // Takes the text after the last '/', so /storage/emulated/0/App/My%20Clip.mp4 gives
        // My%20Clip.mp4. A path without '/' is used whole, because lastIndexOf returns -1.
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1).trim();


        try {
            // Null when no video frame can be read from the file; the large icon from an earlier
            // completion then stays on the shared builder.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);

            if (bitmap != null) {
                completionBuilder.setLargeIcon(bitmap);
            }
            // Decodes %XX and '+', so "My%20Clip+1.mp4" becomes "My Clip 1.mp4". A malformed
            // escape such as a lone '%' leaves the name as it is.
            try {
                completionBuilder.setContentTitle(URLDecoder.decode(fileName, "UTF-8"));
            } catch (IllegalArgumentException malformedEscape) {
                completionBuilder.setContentTitle(fileName);
            }
            completionBuilder.setContentText(this.context.getString(R.string.downloadcomp));
            completionBuilder.setSmallIcon(R.drawable.a_bg_circlew);
            // Unlike the progress builder, this one lets a tap clear the notification.
            completionBuilder.setAutoCancel(true);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        completionNotificationManager.notify(id, completionBuilder.build());
    }

    /**
     * Shows megabytes downloaded so far when the total is unknown (0 or less), or a percentage and
     * progress bar when it is known. Any non-zero status replaces the numbers with the paused
     * text. Nothing is posted while notifications are turned off in the settings.
     */
    public void updateProgressNotification(String requestedDownloadFileName, int downloadId, double currentBytes, double totalBytes, int currentStatus) {

        progressBuilder = this.getProgressBuilder();
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        }
        try {
            if (this.settings.getSettings().notificationsEnabled) {
                if (totalBytes <= 0.0) {
                    DecimalFormat df = new DecimalFormat("#.##");
                    if (currentStatus == 0) {
                        // In this branch only %20 becomes a space, while the known-total branch
                        // decodes every escape.
                        progressBuilder.setContentTitle(requestedDownloadFileName.replace("%20", " "));
                        // For example, 1572864 bytes gives 1572864 / 1024 / 1024 = 1.5, shown as
                        // 1.5MB; the #.## pattern keeps at most two decimals and drops trailing
                        // zeros.
                        progressBuilder.setContentText(this.context.getString(R.string.downloadprog) + df.format(currentBytes / 1024.0D / 1024.0D) + "MB");
                    } else {
                        progressBuilder.setContentTitle(requestedDownloadFileName.replace("%20", " "));
                        progressBuilder.setContentText(this.context.getString(R.string.download_paused));
                    }

                    notificationManager.notify(downloadId, progressBuilder.build());
                } else {
                    // For example, 1,000,000 of 4,000,000 bytes gives 25.0, shown as 25%; the #
                    // pattern rounds to a whole number.
                    double progress = 100.0D * currentBytes / totalBytes;
                    DecimalFormat df1 = new DecimalFormat("#");
                    try {
                        // A malformed escape leaves the name as it is.
                        progressBuilder.setContentTitle(URLDecoder.decode(requestedDownloadFileName, "UTF-8"));
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        unsupportedEncodingException.printStackTrace();
                    } catch (IllegalArgumentException malformedEscape) {
                        progressBuilder.setContentTitle(requestedDownloadFileName);
                    }

                    if (currentStatus == 0) {
                        progressBuilder.setContentText(this.context.getString(R.string.downloadprog) + df1.format(progress) + "%");
                    } else {
                        progressBuilder.setContentText(this.context.getString(R.string.download_paused));
                    }

                    try {
                        // progress bar maximum, current value and determinate mode
                        progressBuilder.setProgress(Double.valueOf(totalBytes).intValue(),
                                Double.valueOf(currentBytes).intValue(), false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Notification progressNotification = progressBuilder.build();
                    notificationManager.notify(downloadId, progressNotification);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each start command replaces context, settings and the listener; tasks already started keep
     * the listener object they were given.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        this.context = this;
        this.settings = new ConfigManager(this);
        this.setupDownloadFolders();
        // Only completed and progress have bodies. completed passes the finished item to
        // CompletionTask and a media scan, and progress passes progress to ProgressUpdateTask.
        this.downloadListener = new FileDownloadListener() {
            @Override
            public void connected(BaseDownloadTask downloadTask, String url, boolean isSuccess, int code, int downloadContentLength) {

            }

            @Override
            public void pending(BaseDownloadTask downloadTask, int downloadByteSize, int totalByteSize) {

            }

            @Override
            public void paused(BaseDownloadTask downloadTask, int downloadByteSize, int totalByteSize) {

            }

            @Override
            public void completed(BaseDownloadTask downloadTask) {
                try {

                    DownloadDatabase downloads = DownloadDatabase.getInstance(context);
                    // If a task's id has no stored item, item is null here; the resulting
                    // exception is printed, and neither the CompletionTask nor the media scan
                    // runs.
                    DownloadItem item = downloads.findDownload(downloadTask.getId());
                    item.filePath = downloadTask.getTargetFilePath();
                    new CompletionTask().execute(item);
                    String path = downloadTask.getTargetFilePath();
                    // Scanning the finished file adds it to the media store, where other apps can
                    // find it.
                    MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void warn(BaseDownloadTask downloadTask) {

            }

            @Override
            public void error(BaseDownloadTask downloadTask, Throwable e) {

            }

            @Override
            public void progress(BaseDownloadTask downloadTask, int downloadByteSize, int totalByteSize) {

                if (D_DownloadService.this.downloadListener != null) {
                    try {
                        DownloadDatabase downloads = DownloadDatabase.getInstance(D_DownloadService.this.context);
                        DownloadItem item = downloads.findDownload(downloadTask.getId());
                        item.downloadId = downloadTask.getId();
                        int contentLength = totalByteSize;
                        // -1 falls back to the small-file total, then to the large-file total. A length that is still
                        // negative is stored as totalBytes 0 below.
                        if (contentLength == -1) {
                            contentLength = downloadTask.getSmallFileTotalBytes() == -1 ? (int) downloadTask.getLargeFileTotalBytes() : downloadTask.getSmallFileTotalBytes();
                        }

                        // For example, 512 of 2048 bytes gives 25. A contentLength of 0 gives
                        // Infinity for a positive byte count, which the int cast turns into
                        // Integer.MAX_VALUE; 0/0 gives NaN, which becomes 0.
                        item.percent = (int) ((double) downloadByteSize / contentLength * 100.0);
                        item.progress = (int) ((double) downloadByteSize / contentLength * 100.0);
                        item.totalBytes = contentLength < 0 ? 0 : contentLength;
                        item.downloadedBytes = downloadByteSize;
                        item.speed = downloadTask.getSpeed();
                        item.filePath = downloadTask.getTargetFilePath();

                        // ProgressUpdateTask saves the item on a background thread and updates the
                        // notification on the main thread.
                        new ProgressUpdateTask().execute(item);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        };

        if (this.settings.getSettings() != null) {
            this.settings.getSettings();
        }

        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, so context, settings and the listener are set again.
        return START_STICKY;
    }

    /**
     * Creates a task for item.url and item.filePath with one automatic retry. It starts the task
     * when a slot below maxDownloads is free, otherwise queues it, then saves the item under the
     * task id. For example, with maxDownloads 3 and 3 active downloads the status is 4, and the
     * item waits until a completion passes it back through this method. item.fileName must not be
     * null, since it is used without a check.
     */
    public final void startDownload(DownloadItem item, boolean loadStore) {
        int id;
        // status 4: queued, status 0: downloading
        int status = (DownloadDatabase.getInstance(this.context).getActiveCount() >= this.settings.getSettings().maxDownloads) ? 4 : 0;
        if (status == 0) {
            BaseDownloadTask task = FileDownloader.getImpl().create(item.url);
            task.setPath(item.filePath, false);
            task.setCallbackProgressMinInterval(600);
            task.setMinIntervalUpdateSpeed(1000);
            task.setCallbackProgressTimes(2000);
            task.setAutoRetryTimes(1);
            task.setListener(this.downloadListener);
            // start() returns the task id under which the item is stored and its notification is
            // posted.
            id = task.start();
            if (this.settings.getSettings().notificationsEnabled) {
                // The foreground notification comes from the shared builder, so it shows whatever
                // the last update left there until this task's first progress callback.
                this.startForegroundNotification(id);
            }
        } else {
            BaseDownloadTask task = FileDownloader.getImpl().create(item.url);
            task.setPath(item.filePath, false);
            task.setCallbackProgressMinInterval(600);
            task.setMinIntervalUpdateSpeed(1000);
            task.setCallbackProgressTimes(2000);
            task.setAutoRetryTimes(1);
            task.setListener(this.downloadListener);
            // The queued task is not started here; its id comes from task.getId().
            id = task.getId();
            task.asInQueueTask().enqueue();
        }

        // Only %20 becomes a space; other escapes stay as they are.
        item.fileName = item.fileName.replace("%20", " ");
        item.downloadId = id;
        item.downloadStatus = status;
        item.timestamp = String.valueOf(System.currentTimeMillis());
        DownloadDatabase.getInstance(this.context).saveDownload(id, item, loadStore);
    }

    /**
     * On the very first call the builder has no title or text yet, so the foreground notification
     * starts with only its icon.
     */
    public final void startForegroundNotification(int id) {
        progressBuilder = this.getProgressBuilder();
        Notification notification = progressBuilder.build();
        this.startForeground(id, notification);
    }

    /**
     * Runs once per completed download. The background step saves the item with progress 100, and
     * the main-thread step swaps notifications and frees the slot. The id and path are copied into
     * fields in doInBackground because onPostExecute receives only the null result.
     */
    public class CompletionTask extends AsyncTask<DownloadItem, String, String> {
        public int downloadId = 0;
        public String filePath = "";

        @Override
        protected String doInBackground(DownloadItem... items) {
            DownloadItem item = items[0];
            try {
                this.filePath = item.filePath;
                this.downloadId = item.downloadId;
                // The stored item gets downloadId 0, while the save key stays the task id kept in
                // this.downloadId.
                item.downloadId = 0;
                item.progress = 100;
                DownloadDatabase.getInstance(D_DownloadService.this.context).saveDownload(this.downloadId, item, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                D_DownloadService.this.settings.getSettings();
                // Cancelled before showDownloadComplete posts under the same id; the reverse order
                // would remove the completion notification, and so would ending the foreground
                // with its notification below.
                D_DownloadService.this.notificationManager.cancel(this.downloadId);
                if (D_DownloadService.this.settings.getSettings().notificationsEnabled) {
                    D_DownloadService.this.showDownloadComplete(this.downloadId, this.filePath);
                }

                // The freed slot starts the oldest queued download (status 4).
                for (DownloadItem queued : DownloadDatabase.getInstance(D_DownloadService.this.context).getActiveDownloads()) {
                    if (queued.downloadStatus == 4) {
                        // startDownload checks the slot count again and creates a new task, so the
                        // queued item can be saved as queued once more rather than started.
                        startDownload(queued, true);
                        break;
                    }
                }

                // The foreground state ends only once nothing is active; detached, the completion
                // notification posted under the foreground id stays.
                if (DownloadDatabase.getInstance(D_DownloadService.this.context).getActiveCount() <= 0) {
                    D_DownloadService.this.stopForeground(STOP_FOREGROUND_DETACH);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs once per progress callback. doInBackground copies the item's values into fields and
     * saves it with a recomputed percent. onPostExecute then passes those fields to
     * updateProgressNotification on the main thread.
     */
    public class ProgressUpdateTask extends AsyncTask<DownloadItem, Void, Void> {

        public String fileName = "";
        public int downloadId = 0;
        public int downloadStatus = 0;
        public double totalBytes = 0d;
        public double downloadedBytes = 0d;

        @Override
        protected Void doInBackground(DownloadItem... params) {
            try {
                DownloadItem downloadItem = params[0];
                fileName = downloadItem.fileName;

                if (fileName.equals("")) {
                    // An empty fileName is replaced by the text after the last '/' in filePath,
                    // and the item is saved with that name.
                    downloadItem.fileName = downloadItem.filePath.substring(downloadItem.filePath.lastIndexOf("/") + 1);
                    fileName = downloadItem.fileName;
                }
                downloadedBytes = downloadItem.downloadedBytes;
                totalBytes = downloadItem.totalBytes;
                downloadId = downloadItem.downloadId;
                downloadStatus = downloadItem.downloadStatus;

                // With the doubles here, 512 of 2048 gives 25. A totalBytes of 0 gives Infinity
                // when any bytes are downloaded, cast to Integer.MAX_VALUE, or NaN when none are,
                // cast to 0.
                downloadItem.progress = (int) ((downloadedBytes / totalBytes) * 100.0D);
                DownloadDatabase.getInstance(context).saveDownload(downloadItem.downloadId, downloadItem, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The setting is read on the main thread each time, so turning notifications off takes
            // effect from the next callback.
            if (settings.getSettings().notificationsEnabled) {
                updateProgressNotification(fileName.replace("%20", " "), downloadId, downloadedBytes, totalBytes, downloadStatus);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

}
