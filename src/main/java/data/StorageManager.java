package data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mirozo.namemaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The folder saved images go to, and the hand-offs before a screen opens (run) and after an image
 * is saved (requestShare).
 */
public class StorageManager {

    public interface ShareCallback {
        default void onDone() {
        }

        default void onShare() {
        }
    }

    /**
     * Set by the share listeners just before the share screen is started.
     */
    public static boolean shareStarted;

    private static StorageManager instance;

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    // Makes sure the save folder exists before any screen lists or writes it
    public void init(Context context) {
        new File(getPath(context)).mkdirs();
    }

    public void run(Activity activity, ShareCallback callback) {
        callback.onDone();
    }

    public void requestShare(Activity activity, ShareCallback callback) {
        callback.onShare();
    }

    // Pictures/<app name> on external storage, the root the FileProvider shares from
    public String getPath(Context context) {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name)).getAbsolutePath();
    }

    /**
     * Draws the laid-out frame into a JPEG in the save folder and registers it with MediaStore.
     * Returns its path, or "" when the file could not be written.
     */
    public String saveImage(Activity activity, FrameLayout frame) {
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File folder = new File(getPath(activity));
        folder.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.d("StorageManager", "savePhoto: " + e.getMessage());
            return "";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Toast.makeText(activity, "Save Image", Toast.LENGTH_SHORT).show();
        return file.getAbsolutePath();
    }
}
