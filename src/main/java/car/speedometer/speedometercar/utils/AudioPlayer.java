package car.speedometer.speedometercar.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a raw sound resource once and releases the player when it ends.
 */
public class AudioPlayer {
    private MediaPlayer mediaPlayer;

    public void play(int resId, Context context) {
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
