/*
 * Holds optional filters for a pushed-history request: page size, page number, push type and a
 * registration date range. The Builder's fluent setters fill in each filter, and any filter that
 * is not set stays null. build copies the values into a read-only GetPushedHistoryParam.
 */
package com.valvilio.tech.mobile.push.model

import java.util.Date

/**
 * Parameters of the request to get pushed history.
 *
 * @see GetPushedHistoryResult
 */
class GetPushedHistoryParam internal constructor(
    val limit: Int?,
    val page: Int?,
    val pushType: String?,
    val registerDateStart: Date?,
    val registerDateEnd: Date?
) {
    /**
     * The constructor is internal, so code outside the module can only get an instance through
     * this Builder.
     */
    class Builder {
        var limit: Int? = null
            /**
             * Private setters mean the fields change only through the with methods, which return
             * the builder for chaining.
             */
            private set
        var page: Int? = null
            private set
        var pushType: String? = null
            private set
        var registerDateStart: Date? = null
            private set
        var registerDateEnd: Date? = null
            private set

        fun withLimit(limit: Int?): Builder {
            this.limit = limit
            return this
        }

        fun withPage(page: Int?): Builder {
            this.page = page
            return this
        }

        /**
         * The setter for pushType.
         *
         * @param pushType The push type.
         * @return This builder.
         */
        fun withPushType(pushType: String?): Builder {
            this.pushType = pushType
            return this
        }

        fun withRegisterDateStart(registerDateStart: Date?): Builder {
            this.registerDateStart = registerDateStart
            return this
        }

        fun withRegisterDateEnd(registerDateEnd: Date?): Builder {
            this.registerDateEnd = registerDateEnd
            return this
        }

        fun build(): GetPushedHistoryParam {
            return GetPushedHistoryParam(limit, page, pushType, registerDateStart, registerDateEnd)
        }
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
