/*
 * Defines the lifecycle states of a task, each with a fixed integer code and a serial name. It
 * also groups the states into companion lists that callers use to classify a status.
 * isServerActive and isCompleted test membership in those groups, so editing a list changes the
 * property that reads it.
 */
package net.zalvitro.models.tasks

import kotlinx.serialization.SerialName
import net.zalvitro.models.base.CodedEnum

/**
 * Codes do not follow declaration order: MANUAL_DONE is declared second but has code 7, after
 * SERVER_FAILURE's 6.
 */
const val USER_PENDING_ID = 0
const val DONE_ID = 1
const val MANUAL_DONE_ID = 7
const val SERVER_PENDING_ID = 2
const val SERVER_QUEUED_ID = 3
const val SERVER_RUNNING_ID = 4
const val SERVER_RETRY_ID = 5
const val SERVER_FAILURE_ID = 6

/**
 * Coded enum representing the possible statuses of a task.
 */
enum class TaskStatus(override val code: Int) : CodedEnum {
    @SerialName("user_pending")
    USER_PENDING(USER_PENDING_ID),

    @SerialName("done")
    DONE(DONE_ID),

    @SerialName("server_pending")
    SERVER_PENDING(SERVER_PENDING_ID),

    @SerialName("server_queued")
    SERVER_QUEUED(SERVER_QUEUED_ID),

    @SerialName("server_running")
    SERVER_RUNNING(SERVER_RUNNING_ID),

    @SerialName("server_retry")
    SERVER_RETRY(SERVER_RETRY_ID),

    @SerialName("server_failure")
    SERVER_FAILURE(SERVER_FAILURE_ID),

    @SerialName("manual_done")
    MANUAL_DONE(MANUAL_DONE_ID);

    /**
     * Reads the set copy of serverActiveStatuses rather than the list.
     */
    val isServerActive: Boolean
        get() = this in serverActiveStatusSet

    val isCompleted: Boolean
        get() = this in completedStatuses


    companion object {
        val completedStatuses = listOf(DONE, MANUAL_DONE)

        val manualAttentionStatuses = listOf(USER_PENDING, SERVER_FAILURE)
        val serverActiveStatuses = listOf(SERVER_PENDING, SERVER_QUEUED, SERVER_RETRY, SERVER_RUNNING)

        val serverActiveStatusSet = serverActiveStatuses.toSet()
        /**
         * Holds both finished tasks and queued, retrying or running ones, but not SERVER_PENDING.
         */
        val inProgressStatuses = completedStatuses + listOf(SERVER_QUEUED, SERVER_RETRY, SERVER_RUNNING)
    }
}
