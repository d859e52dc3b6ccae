/*
 * Groups gallery detail types; RelatedDoc is a serializable record of another gallery, fixed once
 * built.
 */
package app.feed.gallery;

import java.io.Serializable;

/**
 * A gallery's details.
 */
public class GalleryDetails {

    /** A gallery related to another one. */
    public static class RelatedDoc implements Serializable {
        public final String image;
        public final String title;
        public final String docid;
        public final String impid;

        /**
         * The values are stored as given, null included, with no checks.
         */
        public RelatedDoc(String image, String title, String docid, String impid) {
            this.image = image;
            this.title = title;
            this.docid = docid;
            this.impid = impid;
        }
    }
}
