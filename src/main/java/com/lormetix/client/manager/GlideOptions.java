package com.lormetix.client.manager;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps (what Glide's annotation processor would generate for
 * MyAppGlideModule; the processor does not run in this build).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /** Copies the given options onto these. */
    @CheckResult
    @NonNull
    public GlideOptions applyRequestOptions(@NonNull RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }
}
