/*
 * Frames screens on Material 3's Scaffold. AppScaffold is the core: it decides whether a top bar
 * appears, which navigation icon it carries, whether a progress bar and sync button show, and
 * whether a drawer sits beside the scaffold or over it. ScreenScaffold maps its several back and
 * drawer callbacks onto AppScaffold. The ScreenScaffold object, DetailsScaffold and FormContainer
 * add scrolling and padding around content. AppScaffold applies the Scaffold insets itself, so
 * every content lambda below it receives zero PaddingValues, and callers may pass their own
 * SnackbarHostState and DrawerState to show snackbars or open the drawer from outside.
 */
package net.zalvitro.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** The app's frame: top bar (title, back or menu icon, actions), a loading bar, snackbars, an optional drawer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    title: String? = null,
    isLoading: Boolean = false,
    onBack: (() -> Unit)? = null,
    onBackPressed: (() -> Unit)? = null,
    isTopLevelScreen: Boolean = false,
    navigationIcon: ImageVector? = null,
    onNavigationClicked: (() -> Unit)? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    connectionInfo: AppScaffold.ConnectionState? = null,
    showDrawer: Boolean = false,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    alwaysExpanded: Boolean = false,
    drawerContent: @Composable (alwaysExpanded: Boolean) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The back action is onBack, or onBackPressed when onBack is null. A top-level screen drops
    // it, so with isTopLevelScreen true and onBack set, no back arrow is drawn.
    val back = (onBack ?: onBackPressed)?.takeUnless { isTopLevelScreen }
    // Kept as a composable lambda so the same scaffold can be placed alone, beside a permanent
    // drawer sheet, or as the content of a modal drawer below.
    val scaffold: @Composable () -> Unit = {
        Scaffold(
            modifier = modifier,
            topBar = {
                if (title != null || back != null || navigationIcon != null || connectionInfo != null) {
                    // The bar appears only if there is a title, a back action, a navigation icon
                    // or a connection state. Actions alone do not bring it up, and a null title
                    // shows as empty text.
                    TopAppBar(
                        title = { Text(title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis) },
                        navigationIcon = {
                            when {
                                // A custom navigation icon takes precedence over the back arrow,
                                // so a screen with both shows only the icon. With no
                                // onNavigationClicked, its click does nothing.
                                navigationIcon != null -> IconButton(onClick = { onNavigationClicked?.invoke() }) {
                                    Icon(navigationIcon, null)
                                }
                                // When neither a custom icon nor a back action exists, this when
                                // draws no navigation icon at all.
                                back != null -> IconButton(onClick = back) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                                }
                            }
                        },
                        actions = {
                            actions()
                            if (connectionInfo != null) {
                                // The sync button follows the caller's actions and is disabled
                                // while disconnected, so onSync only fires while connected.
                                IconButton(onClick = connectionInfo.onSync, enabled = connectionInfo.connected) {
                                    Icon(if (connectionInfo.connected) Icons.Default.CloudDone else Icons.Default.CloudOff, null)
                                }
                            }
                        },
                    )
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // The progress bar sits in the column above the content, pushing the content down
                // by its height instead of overlaying it.
                if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
                // The Column has already applied the Scaffold's padding, so content is handed zero
                // padding; applying the padding again would double the insets.
                Box(Modifier.fillMaxSize()) { content(PaddingValues(0.dp)) }
            }
        }
    }
    when {
        !showDrawer -> scaffold()
        // An always-expanded drawer is a permanent sheet of at most 300 dp on the left, and the
        // scaffold takes the remaining width; drawerState is unused and drawerContent receives
        // true. Otherwise a modal drawer driven by drawerState opens over the scaffold and
        // receives false.
        alwaysExpanded -> Row(Modifier.fillMaxSize()) {
            PermanentDrawerSheet(Modifier.widthIn(max = 300.dp)) { drawerContent(true) }
            scaffold()
        }
        else -> ModalNavigationDrawer(
            drawerContent = { ModalDrawerSheet { drawerContent(false) } },
            drawerState = drawerState,
            content = scaffold,
        )
    }
}

/**
 * Shares the function's name so its members read as AppScaffold.ConnectionState and
 * AppScaffold.Section.
 */
object AppScaffold {
    /** Whether the app talks to its server, and the action that syncs now. */
    data class ConnectionState(val connected: Boolean, val onSync: () -> Unit)

    /** A titled section of a screen, with an optional action at the end of its title. */
    @Composable
    fun Section(
        modifier: Modifier = Modifier,
        title: String,
        inlineAction: @Composable RowScope.() -> Unit = {},
        content: @Composable ColumnScope.() -> Unit,
    ) {
        Column(modifier.fillMaxWidth()) {
            // The title's weight of 1 gives it all the width the inline action leaves, pushing the
            // action to the row's end. The row is inset by 16 dp at the sides, while the content
            // below gets no inset.
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                inlineAction()
            }
            content()
        }
    }
}

/** Stability of the scaffold's content: whether it is loaded. */
enum class ScaffoldStability { Loading, Stable }

/**
 * A screen: [AppScaffold] with a title, a back arrow (when there is a back action) or a menu icon (when there is a
 * drawer toggle), and the content, scrolled when asked.
 */
@Composable
fun ScreenScaffold(
    isLoading: Boolean = false,
    title: String? = null,
    icon: ImageVector? = null,
    onToggleDrawer: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onNavigateUp: (() -> Unit)? = null,
    onBackNavigation: (() -> Unit)? = null,
    showBackButton: Boolean = true,
    enableScroll: Boolean = false,
    onOpenDrawer: (() -> Unit)? = null,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The back action is the first non-null of the three callbacks, and it is dropped when
    // showBackButton is false.
    val back = (onBack ?: onNavigateUp ?: onBackNavigation).takeIf { showBackButton }
    val drawer = onToggleDrawer ?: onOpenDrawer
    // A navigation icon is set only when there is no back action but there is a drawer toggle, and
    // it defaults to the menu icon; since AppScaffold prefers the icon, the back arrow and the
    // menu never compete. An icon passed without a drawer toggle is not shown. showDrawer stays
    // false, so no drawer is drawn here and the toggle only calls its callback.
    AppScaffold(
        modifier = modifier,
        title = title,
        isLoading = isLoading,
        onBack = back,
        navigationIcon = if (back == null && drawer != null) (icon ?: Icons.Default.Menu) else null,
        onNavigationClicked = drawer,
        snackbarHostState = snackbarHostState,
        actions = actions,
    ) { padding ->
        if (enableScroll) {
            // The scrolled column gives its content unbounded height, so content that fills the
            // height or holds a vertically scrolling lazy list cannot be measured in it.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { content(padding) }
        } else {
            Column(Modifier.fillMaxSize()) { content(padding) }
        }
    }
}

object ScreenScaffold {
    @Composable
    fun scaffold(title: String? = null, onBack: (() -> Unit)? = null, content: @Composable (PaddingValues) -> Unit) =
        ScreenScaffold(title = title, onBack = onBack, content = content)

    /** A form screen: the fields in a [FormContainer], the back arrow shown when [isBackButtonVisible]. */
    @Composable
    fun scaffold(title: String, onBackClick: () -> Unit, isBackButtonVisible: Boolean, content: @Composable ColumnScope.() -> Unit) =
        ScreenScaffold(title = title, onBack = onBackClick, showBackButton = isBackButtonVisible) {
            // ScreenScaffold does not scroll here, so FormContainer sees a bounded height and
            // scrolls the fields itself.
            FormContainer(Modifier.padding(it), content)
        }
}

/** Details of one thing: a scaffold with its title and scrolled content. */
@Composable
fun DetailsScaffold(title: String, onBack: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    ScreenScaffold(title = title, onBack = onBack) {
        // ScreenScaffold's scroll is off, so this column is the only vertical scroll. Because the
        // padding comes after verticalScroll, it scrolls with the content.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), content = content)
    }

/** The column of a form: centred, at most 800 dp wide, scrolled (unless it already sits in a scroll), its fields spaced. */
@Composable
fun FormContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    BoxWithConstraints(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // A bounded height means no vertical scroll sits above. Inside a parent's vertical scroll
        // the height is unbounded, and a second scroll in the same direction would fail to
        // measure, so none is added.
        val scroll = if (constraints.hasBoundedHeight) Modifier.verticalScroll(rememberScrollState()) else Modifier
        // widthIn before fillMaxWidth fills the width up to 800 dp. On a 1200 dp screen the column
        // is 800 dp wide and centred by the box; on a 360 dp screen it is 360 dp wide.
        Column(
            modifier.widthIn(max = 800.dp).fillMaxWidth().then(scroll).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}

/**
 * Inside an AppCard, the content is padded by 16 dp and spaced 8 dp apart; nothing fills or
 * scrolls.
 */
@Composable
fun FormCardSimple(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    AppCard(modifier) { Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content) }

/** A padded column of a screen. */
@Composable
fun ScreenColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

/**
 * Padded and spaced, but neither filling nor scrolling, so its size follows its content.
 */
@Composable
fun ColumnContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

/**
 * Fills the width with 16 dp of padding only at the sides, leaving vertical padding to the caller.
 */
@Composable
fun ContentColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

/**
 * Like ColumnContainer, but with no spacing between children.
 */
@Composable
fun paddedColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.padding(16.dp), content = content)

/**
 * An empty spacer with 12 dp of vertical padding takes 24 dp of height.
 */
@Composable
fun SectionSpacer() = androidx.compose.foundation.layout.Spacer(Modifier.padding(vertical = 12.dp))
