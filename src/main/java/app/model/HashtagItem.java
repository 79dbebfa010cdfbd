/*
 * Immutable record of one hashtag row. It writes its four fields to a Parcel and is rebuilt from
 * one through CREATOR, and HashtagItemAdapter shows its tags field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of hashtag.db: the tags of one subcategory (mainText) of a category. Parcelable, so a
 * list of them travels to HashTagShowActivity in an intent.
 */
public final class HashtagItem implements Parcelable {
    public final int id;
    public final String category;
    public final String mainText;
    public final String tags;

    public HashtagItem(int id, String category, String mainText, String tags) {
        this.id = id;
        this.category = category;
        this.mainText = mainText;
        this.tags = tags;
    }

    public static final Parcelable.Creator<HashtagItem> CREATOR = new Parcelable.Creator<HashtagItem>() {
        @Override
        public HashtagItem createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the int id, then category, mainText and
            // tags. Java evaluates arguments left to right, which keeps this one-line read in step
            // with the writes.
            return new HashtagItem(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public HashtagItem[] newArray(int size) {
            return new HashtagItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any change to this order, or any added field, needs the same change in createFromParcel,
        // or values land in the wrong fields.
        out.writeInt(this.id);
        out.writeString(this.category);
        out.writeString(this.mainText);
        out.writeString(this.tags);
    }
}
