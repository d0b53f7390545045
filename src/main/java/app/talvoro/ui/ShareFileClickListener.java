package app.talvoro.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareFileClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;

    public final int position;



    @Override
    public void onClick(View v) {

        // The authority is the package name plus ".provider" and has to match a declared
        // FileProvider whose paths cover this file; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", new File(adapter.paths.get(this.position)));

        Intent intent = new Intent("android.intent.action.SEND");

        intent.setType("image/*");

        intent.putExtra("android.intent.extra.STREAM", uri);

        // The flag grants the receiving app read access to the content URI. Without it, the target
        // cannot open the image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // createChooser makes the user pick the target app every time instead of using a default.
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share image using.."));

    }



    public ShareFileClickListener(ImageListAdapter imageListAdapter, int i) {

        this.adapter = imageListAdapter;

        this.position = i;

    }

}
