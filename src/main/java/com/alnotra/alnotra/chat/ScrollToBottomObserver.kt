package com.alnotra.alnotra.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter

class ScrollToBottomObserver(
    private val recycler: RecyclerView,
    private val adapter: GroupieAdapter,
    private val manager: LinearLayoutManager
) : RecyclerView.AdapterDataObserver() {

    // When a new message is inserted, this object is run.
    // If you were already at the bottom, it will scroll to that message.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        val count = adapter.itemCount
        // && binds tighter than ||, so a -1 position alone scrolls. Example: 10 items plus one
        // appended gives count 11 and positionStart 10, which scrolls only if item 9 was fully
        // visible.
        val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition() // Which item in the list are you currently viewing?
        // If RecyclerView is empty or already at the bottom
        if (lastVisibleItemPosition == -1 || positionStart >= count-1 && lastVisibleItemPosition == positionStart-1) {
            recycler.scrollToPosition(positionStart)
        }
    }

}
