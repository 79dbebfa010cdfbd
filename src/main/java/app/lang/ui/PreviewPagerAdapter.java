/*
 * Supplies ViewPager pages for a list of media items in one of two layouts, chosen by mode. Mode 0
 * treats items as FileEntry objects and shows a play icon when AppInitializer.findMatches finds
 * something in the path. Any other mode treats them as MediaItem objects and shows the icon when
 * the path ends in a listed video extension. Each page loads its image with Glide and sends taps
 * to ItemClickListener with action 0 or 2 to match.
 */
package app.lang.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import app.download.DownloadUtils;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;

import app.core.AppInitializer;
import app.model.FileEntry;
import app.model.MediaItem;

public final class PreviewPagerAdapter extends PagerAdapter {

    /**
     * 0 selects the FileEntry layout and any other value the MediaItem layout; destroyItem,
     * getCount and isViewFromObject act the same in both modes.
     */
    public final int mode;

    public final Activity activity;
    public final ArrayList items;

    public  PreviewPagerAdapter (Activity activity, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
       switch(this.mode) {case 0:
            viewGroup.removeView((RelativeLayout)object);
            break;
        default:
            viewGroup.removeView((RelativeLayout)object);
        }
    }

    @Override
    public final int getCount() {
        int count;
        switch(this.mode) {
            case 0:
                count = this.items.size();
                break;
            default:
                count = this.items.size();
        }

        return count;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View page;
        switch(this.mode) {
            case 0:
                View root = LayoutInflater.from(this.activity).inflate(R.layout.item_video_list, viewGroup, false);
                AppCompatImageView ivPreview = root.findViewById(R.id.iv_preview);
                AppCompatImageView ivPlay = root.findViewById(R.id.iv_play);
                if (!AppInitializer.findMatches(((FileEntry) this.items.get(position)).path).isEmpty()) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                // Glide gets the application context, so the load is not tied to this activity's
                // lifecycle.
                Glide.with(this.activity.getApplicationContext()).load(((FileEntry) this.items.get(position)).path).into(ivPreview);
                ivPreview.setOnClickListener(new ItemClickListener(this, position, 0));
                // A PagerAdapter must add its page to the container itself; the same view is then
                // returned as the page key.
                viewGroup.addView(root);
                page = root;
                break;
            default:
                View listItem = LayoutInflater.from(this.activity).inflate(R.layout.preview_list_item, viewGroup, false);
                ImageView imageView = (ImageView) listItem.findViewById(R.id.iv_thumb);
                ((ImageView) listItem.findViewById(R.id.iv_play)).setVisibility(!DownloadUtils.extractGroup(((MediaItem) this.items.get(position)).path,
                        "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty() ? 0 : 8);
                Glide.with(this.activity.getApplicationContext()).load(((MediaItem) this.items.get(position)).path).into(imageView);
                imageView.setOnClickListener(new ItemClickListener(this, position, 2));
                viewGroup.addView(listItem);
                page = listItem;
        }

        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch(this.mode) {
            case 0:
                // An identity check works because instantiateItem returns the page view itself as
                // its key.
                return view == object;
            default:
                return view == object;
        }
    }
}
