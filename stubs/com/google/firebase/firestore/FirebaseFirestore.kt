// Stand-in for Cloud Firestore (firebase-firestore): an in-memory store in the app's process.
// Test hook: FirebaseFirestore.reset() empties every collection and drops the snapshot listeners.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.getInstance()

class FirebaseFirestore private constructor() {
    // collection path -> document id -> fields; a stored map is never changed, only replaced
    private val docs = HashMap<String, HashMap<String, Map<String, Any>>>()
    private val listeners = ArrayList<Triple<String, String, EventListener<DocumentSnapshot>>>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath.trim('/'))

    internal fun read(coll: String, id: String) = synchronized(this) { docs[coll]?.get(id) }

    internal fun all(coll: String) = synchronized(this) { docs[coll]?.map { DocumentSnapshot(it.key, it.value) } ?: emptyList() }

    // The returned task is already complete. Firestore completes it once the server has accepted
    // the write.
    internal fun write(coll: String, id: String, change: (Map<String, Any>?) -> Map<String, Any>?): Task<Void> = synchronized(this) {
        val old = docs[coll]?.get(id)
        val new = try { change(old) } catch (e: FirebaseFirestoreException) { return Tasks.forException(e) }
        if (new == null) docs[coll]?.remove(id) else docs.getOrPut(coll) { HashMap() }[id] = new
        if (old != new) listeners.filter { it.first == coll && it.second == id }.forEach { post(it.third, DocumentSnapshot(id, new)) }
        Tasks.forResult(null)
    }

    internal fun listen(coll: String, id: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration = synchronized(this) {
        val entry = Triple(coll, id, listener)
        listeners.add(entry)
        post(listener, DocumentSnapshot(id, docs[coll]?.get(id)))
        ListenerRegistration { synchronized(this) { listeners.remove(entry) } }
    }

    private fun post(listener: EventListener<DocumentSnapshot>, snap: DocumentSnapshot) {
        main.post { if (synchronized(this) { listeners.any { it.third === listener } }) listener.onEvent(snap, null) }
    }

    companion object {
        private val instance = FirebaseFirestore()
        fun getInstance() = instance
        fun reset() = synchronized(instance) { instance.docs.clear(); instance.listeners.clear() }
    }
}

open class Query internal constructor(
    internal val fs: FirebaseFirestore, internal val coll: String,
    private val orders: List<String> = emptyList(), private val max: Long? = null,
    private val start: Any? = null, private val end: Any? = null
) {
    fun orderBy(field: String) = Query(fs, coll, (orders + field).distinct(), max, start, end)
    fun limit(limit: Long) = Query(fs, coll, orders, limit, start, end)
    /**
     * Only the first value is used here. Firestore matches each value to the orderBy field in the
     * same place.
     */
    fun startAt(vararg fieldValues: Any) = Query(fs, coll, orders, max, fieldValues[0], end)
    fun endAt(vararg fieldValues: Any) = Query(fs, coll, orders, max, start, fieldValues[0])

    fun get(): Task<QuerySnapshot> {
        var docs = fs.all(coll).sortedBy { it.id }
        if (orders.isNotEmpty()) {
            docs = docs.filter { d -> orders.all { d.data!!.containsKey(it) } }.sortedWith { a, b ->
                orders.asSequence().map { compareValues(a[it], b[it]) }.firstOrNull { it != 0 } ?: a.id.compareTo(b.id)
            }
            if (start != null) docs = docs.filter { compareValues(it[orders[0]], start) >= 0 }
            if (end != null) docs = docs.filter { compareValues(it[orders[0]], end) <= 0 }
        }
        if (max != null) docs = docs.take(max.toInt())
        return Tasks.forResult(QuerySnapshot(docs))
    }

    // Firestore's order across types: null, booleans, numbers, strings, anything else
    private fun compareValues(a: Any?, b: Any?): Int {
        fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is String -> 3; else -> 4 }
        if (rank(a) != rank(b)) return rank(a) - rank(b)
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }
}

class CollectionReference internal constructor(fs: FirebaseFirestore, path: String) : Query(fs, path) {
    fun document(documentPath: String) = DocumentReference(fs, coll, documentPath)
}

class DocumentReference internal constructor(private val fs: FirebaseFirestore, private val coll: String, val id: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, fs.read(coll, id)))

    /**
     * Data that is not a map fails here with ClassCastException. Firestore maps an object's
     * properties into fields.
     */
    fun set(data: Any): Task<Void> = fs.write(coll, id) { apply(emptyMap(), data as Map<*, *>) }

    /**
     * A nested map replaces the whole stored field here, where a Firestore merge also merges
     * inside nested maps.
     */
    fun set(data: Any, options: SetOptions): Task<Void> =
        fs.write(coll, id) { apply(if (options.merge) it ?: emptyMap() else emptyMap(), data as Map<*, *>) }

    /**
     * A dotted key such as a.b names one top-level field here. Firestore updates the nested field.
     */
    fun update(data: Map<String, Any?>): Task<Void> = fs.write(coll, id) {
        apply(it ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $coll/$id"), data)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { it[0] as String to it[1] })

    fun delete(): Task<Void> = fs.write(coll, id) { null }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = fs.listen(coll, id, listener)

    private fun apply(base: Map<String, Any>, changes: Map<*, *>): Map<String, Any> {
        val out = LinkedHashMap(base)
        for ((k, v) in changes) {
            val key = k as String
            when (v) {
                // A null value deletes the field here, and normalize drops nulls inside maps and
                // lists, where Firestore stores null as a value.
                FieldValue.Delete, null -> out.remove(key)
                is FieldValue.Increment -> out[key] = out[key].let { cur ->
                    if (cur is Long && v.by is Long) cur + v.by else if (cur is Number) cur.toDouble() + v.by.toDouble() else v.by
                }
                else -> out[key] = normalize(v)
            }
        }
        return out
    }
}

// Whole numbers are kept as Long and decimals as Double, the way Firestore hands them back
internal fun normalize(v: Any): Any = when (v) {
    is Int, is Long, is Short, is Byte -> (v as Number).toLong()
    is Float, is Double -> (v as Number).toDouble()
    is Map<*, *> -> v.entries.filter { it.value != null }.associate { it.key as String to normalize(it.value!!) }
    is List<*> -> v.filterNotNull().map { normalize(it) }
    else -> v
}
