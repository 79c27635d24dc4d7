package app.errordialog

/**
 * Holds one DialogHelper created on first access and shared by every caller.
 */
object SharedInstances {

    // 全局共享的 DialogHelper 實例
    val sharedInstance = DialogHelper()
}
