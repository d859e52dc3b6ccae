package app.feed.item;

/**
 * The kinds of cards the feed shows, with their numbers: a news or gallery card's layout type, an
 * ad card's template (its list type is the template + 1024). The panels only compare kinds, so the
 * kinds without a number of their own in the feed carry none (-1).
 */
public enum CardType {
    APPCARD_LIKE_NEWS(-1),
    NEWS_1_LEFT_BIG_IMAGE(-1),
    PICTURE_GALLERY_3_EQUAL_SIZE_PICTURES(-1),
    PICTURE_GALLERY_OUTSIDE_CHANNEL_BIG_PICTURE(49),
    PICTURE_GALLERY_OUTSIDE_CHANNEL_SMALL_PICTURE(50),
    AD_TP_3(3),
    AD_TP_4(4),
    AD_TP_7(7),
    AD_TP_10(10),
    AD_TP_11(11),
    AD_TP_15(15),
    AD_TP_40(40),
    AD_TP_41(41),
    AD_TP_207(207);

    public final int value;

    CardType(int value) {
        this.value = value;
    }
}
