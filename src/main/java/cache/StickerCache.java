package cache;

import java.util.ArrayList;

/**
 * The sticker list the editor's sticker dialog shows: file paths offline, addresses online.
 */
public class StickerCache {
    public static ArrayList<String> paths;
}
