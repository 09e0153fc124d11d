/*
 * Stand-in for GalleryFinal 1.4.8.7 (not served): what the picker offers. The system picker used
 * here has no camera button or crop step of its own, so only the most photos that may be picked
 * at once takes effect.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final int maxSize;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {

        private int maxSize = 9;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The system picker offers no camera button; GalleryFinal.a(requestCode, callback) takes photos. */
        public Builder setEnableCamera(boolean enableCamera) {
            return this;
        }

        /** The system picker offers no crop step. */
        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
