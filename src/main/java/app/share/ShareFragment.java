/*
 * Share sheet built on ShareDialog. It inflates the share layout, fills a horizontal RecyclerView
 * with a single refresh item and wires up a cancel view. Item selections arrive through
 * onShareItemSelected and forward type 1 to the listener field. Each selection or cancel click
 * dismisses the sheet.
 */
package app.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.newssdk.R;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends ShareDialog implements View.OnClickListener, OnShareItemSelectedListener {

  public View cancelView;

  public RecyclerView shareList;

  public ShareAdapter adapter;

  /**
   * Receives type 1 selections; it must be set before the refresh item is tapped.
   */
  public OnShareItemSelectedListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ydsdk_fragment_share, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Runs the base slide-in and click swallowing first.
    super.onViewCreated(view, savedInstanceState);

    shareList = (RecyclerView) view.findViewById(R.id.recycler_share);
    shareList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ydsdk_share_refresh);
    List<ShareItem> shareItems = new ArrayList<>(5);
    // Type 1 marks refresh, and code -100 makes the adapter's entry animation start 100 px below.
    shareItems.add(new ShareItem(1, -100, "刷新", icon));
    adapter = new ShareAdapter(getContext(), shareItems, this);
    shareList.setAdapter(adapter);
    cancelView = view.findViewById(R.id.cancle);
    cancelView.setOnClickListener(this);
  }

  @Override
  public void onShareItemSelected(int type) {
    switch (type) {
      case 1:
        // Only type 1 is forwarded; any other type just dismisses.
        listener.onShareItemSelected(type);
    }
    dismiss();
  }

  @Override
  public void onClick(View v) {
    if (R.id.cancle == v.getId()) {
      dismiss();
    }
  }
}
