package net.zalvitro.ui.navigation

/** The app's navigator: the queue of navigation actions the root navigation performs. */
typealias Navigator = NavigationEventQueue
