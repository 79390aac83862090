/*
 * Checks that TTSpeech speaks its text only when the engine reports Russian available and init has
 * succeeded. Also checks that DateSpeedomter formats today's date with no time for argument 0,
 * with hours and minutes for 1, and with hours, minutes and seconds for 2.
 */
package car.speedometer.speedometercar;

import android.speech.tts.TextToSpeech;

import car.speedometer.speedometercar.utils.DateSpeedomter;
import car.speedometer.speedometercar.utils.TTSpeech;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public helpers that no screen calls: TTSpeech and DateSpeedomter. */
public class HelpersTest extends AppTest {

    @Test
    public void speaksInRussianWhenTheEngineIsReady() {
        startMain();
        // Registered before TTSpeech creates its engine; without it, as in the next test, nothing
        // is spoken.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru", "RU"));
        new TTSpeech("Скорость сто");
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The listener that TTSpeech registered is called with success by hand.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Скорость сто", engine.getLastSpokenText());
    }

    @Test
    public void staysSilentWithoutRussian() {
        startMain();
        new TTSpeech("Скорость сто");
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(engine.getLastSpokenText());
    }

    @Test
    public void formatsTheDateWithOrWithoutTheTime() {
        String day = new SimpleDateFormat("dd-MMM").format(new Date());
        DateSpeedomter date = new DateSpeedomter();
        assertEquals(day, date.getDate(0));
        // The actual string is the failure message, so a mismatch shows what was produced.
        assertTrue(date.getDate(1), date.getDate(1).matches(day + " \\d\\d:\\d\\d"));
        assertTrue(date.getDate(2), date.getDate(2).matches(day + " \\d\\d:\\d\\d:\\d\\d"));
    }
}
