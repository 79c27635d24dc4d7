/*
 * Failed-condition error that also exposes the set of required user info keys as requiredUserInfo.
 */
package r10.one.auth

class UserInfoRegistrationRequiredError(
    code: ErrorCode,
    message: String,
    val requiredUserInfo: Set<String>
) : FailedConditionError(code, message)
