/*
 * Acts as the share callback for the couple-name save task: once sharing can begin, it raises the
 * shared storage flag and opens the share screen with the saved image path as the intent's data.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.mirozo.namemaker.activities.TalvoroEditImageActivity;
import com.mirozo.namemaker.activities.ShareImageActivity;


import data.StorageManager;

public class EditCoupleShareListener implements StorageManager.ShareCallback
{
    public EditCoupleShareListener(final TalvoroEditImageActivity.SaveImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onShare() {
        // The static flag is set first, so it already reads true when the share screen is
        // launched.
        StorageManager.shareStarted = true;
        final Intent setClass = new Intent().setClass(this.owner.activity, ShareImageActivity.class);
        setClass.setData(Uri.parse(this.owner.activity.savedImagePath));
        System.out.println("DD->Imagepath:" + Uri.parse(this.owner.activity.savedImagePath));
        this.owner.activity.startActivity(setClass);
    }

    public final TalvoroEditImageActivity.SaveImageTask owner;
}
