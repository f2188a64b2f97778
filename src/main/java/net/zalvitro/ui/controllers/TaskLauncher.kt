/*
 * Starts suspend blocks as Jobs and exposes a Boolean loading flow.
 */
package net.zalvitro.ui.controllers

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface TaskLauncher {
    val isLoading: Flow<Boolean>
    fun launch(block: suspend () -> Unit): Job
}
