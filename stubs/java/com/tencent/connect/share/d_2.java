/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: QzonePublish's listener for a video that the media player has opened (an
 * anonymous class in the SDK, so it goes by the name app.login.ShareHelper uses). It adds the
 * video's path, length and size to the parameters and publishes.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

import java.io.File;

public class d_2 implements MediaPlayer.OnPreparedListener {
    private final QzonePublish publish;
    private final String videoPath;
    private final Bundle params;
    private final Activity activity;
    private final IUiListener listener;

    public d_2(QzonePublish publish, String videoPath, Bundle params, Activity activity, IUiListener listener) {
        this.publish = publish;
        this.videoPath = videoPath;
        this.params = params;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        params.putString("videoPath", videoPath);
        params.putInt("videoDuration", mediaPlayer.getDuration());
        params.putLong("videoSize", new File(videoPath).length());
        mediaPlayer.release();
        publish.doPublishToQzone(activity, params);
    }
}
