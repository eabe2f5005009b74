/*
 * Feeds an adapter-backed view with stickers that need no download: every row hides the download
 * icon, shows the path's image through Glide with a placeholder, and on tap passes that same path
 * to the listener, which must be an Activity_Square.
 */
package app.sticker2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    public Context context;
    public int layout;
    public ImageView downloadIcon;
    public ImageView itemImage;
    public ArrayList<String> paths;
    public StickerListener listener;

    public StickerAdapter(Context context, int layout, ArrayList<String> paths, StickerListener listener) {
        this.context = context;
        this.layout = layout;
        this.listener = listener;
        this.paths = paths;

        File f = new File(Global.getStickerDir(this.context).toString());
        if (!f.exists()) {
            f.mkdirs();
        }

    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /**
     * getItem and getItemId return fixed values; each row's path lives in its image's tag instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call, and the recycled view is ignored.
        View row = inflater.inflate(layout, viewGroup, false);
        downloadIcon = row.findViewById(R.id.img_dowenoad);
        itemImage = row.findViewById(R.id.imgStickerItem);
        // Hidden for every row, unlike in DownloadStickerAdapter, since these paths are used as
        // they are.
        downloadIcon.setVisibility(View.GONE);
        // The tag carries the path to the click handler, which hands it unchanged to
        // addStickerFromFile.
        itemImage.setTag(paths.get(i));
        Glide.with(context).load(paths.get(i)).placeholder(R.drawable.preview_square).into(itemImage);
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = v.getTag().toString();
                ((Activity_Square) listener).addStickerFromFile(path);
            }
        });
        return row;
    }
}
