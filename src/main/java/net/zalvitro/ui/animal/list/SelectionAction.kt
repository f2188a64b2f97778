/*
 * Names two selection actions, SELECT and CLEAR, as fixed constants.
 */
package net.zalvitro.ui.animal.list

internal enum class SelectionAction {
    SELECT, CLEAR
}
