/*
 * Turns an effect record into a display name and checks whether the stored album path setting is
 * one the code accepts. getEffectName picks the label source by isLocal: local effects go through
 * the private id-to-label switch, and remote ones use their remark name. isCompatibleSetting reads
 * the setting from SysConfigStorage and compares it against fixed directory constants. Both are
 * stateless static helpers, and each pairs MethodCollector.i and MethodCollector.o with the same
 * number on every return path.
 */
package com.draletro.beauty.albumimport;

import android.text.TextUtils;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lemon.faceu.common.constants.Constants;
import com.lm.components.utils.MiscUtils;

import java.io.File;

class EffectNameResolver {

    /**
     * 本地特效按id取名字，否则用 effectInfo.getRemarkName()
     */
    public static String getEffectName(EffectInfo2 effectInfo) {
        MethodCollector.i(81683);
        String name = "";
        if( effectInfo.isLocal() ) {
            // The id string is parsed to an int before the switch. An id not listed in idToLabel
            // yields an empty name rather than null: 90004 maps to its label, while 90019 gives
            // "".
            name = idToLabel( MiscUtils.parseIntOrZero(effectInfo.getEffectId()) );
        } else {
            // Remote effects skip the switch entirely, so whatever getRemarkName returns is passed
            // through unchanged.
            name = effectInfo.getRemarkName();
        }
        MethodCollector.o(81683);
        return name;
    }

    /**
     * 检查相册路径设置是否为已知路径，未设置时也视为兼容
     */
    public static boolean isCompatibleSetting(){
        MethodCollector.i(81682);
        String setting = SysConfigStorage.getInstance().getString(20143,"");
        // TextUtils.isEmpty treats both null and "" as empty, so either result lands in this
        // branch, and every path through it returns true.
        if(TextUtils.isEmpty(setting)){
            File dir = new File(Constants.cameraDir);
            if(dir.exists()){
                MethodCollector.o(81682);
                return true;
            }
            MethodCollector.o(81682);
            return true;
        }else{
            // A non-empty setting is accepted only on an exact, case-sensitive String.equals match
            // with one of four directory constants. Any other path falls through to false,
            // including one that differs only by a trailing slash.
            if(Constants.systemCameraDir.equals(setting)){
                MethodCollector.o(81682);
                return true;
            }else if(Constants.beautyMeCameraDir.equals(setting)){
                MethodCollector.o(81682);
                return true;
            }else if(Constants.ulikeDir.equals(setting)){
                MethodCollector.o(81682);
                return true;
            }else if(Constants.cameraDir.equals(setting)){
                MethodCollector.o(81682);
                return true;
            }
        }
        // Reached only when the setting is non-empty and matches none of the four constants.
        MethodCollector.o(81682);
        return false;
    }

    /**
     * 本地特效ID转成名字
     */
    private static String idToLabel(int id) {
        // Starts as the empty string, so ids without a case return "" and never null.
        String ret = "";

        // Cases match the parsed int exactly, with no ranges and no fallthrough.
        switch (id) {
            case 90036:
                ret = "清晰";
                break;
            case 90026:
                ret = "小头";
                break;


            case 90001:
                ret = "thinface";
                break;
            case 90002:
                ret = "窄脸";
                break;
            case 90003:
                ret = "小脸";
                break;
            case 90004:
                ret = "大眼";
                break;
            case 90005:
                ret = "瘦鼻";
                break;
            case 90008:
                ret = "长鼻";
                break;
            case 90009:
                ret = "嘴形";
                break;
            case 90010:
                ret = "微笑嘴角";
                break;
            case 90011:
                ret = "开眼角";
                break;
            case 90012:
                ret = "瘦颧骨";
                break;
            case 90013:
                ret = "瘦下颌骨";
                break;
            case 90014:
                ret = "缩人中";
                break;
            case 90015:
                ret = "亮眼";
                break;
            case 90016:
                ret = "白牙";
                break;
            case 90017:
                ret = "黑眼圈";
                break;
            case 90006:
                ret = "下巴";
                break;
            case 90007:
                ret = "发际线";
                break;
            case 90022:
                ret = "眼距";
                break;
            case 90023:
                ret = "眼睛上下移";
                break;
            case 90024:
                ret = "V脸";
                break;
            case 90025:
                ret = "尖下巴";
                break;
            case 900018:
                ret = "祛法令纹";
                break;
            case 900066:
                ret ="鼻子";
                break;
            case 900067:
                ret ="鼻梁";
                break;
            case 900068:
                ret ="鼻翼";
                break;
            case 900069:
                ret ="山根";
                break;
            case 900070:
                ret ="鼻头";
                break;
            case 900097:
                ret = "瞳孔";
                break;
            case 900092:
                ret = "眼睑下至";
                break;
        }

        return ret;
    }
}
