package com.welnorex.julang.ui.halfScreenDialog;

import app.ui.dialog.BaseBindingDialog;

/**
 * Declares nothing beyond what BaseBindingDialog provides.
 */
public class ZYGetWelfareBoxRewardsDialogFragment extends BaseBindingDialog {
}
