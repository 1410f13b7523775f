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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent;
import com.bytedance.sdk.dp.proguard.event.PlayerCoverEvent;

import unnamed.AdEventBus;
import unnamed.AdManager2;
import unnamed.CommentDeleteCallback;
import unnamed.CommentDeleteDialog;
import unnamed.DrawAdModel;
import unnamed.ReportArgs;
import unnamed.ReportFragment;
import unnamed.ToastUtils;

/**
 * A vertical pager over the videos the content server lists (DpSdk/drawFeed). The current page
 * plays while the fragment is resumed, visible to the user and not hidden; a failed load shows
 * "暂无内容". A page's 举报 opens the report form (ReportFragment) over the feed (back closes it), its 评论 the comment
 * panel, whose delete confirmation is CommentDeleteDialog; while either covers the page, the ad
 * bus hears it (PlayerCoverEvent, DrawAdVisibilityEvent).
 */
public class DPDrawFragment extends Fragment implements DrawAdapter.Host {
    public static final String FEED_PATH = "DpSdk/drawFeed";
    public static final String COMMENT_DELETE_PATH = "DpSdk/commentDelete";

    private DPWidgetDrawParams params;
    private DrawAdapter adapter;
    private RecyclerView list;
    private TextView empty;
    private FrameLayout overlay;
    private ReportFragment report;
    private LinearLayout comments;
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
        // A page that leaves the screen is recycled at once (its players and ads released).
        list.setItemViewCacheSize(0);
        adapter = new DrawAdapter(params, this);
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
        overlay = new FrameLayout(inflater.getContext());
        overlay.setId(View.generateViewId());
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        new Thread(() -> {
            List<DrawItem> items = null;
            try {
                items = fetch();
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

    private static List<DrawItem> fetch() throws Exception {
        JSONObject reply = DPSdk.post(FEED_PATH, null);
        if (reply.optInt("code") != 200) {
            return null;
        }
        JSONArray array = reply.getJSONObject("data").getJSONArray("list");
        List<DrawItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DrawItem item = new DrawItem(o.optInt("type"), o.getLong("group_id"), o.optString("title"),
                    o.optString("video_url"), o.optString("cover_url"));
            if (item.isAd()) {
                item.setAdModel(new DrawAdModel(o.getString("ad_key"), o.optString("ad_slot"), o.optString("video_url"), o.optLong("duration")));
                if (o.optBoolean("preload")) {
                    AdManager2.getInstance().preload(item.getAdModel());
                }
            }
            JSONArray comments = o.optJSONArray("comments");
            for (int j = 0; comments != null && j < comments.length(); j++) {
                JSONObject c = comments.getJSONObject(j);
                item.getComments().add(new String[]{c.getString("id"), c.optString("text")});
            }
            items.add(item);
        }
        return items;
    }

    /** The report form over the feed for the item (a content video: report type 1). */
    @Override
    public void onReport(DrawItem item) {
        if (report != null) {
            return;
        }
        ReportArgs args = new ReportArgs();
        args.reportType = item.isAd() ? 2 : 1;
        args.dataType = args.reportType;
        args.drawItem = item;
        args.listener = new ReportArgs.ReportListener() {
            @Override
            public void onReportResult(boolean success, Map<String, Object> map) {
                ToastUtils.show(getContext(), success ? "举报成功" : "举报失败，请稍后再试");
                closeReport();
            }

            @Override
            public void onFragmentDetach(ReportFragment fragment) {
                report = null;
            }
        };
        report = ReportFragment.newInstance(false).setArgs(args);
        getChildFragmentManager().beginTransaction().add(overlay.getId(), report).commitNowAllowingStateLoss();
        cover(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), reportBack);
    }

    /** Back closes the report form while it shows. */
    private final OnBackPressedCallback reportBack = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            closeReport();
        }
    };

    private int coveredPage = -1;

    /** The current page is covered by the report form or the comment panel (or no longer). */
    private void cover(boolean covered) {
        int position = covered ? adapter.getCurrentPosition() : coveredPage;
        if (position < 0) {
            return;
        }
        coveredPage = covered ? position : -1;
        AdEventBus.getInstance().post(new PlayerCoverEvent(position, covered));
        AdEventBus.getInstance().post(new DrawAdVisibilityEvent(position, covered));
    }

    public ReportFragment getReport() {
        return report;
    }

    public void closeReport() {
        if (report != null && isAdded()) {
            getChildFragmentManager().beginTransaction().remove(report).commitNowAllowingStateLoss();
        }
        report = null;
        reportBack.remove();
        cover(false);
    }

    /** The item's comment panel: the user's comments; a long press on one asks to delete it. */
    @Override
    public void onComments(DrawItem item) {
        closeComments();
        comments = new LinearLayout(getContext());
        comments.setOrientation(LinearLayout.VERTICAL);
        comments.setBackgroundColor(Color.WHITE);
        comments.setPadding(24, 24, 24, 24);
        TextView title = new TextView(getContext());
        title.setText(item.getComments().isEmpty() ? "暂无评论" : "评论 " + item.getComments().size());
        title.setOnClickListener(v -> closeComments());
        comments.addView(title);
        for (String[] comment : new ArrayList<>(item.getComments())) {
            TextView row = new TextView(getContext());
            row.setText(comment[1]);
            row.setPadding(0, 24, 0, 24);
            row.setOnLongClickListener(v -> {
                CommentDeleteDialog dialog = CommentDeleteDialog.create(getContext());
                dialog.setCallback(new CommentDeleteCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDelete(String commentId) {
                        deleteComment(item, commentId, row);
                    }
                });
                dialog.showForComment(comment[0]);
                return true;
            });
            comments.addView(row);
        }
        overlay.addView(comments, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        cover(true);
    }

    public LinearLayout getComments() {
        return comments;
    }

    public void closeComments() {
        if (comments != null) {
            overlay.removeView(comments);
            comments = null;
            cover(false);
        }
    }

    private void deleteComment(DrawItem item, String commentId, View row) {
        Handler main = new Handler(Looper.getMainLooper());
        Map<String, String> fields = new HashMap<>();
        fields.put("comment_id", commentId);
        new Thread(() -> {
            boolean ok;
            try {
                ok = DPSdk.post(COMMENT_DELETE_PATH, fields).optInt("code") == 200;
            } catch (Exception e) {
                ok = false;
            }
            boolean deleted = ok;
            main.post(() -> {
                if (!deleted) {
                    ToastUtils.show(getContext(), "删除失败");
                    return;
                }
                item.getComments().removeIf(c -> c[0].equals(commentId));
                if (row.getParent() instanceof ViewGroup) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
            });
        }).start();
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
