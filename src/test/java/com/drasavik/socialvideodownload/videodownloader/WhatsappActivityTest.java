/*
 * Robolectric tests that run WhatsappActivity and VideoPreviewStatusActivity against
 * StatusTreeProvider. setUp writes four files with chosen modification times into a cache folder
 * and serves it as the status tree. Each test then either grants the tree through the folder
 * picker or stores its URI before launch through listed. It then checks the listed order, saving
 * ticked statuses, select-all and the preview's share, repost and delete. AsyncTasks run inline
 * and the main looper is idled, so loading has finished before any assertion.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.FileEntry;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {
    /**
     * Tree URI from serve; it is either returned as the picker result or stored in preferences
     * before launch.
     */
    private Uri tree;

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask on the calling thread, so with idle() the loading and its posted
        // results finish before the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statuses");
        dir.mkdirs();
        // Times give newest-first b.mp4 (3000), c.jpg (2000), a.jpg (1000). ".nomedia" is newest
        // (4000) and must still not be listed.
        write(new File(dir, "a.jpg"), "A", 1000);
        write(new File(dir, "b.mp4"), "B", 3000);
        write(new File(dir, "c.jpg"), "C", 2000);
        write(new File(dir, ".nomedia"), "", 4000);
        tree = StatusTreeProvider.serve(dir);
    }

    /**
     * The one-letter contents let the save tests check that the copied bytes match the source.
     */
    static void write(File file, String text, long modified) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        file.setLastModified(modified);
    }

    /**
     * Runs every main-looper task posted up to one second ahead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen after the status folder was granted on an earlier run. */
    private WhatsappActivity listed() {
        // commit writes synchronously, so the stored URI is in place before setup runs onCreate;
        // the key must match the one the activity reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("wa_tree_uri", tree.toString()).commit();
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        idle();
        return activity;
    }

    private static List<String> paths(List<FileEntry> entries) {
        List<String> paths = new ArrayList<>();
        for (FileEntry entry : entries) {
            // path holds the document URI string, as the expected lists built from documentUri
            // show.
            paths.add(entry.path);
        }
        return paths;
    }

    private static void tick(WhatsappActivity activity, int position) {
        // The row must be laid out; findViewHolderForAdapterPosition gives null for a position not
        // on screen.
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void grantedFolderListsEveryStatusNewestFirst() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Both the installed package and a mounted primary volume are in place before the activity
        // is built. Without the package the allow button only shows a toast, as the install test
        // checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();

        activity.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // 101 is the request code the result below has to come back under.
        assertEquals(101, picker.requestCode);
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The initial URI percent-encodes the tree id: ':' becomes %3A and '/' becomes %2F.
        assertTrue(initial.toString(), initial.toString().endsWith("/document/primary%3AWhatsApp%2FMedia%2F.Statuses"));

        // Delivered as the result of the picker request just captured; idle lets the listing
        // finish.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        idle();

        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(activity).getString("wa_tree_uri", ""));
        List<String> expected = new ArrayList<>();
        // Order follows the modification times 3000 > 2000 > 1000.
        for (String name : new String[]{"b.mp4", "c.jpg", "a.jpg"}) {
            expected.add(StatusTreeProvider.documentUri(name).toString());
        }
        assertEquals(expected, paths(activity.items));
        // Three rows, not four, because ".nomedia" is left out.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.permissionLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void statusFolderGoneSinceTheGrantLeavesTheListEmpty() {
        WhatsappActivity activity = listed();
        // Removes the granted folder while the stored URI stays in preferences.
        for (File file : StatusTreeProvider.root.listFiles()) {
            file.delete();
        }
        StatusTreeProvider.root.delete();

        // A request code other than the picker's 101, with null data; the list must still come out
        // empty.
        activity.onActivityResult(10, 10, null);
        assertTrue(activity.items.isEmpty());
        // A fresh launch with the stale URI must show the empty layout.
        WhatsappActivity reopened = listed();
        assertTrue(reopened.items.isEmpty());
        assertEquals(View.VISIBLE, reopened.emptyLayout.getVisibility());
    }

    @Test
    public void withoutWhatsAppTheGrantAndOpenButtonsAskToInstallIt() {
        // Robolectric resets the package manager between tests, so WhatsApp is not installed here.
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();

        activity.findViewById(R.id.btn_allow).performClick();
        assertEquals("Please Install WhatsApp For Download Status!!!!!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_wh).performClick();
        assertEquals("Please install WhatsApp App", ShadowToast.getTextOfLatestToast());
        // Neither tap may start the picker or any other activity for a result.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void savingTheTickedImageAndVideoCopiesThemIntoTheAppFolders() throws Exception {
        WhatsappActivity activity = listed();
        // Saves land under Download/<app name>, in Videos or Images by type.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Download/" + activity.getString(R.string.app_name));

        // With nothing ticked, download shows no toast and creates no folder.
        activity.findViewById(R.id.iv_download).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(appDir.exists());

        // Under newest-first order, positions 0 and 2 are b.mp4 and a.jpg; c.jpg at position 1
        // stays unticked.
        tick(activity, 0);
        tick(activity, 2);
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
        activity.findViewById(R.id.iv_download).performClick();

        assertEquals("B", new String(Files.readAllBytes(new File(appDir, "Videos/b.mp4").toPath()), StandardCharsets.UTF_8));
        assertEquals("A", new String(Files.readAllBytes(new File(appDir, "Images/a.jpg").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(appDir, "Images/c.jpg").exists());
        // After a save the toast shows, the selection is cleared and the options bar hides.
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.selectedItems.isEmpty());
        assertEquals(View.GONE, activity.optionLayout.getVisibility());

        // The saved rows are unticked, so the next save takes only the row ticked for it.
        idle();
        for (int position = 0; position < 3; position++) {
            RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
            assertFalse(((CompoundButton) holder.itemView.findViewById(R.id.checkbox)).isChecked());
        }
        // Deleting the first copies shows whether the second save copies them again.
        new File(appDir, "Videos/b.mp4").delete();
        new File(appDir, "Images/a.jpg").delete();
        // Position 1 is c.jpg.
        tick(activity, 1);
        activity.findViewById(R.id.iv_download).performClick();

        assertEquals("C", new String(Files.readAllBytes(new File(appDir, "Images/c.jpg").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(appDir, "Videos/b.mp4").exists());
        assertFalse(new File(appDir, "Images/a.jpg").exists());
    }

    @Test
    public void selectAllTicksEveryStatus() {
        WhatsappActivity activity = listed();

        // The box is marked pressed before the click, as during a real tap.
        activity.selectAllCheckBox.setPressed(true);
        activity.selectAllCheckBox.performClick();

        assertEquals(3, activity.selectedItems.size());
        assertEquals(View.VISIBLE, activity.optionLayout.getVisibility());
    }

    @Test
    public void statusPreviewOpensOnTheTappedStatusSharesRepostsAndDeletesIt() {
        WhatsappActivity activity = listed();
        // Position 1 is c.jpg, so the preview must open on item 1 and act on that document.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewStatusActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("", open.getStringExtra("file_download"));

        // Built from the captured intent, so the preview gets the same extras the list sent.
        VideoPreviewStatusActivity preview = Robolectric.buildActivity(VideoPreviewStatusActivity.class, open).setup().get();
        assertEquals(1, preview.viewPager.getCurrentItem());
        Uri status = StatusTreeProvider.documentUri("c.jpg");

        preview.findViewById(R.id.iv_Share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(status, share.getParcelableExtra(Intent.EXTRA_STREAM));
        preview.findViewById(R.id.ll_repost).performClick();
        assertEquals("com.whatsapp", shadowOf(preview).getNextStartedActivity().getPackage());

        preview.findViewById(R.id.ll_delete).performClick();
        // Deleting needs the confirm button in the dialog; the file goes through the provider's
        // call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        assertFalse(new File(StatusTreeProvider.root, "c.jpg").exists());
        // Three statuses less the deleted one leave two.
        assertEquals(2, preview.mediaItems.size());
    }
}
