package app.download.models;

/**
 * One home-screen shortcut, a row of maindatabase.db (Historytable).
 */
public class ShortcutItem {
    public int id;
    public String title;
    public String url;
    public String thumb;
    public int type;
    public int deleteFlag;

    public ShortcutItem(int id, String title, String url, String thumb, int type, int deleteFlag) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.type = type;
        this.deleteFlag = deleteFlag;
    }
}
