package com.ibm.ccd.common.locale;

/**
 * The kinds of texts kept for ResourceList ids besides plain messages.
 */
public class MessageBundle
{
    /**
     * The image of an *_IMAGE_* id (ctx.getImage): an img tag, or the label that stands for the
     * image. toString() gives its HTML.
     */
    public static class Image
    {
        private final String html;

        public Image(String html)
        {
            this.html = html;
        }

        public String toString()
        {
            return html;
        }
    }
}
