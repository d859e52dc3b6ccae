package com.draralio.sdk.ui.littlevideo;

/**
 * The little-video pager of the partner content, which shows no ads; nothing else sets it apart.
 */
public class KSLittleVideoFragment extends LittleVideoFragment {
}
