/*
 * Holds per-platform version numbers, a forced-upgrade flag and an info string.
 */
package com.quaberio.data;

public class AppInfoData
{
    public int androidVersion;
    public int iosVersion;
    public boolean isForceUpgrade;
    public String info;
}
