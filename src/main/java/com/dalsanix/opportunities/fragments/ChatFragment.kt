/*
 * Shows this device's conversation, stored under chats/<ANDROID_ID>, and keeps it live. A value
 * listener is added with the view, rebuilds the whole list on each change and is removed with the
 * view. The fragment also passes itself to ChatAdapter as the long-press listener. Deleting the
 * pressed message's node then reaches onDataChange and redraws the list.
 */
package com.dalsanix.opportunities.fragments

import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsanix.opportunities.adapters.ChatAdapter
import com.dalsanix.opportunities.firebase.FirebaseChatClickListener
import com.dalsanix.opportunities.firebase.FirebaseMessageModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** Follows this device's conversation, under chats/<ANDROID_ID>; a long press removes a message. */
class ChatFragment : Fragment(), FirebaseChatClickListener, ValueEventListener {
    private val messages = ArrayList<FirebaseMessageModel>()
    private lateinit var adapter: ChatAdapter
    private lateinit var conversation: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val userId = Settings.Secure.getString(inflater.context.contentResolver, Settings.Secure.ANDROID_ID)
        conversation = "chats/$userId"
        adapter = ChatAdapter(messages, this, userId, "userView")
        // The matching removal in onDestroyView keeps a recreated view from leaving an earlier
        // listener behind.
        FirebaseDatabase.getInstance().getReference(conversation).addValueEventListener(this)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatFragment.adapter
        }
    }

    override fun onDestroyView() {
        FirebaseDatabase.getInstance().getReference(conversation).removeEventListener(this)
        super.onDestroyView()
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        messages.clear()
        // Children that give no message are skipped; each message gets its full path, so key k
        // under chats/d becomes chats/d/k.
        snapshot.children.mapNotNullTo(messages) { child ->
            child.getValue(FirebaseMessageModel::class.java)?.apply { nodeAddress = "$conversation/${child.key}" }
        }
        // The adapter was built on this same list object, which is why the list is cleared and
        // refilled rather than replaced.
        adapter.notifyDataSetChanged()
    }

    override fun onCancelled(error: DatabaseError) {
        Log.w("ChatFragment", error.message)
    }

    override fun onLongPress(nodeAddress: String, mediaName: String) {
        FirebaseDatabase.getInstance().getReference(nodeAddress).removeValue()
    }
}
