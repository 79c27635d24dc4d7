/*
 * Runs as a foreground service that keeps one audio player for each notification id and is driven
 * by intent actions that carry that id as a suffix. An "AudioCreate" intent carries an
 * AudioContentParam as JSON. Handling it puts the service in the foreground with a minimal
 * notification, then stores the parameters and a new player under that id. "AudioPlay<id>" and
 * "AudioPause<id>" refresh that player from the stored parameters, then play or pause it.
 * "DeleteNotification<id>" drops two cached bitmaps for the id and releases its player, and stops
 * the service once no players remain. The notificationId field is shared between onStartCommand,
 * createPlayer and handleAudioAction, so the order of calls in onStartCommand matters.
 */
package com.valvilio.tech.mobile.push;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Foreground service handling audio playback for all notifications showing audio components.
 * Playback (play/pause, etc.) is controlled by action intents.
 */
public class RichPushAudioService extends Service {

    /**
     * Players keyed by the notification id as a string; an entry is removed only by a
     * DeleteNotification action.
     */
    public final Map<String, RichPushAudioPlayer> audioPlayers = new HashMap<>();
    /**
     * Holding slot: createPlayer fills it, and onStartCommand moves the player into audioPlayers
     * and clears the slot.
     */
    public RichPushAudioPlayer audioPlayer;
    public final Map<String, AudioContentParam> audioContentParams = new HashMap<>();
    public int smallIconId;
    public Notification notification;
    public Context context;
    /**
     * Id of the most recent AudioCreate, or the id taken from the last play or pause action;
     * createPlayer and handlePlaybackAction both depend on it.
     */
    public String notificationId;

    public final void createPlayer(AudioContentParam contentParam) {
        // Because onStartCommand clears audioPlayer after storing it, this check passes on each
        // AudioCreate and every notification gets its own player.
        if (audioPlayer == null) {
            Intent updateIntent = new Intent("AudioPlay");
            updateIntent.putExtra("AudioPlay",
                    new Gson().toJson(contentParam.playExtra));
            audioPlayer = new RichPushAudioPlayer(this, notificationId, updateIntent,
                    "MutedChannelId", smallIconId, contentParam.audioData);
        }

    }

    /**
     * Any action that does not start with "AudioPlay" is treated as starting with "AudioPause".
     */
    public final String extractNotificationId(String action) {
        String notificationId;
        if (action.startsWith("AudioPlay")) {
            // "AudioPlay" is 9 characters and "AudioPause" is 10, so "AudioPause42" yields "42".
            notificationId = action.substring(9);
        } else {
            notificationId = action.substring(10);
        }
        return notificationId;
    }

    public final void handlePlaybackAction(String action, String notificationId) {
        // Matching ignores case, and the action must carry the same id that is passed in; an id
        // with no player falls through without effect.
        if (action.equalsIgnoreCase("AudioPlay" + notificationId)
                && audioPlayers.get(notificationId) != null) {
            audioPlayers.get(notificationId).play();
        } else if (action.equalsIgnoreCase("AudioPause" + notificationId)
                && audioPlayers.get(notificationId) != null) {
            audioPlayers.get(notificationId).pause();
        }  else if (action.contains("DeleteNotification")) {
            // "DeleteNotification" is 18 characters, so an action such as "DeleteNotification42"
            // yields "42"; the branch is chosen with contains, but the cut assumes the word starts
            // the action.
            String notificationIdToKill = action.substring(18);
            BitmapCacheManager.getInstance().remove("banner" + notificationIdToKill);
            BitmapCacheManager.getInstance().remove("extended" + notificationIdToKill);
            if (audioPlayers != null && !audioPlayers.isEmpty()) {
                if (audioPlayers.get(notificationIdToKill) != null) {
                    audioPlayers.get(notificationIdToKill).release();
                    audioPlayers.remove(notificationIdToKill);
                    if (audioPlayers.isEmpty()) {
                        // The last player is gone, so the muted channel is deleted and the service
                        // stops itself and removes its foreground notification.
                        RichPushNotificationBuilder.deleteChannel(context, "MutedChannelId");
                        stopSelf();
                        stopForeground(true);
                    }
                }
            }
        }
    }

    public final void handleAudioAction(String action) {
        if (action.equalsIgnoreCase("AudioCreate")) {
            // Reads the player and parameters that onStartCommand stored just before under the
            // same notificationId.
            audioPlayers.get(notificationId).update(audioContentParams.get(notificationId));
        } else if (action.contains("AudioPlay") || action.contains("AudioPause")) {
            try {
                // Overwrites the shared field, and onStartCommand then passes this extracted id on
                // to handlePlaybackAction.
                notificationId = extractNotificationId(action);
                if (audioContentParams != null && audioContentParams.get(notificationId) != null) {
                    audioPlayers.get(notificationId).update(audioContentParams.get(notificationId));
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Failed to fetch notificationId from action", e);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; all control arrives through onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (context == null) {
            context = getApplicationContext();
        }
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("AudioCreate")) {
                AudioContentParam contentParam = new Gson()
                        .fromJson(intent.getStringExtra("AudioContentParam"), AudioContentParam.class);
                // The numeric id is turned into a string so that it can key both maps.
                notificationId = String.valueOf(contentParam.notificationId);
                smallIconId = contentParam.smallIconId;

                if (notification == null) {
                    // Built once and reused for every later startForeground call.
                    notification = new NotificationCompat.Builder(context, contentParam.channelId)
                            .setPriority(NotificationCompat.PRIORITY_MIN)
                            .setSmallIcon(R.drawable.ic_notification_small)
                            .build();
                }
                // Called on every AudioCreate with the same foreground id 1, so one service
                // notification is kept.
                this.startForeground(1, notification);

                if (audioContentParams != null) {
                    audioContentParams.put(notificationId, contentParam);
                }
                createPlayer(contentParam);
                if (audioPlayers != null) {
                    audioPlayers.put(notificationId, audioPlayer);
                    audioPlayer = null;
                }
            }
            handleAudioAction(intent.getAction());
            handlePlaybackAction(intent.getAction(), notificationId);
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above skips.
        return Service.START_STICKY;
    }

}
