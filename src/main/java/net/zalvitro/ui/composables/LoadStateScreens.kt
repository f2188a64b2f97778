/*
 * Builds the load-state screens on one scaffold, LoadStateScaffold. It shows the title, actions
 * and floating button only once the UiRequest is a Success, and a centred spinner for any other
 * state. When a loaded value is stale, it keeps showing that value under a thin progress bar. The
 * screen functions differ only in how they lay out the loaded value: a scrolling column, a card, a
 * lazy list with a body on top, or a list under search, filter and selection bars. The
 * LoadAndBackState functions and the two objects forward their arguments to other screen functions
 * under other names and parameter orders.
 */
package net.zalvitro.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTextFieldWithAction
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest

/**
 * Exposes the request held by the combined state, so a LoadAndBackState can be handed to code that
 * takes a UiRequest.
 */
fun <T> LoadAndBackState<T>.getLoadState(): UiRequest<T> = loadState

/**
 * Returns the state's up-navigation callback itself without calling it.
 */
fun <T> LoadAndBackState<T>.getOnNavigateUp(): () -> Unit = onNavigateUp

/**
 * The frame of every load-state screen: a top bar (title of the loaded value, the main action icon going up, the
 * actions), a progress indicator while nothing is loaded (a bar while a loaded value is stale), then the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> LoadStateScaffold(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    topBarMainActionIcon: ImageVector?,
    onNavigateUp: () -> Unit,
    topBarActions: (@Composable RowScope.(T) -> Unit)?,
    floatingActionButton: (@Composable (T) -> Unit)? = null,
    content: @Composable (PaddingValues, T) -> Unit,
) {
    // The title, actions and floating button each check for Success on their own, so while loading
    // or after a failure the bar keeps only the navigation icon.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (loadState is UiRequest.Success) {
                        // Kept to one ellipsised line, so a long title cannot push the actions out
                        // of the bar.
                        Text(topBarTitle(loadState.value), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                },
                navigationIcon = {
                    if (topBarMainActionIcon != null) {
                        // With a null icon no navigation button is drawn, so onNavigateUp cannot
                        // be triggered from the bar.
                        IconButton(onClick = onNavigateUp) { Icon(topBarMainActionIcon, null) }
                    }
                },
                actions = { if (loadState is UiRequest.Success && topBarActions != null) topBarActions(loadState.value) },
            )
        },
        floatingActionButton = { if (loadState is UiRequest.Success) floatingActionButton?.invoke(loadState.value) },
    ) { padding ->
        when (loadState) {
            is UiRequest.Success -> Column(Modifier.fillMaxSize()) {
                // A stale Success keeps its old value on screen and marks the reload with a bar.
                // The bar is padded by the scaffold's insets so it is not drawn under the top bar.
                if (loadState.stale) LinearProgressIndicator(Modifier.fillMaxWidth().padding(padding))
                // weight(1f) gives the content all the height left below the bar. The scaffold
                // padding is passed to the content but not applied here, so each screen below
                // applies it itself.
                Box(Modifier.weight(1f)) { content(padding, loadState.value) }
            }
            else -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                // Any state that is not a Success shows this same centred spinner.
                CircularProgressIndicator()
            }
        }
    }
}

/** A screen whose body gets the padding and the loaded value. */
@Composable
fun <T> loadStateCustomScreen(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    onNavigateUp: () -> Unit = {},
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    body: @Composable (PaddingValues, T) -> Unit,
) = LoadStateScaffold(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp, topBarActions, content = body)

/** A screen with the loaded value in a scrolled, centred column. */
@Composable
fun <T> loadStateDataScreen(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    onNavigateUp: () -> Unit = {},
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    scrollToBottomMessage: String? = null,
    body: @Composable ColumnScope.(T) -> Unit,
) = LoadStateScaffold(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp, topBarActions) { padding, value ->
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopCenter) {
        // The column is capped at 800dp and centred by the TopCenter box, so it stays narrow on
        // wide screens. The padding comes after verticalScroll, so the 16dp margin scrolls with
        // the content.
        Column(
            Modifier.widthIn(max = 800.dp).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            body(value)
            // The message is the last thing in the scrolled column, so it appears only after
            // scrolling past the body; null shows nothing.
            if (scrollToBottomMessage != null) {
                Text(scrollToBottomMessage, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The same screen under the names the birth report import passes. */
@Composable
fun <T> loadStateDataScreen(
    uiState: UiRequest<T>,
    title: @Composable (T) -> String,
    backIcon: ImageVector?,
    onBack: () -> Unit,
    content: @Composable ColumnScope.(T) -> Unit,
) = loadStateDataScreen(uiState, title, backIcon, onBack, body = content)

/** A screen with the loaded value on a card in the middle (the logged-out screens). */
@Composable
fun <T> loadStateLoggedOutWithCardScreen(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    onNavigateUp: () -> Unit = {},
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    scrollToBottomMessage: String? = null,
    body: @Composable (T) -> Unit,
) = LoadStateScaffold(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp, topBarActions) { padding, value ->
    Box(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopCenter) {
        // The card is capped at 600dp. The outer box does the scrolling, so a tall card scrolls as
        // a whole rather than inside itself.
        Card(Modifier.widthIn(max = 600.dp).fillMaxWidth().padding(16.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The body comes first, with an optional small message below it, spaced 8dp apart.
                body(value)
                if (scrollToBottomMessage != null) Text(scrollToBottomMessage, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A screen with the loaded value's body, then its list. */
@Composable
fun <T> loadStateDataScreenWithList(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    onNavigateUp: () -> Unit = {},
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    listItems: LazyListScope.(T) -> Unit,
    listTitle: (@Composable (T) -> Unit)? = null,
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    body: @Composable (T) -> Unit,
) = LoadStateScaffold(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp, topBarActions, floatingActionButton) { padding, value ->
    LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
        // The body is the first lazy item, padded by 16dp, so it scrolls away with the rows
        // instead of staying fixed above them.
        item { Column(Modifier.padding(16.dp)) { body(value) } }
        // When given, the filter bar and then the list title each become their own item between
        // the body and the rows.
        if (filterChipBar != null) item { filterChipBar(value) }
        if (listTitle != null) item { listTitle(value) }
        // listItems adds its rows directly into this LazyColumn's scope, after the items above.
        listItems(value)
    }
}

/** A list screen: optional filter and selection bars over the loaded value's list. */
@Composable
fun <T> loadStateListScreenWithAppBar(
    loadState: UiRequest<T>,
    topBarTitle: @Composable (T) -> String,
    onNavigateUp: () -> Unit = {},
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    selectionBar: (@Composable () -> Unit)? = {},
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    lazyColumnHorizontalAlignment: Alignment.Horizontal? = Alignment.Start,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    listItems: LazyListScope.(T) -> Unit,
) = LoadStateScaffold(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp, topBarActions, floatingActionButton) { padding, value ->
    Column(Modifier.fillMaxSize().padding(padding)) {
        // The bars sit above the list and do not scroll; the list takes the remaining height
        // through weight(1f).
        filterChipBar?.invoke(value)
        // selectionBar defaults to an empty composable, so both null and the default draw nothing.
        selectionBar?.invoke()
        // A null alignment falls back to Start, the same as the default.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), horizontalAlignment = lazyColumnHorizontalAlignment ?: Alignment.Start) {
            listItems(value)
        }
    }
}

/** A list screen with a search field; the query lives in the loaded value. */
@Composable
fun <T> loadStateListScreenWithSearch(
    loadState: UiRequest<T>,
    listTitle: String?,
    searchBarQueryText: (T) -> String,
    searchBarOnQueryTextChanged: (T, String) -> Unit,
    searchBarHintedText: String? = null,
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    onNavigateUp: () -> Unit = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    selectionBar: (@Composable () -> Unit)? = {},
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    listItems: LazyListScope.(T) -> Unit,
) = LoadStateScaffold(loadState, { listTitle.orEmpty() }, topBarMainActionIcon, onNavigateUp, null, floatingActionButton) { padding, value ->
    Column(Modifier.fillMaxSize().padding(padding)) {
        // This field holds no text of its own. It shows the query read from the loaded value and
        // hands each edit back, so what the user types appears only once a new value carries the
        // new query. The top bar gets no actions, and a null listTitle shows an empty title.
        AppTextFieldWithAction(
            value = searchBarQueryText(value),
            onValueChange = { searchBarOnQueryTextChanged(value, it) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = searchBarHintedText,
        )
        // Unlike loadStateListScreenWithAppBar, the search field comes above the filter and
        // selection bars here.
        filterChipBar?.invoke(value)
        selectionBar?.invoke()
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) { listItems(value) }
    }
}

/** The content once the value is loaded; a progress indicator before. */
@Composable
fun <T> loadStateLoading(loadState: UiRequest<T>, content: @Composable (T) -> Unit) {
    // There is no scaffold or stale bar here: a stale Success shows its value directly, and every
    // other state fills the space with a centred spinner.
    when (loadState) {
        is UiRequest.Success -> content(loadState.value)
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/** The load-state screens, for callers that name them through this object. */
object LoadStateScreens {
    /** The same screen under the names the import welcome passes. */
    @Composable
    fun <T> loadStateDataScreen(
        loadState: UiRequest<T>,
        dataContent: @Composable (T) -> String,
        navIcon: ImageVector?,
        onNavBack: () -> Unit,
        content: @Composable ColumnScope.(T) -> Unit,
    ) = net.zalvitro.ui.composables.loadStateDataScreen(loadState, dataContent, navIcon, onNavBack, body = content)

    /**
     * Forwards to the top-level loadStateDataScreen with no scroll message.
     */
    @Composable
    fun <T> loadStateDataScreen(
        loadState: UiRequest<T>,
        topBarTitle: @Composable (T) -> String,
        topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
        onNavigateUp: () -> Unit = {},
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        body: @Composable ColumnScope.(T) -> Unit,
    ) = net.zalvitro.ui.composables.loadStateDataScreen(loadState, topBarTitle, topBarMainActionIcon, onNavigateUp,
        topBarActions, body = body)

    /**
     * Passes no selection bar, alignment or icon, so the top-level defaults apply: an empty
     * selection bar, Start alignment and the back icon.
     */
    @Composable
    fun <T> loadStateListScreenWithAppBar(
        loadState: UiRequest<T>,
        topBarTitle: @Composable (T) -> String,
        onNavigateUp: () -> Unit = {},
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        filterChipBar: (@Composable (T) -> Unit)? = null,
        floatingActionButton: (@Composable (T) -> Unit)? = {},
        listItems: LazyListScope.(T) -> Unit,
    ) = net.zalvitro.ui.composables.loadStateListScreenWithAppBar(loadState, topBarTitle, onNavigateUp, topBarActions,
        filterChipBar, floatingActionButton = floatingActionButton, listItems = listItems)

    /**
     * Passes no filter bar, selection bar or floating button, so the top-level defaults apply: no
     * filter bar, an empty selection bar and an empty floating button, with the back icon and no
     * top bar actions.
     */
    @Composable
    fun <T> loadStateListScreenWithSearch(
        loadState: UiRequest<T>,
        listTitle: String?,
        searchBarQueryText: (T) -> String,
        searchBarOnQueryTextChanged: (T, String) -> Unit,
        searchBarHintedText: String? = null,
        onNavigateUp: () -> Unit = {},
        listItems: LazyListScope.(T) -> Unit,
    ) = net.zalvitro.ui.composables.loadStateListScreenWithSearch(loadState, listTitle, searchBarQueryText,
        searchBarOnQueryTextChanged, searchBarHintedText, onNavigateUp = onNavigateUp, listItems = listItems)
}

/** The load-and-back-state screens, for callers that name them through this object. */
object LoadWithBackStateScreens {
    /** The data screen in the call form `LoadWithBackStateScreens(state, title) { body }`. */
    @Composable
    operator fun <T> invoke(
        loadState: LoadAndBackState<T>,
        topBarTitle: @Composable (T) -> String,
        body: @Composable ColumnScope.(T) -> Unit,
    ) = LoadAndBackStateDataScreen(loadState, topBarTitle, body = body)

    /**
     * Forwards every argument in order to LoadAndBackStateDataScreen, whose name differs from this
     * one only in the case of the first letter. The overloads of this name differ in parameter
     * names (topBarTitle, title, titleBar), so named arguments pick one of them.
     */
    @Composable
    fun <T> loadAndBackStateDataScreen(
        loadState: LoadAndBackState<T>,
        topBarTitle: @Composable (T) -> String,
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
        scrollToBottomMessage: String? = null,
        body: @Composable ColumnScope.(T) -> Unit,
    ) = LoadAndBackStateDataScreen(loadState, topBarTitle, topBarActions, topBarMainActionIcon, scrollToBottomMessage, body)

    /** The data screen under the names the consolidated animal passes. */
    @Composable
    fun <T> loadAndBackStateDataScreen(
        loadState: LoadAndBackState<T>,
        title: @Composable (T) -> String,
        content: @Composable ColumnScope.(T) -> Unit,
    ) = LoadAndBackStateDataScreen(loadState, title, body = content)

    /** The data screen with a save action in its top bar, under the names the create screens pass. */
    @Composable
    fun <T> loadAndBackStateDataScreen(
        loadState: LoadAndBackState<T>,
        titleBar: @Composable (T) -> String,
        onSaveAction: @Composable RowScope.(T) -> Unit,
        content: @Composable ColumnScope.(T) -> Unit,
    ) = LoadAndBackStateDataScreen(loadState, titleBar, onSaveAction, body = content)

    /**
     * Passes topBarActions positionally and body by name to
     * LoadAndBackStateLoggedOutWithCardScreen.
     */
    @Composable
    fun <T> loadAndBackStateLoggedOutWithCardScreen(
        loadState: LoadAndBackState<T>,
        topBarTitle: @Composable (T) -> String,
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        body: @Composable (T) -> Unit,
    ) = LoadAndBackStateLoggedOutWithCardScreen(loadState, topBarTitle, topBarActions, body = body)

    /**
     * Forwards all eight arguments positionally, in the same order, to
     * LoadAndBackStateDataScreenWithList.
     */
    @Composable
    fun <T> loadAndBackStateDataScreenWithList(
        loadState: LoadAndBackState<T>,
        topBarTitle: @Composable (T) -> String,
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        filterChipBar: (@Composable (T) -> Unit)? = null,
        listItems: LazyListScope.(T) -> Unit,
        listTitle: (@Composable (T) -> Unit)? = null,
        floatingActionButton: (@Composable (T) -> Unit)? = {},
        body: @Composable (T) -> Unit,
    ) = LoadAndBackStateDataScreenWithList(loadState, topBarTitle, topBarActions, filterChipBar, listItems, listTitle,
        floatingActionButton, body)

    /**
     * Passes filterChipBar positionally and the floating button and list items by name to
     * LoadAndBackStateListScreenWithAppBar.
     */
    @Composable
    fun <T> loadAndBackStateListScreenWithAppBar(
        loadState: LoadAndBackState<T>,
        topBarTitle: @Composable (T) -> String,
        topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
        filterChipBar: (@Composable (T) -> Unit)? = null,
        floatingActionButton: (@Composable (T) -> Unit)? = {},
        listItems: LazyListScope.(T) -> Unit,
    ) = LoadAndBackStateListScreenWithAppBar(loadState, topBarTitle, topBarActions, filterChipBar,
        floatingActionButton = floatingActionButton, listItems = listItems)

    /**
     * Passes the hint text positionally and listItems by name to
     * LoadAndBackStateListScreenWithSearch.
     */
    @Composable
    fun <T> loadAndBackStateListScreenWithSearch(
        loadState: LoadAndBackState<T>,
        listTitle: String?,
        searchBarQueryText: (T) -> String,
        searchBarOnQueryTextChanged: (T, String) -> Unit,
        searchBarHintedText: String? = null,
        listItems: LazyListScope.(T) -> Unit,
    ) = LoadAndBackStateListScreenWithSearch(loadState, listTitle, searchBarQueryText, searchBarOnQueryTextChanged,
        searchBarHintedText, listItems = listItems)
}

/**
 * Forwards exactly as the member of LoadWithBackStateScreens with these parameters does, for
 * callers that call the function without the object.
 */
@Composable
fun <T> loadAndBackStateDataScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    topBarMainActionIcon: ImageVector? = AppIcons.getBackIcon(),
    scrollToBottomMessage: String? = null,
    body: @Composable ColumnScope.(T) -> Unit,
) = LoadAndBackStateDataScreen(loadState, topBarTitle, topBarActions, topBarMainActionIcon, scrollToBottomMessage, body)

/**
 * Forwards exactly as the member of LoadWithBackStateScreens with this name does, all arguments
 * positionally and in order.
 */
@Composable
fun <T> loadAndBackStateDataScreenWithList(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    listItems: LazyListScope.(T) -> Unit,
    listTitle: (@Composable (T) -> Unit)? = null,
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    body: @Composable (T) -> Unit,
) = LoadAndBackStateDataScreenWithList(loadState, topBarTitle, topBarActions, filterChipBar, listItems, listTitle,
    floatingActionButton, body)

/**
 * Forwards exactly as the member of LoadWithBackStateScreens with this name does.
 */
@Composable
fun <T> loadAndBackStateListScreenWithAppBar(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    filterChipBar: (@Composable (T) -> Unit)? = null,
    floatingActionButton: (@Composable (T) -> Unit)? = {},
    listItems: LazyListScope.(T) -> Unit,
) = LoadAndBackStateListScreenWithAppBar(loadState, topBarTitle, topBarActions, filterChipBar,
    floatingActionButton = floatingActionButton, listItems = listItems)

/**
 * Forwards exactly as the member of LoadWithBackStateScreens with this name does.
 */
@Composable
fun <T> loadAndBackStateListScreenWithSearch(
    loadState: LoadAndBackState<T>,
    listTitle: String?,
    searchBarQueryText: (T) -> String,
    searchBarOnQueryTextChanged: (T, String) -> Unit,
    searchBarHintedText: String? = null,
    listItems: LazyListScope.(T) -> Unit,
) = LoadAndBackStateListScreenWithSearch(loadState, listTitle, searchBarQueryText, searchBarOnQueryTextChanged,
    searchBarHintedText, listItems = listItems)

/**
 * Forwards exactly as the member of LoadWithBackStateScreens with this name does.
 */
@Composable
fun <T> loadAndBackStateLoggedOutWithCardScreen(
    loadState: LoadAndBackState<T>,
    topBarTitle: @Composable (T) -> String,
    topBarActions: (@Composable RowScope.(T) -> Unit)? = {},
    body: @Composable (T) -> Unit,
) = LoadAndBackStateLoggedOutWithCardScreen(loadState, topBarTitle, topBarActions, body = body)
