/*
 * Constants that ErrorBean compares against when detecting a parameter-not-found error for the
 * member ID.
 */
@file:JvmName("ErrorBeanKt")

package tw.com.valvilio.rakuemon.service.model

const val ERROR_TYPE_PARAMETER = 3
const val ERROR_CODE_PARAMETER_NOT_FOUND = 2
const val ERROR_MESSAGE_NOT_FOUND_RAKUTEN_MEMBER_ID = "系統找不到[rakutenMemberId]"
