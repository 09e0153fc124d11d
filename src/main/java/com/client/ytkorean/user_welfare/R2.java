/*
 * Holds one empty nested static class per Android resource kind (drawable, color, layout, anim,
 * attr, array, id, menu, bool, integer, styleable, style, dimen, plurals, string), so references
 * of the form R2.kind resolve even though none of them declares a constant.
 */
package com.client.ytkorean.user_welfare;

public final class R2 {
    public static final class drawable {
    }
    
    public static final class color {
    }
    
    public static final class layout {
    }
    
    public static final class anim {
    }
    
    public static final class attr {
    }
    
    public static final class array {
    }
    
    public static final class id {
    }
    
    public static final class menu {
    }
    
    public static final class bool {
    }
    
    public static final class integer {
    }
    
    public static final class styleable {
    }
    
    public static final class style {
    }
    
    public static final class dimen {
    }
    
    public static final class plurals {
    }
    
    public static final class string {
    }
    
    
}
