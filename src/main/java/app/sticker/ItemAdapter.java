package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView.TouchActivity;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The frame list's adapter: one row per item showing its preview. A tap downloads the item's zip
 * into the temp zip folder with TouchActivity.ZipDownloadTask, which unpacks it into
 * TouchActivity.folder and shows the frame.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public final List<ItemInfo> items = new ArrayList<>();

    /**
     * A row of items_sticker.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imgStickerItem);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ItemInfo item = items.get(position);
        Context context = holder.itemView.getContext();
        Glide.with(context).load(item.preview).placeholder(R.drawable.preview_square).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zip is saved as <selectedPath>/<zip name> and unpacked next to itself into
                // the same path without ".zip", which is where the layers are loaded from.
                Global.selectedPath = Global.getTempZipFile(v.getContext()).getAbsolutePath();
                TouchActivity.folder = Global.selectedPath + File.separator + Global.getFileName(item.bg).replace(".zip", "");
                TouchActivity.mPDialog.show();
                new TouchActivity.ZipDownloadTask().execute(new String[]{item.bg});
            }
        });
    }
}
