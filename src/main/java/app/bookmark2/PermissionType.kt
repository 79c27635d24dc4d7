package app.bookmark2

/** The runtime permissions a screen asks for. */
enum class PermissionType {
    PERMISSION_CAMERA_CHAT
}
