// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the draw feed's
// fragment, the one IDPWidget.getFragment() gives.
package com.bytedance.sdk.dp.host.draw;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.proguard.drawad.DrawAdapter;
import com.bytedance.sdk.dp.proguard.drawad.DrawItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical pager over the videos the content server lists (DpSdk/drawFeed). The current page
 * plays while the fragment is resumed, visible to the user and not hidden; a failed load shows
 * "暂无内容".
 */
public class DPDrawFragment extends Fragment {
    public static final String FEED_PATH = "DpSdk/drawFeed";

    private DPWidgetDrawParams params;
    private DrawAdapter adapter;
    private RecyclerView list;
    private TextView empty;
    private boolean hiddenByHost;
    private volatile boolean destroyed;

    public static DPDrawFragment newInstance(DPWidgetDrawParams params) {
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.params = params == null ? DPWidgetDrawParams.obtain() : params;
        return fragment;
    }

    public DrawAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getList() {
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (params == null) {
            params = DPWidgetDrawParams.obtain();
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(list);
        adapter = new DrawAdapter(params);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pickCurrent();
                }
            }
        });
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty = new TextView(inflater.getContext());
        empty.setText("暂无内容");
        empty.setTextColor(Color.WHITE);
        empty.setVisibility(View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        load();
        return root;
    }

    /** Scrolls the feed to the page; it becomes the current one. */
    public void showPage(int position) {
        if (list == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        list.scrollToPosition(position);
        list.post(this::pickCurrent);
    }

    private void pickCurrent() {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int position = manager == null ? RecyclerView.NO_POSITION : manager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION && manager != null) {
            position = manager.findFirstVisibleItemPosition();
        }
        if (position != RecyclerView.NO_POSITION) {
            adapter.setCurrent(position);
        }
    }

    private void load() {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = DPSdk.getContentUrl();
        final String user = DPSdk.getUserId();
        new Thread(() -> {
            List<DrawItem> items = null;
            try {
                items = fetch(url + FEED_PATH, user);
            } catch (Exception e) {
                items = null;
            }
            final List<DrawItem> result = items;
            main.post(() -> onLoaded(result));
        }).start();
    }

    private void onLoaded(List<DrawItem> items) {
        if (destroyed || adapter == null) {
            return;
        }
        if (params.mListener != null) {
            params.mListener.onDPRefreshFinish(items == null ? 0 : items.size());
        }
        if (items == null || items.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            return;
        }
        empty.setVisibility(View.GONE);
        adapter.setItems(items);
        updateActive();
        list.post(this::pickCurrent);
    }

    private static List<DrawItem> fetch(String url, String user) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("HEADER", user == null ? "" : user);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new byte[0]);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONObject reply = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        if (reply.optInt("code") != 200) {
            return null;
        }
        JSONArray array = reply.getJSONObject("data").getJSONArray("list");
        List<DrawItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            items.add(new DrawItem(o.optInt("type"), o.getLong("group_id"), o.optString("title"),
                    o.optString("video_url"), o.optString("cover_url")));
        }
        return items;
    }

    private void updateActive() {
        if (adapter != null) {
            adapter.setActive(isResumed() && getUserVisibleHint() && !hiddenByHost);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateActive();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenByHost = hidden;
        updateActive();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActive();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setActive(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
    }

    /** The widget is destroyed: every player is released and a late load is dropped. */
    public void destroyFeed() {
        destroyed = true;
        if (adapter != null) {
            adapter.release();
        }
    }
}
