package util

/** The splash screen's name for app.util.SpUtils. */
typealias SPUtils = app.util.SpUtils
