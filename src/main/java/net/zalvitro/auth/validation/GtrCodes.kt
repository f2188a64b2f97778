package net.zalvitro.auth.validation

import net.zalvitro.models.Race
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.TransportType

/** The GTR's sex codes. */
fun Gender.toGtrSex(): String = when (this) {
    Gender.FEMALE -> "F"
    Gender.MALE -> "M"
}

/** A race goes to the GTR under its official (DIB) code, or its name where it has none. */
fun Race.toGtrRace(): String = dibCode ?: name

/** The GTR's codes for the means of transport of a guide. */
fun TransportType.toGtrAnimalKind(): String = when (this) {
    TransportType.TRUCK -> "CAM"
    TransportType.TRAILER -> "REM"
    TransportType.SHIP -> "VAI"
    TransportType.TRAIN -> "TRE"
    TransportType.HORSEBACK -> "CAV"
    TransportType.ON_FOOT -> "APE"
}
