package net.zalvitro.ui.importdata.options

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the encoded identity of this enum, and it differs from the package. Renaming
 * it breaks decoding of existing data.
 */
@Serializable
@SerialName("net.zalvitro.ui.importdata.importwelcome.ImportFileOrigin")
enum class ImportFileOrigin {
    TEMPLATE,
    OFFICIAL,
    OTHER_APP
}

/** The name the import options give the file origins. */
typealias ImportSource = ImportFileOrigin
