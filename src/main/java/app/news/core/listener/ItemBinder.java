package app.news.core.listener;

/**
 * A card that redraws itself in the SDK's theme.
 */
public interface ItemBinder {

    void onThemeChanged(int theme);
}
