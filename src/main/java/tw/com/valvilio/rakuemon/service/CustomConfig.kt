/*
 * A lazily created singleton whose authToken getter builds a new token on every read by
 * AES-encrypting the current time, as formatted by TimeUtils.formatGmtTime, to Base64. The listed
 * crypto exceptions and NullPointerException are printed and turned into an empty string, so
 * callers always get a non-null String but must be ready for an empty one.
 */
package tw.com.valvilio.rakuemon.service

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import kotlin.jvm.JvmStatic
import com.valvilio.shopping.chat.utils.AESUtil
import tw.com.valvilio.rakuemon.TimeUtils
import tw.com.valvilio.rakuemon.utility.AssetUtils

class CustomConfig {
    companion object {
        private var instance: CustomConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CustomConfig {
            if (instance == null) {
                instance = CustomConfig()
            }
            return instance!!
        }

    }

    /**
     * A getter with no backing field, recomputed on each access, so two reads at different times
     * can give different tokens.
     */
    val authToken:String

        get() {
            val authToken: String?
            try {
                val curDate = AssetUtils.getDataTimeNow()
                authToken = AESUtil.encryptBase64("AES_KEY_16_BYTES", "AES_IV_16_BYTES_", TimeUtils.formatGmtTime(curDate.time))
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
                return ""
            } catch (e: IllegalBlockSizeException) {
                e.printStackTrace()
                return ""
            } catch (e: BadPaddingException) {
                e.printStackTrace()
                return ""
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
                return ""
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return ""
            }
            // A null result from encryption also becomes an empty string, and surrounding
            // whitespace is trimmed off.
            return authToken?.trim() ?: ""
        }
}
