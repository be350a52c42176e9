package task

/**
 * A permission request waiting on the user's answer to a rationale: the request that
 * PermissionRequester hands to its rationale handler.
 */
typealias Task = permissions.dispatcher.PermissionRequest
