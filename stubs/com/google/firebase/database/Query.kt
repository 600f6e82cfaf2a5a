// Stand-in for Firebase Realtime Database (firebase-database): references and queries on the in-memory tree.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val db: FirebaseDatabase, internal val path: List<String>,
    private val order: String? = null, private val equal: Any? = null, private val end: Any? = null, private val last: Int? = null
) {
    /**
     * Calling a second orderBy method just replaces the order here, where Firebase throws
     * IllegalArgumentException.
     */
    fun orderByKey() = Query(db, path, KEY, equal, end, last)
    fun orderByValue() = Query(db, path, VALUE, equal, end, last)
    fun orderByChild(path: String) = Query(db, this.path, path, equal, end, last)
    fun equalTo(value: String?) = Query(db, path, order, value, end, last)
    fun equalTo(value: Double) = Query(db, path, order, value, end, last)
    fun endAt(value: String?) = Query(db, path, order, equal, value, last)
    fun limitToLast(limit: Int) = Query(db, path, order, equal, end, limit)

    fun get(): Task<DataSnapshot> = Tasks.forResult(db.read(this))

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener = listener.also { db.listen(this, it) }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.listen(this, it) }

    // Stops the listener wherever it was added at this location, whatever the query
    fun removeEventListener(listener: ChildEventListener) { db.unlisten(path, listener) }

    // The node's children in query order, filtered and limited; the plain node when no query is set
    internal fun evaluate(node: Any?): Any? {
        if (order == null && equal == null && end == null && last == null) return node
        var kids = (node as? Map<*, *>)?.entries?.map { it.key as String to it.value!! } ?: return null
        val orderValue = { kid: Pair<String, Any> ->
            when (order) {
                KEY, null -> kid.first
                VALUE -> kid.second
                else -> order.split('/').fold(kid.second as Any?) { v, k -> (v as? Map<*, *>)?.get(k) }
            }
        }
        kids = kids.sortedWith { a, b -> compare(orderValue(a), orderValue(b)).takeIf { it != 0 } ?: FirebaseDatabase.KEY_ORDER.compare(a.first, b.first) }
        if (equal != null) kids = kids.filter { compare(orderValue(it), equal) == 0 }
        if (end != null) kids = kids.filter { compare(orderValue(it), end) <= 0 }
        if (last != null) kids = kids.takeLast(last)
        return kids.toMap(LinkedHashMap()).ifEmpty { null }
    }

    // The database's order across types: null, false, true, numbers, strings, nodes; keys in key order
    private fun compare(a: Any?, b: Any?): Int {
        if (order == KEY || order == null) return FirebaseDatabase.KEY_ORDER.compare(a as String, b.toString())
        fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is String -> 3; else -> 4 }
        if (rank(a) != rank(b)) return rank(a) - rank(b)
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }

    private companion object {
        const val KEY = "\$key"
        const val VALUE = "\$value"
    }
}

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {
    fun child(pathString: String) = DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    fun push() = child(db.pushKey())

    /**
     * A plain object is stored as the object itself, where Firebase first turns it into a map of
     * its properties.
     */
    fun setValue(value: Any?): Task<Void> = db.write(listOf(path to value))

    fun removeValue(): Task<Void> = setValue(null)

    /**
     * Overlapping paths, such as a and a/b, are applied in map order here, where Firebase rejects
     * the update.
     */
    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        db.write(update.map { (k, v) -> path + k.split('/').filter { it.isNotEmpty() } to v })
}
