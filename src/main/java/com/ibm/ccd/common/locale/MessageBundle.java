package com.ibm.ccd.common.locale;

/**
 * The kinds of text kept in the message file. An *_IMAGE_* id's text is the image's path when it
 * starts with "/", and otherwise the label that stands for it (e.g. "New" for a button).
 */
public class MessageBundle {

    /** An image of the message file: an img tag for a path, the label itself for a label. */
    public static class Image {

        /** A blank image, shown sized in place of an image that has no file. */
        private static final String BLANK_IMAGE = "/images/newlook/spacer.gif";

        private final String text;
        private final String name;

        public Image(String text, String name) {
            this.text = text;
            this.name = name;
        }

        /** The label, or "" for an image that has a path. */
        public String getAlt() {
            return text.startsWith("/") ? "" : text;
        }

        /** The image's path, or a blank image for a label. */
        public String getSrc() {
            return text.startsWith("/") ? text : BLANK_IMAGE;
        }

        public String toString() {
            return toString(-1, -1, null);
        }

        /** The img tag with the width, height (each when not negative) and align given. */
        public String toString(int width, int height, String align) {
            if (!text.startsWith("/")) {
                return text;
            }
            StringBuffer sb = new StringBuffer("<img src=\"").append(text).append("\" border=\"0\"");
            if (name != null) {
                sb.append(" name=\"").append(name).append("\"");
            }
            if (width >= 0) {
                sb.append(" width=\"").append(width).append("\"");
            }
            if (height >= 0) {
                sb.append(" height=\"").append(height).append("\"");
            }
            if (align != null) {
                sb.append(" align=\"").append(align).append("\"");
            }
            return sb.append(">").toString();
        }
    }
}
