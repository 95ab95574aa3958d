package appstate

/** Map from a lifecycle to the manager bound to it (the reader-settings panel only holds one). */
class LifecycleManagerMap
