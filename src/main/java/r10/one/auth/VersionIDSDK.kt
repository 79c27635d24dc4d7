package r10.one.auth

/**
 * the version of the ID SDK
 */
const val idSdkVersion = "4.2.0"
