package net.zalvitro.ui.color.navigation

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import net.zalvitro.ui.navigation.Destination

/**
 * A [Navigator2] implementation that uses just a [Channel] to implement [commandFlow]. Needs no
 * reference to a [NavController].
 *
 */
class ChannelNavigator : Navigator2 {

    override val commandFlow: Flow<NavCommand>
    /**
     * This is a rendezvous channel, so send suspends until a collector takes the command. Nothing
     * is buffered while no one collects.
     */
    private val commands: Channel<NavCommand> = Channel()

    init {
        // receiveAsFlow hands each command to one collector only. Several collectors would split
        // the commands between them.
        commandFlow = commands.receiveAsFlow()
    }

    override suspend fun navigate(
        destination: Destination,
        navOptions: NavOptionsBuilder.() -> Unit
    ) {
        commands.send(NavCommand.Navigate(destination, navOptions))
    }

    override suspend fun navigateUp() {
        commands.send(NavCommand.NavigateUp)
    }
}
