/*
 * Sign-in reward dialog: it reads the gold amount and day count from its arguments, shows them,
 * and reports one result to the optional callback before it dismisses. The watch-video row loads a
 * reward video ad and passes on its success flag; the close icon passes false. There are two show
 * methods. One adds the dialog through the caller's transaction with a back stack entry. The other
 * first sets the base class's shown-state fields by reflection.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.RewardVideoAd;
import app.callback.RewardCallback;

import com.welnorex.julang.R;
import com.welnorex.zss.ui.ZssTransBgDialogFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class SignInRewardsDialog extends ZssTransBgDialogFragment {

    public int goldNum;
    public int day;
    public ImageView closeButton;
    public TextView goldNumView;
    public TextView dayView;
    public RelativeLayout watchVideoLayout;
    /**
     * May be null when built with the no-argument constructor, so each use checks it first.
     */
    public RewardCallback listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInt gives 0 for a missing key; if arguments were never set, getArguments returns null
        // and this throws.
        goldNum = getArguments().getInt("gold_num");
        day = getArguments().getInt("day");
        goldNumView = view.findViewById(R.id.tv_num);
        dayView = view.findViewById(R.id.tv_day);
        closeButton = view.findViewById(com.welnorex.zss.R.id.iv_cancel);
        watchVideoLayout = view.findViewById(R.id.rl_goto_watch_video);

        // Appending "" turns the int into text, so setText does not treat the number as a string
        // resource id.
        goldNumView.setText(goldNum + "");
        dayView.setText(day + "");

        watchVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates and loads a fresh ad, so repeated taps start separate loads.
                RewardVideoAd rewardVideoAd = new RewardVideoAd(getActivity());
                rewardVideoAd.loadAd(new RewardCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (listener != null) {
                            listener.onResult(success);
                        }
                        // The loss-tolerant dismiss avoids an exception if the ad result arrives
                        // after the activity saved its state.
                        dismissAllowingStateLoss();
                    }
                });
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onResult(false);
                }
                dismissAllowingStateLoss();
            }
        });

    }

    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(4097);
        transaction.add(this, tag);
        // A null back stack name lets Back pop this dialog off again.
        transaction.addToBackStack(null);
        return transaction.commit();
    }

    public void show(FragmentManager manager, String tag) {
        // Force the base class's shown-state flags via reflection before adding the dialog
        try {
            // getDeclaredField only looks at the direct superclass; if it lacks either field, the
            // exception is printed and the dialog is still added below.
            Field mDismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShownByMe = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            mDismissed.setBoolean(this, false);
            mShownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // A plain commit throws if the manager has already saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    public SignInRewardsDialog(RewardCallback listener) {
        this.listener = listener;
    }

    /**
     * The framework recreates fragments through this constructor, and after that listener is null.
     */
    public SignInRewardsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same placement as the binding base: centred and moved 100 pixels up.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.y = -100;
        getDialog().getWindow().setAttributes(layoutParams);
        return LayoutInflater.from(getActivity()).inflate(R.layout.df_sign_in_rewards, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also removes the fragment when the dialog is dismissed by other means, tolerating saved
        // state.
        this.dismissAllowingStateLoss();
    }
}
