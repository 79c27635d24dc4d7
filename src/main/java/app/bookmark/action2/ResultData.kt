package app.bookmark.action2

/**
 * Generic wrapper for a data list that is always marked as the end
 */
class ResultData<T> internal constructor(data: List<*>) {
    /**
     * Always true, so equality and hashing in practice depend only on data.
     */
    private val isEnd = true

    /**
     * Unchecked cast; a wrong T fails only when data is used as T, not here.
     */
    internal val data: T = data as T

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultData<*>) return false
        return isEnd == other.isEnd && data == other.data
    }

    override fun hashCode(): Int {
        var result = isEnd.hashCode()
        // Standard 31-multiplier combination of both fields, consistent with equals.
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResultData(isEnd=$isEnd, data=$data)"
    }
}
