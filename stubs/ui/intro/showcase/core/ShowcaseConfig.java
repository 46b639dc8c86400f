package ui.intro.showcase.core;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Stand-in for the intro showcase library's config (the library is not served): the look each
 * ShowcaseView of a sequence takes and the delay before each item shows.
 */
public class ShowcaseConfig {

    int maskColor = Color.parseColor("#CC000000");
    int contentTextColor = Color.WHITE;
    int dismissTextColor = Color.WHITE;
    Typeface contentTypeface;
    Typeface dismissTypeface;
    long delay;

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setDismissTextColor(int dismissTextColor) {
        this.dismissTextColor = dismissTextColor;
    }

    public void setContentTypeface(Typeface contentTypeface) {
        this.contentTypeface = contentTypeface;
    }

    public void setDismissTypeface(Typeface dismissTypeface) {
        this.dismissTypeface = dismissTypeface;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
