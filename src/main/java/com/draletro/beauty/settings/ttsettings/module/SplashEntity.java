/*
 * A data-only holder for splash settings stored under the "splash" key: a name, a version number
 * and an ads block, which in turn nests a play block with a deeplink and a type. No method here
 * checks or converts any value.
 */
package com.draletro.beauty.settings.ttsettings.module;

/**
 * @Description 闪屏配置项实体
 */
@SettingsEntity(key = "splash")
public class SplashEntity {
    private AdsBean ads;
    private String name;
    /**
     * An int, so it reads 0 when never set.
     */
    private int version;

    public AdsBean getAds() {
        return ads;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public void setAds(AdsBean ads) {
        this.ads = ads;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The timing and count fields are plain ints that nothing here validates; if never set, they
     * read 0, while the string fields and the play block read null.
     */
    public static class AdsBean {
        private String background_url;
        private int burntime;
        private int endtime;
        private PlayBean play;
        private int starttime;
        private int times_one_day;

        public String getBackground_url() {
            return background_url;
        }

        public int getBurntime() {
            return burntime;
        }

        public int getEndtime() {
            return endtime;
        }

        public PlayBean getPlay() {
            return play;
        }

        public int getStarttime() {
            return starttime;
        }

        public int getTimes_one_day() {
            return times_one_day;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public void setBurntime(int burntime) {
            this.burntime = burntime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public void setPlay(PlayBean play) {
            this.play = play;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public void setTimes_one_day(int times_one_day) {
            this.times_one_day = times_one_day;
        }

        /**
         * Pairs a deeplink string with an int type; the code here does not interpret the type.
         */
        public static class PlayBean {
            private String deeplink;
            private int type;

            public String getDeeplink() {
                return deeplink;
            }

            public int getType() {
                return type;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
