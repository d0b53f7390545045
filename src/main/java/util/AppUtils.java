package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Small helpers shared by the screens: display metrics and image loading.
 */
public class AppUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    // Loads a drawable resource into the view through Glide, the app's image loader
    public static void loadImage(Context context, int drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }
}
