/*
 * Forwards media-session transport controls to MediaSessionManager.runAction as integer codes:
 * play 0, pause 1, rewind 2, fast-forward 3, skip to previous 4 and skip to next 5.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class MediaSessionCallback
  extends MediaSessionCompat.Callback
{
  public final MediaSessionManager manager;
  
  public MediaSessionCallback(MediaSessionManager mediaSessionManager)
  {
    manager = mediaSessionManager;
  }
  
  @Override
  public void onFastForward()
  {
    MediaSessionManager.runAction(manager, 3);
  }
  
  @Override
  public void onPause()
  {
    MediaSessionManager.runAction(manager, 1);
  }
  
  @Override
  public void onPlay()
  {
    MediaSessionManager.runAction(manager, 0);
  }
  
  @Override
  public void onRewind()
  {
    MediaSessionManager.runAction(manager, 2);
  }
  
  @Override
  public void onSeekTo(long position) {}
  
  @Override
  public void onSkipToNext()
  {
    MediaSessionManager.runAction(manager, 5);
  }
  
  @Override
  public void onSkipToPrevious()
  {
    MediaSessionManager.runAction(manager, 4);
  }
}
