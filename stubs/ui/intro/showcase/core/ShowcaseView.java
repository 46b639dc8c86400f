package ui.intro.showcase.core;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the intro showcase library's view: covers the window with the mask colour, leaving
 * a round hole over the target, with the content text and the dismiss text in the middle. A tap on
 * the dismiss text runs the dismiss action; touches do not reach the screen below.
 */
public class ShowcaseView extends FrameLayout {

    private final View target;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final TextView contentText;
    final TextView dismissText;

    /**
     * This stub has no animation, unlike the library's view, which fades in and out by default:
     * the sequence adds it to the window and removes it at once.
     */
    ShowcaseView(Activity activity, ShowcaseConfig config, View target, String content, String dismiss) {
        super(activity);
        this.target = target;
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(config.maskColor);

        contentText = new TextView(activity);
        contentText.setText(content);
        contentText.setTextColor(config.contentTextColor);
        contentText.setTypeface(config.contentTypeface);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        dismissText = new TextView(activity);
        dismissText.setText(dismiss);
        dismissText.setTextColor(config.dismissTextColor);
        dismissText.setTypeface(config.dismissTypeface);
        dismissText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        dismissText.setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(padding, padding, padding, padding);
        texts.addView(contentText);
        texts.addView(dismissText);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] targetAt = new int[2];
        int[] selfAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(selfAt);
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(targetAt[0] - selfAt[0] + target.getWidth() / 2f,
                targetAt[1] - selfAt[1] + target.getHeight() / 2f,
                Math.max(target.getWidth(), target.getHeight()) / 2f + 8 * getResources().getDisplayMetrics().density,
                Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
    }
}
