/*
 * Drives PreviewActivity with the extras its callers send: a parcelable MediaItem list under
 * "images", plus "position", "statusdownload" and "isWApp". The tests check the share, delete and
 * save actions on the shown item. Files are made under Robolectric's external storage or the app
 * cache before the activity is built. Each test clicks an action row and confirms any dialog
 * through ShadowDialog, then checks the file system, the latest toast and whether the activity is
 * finishing. The third test serves its items as documents from StatusTreeProvider instead of plain
 * file paths.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaItem;

/** The preview the Facebook, Instagram and Pinterest grids open (extras as PreviewIntentCallback sends them). */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /** FileProvider keeps its roots in a static cache; Robolectric gives each test another external storage. */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField finds the field whatever its access, and setAccessible lets get(null)
        // read it; the argument is null because the field is static.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void sharesTheShownFileThroughFileProviderAndDeletesIt() throws Exception {
        // Called first so the provider rebuilds its roots from this test's storage rather than
        // reusing roots cached by an earlier test.
        forgetFileProviderRoots();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/All VideoDownloaders/Facebook/Video");
        dir.mkdirs();
        File clip = new File(dir, "1.mp4");
        clip.createNewFile();
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(clip.getAbsolutePath(), clip.getName()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("images", items).putExtra("position", 0).putExtra("statusdownload", "download");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        // A statusdownload of "download" hides the save row; the save test shows it with an empty
        // value and isWApp set.
        assertEquals(View.GONE, preview.saveLayout.getVisibility());

        preview.shareLayout.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.drasavik.socialvideodownload.videodownloader.provider", stream.getAuthority());

        preview.deleteLayout.performClick();
        // Delete first opens a confirmation dialog. Only its btn_delete removes the file, shows
        // the toast and finishes this one-item preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        assertFalse(clip.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveCopiesTheShownFileIntoTheStatusFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/All VideoDownloaders/Instagram/Image");
        dir.mkdirs();
        File photo = new File(dir, "2.jpg");
        // Three known bytes are written so that a copy of length 3 shows the contents were copied,
        // not just an empty file created under the same name.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(photo.getAbsolutePath(), photo.getName()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("images", items).putExtra("statusdownload", "").putExtra("isWApp", true);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, preview.saveLayout.getVisibility());

        preview.saveLayout.performClick();

        File saved = new File(app.download.DownloadUtils.WHATSAPP_DIR, "2.jpg");
        assertEquals(3, saved.length());
        assertEquals(preview.getString(R.string.status_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentTheProviderRefusesToDeleteStaysInThePreview() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statuses");
        dir.mkdirs();
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            new File(dir, name).createNewFile();
        }
        // The items are document URIs from StatusTreeProvider serving this cache folder rather
        // than file paths, so deletion goes through the provider.
        StatusTreeProvider.serve(dir);
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            items.add(new MediaItem(StatusTreeProvider.documentUri(name).toString(), name));
        }
        // With deletes refused, the confirmed delete fails: a.jpg stays on disk, both entries stay
        // in mediaItems, and the preview stays open.
        StatusTreeProvider.refuseDeletes = true;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putParcelableArrayListExtra("images", items).putExtra("statusdownload", "");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();

        preview.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        assertTrue(new File(dir, "a.jpg").exists());
        assertEquals(2, preview.mediaItems.size());
    }
}
