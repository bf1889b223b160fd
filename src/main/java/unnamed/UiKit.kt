/*
 * Builds the settings screens from Compose pieces: text, HTML text with links, a switch, setting
 * rows, headers and labels. Every piece of text goes through fontText, which loads the chosen
 * typeface once per call site and lays colour, size and weight over an optional base style.
 * htmlText turns HTML into an AnnotatedString with link spans, keeps the latest text layout, and
 * maps a tap position to a character offset for its handler. titleWithDetails and appHeader render
 * their details through htmlText. backHeader opens its own restart group and registers a
 * PropertySetAction built on BackHeaderTarget, whose setProperty unpacks the packed colour and
 * size and calls backHeader again.
 */
package unnamed

import android.text.Html
import android.text.style.URLSpan
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mlauncher.R

// The launcher's settings UI kit.

/** Text (String or AnnotatedString) in the font the user chose (LAUNCHER_FONT). */
@Composable
fun fontText(
    text: Any,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    color: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    fontWeight: FontWeight? = null,
    style: TextStyle? = null,
    textAlign: TextAlign? = null,
    onTextLayout: ((TextLayoutResult) -> Any?)? = null,
) {
    val context = LocalContext.current
    // Remembered with no key, so the typeface is loaded on the first composition of this call site
    // and then kept; a null typeface leaves family null, and merge then keeps the style's own
    // family or the default.
    val typeface = remember { FontLoader.loadTypeface(context) }
    val family = remember(typeface) { typeface?.let { FontFamily(Typeface(it)) } }
    // merge lets only the specified values of the second style override the base, so a default 16
    // sp from a caller replaces a size in style, but an unspecified size or colour leaves the
    // base's value.
    val merged = (style ?: TextStyle()).merge(TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = family))
    // Only AnnotatedString text gets onTextLayout; any type other than String or AnnotatedString
    // throws IllegalStateException from error().
    when (text) {
        is String -> Text(text, modifier, style = merged, textAlign = textAlign)
        is AnnotatedString -> Text(text, modifier, style = merged, textAlign = textAlign, onTextLayout = { onTextLayout?.invoke(it) })
        else -> error("FontText supports only String or AnnotatedString")
    }
}

/** HTML text whose links are underlined in the text colour and open on tap. */
@Composable
fun htmlText(html: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val context = LocalContext.current
    // Parsed again only when html changes; flag 0 is FROM_HTML_MODE_LEGACY.
    val spanned = remember(html) { Html.fromHtml(html, 0) }
    val styled = buildAnnotatedString {
        // The plain text has the same characters as spanned, so the span start and end offsets
        // index the same positions in the AnnotatedString.
        append(spanned.toString())
        // Underline each link and attach its URL as an annotation
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            addStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline), start, end)
            // The URL annotation covers exactly the underlined range, so a lookup by any character
            // offset inside the link text finds it.
            addStringAnnotation("URL", span.url, start, end)
        }
    }
    // Starts null, so a tap before the first layout is dropped by the null check in onTap.
    val layoutResult: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }
    // Rebuilt when the styled text or context changes; pointerInput is keyed on the handler, so
    // the tap detector restarts with the new handler.
    val handler = remember(styled, context) { SettingsRowCallback(layoutResult, styled, context, 4) }
    val tapModifier = modifier.pointerInput(handler) {
        detectTapGestures(onTap = { position -> layoutResult.value?.let { handler.invoke(it.getOffsetForPosition(position)) } })
    }
    val onLayout = remember { ValueTransform(layoutResult, 2) }
    // Colour and size travel in the style while the direct arguments are unspecified, so
    // fontText's merge leaves them as given here.
    fontText(styled, tapModifier, TextUnit.Unspecified, Color.Unspecified, style = TextStyle(color = color, fontSize = fontSize), onTextLayout = onLayout)
}

/** The launcher's switch: a gradient track and a white thumb. */
@Composable
fun toggleSwitch(checked: Boolean, modifier: Modifier = Modifier) {
    // The thumb slides between 2 dp and 16 dp from the left edge: with a 32 dp track and a 14 dp
    // thumb, 16 + 14 = 30 leaves the same 2 dp on the right when on as on the left when off.
    val offset by animateDpAsState(if (checked) 16.dp else 2.dp, label = "toggle")
    val colors = if (checked) listOf(Color(0xFF4CAF73), Color(0xFF2E8B57)) else listOf(Color(0xFFD6D6D6), Color(0xFFD6D6D6))
    // CenterStart centres the 14 dp thumb vertically in the 18 dp track, 2 dp above and below.
    Box(
        modifier.size(32.dp, 18.dp).clip(RoundedCornerShape(8.dp)).background(Brush.horizontalGradient(colors)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            Modifier.offset(x = offset).size(14.dp).clip(CircleShape).background(Color.White)
                .border(1.dp, SolidColor(Color.Black.copy(alpha = 0.15f)), CircleShape)
        )
    }
}

/** A label and a switch showing checked (the caller's state); a tap calls onToggle with the flipped value. */
@Composable
fun switchRow(
    label: String,
    textSize: TextUnit,
    textColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // clickable comes before padding, so the padding is part of the tap area. onToggle gets
    // !checked, and the switch changes only when the caller passes the new value back in.
    Row(
        Modifier.fillMaxWidth().clickable { onToggle(!checked) }.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all free width and pushes the switch to the row's end.
        fontText(label, Modifier.weight(1f).wrapContentWidth(Alignment.Start), textSize, textColor, textAlign = TextAlign.Start)
        toggleSwitch(checked)
    }
}

/** A settings row: icon, title and optional description. With multiTapEnabled, tapCount taps within tapWindow ms fire onMultiTap. */
@Composable
fun settingsItem(
    title: String,
    description: String? = null,
    iconRes: Int,
    onClick: () -> Unit,
    onMultiTap: (Int) -> Unit = {},
    multiTapEnabled: Boolean = false,
    titleSize: TextUnit = TextUnit.Unspecified,
    descriptionSize: TextUnit = TextUnit.Unspecified,
    titleColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    descriptionColor: Color = ThemeLocals.LOCAL_PALETTE.current.secondaryText,
    iconSize: Dp = 24.dp,
    tapCount: Int = 5,
    tapWindow: Long = 2000L,
) {
    val scope = rememberCoroutineScope()
    // Remembered with no key, so the last tap time, the count and the pending job survive
    // recompositions and handler rebuilds.
    val counter = remember { TapCounter() }
    // Rebuilt when multiTapEnabled, onClick or onMultiTap change; each rebuild shares the same
    // counter and coroutine scope.
    val handler = remember(multiTapEnabled, onClick, onMultiTap) {
        ThrottledAction(multiTapEnabled, onClick, counter, tapWindow, tapCount, onMultiTap, scope)
    }
    Row(
        Modifier.fillMaxWidth().clickable { handler.invoke() }.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), title, Modifier.size(iconSize))
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // An unspecified titleSize falls back to the size stored under TEXT_SIZE_SETTINGS,
            // read on every composition; an unspecified descriptionSize falls back to 12 sp.
            fontText(title, Modifier, if (titleSize != TextUnit.Unspecified) titleSize else AppInfo(LocalContext.current).getSize("TEXT_SIZE_SETTINGS").sp, titleColor, FontWeight.SemiBold)
            if (description != null) {
                Spacer(Modifier.height(1.dp))
                fontText(description, Modifier.wrapContentWidth(), if (descriptionSize != TextUnit.Unspecified) descriptionSize else 12.sp, descriptionColor)
            }
        }
    }
}

/** A clickable title over a subtitle 1/1.3 its size. */
@Composable
fun titleSubtitle(
    title: String,
    subtitle: String,
    textSize: TextUnit,
    titleColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    subtitleColor: Color = ThemeLocals.LOCAL_PALETTE.current.secondaryText,
    onClick: () -> Unit,
) {
    // Here padding comes before clickable, so the 16 dp and 4 dp margins lie outside the tap area.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        fontText(title, Modifier, textSize, titleColor)
        // Example: a 13 sp title gives a 13 / 1.3 = 10 sp subtitle.
        fontText(subtitle, Modifier, (textSize.value / 1.3f).sp, subtitleColor)
    }
}

/** What a back header's restart (PropertySetAction) calls again: backHeader with its colour and size packed in longs. */
interface PropertyTarget {
    @Composable
    fun setProperty(name: String, option: () -> Unit, scale: Float, startTime: Long, duration: Long)
}

/**
 * Unpacks the longs: startTime's bits become the Color value, and the low 32 bits of duration are
 * the float bits of the sp size. Example: 18 sp packs as 0x1_4190_0000; toInt drops bit 32 and
 * leaves 0x41900000, which is 18f.
 */
object BackHeaderTarget : PropertyTarget {
    @Composable
    @NonRestartableComposable
    override fun setProperty(name: String, option: () -> Unit, scale: Float, startTime: Long, duration: Long) =
        backHeader(name, option, scale.dp, Color(startTime.toULong()), Float.fromBits(duration.toInt()).sp)
}

/** A page header: a back icon (tap = onBack) and a SemiBold title. */
@Composable
@NonRestartableComposable
fun backHeader(
    title: String,
    onBack: () -> Unit,
    iconSize: Dp = 24.dp,
    color: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    fontSize: TextUnit = 18.sp,
) {
    // Opens a restart group so this call can be recomposed on its own; endRestartGroup below
    // closes it after the content.
    currentComposer.startRestartGroup(-1512958870)
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The back icon takes the theme's iconTint, not the title colour, and only the icon
        // responds to taps.
        Image(
            painterResource(R.drawable.ic_back), title, Modifier.size(iconSize).clickable(onClick = onBack),
            colorFilter = ColorFilter.tint(ThemeLocals.LOCAL_CONTENT_COLORS.current.iconTint),
        )
        Spacer(Modifier.width(12.dp))
        fontText(title, Modifier.weight(1f), fontSize, color, FontWeight.SemiBold)
    }
    // Recomposed alone through PropertySetAction (sp packed as 0x1_0000_0000 | float bits).
    val restart = PropertySetAction(BackHeaderTarget, title, onBack, iconSize.value, color.value.toLong(),
        0x1_0000_0000L or (fontSize.value.toRawBits().toLong() and 0xFFFFFFFFL), 0)
    // endRestartGroup returns null when the group needs no restart scope, and then nothing is
    // registered; otherwise Compose recomposes this header by calling restart with the composer
    // and change flags.
    currentComposer.endRestartGroup()?.updateScope { composer, changed -> restart.invoke(composer, changed) }
}

/** A section label in the accent colour. */
@Composable
fun labelRow(text: String, modifier: Modifier = Modifier, textSize: TextUnit, onClick: () -> Unit = {}) {
    val color = ThemeLocals.LOCAL_PALETTE.current.accent
    Box(modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
        // Only the text is clickable, not the padded full-width box; the default onClick does
        // nothing.
        fontText(text, Modifier.clickable(onClick = onClick), textSize, color)
    }
}

/** A title followed by HTML details, stacked or side by side. */
@Composable
fun titleWithDetails(
    title: String,
    details: List<String>,
    titleSize: TextUnit,
    detailSize: TextUnit = 12.sp,
    titleColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    detailColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    stacked: Boolean = true,
) {
    // The title is centred; with an empty details list, only the title is shown.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        fontText(title, Modifier, titleSize, titleColor, FontWeight.SemiBold)
        // When stacked, each detail gets its own line after a 4 dp gap; otherwise all details
        // share one centred row with 4 dp of padding on each side.
        if (stacked) {
            for (detail in details) {
                Spacer(Modifier.height(4.dp))
                htmlText(detail, detailColor, detailSize, Modifier.padding(vertical = 2.dp))
            }
        } else {
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                for (detail in details) htmlText(detail, detailColor, detailSize, Modifier.padding(horizontal = 4.dp))
            }
        }
    }
}

/** The launcher icon (optionally clickable), a title and an optional HTML subtitle. */
@Composable
fun appHeader(
    title: String,
    subtitle: String? = null,
    iconSize: Dp = 96.dp,
    titleSize: TextUnit = 18.sp,
    subtitleSize: TextUnit = 12.sp,
    textColor: Color = ThemeLocals.LOCAL_PALETTE.current.primaryText,
    onIconClick: (() -> Unit)? = null,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // padding after size keeps the icon's box at iconSize and draws the image inside it: 96 dp
        // minus 8 dp on each side leaves 80 dp.
        val icon = Modifier.size(iconSize).padding(8.dp)
        // The icon gets clickable, with its ripple and focus, only when onIconClick is given.
        Image(painterResource(R.drawable.app_launcher), title, if (onIconClick != null) icon.clickable(onClick = onIconClick) else icon)
        fontText(title, Modifier, titleSize, textColor, FontWeight.SemiBold)
        if (subtitle != null) {
            Spacer(Modifier.height(2.dp))
            // The subtitle is parsed as HTML, so its links are underlined in textColor.
            htmlText(subtitle, textColor, subtitleSize)
        }
    }
}
