/*
 * Backs JobStatusHolder with a MutableStateFlow, so reading or writing status reads or writes the
 * flow's value.
 */
package net.zalvitro.ui.splash

import kotlinx.coroutines.flow.MutableStateFlow

internal class FlowStatusHolder(val state: MutableStateFlow<JobStatus?>) : JobStatusHolder {

    override var status: JobStatus?
        get() = state.value
        set(value) { state.value = value }
}
