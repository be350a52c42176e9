/*
 * Test helper that repeats the proxy part of app startup, plus the node config the proxy tests
 * share. startProxyAsTheAppDoes sets the application context and preferences and builds an
 * app-wide ViewModel owner that holds SSViewModel. It then installs the event handler and
 * initialises ProxyManager. Only when the manager reports itself enabled does it init Core and
 * connect ProxyStateManager's service connection. Context and preferences are set first because
 * ProxyManager.init and the view model come after them.
 */
package proxy

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.browser.glue.ProxyEventHandler
import app.holder.ApplicationHolder
import app.proxystate.ProxyStateManager
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.activity.ProxyMainActivity
import com.dornelia.proxy.vm.SSViewModel
import com.github.shadowsocks.Core
import org.robolectric.RuntimeEnvironment
import prefs.AppPrefs

/** The proxy block of BrowserApplication.onCreate, run in the main process. */
fun startProxyAsTheAppDoes(): Application {
    val app = RuntimeEnvironment.getApplication()
    ApplicationHolder.appContext = app
    AppPrefs.sharedPreferences = app.getSharedPreferences("browser_pref", Context.MODE_PRIVATE)
    // The same two preference steps as the store setup in SettingsStoreTest.
    AppPrefs.instance = AppPrefs(app, "browser_pref")
    val init = ProxyInit.getInstance()
    init.context = app
    val owner = ProxyInit.ProxyViewModelOwner.instance
    // Each call makes a fresh ViewModelStore, so the provider below creates a new SSViewModel each
    // time.
    owner.appViewModelStore = ViewModelStore()
    owner.factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app)
    ProxyInit.ssViewModelInstance =
        ViewModelProvider(owner, owner.factory as ViewModelProvider.Factory).get(SSViewModel::class.java)
    init.eventHandler = ProxyEventHandler()
    ProxyManager.getInstance().init(app)
    // When the manager is disabled, Core stays uninitialised and no service connection is made.
    if (ProxyManager.getInstance().isEnabled()) {
        Core.init(app, ProxyMainActivity::class.java)
        val stateManager = ProxyStateManager.getInstance()
        stateManager.connection.connect(ProxyInit.getInstance().context, stateManager)
    }
    return app
}

/** Two shown nodes, weights 0 and 5, one hidden node and one link that is not a server. */
const val NODE_JSON = """{"ok": true, "data": [
  {"link": "ss://YWVzLTI1Ni1nY206c2VjcmV0@node-a.test:8388#A", "country": "DE", "quality": 1, "weight": 0, "isShow": true},
  {"link": "ss://Y2hhY2hhMjAtaWV0Zi1wb2x5MTMwNTpwYXNzQG5vZGUtYi50ZXN0OjQ0Mw", "country": "US", "quality": 2, "weight": 5, "isShow": true},
  {"link": "ss://aes-128-gcm:hidden@node-c.test:8000", "country": "FR", "quality": 3, "weight": 9, "isShow": false},
  {"link": "http://not-a-node.test/", "country": "IT", "quality": 1, "weight": 9, "isShow": true}
]}"""
