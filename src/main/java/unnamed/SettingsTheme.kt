package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The settings screens' colours. */
class ColorPalette(val primaryText: Color, val secondaryText: Color, val accent: Color, val background: Color) {
    companion object {
        /** Light is dark text on white; Dark and System are light text on black. */
        fun of(theme: AppTheme): ColorPalette = when (theme) {
            AppTheme.Light -> ColorPalette(Color.Black, Color.DarkGray, Color(0xFF2E8B57), Color.White)
            else -> ColorPalette(Color.White, Color.LightGray, Color(0xFF4CAF73), Color.Black)
        }
    }
}

/** The colours of icons in the settings screens. */
class ContentColors(val iconTint: Color)

object ThemeLocals {
    val LOCAL_PALETTE = staticCompositionLocalOf { ColorPalette.of(AppTheme.System) }
    val LOCAL_CONTENT_COLORS = staticCompositionLocalOf { ContentColors(Color.White) }
}
