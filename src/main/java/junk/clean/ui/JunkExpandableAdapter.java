/*
 * Binds a list of junk groups and their entries to expandable rows, reusing recycled views through
 * a BaseViewHolder kept in each view's tag. Group rows show title, total size, icon and either a
 * checkbox or a progress bar. Child rows show each entry's file name and formatted size, with an
 * icon chosen from the entry's type code, a cached thumbnail, a folder icon or an extension icon.
 * Every checkbox change ends in updateSelectedSize, which walks all groups to rebuild the totals.
 * Group clicks are reported through the default EventBus rather than handled here.
 */
package junk.clean.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dravavel.browser.light.R;

import event.JunkSelectedEvent;

import fileicons.DrawableCache;
import fileicons.IconLoader;
import fileicons.MediaTypes;
import fileicons.ThumbnailCallback;
import fileicons.ThumbnailTask;

import fileutils.FileExtensions;
import fileutils.FileSizeFormatter;

import java.io.File;
import java.util.List;

import junk.model.JunkEntry;
import junk.model.JunkFile;
import junk.model.JunkItem;
import junk.model.JunkSummary;
import junk.model.JunkType;
import junk.model.JunkTypePlaceholder;

import jallaria.base.BaseViewHolder;
import jallaria.vm.MireRiaViewModel;

import prefs.AppPreferences;

/**
 * Two-level list where each group is a JunkType and its children are the JunkEntry items. Any
 * checkbox change recomputes the selected size and the remaining size in MireRiaViewModel.
 */
public class JunkExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Each element is cast to JunkType wherever it is read, so every group must be a JunkType.
     */
    public Context context;
    public List<JunkItem> groups;
    /**
     * Supplies the total used for the remaining size, and while it is null the remaining size is
     * set to 0.
     */
    public JunkSummary summary;


    public JunkExpandableAdapter(Context context, List<JunkItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list reports zero groups.
        return null == groups ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose items list is null has no children.
        if (null == ((JunkType) (groups.get(groupPosition))).items) {
            return 0;
        } else {
            return ((JunkType) (groups.get(groupPosition))).items.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((JunkType) groups.get(groupPosition)).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mireria_item_junk_type, null);
            convertView.setBackgroundResource(R.drawable.mireria_category_item_click_bg);
            // Row height is 60 dp converted to pixels and rounded: at density 1.5, 60 * 1.5 + 0.5
            // = 90.5, which the cast turns into 90 px.
            convertView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f)
                    )
            );
            viewHolder = new BaseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }

        final JunkType junkType = (JunkType) groups.get(groupPosition);
        viewHolder.setText(R.id.tv_title, junkType.title);
        viewHolder.setText(R.id.tv_total_size, junkType.totalSize);
        viewHolder.setImageResource(R.id.iv_icon, junkType.iconResourceId);
        viewHolder.setChecked(R.id.cb_junk, junkType.checked);

        // The progress bar and the checkbox are shown one at a time, so a group shows no checkbox
        // while progressVisible is true.
        viewHolder.setVisible(R.id.pb_junk, junkType.progressVisible);
        viewHolder.setVisible(R.id.cb_junk, !junkType.progressVisible);


        final int groupIndex = groupPosition;
        convertView.setFocusable(true);
        final BaseViewHolder headerHolder = viewHolder;
        // The event carries the expanded state as it was when the row was bound, plus the group
        // index, and the arrow icon is set from that same captured value.
        convertView.setOnClickListener(v -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new JunkSelectedEvent(isExpanded, groupIndex));
            ((ImageView) headerHolder.getView(R.id.iv_expand_collapse)).setImageResource(isExpanded ? R.mipmap.ic_arrow_expand : R.mipmap.ic_arrow_collapse);
        });

        ((CheckBox) viewHolder.getView(R.id.cb_junk)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking a group gives every child entry the same state.
                junkType.checked = isChecked;
                if (null != junkType.items) {
                    if (isChecked) {
                        for (int i = 0; i < junkType.items.size(); i++) {
                            ((JunkEntry) junkType.getItem(i)).checked = true;
                        }
                    } else {
                        for (int i = 0; i < junkType.items.size(); i++) {
                            ((JunkEntry) junkType.getItem(i)).checked = false;
                        }
                    }
                }
                // Totals are recomputed before notifyDataSetChanged, so the redrawn child rows
                // show the new checkbox states.
                JunkExpandableAdapter.this.groups.set(groupPosition, junkType);

                JunkExpandableAdapter.updateSelectedSize(JunkExpandableAdapter.this);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mireria_item_junk_child, null);
            convertView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f)
                    )
            );
            viewHolder = new BaseViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }

        JunkType junkType = (JunkType) groups.get(groupPosition);
        final JunkEntry entry = (JunkEntry) junkType.getItem(childPosition);
        JunkFile junkFile = entry.junkCategory;
        if (junkFile != null) {
            viewHolder.setText(R.id.tv_title, junkFile.name);

            String sizeStr = FileSizeFormatter.format(junkFile.size).toString();
            viewHolder.setText(R.id.tv_total_size, sizeStr);

            viewHolder.setChecked(R.id.cb_junk, entry.checked);
            viewHolder.setVisible(R.id.pb_junk, false);

            // entry.count selects the icon source: 6 and 1 show fixed icons, and any other value
            // resolves an icon from the file path.
            int type = entry.count;
            // A recycled row drops the path it showed, so a thumbnail still loading for it is not drawn here.
            viewHolder.getView(R.id.iv_icon).setTag(null);
            IconLoader.viewPaths.remove(viewHolder.getView(R.id.iv_icon));
            if (type == 6) {
                viewHolder.setImageResource(R.id.iv_icon, R.mipmap.type_unknown);
            } else if (type == 1) {
                viewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_cache_blue_24dp);
            } else {
                File file = new File(junkFile.path);
                ImageView imgView = (ImageView) viewHolder.getView(R.id.iv_icon);

                DrawableCache<String> drawableCache = IconLoader.drawableCache;

                // A thumbnail is used only while the "showpreview" preference is on (default true)
                // and the file is an image, a video or has a name ending in ".apk".
                boolean thumbnailEnabled = AppPreferences.getInstance().getBoolean("showpreview", (Boolean) true);
                boolean isImage = MediaTypes.isImage(file);
                boolean isVideo = MediaTypes.isVideo(file);
                boolean isApk = file.getName().endsWith(".apk");
                boolean useThumbnail = thumbnailEnabled && (isImage || isVideo || isApk);

                if (useThumbnail) {
                    String path = file.getAbsolutePath();

                    // The path is recorded both as the view's tag and in IconLoader.viewPaths, the
                    // same two records that are cleared above whenever a row is rebound.
                    imgView.setTag(path);

                    IconLoader.viewPaths.put(imgView, path);

                    Bitmap thumb = IconLoader.bitmapCache.get(path);
                    // A cached bitmap is shown at once, and on a miss the view is blanked first so
                    // a recycled row does not keep the previous file's picture while the task
                    // runs.
                    if (thumb != null) {
                        imgView.setImageBitmap(thumb);
                    } else {
                        imgView.setImageBitmap(null);

                        // Thumbnail is not cached yet, load it in the background
                        ThumbnailCallback callback = new ThumbnailCallback(imgView, file);
                        IconLoader.executor.submit(new ThumbnailTask(file, callback));
                    }
                } else {
                    Drawable resolvedDrawable = null;

                    // A directory gets the filled folder icon only when it can be read and
                    // File.list returns at least one name; File.list returns null on an I/O error
                    // or when the path is not a directory.
                    if (file.isDirectory()) {
                        String[] children = file.list();
                        boolean canRead = file.canRead() && children != null && children.length > 0;
                        resolvedDrawable = IconLoader.resources.getDrawable(
                                canRead ? R.mipmap.type_folder : R.mipmap.type_folder_empty
                        );
                    } else if (file.isFile()) {
                        // For a file, the extension is the key: the drawable cache is checked
                        // first, then MediaTypes.typeIcons, where a missing key becomes 0, nothing
                        // is cached and no drawable is set.
                        String key = FileExtensions.getExtension(file.getName());

                        Drawable cached = drawableCache.get(key);
                        if (cached != null) {
                            resolvedDrawable = cached;
                        } else {
                            Integer iconObj = MediaTypes.typeIcons.get(key);
                            int resId = iconObj != null ? iconObj : 0;

                            if (resId != 0) {
                                resolvedDrawable = IconLoader.resources.getDrawable(resId);
                                drawableCache.put(key, resolvedDrawable);
                            }
                        }
                    }

                    // Paths that are neither a directory nor a file, and extensions with no icon,
                    // fall back to the unknown-type icon.
                    if (resolvedDrawable != null) {
                        imgView.setImageDrawable(resolvedDrawable);
                    } else {
                        imgView.setImageResource(R.mipmap.type_unknown);
                    }
                }
            }
        }

        CheckBox cbJunk = (CheckBox) viewHolder.getView(R.id.cb_junk);
        // A child change updates only its own entry and the totals, and it neither changes the
        // group's checkbox nor calls notifyDataSetChanged.
        cbJunk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entry.checked = isChecked;
                JunkExpandableAdapter.updateSelectedSize(JunkExpandableAdapter.this);
            }
        });

        return convertView;
    }


    /**
     * Sums the sizes of checked entries that have a JunkFile across every group, then stores the
     * remaining and selected sizes in the shared MireRiaViewModel. For example, with a summary
     * total of 1000 and checked files of 300 and 200, selected is 500 and remaining is 500; if the
     * checked files add up to 1200, remaining is clamped to 0.
     */
    public static void updateSelectedSize(JunkExpandableAdapter adapter) {
        long selected = 0;
        for (int i = 0; i < adapter.groups.size(); i++) {
            List<JunkEntry> items = ((JunkType) adapter.groups.get(i)).items;

            if (items != null) {
                for (JunkEntry item : items) {
                    if (item.checked) {
                        JunkFile junkFile = item.junkCategory;
                        if (junkFile != null) {
                            selected += junkFile.size;
                        }
                    }
                }
            }
        }

        // Without a summary there is no total to subtract from, so the remaining size is 0.
        if (adapter.summary != null) {
            MireRiaViewModel vm = MireRiaViewModel.instance;
            MireRiaViewModel.get().remainingSize = Math.max(adapter.summary.totalSize - selected, 0L);
        } else {
            MireRiaViewModel vm = MireRiaViewModel.instance;
            MireRiaViewModel.get().remainingSize = 0L;
        }

        MireRiaViewModel vm = MireRiaViewModel.instance;
        // The remaining size is assigned directly above, while the selected size is passed through
        // postValue.
        MireRiaViewModel.get().selectedSize.postValue(selected);
    }
}
