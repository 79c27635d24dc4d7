package jp.co.valvilio.api.globalmall.utils;

import androidx.annotation.Nullable;

public class HtmlContentUtil {
    public static boolean isBlankHtml(@Nullable String html) {
        if (html == null) {
            return true;
        }
        int start = html.indexOf("<!--");

        while (start >= 0) {
            // The close marker is searched from the start of the whole string. If the first "-->"
            // comes before or overlaps the open marker, as in "<!-->", the loop stops and any
            // remaining comments stay.
            final int end = html.indexOf("-->");
            if (end < start + 4) {
                break;
            }
            html = html.substring(0, start) + html.substring(end + 3);
            start = html.indexOf("<!--");
        }
        // we also trim <br>
        html = html.replaceAll("\\\\n", ""); // remove \\n
        html = html.replaceAll("\n", ""); // remove \n
        html = html.replace("\u3000", ""); // remove ideographic space
        html = html.replace("\u00A0","");//remove non-breaking space "\u00A0"
        html = html.replace(" ", ""); // remove space " "
        html = html.replace("&nbsp;", ""); // remove "&nbsp;"
        html = html.replace("<br>", ""); //remove all "<br>"
        html = html.replace("<br/>", ""); //remove all "<br/>"
        html = html.replaceFirst("\\s++$", ""); // remove white space from back
        return html.isEmpty();
    }
}
