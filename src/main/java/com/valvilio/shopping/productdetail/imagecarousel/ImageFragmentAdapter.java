/*
 * Supplies carousel pages, one fragment per image URL. Normal mode creates ImageFragment pages
 * with the configured image URL and their position. Gesture mode creates GestureImageFragment
 * pages with a 600x600 resized URL instead. Pages in both modes also receive the whole URL list.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;

import java.util.ArrayList;

public class ImageFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Taken from the list size at construction, so later changes to imageUrls do not change the
     * page count.
     */
    public int count;
    public ArrayList<String> imageUrls;
    private boolean gestureMode = false;

    public ImageFragmentAdapter(FragmentManager fm, ArrayList<String> images, boolean isGestureMode) {
        super(fm);
        this.imageUrls = images;
        this.count = imageUrls.size();
        this.gestureMode = isGestureMode;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment frag;

        if (!gestureMode) {
            frag = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("imageUrl",
                    GMUtils.getImageUrl(MallConfigManager.INSTANCE.getMallConfig(), imageUrls.get(position)));
            // The page's own index, used by the click handler to open the full-screen view at the
            // same image.
            args.putInt("MYNUMBER", position);
            args.putStringArrayList("allImageUrls", imageUrls);
            frag.setArguments(args);
        } else {
            frag = new GestureImageFragment();
            Bundle args = new Bundle();
            args.putString("imageUrl",
                    GMUtils.getResizedImageUrl(MallConfigManager.INSTANCE.getMallConfig(),
                            imageUrls.get(position), 600, 600)
                            .toString());
            // Gesture pages receive no position argument, only their URL and the full list.
            args.putStringArrayList("allImageUrls", imageUrls);
            frag.setArguments(args);
        }
        return frag;
    }

    @Override
    public int getCount() {
        return count;
    }
}
