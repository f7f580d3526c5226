/*
 * Holds the splash settings entry bound to the key in its SettingsEntity annotation: a name, an
 * integer version and one AdsBean describing an ad. AdsBean carries a background URL, integer
 * start, end and burn times, a per-day count and a nested PlayBean with a deeplink and an integer
 * type. All of these classes are plain holders with getters and setters and no validation.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

@SettingsEntity(key = "splash")
@Keep
public class SplashEntity {

    /**
     * Null until set, so callers of getAds must handle its absence.
     */
    private AdsBean ads;
    private String name;
    private int version;

    public AdsBean getAds() {
        return ads;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Keep
    public static class AdsBean {
        private String background_url;
        /**
         * Plain ints with no unit conversion or range check here, and starttime and endtime are
         * never compared with each other.
         */
        private int burntime;
        private int endtime;
        private PlayBean play;
        private int starttime;
        private int times_one_day;

        public String getBackground_url() {
            return background_url;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public int getBurntime() {
            return burntime;
        }

        public void setBurntime(int burntime) {
            this.burntime = burntime;
        }

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public PlayBean getPlay() {
            return play;
        }

        public void setPlay(PlayBean play) {
            this.play = play;
        }

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public int getTimes_one_day() {
            return times_one_day;
        }

        public void setTimes_one_day(int times_one_day) {
            this.times_one_day = times_one_day;
        }

        /**
         * Nested inside AdsBean, so it is referenced as SplashEntity.AdsBean.PlayBean.
         */
        @Keep
        public static class PlayBean {
            private String deeplink;
            /**
             * Stored as given; this class assigns no meaning to particular values.
             */
            private int type;

            public String getDeeplink() {
                return deeplink;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }


}
