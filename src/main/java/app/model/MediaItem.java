/*
 * Mutable pair of a path and a name that flattens itself into a Parcel as two strings and is
 * rebuilt through CREATOR. ThumbnailAdapter loads the path as the row's thumbnail.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved file shown in the gallery grids: its absolute path and its file name. Parcelable, so a
 * list of them travels to PreviewActivity in an intent.
 */
public class MediaItem implements Parcelable {

    public String path;
    public String name;

    public MediaItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    protected MediaItem(Parcel in) {
        this.path = in.readString();
        // Read in the order writeToParcel writes them, path first. Swapping the order on either
        // side would swap the two fields.
        this.name = in.readString();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }
}
