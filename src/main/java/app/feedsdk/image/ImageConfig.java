package app.feedsdk.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The card images' display options: the shared base, the two sets built from it with the
 * placeholder colour (SdkUtils.displayImage and displayImageWithDefault), and that colour.
 */
public final class ImageConfig {

    public static int placeholderColor = 0xFFEEEEEE;
    public static DisplayImageOptions baseOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    public static DisplayImageOptions primaryOptions;
    public static DisplayImageOptions secondaryOptions;

    private ImageConfig() {
    }
}
