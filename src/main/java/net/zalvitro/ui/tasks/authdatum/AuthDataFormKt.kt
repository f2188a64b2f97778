/*
 * normalizeId trims and upper-cases an identifier, so " ab12 " becomes "AB12". It returns that
 * value only if IdFormat accepts it and otherwise throws a ResourceException with the localized
 * invalid-id text.
 */
package net.zalvitro.ui.tasks.authdatum

import net.zalvitro.ResourceException
import net.zalvitro.integrations.gtr.validation.IdFormat
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.resources.Res
import net.zalvitro.resources.StringResources
import net.zalvitro.resources.invalidId

fun String.normalizeId(): String {
    val id = trim().uppercase()
    if (IdFormat.isValid(id)) {
        return id
    }
    throw ResourceException(StringResources.getString(Res.StringKeys.invalidId))
}

// Builds an editable form from existing auth data
internal fun AuthData.fromAuthData() = AuthDataForm(authType, username, password)
