/*
 * Validates a name against a 2-to-15-character pattern.
 */
package com.alnotra.alnotra.utils

import com.blankj.utilcode.util.RegexUtils

val String.isValidName: Boolean
    get() = RegexUtils.isMatch("[/^([^0-9]*)$/]{2,15}", this)
