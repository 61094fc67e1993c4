package sam.bible.kannadafree.helpers;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.bible.helper.BibleUtils;

/**
 * Sets the speech language to Kannada once the shared TextToSpeech engine is ready.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public static final TtsInitListener INSTANCE = new TtsInitListener();

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && BibleUtils.tts != null) {
            BibleUtils.tts.setLanguage(new Locale("kn", "IN"));
        }
    }
}
