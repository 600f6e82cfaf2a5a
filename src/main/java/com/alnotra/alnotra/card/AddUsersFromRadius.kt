/*
 * Loads nearby user profiles for the card screen by querying user documents in geohash ranges. It
 * first runs the query ordered by geoHash, with no range and no limit, and blocks until it
 * finishes to see whether any documents exist and to record how many. If there are some, it builds
 * one limited query per geohash range, runs them all at once, and passes each unseen user to
 * cardFrg's buildUser and checkUser. Either way it ends by marking the radius search finished on
 * cardFrg, and it calls keepSearching once if no cards are queued or shown.
 */
package com.alnotra.alnotra.card

import com.firebase.geofire.GeoQueryBounds
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.alnotra.alnotra.utils.currentUser
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AddUsersFromRadius(
    private var usersQuery: Query,
    private val cardFrg: CardFrg,
    private val queryBounds: List<GeoQueryBounds>
) {

    suspend fun run() {
        // It starts with zero permits, so acquire waits until one of the listeners releases.
        // Releasing on failure as well keeps a failed query from leaving the wait stuck.
        val mySemaphore = Semaphore(0)
        var docs: List<DocumentSnapshot?> = arrayListOf()

        val cityQuery =
            usersQuery
                .orderBy("geoHash")
        cityQuery.get().addOnSuccessListener { task ->
            docs = task.documents
            mySemaphore.release()
        }.addOnFailureListener {
            mySemaphore.release()
        }

        // Block on the IO dispatcher until the initial query has finished
        withContext(Dispatchers.IO) {
            // Semaphore.acquire blocks the thread, so it runs on IO rather than on the caller's
            // thread.
            mySemaphore.acquire()
        }

        // When the query fails, docs stays empty, so a failure takes the same path as finding no
        // users.
        if (docs.isEmpty()) {
            if (!cardFrg.radiusCompleted) {
                cardFrg.radiusCompleted = true
                if (cardFrg.usersQueue.isEmpty() && cardFrg.items.isEmpty()) {
                    cardFrg.keepSearching()
                }
            }
            return
        } else {
            cardFrg.documentsRadius = docs.size
            // The range queries below are built from this value, so each one is ordered by
            // geoHash, which startAt/endAt need, and capped at documentsLimit.
            usersQuery = usersQuery
                .orderBy("geoHash").limit(cardFrg.documentsLimit)
        }

        // Each bound gives one query, so four bounds mean four fetches running at once.
        var queries = queryBounds.map { bound ->
            usersQuery
                .startAt(bound.startHash)
                .endAt(bound.endHash)
        }

        // Child launches make job finish only after every range query has finished.
        val job = CoroutineScope(Dispatchers.Default).launch {
            queries.forEach { qu ->
                launch {
                    try {
                        qu.get().await()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }?.let {
                        it.documents.map { doc ->
                            val uid = doc.id
                            if (!cardFrg.currentUserSwipes.contains(uid) && uid != currentUser.uid && !cardFrg.usersChecked.contains(
                                    uid
                                )
                            ) {
                                val result = cardFrg.buildUser(uid)
                                cardFrg.checkUser(result)
                                // The uid is recorded after checking, so later range results skip
                                // it.
                                cardFrg.usersChecked.add(uid)
                            }
                        }
                    }
                }
            }
        }

        job.join()

        // Same finish rule as the empty path, and the flag stops keepSearching from running twice.
        if (!cardFrg.radiusCompleted) {
            cardFrg.radiusCompleted = true
            if (cardFrg.usersQueue.isEmpty() && cardFrg.items.isEmpty()) {
                cardFrg.keepSearching()
            }
        }
    }
}
