package com.ralledex.zrf.multiphotopicker.model;

import java.io.Serializable;

/**
 * 选中的图片: sourcePath is the file path on the device.
 */
public class ImageItem implements Serializable {
    public String sourcePath;
}
