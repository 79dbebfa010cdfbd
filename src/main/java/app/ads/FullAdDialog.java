/*
 * Shows one promo ad full screen. The window is sized to the display with a transparent
 * background. One entry is picked at random from MyApps.promoApps and its fields are copied into
 * the shared MyApps.currentPromo. The views are then filled from currentPromo: Glide loads the
 * logo and banner, the text views get the name, description, rating and download count, and both
 * buttons get click listeners. If any of that binding throws, adListener is dismissed when one is
 * set, and a key listener is attached either way.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;

/**
 * Full-screen dialog that shows one ad picked at random from MyApps.promoApps, after copying
 * its fields into the shared MyApps.currentPromo.
 */
public final class FullAdDialog extends Dialog {
    /**
     * Context from the constructor, used as the owner for Glide loads instead of the dialog's own
     * getContext().
     */
    public final Context context;
    public ImageView mediaView;
    public TextView titleView;
    public TextView socialContextView;
    public TextView rateView;
    public TextView downloadView;
    public Button ctaButton;
    public ProgressDismisser adListener;

    public FullAdDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Captured here because the local variable named context declared below shadows the field,
        // so Glide requests stay tied to the constructor's context.
        Context ownerContext = context;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_full_ads);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Context context = getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point with the display's dimensions, so a 1080x1920 display gives
        // width 1080 and height 1920, and the window fills the whole screen.
        display.getSize(size);
        int width = size.x;
        layoutParams.width = width;
        int height = size.y;
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
        // A transparent window background means only the inflated layout's own backgrounds are
        // drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Copy a randomly chosen pending ad into the shared ad slot
        int index = (int) (Math.random() * MyApps.promoApps.size());
        // Overwrites each field of the shared slot in place, and the binding below reads only
        // currentPromo, so it shows the entry chosen here.
        MyApps.currentPromo.adId = MyApps.promoApps.get(index).adId;
        MyApps.currentPromo.name = MyApps.promoApps.get(index).name;
        MyApps.currentPromo.packageName = MyApps.promoApps.get(index).packageName;
        MyApps.currentPromo.logo = MyApps.promoApps.get(index).logo;
        MyApps.currentPromo.banner = MyApps.promoApps.get(index).banner;
        MyApps.currentPromo.shortDescription = MyApps.promoApps.get(index).shortDescription;
        MyApps.currentPromo.rating = MyApps.promoApps.get(index).rating;
        MyApps.currentPromo.download = MyApps.promoApps.get(index).download;
        MyApps.currentPromo.adFormat = MyApps.promoApps.get(index).adFormat;
        MyApps.currentPromo.buttonName = MyApps.promoApps.get(index).buttonName;

            if (MyApps.currentPromo != null) {
                // Any exception from view lookup, Glide or text binding is caught, and the only
                // response is dismissing adListener when it is set.
                try {
                    mediaView = findViewById(R.id.native_ad_media);
                    titleView =  findViewById(R.id.native_ad_title);
                    socialContextView = findViewById(R.id.native_ad_social_context);
                    rateView = findViewById(R.id.txt_rate);
                    downloadView = findViewById(R.id.txt_download);
                    ctaButton = findViewById(R.id.native_ad_call_to_action);
                    RelativeLayout bg = findViewById(R.id.int_bg);
                    // RESOURCE disk caching stores the decoded resource on disk, and the same
                    // strategy object is reused for the banner load.
                    RequestBuilder<Drawable> iconRequest = Glide.with(ownerContext).load(MyApps.currentPromo.logo);
                    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;
                    iconRequest.diskCacheStrategy(diskCacheStrategy)
                            .into((ImageView) findViewById(R.id.native_ad_icon));
                    Glide.with(ownerContext)
                            .load(MyApps.currentPromo.banner)
                            .diskCacheStrategy(diskCacheStrategy)
                            .into(mediaView);
                    titleView.setText(MyApps.currentPromo.name);
                    socialContextView.setText(MyApps.currentPromo.shortDescription);
                    rateView.setText(MyApps.currentPromo.rating);
                    downloadView.setText(MyApps.currentPromo.download);

                    ctaButton.setText(MyApps.currentPromo.buttonName);
                    // The second argument tells the two buttons apart: 1 for the call-to-action
                    // button and 0 for the close image.
                    ctaButton.setOnClickListener(new PromoDialogClickListener(this,1));
                    findViewById(R.id.ImgClose).setOnClickListener(new PromoDialogClickListener(this,0));

                } catch (Exception e) {
                    if (adListener != null) {
                        adListener.dismiss();
                    }
                }
            } else {
                if (adListener != null) {
                    adListener.dismiss();
                }
            }
            // Attached after either branch, so key handling is installed even when binding failed.
            setOnKeyListener(new DialogKeyListener(this, 1));
        }
    }
