package com.valvilio.shopping.common

object ClassSafeCastUtil {
    fun String?.toDouble(): Double? {
        return try {
            if (this != null) java.lang.Double.parseDouble(this) else 0.0
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            0.0
        }
    }

    fun String?.toFloat(): Float? {
        return try {
            if (this != null) java.lang.Float.parseFloat(this) else null
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            0.0f
        }
    }

    fun String?.toInteger(): Int? {
        return try {
            // E.g. "12x" throws inside toInt and yields 0, while null short-circuits to null.
            this?.toInt()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            0
        }
    }

    fun String.toPrimitiveLong(): Long {
        return try {
            this.toLong()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            0L
        }
    }

    fun String?.toLongOrNull(): Long? {
        return try {
            this?.toLong()
        } catch (exception: NumberFormatException) {
            exception.printStackTrace()
            null
        }
    }
}
