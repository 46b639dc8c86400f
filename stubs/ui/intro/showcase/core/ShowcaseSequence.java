package ui.intro.showcase.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the intro showcase library's sequence: start() shows each item in turn over the
 * activity's window, the next one when the previous one's dismiss text is tapped. Once the last
 * item has been dismissed, the sequence id is stored and later starts show nothing.
 */
public class ShowcaseSequence {

    private static final String PREFS = "showcase_sequence";

    public interface OnItemShownListener {
        void onShow(ShowcaseView showcaseView, int position);
    }

    private final Activity activity;
    private final String id;
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnItemShownListener listener;
    private final List<View> targets = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();
    private final List<String> dismisses = new ArrayList<>();

    public ShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public void addSequenceItem(View target, String content, String dismiss) {
        targets.add(target);
        contents.add(content);
        dismisses.add(dismiss);
    }

    public void setOnItemShownListener(OnItemShownListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!prefs().getBoolean(id, false)) {
            show(0);
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    private void show(final int position) {
        if (position == targets.size()) {
            // Only the finished sequence is stored in this stub, so a sequence left partway
            // through starts again from its first item, unlike the library, which records how far
            // the sequence got and resumes from the next unshown item.
            prefs().edit().putBoolean(id, true).apply();
            return;
        }
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        final ShowcaseView view = new ShowcaseView(activity, config, targets.get(position),
                contents.get(position), dismisses.get(position));
        view.dismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.removeView(view);
                show(position + 1);
            }
        });
        window.postDelayed(new Runnable() {
            @Override
            public void run() {
                window.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onShow(view, position);
                }
            }
        }, config.delay);
    }
}
