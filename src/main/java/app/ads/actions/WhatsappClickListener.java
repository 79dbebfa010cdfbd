/*
 * Dispatches the buttons of WhatsappActivity by mode. The actions are: close the screen, open help
 * or the gallery through showAdAndStart, open WhatsApp, request the status folder through the
 * storage access framework, reload the file list, and save the selected status files. Saving
 * copies each writable selected entry into Download/<app name>/Videos or Images on external
 * storage and asks the media scanner to index the copy. It then clears the selection, checkbox and
 * option bar state shared with the activity. The folder request's result returns to the activity
 * under pickRequestCode.
 */
package app.ads.actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.Toast;
import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.core.AppInitializer;
import app.download.ScanCompletionLogger;
import app.model.FileEntry;

public final class WhatsappClickListener implements View.OnClickListener {

    // Selects which button of the WhatsApp screen this listener handles.
    public final int mode;
    public final WhatsappActivity activity;

    public WhatsappClickListener(WhatsappActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WhatsappActivity whatsappActivity = this.activity;
        switch (mode) {
            case 0:
                whatsappActivity.finish();
                return;
            case 1:
                whatsappActivity.getClass();
                Intent helpIntent = new Intent(whatsappActivity, HelpActivity.class);
                helpIntent.putExtra("platform", "whatsapp");
                whatsappActivity.showAdAndStart(helpIntent);
                return;
            case 2:
                ArrayList selectedItems = whatsappActivity.selectedItems;
                // An empty selection skips saving, but the option bar is still hidden at the end.
                if (!selectedItems.isEmpty()) {
                    ArrayList savedItems = new ArrayList();
                    for (FileEntry fileEntry : (ArrayList<FileEntry>) selectedItems) {
                        // Entries whose document does not report canWrite are skipped with no
                        // toast, yet they are still unticked and cleared below.
                        if (DocumentFile.fromTreeUri(whatsappActivity, Uri.parse(fileEntry.path)).canWrite()) {
                            String path = fileEntry.path;
                            boolean saved;
                            try {
                                Uri uri = Uri.parse(path);
                                InputStream input = path.startsWith("content://") ? whatsappActivity.getContentResolver().openInputStream(uri) : new FileInputStream(new File(path));
                                if (input != null) {
                                    String fileName;
                                    if (path.startsWith("content://")) {
                                        DocumentFile document = DocumentFile.fromSingleUri(whatsappActivity, uri);
                                        if (document == null || document.getName() == null) {
                                            // When the provider gives no display name, the copy is
                                            // named temp_file.jpg, so each later nameless item
                                            // overwrites the previous one.
                                            fileName = "temp_file.jpg";
                                        } else {
                                            fileName = document.getName();
                                        }
                                    } else {
                                        fileName = new File(path).getName();
                                    }
                                    // isVideo gets the bare file name here, for example clip.mp4,
                                    // and its answer picks the Videos or Images subfolder.
                                    String folderName = AppInitializer.isVideo(whatsappActivity, fileName) ? "Videos" : "Images";
                                    File folder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Download" + File.separator + whatsappActivity.getResources().getString(R.string.app_name) + File.separator + folderName);
                                    // mkdirs creates every missing level. A folder that still
                                    // cannot be made shows up as the FileOutputStream below
                                    // throwing, which is caught as a failure.
                                    folder.mkdirs();
                                    File target = new File(folder, fileName);
                                    // An existing file with the same name in the target folder is
                                    // overwritten.
                                    FileOutputStream output = new FileOutputStream(target);
                                    // Copies in 1024-byte chunks until read returns 0 or -1. For
                                    // example, a 2500-byte file takes writes of 1024, 1024 and 452
                                    // bytes.
                                    byte[] buffer = new byte[1024];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                    input.close();
                                    output.flush();
                                    output.close();
                                    // The scan registers the new file with MediaStore so gallery
                                    // apps can list it; ScanCompletionLogger receives the
                                    // completion callback.
                                    MediaScannerConnection.scanFile(whatsappActivity, new String[]{target.getAbsolutePath()}, (String[]) null, new ScanCompletionLogger());
                                    saved = true;
                                } else {
                                    saved = false;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                saved = false;
                            }
                            // Each success hides the option bar, unticks select-all and shows a
                            // toast, so saving three files shows three toasts.
                            if (saved) {
                                savedItems.add(fileEntry);
                                whatsappActivity.optionLayout.setVisibility(View.GONE);
                                whatsappActivity.selectAllCheckBox.setChecked(false);
                                Toast.makeText(whatsappActivity, whatsappActivity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            // A failure shows the error toast, and the loop then goes on to the
                            // next selected entry.
                            Toast.makeText(whatsappActivity, whatsappActivity.getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                            whatsappActivity.optionLayout.setVisibility(View.GONE);
                        }
                    }
                    // Unticking each entry, clearing and notifying removes all selection marks
                    // from the list.
                    for (FileEntry fileEntry : (ArrayList<FileEntry>) selectedItems) {
                        fileEntry.selected = false;
                    }
                    selectedItems.clear();
                    whatsappActivity.adapter.notifyDataSetChanged();
                    whatsappActivity.optionLayout.setVisibility(View.GONE);
                    whatsappActivity.selectAllCheckBox.setChecked(false);
                }
                // Runs on both paths, so the option bar closes whether or not anything was
                // selected.
                whatsappActivity.optionLayout.setVisibility(View.GONE);
                return;
            case 3:
                whatsappActivity.getClass();
                Intent galleryIntent = new Intent(whatsappActivity, MyGalleryActivity.class);
                galleryIntent.putExtra("selectedTab", "wh");
                whatsappActivity.showAdAndStart(galleryIntent);
                return;
            case 4:
                whatsappActivity.openWhatsApp(view);
                return;
            case 5:
                whatsappActivity.getClass();
                boolean installed = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that exception is the only way installed becomes false.
                    whatsappActivity.getPackageManager().getPackageInfo("com.whatsapp", 1);
                } catch (PackageManager.NameNotFoundException unused) {
                    installed = false;
                }
                if (installed) {
                    StorageManager storageManager = (StorageManager) whatsappActivity.getSystemService(Context.STORAGE_SERVICE);
                    String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
                    // Newer WhatsApp versions keep statuses under Android/media.
                    String statusFolder = "WhatsApp%2FMedia%2F.Statuses";
                    // The older WhatsApp/Media/.Statuses location is the default; the
                    // Android/media one is used only if that directory exists. Both strings are
                    // already URL-encoded, with %2F standing for a slash.
                    if (new File(storageRoot + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
                        statusFolder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                    }
                    Intent intent;
                    String initialUri;
                    // From Android 10 the primary volume supplies its own tree intent. Its
                    // INITIAL_URI root URI is turned into a document URI by swapping /root/ for
                    // /document/ and appending an encoded colon (%3A) plus the folder. For
                    // example, a URI ending /root/primary becomes one ending
                    // /document/primary%3AWhatsApp%2FMedia%2F.Statuses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + statusFolder;
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // Before Android 10 the document URI of the primary volume is written out
                        // in full, with the folder appended after the encoded colon.
                        initialUri = "content://com.android.externalstorage.documents/document/primary%3A".concat(statusFolder);
                    }
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri));
                    // The prefix grant also covers child URIs; the persistable one lets access be
                    // kept across restarts.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    // pickRequestCode identifies this request when the picked folder comes back to
                    // the activity.
                    whatsappActivity.startActivityForResult(intent, whatsappActivity.pickRequestCode);
                    return;
                }
                Toast.makeText(whatsappActivity, "Please Install WhatsApp For Download Status!!!!!", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any mode not matched above reloads the status files.
                whatsappActivity.refreshFiles();
                return;
        }
    }
}
