// Stand-in for the maker's frame library (com.rallavel.lib.frame.base), not published: the same
// base fragment as library_base's BaseCompatFragment.
package com.rallavel.lib.frame.base;

public abstract class BaseCompatFragment extends com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment {
}
