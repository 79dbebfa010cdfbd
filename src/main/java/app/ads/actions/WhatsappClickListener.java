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

/**
 * Button modes: 0 back, 1 help, 2 save selection, 3 gallery, 4 open WhatsApp, 5 request status
 * folder access, anything else refresh.
 */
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
        int i = this.mode;
        WhatsappActivity whatsappActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.finish();
                return;
            case 1:
                int i8 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.getClass();
                Intent helpIntent = new Intent(whatsappActivity, HelpActivity.class);
                helpIntent.putExtra("platform", "whatsapp");
                whatsappActivity.showAdAndStart(helpIntent);
                return;
            case 2:
                // The selection is cleared after the loop whatever each copy's outcome, so failed
                // items are deselected too.
                ArrayList arrayList = whatsappActivity.selectedItems;
                if (!arrayList.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    for (FileEntry fileEntry : (ArrayList<FileEntry>) arrayList) {
                        // Only entries whose tree grants write access are copied. The others are
                        // skipped with no toast.
                        if (DocumentFile.fromTreeUri(whatsappActivity, Uri.parse(fileEntry.path)).canWrite()) {
                            String str = fileEntry.path;
                            boolean z;
                            try {
                                Uri parse = Uri.parse(str);
                                InputStream openInputStream = str.startsWith("content://") ? whatsappActivity.getContentResolver().openInputStream(parse) : new FileInputStream(new File(str));
                                if (openInputStream != null) {
                                    String str2;
                                    if (str.startsWith("content://")) {
                                        DocumentFile fromSingleUri = DocumentFile.fromSingleUri(whatsappActivity, parse);
                                        if (fromSingleUri == null || fromSingleUri.getName() == null) {
                                            // This is the fallback name when the provider reports
                                            // none. Several such items in one save write to the
                                            // same file, and each later copy overwrites the
                                            // earlier one.
                                            str2 = "temp_file.jpg";
                                        } else {
                                            str2 = fromSingleUri.getName();
                                        }
                                    } else {
                                        str2 = new File(str).getName();
                                    }
                                    // Only the file name is passed here, so the name decides
                                    // between the Videos and Images folders.
                                    String str3 = AppInitializer.isVideo(whatsappActivity, str2) ? "Videos" : "Images";
                                    // The target is Download/<app name>/Videos or Images on
                                    // primary external storage. If mkdirs fails, the
                                    // FileOutputStream below throws and the catch reports a save
                                    // error.
                                    File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Download" + File.separator + whatsappActivity.getResources().getString(R.string.app_name) + File.separator + str3);
                                    file.mkdirs();
                                    File file2 = new File(file, str2);
                                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                    byte[] bArr = new byte[1024];
                                    while (true) {
                                        int read = openInputStream.read(bArr);
                                        // read returns -1 at end of stream, which ends the copy.
                                        if (read <= 0) {
                                            break;
                                        }
                                        fileOutputStream.write(bArr, 0, read);
                                    }
                                    openInputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    // Registers the copy with the media scanner so gallery apps
                                    // list it without a full rescan.
                                    MediaScannerConnection.scanFile(whatsappActivity, new String[]{file2.getAbsolutePath()}, (String[]) null, new ScanCompletionLogger());
                                    z = true;
                                } else {
                                    z = false;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                z = false;
                            }
                            if (z) {
                                arrayList2.add(fileEntry);
                                // The reset and toast run once per saved item, so saving three
                                // items shows three toasts.
                                whatsappActivity.optionLayout.setVisibility(8);
                                whatsappActivity.selectAllCheckBox.setChecked(false);
                                Toast.makeText(whatsappActivity, whatsappActivity.getResources().getString(R.string.save_success), 0).show();
                                continue;
                            }
                            Toast.makeText(whatsappActivity, whatsappActivity.getResources().getString(R.string.save_error), 0).show();
                            whatsappActivity.optionLayout.setVisibility(8);
                        }
                    }
                    // Unticking each entry, clearing and notifying removes all selection marks
                    // from the list.
                    for (FileEntry fileEntry : (ArrayList<FileEntry>) arrayList) {
                        fileEntry.selected = false;
                    }
                    arrayList.clear();
                    whatsappActivity.adapter.notifyDataSetChanged();
                    whatsappActivity.optionLayout.setVisibility(8);
                    whatsappActivity.selectAllCheckBox.setChecked(false);
                }
                // This also runs when nothing was selected.
                whatsappActivity.optionLayout.setVisibility(8);
                return;
            case 3:
                int i4 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.getClass();
                Intent galleryIntent = new Intent(whatsappActivity, MyGalleryActivity.class);
                galleryIntent.putExtra("selectedTab", "wh");
                whatsappActivity.showAdAndStart(galleryIntent);
                return;
            case 4:
                int i5 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.openWhatsApp(view);
                return;
            case 5:
                int i6 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.getClass();
                boolean z2 = true;
                try {
                    // This call is only an installed check: NameNotFoundException means the
                    // package is absent. The flag only affects the discarded result.
                    whatsappActivity.getPackageManager().getPackageInfo("com.whatsapp", 1);
                } catch (PackageManager.NameNotFoundException unused) {
                    z2 = false;
                }
                if (z2) {
                    StorageManager storageManager = (StorageManager) whatsappActivity.getSystemService("storage");
                    String valueOf = String.valueOf(Environment.getExternalStorageDirectory());
                    // Newer WhatsApp versions keep statuses under Android/media.
                    String str4 = "WhatsApp%2FMedia%2F.Statuses";
                    if (new File(valueOf + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory()) {
                        str4 = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                    }
                    Intent intent;
                    String str5;
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        // On API 29+, the volume's initial URI ends in /root/primary. Turning
                        // /root/ into /document/ and appending %3A (an encoded ':') plus the
                        // folder gives a document URI, e.g.
                        // .../document/primary%3AWhatsApp%2FMedia%2F.Statuses.
                        str5 = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/") + "%3A" + str4;
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // Before API 29 the same document URI is built by hand for the primary
                        // volume.
                        str5 = "content://com.android.externalstorage.documents/document/primary%3A".concat(str4);
                    }
                    // This is only where the picker opens. The user may still pick any other
                    // folder.
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(str5));
                    // The grant flags are write (2), read (1), prefix (128), which also covers
                    // child URIs, and persistable (64), so access can be kept across restarts.
                    intent.addFlags(2);
                    intent.addFlags(1);
                    intent.addFlags(128);
                    intent.addFlags(64);
                    // The chosen tree comes back through onActivityResult with pickRequestCode.
                    whatsappActivity.startActivityForResult(intent, whatsappActivity.pickRequestCode);
                    return;
                }
                Toast.makeText(whatsappActivity, "Please Install WhatsApp For Download Status!!!!!", 0).show();
                return;
            default:
                int i7 = WhatsappActivity.DEFAULT_MODE;
                whatsappActivity.refreshFiles();
                return;
        }
    }
}
