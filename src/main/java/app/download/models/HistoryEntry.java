package app.download.models;

/**
 * One row of history.db (Historytable): a page the browser visited.
 */
public class HistoryEntry {
    public int id;
    public String title;
    public String url;
    public String thumb;
    public int type;
    public int deleteFlag;

    public HistoryEntry(int id, String title, String url, String thumb, int type, int deleteFlag) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.type = type;
        this.deleteFlag = deleteFlag;
    }
}
