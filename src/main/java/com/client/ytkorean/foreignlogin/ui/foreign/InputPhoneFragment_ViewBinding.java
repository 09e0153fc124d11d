/*
 * Attaches InputPhoneFragment's nine view fields, found by id in a source view, and releases them
 * all on unbind. findRequiredViewAsType finds each id and casts it to the declared class. The
 * quoted field name appears in the exception raised when a view is absent or of another type. Note
 * that ids num_area, ll_area_num and rl_App map to fields named differently.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;

public class InputPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which lets a repeated unbind be detected.
     */
    private InputPhoneFragment target;

    @UiThread
    public InputPhoneFragment_ViewBinding(InputPhoneFragment target, View source) {
        this.target = target;

        target.mSignIn = Utils.findRequiredViewAsType(source, R.id.mSignIn, "field 'mSignIn'", TextView.class);
        target.numArea = Utils.findRequiredViewAsType(source, R.id.num_area, "field 'numArea'", TextView.class);
        target.llAreaNum = Utils.findRequiredViewAsType(source, R.id.ll_area_num, "field 'llAreaNum'", LinearLayout.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", EditText.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.mGetCode, "field 'mGetCode'", TextView.class);
        target.mWeChat = Utils.findRequiredViewAsType(source, R.id.mWeChat, "field 'mWeChat'", ImageView.class);
        target.mGoogle = Utils.findRequiredViewAsType(source, R.id.mGoogle, "field 'mGoogle'", ImageView.class);
        target.rlApp = Utils.findRequiredViewAsType(source, R.id.rl_App, "field 'rlApp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputPhoneFragment target = this.target;
        // Unbinding twice throws IllegalStateException rather than nulling already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the field loop, so the binding drops its reference to the fragment
        // first.
        this.target = null;

        target.mSignIn = null;
        target.numArea = null;
        target.llAreaNum = null;
        target.mPhone = null;
        target.rlInput = null;
        target.mGetCode = null;
        target.mWeChat = null;
        target.mGoogle = null;
        target.rlApp = null;
    }
}
