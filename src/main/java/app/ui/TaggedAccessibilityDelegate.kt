/*
 * Wraps an optional accessibility delegate so a view keeps its existing accessibility behaviour
 * while reporting an id built from its package name and tag. Every override but one uses the
 * wrapped delegate if present and otherwise the base class default. Only node initialization adds
 * behaviour of its own. Because tag is mutable, a new value takes effect the next time node info
 * is initialized.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

/**
 * Forwards every call to [delegate] when one is set, and exposes [tag] as the
 * node's view id resource name.
 */
class TaggedAccessibilityDelegate(
    val delegate: AccessibilityDelegateCompat?,
    var tag: String,
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        // The platform node is taken before delegating so the id can be written onto it after the
        // wrapped delegate has filled in its fields.
        val unwrapped = info.unwrap()
        if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info)
        } else {
            super.onInitializeAccessibilityNodeInfo(host, info)
        }

        // Writing the id after delegation overrides any id the wrapped delegate set. For example,
        // package com.example and tag buy_button give com.example:id/buy_button.
        val fullId = host.context.packageName + ":id/" + tag

        unwrapped.viewIdResourceName = fullId
    }

    /**
     * The Elvis fallback runs only when delegate is null, because a present delegate returns a
     * non-null Boolean.
     */
    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean = delegate?.onRequestSendAccessibilityEvent(host, child, event) ?: super.onRequestSendAccessibilityEvent(host, child, event)

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean = delegate?.performAccessibilityAction(host, action, args) ?: super.performAccessibilityAction(host, action, args)

    override fun sendAccessibilityEvent(
        host: View,
        eventType: Int,
    ) {
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType)
        } else {
            super.sendAccessibilityEvent(host, eventType)
        }
    }

    override fun sendAccessibilityEventUnchecked(
        host: View,
        event: AccessibilityEvent,
    ) {
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event)
        } else {
            super.sendAccessibilityEventUnchecked(host, event)
        }
    }

    override fun onPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ) {
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event)
        } else {
            super.onPopulateAccessibilityEvent(host, event)
        }
    }

    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ): Boolean = delegate?.dispatchPopulateAccessibilityEvent(host, event) ?: super.dispatchPopulateAccessibilityEvent(host, event)

    override fun onInitializeAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ) {
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event)
        } else {
            super.onInitializeAccessibilityEvent(host, event)
        }
    }

    /**
     * Unlike the boolean methods, this also falls back to the base provider when a present
     * delegate returns null.
     */
    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? =
        delegate?.getAccessibilityNodeProvider(host) ?: super.getAccessibilityNodeProvider(host)
}
