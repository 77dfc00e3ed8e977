/*
 * Runs one frame of the drum animation on the main thread, then posts a new copy of itself until
 * the frame counter passes 119 or the activity's stopped flag is set. All state lives on the
 * shared MainActivity. frameCount picks the drum image and grows by the speed mode. ballPositions
 * places the ball between frames 95 and 110. resultShown makes the result appear once, since this
 * class never resets it.
 */
package app.wheel.listeners;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import jp.evtetro.wheellotterymachine.MainActivity;
import kotlin.Triple;

/**
 * ボールアニメーションの1フレーム分を実行するためのRunnable実装。
 */
public final class BallAnimationStep implements Runnable {

    public BallAnimationStep(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void run() {
        // Once stopped, the header is shown again and no further frame is posted, so the loop ends
        // here.
        if (activity.stopped) {
            activity.setHeaderVisible(true);
        } else {

            // ガラポン回転アニメーション
            activity.binding.garaponImage.setImageResource(activity.garaponImages.get(activity.frameCount));

            // 落下開始
            if (activity.frameCount >= 95
                    && activity.frameCount <= 110) {
                // Takes the first entry whose frame equals the current count; a speed step above 1
                // skips some listed frames, e.g. step 3 visits 96, 99, ... 108, then 111.
                for (int i = 0; i < activity.ballPositions.size(); i++) {
                    // (フレーム, X座標, Y座標)
                    Triple<Integer, Integer, Integer> data = activity.ballPositions.get(i);

                    int frame = data.getFirst();
                    int x = data.getSecond();
                    int y = data.getThird();

                    if (frame == activity.frameCount) {
                        // Positions are in a 900-unit space scaled to ballSize, and the radius is
                        // subtracted to centre the ball; e.g. ballSize 900 gives scale 1 and
                        // radius 18, so x 450 lands at ballOffsetX + 432.
                        float ballScale = activity.ballSize / 900f;
                        float radius = activity.ballSize / 25f / 2;

                        activity.ballImage.setX(activity.ballOffsetX + (x * ballScale) - radius);
                        activity.ballImage.setY(activity.ballOffsetY + (y * ballScale) - radius);
                        break;
                    }
                }
            }

            // 透明を解除
            if (activity.frameCount >= 95) {
                activity.ballImage.setAlpha(1f);
            }

            // 結果出力
            if (!activity.resultShown) {
                // Uses >= rather than == because step 3 reaches 111 and step 4 reaches 112 without
                // ever landing on 110.
                if (activity.frameCount >= 110) {
                    activity.resultShown = true;

                    activity.resultText.setX(80f);
                    activity.resultText.setY(activity.ballOffsetY + activity.ballSize - 100f);
                    activity.resultText.setAlpha(1f);

                    if (activity.speechFreebieMode == 1) {
                        String speechResult = activity.resultText.getText().toString();
                        // QUEUE_FLUSH drops any utterance still queued, so the new result is
                        // spoken at once.
                        activity.textToSpeech.speak(speechResult, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
                    }
                }
            }

            // 回転速度調整
            switch (activity.shortNumberMode) {
                // Any unknown mode falls through to case 0 and advances one frame.
                default:
                case 0:
                    // 通常
                    activity.frameCount = activity.frameCount + 1;
                    break;
                case 1:
                    // 2倍速
                    activity.frameCount = activity.frameCount + 2;
                    break;
                case 2:
                    // 3倍速
                    activity.frameCount = activity.frameCount + 3;
                    break;
                case 3:
                    // 4倍速
                    activity.frameCount = activity.frameCount + 4;
                    break;
                case 4:
                    // 5倍速
                    activity.frameCount = activity.frameCount + 5;
                    break;
            }

            // アニメーション繰り返し制御
            int maxAnimationTime = 120;
            // Past frame 119 the run ends: the drum returns to its first image and spinning is
            // cleared. Otherwise the next step is posted after animationSpeed milliseconds.
            if (activity.frameCount > (maxAnimationTime - 1)) {
                if (!activity.stopped) {
                    activity.binding.garaponImage.setImageResource(activity.garaponImages.get(0));
                    activity.spinning = false;
                }
                activity.setHeaderVisible(true);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new BallAnimationStep(activity), activity.animationSpeed);
            }
        }
    }
}
