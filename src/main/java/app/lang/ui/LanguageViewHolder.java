/*
 * Holds the name, code and flag views of one language row. They are looked up by id once, when the
 * row is inflated, so each bind can fill them without searching the view tree again.
 */
package app.lang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    @NonNull public final TextView languageName;
    @NonNull public final TextView languageCode;
    @NonNull public final ImageView flagImage;

    public LanguageViewHolder(@NonNull View view) {
        super(view);
        languageName = view.findViewById(R.id.tvLanguages);
        languageCode = view.findViewById(R.id.tvLanguageCode);
        flagImage = view.findViewById(R.id.ivFlags);
    }
}
