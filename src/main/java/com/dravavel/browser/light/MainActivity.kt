package com.dravavel.browser.light

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.seltatra.VpnPermissionHelper
import com.dravavel.browser.light.databinding.MainActivityBinding
import com.dravavel.browser.light.ui.exitapp.ExitAppDialog

/**
 * Hosts the navigation graph (NavigationFragment first). Its toolbar is the action bar, so the
 * screens' menus and Up sit there; back closes an open drawer, and on the first screen asks through
 * ExitAppDialog. The drawer's menu opens the top-level screens.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding

    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private val appBarConfiguration by lazy { AppBarConfiguration(navController.graph, binding.rootDrawer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.titleView.text = destination.label ?: getString(R.string.app_name_main)
        }
        onBackPressedDispatcher.addCallback(this) {
            if (binding.rootDrawer.isDrawerOpen(GravityCompat.START)) {
                binding.rootDrawer.closeDrawer(GravityCompat.START)
            } else if (navController.currentDestination?.id == R.id.navigation_navigation) {
                ExitAppDialog().show(supportFragmentManager, "exit_app")
            } else if (!navController.popBackStack()) {
                finish()
            }
        }
        // On opening: the VPN guide once, the consent prompt at most once a day, or a start when
        // consent is held.
        VpnPermissionHelper.handleVpnOpen(this, null, "main", false)
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
}
