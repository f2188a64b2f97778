/*
 * Wraps a plain String in an AnnotatedString that has no style spans.
 */
package net.zalvitro.ui

import androidx.compose.ui.text.AnnotatedString

fun String.toAnnotatedString(): AnnotatedString = AnnotatedString(this)
