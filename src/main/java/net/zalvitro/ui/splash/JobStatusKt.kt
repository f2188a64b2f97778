/*
 * Builds JobStatus values from string resources, and runs blocks so that a holder keeps a status
 * only while the block runs.
 */
package net.zalvitro.ui.splash

import kotlinx.coroutines.flow.MutableStateFlow
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

internal fun toJobStatus(title: StringResource, description: StringResource?): JobStatus =
    JobStatus(title.toUiText(), description?.toUiText())

internal fun createStatusHolder(flow: MutableStateFlow<JobStatus?>) = FlowStatusHolder(flow)

/**
 * Here and in runWithStatus, the status is reset to null only when block returns normally; if it
 * throws, the status stays set.
 */
internal fun JobStatusHolder.withStatus(status: JobStatus, block: () -> Unit) {
    this.status = status
    block()
    this.status = null
}

internal suspend fun JobStatusHolder.runWithStatus(status: JobStatus, block: suspend () -> Unit) {
    this.status = status
    block()
    this.status = null
}
