/*
 * Draws the app's ok icon at a fixed 100 dp, tinted with the theme's primary colour, with an empty
 * content description.
 */
package net.zalvitro.ui.tasks.authdatum.configure

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme

@Composable
fun BigOkIcon(){
    // The caller cannot change the icon, size or tint; all three are set here.
    val icon = AppIcons.okIcon
    Icon(
        imageVector = icon,
        contentDescription = "",
        modifier = Modifier.size( 100.dp),
        tint = AppTheme.colors.primary
    )
}
