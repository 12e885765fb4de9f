/*
 * Chinese text-to-speech on top of TextToSpeech. Calls to speak made before initialisation
 * finishes are held and spoken once onInit succeeds; if initialisation fails, nothing is ever
 * spoken.
 */
package com.welrinia.make.money.util;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 中文语音朗读; 初始化完成前的文字先存着, 完成后再读
 */
public class MyTTS implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private boolean ready = false;
    /**
     * Holds only the latest text asked for before initialisation; each earlier pending text is
     * overwritten.
     */
    private String pending;

    public MyTTS(Activity activity) {
        tts = new TextToSpeech(activity, this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        tts.setLanguage(Locale.CHINA);
        ready = true;
        if (pending != null) {
            // ready is already true here, so this call reaches the engine instead of storing the
            // text again.
            speak(pending);
            pending = null;
        }
    }

    public void speak(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        // QUEUE_FLUSH drops whatever is being spoken and starts the new text at once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "my_tts");
    }
}
