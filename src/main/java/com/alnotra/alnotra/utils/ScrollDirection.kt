/*
 * Two vertical scroll directions, up and down.
 */
package com.alnotra.alnotra.utils

enum class ScrollDirection {
  UP, DOWN
}
