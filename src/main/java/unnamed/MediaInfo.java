package unnamed;

import android.graphics.Bitmap;

import java.util.HashSet;

/**
 * State of the page's media session as the engine reports it. Action codes: 0 play, 1 pause,
 * 2 seek backward, 3 seek forward, 4 previous track, 5 next track.
 */
public class MediaInfo {
    public boolean isActive = false;
    public boolean isPlaying = false;
    public boolean isPausedByUser = false;
    public boolean incognito = false;
    public boolean canSeek = false;
    public boolean canSkip = false;
    public String origin = "";
    public String title = "";
    public String artist = "";
    public String album = "";
    public Bitmap artwork = null;
    public HashSet<Integer> actions = new HashSet<Integer>();
}
