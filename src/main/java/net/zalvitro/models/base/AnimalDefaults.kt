package net.zalvitro.models.base

/**
 * Contains additional default values for entities associated with an animal in the database.
 */
object AnimalDefaults {
    const val ZERO_WEIGHT = 0
    /**
     * These are compile-time constants, so annotation arguments and when branches can use them.
     */
    const val FAKE_ANIMAL_ID = "FAKE_ID"
}
