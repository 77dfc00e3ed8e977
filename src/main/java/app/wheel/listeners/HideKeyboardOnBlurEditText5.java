/*
 * Hides the soft keyboard when editText5 on the settings screen loses focus, taking the window
 * token from the bound field rather than the passed view; gaining focus does nothing.
 */
package app.wheel.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

import jp.evtetro.wheellotterymachine.SettingActivity;

public final class HideKeyboardOnBlurEditText5 implements View.OnFocusChangeListener {
    public HideKeyboardOnBlurEditText5(SettingActivity activity) {
        this.activity = activity;
    }

    public final SettingActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = activity.inputMethodManager;
            // Throws NullPointerException if the activity's input method manager is unset.
            Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(activity.binding.editText5.getWindowToken(), InputMethodManager.SHOW_FORCED);
        }
    }
}
