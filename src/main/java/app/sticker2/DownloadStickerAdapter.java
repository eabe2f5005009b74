/*
 * Feeds an adapter-backed view with remote sticker images and saves each one into Global's sticker
 * directory the first time it is tapped. getView marks rows whose file is not yet on disk with the
 * download icon, loads the preview through Glide and stores the path in the image's tag for the
 * click handler. A tap on a sticker already on disk hands its local path straight to the listener,
 * which must be an Activity_Square. A tap on a missing one shows a blocking ProgressDialog and
 * starts a DownloadTask. That task writes the file in the background, and its onPostExecute
 * dismisses the shared progressDialog field before passing the saved file on.
 */
package app.sticker2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Activity_Square;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;
import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.bumptech.glide.Glide;

import compat.ContextExecutors;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadStickerAdapter extends BaseAdapter {
    public Context context;
    public int layout;
    /**
     * Set by the click handler just before a DownloadTask starts, and dismissed by that task's
     * onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Overwritten on each getView call, so these hold the views of the row built last.
     */
    public ImageView downloadIcon;
    public ImageView itemImage;
    /**
     * One row per entry; each path is both the Glide source and the download URL.
     */
    public ArrayList<String> paths;
    public StickerListener listener;

    /**
     * Creates the sticker directory up front so later existence checks and writes have a folder.
     */
    public DownloadStickerAdapter(Context context, int layout, ArrayList<String> paths, StickerListener listener) {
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
     * getItem and getItemId return fixed values; a row's path lives only in its image's tag.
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
        // A new row is inflated on every call and the recycled view is not reused, which the
        // ViewHolder lint suppression covers.
        View row = inflater.inflate(layout, viewGroup, false);
        downloadIcon = row.findViewById(R.id.img_dowenoad);
        itemImage = row.findViewById(R.id.imgStickerItem);

        String currentPath = paths.get(i);
        // The download icon shows only while no file named after this path sits in the sticker
        // directory.
        String desFile = Global.getStickerDir(context).getAbsolutePath() + File.separator + Global.getFileName(currentPath);
        File file = new File(desFile);
        if (!file.exists()) {
            downloadIcon.setVisibility(View.VISIBLE);
        } else {
            downloadIcon.setVisibility(View.GONE);
        }

        // The click handler reads the path back from this tag instead of capturing i.
        itemImage.setTag(paths.get(i));
        Glide.with(context).load(paths.get(i)).placeholder(R.drawable.preview_square).into(itemImage);
        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = v.getTag().toString();
                // The directory is created again here in case it was removed after the adapter was
                // built.
                File f = new File(Global.getStickerDir(context).toString());
                if (!f.exists()) {
                    f.mkdirs();
                }
                String filepathFile = Global.getStickerDir(context).toString() + File.separator + Global.getFileName(path);
                File file = new File(filepathFile);
                // For a file already on disk, the listener gets the absolute path built from the
                // text after the last '/' in the path.
                if (!file.exists()) {
                    if (!Global.isNetworkAvailable(context)) {
                        // Without a network, a NoInternetToast task is handed to the context's
                        // executor and nothing is downloaded.
                        ContextExecutors.getExecutor(context).execute(new NoInternetToast(DownloadStickerAdapter.this));
                    } else {
                        // The dialog can't be cancelled, so the user waits until onPostExecute
                        // dismisses it, whether the download worked or not.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        new DownloadTask().execute(new String[]{path});
                    }
                } else {
                    ((Activity_Square) listener).addStickerFromFile(Global.getStickerDir(context).getAbsolutePath() + "/" + path.substring(path.lastIndexOf('/') + 1));
                }
            }
        });
        return row;
    }

    /**
     * Raw AsyncTask: the path arrives as a String[] inside the Object[] params, and the result is
     * the saved file name or null.
     */
    public class DownloadTask extends AsyncTask {
        public URL url;
        public StringBuilder sb;
        /**
         * Kept as a field so onPostExecute can build the local path from the name
         * Global.getFileNameFromUrl gives for the URL.
         */
        public String fileName;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                url = new URL(((String[]) params)[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // The content is read from a fresh stream of the URL, buffered in 8 KB, and copied
                // 1 KB at a time.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                File stickerDir = new File(Global.getStickerDir(context).toString());
                if (!stickerDir.exists()) {
                    stickerDir.mkdirs();
                }
                sb = new StringBuilder();
                sb.append(Global.getStickerDir(context).toString());
                sb.append(File.separator);
                sb.append(Global.getFileNameFromUrl(url));
                fileName = Global.getFileNameFromUrl(url);
                File file = new File(sb.toString());
                // Any older file at the target is removed first so the copy starts from an empty
                // file.
                if (file.isFile()) {
                    file.delete();
                }
                OutputStream output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // A non-null return is what tells onPostExecute the download finished.
                return fileName;
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // A partial file would later count as downloaded, so it goes.
                if (sb != null) {
                    new File(sb.toString()).delete();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            // This runs on the UI thread after every attempt; only a finished download, whose
            // name doInBackground returns, is passed to the activity, and a failed one is told.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (object != null) {
                ((Activity_Square) listener).addStickerFromFile(Global.getStickerDir(context).getAbsolutePath() + "/" + fileName);
            } else {
                Toast.makeText(context, "Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
