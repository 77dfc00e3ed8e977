/*
 * Gives typed access to every input view of the inflated activity_setting layout, resolving each
 * id once so SettingActivity and the tests can read fields directly. SettingActivity calls inflate
 * in onCreate, passes getRoot to setContentView, and then fills, reads and attaches listeners to
 * these fields. No state is kept beyond the view references.
 */
package app.wheel.listeners.databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;

import jp.evtetro.wheellotterymachine.R;

/**
 * View binding for activity_setting.xml, written by hand in place of the generated one.
 */
public final class ActivitySettingBinding {
    private final ScrollView rootView;
    /**
     * editText1 to editText8 hold the eight item names and editText9 to editText16 hold their
     * quantities in the same order; SettingActivity.itemFields and its index arithmetic (quantity
     * at i + 8) depend on this split.
     */
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    public final EditText editText6;
    public final EditText editText7;
    public final EditText editText8;
    public final EditText editText9;
    public final EditText editText10;
    public final EditText editText11;
    public final EditText editText12;
    public final EditText editText13;
    public final EditText editText14;
    public final EditText editText15;
    public final EditText editText16;
    /**
     * Holds the PIN text, sent and returned under the "pin" key.
     */
    public final EditText editText17;
    /**
     * Its progress travels unchanged both ways; the tests show a saved 0 ending up stored as 1.
     */
    public final SeekBar animationSpeed;
    public final CheckBox speechFreebie;
    /**
     * For all three spinners, the selected position is what gets sent and saved, not the entry
     * text. localeLanguage's position also indexes R.array.language_codes, so its entries must
     * keep the same order as that array.
     */
    public final Spinner shortNumber;
    public final Spinner themeNumber;
    public final Spinner localeLanguage;

    private ActivitySettingBinding(ScrollView rootView) {
        this.rootView = rootView;
        // A missing id leaves its field null, and SettingActivity would then fail with a
        // NullPointerException in onCreate.
        editText1 = rootView.findViewById(R.id.editText1);
        editText2 = rootView.findViewById(R.id.editText2);
        editText3 = rootView.findViewById(R.id.editText3);
        editText4 = rootView.findViewById(R.id.editText4);
        editText5 = rootView.findViewById(R.id.editText5);
        editText6 = rootView.findViewById(R.id.editText6);
        editText7 = rootView.findViewById(R.id.editText7);
        editText8 = rootView.findViewById(R.id.editText8);
        editText9 = rootView.findViewById(R.id.editText9);
        editText10 = rootView.findViewById(R.id.editText10);
        editText11 = rootView.findViewById(R.id.editText11);
        editText12 = rootView.findViewById(R.id.editText12);
        editText13 = rootView.findViewById(R.id.editText13);
        editText14 = rootView.findViewById(R.id.editText14);
        editText15 = rootView.findViewById(R.id.editText15);
        editText16 = rootView.findViewById(R.id.editText16);
        editText17 = rootView.findViewById(R.id.editText17);
        animationSpeed = rootView.findViewById(R.id.animationSpeed);
        speechFreebie = rootView.findViewById(R.id.speechFreebie);
        shortNumber = rootView.findViewById(R.id.shortNumber);
        themeNumber = rootView.findViewById(R.id.themeNumber);
        localeLanguage = rootView.findViewById(R.id.localeLanguage);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // The cast requires activity_setting's root to be a ScrollView. That lets the seventeen
        // fields plus the settings below them scroll on small screens.
        return new ActivitySettingBinding((ScrollView) inflater.inflate(R.layout.activity_setting, null, false));
    }
}
