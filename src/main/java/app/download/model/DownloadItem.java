package app.download.model;

/**
 * One download and its record in the download store. downloadStatus: 0 downloading, 1 paused,
 * 4 queued; a finished download is saved with downloadId 0 and progress 100.
 */
public class DownloadItem {
    public int downloadId;
    public String fileName;
    public String thumbnail;
    public String url;
    public int downloadStatus;
    public double downloadedBytes;
    public double totalBytes;
    public int progress;
    public int percent;
    /** Download speed in KB/s as the downloader reports it. */
    public int speed;
    public int type;
    public String filePath;
    public String timestamp;

    public DownloadItem(int downloadId, String fileName, String thumbnail, String url, int downloadStatus,
                        double downloadedBytes, double totalBytes, int progress, int percent, int speed,
                        int type, String filePath, String timestamp) {
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.thumbnail = thumbnail;
        this.url = url;
        this.downloadStatus = downloadStatus;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.progress = progress;
        this.percent = percent;
        this.speed = speed;
        this.type = type;
        this.filePath = filePath;
        this.timestamp = timestamp;
    }
}
