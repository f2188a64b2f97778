/*
 * Contract for a suspending update step that may report to a message queue.
 */
package net.zalvitro.ui.updateapp

import net.zalvitro.snackbar.MessageQueue

interface UpdateAction {
    suspend fun update(messageQueue: MessageQueue)
}
