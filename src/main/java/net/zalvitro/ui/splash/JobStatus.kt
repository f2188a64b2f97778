/*
 * Pairs a job title with an optional description, both as UiText.
 */
package net.zalvitro.ui.splash

import net.zalvitro.ui.base.UiText

data class JobStatus(val title: UiText, val description: UiText?)
