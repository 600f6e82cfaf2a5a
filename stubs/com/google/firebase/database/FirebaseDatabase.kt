// Stand-in for Firebase Realtime Database (firebase-database): one in-memory tree in the app's process.
// Test hook: FirebaseDatabase.reset() empties the tree and drops every listener.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap
import kotlin.random.Random

class FirebaseDatabase private constructor() {
    val reference = DatabaseReference(this, emptyList())

    // Nodes are TreeMaps in key order, leaves Long/Double/String/Boolean; a node is replaced, never changed
    private var root: Any? = null
    private val registrations = ArrayList<Registration>()
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private var lastPushTime = 0L
    private var pushCount = 0

    private class Registration(val query: Query, val listener: Any, var last: Any? = null)

    internal fun read(query: Query) = synchronized(this) { DataSnapshot(query.path.lastOrNull(), query.evaluate(nodeAt(query.path))) }

    /**
     * The returned task is already complete. Firebase completes it only once the server has
     * accepted the write.
     */
    internal fun write(changes: List<Pair<List<String>, Any?>>): Task<Void> = synchronized(this) {
        for ((path, value) in changes) root = put(root, path, value)
        registrations.toList().forEach { deliver(it) }
        Tasks.forResult(null)
    }

    internal fun listen(query: Query, listener: Any) = synchronized(this) {
        Registration(query, listener).let { registrations.add(it); deliver(it, true) }
    }

    internal fun unlisten(path: List<String>, listener: Any) = synchronized(this) {
        registrations.removeAll { it.query.path == path && it.listener === listener }
    }

    // Keys start with the time in ms (8 chars) and a counter (4 chars), so they sort in push order
    internal fun pushKey(): String = synchronized(this) {
        val now = System.currentTimeMillis()
        if (now > lastPushTime) { lastPushTime = now; pushCount = 0 } else pushCount++
        fun enc(n: Long, len: Int) = (len - 1 downTo 0).map { PUSH_CHARS[((n shr (6 * it)) and 63).toInt()] }.joinToString("")
        enc(lastPushTime, 8) + enc(pushCount.toLong(), 4) + (1..8).map { PUSH_CHARS[Random.nextInt(64)] }.joinToString("")
    }

    private fun nodeAt(path: List<String>): Any? = path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return normalize(value, node)
        val map = TreeMap<String, Any>(KEY_ORDER)
        (node as? Map<*, *>)?.forEach { (k, v) -> map[k as String] = v!! }
        val child = put(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }

    // Whole numbers come back as Long and others as Double; null and empty nodes are not kept
    private fun normalize(v: Any?, current: Any?): Any? = when (v) {
        null -> null
        is ServerValue.Increment -> if (current is Long && v.by is Long) current + v.by
            else normalize(((current as? Number)?.toDouble() ?: 0.0) + v.by.toDouble(), null)
        is Int, is Long, is Short, is Byte -> (v as Number).toLong()
        is Float, is Double -> v.toDouble().let { if (it % 1.0 == 0.0 && Math.abs(it) < 9.0e15) it.toLong() else it }
        is Map<*, *> -> TreeMap<String, Any>(KEY_ORDER).apply {
            v.forEach { (k, x) -> normalize(x, (current as? Map<*, *>)?.get(k.toString()))?.let { put(k.toString(), it) } }
        }.ifEmpty { null }
        is List<*> -> normalize(v.withIndex().associate { it.index.toString() to it.value }, current)
        else -> v
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(r: Registration, first: Boolean = false) {
        val now = r.query.evaluate(nodeAt(r.query.path))
        val l = r.listener
        if (l is ValueEventListener && (first || now != r.last)) {
            val snap = DataSnapshot(r.query.path.lastOrNull(), now)
            post(r) { l.onDataChange(snap) }
        } else if (l is ChildEventListener) {
            val old = r.last as? Map<String, Any> ?: emptyMap()
            val new = now as? Map<String, Any> ?: emptyMap()
            old.forEach { (k, v) -> if (k !in new) post(r) { l.onChildRemoved(DataSnapshot(k, v)) } }
            var prev: String? = null
            new.forEach { (k, v) ->
                val p = prev
                if (k !in old) post(r) { l.onChildAdded(DataSnapshot(k, v), p) }
                else if (old[k] != v) post(r) { l.onChildChanged(DataSnapshot(k, v), p) }
                prev = k
            }
        }
        r.last = now
    }

    private fun post(r: Registration, event: () -> Unit) {
        main.post { if (synchronized(this) { r in registrations }) event() }
    }

    companion object {
        private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"

        // Keys that are 32-bit integers come first in numeric order, then the others as strings
        internal val KEY_ORDER = Comparator<String> { a, b ->
            val x = a.toIntOrNull()
            val y = b.toIntOrNull()
            if (x != null && y != null) x.compareTo(y) else if (x != null) -1 else if (y != null) 1 else a.compareTo(b)
        }

        private val instance = FirebaseDatabase()
        fun getInstance() = instance
        fun reset() = synchronized(instance) { instance.root = null; instance.registrations.clear() }
    }
}
