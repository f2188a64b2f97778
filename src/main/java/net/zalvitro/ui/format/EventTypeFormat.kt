package net.zalvitro.ui.format

import androidx.compose.runtime.Composable
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.animal2.getNameResource
import net.zalvitro.ui.animal2.getShortNameResource
import org.jetbrains.compose.resources.stringResource

/** The event type's short name, as headers show it. */
@Composable
fun EventType.displayName(): String = stringResource(getShortNameResource())

/** The event type's full name. */
@Composable
fun EventType.toUiString(): String = stringResource(getNameResource())

/** The exploitation's name, or its code when it has none. */
fun getExploitationName(exploitation: Exploitation): String = exploitation.name ?: exploitation.code
