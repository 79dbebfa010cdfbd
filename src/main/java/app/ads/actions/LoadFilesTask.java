/*
 * Background task that rebuilds WhatsappActivity.items from the WhatsApp status documents.
 * onPreExecute runs on the UI thread and shows the loader while hiding the list, permission and
 * empty views. doInBackground then fills a new items list on a worker thread with one FileEntry
 * per sorted document URI. onPostExecute schedules DelayedLaunchRunnable, passing it this task,
 * one second later. The activity's items list and this task's files array are both written during
 * the background step.
 */
package app.ads.actions;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.FileEntry;
import app.sort.DocumentSortComparator;
import app.tasks.DelayedLaunchRunnable;

public final class LoadFilesTask extends AsyncTask {
    public DocumentFile[] files;
    public final WhatsappActivity activity;

    public LoadFilesTask(WhatsappActivity whatsappActivity) {
        super();
        this.activity = whatsappActivity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        this.files = null;
        WhatsappActivity whatsappActivity = this.activity;
        // items is replaced before the fetch, so a null result leaves a fresh empty list rather
        // than the previous entries.
        whatsappActivity.items = new ArrayList<>();
        this.files = whatsappActivity.getWhatsAppFiles();
        // getWhatsAppFiles returns null when the folder is gone or no longer granted; the list
        // then stays empty. The order comes from DocumentSortComparator mode 2.
        if (this.files == null) {
            return null;
        }
        Arrays.sort(this.files, new DocumentSortComparator(this, 2));
        int i = 0;
        while (true) {
            DocumentFile[] files = this.files;
            // The loop ends only through this bound check, returning null because the task's
            // result is unused; with zero documents it returns on the first pass.
            if (i >= files.length) {
                return null;
            }
            // Skip the .nomedia marker file.
            if (!files[i].getUri().toString().contains(".nomedia")) {
                whatsappActivity.items.add(new FileEntry(this.files[i].getUri().toString()));
            }
            i++;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // The Handler is created on the thread running onPostExecute, the UI thread, so the
        // runnable also runs there after 1000 ms.
        new Handler().postDelayed(new DelayedLaunchRunnable(this, 8), 1000);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        WhatsappActivity whatsappActivity = this.activity;
        whatsappActivity.loaderLayout.setVisibility(View.VISIBLE);
        whatsappActivity.recyclerView.setVisibility(View.GONE);
        whatsappActivity.permissionLayout.setVisibility(View.GONE);
        whatsappActivity.emptyLayout.setVisibility(View.GONE);
    }
}
