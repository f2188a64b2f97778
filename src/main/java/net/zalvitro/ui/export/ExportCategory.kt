package net.zalvitro.ui.export

/** The export that waits for an exploitation to be picked in the dialog. */
enum class ExportCategory {
    ExploitationBook,
    VetTreatments,
}
