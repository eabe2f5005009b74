package app.sticker;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads a JSON object from an address.
 */
public class JsonFetcher {

    /**
     * Returns the JSON object read from the address, or null when the address can't be opened or
     * read or its text is no JSON object.
     */
    public JSONObject fetchJson(String url) {
        try {
            InputStream input = new URL(url).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            while ((count = input.read(data)) != -1) {
                out.write(data, 0, count);
            }
            input.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
