/*
 * Keeps a system media session and a media-style notification in step with the current MediaInfo,
 * and turns notification button presses into playback calls on the delegate. The constructor
 * stores the manager in the static sInstance, which the nested NotificationService and
 * WarningActivity use to reach it. When no service is registered, updateNotification starts
 * NotificationService and returns. The service's action-less start then calls setService, which
 * stores the service and runs updateNotification again. Button presses come back to the service as
 * intents with action strings and go through dispatchAction to executeAction, which may first ask
 * the user through WarningActivity.
 */
package com.fenvoro.lemonade.mediasession;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.ServiceCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseArray;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.MediaInfo;
import unnamed.MediaSessionCallback;
import unnamed.BrowserPlaybackDelegate;
import unnamed.NetworkChangeReceiver;
import unnamed.NotificationIds;
import unnamed.PauseBroadcastReceiver;
import unnamed.WarningAcceptListener;
import unnamed.WarningDismissListener;
import unnamed.WarningCancelListener;
import unnamed.WarningDeclineListener;

public class MediaSessionManager {

  static {
    MediaSessionManager.class.getCanonicalName();
  }

  public NotificationService mService;
  /**
   * Together with mediaInfo.isActive, this gates both updateMediaSession and updateNotification;
   * while it is false, each update tears down what it had built.
   */
  public boolean mEnabled;
  /** Number of times media became active, counted by BrowserClient. */
  public int activationCount = 0;

  /**
   * networkState follows the service's wifiState through setWifiState. lastNetworkState is the
   * value recorded when the user accepted the data warning, and executeAction warns while the two
   * differ.
   */
  public int networkState = 0;
  public int lastNetworkState = 0;

  /**
   * Icon, label and intent action string for one notification button, stored in actionInfos under
   * its action id.
   */
  private class ActionInfo2 {
    public int iconResId;
    public String description;
    public String action;
    public ActionInfo2(int iconResId, String description, String action) {
      this.iconResId = iconResId;
      this.description = description;
      this.action = action;
    }
  }

  /**
   * Passed to the media session when it is created; it is built with this manager.
   */
  public final MediaSessionCompat.Callback mediaSessionCallback =
      new MediaSessionCallback(this);

  /**
   * Filled once by the constructor for ids 0 to 5, which are the only ids updateNotification looks
   * up.
   */
  public SparseArray<ActionInfo2> actionInfos = new SparseArray<ActionInfo2>();

  /**
   * This interface has no members, but every use casts mDelegate to BrowserPlaybackDelegate, so
   * the delegate passed in must be of that type or those casts throw ClassCastException.
   */
  public interface PlaybackDelegate {

  }

  /**
   * Set by the most recent constructor call; the service and the activity skip their work while it
   * is null.
   */
  public static MediaSessionManager sInstance;
  public Context mContext;

  public PlaybackDelegate mDelegate;
  public MediaSessionCompat mediaSession;
  public MediaInfo mediaInfo;
  public Bitmap defaultIcon;

  public MediaSessionManager(Context context, PlaybackDelegate delegate) {
    // Action ids: 0 play, 1 pause, 2 seek backward, 3 seek forward, 4 previous track, 5 next track.
    actionInfos.put(0,
        new ActionInfo2(R.drawable.ic_play_arrow_white_36dp,
            /*contentDescription=*/"Play", /*action=*/"NotificationAction.PLAY"));
    actionInfos.put(1,
        new ActionInfo2(R.drawable.ic_pause_white_36dp,
            /*contentDescription=*/"Pause", /*action=*/"NotificationAction.PAUSE"));
    actionInfos.put(4,
        new ActionInfo2(R.drawable.ic_skip_previous_white_36dp,
            /*contentDescription=*/"Previous track", /*action=*/"NotificationAction.PREVIOUS_TRACK"));
    actionInfos.put(5,
        new ActionInfo2(R.drawable.ic_skip_next_white_36dp, /*contentDescription=*/"Next track", /*action=*/"NotificationAction.NEXT_TRACK"));
    actionInfos.put(3,
        new ActionInfo2(R.drawable.ic_fast_forward_white_36dp, /*contentDescription=*/"Seek forward", /*action=*/"NotificationAction.SEEK_FORWARD"));
    actionInfos.put(2,
        new ActionInfo2(R.drawable.ic_fast_rewind_white_36dp, /*contentDescription=*/"Seek backward", /*action=*/"NotificationAction.SEEK_BACKWARD"));

    // Each new manager replaces the previous one as the target of the service and the warning
    // activity.
    sInstance = this;

    mContext = context;
    mDelegate = delegate;
    mediaInfo = new MediaInfo();
  }

  /**
   * Creates the session lazily on the first update while active and enabled, and reuses it on
   * later updates. When media becomes inactive or the manager is disabled, the session is released
   * and nulled, so the next active update builds a fresh one.
   */
  public final void updateMediaSession() {
    if (mediaInfo.isActive && mEnabled) {
      if (mediaSession == null) {
        mediaSession = new MediaSessionCompat(mContext, "Media Session", /*mbrReceiver=*/null, /*mbrIntent=*/null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(mediaSessionCallback);
        try {
          // If activating with media-button handling throws NullPointerException, the session is
          // deactivated, its flags are cut to transport controls only, and it is activated again.
          mediaSession.setActive(true);
        } catch (NullPointerException e) {
          // Fall back to handling transport controls only.
          mediaSession.setActive(false);
          mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
          mediaSession.setActive(true);
        }
      }

      MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
      // In incognito the metadata stays empty, so no title, artist, album or art reaches the
      // system. Artist and album must be non-null here because isEmpty is called on them.
      if (!mediaInfo.incognito) {
        metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaInfo.title);
        if (!mediaInfo.artist.isEmpty()) {
          metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaInfo.artist);
        }
        if (!mediaInfo.album.isEmpty()) {
          metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, mediaInfo.album);
        }
        if (mediaInfo.artwork != null) {
          metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, mediaInfo.artwork);
        }
      }
      mediaSession.setMetadata(metadata.build());

      // Play and pause are always advertised. Ids 2 to 5 add rewind, fast-forward, skip-previous
      // and skip-next, while ids 0, 1 and unknown ids fall through the switch. Example: actions
      // {0, 1, 5} give PLAY | PAUSE | SKIP_TO_NEXT.
      long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
      for (int action : mediaInfo.actions) {
        switch (action) {
        case 2: // seek backward
          actions |= PlaybackStateCompat.ACTION_REWIND;
          break;
        case 3: // seek forward
          actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
          break;
        case 4: // previous track
          actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
          break;
        case 5: // next track
          actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
          break;
        }
      }

      int state = (mediaInfo.isPlaying) ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
      PlaybackStateCompat.Builder playbackState = new PlaybackStateCompat.Builder()
          .setActions(actions)
          .setState(state, -1, 1.0f);
      mediaSession.setPlaybackState(playbackState.build());
      mediaSession.setActive(true);
    } else {
      if (mediaSession != null) {
        // The callback is cleared before release so the released session no longer calls back into
        // this manager.
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
        mediaSession = null;
      }
    }
  }

  /**
   * Posts or removes the media notification and moves NotificationService into or out of the
   * foreground.
   */
  public final void updateNotification() {
    if (mediaInfo.isActive && mEnabled) {
      if (mService == null) {
        ContextCompat.startForegroundService(mContext, new Intent(mContext, NotificationService.class));
        // updateNotification runs again once the started service has registered itself in onStartCommand.
        return;
      }
      NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
      String channelId = "PuffinMediaSession";
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // VERSION_CODES.O requires us to create a notification channel
        String channelName = "Media Session";
        int channelImportance = NotificationManager.IMPORTANCE_LOW;

        // The channel is created on the first call only; later calls find it by id.
        if (notificationManager.getNotificationChannel(channelId) == null) {
          notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, channelImportance));
        }
      }
      NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId);

      if (mediaInfo.incognito) {
        if (Build.VERSION.SDK_INT >= 24) {
          builder.setContentTitle("A site is playing media");
          builder.setSubText("Incognito tab");
        } else {
          builder.setContentTitle("Puffin");
          builder.setContentText("A site is playing media");
        }
      } else {
        builder.setContentTitle(mediaInfo.title);
        // Artist "A" with album "B" gives "A - B", only an artist gives "A", and both empty give
        // "". Below API 24, an empty subtitle puts the origin in the content text instead of the
        // subtext.
        String subtitle = mediaInfo.artist + ((!mediaInfo.artist.isEmpty() && !mediaInfo.album.isEmpty()) ? " - " : "") + mediaInfo.album;
        if (Build.VERSION.SDK_INT >= 24 || !subtitle.isEmpty()) {
          builder.setContentText(subtitle);
          builder.setSubText(mediaInfo.origin);
        } else {
          builder.setContentText(mediaInfo.origin);
        }
      }
      // Artwork is used only outside incognito. Otherwise, below API 24, a default icon is decoded
      // once, cached in defaultIcon and reused; on API 24 and later no large icon is set.
      if (mediaInfo.artwork != null && !mediaInfo.incognito) {
        builder.setLargeIcon(mediaInfo.artwork);
      } else if (Build.VERSION.SDK_INT < 24) {
        if (defaultIcon == null) {
          defaultIcon = BitmapFactory.decodeResource(mContext.getResources(),
              R.drawable.audio_playing_square);
        }
        builder.setLargeIcon(defaultIcon);
      }

      // Previous track, seek backward, play, pause, seek forward, next track.
      int[] actionIds = {4, 2, 0, 1, 3, 5};
      ArrayList<Integer> availableActions = new ArrayList<Integer>();
      // availableActions follows the order of actionIds, not of mediaInfo.actions, so its indices
      // match the order in which buttons are added to the builder, which is what compact-view
      // indices refer to.
      for (int action : actionIds) {
        if (mediaInfo.actions.contains(action)) {
          availableActions.add(action);
          ActionInfo2 info = actionInfos.get(action);
          builder.addAction(info.iconResId, info.description, createActionIntent(info.action));
        }
      }

      android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle = new android.support.v4.media.app.NotificationCompat.MediaStyle();
      if (mediaSession != null) {
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
      }
      int[] compactActions = null;
      // With three or fewer actions every button shows in the compact view; for example, two
      // actions give [0, 1].
      if (availableActions.size() <= 3) {
        compactActions = new int[availableActions.size()];
        for (int i = 0; i < availableActions.size(); ++i) {
          compactActions[i] = i;
        }
      } else {
        // With more than three actions, the compact view gets play (or pause) in the middle. The
        // sides get previous and next when both exist, otherwise seek backward and forward. Any
        // of these that is not available is left out.
        // Example: available [4, 2, 0, 3, 5] gives compact indices [0, 2, 4].
        compactActions = new int[3];
        boolean hasPlay = availableActions.contains(0);
        boolean hasPause = availableActions.contains(1);
        // Play takes the middle slot when both play and pause are available. If neither is,
        // indexOf returns -1 and the slot is dropped below.
        if (hasPlay) {
          compactActions[1] = availableActions.indexOf(0);
        } else {
          compactActions[1] = availableActions.indexOf(1);
        }
        boolean hasNextButton = availableActions.contains(5);
        boolean hasPrevButton = availableActions.contains(4);
        if (hasNextButton && hasPrevButton) {
          // We have the next and prev buttons.
          compactActions[0] = availableActions.indexOf(4);
          compactActions[2] = availableActions.indexOf(5);
        } else {
          compactActions[0] = availableActions.indexOf(2);
          compactActions[2] = availableActions.indexOf(3);
        }
        // Moves the non-negative indices to the front in order, then truncates. Example: available
        // [4, 0, 1, 3] has no next button, so the sides take seek backward (-1) and seek forward
        // (3), which gives [-1, 1, 3] and then [1, 3].
        int count = 0;
        for (int index : compactActions) {
          if (index >= 0) {
            compactActions[count++] = index;
          }
        }
        compactActions = Arrays.copyOf(compactActions, count);
      }
      mediaStyle.setShowActionsInCompactView(compactActions);
      // The cancel button and the delete intent both come back through the service, and
      // dispatchAction handles CANCEL and SWIPE the same way.
      mediaStyle.setCancelButtonIntent(createActionIntent("NotificationAction.CANCEL"));
      mediaStyle.setShowCancelButton(true);

      builder.setStyle(mediaStyle);
      builder.setShowWhen(false)
          .setWhen(0)
          .setSmallIcon(R.drawable.audio_playing)
          .setAutoCancel(false)
          .setLocalOnly(true)
          .setGroup("PuffinMediaSessionGroup")
          .setGroupSummary(true)
          .setOngoing(mediaInfo.isPlaying)
          .setVisibility((mediaInfo.incognito) ? Notification.VISIBILITY_PRIVATE : Notification.VISIBILITY_PUBLIC);
      builder.setDeleteIntent(createActionIntent("NotificationAction.SWIPE"));
      Notification notification = builder.build();
      // While playing, the service is held in the foreground with this notification. When paused
      // on API 26 and later, startForeground is still called, since a service started with
      // startForegroundService must call it. The service is then detached from the notification
      // and the notification is posted under the same id.
      if (mediaInfo.isPlaying) {
        mService.startForeground(NotificationIds.get("PuffinMediaSession", -7), notification);
      } else {
        if (Build.VERSION.SDK_INT >= 26) {
          mService.startForeground(NotificationIds.get("PuffinMediaSession", -7), notification);
        }
        try {
          // STOP_FOREGROUND_DETACH leaves the notification visible after the service leaves the
          // foreground.
          ServiceCompat.stopForeground(mService, ServiceCompat.STOP_FOREGROUND_DETACH);
        } catch (NullPointerException e) {
          // Ignore failures from stopForeground.
        }
        notificationManager.notify(NotificationIds.get("PuffinMediaSession", -7), notification);
      }
    } else {
      // When inactive or disabled, the notification is cancelled and the service is removed from
      // the foreground and stopped. Its onDestroy then calls onServiceDestroyed, which clears
      // mService.
      NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
      manager.cancel(NotificationIds.get("PuffinMediaSession", -7));
      if (mService != null) {
        try {
          ServiceCompat.stopForeground(mService, ServiceCompat.STOP_FOREGROUND_REMOVE);
        } catch (NullPointerException e) {
          // Ignore failures from stopForeground.
        }
        mService.stopSelf();
      }
    }
  }

  /**
   * Ignores ids not listed in mediaInfo.actions. Pause (1) never raises the warning. The warning
   * is raised only when usingWiFi does not return 1 and networkState differs from
   * lastNetworkState. Otherwise the delegate gets onPlayStateChanged(true), then onSeek with the
   * action id, then the real state from isRunning.
   */
  public final void executeAction(int action) {
    if (!mediaInfo.actions.contains(action)) {
      return;
    }

    // Anything but pause on a changed mobile connection asks the user first.
    if (action != 1 && LemonUtilities.usingWiFi() != 1 && lastNetworkState != networkState) {
      // Collapses the notification shade so the dialog can be seen.
      mContext.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
      Intent intent = new Intent(mContext, WarningActivity.class);
      // Needed because the activity is started from mContext rather than from an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("action", action);
      mContext.startActivity(intent);
      return;
    }
    ((BrowserPlaybackDelegate) mDelegate).onPlayStateChanged(true);
    ((BrowserPlaybackDelegate) mDelegate).onSeek(action);
    ((BrowserPlaybackDelegate) mDelegate).onPlayStateChanged(isRunning());
  }

  /**
   * Every button uses request code 0, but the intents differ by action, so each action gets its
   * own PendingIntent. FLAG_CANCEL_CURRENT cancels the earlier PendingIntent for the same action
   * each time one is rebuilt.
   */
  public final PendingIntent createActionIntent(String action) {
    Intent intent = new Intent(mContext, NotificationService.class).setAction(action);
    return PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  public final void dispatchAction(String action) {
    // Maps each action string to its id. CANCEL and SWIPE pause and then stop the delegate; the
    // pause runs only if id 1 is listed in mediaInfo.actions. Unknown strings do nothing.
    if (action == "NotificationAction.PLAY") {
      executeAction(0);
    } else if (action == "NotificationAction.PAUSE") {
      executeAction(1);
    } else if (action == "NotificationAction.SEEK_BACKWARD") {
      executeAction(2);
    } else if (action == "NotificationAction.SEEK_FORWARD") {
      executeAction(3);
    } else if (action == "NotificationAction.PREVIOUS_TRACK") {
      executeAction(4);
    } else if (action == "NotificationAction.NEXT_TRACK") {
      executeAction(5);
    } else if (action == "NotificationAction.CANCEL" || action == "NotificationAction.SWIPE") {
      executeAction(1);
      ((BrowserPlaybackDelegate) mDelegate).onStop();
    }
  }

  /**
   * Returns true only when the manager is enabled and media is both active and playing.
   */
  public final boolean isRunning() {
    return mEnabled && mediaInfo.isActive && mediaInfo.isPlaying;
  }

  /**
   * Shows a data-usage dialog for the action id carried in the "action" extra, with listeners
   * built on this activity. Leaving the activity dismisses the dialog and finishes, so the action
   * runs only if the user answers yes first.
   */
  public final static class WarningActivity extends Activity {
    public AlertDialog mDialog;
    public int mAction = -1;

    public static void deliverResult(WarningActivity activity, boolean ok) {
      activity.onConfirmationResult(ok);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // A missing extra gives -1, which makes the activity finish.
      mAction = getIntent().getIntExtra("action", -1);

      if (mAction == -1) {
        finish();
      }

      DialogInterface.OnClickListener onYesNoClick = new WarningAcceptListener(this);

      mDialog = new AlertDialog.Builder(this)
          .setTitle("Data usage warning")
          .setMessage("Playing music with mobile data connection may incur additional charges. Continue?")
          .setPositiveButton(android.R.string.yes, onYesNoClick)
          .setNegativeButton(android.R.string.no, new WarningDeclineListener(this))
          .setOnCancelListener(new WarningCancelListener(this))
          .setOnDismissListener(new WarningDismissListener(this))
          .setIconAttribute(android.R.attr.alertDialogIcon)
          .create();

      mDialog.show();
    }

    @Override
    public void onPause() {
      super.onPause();

      if (mDialog != null) {
        mDialog.dismiss();
        mDialog = null;
      }

      finish();
    }

    /**
     * On yes, copies the current networkState into lastNetworkState so the check in executeAction
     * passes, then runs the action again. Any answer finishes the activity.
     */
    public final void onConfirmationResult(boolean ok) {
      if (ok) {
        MediaSessionManager manager = sInstance;
        if (manager != null) {
          setLastNetworkState(manager, getNetworkState(manager));
          runAction(manager, mAction);
        }
      }
      finish();
    }
  }

  /**
   * A started, unbound service that hosts the foreground notification and receives button intents.
   * For its lifetime it registers receivers for noisy-audio and connectivity broadcasts, which are
   * built with this service.
   */
  public final static class NotificationService extends Service {
    public BroadcastReceiver noisyReceiver = new PauseBroadcastReceiver(this);
    public BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    public int wifiState;

    public static int getWifiState(NotificationService service) {
      return service.wifiState;
    }

    /** The manager reads the same state as networkState, which the warning's answer records. */
    public static int setWifiState(NotificationService service, int wifiState) {
      if (sInstance != null) sInstance.networkState = wifiState;
      return service.wifiState = wifiState;
    }

    @Override
    public IBinder onBind(Intent intent) {
      return null;
    }

    @Override
    public void onCreate() {
      super.onCreate();

      registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
      registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      // Records the starting network state as soon as the service is created.
      setWifiState(this, LemonUtilities.usingWiFi());
    }

    @Override
    public void onDestroy() {
      // Unregisters the receivers that onCreate registered.
      unregisterReceiver(connectivityReceiver);
      unregisterReceiver(noisyReceiver);

      if (sInstance == null) {
        return;
      }
      onServiceDestroyed(sInstance);

      super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      // START_NOT_STICKY keeps the system from restarting the service with a null intent. A null
      // intent, or no manager, is ignored.
      if (sInstance == null || intent == null) {
        return START_NOT_STICKY;
      }

      String action = intent.getAction();
      // An intent with no action is the start issued by updateNotification; an intent with an
      // action is a button press.
      if (action == null) {
        setService(sInstance, this);
      } else {
        handleServiceAction(sInstance, action);
      }

      return START_NOT_STICKY;
    }
  }

  public static int getNetworkState(MediaSessionManager manager) {
    return manager.networkState;
  }

  public static void runAction(MediaSessionManager manager, int action) {
    manager.executeAction(action);
  }

  /**
   * Updates only when the service changes, so a repeated start by the same service does not
   * rebuild the notification.
   */
  public static void setService(MediaSessionManager manager, NotificationService service) {
    if (manager.mService != service) {
      manager.mService = service;
      manager.updateNotification();
    }
  }

  public static void handleServiceAction(MediaSessionManager manager, String action) {
    manager.dispatchAction(action);
  }

  /**
   * Returns the stored value.
   */
  public static int setLastNetworkState(MediaSessionManager manager, int lastNetworkState) {
    return manager.lastNetworkState = lastNetworkState;
  }

  /**
   * Clears mService so the next updateNotification starts a new service. If media is still active,
   * it pauses and then stops the delegate.
   */
  public static void onServiceDestroyed(MediaSessionManager manager) {
    if (manager.mService != null) {
      manager.mService = null;

      if (manager.mediaInfo.isActive) {
        manager.executeAction(1);
        ((BrowserPlaybackDelegate) manager.mDelegate).onStop();
      }
    }
  }

  /**
   * Returns the manager's own MediaInfo instance, so the next update reads any change made through
   * it.
   */
  public static MediaInfo getMediaInfo(MediaSessionManager manager) {
    return manager.mediaInfo;
  }
}
