package errors

/**
 * A failed service call (for example saving a coupon), carrying the exception it ended with.
 */
class ServiceException(cause: Exception) : Exception(cause)
