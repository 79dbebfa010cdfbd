/*
 * Mutable holder of a status file's path and selection flag that can be written to a Parcel and
 * rebuilt from one. The selected flag travels too, so the receiving screen sees which entries were
 * ticked.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file in the WhatsApp lists: a tree document URI or an absolute path, and whether it
 * is ticked. Parcelable, so a list of them travels to VideoPreviewStatusActivity in an intent.
 */
public class FileEntry implements Parcelable {

    public String path;
    public boolean selected;

    public FileEntry(String path) {
        this.path = path;
    }

    protected FileEntry(Parcel in) {
        this.path = in.readString();
        // Fields must be read in the order writeToParcel writes them: the path first, then one
        // byte for selected, where any nonzero byte means true.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            return new FileEntry(in);
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // Written as 1 or 0, the byte the Parcel constructor reads back after the path.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
