/*
 * Stand-in for ImagePicker 0.6.1 (com.lzy.imagepicker, not served): a picked image, handed
 * between screens in intents.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
    public int width;
    public int height;
}
