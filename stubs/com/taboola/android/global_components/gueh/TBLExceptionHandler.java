// Stand-in for the Taboola SDK's exception-handler type that publishers register, which no registry serves.
package com.taboola.android.global_components.gueh;

public abstract class TBLExceptionHandler {
}
