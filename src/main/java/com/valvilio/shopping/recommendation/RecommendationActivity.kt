/*
 * Shows recommendations by hosting a RecommendationFragment, built from the launching intent's
 * extras, inside the white body container, and records a "recommendation" screen view on every
 * resume.
 */
package com.valvilio.shopping.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseActivity
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.tracking.GATrackingService

class RecommendationActivity : BaseSplitActionBarActivity() {

  override val customTitle: String
    get() = resources.getString(R.string.recommendation_label_title)

  override fun createContentView(contentView: ViewGroup): View {
    return LayoutInflater.from(this).inflate(R.layout.white_body_container, contentView, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_white_content_defaul)
    val extras = BaseActivity.extractBundle(intent)
    val searchFragment: RecommendationFragment = RecommendationFragment.newInstance(extras)
    // The fragment is added only on first creation; after recreation the fragment manager restores
    // the one already added, so adding again would stack a duplicate.
    if (savedInstanceState == null) supportFragmentManager.beginTransaction()
      .add(R.id.white_body_content, searchFragment)
      .commit()
  }

  override fun onResume() {
    super.onResume()
    GATrackingService.instance.trackScreen(this, "recommendation")
  }
}
