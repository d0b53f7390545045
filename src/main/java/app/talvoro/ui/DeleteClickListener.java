/*
 * Shows a confirmation dialog for deleting the image at one position of an ImageListAdapter. On
 * confirm it deletes the file if it exists, removes its path from the adapter's list, sends a
 * media scan broadcast for the file and refreshes the list. On cancel, or a touch outside the
 * dialog, nothing changes.
 */
package app.talvoro.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mirozo.namemaker.R;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;

    public final int position;



    @Override
    public void onClick(View v) {

        // The dialog is built on the adapter's context, so it needs a context that can show
        // windows.
        Dialog delete = new Dialog(this.adapter.context, R.style.WideDialog);

        // The title is hidden. It must be requested before setContentView, or Android throws.
        delete.requestWindowFeature(Window.FEATURE_NO_TITLE);

        delete.setContentView(R.layout.delete_dialog);

        // A transparent window background leaves the dialog's visible shape to the inflated
        // layout.
        delete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete.setCanceledOnTouchOutside(true);

        ((TextView) delete.findViewById(R.id.delete_yes)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The path is read before the removal below, so the file and the list entry refer
                // to the same item.
                File file = new File(DeleteClickListener.this.adapter.paths.get(DeleteClickListener.this.position));

                if (file.exists()) {

                    file.delete();

                }

                // Removing shifts every later path down by one, so positions held by other
                // listeners go stale until the refresh below rebinds the rows.
                DeleteClickListener.this.adapter.paths.remove(DeleteClickListener.this.position);

                // The broadcast carries the deleted file's URI so the media scanner rescans that
                // path.
                DeleteClickListener.this.adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));

                DeleteClickListener.this.adapter.notifyDataSetChanged();

                // The toast appears only when this delete removed the last remaining image.
                if (DeleteClickListener.this.adapter.paths.size() == 0 ) {

                    Toast.makeText(DeleteClickListener.this.adapter.context, "No Image Found..", Toast.LENGTH_SHORT).show();

                }

                delete.dismiss();

            }

        });

        ((TextView) delete.findViewById(R.id.delete_no)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                delete.dismiss();

            }

        });

        delete.show();

    }



    public DeleteClickListener(ImageListAdapter imageListAdapter, int i) {

        this.adapter = imageListAdapter;

        this.position = i;

    }

}
