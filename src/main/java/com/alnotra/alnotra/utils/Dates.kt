/*
 * Date helpers built mostly on java.time. todayFormatted, eventsDateFormatted and dateFormatted
 * use the UTC date, while tomorrowFormatted and yesterdayFormatted use the device's local date.
 * Near midnight, the two groups can therefore be a day apart.
 */
package com.alnotra.alnotra.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/**
 * Dates functions usage:
 *
 * todayFormatted() -> it returns today's UTC date and time
 * tomorrowFormatted(daysToAdd) -> it returns the date daysToAdd days from today
 */

fun todayFormatted(): String = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"))

/**
 * This is the same UTC timestamp as todayFormatted, but with seconds added.
 */
fun eventsDateFormatted(): String = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))

/**
 * daysToAdd may be zero, which gives today's local date, or negative, which gives a past date.
 */
fun tomorrowFormatted(daysToAdd: Int): String = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ITALIAN).format(LocalDate.now().plusDays(daysToAdd.toLong()))

fun yesterdayFormatted(): String = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ITALIAN).format(LocalDate.now().minusDays(1))

fun dateFormatted(): String = DateTimeFormatter.ofPattern("dd-MM-yyyy").withLocale(Locale.getDefault()).format(LocalDate.now(ZoneOffset.UTC))

/**
 * The input is in epoch seconds, not milliseconds. The result counts completed years only, so a
 * birth date one day short of 30 years gives 29.
 */
fun convertAge(date: Long) = Period.between(
    Instant.ofEpochSecond(date).atZone(ZoneId.systemDefault()).toLocalDate(),
    LocalDate.now()
).years

/**
 * Each call builds a new instance set to UTC, so callers don't share a SimpleDateFormat, which is
 * not thread-safe.
 */
fun dateFormatter(format: String) : SimpleDateFormat {
    val simpleDateFormat = SimpleDateFormat(format)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return simpleDateFormat
}

/**
 * An input of 2 gives 0, 7 gives 5, and 1 wraps to 6.
 */
fun convertWeekDays(weekday: Int) = if (weekday == 1) 6 else (weekday - 2)
