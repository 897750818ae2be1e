/*
 * Maps each image category to the name of the directory its files go in. Each constant carries its
 * own folder string rather than deriving it from its name.
 */
package org.cyridex.aiart.models.image

enum class ImageFileDir(val directoryName: String) {
    GENERATION_ARTS_RESULTS("generation_arts_results"),
    GENERATION_ARTS_RESULTS_FAVORITE("generation_arts_results_favorite"),

    GENERATION_AVATARS_RESULTS("generation_avatars_results"),

    FROM_CAMERA_BY_GENERATION_ARTS("from_camera_by_generation_arts"),
    FROM_GALLERY_BY_GENERATION_ARTS("from_gallery_by_generation_arts"),
    FROM_GALLERY_BY_GENERATION_AVATARS("from_gallery_by_generation_avatars"),

    GENERATION_THUMBNAIL_VIDEO_RESULTS("generation_thumbnail_video_results"),
    GENERATION_THUMBNAIL_SELFIE_VIDEO("generation_thumbnail_selfie_video"),

    /**
     * The constant name and the folder name differ here and for SHARE, so look up folders by
     * directoryName, not by name.
     */
    BABY_MAKER("generation_baby_maker"),
    IMAGE_EDITOR("image_editor"),
    IMAGE_REMOVE_OBJECTS("image_remove_objects"),
    IMAGE_UP_SCALE("image_up_scale"),

    SHARE("ai_art_share"),

    CROPPED("cropped");
}
