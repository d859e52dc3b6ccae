/*
 * Hosts one LittleVideoFragment in R.id.content, built from the "list" and "FROM_PAGE" intent
 * extras, with a back button that finishes the activity. Callers launch it through one of the two
 * start methods. The six-argument one also stores the list, page, position and cp id in static
 * fields before starting. onDestroy clears the static list and resets page and position to 1, but
 * leaves cpId as it was.
 */
package com.draralio.sdk.ui.littlevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import androidx.fragment.app.FragmentManager;

public class LittleVideoActivity extends BaseActivity {
    /**
     * Holds the list from the launching intent; it is null when the intent carried no "list"
     * extra.
     */
    public ArrayList mList;
    /**
     * nowPage and nowPosition start at 1, are set only by the six-argument start, and go back to 1
     * in onDestroy.
     */
    public static int nowPage = 1;
    public static int nowPosition = 1;
    public static ArrayList videoList;
    public static String cpId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_littlevideo);
        mList = getList(getIntent());
        // Only the six-argument start with a non-null list puts this extra, so a missing value
        // becomes "" and the fragment never receives null.
        String mFromPage = getIntent().getStringExtra("FROM_PAGE");
        if (mFromPage == null) mFromPage = "";
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, LittleVideoFragment.newInstance(mList, mFromPage));
        fragmentTransaction.commit();

        findViewById(R.id.player_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ArrayList getList(Intent intent) {
        return intent != null ? (ArrayList) intent.getSerializableExtra("list") : null;
    }

    public static void start(Context context, ArrayList list) {
        Intent intent = new Intent(context, LittleVideoActivity.class);
        // With a null list no extra is added, so getList returns null in the new activity.
        if (list != null) intent.putExtra("list", list);
        context.startActivity(intent);
    }

    public static void start(Context context, ArrayList list, int pg, int position, String mFromPage, String mCpId) {
        Intent intent = new Intent(context, LittleVideoActivity.class);
        // The previous list object is emptied in place before a new one replaces it, so anything
        // still holding the old reference sees it empty.
        if (videoList != null) videoList.clear();
        videoList = new ArrayList();
        // Copies the elements into a fresh list, so later changes to the caller's list don't alter
        // videoList.
        if (list != null) videoList.addAll(list);
        nowPage = pg;
        nowPosition = position;
        cpId = mCpId;
        if (list != null) {
            intent.putExtra("list", list);
            intent.putExtra("FROM_PAGE", mFromPage);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoList != null) videoList.clear();
        nowPage = 1;
        nowPosition = 1;
    }
}
