package com.velvarix.finder;

/**
 * Consists exclusively of static classes that define Gcm permissions used
 */
public final class Manifest {
	/**
	 * Holds the permission name string used for cloud-to-device messaging.
	 */
	public static final class permission {
        /** The permission that grants access to the messaging service. */
        public static final String C2D_MESSAGE = "com.velvarix.finder.permission.C2D_MESSAGE";
    }
}
