// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity): one picked or shown picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Keeps only a path, a compressed path and a type, unlike the library's fuller media entry.
 */
public class LocalMedia implements Serializable {
    private String path, compressPath, pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
