/*
 * When any PIN dialog button is clicked, compares the typed text with the activity's stored pin
 * and opens the settings screen only on an exact match.
 */
package app.wheel.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Objects;

import jp.evtetro.wheellotterymachine.MainActivity;

/**
 * PIN入力ダイアログのボタンを押したときの処理。
 */
public final class PinConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editPin;
    public final MainActivity activity;

    public PinConfirmListener(EditText editPin, MainActivity activity) {
        this.editPin = editPin;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String input = editPin.getText().toString();
        // Objects.equals tolerates a null pin; a mismatch does nothing, and which button was
        // pressed is not checked.
        if (Objects.equals(activity.pin, input)) {
            activity.startSettings();
        }
    }
}
