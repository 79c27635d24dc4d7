// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, whose repository is gone
// and which no registry serves): the kit handed to Fabric.with.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
