package com.valvilio.shopping.memberservice

import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.common.async.BaseAsyncRequest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import jp.co.valvilio.api.globalmall.TWAPIConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tw.com.valvilio.rakuemon.PickupApp

/**
 * Manage member id (member profile)
 *
 *
 * NOTE: Although this class behaves like a wrapper of [MemberProfileCache],
 * it de-duplicates the fetch job and supports a static reset.
 */
object MemberIdManager {

    suspend fun runFetchMemberInfoJob(): MemberIdInfo? {

        // wait for the running fetchMemberIdJob if possible
        if (LoginService.isLoggedIn()) {
            if (memberIdInfo == null) {
                val memberIdAsyncTask: Job? = fetchMemberIdJob()
                memberIdAsyncTask?.join()
            }
        }
        return memberIdInfo
    }

    /** Callback form of [runFetchMemberInfoJob] for callers outside coroutines; answers on the main thread. */
    @JvmStatic
    fun getMemberIdInfo(listener: GetMemberIdInfoListener) {
        GlobalScope.launch(Dispatchers.Main) {
            listener.onMemberIdInfoReceived(runFetchMemberInfoJob())
        }
    }

    private var memberIdInfo: MemberIdInfo? = null
    private var fetchJob: Job? = null

    @Synchronized
    fun fetchMemberIdJob(): Job? {

        // start a new fetch unless one is still running
        if (fetchJob == null || fetchJob!!.isCompleted) {

            fetchJob = BaseAsyncRequest().performRequest(
                {
                    val memberId = retrieveMemberId()
                    val memberIdInfo = if (memberId != null)
                        MemberIdInfo(
                            memberId,
                            // 1. add '1' prefix to the data
                            // 2. encrypt the prefix added data
                            encryptedMemberId = encryptMemberId(memberId)
                        )
                    else {
                        null
                    }
                    memberIdInfo
                },
                { memberIdInfo ->

                    MemberIdManager.memberIdInfo = memberIdInfo

                    // sync member id to PickupApp
                    PickupApp.memberId = MemberIdManager.memberIdInfo?.memberId
                },
                { gmError ->

                    // report failure
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("Failed to fetch member id, ${gmError.describe()}"))
                }
            )
        }
        return fetchJob
    }

    private suspend fun retrieveMemberId(): String? =
        MemberProfileCache.fetchMemberProfile()?.memberId

    @VisibleForTesting
    fun encryptMemberId(memberIdToEncrypt: String): String {
        val twapiConfig = TWAPIConfig
        val messageEncryptKey = twapiConfig.ENCRYPT_KEY
        val messageEncryptIv = twapiConfig.ENCRYPT_IV

        // add '1' prefix to the data and encrypt it
        return encryptAes(
            messageEncryptKey,
            messageEncryptIv,
            "1$memberIdToEncrypt"
        )
    }

    /**
     * Encrypt AES:
     * - key of AES cipher is hex string so need to change hex string to byte array
     * - encrypted data as base64
     */
    fun encryptAes(
        proKey: String,
        ivKey: String,
        target: String
    ): String {
        val cipher: Cipher =
            Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val keySpec = SecretKeySpec(proKey.hexToBytes(), "AES")
        val ivParamSpec = IvParameterSpec(ivKey.hexToBytes())
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParamSpec)
        val encryptedBytes: ByteArray = cipher.doFinal(target.toByteArray())

        // force remove the Line break char '\n'
        return String(Base64.encode(encryptedBytes, Base64.DEFAULT), Charsets.UTF_8)
            .replace("\n", "")
    }

    private fun String.hexToBytes(): ByteArray {
        return (0 until this.length step 2).map {
            ((Character.digit(this[it], 16) shl 4) + Character.digit(this[it + 1], 16)).toByte()
        }.toByteArray()
    }

    @JvmStatic
    fun reset() {

        // invalidate the cached job and member id info
        fetchJob = null
        memberIdInfo = null

        // nullify PickupApp member id
        PickupApp.memberId = null

        // clear cached member profile
        MemberProfileCache.clearProfile()
    }
}
