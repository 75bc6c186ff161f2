// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2.Permission): the answer for one
// permission, or for several combined.
package com.tbruyelle.rxpermissions2;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Combined answer: granted only if all are, rationale if any asks for one. */
    public Permission(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean allGranted = true;
        boolean anyRationale = false;
        for (Permission p : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            allGranted &= p.granted;
            anyRationale |= p.shouldShowRequestPermissionRationale;
        }
        this.name = names.toString();
        this.granted = allGranted;
        this.shouldShowRequestPermissionRationale = anyRationale;
    }

    /**
     * Only toString is overridden; the library's Permission also defines equals and hashCode over
     * its fields, so here equal answers compare by identity.
     */
    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
