/*
 * Holds the single text view of one sub-category chip. It is found by id once, when the holder is
 * created, and the adapter also tints its background.
 */
package app.lang.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    @NonNull public final TextView subCategoryText;

    public SubCategoryViewHolder(@NonNull View view) {
        super(view);
        subCategoryText = view.findViewById(R.id.tv_subCat);
    }
}
