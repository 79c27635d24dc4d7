/*
 * Handles a slide banner click. It reads the frame's multilingual URL from the fragment and
 * classifies it with a URLTypeMatcher built on the current mall config. It then passes type and
 * URI to ActivityLauncher, which opens the matching screen.
 */
package com.valvilio.shopping.shop;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;

class SlideBannerFragment$1 implements View.OnClickListener {
	/**
	 * Holds the owning fragment, so each click reads its frame and activity at click time.
	 */
	final SlideBannerFragment fragment;

	SlideBannerFragment$1(SlideBannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String url = fragment.frame.getUrlMultiLang().value;
		// An empty or null URL makes the click do nothing.
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			URLTypeMatcher.URLType urlType = new URLTypeMatcher(MallConfigManager.INSTANCE.getMallConfig()).match(uri);
			ActivityLauncher.launch(fragment.getActivity(), urlType, uri, false);
		}
	}
}
