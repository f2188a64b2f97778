/*
 * Shows the subscription charge page in a web view inside the app scaffold. The screen gets the
 * charge address from its view model. An interceptor checks each requested address, so reaching
 * the success page calls the view model's sync-and-leave step.
 */
package net.zalvitro.ui.user.subscription.renew

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.resources.Res
import net.zalvitro.resources.subscription_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun SubscriptionWebViewScreen(
    uiModule: UiModule,
) {
    // The factory lambda runs only when no stored view model exists for this owner, so
    // recompositions reuse the same instance.
    val viewModel: SubscriptionViewModel = viewModel {
        createSubscriptionViewModel(uiModule)
    }
    SubscriptionWebView(
        url = viewModel.url,
        onSubscriptionSuccess = viewModel::onSubscriptionSuccess,
        onBackPressed = viewModel::navigateUp
    )
}

@Composable
fun SubscriptionWebView(
    url: String,
    onSubscriptionSuccess: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator(
        requestInterceptor = object : RequestInterceptor {
            // A charge counts as successful when the requested address contains the success marker
            // anywhere, including in its query string.
            override fun onInterceptUrlRequest(
                request: WebRequest,
                navigator: WebViewNavigator,
            ): WebRequestInterceptResult {
                // On the success page, report it and load the initial page again instead.
                return if (request.url.contains("mobile_success_charge")) {
                    // The callback runs inside the interceptor, before the replacement request is
                    // returned, and it fires again on any later match.
                    onSubscriptionSuccess.invoke()
                    WebRequestInterceptResult.Modify(
                        WebRequest(url = url)
                    )
                } else WebRequestInterceptResult.Allow
            }
        }
    )

    // isLoading follows the web view state, so the scaffold shows its indicator during every page
    // load, including the reload after success.
    AppScaffold(
        isLoading = state.loadingState is LoadingState.Loading,
        title = stringResource(Res.string.subscription_title),
        onBackPressed = onBackPressed,
    ) { padding ->
        WebView(
            state = state,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            navigator = navigator
        )
    }
}
