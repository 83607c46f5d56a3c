/*
 * A video player view that plays a URL through MediaPlayer onto a SurfaceView and shows it inside
 * a full-screen Dialog. The constructor stores the geometry and source, buildLayout creates the
 * views, and the surface callback starts the player through initPlayer: live streams are prepared
 * by a background task, other URLs directly. MediaPlayer callbacks write the shared playState and
 * error fields, and updateUi and updateProgress turn them into visible controls, times and
 * messages. A live seek rebuilds the stream URL through native methods and starts a fresh player.
 * When the surface is destroyed, everything is released, the dialog is dismissed and the close
 * listener is told.
 */
package com.fenvoro.lemonade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import com.fenvoro.puffinCloudappsPaid.R;

import unnamed.LiveStreamRestartTask;
import unnamed.ProgressUpdateTask;
import unnamed.PlayerTouchListener;
import unnamed.PlayerLayoutListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerClickListener;
import unnamed.NativePlayerDismissListener;
import unnamed.RedirectPlayTask;
import unnamed.LiveStreamPrepareTask;
import unnamed.TaskRunner;

/**
 * The view registers itself as the surface, seek bar, MediaPlayer and layout listener, so all of
 * those callbacks arrive on this one object and share its fields.
 */
public class NativePlayerView	extends FrameLayout
							implements SurfaceHolder.Callback,
							SeekBar.OnSeekBarChangeListener, MediaPlayer.OnSeekCompleteListener,
							MediaPlayer.OnPreparedListener,
							MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
							MediaPlayer.OnErrorListener,
							View.OnLayoutChangeListener {
	/**
	 * Null until initPlayer runs; releasePlayer stops, releases and nulls it, and a live seek
	 * releases it before initPlayer replaces it.
	 */
	public MediaPlayer mediaPlayer = null;
	public ProgressBar loadingBar = null;
	public TextView statusText = null;
	public FrameLayout videoContainer;
	public LinearLayout controlBar = null;
	public ImageButton playPauseButton = null;
	public ImageButton fullScreenButton = null;
	public FrameLayout timeLayout = null;
	public LinearLayout seekLayout = null;
	public TextView positionText = null;
	public TextView durationText = null;
	public SeekBar seekBar = null;
	public SurfaceView surfaceView;
	public SurfaceHolder surfaceHolder;
	/**
	 * The letterboxed surface size computed in buildLayout and again in onLayoutChange; resetState
	 * sets both back to zero.
	 */
	public int surfaceWidth;
	public int surfaceHeight;
	
	/**
	 * A string resource id that updateUi shows in the status text while playState is ST_ERROR.
	 */
	public int errorMessage;
	/**
	 * The Location header taken from a 302 reply in resolveRedirect, and later the data source
	 * used by prepareRedirectedPlayer.
	 */
	public String redirectUrl;
	/**
	 * The last value the user dragged the seek bar to, from 0 to 100, read when the drag ends to
	 * work out the target time.
	 */
	public int seekProgress;
	/**
	 * Percent buffered as reported by onBufferingUpdate, drawn as the seek bar's secondary
	 * progress.
	 */
	public int bufferPercent;
	/**
	 * Together with isPrepared, decides whether onError shows the network message or the content
	 * message.
	 */
	public boolean contentFailed = false;
	public boolean isPrepared = false;

	/**
	 * Used to post work, such as RedirectPlayTask, LiveStreamRestartTask and the error report from
	 * resolveRedirect, instead of running it in place.
	 */
	public Handler mHandler = new TaskRunner();
	/**
	 * The progress thread started in onPrepared; completion, error, live seek and release each
	 * join it for up to 3 seconds and then drop the reference.
	 */
	public Thread updateThread = null;
	
	public String videoUrl;
	public int videoWidth;
	public int videoHeight;
	/**
	 * Milliseconds; the constructor multiplies the given seconds by 1000, and updateProgress falls
	 * back to mediaPlayer.getDuration() when it is zero or less.
	 */
	public int durationMs;
	public boolean isLive;
	public boolean fullScreenOnly;
	
	/**
	 * After a live seek the new stream starts at the dragged time, so the player's own position
	 * starts from zero; this offset is added back for display and restarts. For example, after
	 * seeking to 60000 ms, a reported position of 5000 shows as 65000 ms, which is 01:05.
	 */
	public int seekOffset;
	public boolean isSeeking = false;

	public String sourceUrl;

	public Dialog mDialog;

	/**
	 * Called by surfaceDestroyed once the player has been released and the dialog dismissed.
	 */
	public interface OnCloseListener {
		public void onClosed();
	}

	public OnCloseListener mListener;

	/**
	 * When false, onSeekComplete does not restart playback and onCompletion does not refresh the
	 * UI.
	 */
	public boolean autoPlay = true;

	/**
	 * Values of playState. Callbacks set them, and updateUi and updateProgress branch on them.
	 * ST_PLAY is set only by resetState.
	 */
	static final int ST_PLAY = 1;
	static final int ST_PREPARE = 2;
	static final int ST_PLAYING = 3;
	static final int ST_VIDEO_READY = 4;
	static final int ST_PAUSED = 5;
	static final int ST_SURFACE_CLOSED = 6;
	static final int ST_ERROR = 7;
	static final int ST_SEEKING = 8;
	static final int ST_FINISHED = 9;
	public int playState;

	/**
	 * Set in surfaceDestroyed to the player position plus seekOffset, so the last position is
	 * still readable after the player is released.
	 */
	public int currentPos;

	public int getCurrentPos() {
		return currentPos;
	}

	/**
	 * The duration argument is in seconds. Because this registers onLayoutChange, buildLayout must
	 * have run before the first layout change, since that callback reads the layout params of
	 * videoContainer and surfaceView.
	 */
	public NativePlayerView(Context context, String url, int x, int y, int width, int height, int duration, boolean islive,  boolean fullscreen, String source, OnCloseListener listener) {
		super(context);

		videoUrl = url;
		videoWidth = width;
		videoHeight = height;
		
		durationMs = duration * 1000;
		isLive = islive;
		fullScreenOnly = fullscreen;
		sourceUrl = source;
		mListener = listener;

		this.addOnLayoutChangeListener(this);
	}

	/**
	 * Called after releasePlayer when the surface goes away. It clears both URLs to empty strings
	 * and puts the state back at ST_PLAY.
	 */
	public void resetState() {
		surfaceWidth = surfaceHeight = 0;
		isPrepared = false;
		contentFailed = false;
		playState = ST_PLAY;
		videoUrl = "";
		sourceUrl = "";
	}
	
	/**
	 * Builds a container sized to the display area with a letterboxed surface centred in it, a
	 * centred loading spinner, and a bottom control bar that stays hidden until updateUi toggles
	 * it.
	 */
	public void buildLayout() {
		videoContainer = new FrameLayout(getContext());
		videoContainer.setBackgroundColor(Color.TRANSPARENT);

		int showWidth, showHeight;
		if (fullScreenOnly){
			showWidth = LemonUtilities.getScreenWidth();
			showHeight = LemonUtilities.getScreenHeight();
			String message = "mFullScreenOnly: display (" + showWidth +", " + showHeight + ")";
		}
		else{
			showWidth = videoWidth;
			showHeight = videoHeight;
		}
		FrameLayout.LayoutParams layout1 =
					new FrameLayout.LayoutParams(showWidth, showHeight);
		layout1.leftMargin = 0;
		layout1.topMargin = 0;
		layout1.gravity = Gravity.TOP;
		addView(videoContainer, layout1);

		// Fits the video inside the display area while keeping its shape. A 1280x720 video (ratio
		// about 1.78) on a 1080x1920 area (0.5625) takes the first branch and gets 1080x607. A
		// 720x1280 video on a 1920x1080 area takes the second branch and gets 607x1080.
		float video_ratio = (float) videoWidth / videoHeight;
		float surface_ratio = (float) showWidth / showHeight;
		if (video_ratio >= surface_ratio) {
			surfaceWidth = showWidth;
			surfaceHeight = (int) (showWidth / video_ratio);
		}
		else {
			surfaceWidth = (int) (showHeight * video_ratio);
			surfaceHeight = showHeight;
		}
		String message = "video_ratio:" + video_ratio + ",surface_ratio=" + surface_ratio + ", show:(" + surfaceWidth + "," + surfaceHeight + "), video: (" + videoWidth + "," + videoHeight + "), surface: (" + surfaceWidth + "," + surfaceHeight + ")";

		surfaceView = new SurfaceView(getContext());
		surfaceView.setBackgroundColor(Color.TRANSPARENT);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setSizeFromLayout();
		// Registering this callback is what starts playback: surfaceCreated calls initPlayer once
		// the surface exists.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.setVisibility(View.GONE);
		videoContainer.addView(surfaceView,
					new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight, Gravity.CENTER));
		surfaceView.setVisibility(View.VISIBLE);

		surfaceView.setOnTouchListener(new PlayerTouchListener(this));
		loadingBar = new ProgressBar(getContext());
		videoContainer.addView(loadingBar,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// Starts with the downloading text; updateUi later replaces it with the seeking or error
		// text.
		statusText = new TextView(getContext());
		statusText.setText(R.string.video_player_downloading);
		loadingBar.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this));

		controlBar = new LinearLayout(getContext());
		videoContainer.addView(controlBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
													ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// ARGB value with alpha 0x80, a half-transparent black behind the controls.
		controlBar.setBackgroundColor(0x80000000);
		controlBar.setOrientation(LinearLayout.HORIZONTAL);
		controlBar.setGravity( Gravity.CENTER );
		controlBar.setVisibility(View.GONE);

		playPauseButton = new ImageButton(getContext());
		playPauseButton.setBackgroundColor(Color.TRANSPARENT);
		// Shows the pause icon from the start because playback begins on its own once prepared;
		// onPrepared sets the same icon again.
		playPauseButton.setImageResource(R.drawable.video_pause);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

		LinearLayout.LayoutParams layoutButton = new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutButton.gravity = Gravity.CENTER_VERTICAL;
		controlBar.addView(playPauseButton, layoutButton);

		seekLayout = new LinearLayout(getContext());
		seekLayout.setOrientation(LinearLayout.VERTICAL);

		timeLayout = new FrameLayout(getContext());
		durationText = new TextView(getContext());
		durationText.setTextColor(Color.WHITE);
		durationText.setText("00:00");
		FrameLayout.LayoutParams tvLayout1 = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.RIGHT);
		timeLayout.addView(durationText, tvLayout1);

		positionText = new TextView(getContext());
		positionText.setTextColor(Color.WHITE);
		positionText.setText("00:00");
		tvLayout1 = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.LEFT);
		timeLayout.addView(positionText, tvLayout1);

		seekLayout.addView(timeLayout);

		seekBar = new SeekBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		seekBar.setProgressDrawable(getContext().getResources().getDrawable(
				R.drawable.progress_bar_loading));
		// A maximum of 100 makes progress a percentage, the same unit used by seekProgress and
		// bufferPercent.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(this);

		int iconSize = (int)getContext().getResources().getDimension(R.dimen.progress_bar_height);
		int iconPad = (int)getContext().getResources().getDimension(R.dimen.progress_bar_padding);
		seekBar.setPadding(0, iconPad, 0, iconPad);
		// The bar's height is the icon size plus the padding on both sides.
		seekBar.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, iconSize + iconPad * 2));

		seekLayout.addView(seekBar);

		layoutButton = new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		layoutButton.gravity = Gravity.CENTER_VERTICAL;
		layoutButton.rightMargin = iconSize;
		controlBar.addView(seekLayout, layoutButton);

		fullScreenButton = new ImageButton(getContext());
		if (fullScreenOnly)
			fullScreenButton.setVisibility(View.GONE);
		fullScreenButton.setOnClickListener(new PlayerClickListener (this));
		fullScreenButton.setLayoutParams(new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT));
		controlBar.addView( fullScreenButton );
	}

	// Prepares the player with the stream address found by resolveRedirect.
	public final void prepareRedirectedPlayer()
	{
		// Wires the same listeners as the non-live branch of initPlayer. If any step throws,
		// onError reports it and the early return keeps ST_PREPARE from overwriting ST_ERROR.
		try {
			mediaPlayer.setDataSource(redirectUrl);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnErrorListener(this);
			// Returns at once; the outcome arrives later through onPrepared or onError.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
		playState = ST_PREPARE;
		updateUi(false);
	}

	public final void initPlayer()
	{
		// A new MediaPlayer is made on each call. A live seek calls this again after releasing the
		// old one.
		mediaPlayer = new MediaPlayer();

		try {

			String message = "mVideoUrl: " + videoUrl;
			if (isLive) {
				// For live streams, setting the data source and preparing are left to a
				// LiveStreamPrepareTask on its own thread, and this method only marks the state as
				// ST_PREPARE.
				new Thread(new LiveStreamPrepareTask(this)).start();
			}
			else if (!isLive) {
				try {
					mediaPlayer.setDataSource(videoUrl);
					mediaPlayer.setDisplay(surfaceHolder);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnBufferingUpdateListener(this);
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.setOnSeekCompleteListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					// onError sets ST_ERROR and the message, and the return stops the lines below
					// from switching the state back to ST_PREPARE.
					onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					return;
				}
			}
		} catch (Exception e) {
			String message = "error: " + e.getMessage();
			playState = ST_ERROR;
			updateUi(false);
		}
		playState = ST_PREPARE;
		updateUi(false);
	}

	public void releasePlayer()
	{
		// The closed state is set first, then the progress thread is given up to 3 seconds to end.
		// It is dropped either way before the player is stopped and released and each view is
		// hidden and un-referenced.
		playState = ST_SURFACE_CLOSED;
		if (updateThread != null) {
			try {
				updateThread.join(3000);
			}
			catch (Exception e) {}
			updateThread = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (surfaceView != null) {
			surfaceView.setVisibility( View.GONE);
			surfaceView = null;
		}
		if (statusText != null) {
			statusText.setVisibility( View.GONE);
			statusText = null;
		}
		if (loadingBar != null) {
			loadingBar.setVisibility( View.GONE);
			loadingBar = null;
		}
		if (durationText != null) {
			durationText.setVisibility( View.GONE);
			durationText = null;
		}
		if (positionText != null) {
			positionText.setVisibility( View.GONE);
			positionText = null;
		}
		if (seekBar != null) {
			seekBar.setVisibility( View.GONE);
			seekBar = null;
		}
		if (videoContainer != null) {
			videoContainer.setVisibility( View.GONE);
			videoContainer = null;
		}
	}

	public final void resolveRedirect(String url) {
		String message = "prepareAspara: " + url;
		try {
			// Redirects are not followed, so a 302 reply can be read here instead of being handled
			// inside the connection.
			HttpURLConnection urlConnection = (HttpURLConnection)new URL(url).openConnection(Proxy.NO_PROXY);
			urlConnection.setInstanceFollowRedirects(false);

			int responseCode = urlConnection.getResponseCode();

			// Only a 302 is acted on; any other response code leaves the method without doing
			// anything.
			if (responseCode == 302) {
				redirectUrl = urlConnection.getHeaderField("Location");

				// The target must contain both path pieces, or the method returns quietly without
				// playing. A missing Location header makes indexOf throw, which the catch reports
				// as an error.
				int indexM3U8 = redirectUrl.indexOf("/index.m3u8");
				int indexStream = redirectUrl.indexOf("/stream-");
				if (indexM3U8 == -1 || indexStream == -1) {
					return;
				}
				// Playback of the redirected address is posted to mHandler with a 10 ms delay
				// instead of being started from this thread.
				mHandler.postDelayed(new RedirectPlayTask(this), 10);
				String redirectMessage = "redirect to: " + redirectUrl;
			}
		} catch (Exception e) {
			// This runs on the resolving thread, so the error is shown from mHandler.
			mHandler.post(() -> onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
		}
	}

	/* @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer) */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Once isPrepared is true, later errors show the content message instead of the network
		// message. Playback starts here, and so does the thread that drives progress updates.
		isPrepared = true;
		playState = ST_PLAYING;
		playPauseButton.setImageResource(R.drawable.video_pause);
		playPauseButton.setEnabled(true);
		mediaPlayer.start();
		updateThread = new Thread(new ProgressUpdateTask(this));
		updateThread.start();
	}

	/* @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer) */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Callbacks from a player that has already been replaced are ignored.
		if (mp != mediaPlayer)
			return;
		int cur = mediaPlayer.getCurrentPosition();
		int highMark = cur + seekOffset;
		// A live stream that ends early is restarted from the reached point. For example, with
		// durationMs 600000, seekOffset 120000 and cur 300000, highMark is 420000, which is below
		// 599000, so a restart at 420000 is posted. A position of zero is treated as a lost
		// stream.
		if (isLive && sourceUrl != null && cur !=0 && highMark < durationMs-1000) {
			mHandler.post(new LiveStreamRestartTask(this, highMark));
		} else {
			// if we lost track, show the error message
			if (cur==0) {
				playState = ST_ERROR;
				errorMessage = R.string.video_HLS_server_unreachable;
			}
			else
				playState = ST_FINISHED;
			if (autoPlay)
				updateUi(false);
		}

		if (updateThread != null) {
			try {
				updateThread.join(3000);
			}
			catch (Exception e) {}
			updateThread = null;
		}

		// Only a normal finish dismisses the dialog. An error leaves it open so the message stays
		// visible.
		if (playState == ST_FINISHED)
			hide();
	}

	/* @see android.media.MediaPlayer.OnBufferingUpdateListener#onBufferingUpdate(android.media.MediaPlayer, int) */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		String message = "onBufferingUpdate percent:" + percent;
		bufferPercent = percent;
		updateProgress();
	}
	
	/* @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int) */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		String message = "onError called:" + what + "," + extra;
		// Before preparation succeeds, and while contentFailed is false, a failure reads as a
		// network problem; after that it reads as a content problem.
		playState = ST_ERROR;
		if (!isPrepared && !contentFailed)
			errorMessage = R.string.video_player_network_error;
		else 
			errorMessage = R.string.video_player_content_error;
		updateUi(false);

		if (updateThread != null) {
			try {
				updateThread.join(3000);
			}
			catch (Exception e) {}
			updateThread = null;
		}
		// Returning true tells MediaPlayer the error is handled, so it does not go on to call
		// onCompletion.
		return true;
	}

	/* @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int) */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		String message = "surfaceChanged called: with = " + width + ", height = " + height;
	}

	/* @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder) */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		String holderMessage = "surfaceCreated called: holder = " + holder;
		String surfaceMessage = "surfaceCreated called: surface = " + holder.getSurface();

		// A player is created only when none exists, so a recreated surface does not start a
		// second one.
		if (mediaPlayer == null) {
			initPlayer ();
		}
	}

	/* @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder) */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The position is saved before release, because releasePlayer nulls the player. The
		// teardown order is release, reset, dismiss, then notify the listener.
		if (mediaPlayer != null)
			currentPos = mediaPlayer.getCurrentPosition()+seekOffset;
		releasePlayer();
		resetState();
		hide();
		if (mListener != null) {
			mListener.onClosed();
		}
	}

	/* @see android.view.View#onSizeChanged(int, int, int, int) */
	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
	}

	/* @see android.view.View.OnLayoutChangeListener#onLayoutChange(android.view.View, int, int, int, int, int, int, int, int) */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
							int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Any change in bounds resizes the container to the full screen size, even when
		// fullScreenOnly is false, and refits the surface with the same ratio rule used in
		// buildLayout.
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			// need to scale
			FrameLayout.LayoutParams layout1 =
						(FrameLayout.LayoutParams) videoContainer.getLayoutParams();

			int screenWidth = LemonUtilities.getScreenWidth();
			int screenHeight = LemonUtilities.getScreenHeight();

			layout1.width = screenWidth;
			layout1.height = screenHeight;
			videoContainer.setLayoutParams( layout1 );

			float video_ratio = (float) videoWidth / videoHeight;
			float surface_ratio = (float) screenWidth / screenHeight;
			if (video_ratio >= surface_ratio) {
				surfaceWidth = screenWidth;
				surfaceHeight = (int) (screenWidth / video_ratio);
			}
			else {
				surfaceWidth = (int) (screenHeight * video_ratio);
				surfaceHeight = screenHeight;
			}
			FrameLayout.LayoutParams layout2 =
					(FrameLayout.LayoutParams) surfaceView.getLayoutParams();
			layout2.width = surfaceWidth;
			layout2.height = surfaceHeight;
			surfaceView.setLayoutParams( layout2 );
		}
	}

	/* @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar) */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		return;
	}

	/* @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar) */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts the percentage into milliseconds: seekProgress 25 with durationMs 600000 gives
		// 150000. The play button stays disabled until onPrepared or onSeekComplete enables it
		// again.
		float duration = durationMs;
		int dragDuration = (int)((seekProgress / 100f) * duration);
		mediaPlayer.pause();
		playPauseButton.setEnabled(false);

		String message = "seekVideo:" + dragDuration;
		// A live source cannot seek in place. Instead the converter is stopped, a new URL for the
		// target time is built, and a fresh player is started, with seekOffset keeping the
		// displayed times correct.
		if (isLive && sourceUrl != null) {
			playState = ST_SEEKING;
			updateUi(false);
			nativeStopLiveStreamConverter();
			videoUrl = nativeBuildRequestToSeekStreamWithUrl(sourceUrl, dragDuration);
			videoUrl = nativeBuildRequestToLiveStreamWithUrl(videoUrl);
			if (updateThread != null) {
				try {
					updateThread.join(3000);
				}
				catch (Exception e) {}
				updateThread = null;
			}
			// The old player is released before initPlayer replaces the reference. Clearing
			// isPrepared makes a failure before the new prepare read as a network error.
			mediaPlayer.release();
			isPrepared = false;
			seekOffset = dragDuration;
			initPlayer();
		} else {
			// For non-live media, playback resumes in onSeekComplete when autoPlay is set.
			mediaPlayer.seekTo(dragDuration);
		}
		return;
	}

	/* OnSeekBarChangeListener#onProgressChanged */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String message = "onProgressChanged: progress = " + progress + ", fromUser = " + fromUser;
		
		// Changes made by updateProgress's setProgress are ignored, so only drags update the label
		// and seekProgress.
		if ( fromUser == false ) {
			return;
		}
		
		seekProgress = progress;
		if (durationMs <= 0)
			return;
		
		// Shows the drag target in whole seconds. With durationMs 5400000, progress 50 gives 2700
		// s, shown as "45:00"; progress 80 gives 4320 s, shown as "01:12:00".
		int dragDuration = (int)((durationMs/1000.0f) * (seekProgress/100.0f));
		int hour = dragDuration / 3600;
		int remain_sec = dragDuration - hour*3600;
		int min = remain_sec/60;
		int sec = remain_sec - min*60;
		String durationFormat;
		if (hour == 0) {
			durationFormat = String.format("%02d:%02d", min, sec);
		} else {
			durationFormat = String.format("%02d:%02d:%02d", hour, min, sec);
		}
		positionText.setText(durationFormat);
	}
	
	/**
	 * Moves ST_PLAYING to ST_VIDEO_READY once the player reports a position above zero, and
	 * updateUi then hides the spinner. Times are shown while playing, and also after a finish when
	 * the stream is not live.
	 */
	public final void updateProgress() {
		
		if (playState == ST_PLAYING && mediaPlayer.getCurrentPosition() > 0) {
			playState = ST_VIDEO_READY;
		}

		if (playState == ST_VIDEO_READY || playState == ST_PLAYING || (playState == ST_FINISHED && !isLive)) {
			// show the seekbar & time progress
			positionText.setVisibility(View.VISIBLE);
			durationText.setVisibility(View.VISIBLE);
			durationText.setVisibility(View.VISIBLE);
			
			if (durationMs <= 0)
				durationMs = mediaPlayer.getDuration();
			
			if (durationMs <= 0)
				return;

			seekBar.setSecondaryProgress( bufferPercent );
			// Integer percent of the whole: a position of 30000 with offset 0 and durationMs
			// 120000 gives 25.
			seekBar.setProgress( (mediaPlayer.getCurrentPosition() + seekOffset)*100 / durationMs );
			int totalSecs = durationMs / 1000;
			// The current time is rounded to the nearest second, while the total time is truncated
			// by the integer division above.
			int currentSecs = (int) (Math.round((double)(mediaPlayer.getCurrentPosition() + seekOffset) / 1000));
			int hour1 = totalSecs / 3600;
			int hour2 = currentSecs / 3600;
			int remain_sec1 = totalSecs - hour1*3600;
			int remain_sec2 = currentSecs - hour2*3600;
			int min1 = remain_sec1/60;
			int min2 = remain_sec2/60;
			int sec1 = remain_sec1 - min1*60;
			int sec2 = remain_sec2 - min2*60;
			String totalTimeFormat;
			String currentTimeFormat;
			if (hour1 == 0) {
				totalTimeFormat = String.format("%02d:%02d", min1, sec1);
			} else {
				totalTimeFormat = String.format("%02d:%02d:%02d", hour1, min1, sec1);
			}
			if (hour2 == 0) {
				currentTimeFormat = String.format("%02d:%02d", min2, sec2);
			} else {
				currentTimeFormat = String.format("%02d:%02d:%02d", hour2, min2, sec2);
			}
			durationText.setText( totalTimeFormat );
			positionText.setText( currentTimeFormat );
		}
	}
	
	/* @see android.media.MediaPlayer.OnSeekCompleteListener#onSeekComplete(android.media.MediaPlayer) */
	@Override
	public void onSeekComplete(MediaPlayer mp)
	{
		// Resumes playback after a non-live seek and re-enables the play button that
		// onStopTrackingTouch disabled.
		if (autoPlay) {
			mediaPlayer.start();
			playPauseButton.setEnabled(true);
		}
	}
	
	/**
	 * With showUi set, the playing, ready and paused states flip the control bar between shown and
	 * hidden. ST_FINISHED flips it whatever showUi is. Only the error and seeking branches check
	 * views for null.
	 */
	public final void updateUi(boolean showUi) {
		if (playState == ST_PLAYING) {
			if (showUi) {
				if (controlBar.getVisibility() == View.GONE)
					controlBar.setVisibility(View.VISIBLE);
				else if (controlBar.getVisibility() == View.VISIBLE)
					controlBar.setVisibility(View.GONE);
			}
		}
		else if (playState == ST_VIDEO_READY) {
			loadingBar.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			playPauseButton.setImageResource(R.drawable.video_pause);
			if (showUi) {
				if (controlBar.getVisibility() == View.GONE)
					controlBar.setVisibility(View.VISIBLE);
				else if (controlBar.getVisibility() == View.VISIBLE)
					controlBar.setVisibility(View.GONE);
			}
		}
		else if (playState == ST_PAUSED) {
			playPauseButton.setImageResource(R.drawable.video_play);
			if (showUi) {
				if (controlBar.getVisibility() == View.GONE)
					controlBar.setVisibility(View.VISIBLE);
				else if (controlBar.getVisibility() == View.VISIBLE)
					controlBar.setVisibility(View.GONE);
			}
		}
		else if (playState == ST_ERROR) {
			// error case
			if (loadingBar != null)
				loadingBar.setVisibility(View.GONE);
			if (statusText != null) {
				String message = "UpdateUI: ST_ERROR, " + errorMessage;
				statusText.setText( errorMessage );
				statusText.setVisibility(View.VISIBLE);
			}
		}
		else if (playState == ST_FINISHED) {
			if (controlBar.getVisibility() == View.GONE)
				controlBar.setVisibility(View.VISIBLE);
			else if (controlBar.getVisibility() == View.VISIBLE)
				controlBar.setVisibility(View.GONE);
		}
		else if (playState == ST_SEEKING) {
			if (loadingBar != null)
				loadingBar.setVisibility(View.VISIBLE);
			if (statusText != null) {
				statusText.setText(R.string.video_player_seeking);
				statusText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Implemented in native code; they are called only from the live seek path in
	 * onStopTrackingTouch.
	 */
	private native void nativeStopLiveStreamConverter();

	private native String nativeBuildRequestToSeekStreamWithUrl(String url, int offsetMS);
	private native String nativeBuildRequestToLiveStreamWithUrl(String url);

	public void show() {
		// Hosts this view in a full-screen dialog with no title bar; the dismiss listener is
		// attached after the dialog is shown.
		mDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mDialog.setContentView(this);
		mDialog.show();
		mDialog.setOnDismissListener(new NativePlayerDismissListener(this));
	}

	public void hide() {
		// Does nothing if show was never called.
		if (mDialog != null)
			mDialog.dismiss();
	}
}
