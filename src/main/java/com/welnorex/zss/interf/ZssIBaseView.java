package com.welnorex.zss.interf;

/**
 * Set-up steps of a screen: initView finds and fills the views, initEvent then wires their
 * listeners.
 */
public interface ZssIBaseView {
    void initView();

    void initEvent();
}
