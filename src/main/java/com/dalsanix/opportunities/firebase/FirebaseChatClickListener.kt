/*
 * Reports a long-pressed chat message by its node path and media name.
 */
package com.dalsanix.opportunities.firebase

interface FirebaseChatClickListener {
    fun onLongPress(nodeAddress: String, mediaName: String)
}
