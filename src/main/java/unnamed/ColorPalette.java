/*
 * Holds static tables for the editor's pickers: a six-colour text palette, 114 sticker drawables
 * and a 34-entry background list. Pickers index these arrays by position, so reordering entries
 * changes which item a position selects. In the background list the four fixed entries come first
 * and frame_n sits at index n+3; for example, frame_1 is at 4 and frame_30 at 33. The arrays are
 * final references, but their elements can still be written.
 */
package unnamed;

import com.Priberix.Communication.FaceProjectorPrank.R;

/**
 * Colour and drawable lists of the editor's pickers.
 */
public class ColorPalette {
    /**
     * The multicolour text palette: one colour per character, in turn.
     */
    public static final int[] colors = {0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff8e24aa};
    /**
     * This is the same array object as colors, not a copy. Both names read and write the same six
     * entries, so a change made through one is seen through the other.
     */
    public static final int[] TEXT_COLORS = colors;

    /**
     * Holds stick_1 through stick_114 in order, so index i holds stick_(i+1); for example, index 0
     * is stick_1 and index 113 is stick_114. A position in the sticker grid therefore maps
     * straight onto this array, and adding or removing an entry shifts every later sticker.
     */
    public static final int[] STICKER_IDS = {
            R.drawable.stick_1, R.drawable.stick_2, R.drawable.stick_3, R.drawable.stick_4,
            R.drawable.stick_5, R.drawable.stick_6, R.drawable.stick_7, R.drawable.stick_8,
            R.drawable.stick_9, R.drawable.stick_10, R.drawable.stick_11, R.drawable.stick_12,
            R.drawable.stick_13, R.drawable.stick_14, R.drawable.stick_15, R.drawable.stick_16,
            R.drawable.stick_17, R.drawable.stick_18, R.drawable.stick_19, R.drawable.stick_20,
            R.drawable.stick_21, R.drawable.stick_22, R.drawable.stick_23, R.drawable.stick_24,
            R.drawable.stick_25, R.drawable.stick_26, R.drawable.stick_27, R.drawable.stick_28,
            R.drawable.stick_29, R.drawable.stick_30, R.drawable.stick_31, R.drawable.stick_32,
            R.drawable.stick_33, R.drawable.stick_34, R.drawable.stick_35, R.drawable.stick_36,
            R.drawable.stick_37, R.drawable.stick_38, R.drawable.stick_39, R.drawable.stick_40,
            R.drawable.stick_41, R.drawable.stick_42, R.drawable.stick_43, R.drawable.stick_44,
            R.drawable.stick_45, R.drawable.stick_46, R.drawable.stick_47, R.drawable.stick_48,
            R.drawable.stick_49, R.drawable.stick_50, R.drawable.stick_51, R.drawable.stick_52,
            R.drawable.stick_53, R.drawable.stick_54, R.drawable.stick_55, R.drawable.stick_56,
            R.drawable.stick_57, R.drawable.stick_58, R.drawable.stick_59, R.drawable.stick_60,
            R.drawable.stick_61, R.drawable.stick_62, R.drawable.stick_63, R.drawable.stick_64,
            R.drawable.stick_65, R.drawable.stick_66, R.drawable.stick_67, R.drawable.stick_68,
            R.drawable.stick_69, R.drawable.stick_70, R.drawable.stick_71, R.drawable.stick_72,
            R.drawable.stick_73, R.drawable.stick_74, R.drawable.stick_75, R.drawable.stick_76,
            R.drawable.stick_77, R.drawable.stick_78, R.drawable.stick_79, R.drawable.stick_80,
            R.drawable.stick_81, R.drawable.stick_82, R.drawable.stick_83, R.drawable.stick_84,
            R.drawable.stick_85, R.drawable.stick_86, R.drawable.stick_87, R.drawable.stick_88,
            R.drawable.stick_89, R.drawable.stick_90, R.drawable.stick_91, R.drawable.stick_92,
            R.drawable.stick_93, R.drawable.stick_94, R.drawable.stick_95, R.drawable.stick_96,
            R.drawable.stick_97, R.drawable.stick_98, R.drawable.stick_99, R.drawable.stick_100,
            R.drawable.stick_101, R.drawable.stick_102, R.drawable.stick_103, R.drawable.stick_104,
            R.drawable.stick_105, R.drawable.stick_106, R.drawable.stick_107, R.drawable.stick_108,
            R.drawable.stick_109, R.drawable.stick_110, R.drawable.stick_111, R.drawable.stick_112,
            R.drawable.stick_113, R.drawable.stick_114
    };

    /**
     * Plain colour, camera, gallery, colour picker, then the frames. showStickerDialog tells this
     * list from the stickers by its reference.
     */
    public static final int[] BACKGROUND_IDS = {
            R.drawable.face_b0, R.drawable.face_camera, R.drawable.gallery,
            R.drawable.text_color_picker, R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6,
            R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10,
            R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14,
            R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18,
            R.drawable.frame_19, R.drawable.frame_20, R.drawable.frame_21, R.drawable.frame_22,
            R.drawable.frame_23, R.drawable.frame_24, R.drawable.frame_25, R.drawable.frame_26,
            R.drawable.frame_27, R.drawable.frame_28, R.drawable.frame_29, R.drawable.frame_30
    };
}
