package com.garrilix.common.model.walk;

import java.io.Serializable;
import java.util.List;

/**
 * The personal-center settings as ChongdianTool/cdwtnMy answers them: the about rows (some only
 * carry a link the app keeps), the avatar, the vivo flag and the feature cells.
 */
public class ToolWalkUserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<About> aboutList;
        private String userImg;
        private boolean isVivo;
        private List<Tap> tapList;

        public List<About> getAboutList() {
            return aboutList;
        }

        public void setAboutList(List<About> aboutList) {
            this.aboutList = aboutList;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        /** isVivo()/setVivo(boolean) give Kotlin callers the property isVivo. */
        public boolean isVivo() {
            return isVivo;
        }

        public void setVivo(boolean vivo) {
            isVivo = vivo;
        }

        public List<Tap> getTapList() {
            return tapList;
        }

        public void setTapList(List<Tap> tapList) {
            this.tapList = tapList;
        }

        /** One settings row: its label, the page it opens, a subtitle and an icon. */
        public static class About implements Serializable {
            private static final long serialVersionUID = 1L;

            private String text;
            private String url;
            /** Set by the app for the cache row (its size in MB). */
            private String subTitle;
            private String img;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /** One feature cell: its label (the app routes by it) and its icon. */
        public static class Tap implements Serializable {
            private static final long serialVersionUID = 1L;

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
    }
}
