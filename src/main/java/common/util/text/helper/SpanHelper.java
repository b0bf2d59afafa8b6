package common.util.text.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds the text blocks of the settings dialogs and the store links.
 */
public final class SpanHelper {
    private SpanHelper() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Sets the style span on the text from start to its end and gives the size span for the
     * caller to set on the same text.
     */
    public static RelativeSizeSpan applyRelativeSize(Spannable text, StyleSpan style, int start,
            int flags, float factor) {
        text.setSpan(style, start, text.length(), flags);
        return new RelativeSizeSpan(factor);
    }

    /**
     * Sets the alignment span on the text from start to its end and gives the next block, the
     * new text.
     */
    public static SpannableString appendText(Spannable text, Object alignment, int start,
            int flags, String next) {
        text.setSpan(alignment, start, text.length(), flags);
        return new SpannableString(next);
    }
}
