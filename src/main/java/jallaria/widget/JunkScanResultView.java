/*
 * Shows the outcome of a junk scan: a header with progress and total-size text, an expandable list
 * of junk groups, and a one-key clean button. Every constructor calls initView, so all view fields
 * are bound before any setter runs. While scanning, the two setCurren... methods write the current
 * file's name into the progress text. Afterwards, setTotalSize updates the size text and header
 * background, and setData loads the summary's non-null groups into the adapter and shows the
 * button.
 */
package jallaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavel.browser.light.R;

import listener.OneKeyCoolClickListener;

import junk.clean.ui.JunkExpandableAdapter;
import junk.model.JunkFile;
import junk.model.JunkItem;
import junk.model.JunkSummary;

import java.util.ArrayList;

public class JunkScanResultView extends FrameLayout {
    public JunkScanResultView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * 扫描结果头部布局
     */
    public RelativeLayout headLayout;
    /**
     * 扫描进度文本
     */
    public TextView progressText;
    /**
     * 垃圾总大小文本
     */
    public TextView totalSizeText;
    /**
     * 一键清理按钮
     */
    public Button oneKeyCoolButton;
    /**
     * 垃圾列表适配器
     */
    public JunkExpandableAdapter adapter;
    /**
     * 软件垃圾列表
     */
    public ExpandableListView junkListView;

    /**
     * 扫描结果视图初始化
     * @param context 上下文 Context
     */
    public final void initView(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.junk_scan_result_view, this);
        headLayout = (RelativeLayout) this.findViewById(R.id.rl_head);
        progressText = (TextView) this.findViewById(R.id.tv_progress);
        totalSizeText = (TextView) this.findViewById(R.id.tv_total_size);
        junkListView = (ExpandableListView) this.findViewById(R.id.junk_listview);
        oneKeyCoolButton = (Button) this.findViewById(R.id.btn_one_key_cool);
        // 垃圾列表配置
        adapter = new JunkExpandableAdapter(getContext(), new ArrayList<>());
        // Group and child indicators are removed and the divider height is set to zero, so rows
        // show only what the adapter itself draws.
        junkListView.setGroupIndicator(null);
        junkListView.setChildIndicator(null);
        junkListView.setDividerHeight(0);
        // The adapter starts with an empty group list, so the list shows nothing until setData
        // replaces its groups.
        junkListView.setAdapter(adapter);

        // The click listener is given this view itself.
        oneKeyCoolButton.setOnClickListener(new OneKeyCoolClickListener(this));
    }

    /**
     * 设置总大小以及头部背景
     * @param size 总大小字符串 CharSequence
     * @param junkSize  数字型总大小 long
     */
    public void setTotalSize(CharSequence size, long junkSize) {
        totalSizeText.setText(size);
        // The danger background is applied only when the size is positive. A size of zero leaves
        // the header background unchanged, including a danger background set by an earlier call.
        if (junkSize > 0) {
            headLayout.setBackgroundResource(R.drawable.cpu_scan_result_top_danger_bg);
        }
    }

    /**
     * 设置正在扫描的过度软件垃圾的信息
     * @param junk 过度软件垃圾对象 JunkFile
     */
    public void setCurrenOverScanJunk(JunkFile junk) {
        // Both scan-progress setters show only the file's name, so junk must not be null.
        progressText.setText(junk.name);
    }

    /**
     * 设置正在扫描的系统缓存垃圾的信息
     * @param junk 系统缓存垃圾对象 JunkFile
     */
    public void setCurrenSysCacheScanJunk(JunkFile junk) {
        progressText.setText(junk.name);
    }

    /**
     * 设置垃圾列表摘要
     * @param summary 摘要对象 JunkSummary
     */
    public void setData(JunkSummary summary) {
        // A null summary leaves the adapter untouched, but the clean button is still made visible
        // below.
        if (summary != null) {
            adapter.summary = summary;
            // 按顺序收集非空的垃圾分组
            ArrayList<JunkItem> groups = new ArrayList<>();
            // Groups are appended in a fixed order (process, system cache, APK, temp, log, big
            // file) and null entries are skipped. For example, a summary holding only apkItem and
            // logItem yields the two-group list [apk, log].
            JunkItem processJunk = summary.processItem;
            if (processJunk != null) {
                groups.add(processJunk);
            }
            JunkItem sysCacheJunk = summary.sysCacheItem;
            if (sysCacheJunk != null) {
                groups.add(sysCacheJunk);
            }
            JunkItem apkJunk = summary.apkItem;
            if (apkJunk != null) {
                groups.add(apkJunk);
            }
            JunkItem tempJunk = summary.tempItem;
            if (tempJunk != null) {
                groups.add(tempJunk);
            }
            JunkItem logJunk = summary.logItem;
            if (logJunk != null) {
                groups.add(logJunk);
            }
            JunkItem bigFileJunk = summary.bigFileItem;
            if (bigFileJunk != null) {
                groups.add(bigFileJunk);
            }
            // The summary and the groups are both stored on the adapter before
            // notifyDataSetChanged, so the list redraws from the new data.
            adapter.groups = groups;
            adapter.notifyDataSetChanged();
        }
        // The button is shown even when the summary is null or has no groups.
        oneKeyCoolButton.setVisibility(View.VISIBLE);
    }

    public JunkScanResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JunkScanResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
