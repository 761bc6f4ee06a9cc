/*
 * Draws chat messages as four kinds of row: sent text, sent image, received text and received
 * image. getItemViewType picks the kind by matching userId against each message's trimmed sender
 * or receiver, and by checking messageType for "text". onCreateViewHolder inflates the matching
 * layout and saves the parent context for later image clicks. onBindViewHolder fills in the text
 * or loads the image with Picasso, sets the time and wires up clicks. A tap on an image opens
 * FullScreenImageActivity, and a long press passes nodeAddress and messageMediaName to the
 * listener.
 */
package com.dalsanix.opportunities.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalsanix.opportunities.R
import com.dalsanix.opportunities.activities.FullScreenImageActivity
import com.dalsanix.opportunities.firebase.FirebaseChatClickListener
import com.dalsanix.opportunities.firebase.FirebaseMessageModel
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ChatAdapter(
    val list: ArrayList<FirebaseMessageModel>,
    val listener: FirebaseChatClickListener,
    val userId: String,
    val from: String

) :
    RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * Stays null until the first holder is created, then holds the latest parent's context; the
     * image click checks it before starting an activity.
     */
    var context: Context? = null

    // 1: sent text, 2: sent image, 3: received text, 4: received image
    override fun getItemViewType(position: Int): Int {
        // from must equal "adminView" exactly, case included, though both branches use the same
        // mapping. For example, userId "u1" with sender " u1 " and type "Image" trims to a match
        // and is not text, so it gives 2. The sender test runs first, so a message to oneself
        // counts as sent. A message matching neither side falls back to 1.
        return if (from.trim().equals("adminView", ignoreCase = false)) {

            if (userId.trim() == list[position].sender.trim()) {
                if (!list[position].messageType.trim().equals("text", ignoreCase = true)) {
                    2
                } else {
                    1
                }
            } else if (userId.trim() == list[position].receiver.trim()) {
                if (list[position].messageType.trim().equals("text", ignoreCase = true)) {
                    3
                } else {
                    4
                }
            } else {
                1
            }

        } else {
            if (userId.trim() == list[position].sender.trim()) {
                if (!list[position].messageType.trim().equals("text", ignoreCase = true)) {
                    2
                } else {
                    1
                }
            } else if (userId.trim() == list[position].receiver.trim()) {
                if (list[position].messageType.trim().equals("text", ignoreCase = true)) {
                    3
                } else {
                    4
                }
            } else {
                1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 4, and any value not handled above, falls to the received-image layout.
        val view = when (viewType) {
            1 -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_sender, parent, false)
            }
            2 -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_sender_image, parent, false)
            }
            3 -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_receiver, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_receiver_image, parent, false)
            }
        }
        context = parent.context
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Types 1 and 3 are text rows and 2 and 4 are image rows. ViewHolder looks up messageText,
        // messageTime and image in every layout, so each layout is expected to have all three ids.
        if (getItemViewType(position) == 1 || getItemViewType(position) == 3)
            holder.messageText.text = list[position].messageText

        if (getItemViewType(position) == 4 || getItemViewType(position) == 2) {
            // A failed load also shows the placeholder through error().
            if (list[position].messageMediaUrl.trim().isNotEmpty()) {
                Picasso.get().load(
                    list[position].messageMediaUrl.trim()
                ).placeholder(R.drawable.placeholder).error(
                    R.drawable.placeholder
                ).into(holder.image)
            } else {
                // Cancels any earlier request on this recycled view, so a late load cannot
                // overwrite the placeholder.
                Picasso.get().cancelRequest(holder.image)
                holder.image.setImageResource(R.drawable.placeholder)
            }

            // The position is captured at bind time, and list[position] is read again when the
            // click happens.
            holder.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (context != null) {
                        val intent = Intent(context, FullScreenImageActivity::class.java)
                        intent.putExtra(
                            "url",
                            list[position].messageMediaUrl.trim()
                        )
                        context!!.startActivity(intent)
                    }
                }
            })

            // Returning true consumes the long press, so no click follows it; it sends the same
            // values as the whole-row handler below.
            holder.image.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    listener.onLongPress(
                        list[position].nodeAddress,
                        list[position].messageMediaName
                    )
                    return true
                }
            })
        }
        holder.messageTime.text = getReadableTime(list[position].messageTime)
        holder.view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                listener.onLongPress(list[position].nodeAddress,list[position].messageMediaName)
                return true
            }
        })
    }

    /**
     * Pattern example: day without padding, short English month, four-digit year, then 12-hour
     * time with AM/PM. Locale.ENGLISH fixes the month names and the AM/PM marker whatever the
     * device language; the time zone is the device default.
     */
    private fun getReadableTime(d: Long?): String {
        val sdf = SimpleDateFormat("d MMM yyyy 'at' h:mm a",Locale.ENGLISH)
        return sdf.format(d)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(R.id.messageText)
        val messageTime: TextView = view.findViewById(R.id.messageTime)
        val image: ImageView = view.findViewById(R.id.image)
    }
}
