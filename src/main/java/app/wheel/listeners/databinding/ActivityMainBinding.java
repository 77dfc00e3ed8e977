/*
 * Gives typed access to the views of the inflated activity_main layout. inflate builds the tree
 * and the private constructor resolves each id once, so callers read plain fields instead of
 * calling findViewById. getRoot returns the tree's root, which the caller passes to
 * setContentView.
 */
package app.wheel.listeners.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.evtetro.wheellotterymachine.R;

/**
 * View binding for activity_main.xml, written by hand in place of the generated one.
 */
public final class ActivityMainBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout layoutBase;
    public final LinearLayout layoutHeader;
    public final TextView textSetting;
    public final ImageView garaponImage;
    public final FrameLayout adContainer;

    private ActivityMainBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each lookup gives null when the layout has no view with that id, so a wrong id only
        // shows up when its field is first used.
        layoutBase = rootView.findViewById(R.id.layoutBase);
        layoutHeader = rootView.findViewById(R.id.layoutHeader);
        textSetting = rootView.findViewById(R.id.textSetting);
        garaponImage = rootView.findViewById(R.id.garaponImage);
        adContainer = rootView.findViewById(R.id.adContainer);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are not applied until setContentView
        // attaches it. The cast throws ClassCastException if activity_main's root is not a
        // ConstraintLayout.
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
