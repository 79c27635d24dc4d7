/*
 * Caches one RegistrationModel in a fixed file under filesDir, using Java serialization.
 * saveModel, getCachedModel and clearCache all take one ReentrantLock. Because the lock is
 * reentrant, saveModel can call clearCache while already holding it. A save deletes the old file
 * before writing the new model. Reads return null when the file is missing or cannot be
 * deserialized, so null means there is no usable cache.
 */
package push.pnp

import android.content.Context
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object PushRegistrationStore {
    private val logger = PushLogger(PushRegistrationStore::class.java.simpleName)
    private val fileLock = ReentrantLock()

    fun saveModel(context: Context, registrationModel: RegistrationModel) {
        fileLock.withLock {
            // Deleting first means that a failed write leaves no older model behind, so a later
            // read gets null instead.
            clearCache(context)
            val file = File(context.filesDir, "register_req_params")

            writeToFile(file, registrationModel)
            logger.debug("${Thread.currentThread()} : Data has been written into the cache. $registrationModel")
        }
    }

    /**
     * Takes no lock itself; it runs under fileLock only when called through saveModel. IO errors
     * are logged and swallowed.
     */
    fun writeToFile(file: File, registrationModel: RegistrationModel) {
        try {
            FileOutputStream(file).use { stream ->
                ObjectOutputStream(stream).use { output ->
                    output.writeObject(registrationModel)
                }
            }
        } catch (exception: IOException) {
            logger.error(exception, "Writing reg param [$registrationModel] failed.")
        }
    }

    /**
     * withLock returns the lambda's last expression, so data becomes the result. A missing file
     * gives null without being opened.
     */
    fun getCachedModel(context: Context): RegistrationModel? = fileLock.withLock {
        var data: RegistrationModel? = null
        val file = File(context.filesDir, "register_req_params")

        if (file.exists()) {
            data = readFromFile(file)
        }

        logger.debug("data = $data")
        data
    }

    /**
     * Returns null on IOException, InvalidClassException, ClassNotFoundException or a failed cast.
     */
    fun readFromFile(file: File): RegistrationModel? {
        var data: RegistrationModel? = null

        try {
            FileInputStream(file).use { stream ->
                ObjectInputStream(stream).use { input ->
                    try {
                        // InvalidClassException is also an IOException, but this inner catch
                        // handles it first, so the outer catch only sees failures in opening the
                        // file or reading the stream header.
                        data = input.readObject() as RegistrationModel
                    } catch (exception: InvalidClassException) {
                        logger.error(exception, "Data could not be read from register_req_params")
                    } catch (exception: ClassNotFoundException) {
                        logger.error(exception, "Data could not be read from register_req_params")
                    } catch (exception: ClassCastException) {
                        logger.error(exception, "Data could not be read from register_req_params")
                    }
                }
                logger.debug("${Thread.currentThread()} : Data has been read from cache.")
            }
        } catch (exception: IOException) {
            logger.error(exception, "Data could not be read from register_req_params")
        }

        return data
    }

    fun clearCache(context: Context) = fileLock.withLock {
        val file = File(context.filesDir, "register_req_params")
        val isExists = file.exists()
        // delete runs only when the file exists. A missing file logs isDeleted as false and is not
        // treated as an error.
        val isDeleted = if (isExists) file.delete() else false

        logger.debug(
            "${Thread.currentThread()} : Cache file Name = ${file.name}, " +
            "isExists = $isExists, isDeleted= $isDeleted, path = [${file.path}]."
        )
    }
}
