/*
 * Caches each channel's message encryption key and IV, and the shopper's name and rank, keyed by
 * document id. loadEncryptData starts a ChatService fetch whose callback fills both maps.
 * cacheEncryptData stores a single key pair directly, and needsEncryptData tells callers which
 * channels still lack one. After close, pending jobs are cancelled, the key cache is emptied, and
 * later load and cache calls do nothing.
 */
package com.valvilio.shopping.chat

import com.valvilio.shopping.chat.list.MemberRank
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.rakutenapi.model.chat.ChatChannelEncryptData
import kotlinx.coroutines.Job

class ChannelDataHandler(private val chatService: ChatService = ChatService()) {

    /**
     * Maps a document id to its (key, IV) pair. Both loads and cacheEncryptData fill it; close
     * empties it.
     */
    private val encryptDataMap: MutableMap<String, Pair<String, String>> = mutableMapOf()
    private val userInfoMap: MutableMap<String, Pair<String, MemberRank>> = mutableMapOf()
    private val jobs: MutableList<Job> = mutableListOf()
    private var allDocumentsJob: Job? = null
    private var closed = false

    /**
     * Returns the live map rather than a copy, so entries added later show up for the caller.
     */
    fun getEncryptData(): Map<String, Pair<String, String>> {
        return encryptDataMap
    }

    fun getUserInfos(): Map<String, Pair<String, MemberRank>> {
        return userInfoMap
    }

    /**
     * After close this reports false for every channel, so callers stop asking for further
     * fetches.
     */
    @Synchronized
    fun ChatChannel.needsEncryptData(): Boolean {
        if (closed) {
            return false
        }
        return !encryptDataMap.containsKey(id)
    }

    @Synchronized
    fun loadEncryptData(documentIds: List<String>, allDocuments: Boolean = false): Job? {
        if (closed) {
            return null
        }

        val job = chatService.getChatChannelEncryptData(documentIds) { chatChannelEncryptDataList ->
            chatChannelEncryptDataList.forEach { chatChannelEncryptData ->
                // Entries without a document id cannot be looked up, so they are skipped.
                val documentId = chatChannelEncryptData.documentId ?: return@forEach
                // Each returned entry overwrites any pair already stored for the same document id.
                encryptDataMap[documentId] = chatChannelEncryptData.toKeyIvPair()
                userInfoMap[documentId] =
                    chatChannelEncryptData.shopperName.orEmpty() to MemberRank.fromId(chatChannelEncryptData.shopperRank)
            }
        }

        // Only the latest all-documents load is kept here; an earlier one stays in jobs, so close
        // still cancels it.
        if (allDocuments) {
            allDocumentsJob = job
        }

        jobs.add(job)
        return job
    }

    fun getAllDocumentsJob(): Job? {
        return allDocumentsJob
    }

    @Synchronized
    fun close() {
        // The flag is set first, under the same lock, so later loads and caches return early.
        closed = true

        allDocumentsJob?.cancel()
        allDocumentsJob = null

        jobs.forEach { it.cancel() }
        jobs.clear()

        encryptDataMap.clear()
    }

    @Synchronized
    fun cacheEncryptData(chatChannelEncryptData: ChatChannelEncryptData) {
        if (closed) {
            return
        }

        encryptDataMap[chatChannelEncryptData.documentId ?: return] = chatChannelEncryptData.toKeyIvPair()
    }

    /** The key first, then the IV; a missing value is kept as an empty string. */
    private fun ChatChannelEncryptData.toKeyIvPair(): Pair<String, String> =
        messageAesEncryptKey.orEmpty() to messageAesEncryptIv.orEmpty()
}
