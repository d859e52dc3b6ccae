/*
 * Plain holder for a product tag's id, label and link, with an empty and a full constructor.
 */
package app.ad.card;

public class ProductTag {

    public Long tagId;
    public String label;
    public String link;

    public ProductTag() {
    }

    public ProductTag(Long tagId, String label, String link) {
        this.tagId = tagId;
        this.label = label;
        this.link = link;
    }

}
