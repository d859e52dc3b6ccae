package app.news.sdk.ui.card.ad.base.listener;

/**
 * Takes an ad card out of its list (AdBaseCard.RemoveHandler, reached from the ad reason popup).
 */
public interface AdRemoveListener {
}
