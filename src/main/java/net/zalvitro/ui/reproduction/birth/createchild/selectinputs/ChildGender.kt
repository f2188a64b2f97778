/*
 * Gender choices for a newborn; UNKNOWN has no Gender model counterpart.
 */
package net.zalvitro.ui.reproduction.birth.createchild.selectinputs

import net.zalvitro.models.enums.Gender

enum class ChildGender {
    MALE,
    FEMALE,
    UNKNOWN;

    /**
     * Returns null for UNKNOWN, so callers must accept a missing gender.
     */
    fun toGenderModel(): Gender? {
        return when (this) {
            MALE -> Gender.MALE
            FEMALE -> Gender.FEMALE
            UNKNOWN -> null
        }
    }
}
