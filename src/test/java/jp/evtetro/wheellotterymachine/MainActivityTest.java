/*
 * Runs MainActivity under Robolectric against the shared "settings" preferences. It checks the
 * first-run default table, clamping of stored values, one draw and its animation, silent mode and
 * the empty machine. prefs, storeItems and start are shared with SettingActivityTest, and a test
 * stores its preferences before calling start so that onCreate sees them.
 */
package jp.evtetro.wheellotterymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start and draw, through MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static SharedPreferences prefs() {
        // This is the same preferences file that MainActivity and SettingActivity read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Stores eight named slots with the given quantities. */
    static void storeItems(int... qty) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < 8; i++) {
            // Slot n is named "Prizen". qty needs at least eight values, or indexing it throws
            // ArrayIndexOutOfBoundsException.
            editor.putString("itemName" + (i + 1), "Prize" + (i + 1)).putInt("itemQty" + (i + 1), qty[i]);
        }
        // commit writes synchronously, so the values are stored before start() creates the
        // activity.
        editor.commit();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted work, including the first layout pass, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunLoadsTheDefaultTableAndSavesIt() {
        MainActivity activity = start();

        // These are the expected defaults, in slot order, matching rank1 to rank8 below.
        int[] qty = {1, 1, 2, 2, 3, 10, 100, 500};
        int[] names = {R.string.rank1, R.string.rank2, R.string.rank3, R.string.rank4,
                R.string.rank5, R.string.rank6, R.string.rank7, R.string.rank8};
        for (int i = 0; i < 8; i++) {
            assertEquals(activity.getString(names[i]), activity.items[i].name);
            assertEquals(qty[i], activity.items[i].qty);
            assertEquals(activity.getString(names[i]), prefs().getString("itemName" + (i + 1), null));
            assertEquals(qty[i], prefs().getInt("itemQty" + (i + 1), -1));
        }
        // The ad view is expected as the container's first child.
        assertTrue(activity.binding.adContainer.getChildAt(0) instanceof AdView);
        // The first layout pass adds the ball and the result label beside the machine.
        assertEquals(3, activity.binding.layoutBase.getChildCount());
    }

    @Test
    public void storedTableIsLoadedAndSpeedPulledIntoRange() {
        storeItems(0, 0, 4, 0, 0, 0, 0, 0);
        // 5000 lies above the accepted speed range and comes back as 1000. Later, 0 comes back as
        // 1, so the speed is clamped to 1..1000. The empty name is kept as it is.
        prefs().edit().putString("itemName1", "").putInt("animationSpeed", 5000).commit();
        MainActivity activity = start();
        assertEquals("", activity.items[0].name);
        assertEquals("Prize3", activity.items[2].name);
        assertEquals(4, activity.items[2].qty);
        assertEquals(1000, activity.animationSpeed);

        prefs().edit().putInt("animationSpeed", 0).commit();
        assertEquals(1, start().animationSpeed);
    }

    @Test
    public void tapDrawsOneBallAndShowsAndSpeaksItsName() {
        storeItems(0, 0, 0, 2, 0, 0, 0, 0);
        MainActivity activity = start();

        // performClick returns true only when a click listener ran. The quantity drops from 2 to 1
        // and is saved at once, before the animation ends.
        assertTrue(activity.binding.garaponImage.performClick());
        assertEquals(1, activity.items[3].qty);
        assertEquals(1, prefs().getInt("itemQty4", -1));
        assertTrue(activity.spinning);
        // A tap while the machine turns is ignored.
        activity.binding.garaponImage.performClick();
        assertEquals(1, activity.items[3].qty);

        // This advances five seconds of virtual time, which is enough for the whole draw to
        // finish, by which point exactly 120 frames have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.spinning);
        assertEquals(120, activity.frameCount);
        assertEquals("Prize4", activity.resultText.getText().toString());
        assertEquals(1f, activity.resultText.getAlpha(), 0f);
        assertEquals(1f, activity.ballImage.getAlpha(), 0f);
        assertEquals("Prize4", shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void fastModeWithSpeechOffDrawsSilently() {
        storeItems(0, 0, 0, 0, 0, 0, 0, 1);
        // Speech is switched off and shortNumber is 4. The result still shows within the same five
        // seconds, but nothing is spoken.
        prefs().edit().putInt("speechFreebie", 0).putInt("shortNumber", 4).commit();
        MainActivity activity = start();

        activity.binding.garaponImage.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Prize8", activity.resultText.getText().toString());
        assertEquals(1f, activity.resultText.getAlpha(), 0f);
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void emptyMachineSaysSoAndAcceptsTheNextTap() {
        storeItems(0, 0, 0, 0, 0, 0, 0, 0);
        MainActivity activity = start();

        // With every quantity at 0, the result text says R.string.empty and spinning stays false,
        // so the next tap is not blocked.
        activity.binding.garaponImage.performClick();
        assertEquals(activity.getString(R.string.empty), activity.resultText.getText().toString());
        assertFalse(activity.spinning);

        // This changes the live item directly without touching the preferences, and a single ball
        // is then enough to start a draw.
        activity.items[0].qty = 1;
        activity.binding.garaponImage.performClick();
        assertTrue(activity.spinning);
        assertEquals(0, activity.items[0].qty);
    }
}
