// Stand-in for the Taboola SDK's entry point, which no registry serves. Its work is done by
// integration.SdkImplementation, the SDK implementation copied into the project: init stores the publisher and
// starts it with the application context that the app keeps in ApplicationHolder.
package com.taboola.android;

import app.holder.ApplicationHolder;
import core.AppContextHolder;
import integration.SdkImplementation;

public class Taboola {

    private static ITBLImpl taboolaImpl;

    public static synchronized ITBLImpl getTaboolaImpl() {
        if (taboolaImpl == null) {
            taboolaImpl = new SdkImplementation();
        }
        return taboolaImpl;
    }

    public static synchronized void init(TBLPublisherInfo publisherInfo) {
        AppContextHolder.getInstance().context = ApplicationHolder.appContext.getApplicationContext();
        getTaboolaImpl().init(publisherInfo);
        getTaboolaImpl().internalGlobalInit(AppContextHolder.getInstance().context);
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return getTaboolaImpl().getClassicPage(pageUrl, pageType);
    }
}
