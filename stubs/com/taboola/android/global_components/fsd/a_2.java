// Stand-in for the Taboola SDK's FSD manager (obfuscated a_2), which no registry serves. It holds the FSD config
// (g, from the SDK config's "fsdConfig"), the scheduler (c) and the stats handler (d); with stats enabled it keeps
// each FSD event in the SDK's preferences and sends the kept events through stats.schedule.FsdStatsSender.
package com.taboola.android.global_components.fsd;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.TBLNetworkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import core.AppContextHolder;
import stats.schedule.FsdScheduler;
import stats.schedule.FsdStatsSender;
import utils.JsonMapParser;
import utils.LogUtil;
import utils.PrefsHelper;

public class a_2 {

    public final TBLNetworkManager a;
    public final Context b;
    public FsdScheduler c;
    public TBLNetworkManager.KibanaHandler d;
    /** The flag reported with each event. */
    public String f = "A";
    public final HashMap<String, String> g;

    public a_2(TBLNetworkManager networkManager) {
        a = networkManager;
        b = AppContextHolder.getInstance().context;
        g = JsonMapParser.toMap(Taboola.getTaboolaImpl().loadAndGetConfigManager().getString(null, "fsdConfig", null));
    }

    /** The package of the browser that opens web links by default, or null when there is none. */
    public static String h(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** Whether the config's kill switch "ks" is on. */
    public boolean f(boolean defaultValue) {
        return utils.ConfigReader.getBoolean(g, "ks", defaultValue);
    }

    /** Records the first scheduling, at the calendar's time. */
    public void d(Calendar calendar) {
        b(f, calendar.getTimeInMillis(), "fsd_first_schedule");
    }

    /** Notes that the alarm is set and has not fired yet. */
    public void k() {
        LogUtil.debug("a", "FSD alarm pending");
    }

    /** Keeps an event and sends the kept ones, while stats are enabled. */
    public void b(String flag, long time, String event) {
        if (b == null || !PrefsHelper.getBoolean(b, "statsEnabled", false)) {
            return;
        }
        try {
            Set<String> kept = new HashSet<>(PrefsHelper.getSet(b));
            kept.add(new JSONObject().put("flag", flag).put("ts", time).put("event", event).toString());
            PrefsHelper.putSet(b, kept);
            JSONArray events = new JSONArray();
            for (String json : kept) {
                events.put(new JSONObject(json));
            }
            new Thread(new FsdStatsSender(this, events)).start();
        } catch (JSONException e) {
            LogUtil.logException("a", e.getMessage(), e);
        }
    }
}
