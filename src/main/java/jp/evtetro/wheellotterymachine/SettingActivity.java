/*
 * Edits the lottery settings handed over as intent extras and returns them as extras under the
 * same keys. onCreate fills the fields from the extras, defaulting each missing value, and
 * attaches a focus listener to every text field. onClickSave reads the fields back with the same
 * keys and index layout and finishes with RESULT_OK. itemFields and languageCodes are the shared
 * mappings that keep both directions in step: names before quantities, and spinner position
 * matched to language code. attachBaseContext runs before all of this, so the saved language
 * already applies when the layout is inflated.
 */
package jp.evtetro.wheellotterymachine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.wheel.listeners.HideKeyboardOnBlurEditText1;
import app.wheel.listeners.HideKeyboardOnBlurEditText2;
import app.wheel.listeners.HideKeyboardOnBlurEditText3;
import app.wheel.listeners.HideKeyboardOnBlurEditText4;
import app.wheel.listeners.HideKeyboardOnBlurEditText5;
import app.wheel.listeners.HideKeyboardOnBlurEditText6;
import app.wheel.listeners.HideKeyboardOnBlurEditText7;
import app.wheel.listeners.HideKeyboardOnBlurEditText8;
import app.wheel.listeners.HideKeyboardOnBlurEditText9;
import app.wheel.listeners.HideKeyboardOnBlurEditText10;
import app.wheel.listeners.HideKeyboardOnBlurEditText11;
import app.wheel.listeners.HideKeyboardOnBlurEditText12;
import app.wheel.listeners.HideKeyboardOnBlurEditText13;
import app.wheel.listeners.HideKeyboardOnBlurEditText14;
import app.wheel.listeners.HideKeyboardOnBlurEditText15;
import app.wheel.listeners.HideKeyboardOnBlurEditText16;
import app.wheel.listeners.HideKeyboardOnBlurEditText17;
import app.wheel.listeners.databinding.ActivitySettingBinding;

/**
 * Settings screen. It shows the values MainActivity.startSettings sends as extras and returns them
 * under the same keys with RESULT_OK when saved. Back leaves the default result, a cancel.
 */
public final class SettingActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and null before it; public so the tests can reach the views.
     */
    public ActivitySettingBinding binding;
    /**
     * Looked up once in onCreate and null before it.
     */
    public InputMethodManager inputMethodManager;

    /**
     * As in MainActivity, a saved language replaces the locale, so this screen's strings follow it.
     */
    @Override
    public void attachBaseContext(Context base) {
        // Reads the same "settings" file and key where the chosen language is stored. A missing or
        // empty value keeps the device locale; a stored "ja" gives Japanese strings, such as the
        // "保存" the tests expect.
        String lang = base.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("localeLanguage", "");
        if (lang != null && !lang.isEmpty()) {
            // Works on a copy so the incoming context's own configuration is left untouched;
            // createConfigurationContext then returns a new context that carries the locale.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(lang));
            base = base.createConfigurationContext(configuration);
        }
        // This has to receive the localized context, because the activity's resources, and so
        // every string it inflates, come from it.
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        EditText[] items = itemFields();
        // For i = 0, itemName1 goes into editText1 and itemQty1 into editText9; for i = 7,
        // itemName8 and itemQty8 go into editText8 and editText16. The extra keys are 1-based
        // while the array is 0-based.
        for (int i = 0; i < 8; i++) {
            items[i].setText(intent.getStringExtra("itemName" + (i + 1)));
            // A missing quantity extra shows as "0" rather than as an empty field.
            items[i + 8].setText(String.valueOf(intent.getIntExtra("itemQty" + (i + 1), 0)));
        }
        // A missing pin extra gives null, which a TextView shows as empty text.
        binding.editText17.setText(intent.getStringExtra("pin"));
        binding.animationSpeed.setProgress(intent.getIntExtra("animationSpeed", 10));
        // The flag travels as an int; only 1 checks the box, and any other value unchecks it.
        binding.speechFreebie.setChecked(intent.getIntExtra("speechFreebie", 1) == 1);
        binding.shortNumber.setSelection(intent.getIntExtra("shortNumber", 0));
        binding.themeNumber.setSelection(intent.getIntExtra("themeNumber", 0));
        // If the extra is missing or its code is not in language_codes, indexOf gives -1.
        binding.localeLanguage.setSelection(languageCodes().indexOf(intent.getStringExtra("localeLanguage")));

        // Each field gets its own listener instance, given this activity. The tests show that
        // moving focus away from a field hides the soft keyboard.
        binding.editText1.setOnFocusChangeListener(new HideKeyboardOnBlurEditText1(this));
        binding.editText2.setOnFocusChangeListener(new HideKeyboardOnBlurEditText2(this));
        binding.editText3.setOnFocusChangeListener(new HideKeyboardOnBlurEditText3(this));
        binding.editText4.setOnFocusChangeListener(new HideKeyboardOnBlurEditText4(this));
        binding.editText5.setOnFocusChangeListener(new HideKeyboardOnBlurEditText5(this));
        binding.editText6.setOnFocusChangeListener(new HideKeyboardOnBlurEditText6(this));
        binding.editText7.setOnFocusChangeListener(new HideKeyboardOnBlurEditText7(this));
        binding.editText8.setOnFocusChangeListener(new HideKeyboardOnBlurEditText8(this));
        binding.editText9.setOnFocusChangeListener(new HideKeyboardOnBlurEditText9(this));
        binding.editText10.setOnFocusChangeListener(new HideKeyboardOnBlurEditText10(this));
        binding.editText11.setOnFocusChangeListener(new HideKeyboardOnBlurEditText11(this));
        binding.editText12.setOnFocusChangeListener(new HideKeyboardOnBlurEditText12(this));
        binding.editText13.setOnFocusChangeListener(new HideKeyboardOnBlurEditText13(this));
        binding.editText14.setOnFocusChangeListener(new HideKeyboardOnBlurEditText14(this));
        binding.editText15.setOnFocusChangeListener(new HideKeyboardOnBlurEditText15(this));
        binding.editText16.setOnFocusChangeListener(new HideKeyboardOnBlurEditText16(this));
        binding.editText17.setOnFocusChangeListener(new HideKeyboardOnBlurEditText17(this));
    }

    /**
     * The tests reach this by clicking the view that shows R.string.save. It mirrors onCreate key
     * for key, so the caller reads back exactly what it sent.
     */
    @SuppressWarnings("unused")
    public final void onClickSave(final View v) {
        Intent data = new Intent();
        EditText[] items = itemFields();
        for (int i = 0; i < 8; i++) {
            data.putExtra("itemName" + (i + 1), items[i].getText().toString());
            // An empty quantity counts as 0.
            String qty = items[i + 8].getText().toString();
            // For example, "" gives 0 and "7" gives 7. Any other text goes through
            // Integer.parseInt, so it must be a decimal int.
            data.putExtra("itemQty" + (i + 1), qty.isEmpty() ? 0 : Integer.parseInt(qty));
        }
        data.putExtra("pin", binding.editText17.getText().toString());
        data.putExtra("animationSpeed", binding.animationSpeed.getProgress());
        // Converted back to the 1/0 int that onCreate reads.
        data.putExtra("speechFreebie", binding.speechFreebie.isChecked() ? 1 : 0);
        data.putExtra("shortNumber", binding.shortNumber.getSelectedItemPosition());
        data.putExtra("themeNumber", binding.themeNumber.getSelectedItemPosition());
        // This is the reverse of the lookup in onCreate. In the tests, position 2 becomes the code
        // that switches the app to Japanese.
        data.putExtra("localeLanguage", languageCodes().get(binding.localeLanguage.getSelectedItemPosition()));
        // This must come before finish. Without it, the caller receives RESULT_CANCELED and no
        // data, which is what Back produces.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The eight name fields, then their eight quantity fields.
     */
    private EditText[] itemFields() {
        // The order is what both loops rely on: names occupy indexes 0 to 7, and the quantity for
        // name i is at i + 8. A new array is built on every call.
        return new EditText[]{
                binding.editText1, binding.editText2, binding.editText3, binding.editText4,
                binding.editText5, binding.editText6, binding.editText7, binding.editText8,
                binding.editText9, binding.editText10, binding.editText11, binding.editText12,
                binding.editText13, binding.editText14, binding.editText15, binding.editText16
        };
    }

    private List<String> languageCodes() {
        // Spinner positions are used as indexes into this list in both directions, so its order
        // must match the localeLanguage entries.
        return Arrays.asList(getResources().getStringArray(R.array.language_codes));
    }
}
