/*
 * Stand-in for GalleryFinal 1.4.8.7 (not served): the picker's setup, handed to
 * GalleryFinal.init. The system picker used here shows its own thumbnails in its own look, so the
 * image loader and theme are not needed.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    private final Context context;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context;
        functionConfig = builder.functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {

        private final Context context;
        private FunctionConfig functionConfig = new FunctionConfig.Builder().build();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
