/*
 * Persists one RegistrationModel with Java serialization in a single file under filesDir, so
 * registration parameters survive restarts. getRegistrationModel and saveRegistrationModel share
 * one lock. Saving deletes the old file and writes the new one inside that lock, so a concurrent
 * read sees either the old content or the new. Read failures return null and are reported to
 * PushManager.errorCallback, while write failures are only logged.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object CacheStore {

    private const val REGISTRATION_PARAM_CACHE_FILENAME = "register_req_params"

    private val logger = PushLogger(this::class.java.simpleName)
    /**
     * Reentrant because saveRegistrationModel holds it while calling deleteCacheFile, which takes
     * it again.
     */
    private val lock: Lock = ReentrantLock()

    private fun setErrCallbackToNotifyApp(e: Exception?) {
        logger.errorWithCause(e, "Data could not be read from $REGISTRATION_PARAM_CACHE_FILENAME")
        // errorCallback is optional; when the app set none, only the log entry remains.
        PushManager.errorCallback?.invoke(
                PushManager.PnpException("Failed to do auto register/unregister, please register/unregister manually.", e))
    }

    /**
     * Deletes the current cache file if exists.
     *
     * @return void.
     */
    fun deleteCacheFile(context: Context) {
        lock.withLock {
            val cacheFile = File(context.filesDir, REGISTRATION_PARAM_CACHE_FILENAME)
            val isExists = cacheFile.exists()
            var isDeleted = false
            if (isExists) {
                // delete() returns false instead of throwing; the result is only logged.
                isDeleted = cacheFile.delete()
            }
            logger.debug("${Thread.currentThread()} : Cache file Name = ${cacheFile.name}, isExists = $isExists, isDeleted= $isDeleted, path = [${cacheFile.path}].")
        }
    }

    /**
     * Read the object from file.
     *
     * @param file name of the serialized object.
     * @return RegistrationModel the cached registration parameters.
     */
    @Suppress("TooGenericExceptionCaught")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun readFromFile(file: File): RegistrationModel? {
        try {
            // Both streams are closed even when readModel throws; any IOException from opening or
            // reading, including a bad stream header, becomes null plus an error callback.
            return FileInputStream(file).use { fileInputStream ->
                ObjectInputStream(fileInputStream).use {
                    readModel(it)
                }.also {
                    logger.debug("${Thread.currentThread()} : Data has been read from cache.")
                }
            }
        } catch (e: java.io.IOException) {
            setErrCallbackToNotifyApp(e)
        }
        return null
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Throws(IOException::class)
    fun readModel(objectInputStream: ObjectInputStream): RegistrationModel? {
        var data: RegistrationModel? = null
        // A changed class version, a missing class or a different stored type each return null
        // after reporting; other IOExceptions propagate to readFromFile.
        try {
            data = objectInputStream.readObject() as RegistrationModel
        } catch (e: InvalidClassException) {
            setErrCallbackToNotifyApp(e)
        } catch (e: ClassNotFoundException) {
            setErrCallbackToNotifyApp(e)
        } catch (e: ClassCastException) {
            setErrCallbackToNotifyApp(e)
        }
        return data
    }

    /**
     * Gets the registered data if exists.
     *
     * @return RegistrationModel the cached registration parameters if exists.
     */
    @Suppress("TooGenericExceptionCaught", "TooGenericExceptionThrown")
    fun getRegistrationModel(context: Context): RegistrationModel? {
        var data: RegistrationModel? = null
        lock.withLock {
            val file = File(context.filesDir, REGISTRATION_PARAM_CACHE_FILENAME)
            // A missing file is the normal unregistered case and returns null with no error
            // callback.
            if (file.exists()) {
                data = readFromFile(file)
            }
        }
        logger.debug("data = $data")
        return data
    }

    @Suppress("TooGenericExceptionCaught")
    fun updateAccessToken(context: Context, accessToken: String) {
        // The read and the save each take the lock separately; if nothing is cached, the token is
        // not stored at all.
        getRegistrationModel(context)?.let {
            // Only the access token changes; every other field is copied from the cached model.
            saveRegistrationModel(context, RegistrationModel(accessToken, it.pnpClientIdentifier, it.pnpClientSecret,
                it.userIdentifier, it.deviceToken, it.options))
        }
    }

    /**
     * Save the object to the file for later use.
     *
     * @param file name of the serialized object.
     * @param data object to be written into the file.
     * @return void.
     */
    @Suppress("TooGenericExceptionCaught")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun writeToFile(file: File, data: RegistrationModel?) {
        try {
            FileOutputStream(file).use {
                // Closing the ObjectOutputStream inside writeModel also closes the
                // FileOutputStream, which use then closes again.
                writeModel(ObjectOutputStream(it), data)
            }
        } catch (e: java.io.IOException) {
            logger.errorWithCause(e, "Writing reg param [$data] failed.")
        }
    }

    @Throws(IOException::class)
    fun writeModel(objectOutputStream: ObjectOutputStream, data: RegistrationModel?) {
        return objectOutputStream.use { it.writeObject(data) }
    }

    /**
     * Cache registration parameters to file. The file is using within app sandboxed filesDir.
     *
     * @param model contains registration parameters.
     */
    fun saveRegistrationModel(context: Context, model: RegistrationModel) {
        lock.withLock {
            // Deleting first means a failed write leaves no file, so the next getRegistrationModel
            // returns null rather than the old parameters.
            deleteCacheFile(context) // always delete the file first before new write.
            writeToFile(File(context.filesDir, REGISTRATION_PARAM_CACHE_FILENAME), model)
            logger.debug("${Thread.currentThread()} : Data has been written into the cache. $model")
        }
    }
}
