/*
 * Defines two modes, SELECT and CLEAR, for this stage-selection package.
 */
package net.zalvitro.ui.importdata.selectstage

enum class SelectMode {
    SELECT,
    CLEAR,
}
