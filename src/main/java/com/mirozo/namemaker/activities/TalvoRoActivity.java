package com.mirozo.namemaker.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirozo.namemaker.fragement.TalvoRoFragment;

import app.listeners.TalvoRoShareListener;
import app.talvoro.ui.TalvoRoAdapter;

import data.StorageManager;

/**
 * Hosts the couple-name previews (TalvoRoFragment) and saves a preview when asked.
 */
public class TalvoRoActivity extends AppCompatActivity implements TalvoRoAdapter.TalvoRoListener {
    public String savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TalvoRoFragment()).commit();
        }
    }

    /**
     * Saves the preview frame as a JPEG in the save folder, then hands over to TalvoRoShareListener.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final TalvoRoActivity activity = TalvoRoActivity.this;
        public final FrameLayout frame;

        public SaveImageTask(FrameLayout frame) {
            this.frame = frame;
        }

        @Override
        public String doInBackground(Void... voids) {
            return "";
        }

        // Drawing a view has to run on the main thread, so the capture happens here
        @Override
        public void onPostExecute(String result) {
            savedPath = StorageManager.getInstance().saveImage(activity, frame);
            if (savedPath.equals("")) {
                Toast.makeText(activity, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                return;
            }
            StorageManager.getInstance().requestShare(activity, new TalvoRoShareListener(this));
        }
    }
}
