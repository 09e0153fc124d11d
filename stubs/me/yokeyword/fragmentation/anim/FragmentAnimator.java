/*
 * Stand-in for Fragmentation 1.3.8 (me.yokeyword.fragmentation, not served): a fragment's
 * enter/exit animations. Nothing here sets custom ones, so it stands for the fragment manager's
 * own transition.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
