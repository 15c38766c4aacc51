package com.xiao.baobaogushi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
