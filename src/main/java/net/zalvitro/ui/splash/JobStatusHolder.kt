/*
 * Exposes one mutable job status slot, where null means no current status.
 */
package net.zalvitro.ui.splash

interface JobStatusHolder {
    var status: JobStatus?
}
