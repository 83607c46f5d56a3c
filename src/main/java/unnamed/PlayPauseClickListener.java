package unnamed;

import android.view.View;

import com.fenvoro.lemonade.NativePlayerView;

public class PlayPauseClickListener implements View.OnClickListener{
    public final NativePlayerView playerView;

    public PlayPauseClickListener(NativePlayerView playerView){
        this.playerView = playerView;
    }

    @Override
    public void onClick(View v) {
        if (NativePlayerView.getMediaPlayer(playerView).isPlaying()) {
            NativePlayerView.getMediaPlayer(playerView).pause();
            NativePlayerView.setPlayState(playerView, 5);
            NativePlayerView.getPlayPauseButton(playerView).setImageResource(DrawableIds.video_play);
        }
        else {
            NativePlayerView.getMediaPlayer(playerView).start();
            NativePlayerView.setPlayState(playerView, 4);
            NativePlayerView.getPlayPauseButton(playerView).setImageResource(DrawableIds.video_pause);
        }
    }
}
