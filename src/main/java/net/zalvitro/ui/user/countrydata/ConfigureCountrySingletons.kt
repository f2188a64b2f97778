/*
 * Holds the action-row and content lambdas for the country screen as object-level values, so every
 * call passes the same instances. Both lambdas draw all their data from ConfigureCountryViewState.
 */
package net.zalvitro.ui.user.countrydata

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.configure_country_screen_overview
import org.jetbrains.compose.resources.stringResource

object ConfigureCountrySingletons{
    val rowLambda: @Composable (RowScope, ConfigureCountryViewState) -> Unit
            = { _, state ->
        ActionButton(state.onSave)
    }
    val columnLambda: @Composable (ColumnScope, ConfigureCountryViewState) -> Unit
            =  { _, state ->
        FormContainer {
            AppText3(stringResource(Res.string.configure_country_screen_overview))

            // Passes the form's first component as the current form and routes edits back through
            // the form's updater.
            CountryDataFormContent(
                form = state.form.component1(),
                validationStatus = state.validationStatus,
                onUpdateForm = state.form.updater
            )
        }
    }
}
