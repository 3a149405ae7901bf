package listener;

import android.media.MediaPlayer;

// Rewinds the beep so it plays again on the next scan
public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
