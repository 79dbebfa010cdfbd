/*
 * Checks that the help screen, opened with a "platform" extra, fills the right subset of its seven
 * step ImageViews through Glide, and that its back button finishes it. PLATFORMS pairs each
 * platform string with a seven-character mask, one character per view in the order loaded() reads
 * them. For example, "facebook" expects all seven images, while "whatsapp" expects only step1,
 * step2 and step2_1.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help screen: Glide fills the step images of each platform. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** Which of the seven step views get an image, per platform ("1" = loaded). */
    private static final String[][] PLATFORMS = {
            {"Instagram", "1111110"}, {"facebook", "1111111"}, {"whatsapp", "1110000"}, {"pinterest", "1111110"}};

    /**
     * Polls instead of asserting once. Each round idles the main looper, rebuilds the mask from
     * which views now hold a drawable, and sleeps 20 ms. It stops on a match or after 100 rounds,
     * about two seconds, and returns the last mask so that a failure shows what did load.
     */
    private static String loaded(HelpActivity activity, String expected) throws InterruptedException {
        ImageView[] steps = {activity.step1View, activity.step2View, activity.step2_1View, activity.step3View,
                activity.step4View, activity.step5View, activity.step6View};
        StringBuilder shown = new StringBuilder();
        // Glide decodes on its own threads and sets the images on the main looper.
        for (int round = 0; round < 100 && !expected.contentEquals(shown); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.setLength(0);
            for (ImageView step : steps) {
                shown.append(step.getDrawable() != null ? '1' : '0');
            }
            Thread.sleep(20);
        }
        return shown.toString();
    }

    @Test
    public void eachPlatformLoadsItsStepImages() throws InterruptedException {
        for (String[] platform : PLATFORMS) {
            Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("platform", platform[0]);
            HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            // The platform name is the assertion message, so a failure names the platform whose
            // mask differed.
            assertEquals(platform[0], platform[1], loaded(activity, platform[1]));
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
