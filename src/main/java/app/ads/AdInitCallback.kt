package app.ads

/** Once the ad SDK has started: preload the startup pools. */
typealias AdInitCallback = TaichiConfigInit
