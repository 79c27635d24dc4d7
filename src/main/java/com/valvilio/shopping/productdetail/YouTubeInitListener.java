/*
 * Listener for a YouTube player fragment that holds the manager, the shop item and the fragment
 * itself. One callback passes the item's video id to the player, and the other hides the fragment
 * while the host activity can still take a transaction.
 */
package com.valvilio.shopping.productdetail;

import android.os.Build;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import jp.co.valvilio.api.globalmall.model.ShopItem;

class YouTubeInitListener implements YouTubePlayer.OnInitializedListener {
    final ProductDetailsViewManager manager;
    final ShopItem item;
    final YouTubePlayerSupportFragment fragment;

    YouTubeInitListener(ProductDetailsViewManager m,
                        ShopItem s,
                        YouTubePlayerSupportFragment y) {
        this.manager = m;
        this.item = s;
        this.fragment = y;
    }

    @Override
    public final void a(YouTubePlayer youTubePlayer, boolean z) {
        // Only when the boolean argument is false is the item's video id handed to the player's a
        // method.
        if (!z) {
            String videoId = item.getVideoId();
            youTubePlayer.a(videoId);
        }
    }

    @Override // com.google.android.youtube.player.YouTubePlayer.OnInitializedListener
    public final void a() {
        // The fragment is hidden only while the activity exists, is not finishing and is not
        // destroyed; isDestroyed is checked only from API 17 on, where it exists. The hide is also
        // skipped once the manager is marked after save. commitAllowingStateLoss lets the commit
        // go ahead without throwing on a state loss.
        if (manager.activity != null &&
                !manager.activity.isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !manager.activity.isDestroyed()) {
                if (!manager.isAfterOnSaveInstance) {
                    manager.fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }
    }
}
