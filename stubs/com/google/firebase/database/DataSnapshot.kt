// Stand-in for Firebase Realtime Database (firebase-database): snapshots, listener types and ServerValue.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { DataSnapshot(it.key as String, it.value) } ?: emptyList()

    val childrenCount: Long get() = (value as? Map<*, *>)?.size?.toLong() ?: 0L

    fun child(path: String): DataSnapshot {
        val keys = path.split('/').filter { it.isNotEmpty() }
        return DataSnapshot(keys.lastOrNull() ?: key, keys.fold(value) { v, k -> (v as? Map<*, *>)?.get(k) })
    }

    fun exists() = value != null

    fun hasChild(path: String) = child(path).exists()

    /**
     * Any other class is a plain cast here, so a map is not turned into an object of that class as
     * Firebase's mapper does.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = when (valueType) {
        Long::class.java, Long::class.javaObjectType -> (value as Number?)?.toLong()
        Int::class.java, Int::class.javaObjectType -> (value as Number?)?.toInt()
        Double::class.java, Double::class.javaObjectType -> (value as Number?)?.toDouble()
        else -> valueType.cast(value)
    } as T?
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}

// Never raised here: the in-memory tree has no access rules
class DatabaseError private constructor()

object ServerValue {
    internal class Increment(val by: Number)

    fun increment(delta: Long): Any = Increment(delta)
}
