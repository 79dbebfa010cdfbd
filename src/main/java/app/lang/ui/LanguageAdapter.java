/*
 * Lists languages for a RecyclerView and marks one row as chosen through selectedPosition. The
 * constructor may preselect by code; if nothing matches, the first "en" row to be bound takes the
 * selection. Each bind refreshes the row's selected state and attaches a new click listener.
 */
package app.lang.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

import app.model.LanguageItem;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    @NonNull public final List<LanguageItem> languages;
    /**
     * -1 means no row is chosen yet; otherwise it is an index into languages.
     */
    public int selectedPosition = -1;

    // Constructor with optional locale for preselection
    public LanguageAdapter(@NonNull List<LanguageItem> languages, @Nullable String preselectLang) {
        this.languages = languages;
        // The first item whose code equals preselectLang wins. A null or unmatched preselectLang
        // leaves selectedPosition at -1.
        for (int i = 0; i < languages.size(); i++) {
            // Every item's code must be non-null or this throws; a null preselectLang simply never
            // matches, because equals(null) is false.
            if (languages.get(i).code.equals(preselectLang)) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageItem item = languages.get(position);

        holder.languageName.setText(item.name);
        holder.languageCode.setText(item.code);

        // This fallback runs at bind time, so an "en" row far down the list is only chosen once it
        // is scrolled into view and bound.
        if (selectedPosition == -1 && "en".equals(item.code)) {
            selectedPosition = position;
        }

        holder.flagImage.setImageResource(item.flagRes);

        // Rows are recycled, so the flag is set on every bind, true or false, to clear a state
        // left over from an earlier position.
        holder.itemView.setSelected(position == selectedPosition);

        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(view);
    }
}
