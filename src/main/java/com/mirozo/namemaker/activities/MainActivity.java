package com.mirozo.namemaker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirozo.namemaker.fragement.MainLayoutFragment;

import app.talvoro.ui.StickerAdapter;

import data.StorageManager;

/**
 * Hosts the single-name previews (MainLayoutFragment) and saves a preview when asked.
 */
public class MainActivity extends AppCompatActivity implements StickerAdapter.StickerActionListener {
    public String savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainLayoutFragment()).commit();
        }
    }

    /**
     * Saves the preview frame as a JPEG in the save folder, then opens the share screen on it.
     */
    public class ExportTask extends AsyncTask<Void, Void, String> {
        public final FrameLayout frame;

        public ExportTask(FrameLayout frame) {
            this.frame = frame;
        }

        @Override
        public String doInBackground(Void... voids) {
            return "";
        }

        // Drawing a view has to run on the main thread, so the capture happens here
        @Override
        public void onPostExecute(String result) {
            savedPath = StorageManager.getInstance().saveImage(MainActivity.this, frame);
            if (savedPath.equals("")) {
                Toast.makeText(MainActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
                return;
            }
            StorageManager.getInstance().requestShare(MainActivity.this, new StorageManager.ShareCallback() {
                @Override
                public void onShare() {
                    StorageManager.shareStarted = true;
                    startActivity(new Intent(MainActivity.this, ShareImageActivity.class).setData(Uri.parse(savedPath)));
                }
            });
        }
    }
}
