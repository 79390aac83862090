/*
 * Speaks one text aloud in Russian. The constructor starts the TextToSpeech engine, and once it
 * reports ready, onInit sets the language, pitch and rate and speaks. Initialisation is
 * asynchronous, so the speech comes later, not during construction.
 */
package car.speedometer.speedometercar.utils;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import car.speedometer.speedometercar.activity.MainActivity;

import java.util.Locale;

public class TTSpeech implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private String text;
    private Locale loc;

    public TTSpeech(String text) {
        this.tts = new TextToSpeech(MainActivity.getInstance(), this);
        this.text = text;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            loc = new Locale("ru", "RU");
            int result = tts.setLanguage(loc);
            tts.setPitch(1.0f);
            tts.setSpeechRate(1.0f);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                speakOut();
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    public void speakOut() {
        // QUEUE_FLUSH drops anything still queued on this engine so the new text plays at once.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void stopSpeek() {
        if (tts != null) {
            tts.stop();
            // After shutdown this engine cannot speak again, so a new TTSpeech is needed for
            // further speech.
            tts.shutdown();
        }
    }
}
