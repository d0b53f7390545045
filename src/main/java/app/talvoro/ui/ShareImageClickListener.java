/*
 * Opens ShareImageActivity for one image from an ImageListAdapter. It passes that image's path as
 * the intent data.
 */
package app.talvoro.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirozo.namemaker.activities.ShareImageActivity;

public class ShareImageClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;

    public final int position;



    @Override
    public void onClick(View v) {

        Intent intent = new Intent().setClass(this.adapter.context, ShareImageActivity.class);

        // The raw file path is parsed as is, e.g. "/sdcard/a.png" becomes a URI with no scheme,
        // which the activity reads back via getData.
        intent.setData(Uri.parse(adapter.paths.get(this.position)));

        adapter.context.startActivity(intent);

    }



    public ShareImageClickListener(ImageListAdapter imageListAdapter, int i) {

        this.adapter = imageListAdapter;

        this.position = i;

    }

}
