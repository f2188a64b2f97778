/*
 * Carries created and skipped counts plus mother entries not found.
 */
package net.zalvitro.birthimport

data class ImportBirthReportResult (
    val birthsCreated: Int,
    val childrenCreated: Int,
    val mothersNotFound: List<String>,
    val childrenSkipped: Int
)
