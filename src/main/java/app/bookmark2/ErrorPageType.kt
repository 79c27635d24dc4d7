package app.bookmark2

/** The error page kinds, under the name some callers import. */
typealias ErrorPageType = ActivityDialogs.ErrorPageType
