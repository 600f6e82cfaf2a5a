// Stand-in for Cloud Firestore (firebase-firestore): snapshots, write options, sentinels and listener types.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any>?) {
    fun exists() = data != null

    /**
     * A dotted path such as a.b is read as one top-level name here, where Firestore reads the
     * nested field.
     */
    operator fun get(field: String): Any? = data?.get(field)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(field: String, valueType: Class<T>): T? {
        val v = get(field) ?: return null
        return when (valueType) {
            Int::class.java, Int::class.javaObjectType -> (v as Number).toInt()
            Long::class.java, Long::class.javaObjectType -> (v as Number).toLong()
            Double::class.java, Double::class.javaObjectType -> (v as Number).toDouble()
            else -> valueType.cast(v)
        } as T
    }

    fun getString(field: String) = get(field) as String?

    fun getBoolean(field: String) = get(field) as Boolean?
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        fun merge() = SetOptions(true)
    }
}

abstract class FieldValue internal constructor() {
    internal object Delete : FieldValue()
    internal class Increment(val by: Number) : FieldValue()

    companion object {
        fun delete(): FieldValue = Delete
        fun increment(l: Long): FieldValue = Increment(l)
        fun increment(d: Double): FieldValue = Increment(d)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)
