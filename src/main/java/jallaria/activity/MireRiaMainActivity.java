/*
 * Runs the junk scan and clean screen. onCreate finds the views, observes the singleton view
 * model's state, summary, junk size and scan text, resets state to 0, and asks for storage access;
 * once access is granted, StartCleanAction starts the scan. showResult sets state 4 and fills the
 * result view with suggestion cards. Each card appears only if its feature last ran long enough
 * ago, except the WhatsApp cleaner card, which is always added. Back leaves directly only in state
 * 4 and otherwise opens an exit confirmation. release stops the scanning and dustbin animators.
 */
package jallaria.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dravavel.browser.light.R;

import app.holder.ApplicationHolder;
import cleaner.BaseApplication;
import app.dialog2.DismissAndFinishAction;
import app.dialog2.DismissDialogAction;
import app.dialog2.SharedState;
import event.JunkSelectedEvent;
import fileicons.IconLoader;
import app.mireria.BackClickListener;
import app.mireria.MireRiaStateObserver;
import app.mireria.JunkSizeObserver;
import app.mireria.JunkSummaryObserver;
import app.mireria.ScanTextObserver;
import app.mireria.StartCleanAction;
import permission.StoragePermissionRequest;
import permission2.PermissionRequester;
import permission2.PermissionStrategy;
import permission2.SinglePermissionRequester;
import prefs.AppPreferences;
import prefs.PreferenceStore;
import proxy.PrefsUtil;
import ui.DialogHolder;
import ui.ViewUtil;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Random;

import jallaria.vm.MireRiaViewModel;
import jallaria.widget.CleanActionBarView;
import jallaria.widget.CleanResultItemView;
import jallaria.widget.CleanResultView;
import jallaria.widget.CompleteView;
import jallaria.widget.DustbinView;
import jallaria.widget.FunctionExitConfirmPopupView;
import jallaria.widget.MireRiaView;
import jallaria.widget.JunkScanResultView;
import jallaria.widget.JunkScanningView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Junk scan and clean screen. Progress is driven by the state value of the singleton
 * MireRiaViewModel. State 4 is the result screen, set by showResult.
 */
public class MireRiaMainActivity extends BaseTempActivity {

    /**
     * These view fields are set by findViewById in onCreate; release and showResult dereference
     * them, so neither may run before onCreate has completed.
     */
    public CleanActionBarView actionBarView;

    public CleanResultView cleanResultView;

    public CompleteView completeView;

    public MireRiaView mireRiaView;

    public JunkScanResultView junkScanResultView;

    public JunkScanningView junkScanningView;


    @Override
    public void showResult() {
        // ResultRunnable reaches this through delayed posts, so the activity may already be
        // finishing or destroyed; the early return then keeps its views untouched.
        if (!isAlive()) {
            return;
        }

        // Setting 4 first lets onBackPressed leave without the confirmation dialog, and the state
        // observer gets the new value.
        MireRiaViewModel.getInstance().state.setValue(4);
        CleanResultView result = this.cleanResultView;
        String title = getString(R.string.clean_result_hava_cleaned);
        String des = getString(R.string.clean_result_hava_optimezed_desc);
        result.titleText.setText(title);
        result.descriptionText.setText(des);

        result.contentLayout.setVisibility(View.VISIBLE);
        BaseApplication baseApplication = ApplicationHolder.instance;
        // The ad is bound to the lifecycle of the result view's context, cast to
        // AppCompatActivity, and is placed in adContainer.
        baseApplication.getAdBinder().bind(AppCompatActivity.class.cast(result.getContext()).getLifecycle(), result.adContainer);

        // The memory card appears only when more than 600000 ms (10 minutes) have passed since
        // sp_clean_memory_time.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong("sp_clean_memory_time") > 10 * 60 * 1000L) {
            CleanResultItemView memoryResultView = new CleanResultItemView(result.getContext());
            String titleCleanMemory = result.getResources().getString(R.string.phone_boost);

            ActivityManager am = (ActivityManager) ApplicationHolder.instance.getAppContext()
                    .getSystemService("activity");
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            long availMem = mi.availMem;
            // Total memory is read once from /proc/meminfo (kB) and cached in bytes
            if (SharedState.lastUpdated == 0L) {
                long totalKb = 0L;
                try {
                    FileReader localFileReader = new FileReader("/proc/meminfo");
                    BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
                    // The first meminfo line splits into label, number and unit, so index 1 holds
                    // the figure; for example, "MemTotal: 3882312 kB" gives 3882312.
                    String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
                    for (String num : arrayOfString) {
                    }
                    totalKb = Integer.valueOf(arrayOfString[1]).intValue();
                    localBufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // kB to bytes: 3882312 × 1024 = 3975487488.
                SharedState.lastUpdated = totalKb * 1024L;
            }
            long totalMem = SharedState.lastUpdated;
            // The division is done in double before the multiplication by 100. Example: total
            // 4000000000 and available 1000000000 give 0.75 × 100 = 75.
            int usedPercent = (int) ((double) (totalMem - availMem) / totalMem * 100.0);
            // Used-memory percentage adjusted by the stored offsets
            int shownPercent;
            // The stored offset is reused until the shown value would leave its range (0 to 60
            // here, 0 to 100 in the branch below); only then is a new offset computed and saved.
            if (AppPreferences.getInstance().getBoolean("sp_clean_memory_state", Boolean.FALSE)) {
                int dec = AppPreferences.getInstance().getInt("sp_memory_decrease", 0);
                int diff = usedPercent - dec;
                if (diff < 0 || diff > 60) {
                    // The base target depends on usedPercent: above 80 gives 55, 71 to 80 gives
                    // 50, 61 to 70 gives 45, and 51 to 60 gives 40. Then 0 to 5 is added at
                    // random. Example: usedPercent 75 with random 3 gives target 53, dec 22 and a
                    // shown value of 53.
                    if (usedPercent > 50) {
                        int res = 50;
                        if (usedPercent > 80) {
                            res = 55;
                        } else if (usedPercent <= 70) {
                            res = usedPercent > 60 ? 45 : 40;
                        }
                        int target = new Random().nextInt(6) + res;
                        PreferenceStore store = AppPreferences.getInstance();
                        dec = usedPercent - target;
                        PrefsUtil.putInt(store.preferences, "sp_memory_decrease", dec);
                    } else if (usedPercent > 5) {
                        dec = new Random().nextInt(5) + 1;
                        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "sp_memory_decrease", dec);
                    } else {
                        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "sp_memory_decrease", 0);
                        dec = 0;
                    }
                }
                shownPercent = usedPercent - dec;
            } else {
                // Here the shown value is usedPercent plus a stored increase, and it is recomputed
                // only when the sum falls outside 0 to 100.
                int inc = AppPreferences.getInstance().getInt("sp_memory_increase", 0);
                int sum = usedPercent + inc;
                if (sum < 0 || sum > 100) {
                    if (usedPercent < 90) {
                        // The base is 15 below 30, 10 for 30 to 49, 5 for 50 to 69 and 0 for 70 to
                        // 89, plus a random 0 to 5. Example: 40 with random 2 gives inc 12, shown
                        // 52. At 90 or more, inc is 0.
                        inc = (usedPercent < 30 ? 15 : usedPercent < 50 ? 10 : usedPercent < 70 ? 5 : 0) + new Random().nextInt(6);
                        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "sp_memory_increase", inc);
                    } else {
                        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "sp_memory_increase", 0);
                        inc = 0;
                    }
                }
                shownPercent = usedPercent + inc;
            }

            // The subtitle receives the adjusted figure with a percent sign appended, for example
            // "53%".
            String subTitleCleanMemory = result.getResources().getString(R.string.boost_subtitle1, new StringBuilder().append(shownPercent).append("%").toString());
            String descriptionCleanMemory = result.getResources().getString(R.string.boost_now);
            memoryResultView.bind(R.mipmap.ic_phone_boost, titleCleanMemory, subTitleCleanMemory, 1);
            result.contentLayout.addView(memoryResultView);
        }
        // The junk card uses the same 10-minute gap, measured against sp_junk_clean_time.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong("sp_junk_clean_time") > 10 * 60 * 1000L) {
            CleanResultItemView junkResultView = new CleanResultItemView(result.getContext());
            String titleCleanJunk = result.getResources().getString(R.string.junk_clean);
            String subTitleCleanJunk = result.getResources().getString(R.string.junk_subtitle1);
            String descriptionCleanJunk = result.getResources().getString(R.string.junk_go_text);
            junkResultView.bind(R.mipmap.ic_clean_file, titleCleanJunk, subTitleCleanJunk, 3);
            result.contentLayout.addView(junkResultView);
        }
        // The CPU card uses a shorter gap of 360000 ms (6 minutes), measured against
        // sp_last_cpu_cooler_time.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong("sp_last_cpu_cooler_time") > 6 * 60 * 1000L) {
            CleanResultItemView cpuCoolerResultView = new CleanResultItemView(result.getContext());
            String titleCPUCooler = result.getResources().getString(R.string.cpu_temp_control);
            // Registering a null receiver returns the sticky BATTERY_CHANGED intent, whose
            // temperature is in tenths of a degree Celsius. The integer division by 10 happens
            // before the cast, so 312 becomes 31.0, followed by the unit sign.
            String temperature = new StringBuilder().append((double) (ApplicationHolder.instance.getAppContext()
                    .registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"))
                    .getIntExtra("temperature", 0) / 10)).append("\u2103").toString();
            String subTitleCpuCooler = result.getResources().getString(R.string.cpu_subtitle1, temperature);
            String descriptionCpuCooler = result.getResources().getString(R.string.cpu_go_text);
            cpuCoolerResultView.bind(R.mipmap.ic_temp_control, titleCPUCooler, subTitleCpuCooler, 2);
            result.contentLayout.addView(cpuCoolerResultView);
        }

        // The battery card appears after 10 minutes, measured against sp_battery_saver_time. Cards
        // are added in this order: memory, junk, CPU, battery, WhatsApp.
        if (System.currentTimeMillis() - AppPreferences.getInstance().getLong("sp_battery_saver_time") > 10 * 60 * 1000L) {
            CleanResultItemView batterySaverResultView = new CleanResultItemView(result.getContext());
            String titleCleanBatterySaver = result.getResources().getString(R.string.battery_manager);
            String subTitleCleanBatterySaver = result.getResources().getString(R.string.battery_subtitle1);
            String descriptionCleanBatterySaver = result.getResources().getString(R.string.battery_go_text);
            batterySaverResultView.bind(R.mipmap.ic_battery_saver, titleCleanBatterySaver, subTitleCleanBatterySaver, 4);
            result.contentLayout.addView(batterySaverResultView);
        }

        CleanResultItemView whatsappCleanerView = new CleanResultItemView(result.getContext());
        String whatsapp__cleaner_title = result.getResources().getString(R.string.whatsapp_cleaner);
        String whatsapp__cleaner_desc = result.getResources().getString(R.string.manager_whatsapp_desc);
        String whatsapp__cleaner_desc_target = result.getResources().getString(R.string.junk_go_text);
        whatsappCleanerView.bind(R.mipmap.ic_whatsapp_cleaner, whatsapp__cleaner_title, whatsapp__cleaner_desc, 8);
        result.contentLayout.addView(whatsappCleanerView);

        // optimizer_time counts the showResult calls that got past the isAlive check, with 0 as
        // the starting value.
        int time = AppPreferences.getInstance().getInt("optimizer_time", 0) + 1;
        PrefsUtil.putInt(AppPreferences.getInstance().preferences, "optimizer_time", time);
    }

    @Override
    public void release() {
        // The base class calls this once, when the activity is finishing or destroyed. Each
        // animator is null-checked because it may never have been created.
        ObjectAnimator animator = this.junkScanningView.rotateAnimator;
        if (animator != null) {
            animator.cancel();
        }

        DustbinView dustbin = this.mireRiaView.dustbinView;
        ValueAnimator cleanAnim = dustbin.progressAnimator;
        if (cleanAnim != null) {
            cleanAnim.cancel();
        }
        ValueAnimator anim = dustbin.fallAnimator;
        if (anim != null) {
            anim.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In any state other than 4, including a null value, back opens the confirmation instead
        // of leaving.
        Integer state = MireRiaViewModel.getInstance().state.getValue();
        if (state != null && state.intValue() == 4) {
            super.onBackPressed();
        } else {
            FunctionExitConfirmPopupView confirmView = new FunctionExitConfirmPopupView(this);
            DialogHolder dialogHolder = new DialogHolder(this, confirmView, 17, 0.5F);
            // Only the close action is given the activity as well as the dialog holder; the go
            // action is given the holder alone.
            confirmView.setCloseAction(new DismissAndFinishAction(dialogHolder, this));
            confirmView.setGoAction(new DismissDialogAction(dialogHolder));
            // With both set to false, back and outside touches cannot dismiss the dialog, so the
            // user must choose one of its two actions.
            dialogHolder.setCancelable(false);
            dialogHolder.setCanceledOnTouchOutside(false);
            dialogHolder.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate registers with EventBus, creates the handler and attaches the ad binder
        // before any view exists.
        super.onCreate(savedInstanceState);

        new IconLoader(this);

        setContentView(R.layout.junk_clean_main_activity2);
        this.cleanResultView = (CleanResultView)this.findViewById(R.id.clean_result_view);
        this.completeView = (CompleteView)this.findViewById(R.id.complete_view);
        this.mireRiaView = (MireRiaView)this.findViewById(R.id.junk_clean_view);
        this.junkScanResultView = (JunkScanResultView)this.findViewById(R.id.junk_scan_result_view);
        this.junkScanningView = (JunkScanningView)this.findViewById(R.id.junk_scanning_view);
        this.actionBarView = (CleanActionBarView)this.findViewById(R.id.clean_action_bar_view);
        CleanActionBarView actionBar = this.actionBarView;
        String title = this.getString(R.string.junk_clean);
        BackClickListener backClickListener = new BackClickListener(this);
        actionBar.titleText.setText(title);
        actionBar.backButton.setOnClickListener(backClickListener);
        // The observers use this activity as lifecycle owner, so they stop when it is destroyed.
        MireRiaViewModel.getInstance().state.observe(this, new MireRiaStateObserver(this));
        MireRiaViewModel.getInstance().summary.observe(this, new JunkSummaryObserver(this));
        MireRiaViewModel.getInstance().junkSize.observe(this, new JunkSizeObserver(this));
        MireRiaViewModel.getInstance().scanText.observe(this, new ScanTextObserver(this));
        // Resetting the singleton's state after observing overwrites a leftover 4 from an earlier
        // run, which would otherwise let back skip the confirmation.
        MireRiaViewModel.getInstance().state.setValue(0);
        StartCleanAction startCleanAction = new StartCleanAction(this);
        // A denied permission stops the flow where the rationale left it: nothing is scanned.
        Function0<Unit> stopAction = () -> Unit.INSTANCE;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 30 all-files access is asked for (after the rationale); below that,
        // WRITE_EXTERNAL_STORAGE is requested at runtime. Granted, the scan starts.
        StoragePermissionRequest permissionRequest = new StoragePermissionRequest(this);
        if (sdkInt >= 30) {
            new SinglePermissionRequester("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", this,
                    permissionRequest, stopAction, startCleanAction, null,
                    PermissionStrategy.ManageStorageStrategy.INSTANCE).request();
        } else {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            new PermissionRequester(permissions, this, permissionRequest, stopAction, startCleanAction,
                    stopAction, PermissionStrategy.NormalStrategy.INSTANCE).request();
        }
        Window window = this.getWindow();
        // The status bar becomes transparent and content is laid out behind it; this is why the
        // action bar and result view get top margins below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams actionBarLayoutParams = (FrameLayout.LayoutParams)actionBarView.getLayoutParams();
        // Pushes the action bar down by the status bar height so it sits below the system icons.
        actionBarLayoutParams.topMargin = ViewUtil.getStatusBarHeight(this);
        actionBarView.setLayoutParams(actionBarLayoutParams);

        FrameLayout.LayoutParams resultLayoutParams = (FrameLayout.LayoutParams)cleanResultView.getLayoutParams();
        int statusBarHeight = ViewUtil.getStatusBarHeight(this);
        // The result view starts 56 dp plus the status bar height from the top.
        resultLayoutParams.topMargin = AppUtils.INSTANCE.dp(56) + statusBarHeight;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onGroupItemClickEvent(JunkSelectedEvent jcEvent) {
        // The event carries the group's expanded flag as it was at click time, so an expanded
        // group is collapsed and a collapsed one is expanded.
        if (this.isAlive()) {
            JunkScanResultView resultView = this.junkScanResultView;
            if (resultView != null) {
                boolean expanded = jcEvent.expanded;
                int groupPosition = jcEvent.groupPosition;
                if (!expanded) {
                    resultView.junkListView.expandGroup(groupPosition);
                } else {
                    resultView.junkListView.collapseGroup(groupPosition);
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
