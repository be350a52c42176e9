package ipinfo

/**
 * The banner and VPN provider that the IP screen reads: the one BrowserApplication sets, else the
 * no-op controller.
 */
val sDataProvider: BannerController
    get() = BannerControllerImpl.instance ?: BannerControllerImpl()
