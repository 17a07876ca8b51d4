package com.dalsalin.beijing.lsly.runtimepermissions;

/**
 * An undeclared permission is kept apart from a refused one.
 */
enum Permissions {
    GRANTED,       //已允许
    DENIED,        //已拒绝
    NOT_FOUND      //未声明
}
