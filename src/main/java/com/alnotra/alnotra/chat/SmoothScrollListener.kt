package com.alnotra.alnotra.chat

import androidx.recyclerview.widget.RecyclerView

class SmoothScrollListener : RecyclerView.OnScrollListener() {

    /**
     * -1 means no pending target. Any other value is an adapter position to align once scrolling
     * stops.
     */
    var targetPosition = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE || targetPosition == -1) return

        recyclerView.layoutManager?.findViewByPosition(targetPosition)?.also {
            // The target view is already present on screen, smooth scroll exactly by its top
            recyclerView.smoothScrollBy(0, it.top)
        }
        // Cleared even when the view was not laid out, so each target is tried only once.
        targetPosition = -1
    }
}
