/*
 * Centralises references to the Firebase backends. Firestore collection references and the Storage
 * root are lazy, so they are not created until first accessed. The Realtime Database helpers all
 * build on one private root: an id that is null or empty yields the parent node, and otherwise it
 * yields the child. For example, matchesRef("m1") gives "matches/m1", while matchesRef() and
 * matchesRef("") give "matches".
 */
package com.alnotra.alnotra.utils

import com.google.firebase.Firebase
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.firestore
import com.google.firebase.storage.FirebaseStorage

object DB {
    /**
     * This is the shared root for every Realtime Database path function below.
     */
    private val dbRef by lazy { FirebaseDatabase.getInstance().reference }

    val timesRef by lazy { Firebase.firestore.collection("times") }
    val usersRef by lazy { Firebase.firestore.collection("users") }
    val tokensRef by lazy { Firebase.firestore.collection("tokens") }
    val likedByRef by lazy { Firebase.firestore.collection("likedBy") }
    val interestsRef by lazy { Firebase.firestore.collection("interests") }
    val eventsRef by lazy { Firebase.firestore.collection("events") }
    val placesRef by lazy { Firebase.firestore.collection("places") }

    fun matchesRef(id: String? = null) = dbRef.child(if (id != null && id != "") "matches/$id" else "matches")

    fun reportsRef(id: String? = null) = dbRef.child(if (id != null && id != "") "reports/$id" else "reports")

    fun messagesRef(id: String? = null) = dbRef.child(if (id != null && id != "") "messages/$id" else "messages")

    fun userLikesRef(id: String? = null) = dbRef.child(if (id != null && id != "") "user-likes/$id" else "user-likes")

    fun userMatchesRef(id: String? = null) = dbRef.child(if (id != null && id != "") "user-matches/$id" else "user-matches")

    fun deleteReasonsRef(id: String? = null) = dbRef.child(if (id != null && id != "") "delete-reasons/$id" else "delete-reasons")

    val storageRef by lazy { FirebaseStorage.getInstance().reference }

    /**
     * Unlike the database helpers, this always inserts userID into the path. For example, "u1"
     * gives "users/u1/profile_images".
     */
    fun picturesRef(userID: String) = storageRef.child("users/$userID/profile_images")
}
