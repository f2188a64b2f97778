package net.zalvitro.models

/** Which official registry integration a region's farms report their animal events to. */
enum class AnimalEventType {
    /** The Catalan GTR. */
    GENERAL_REPORTING,

    /** The Castilla y León SIR portal. */
    PILOT_REPORTING,
    PREVIEW_REPORTING,
    EARLY_ACCESS_REPORTING,
}

private val catalanProvinces = setOf(8, 17, 25, 43)
private val castillaYLeonProvinces = setOf(5, 9, 24, 34, 37, 40, 42, 47, 49)

/** The registry integration of this province, or null where the app has none. */
fun Region.eventType(): AnimalEventType? = when (id) {
    in catalanProvinces -> AnimalEventType.GENERAL_REPORTING
    in castillaYLeonProvinces -> AnimalEventType.PILOT_REPORTING
    else -> null
}
