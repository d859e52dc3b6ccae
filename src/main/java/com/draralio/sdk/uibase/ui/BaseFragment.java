package com.draralio.sdk.uibase.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the SDK's fragments.
 */
public class BaseFragment extends Fragment {
}
