// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (the YouTube
// Android Player API, a jar no registry serves). The player needs the YouTube app's service,
// which this machine does not have, so initializing reports SERVICE_MISSING.
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
