/*
 * Serves as the share callback for this activity's save task: it flags the share as started in the
 * storage state and opens the share screen with the saved image path as the intent's data.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.mirozo.namemaker.activities.TalvoRoActivity;
import com.mirozo.namemaker.activities.ShareImageActivity;


import data.StorageManager;

public class TalvoRoShareListener implements StorageManager.ShareCallback
{
    public TalvoRoShareListener(final TalvoRoActivity.SaveImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void onShare() {
        StorageManager.shareStarted =true;
        final Intent setClass = new Intent().setClass(this.owner.activity, ShareImageActivity.class);
        // The saved path becomes the intent's data Uri as written, with no scheme added.
        setClass.setData(Uri.parse(this.owner.activity.savedPath));
        System.out.println("DD->Imagepath:" + Uri.parse(this.owner.activity.savedPath));
        this.owner.activity.startActivity(setClass);
    }

    public final TalvoRoActivity.SaveImageTask owner;
}
