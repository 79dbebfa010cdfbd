/*
 * Checks the gallery's saved-status pages against real files. setUp creates two images and one
 * video under the app's Download folder, reaches MyGalleryActivity through WhatsappActivity's
 * button, and open() picks out the PhotosFragment and WhatsAppVideoFragment children of
 * StatusTabsFragment. AsyncTask work runs inline and idle() advances the main looper by a second,
 * so the lists are filled before any assertion. Tests compare list counts, empty-state visibility
 * and files left on disk after refresh, select-all and delete, and follow a photo into
 * VideoPreviewStatusActivity to share and delete it.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;
import com.drasavik.socialvideodownload.videodownloader.PreviewActivityTest;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.VideoPreviewStatusActivity;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Saved statuses: the gallery's WhatsApp tab as WhatsappActivity's gallery button opens it. */
@RunWith(RobolectricTestRunner.class)
public class StatusTabsFragmentTest {
    /**
     * The two folders under the app's Download directory that setUp fills and the tests inspect
     * after deletes.
     */
    private File images, videos;
    /**
     * Set by open(); each is overwritten only when a page of the matching type is found.
     */
    private PhotosFragment photos;
    private WhatsAppVideoFragment clips;
    private MyGalleryActivity gallery;

    @Before
    public void setUp() throws Exception {
        // Replacing the AsyncTask executor with Runnable::run runs each task's background work on
        // the calling thread, so the file scan finishes inside the activity's setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The folder is Download/<app_name> under external storage; the tests expect the pages to
        // list exactly what is put in its Images and Videos subfolders.
        File app = new File(Environment.getExternalStorageDirectory(), "Download/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        images = new File(app, "Images");
        videos = new File(app, "Videos");
        images.mkdirs();
        videos.mkdirs();
        // Two images and one video: the counts of 2 and 1 asserted below, and the 3 after a
        // refresh, rest on these files.
        new File(images, "x.jpg").createNewFile();
        new File(images, "y.jpg").createNewFile();
        new File(videos, "z.mp4").createNewFile();
        WhatsappActivity statuses = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // The gallery is reached the way a user gets there, and the intent is checked for
        // selectedTab "wh" before it is used.
        statuses.findViewById(R.id.iv_down).performClick();
        Intent intent = shadowOf(statuses).getNextStartedActivity();
        assertEquals(MyGalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wh", intent.getStringExtra("selectedTab"));
        open(intent);
    }

    /** Opens the gallery on the given intent and finds its two saved-status pages. */
    private void open(Intent intent) {
        gallery = Robolectric.buildActivity(MyGalleryActivity.class, intent).setup().get();
        idle();
        // Fragments are searched by type, first in the activity and then among
        // StatusTabsFragment's children; if no page matches, photos or clips keep the value from
        // an earlier open().
        for (Fragment tab : gallery.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StatusTabsFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof PhotosFragment) photos = (PhotosFragment) page;
                    if (page instanceof WhatsAppVideoFragment) clips = (WhatsAppVideoFragment) page;
                }
            }
        }
    }

    private static void idle() {
        // idleFor moves the looper clock forward one second, so messages posted with a delay of up
        // to that also run, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void savedImagesAndVideosAreListed() {
        // The first photo item is expected to be x.jpg, so this test depends on the order of the
        // listing.
        assertEquals(new File(images, "x.jpg").getAbsolutePath(), photos.items.get(0).path);
        assertEquals(2, photos.grid.getAdapter().getItemCount());
        assertEquals(new File(videos, "z.mp4").getAbsolutePath(), clips.videoFiles.get(0).path);
        assertEquals(1, clips.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, photos.emptyLayout.getVisibility());
    }

    @Test
    public void withNothingSavedYetBothTabsShowTheEmptyState() {
        // Files must be deleted before their folder, since File.delete does not remove a directory
        // that still has entries.
        for (File dir : new File[]{images, videos}) {
            for (File file : dir.listFiles()) file.delete();
            dir.delete();
        }
        // A fresh gallery is opened directly with the same tab extra, because the one from setUp
        // was filled before the files were removed.
        open(new Intent(RuntimeEnvironment.getApplication(), MyGalleryActivity.class).putExtra("selectedTab", "wh"));
        assertEquals(View.VISIBLE, photos.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, clips.emptyLayout.getVisibility());
        assertEquals(0, clips.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void refreshButtonListsAFileSavedSince() throws Exception {
        // The new file stays out of the list until the refresh button is tapped: 2 items before, 3
        // after.
        new File(images, "w.jpg").createNewFile();
        photos.fab.performClick();
        idle();
        assertEquals(3, photos.grid.getAdapter().getItemCount());
    }

    @Test
    public void selectAllAndDeleteRemoveTheFilesFromDiskAndList() {
        // The checkbox is put in the pressed state before the click, as a user's tap would leave
        // it.
        photos.selectAll.setPressed(true);
        photos.selectAll.performClick();
        assertEquals(View.VISIBLE, photos.actionLayout.getVisibility());
        photos.getView().findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        // After the delete the folder is empty on disk and the list is empty in memory, and the
        // success string is the latest toast.
        assertEquals(0, images.list().length);
        assertTrue(photos.items.isEmpty());
        assertEquals(photos.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

        clips.selectAllCheckBox.setPressed(true);
        clips.selectAllCheckBox.performClick();
        clips.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        assertEquals(0, videos.list().length);
        assertTrue(clips.videoFiles.isEmpty());
        assertEquals(View.GONE, clips.actionLayout.getVisibility());
    }

    @Test
    public void deleteWithAFileGoneMeanwhileStillRemovesTheOthersAndReportsTheFailure() throws Exception {
        // A fourth file, v.mp4, is listed only after the gallery is reopened, giving two photos
        // (x, y) and two videos (v, z).
        new File(videos, "v.mp4").createNewFile();
        open(new Intent(RuntimeEnvironment.getApplication(), MyGalleryActivity.class).putExtra("selectedTab", "wh"));
        // The first file of each selection was removed by another app after the list was shown.
        new File(images, "x.jpg").delete();
        new File(videos, "v.mp4").delete();

        photos.selectAll.setPressed(true);
        photos.selectAll.performClick();
        photos.getView().findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        // Photos: y.jpg is deleted and x.jpg was already gone, so one of the two items stays
        // listed and the error toast shows.
        assertFalse(new File(images, "y.jpg").exists());
        assertEquals(1, photos.items.size());
        assertEquals(photos.getString(R.string.delete_error), ShadowToast.getTextOfLatestToast());

        clips.selectAllCheckBox.setPressed(true);
        clips.selectAllCheckBox.performClick();
        clips.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        // Videos: z.mp4 is deleted, leaving the folder empty, while the vanished v.mp4 keeps one
        // list item and the action bar still hides.
        assertEquals(0, videos.list().length);
        assertEquals(1, clips.videoFiles.size());
        assertEquals(View.GONE, clips.actionLayout.getVisibility());
    }

    @Test
    public void savedStatusPreviewSharesThroughFileProviderAndDeletesTheFile() throws Exception {
        PreviewActivityTest.forgetFileProviderRoots();
        // Tapping the first grid item (x.jpg) starts the preview, whose intent carries
        // file_download set to "download".
        photos.grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals("download", open.getStringExtra("file_download"));
        VideoPreviewStatusActivity preview = Robolectric.buildActivity(VideoPreviewStatusActivity.class, open).setup().get();

        preview.findViewById(R.id.iv_Share).performClick();
        // The share intent carries a content URI under the app's FileProvider authority rather
        // than a file path, and it ends in the image's Images/x.jpg location.
        Uri stream = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.drasavik.socialvideodownload.videodownloader.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/Images/x.jpg"));

        // Deleting from the preview removes x.jpg from disk and leaves one of the two media items
        // in the preview's list.
        preview.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();

        assertFalse(new File(images, "x.jpg").exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, preview.mediaItems.size());
    }
}
