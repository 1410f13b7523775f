/*
 * Maps one reply into Result, which holds three independent lists: banners (Lunbo), grid cells
 * (Img) and playlists (JingXuan). The outer class has no fields and only groups the nested types.
 * Lunbo and JingXuan each carry a targetid naming a collection. Img has no id, so a grid cell is
 * told apart only by its text. Each class is Serializable with serialVersionUID 1L.
 */
package com.garrilix.common.model.callshow;

import java.io.Serializable;
import java.util.List;

/** The tool home page as ChongdianTool/cdwtnFirst answers it: banners, top grid and featured playlists. */
public class ToolMainMusicModel implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Result is the root of the parsed reply. Any of its three lists stays null until set, so
     * check each one before reading it.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<Lunbo> lunbo;
        private List<Img> imgList;
        private List<JingXuan> jingXuan;

        public List<Lunbo> getLunbo() {
            return lunbo;
        }

        /**
         * The setters store the list reference as given, without a copy, so later changes to that
         * list show through here.
         */
        public void setLunbo(List<Lunbo> lunbo) {
            this.lunbo = lunbo;
        }

        public List<Img> getImgList() {
            return imgList;
        }

        public void setImgList(List<Img> imgList) {
            this.imgList = imgList;
        }

        public List<JingXuan> getJingXuan() {
            return jingXuan;
        }

        public void setJingXuan(List<JingXuan> jingXuan) {
            this.jingXuan = jingXuan;
        }

        /** A banner: cover, title and the collection id its detail page loads. */
        public static class Lunbo implements Serializable {
            private static final long serialVersionUID = 1L;

            private String simg;
            private String name;
            private String targetid;

            public String getSimg() {
                return simg;
            }

            public void setSimg(String simg) {
                this.simg = simg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTargetid() {
                return targetid;
            }

            public void setTargetid(String targetid) {
                this.targetid = targetid;
            }
        }

        /** A top-grid cell; the app routes on text (排行榜, 歌单, 充电提示音). */
        public static class Img implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * Unlike Lunbo and JingXuan, a cell has no targetid, so text alone tells cells apart.
             */
            private String text;
            private String img;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /** A featured playlist: collection id, name, count in 万 and cover. */
        public static class JingXuan implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * This targetid plays the same role as the one in Lunbo: a banner and a playlist both
             * open a collection by this id.
             */
            private String targetid;
            private String name;
            /**
             * num stays a string, so any arithmetic or formatting on it needs parsing first.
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
