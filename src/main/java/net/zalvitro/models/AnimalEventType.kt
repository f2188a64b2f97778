package net.zalvitro.models

/** How a region reports its animal events to the official registry, one per registry integration. */
enum class AnimalEventType {
    /** Through the GTR web services (Catalonia), open to every user. */
    GENERAL_REPORTING,

    /** Through the JCyL SIR portal (Castilla y León), while the pilot is on. */
    PILOT_REPORTING,
    PREVIEW_REPORTING,
    EARLY_ACCESS_REPORTING,

    /** The official sheet import reads these: an origin-business events file, an animal list file. */
    ORIGIN_BUSINESS,
    ANIMAL,
}

private val catalanProvinces = setOf(8, 17, 25, 43)
private val castileAndLeonProvinces = setOf(5, 9, 24, 34, 37, 40, 42, 47, 49)

/** The registry integration of this province, or null where the app offers none. */
fun Region.eventType(): AnimalEventType? = when (id) {
    in catalanProvinces -> AnimalEventType.GENERAL_REPORTING
    in castileAndLeonProvinces -> AnimalEventType.PILOT_REPORTING
    else -> null
}
