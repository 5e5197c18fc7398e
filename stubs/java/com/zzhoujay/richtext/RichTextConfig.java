// Stand-in for RichText (com.zzhoujay.richtext.RichTextConfig): the settings of one render.
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {
    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;
        private Object tag;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Ties the render to a tag, usually the activity, for RichText.clear(tag). */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(source, textView);
            if (tag != null) {
                RichText.bind(tag, richText);
            }
            return richText;
        }
    }
}
