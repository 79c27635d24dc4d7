/*
 * Renders a shop's information as a column of label and value rows, with InfoRow skipping any row
 * whose value is empty. ShopDetails takes the first entry of each list field and the first
 * non-empty contact phone, and builds a multi-line address by filling a fixed template. Province
 * codes become display names through a map parsed once from a string array and kept in
 * AppHelper.params, state shared across calls. The phone row is underlined and dials through
 * DialPhoneAction when tapped.
 */
package shop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import testtag.testTagRoot
import app.ui.style.ColorPalette
import app.bookmark2.AppHelper
import com.valvilio.rakutenapi.model.common.Shop
import java.util.Collections
import java.util.HashMap
import com.valvilio.shopping.R

/**
 * Only the value text gets the clickable modifier when onClick is given; the label never reacts to
 * taps.
 */
@Composable
fun InfoRow(label: String, content: String, textColor: Color = Color.Black, textDecoration: TextDecoration? = null, onClick: (() -> Unit)? = null) {
    // Label and value are only shown when there is a value
    if (content.isNotEmpty()) {
        // The spacer belongs to each shown row, so hidden rows leave no gap.
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = label, color = ColorPalette.Palette05, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(
            text = content,
            modifier = if (onClick != null) {
                Modifier.clickable {
                    onClick()
                }
            } else {
                Modifier
            },
            color = textColor,
            fontSize = 14.sp,
            textDecoration = textDecoration,
        )
    }
}

@Composable
fun ShopDetails(shop: Shop, merchantName: String?, showCompanyName: Boolean, representative: String?) {
    val context = LocalContext.current
    Column(modifier = Modifier.testTagRoot().fillMaxWidth().padding(15.dp)) {
        Text(text = stringResource(R.string.shop_info_title), color = ColorPalette.Palette05, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // A null or empty merchantName hides this row even when showCompanyName is true.
        if (showCompanyName && merchantName?.isNotEmpty() == true) {
            InfoRow(label = stringResource(R.string.shop_info_screen__facebook_insider_title), content = merchantName)
        }
        InfoRow(label = stringResource(R.string.shop_info_screen__merchant_number), content = shop.companyRegistrationNumber ?: "")
        InfoRow(label = stringResource(R.string.text_header_phone), content = representative ?: "")
        InfoRow(label = stringResource(R.string.shop_info_screen__shop), content = shop.name?.value ?: "")
        // Only the first owner is shown; a null or empty list gives an empty value and hides the
        // row.
        InfoRow(label = stringResource(R.string.shop_info_screen__president), content = shop.shopOwners?.firstOrNull()?.value ?: "")
        // A null or empty address list makes customAddress an empty string, which hides the
        // address row.
        val address = shop.addresses?.firstOrNull()

        // Fills the address template with the first address and drops blank lines
        val customAddress = address?.let {
            val template = "{PostalCode}\n" +
                    "{Country}\n" +
                    "{Province}\n" +
                    "{City}\n" +
                    "{Address}"
            var format = template
            if (template.contains("{Address}")) {
                // The two address parts are joined with no separator, e.g. "1-2-3" and "Bldg 4"
                // give "1-2-3Bldg 4".
                val addressBuilder = StringBuilder()
                if (it.address1?.isNotEmpty() == true) {
                    addressBuilder.append(it.address1)
                }
                if (it.address2?.isNotEmpty() == true) {
                    addressBuilder.append(it.address2)
                }
                format = if (addressBuilder.isNotEmpty()) {
                    format.replace("{Address}", addressBuilder.toString())
                } else {
                    format.replace("{Address}", "")
                }
            }
            if (template.contains("{Address 1}")) {
                format = format.replace("{Address 1}", it.address1 ?: "")
            }
            if (template.contains("{Address 2}")) {
                format = format.replace("{Address 2}", it.address2 ?: "")
            }
            if (template.contains("{PostalCode}")) {
                // Null fields become empty strings, leaving blank lines that the regex below
                // removes.
                format = format.replace("{PostalCode}", it.postalCode ?: "")
            }
            if (template.contains("{City}")) {
                format = format.replace("{City}", it.city ?: "")
            }
            if (template.contains("{Province}")) {
                val province = it.province
                var provinceName = ""
                if (province?.isNotEmpty() == true) {
                    provinceName = province

                    // Prefecture codes map to display names, loaded once from resources
                    if (AppHelper.params == null) {
                        // Each entry is split at its first '|' only, into code and name, so a name
                        // may itself contain '|'; a repeated code keeps its last name.
                        val array =
                            context.resources.getStringArray(R.array.array_prefecture_code)
                        val map: MutableMap<String, String> = HashMap()
                        for (item in array) {
                            val array = item.split("\\|".toRegex(), limit = 2).toTypedArray()
                            map[array[0]] = array[1]
                        }
                        AppHelper.params = Collections.unmodifiableMap(map)
                    }
                    // A code missing from the map, or mapped to an empty name, shows the raw
                    // province value unchanged.
                    val nameMatch = AppHelper.params?.get(provinceName)
                    if (nameMatch?.isNotEmpty() == true) {
                        provinceName = nameMatch
                    }

                }
                format = format.replace("{Province}", provinceName ?: "")
            }
            if (template.contains("{Country}")) {
                // Country is always empty here, so its template line is always dropped.
                val country = ""
                format = format.replace("{Country}", country)
            }
            format = if (format.isNotEmpty()) {
                // In multiline mode, lines holding only spaces or tabs plus their line break are
                // removed, e.g. "100-0001\n\nTokyo\nChiyoda\n1-1" becomes
                // "100-0001\nTokyo\nChiyoda\n1-1"; a blank last line has no break after it, so the
                // break before it stays.
                format.replace("(?m)^[ \t]*\r?\n".toRegex(), "")
            } else {
                format
            }
            format
        } ?: ""

        InfoRow(label = stringResource(R.string.list_common_view_adapter__sdk_shop_address), content = customAddress)
        // The same first non-empty phone is looked up for the content and the dial action, so the
        // number shown is the number dialed; with no such phone, onClick is null and the row is
        // hidden.
        InfoRow(
            label = stringResource(R.string.inquiry_form__phone_number),
            content = shop.contactPhones?.firstOrNull { !it.phoneNumber.isNullOrEmpty() }?.phoneNumber ?: "",
            textColor = ColorPalette.Palette04,
            textDecoration = TextDecoration.Underline,
            onClick = if (shop.contactPhones?.firstOrNull { !it.phoneNumber.isNullOrEmpty() }?.phoneNumber?.isNotEmpty() == true) {
                DialPhoneAction(context, shop.contactPhones?.firstOrNull { !it.phoneNumber.isNullOrEmpty() }?.phoneNumber ?: "")
            } else {
                null
            },
        )
        // The first fax is used even if its number is empty, in which case the row is hidden
        // rather than falling back to a later fax.
        InfoRow(label = stringResource(R.string.text_header_fax), content = shop.contactFaxs?.firstOrNull()?.faxNumber ?: "")
    }
}
