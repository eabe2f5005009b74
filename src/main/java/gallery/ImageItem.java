package gallery;

/**
 * One picture from the device's media store, as Global.loadImages groups it by folder.
 */
public class ImageItem {
    public String path;
    public String bucketName;
    public Integer width;
    public Integer height;
    public int count;
}
