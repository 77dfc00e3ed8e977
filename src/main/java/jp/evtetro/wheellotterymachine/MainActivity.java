/*
 * Runs a prize-drawing screen that picks one of eight stored items at random, weighted by each
 * item's remaining quantity, and shows a banner ad. Item names, quantities, PIN, animation delay,
 * speech, theme and language settings live in the "settings" SharedPreferences; onCreate loads
 * them, onClickStart draws and saves, and startSettings with onActivityResult passes them to
 * SettingActivity and back. attachBaseContext applies the stored language before any resources are
 * read. onResume waits for layout to size the ball and result views, and onClickStart then posts a
 * BallAnimationStep on the main looper.
 */
package jp.evtetro.wheellotterymachine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.wheel.listeners.BallAnimationStep;
import app.wheel.listeners.PinConfirmListener;
import app.wheel.listeners.SilentEventListener;
import app.wheel.listeners.databinding.ActivityMainBinding;

import c.b.b.a.e.a.br;
import c.b.b.a.e.a.f10;
import c.b.b.a.e.a.jr;
import c.b.b.a.e.a.k10;
import c.b.b.a.e.a.kn;
import c.b.b.a.e.a.wa0;
import c.b.b.a.e.a.wp;
import c.b.b.a.e.a.xp;
import c.b.b.a.e.a.yp;
import c.b.b.a.e.a.zp;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public AdView adView;
    public ConstraintLayout rootLayout;
    public int containerWidth;
    public int containerHeight;

    public static final int DEFAULT_MODE = 0;


    /**
     * Holds 120 drawable ids in numbered order, indexable by positions 0 to 119; the list is fixed
     * in size.
     */
    public final List<Integer> garaponImages = ArraysKt.asList(new Integer[]{
            R.drawable.garapon001, R.drawable.garapon002, R.drawable.garapon003, R.drawable.garapon004,
            R.drawable.garapon005, R.drawable.garapon006, R.drawable.garapon007, R.drawable.garapon008,
            R.drawable.garapon009, R.drawable.garapon010, R.drawable.garapon011, R.drawable.garapon012,
            R.drawable.garapon013, R.drawable.garapon014, R.drawable.garapon015, R.drawable.garapon016,
            R.drawable.garapon017, R.drawable.garapon018, R.drawable.garapon019, R.drawable.garapon020,
            R.drawable.garapon021, R.drawable.garapon022, R.drawable.garapon023, R.drawable.garapon024,
            R.drawable.garapon025, R.drawable.garapon026, R.drawable.garapon027, R.drawable.garapon028,
            R.drawable.garapon029, R.drawable.garapon030, R.drawable.garapon031, R.drawable.garapon032,
            R.drawable.garapon033, R.drawable.garapon034, R.drawable.garapon035, R.drawable.garapon036,
            R.drawable.garapon037, R.drawable.garapon038, R.drawable.garapon039, R.drawable.garapon040,
            R.drawable.garapon041, R.drawable.garapon042, R.drawable.garapon043, R.drawable.garapon044,
            R.drawable.garapon045, R.drawable.garapon046, R.drawable.garapon047, R.drawable.garapon048,
            R.drawable.garapon049, R.drawable.garapon050, R.drawable.garapon051, R.drawable.garapon052,
            R.drawable.garapon053, R.drawable.garapon054, R.drawable.garapon055, R.drawable.garapon056,
            R.drawable.garapon057, R.drawable.garapon058, R.drawable.garapon059, R.drawable.garapon060,
            R.drawable.garapon061, R.drawable.garapon062, R.drawable.garapon063, R.drawable.garapon064,
            R.drawable.garapon065, R.drawable.garapon066, R.drawable.garapon067, R.drawable.garapon068,
            R.drawable.garapon069, R.drawable.garapon070, R.drawable.garapon071, R.drawable.garapon072,
            R.drawable.garapon073, R.drawable.garapon074, R.drawable.garapon075, R.drawable.garapon076,
            R.drawable.garapon077, R.drawable.garapon078, R.drawable.garapon079, R.drawable.garapon080,
            R.drawable.garapon081, R.drawable.garapon082, R.drawable.garapon083, R.drawable.garapon084,
            R.drawable.garapon085, R.drawable.garapon086, R.drawable.garapon087, R.drawable.garapon088,
            R.drawable.garapon089, R.drawable.garapon090, R.drawable.garapon091, R.drawable.garapon092,
            R.drawable.garapon093, R.drawable.garapon094, R.drawable.garapon095, R.drawable.garapon096,
            R.drawable.garapon097, R.drawable.garapon098, R.drawable.garapon099, R.drawable.garapon100,
            R.drawable.garapon101, R.drawable.garapon102, R.drawable.garapon103, R.drawable.garapon104,
            R.drawable.garapon105, R.drawable.garapon106, R.drawable.garapon107, R.drawable.garapon108,
            R.drawable.garapon109, R.drawable.garapon110, R.drawable.garapon111, R.drawable.garapon112,
            R.drawable.garapon113, R.drawable.garapon114, R.drawable.garapon115, R.drawable.garapon116,
            R.drawable.garapon117, R.drawable.garapon118, R.drawable.garapon119, R.drawable.garapon120
    });

    /**
     * Holds one ball drawable per item slot, in the same order as items, because onClickStart
     * picks the ball with ballImages.get(resultIndex). Index 0 is also the placeholder set in
     * onResume.
     */
    public final List<Integer> ballImages = ArraysKt.asList(new Integer[]{
            R.drawable.ball_gold,
            R.drawable.ball_silver,
            R.drawable.ball_purple,
            R.drawable.ball_blue,
            R.drawable.ball_green,
            R.drawable.ball_yellow,
            R.drawable.ball_red,
            R.drawable.ball_white
    });

    /**
     * Holds 16 fixed triples of ints whose first components run consecutively from 95 to 110.
     */
    public final List<Triple<Integer, Integer, Integer>> ballPositions = ArraysKt.asList(new Triple[]{
            new Triple<>(95, 440, 540), new Triple<>(96, 457, 558), new Triple<>(97, 474, 589), new Triple<>(98, 492, 630),
            new Triple<>(99, 508, 620), new Triple<>(100, 527, 614), new Triple<>(101, 547, 616), new Triple<>(102, 567, 627),
            new Triple<>(103, 586, 651), new Triple<>(104, 601, 647), new Triple<>(105, 617, 650), new Triple<>(106, 634, 657),
            new Triple<>(107, 646, 650), new Triple<>(108, 657, 653), new Triple<>(109, 669, 665), new Triple<>(110, 680, 665)
    });

    public ActivityMainBinding binding;
    /**
     * Set while a draw is in progress so that Start and Settings taps are ignored; on the drawing
     * path onClickStart leaves it true when it returns.
     */
    public boolean spinning;
    /**
     * Set true on destroy and when Settings is tapped, and cleared by onClickStart before the
     * animation step is posted.
     */
    public boolean stopped;
    public int frameCount;
    public int resultIndex;
    public boolean resultShown;

    /**
     * Empty until onCreate, which always replaces it with exactly eight entries; saveItems and
     * startSettings index 0 to 7 directly and rely on that length.
     */
    public ItemState[] items = new ItemState[0];
    /**
     * An empty string means no PIN, so Settings opens without a prompt.
     */
    public String pin = "";
    /**
     * Delay in milliseconds before the first animation step is posted; clamped to 1..1000 when
     * loaded in onCreate.
     */
    public int animationSpeed = 10;
    public int speechFreebieMode;
    public int shortNumberMode;
    public int themeNumber;
    public TextToSpeech textToSpeech;
    public String localeLanguage = "";
    public ImageView ballImage;
    public TextView resultText;
    public int ballSize;
    public int ballOffsetX;
    public int ballOffsetY;

    @Override
    public void attachBaseContext(Context base) {
        // The preference is read from the base context because this runs before the activity's own
        // context is attached.
        String lang = base.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("localeLanguage", "");
        localeLanguage = (lang != null) ? lang : "";

        Locale locale = null;
        // An empty stored language means no override, so the system locale is kept.
        if (!Intrinsics.areEqual(localeLanguage, "")) {
            locale = new Locale(localeLanguage);
        }

        if (locale != null) {
            Resources res = base.getResources();
            Configuration configuration = new Configuration(res.getConfiguration());
            // From API 24 the locale is set as a LocaleList, and LocaleList.setDefault also
            // changes the process-wide default; older versions only set the single locale on the
            // configuration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else {
                configuration.setLocale(locale);
            }
            // Replacing base before super.attachBaseContext makes every resource lookup in this
            // activity use the stored language, for example "ja" yields Locale("ja").
            base = base.createConfigurationContext(configuration);
        }

        super.attachBaseContext(base);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        rootLayout = binding.getRoot();
        setContentView(rootLayout);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        themeNumber = prefs.getInt("themeNumber", 0);
        // Theme 0 forces light mode, 1 forces dark mode, and any other value leaves the default
        // night mode unchanged.
        if (themeNumber != 0) {
            if (themeNumber == 1) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        speechFreebieMode = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("speechFreebie", 1);
        shortNumberMode = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("shortNumber", 0);

        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        String name1 = settings.getString("itemName1", "");
        String name2 = settings.getString("itemName2", "");
        String name3 = settings.getString("itemName3", "");
        String name4 = settings.getString("itemName4", "");
        String name5 = settings.getString("itemName5", "");
        String name6 = settings.getString("itemName6", "");
        String name7 = settings.getString("itemName7", "");
        String name8 = settings.getString("itemName8", "");
        // Null names become empty strings so that ItemState.hashCode and the emptiness check below
        // never meet null.
        items = new ItemState[]{
                new ItemState(name1 != null ? name1 : "", settings.getInt("itemQty1", 0)),
                new ItemState(name2 != null ? name2 : "", settings.getInt("itemQty2", 0)),
                new ItemState(name3 != null ? name3 : "", settings.getInt("itemQty3", 0)),
                new ItemState(name4 != null ? name4 : "", settings.getInt("itemQty4", 0)),
                new ItemState(name5 != null ? name5 : "", settings.getInt("itemQty5", 0)),
                new ItemState(name6 != null ? name6 : "", settings.getInt("itemQty6", 0)),
                new ItemState(name7 != null ? name7 : "", settings.getInt("itemQty7", 0)),
                new ItemState(name8 != null ? name8 : "", settings.getInt("itemQty8", 0))
        };

        // The defaults below apply only when every one of the eight names is empty; one non-empty
        // name keeps the stored list as it is.
        boolean allEmpty = true;
        for (int i = 0; i < items.length; i += 1) {
            if (!Intrinsics.areEqual(items[i].name, "")) {
                allEmpty = false;
                break;
            }
        }

        // Seeds eight ranks with quantities 1, 1, 2, 2, 3, 10, 100 and 500, a total of 619,
        // overwriting any stored quantities. They are saved at once so the next launch finds names
        // and skips this branch.
        if (allEmpty) {
            items[0].setName(getResources().getString(R.string.rank1));
            items[0].qty = 1;
            items[1].setName(getResources().getString(R.string.rank2));
            items[1].qty = 1;
            items[2].setName(getResources().getString(R.string.rank3));
            items[2].qty = 2;
            items[3].setName(getResources().getString(R.string.rank4));
            items[3].qty = 2;
            items[4].setName(getResources().getString(R.string.rank5));
            items[4].qty = 3;
            items[5].setName(getResources().getString(R.string.rank6));
            items[5].qty = 10;
            items[6].setName(getResources().getString(R.string.rank7));
            items[6].qty = 100;
            items[7].setName(getResources().getString(R.string.rank8));
            items[7].qty = 500;
            saveItems();
        }

        String pinValue = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("pin", "");
        pin = (pinValue != null) ? pinValue : "";
        animationSpeed = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("animationSpeed", 10);
        // Clamps the stored delay, so 0 or a negative value becomes 1 ms and 5000 becomes 1000 ms.
        if (animationSpeed <= 0) {
            animationSpeed = 1;
        } else if (animationSpeed > 1000) {
            animationSpeed = 1000;
        }

        // The activity is its own init listener, so onInit runs once the engine is ready.
        textToSpeech = new TextToSpeech(this, this);
        textToSpeech.setOnUtteranceProgressListener(new SpeechListener());
        applyTtsLanguage();

        // Mobile Ads SDK initialization
        SilentEventListener initListener = SilentEventListener.INSTANCE;
        // The work runs while holding the c_4 monitor. If e is already set, the listener is only
        // added; otherwise, if f is set, c() is called; otherwise e is set first and then the
        // setup calls run. A RemoteException from them is logged, and onCreate goes on to build
        // the banner.
        zp settingManager = zp.a();
        synchronized (settingManager.c_4) {
            if (settingManager.e) {
                zp.a().b_4.add(initListener);
            } else if (settingManager.f) {
                settingManager.c();
            } else {
                settingManager.e = true;
                zp.a().b_4.add(initListener);
                try {
                    if (f10.a == null) {
                        f10.a = new f10();
                    }
                    f10.a.a(this, null);
                    settingManager.d(this);
                    settingManager.d.c1(new yp(settingManager));
                    settingManager.d.n0(new k10());
                    settingManager.d.b();
                    settingManager.d.i0(null, new c.b.b.a.c.b_2<>(null));
                    Objects.requireNonNull(settingManager.g);
                    jr.a(this);
                    br<Boolean> flag = jr.c3;
                    if (!kn.a.d.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        b.t.a_2.D2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new xp(settingManager);
                        wa0.a.post(new wp(settingManager, initListener));
                    }
                } catch (RemoteException ex) {
                    b.t.a_2.P2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        // The banner is added to adContainer before it is sized; getAdSize falls back to the
        // screen width if the container has not yet been laid out.
        adView = new AdView(this);
        binding.adContainer.addView(adView);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(getAdSize());
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes are read in a global layout callback because the layout's width and height are 0
        // until it has been measured.
        binding.layoutBase.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that it runs once per resume and not on
                // every later layout pass.
                binding.layoutBase.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerWidth = binding.layoutBase.getWidth();
                containerHeight = binding.layoutBase.getHeight();
                // Views from an earlier resume are removed so that repeated resumes do not stack
                // extra ball and text views.
                if (ballImage != null) binding.layoutBase.removeView(ballImage);
                if (resultText != null) binding.layoutBase.removeView(resultText);

                // Uses the square that fits the container, centred: 1080x1500 px gives ballSize
                // 1080, offsets 0 and 210, and a ball view of 1080/25 = 43 px.
                ballSize = Math.min(containerWidth, containerHeight);
                ballOffsetX = (containerWidth - ballSize) / 2;
                ballOffsetY = (containerHeight - ballSize) / 2;

                ballImage = new ImageView(MainActivity.this);
                ballImage.setImageResource(ballImages.get(0));
                // The ball and text start fully transparent and are shown only by later drawing
                // code.
                ballImage.setAlpha(0.0f);
                binding.layoutBase.addView(ballImage, ballSize / 25, ballSize / 25);

                resultText = new TextView(MainActivity.this);
                resultText.setText("");
                resultText.setTextSize(16.0f);
                resultText.setTextColor(Color.WHITE);
                resultText.setAlpha(0.0f);
                binding.layoutBase.addView(resultText);
                setHeaderVisible(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Sets the flag before the speech engine is shut down and released.
        stopped = true;
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public final void onClickSetting(final View v) {
        // Settings cannot be opened during a draw.
        if (spinning) return;

        stopped = true;
        if (Intrinsics.areEqual(pin, "")) {
            startSettings();
            return;
        }

        // With a PIN set, a numeric-only input dialog is shown, and PinConfirmListener receives
        // the input field and this activity to handle OK. Cancel only dismisses the dialog.
        final EditText pinInput = new EditText(this);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("PIN")
                .setView(pinInput)
                .setPositiveButton("OK", new PinConfirmListener(pinInput, this))
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @SuppressWarnings("unused")
    public final void onClickStart(final View v) {
        if (spinning) return;

        spinning = true;
        ballImage.setAlpha(0.0f);
        resultText.setAlpha(0.0f);
        setHeaderVisible(false);

        // The total of all remaining quantities is the range of the weighted draw.
        int total = 0;
        for (int i = 0; i < items.length; i++) {
            total += items[i].qty;
        }

        // With nothing left to draw, the empty message is shown at a fixed spot, the header
        // returns and spinning is cleared at once, so no animation starts.
        if (total == 0) {
            resultText.setText(getString(R.string.empty));
            resultText.setX(50.0f);
            resultText.setY(40.0f);
            resultText.setAlpha(1.0f);
            setHeaderVisible(true);
            spinning = false;
            return;
        }

        // Picks rnd in [0, total) and walks the running sum until it exceeds rnd. With quantities
        // 1, 1, 2, 2, 3, 10, 100, 500 (total 619), rnd 0 picks index 0, rnd 3 picks index 2 (sums
        // 1, 2, 4), and rnd 118 picks index 6 (sum reaches 119). Each item's chance is its
        // quantity divided by the total.
        int rnd = Random.Default.nextInt(total);
        int sum = 0;
        resultIndex = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].qty == 0) continue;
            sum += items[i].qty;
            if (sum > rnd) {
                resultIndex = i;
                // The drawn item is decremented and saved before the animation starts, so the draw
                // counts even if the app closes mid-animation.
                items[i].qty--;
                saveItems();
                break;
            }
        }

        stopped = false;
        frameCount = 0;
        ballImage.setImageResource(ballImages.get(resultIndex));
        resultText.setText(items[resultIndex].name);

        resultShown = false;
        // The first step is posted on the main looper after animationSpeed ms; the drawn ball and
        // name are already set, but still transparent.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BallAnimationStep(this), animationSpeed);
    }

    public final void startSettings() {
        // Passes all current state as extras; request code 1 must match the check in
        // onActivityResult.
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        intent.putExtra("itemName1", items[0].name);
        intent.putExtra("itemQty1", items[0].qty);
        intent.putExtra("itemName2", items[1].name);
        intent.putExtra("itemQty2", items[1].qty);
        intent.putExtra("itemName3", items[2].name);
        intent.putExtra("itemQty3", items[2].qty);
        intent.putExtra("itemName4", items[3].name);
        intent.putExtra("itemQty4", items[3].qty);
        intent.putExtra("itemName5", items[4].name);
        intent.putExtra("itemQty5", items[4].qty);
        intent.putExtra("itemName6", items[5].name);
        intent.putExtra("itemQty6", items[5].qty);
        intent.putExtra("itemName7", items[6].name);
        intent.putExtra("itemQty7", items[6].qty);
        intent.putExtra("itemName8", items[7].name);
        intent.putExtra("itemQty8", items[7].qty);
        intent.putExtra("pin", pin);
        intent.putExtra("animationSpeed", animationSpeed);
        intent.putExtra("speechFreebie", speechFreebieMode);
        intent.putExtra("shortNumber", shortNumberMode);
        intent.putExtra("themeNumber", themeNumber);
        intent.putExtra("localeLanguage", localeLanguage);
        startActivityForResult(intent, 1);
    }

    public final void saveItems() {
        // Keys are 1-based, itemNameN and itemQtyN, matching the reads in onCreate. apply() writes
        // asynchronously, so the in-memory items array stays the source of truth for this
        // activity.
        SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        editor.putString("itemName1", items[0].name);
        editor.putInt("itemQty1", items[0].qty);
        editor.putString("itemName2", items[1].name);
        editor.putInt("itemQty2", items[1].qty);
        editor.putString("itemName3", items[2].name);
        editor.putInt("itemQty3", items[2].qty);
        editor.putString("itemName4", items[3].name);
        editor.putInt("itemQty4", items[3].qty);
        editor.putString("itemName5", items[4].name);
        editor.putInt("itemQty5", items[4].qty);
        editor.putString("itemName6", items[5].name);
        editor.putInt("itemQty6", items[5].qty);
        editor.putString("itemName7", items[6].name);
        editor.putInt("itemQty7", items[6].qty);
        editor.putString("itemName8", items[7].name);
        editor.putInt("itemQty8", items[7].qty);
        editor.apply();
    }

    public final void setHeaderVisible(final boolean visible) {
        // Only alpha changes, so the layout does not shift when the header hides or shows.
        binding.textSetting.setAlpha(visible ? 1.0f : 0.0f);
        binding.layoutHeader.setAlpha(visible ? 1.0f : 0.0f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Values are taken only from an OK result for request code 1 that carries data; otherwise
        // the block is skipped but recreate() below still runs.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            String itemName1 = data.getStringExtra("itemName1");
            if (itemName1 == null) itemName1 = "";
            int itemQty1 = data.getIntExtra("itemQty1", 0);

            String itemName2 = data.getStringExtra("itemName2");
            if (itemName2 == null) itemName2 = "";
            int itemQty2 = data.getIntExtra("itemQty2", 0);

            String itemName3 = data.getStringExtra("itemName3");
            if (itemName3 == null) itemName3 = "";
            int itemQty3 = data.getIntExtra("itemQty3", 0);

            String itemName4 = data.getStringExtra("itemName4");
            if (itemName4 == null) itemName4 = "";
            int itemQty4 = data.getIntExtra("itemQty4", 0);

            String itemName5 = data.getStringExtra("itemName5");
            if (itemName5 == null) itemName5 = "";
            int itemQty5 = data.getIntExtra("itemQty5", 0);

            String itemName6 = data.getStringExtra("itemName6");
            if (itemName6 == null) itemName6 = "";
            int itemQty6 = data.getIntExtra("itemQty6", 0);

            String itemName7 = data.getStringExtra("itemName7");
            if (itemName7 == null) itemName7 = "";
            int itemQty7 = data.getIntExtra("itemQty7", 0);

            String itemName8 = data.getStringExtra("itemName8");
            if (itemName8 == null) itemName8 = "";
            int itemQty8 = data.getIntExtra("itemQty8", 0);

            // The items array is rebuilt from the returned extras and saved in full, while each
            // setting below is written only when it differs from the current value.
            items = new ItemState[]{
                    new ItemState(itemName1, itemQty1),
                    new ItemState(itemName2, itemQty2),
                    new ItemState(itemName3, itemQty3),
                    new ItemState(itemName4, itemQty4),
                    new ItemState(itemName5, itemQty5),
                    new ItemState(itemName6, itemQty6),
                    new ItemState(itemName7, itemQty7),
                    new ItemState(itemName8, itemQty8)
            };
            saveItems();

            String pinPrev = pin;
            String pinNext = data.getStringExtra("pin");
            if (pinNext == null) pinNext = "";
            pin = pinNext;
            if (!Intrinsics.areEqual(pinPrev, pinNext)) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putString("pin", pin);
                editor.apply();
            }

            int prevSpeed = animationSpeed;
            animationSpeed = data.getIntExtra("animationSpeed", 10);
            if (prevSpeed != animationSpeed) {
                if (animationSpeed <= 0) {
                    animationSpeed = 1;
                } else if (animationSpeed > 1000) {
                    animationSpeed = 1000;
                }
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putInt("animationSpeed", animationSpeed);
                editor.apply();
            }

            int prevFreebie = speechFreebieMode;
            speechFreebieMode = data.getIntExtra("speechFreebie", 1);
            if (prevFreebie != speechFreebieMode) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putInt("speechFreebie", speechFreebieMode);
                editor.apply();
            }

            int prevShort = shortNumberMode;
            shortNumberMode = data.getIntExtra("shortNumber", 1);
            if (prevShort != shortNumberMode) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putInt("shortNumber", shortNumberMode);
                editor.apply();
            }

            int prevTheme = themeNumber;
            themeNumber = data.getIntExtra("themeNumber", 0);
            if (prevTheme != themeNumber) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putInt("themeNumber", themeNumber);
                editor.apply();
            }

            String prevLang = localeLanguage;
            String nextLang = data.getStringExtra("localeLanguage");
            if (nextLang == null) nextLang = "";
            localeLanguage = nextLang;
            if (!Intrinsics.areEqual(localeLanguage, prevLang)) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putString("localeLanguage", localeLanguage);
                editor.apply();
            }
        }
        // Recreating the activity re-runs attachBaseContext and onCreate, so a changed language,
        // theme or item list takes effect; this happens for every result, including a cancelled
        // one.
        recreate();
    }

    @Override
    public void onInit(final int status) {
        // On failure the engine keeps its default language.
        if (status == TextToSpeech.SUCCESS) {
            applyTtsLanguage();
            return;
        }
    }

    public final void applyTtsLanguage() {
        // Re-reads the stored language, which also refreshes the localeLanguage field, and does
        // nothing when it is empty.
        String lang = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("localeLanguage", "");
        localeLanguage = (lang != null) ? lang : "";
        Locale locale = null;
        if (!Intrinsics.areEqual(localeLanguage, "")) {
            locale = new Locale(localeLanguage);
        }
        if (locale != null) {
            int result = textToSpeech.isLanguageAvailable(locale);
            // Results of LANG_AVAILABLE or above (language, country or variant supported) are
            // non-negative; missing data and unsupported languages are negative, and then the
            // language is left unchanged.
            if (result >= TextToSpeech.LANG_AVAILABLE) {
                textToSpeech.setLanguage(locale);
            }
        }
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float density = displayMetrics.density;
        // The container width is 0 before layout, as it is when called from onCreate, so the full
        // screen width in pixels is used instead.
        float width = binding.adContainer.getWidth();
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive banner: for example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (width / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Mutable name and remaining quantity for one prize slot; equality and hash use both fields.
     */
    public static final class ItemState {
        public String name;
        public int qty;

        public ItemState(String name, int qty) {
            this.name = name;
            this.qty = qty;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ItemState(name=" + name + ", qty=" + qty + ")";
        }

        @Override
        public int hashCode() {
            // Calls name.hashCode() directly; every construction and setName call in this class
            // passes a non-null name.
            return name.hashCode() * 31 + qty;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemState)) return false;
            ItemState other = (ItemState) o;
            if (!Intrinsics.areEqual(name, other.name)) return false;
            return qty == other.qty;
        }
    }
}
