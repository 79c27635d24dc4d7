// Stand-in for io.fabric.sdk.android.Kit (Fabric, whose repository is gone and which no registry
// serves): a part of the SDK that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
