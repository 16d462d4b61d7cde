/*
 * Mutable fields filled from the JSON; each one stays null when its key is absent.
 */
package com.guidedata.bean

/**
 * The app server's version_message_info config value (a JSON string).
 */
class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
