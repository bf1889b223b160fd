/*
 * The factory hands ComposeView a (Composer, Int) function that composes SettingsScreen with the
 * theme read from the fragment's prefs. SettingsScreen builds a palette from that theme, paints
 * the fragment's root view with its background and provides the palette and text colour as
 * composition locals. The page shown is chosen by the value of fragment.screen, a MutableState
 * shared by the sub-page rows and the back headers, each of which is given a ScreenCategorySetter
 * on that same state. Enum settings go through picker, which pairs savedValue with a
 * SettingsOptionHandler.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mlauncher.R
import com.github.codeworkscreativehub.mlauncher.ui.SettingsFragment

/** Kind 0: the settings screen's Compose content, drawn in the theme saved under APP_THEME. */
class ComposeContentFactory(val fragment: SettingsFragment, val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The theme is read from prefs each time this lambda composes; the factory itself stores no
     * theme.
     */
    private val content: @Composable () -> Unit = { SettingsScreen(fragment, savedValue(fragment.prefs, "APP_THEME", AppTheme.System)) }

    /**
     * The unchecked cast lets the parameterless composable lambda run with the composer and change
     * flags passed straight through.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** The saved enum value under key, or fallback when none (or an unknown name) is saved. */
fun <T : Enum<T>> savedValue(prefs: AppInfo, key: String, fallback: T): T =
    fallback.declaringJavaClass.enumConstants!!.firstOrNull { it.name == prefs.preferences.getString(key, null) } ?: fallback

/**
 * The palette comes from the theme argument; SettingsScreen itself never reads APP_THEME.
 */
@Composable
fun SettingsScreen(fragment: SettingsFragment, theme: AppTheme) {
    val palette = ColorPalette.of(theme)
    // SideEffect runs after each successful composition, so the view outside Compose is repainted
    // whenever the palette changes.
    SideEffect { fragment.holder.getRoot().setBackgroundColor(palette.background.toArgb()) }
    // Rows below read the palette and the primary text colour through these locals rather than
    // through parameters.
    CompositionLocalProvider(
        ThemeLocals.LOCAL_PALETTE provides palette,
        ThemeLocals.LOCAL_CONTENT_COLORS provides ContentColors(palette.primaryText),
    ) {
        // Reading screen.value during composition means any write to this state recomposes the
        // column and switches the page.
        val screen = fragment.screen
        // The Column stays at the same call site for every page, so one remembered scroll state is
        // kept across page switches.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
            // Each page: a header whose back icon returns to main, then its rows. Open n / back n+1 (ScreenCategorySetter).
            when (screen.value) {
                "main" -> mainPage(fragment, screen)
                "gestures" -> backHeader(stringResource(R.string.settings_gestures), ScreenCategorySetter(screen, 2)::invoke)
                "notes" -> {
                    backHeader(stringResource(R.string.settings_notes), ScreenCategorySetter(screen, 4)::invoke)
                    notesValues(fragment)
                }
                "advanced" -> {
                    backHeader(stringResource(R.string.settings_advanced), ScreenCategorySetter(screen, 9)::invoke)
                    // Each row runs DeferredSettingsAction(host, code): theme 2-4 and 1, all settings 5-7, word list 9, 0 and 8.
                    val host = AdvancedSettingsHost(fragment.requireContext(), fragment.requireActivity())
                    // Rows appear in list order, so the codes are not in display order; each row
                    // gets its own DeferredSettingsAction sharing this one host.
                    for ((title, code) in listOf(
                        R.string.advanced_theme_backup to 2, R.string.advanced_theme_restore to 3,
                        R.string.advanced_settings_theme_clear_title to 4, R.string.advanced_themes_help to 1,
                        R.string.advanced_full_backup to 5, R.string.advanced_full_restore to 6,
                        R.string.advanced_settings_backup_restore_clear_title to 7, R.string.advanced_words_restore to 9,
                        R.string.advanced_settings_wotd_clear_title to 0, R.string.advanced_words_help to 8,
                    )) settingsItem(stringResource(title), iconRes = R.drawable.ic_settings, onClick = DeferredSettingsAction(host, code)::invoke)
                    // Checked when this branch first composes and then held by remember; leaving
                    // the page drops it, so coming back checks the default home app again.
                    val defaultLauncher = remember { mutableStateOf<Any>(isDefaultHome(fragment.requireContext())) }
                    // The state is typed Any, so its value is cast back to Boolean; the toggle
                    // hands the state itself to toggleDefaultLauncher.
                    switchRow(stringResource(R.string.advanced_settings_set_as_default_launcher), fragment.prefs.getSize("TEXT_SIZE_SETTINGS").sp, checked = defaultLauncher.value as Boolean,
                        onToggle = { fragment.toggleDefaultLauncher(fragment.requireContext(), defaultLauncher) })
                }
                "expert" -> backHeader(stringResource(R.string.settings_expert), ScreenCategorySetter(screen, 11)::invoke)
                "about" -> {
                    // The about page has no rows of its own after the version row; the device info
                    // row is added here after it.
                    aboutPage(screen)
                    deviceInfoRow(fragment)
                }
                "features" -> {
                    backHeader(stringResource(R.string.settings_features), ScreenCategorySetter(screen, 19)::invoke)
                    // The kind given to a picker is what its SettingsOptionHandler receives:
                    // search engine 4, theme 2, font 3, icon source 1, language 0.
                    picker(fragment, stringResource(R.string.settings_search_engine), "SEARCH_ENGINE", SearchEngine.Google, 4)
                    featureValues(fragment)
                }
                else -> {
                    // Any screen value not matched above, not just the look-and-feel one, lands on
                    // this page.
                    backHeader(stringResource(R.string.settings_look_feel), ScreenCategorySetter(screen, 20)::invoke)
                    labelRow(stringResource(R.string.settings_look_feel), textSize = 14.sp)
                    picker(fragment, stringResource(R.string.settings_theme), "APP_THEME", AppTheme.System, 2)
                    picker(fragment, stringResource(R.string.settings_font), "LAUNCHER_FONT", LauncherFont.System, 3)
                    picker(fragment, stringResource(R.string.settings_icon_source), "ICON_PACK_TYPE", IconSource.System, 1)
                    lookFeelValues(fragment)
                }
            }
        }
    }
}

/**
 * The top page: title, language picker, a favourites row, then one row per sub-page.
 */
@Composable
private fun mainPage(fragment: SettingsFragment, screen: MutableState<Any>) {
    fontText(stringResource(R.string.settings_title), Modifier.padding(16.dp), 24.sp)
    picker(fragment, stringResource(R.string.settings_language), "APP_LANGUAGE", AppLanguage.System, 0)
    // Unlike the other rows, this one leaves the Compose screen by navigating the fragment's
    // NavController to the favourites destination.
    settingsItem(stringResource(R.string.favorite_apps), iconRes = R.drawable.ic_settings, onClick = {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.favoriteFragment) })
    // Open and back codes per page, as passed here and in the headers: features 18/19, look and
    // feel 21/20, gestures 1/2, notes 3/4, advanced 8/9, about 15/16.
    page(stringResource(R.string.settings_features), ScreenCategorySetter(screen, 18))
    page(stringResource(R.string.settings_look_feel), ScreenCategorySetter(screen, 21))
    page(stringResource(R.string.settings_gestures), ScreenCategorySetter(screen, 1))
    page(stringResource(R.string.settings_notes), ScreenCategorySetter(screen, 3))
    page(stringResource(R.string.settings_advanced), ScreenCategorySetter(screen, 8))
    page(stringResource(R.string.settings_about), ScreenCategorySetter(screen, 15))
}

/**
 * Only the setter's invoke is passed as the click, so the setter is built on each composition but
 * acts only on a tap.
 */
@Composable
private fun page(title: String, open: ScreenCategorySetter) = settingsItem(title, iconRes = R.drawable.ic_settings, onClick = open::invoke)

/** The about page; five taps on the version row open the expert page. */
@Composable
private fun aboutPage(screen: MutableState<Any>) {
    backHeader(stringResource(R.string.settings_about), ScreenCategorySetter(screen, 16)::invoke)
    appHeader(stringResource(R.string.app_name), stringResource(R.string.settings_about_subtitle))
    // The version text is fixed; a plain tap does nothing, and onMultiTap acts only when the tap
    // count it receives equals 5.
    settingsItem(
        stringResource(R.string.settings_version), "1.0", R.drawable.ic_settings, onClick = {},
        onMultiTap = { taps -> if (taps == 5) ScreenCategorySetter(screen, 10).invoke() }, multiTapEnabled = true,
    )
}

/** A row showing the saved value; a tap opens a list of the values, and the pick goes to SettingsOptionHandler(kind). */
@Composable
private fun <T : Enum<T>> picker(fragment: SettingsFragment, title: String, key: String, fallback: T, kind: Int) {
    // remember keeps the first value read, so afterwards the row changes only through this state,
    // which the handler is given.
    val state = remember { mutableStateOf<Any>(savedValue(fragment.prefs, key, fallback)) }
    // All constants of the enum, in declaration order, taken from the fallback's class.
    val values = fallback.declaringJavaClass.enumConstants!!.toList()
    // Labels are the constant names, so for AppTheme the dialog lists "System", "Dark", "Light",
    // and labels[i] always matches values[i].
    val labels = ArrayList(values.map { it.name })
    // A new handler is built on each composition, sharing these labels, values and this state.
    val handler = SettingsOptionHandler(labels, values, fragment, state, kind)
    // Read here because a composition local cannot be read inside the click lambda.
    val context = LocalContext.current
    // The subtitle is the current constant's name; a pick passes the chosen label string, not the
    // enum, to the handler.
    settingsItem(title, (state.value as Enum<*>).name, R.drawable.ic_settings, onClick = {
        AlertDialog.Builder(context).setTitle(title).setItems(labels.toTypedArray()) { _, which -> handler.invoke(labels[which]) }.show()
    })
}
