/*
 * Contract for a screen that scrolls its content back to the top.
 */
package com.alnotra.alnotra.utils

interface ScrollToTopDelegate {
    fun scrollToTop()
}
