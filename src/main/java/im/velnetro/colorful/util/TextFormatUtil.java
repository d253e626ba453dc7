package im.velnetro.colorful.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Texts of feeds and chats as they are shown: web addresses as links, the reposted sender's name as
 * a link to the sender, and the HTML of link messages.
 */
public class TextFormatUtil {

	/**
	 * The reposted sender as the repost line starts with it: "@name:".
	 */
	public static String formatName(String name) {
		return "@" + name + ":";
	}

	public static String joinNameAndText(String name, String text) {
		return text == null ? name : name + text;
	}

	/**
	 * The text, with the first place of the name made a link that opens the sender's page.
	 */
	public static Spannable linkName(String text, String name, final long senderId) {
		SpannableString spannable = toSpannable(text);
		int start = name == null ? -1 : text.indexOf(name);
		if (start >= 0) {
			spannable.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					AppHelper.openPersonalPage(widget.getContext(), senderId);
				}
			}, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * The text with its web addresses as links.
	 */
	public static SpannableString toSpannable(String text) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Linkify.addLinks(spannable, Linkify.WEB_URLS);
		return spannable;
	}

	/**
	 * The text with its web addresses as links in the given colour.
	 */
	public static Spanned toSpanned(String text, int colorResId) {
		return colorLinks(toSpannable(text), ColorfulApplication.getAppContext(), colorResId);
	}

	/**
	 * A link message (HTML) with its links in the given colour.
	 */
	public static Spanned toLinkSpanned(String html, Context context, int colorResId) {
		return colorLinks(new SpannableString(Html.fromHtml(html == null ? "" : html)), context, colorResId);
	}

	/**
	 * A link message (HTML) as plain text.
	 */
	public static String formatDisplayText(String html) {
		return html == null ? "" : Html.fromHtml(html).toString();
	}

	private static Spanned colorLinks(SpannableString spannable, Context context, int colorResId) {
		int color = context.getResources().getColor(colorResId);
		for (URLSpan link : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
			spannable.setSpan(new ForegroundColorSpan(color), spannable.getSpanStart(link), spannable.getSpanEnd(link),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
