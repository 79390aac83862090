package car.speedometer.speedometercar.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a PNG picture of MainActivity's window in the app's pictures folder and tells the user
 * the file's name. Each picture gets a new file, so a later one overwrites none.
 */
public class Screenshot {

    public void takeScreenshot() {
        MainActivity activity = MainActivity.getInstance();
        View view = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            File file = File.createTempFile("screenshot_", ".png", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(activity, activity.getString(R.string.screenshot_saved, file.getName()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
