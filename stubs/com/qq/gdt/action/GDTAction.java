// Stand-in for Tencent GDT ad action tracking (com.qq.gdt.action.GDTAction, proprietary, not served).
// Plain: records nothing.
package com.qq.gdt.action;

public class GDTAction {

    public static void logAction(String actionType) {
    }
}
