/*
 * Holds one custom permission name as a constant that other code can reference.
 */
package com.quaberio.ebsfm;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quaberio.stratofm.permission.C2D_MESSAGE";
    }
}
