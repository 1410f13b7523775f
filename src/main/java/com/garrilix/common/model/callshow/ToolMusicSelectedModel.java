/*
 * Holds the Gson-decoded reply of the playlist request. NetworkRequest.getMusicSelected decodes
 * into Result, whose gd list carries one Gd per playlist. Gson matches fields to JSON keys by
 * name, so renaming a field silently leaves it null.
 */
package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/** The playlists as ChongdianTool/cdwtngd answers them. */
public class ToolMusicSelectedModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when the reply has no gd key, so check it before iterating.
         */
        private List<Gd> gd;

        public List<Gd> getGd() {
            return gd;
        }

        public void setGd(List<Gd> gd) {
            this.gd = gd;
        }

        /** A playlist: collection id, name, count in 万 and cover. */
        public static class Gd implements Serializable {
            private static final long serialVersionUID = 1L;

            private String targetid;
            private String name;
            /**
             * num stays text as sent, so any number parsing or display suffix is left to the
             * caller, and a missing key leaves it null.
             */
            private String num;
            private String simg;

            public String getTargetid() {
                return targetid;
            }

            public void setTargetid(String targetid) {
                this.targetid = targetid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSimg() {
                return simg;
            }

            public void setSimg(String simg) {
                this.simg = simg;
            }
        }
    }
}
