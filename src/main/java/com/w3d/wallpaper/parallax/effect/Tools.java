/*
 * Maps a thumbnail drawable id to a PictureInfo holding that wallpaper's texture drawable ids and
 * a twelve-entry float array. getSelectedPictureInfo is a static lookup with no shared state.
 * Every thumbnail id listed in WallpaperChooserActivity has a case here.
 */
package com.w3d.wallpaper.parallax.effect;

public class Tools {
    /**
     * An id with no case falls through, and the PictureInfo is returned as its constructor left
     * it.
     */
    static PictureInfo getSelectedPictureInfo(int thumbId){
        PictureInfo pictureInfo = new PictureInfo();
        switch (thumbId){
            case R.drawable.thumb_abstract:
                // xiYi splits into two halves of six. Entries 0–5 and 6–11 each hold one nonzero
                // value per texture id, padded with zeros, so the four textures here use four
                // values in each half. In every case the first half decreases and the second
                // increases.
                pictureInfo.xiYi = new float[]{0.38f, 0.25f, 0.16f, 0.14f, 0, 0, 0.5f, 1.5f, 2, 2.45f, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.square_abstract_1_1, R.drawable.square_abstract_2_1,
                        R.drawable.square_abstract_3,R.drawable.square_abstract_4};
                break;
            case R.drawable.thumb_baloon:
                pictureInfo.xiYi = new float[]{0.35f, 0.25f, 0.14f, 0, 0, 0, 0.5f, 1.5f, 2.3f, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.baloon_1, R.drawable.baloon_2, R.drawable.baloon_3};
                break;
            case R.drawable.thumb_city:
                pictureInfo.xiYi = new float[]{0.35f, 0.25f, 0.126f, 0, 0, 0, 0.5f, 1.5f, 2.4f, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.city_1, R.drawable.city_2, R.drawable.city_3};
                break;
            case R.drawable.thumb_moon:
                // Two textures, so only entries 0–1 and 6–7 are nonzero.
                pictureInfo.xiYi = new float[]{0.33f, 0.17f, 0, 0, 0, 0, 0.5f, 2.2f, 0, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.moon_1, R.drawable.moon_2};
                break;
            case R.drawable.thumb_parrot:
                pictureInfo.xiYi = new float[]{0.35f, 0.14f, 0, 0, 0, 0, 0.5f, 2.2f, 0, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.parrot_1, R.drawable.parrot_2};
                break;
            case R.drawable.thumb_sea_man:
                pictureInfo.xiYi = new float[]{0.35f, 0.25f, 0.14f, 0, 0, 0, 0.5f, 1.5f, 2.3f, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.sea_man_1, R.drawable.sea_man_2, R.drawable.sea_man_3};
                break;
            case R.drawable.thumb_sevan:
                pictureInfo.xiYi = new float[]{0.35f, 0.25f, 0.14f, 0, 0, 0, 0.5f, 1.5f, 2.3f, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.sevan_1, R.drawable.sevan_2, R.drawable.sevan_3};
                break;
            case R.drawable.thumb_shadow:
                pictureInfo.xiYi = new float[]{0.35f, 0.16f, 0f, 0, 0, 0, 0.5f, 2.3f, 0, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.shadow_1, R.drawable.shadow_2};
                break;
            case R.drawable.thumb_space:
                // The only case whose second half starts at 1 instead of 0.5.
                pictureInfo.xiYi = new float[]{0.30f, 0.16f, 0f, 0, 0, 0, 1f, 2.3f, 0, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.space_1, R.drawable.space_2};
                break;
            case R.drawable.thumb_spoke:
                pictureInfo.xiYi = new float[]{0.34f, 0.14f, 0f, 0, 0, 0, 0.5f, 2.3f, 0, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.spoke_1, R.drawable.spoke_2};
                break;
            case R.drawable.thumb_trees:
                // The only case that fills all twelve entries, matching its six textures.
                pictureInfo.xiYi = new float[]{0.36f, 0.28f, 0.23f, 0.2f, 0.15f, 0.122f, 0.5f, 1.2f, 1.5f, 2, 2.2f, 2.45f};
                pictureInfo.textureIds = new int[]{R.drawable.trees_1, R.drawable.trees_2, R.drawable.trees_3, R.drawable.trees_4,R.drawable.trees_5, R.drawable.trees_6};
                break;
            case R.drawable.thumb_unknown:
                // Same floats as the baloon, sea_man and sevan cases; only the texture ids differ.
                pictureInfo.xiYi = new float[]{0.35f, 0.25f, 0.14f, 0, 0, 0, 0.5f, 1.5f, 2.3f, 0, 0, 0};
                pictureInfo.textureIds = new int[]{R.drawable.unknown_1, R.drawable.unknown_2, R.drawable.unknown_3};
                break;
        }
        return pictureInfo;
    }
}
