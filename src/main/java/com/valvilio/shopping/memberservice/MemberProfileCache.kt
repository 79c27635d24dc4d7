/*
 * Keeps one member profile in memory. It loads the profile from the membership service the first
 * time it is asked for and returns the stored copy after that. A mutex makes concurrent callers
 * wait for a single load instead of each starting a request. The callback-style request is turned
 * into a suspending call, and failed or incomplete responses give null. Null is not stored, so the
 * next call tries again.
 */
package com.valvilio.shopping.memberservice

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.authentication.membership.MembershipService
import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.rakutenapi.APIEnvConfig
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.network.GMServerError
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.sync.Mutex

typealias  MemberKYCresponse = MemberProfileResponse

object MemberProfileCache {

    /**
     * Null until a load succeeds, and null again after clearProfile.
     */
    private var profile: MemberProfile? = null
    private val membershipService: MembershipService
    private val mutex = Mutex()

    init {
        // Built once, when this object is first used, with the staging flag as it is at that
        // moment.
        membershipService = LoginService.createMembershipService(APIEnvConfig.useStaging)
    }

    /**
     * Clear the cache information.
     * Next fetchMemberProfile() will fetch from server.
     */
    fun clearProfile() {
        // Runs without the mutex, so a load already in progress can still store its result after
        // this.
        profile = null
    }

    /**
     * @param scope if you have a better coroutine scope to run the request, then use it.
     * default is GlobalScope.
     *
     * @param externalContext if you have a better coroutine context to run the request, then use it.
     * default is Dispatchers.IO.
     */
    suspend fun fetchMemberProfile(
            scope: CoroutineScope = GlobalScope,
            externalContext: CoroutineContext = Dispatchers.IO): MemberProfile? {
        // Held across the network call, so a second caller suspends here and then gets the first
        // caller's result.
        mutex.lock()
        try {
            if (profile == null) {
                profile = fetchMemberProfileJob(scope, externalContext)
            }
            return profile
        } finally {
            mutex.unlock()
        }
    }

    suspend fun fetchMemberProfileJob(
            scope: CoroutineScope,
            externalContext: CoroutineContext): MemberProfile? {
        // Suspends until one of the callbacks below resumes the continuation.
        return suspendCoroutine {
            BaseAsyncRequest(scope, externalContext).performRequest<MemberKYCresponse?>(
                    { return@performRequest LoginService.fetchMemberProfile(membershipService) },
                    {

                            resp: MemberKYCresponse? ->
                        if (resp != null) {
                            // This can still be null when the response lacks any of the four
                            // fields.
                            it.resume(resp.toMemberProfile())
                        } else {
                            it.resume(null)
                        }
                    },
                    fun(err: GMServerError) {
                        // Only an error with a cause is sent to Crashlytics; the caller just sees
                        // null.
                        err.cause?.let { cause ->
                            FirebaseCrashlytics.getInstance().recordException(cause)
                        }
                        it.resume(null)
                    })
        }
    }
}

fun MemberKYCresponse.toMemberProfile(): MemberProfile? {
    // A single missing field rejects the whole response.
    if (memberId == null
            || firstName == null
            || lastName == null
            || primaryEmail == null) return null
    return MemberProfile(memberId ?: "", firstName ?: "", lastName ?: "", primaryEmail ?: "")
}
