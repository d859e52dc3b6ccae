/*
 * Base holder for news feed rows: it binds one news item to a row, works out how wide the title
 * may be, and places a bottom panel either beside the image or below the content. bindCard drives
 * everything. It stores the adapter and item, lets the subclass fill its views through
 * bindItemData, sizes the title, highlights marked title text and calls bindContent. It then
 * either estimates the title height and calls layoutBottomPanel, or adjusts title padding and
 * calls setupBottomPanel, and finally applies the theme. The layoutPending flag makes
 * attachBottomPanel and setupBottomPanel do nothing while set. Both layout paths here check
 * titleLaidOut and set it before calling layoutBottomPanel. Tapping the row opens a detail screen
 * chosen by content type.
 */
package com.wellatro.newssdk.widget.cardview.base;

import app.utils.SdkUtils;
import app.feed.item.BaseNewsItem;
import app.feed.item.NewsItem;
import app.support.util.helper.ErrorReporter;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.news.core.listener.ItemBinder;
import app.news.sdk.account.AccountPrefs;
import internal.feed.core.util.DisplayUtil;
import app.feedsdk.image.ImageConfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.newssdk.NewsFeedsSDK;
import com.wellatro.newssdk.R;
import com.wellatro.newssdk.YdCustomConfigure;
import com.wellatro.newssdk.adapter.MultipleItemQuickAdapter;
import com.wellatro.newssdk.core.detail.article.gallery.YdGalleryActivity;
import com.wellatro.newssdk.core.detail.article.news.YdNewsActivity;
import com.wellatro.newssdk.core.detail.article.video.YdVideoActivity;
import com.wellatro.newssdk.libraries.bra.BaseQuickAdapter;
import com.wellatro.newssdk.libraries.bra.entity.MultiItemEntity;
import com.wellatro.newssdk.theme.ThemeManager;
import com.wellatro.newssdk.widget.cardview.newscard.SmallImageCardViewHolder;
import com.wellatro.newssdk.widget.feedback.normal.CardBottomPanelWrapper;

import java.util.Iterator;

/**
 * Subclasses supply bindItemData, which runs before sizing so cardData and the views are filled,
 * and bindContent, which runs after the title is set and may set layoutPending to ask for a
 * measured layout.
 */
public abstract class WeMediaFeedCardBaseViewHolder extends WeMediaBaseRecylerHolder implements View.OnClickListener,
        ItemBinder {
    public Context context;
    public BaseNewsItem cardData;
    /**
     * Replaced in the constructor by the scaled density; it turns the dp-like constants titleGap,
     * bottom panel height and line gap into pixels.
     */
    public float density = 2.0f;
    public int imageWidth;
    /**
     * Derived as 0.67 of imageWidth, e.g. 330 gives 221.
     */
    public int imageHeight;
    /**
     * Pixel width given to the title; StaticLayout and the fallback in countLines measure lines
     * against it, and it is passed to the bottom panel.
     */
    public int titleWidth;
    public int bottomPanelHeight;
    public MultipleItemQuickAdapter adapter;
    public View contentPanel;
    /**
     * True once layoutBottomPanel put the panel below the content; attachBottomPanel passes it on
     * to bindPanel.
     */
    public boolean outerPanelShown = false;
    public CardBottomPanelWrapper bottomPanelWrapper;
    public View innerBottomPanel;
    public View outerBottomPanel;

    public View divider = null;
    public TextView titleView = null;

    /**
     * While true, attachBottomPanel and setupBottomPanel return at once; it is cleared after
     * bindItemData and inside layoutBottomPanel.
     */
    public boolean layoutPending = false;

    /**
     * Set before each call to layoutBottomPanel from the estimate or from the listener, and never
     * cleared in this class, so later binds on the same holder skip that layout.
     */
    public boolean titleLaidOut = false;

    public int horizontalPadding = 0;

    public int titleGap = 0;

    /**
     * The smaller of screen width and height; every title width calculation starts from it.
     */
    public int screenMinSize = 0;

    /**
     * A title height under 1 means the view is not measured yet, so the listener returns and stays
     * registered. Once measured it removes itself and lays out with a line count of 2, which keeps
     * the panel inside unless the image is empty.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (titleView.getHeight() < 1) {
                return;
            }
            titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (!titleLaidOut) {
                titleLaidOut = true;
                layoutBottomPanel(titleView.getHeight(), 2);
            }
        }
    };

    public WeMediaFeedCardBaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        density = DisplayUtil.displayMetrics.scaledDensity;
        horizontalPadding = (int)AccountPrefs.appContext.getResources().getDimension(R.dimen.ydsdk_news_list_padding_left_ns);
        screenMinSize = Math.min(DisplayUtil.getScreenWidth(AccountPrefs.appContext), DisplayUtil.getScreenHeight(AccountPrefs.appContext));

        imageWidth = (int)AccountPrefs.appContext.getResources().getDimension(R.dimen.ydsdk_news_list_small_img_width_ns);
        imageHeight = (int)(imageWidth * 0.67f);
        titleGap = 12;
        // Example: screenMinSize 1080, padding 45, image 330, density 3 gives 1080 - 90 - 330 - 36
        // = 624.
        titleWidth = (int)(screenMinSize - horizontalPadding * 2 - imageWidth - titleGap * density);
        // 21 units at density 3 or more, otherwise 23; density 3 gives 63 px and density 2 gives
        // 46 px.
        bottomPanelHeight = (int)((density >= 3 ? 21 : 23) * density);
        divider = findViewById(R.id.middleDivider);
        contentPanel = findViewById(R.id.content_panel);
        titleView = (TextView) findViewById(R.id.news_title);

        // Registers this holder so onThemeChanged runs when the theme changes.
        ThemeManager.registerThemeChange(this);
    }

    public void bindCard(NewsItem d, MultipleItemQuickAdapter j) {
        // The adapter is stored even when the item is null, so removeSelf can still reach it.
        adapter = j;
        if (d == null) {
            return;
        }
        this.cardData = (BaseNewsItem) d;
        if (cardData == null) {
            return;
        }

        if (divider != null){
            // An enabled item hides the divider but keeps its space; any other item shows it.
            if (d.isEnabled){
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }


        bindItemData(d);
        if (layoutPending) {
            layoutPending = false;
        }

        int width;
        int padding;
        // Without an image both paddings are taken off the full width; with one, the row width
        // less padding loses the image width. Example without image: 1080 - 90 - 36 = 954.
        if (isImageEmpty()) {
            width = screenMinSize;
            padding = horizontalPadding * 2;
        } else {
            width = screenMinSize - horizontalPadding * 2;
            padding = imageWidth;
        }
        titleWidth = (int)(width - padding - titleGap * density);

        // Looks for the wrapper anywhere in the row; outerPanelShown still holds the value from
        // this holder's previous layout, or false on first bind.
        attachBottomPanel(itemView);

        if (!TextUtils.isEmpty(cardData.tagIcon)) {
            // Icon paths that do not start with "http" are joined onto the server base plus "c/".
            if (!cardData.tagIcon.startsWith("http")) {
                cardData.tagIcon = ErrorReporter.newBuilder(NewsFeedsSDK.SERVER + "c/").append(cardData.tagIcon).toString();
            }
        }

        if (titleView != null) {
            titleView.setTextSize(YdCustomConfigure.getInstance().getFontSize());
            String title = cardData.title;
            CharSequence titleText = title;
            if (!TextUtils.isEmpty(title)) {
                // text enclosed by zero-width spaces (U+200B) is highlighted
                int index = title.indexOf(8203);
                if (index >= 0) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
                    int length = title.length();
                    int startIndex = 0;
                    int endIndex = 0;
                    int color = R.color.ydsdk_skin_primary_red;
                    // Each pair of marks is colored inclusively of both marks; in "a", mark, "bc",
                    // mark, "d" the span covers indices 1 to 4. An unmatched last mark ends the
                    // loop and stays uncolored.
                    while (startIndex < length && (index = title.indexOf(8203, startIndex)) != -1
                            && (endIndex = title.indexOf(8203, index + 1)) != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(AccountPrefs.appContext.getResources().getColor(color)),
                                index, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startIndex = endIndex + 1;
                    }
                    titleText = spannableStringBuilder;
                }
            }
            titleView.setText(titleText);
            titleView.setText(titleView.getText());
            // Sets the unread title color; onThemeChanged at the end of bindCard replaces it with
            // the theme color whenever the theme array loads.
            applyTitleReadState(titleView, false);
        }

        bindContent();


        // layoutPending was cleared right after bindItemData, so this branch runs only when
        // something after it, such as bindContent, sets the flag again. The height is estimated from
        // the line count plus 2dp between lines. For example, lineHeight 60, 3 lines and density 3
        // give 180 + 12 = 192. If that is 0, the listener stays registered and measures the real
        // height later.
        if (layoutPending) {
            String title = titleView.getText().toString();
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            int lineCount = countLines(title);
            int height = titleView.getLineHeight() * lineCount;
            height += ((lineCount - 1) * 2 * density); //add small gap between lines
            if (height > 0 && !titleLaidOut) {
                titleLaidOut = true;
                // The estimate succeeded, so the listener is dropped and cannot lay out the panel
                // a second time.
                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutBottomPanel(height, lineCount);
            }
        } else {
            if (titleView != null) {
                String title = titleView.getText().toString();
                TextView titleTV = titleView;
                int lineCount = countLines(title);

                // countLines caps at 3, so lineCount 3 means three or more lines; other holders
                // keep their padding.
                if (this instanceof SmallImageCardViewHolder) {
                    if (lineCount < 3) {
                        titleTV.setPadding(titleTV.getPaddingLeft(),
                                titleTV.getPaddingTop(),
                                titleTV.getPaddingRight(),
                                AccountPrefs.appContext.getResources().getDimensionPixelOffset(R.dimen.ydsdk_news_list_title_2_line_padding_bottom)
                        );
                    } else if (lineCount == 3) {
                        titleTV.setPadding(titleTV.getPaddingLeft(), DisplayUtil.dpToPx(8.0f), titleTV.getPaddingRight(),
                                AccountPrefs.appContext.getResources().getDimensionPixelOffset(R.dimen.ydsdk_news_list_title_3_line_padding_bottom));
                    }
                }
            }
            // Only this path sets up the panel directly; the other path reaches it through
            // layoutBottomPanel.
            setupBottomPanel();
        }
        onThemeChanged(ThemeManager.getTheme());
    }

    /**
     * Finds the first adapter item whose itemId equals this card's id and removes it at that
     * index; position starts at -1 and is replaced only on a match.
     */
    public void removeSelf() {
        BaseQuickAdapter quickAdapter = this.adapter;
        if (quickAdapter != null) {
            String docId = cardData.itemId;
            int position = -1;
            if (!TextUtils.isEmpty(docId)) {
                Iterator iterator = quickAdapter.mData.iterator();
                while (iterator.hasNext()) {
                    MultiItemEntity entity = (MultiItemEntity) iterator.next();
                    if (entity instanceof NewsItem && TextUtils.equals(docId, ((NewsItem) entity).itemId)) {
                        position = quickAdapter.mData.indexOf(entity);
                        break;
                    }
                }
            }
            this.adapter.removeItemAt(position);
        }
    }

    /**
     * Binds the panel view with the wrapper's channel, card and type. Toggling the panel removes
     * this card from the feed, a panel click does nothing, and the feedback button is always
     * shown.
     */
    public final void setupBottomPanel() {
        if (layoutPending) {
            return;
        }
        if (bottomPanelWrapper != null) {
            CardBottomPanelWrapper.PanelCallback panelCallback = new CardBottomPanelWrapper.PanelCallback() {
                @Override
                public void onPanelToggle(boolean expanded) {
                    removeSelf();
                }

                @Override
                public void onPanelClick() {
                }
            };
            CardBottomPanelWrapper.BottomPanel panelView = bottomPanelWrapper.panel;
            if (panelView != null) {
                panelView.bindCard(bottomPanelWrapper.channel, bottomPanelWrapper.card, panelCallback,
                        bottomPanelWrapper.panelType);
                bottomPanelWrapper.panel.setShowFbButton(true);
            }
        }
    }

    /**
     * Reads the theme's typed array; if it cannot be obtained the method returns without changing
     * anything.
     */
    @Override
    public void onThemeChanged(int theme) {
        if (titleView != null) {
            TypedArray ta = null;
            try {
                ta = context.getResources().obtainTypedArray(theme);
            } catch (Exception e) {
            }

            if (ta == null) {
                return;
            }

            int titleColor = ta.getColor(R.styleable.NewsSDKTheme_newssdk_common_font_color, 0xffffff);
            float titleSize = ta.getDimension(R.styleable.NewsSDKTheme_newssdk_common_font_size, 12);
            int dividerColor = ta.getColor(R.styleable.NewsSDKTheme_newssdk_card_divider_color, 0xB8B8B8);
            int dividerHeight = (int) ta.getDimension(R.styleable.NewsSDKTheme_newssdk_card_divider_height, 1);

            ViewGroup.LayoutParams params = divider.getLayoutParams();
            params.height = dividerHeight;
            divider.setLayoutParams(params);
            divider.setBackgroundColor(dividerColor);
            // Recycled as soon as its values are read; the typed array must not be touched after
            // this.
            ta.recycle();

            titleView.setTextColor(titleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            int imageBgColor = ThemeManager.getColor(context, theme, R.styleable.NewsSDKTheme_newssdk_card_img_bg_color,
                    0xffffff);
            // Only a theme color different from the default passed in changes the static
            // placeholder and rebuilds both shared image option sets. Both sets use that color for
            // loading, empty and failed images, so every image shown after this is affected, not
            // just this row.
            if (imageBgColor != 0xffffff) {
                ImageConfig.placeholderColor = imageBgColor;
                ColorDrawable cd = new ColorDrawable(ImageConfig.placeholderColor);
                DisplayImageOptions.Builder defaultBuilder = new DisplayImageOptions.Builder();
                defaultBuilder.cloneFrom(ImageConfig.baseOptions);
                defaultBuilder.showImageOnLoading(cd);
                defaultBuilder.showImageForEmptyUri(cd);
                defaultBuilder.showImageOnFail(cd);
                defaultBuilder.displayer(new SimpleBitmapDisplayer());
                ImageConfig.secondaryOptions = defaultBuilder.build();
                DisplayImageOptions.Builder altBuilder = new DisplayImageOptions.Builder();
                altBuilder.cloneFrom(ImageConfig.baseOptions);
                altBuilder.showImageOnLoading(cd);
                altBuilder.showImageForEmptyUri(cd);
                altBuilder.showImageOnFail(cd);
                altBuilder.displayer(new SimpleBitmapDisplayer());
                ImageConfig.primaryOptions = altBuilder.build();
            }

        }

    }

    /**
     * Lays out titleView's text at titleWidth with the view's own spacing, ellipsis and max lines,
     * and returns the line count capped at 3. text only supplies the length, so callers pass the
     * title view's current text.
     */
    public final int countLines(String text) {
        try {
            StaticLayout staticLayout = new StaticLayout(titleView.getText(), 0, text.length(), titleView.getPaint(),
                    titleWidth, Layout.Alignment.ALIGN_NORMAL, titleView.getLineSpacingMultiplier(),
                    titleView.getLineSpacingExtra(), titleView.getIncludeFontPadding(), titleView.getEllipsize(),
                    titleView.getMaxLines());
            int lineCount = staticLayout.getLineCount();
            return lineCount > 3 ? 3 : lineCount;
        } catch (Exception e) {
        } catch (Error e) {
        }

        // fallback: measure the text by hand

        Paint paint = titleView.getPaint();
        // Fallback: width is summed per character, treating each run of digits or Latin letters as
        // one unbreakable unit. titleWidth is first recomputed exactly as bindCard does.
        float[] width = new float[text.length()];
        paint.getTextWidths(text, width);
        int width2 = 0;
        int width3;
        if (isImageEmpty()) {
            width2 = screenMinSize;
            width3 = horizontalPadding * 2;
        } else {
            width2 = screenMinSize - horizontalPadding * 2;
            width3 = imageWidth;
        }
        titleWidth = (int) (width2 - width3 - titleGap * density);
        int num3 = 1;
        int index = 0;
        float f = 0;
        while (index < text.length()) {
            int next = index + 1;
            float charWidth = width[index];
            if (String.valueOf(text.charAt(index)).matches("[0-9]")) {
                // 如果是数字,永远在一行
                while (next < text.length() && (String.valueOf(text.charAt(next)).matches("[0-9]"))) {
                    charWidth += width[next];
                    next++;
                }
            } else if (String.valueOf(text.charAt(index)).matches("[A-Za-z]")) {
                // 英文字母
                while (next < text.length() && String.valueOf(text.charAt(next)).matches("[A-Za-z]")) {
                    charWidth += width[next];
                    next++;
                }
            }

            f += charWidth;
            if (f > titleWidth) {
                // 符号或其他不能放在行首或者行尾的键
                while (index > 0 && String.valueOf(text.charAt(index)).matches("\\p{P}")) {
                    index--;
                }
                num3++;
                if (num3 == 3)
                    break;
                f = 0;
            } else {
                index = next;
            }
        }
        return num3;


    }

    public abstract void bindContent();

    /**
     * Puts the panel below the content when the title has more than two lines or there is no
     * image, otherwise inside beside the image. With the panel inside, the content height is the
     * title height plus the panel, but never less than the image height. Example: 120 + 63 = 183
     * is raised to 221 for a 330 px image, then top padding is added.
     */
    public final void layoutBottomPanel(int height, int firstIconsLineCount) {
        boolean bpWrapDown = firstIconsLineCount > 2;
        int minHeight = 0;
        if (isImageEmpty()) {
            bpWrapDown = true;
        } else {
            minHeight = (int) (imageWidth * 0.67f);
        }

        // Looks the panel up again by id; this local hides the field of the same name.
        View contentPanel = findViewById(R.id.content_panel);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
        int newHeight = height + (bpWrapDown ? 0 : bottomPanelHeight);
        if (newHeight < minHeight) {
            newHeight = minHeight;
        }
        params.height = contentPanel.getPaddingTop() + newHeight;

        contentPanel.setLayoutParams(params);

        if (bpWrapDown) {
            outerPanelShown = true;
            if (outerBottomPanel != null) {
                outerBottomPanel.setVisibility(View.VISIBLE);
            } else {

                // Each stub is inflated on first use only; later calls just make the kept view
                // visible.
                ViewStub stub = (ViewStub) findViewById(R.id.outer_bottom_panel_stub);
                if (stub != null)
                    stub.inflate();
                outerBottomPanel = findViewById(R.id.outer_bottom_panel);
            }
            if (this.contentPanel != null) {
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) this.contentPanel.getLayoutParams();
                params2.setMargins(0, 0, 0, 0);
                this.contentPanel.setLayoutParams(params2);
            }
        } else {
            outerPanelShown = false;
            if (innerBottomPanel != null) {
                innerBottomPanel.setVisibility(View.VISIBLE);
            } else {

                ViewStub stub = (ViewStub) findViewById(R.id.inner_bottom_panel_stub);
                if (stub != null)
                    stub.inflate();
                innerBottomPanel = findViewById(R.id.inner_bottom_panel);
            }
        }
        // Cleared before attaching so attachBottomPanel and setupBottomPanel are not skipped.
        layoutPending = false;
        attachBottomPanel(bpWrapDown ? outerBottomPanel : innerBottomPanel);
        setupBottomPanel();
    }

    public abstract void bindItemData(NewsItem d);

    /**
     * Accepts either the wrapper itself or a view that contains it. The wrapper is stored and
     * bound to the card with the current titleWidth and panel position; a null view or a pending
     * layout leaves the previous wrapper in place.
     */
    public final void attachBottomPanel(View bottomPanel) {
        if (bottomPanel == null || layoutPending) {
            return;
        }

        // the given view is either the wrapper itself or contains it
        if (!(bottomPanel instanceof CardBottomPanelWrapper)) {
            bottomPanel = bottomPanel.findViewById(R.id.buttom_panel_wrapper);
        }
        bottomPanelWrapper = (CardBottomPanelWrapper) bottomPanel;
        bottomPanelWrapper.bindPanel(null, cardData, titleWidth, outerPanelShown, 0);
    }

    /**
     * A non-empty URL shows the view and loads into it; an empty one hides it unless layoutType is
     * 20.
     */
    public void loadImage(ImageView imgView, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            imgView.setVisibility(View.VISIBLE);
            int layoutType = cardData.layoutType;
            SdkUtils.displayImage(imgView, imageUrl);
        } else {
            if (cardData.layoutType != 20) {
                imgView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Read titles get the read color, all others the normal title color; a null view is ignored.
     */
    public void applyTitleReadState(TextView titleView, boolean isRead) {
        if (titleView == null) {
            return;
        }
        titleView.setTextColor(
                isRead ? context.getResources().getColor(R.color.ydsdk_content_text_readed) :
                        context.getResources().getColor(R.color.ydsdk_title_text));
    }

    public boolean isImageEmpty() {
        // Reads cardData, so it may only run after bindCard has stored the item.
        return TextUtils.isEmpty(cardData.image);
    }

    @Override
    public void onClick(View v) {
        // Matches content type exactly; types other than these three leave the tap without effect.
        if (TextUtils.equals("news", cardData.contentType)) {
            YdNewsActivity.start(context, cardData);
        } else if (TextUtils.equals("video", cardData.contentType)) {
            YdVideoActivity.start(context, cardData);
        } else if (TextUtils.equals("picture_gallery", cardData.contentType)) {
            YdGalleryActivity.start(context, cardData);
        }
    }
}
