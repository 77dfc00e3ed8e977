/*
 * Drives the settings round trip through MainActivity's real intents. The flow is: tap the
 * settings label (optionally through the PIN dialog), build SettingActivity from the started
 * intent, edit its fields and save or go back, then hand the result to MainActivity. Assertions
 * cover the stored preferences, the recreated MainActivity, and theme, language, speech and
 * keyboard behaviour. tapSettings, openSettings and returnResult must run in that order within one
 * test.
 */
package jp.evtetro.wheellotterymachine;

import static jp.evtetro.wheellotterymachine.MainActivityTest.prefs;
import static jp.evtetro.wheellotterymachine.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Open, edit and apply the settings, through MainActivity's own intent. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** Taps the settings word and gives the settings screen MainActivity asked for, or null. */
    static ShadowActivity.IntentForResult tapSettings(MainActivity main) {
        main.binding.textSetting.performClick();
        // Idling lets any posted start or dialog happen before the started activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing, for example when a PIN dialog opened instead
        // or a draw was running.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    static SettingActivity openSettings(MainActivity main) {
        // Building from the intent MainActivity sent means the screen is filled from
        // MainActivity's own extras. This throws NullPointerException if the tap started nothing.
        return Robolectric.buildActivity(SettingActivity.class, tapSettings(main).intent).setup().get();
    }

    /** Hands the finished settings screen's result to MainActivity, as Android does. */
    static void returnResult(MainActivity main, SettingActivity setting) {
        // The screen has to have finished, or its result code and data are not final.
        assertTrue(setting.isFinishing());
        // Delivers the result the way the system would, passing the original intent so it matches
        // MainActivity's pending request code.
        shadowOf(main).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // Idling lets MainActivity finish the recreation it schedules, so controller.get() then
        // returns the new instance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView matches when its text contains the searched string, ignoring case; get(0)
        // takes the first match in tree order and throws if there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void withoutPinTheTapOpensSettingsWithTheCurrentValues() {
        MainActivity main = start();
        ShadowActivity.IntentForResult started = tapSettings(main);
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        // MainActivity uses request code 1 for this screen.
        assertEquals(1, started.requestCode);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        assertEquals(main.getString(R.string.rank1), setting.binding.editText1.getText().toString());
        // editText16 is the eighth quantity field, showing the default 500.
        assertEquals("500", setting.binding.editText16.getText().toString());
        assertEquals("", setting.binding.editText17.getText().toString());
        assertEquals(10, setting.binding.animationSpeed.getProgress());
        assertTrue(setting.binding.speechFreebie.isChecked());
        assertEquals(0, setting.binding.themeNumber.getSelectedItemPosition());
    }

    @Test
    public void pinDialogOpensSettingsForTheRightPinOnly() {
        // With a PIN stored, the settings tap must go through the dialog first.
        prefs().edit().putString("pin", "1234").commit();
        MainActivity main = start();
        assertNull(typePin(main, "0000"));
        assertEquals(SettingActivity.class.getName(), typePin(main, "1234").intent.getComponent().getClassName());
    }

    static ShadowActivity.IntentForResult typePin(MainActivity main, String typed) {
        // While a PIN is set, the tap itself starts nothing.
        assertNull(tapSettings(main));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // AppCompat places a custom dialog view inside androidx.appcompat.R.id.custom; its first
        // child is expected to be the PIN input.
        EditText pinInput = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        pinInput.setText(typed);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the typed PIN does not match, for example "0000" against "1234".
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void tapDuringADrawIsIgnored() {
        MainActivity main = start();
        main.binding.garaponImage.performClick();
        // A tap during a running draw neither opens settings nor shows the PIN dialog.
        assertNull(tapSettings(main));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedSettingsAreStoredAndTheScreenRecreated() {
        // The controller is kept because MainActivity is recreated after the result; the
        // assertNotSame check below shows that controller.get() then returns the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SettingActivity setting = openSettings(main);
        setting.binding.editText1.setText("Car");
        // editText9 is the first quantity field. Empty text is saved as 0 (itemQty1), and
        // editText10's "7" becomes itemQty2.
        setting.binding.editText9.setText("");
        setting.binding.editText10.setText("7");
        setting.binding.editText17.setText("42");
        // Progress 0 is sent as 0 but stored as 1, because of the same lower bound the start-up
        // clamping uses.
        setting.binding.animationSpeed.setProgress(0);
        setting.binding.speechFreebie.setChecked(false);
        setting.binding.shortNumber.setSelection(2);
        withText(setting.binding.getRoot(), setting.getString(R.string.save)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        returnResult(main, setting);
        assertEquals("Car", prefs().getString("itemName1", null));
        assertEquals(0, prefs().getInt("itemQty1", -1));
        assertEquals(7, prefs().getInt("itemQty2", -1));
        // Fields left alone keep their values, as with the eighth default of 500.
        assertEquals(500, prefs().getInt("itemQty8", -1));
        assertEquals("42", prefs().getString("pin", null));
        assertEquals(1, prefs().getInt("animationSpeed", -1));
        assertEquals(0, prefs().getInt("speechFreebie", -1));
        assertEquals(2, prefs().getInt("shortNumber", -1));
        MainActivity recreated = controller.get();
        assertNotSame(main, recreated);
        assertEquals("Car", recreated.items[0].name);
        assertEquals("42", recreated.pin);
    }

    @Test
    public void backCancelsAndChangesNothing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SettingActivity setting = openSettings(main);
        setting.binding.editText1.setText("Car");
        // Back leaves the default RESULT_CANCELED. MainActivity is still recreated, but nothing is
        // stored.
        setting.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
        returnResult(main, setting);
        assertEquals(main.getString(R.string.rank1), prefs().getString("itemName1", null));
        assertNotSame(main, controller.get());
    }

    @Test
    public void nightThemeAndJapaneseTakeEffectAfterTheRecreation() throws Exception {
        // Robolectric keeps earlier tests' screens alive, and AppCompat would recreate them all on
        // a night-mode change: forget them, as a fresh app process would have none.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it has to be opened by reflection before the set can
        // be cleared.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Robolectric's text-to-speech only reports the languages registered like this as
        // available.
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SettingActivity setting = openSettings(main);
        // Theme position 1 leads to night mode, and language position 2 leads to Japanese.
        setting.binding.themeNumber.setSelection(1);
        setting.binding.localeLanguage.setSelection(2);
        withText(setting.binding.getRoot(), setting.getString(R.string.save)).performClick();
        returnResult(main, setting);
        MainActivity recreated = controller.get();
        // The default night mode is global static state, so it remains set for any later test in
        // the same run.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals("設定", recreated.binding.textSetting.getText().toString());
        assertEquals("保存", openSettings(recreated).getString(R.string.save));
        // The speech engine's language follows the stored code as well.
        assertEquals(new Locale("ja"), shadowOf(recreated.textToSpeech).getCurrentLanguage());
    }

    @Test
    public void fieldThatLosesFocusHidesTheKeyboard() {
        SettingActivity setting = openSettings(start());
        InputMethodManager imm = (InputMethodManager) setting.getSystemService(Context.INPUT_METHOD_SERVICE);
        setting.binding.editText9.requestFocus();
        // The soft keyboard is shown explicitly so there is something for the blur to hide.
        imm.showSoftInput(setting.binding.editText9, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Moving focus to editText10 makes editText9 lose focus, and its listener hides the
        // keyboard.
        setting.binding.editText10.requestFocus();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
