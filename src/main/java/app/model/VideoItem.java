package app.model;

import java.io.Serializable;

/**
 * One video file as MediaStore lists it; the player receives a list of these.
 */
public class VideoItem implements Serializable {
    public long id;
    public String title;
    public String displayName;
    public String dateAdded;
    public String duration;
    public String resolution;
    public long size;
    public String sizeText;
    public String path;
    public String mimeType;
    public Object thumbnail;
}
