package models;

/**
 * One app of a promo list ("more apps"), as the promo JSON describes it.
 */
public class AppItem {
    public String appName;
    public String appLink;
    public String iconUrl;
    public String rating;
    public String detail;
}
