// Stand-in for RxPermissions 0.9's Permission: only the members this app calls.
package com.tbruyelle.rxpermissions2;

/**
 * The system's answer for one permission (requestEach emits them in the order asked).
 */
public class Permission {
    public final boolean granted;

    Permission(boolean granted) {
        this.granted = granted;
    }
}
