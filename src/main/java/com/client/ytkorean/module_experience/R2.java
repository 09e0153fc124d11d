/*
 * Holds fifteen nested classes, one for each Android resource kind such as layout, string and id.
 * Each nested class has only a public no-argument constructor and no fields, so no resource value
 * can be read through R2.
 */
package com.client.ytkorean.module_experience;

public final class R2 {
    public static final class anim {

        public anim() {
        }
    }

    public static final class array {

        public array() {
        }
    }

    public static final class attr {

        public attr() {
        }
    }

    public static final class bool {

        public bool() {
        }
    }

    public static final class color {

        public color() {
        }
    }

    public static final class dimen {

        public dimen() {
        }
    }

    public static final class drawable {

        public drawable() {
        }
    }

    public static final class id {

        public id() {
        }
    }

    public static final class integer {

        public integer() {
        }
    }

    public static final class layout {

        public layout() {
        }
    }

    public static final class menu {

        public menu() {
        }
    }

    public static final class plurals {

        public plurals() {
        }
    }

    public static final class string {

        public string() {
        }
    }

    public static final class style {

        public style() {
        }
    }

    public static final class styleable {

        public styleable() {
        }
    }

    /**
     * R2 and every nested class are public with public constructors, so they can be instantiated,
     * but their instances carry no state.
     */
    public R2() {
    }
}
