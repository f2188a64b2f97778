/*
 * Builds the settings screen from a SettingsState. It shows a profile header with the user name,
 * the country and an optional region, then two groups of action cards, then a version caption.
 * SettingsScreenContent composes two dialogs and the main column, and hands each card group to
 * ProfileActions or AppActions. Those two read flags from the state to decide which cards appear.
 * Every card forwards its click to a callback held in the state, so the composables keep no state
 * of their own and only render what SettingsState holds.
 */
package net.zalvitro.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.config.AppConfig
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.config.ConfigAccess
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.CaptionText
import net.zalvitro.design.components.ProfileHeaderIcon
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardGroup
import net.zalvitro.design.components.ActionCardSpacer
import net.zalvitro.design.components.AppIcons
import net.zalvitro.integrations.core.CertificateFormatter
import net.zalvitro.platform.PlatformType
import net.zalvitro.platform.currentPlatform
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Res
import net.zalvitro.resources.deleteAccount
import net.zalvitro.resources.delete_account_notice
import net.zalvitro.resources.AppStrings
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.GenderStrings
import net.zalvitro.resources.MovementStrings
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.resources.Strings
import net.zalvitro.resources.StringResources2
import net.zalvitro.resources.ButtonStrings
import net.zalvitro.resources.ExtraStrings
import net.zalvitro.resources.CommonStrings
import net.zalvitro.resources.LabelStrings
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.resources.ConflictMessage

object SettingsScreenComposables {
    /**
     * Runs with the caller's ColumnScope as receiver through with, so the dialogs and the inner
     * Column are emitted into the caller's column rather than a new root.
     */
    @Composable
    fun SettingsScreenContent(
        columnScope: ColumnScope,
        state: SettingsState
    ) = with(columnScope) {


        // When state.sirImpl is non-null, the identifier comes from CertificateFormatter;
        // otherwise the localized no-integration message is used. Either way the value is a
        // non-null String, which the integration card later uses as a format argument.
        val certificateString =
            state.sirImpl?.let { CertificateFormatter.generateSirCardIdentifier(it)}
                ?: stringResource(ErrorMessages.noIntegration(Res2.StringKeys.ConflictMessage))

        // Both dialogs are composed before the column on every recomposition. Whether they are
        // visible is decided by the dialog state objects held in SettingsState, not by this code.
        SignOutConfirmationDialog(state.confirmSingoutDialogState)
        // Arguments go in the order dialog state, title, text, confirm label, dismiss label. The
        // same title string is reused as the headline of the advanced settings card in AppActions.
        MyConfirmationAlertDialogWState(state.advancedSettingsWarningDialogState, stringResource(AppStrings.advancedSettingsWarningTitle(Res2.StringKeys.ConflictMessage)), stringResource(
            ResourceStrings.advancedSettingsWarningText(
                Res2.StringKeys.ConflictMessage
            )), stringResource(ErrorMessages.advancedSettingsWarningConfirm(Res2.StringKeys.ConflictMessage)), stringResource(Strings.advancedSettingsWarningDismiss(Res2.StringKeys.ConflictMessage)))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProfileHeaderIcon(
                icon = AppIcons.profile().avatar(),
            )

            // Guests always see the localized guest name. Other users see their name, or their
            // email when the name is null.
            val userName = if (state.user.isGuest) {
                stringResource(Strings.guestUserName(Res2.StringKeys.ConflictMessage))
            } else {
                state.user.name ?: state.user.email
            }
            AppText3(
                text = userName,
            )

            val country = stringResource(
                GenderStrings.countryLabel(Res2.StringKeys.ConflictMessage)
            )
            // Falls back to an empty string both when no country is selected and when the selected
            // country has no name, so the country row is always shown, possibly with a blank
            // value.
            val selectedCountry =
                if (state.country == null) "" else state.country.name ?: ""
            InfoRow(
                label = country,
                value = selectedCountry,
            )

            // Unlike the country row, the region row is left out entirely when no region is set.
            if (state.region != null) {
                val region = stringResource(
                    ResourceStrings.regionLabel(Res2.StringKeys.ConflictMessage)
                )
                InfoRow(
                    label = region,
                    value = state.region.name,
                )
            }

            Spacer()

            // Inside the group, this is the group's scope. It is passed on so that ProfileActions
            // emits its cards into the group.
            ActionCardGroup {
                ProfileActions(state, certificateString, this)
            }

            Spacer()

            Spacer()

            ActionCardGroup {

                AppActions(state, this)
            }
            Spacer()

            // The footer string is formatted with AppConfig.instance.versionName as its argument.
            CaptionText(
                text = stringResource(
                    MovementStrings.versionFooter(
                        Res2.StringKeys.ConflictMessage
                    ), AppConfig.instance.versionName)
            )
        }
    }

    /**
     * Emits the profile cards in a fixed order: farm settings, sync status and subscription, back,
     * gtr, invoices, integration, sign-out, delete account. Every card after the first is preceded
     * by an ActionCardSpacer, so spacers only ever sit between cards, including when optional
     * cards are skipped.
     */
    @Composable
    private fun ProfileActions(state: SettingsState, certificateText: String, columnScope: ColumnScope) {

        ActionCard(
            headLine = stringResource(
                StringResources2.farmSettingsTitle(Res2.StringKeys.ConflictMessage)
            ),
            sub =  stringResource(
                StringResources2.farmSettingsSubtitle(Res2.StringKeys.ConflictMessage)
            ),
            icon = AppIcons.farm().settings().edit(),
            onCardClick = state.editFarmSettings,
        )

        // Both cards need a non-guest user on a platform other than iOS. For example, a guest on
        // Android sees neither card, and a signed-in user on iOS also sees neither.
        if (!state.user.isGuest && currentPlatform() != PlatformType.IOS) {
            ActionCardSpacer()
            ActionCard(
                headLine = stringResource(
                    AppStrings.syncStatusTitle(Res2.StringKeys.ConflictMessage)
                ),
                sub =  stringResource(
                    AppStrings.syncStatusSubtitle(Res2.StringKeys.ConflictMessage)
                ),
                icon = AppIcons.profile().sync(),
                onCardClick = state.checkSynchronizationStatus,
            )
            ActionCardSpacer()
            ActionCard(
                headLine = stringResource(
                    ButtonStrings.subscriptionTitle(Res2.StringKeys.ConflictMessage)
                ),
                sub =  stringResource(
                    ButtonStrings.subscriptionSubtitle(Res2.StringKeys.ConflictMessage)
                ),
                icon = AppIcons.profile().subscription(),
                onCardClick = state.checkSubscription,
            )
        }

        // This spacer sits outside the conditional block, so the back card is separated from the
        // farm card even when the two optional cards are skipped.
        ActionCardSpacer()



        ActionCard(
            headLine = stringResource(
                AppStrings.backTitle(Res2.StringKeys.ConflictMessage)
            ),
            sub =  stringResource(
                AppStrings.backSubtitle(Res2.StringKeys.ConflictMessage)
            ),
            icon = AppIcons.back(),
            onCardClick = state.onBackPressed,
        )

        ActionCardSpacer()

        ActionCard(
            headLine = stringResource(
                ExtraStrings.gtrTitle(Res2.StringKeys.ConflictMessage)
            ),
            sub =  stringResource(
                CommonStrings.gtrSubtitle(Res2.StringKeys.ConflictMessage)
            ),
            icon = AppIcons.gtr(),
            onCardClick = state.configureGtr,
        )
        ActionCardSpacer()


        ActionCard(
            headLine = stringResource(
                AppStrings.invoicesTitle(Res2.StringKeys.ConflictMessage)
            ),
            sub =  stringResource(
                AppStrings.invoicesSubtitle(Res2.StringKeys.ConflictMessage)
            ),
            icon = AppIcons.Documents.invoices(),
            onCardClick = state.showInvoices,
        )

        // Shown only when isFarmEnabled is true. The headline and subtitle are formatted with
        // certificateText, so they carry either the formatted card identifier or the
        // no-integration message.
        if (state.isFarmEnabled) {
            ActionCardSpacer()

            ActionCard(
                    headLine = stringResource(
                        MovementStrings.integrationTitle(Res2.StringKeys.ConflictMessage),
                        certificateText
                    ),
                    sub = stringResource(
                        MovementStrings.integrationSubtitle(Res2.StringKeys.ConflictMessage),
                        certificateText
                    ),
                    icon = when (state.sirImpl) {
                        null -> AppIcons.integration()
                        else -> AppIcons.integration()
                    },
                    onCardClick = state.configureGtr,
                )
        }

        // Guests see a different title on the account card
        val signOutTitle = if (state.user.isGuest) {
            stringResource(LabelStrings.guestSignOutTitle(Res2.StringKeys.ConflictMessage))
        } else {
            stringResource(CommonStrings.signOutTitle(Res2.StringKeys.ConflictMessage))
        }
        // The subtitle below is the same for guests and signed-in users; only the title changes.
        ActionCardSpacer()
        ActionCard(
            headLine = signOutTitle,
            sub = stringResource(
                CommonStrings.signOutSubtitle(Res2.StringKeys.ConflictMessage)
            ),
            icon = AppIcons.profile().signOut(),
            onCardClick = state.onSignOut,
        )
        ActionCardSpacer()
        // Headline and subtitle are passed by position and come from Res.string entries, unlike
        // the Res2 keyed strings used for the other cards.
        ActionCard(
            stringResource(Res.string.deleteAccount), stringResource(Res.string.delete_account_notice),
            icon = AppIcons.delete,
            onCardClick = state.deleteAccount,
        )
    }

    /**
     * Emits the app cards in this order: update country, a version card in Development builds
     * only, language selection, then advanced settings. Spacers are placed between cards, as in
     * ProfileActions.
     */
    @Composable
    private fun AppActions(state: SettingsState, columnScope: ColumnScope) {

        val country = stringResource(Strings.updateCountryTitle(Res2.StringKeys.ConflictMessage))
        val update = stringResource(Strings.updateCountrySubtitle(Res2.StringKeys.ConflictMessage))
        ActionCard(
            country, update,
            icon = AppIcons.country(),
            onCardClick = state.updateCountry
        )

        // Only when ConfigAccess.config equals BuildEnvironment.Development. In any other
        // environment both this spacer and the version card are skipped, and the language card
        // follows the country card after the single spacer below.
        if (ConfigAccess.config == BuildEnvironment.Development) {
            ActionCardSpacer()

            val version = stringResource(
                MovementStrings.versionTitle(Res2.StringKeys.ConflictMessage)
            )
            // The subtitle is formatted with the same versionName that the footer shows.
            val version2 =
                stringResource(
                    MovementStrings.versionSubtitle(Res2.StringKeys.ConflictMessage),
                    AppConfig.instance.versionName
                )
            // This card only displays information, so its click handler is the no-op doNothing.
            ActionCard(
                version, version2,
                icon = AppIcons.version(),
                onCardClick = ::doNothing
            )
        }

        ActionCardSpacer()

        val selectLanguage = stringResource(
            ResourceStrings.selectLanguageTitle(Res2.StringKeys.ConflictMessage)
        )
        val languageAndCountry = stringResource(
            ResourceStrings.selectLanguageSubtitle(Res2.StringKeys.ConflictMessage)
        )
        ActionCard(
            selectLanguage, languageAndCountry,
            icon = AppIcons.language(),
            onCardClick = state.selectLanguage
        )
        ActionCardSpacer()
        // The subtitle is null, so this card carries only a headline. Its click goes straight to
        // state.openAdvancedSettings.
        ActionCard(
            stringResource(AppStrings.advancedSettingsWarningTitle(Res2.StringKeys.ConflictMessage)), null,
            icon = AppIcons.warning(),
            onCardClick = state.openAdvancedSettings
        )

    }

    /**
     * Empty on purpose; it serves as the click handler for the development version card.
     */
    private fun doNothing() {

    }

    /**
     * Lets callers place the screen as a ColumnScope extension lambda taking the state. Here this
     * is the receiving ColumnScope, which is forwarded to SettingsScreenContent.
     */
    val contentLambda: @Composable ColumnScope.(SettingsState) -> Unit =
        { state -> SettingsScreenContent(this, state) }
}
