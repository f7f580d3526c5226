/*
 * Maps a beauty effect id and a selection flag to an Android drawable resource id for that
 * effect's panel entry. Each listed id has one pair of drawables: the first operand of the ternary
 * is returned when the entry is not selected, and the second when it is. The method is static and
 * keeps no state, so it can be called at any time and in any order. Ids with no case give -1
 * instead of a resource.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import com.lorsavia.liteinternational.R;

/**
 * Holds only a static lookup, with no instance state and no constructor logic.
 */
public class BeautyIconResolver {

    /**
     * Finds the effect id in a fixed switch and returns one of that id's two R.drawable ids,
     * chosen by selected. A new effect icon needs one new case here with its pair of drawables.
     */
    public static int getIconResId(long effectId, boolean selected) {
        // The long id is narrowed to int before the switch, so only its low 32 bits decide which
        // case matches.
        switch ((int) effectId) {
            case 3:
                // Every case returns the unselected drawable when selected is false. For example,
                // getIconResId(3, false) returns ic_beauty_smooth_n_w and getIconResId(3, true)
                // returns bg_fullscreen_smooth.
                return !selected ? R.drawable.ic_beauty_smooth_n_w : R.drawable.bg_fullscreen_smooth;
            case 17:
                return !selected ? R.drawable.ic_thin_n_w : R.drawable.bg_fullscreen_thin_body;
            case 18:
                return !selected ? R.drawable.ic_beauty_white_n_w : R.drawable.bg_fullscreen_beauty_white;
            // Ids 21 and 90034 return the same pair, panel_ic_body_whole_b and bg_fullscreen_body,
            // so both show identical icons.
            case 21:
                return !selected ? R.drawable.panel_ic_body_whole_b : R.drawable.bg_fullscreen_body;
            case 23:
                return !selected ? R.drawable.ic_color_correction_n_w : R.drawable.bg_fullscreen_color_correction;
            case 61:
                return !selected ? R.drawable.ic_beauty_head_top_n_w : R.drawable.bg_fullscreen_head_top;
            // The cases are not in numeric order. A switch matches by value, so order does not
            // change the result, but a repeated label would not compile.
            case 14:
                return !selected ? R.drawable.ic_height_n_w : R.drawable.bg_fullscreen_height;
            case 900018://法令纹
                return !selected ? R.drawable.ic_nasolabial_n_w : R.drawable.bg_fullscreen_nasolabial;
            case 900065:
                return !selected ? R.drawable.ic_rhinoplasty_n_w : R.drawable.bg_fullscreen_rhinoplasty;
            case 900071://卧蚕
                return !selected ? R.drawable.ic_lying_silkworm_b : R.drawable.bg_fullscreen_lying_silkworm;
            case 204:
                return !selected ? R.drawable.ic_eyebrows_w_n : R.drawable.bg_fullscreen_eyebrow;
            // bg_full_skin_color is the one selected drawable in this switch whose name lacks the
            // bg_fullscreen_ prefix.
            case 900075:
                return !selected ? R.drawable.ic_skin_color_b : R.drawable.bg_full_skin_color;
            case 900092://下眼睑
                return !selected ? R.drawable.ic_lower_eyelid_black : R.drawable.bg_fullscreen_lower_eyelid;
            case 90023:
                return !selected ? R.drawable.ic_eyes_move_up_n_w : R.drawable.bg_fullscreen_eye_move;
            case 90022:
                return !selected ? R.drawable.ic_eyespan_n_w : R.drawable.bg_fullscreen_eye_span;
            case 90024:
                return !selected ? R.drawable.ic_v_face_n_w : R.drawable.bg_fullscreen_vface;
            case 90025:
                return !selected ? R.drawable.ic_pointed_chin_n_w : R.drawable.bg_fullscreen_sharp_chin;
            // From 90026 to 90034 the unselected drawables are panel_ic_ resources rather than ic_
            // ones.
            case 90026:
                return !selected ? R.drawable.panel_ic_head_b : R.drawable.bg_fullscreen_small_head;
            case 90027:
                return !selected ? R.drawable.panel_ic_longleg_b : R.drawable.bg_fullscreen_long_leg;
            case 90028:
                return !selected ? R.drawable.panel_ic_leg_b : R.drawable.bg_fullscreen_slim_leg;
            case 90029:
                return !selected ? R.drawable.panel_ic_waist_b : R.drawable.bg_fullscreen_slim_waist;
            case 90030:
                return !selected ? R.drawable.panel_ic_chest_b : R.drawable.bg_fullscreen_beauty_breast;
            case 90031:
                return !selected ? R.drawable.panel_ic_hip_b : R.drawable.bg_fullscreen_beauty_hip;
            case 90032:
                return !selected ? R.drawable.panel_ic_arm_b : R.drawable.bg_fullscreen_slim_arm;
            case 90033:
                return !selected ? R.drawable.panel_ic_shoulder_b : R.drawable.bg_fullscreen_slim_neck;
            case 90034:
                return !selected ? R.drawable.panel_ic_body_whole_b : R.drawable.bg_fullscreen_body;
            case 201://口红
                return !selected ? R.drawable.ic_lipstick_w_n : R.drawable.bg_fullscreen_lipstick;
            case 202://修容
                return !selected ? R.drawable.ic_conture_w_n : R.drawable.bg_fullscreen_trimming;
            case 203://腮红
                return !selected ? R.drawable.ic_blusher_w_n : R.drawable.bg_fullscreen_blush;
            case 205://眼妆
                return !selected ? R.drawable.ic_eyemakeup_w_n : R.drawable.bg_fullscreen_eyemakeup;
            case 206://美瞳
                return !selected ? R.drawable.ic_pupil_w_n : R.drawable.bg_fullscreen_pupil;
            case 90001:
                return !selected ? R.drawable.ic_slim_w_n : R.drawable.bg_fullscreen_thinface;
            case 90002:
                return !selected ? R.drawable.ic_width_w_n : R.drawable.bg_fullscreen_cut_face;
            case 90003:
                return !selected ? R.drawable.ic_smaller_w_n : R.drawable.bg_fullscreen_small_face;
            case 90004:
                return !selected ? R.drawable.ic_enlarge_w_n : R.drawable.bg_fullscreen_bigeye;
            case 90005:
                return !selected ? R.drawable.ic_nose_w_n : R.drawable.bg_fullscreen_nose;
            case 90006:
                return !selected ? R.drawable.ic_chin_w_n : R.drawable.bg_fullscreen_chin;
            case 90007:
                return !selected ? R.drawable.ic_forehead_w_n : R.drawable.bg_fullscreen_forehead;
            case 90008:
                return !selected ? R.drawable.ic_longnose_w_n : R.drawable.bg_fullscreen_longnose;
            case 90009:
                return !selected ? R.drawable.ic_mouth_w_n : R.drawable.bg_fullscreen_mouth;
            case 90010:
                return !selected ? R.drawable.ic_smile_w_n : R.drawable.bg_fullscreen_smile;
            case 90011:
                return !selected ? R.drawable.ic_slant_w_n : R.drawable.bg_fullscreen_corner;
            case 90012:
                return !selected ? R.drawable.ic_cheekbones_w_n : R.drawable.bg_fullscreen_thin_cheekbone;
            case 90013:
                return !selected ? R.drawable.ic_jawbone_n_w : R.drawable.bg_fullscreen_thin_mandible;
            case 90014:
                return !selected ? R.drawable.ic_philtrum_w_n : R.drawable.bg_fullscreen_shrunk;
            case 90015:
                return !selected ? R.drawable.ic_bling_n_w : R.drawable.bg_fullscreen_bling;
            case 90016:
                return !selected ? R.drawable.ic_tooth_n_w : R.drawable.bg_fullscreen_tooth;
            case 90017:
                return !selected ? R.drawable.ic_eyebag_n_w : R.drawable.bg_fullscreen_eyebag;
            case 90036:
                return !selected ? R.drawable.ic_clear_n_w : R.drawable.bg_fullscreen_clear;
            case 900097:
                return !selected ? R.drawable.ic_pupil_v6_w_n : R.drawable.bg_fullscreen_v6_pupil;
            // Any id not listed, including 0 or a negative id, returns -1. That is not a drawable
            // id, so callers have to test for it before passing the value to a view.
            default:
                return -1;
        }
    }

}
