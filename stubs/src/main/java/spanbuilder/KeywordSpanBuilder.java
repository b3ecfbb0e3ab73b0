/*
 * Stand-in for a span builder library (not identified, not served by the Maven registry): KeywordSpanBuilder
 * collects keywords (addKeyword), a click listener (setOnKeywordClickListener), then sets the marked text on the
 * view (apply).
 */
package spanbuilder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KeywordSpanBuilder {

    private final TextView textView;
    private final String text;
    private final List<Keyword> keywords = new ArrayList<>();
    private OnKeywordClickListener listener;

    KeywordSpanBuilder(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public KeywordSpanBuilder addKeyword(Keyword keyword) {
        keywords.add(keyword);
        return this;
    }

    public KeywordSpanBuilder setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void apply() {
        SpannableString spannable = new SpannableString(text);
        boolean anyClickable = false;
        for (Keyword keyword : keywords) {
            if (keyword.text.isEmpty()) {
                continue;
            }
            int start = text.indexOf(keyword.text);
            while (start >= 0) {
                int end = start + keyword.text.length();
                if (keyword.style == Keyword.Style.COLOR) {
                    spannable.setSpan(new ForegroundColorSpan(keyword.color), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (keyword.clickable) {
                    anyClickable = true;
                    spannable.setSpan(new KeywordSpan(keyword), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = text.indexOf(keyword.text, end);
            }
        }
        textView.setText(spannable);
        if (anyClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // no grey block behind a tapped keyword
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private class KeywordSpan extends ClickableSpan {
        private final Keyword keyword;

        KeywordSpan(Keyword keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onKeywordClick(keyword.text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(keyword.color);
            ds.setUnderlineText(keyword.underline);
        }
    }
}
