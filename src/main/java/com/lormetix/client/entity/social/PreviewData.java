/*
 * Holds a Serializable list of preview entries, each reduced to a single URL string, with plain
 * accessors that neither copy nor default anything.
 */
package com.lormetix.client.entity.social;

import java.io.Serializable;
import java.util.List;

public class PreviewData  implements Serializable {


    /**
     * Null until setPreviews runs; nothing here creates a default list.
     */
    private List<PreviewBean> previews;

    public List<PreviewBean> getPreviews() {
        return previews;
    }

    public void setPreviews(List<PreviewBean> previews) {
        this.previews = previews;
    }

    public static class PreviewBean implements Serializable {
        String previewUrl;

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
