/*
 * Builder holds one pending piece of text with its span; append and create each flush that piece
 * into the SpannableStringBuilder, so a setter called after append applies to the piece just
 * added.
 */
package com.elviren.app.locator.MyUtils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 富文本拼接. Each span setter applies to the piece added last:
 * <pre>
 * SpannableStringUtils.getBuilder("Read the ").append("privacy policy").setClickSpan(span).create();
 * </pre>
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * Makes the current piece clickable; its TextView needs LinkMovementMethod.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            if (text == null) {
                return;
            }
            // The start is taken before appending, so the span covers exactly the new piece: "Read
            // the " is 9 characters, so "privacy policy" spans 9 to 23.
            int start = builder.length();
            builder.append(text);
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Clearing both stops the piece from being appended again by a later create and keeps
            // its span off the next piece.
            text = null;
            clickSpan = null;
        }
    }
}
