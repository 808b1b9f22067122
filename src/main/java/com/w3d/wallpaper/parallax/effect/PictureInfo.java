/*
 * Plain data with package-private fields, which MainActivity only reads.
 */
package com.w3d.wallpaper.parallax.effect;

/**
 * The layers of one wallpaper, filled by Tools.getSelectedPictureInfo.
 */
public class PictureInfo {
    // Entry i is how much layer i is enlarged, entry i + 6 how far it moves with the tilt.
    float[] xiYi;
    int[] textureIds;
}
