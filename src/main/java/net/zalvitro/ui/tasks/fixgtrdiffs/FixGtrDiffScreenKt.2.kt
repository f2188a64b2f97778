package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.design.components.actionButtonStyle
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.GenderStrings
import net.zalvitro.resources.Res
import net.zalvitro.resources.StringLookup
import org.jetbrains.compose.resources.stringResource

// FixGtrDiffScreen sections: the pending-birth, pending-death, no-GTR-auth-datum, gtr-unavailable
// and different-race parts with their texts, their list builders and their item rows. Declared
// elsewhere in this file and used here:
// private fun Modifier.withDefaultPadding(): Modifier
@Composable
private fun pendingBirthAlreadyInGtrText(authNumber: String) {
    AppText(
        text = stringResource(
            GenderStrings.pendingBirthAlreadyInGtrText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addPendingBirthAlreadyInGtrItems(
    data: List<PendingEntry>,
    screenState: FixGtrDiffState,
) {
    // The count is 2n-1 for n entries, so 3 entries give 5 items. An empty list gives -1, and
    // atLeast(…, 0) keeps that from reaching items, which rejects a negative count. With key null,
    // items are keyed by position, so item state follows the index and not the entry when data
    // changes.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = pendingBirthAlreadyInGtrRow(
            true, data, screenState,
        ),
    )
}

private fun reportPendingBirthAlreadyInGtrNames(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    // The button sends one call with every entry's authorityKennelNo, in list order and with
    // duplicates kept. An empty list sends an empty list.
    screenState.manualCompleteAllBirthAlreadyInGtr(
        data.map { it.pending.animal.authorityKennelNo }
    )
}

@Composable
private fun LazyItemScope.pendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    ActionButton(
        title = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingBirthAlreadyInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

private fun LazyListScope.addPendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    item {
        pendingBirthAlreadyInGtrItem(screenState, data)
    }
}

@Composable
private fun pendingDeathNotInGtrCountText(count: Int, authNumber: String) {
    // The format arguments go in the order count, then authNumber. The string resource's
    // placeholders must follow that order.
    AppText(
        text = stringResource(
            GenderStrings.pendingDeathNotInGtrCount(
                Res.StringKeys
            ),
            count, authNumber
        )
    )
}

@Composable
private fun pendingDeathNotInGtrText(authNumber: String) {
    AppText(
        text = stringResource(
            GenderStrings.pendingDeathNotInGtrText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addPendingDeathNotInGtrItems(
    data: List<ActiveEntry>,
    screenState: FixGtrDiffState,
) {
    // Same 2n-1 count as the pending-birth list: n entries give n rows with n-1 slots between
    // them, and an empty list clamps to 0.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = pendingDeathNotInGtrRow(
            true, data, screenState,
        ),
    )
}

private fun reportPendingDeathNotInGtrNames(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    // Reports all entries in one call, mapped the same way as the pending-birth action.
    screenState.manualCompleteAllDeathNotInGtr(
        data.map { it.pending.animal.authorityKennelNo }
    )
}

@Composable
private fun LazyItemScope.pendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    ActionButton(
        title = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingDeathNotInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

private fun LazyListScope.addPendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    item {
        pendingDeathNotInGtrItem(screenState, data)
    }
}

@Composable
private fun noGtrAuthDatumCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.noGtrAuthDatumCount(
                Res.StringKeys
            ),
            count, authNumber
        )
    )
}

@Composable
private fun noGtrAuthDatumText(authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.noGtrAuthDatumText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addNoGtrAuthDatumItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    // A star-projected list is accepted because only its size is read here, and the row builder
    // receives it unchanged.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = noGtrAuthDatumRow(
            true,
            data,
            screenState,
            authNumber,
        ),
    )
}

@Composable
private fun gtrUnavailableExploitationsCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.gtrUnavailableExploitationsCount(
                Res.StringKeys
            ),
            count, authNumber,
        )
    )
}

private fun LazyListScope.addGtrUnavailableExploitationsItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    // Same 2n-1 count, clamped at 0 when the list is empty.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = gtrUnavailableExploitationRow(
            true,
            data,
            screenState,
            authNumber,
        ),
    )
}

@Composable
private fun differentRaceCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.differentRaceCount(
                Res.StringKeys
            ),
            count, authNumber,
        )
    )
}

@Composable
private fun differentRaceText(authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.differentRaceText(
                Res.StringKeys
            ),
            authNumber,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}
