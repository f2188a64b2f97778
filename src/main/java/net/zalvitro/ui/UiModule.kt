package net.zalvitro.ui

import app.component.AppJobProgressComponent
import app.component.AppScope
import app.component.AppUiMessageComponent
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ui.animal.AnimalDependencies
import net.zalvitro.ui.base.NetworkCallRunner
import net.zalvitro.ui.controllers.ExclusiveBusyGuard
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * UI-layer dependencies built on top of [AnimalExportRepository].
 */
class UiModule(val app: AnimalExportRepository) {
    /** The app module, under the name the portal browser host reads. */
    val appComponent: AnimalExportRepository get() = app
    val navigator: NavigationEventQueue = NavigationEventQueue()
    val cache: AppUiMessageComponent = AppUiMessageComponent(MessageSinkImpl())
    /**
     * Must stay declared above repository. The scope getter reads this while repository is
     * initialized, and declaration order decides what is ready.
     */
    private val scopeLazy: Lazy<AppScope> =
        lazy { AppScope(app.coroutineScope()) }

    val scope: AppScope
        get() = scopeLazy.value
    val repository: AppJobProgressComponent =
        AppJobProgressComponent(ExclusiveBusyGuard(scope))
    val useCase: NetworkCallRunner =
        NetworkCallRunner(repository, cache, navigator)

    /**
     * Kept last because it receives this module, and only the properties above are initialized by
     * then.
     */
    val screenHolder = AnimalDependencies(app, this)
}

/** The name many screens use for the module they are handed. */
typealias UiDiComponent = UiModule
