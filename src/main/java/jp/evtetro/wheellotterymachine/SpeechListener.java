package jp.evtetro.wheellotterymachine;

import android.speech.tts.UtteranceProgressListener;

/**
 * All three callbacks do nothing; utterance progress never affects the draw.
 */
public final class SpeechListener extends UtteranceProgressListener {

    // If the utterance completes successfully.
    @Override
    public void onDone(final String utteranceId) {
    }

    // If there was an error while speaking the utterance
    @Override
    public void onError(final String utteranceId) {
    }

    // Called when an utterance "starts" playing on the speech engine.
    @Override
    public void onStart(final String utteranceId) {
    }
}
