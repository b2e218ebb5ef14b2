/*
 * Exposes the C2D_MESSAGE permission name as a string constant.
 */
package com.norsalix.art.coloring.by.number;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norsalix.art.coloring.by.number.permission.C2D_MESSAGE";
    }
}
