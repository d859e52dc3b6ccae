/*
 * Stand-in for a class of the QQ Open SDK (package com.tencent.connect.share), which no package
 * registry serves: QzonePublish's listener for a video the media player cannot open (an anonymous
 * class in the SDK, so it goes by the name app.login.ShareHelper uses). The listener hears -5.
 */
package com.tencent.connect.share;

import android.media.MediaPlayer;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class e_2 implements MediaPlayer.OnErrorListener {
    private final QzonePublish publish;
    private final IUiListener listener;

    public e_2(QzonePublish publish, IUiListener listener) {
        this.publish = publish;
        this.listener = listener;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.release();
        listener.onError(new UiError(-5, "请选择有效的视频文件", null));
        return true;
    }
}
