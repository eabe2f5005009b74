/*
 * Picks a photo in two steps inside one activity. onCreate reloads the device pictures into the
 * shared Global instance and shows a folder list whose rows line up by position with
 * global.folderIds. Tapping a row loads that bucket into images and swaps the content view to a
 * three-column grid. Tapping a picture returns its path, width and height with RESULT_OK and
 * finishes. The grid's adapter reads the images field on every call, so the field is replaced
 * before notifyDataSetChanged.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.PhotoGallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.bumptech.glide.Glide;

import gallery.ImageItem;

import java.util.ArrayList;

/**
 * The photo picker: lists the device's picture folders, shows the pictures of the tapped folder
 * and returns the tapped picture's path ("imgUrl"), "width" and "height".
 */
public class PhotoSelectionActivity extends AppCompatActivity {
    public ListView folderList;
    public GridView imageGrid;
    /**
     * Pictures of the selected bucket as ImageItem objects; empty until a folder row is tapped.
     */
    public ArrayList<Object> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final Global global = Global.instance;
        // Read afresh on every open, so pictures taken since the app started are listed too.
        global.loadImages();
        ArrayList<String> folderNames = new ArrayList<>();
        for (String bucketId : global.folderIds) {
            ArrayList<Object> bucket = global.getImagesForBucket(bucketId);
            // Each bucket needs at least one ImageItem, since its first item supplies the folder
            // name; a row reads like "Camera (42)".
            folderNames.add(((ImageItem) bucket.get(0)).bucketName + " (" + bucket.size() + ")");
        }
        this.folderList = new ListView(this);
        this.folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folderNames));
        this.folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes global.folderIds directly, which holds because folderNames was
                // built in that same order.
                global.selectedBucketId = global.folderIds.get(position);
                images = global.getImagesForBucket(global.selectedBucketId);
                ((BaseAdapter) imageGrid.getAdapter()).notifyDataSetChanged();
                // The folder list is replaced by the grid, not stacked under it.
                setContentView(imageGrid);
            }
        });
        // Built before any row can be tapped, so imageGrid is already set when the click listener
        // above runs.
        this.imageGrid = new GridView(this);
        this.imageGrid.setNumColumns(3);
        this.imageGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as it is; only a new cell gets its square size and
                // crop mode.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    // Cells are a third of the screen width, e.g. 360 px square on a 1080 px wide
                    // screen.
                    int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                    imageView = new ImageView(PhotoSelectionActivity.this);
                    imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Glide.with(PhotoSelectionActivity.this).load(((ImageItem) images.get(position)).path).into(imageView);
                return imageView;
            }
        });
        this.imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = (ImageItem) images.get(position);
                Intent intent = new Intent();
                intent.putExtra("imgUrl", item.path);
                // width and height are unboxed to int for the extras; Act_Firstscreen reads only
                // "imgUrl".
                intent.putExtra("width", item.width.intValue());
                intent.putExtra("height", item.height.intValue());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setContentView(this.folderList);
    }
}
