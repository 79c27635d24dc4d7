/*
 * Draws payment-screen rows in Compose: an expandable shipping or payment method row, a
 * WebView-based HTML renderer and a light-blue notice row. ShippingMethodRow takes a method's HTML
 * description and uses a regex to pull out its img src URLs, which ShippingIconRow loads as small
 * icons. It also strips the img tags and collapses whitespace to get the text shown when the row
 * is expanded. HtmlContent wraps an HTML fragment in a styled page and loads it into one
 * remembered WebView with JavaScript off, destroying that WebView when it leaves composition.
 */
package app.payment.ui

import android.util.Log
import android.webkit.WebView
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import theme.DividerColor
import theme.LightliBlue
import theme.Orange
import theme.PickledBluewood
import theme.PrimaryTextColor
import webview.urlloading.ActionHandler

@Composable
fun ShippingMethodRow(
    method: PaymentMethodUiModel,
    methodType: ItemStyle,
    isSelected: Boolean,
    radioTestTag: String,
    descriptionTag: String,
    expandedStartPadding: Float,
) {
    // Saved across recomposition and state restore; the key is method.id, so a row showing a
    // different method does not take over another method's saved flag.
    var isExpanded by rememberSaveable(key = method.id) { mutableStateOf(false) }

    // Custom shipping methods keep their description as it is
    val isCustomShipping =
        remember(method) {
            // True only for SHIPPING-style rows whose model is ShippingMethodUIData with
            // isCustomShipping set; any other model type or style counts as non-custom.
            methodType == ItemStyle.SHIPPING && method is ShippingMethodUIData && method.isCustomShipping
        }

    // Parse description images directly from HTML string
    val descriptionImages =
        remember(method.description, isCustomShipping) {
            // No images are shown for custom shipping methods
            if (isCustomShipping) {
                emptyList()
            } else {
                // Extract img tags and their src from the original HTML
                val regex = Regex("<img\\s+[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"'][^>]*?>")
                // Group 1 captures the quoted src value, so <img alt="x" src='a.png'> yields
                // a.png, while an img tag without a quoted src adds nothing to the list.
                val imageUrls =
                    regex
                        .findAll(method.description)
                        .map { matchResult -> matchResult.groupValues[1] }
                        .toList()

                // Runs only when the remember block recomputes, that is, when the description or
                // the custom flag changes, not on every recomposition.
                Log.d("PaymentShippingOptions", "Extracted ${imageUrls.size} image URLs: $imageUrls")

                if (imageUrls.isEmpty()) {
                    // Descriptions with no images are normal here, yet each still logs a warning
                    // with the full HTML.
                    Log.w("PaymentShippingOptions", "No images found in HTML: ${method.description}")
                }

                imageUrls
            }
        }

    // Process description to handle images when images should be displayed separately
    val processedDescription =
        remember(method.description, isCustomShipping) {
            // Example for a non-custom method: "Fast&nbsp;&nbsp;<img src='x'> delivery" loses the
            // tag, becomes "Fast   delivery" after the &nbsp; swap, and ends as "Fast delivery"
            // after collapsing and trimming.
            var desc = method.description
            if (!isCustomShipping) {
                // Remove all img tags and replace &nbsp; with regular spaces when we show images separately
                desc =
                    desc.replace(Regex("<img\\s+[^>]*?>"), "") // Remove actual img tags
                        .replace("&nbsp;", " ") // Convert &nbsp; to regular spaces
                        .replace(
                            Regex("\\s+"),
                            " ",
                        ).trim() // Replace multiple spaces with single space and trim
            }
            // Custom shipping descriptions come back untouched, with their img tags and &nbsp;
            // entities still in place.
            desc
        }

    // Controls both the header click and the chevron; a non-custom description made only of images
    // and spaces becomes empty, so that row cannot be expanded.
    val shouldShowDescription = processedDescription.isNotEmpty()

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .testTag(radioTestTag),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only selected rows get the 16dp-inset divider along their top edge.
        if (isSelected) {
            Divider(
                modifier = Modifier.padding(start = 16.dp),
                color = DividerColor,
                thickness = 1.dp,
            )
        }

        // Header row with name and expand/collapse indicator
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .then(if (shouldShowDescription) Modifier.clickable { isExpanded = !isExpanded } else Modifier)
                    .padding(16.dp),
        ) {
            // Weight 1 gives the name all the leftover width, which keeps the icons and chevron
            // pushed to the end.
            Text(
                modifier = Modifier.weight(1f),
                text = method.name,
                color = PrimaryTextColor,
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp,
            )

            // For custom methods descriptionImages is already empty, so ShippingIconRow would draw
            // nothing either way.
            if (!isCustomShipping) {
                ShippingIconRow(descriptionImages, methodType)
            }

            // The 16dp spacer matches the icon size, so the name keeps the same width whether or
            // not a chevron is shown.
            if (shouldShowDescription) {
                // show expand/collapse indicator
                Icon(
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    painter = painterResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    tint = Orange,
                )
            } else {
                // Reserve space for the chevron to prevent layout shifts
                Spacer(modifier = Modifier.size(16.dp))
            }
        }

        androidx.compose.animation.AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // AnimatedMethodItem gets the processed text rather than the raw HTML, together with
            // the start padding and test tag, and its Content() is composed with it as the
            // receiver.
            with(AnimatedMethodItem(expandedStartPadding, descriptionTag, processedDescription)) { Content() }
        }
    }
}

@Composable
fun HtmlContent(
    html: String,
    testTag: String,
) {
    // An empty string returns before any WebView is created; a blank but non-empty string
    // continues and shows errorText instead.
    if (html.isEmpty()) return
    val context = LocalContext.current
    val errorText = stringResource(R.string.payment_error)
    // Remembered so the WebView keeps one client instance across recompositions.
    val webViewClient = remember { ActionHandler(true) }

    val webView =
        remember {
            // Built once from the current context; with zoom disabled and a transparent
            // background, the composable's background shows through the page.
            WebView(context).apply {
                settings.setSupportZoom(false)
                this.webViewClient = webViewClient
                settings.javaScriptEnabled = false
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                // background transparency
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }

    // With Unit as the key, onDispose runs once, when HtmlContent leaves composition; loading
    // stops and child views are removed before destroy, after which the WebView must not be
    // touched.
    DisposableEffect(Unit) {
        onDispose {
            webView.stopLoading()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    // The factory returns the remembered WebView, so AndroidView always hosts that one instance;
    // update rebuilds and reloads the whole page when the state it reads changes, and with a null
    // base URL, relative image and link paths have no base to resolve against.
    AndroidView(
        factory = { webView },
        modifier = Modifier.fillMaxWidth().testTag(testTag),
        update = { view ->
            // Show the error text when there is nothing to render
            val content = html.ifBlank { errorText }

            val page =
                """
                <html>
                <head>
                  <meta name="viewport" content="width=device-width, initial-scale=1.0"/>
                  <style>
                    body {
                        margin: 0;
                        padding: 0;
                        background: transparent;
                        font-family: sans-serif;
                    }
                    img {
                        display: block;
                        margin: 0 auto;
                        max-width: 100%;
                        height: auto;
                        object-fit: contain;
                    }
                    a {
                        font-style: italic; /* links in italic */
                    }
                  </style>
                </head>
                <body>
                  $content
                </body>
                </html>
                """.trimIndent()

            view.loadDataWithBaseURL(
                null,
                page,
                "text/html",
                "UTF-8",
                null,
            )
        },
    )
}

/**
 * The caller's modifier comes first, followed by full width, a 4dp-rounded light-blue background
 * with a matching border, and the given test tag.
 */
@Composable
fun InfoText(
    text: String,
    modifier: Modifier,
    hardCodedTestTag: String,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(LightliBlue, RoundedCornerShape(4.dp))
                .border(
                    width = 1.dp,
                    color = LightliBlue,
                    shape = RoundedCornerShape(4.dp),
                ).testTag(hardCodedTestTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon sits 12dp from the start, and the text is padded 8dp from the icon and 12dp on
        // its other sides.
        Image(
            painter = painterResource(id = R.drawable.icon_information),
            contentDescription = "information icon",
            modifier =
                Modifier
                    .padding(start = 12.dp),
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            text = text,
            color = PickledBluewood,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Draws one Coil image per URL in list order, followed by a 4dp spacer.
 */
@Composable
fun ShippingIconRow(
    imageUrls: List<String>,
    methodType: ItemStyle,
) {
    // Returning early for an empty list also drops the trailing spacer, so the header leaves no
    // gap.
    if (imageUrls.isEmpty()) return

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read once and shared by every image request in this row.
        val context = LocalContext.current

        // Icons should look the same whether reserved or loaded
        imageUrls.forEachIndexed { index, imageUrl ->
            val lowerCasedName = methodType.name.lowercase()
            // For ItemStyle.SHIPPING this gives "shipping icon", the same text for every icon in
            // the row.
            val contentDescription = "$lowerCasedName icon"

            val request =
                ImageRequest
                    .Builder(context)
                    .data(imageUrl)
                    .build()
            // Every icon goes through the loader held by App.instance rather than one made per
            // image.
            val imageLoader = App.instance.imageLoader

            // The box is 36x24dp, and the end padding applied after the width leaves 32x24dp to
            // draw in; ContentScale.Fit scales each image to fit inside that area without
            // cropping, and the index in the log lines tells icons with the same style apart.
            AsyncImage(
                model = request,
                contentDescription = contentDescription,
                imageLoader = imageLoader,
                modifier =
                    Modifier
                        .height(24.dp)
                        .width(36.dp)
                        .padding(end = 4.dp),
                onSuccess = {
                    Log.d("PaymentShippingOptions", "Loaded $lowerCasedName icon $index: $imageUrl")
                },
                onError = {
                    Log.w("PaymentShippingOptions", "Failed to load $lowerCasedName icon $index: $imageUrl")
                },
                contentScale = ContentScale.Fit,
            )
        }

        // Separates the last icon from the chevron or from the reserved spacer.
        Spacer(
            modifier =
                Modifier
                    .width(4.dp),
        )
    }
}
