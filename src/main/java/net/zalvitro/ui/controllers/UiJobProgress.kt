/*
 * An optional progress message paired with an id that defaults to a random UUID string.
 */
package net.zalvitro.ui.controllers

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class UiJobProgress @OptIn(ExperimentalUuidApi::class) constructor(
    val message: String? = null,
    val id: String = Uuid.random().toString(),
)
