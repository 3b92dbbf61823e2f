/* Stand-in for RxPermissions (JitPack only, not served): one permission's answer. */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
