/*
 * Stand-in for the Firebase Realtime Database, which can't be had here: an in-memory JSON tree with
 * only the calls that the chat page makes. A write tells every listener at, above or below it.
 */
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    private val root = JsonObject()
    internal val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()
    private var lastKey = 0L

    fun getReference(path: String) = DatabaseReference(this, emptyList()).child(path)

    /** Keys that sort in the order they were made. */
    internal fun newKey(): String {
        lastKey = maxOf(lastKey + 1, System.currentTimeMillis())
        return "-$lastKey"
    }

    internal fun snapshot(path: List<String>) =
        DataSnapshot(path.lastOrNull(), path.fold(root as JsonElement?) { node, key -> (node as? JsonObject)?.get(key) })

    internal fun write(path: List<String>, value: JsonElement) {
        val parent = path.dropLast(1).fold(root) { node, key -> node.get(key) as? JsonObject ?: JsonObject().also { node.add(key, it) } }
        if (value.isJsonNull) parent.remove(path.last()) else parent.add(path.last(), value)
        listeners.filter { it.first.take(path.size) == path.take(it.first.size) }.forEach { it.second.onDataChange(snapshot(it.first)) }
    }

    companion object {
        private val instance = FirebaseDatabase()
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    fun child(path: String) = DatabaseReference(database, this.path + path.split('/').filter { it.isNotEmpty() })

    fun push() = child(database.newKey())

    /**
     * Writes and calls the affected listeners before returning Unit; Firebase's setValue returns a
     * Task and reports changes asynchronously.
     */
    fun setValue(value: Any?) = database.write(path, Gson().toJsonTree(value))

    fun removeValue() = setValue(null)

    /**
     * Here the first onDataChange runs inside this call and onCancelled is never called; Firebase
     * delivers the initial data later, asynchronously.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners.add(path to listener)
        listener.onDataChange(database.snapshot(path))
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.listeners.removeAll { it.second === listener }
    }
}

class DataSnapshot internal constructor(val key: String?, private val value: JsonElement?) {
    /** In the order of their keys. */
    val children: Iterable<DataSnapshot>
        get() = (value as? JsonObject)?.entrySet()?.sortedBy { it.key }?.map { DataSnapshot(it.key, it.value) } ?: emptyList()

    fun <T> getValue(type: Class<T>): T? = value?.let { Gson().fromJson(it, type) }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val message: String)
