/*
 * Supplies the farm's default farmer association id for Room column defaults.
 */
package net.zalvitro.models.consolidated

object FarmDefaults {
    /**
     * Must stay const, since annotation arguments accept only compile-time constants.
     */
    const val DEFAULT_FARMER_ASSOCIATION_ID = "6bddf40f-6433-4da8-91d8-e12892880137"
}
