package com.alnotra.alnotra.utils

import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alnotra.alnotra.R

class FcmService: FirebaseMessagingService() {
    override fun onMessageReceived(p0: RemoteMessage) {
        super.onMessageReceived(p0)
        // Without a user there are no matches to count, so the badge is left untouched.
        if (currentUserId() == null) { return }
        val msgBadge = Values.tab.tabBar.getOrCreateBadge(R.id.chats)
        msgBadge.backgroundColor = ContextCompat.getColor(applicationContext, R.color.secondary)

        var iteration = 0
        var totalUnread = 0
        DB.userMatchesRef(currentUserId()).orderByKey().get().addOnSuccessListener { snapshotMatches ->
            if (snapshotMatches.children.count() > 0) {
                for (userMatch in snapshotMatches.children) {
                    iteration++
                    if (userMatch.value != null) {
                        // A missing or non-Long unread value counts as 0.
                        val unreadMsg = userMatch.child("unread").value as? Long ?: 0
                        if (unreadMsg > 0) {
                            totalUnread++
                            if (iteration >= snapshotMatches.children.count() && totalUnread > 0) {
                                msgBadge.number = totalUnread
                            }
                        } else {
                            if (iteration >= snapshotMatches.children.count() && totalUnread > 0) {
                                msgBadge.number = totalUnread
                            }
                        }
                    } else {
                        if (iteration >= snapshotMatches.children.count() && totalUnread > 0) {
                            msgBadge.number = totalUnread
                        }
                    }
                }
            }
            msgBadge.isVisible = totalUnread > 0
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        val curId = currentUserId()
        if(curId != null) {
            // If no user is signed in, the new token is not stored anywhere.
            DB.usersRef.document(curId).update(mapOf("fcmToken" to s))
        }
    }
}
