// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (the YouTube Android
// Player API, a jar no registry serves).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
