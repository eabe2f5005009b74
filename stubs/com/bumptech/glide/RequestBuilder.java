// Stand-in for Glide's RequestBuilder: into() decodes a local file (path, "file://" string or file
// Uri) with BitmapFactory at once and shows it; anything else shows the placeholder.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestBuilder {
    private Object model;
    private int placeholder;

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    /** There is no cache; accepted and ignored. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** There is no cache; accepted and ignored. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public void into(ImageView view) {
        String path = null;
        if (model instanceof Uri && "file".equals(((Uri) model).getScheme())) {
            path = ((Uri) model).getPath();
        } else if (model instanceof String) {
            String s = (String) model;
            path = s.startsWith("file://") ? Uri.parse(s).getPath() : s.startsWith("/") ? s : null;
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // resource 0 (no placeholder) clears the view
            view.setImageResource(placeholder);
        }
    }
}
