/*
 * Finds the views with ids voice_rv and no_data under source and assigns them to the fragment's
 * voiceRv and noData fields, and unbind sets them back to null. Both views are required and must
 * match the declared types.
 */
package com.lormetix.client.ui.activity.read.iltes;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class PracticeDetailVoiceFragment_ViewBinding<T extends PracticeDetailVoiceFragment> implements Unbinder {

	protected T target;
	
	@UiThread
	public PracticeDetailVoiceFragment_ViewBinding(T target, View source) {
		this.target = target;
		target.voiceRv= Utils.findRequiredViewAsType(source, R.id.voice_rv,"field 'voiceRv'", OptimumRecyclerView.class);
		target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
	}



	@CallSuper
	@Override 
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.voiceRv = null;
		target.noData = null;

		this.target = null;
	}
}
