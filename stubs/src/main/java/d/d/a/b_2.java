/*
 * Stand-in for the span builder library behind the shrunk package d.d.a (not identified, not served by the Maven
 * registry): b_2 collects keywords (a), a click listener (d), then sets the marked text on the view (b).
 */
package d.d.a;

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

public class b_2 {

    private final TextView textView;
    private final String text;
    private final List<a_2> keywords = new ArrayList<>();
    private c_2 listener;

    b_2(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public b_2 a(a_2 keyword) {
        keywords.add(keyword);
        return this;
    }

    public b_2 d(c_2 listener) {
        this.listener = listener;
        return this;
    }

    public void b() {
        SpannableString spannable = new SpannableString(text);
        boolean anyClickable = false;
        for (a_2 keyword : keywords) {
            if (keyword.text.isEmpty()) {
                continue;
            }
            int start = text.indexOf(keyword.text);
            while (start >= 0) {
                int end = start + keyword.text.length();
                if (keyword.type == a_2.a_3.COLOR) {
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
            textView.setHighlightColor(0);
        }
    }

    private class KeywordSpan extends ClickableSpan {
        private final a_2 keyword;

        KeywordSpan(a_2 keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.a(keyword.text);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(keyword.color);
            ds.setUnderlineText(keyword.underline);
        }
    }
}
