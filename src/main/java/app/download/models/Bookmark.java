package app.download.models;

/**
 * One bookmarked page, a row of bookmarktable.
 */
public class Bookmark {
    public int id;
    public String title;
    public String url;
    public String thumb;
    public int type;
    public int deleteFlag;

    public Bookmark(int id, String title, String url, String thumb, int type, int deleteFlag) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumb = thumb;
        this.type = type;
        this.deleteFlag = deleteFlag;
    }
}
