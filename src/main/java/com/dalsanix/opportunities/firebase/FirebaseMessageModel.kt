package com.dalsanix.opportunities.firebase

/** A chat message as stored; nodeAddress, the path of its node, is set when it is read. */
data class FirebaseMessageModel(
    var sender: String = "",
    var receiver: String = "",
    var messageType: String = "text",
    var messageText: String = "",
    var messageMediaUrl: String = "",
    var messageMediaName: String = "",
    var messageTime: Long = 0,
    var nodeAddress: String = ""
)
