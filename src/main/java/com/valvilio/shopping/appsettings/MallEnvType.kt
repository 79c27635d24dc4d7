/*
 * Lists the mall environments. Each one pairs a prefix string with an R.id view id, and
 * findByPrefix maps a prefix back to its entry.
 */
package com.valvilio.shopping.appsettings

import com.valvilio.shopping.R

enum class MallEnvType(val prefix: String, val resourceId: Int) {
    PRODUCTION("", R.id.pref_env_type_production),
    QA("qa-", R.id.pref_env_type_qa),
    RELEASE_TEST("release-test.", R.id.pref_env_type_release_test),
    CONTENT_TEST("content-test.", R.id.pref_env_type_content_test),
    RWASP_APP("rwasp-test.", R.id.pref_env_type_rwasp_app)
}
