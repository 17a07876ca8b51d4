package com.dalsalin.beijing.lsly;

/**
 * 用于声明 AndroidManifest 中 application/permission 节点中所需的 “自定义权限”
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.beijing.lsly.permission.JPUSH_MESSAGE";
    }
}
