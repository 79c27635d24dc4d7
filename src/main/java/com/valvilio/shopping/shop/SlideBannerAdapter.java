/*
 * Pages slide banners by creating one SlideBannerFragment per GMFrame. As a
 * FragmentStatePagerAdapter, it lets the fragments of pages away from the current one be destroyed
 * with their state saved.
 */
package com.valvilio.shopping.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMFrame;

public class SlideBannerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor replaces this initial list with its argument.
     */
    private ArrayList<GMFrame> frames = new ArrayList<>();

    public SlideBannerAdapter(FragmentManager fm, ArrayList<GMFrame> frames) {
        super(fm);
        this.frames = frames;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps the index inside the list: position 5 with 3 frames gives frame 2. With
        // an empty list it divides by zero.
        return SlideBannerFragment.newInstance(frames.get(position % frames.size()));
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    /**
     * Only replaces the reference; no notifyDataSetChanged call is made here.
     */
    public void setFrames(ArrayList<GMFrame> frames) {
        this.frames = frames;
    }
}
