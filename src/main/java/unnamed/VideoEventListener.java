/*
 * Binder stub that relays video end, pause and play events to the VideoPlayer reached through the
 * held VideoHolder's controller. getVideoPlayer yields null when the holder has no controller or
 * fetching the player throws RemoteException, and each event is then dropped. A RemoteException
 * from the player call itself is logged and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class VideoEventListener extends VideoLifecycleListener.Stub {
	
	public final VideoHolder videoHolder;
	
	public VideoEventListener(final VideoHolder videoHolder) {
		this.videoHolder = videoHolder;
	}
	
	/**
	 * Looked up on every event rather than cached, so a controller the holder returns later is
	 * used on the next call.
	 */
	public static VideoPlayer getVideoPlayer(final VideoHolder videoHolder) {
		final VideoController videoControllerit = videoHolder.getVideoController();
		if (videoControllerit == null) {
			return null;
		}

		try {
			return videoControllerit.getVideoPlayer();
		} catch (final RemoteException e) {
			// ignore for now
		}
		// Reached only after getVideoPlayer threw RemoteException, which callers handle the same
		// as a missing controller.
		return null;
	}

	@Override
	public final void onVideoEnd() {
		final VideoPlayer videoPlayerit = getVideoPlayer(videoHolder);
		// A null player means the end event is dropped without logging.
		if (videoPlayerit == null) return;
		try {
			videoPlayerit.onVideoEnd();
		} catch (final RemoteException e) {
			Preconditions.logError("Unable to call onVideoEnd()", e);
		}
	}

	@Override
	public final void onVideoPause() {
		final VideoPlayer videoPlayerit = getVideoPlayer(videoHolder);
		// As with the end event, a missing player drops the pause silently.
		if (videoPlayerit == null) return;
		try {
			videoPlayerit.onVideoPause();
		} catch (final RemoteException e) {
			Preconditions.logError("Unable to call onVideoEnd()", e);
		}
	}

	@Override
	public final void onVideoPlay() {
		final VideoPlayer videoPlayerit = getVideoPlayer(videoHolder);
		// As with the end event, a missing player drops the play silently.
		if (videoPlayerit == null) return;
		try {
			videoPlayerit.onVideoPlay();
		} catch (final RemoteException e) {
			Preconditions.logError("Unable to call onVideoEnd()", e);
		}
	}
	
}
