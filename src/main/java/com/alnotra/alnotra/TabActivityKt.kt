package com.alnotra.alnotra

import androidx.fragment.app.Fragment
import com.alnotra.alnotra.account.AccountFrg
import com.alnotra.alnotra.card.CardFrg
import com.alnotra.alnotra.chat.ChatFrg
import com.alnotra.alnotra.meeting.MeetingFrg

/**
 * Created once on first access, so every later read returns these same four fragment instances.
 */
val fragments: List<Fragment> by lazy { listOf<Fragment>(CardFrg(), ChatFrg(), MeetingFrg(), AccountFrg()) }
