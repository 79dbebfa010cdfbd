/*
 * Binds FileEntry items to image-list rows. Each row loads its thumbnail with Glide and shows a
 * play icon when AppInitializer.findMatches finds something in the path. A checkbox mirrors the
 * entry's selected flag, and a tap opens the preview screen through ItemClickListener.
 */
package app.lang.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppInitializer;
import app.model.FileEntry;

public final class ImagePagerListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List images;
    public final ListResultCallback listener;

    public ImagePagerListAdapter(Activity activity, ArrayList images, ListResultCallback listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        FileEntry fileEntry = (FileEntry) this.images.get(position);
        videoViewHolder.playIcon.setVisibility(!AppInitializer.findMatches(fileEntry.path).isEmpty() ? View.VISIBLE : View.GONE);
        Glide.with(this.activity.getApplicationContext()).load(fileEntry.path).into(videoViewHolder.thumbnail);
        CompoundButton checkBox = videoViewHolder.checkBox;
        // The old listener is cleared before setChecked. Otherwise a recycled checkbox would fire
        // the listener bound to its previous entry and change that entry's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(fileEntry.selected);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, fileEntry));
        // Action 3 falls into ItemClickListener's default branch, which expects this adapter as
        // its target.
        videoViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_image_list, viewGroup, false));
    }
}
