package org.lannevo.seedviewer;

/**
 * This class contains data for version management.
 */
final class Version {
    /**
     * Build Version
     */
    public final static String VERSION = "1.1.2";
    /**
     * Build Java GMT Time
     */
    public final static long BUILD_TIME = 1734742672374L;
}
