/*
 * Tests the gallery and its platform tabs against real files on Robolectric's file system. The six
 * download folders come from DownloadUtils and share one root two levels up. storage() creates
 * them, points external storage at a folder above that root so FileProvider can share the files,
 * and grants the media permissions; cleanUp deletes the whole tree. Tests write small files with
 * chosen modification times through file(), open the gallery on a tab with open(), then reach the
 * nested grid fragments with find() and their RecyclerViews through recyclerId(). From there they
 * check listing order, empty states, previews, playback, delete and share.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.DownloadUtils;
import app.fragments.DownloadsFragment;
import app.fragments.FacebookImageFragment;
import app.fragments.FacebookVideoFragment;
import app.fragments.GalleryFragment;
import app.fragments.InstaImageFragment;
import app.fragments.InstaVideoFragment;
import app.fragments.PinterestImageFragment;
import app.fragments.PinterestTabsFragment;
import app.fragments.PinterestVideoFragment;
import app.lang.ui.ThumbnailAdapter;
import app.model.FileEntry;
import app.model.MediaItem;

/** Gallery: platform tabs listing the download folders, previews, delete and share from a thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class MyGalleryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Two levels above the Facebook image folder, so it holds every platform folder; deleting it
     * wipes all downloads at once.
     */
    private final File root = DownloadUtils.FACEBOOK_IMAGE_DIR.getParentFile().getParentFile();

    @Before
    public void storage() throws Exception {
        // Clears FileProvider's cached roots so they are rebuilt from the storage directory set
        // next; cleanUp clears them again so nothing points at the deleted tree.
        PreviewActivityTest.forgetFileProviderRoots();
        // On a device the public Downloads folder lies inside external storage, which the FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(root.getParentFile().getParentFile().toPath());
        // Granted up front so the grids read their folders instead of stopping at a permission
        // request.
        shadowOf(app).grantPermissions(DownloadUtils.MEDIA_PERMISSIONS);
        for (File dir : new File[]{DownloadUtils.FACEBOOK_IMAGE_DIR, DownloadUtils.FACEBOOK_VIDEO_DIR,
                DownloadUtils.INSTAGRAM_IMAGE_DIR, DownloadUtils.INSTAGRAM_VIDEO_DIR,
                DownloadUtils.PINTEREST_IMAGE_DIR, DownloadUtils.PINTEREST_VIDEO_DIR}) {
            // Passes whether the folder is left over or newly made, and fails the test if it
            // cannot be created.
            assertTrue(dir.isDirectory() || dir.mkdirs());
        }
    }

    @After
    public void cleanUp() throws Exception {
        PreviewActivityTest.forgetFileProviderRoots();
        delete(root);
    }

    @Test
    public void tabsListEachPlatformFolderNewestFirst() throws IOException {
        File[] dirs = {DownloadUtils.INSTAGRAM_IMAGE_DIR, DownloadUtils.INSTAGRAM_VIDEO_DIR,
                DownloadUtils.FACEBOOK_IMAGE_DIR, DownloadUtils.FACEBOOK_VIDEO_DIR,
                DownloadUtils.PINTEREST_IMAGE_DIR, DownloadUtils.PINTEREST_VIDEO_DIR};
        // Even indexes are image folders and odd ones video folders, matching the order of dirs.
        for (int i = 0; i < dirs.length; i++) {
            String ext = i % 2 == 0 ? ".jpg" : ".mp4";
            // Files are written out of time order, so the expected new, mid, old listing
            // (3,000,000 ms, then 2,000,000, then 1,000,000) can only come from sorting by
            // last-modified time, newest first.
            file(dirs[i], "old" + ext, 1_000_000L);
            file(dirs[i], "new" + ext, 3_000_000L);
            file(dirs[i], "mid" + ext, 2_000_000L);
        }
        // A video left in the Instagram image folder; the gallery is expected to delete it rather
        // than list it.
        File stray = file(DownloadUtils.INSTAGRAM_IMAGE_DIR, "stray.mp4", 4_000_000L);

        MyGalleryActivity gallery = open("pin").get();

        // The "pin" extra selects the fourth platform tab, index 3.
        assertEquals(3, gallery.viewPager.getCurrentItem());
        FragmentManager fm = gallery.getSupportFragmentManager();
        List<Class<? extends Fragment>> grids = List.of(InstaImageFragment.class, InstaVideoFragment.class,
                FacebookImageFragment.class, FacebookVideoFragment.class,
                PinterestImageFragment.class, PinterestVideoFragment.class);
        for (int i = 0; i < grids.size(); i++) {
            String ext = i % 2 == 0 ? ".jpg" : ".mp4";
            List<String> names = new ArrayList<>();
            for (MediaItem item : adapter(find(fm, grids.get(i))).items) {
                names.add(item.name);
                // Each item's path must be the absolute path of its name inside the folder that
                // grid shows.
                assertEquals(new File(dirs[i], item.name).getAbsolutePath(), item.path);
            }
            assertEquals(grids.get(i).getSimpleName(), List.of("new" + ext, "mid" + ext, "old" + ext), names);
        }
        // Videos saved among Instagram images are removed from that folder.
        assertFalse(stray.exists());
        // Video rows carry the play mark, image rows do not.
        assertEquals(View.VISIBLE, row(find(fm, PinterestVideoFragment.class), 0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, row(find(fm, PinterestImageFragment.class), 0).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void emptyFolderShowsEmptyStateUntilADownloadAppearsOnResume() throws IOException {
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<MyGalleryActivity> controller = open("pin");
        PinterestVideoFragment grid = find(controller.get().getSupportFragmentManager(), PinterestVideoFragment.class);
        View empty = grid.getView().findViewById(R.id.iv_empty);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, adapter(grid).getItemCount());

        file(DownloadUtils.PINTEREST_VIDEO_DIR, "clip.mp4", 1_000_000L);
        // The file appears after the grid was built, and the pause and resume make the grid
        // re-read its folder.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, adapter(grid).getItemCount());
    }

    @Test
    public void tappingAThumbnailOpensThePreviewOnThatFile() throws IOException {
        file(DownloadUtils.PINTEREST_IMAGE_DIR, "older.jpg", 1_000_000L);
        File newest = file(DownloadUtils.PINTEREST_IMAGE_DIR, "newest.jpg", 2_000_000L);
        MyGalleryActivity gallery = open("pin").get();

        row(find(gallery.getSupportFragmentManager(), PinterestImageFragment.class), 0)
                .findViewById(R.id.card_view).performClick();

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<MediaItem> images = preview.getParcelableArrayListExtra("images", MediaItem.class);
        // The preview gets the whole list plus a position; the item at that position must be the
        // newest file, which the newest-first order puts at row 0.
        assertEquals(newest.getAbsolutePath(), images.get(preview.getIntExtra("position", -1)).path);
        assertEquals("download", preview.getStringExtra("statusdownload"));
    }

    @Test
    public void tappingAVideoInThePreviewPlaysThatFile() throws IOException {
        File clip = file(DownloadUtils.PINTEREST_VIDEO_DIR, "clip.mp4", 1_000_000L);
        MyGalleryActivity gallery = open("pin").get();
        row(find(gallery.getSupportFragmentManager(), PinterestVideoFragment.class), 0)
                .findViewById(R.id.card_view).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        preview.viewPager.findViewById(R.id.iv_thumb).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class, next).setup().get();
        // The player gets the tapped file's path and is in the started state; its back button
        // finishes it.
        assertEquals(clip.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void tappingASavedStatusVideoPlaysItInThePlayer() {
        // The status file is never written; only its path travels through the intents into the
        // player.
        String clip = new File(root, "Whatsapp/clip.mp4").getAbsolutePath();
        ArrayList<FileEntry> statuses = new ArrayList<>(List.of(new FileEntry(clip)));
        Intent intent = new Intent(app, VideoPreviewStatusActivity.class)
                .putParcelableArrayListExtra("images", statuses).putExtra("file_download", "download");
        VideoPreviewStatusActivity preview = Robolectric.buildActivity(VideoPreviewStatusActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the preview of a saved status video starts PlayerActivity rather than
        // VideoPreviewActivity.
        preview.viewPager.findViewById(R.id.iv_preview).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        assertEquals(clip, shadowOf(player.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void deleteFromTheMenuRemovesTheFileAndItsItem() throws IOException {
        // Registers MediaStoreStandIn under MediaStore.AUTHORITY so any media-store call made
        // while deleting reaches it; the test checks only the outcome, a missing file and an empty
        // grid.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
        File pic = file(DownloadUtils.PINTEREST_IMAGE_DIR, "pic.jpg", 1_000_000L);
        ActivityController<MyGalleryActivity> controller = open("pin");
        PinterestImageFragment grid = find(controller.get().getSupportFragmentManager(), PinterestImageFragment.class);

        row(grid, 0).findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.llDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Choosing delete closes the popup menu before the confirmation dialog is used.
        assertFalse(menu.isShowing());
        confirm.findViewById(R.id.btn_delete).performClick();

        assertFalse(confirm.isShowing());
        assertFalse(pic.exists());
        // The grid shows the removal only after resume re-reads the folder.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter(grid).getItemCount());
        assertEquals(View.VISIBLE, grid.getView().findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void gridsWhoseFolderWasRemovedEmptyOutOnResume() throws IOException {
        String[] tabs = {"insta", "fb", "pin"};
        File[] dirs = {DownloadUtils.INSTAGRAM_IMAGE_DIR, DownloadUtils.INSTAGRAM_VIDEO_DIR,
                DownloadUtils.FACEBOOK_IMAGE_DIR, DownloadUtils.FACEBOOK_VIDEO_DIR,
                DownloadUtils.PINTEREST_IMAGE_DIR, DownloadUtils.PINTEREST_VIDEO_DIR};
        List<Class<? extends Fragment>> grids = List.of(InstaImageFragment.class, InstaVideoFragment.class,
                FacebookImageFragment.class, FacebookVideoFragment.class,
                PinterestImageFragment.class, PinterestVideoFragment.class);
        for (int tab = 0; tab < tabs.length; tab++) {
            // Each tab owns two consecutive folders, for example tab 1 ("fb") owns indexes 2 and
            // 3, and one file goes into each.
            for (int i = 2 * tab; i < 2 * tab + 2; i++) {
                assertTrue(dirs[i].isDirectory() || dirs[i].mkdirs());
                file(dirs[i], i % 2 == 0 ? "a.jpg" : "a.mp4", 1_000_000L);
            }
            ActivityController<MyGalleryActivity> controller = open(tabs[tab]);

            // The whole root is removed while the tab is open, so on resume the grids read folders
            // that no longer exist.
            delete(root);
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();

            for (int i = 2 * tab; i < 2 * tab + 2; i++) {
                Fragment grid = find(controller.get().getSupportFragmentManager(), grids.get(i));
                RecyclerView list = grid.getView().findViewById(recyclerId(grid));
                // Layout is forced so that the child count reflects what the adapter holds; an
                // unlaid-out list would report zero rows in any case.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                String name = grids.get(i).getSimpleName();
                assertEquals(name, 0, list.getChildCount());
                assertEquals(name, View.VISIBLE, grid.getView().findViewById(R.id.iv_empty).getVisibility());
            }
        }
    }

    @Test
    public void shareSendsAFileProviderUriWithTheItemsType() throws Exception {
        file(DownloadUtils.PINTEREST_IMAGE_DIR, "pic.jpg", 1_000_000L);
        file(DownloadUtils.PINTEREST_VIDEO_DIR, "clip.mp4", 1_000_000L);
        FragmentManager fm = open("pin").get().getSupportFragmentManager();

        Intent chooser = share(find(fm, PinterestImageFragment.class));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent image = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertSent(image, "image/*", "pic.jpg");

        Intent video = share(find(fm, PinterestVideoFragment.class));
        assertSent(video, "*/*", "clip.mp4");
    }

    @Test
    public void sharingAFileDeletedMeanwhileSaysFileNotFound() throws IOException {
        File pic = file(DownloadUtils.PINTEREST_IMAGE_DIR, "pic.jpg", 1_000_000L);
        FragmentManager fm = open("pin").get().getSupportFragmentManager();
        // The file is deleted after the grid listed it, so the row still exists; share then starts
        // nothing and toasts instead.
        assertTrue(pic.delete());

        assertNull(share(find(fm, PinterestImageFragment.class)));
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosAndVideoTabsMarkTheSelectedTabAndBackLeaves() {
        MyGalleryActivity gallery = open("pin").get();
        TabLayout platforms = gallery.tabLayout;
        assertEquals("WhatsApp", platforms.getTabAt(0).getText().toString());
        assertEquals("Pinterest", platforms.getTabAt(3).getText().toString());
        // The Pinterest tab hosts its own photos and video TabLayout with custom views whose
        // selected state follows the selected tab.
        TabLayout tabs = find(gallery.getSupportFragmentManager(), PinterestTabsFragment.class).tabLayout;
        View photos = tabs.getTabAt(0).getCustomView();
        View video = tabs.getTabAt(1).getCustomView();
        assertEquals("Video", ((TextView) video.findViewById(R.id.tab_text)).getText().toString());
        assertTrue(photos.isSelected());

        tabs.getTabAt(1).select();

        assertTrue(video.isSelected());
        assertFalse(photos.isSelected());
        gallery.findViewById(R.id.ivBack).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void downloadsPageHostsTheSameFourPlatformTabs() {
        MyGalleryActivity host = open("pin").get();
        // DownloadsFragment is added on top of a gallery host; commitNow plus an idle makes its
        // nested GalleryFragment exist for find().
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownloadsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = find(host.getSupportFragmentManager(), GalleryFragment.class);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < gallery.tabLayout.getTabCount(); i++) {
            titles.add(gallery.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("WhatsApp", "Instagram", "Facebook", "Pinterest"), titles);
        // GalleryFragment's back button finishes the activity hosting it.
        gallery.getView().findViewById(R.id.ivBack).performClick();
        assertTrue(host.isFinishing());
    }

    /** Stands in for the system media store: a row inserted for a path is deleted with its file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Maps each row id it hands out to the DATA path inserted with it.
         */
        private final Map<String, String> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns an empty cursor with only an _ID column, so every lookup finds no row.
            return new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from the current row count; the first insert gets "1" and the URI uri +
            // "/1".
            String id = String.valueOf(rows.size() + 1);
            rows.put(id, values.getAsString(MediaStore.MediaColumns.DATA));
            return Uri.withAppendedPath(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            String path = rows.remove(uri.getLastPathSegment());
            // Returns 1 only when the id is known and its file was actually deleted, otherwise 0.
            return path != null && new File(path).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Idles after setup so the pager and the fragments of the chosen tab are attached before the
     * test looks them up.
     */
    private ActivityController<MyGalleryActivity> open(String tab) {
        Intent intent = new Intent(app, MyGalleryActivity.class).putExtra("selectedTab", tab);
        ActivityController<MyGalleryActivity> controller = Robolectric.buildActivity(MyGalleryActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the first row's menu and taps share; returns the activity it started, if any. */
    private Intent share(Fragment grid) {
        row(grid, 0).findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.llArchive).performClick();
        // Tapping share also closes the popup menu.
        assertFalse(menu.isShowing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertSent(Intent send, String type, String name) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The read-grant flag lets the receiving app open the content URI without its own storage
        // access.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        // The URI must come from the app's FileProvider authority and end with the file's name.
        assertEquals("com.drasavik.socialvideodownload.videodownloader.provider", uri.getAuthority());
        assertEquals(name, uri.getLastPathSegment());
    }

    private static ThumbnailAdapter adapter(Fragment grid) {
        return (ThumbnailAdapter) grid.getView().<RecyclerView>findViewById(recyclerId(grid)).getAdapter();
    }

    private static View row(Fragment grid, int position) {
        RecyclerView list = grid.getView().findViewById(recyclerId(grid));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Any grid not matched above falls through to the Pinterest video list id.
     */
    private static int recyclerId(Fragment grid) {
        if (grid instanceof FacebookImageFragment) return R.id.rv_fb_image;
        if (grid instanceof FacebookVideoFragment) return R.id.rv_fb_video;
        if (grid instanceof InstaImageFragment) return R.id.rv_insta_image;
        if (grid instanceof InstaVideoFragment) return R.id.rv_insta_video;
        if (grid instanceof PinterestImageFragment) return R.id.rv_pin_image;
        return R.id.rv_pin_video;
    }

    /**
     * Depth-first over each fragment and its child manager, returning the first instance of the
     * type, or null when none exists; the grids sit inside tab fragments inside the activity, so a
     * flat lookup would miss them.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment fragment : fm.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static File file(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        // The three bytes only make the file non-empty.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Asserted because the newest-first order depends on these times, given in milliseconds
        // since the epoch.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /**
     * Deletes children before their folder, because File.delete fails on a non-empty directory.
     * listFiles returns null for plain files and missing paths, which ends the recursion; the
     * results of delete are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
