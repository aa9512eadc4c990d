// Stand-in for io.fabric.sdk.android.Kit (Fabric, not available here): a reporting kit that
// Fabric.with starts.
package io.fabric.sdk.android;

/**
 * Declares nothing, unlike Fabric's Kit.
 */
public abstract class Kit {
}
