/*
 * Returns each Gender value unchanged, with one branch per constant.
 */
package net.zalvitro.ui.importdata.excel

import net.zalvitro.models.enums.Gender

private fun mapKind(gender: Gender) = when (gender) {
    Gender.MALE -> Gender.MALE
    Gender.FEMALE -> Gender.FEMALE
}
