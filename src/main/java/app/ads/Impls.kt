package app.ads

// The names the Application registers these under.
typealias HostConfigImpl = AdHostConfig
typealias ConnectResultNotifierImpl = ConnectResultNotifier
typealias AdRevenueTrackerImpl = AdRevenueTracker
typealias ActivityTrackerImpl = ActivityTracker
