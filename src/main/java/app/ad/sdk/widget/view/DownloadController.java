/*
 * Drives a download button through three states by polling the system DownloadManager once a
 * second on the button's own handler. A tap while idle asks actionHandler for a download id, then
 * polling updates the label and card progress until the download succeeds or fails. After success
 * the id is saved to ad.db and the next tap opens the package installer on the file.
 */
package app.ad.sdk.widget.view;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.ad.card.AdvertisementCard;
import app.ad.db.AdDbOperations;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.widget.cardview.adcard.base.AdBaseView;

/**
 * An app-download ad's button: tapped, it starts the download (tracked as a click); while the
 * system downloads, it shows the progress; once done, a tap installs the app. A card seen before
 * finds its download again in ad.db. status: 0 not started, 1 downloading, 2 downloaded.
 */
public class DownloadController implements View.OnClickListener {

    /**
     * clickTracker and card must be set before the first tap: onClick and checkProgress use both
     * without a null check.
     */
    public AdBaseView.ClickTracker clickTracker;
    public AdvertisementCard card;
    public final TextView button;
    public final AdBaseView.ActionHandler actionHandler;
    public int status;
    /**
     * -1 stands for no download known.
     */
    public long downloadId = -1;
    /**
     * One Runnable instance, so removeCallbacks can cancel the poll queued earlier.
     */
    public final Runnable progressRunnable = this::checkProgress;

    public DownloadController(TextView button, AdBaseView.ActionHandler actionHandler) {
        this.button = button;
        this.actionHandler = actionHandler;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap while downloading does nothing; only a tap that starts a download is tracked as a
        // click.
        if (status == 2) {
            install();
            return;
        }
        if (status == 1) {
            return;
        }
        clickTracker.track();
        downloadId = actionHandler.download(button.getContext(), card);
        status = 1;
        // Polls right away, so the label changes at once rather than after a second.
        checkProgress();
    }

    /** Shows the card's download as ad.db and the download manager know it. */
    public void updateState(AdvertisementCard card) {
        downloadId = AdDbOperations.queryDownloadId(card);
        // An id of -1 leaves status and label as they were.
        if (downloadId != -1) {
            status = 1;
            checkProgress();
        }
    }

    private void checkProgress() {
        // Clears any queued poll first, so at most one poll is pending however often this is
        // called.
        button.removeCallbacks(progressRunnable);
        DownloadManager manager = (DownloadManager) button.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        // With no row for the id (null or empty cursor), the download counts as failed and the
        // button returns to status 0 and the card's button name.
        int state = DownloadManager.STATUS_FAILED;
        long done = 0;
        long total = -1;
        if (cursor != null && cursor.moveToFirst()) {
            state = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (state == DownloadManager.STATUS_SUCCESSFUL) {
            status = 2;
            card.downloadStatus = 2;
            card.downloadProgress = 100;
            AdDbOperations.updateDownloadId(card, downloadId);
            button.setText(R.string.ydsdk_ad_install);
        } else if (state == DownloadManager.STATUS_FAILED) {
            status = 0;
            button.setText(card.buttonName);
        } else {
            // For example, 3,000,000 of 12,000,000 bytes gives 25. The product is computed in
            // long. A total of -1 (size not yet known) shows 0.
            card.downloadProgress = total > 0 ? (int) (done * 100 / total) : 0;
            button.setText(button.getResources().getString(R.string.ydsdk_ad_downloading, card.downloadProgress));
            // Pending, running and paused downloads all land here and are polled again a second
            // later.
            button.postDelayed(progressRunnable, 1000);
        }
    }

    private void install() {
        DownloadManager manager = (DownloadManager) button.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // A null URI (file gone) makes the tap do nothing.
        Uri apk = manager.getUriForDownloadedFile(downloadId);
        if (apk == null) {
            return;
        }
        // The read grant lets the installer open the content URI; NEW_TASK lets startActivity work
        // when the button's context is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            button.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installer on this device
        }
    }
}
