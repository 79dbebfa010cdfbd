/*
 * Builds a full-screen dialog with a transparent window from custom_full_ads and fills it with the
 * promoted app's logo, banner, name, short description, rating and download count. The
 * call-to-action button gets a PromoItemClickListener with 1, the close image one with 0, and a
 * DialogKeyListener handles keys. callback is a public field that the constructor leaves null, so
 * it has to be assigned from outside.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drasavik.socialvideodownload.videodownloader.R;

import app.helpers.PrefsHelper;

/**
 * The splash screen's full-screen promo for one app. Closing it (the close view or any key) goes
 * through callback; the button opens the app.
 */
public final class PromoDialog extends Dialog {
    public final Context context;
    public final PromoApp app;
    public PrefsHelper callback;

    public PromoDialog(Context context, PromoApp app) {
        super(context);
        this.context = context;
        this.app = app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_full_ads);
        // Called after setContentView so the window fills the screen instead of wrapping the
        // layout. The transparent background lets only the layout's own drawing show around the
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // RESOURCE caches the decoded, transformed image on disk rather than the source data, so
        // showing the dialog again reuses the sized bitmap.
        Glide.with(context).load(app.logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) findViewById(R.id.native_ad_icon));
        Glide.with(context).load(app.banner).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) findViewById(R.id.native_ad_media));
        ((TextView) findViewById(R.id.native_ad_title)).setText(app.name);
        ((TextView) findViewById(R.id.native_ad_social_context)).setText(app.shortDescription);
        ((TextView) findViewById(R.id.txt_rate)).setText(app.rating);
        ((TextView) findViewById(R.id.txt_download)).setText(app.download);
        Button cta = findViewById(R.id.native_ad_call_to_action);
        cta.setText(app.buttonName);
        cta.setOnClickListener(new PromoItemClickListener(this, 1));
        findViewById(R.id.ImgClose).setOnClickListener(new PromoItemClickListener(this, 0));
        setOnKeyListener(new DialogKeyListener(this, 0));
    }
}
