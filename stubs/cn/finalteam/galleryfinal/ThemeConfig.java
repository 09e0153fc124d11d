/*
 * Stand-in for GalleryFinal 1.4.8.7 (not served): the look of the picker's screens. The system
 * picker used here brings its own look, so only the default theme exists.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
