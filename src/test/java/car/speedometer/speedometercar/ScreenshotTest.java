/*
 * Presses the Screenshot button on the Speedometer and Measuring screens and checks the result of
 * each press. Each press should write one image, the size of the window, to the app's external
 * pictures folder, and show a toast naming that file. Native graphics mode makes Robolectric
 * render real pixels for these images.
 */
package car.speedometer.speedometercar;

import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** The Screenshot button on the Speedometer and Measuring screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest extends AppTest {

    @Test
    public void eachPressSavesAPictureOfTheScreen() throws Exception {
        startMain();
        open(0).findViewById(R.id.btnScreenshot).performClick();
        String first = ShadowToast.getTextOfLatestToast().toString();
        open(1).findViewById(R.id.btnScreenshot).performClick();
        String second = ShadowToast.getTextOfLatestToast().toString();

        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(2, files.length);
        // Sorting by modification time pairs the first file with the first press's toast and the
        // second file with the second press's toast.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        View window = activity.getWindow().getDecorView();
        for (File file : files) {
            BufferedImage picture = ImageIO.read(file);
            assertEquals(window.getWidth(), picture.getWidth());
            assertEquals(window.getHeight(), picture.getHeight());
        }
        assertEquals(activity.getString(R.string.screenshot_saved, files[0].getName()), first);
        assertEquals(activity.getString(R.string.screenshot_saved, files[1].getName()), second);
    }
}
